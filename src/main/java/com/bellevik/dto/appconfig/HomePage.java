package com.bellevik.dto.appconfig;

/**
 * DTO class for Home page
 *
 */
public class HomePage extends Page {}
