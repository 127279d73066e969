package com.valrebex.diary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrebex.diary.util.FontUtils;

/**
 * Typeface list: the names of FontUtils.FONT_NAMES in that order, each shown in its own font.
 */
public class TypefaceAdapter extends ArrayAdapter<String> {

	private Context context;

	public TypefaceAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, FontUtils.FONT_NAMES);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because simple_list_item_1 has a TextView as its root. A recycled
		// convertView still has the font of its last row, so the typeface is set on every call.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setTypeface(FontUtils.getFontByName(context, getItem(position)));
		return view;
	}
}
