// Stand-in for the support library's ActionBarDrawerToggle (shrunk name a_2). The screens draw
// their own headers and have no action bar, so there is no drawer indicator to sync.
package android.s1upport.v4.app;

import android.content.res.Configuration;

public class a_2 {

    /**
     * Passes on a configuration change (onConfigurationChanged); nothing to redraw here.
     */
    public void a(Configuration newConfig) {
    }
}
