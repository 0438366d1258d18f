/*
 * Shows the right-hand picture in the shared dot_image layout; tapping the picture opens the
 * options menu. The menu's entries close the screen, open the right-hand dot list, or open the
 * full-version offer. onCreateOptionsMenu adds the items under the ITEM_ ids, and
 * onOptionsItemSelected switches on those same values.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.preference.options.Lang;

public class AcImageRightHand extends Activity implements IComponentsInitialize, OnClickListener {

	/**
	 * These ids link each menu item to its case in onOptionsItemSelected; keep them unique.
	 */
	private static final int ITEM_BACK = 0;
	private static final int ITEM_DOTS = 1;
	private static final int ITEM_MASSAGE = 2;
	
	/**
	 * Set by initComponents and used by onClick for an identity check.
	 */
	private ImageView mImage = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must come before setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Lang.refreshLanguage(this);
		setContentView(R.layout.dot_image);
		initComponents();
	}
	
	@Override
	public void initComponents() {
		mImage = (ImageView) findViewById(R.id.iv_dots_image);
		// Only the drawable changes between screens that use dot_image.
		mImage.setImageResource(R.drawable.right_hand);
		mImage.setOnClickListener(this);
	}
	
	// ------------------------------------------------------------- //
	// -------------------------- MENU ----------------------------- //
	// ------------------------------------------------------------- //
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All three items share group 0 and order 0; the id is what tells them apart on selection.
		menu
		.add(0, ITEM_BACK, 0, getResources().getString(R.string.menu_small_back))
		.setIcon(R.drawable.icon_menu_back);
		
		menu
		.add(0, ITEM_DOTS, 0, getResources().getString(R.string.menu_small_dots))
		.setIcon(R.drawable.icon_menu_dots);
		
		menu
		.add(0, ITEM_MASSAGE, 0, getResources().getString(R.string.menu_small_massage))
		.setIcon(R.drawable.icon_menu_masage);
		
		// The base return value controls whether the menu is shown.
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// An id not listed falls through to the base call.
		switch(item.getItemId()) {
		case ITEM_BACK:
			// Closes this screen, returning to the one that launched it.
			finish();
			break;
			
		case ITEM_DOTS:
			// Opens the right-hand dot list, the same list of thirty-four entries, on top of this
			// screen.
			Intent iDots = new Intent(this, AcDotsRightHand.class);
			startActivity(iDots);
			break;
			
		case ITEM_MASSAGE:
			Intent iMassage = new Intent(this, AcFullVersion.class);
			startActivity(iMassage);
			break;
		}
		
		// Returns the base result after any case, handled or not.
		return super.onOptionsItemSelected(item);
	}
	// ------------------------------------------------------------- //
	// ------------------------------------------------------------- //
	// ------------------------------------------------------------- //

	@Override
	public void onClick(View v) {
		if(v == mImage) {
			// A tap on the picture opens the menu just as the menu key would.
			openOptionsMenu();
		}
	}
	
}
