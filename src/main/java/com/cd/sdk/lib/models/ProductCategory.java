/*
 * ORMLite-mapped category; each annotated field becomes a column of the productcategory table.
 */
package com.cd.sdk.lib.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "productcategory")
public class ProductCategory {

    /**
     * Database-generated row key, kept separate from the Id column below.
     */
    @DatabaseField(generatedId = true)
    public Integer dbId;

    /**
     * The only uniqueCombo field, so uniqueness is enforced on Id alone.
     */
    @DatabaseField(uniqueCombo = true)
    public Integer Id;

    @DatabaseField
    public Integer ParentId;

    public List<ProductCategory> ChildCategories;

    @DatabaseField
    public Integer TargetingSegmentId;

    @DatabaseField
    public String Name;

    @DatabaseField
    public String Description;

    @DatabaseField
    public int DisplayOrder;

    @DatabaseField
    public String BrandingImageUrl;

    @DatabaseField
    public String BackgroundImageUrl;

    @DatabaseField
    public Integer GuidanceRatingId;
}
