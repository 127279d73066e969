/*
 * A Runnable that loads an animation, starts it on the given view and makes that view visible.
 * NoteListFragment posts it with a delay to reveal a button that starts out hidden.
 */
package com.valrebex.diary.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.complainlistnumber.deal.R;

class AnimateInRunnable implements Runnable {
   final NoteListFragment fragment;
   private final View target;
   AnimateInRunnable(NoteListFragment noteListFragment, View target) {
      this.fragment = noteListFragment;
      this.target = target;
   }

   @Override
   public void run() {
      // Animate new button
      Animation animZoomIn = AnimationUtils.loadAnimation(fragment.context, R.anim.applock_activity_close_exit);
      target.startAnimation(animZoomIn);
      target.setVisibility(View.VISIBLE);
   }
}
