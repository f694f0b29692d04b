/*
 * Reports each completed download to the web service as a CreateInteraction of type
 * DownloadComplete, with the product name as its description. The request goes through the shared
 * CDWebServiceClient with an anonymous delegate whose callbacks only log success or failure, so
 * nothing is returned to the caller and errors are not rethrown.
 */
package sdk.contentdirect.webservice;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.CreateInteraction;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.models.Interaction;
import sdk.contentdirect.webservice.util.WebServiceException;

public class DownloadCompletionListener implements IDownloadCompletionListener {
    private static final String TAG = CDLog.makeLogTag(DownloadCompletionListener.class);
    
    private Context context;
    private static DownloadCompletionListener instance;

    public DownloadCompletionListener(Context context) {
        this.context = context;
    }
    
    /**
     * Keeps the context passed on the first call and ignores later ones; the public constructor
     * still allows separate instances.
     */
    public static DownloadCompletionListener getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCompletionListener(context);
        }
        return instance;
    }

    @Override
    public void onDownloadCompleted(DownloadedInfo downloadInfo) {
        SdkLog.getLogger().log(Level.FINE, "Creating interaction for download complete: " + downloadInfo.ProductName);
        
        CDWebServiceClient webServiceClient = CDWebServiceClient.getInstance(context);

        CreateInteraction.Request interactionRequest = CreateInteraction.createEmptyRequest();
        interactionRequest.Interaction = new Interaction();
        interactionRequest.Interaction.Type = Enums.InteractionType.DownloadComplete.getValue();
        interactionRequest.Interaction.Description = downloadInfo.ProductName;

        webServiceClient.CreateInteraction(interactionRequest, new JsonClientDelegate(context){
             
             @Override
             public void OnRequestSuccessful(WebServicesResponseBase response) {
                 // The cast assumes the client delivers a CreateInteraction.Response for this
                 // request; any other response type would throw ClassCastException inside the
                 // callback.
                 handleResponse((CreateInteraction.Response)response);
             }

            public void handleResponse(CreateInteraction.Response response) {
                 SdkLog.getLogger().log(Level.FINE, "Create interaction successful");
            }

            @Override
            public void OnRequestError(WebServiceException exception) {
                SdkLog.getLogger().log(Level.SEVERE, "Create interaction errored", exception);
            }
        });
    }
}
