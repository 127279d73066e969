/*
 * Base activity for the app's screens. Subclasses call initLayout in place of super.onCreate; it
 * sets the content view and a themed background and registers for the exit broadcast. One dialog
 * reference, one progress dialog and one async task are kept and torn down in onStop and
 * onDestroy, so none outlives the activity. onPause resets the code-lock interaction timer, and
 * onResume calls CodelockActivity.lockIfInactive while lockOnResume is set, which initLayout turns
 * on.
 */
package com.valrebex.diary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CodelockActivity;

public abstract class BaseActivity extends Activity {
   
   /**
    * Base context set in initLayout. It is null until then, and onStart dereferences it, so
    * initLayout must run in onCreate.
    */
   public Context context;
   /**
    * Holds only the most recently shown dialog. Showing another overwrites it, so dismissDialog
    * closes only the latest one.
    */
   protected AlertDialog dialog;
   private ProgressDialog progressDialog;
   private BroadcastReceiver exitReceiver;
   
   private boolean lockOnResume = false;
   
   /**
    * Subclasses store their running task here. It is cancelled with interruption on pause, stop
    * and destroy, then set to null so repeated cancels do nothing.
    */
   protected AsyncTask task;
   
   private void cancelTask() {
      if (task!=null) {
         task.cancel(true);
         task = null;
      }
   }
    
   private void showNoNetworkMessage(boolean finishAfter) {
      showMessageDialogWithExit(getString(R.dimen.applock_change_password_icon_margin), finishAfter);
   }
   private void dismissProgress() {
      if (progressDialog!=null) {
         try {
            progressDialog.dismiss();
            progressDialog = null;
         } catch (Exception e) { /* ignore */ }
      }
    
   }
    
   /**
    * Concatenation turns the resource text into a plain string, so any styling it carried is
    * dropped before the HTML is parsed.
    */
   public Spanned getColoredText(int textId) {
      return Html.fromHtml("<font color='black'>"+getText(textId)+"</font>");
   }
    
   /**
    * The positive button runs the caller's listener and the negative button finishes the activity.
    * Back can still cancel the dialog.
    */
   protected void showActionDialog(DialogInterface.OnClickListener listener) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(true);
      builder.setMessage(R.dimen.com_facebook_likeview_edge_padding);
      builder.setPositiveButton(R.dimen.notify_clean_result_text_margin_left, listener);
      builder.setNegativeButton(R.dimen.applock_vault_stork_width, new FinishClickListener(this));
      dialog = builder.show();
   }
    
   /** Sets custom layout and registers with "Exit" broadcaster */
   protected void initLayout(Bundle savedInstanceState, int layout) {
      // Calls Activity.onCreate itself, so a subclass calls this once from its own onCreate
      // instead of calling super.onCreate.
      super.onCreate(savedInstanceState);
      setContentView(layout);
        
      String bgColor = AppPrefs.getThemeColor(this);
      View root = findViewById(R.id.interstitial_text);
      // Fallback kept when the saved theme color cannot be parsed. Color.parseColor throws on
      // malformed input, and the empty catch leaves this value in place.
      int backgroundColor = Color.parseColor("#d1009a");
      try {
          backgroundColor = Color.parseColor(bgColor);
      } catch (Exception e) {}
      root.getRootView().setBackgroundColor(backgroundColor);
      
      context = getBaseContext();
      exitReceiver = new ExitReceiver(this);
      // Paired with unregisterReceiver in onDestroy, which expects initLayout to have registered
      // the receiver.
      registerReceiver(exitReceiver, new IntentFilter("com.valrebex.diary.EXIT"));
      setLockOnResume(true); // all child activities are lockable
   }
    
   public void hideKeyboard(View editText) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
   }
   
   /**
    * Here the negative button only dismisses the dialog, unlike showActionDialog, where it
    * finishes the activity.
    */
   public void showMessageDialog(String text, DialogInterface.OnClickListener listener) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(true);
      builder.setMessage(text);
      builder.setPositiveButton(R.dimen.notify_clean_result_text_margin_left, listener);
      builder.setNegativeButton(R.dimen.applock_vault_stork_width, new DismissClickListener(this));
      dialog = builder.show();
   }
 
   public void showMessageDialogWithExit(String text, boolean finishAfter) {
      // Skips the dialog when the activity is already finishing, so nothing is attached to an
      // activity on its way out.
      if (!isFinishing()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(text);
         // The dialog cannot be cancelled, so its button is the only way out, and that button
         // decides whether to finish.
         builder.setCancelable(false);
         builder.setPositiveButton(R.dimen.battery_ad_description_padding_horizontal, new ConditionalFinishListener(this, finishAfter));
         dialog = builder.show();
      }
   }
 
   /** If true, the code lock is checked on resume */
   protected void setLockOnResume(boolean lockOnResume) {
      this.lockOnResume = lockOnResume;
   }
   
   /** Applies custom fonts to the title and text views */
   protected void applyTypefaces() {
      TextView txtTitleFont = (TextView) findViewById(R.id.safe_title_layout);
      txtTitleFont.setTypeface(FontUtils.getYesteryearFont(this));
        
      TextView txtTextFont = (TextView) findViewById(R.id.safe_packName_layout);
      txtTextFont.setTypeface(FontUtils.getLightFont(this));
   }
    
   /** Dismisses the open dialog, if any */
   public void dismissDialog() {
      if (dialog!=null) {
         try {
            dialog.dismiss();
            dialog = null;
         } catch (Exception e) { /* ignore */ }
      }
   }
    
   /**
    * Use in child class to check current network connection.
    * @return true if connected or connecting
    */
   public boolean isNetworkAvailable() {
      return SystemUtils.isNetworkConnected(this);
   }

   public void showNoNetworkMessage() {
      showNoNetworkMessage(false);
   }
   
   /**
    * Each cleanup helper sets its field to null, so repeating work that onStop already did has no
    * effect.
    */
   @Override
   protected void onDestroy() { // Base onDestroy()
      super.onDestroy();
      // dismiss progress dialog
      dismissProgress();
        
      // dismiss opened dialogs
      dismissDialog();
        
      // cancel running task
      cancelTask();
       
      // unregister from exit broadcaster
      unregisterReceiver(exitReceiver);
   }
   
   @Override
   public void onPause() { // Base onPause()
      super.onPause();
      cancelTask();
      CodelockActivity.resetInteractionTimer(this);
   }
   
   @Override
   protected void onResume() {
      super.onResume();
      if (lockOnResume) {
         CodelockActivity.lockIfInactive(this);
      }
   }
   
   @Override
   public void onStart() { // Base onStart()
      super.onStart();
      this.context.getString(R.dimen.lock_screen_weather_card_vertical_divider_height);
      SystemUtils.getVersionName(this.context);
   }

   @Override
   public void onStop() { // Base onStop()
      super.onStop();
      // cancel running task
      cancelTask();
    
      // dismiss opened dialogs
      dismissDialog();
   }
}
