// Stand-in for the support library's FragmentTransaction (shrunk name am), handing the work to
// the platform android.app.FragmentTransaction.
package android.s1upport.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class am {

    private final FragmentTransaction transaction;

    am(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Adds a fragment to the container with the given id (add).
     */
    public am a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /**
     * Commits the transaction (commit).
     */
    public int a() {
        return transaction.commit();
    }
}
