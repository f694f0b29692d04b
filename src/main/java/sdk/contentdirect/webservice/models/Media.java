/*
 * Extends the media summary with clip timing, chapters, markers, delivery and DRM fields, and
 * builds a list of sideloaded captions. getSideloadedCaptions starts with the captions that the
 * inherited ClosedCaptions object supplies, then adds at most one caption for each marker that
 * qualifies. Each added caption is named with SideloadedCaption's generic name for the given
 * content identifier.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.ArrayList;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

public class Media extends MediaThumbnail
{
	private static String TAG = CDLog.makeLogTag(Media.class);
	public java.util.List<Integer> AllowedDeliveryCapabilities;
	public String AspectRatio;
	public Long AssociatedProductLobDeliveryCapabilityId;
	public String ChapterAlias;
	public java.util.List<MediaChapter> Chapters;
	public Integer ClipDurationFrames;
	public Integer ClipDurationSeconds;
	public Integer ClipStartFrames;
	public Integer ClipStartSeconds;
	public Integer EffectiveEndSeconds;
	public java.util.List<ExternalReference> ExternalReferences;
	public java.util.List<MediaMarker> Markers;
	public boolean PauseForMarker;
	public boolean RestrictDeliveryCapabilities;
	public Integer WidevinePolicy;
	public Integer QualityCode;
  	public boolean Drm;

	public java.util.List<SideloadedCaption> getSideloadedCaptions(String contentIdentifier)
	{		
		java.util.List<SideloadedCaption> captions = null;
		if(ClosedCaptions != null)
			captions = ClosedCaptions.getSideloadedCaptions();

		// Callers get an empty list instead of null when there are no closed captions, so the
		// method never returns null.
		if(captions == null)
			captions = new ArrayList<SideloadedCaption>();
		
		if(Markers != null && !Markers.isEmpty())
			for(MediaMarker marker : Markers)
			{
				// Only markers of external type code 4 are read; markers without an
				// ExternalConfiguration are skipped.
				if(marker != null && marker.ExternalConfiguration != null && marker.ExternalConfiguration.ExternalTypeCode == 4)
					for(ExternalTypeInstanceField field : marker.ExternalConfiguration.Fields)
						if(field.ExternalTypeFieldCode == 21){
							try
							{
								if(captions == null)
									captions = new ArrayList<SideloadedCaption>(); 
								// Each caption found this way gets the generic name with index 1
								// for this content identifier, and that name is passed as both of
								// the first two constructor arguments.
								String captionName = SideloadedCaption.getGenericCaptionName(contentIdentifier, 1);
								SdkLog.getLogger().log(Level.INFO, "Found caption file " + field.FieldValue);
								// The field value is passed to the constructor as the caption's
								// third argument, next to the generic name.
								captions.add(new SideloadedCaption(captionName, captionName, field.FieldValue));
							}
							catch (Exception e)
							{
								// If one caption fails, the error is logged and scanning moves on
								// to the next marker instead of aborting the whole list.
								SdkLog.getLogger().log(Level.SEVERE, "Error reading sideloaded captions  ", e);
							}
							// Stops at the first field with code 21, so each marker adds at most
							// one caption, whether or not adding it succeeded.
							break;
						}	
			}
		
		return captions;
	}
}
