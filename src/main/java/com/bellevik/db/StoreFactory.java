/*
 * Builds one handler for each of seven local tables from a single Activity and exposes their
 * store, read, update and delete calls through one object, each method forwarding to exactly one
 * handler. All handlers are created in the constructor, so the Activity must already be able to
 * supply whatever they take from it at that point; OffersTableHandler, for instance, casts its
 * Application to MyApplication. Methods that return a value pass on the handler's result
 * unchanged, and the null checks in some getters copy that same value through.
 */
package com.bellevik.db;

import android.app.Activity;

import com.bellevik.dto.ads.Ads;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.dto.appconfig.ContestSetting;
import com.bellevik.dto.appconfig.Page;
import com.bellevik.dto.offers.Offers;
import com.bellevik.model.Contest;

import java.util.ArrayList;

/**
 * This class is a Factory Class to all Storage Handlers
 */
public class StoreFactory {

	private Activity _context;
	private AppConfigPreHomeTableHandler _appConfigPreHomeTableHandler;
	private HomeScreenTableHandler _homeScreenTableHandler;
	private OffersTableHandler _offersTableHandler;
	private AdsTableHandler _adsTableHandler;
	private StubsTableHandler _stubsTableHandler;
	private ContestPageTableHandler _contestPageTableHandler;
	private ContestTableHandler _contestTableHandler;

	/**
	 * Handlers are built eagerly, so a failing handler constructor, such as the MyApplication cast
	 * in OffersTableHandler, makes the whole factory fail to build.
	 */
	public StoreFactory(Activity context) {
		_context = context;
		_appConfigPreHomeTableHandler = new AppConfigPreHomeTableHandler(_context);
		_homeScreenTableHandler = new HomeScreenTableHandler(_context);
		_offersTableHandler = new OffersTableHandler(_context);
		_adsTableHandler = new AdsTableHandler(_context);
		_stubsTableHandler= new StubsTableHandler(_context);
		_contestPageTableHandler = new ContestPageTableHandler(_context);
		_contestTableHandler = new ContestTableHandler(_context);
	}
	
	/** AppConfigPreHome Table **/

	/**
	 * 
	 * @param version
	 * @param data
	 */
	public void storeAppConfigPreHome(double version, byte[] data) {
		// The version and the bytes are wrapped in the handler's model type before being stored.
		_appConfigPreHomeTableHandler
				.addAppConfigPreHome(new AppConfigPreHomeTableHandler.AppConfigPreHomeDBModels(version, data));
	}

	/**
	 * Get the App Config Pre Home record
	 */
	public AppConfigPreHomeTableHandler.AppConfigPreHomeDBModels getAppConfigPreHome(
			) {
		// The null check only copies the value, so the handler's result is returned as is, null
		// included.
		AppConfigPreHomeTableHandler.AppConfigPreHomeDBModels appConfigPreHomeGetRecords = null;
		AppConfigPreHomeTableHandler.AppConfigPreHomeDBModels appConfigPreHomeDBmodels = _appConfigPreHomeTableHandler
				.getPreHomeData();
		if (appConfigPreHomeDBmodels != null) {
			appConfigPreHomeGetRecords = appConfigPreHomeDBmodels;
		}
		return appConfigPreHomeGetRecords;
	}
	

	/**
	 * Delete All Records in the AppConfigPreHome Table
	 */
	public void deleteAllAppConfigPreHome() {
		_appConfigPreHomeTableHandler.deleteAll();
	}

	/** HomeScreen Table **/

	/**
	 * Set the image of a home screen banner
	 * @param uniqueId
	 * @param bannerImage
	 */
	public void setHomeScreenImages(int uniqueId, byte[] bannerImage) {
		// The handler decides which row the id selects; the bytes are passed on as given.
		_homeScreenTableHandler.setHomeScreenImage(uniqueId,bannerImage);
	}

	/**
	 * Store a banner in the HomeScreen table
	 * @param bannerData
	 */
	public void storeHomeScreen(BannerData bannerData) {
		_homeScreenTableHandler.addHomeScreen(bannerData);
	}

	/**
	 * Update Home Screen
	 * @param bannerData
	 * @return number of updated rows
	 */
	public int updateBannerData(BannerData bannerData){
	return	_homeScreenTableHandler.updateBannerData(bannerData);	
	}	
	/**
	 * Get all the records from the HomeScreen Table
	 */
	public ArrayList<BannerData> getHomeScreenAllRecords() {
		// As above, the handler's list is returned unchanged, null included.
		ArrayList<BannerData> homeScreenGetAllRecords = null;
		ArrayList<BannerData> homeScreendata = _homeScreenTableHandler
				.getAllRecords();
		if (homeScreendata != null) {
			homeScreenGetAllRecords = homeScreendata;
		}
		return homeScreenGetAllRecords;
	}

	/**
	 * Delete all records in homeScreen table
	 */
	public void deleteAllHomeScreen() {
		_homeScreenTableHandler.deleteAll();
	}

	/** Offers Table Methods **/

	public void storeOffers(Offers offers) {
		// Fields holding unset markers are left out of the row; see OffersTableHandler.addOffers.
		_offersTableHandler.addOffers(offers);
	}

	public void getOffersByUniqueId(long uniqueid) {
		_offersTableHandler.getRecordByUniqueId(uniqueid);
	}
	
	public ArrayList<Offers> getOffersAllRecords(){
		// OffersTableHandler.getAllRecords never returns null, so this is always a list, ordered
		// by priority highest first, and empty when there are no offers or the read failed.
		ArrayList<Offers> offersGetAllRecords = null;
		ArrayList<Offers> OfferList = _offersTableHandler
				.getAllRecords();
		if (OfferList != null) {
			offersGetAllRecords = OfferList;
		}
		return offersGetAllRecords;
	}
	
	public void deleteAllOffers() {
		_offersTableHandler.deleteAll();
	}
	
	/**
	 * Removes offers whose expirationDate is below the argument, which must use the same unit as
	 * the stored dates; offers without a date are kept.
	 */
	public void deleteOffersByExpirationDate(long dateInMicrosSecs) {
		_offersTableHandler.deleteByExpirationDate(dateInMicrosSecs);
	}	
	
	public int updateOffers(Offers offers){
	// Returns how many rows sharing the offer's uniqueId were changed; 0 if none matched or an
	// exception was caught.
	return	_offersTableHandler.updateOffers(offers);	
	}
	
	/** Ads Table Methods **/

	public void storeAds(Ads ads) {
		_adsTableHandler.addAds(ads);
	}
	
		
	public Ads getAds() {
		Ads adsDataModel = _adsTableHandler.getAdsRecord();
		return adsDataModel;
	}
	
	/*
	 * Delete the record in Ads Table
	 */
	public void deleteAds() {
		_adsTableHandler.deleteAdsRecord();
	}
	
	/*** MyStubs Methods */

		public void storeStub(StubsTableHandler.MyStubsData stub){
		 // All six stub fields are written as given, with no marker checks, unlike offers.
		 _stubsTableHandler.addAppData(stub);
		}	
		
		public void deleteStub(String stubId) {
			// Removes every row with this stubId; a null id removes nothing.
			_stubsTableHandler.deleteStubByStubId(stubId);		
		}
		
		 public ArrayList<StubsTableHandler.MyStubsData> getStubById(String stubId) {
			 // A list that may hold several rows, since stubId has no unique constraint; empty
			 // when none match or on failure.
			 ArrayList<StubsTableHandler.MyStubsData> stubDataModel = _stubsTableHandler.getStubByStubId(stubId);
			return stubDataModel;
		}
	
	/** Contest Methods **/
	
	public void addContest(ContestSetting contestSetting)
	{
		_contestTableHandler.addContest(contestSetting);
	}

	public void setContestMovieImage(int contestId,byte[] data)
	{
		// contestId selects the contest, and the bytes are passed to the handler as given; the
		// ticket image setter below works the same way.
		_contestTableHandler.setMovieImage(contestId,data);
	}
	
	public void setContestTicketImage(int contestId,byte[] data)
	{
		_contestTableHandler.setTicketImage(contestId,data);
	}
	
	public ArrayList<Contest> getAllContests()
	{
		return _contestTableHandler.getAllRecords();
	}
	
	public void deleteAllContests()
	{
		_contestTableHandler.deleteAll();
	}
	
	/** Contest Page Methods **/
	public void addContestPage(Page page)
	{
		_contestPageTableHandler.addPage(page);
	}

	public Page getContestPageByPageId(int id)
	{
		return _contestPageTableHandler.getPageRecordByPageId(id);
	}
	
	public void deleteAllContestPage()
	{
		_contestPageTableHandler.deletePageRecord();
	}
}
