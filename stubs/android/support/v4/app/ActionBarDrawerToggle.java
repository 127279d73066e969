// Stand-in for the support library's ActionBarDrawerToggle, which the served support-v4 r7 lacks.
// The screens draw their own headers and have no action bar, so there is no drawer indicator to
// sync.
package android.support.v4.app;

import android.content.res.Configuration;

/**
 * Unlike the support class, onConfigurationChanged here has an empty body and does not resync the
 * drawer indicator.
 */
public class ActionBarDrawerToggle {

    /**
     * Passes on a configuration change; nothing to redraw here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
