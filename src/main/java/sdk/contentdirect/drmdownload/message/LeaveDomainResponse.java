/*
 * Response whose constructor sets the inherited ServiceName to "LeaveDomain"; toString returns
 * exactly the base class string.
 */
package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

public class LeaveDomainResponse extends DRMDownloadResponseBase {

	public LeaveDomainResponse ()
	{
		ServiceName = "LeaveDomain";
	}
	
	@Override
    public String toString() {
        String result = "";
        result += super.toString();
        return result;
    }
}
