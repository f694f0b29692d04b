/*
 * Request/response pair for the RetrieveChannelBrandContext service, with client-side filtering of
 * the reply. getEntitledChannelBrandThumbnails walks ChannelBrandContexts, keeps those marked
 * Entitled, and looks each one up by Id in a map that getThumbnailsById builds from ChannelBrands.
 * Both the map and the filtered list are built once on first use and then reused.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.Identifier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.webservice.models.ChannelBrandContext;
import sdk.contentdirect.webservice.models.ChannelBrandThumbnail;

public class RetrieveChannelBrandContext {
    private static String serviceName = "RetrieveChannelBrandContext";

    public static Request createEmptyRequest() {
        return (new RetrieveChannelBrandContext()).new Request();
    }

    public class Request extends CoreRequestBase<RetrieveChannelBrandContext.Response> {

        public Request() {
            super(RetrieveChannelBrandContext.serviceName);
        }

        @Override
        public Class<RetrieveChannelBrandContext.Response> getResponseClass() {
            return RetrieveChannelBrandContext.Response.class;
        }
        @Override
        public RetrieveChannelBrandContext.Response getEmptyResponse() {return new RetrieveChannelBrandContext.Response();}
        public List<Identifier> Ids;
        /**
         * Boxed, so it may be left null.
         */
        public Integer EntitlementStatus;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveChannelBrandContext.serviceName;
        }

        /**
         * Cache built once by getThumbnailsById and reused by every later call.
         */
        private Map<Integer, ChannelBrandThumbnail> thumbnailsById;

        /**
         * Cache for getEntitledChannelBrandThumbnails. It is public, so outside code can also read
         * or replace it.
         */
        public List<ChannelBrandThumbnail> mEntitledChannelBrandThumbnails;

        public List<ChannelBrandContext> ChannelBrandContexts;
        public List<ChannelBrandThumbnail> ChannelBrands;
        public String ContextId;

        public List<ChannelBrandThumbnail> getEntitledChannelBrandThumbnails() {
            // Returns null, not an empty list, when either list is missing or there are no
            // contexts.
            if (ChannelBrands == null || ChannelBrandContexts == null ||
                ChannelBrandContexts.isEmpty()) {
                return null;
            }
            // Once built, the cached list is returned even if ChannelBrands or
            // ChannelBrandContexts change later.
            if (mEntitledChannelBrandThumbnails != null) {
                return mEntitledChannelBrandThumbnails;
            }
            mEntitledChannelBrandThumbnails = new ArrayList<ChannelBrandThumbnail>();
            for (ChannelBrandContext context : ChannelBrandContexts) {
                // Contexts not marked Entitled are skipped. An entitled context with a null Id, or
                // one with no matching thumbnail, is dropped silently.
                if (context.Entitled) {
                    Map<Integer, ChannelBrandThumbnail> thumbnails = getThumbnailsById();
                    if (context.Id != null && thumbnails != null && !thumbnails.isEmpty() &&
                        thumbnails.containsKey(context.Id)) {
                        // Output follows the order of ChannelBrandContexts. For example,
                        // thumbnails with ids "3", "x" and "5", and contexts 5 (entitled) and 3
                        // (not entitled), give just the thumbnail for 5.
                        mEntitledChannelBrandThumbnails.add(thumbnails.get(context.Id));
                    }
                }
            }
            return mEntitledChannelBrandThumbnails;
        }

        /**
         * Called only after getEntitledChannelBrandThumbnails has checked that ChannelBrands is
         * non-null.
         */
        private Map<Integer, ChannelBrandThumbnail> getThumbnailsById() {
            if (thumbnailsById != null) {
                return thumbnailsById;
            }
            // LinkedHashMap keeps the insertion order of ChannelBrands.
            thumbnailsById = new LinkedHashMap<Integer, ChannelBrandThumbnail>();
            for (ChannelBrandThumbnail thumbNail : ChannelBrands) {
                // Thumbnails without an Id, an Id value or a StorefrontPageExternalReference never
                // enter the map.
                if (thumbNail.Id == null || thumbNail.Id.Value == null ||
                    thumbNail.StorefrontPageExternalReference == null) {
                    continue;
                }
                try {
                    // Ids must parse as integers. A value like "x" throws and is skipped, and a
                    // duplicate id replaces the earlier thumbnail.
                    thumbnailsById.put(Integer.parseInt(thumbNail.Id.Value), thumbNail);
                } catch (Exception ex) {
                    // ignore
                }
            }
            return thumbnailsById;
        }
    }
}
