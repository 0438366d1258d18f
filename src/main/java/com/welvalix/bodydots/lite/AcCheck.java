/*
 * Start-up gate that sends the user to the EULA screen, the language picker or the main menu,
 * based on stored preferences. checkEULA runs first. Once "KEY_EULA" is true, either at once or
 * after AcEULA returns RESULT_OK, checkLanguage reads "language_key", applies it through
 * Lang.setDefaultLanguage and starts the next screen.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.welvalix.bodydots.lite.preference.options.Lang;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;

public class AcCheck extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		checkEULA();		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Declining the EULA closes this screen, and accepting moves on to the language check. Any
		// other code does nothing.
		if(resultCode==RESULT_CANCELED){
			finish();
		}else
		if(resultCode==RESULT_OK){
			checkLanguage();
		}			
	}
	
	private void checkEULA(){
		if (!SharedOptions.readPreferencesBool(this, "KEY_EULA")) {
			// The request code 0 is not read back; onActivityResult reacts to the result code
			// alone.
			Intent intent = new Intent(AcCheck.this, AcEULA.class);
            startActivityForResult(intent, 0);	
		}else
		if(SharedOptions.readPreferencesBool(this, "KEY_EULA")){
			checkLanguage();
		}		
	}
	
	private void checkLanguage(){
		Intent intent;
		String lng=SharedOptions.readPreferences(this, "language_key");
		
		// An empty value means no language was stored yet, so English becomes the default and the
		// picker opens. Each branch calls finish() so this screen does not stay behind the next
		// one. A value matching none of the six branches starts nothing.
		if(lng.equals("")){
			Lang.setDefaultLanguage(this, "en");
			intent=new Intent(this, AcLanguage.class);
			startActivity(intent);
			finish();
		}else
		if(lng.equals("bg")){
			Lang.setDefaultLanguage(this, "bg");
			intent=new Intent(this, AcMainMenu.class);
			startActivity(intent);
			finish();
		}else
		if(lng.equals("en")){
			Lang.setDefaultLanguage(this, "en");
			intent=new Intent(this,  AcMainMenu.class);
			startActivity(intent);
			finish();
		}else
		if(lng.equals("ch")){
			Lang.setDefaultLanguage(this, "ch");
			intent=new Intent(this, AcMainMenu.class);
			startActivity(intent);
			finish();
		}else
		if(lng.equals("tw")){
			Lang.setDefaultLanguage(this, "tw");
			intent=new Intent(this, AcMainMenu.class);
			startActivity(intent);
			finish();
		}else
		if(lng.equals("ko")){
			Lang.setDefaultLanguage(this, "ko");
			intent=new Intent(this, AcMainMenu.class);
			startActivity(intent);
			finish();
		}
	}		
	
}
