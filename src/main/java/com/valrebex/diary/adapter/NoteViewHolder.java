/*
 * Holds the row views NoteAdapter looks up once per inflated row, so recycled rows reuse them from
 * the tag.
 */
package com.valrebex.diary.adapter;

import android.view.View;
import android.widget.TextView;

class NoteViewHolder {

	final NoteAdapter adapter;

	public View dateBackground;
	public TextView monthText;
	public TextView dayText;
	public TextView yearText;
	public TextView titleText;
	public TextView body;
	public View syncIcon;

	NoteViewHolder(NoteAdapter adapter) {
		this.adapter = adapter;
	}
}
