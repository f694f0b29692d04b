/*
 * Gson maps the JSON Key and Value fields onto a bucket id and that bucket's content views.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StorefrontPageBucketContentViews {
    @SerializedName("Value")
    public List<ContentView> ContentViewList;
    @SerializedName("Key")
    public Integer StorefrontPageBucketId;
}
