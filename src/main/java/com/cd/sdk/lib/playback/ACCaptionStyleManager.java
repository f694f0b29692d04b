/*
 * Supplies subtitle styling from one of two sources and applies it to a TextView. On API 19 and
 * later the values come from the system CaptioningManager user style; below that they are parsed
 * from string entries in the default SharedPreferences. A single instance is built by getInstance,
 * which calls setupEnvironment once so the preferences and captioning manager exist before any
 * getter runs. updateSubtitleStyle pulls size, scale, background, typeface, color and edge
 * settings through the getters, while setDefaultVisuals applies a fixed plain style instead.
 */
package com.cd.sdk.lib.playback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.accessibility.CaptioningManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

@SuppressLint("NewApi")
public class ACCaptionStyleManager {

    private static final String LOG_TAG = CDLog.makeLogTag(ACCaptionStyleManager.class);
    private Context appContext;
    /**
     * Static, so cached typefaces are shared by every caller for the life of the process; keys are
     * font family names.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private SharedPreferences preferences;
    private CaptioningManager captioningManager;

    private static ACCaptionStyleManager instance;

    private ACCaptionStyleManager() {
    }

    /**
     * Creates the instance on the first call only; later calls ignore the given context and return
     * the existing instance.
     */
    public static ACCaptionStyleManager getInstance(Context appContext) {
        if(instance == null){
            instance = new ACCaptionStyleManager();
            instance.setupEnvironment(appContext);
        }
        return instance;
    }

    public void setupEnvironment(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived instance holds
        // no reference to a passed Activity or Service.
        this.appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);

        initCaptioningManager();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initCaptioningManager() {
        // API 19 and later only; below that captioningManager stays null and every getter reads
        // preferences instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            captioningManager = (CaptioningManager) appContext.getSystemService (Context.CAPTIONING_SERVICE);
        }
    }

    public float getTextScale() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return captioningManager.getFontScale();
        } else {
            // Float.parseFloat accepts the trailing f in the default, so an unset preference
            // yields a scale of 1.0.
            return Float.parseFloat(preferences.getString("textScale", "1.0f"));
        }
    }

    public Typeface getFontFamily() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return captioningManager.getUserStyle().getTypeface();
        } else {
            //Store saved TypeFace into HashMap for reuse
            String fontFamily = preferences.getString("fontFamily", "default");
            return getTypefaceFromFontCache(fontFamily);
        }
    }

    //Given a Font Family string we lookup the typeface in the typeface cache.
    //If the font has already been used it will be returned
    public Typeface getTypefaceFromFontCache(String fontFamily) {

        if (!typefaceCache.containsKey(fontFamily)) {
            // Typeface.create runs once per family name; later lookups return the stored object.
            typefaceCache.put(fontFamily, Typeface.create(fontFamily, Typeface.NORMAL));
        }
        return typefaceCache.get(fontFamily);
    }

    public int getTextColor() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return captioningManager.getUserStyle().foregroundColor;
        } else {
            return Color.parseColor(preferences.getString("textColor", "#FFFFFF"));
        }
    }

    public int getEdgeType() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return captioningManager.getUserStyle().edgeType;
        } else {
            return Integer.parseInt(preferences.getString("edgeType", "0"));
        }
    }

    public int getBackgroundColor() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return captioningManager.getUserStyle().backgroundColor;
        } else {
            // Example: backgroundColor #FF0000 with opacity 0.5 gives alpha round(127.5) = 128, so
            // the result is argb(128, 255, 0, 0); the stored color's own alpha is discarded.
            int color = Color.parseColor(preferences.getString("backgroundColor", "#00000000"));

            // background opacity is not on KitKat
            int alpha = (Math.round(getBackgroundOpacity() * 255.0f));
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // An all-zero color (the default) or zero opacity returns transparent regardless of
            // the other value.
            if (color == 0 || alpha == 0) return Color.TRANSPARENT;

            return Color.argb(alpha, r, g, b);
        }
    }

    //only for pre-KK caption styles
    private float getBackgroundOpacity() {
        // Default 1 means fully opaque when no opacity is stored.
        return Float.parseFloat(preferences.getString("backgroundOpacity", "1"));
    }

    public int getEdgeColor() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return captioningManager.getUserStyle().edgeColor;
        } else {
            String strColour = preferences.getString("edgeColor", "#00000000");
            return Color.parseColor(strColour);
        }

    }

    /**
     * Fixed base size in sp; updateSubtitleStyle multiplies it by the user scale.
     */
    public float getTextSize() {
        return Float.parseFloat("16");
    }


    //used to set the default caption/subtitle style
    public void setDefaultVisuals(TextView textBox, String text) {
        // Resets every property updateSubtitleStyle sets, so a view styled earlier returns to
        // plain white 16sp text with no shadow.
        textBox.setTextSize(Float.parseFloat("16"));
        textBox.setTypeface(Typeface.DEFAULT);
        textBox.setTextColor(Color.parseColor("#FFFFFF"));
        textBox.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

        text = text.trim();
        // The text is parsed as HTML, so tags become spans; a transparent background span then
        // covers the whole string.
        Spannable spannableText = new SpannableString (Html.fromHtml(text));
        spannableText.setSpan (new BackgroundColorSpan(Color.TRANSPARENT), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBox.setText(spannableText);
    }


    public boolean shouldUseAdvancedClosedCaptionSettings() {
        // Check to see if user has enabled the advanced closed captioning settings
        if (isPreKitKatAdvancedCCEnabled() || isKitKatAdvancedCCEnabled()) {
            SdkLog.getLogger().log(Level.FINE, "Advanced closed caption settings are enabled.");
            return true;
        }

        return false;
    }

    public void updateSubtitleStyle(TextView tv, SpannableStringBuilder s) {
        // Set text size
        tv.setTextSize(this.getTextSize() * this.getTextScale());

        // The background span is set before setText, so the view receives the builder with the
        // span already covering all of it.
        s.setSpan (new BackgroundColorSpan(this.getBackgroundColor()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(s);

        // Set font family
        if (tv.getTypeface() == null || !tv.getTypeface().equals(this.getFontFamily())) {
            tv.setTypeface(this.getFontFamily());
        }

        // Set foreground color
        tv.setTextColor(this.getTextColor());

        // Set edge color / type
        if (this.getEdgeColor() == Color.TRANSPARENT) {
            tv.setShadowLayer(0,0,0, Color.TRANSPARENT);
        } else if (this.getEdgeType() == Integer.parseInt("0")) {
            tv.setShadowLayer(0, 0, 0, this.getEdgeColor());
        } else if (this.getEdgeType() == Integer.parseInt("1")) {
            tv.setShadowLayer(2.5f * this.getTextScale(), 0, 0, this.getEdgeColor());
        } else if (this.getEdgeType() == Integer.parseInt("2")) {
            tv.setShadowLayer(2.5f * this.getTextScale(), 2f * this.getTextScale(), 2f * this.getTextScale(), this.getEdgeColor());
        }
    }

    public boolean isPreKitKatAdvancedCCEnabled() {
        // Pre-KitKat switch stored as a boolean preference; false when never set.
        return preferences.getBoolean("advancedCC", false);
    }

    public boolean isKitKatAdvancedCCEnabled() {
        // NoClassDefFoundError covers devices where CaptioningManager is absent. On pre-KitKat
        // captioningManager is null, so this returns false.
        try {
            return captioningManager != null && captioningManager.isEnabled();
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    public void initialize ()
    {
    }
}
