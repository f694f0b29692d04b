package com.bellevik.dto.appconfig;

/**
 * DTO class for thank you page
 *
 */
public class ThankYouPage extends Page {}
