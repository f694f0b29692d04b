/*
 * Filter criteria for product queries: optional id lists left null when unused, plus segmentation
 * and an external reference type and value.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;
import java.util.Map;

public class ProductFilter {
    public List<Integer> Categories = null;
    public List<Integer> Facets = null;
    public List<Integer> GuidanceRatings = null;
    public List<Double> People = null;
    public boolean CategoriesAsFacets;
    public Map<String, String> SegmentationContext;
    public String ProductExternalReferenceType;
    public String ProductExternalReferenceValue;
}
