/*
 * Holds closed caption settings and turns them into sideloaded caption objects.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.models.ReadableSideloadedCaption;
import sdk.contentdirect.common.utilities.ListUtil;

public class ClosedCaptions {
    public boolean HasInstream;
    public List<ClosedCaptionSetting> ClosedCaptionSettings;

    /**
     * Returns null, not an empty list, when the settings fail the ListUtil.isNotNullOrEmpty check.
     * Otherwise it returns one ReadableSideloadedCaption per setting, in list order, with Language
     * passed as both of the first two arguments and each Url logged at INFO.
     */
    public List<SideloadedCaption> getSideloadedCaptions(){
        List<SideloadedCaption> captions = null;
        
        if(ListUtil.isNotNullOrEmpty(this.ClosedCaptionSettings)){
        	captions = new ArrayList<>();
        	
	        for(ClosedCaptionSetting s : ClosedCaptionSettings){
	            SdkLog.getLogger().log(Level.INFO, "Found caption file " + s.Url);
	            captions.add(new ReadableSideloadedCaption(s.Language, s.Language, s.Url));
	        }
        }
        
        return captions;
    }
}
