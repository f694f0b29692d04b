/*
 * Maps a displayed product category to the ORMLite table productcategorydisplay. Unlike
 * ProductCategory it has no Id column, so rows are told apart only by the generated dbId, and
 * ChildCategories stays in memory only.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "productcategorydisplay")
public class ProductCategoryDisplay extends BaseModel {

    @DatabaseField(generatedId = true)
    public int dbId;
    @DatabaseField
    public String BackgroundImageUrl;
    @DatabaseField
    public String BrandingImageUrl;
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

    public List<ProductCategoryDisplay> ChildCategories;
}
