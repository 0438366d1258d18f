/*
 * Shows store-search buttons for the publisher's other apps, with a skip link and a "don't show
 * again" link. onCreate applies the stored language before inflating the layout. initComponents
 * then wires every app button and both links to the single onClick, which tells them apart by
 * identity. Skip only closes the screen, "don't show" stores a flag and closes, and any other view
 * is read as an app button.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.preference.options.Lang;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.values.Extras;
import com.welvalix.bodydots.lite.values.Values;

/**
 * The publisher's other apps, each a store search by its name. Started from the main menu row, with
 * EXTRA_DONT_SHOW_MY_APPS false, it offers no "don't show again".
 */
public class AcMyApps extends Activity implements IComponentsInitialize, OnClickListener {

	/**
	 * Every id here must be a Button in my_apps, because onClick casts any view that is neither
	 * link to Button and searches the store for its label.
	 */
	private static final int[] APP_BUTTONS = { R.id.b_7_home_widget, R.id.b_7_media_widget,
			R.id.b_7_organize_widget, R.id.b_art_of_tatto, R.id.b_awesome_clock, R.id.b_browser,
			R.id.b_clothing, R.id.b_fashion_ladies, R.id.b_fast_call_widget, R.id.b_flying_widgets,
			R.id.b_future_cars, R.id.b_make_your_home, R.id.b_massage_body_spots, R.id.b_media_widget,
			R.id.b_messages_widget, R.id.b_notes, R.id.b_omg_funny, R.id.b_smiling_widgets,
			R.id.b_thermo, R.id.b_wardrobe_applications };

	private TextView mTextSkip;
	private TextView mTextDontShow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Lang.refreshLanguage(this);
		setContentView(R.layout.my_apps);
		initComponents();
	}

	@Override
	public void initComponents() {
		mTextSkip = (TextView) findViewById(R.id.tv_ads_skip);
		mTextDontShow = (TextView) findViewById(R.id.tv_ads_dont_show);
		mTextSkip.setOnClickListener(this);
		mTextDontShow.setOnClickListener(this);

		// The default is true, so the link stays unless the starter passes an explicit false.
		// PopupsTest shows that the menu's pop-up start leaves the link visible and the menu row's
		// start hides it.
		if (!getIntent().getBooleanExtra(Extras.EXTRA_DONT_SHOW_MY_APPS, true)) {
			mTextDontShow.setVisibility(View.GONE);
		}

		for (int id : APP_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mTextSkip) {
			finish();
		} else if (v == mTextDontShow) {
			// Skip stores nothing, so the pop-up can come back; this is the only path that sets
			// the flag.
			SharedOptions.savePreferences(this, Extras.EXTRA_DONT_SHOW_MY_APPS, true);
			finish();
		} else {
			// Each app button shows the app's name, which is what the store is searched for.
			Values.applicationSearch(this, "market://search?q=" + ((Button) v).getText());
		}
	}
}
