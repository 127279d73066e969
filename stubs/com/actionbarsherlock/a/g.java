// Stand-in for ActionBarSherlock's SherlockFragmentActivity (shrunk name g): the support
// library's FragmentActivity with nothing added, as the screens draw their own headers.
package com.actionbarsherlock.a;

import android.support.v4.app.FragmentActivity;

public class g extends FragmentActivity {
}
