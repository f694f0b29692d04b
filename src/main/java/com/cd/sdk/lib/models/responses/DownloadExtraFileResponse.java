/*
 * Carries the token, source URL and save path of an extra-file download.
 */
package com.cd.sdk.lib.models.responses;

public class DownloadExtraFileResponse extends DRMDownloadResponseBase {
	public String token;
	public String fileURL;
	public String savePath;
}
