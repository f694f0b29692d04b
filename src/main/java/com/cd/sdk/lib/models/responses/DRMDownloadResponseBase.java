package com.cd.sdk.lib.models.responses;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

public class DRMDownloadResponseBase extends ResponseBase{
	protected String ServiceName;
	private DRMDownloadException drmException;
	
	/**
	 * This getter hides ResponseBase.getException. An exception stored through ResponseBase's
	 * setters is handed on as a DRMDownloadException that wraps it.
	 */
	public DRMDownloadException getException() {
		if (drmException == null && exception != null) {
			return exception instanceof DRMDownloadException ? (DRMDownloadException) exception : DRMDownloadException.make(exception);
		}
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
