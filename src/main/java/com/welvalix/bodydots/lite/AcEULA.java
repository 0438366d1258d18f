/*
 * Shows the license agreement with an agree button and an exit button, and reports the choice to
 * the starting activity as a result code. Agreeing also stores KEY_EULA as true through
 * SharedOptions before the screen closes.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;

public class AcEULA extends Activity implements IComponentsInitialize, OnClickListener { 
	
	private Button mButtonIAgree;
	private Button mButtonExit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.eula);
		initComponents();
	}
	
	@Override
	public void initComponents() {
		mButtonIAgree = (Button) findViewById(R.id.btn_agree);
		mButtonExit = (Button) findViewById(R.id.btn_exit);
		
		mButtonIAgree.setOnClickListener(this);
		mButtonExit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == mButtonIAgree) {
			// The preference is written before the result is set, so a caller that receives
			// RESULT_OK can then look up KEY_EULA.
			SharedOptions.savePreferences(this, "KEY_EULA", true);
			setResult(Activity.RESULT_OK);
			finish();
		}
		
		// Exit reports RESULT_CANCELED explicitly; leaving with the back key gives the same code,
		// because that is the Activity default.
		if(v == mButtonExit) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
}
