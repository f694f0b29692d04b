/*
 * Data model for one entry of a PlayerPage: name, background image, configuration text, product
 * ids, optional category and content ids, content type and page size.
 */
package sdk.contentdirect.common.models;

import com.cd.sdk.lib.models.BaseModel;

import java.util.List;

public class PlayerPageContent extends BaseModel {
    public String Name;
    public String BackgroundImageUrl;
    public String ConfigurationData;
    public List<Integer> ProductIds;
    public Integer ContentProductCategoryId;
    public Integer ContentId;
    public String ContentType;
    public Integer PageSize;
}
