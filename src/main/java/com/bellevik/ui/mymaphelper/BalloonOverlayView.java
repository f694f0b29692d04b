/*
 * Builds the popup balloon for a map overlay item: a FrameLayout that wraps an inner LinearLayout
 * filled from balloon_map_overlay. Title, snippet and close views are looked up by resource name,
 * so any that is missing from the layout stays null. Tapping close hides only the inner layout and
 * then calls the overridable onClickClose hook. setData makes the inner layout visible again and
 * fills or hides the title and snippet from an OverlayItem. It dereferences both fields, so the
 * layout must contain both named views.
 */
package com.bellevik.ui.mymaphelper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.google.android.maps.OverlayItem;

public class BalloonOverlayView extends FrameLayout {

    private final LinearLayout layout;
    private final TextView title;
    private final TextView snippet;

    /**
     * Create a new BalloonOverlayView.
     * 
     * @param context - The activity context.
     * @param balloonBottomOffset - The bottom padding (in pixels) to be applied when rendering this view.
     */
    public BalloonOverlayView(Context context, int balloonBottomOffset) {

        super(context);

        // A fixed 10 px left inset, with the caller's offset as bottom padding so the balloon sits
        // above its anchor point.
        setPadding(10, 0, 0, balloonBottomOffset);

        layout = new LinearLayout(context);
        layout.setVisibility(VISIBLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int inflateViewResID = R.layout.balloon_map_overlay;
        TextView lsnippet = null;
        TextView ltitle = null;
        if (inflateViewResID > 0) {
            // Inflating with a root attaches the content to layout and returns that root, so the
            // lookups below search inside the inner layout.
            View v = inflater.inflate(inflateViewResID, layout);
            // getIdentifier returns 0 when no id with that name exists, in which case the title
            // stays null.
            int titleResID = context.getResources().getIdentifier("balloon_item_title", "id", context.getPackageName());
            if (titleResID > 0) {
                ltitle = (TextView) v.findViewById(titleResID);
            }
            int snippetResID = context.getResources().getIdentifier("balloon_item_snippet", "id", context.getPackageName());
            if (snippetResID > 0) {
                lsnippet = (TextView) v.findViewById(snippetResID);
            }

            // The close button is optional; without it, no close listener is installed.
            int closeResID = context.getResources().getIdentifier("close_img_button", "id", context.getPackageName());
            if (closeResID > 0) {

                ImageView close = (ImageView) v.findViewById(closeResID);
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the inner layout is hidden; the frame stays attached, and setData
                        // is what shows the content again.
                        BalloonOverlayView.this.layout.setVisibility(View.GONE);
                        onClickClose();
                    }

                });

            }
        }

        // The final fields are assigned once, here, from locals so that the lookups above can
        // leave them null.
        title=ltitle;
        snippet=lsnippet;

        
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // NO_GRAVITY places the inner layout at the frame's top-left, inside the padding.
        params.gravity = Gravity.NO_GRAVITY;
        addView(layout, params);

    }

    /**
     * Empty hook run after the close button hides the balloon; it is public and non-final, so
     * subclasses can add behaviour.
     */
    public void onClickClose() {
    }

    /**
     * Sets the view data from a given overlay item.
     * 
     * @param item - The overlay item containing the relevant view data (title and snippet).
     */
    public void setData(OverlayItem item) {
        // Undoes any earlier close so the same balloon can be reused for another item.
        layout.setVisibility(VISIBLE);
        if (item.getTitle() != null) {
            title.setVisibility(VISIBLE);
            title.setText(item.getTitle());
        } else {
            // GONE rather than INVISIBLE removes the empty title's space so the balloon shrinks to
            // fit.
            title.setVisibility(GONE);
        }
        if (item.getSnippet() != null) {
            snippet.setVisibility(VISIBLE);
            snippet.setText(item.getSnippet());
        } else {
            snippet.setVisibility(GONE);
        }
    }
}
