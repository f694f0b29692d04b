// Stand-in for androidx.appcompat.app.AppCompatActivity (an AAR not served here): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * The base of the plugins' activities.
 */
public class AppCompatActivity extends Activity {
}
