/*
 * Supplies the rows of a settings menu from a fixed table built in the constructor. Each row is a
 * three-element list: an icon drawable id, a title resource id and a summary resource id. An icon
 * of 0 marks a section header, which getView styles as plain white text and isEnabled makes
 * unclickable. getView tags each other row with a keyword chosen by its title, getItem returns the
 * title id, and removeUpgradeItem can later drop the optional first row.
 */
package com.valrebex.diary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionAdapter extends BaseAdapter {

	/**
	 * Row lists in display order; position n in the list view is index n here.
	 */
	private ArrayList items = new ArrayList();

	private Context context;

	/**
	 * The constructor builds twelve rows when no GPA is stored and eleven otherwise, two of them
	 * section headers.
	 */
	public OptionAdapter(NoteListActivity activity, Context context) {
		this.context = context;

		// The first row is added only when no GPA value is stored; removeUpgradeItem drops it later
		// by matching this icon.
		if (AppPrefs.getGpa(context) == null) {
			items.add(Arrays.asList(new Integer[] {
					R.drawable.applock_setting_keypad_mask_error,
					R.dimen.lock_screen_weather_card_lower_block_height,
					R.dimen.applock_lockpattern_subtitle_text_size
			}));
		}

		// An icon of 0 makes this row the first section header.
		items.add(Arrays.asList(new Integer[] {
				0,
				R.dimen.activity_vertical_margin,
				R.dimen.lock_screen_head_big_ad_card_title_margin_top
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.applock_tutorial_lockpattern_indicator_code_lock_backgorund_holo,
				R.dimen.applock_arrow_button_width,
				R.dimen.battery_ad_install_padding_vertical
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.applock_setting_keypad_delete_rest,
				R.dimen.applock_bottom_margin,
				R.dimen.applock_ad_default_icon_width
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.applock_mobile_frame_white,
				R.dimen.applock_ad_full_width_rate_big_subtitle_text_size,
				R.dimen.al_recommend_title_tutorial_marginTop
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.charging_ad_container_bg,
				R.dimen.com_facebook_likeboxcountview_border_width,
				R.dimen.applock_lockpattern_finger_left_offset
		}));

		// Second section header, again marked by an icon of 0.
		items.add(Arrays.asList(new Integer[] {
				0,
				R.dimen.battery_ad_description_padding_vertical,
				R.dimen.lock_screen_head_big_ad_card_title_margin_top
		}));

		items.add(Arrays.asList(new Integer[] {
				com.facebook.R.drawable.com_facebook_button_send_background,
				R.dimen.battery_ad_sponsor_width,
				R.dimen.battery_ad_min_height
		}));

		items.add(Arrays.asList(new Integer[] {
				com.facebook.R.drawable.com_facebook_button_like_background,
				R.dimen.applock_pattern_applock_app_icon_layout_height,
				R.dimen.activity_horizontal_margin
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.applock_streaming_ad_forward_selector,
				R.dimen.al_main_dialog_corner,
				R.dimen.al_usage_stats_perm_tutorial_hand_margin_right
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.applock_mobile_frame,
				R.dimen.applock_passcode_title_text_size,
				R.dimen.lock_screen_head_weather_card_divider_hieght
		}));

		items.add(Arrays.asList(new Integer[] {
				R.drawable.ad_cover_bg,
				R.dimen.lock_screen_weather_card_vertical_divider_margin,
				R.dimen.applock_theme_mask_frame_width
		}));
	}

	/**
	 * Removes the first row whose icon is that drawable and refreshes the list. The break right
	 * after removal stops the for-each loop, which would otherwise throw
	 * ConcurrentModificationException on its next step. Nothing happens when that row was never
	 * added.
	 */
	public void removeUpgradeItem() {
		for (List ls : (ArrayList<List>) items) {
			if (((Integer) ls.get(0)) == R.drawable.applock_setting_keypad_mask_error) {
				items.remove(ls);
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's title resource id, not the row list.
		return ((List) items.get(position)).get(1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new view is inflated on every call and convertView is never used, hence the suppressed
	 * ViewHolder lint warning. Because of this, header styling never has to be undone for a later
	 * row.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.applock_layout_change_password_content, null);

		LinearLayout mainBlock = (LinearLayout) view.findViewById(R.id.alSubListRL);
		TextView title = (TextView) view.findViewById(R.id.alSubListTitle);
		TextView summary = (TextView) view.findViewById(R.id.alSubListSummary);
		ImageView icon = (ImageView) view.findViewById(R.id.alSubListIcon);
		View divider = view.findViewById(R.id.alSubListDevider);

		title.setText(((Integer) ((List) items.get(position)).get(1)));
		summary.setText(((Integer) ((List) items.get(position)).get(2)));
		// Each non-icon-0 row gets a keyword tag from its title id. For example, the row titled
		// R.dimen.applock_bottom_margin is tagged "style". The two header titles match no case, so
		// header rows stay untagged.
		switch (((Integer) ((List) items.get(position)).get(1))) {
			case (R.dimen.lock_screen_weather_card_lower_block_height):
				view.setTag("remove_ads");
				break;
			case (R.dimen.applock_arrow_button_width):
				view.setTag("codelock");
				break;
			case (R.dimen.applock_bottom_margin):
				view.setTag("style");
				break;
			case (R.dimen.applock_ad_full_width_rate_big_subtitle_text_size):
				view.setTag("sync");
				break;
			case (R.dimen.com_facebook_likeboxcountview_border_width):
				view.setTag("reminder");
				break;
			case (R.dimen.battery_ad_sponsor_width):
				view.setTag("rate");
				break;
			case (R.dimen.al_main_dialog_corner):
				view.setTag("facebook");
				break;
			case (R.dimen.applock_pattern_applock_app_icon_layout_height):
				view.setTag("share");
				break;
			case (R.dimen.lock_screen_weather_card_vertical_divider_margin):
				view.setTag("about");
				break;
			case (R.dimen.applock_passcode_title_text_size):
				view.setTag("feedback");
				break;
		}

		if (((Integer) ((List) items.get(position)).get(0)) != 0) {
			icon.setImageResource((Integer) ((List) items.get(position)).get(0));
		} else {
			// Rows without an icon are shown as section headers
			icon.setVisibility(View.GONE);
			// The text size of 17 is in scaled pixels, while the padding of 10 is in raw pixels.
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			title.setPadding(10, 0, 0, 0);
			title.setTextColor(Color.WHITE);
			summary.setVisibility(View.GONE);
			// Disabling the view agrees with isEnabled returning false for this position.
			view.setEnabled(false);
			// 0xFF6F6F6F is ARGB: a fully opaque grey.
			divider.setBackgroundColor(0xFF6F6F6F);
			mainBlock.setMinimumHeight(0);
			title.setTypeface(null, Typeface.NORMAL);
		}
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		// A row is clickable exactly when it has an icon. This reads the same icon field that
		// getView uses to decide header styling.
		if (((Integer) ((List) items.get(position)).get(0)) == 0) return false;
		else return true;
	}
}
