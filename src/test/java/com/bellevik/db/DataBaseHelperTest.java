package com.bellevik.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellevik.MyApplication;
import com.bellevik.dto.appconfig.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	@Test
	public void createsTheManifestTablesAndATableHandlerStoresAndReadsARow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DataBaseHelper helper = ((MyApplication) activity.getApplication()).getDataHelper();

		SQLiteDatabase db = helper.getReadableDatabase();
		for (String table : DBManifest.TABLE_NAMES) {
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
					new String[] { table });
			assertTrue("table " + table, cursor.moveToFirst());
			cursor.close();
		}

		ContestPageTableHandler handler = new ContestPageTableHandler(activity);
		Page page = new Page();
		page.setId(2);
		page.setHeading("You are in");
		page.setSubHeading("Premiere night");
		page.setOtherDetails("Winners on Friday");
		page.setDescription("Thanks for entering");
		handler.addPage(page);

		Page read = handler.getPageRecordByPageId(2);
		assertEquals(2, read.getId());
		assertEquals("You are in", read.getHeading());
		assertEquals("Premiere night", read.getSubHeading());
		assertEquals("Winners on Friday", read.getOtherDetails());
		assertEquals("Thanks for entering", read.getDescription());
		assertNull(handler.getPageRecordByPageId(1));
	}

	@Test
	public void appDataHandlerKeepsItsRowsApartFromThePreHomeConfig() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StoreFactory store = new StoreFactory(activity);
		store.storeAppConfigPreHome(3.0, new byte[] { 1, 2 });
		AppDataTableHandler handler = new AppDataTableHandler(activity);

		handler.addAppData(new AppDataTableHandler.SearchResultsDBModels("1700000000", "offer-9"));
		AppDataTableHandler.SearchResultsDBModels read = handler.getRecordByPrimaryId("offer-9").get(0);
		assertEquals("1700000000", read.get_offerTimeStamp());
		assertEquals("offer-9", read.get_uniqueKey());

		handler.deleteAll();
		assertTrue(handler.getAllRecords().isEmpty());
		assertEquals(3.0, store.getAppConfigPreHome().getUpdatedVersion(), 0);
	}
}
