// Stand-in for ActionBarSherlock's SherlockFragment (shrunk name f) on top of the support
// library's Fragment: the shrunk hooks are called from its lifecycle.
package com.actionbarsherlock.a;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends Fragment {

    /**
     * The host activity (getSherlockActivity).
     */
    public final g a() {
        return (g) getActivity();
    }

    /**
     * The host activity (getActivity).
     */
    public final FragmentActivity i() {
        return getActivity();
    }

    /**
     * The fragment's view (getView).
     */
    public final View o() {
        return getView();
    }

    /**
     * Starts an activity whose result comes back to a(int, int, Intent) (startActivityForResult).
     */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** onSaveInstanceState */
    public void e(Bundle outState) {
    }

    /** onDetach */
    public void e_() {
    }

    /** onDestroy */
    public void f() {
    }

    /** onResume */
    public void p() {
    }

    /** onPause */
    public void q() {
    }

    /** onStop */
    public void r() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        e_();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        f();
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    @Override
    public void onPause() {
        super.onPause();
        q();
    }

    @Override
    public void onStop() {
        super.onStop();
        r();
    }
}
