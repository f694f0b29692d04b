/*
 * Base for DRM download responses, holding a service name and a DRM exception kept in its own
 * field, apart from the inherited exception field.
 */
package com.cd.sdk.lib.models.responses;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

public class DRMDownloadResponseBase extends ResponseBase{
	protected String ServiceName;
	private DRMDownloadException drmException;
	
	public DRMDownloadException getException() {
        return drmException;
    }
	
	public void setException(DRMDownloadException drmException) {
        this.drmException = drmException;
    }
	
	@Override
	public String toString() {
		return "ServiceName: " + this.ServiceName + "\n" +
				"exception: " + this.drmException  + "\n" ;
	}
}
