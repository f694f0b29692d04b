package com.cd.sdk.lib.models.download;

/**
 * Result of a download status update.
 */
public class UpdateDownloadStatusResult {

    public String ViewContentReference;
    public Integer Action;
    public Boolean Error;
    public Boolean Success;
    public String Message;
}
