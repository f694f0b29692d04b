package com.obmelia.drmagent.v2;

/**
 * Version information about the DRM Agent
 */
public class DRMAgentVersionInfo
{
    /** DRMAgent API Version */
    private String mAPIVersion;

    /** DRMAgent API Build Date */
    private String mAPIBuildDate;

    /**
     * Constructor for DRM Agent Version
     *
     * @param APIVersion The API Version
     * @param APIBuildDate The Build date
     */
    public DRMAgentVersionInfo(final String APIVersion, final String APIBuildDate)
    {
        // Both values are stored as given; null is allowed and handled by equals and hashCode.
        mAPIVersion = APIVersion;
        mAPIBuildDate = APIBuildDate;
    }

    /**
     * @return The Version
     */
    public String getAPIVersion()
    {
        return mAPIVersion;
    }

    /**
     * @return The Build Date
     */
    public String getAPIBuildDate()
    {
        return mAPIBuildDate;
    }

    @Override
    public String toString() {
        return "DRMAgentVersionInfo{" +
                "mAPIBuildDate='" + mAPIBuildDate + '\'' +
                ", mAPIVersion='" + mAPIVersion + '\'' +
                '}';
    }

    /**
     * Two version infos are equal when both the version and the build date match, with null equal
     * to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DRMAgentVersionInfo)) return false;

        DRMAgentVersionInfo that = (DRMAgentVersionInfo) o;

        if (mAPIBuildDate != null ? !mAPIBuildDate.equals(that.mAPIBuildDate) : that.mAPIBuildDate != null)
            return false;
        if (mAPIVersion != null ? !mAPIVersion.equals(that.mAPIVersion) : that.mAPIVersion != null) return false;

        return true;
    }

    /**
     * Hashes the same two fields that equals compares, with 0 for null.
     */
    @Override
    public int hashCode() {
        int result = mAPIVersion != null ? mAPIVersion.hashCode() : 0;
        result = 31 * result + (mAPIBuildDate != null ? mAPIBuildDate.hashCode() : 0);
        return result;
    }
}
