/*
 * Result of deleting downloaded products: the affected download records and whether queued items
 * were removed.
 */
package com.cd.sdk.lib.models.responses;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.List;

public class DeleteDownloadedProductResponse extends DRMDownloadResponseBase{
	public List<DownloadedInfo> DownloadInfo;
	public boolean ItemsRemovedFromQueue = false;
}
