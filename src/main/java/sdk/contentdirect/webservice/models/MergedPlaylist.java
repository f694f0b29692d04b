/*
 * Filters a playlist's items down to those whose product is not listed among the context
 * response's non-qualified product Ids, computing the list on first request and caching it.
 */
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.webservice.message.RetrievePlaylistContext;
import sdk.contentdirect.webservice.message.RetrievePlaylistMetadata;

/**
 * Composite object holding {@link RetrievePlaylistContext} and {@link RetrievePlaylistMetadata}
 * data for a playlist and methods for manipulating the data associated with that playlist.
 */
public class MergedPlaylist extends MergedBase<RetrievePlaylistMetadata.Response, RetrievePlaylistContext.Response> {

    /**
     * Cached result; stays null until getQualifiedPlaylistItems runs while the object is
     * initialized, so callers can get null before that.
     */
    private List<PlaylistItem> mQualifiedPlaylistItems;

    public MergedPlaylist(RetrievePlaylistMetadata.Response metadataResponse, RetrievePlaylistContext.Response contextResponse) {
        super(metadataResponse, contextResponse);
    }

    @Override
    protected void mergeResponses() {

    }

    public List<PlaylistItem> getQualifiedPlaylistItems() {

        if (mQualifiedPlaylistItems == null && isInitialized()) {

            mQualifiedPlaylistItems = new ArrayList<>();

            // A null Id list is replaced on the response itself with an empty one, so every item
            // then qualifies.
            if (contextResponse.NonQualifiedProductIds == null)
                contextResponse.NonQualifiedProductIds = new ArrayList<>();

            if (metadataResponse.Items != null) {
                for (PlaylistItem item : metadataResponse.Items) {
                    // contains scans the whole Id list for each item, matching by equals.
                    if (!contextResponse.NonQualifiedProductIds.contains(item.Product.Id)) {
                        mQualifiedPlaylistItems.add(item);
                    }
                }
            }
        }

        return mQualifiedPlaylistItems;
    }
}
