/*
 * Response whose constructor sets the inherited ServiceName to "JoinDomain".
 */
package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

public class JoinDomainResponse extends DRMDownloadResponseBase {

	public JoinDomainResponse ()
	{
		ServiceName = "JoinDomain";
	}
	
	@Override
    public String toString() {
        String result = "";
        // Concatenating onto an empty string means the result is exactly super.toString().
        result += super.toString();
        return result;
    }
	
}
