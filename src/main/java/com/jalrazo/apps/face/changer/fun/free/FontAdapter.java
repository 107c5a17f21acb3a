/*
 * Fills a list with one row per entry of activity.fontFiles, each showing the same caption text in
 * that entry's asset font, so row count, order and item ids all follow the array's index.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Font list for ShareActivity: row i shows the caption in the font fontFiles[i], so the tapped
 * position can be handed to applyFont.
 */
public class FontAdapter extends BaseAdapter {
	private final ShareActivity activity;
	private final String text;

	public FontAdapter(ShareActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public int getCount() {
		return activity.fontFiles.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.fontFiles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is not reused, so each row loads
		// its typeface from the assets again.
		TextView textView = new TextView(activity);
		textView.setText(text);
		// The 30 is in sp, TextView's default unit for setTextSize.
		textView.setTextSize(30);
		textView.setPadding(10, 10, 10, 10);
		textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
		return textView;
	}
}
