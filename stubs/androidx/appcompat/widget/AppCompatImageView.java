// Stand-in for androidx.appcompat.widget.AppCompatImageView (Google's repository can't be reached):
// an ImageView with the constructors that layout inflation calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView; the tinting that appcompat adds is left out. */
public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }

    /**
     * Unlike AppCompatImageView, nothing here loads app:srcCompat, so that attribute sets no
     * image.
     */
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
