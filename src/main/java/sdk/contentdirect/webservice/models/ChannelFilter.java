/*
 * Channel filter holding a list of category ids.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class ChannelFilter {
    public List<Integer> Categories;
}
