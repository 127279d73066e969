package com.valrebex.diary.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {

    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing opens once the splash was left with back before the delay ended.
        if (activity.isFinishing()) return;
        // Starts the note list before broadcasting CLOSE_SPLASH, so the splash closes only after
        // the next screen is launched.
        activity.startActivity(new Intent(activity, NoteListActivity.class));
        activity.sendBroadcast(new Intent("com.valrebex.diary.CLOSE_SPLASH"));
    }
}
