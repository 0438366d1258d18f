/*
 * Posts a client's name and email, together with fixed account and app fields, to a remote HTTP
 * endpoint and reports the outcome on screen. sendUserData builds a Handler for progress messages
 * and hands it to an HttpConnection. It then adds six form parameters and starts the post.
 */
package com.welvalix.bodydots.lite.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welvalix.bodydots.lite.R;
import com.welvalix.bodydots.lite.values.Values;

public class MyServer {

	public static final String TAG = "MyServer";
	
	private static final String USERNAME = "USERNAME_PLACEHOLDER";

	private static final String HTTP_URL = "https://app-site.example/em10gjb10tx.php"; 
	
	private static final String PARAMETER_USERNAME = "username";
	
	private static final String PARAMETER_PASSWORD = "password";
	
	private static final String PARAMETER_CLIENT_NAME = "client_name";
	
	private static final String PARAMETER_CLIENT_EMAIL = "client_email";
	
	private static final String PARAMETER_APP_NAME = "app_name";
	
	private static final String PARAMETER_APP_PRICE = "app_price";
	
	private static final String PASSWORD = "PASSWORD_PLACEHOLDER";
	
	private static final String APP_NAME = "8";
	
	private static final String APP_PRICE = "0";
		
	public static void sendUserData(final Activity a, String clientName, String clientEmail){
		
		// This Handler is created without a Looper argument, so it binds to the calling thread's
		// Looper. sendUserData must therefore run on a thread that has one, such as the UI thread,
		// and the toasts appear on that thread.
		Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// 0 = connection started, 1 = error, 2 = success
				switch (msg.what) {
				case 0:
					Log.d(TAG, "Starting Connection");
					break;
				case 1:
					Log.e(TAG, String.valueOf(msg.obj));
					Toast.makeText(a, a.getResources().getString(R.string.newspaper_message_error), Toast.LENGTH_LONG).show();
					break;
				case 2:
					Toast.makeText(a, a.getResources().getString(R.string.newspaper_message), Toast.LENGTH_LONG).show();
					break;
				}
				
			}
			
		};
		
		HttpConnection connection = new HttpConnection(handler);
		
		connection.addParameter(PARAMETER_USERNAME, USERNAME);
		connection.addParameter(PARAMETER_PASSWORD, PASSWORD);
		
		// Name and email are sent exactly as given; nothing here checks them for null or empty
		// values.
		connection.addParameter(PARAMETER_CLIENT_NAME, clientName);
		connection.addParameter(PARAMETER_CLIENT_EMAIL, clientEmail);
		
		connection.addParameter(PARAMETER_APP_NAME, APP_NAME);
		connection.addParameter(PARAMETER_APP_PRICE, APP_PRICE);
		
		connection.post(HTTP_URL, Values.EMPTY);
		
	}
}
