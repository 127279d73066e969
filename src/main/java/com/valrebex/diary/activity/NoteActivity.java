/*
 * Runs a single diary-note editor screen that either creates a new note or edits the stored one
 * whose id arrives in the launching intent, keeping that row in the noteData map. The three
 * EditTexts hold the title, a display-formatted date and the body, while the date field's tag
 * carries the same date as a padded yyyy-MM-dd string that validation, change detection and saving
 * read. For a new note, onPause writes the fields to AppPrefs as a draft and onCreate restores it.
 * Saving or deleting goes through NoteDatabase, may broadcast a sync request, then clears the
 * fields before finish so no stale draft survives. An emoji strip is cut from a drawable sheet,
 * with extra rows when AppPrefs.getGpa is non-null.
 */
package com.valrebex.diary.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.analytics.CounterTask;
import com.valrebex.diary.util.AdMobHelper;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.FontUtils;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;
import com.valrebex.diary.util.SystemUtils;
import com.fourmob.datetimepicker.date.b;
import com.fourmob.datetimepicker.date.e;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The activity registers itself as the callback of type e, so the date chosen in the picker comes
 * back through a(...) at the end of the class.
 */
@SuppressLint("SimpleDateFormat")
public class NoteActivity extends FragmentActivity
                            implements e {

	/**
	 * Base context captured in onCreate. Most AppPrefs, Logger and message calls use it, so
	 * methods that read it must run after onCreate has set it.
	 */
	Context							appContext;
	/**
	 * Starts as titleField in onCreate, before setupEmojiPicker builds the emoji buttons.
	 */
	EditText					focusedField;
	/**
	 * Null means a new note. Otherwise it is the row loaded by id, read through the keys "id",
	 * "rid", "title", "date" and "body"; "rid" decides between a soft delete and a local delete.
	 */
	Map							noteData;
	/**
	 * One listener instance is shared by every emoji button. Each button's tag carries its own
	 * token, so the listener can tell them apart.
	 */
	private View.OnClickListener emojiClickListener = new NoteInsertTagClickListener( this );
	/**
	 * Created lazily by showDatePicker and reused on later calls.
	 */
	private b						datePicker;
	private DatePickerDialog		datePickerDialog;
	
	private ImageView				deleteIcon;	
	/**
	 * Text shows the long localized date. The tag holds the yyyy-MM-dd string that is compared and
	 * stored.
	 */
	private EditText				dateField;
	EditText						titleField;
	EditText						bodyField;
	private Button					saveButton;
	private BroadcastReceiver 		receiver;
	/**
	 * Only the delete-confirmation dialog is kept here. The exit dialog is not stored.
	 */
	protected AlertDialog 			dialog;
	
	/**
	 * month is one-based. For example, month 3 and day 5 give the tag "year-03-05". The unpadded
	 * "year-3-5" goes to formatDate, whose yyyy-MM-dd parser accepts single-digit fields. Clearing
	 * the error first removes any old validation popup.
	 */
	private void setDateFields(int year, int month, int day) {
		String dateTag = "";
		dateTag += year + "-";
		if( month < 10 )
			dateTag += "0";
		dateTag += month + "-";
		if( day < 10 )
			dateTag += "0";
		dateTag += day;
		
		dateField.setError(null);
		dateField.setText( formatDate( year + "-" + month + "-" + day ) );
		dateField.setTag( dateTag );
	}
	
	/**
	 * Nulls all three draft keys. Called before a new draft is written, and whenever the fields
	 * are reset, so a stale draft never comes back.
	 */
	private static void clearUnsavedData( Context context ){
		Logger.info( context, "clearUnsavedData()" );
		AppPrefs.setUnsavedTitle( context, null );
		AppPrefs.setUnsavedDate( context, null );
		AppPrefs.setUnsavedNote( context, null );
	}
	
	/**
	 * If parsing fails, date keeps the current time, so the field shows today instead of throwing.
	 * The result is the weekday name plus the locale's long date format.
	 */
	private String formatDate( String dateString ){
		SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try{
			date = fmt.parse( dateString );
		}catch( ParseException e ){e.printStackTrace();	}
		
		String dateFormat = new SimpleDateFormat("EEEE").format(date) 
                + ", " 
                + DateFormat.getLongDateFormat(NoteActivity.this).format(date);
		
		// Upper-cases only the first character, so a weekday name that the locale writes in lower
		// case starts with a capital. The rest of the string is unchanged.
		dateFormat = dateFormat.substring(0, 1).toUpperCase( Locale.getDefault() ) + dateFormat.substring(1);
		
		return dateFormat;
	}

	/*	INPUT VALIDATION STARTS HERE */
	
	final boolean validateInputs(){
		// Clearing all three error markers first means a popup from an earlier failed save does
		// not linger once its cause is fixed.
		boolean valid = true;
		titleField.setError(null);
		dateField.setError(null);
		bodyField.setError(null);
		boolean duplicate = false;
		//validate message body
		if( bodyField.getText().toString().trim().length() < 1 ){
			MessageHelper.showMessage( appContext, R.dimen.applock_tutorial_hand_margin_top );
			bodyField.setError( getHtmlText(R.dimen.applock_tutorial_hand_margin_top) );
			bodyField.requestFocus();
			return false;
		}
		// Looks up an existing row with the same trimmed title, tag date and trimmed body. The
		// database is closed right after the single query.
		NoteDatabase database = new NoteDatabase( this );
		String title = titleField.getText().toString().trim();
		String msg = bodyField.getText().toString().trim();
		String sqlDate = (String)dateField.getTag();
		Logger.info( appContext, "Date : " + sqlDate );
		String noteId = database.findNoteId( title, sqlDate, msg );
		database.close();
		if( noteId != null ) duplicate = true;
		// A match counts as a duplicate only when it is a different row. Re-saving an edited note
		// unchanged finds its own id, which equals noteData's "id", so it still validates.
		if( noteId != null && noteData != null 
				&& noteId.equals( noteData.get( "id" ) ) ) 
			duplicate = false;
		if( duplicate ){
			bodyField.setError( getHtmlText(R.dimen.applock_lockpattern_app_screen_layout_margin_left) );
			MessageHelper.showMessage( appContext, R.dimen.applock_lockpattern_app_screen_layout_margin_left );
			valid = false;
		}
		return valid;
	}
	
	/*	INPUT VALIDATION ENDS HERE */
	
	final void handleBack(){
		// If anything differs from the stored note, or from an empty new note dated today, the
		// user must confirm through the exit dialog. Otherwise the fields and draft are cleared
		// before finishing.
		if( hasUnsavedChanges() ) {
			showExitDialog();
		} else {
			resetFields();
			AdMobHelper.loadAdIfDue( appContext );
			finish();
		}
	}
	
	protected Spanned getHtmlText( int resId ){
		// Wraps the resource text in a black font tag so the error popup text shows in black
		// whatever the theme.
		return Html.fromHtml( "<font color='black'>" + this.getText( resId ) + "</font>" );
	}
	

	
	/**
	 * Requires noteData to be non-null. onCreate only wires the delete icon when a note was
	 * loaded.
	 */
	final void deleteNote(){
		NoteDatabase database = new NoteDatabase( this );
		// A note with a "rid" value is only marked deleted, and a sync broadcast is sent when a
		// token exists. A note without one is removed from the database directly.
		if( noteData.get("rid") != null ){
			//existing remote note
			database.markDeleted( (String)noteData.get( "id") );
			if( AppPrefs.getToken( this ) != null){
				sendBroadcast( new Intent( "com.valrebex.diary.SYNC_NOTES" ) );
			}
		}else{
			// existing local note
			database.deleteNote( (String)noteData.get("id") );
		}
		// Clearing the fields before finish means the onPause that follows finds nothing to store
		// as a draft.
		resetFields();
		database.close();
		// RESULT_FIRST_USER is returned after both delete and save, so the caller can tell that
		// the note list changed.
		setResult( RESULT_FIRST_USER );
		AdMobHelper.loadAdIfDue( appContext );
		finish();
	}
	
	/**
	 * Same yyyy-MM-dd shape as the date tag, so a plain string comparison tells whether the chosen
	 * date is today.
	 */
	private String todayString(){
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat shortSdf = new SimpleDateFormat("yyyy-MM-dd");
		return shortSdf.format(cal.getTime());
	}
	
	/**
	 * For a new note, a non-blank title or body counts as a change, and so does any tag date other
	 * than today. For an existing note, the raw text is compared with the stored values without
	 * trimming.
	 */
	final boolean hasUnsavedChanges(){
		//check whether any changes was made
		if(noteData == null){
			//some data was entered
			if(titleField.getText().toString().trim().length() > 0){
				return true;
			}
			//non-today's date chosen
			Logger.info( this, "Dates: " + dateField.getTag().toString() 
							+ " == " + todayString() );
			if( !dateField.getTag().toString().equals( todayString() ) ) { 
				return true;
			}
			//some note body text exists
			if(bodyField.getText().toString().trim().length() > 0){
				return true;
			}
		}else{
			//if note title was changed
			if( !titleField.getText().toString().equals(noteData.get("title") ) ){
				return true;
			}
			//if date was changed
			if( !dateField.getTag().toString().equals( noteData.get( "date" ) ) ){
				return true;
			}
			//if body was changed
			if( !bodyField.getText().toString().equals( noteData.get( "body" ) ) ){
				return true;
			}
		}
		return false;
	}


	
	/**
	 * Clears the old draft first, so a field the user emptied is not restored from an earlier
	 * pause. Only a non-blank title or body, and a date other than today, are written.
	 */
	private void persistUnsavedData(){
		Logger.info( appContext, "persistUnsavedData()");
		clearUnsavedData( appContext );
		if( titleField.getText().toString().trim().length() > 0 ){
			AppPrefs.setUnsavedTitle(appContext, titleField.getText().toString().trim());
		}
		String sqlDate = (String)dateField.getTag();
		if( !todayString().equals( sqlDate  ) ){
			AppPrefs.setUnsavedDate( appContext, sqlDate );
		}
		if( bodyField.getText().toString().trim().length() > 0 ){
			AppPrefs.setUnsavedNote(appContext, bodyField.getText().toString().trim());
		}
		
	}
	/**
	 * setDateToToday rewrites both the date text and the tag. The draft keys are then nulled as
	 * well.
	 */
	final void resetFields(){	
		titleField.setText( "" );
		setDateToToday();
		bodyField.setText( "" );
		clearUnsavedData( appContext );
	}

	/**
	 * Inserts a new row, or updates the loaded row by id. Every save or delete clears the fields
	 * and finishes, returning RESULT_FIRST_USER.
	 */
	final void saveNote(){
		String title = titleField.getText().toString().trim();
		String msg = bodyField.getText().toString().trim();
		String sqlDate = (String)dateField.getTag();
		ContentValues values = new ContentValues();
		values.put( "date", sqlDate );
		values.put( "title", title );
		values.put( "body", msg );
		NoteDatabase dbAdapter = new NoteDatabase( this );
		String noteId;
		// A new row takes the id returned by insertNote. The search-clear broadcast is sent only
		// for inserts.
		if( noteData == null ){
			noteId = dbAdapter.insertNote(values);
			values.put( "id", noteId );
			sendBroadcast( new Intent( "com.valrebex.diary.ACTION_CLEAR_SEARCH" ) );
		}else{
			noteId = (String)noteData.get( "id");
			values.put( "id", noteId );
			// An update sets the synced column to NULL and carries over "rid" when the note has
			// one.
			values.putNull( "synced" );
			if( noteData.get( "rid" ) != null ) {
				values.put( "rid", (String)noteData.get( "rid" ) );
			}
			dbAdapter.updateNote( values );
		}
		dbAdapter.close();
		//increase note count
		int count = AppPrefs.getNoteUpdatedCounter( this );
		count++;
		AppPrefs.setNoteUpdatedCounter( appContext, count );
		if(noteData == null){
			CounterTask.countIfOnline( this, "note_added" );
		}else{
			CounterTask.countIfOnline( this, "note_updated" );
		}
		if( AppPrefs.getToken( appContext ) != null){
			sendBroadcast( new Intent( "com.valrebex.diary.SYNC_NOTES" ) );
		}
		resetFields();
		boolean hasInternet = SystemUtils.isNetworkConnected( appContext );
		// The rating screen opens only with a network connection, when rating has not yet been
		// introduced, and when the counter has passed 3. For example, the fourth save raises it
		// from 3 to 4 and qualifies. Otherwise an ad load is attempted.
		if (hasInternet == true
				&& AppPrefs.isRatingIntroduced(appContext) == false
				&& count > 3) {
			startActivity(new Intent(getBaseContext(), RateAndReviewActivity.class));
		} else {
			AdMobHelper.loadAdIfDue( appContext );
		}
		
		setResult( RESULT_FIRST_USER );
		finish();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applock_custom_theme_loading);
		// If the saved theme colour does not parse, the catch leaves the #d1009a fallback in
		// place.
		String themeColor = AppPrefs.getThemeColor(this);
		View root = findViewById( R.id.lock_screen_select_preference_layout);
		int defaultColor = Color.parseColor( "#d1009a" );
		try{
			defaultColor = Color.parseColor(themeColor);
		}catch( Exception e){};
		root.getRootView().setBackgroundColor( defaultColor );
		appContext = getBaseContext();
		
		
		// noteData must be loaded before the views are wired, because the delete icon, draft
		// restore and soft-input mode below all branch on it.
		String noteId = getIntent().getStringExtra("id");
		if( noteId != null){
			NoteDatabase dbAdapter = new NoteDatabase(this);
			noteData = dbAdapter.getNote( noteId );
			dbAdapter.close();
		}
			
		titleField = (EditText)findViewById(R.id.note_title_input);
		int selectedTextSize = AppPrefs.getTextSize( this );
		// The text colour and size from AppPrefs are applied to all three fields alike.
		int textColor = Color.parseColor( AppPrefs.getTextColor(appContext ) );
		titleField.setTextColor( textColor );
		titleField.setTextSize( TypedValue.COMPLEX_UNIT_SP, selectedTextSize );
		dateField = (EditText)findViewById(R.id.note_date_input);
		dateField.setTextColor( textColor );
		dateField.setTextSize( TypedValue.COMPLEX_UNIT_SP, selectedTextSize );
		bodyField = (EditText)findViewById(R.id.note_body_input);
		bodyField.setTextColor( textColor );
		bodyField.setTextSize( TypedValue.COMPLEX_UNIT_SP, selectedTextSize );
		deleteIcon = (ImageView)findViewById(R.id.note_icon);
		saveButton = (Button)findViewById( R.id.note_save_label );
		ImageView shareButton = (ImageView)findViewById( R.id.note_share_icon );
		shareButton.setVisibility( View.VISIBLE );
		shareButton.setOnClickListener( new NoteShareClickListener( this ) );

		TextView newNoteNotice = (TextView)findViewById( R.id.new_note_label );
		newNoteNotice.setText( R.dimen.lock_screen_weather_card_curr_weather_info_district_text_size );
		
		findViewById( R.id.note_back_icon ).setOnClickListener( new NoteBackClickListener(this) );
		// The delete icon appears and responds only when an existing note was loaded.
		if( noteData != null ){
			deleteIcon.setVisibility( View.VISIBLE );
			deleteIcon.setOnClickListener( new NoteDeleteClickListener(NoteActivity.this) );
		}
		titleField.addTextChangedListener( new TitleTextWatcher( this ) );
		final View emojiPanel = findViewById( R.id.emoji_scroll );
		ImageButton togglerButton = (ImageButton)findViewById( R.id.note_style_tab );
		// Hides the toggle button only when getGpa is null and the SDK is below JELLY_BEAN. With
		// getGpa set, it stays on any SDK.
		if( AppPrefs.getGpa( appContext ) == null ){
			if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
			    //API level 15 OS
			    togglerButton.setVisibility( View.GONE );
			}
		}
		// One click listener instance is shared by the title and body fields. Each of them also
		// gets its own focus listener, all tied to emojiPanel.
		final HideViewClickListener listener = new HideViewClickListener( this, emojiPanel );
		titleField.setOnFocusChangeListener( new TitleFocusListener( this, emojiPanel ) );
		bodyField.setOnFocusChangeListener( new BodyFocusListener( this, emojiPanel ) );
		bodyField.setOnClickListener( listener );
		titleField.setOnClickListener( listener );
		findViewById( R.id.note_cursor_left ).setOnClickListener( new NoteCursorLeftClickListener( this ) );
		titleField.setOnEditorActionListener( new NoteTitleNextListener( this ) );
		findViewById( R.id.note_calendar_button ).setOnClickListener( new NoteCalendarClickListener( this ) );
		dateField.setOnClickListener( new NoteDateFieldClickListener( this ) );
		InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(getResources()
        		.getInteger(com.google.android.gms.R.integer.google_play_services_version));
        bodyField.setFilters(filterArray);
        Typeface font = FontUtils.getSavedFont( this );
        dateField.setTypeface( font );
        titleField.setTypeface( font );
        bodyField.setTypeface( font );
        bodyField.setOnEditorActionListener( new NoteEditorDoneListener(this) );
        bodyField.addTextChangedListener( new BodyTextWatcher( this ) );
        saveButton.setOnClickListener( new NoteSaveOrCloseClickListener( this ) );

        // A draft from AppPrefs is restored only for a new note. A saved draft date sets both text
        // and tag, and without one the date falls back to today.
        if(noteData == null){
            if( AppPrefs.getUnsavedTitle(appContext) != null ){
    			titleField.setText( AppPrefs.getUnsavedTitle(appContext) );
    		}
    		if( AppPrefs.getUnsavedNote( appContext ) != null ){
    			bodyField.setText( AppPrefs.getUnsavedNote( appContext ) );
    		}
    		if( AppPrefs.getUnsavedDate( appContext ) != null ){
    			String savedDate = AppPrefs.getUnsavedDate( appContext );
    			dateField.setText( formatDate(savedDate) );
    			dateField.setTag( savedDate );
    			
    		}else{
    			setDateToToday();
    		}
            
        }else{
            //EXISTING NOTE
            titleField.setText( (CharSequence)noteData.get("title") );
            // The stored date string is shown formatted and copied unchanged into the tag, so
            // hasUnsavedChanges sees no change until the user picks another date.
            dateField.setText( formatDate( (String)noteData.get("date") ) );
            bodyField.setText( (CharSequence)noteData.get("body") );
            dateField.setTag(noteData.get("date"));
            // Keeps the soft keyboard hidden when opening an existing note.
            getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        }
        togglerButton.setOnClickListener( new NoteToggleVisibilityListener( this, emojiPanel ) );
		// focusedField is set before setupEmojiPicker, so it points at the title field from the
		// start.
		focusedField = titleField;
		setupEmojiPicker();
		findViewById( 2131427418 ).requestFocus();
		
		// When getGpa is null and the device is online, the billing view is shown, and
		// NoteHideViewRunnable is posted to run after 10000 ms.
		boolean noGooglePlay = AppPrefs.getGpa(appContext) == null;
		if(noGooglePlay && SystemUtils.isNetworkConnected( appContext )){
			View billingView = findViewById( R.id.billing_premium_view );
			billingView.setVisibility( View.VISIBLE );
			billingView.setOnClickListener( new NoteOpenBillingClickListener( this ) );
			Handler delayHandler = new Handler();
			delayHandler.postDelayed( new NoteHideViewRunnable( this, billingView ), 10000 );
		}
		
        // One receiver is registered with two separate filters. A single unregisterReceiver call
        // in onDestroy removes both registrations.
        receiver=new NoteBroadcastReceiver( this );
        IntentFilter filter=new IntentFilter( "com.valrebex.diary.ACTION_PREMIUM_UPGRADE" );
        registerReceiver( receiver, filter );
        
        IntentFilter expIntentFilter=new IntentFilter( "com.valrebex.diary.EXIT" );
        registerReceiver( receiver, expIntentFilter );
        
        // After recreation, an existing fragment found under the "datepicker" tag is handed this
        // activity again through a(...), so a date picked after rotation still reaches this
        // instance.
        if( savedInstanceState != null ){
        	b datePicker = (b) getSupportFragmentManager()
            		.findFragmentByTag("datepicker");
        	if(datePicker != null) datePicker.a( (e) this );  
        }
        AdMobHelper.loadAd( this, true, false );
        Logger.debug( appContext, "Note: " + noteData );
	}
	
	protected void onDestroy(){
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. That exception is swallowed so destruction continues.
		if(receiver!=null){
			try{
				unregisterReceiver(receiver);				
			}catch(IllegalArgumentException e){}
		}
	}
	
	public void onPause(){
		// Only new notes are saved as drafts. An edited existing note keeps nothing across a pause
		// unless it is saved.
		if( noteData == null ) persistUnsavedData();
		super.onPause();
		CodelockActivity.resetInteractionTimer( this );
	}

	protected void onResume(){
		super.onResume();
		CodelockActivity.lockIfInactive( this );
	}
	
	public void onStart(){
		super.onStart();
	    String thisAppName = this.getClass().getSimpleName();
	    String mode = appContext.getString( R.dimen.lock_screen_weather_card_vertical_divider_height );
	    String version = SystemUtils.getVersionName( appContext );
	}
	
	public void onStop(){
		super.onStop();
		// The reference is dropped after dismissal, so a later onStop does not touch the same
		// dialog again.
		if (datePickerDialog != null && datePickerDialog.isShowing()) {
			datePickerDialog.dismiss();
			datePickerDialog = null;
		}
	}
	
	@Override
	public void onBackPressed() {
	    // Back first closes a visible emoji panel. Only a second press reaches the unsaved-changes
	    // check.
	    if (findViewById(R.id.emoji_scroll).getVisibility() == View.VISIBLE) {
	        findViewById(R.id.emoji_scroll).setVisibility(View.GONE);
	    } else {
	    	handleBack();
	    }
	}
	
	final void showDatePicker(){
		// The year, month and day are taken from the tag only on the first call, because the
		// created object is kept. When the tag is null, today's values from Calendar are used.
		if (datePicker == null) {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DAY_OF_MONTH);
			String sqlDate = (String)dateField.getTag();
			if( sqlDate != null ){
				String splitDate[] = sqlDate.split("-");
				// The tag's month is one-based, so a middle field of 03 gives month 3, and
				// month-1, which is 2, is what is passed.
				year = Integer.parseInt(splitDate[0],10);
				month = Integer.parseInt(splitDate[1],10);
				day = Integer.parseInt(splitDate[2],10);
				
			}
			datePicker = b.a(this, year, month-1, day, false);
			datePicker.c( false );
			datePicker.d( false );
		}
		// Shown under the "datepicker" tag, the same tag onCreate looks up to reattach the
		// callback after recreation.
		datePicker.a( getSupportFragmentManager(), "datepicker");
	}

	final void showDeleteDialog(){
		AlertDialog.Builder alert = new AlertDialog.Builder( this );
		alert.setMessage( R.dimen.applock_general_text_dialog_title_size );
		alert.setCancelable( true );
		// Confirming runs NoteDeleteConfirmListener. The negative button has no listener, so it
		// only closes the dialog.
		alert.setPositiveButton(R.dimen.notify_clean_result_text_margin_left,
				new NoteDeleteConfirmListener( this ) );
        alert.setNegativeButton(R.dimen.applock_vault_stork_width, null);
        dialog = alert.show();		
	}

	/**
	 * Shown by handleBack when unsaved changes exist. Each button has its own listener, and the
	 * dialog can be cancelled.
	 */
	private void showExitDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder( this );
		alert.setCancelable( true );
		alert.setMessage( R.dimen.com_facebook_likeview_edge_padding );
		alert.setPositiveButton(R.dimen.notify_clean_result_text_margin_left,
				new NoteDialogConfirmListener( this ) );
		alert.setNegativeButton(R.dimen.applock_vault_stork_width,
				new NoteDialogExitListener( this ) );
        alert.show();
	}
	
	/**
	 * Rebuilds the strip from scratch: removeAllViews runs first, so calling it again does not
	 * duplicate buttons. Each token of row i is paired with a cell of the drawable sheet.
	 */
	final void setupEmojiPicker(){
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, 
				getResources().getDisplayMetrics());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, 
				size, 1);
		
		LinearLayout emojiContainer = (LinearLayout)findViewById( R.id.note_emoji_view );
		emojiContainer.removeAllViews();
		
		// Each appended string adds seven comma-separated tokens, so a row holds 21 tokens, or 70
		// when getGpa is non-null.
		String[] fullEmoji = new String[3];
		fullEmoji[0] = "\uD83D\uDE00,\uD83D\uDE01,\uD83D\uDE02,\uD83D\uDE03,\uD83D\uDE04,\uD83D\uDE05,\uD83D\uDE06";
		fullEmoji[1] = "\uD83D\uDE09,\uD83D\uDE0A,\uD83D\uDE0B,\uD83D\uDE0E,\uD83D\uDE0D,\uD83D\uDE18,\uD83D\uDE17";
		fullEmoji[2] = "\uD83D\uDE19,\uD83D\uDE1A,\u263A,\uD83D\uDE42,\uD83D\uDE34,\uD83D\uDE07,\uD83D\uDC73";
		fullEmoji[0] += ",\uD83D\uDE14,\uD83D\uDE15,\uD83D\uDE16,\uD83D\uDC87,\uD83D\uDE37,\uD83D\uDC7B,\uD83D\uDC7D";
		fullEmoji[1] += ",\uD83D\uDE1B,\uD83D\uDE32,\uD83D\uDE1E,\uD83D\uDE1F,\uD83D\uDE24,\uD83D\uDE22,\uD83D\uDE2D";
		fullEmoji[2] += ",\uD83D\uDE26,\uD83D\uDE27,\uD83D\uDE28,\uD83D\uDE29,\uD83D\uDE2C,\uD83D\uDE30,\uD83D\uDE31";
		fullEmoji[0] += ",\uD83D\uDE4F,\uD83D\uDCA9,\uD83C\uDF39,\uD83D\uDCAA,\uD83C\uDF85,\uD83C\uDF4C,\uD83C\uDF4D";
		fullEmoji[1] += ",\uD83D\uDC7F,\uD83D\uDC78,\uD83D\uDC82,\uD83D\uDC6E,\uD83D\uDC72,\uD83D\uDC77,\uD83C\uDF1E";
		fullEmoji[2] += ",\uD83D\uDC8B,\uD83D\uDC98,\u2764\uFE0F,\uD83D\uDC93,\uD83D\uDC94,\uD83D\uDC95,\uD83D\uDC96";
		//premium add
		if(AppPrefs.getGpa(appContext) != null){
			fullEmoji[0] += ",\uD83D\uDC41,\uD83D\uDC6B,\uD83D\uDC53,\uD83D\uDC8F,\uD83D\uDC54,\uD83D\uDC55,\uD83D\uDC56";
			fullEmoji[1] += ",\uD83D\uDC57,\uD83D\uDC58,\uD83D\uDC59,\uD83D\uDC5A,\uD83D\uDC5B,\uD83D\uDC5C,\uD83D\uDC5D";
			fullEmoji[2] += ",\u26BE,\uD83C\uDF92,\uD83D\uDC5E,\uD83D\uDC5F,\uD83D\uDC60,\uD83D\uDC61,\uD83D\uDC62";
			fullEmoji[0] += ",\uD83D\uDC35,\uD83D\uDC12,\uD83D\uDC36,\uD83D\uDC15,\uD83D\uDC29,\uD83D\uDC3A,\uD83D\uDC31";
			fullEmoji[1] += ",\uD83D\uDC08,\uD83D\uDC4C,\uD83D\uDC2F,\uD83D\uDC05,\uD83D\uDC06,\uD83D\uDC34,\uD83D\uDC0E";
			fullEmoji[2] += ",\u270C,\uD83D\uDC2E,\uD83D\uDC02,\uD83D\uDC03,\uD83D\uDC04,\uD83D\uDC37,\uD83D\uDC16";
			fullEmoji[0] += ",\uD83C\uDF56,\uD83C\uDF57,\uD83C\uDF54,\uD83C\uDF5F,\uD83C\uDF55,\uD83D\uDC3C,\uD83D\uDC18";
			fullEmoji[1] += ",\uD83D\uDC85,\uD83D\uDCA3,\uD83C\uDF72,\uD83C\uDF71,\uD83C\uDF58,\uD83C\uDF59,\uD83C\uDF5A";
			fullEmoji[2] += ",\uD83C\uDF5B,\uD83C\uDF5C,\uD83C\uDF5D,\uD83C\uDF60,\uD83C\uDF62,\uD83C\uDF63,\uD83C\uDF64";
			fullEmoji[0] += ",\uD83C\uDF65,\uD83C\uDF61,\uD83C\uDF66,\uD83C\uDF67,\uD83C\uDF68,\uD83C\uDF69,\uD83C\uDF6A";
			fullEmoji[1] += ",\uD83C\uDF82,\uD83C\uDF70,\uD83C\uDF6B,\uD83C\uDF6C,\uD83C\uDF6D,\uD83C\uDF6E,\uD83C\uDF6F";
			fullEmoji[2] += ",\uD83C\uDF7C,\u2615,\uD83C\uDF75,\uD83C\uDF76,\uD83D\uDC23,\uD83C\uDF77,\uD83C\uDF78";
			fullEmoji[0] += ",\uD83D\uDE94,\uD83D\uDE95,\uD83D\uDE96,\uD83D\uDE97,\uD83D\uDE98,\uD83D\uDE99,\uD83D\uDE9A";
			fullEmoji[1] += ",\uD83D\uDE9B,\uD83D\uDE9C,\uD83D\uDEB2,\u26FD,\uD83C\uDF0E,\uD83D\uDDFC,\uD83D\uDEA8";
			fullEmoji[2] += ",\uD83D\uDEA5,\uD83D\uDEA6,\uD83D\uDEA7,\u2693,\u26F5,\uD83D\uDEA3,\uD83D\uDEA4";
			fullEmoji[0] += ",\uD83C\uDF83,\uD83C\uDF84,\uD83C\uDF86,\uD83C\uDF87,\u2728,\uD83C\uDF88,\uD83C\uDF89";
			fullEmoji[1] += ",\uD83C\uDF8A,\uD83C\uDF8B,\uD83C\uDF8C,\uD83C\uDF8D,\uD83C\uDF8E,\uD83C\uDF8F,\uD83C\uDF90";
			fullEmoji[2] += ",\uD83C\uDF91,\uD83C\uDF80,\uD83C\uDF81,\uD83D\uDDFD,\u2708,\uD83D\uDEC0,\uD83D\uDEBF";
			fullEmoji[0] += ",\uD83C\uDFAC,\uD83C\uDF1E,\uD83D\uDCFA,\uD83D\uDCF7,\uD83D\uDCF8,\uD83D\uDCF9,\uD83D\uDCFC";
			fullEmoji[1] += ",\uD83D\uDD0D,\uD83D\uDD0E,\uD83D\uDD2C,\uD83D\uDD2D,\uD83D\uDCE1,\u2601,\uD83D\uDCA1";
			fullEmoji[2] += ",\uD83D\uDD26,\uD83C\uDFEE,\uD83D\uDCD4,\uD83D\uDCD5,\uD83D\uDCD6,\uD83D\uDCD7,\uD83D\uDCD8";
		}
		String[] emojiTags0 = fullEmoji[0].split(",");
		
		Logger.debug( appContext, "lenth: " + emojiTags0.length );
		LinearLayout[] containers = new LinearLayout[3];
		for( int i = 0; i < 3; i++ ){
			containers[i] = new LinearLayout(this);
			containers[i].setLayoutParams(
					new LinearLayout.LayoutParams(
	                        LinearLayout.LayoutParams.WRAP_CONTENT,
	                        LinearLayout.LayoutParams.WRAP_CONTENT)
					);
			containers[i].setOrientation( LinearLayout.HORIZONTAL );
			containers[i].setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		}
		// The sheet is looked up by name at run time. Three equal bands of its height map to the
		// three rows.
		int pickerRid = getResources().getIdentifier("sheet4", "drawable", this.getPackageName()); 
		Bitmap sheet = BitmapFactory.decodeResource(getResources(), pickerRid);
		// Cells are 115 px wide and placed 124 px apart, with 9 px more after every seventh
		// button. The eighth cell therefore starts at 7*124+9 = 877.
		int xstep = 115;
		Logger.debug( appContext, "w: " + sheet.getWidth() + " x " + sheet.getHeight() );
		int ystep = sheet.getHeight()/3;
		for( int i = 0; i < 3; i++ ){
			int xpos = 0;
			int ypos = i * ystep;
			String[] emojiTags = fullEmoji[i].split(",");
			for(String emoji: emojiTags){
				ImageButton emojiB = new ImageButton( this );
				emojiB.setMinimumWidth( size );
				emojiB.setTag( emoji );
				emojiB.setOnClickListener( emojiClickListener );
				Logger.debug( appContext, "Start: " + xpos + ", " + ypos + ", step: x=" + xstep + ", y=" + ystep );
				
				// cut this emoji's cell out of the sprite sheet
				Bitmap pic = Bitmap.createBitmap(sheet, xpos, ypos, xstep, ystep);
				emojiB.setImageBitmap( pic );
				emojiB.setScaleType( ImageView.ScaleType.CENTER_CROP );
				emojiB.setPadding( 0, 0, 0, 0 );
				containers[i].addView( emojiB, lp );
				xpos += xstep + 9;
				// getChildCount already includes the button just added, so the extra gap goes
				// after buttons 7, 14, 21 and so on.
				if( (containers[i].getChildCount() ) % 7 == 0 ) xpos +=9;
			}
			emojiContainer.addView( containers[i] );
		}
		// Without getGpa, an upgrade button is appended to the end of the third row, coloured with
		// the theme colour.
		if(AppPrefs.getGpa(appContext) == null ){
			int textColor = Color.parseColor( AppPrefs.getThemeColor(appContext ) );
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					size,
					1 );
			Button startPremium = new Button( this );
			startPremium.setText( R.dimen.lock_screen_weather_card_margin );
			startPremium.setTextColor( textColor );
			startPremium.setTextSize( 10 );
			startPremium.setBackgroundColor( Color.parseColor("#EEEEEE") );
			startPremium.setOnClickListener( new NoteActivityUpgradeClickListener( this ) );
			containers[2].addView( startPremium, mLayoutParams );
		}
	}
	
	@Override
	public void a(b view, int year,
			int monthOfYear, int dayOfMonth) {
		// monthOfYear is treated as zero-based, so one is added before the fields are set. For
		// example, 0 becomes month 1 and the tag gets "-01-".
		setDateFields( year, monthOfYear+1, dayOfMonth );
		String dateTag = "";
		dateTag += year + "-";
		if( monthOfYear+1 < 10 )
			dateTag += "0";
		dateTag += (monthOfYear+1) + "-";
		if( dayOfMonth < 10 )
			dateTag += "0";
		dateTag += dayOfMonth;
		// Writes the same padded tag that setDateFields has just set, so the tag ends up in
		// yyyy-MM-dd form either way.
		dateField.setTag( dateTag );
	
	}

	/**
	 * Calendar.MONTH is zero-based, so one is added to give the one-based month that setDateFields
	 * expects.
	 */
	private void setDateToToday() {
		Calendar cal = Calendar.getInstance();
	    int day = cal.get(Calendar.DAY_OF_MONTH);
	    int month = cal.get(Calendar.MONTH) + 1;
	    int year = cal.get(Calendar.YEAR);
	    setDateFields(  year, month, day);
	}

}
