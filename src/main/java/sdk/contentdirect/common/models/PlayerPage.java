/*
 * Data model for a player page: id, name, image URLs, configuration text and its list of
 * PlayerPageContent entries.
 */
package sdk.contentdirect.common.models;

import com.cd.sdk.lib.models.BaseModel;

import java.util.List;

public class PlayerPage extends BaseModel {
    public int Id;
    public String Name;
    public String ContentBackgroundImageUrl;
    public String BackgroundImageUrl;
    public String ConfigurationData;
    public List<PlayerPageContent> Contents;
}
