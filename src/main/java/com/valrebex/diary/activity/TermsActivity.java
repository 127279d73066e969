/*
 * Shows the terms page in a WebView beneath a fixed header, with a back control that closes the
 * screen through a helper listener.
 */
package com.valrebex.diary.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

public class TermsActivity extends BaseActivity {

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_dialog_intruder_applist_layout);

		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.dimen.custom_title_height);

		// Back
		findViewById(R.id.back_button).setOnClickListener(
				new TermsCloseClickListener(this));

		WebView wv = (WebView) findViewById(R.id.help_detail);

		// Terms link
		String url = "http://www.notebook.example/accounts/signup/terms?app";
		// The page is a fixed address loaded over plain HTTP each time the screen is created.
		wv.loadUrl(url);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to another app.
		wv.setWebViewClient(new TermsWebViewClient(this, wv));

	}
}
