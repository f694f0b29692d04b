// Stand-in for androidx.viewbinding.ViewBindings (Google's repository can't be reached): the child
// lookup that the generated view bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** Helpers for generated view bindings. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the view with the id among the root's children and their descendants, the root itself
     * left out.
     *
     * @return the view, or null if the root is no ViewGroup or no child holds the id
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
