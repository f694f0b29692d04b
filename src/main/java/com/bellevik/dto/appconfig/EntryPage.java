package com.bellevik.dto.appconfig;

/**
 * DTO class for Entry page
 *
 */
public class EntryPage extends Page {}
