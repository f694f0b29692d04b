/*
 * Integer codes for offer kinds, as implicitly static final interface constants.
 */
package com.bellevik.dto.offers;

public interface OfferType {
    int TITLE_SPECIFIC = 0;
    int AMC_STUB = 1;
    int REGULAR = 2;

}
