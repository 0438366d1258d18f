/*
 * Offers the full version: one button starts a market search for the full package, and the other
 * closes the screen. initComponents sizes both buttons at runtime to about half the display width.
 * A failed market launch is reported with a toast and leaves the screen open.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.preference.options.Lang;

public class AcFullVersion extends Activity implements IComponentsInitialize, OnClickListener {
	
	private Button btnFullVersion;
	private Button btnBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike the other screens, the feature is requested before super.onCreate; what matters
		// is that it still comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Lang.refreshLanguage(this);
		setContentView(R.layout.full_version);
		initComponents();
	}
	
	@Override
	public void initComponents() {
		btnFullVersion = (Button) findViewById(R.id.btn_full_version_download);
		btnFullVersion.setOnClickListener(this);
		
		btnBack = (Button) findViewById(R.id.btn_full_version_back);
		btnBack.setOnClickListener(this);
		
		// Each button takes about half of the screen width
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer width: a 480 px display gives 480/2 - 7 = 233 px per button, and a 481 px
		// display also gives 233 because the division rounds down.
		btnFullVersion.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels/2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT));
		btnBack.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels/2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		if(v == btnFullVersion) {
			try {
				// When no installed app handles this URI, startActivity throws; the catch below
				// turns that into a toast.
				Uri uri = Uri.parse("market://search?q=pname:com.welvalix.bodydots");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			} catch (Exception e) {
				Toast.makeText(
						this, 
						getResources().getString(R.string.market_not_available), 
						Toast.LENGTH_LONG).show();
			}
		} else if(v == btnBack) {
			// Only the back button closes the screen; every other view is ignored.
			finish();
		}
	}
	
}
