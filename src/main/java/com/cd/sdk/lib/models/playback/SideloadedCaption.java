/*
 * Describes one side-loaded caption track by name, language, remote URL and optional downloaded
 * copy with its size. It moves across a Parcel as the name, language, URL, local path and size,
 * and on being read back it opens a new buffered stream on the local path when one is present. The
 * input stream itself is never parcelled.
 */
package com.cd.sdk.lib.models.playback;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SideloadedCaption implements Parcelable {
    protected String mName;
    protected String mLanguage;
    protected String mUrl;
    protected String mLocalPath;
    protected Long mLocalFileSize;
    /**
     * Not parcelled; after unparcelling it is rebuilt from mLocalPath, and nothing in this class
     * closes it.
     */
    protected InputStream mLocalFileInputStream;

    public SideloadedCaption(String name, String langIso3, String url) {
        mName = name;
        mUrl = url;
        mLanguage = langIso3;
    }

    public Long getLocalFileSize() {
        return mLocalFileSize;
    }

    public void setLocalFileSize(Long localFileSize) {
        this.mLocalFileSize = localFileSize;
    }

    public String getName() {
        return mName;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public InputStream getLocalFileInputStream() {
        return mLocalFileInputStream;
    }

    public void setLocalFileInputStream(InputStream localFileInputStream) {
        this.mLocalFileInputStream = localFileInputStream;
    }

    /**
     * Joins the language and track index with no separator, so ("eng", 2) gives "eng2".
     */
    public static String getGenericCaptionName(String ldoLanguage, int trackIndex) {
        return ldoLanguage + trackIndex;
    }

    //-----------------------------------
    // Parcelable implementation
    //-----------------------------------

    public static final Creator<SideloadedCaption> CREATOR = new Creator<SideloadedCaption>() {
        public SideloadedCaption createFromParcel(Parcel in) {
            return new SideloadedCaption(in);
        }

        public SideloadedCaption[] newArray(int size) {
            return new SideloadedCaption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mName);
        out.writeString(mLanguage);
        out.writeString(mUrl);
        out.writeString(mLocalPath);
        // writeValue is used so a null size survives the round trip, which writeLong could not
        // express.
        out.writeValue(mLocalFileSize);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them.
     */
    private SideloadedCaption(Parcel in) {
        mName = in.readString();
        mLanguage = in.readString();

        mUrl = in.readString();

        mLocalPath = in.readString();
        // Yields null when no size was set before parcelling.
        mLocalFileSize = (Long)in.readValue(Long.class.getClassLoader());

        // captions that were never downloaded have no local path
        if (mLocalPath == null) {
            return;
        }
        File localFile = new File(mLocalPath);
        try {
            // If the file is missing the stack trace is printed and the stream stays null, so
            // readers of getLocalFileInputStream must allow null.
            mLocalFileInputStream = new BufferedInputStream(new FileInputStream(localFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
