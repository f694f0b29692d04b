package com.bellevik.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.FindMovieActivity;
import com.bellevik.ui.activities.MovieDetailsActivity;
import com.bellevik.ui.activities.MovieFullImageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The movie jobs from the home screen's menu against the stand-in server: find a movie, its
 * details and full image; its showtimes and a ticket; the search.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieJobsTest extends JobRun {

	@Test
	public void findAComingMovieItsDetailsAndFullImage() throws Exception {
		Activity screen = tap(home(), R.id.slider_find_movie_btn);
		assertTrue(screen.toString(), screen instanceof FindMovieActivity);
		ListView list = (ListView) screen.findViewById(R.id.find_movie_listview);
		List<String> shown = rows(list, 5);
		assertTrue(shown.toString(), shown.contains("The Lighthouse Keeper") && shown.contains("Rocket Garden"));

		screen.findViewById(R.id.find_movie_comingattraction_tb).performClick();
		shown = rows(list, 2);
		assertTrue(shown.toString(), shown.contains("Starfall Protocol") && !shown.contains("Rocket Garden"));
		tapRow(list, "Starfall Protocol");
		Activity details = ScreenRun.next();
		assertTrue(details.toString(), details instanceof MovieDetailsActivity);
		shown = ScreenRun.waitForText(details.getWindow().getDecorView(), "A rescue crew races a falling space station to the sea.");
		ScreenRun.print(details);
		assertTrue(shown.toString(), shown.contains("Starfall Protocol"));

		details.findViewById(R.id.movieImage).performClick();
		Activity image = ScreenRun.next();
		assertTrue(image.toString(), image instanceof MovieFullImageActivity);
		ScreenRun.idle();
		ViewGroup frame = (ViewGroup) image.findViewById(R.id.full_image);
		assertTrue(((android.widget.ImageView) frame.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
	}
}
