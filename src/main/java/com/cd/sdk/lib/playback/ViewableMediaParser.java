package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.Constants;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.MediaFilter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.common.utilities.MediaHelper;
import sdk.contentdirect.webservice.models.ClosedCaptions;
import sdk.contentdirect.webservice.models.MediaThumbnail;
import sdk.contentdirect.webservice.models.ViewableMedia;

public class ViewableMediaParser {

    public static Enums.MediaFormatType DEFAULT_MEDIA_FORMAT = Constants.DEFAULT_MEDIA_FORMAT;

    /**
     * Ranks qualities from worst to best; sortByQuality reverses this order, so UHD sorts first
     * and SD last.
     */
    private static List<Integer> qualityOrder = new ArrayList<Integer>(4);
    static {
        qualityOrder.add(Enums.MediaQuality.SD.getValue());
        qualityOrder.add(Enums.MediaQuality.HD.getValue());
        qualityOrder.add(Enums.MediaQuality.HDPLUS.getValue());
        qualityOrder.add(Enums.MediaQuality.UHD.getValue());
    }

    private boolean parsed = false;

    private List<ViewableMedia> viewableMediaList;
    private List<MediaThumbnail> mediaThumbnails;
    private List<MediaFilter> filters;
    private List<Enums.MediaFormatType> formatTypes;

    private ViewableMedia viewableMedia;
    private Enums.MediaFormatType mediaFormatType;
    private String mediaDisplayName;
    private ClosedCaptions closedCaptions;
    private MediaThumbnail mediaThumbnail;
    private String scrubberVideoUrl;

    public ViewableMediaParser(List<ViewableMedia> viewableMediaList, List<MediaThumbnail> mediaThumbnails, List<Enums.MediaFormatType> formatTypes, List<MediaFilter> filters) {
        this.viewableMediaList = viewableMediaList;
        this.mediaThumbnails = mediaThumbnails;
        this.formatTypes = formatTypes;
        this.filters = filters;
    }

    public void parse(){

        if(parsed){
            return;
        }

        // Set before any work so that a parse that logs an error and returns early is not retried;
        // the getters then return null fields.
        parsed = true;

        // Null and empty media lists both end here, leaving every selected field null.
        if(!ListUtil.isNotNullOrEmpty(viewableMediaList)){
            SdkLog.getLogger().log(Level.SEVERE, "No media returned on ViewContentResponse.ViewableMedia");
            return;
        }

        // Media are described only by their thumbnails, so without any nothing can be selected.
        if(mediaThumbnails == null){
            SdkLog.getLogger().log(Level.SEVERE, "No media returned on ViewContentResponse.AvailableMedia");
            return;
        }

        AbstractMap<Integer, MediaThumbnail> mediaMap = indexThumbnailsById(mediaThumbnails);

        logRawMedia(viewableMediaList, mediaMap);

        AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> orderedMap = buildMediaMap(formatTypes, mediaMap, viewableMediaList);

        applyFilters(orderedMap);

        logParsedMedia(orderedMap, mediaMap);

        //Select default media from the map
        if(orderedMap.size() > 0){
            AbstractMap<Integer, ViewableMedia> qualityMap = orderedMap.values().iterator().next();
            if(qualityMap.size() > 0){
                // The first format bucket follows the caller's format order, and each bucket is
                // sorted best quality first, so this picks the preferred format at its highest
                // quality.
                viewableMedia = qualityMap.values().iterator().next();
                // Thumbnails are matched to media by MediaId; a media item with no thumbnail of
                // that id makes the lookups below fail.
                mediaThumbnail = mediaMap.get(viewableMedia.MediaId);
                // Format comes from the thumbnail's format id when present, else is inferred from
                // the content URL, so it matches the bucket the media was placed in.
                mediaFormatType = resolveFormatType(viewableMedia.ContentUrl, mediaThumbnail.FormatType);
                mediaDisplayName = mediaThumbnail.Name;
                closedCaptions = mediaThumbnail.ClosedCaptions;
                scrubberVideoUrl = mediaThumbnail.ScrubberVideoUrl;
            }
        }
        else{
            SdkLog.getLogger().log(Level.SEVERE, "No media items left after filters applied");
        }
    }

    private void logParsedMedia(AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> orderedMap, AbstractMap<Integer, MediaThumbnail> mediaMap){
        try {
            // Building the text is skipped unless FINE logging is on; any failure while building
            // it is only logged as a warning and never stops parsing.
            if (!SdkLog.getLogger().isLoggable(Level.FINE)) {
                return;
            }
            SdkLog.getLogger().log(Level.FINE, "Logging viewable media after parsing--------------------------------");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Integer, AbstractMap<Integer, ViewableMedia>> entry : orderedMap.entrySet()) {

                int formatId = entry.getKey();
                Map<Integer, ViewableMedia> qualityMap = entry.getValue();

                for (Map.Entry<Integer, ViewableMedia> quality : qualityMap.entrySet()) {

                    int qualityId = quality.getKey();
                    ViewableMedia viewableMedia = quality.getValue();
                    MediaThumbnail mediaThumbnail = mediaMap.get(viewableMedia.MediaId);

                    sb
                            .append(Enums.MediaFormatType.getEnum(formatId))
                            .append(" | ")
                            .append(Enums.MediaQuality.getEnum(qualityId))
                            .append(" | ")
                            .append(viewableMedia.MediaId)
                            .append(" | ")
                            .append(mediaThumbnail.Name)
                            .append(System.getProperty("line.separator"));
                }

            }
            SdkLog.getLogger().log(Level.FINE, sb.toString());
        }
        catch(Exception e){
            SdkLog.getLogger().log(Level.WARNING, "Error logging raw media");
        }
    }

    private void logRawMedia(List<ViewableMedia> viewableMediaList, AbstractMap<Integer, MediaThumbnail> mediaMap){
        try {
            if (!SdkLog.getLogger().isLoggable(Level.FINE)) {
                return;
            }
            SdkLog.getLogger().log(Level.FINE, "Logging viewable media before parsing--------------------------------");
            StringBuilder sb = new StringBuilder();
            for (ViewableMedia viewableMedia : viewableMediaList) {
                MediaThumbnail mediaThumbnail = mediaMap.get(viewableMedia.MediaId);
                sb
                        .append(viewableMedia.MediaId)
                        .append(" | ")
                        .append(Enums.MediaFormatType.getEnum(mediaThumbnail.FormatType))
                        .append(" | ")
                        .append(Enums.MediaQuality.getEnum(mediaThumbnail.MediaQuality))
                        .append(" | ")
                        .append(mediaThumbnail.Name)
                        .append(System.getProperty("line.separator"));
            }
            SdkLog.getLogger().log(Level.FINE, sb.toString());
        }
        catch(Exception e){
            SdkLog.getLogger().log(Level.WARNING, "Error logging raw media");
        }
    }

    private void applyFilters(AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> orderedMap) {
        if(ListUtil.isNotNullOrEmpty(filters)) {
            for (MediaFilter filter : filters) {
                // A filter removes one format and quality pair. A format left with no qualities is
                // dropped, so the default selection moves to the next format.
                AbstractMap<Integer, ViewableMedia> qualityMap = orderedMap.get(filter.format.getValue());
                if (qualityMap != null && qualityMap.containsKey(filter.quality.getValue())) {
                    qualityMap.remove(filter.quality.getValue());
                    if (qualityMap.size() == 0) {
                        orderedMap.remove(filter.format.getValue());
                    }
                }
            }
        }
    }

    /**
     * Build a map of media allowing us to select the default media by selecting the first format type then selecting the
     * best quality for that format.
     */
    static AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> buildMediaMap(List<Enums.MediaFormatType> formatTypes, AbstractMap<Integer, MediaThumbnail> mediaMap, List<ViewableMedia> viewableMediaList) {
        //map all format types for media
        AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> orderedMap = createFormatBuckets(formatTypes, mediaMap, viewableMediaList);

        for(ViewableMedia viewableMedia : viewableMediaList){

            MediaThumbnail mediaThumbnail =  mediaMap.get(viewableMedia.MediaId);

            // A format resolved here that has no bucket, because the caller's format list left it
            // out, is skipped.
            int formatId = resolveFormatType(viewableMedia.ContentUrl, mediaMap.get(viewableMedia.MediaId).FormatType).getValue();
            if(!orderedMap.containsKey(formatId)){
                continue;
            }

            Integer mediaQuality = mediaThumbnail.MediaQuality;
            // Media without a quality is treated as SD, so it competes for the SD slot and sorts
            // last.
            if(mediaQuality == null){
                mediaQuality = Enums.MediaQuality.SD.getValue();
            }

            // Only the first media of each format and quality pair is kept; later duplicates in
            // the response are ignored.
            if(!orderedMap.get(formatId).containsKey(mediaQuality)) {
                orderedMap.get(formatId).put(mediaQuality, viewableMedia);
            }
        }

        // Buckets are filled as plain HashMaps and replaced in place with sorted maps; setValue
        // keeps the format order of the LinkedHashMap.
        for(Map.Entry<Integer, AbstractMap<Integer, ViewableMedia>> viewableMediaEntry : orderedMap.entrySet()){
            AbstractMap<Integer, ViewableMedia> sortedMap = sortByQuality(viewableMediaEntry.getValue());
            viewableMediaEntry.setValue(sortedMap);
        }
        return orderedMap;
    }

    /**
     * Creates an empty quality bucket for each format type found in the media. When format types are given, only
     * those are kept, in their order; otherwise every format type found is used.
     */
    static AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> createFormatBuckets(List<Enums.MediaFormatType> formatTypes, AbstractMap<Integer, MediaThumbnail> mediaMap, List<ViewableMedia> viewableMediaList){

        // LinkedHashMap keeps insertion order, which is the caller's format preference and decides
        // the default format.
        AbstractMap<Integer, AbstractMap<Integer, ViewableMedia>> map = new LinkedHashMap<Integer, AbstractMap<Integer, ViewableMedia>>(formatTypes != null ? formatTypes.size() : 16);
        List<Integer> availableFormatTypes = new ArrayList<Integer>();

        for(ViewableMedia viewableMedia : viewableMediaList){
            MediaThumbnail mediaThumbnail = mediaMap.get(viewableMedia.MediaId);
            // Membership is tested with the raw thumbnail format id, but the resolved id is added,
            // so a null id can add the same inferred format more than once.
            if(availableFormatTypes.contains(mediaThumbnail.FormatType) == false){
                availableFormatTypes.add(resolveFormatType(viewableMedia.ContentUrl, mediaThumbnail.FormatType).getValue());
            }
        }

        if(formatTypes != null){
            for(Enums.MediaFormatType formatType : formatTypes){
                // Only formats both requested and present get a bucket; an empty requested list
                // yields no buckets, so nothing is selected.
                if(availableFormatTypes.contains(formatType.getValue())){
                    map.put(formatType.getValue(), new HashMap<Integer, ViewableMedia>());
                }
            }
        }
        else{
            for(Integer formatType : availableFormatTypes){
                map.put(formatType, new HashMap<Integer, ViewableMedia>());
            }
        }

        return map;
    }

    /**
     * Order the map on media quality, best quality first
     */
    static AbstractMap<Integer, ViewableMedia> sortByQuality(AbstractMap<Integer, ViewableMedia> qualityMap){
        // The comparator decides key equality in the TreeMap: qualities missing from qualityOrder
        // all get index -1, compare equal, and collapse into one entry that ranks above SD.
        AbstractMap<Integer, ViewableMedia> sortedMap = new TreeMap<Integer, ViewableMedia>(new Comparator<Object>() {

            @Override
            public int compare(Object object1, Object object2) {
                return compareQuality((Integer) object1, (Integer) object2);
            }

            public int compareQuality(Integer quality1, Integer quality2) {

                int q1Index = qualityOrder.indexOf(quality1);
                int q2Index = qualityOrder.indexOf(quality2);

                int order = 0;
                if(q1Index < q2Index){
                    order = -1;
                }
                else if(q1Index == q2Index){
                    //Do nothing
                }
                else if(q1Index > q2Index){
                    order = 1;
                }

                // Negating reverses the ranking. For example, UHD at index 3 against SD at index 0
                // gives -1, so UHD comes first.
                return order * -1;
            }
        });
        sortedMap.putAll(qualityMap);
        return sortedMap;
    }

    /**
     * Attempt to resolve format type from the format type id, falling back to inferring it from the content url
     * @param contentUrl
     * @param formatType
     */
    static Enums.MediaFormatType resolveFormatType(String contentUrl, Integer formatType) {

        // A known format id wins; URL inference runs only when the id is null.
        Enums.MediaFormatType type = formatTypeFromId(formatType);
        if (type == null) {
            type = inferFormatType(contentUrl);
        }
        return type;
    }

    static Enums.MediaFormatType inferFormatType(String contentUrl) {

        Enums.MediaFormatType type = null;

        SdkLog.getLogger().log(Level.FINE, "Trying to infer media format type from content contentUrl");

        // If the URL yields no format, DEFAULT_MEDIA_FORMAT is used, so this never returns null.
        type = MediaHelper.getFormatType(contentUrl);
        if (type == null) {
            SdkLog.getLogger().log(Level.FINE, "Defaulting media format type to : " + DEFAULT_MEDIA_FORMAT);
            type = DEFAULT_MEDIA_FORMAT;
        }

        return type;
    }


    static HashMap<Integer, MediaThumbnail> indexThumbnailsById(List<MediaThumbnail> thumbnails) {
        // A null thumbnail list gives a null map; parse stops before it for that reason.
        if(thumbnails == null){
            return null;
        }
        HashMap<Integer, MediaThumbnail> thumbnailsMap = new HashMap<Integer, MediaThumbnail>(thumbnails.size());
        for (MediaThumbnail thumbnail : thumbnails) {
            // When ids repeat, the last thumbnail with that id wins.
            thumbnailsMap.put(thumbnail.Id, thumbnail);
        }
        return thumbnailsMap;
    }

    static Enums.MediaFormatType formatTypeFromId(Integer id) {

        Enums.MediaFormatType type = null;

        if(id != null){
            type = Enums.MediaFormatType.getEnum(id);
            SdkLog.getLogger().log(Level.FINE, "Found format for media on viewcontent.availablemedia");
        }
        return type;
    }

    public ViewableMedia getViewableContent() {
        parse();
        return viewableMedia;
    }

    public MediaThumbnail getMediaThumbnail(){
        parse();
        return mediaThumbnail;
    }

    /**
     * Unlike the other getters this does not call parse, so it stays null until one of them, or
     * parse, has run.
     */
    public Enums.MediaFormatType getMediaFormatTypeForViewableMedia() {
        return mediaFormatType;
    }

    /**
     * Also does not trigger parse.
     */
    public String getMediaDisplayName() {
        return mediaDisplayName;
    }

    public ClosedCaptions getClosedCaptions() {
        parse();
        return closedCaptions;
    }

    public String getScrubberVideoUrl(){
        parse();
        return scrubberVideoUrl;
    }
}
