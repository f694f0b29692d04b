// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.ui.SubtitleView, which no reachable
// registry serves: a view that keeps the cues it is given (drawing nothing) and the style calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;

import java.util.List;

/** Shows captions. */
public class SubtitleView extends View implements TextRenderer.Output {

    private List<Cue> cues;

    public SubtitleView(Context context) {
        super(context);
    }

    @Override
    public void onCues(List<Cue> cues) {
        // Cues are only stored, never laid out or drawn, and the two style setters below do
        // nothing. ExoPlayer's view paints the cues and applies the styles.
        this.cues = cues;
        invalidate();
    }

    /** Takes the caption style of the system's accessibility settings. */
    public void setUserDefaultStyle() {
    }

    /** Takes the caption text size of the system's accessibility settings. */
    public void setUserDefaultTextSize() {
    }
}
