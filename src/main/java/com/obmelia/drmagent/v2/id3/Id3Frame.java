/*
 * Abstract base for an ID3 frame that keeps only its identifier, which is public and final and so
 * is fixed at construction.
 */
package com.obmelia.drmagent.v2.id3;

/**
 * An ID3 frame found in the played content, delivered through
 * {@link com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.Id3MetadataListener}.
 */
public abstract class Id3Frame
{

    /** The four character frame identifier */
    public final String id;

    public Id3Frame(String id)
    {
        this.id = id;
    }

}
