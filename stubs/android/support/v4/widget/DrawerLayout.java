// Stand-in for the support library's DrawerLayout, which the served support-v4 r7 lacks: a
// FrameLayout whose drawer children (those with a horizontal layout_gravity, e.g. "start") start
// hidden and are shown or hidden over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers start closed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int side = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (side == Gravity.LEFT || side == Gravity.RIGHT) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the drawer.
     */
    public void openDrawer(View drawerView) {
        // The drawer appears at once; the support class slides it in and throws for a view that is
        // not a drawer.
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
    }

    /**
     * Closes the drawer.
     */
    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(View.GONE);
    }

    /**
     * Tells whether the drawer is open.
     */
    public boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == View.VISIBLE;
    }
}
