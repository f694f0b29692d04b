/*
 * Maps product categories to the ORMLite table productcategory, keyed by a generated dbId.
 * ChildCategories has no DatabaseField annotation, so the nested tree is not written to the table
 * and comes back null when a row is read.
 */
package sdk.contentdirect.common.models;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "productcategory")
public class ProductCategory extends BaseModel {

    @DatabaseField (generatedId = true)
    public Integer dbId;
    /**
     * Id is the only uniqueCombo field here, so the unique combination covers Id alone.
     */
    @DatabaseField(uniqueCombo = true)
    public Integer Id;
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

    public List<ProductCategory> ChildCategories;
}
