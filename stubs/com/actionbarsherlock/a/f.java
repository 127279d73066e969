// Stand-in for ActionBarSherlock's SherlockFragment (shrunk name f): the support library's
// Fragment with its activity as the action-bar activity.
package com.actionbarsherlock.a;

import android.support.v4.app.Fragment;

public class f extends Fragment {

    /**
     * The host activity (getSherlockActivity).
     */
    public final g a() {
        return (g) getActivity();
    }
}
