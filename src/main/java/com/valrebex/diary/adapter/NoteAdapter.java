/*
 * Feeds a list view with note rows. Each note is a map with "date", "title", "body" and an
 * optional "synced" entry. getView reuses row views through a NoteViewHolder kept in the row tag.
 * It parses the yyyy-MM-dd date into month, day and year labels and colors the date block with a
 * resource chosen by month. It also applies the stored text color and font, and shows a sync icon
 * only for unsynced notes while a token is stored.
 */
package com.valrebex.diary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class NoteAdapter extends BaseAdapter {

	/**
	 * The caller's list reference is kept as is, not copied.
	 */
	private ArrayList notes;

	private Context context;

	public NoteAdapter(Context context, ArrayList notes) {
		this.context = context;
		this.notes = notes;
	}

	public HashMap getNote(int position) {
		return notes.size() >= position ? (HashMap) notes.get(position) : null;
	}

	public int getCount() {
		return notes.size();
	}

	public Object getItem(int position) {
		return getNote(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({
			"InflateParams", "SimpleDateFormat"
	})
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap note = getNote(position);

		// Only a fresh row is inflated and has its views looked up. A recycled convertView already
		// carries its holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.applock_layout_google_rating_tip, null);
			NoteViewHolder holder = new NoteViewHolder(this);
			holder.dateBackground = convertView.findViewById(R.id.llDate);
			holder.monthText = (TextView) convertView.findViewById(R.id.month);
			holder.dayText = (TextView) convertView.findViewById(R.id.day);
			holder.yearText = (TextView) convertView.findViewById(R.id.year);
			holder.titleText = (TextView) convertView.findViewById(R.id.alSubListTitle);
			holder.body = (TextView) convertView.findViewById(R.id.alSubListCustomView);
			holder.syncIcon = convertView.findViewById(R.id.syncIcon);
			convertView.setTag(holder);
		}

		NoteViewHolder holder = (NoteViewHolder) convertView.getTag();

		// If parsing fails, the stack trace is printed and date keeps the current moment, so the
		// row shows today. A missing "date" entry leads here too, because parsing null throws.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = formatter.parse((String) note.get("date"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The month number from 1 to 12 picks the resource; for example, a date in March gives 3
		// and the third resource. The default branch is reached only if the formatted value falls
		// outside 1 to 12.
		Integer month = Integer.valueOf("" + DateFormat.format("M", date));
		int colorId;
		switch (month) {
			case 1:
				colorId = com.facebook.R.string.messenger_send_button_text;
				break;
			case 2:
				colorId = R.string.al_accessibility_perm_tutorial_message;
				break;
			case 3:
				colorId = R.string.al_advanced_features;
				break;
			case 4:
				colorId = R.string.al_androidm_contact_permission_toast;
				break;
			case 5:
				colorId = R.string.al_androidm_phone_state_permission_toast;
				break;
			case 6:
				colorId = R.string.al_applock_intruder_photo_empty;
				break;
			case 7:
				colorId = R.string.al_applock_intruder_photo_empty_title;
				break;
			case 8:
				colorId = R.string.al_applock_list_advanced_subtitle;
				break;
			case 9:
				colorId = R.string.al_brother_five_minutes;
				break;
			case 10:
				colorId = R.string.al_brother_five_minutes_sub;
				break;
			case 11:
				colorId = R.string.al_brother_hint_title;
				break;
			case 12:
				colorId = R.string.al_brother_until_screen_lock;
				break;
			default:
				colorId = com.facebook.R.string.messenger_send_button_text;
				break;
		}

		// Color.parseColor throws IllegalArgumentException unless the stored text color is a
		// string it accepts, such as "#RRGGBB".
		int color = Color.parseColor(AppPrefs.getTextColor(context));

		// The month abbreviation follows the device locale and is upper-cased, e.g. "MAR" in
		// English.
		String monthName = ("" + DateFormat.format("MMM", date)).toUpperCase(Locale.getDefault());
		String day = "" + DateFormat.format("dd", date);
		String year = "" + DateFormat.format("yyyy", date);

		int monthColor = context.getResources().getColor(colorId);
		holder.dateBackground.setBackgroundColor(monthColor);
		holder.monthText.setBackgroundColor(monthColor);
		holder.monthText.setText(monthName);
		holder.dayText.setText(day);
		holder.yearText.setText(year);
		// The title is trimmed for display, but the length check below uses the raw value, so a
		// title made only of spaces counts as non-empty.
		holder.titleText.setText(((String) note.get("title")).trim());
		holder.titleText.setTextColor(color);
		holder.body.setTextColor(color);

		Typeface font = FontUtils.getSavedFont(context);
		holder.titleText.setTypeface(font);
		holder.body.setTypeface(font);

		// An untitled note gives the title's space to the body: the title is hidden and the body
		// gets two lines instead of one. Both branches set visibility and max lines, because a
		// recycled row may carry the other state.
		if (((String) note.get("title")).length() == 0) {
			holder.titleText.setVisibility(View.GONE);
			holder.body.setMaxLines(2);
		} else {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.body.setMaxLines(1);
		}

		// The icon shows only when a token is stored and the note has no "synced" entry; any
		// non-null "synced" value hides it.
		if (AppPrefs.getToken(context) == null || note.get("synced") != null) {
			holder.syncIcon.setVisibility(View.GONE);
		} else {
			holder.syncIcon.setVisibility(View.VISIBLE);
		}
		holder.body.setText((CharSequence) note.get("body"));
		return convertView;
	}
}
