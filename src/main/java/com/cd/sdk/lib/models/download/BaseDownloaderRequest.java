/*
 * Carries an untyped token and a silent flag for a download request. Both are set in the
 * constructor and can be changed later.
 */
package com.cd.sdk.lib.models.download;

public class BaseDownloaderRequest {
    private Object token = null;
    private boolean silent=false;

    public BaseDownloaderRequest(Object token ,boolean silent){
        this.token=token;
        this.silent = silent;
    }

    public Object getToken(){
        return token;
    }
    public void setToken(Object newToken){
        this.token = newToken;
    }

    public boolean isSilent(){
        return silent;
    }
    public void setSilent(boolean silent){
        this.silent= silent;
    }
}
