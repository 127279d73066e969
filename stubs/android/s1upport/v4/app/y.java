// Stand-in for the support library's FragmentActivity (shrunk name y): an Activity whose f()
// is its fragment manager, backed by the platform FragmentManager.
package android.s1upport.v4.app;

import android.app.Activity;

public class y extends Activity {

    /**
     * Returns the fragment manager (getSupportFragmentManager).
     */
    public ac f() {
        return new ac(getFragmentManager());
    }
}
