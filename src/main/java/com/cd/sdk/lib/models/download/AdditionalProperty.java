/*
 * Plain data holder for one property: id, name, value and external reference.
 */
package com.cd.sdk.lib.models.download;

public class AdditionalProperty {

    public int Id;
    public String Name;
    public String Value;
    public String ExternalReference;
}
