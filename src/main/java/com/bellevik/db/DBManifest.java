package com.bellevik.db;

/**
 * Database Manifest containing the Database creation identifiers.
 * 
 */
public interface DBManifest {

	/**
	 * Database Name
	 */
	public static final String DB_NAME = "amcData10.db";

	/**
	 * Database version
	 */
	public static final int DATABASE_VERSION = 21;

	/**
	 * Database System path
	 */
	public static final String DB_PATH = "/data/data/amc/databases/";

	/**
	 * Table Names
	 **/
	public static final String[] TABLE_NAMES = {"AppConfigPreHome",	HomeScreenTableHandler.TABLE_NAME,
		"Offers","Ads","MyStubs",
		"ContestPage",ContestTableHandler.TABLE_NAME,AppDataTableHandler.TABLE_NAME};
	
	
	/**
	 * Index 0 of TABLE_NAMES is "AppConfigPreHome".
	 */
	public static final int TABLE_INDEX_OF_BANNERDATA=0;

	/**
	 * Queries of tables creation
	 */
	public static final String[] CREATE_QUERIES = {AppConfigPreHomeTableHandler.CREATE_QUERY,
		HomeScreenTableHandler.CREATE_QUERY,OffersTableHandler.CREATE_QUERY,AdsTableHandler.CREATE_QUERY,
		StubsTableHandler.CREATE_QUERY,
		ContestPageTableHandler.CREATE_QUERY,ContestTableHandler.CREATE_QUERY,AppDataTableHandler.CREATE_QUERY};

}
