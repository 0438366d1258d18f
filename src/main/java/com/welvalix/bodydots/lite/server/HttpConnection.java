/*
 * Sends a URL-encoded form by POST on a new thread for each call and reports through the given
 * Handler, so the results reach that Handler's thread. Callers add name/value pairs first, then
 * call post with the address and any ready-made extra data. The worker joins the pairs, writes
 * them and treats a status outside 200–299 as a failure. It then reads the whole reply as UTF-8.
 */
package com.welvalix.bodydots.lite.server;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts form parameters off the main thread and reports to the handler: 0 when it starts, 1 with
 * the Exception on failure, 2 with the answer's body on success.
 */
public class HttpConnection {

	private Handler mHandler;
	/**
	 * The worker thread of each post reads this list, and nothing clears it, so a second post on
	 * the same object sends the same pairs again.
	 */
	private List<String[]> mParameters = new ArrayList<String[]>();

	public HttpConnection(Handler handler) {
		mHandler = handler;
	}

	public void addParameter(String name, String value) {
		mParameters.add(new String[] { name, value });
	}

	public void post(final String url, final String data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This is sent before any network work, so the handler hears of the start even
				// when the request fails at once.
				mHandler.sendMessage(Message.obtain(mHandler, 0));
				try {
					StringBuilder form = new StringBuilder();
					for (String[] parameter : mParameters) {
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(parameter[0], "UTF-8")).append('=')
								.append(URLEncoder.encode(parameter[1], "UTF-8"));
					}
					// data is appended as given, with no encoding and no separator: the pair a=1
					// plus data "&b=2" gives a=1&b=2.
					form.append(data);

					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream output = connection.getOutputStream();
					output.write(form.toString().getBytes("UTF-8"));
					output.close();

					int status = connection.getResponseCode();
					// Error statuses become an IOException, so they reach the handler as message
					// 1, the same as connection failures.
					if (status < 200 || status > 299) {
						throw new IOException("HTTP status " + status + " from " + url);
					}
					InputStream input = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = input.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
					input.close();
					mHandler.sendMessage(Message.obtain(mHandler, 2, body.toString("UTF-8")));
				} catch (Exception e) {
					mHandler.sendMessage(Message.obtain(mHandler, 1, e));
				}
			}
		}).start();
	}
}
