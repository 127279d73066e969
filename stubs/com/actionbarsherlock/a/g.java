// Stand-in for ActionBarSherlock's SherlockFragmentActivity (shrunk name g): the fragment
// activity y with nothing added, as the screens draw their own headers.
package com.actionbarsherlock.a;

import android.s1upport.v4.app.y;

public class g extends y {
}
