// Stand-in for the support library's FragmentManager (shrunk name ac), handing the work to the
// platform android.app.FragmentManager.
package android.s1upport.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

public class ac {

    private final FragmentManager manager;

    ac(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Begins a transaction (beginTransaction).
     */
    public am a() {
        return new am(manager.beginTransaction());
    }

    /**
     * Finds a fragment by its container id (findFragmentById).
     */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    /**
     * Finds a fragment by its tag (findFragmentByTag).
     */
    public Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /**
     * The platform manager behind this one, for dialog fragments that show themselves.
     */
    public FragmentManager platform() {
        return manager;
    }
}
