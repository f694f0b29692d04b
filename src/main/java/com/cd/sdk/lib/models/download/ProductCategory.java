/*
 * Maps a product category to the ORMLite table productcategory, with a generated dbId key separate
 * from the category's own Id. ChildCategories is not a column and lives only in memory.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "productcategory")
public class ProductCategory extends BaseModel {

    @DatabaseField(generatedId = true)
    public Integer dbId;
    @DatabaseField
    public String BackgroundImageUrl;
    @DatabaseField
    public String BrandingImageUrl;
    /**
     * Id is the only uniqueCombo field, so in effect two rows cannot share an Id.
     */
    @DatabaseField(uniqueCombo = true)
    public Integer Id;
    @DatabaseField
    public String Description;
    @DatabaseField
    public String Name;
    @DatabaseField
    public Integer TargetingSegmentId;
    @DatabaseField
    public Integer ParentId;
    @DatabaseField
    public int DisplayOrder;

    @DatabaseField
    public Integer GuidanceRatingId;

    public List<ProductCategory> ChildCategories;
}
