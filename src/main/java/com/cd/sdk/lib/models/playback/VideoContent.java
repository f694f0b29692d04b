/*
 * Keeps a process-wide static catalogue of videos, both as an ordered list and as a map keyed by
 * product and pricing plan ids. addVideo is the one method here that updates both collections
 * together.
 */
package com.cd.sdk.lib.models.playback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoContent {

    public static List<Video> ITEMS = new ArrayList<Video>();
    public static Map<String, Video> ITEM_MAP = new HashMap<String, Video>();

    /**
     * A second video with the same id replaces the map entry but is appended to the list again, so
     * the list can hold duplicates the map does not.
     */
    public static void addVideo(Video video) {
        ITEMS.add(video);
        ITEM_MAP.put(video.getId(), video);
    }

    public static class Video {
        public String name;
        public int productId;
        public int pricingPlanId;
        public String contentUrl;
        public String ccUrl;
        public String rating;
        public Integer startPosition;
        public boolean isDRMProtected;
        public String uvContentReference;

        public Video(int productId, int pricingPlanId, String name) {
            this.productId = productId;
            this.pricingPlanId = pricingPlanId;
            this.name = name;
        }

        public String getId() {
            // Builds the key from both ids, so product 12 with pricing plan 3 gives "12/3".
            return productId + "/" + pricingPlanId;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
