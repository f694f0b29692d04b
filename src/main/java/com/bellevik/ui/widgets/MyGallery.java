/*
 * Gallery that caps horizontal fling speed and records the first touch. Timed slideshow flings and
 * user swipes both pass through the same onFling, so the cap applies to both.
 */
package com.bellevik.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery for the banner slideshows. The screen flings it on a timer through createFling; a
 * user's touch marks it as touched, which the screens read to stop the slideshow. A user's fling
 * is held to maxSpeed, so one swipe moves about as far as one timed step.
 */
public class MyGallery extends Gallery {

	/**
	 * Set by a touch on the gallery, and by the screens on an item tap; the slideshow stops while
	 * it is set.
	 */
	public boolean isTouched;

	/** Fastest fling in pixels per second, either sign; 0 leaves flings as they are. */
	public int maxSpeed;

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Flings the gallery as a swipe of the given horizontal speed would; a negative speed moves
	 * on to the next items.
	 */
	public void createFling(int speed) {
		// No touch events are passed, only the horizontal speed.
		onFling(null, null, speed, 0);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Math.abs lets a negative maxSpeed act by its size: with 1200, a fling of -3000 becomes
		// -1200 and one of 800 is left alone. Vertical speed is never changed.
		int limit = Math.abs(maxSpeed);
		if (limit != 0 && Math.abs(velocityX) > limit) {
			velocityX = Math.signum(velocityX) * limit;
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger going down sets the flag, and this class never clears it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isTouched = true;
		}
		return super.onTouchEvent(event);
	}
}
