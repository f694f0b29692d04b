// Stand-in for androidx.viewbinding.ViewBinding (Google's repository can't be reached): the type
// every generated view binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views. */
public interface ViewBinding {

    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
