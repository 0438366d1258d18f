/*
 * Offers to rate the app in the store or to decline. Both buttons lead to one onClick. The rate
 * button first opens the store page built from Values.RATING and this package's name. Then,
 * whichever button was pressed, the flag is stored and the screen closes.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.preference.options.Lang;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.values.Extras;
import com.welvalix.bodydots.lite.values.Values;

/**
 * Asks for a rating. Either choice stops SharedOptions.checkRating from showing it again.
 */
public class AcRateMeWith5Stars extends Activity implements IComponentsInitialize, OnClickListener {

	private Button mButtonRate;
	private Button mButtonDontShow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Lang.refreshLanguage(this);
		setContentView(R.layout.rate_me_5_stars);
		initComponents();
	}

	@Override
	public void initComponents() {
		mButtonRate = (Button) findViewById(R.id.b_vote_rate);
		mButtonDontShow = (Button) findViewById(R.id.b_vote_dont_show);

		mButtonRate.setOnClickListener(this);
		mButtonDontShow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mButtonRate) {
			Values.applicationSearch(this, Values.RATING + getPackageName());
		}
		// This runs for both buttons, so declining stops the pop-up just as rating does.
		SharedOptions.savePreferences(this, Extras.EXTRA_RATE_ME_DONT_SHOW, true);
		finish();
	}
}
