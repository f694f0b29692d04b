// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (Google's repository can't be
// reached): a ViewGroup with the constructors that layout inflation calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays its children out as a FrameLayout does; the behaviours that coordinate children (bottom
 * sheets, scrolling) are left out.
 */
public class CoordinatorLayout extends FrameLayout {

    /**
     * The library's CoordinatorLayout extends ViewGroup directly; this one is a FrameLayout.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
