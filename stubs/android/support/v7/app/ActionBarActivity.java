/*
 * Stand-in for the support library's ActionBarActivity, which no registry here serves:
 * a plain Activity whose getSupportActionBar() hands back the platform action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class ActionBarActivity extends Activity {

    /**
     * This returns the platform ActionBar, unlike the support library, whose getSupportActionBar
     * returns its own ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
