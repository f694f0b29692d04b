/*
 * Declares a single parse call that returns feed entries as AmcBuzzData.
 */
package com.bellevik.parser;

import com.bellevik.dto.buzz.AmcBuzzData;

import java.util.List;

public interface FeedParser{
public List<AmcBuzzData> parse();
}
