/*
 * Codes that Offers.fromJson compares redirectionType against to pick module or URL parsing.
 */
package com.bellevik.dto.offers;

public interface RedirectionType {
    int NONE = 0;
    int URL = 1;
    int MODULE = 2;
}
