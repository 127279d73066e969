/*
 * Base screen that swaps between a progress view and a content view while a task runs, and keeps
 * that state when the activity is recreated. Subclasses must call initLayout before the activity
 * starts, because it creates the receiver and filter that onStart registers and looks up both
 * views. While the activity is started, task-done and hide-progress broadcasts reach
 * ProgressReceiver, which calls onTaskDone or showProgress(false).
 */
package com.valrebex.diary.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.complainlistnumber.deal.R;

public abstract class BaseProgressActivity extends BaseActivity {

	private boolean inProgress = false;
	private BroadcastReceiver progressReceiver;
	private IntentFilter progressFilter;
	private View progressView;
	private View contentView;

	/**
	 * Called by the receiver on a task-done broadcast; that broadcast does not hide the progress
	 * view, so the subclass decides whether to.
	 */
	protected abstract void onTaskDone();

	private IntentFilter createFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valrebex.diary.ACTION_TASK_DONE");
		intentFilter.addAction("com.valrebex.diary.ACTION_HIDE_PROGRESS");
		return intentFilter;
	}

	private BroadcastReceiver createReceiver() {
		return new ProgressReceiver(this);
	}

	@Override
	protected void initLayout(Bundle savedInstanceState, int contentViewLayout) {
		super.initLayout(savedInstanceState, contentViewLayout);

		progressReceiver 	 = this.createReceiver();
		progressFilter 	 = this.createFilter();

		contentView = this.findContentView();
		progressView = this.findProgressView();
	}

	public void showProgress(boolean showProgress) {

		inProgress = showProgress;

		if (showProgress) {
			progressView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		} else {
			progressView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both lookups can be overridden; a subclass whose layout lacks these ids must override them,
	 * or showProgress calls setVisibility on null views.
	 */
	protected View findContentView() {
		return this.findViewById(R.id.notesListView2);
	}

	protected View findProgressView() {
		return this.findViewById(R.id.notesListLabel);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		inProgress = savedInstanceState.getBoolean("in_progress");
		showProgress(inProgress);

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("in_progress", inProgress);
		
	}


	@Override
	public void onStart() {
		super.onStart();
		Logger.info(this, "onStart!");
		this.registerReceiver(progressReceiver, progressFilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.info(this, "onStop!");
		this.unregisterReceiver(progressReceiver);
	}
	
}
