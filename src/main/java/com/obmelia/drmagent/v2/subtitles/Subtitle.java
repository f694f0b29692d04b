package com.obmelia.drmagent.v2.subtitles;

/**
 * A subtitle to present, delivered through
 * {@link com.obmelia.drmagent.v2.mediaplayer.MediaPlayer.OnTimedTextListener}. The agent's engine
 * makes them; no code in this library reads one.
 */
public class Subtitle
{
}
