/*
 * Common base for download-related requests; adds nothing to RequestBase.
 */
package com.cd.sdk.lib.models.requests;

public class DRMDownloadRequestBase extends RequestBase {

    public DRMDownloadRequestBase(){

    }
}
