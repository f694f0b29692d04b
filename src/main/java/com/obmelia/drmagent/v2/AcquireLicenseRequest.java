package com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.utils.Utils;

import java.net.URI;

/**
 * Represents a request to acquire a license.
 *
 * @see DRMAgent#getDRMContent(java.net.URI, DRMContentFormat, DRMScheme)
 * @see DRMContent
 */
public class AcquireLicenseRequest {
    /**
     * Content and URI are fixed at construction. The URI is captured from the content once and is
     * not re-read later.
     */
    private final DRMContent mDRMContent;
    private final URI mURI;
    private String mCustomData;
    private String mlaUrlOverride;
    private DRMLicenseAcquisitionHandler mDRMLicenseAcquisitionHandler;
    /**
     * Asynchronous acquisition is the default until setUseAsync(false) is called.
     */
    private boolean mUseAsync = true;

    /**
     * This constructor creates an acquire license request
     *
     * @param drmContent This is the DRMContent from which the license should be acquired
     * @param handler    This handler is called during the license acquisition request/response cycle
     */
    public AcquireLicenseRequest(DRMContent drmContent, DRMLicenseAcquisitionHandler handler) {
        // Both arguments are checked before any field is set, so a rejected request leaves no
        // partial object.
        Utils.DEFENSE("drmContent", drmContent);
        Utils.DEFENSE("drmLicenseAcquisitionHandler", handler);

        mDRMContent = drmContent;
        mURI = drmContent.getOriginalContentURI();
        mDRMLicenseAcquisitionHandler = handler;
    }

    /**
     * Get the original URI of the DRM content for which this license will be acquired.
     *
     * @return the uri
     */
    public URI getURI() {
        return mURI;
    }

    /**
     * Defines custom data to be sent to the LA server
     *
     * @param customData the data to be sent
     */
    public void setCustomData(String customData) {
        Utils.DEFENSE("customData", customData);
        mCustomData = customData;
    }

    /**
     * Defines the url of the LA server for this acquisition
     *
     * @param laUrlOverride the url to use
     */
    public void setLaUrlOverride(String laUrlOverride) {
        Utils.DEFENSE("laUrlOverride", laUrlOverride);
        mlaUrlOverride = laUrlOverride;
    }

    /**
     * Return the custom data to be sent to the LA server
     *
     * @return custom data
     */
    public String getCustomData() {
        return mCustomData;
    }

    /**
     * Return the LA server url to use for this acquisition
     *
     * @return license acquisition server url
     */
    public String getLaUrlOverride() {
        return mlaUrlOverride;
    }

    /**
     * Returns the DRMContent object for which the license is acquired.
     *
     * @return the content object
     */
    public DRMContent getDRMContent() {
        return mDRMContent;
    }

    /**
     * Returns the handler triggered during the license acquisition request/response cycle
     *
     * @return the handler
     */
    public DRMLicenseAcquisitionHandler getDRMLicenseAcquisitionHandler() {
        return mDRMLicenseAcquisitionHandler;
    }

    public void setDRMLicenseAcquisitionHandler(DRMLicenseAcquisitionHandler drmLicenseAcquisitionHandler) {
        Utils.DEFENSE("drmLicenseAcquisitionHandler", drmLicenseAcquisitionHandler);
        this.mDRMLicenseAcquisitionHandler = drmLicenseAcquisitionHandler;
    }


    @Override
    public String toString() {
        // The quote before mlaUrlOverride closes the custom-data value, which is why no separator
        // comma follows it.
        return "AcquireLicenseRequest{" +
                "mCustomData='" + this.mCustomData +
                "'mlaUrlOverride='" + this.mlaUrlOverride + '\'' +
                ", mURI=" + this.mURI +
                ", mDRMLicenseAcquisitionHandler=" + this.mDRMLicenseAcquisitionHandler +
                ", mDRMContent=" + this.mDRMContent +
                ", mUseAsync=" + this.mUseAsync + '}';
    }

    /**
     * Compares every field, including handler identity or equality, so two requests for the same
     * content with different handlers are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AcquireLicenseRequest)) return false;

        AcquireLicenseRequest that = (AcquireLicenseRequest) o;

        if (this.mUseAsync != that.mUseAsync) return false;
        if (this.mCustomData != null ? !this.mCustomData.equals(that.mCustomData) : that.mCustomData != null)
            return false;
        if (this.mlaUrlOverride != null ? !this.mlaUrlOverride.equals(that.mlaUrlOverride) : that.mlaUrlOverride != null)
            return false;
        if (this.mDRMContent != null ? !this.mDRMContent.equals(that.mDRMContent) : that.mDRMContent != null)
            return false;
        if (this.mDRMLicenseAcquisitionHandler != null
                ? !this.mDRMLicenseAcquisitionHandler.equals(that.mDRMLicenseAcquisitionHandler) : that.mDRMLicenseAcquisitionHandler != null)
            return false;
        return this.mURI != null ? this.mURI.equals(that.mURI) : that.mURI == null;
    }

    /**
     * Combines the same fields that equals compares, keeping equal requests at equal hash codes.
     * Mutable fields mean the hash changes after the setters run.
     */
    @Override
    public int hashCode() {
        int result = mURI != null ? mURI.hashCode() : 0;
        result = 31 * result + (mCustomData != null ? mCustomData.hashCode() : 0);
        result = 31 * result + (mlaUrlOverride != null ? mlaUrlOverride.hashCode() : 0);
        result = 31 * result + (mDRMLicenseAcquisitionHandler != null ? mDRMLicenseAcquisitionHandler.hashCode() : 0);
        result = 31 * result + (mDRMContent != null ? mDRMContent.hashCode() : 0);
        result = 31 * result + (mUseAsync ? 1 : 0);
        return result;
    }

    /**
     * By default the license acquisition is done asynchronously. This method can be used to switch between
     * asynchronous and synchronous execution. Synchronous acquisition blocks the executing thread until the
     * license is acquired.
     *
     * @param useAsync the value to use
     */
    public void setUseAsync(boolean useAsync) {
        mUseAsync = useAsync;
    }

    /**
     * Return whether the license acquisition is done asynchronously. Default is true
     *
     * @return current
     */
    public boolean useAsync() {
        return mUseAsync;
    }
}
