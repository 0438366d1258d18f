/*
 * Collects a name and an e-mail for the newsletter and hands them to MyServer. onCreate sets the
 * language, inflates the form, wires the two buttons and marks the screen as shown before the user
 * acts, so sending and cancelling both count. onClick checks the name first, then the e-mail,
 * toasts the first problem and keeps the form open. Only valid input is sent, and the screen then
 * closes.
 */
package com.welvalix.bodydots.lite;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.preference.options.Lang;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.server.MyServer;
import com.welvalix.bodydots.lite.values.Extras;

/**
 * Newsletter sign-up: a name and an e-mail go to the subscription server through MyServer.
 */
public class AcNewspaper extends Activity implements IComponentsInitialize, OnClickListener {

	private EditText mEditName;
	private EditText mEditEmail;
	private Button mButtonSend;
	private Button mButtonCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Lang.refreshLanguage(this);
		setContentView(R.layout.newspapper);
		initComponents();
		// SharedOptions.checkNewspaper reads this flag as "shown", so the screen comes up by itself
		// only once.
		SharedOptions.savePreferences(this, Extras.KEY_NEWSPAPER, true);
	}

	@Override
	public void initComponents() {
		mEditName = (EditText) findViewById(R.id.et_name);
		mEditEmail = (EditText) findViewById(R.id.et_email);
		mButtonSend = (Button) findViewById(R.id.b_send);
		mButtonCancel = (Button) findViewById(R.id.b_cancel);

		mButtonSend.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mButtonSend) {
			String name = mEditName.getText().toString();
			String email = mEditEmail.getText().toString();
			// Only an empty name is rejected; a name made of spaces passes. With an empty name the
			// e-mail is not checked, so only one toast shows at a time.
			if (name.length() == 0) {
				Toast.makeText(this, getResources().getString(R.string.newspaper_message_name), Toast.LENGTH_LONG).show();
			} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				Toast.makeText(this, getResources().getString(R.string.newspaper_message_email), Toast.LENGTH_LONG).show();
			} else {
				MyServer.sendUserData(this, name, email);
				// The screen closes right after handing over the data. NewsletterTest shows the
				// server's answer arriving later as a toast.
				finish();
			}
		}

		if (v == mButtonCancel) {
			finish();
		}
	}
}
