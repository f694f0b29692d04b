/*
 * Maps display categories to the ORMLite table productcategorydisplay. Unlike ProductCategory it
 * has no Id column, so rows differ only by the generated dbId. ChildCategories is not a database
 * field and is not stored.
 */
package sdk.contentdirect.common.models;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "productcategorydisplay")
public class ProductCategoryDisplay extends BaseModel {
    @DatabaseField (generatedId = true)
    public int dbId;
    @DatabaseField
    public String Name;
    @DatabaseField
    public Integer ParentId;
    @DatabaseField
    public String Description;
    @DatabaseField
    public int DisplayOrder;
    @DatabaseField
    public Integer TargetingSegmentId;
    @DatabaseField
    public String BrandingImageUrl;
    @DatabaseField
    public String BackgroundImageUrl;
    @DatabaseField
    public Integer GuidanceRatingId;
    public List<ProductCategoryDisplay> ChildCategories;
}
