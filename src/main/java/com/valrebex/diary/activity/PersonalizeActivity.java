/*
 * Lets the user adjust background color, text color, text size and typeface on a live preview,
 * then save them to or discard them against app preferences. onCreate loads preference values,
 * replaced by instance state after recreation, and attaches helper listeners that call back into
 * the package-level methods. The working values stay in fields until saveSettings stores them.
 * hasUnsavedChanges compares them with preferences to decide whether leaving needs a discard
 * prompt.
 */
package com.valrebex.diary.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.adapter.TypefaceAdapter;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.FontUtils;

public class PersonalizeActivity extends BaseActivity {

	EditText previewText;
	/**
	 * Only the value "text" makes showColorPicker start from the text color; any other value, this
	 * default included, starts from the background.
	 */
	String colorTarget = "background";
	String textColor, bgColor;
	View rootView;
	/**
	 * Size in sp, shown on the seek bar offset by 17: a size of 20 is progress 3, and 17 is
	 * progress 0.
	 */
	int textSize;
	private SeekBar sizeSeekBar;
	private String typefaceName;
	AlertDialog typefaceDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState,
				R.layout.applock_dialog_applock_intruder_applist_rate_layout);

		bgColor = AppPrefs.getThemeColor(this);
		textSize = AppPrefs.getTextSize(this);
		typefaceName = AppPrefs.getSelectedTypeface(this);
		textColor = AppPrefs.getTextColor(this);
		rootView = findViewById(R.id.personalize_view).getRootView();

		// Restored values replace the preference values, so unsaved edits survive recreation;
		// onSaveInstanceState writes the same four keys.
		if (savedInstanceState != null) {
			bgColor = savedInstanceState.getString("bg_color");
			textSize = savedInstanceState.getInt("text_size");
			typefaceName = savedInstanceState.getString("typeface");
			textColor = savedInstanceState.getString("text_color");
		}

		// Color.parseColor throws IllegalArgumentException on an unrecognised string, so the
		// stored colors must be valid color strings.
		rootView.setBackgroundColor(Color.parseColor(bgColor));

		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.dimen.applock_bottom_margin);

		// Back button
		findViewById(R.id.back_button).setOnClickListener(
				new PersonalizeClickListener(this));
		// Background
		findViewById(R.id.bt_background).setOnClickListener(
				new PersonalizeBackgroundClickListener(this));
		// Font color
		findViewById(R.id.font_color_button).setOnClickListener(
				new PersonalizeTextClickListener(this));
		// Typeface
		findViewById(R.id.font_name_button).setOnClickListener(
				new PersonalizeOpenClickListener(this));
		// Preview / text
		previewText = (EditText) findViewById(R.id.personalize_preview);
		previewText.setOnClickListener(new PersonalizeOpenAltClickListener(
				this));
		// Done button
		findViewById(R.id.done_button).setOnClickListener(
				new PersonalizeDoneClickListener(this));

		// A null key listener keeps the preview from being typed into while it still receives
		// clicks.
		previewText.setKeyListener(null);

		previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		previewText.setTextColor(Color.parseColor(textColor));
		previewText.setTypeface(FontUtils.getFontByName(context, typefaceName));

		previewText.setText("\uD83D\uDE00 "
				+ previewText.getText().toString());

		sizeSeekBar = (SeekBar) this.findViewById(R.id.typeface_size_seekbar);
		sizeSeekBar.setProgress(textSize - 17);
		sizeSeekBar.setOnSeekBarChangeListener(new PersonalizeSizeSeekListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("bg_color", bgColor);
		savedInstanceState.putInt("text_size", textSize);
		savedInstanceState.putString("typeface", typefaceName);
		savedInstanceState.putString("text_color", textColor);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		confirmClose();
	}

	/**
	 * With nothing differing from preferences the screen closes at once; otherwise the discard
	 * dialog decides.
	 */
	final void confirmClose() {
		if (hasUnsavedChanges()) {
			showDiscardDialog();
		} else {
			finish();
		}
	}

	/**
	 * The background color comes from the clicked view's tag, which must be a color string; only
	 * the preview changes until saveSettings.
	 */
	public void testBackground(View view) {
		bgColor = (String) view.getTag();
		rootView.setBackgroundColor(Color.parseColor(bgColor));
	}

	/**
	 * Stores all four working values, after which hasUnsavedChanges returns false until another
	 * edit.
	 */
	final void saveSettings() {
		AppPrefs.setTheme(this, bgColor);
		AppPrefs.setTextSize(this, textSize);
		AppPrefs.setTextColor(this, textColor);
		AppPrefs.setSelectedTypeface(context, typefaceName);
	}

	/**
	 * The typeface is stored at once here, so a typeface choice alone never counts as an unsaved
	 * change.
	 */
	void applyTypeface(String selectedTypefaceName) {
		this.typefaceName = selectedTypefaceName;
		AppPrefs.setSelectedTypeface(context, typefaceName);

		previewText.setTypeface(FontUtils.getFontByName(context, typefaceName));
	}

	/**
	 * Opens the color picker, seeded with the color that colorTarget points at.
	 */
	final void showColorPicker() {
		Color.parseColor(textColor);
		int initialColor = Color.parseColor(textColor);

		if (!"text".equals(colorTarget))
			initialColor = Color.parseColor(bgColor);

		afzkl.development.colorpickerview.dialog.ColorPickerDialog dialog = new afzkl.development.colorpickerview.dialog.ColorPickerDialog(
				this, initialColor);
		dialog.setAlphaSliderVisible(false); //Remove alpha
		dialog.setTitle(null);

		// The OK listener gets the dialog itself so it can read the color chosen in it.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
				new PersonalizeColorPickListener(this, dialog));

		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
				new PersonalizeNoopDialogListener(this));

		dialog.show();
	}

	final void showTypefacePicker() {
		// The dialog, its view and its list adapter are built on first use only; later calls show
		// the same dialog again.
		if (typefaceDialog == null) {
			View view = View.inflate(this, R.layout.applock_intruder_selfie_photo_grid_item, null);
			typefaceDialog = new AlertDialog.Builder(this).create();
			typefaceDialog.setView(view);

			ListView list = (ListView) view.findViewById(R.id.typeface_list);

			list.setAdapter(new TypefaceAdapter(context));

			list.setOnItemClickListener(new PersonalizeItemClickListener(this));
		}

		typefaceDialog.show();
	}

	/**
	 * Any one difference between a working value and its stored preference counts. equals is
	 * called on the stored strings, so those getters must not return null.
	 */
	private boolean hasUnsavedChanges() {
		String savedBgColor = AppPrefs.getThemeColor(this);
		int savedTextSize = AppPrefs.getTextSize(this);
		String savedTextColor = AppPrefs.getTextColor(this);
		String savedName = AppPrefs.getSelectedTypeface(this);

		return !savedBgColor.equals(bgColor) || savedTextSize != textSize
				|| !savedTextColor.equals(textColor)
				|| !savedName.equals(typefaceName);
	}

	private void showDiscardDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Cancelable, so back or a tap outside closes the prompt and the screen stays open.
		builder.setCancelable(true);

		builder.setMessage(R.dimen.com_facebook_likeview_edge_padding);
		builder.setPositiveButton(R.dimen.notify_clean_result_text_margin_left,
				new PersonalizeDoneDialogListener(this));
		builder.setNegativeButton(R.dimen.applock_vault_stork_width,
				new PersonalizeFinishDialogListener(this));

		builder.show();

	}
}
