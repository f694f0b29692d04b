/*
 * Runs the my movies flow end to end. Two movies are first added for the device directly through
 * the server's AddMyMovie service, so the grid opened from the home menu starts with them.
 * Removing both empties the list, which opens the welcome questionnaire. Submitting it leads to
 * the gallery, and adding a movie there goes back to the grid. titles() reads the titles of either
 * the grid's or the gallery's data type, and remove() taps a cell's cross and confirms.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.ui.activities.MyMoviesActivity;
import com.bellevik.ui.activities.MyMoviesGalleryActivity;
import com.bellevik.ui.activities.MyMoviesGridActivity;
import com.bellevik.utils.NativeHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My movies from the home screen's menu against the stand-in server: the grid of the device's
 * movies, removing them, the questionnaire an empty list leads to, the gallery and adding from it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMoviesJobsTest extends JobRun {

	@Test
	public void gridRemoveGalleryAndAdd() throws Exception {
		// Added before home(), so the grid's first load already includes them. The device id comes
		// from the same NativeHelper call the app uses, so the server files the movies under the
		// app's own id.
		for (String movie : new String[] { "5004", "5005" }) {
			try (InputStream in = new URL(run.server().getAddress() + "services/AddMyMovie?MovieId=" + movie
					+ "&DeviceId=" + NativeHelper.getIMEI(RuntimeEnvironment.getApplication())).openStream()) {
				// The body is read in full so each request completes before the next starts; the
				// reply itself is ignored.
				in.readAllBytes();
			}
		}
		Activity home = home();
		Activity grid = tap(home, R.id.slider_my_movie_btn);
		assertTrue(grid.toString(), grid instanceof MyMoviesGridActivity);
		AdapterView<?> movies = (AdapterView<?>) grid.findViewById(R.id.my_movies_grid_view);
		waitForRows(movies, 2);
		// The whole list is compared as a string, so both the order and the count must match.
		assertEquals("[Second Harvest, Counterweight]", titles(movies).toString());

		// Edit mode comes first, since remove() taps the cross on the movie's cell.
		grid.findViewById(R.id.editBtn).performClick();
		remove(movies, "Counterweight");
		assertEquals("Movie removed successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("[Second Harvest]", titles(movies).toString());
		remove(movies, "Second Harvest");

		// the list is empty and the questionnaire not filled: the welcome questionnaire
		Activity welcome = ScreenRun.next();
		assertTrue(welcome.toString(), welcome instanceof MyMoviesActivity);
		((EditText) welcome.findViewById(R.id.my_movies_firstname_edittext)).setText("Ann");
		welcome.findViewById(R.id.comedy_check_box).performClick();
		Activity gallery = tap(welcome, R.id.submit_btn);
		assertTrue(gallery.toString(), gallery instanceof MyMoviesGalleryActivity);
		AdapterView<?> slides = (AdapterView<?>) gallery.findViewById(R.id.movie_gallery);
		waitForRows(slides, 5);
		List<String> shown = titles(slides);
		assertTrue(shown.toString(), shown.contains("Rocket Garden") && shown.contains("The Lighthouse Keeper"));

		// The add button is taken from a freshly drawn view of the gallery item at that title's
		// index.
		View add = slides.getAdapter().getView(shown.indexOf("Rocket Garden"), null, slides).findViewById(R.id.my_movies_add_movie_btn);
		add.performClick();
		grid = ScreenRun.next();
		assertTrue(grid.toString(), grid instanceof MyMoviesGridActivity);
		movies = (AdapterView<?>) grid.findViewById(R.id.my_movies_grid_view);
		waitForRows(movies, 1);
		assertEquals("[Rocket Garden]", titles(movies).toString());
	}

	private static List<String> titles(AdapterView<?> list) {
		List<String> titles = new ArrayList<String>();
		// the gallery wraps around: one round of its items
		for (int i = 0; i < list.getAdapter().getCount() && (i == 0 || list.getAdapter().getItem(i) != list.getAdapter().getItem(0)); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Data) {
				titles.add(((Data) item).getTitle());
			} else if (item instanceof com.bellevik.dto.browsemymovies.Data && ((com.bellevik.dto.browsemymovies.Data) item).getTitle() != null) {
				titles.add(((com.bellevik.dto.browsemymovies.Data) item).getTitle());
			}
		}
		return titles;
	}

	/** Taps the cross of the movie's cell and confirms. */
	private static void remove(AdapterView<?> grid, String title) throws InterruptedException {
		// The index comes from titles(), which skips untitled items. It matches the adapter
		// position only when no item before this title was skipped.
		int position = titles(grid).indexOf(title);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.cross_image).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the looper so the removal and its toast are handled before the caller checks them.
		ScreenRun.idle();
	}
}
