/*
 * Pairs a `DownloadedInfo` with an untyped token. The constructor sets both, and setters can
 * replace either later.
 */
package com.cd.sdk.lib.models.download;

public class BaseDownloadResponse {

    public BaseDownloadResponse(DownloadedInfo downloadedInfo ,Object token){
        this.downloadedInfo=downloadedInfo;
        this.token=token;
    }

    private DownloadedInfo downloadedInfo=null;
    /**
     * Held as `Object`, so readers must cast it back to whatever type was passed in.
     */
    private Object token = null;

    public DownloadedInfo getDownloadedInfo() {
        return downloadedInfo;
    }

    public void setDownloadedInfo(DownloadedInfo downloadedInfo) {
        this.downloadedInfo = downloadedInfo;
    }

    public Object getToken(){
        return token;
    }
    public void setToken(Object newToken){
        this.token = newToken;
    }
}
