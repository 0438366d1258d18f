/*
 * Builds the main menu as a list of fifteen rows, each with an icon, a title and a subtitle, and
 * routes a tap on a row by its position. onCreate sets up the window, fills the rows through
 * initList and addItem, sets the header, then runs three SharedOptions checks. Taps open body-part
 * and info screens, open web pages through Values, or share a promo image: share writes a bundled
 * drawable as a JPEG to external storage through saveAdvertiseToFile and hands that file to a
 * chooser. The language row finishes the menu, and the language screen opens a new one after a
 * choice.
 */
package com.welvalix.bodydots.lite;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvalix.bodydots.lite.convertor.PictureConvertor;
import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.interfaces.IListInitialize;
import com.welvalix.bodydots.lite.interfaces.IMenuItem;
import com.welvalix.bodydots.lite.interfaces.IShare;
import com.welvalix.bodydots.lite.list.heplers.ListViewBinder;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.values.Values;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main Menu Screen
 * 
 * Main Menu Layout is ListView with icon ,name and description , and choices
 * to Full Version , Choice language , website , share , facebook , news ,
 * my apps , about , exit and 6 items to Body part glands , head , right hand ,
 * left hand ,right foot , left foot.
 * 
 * 
 * @category Activity
 * @see IMenuItem , IListInitialize , IShare , IComponentsInitialize
 * 
 */
public class AcMainMenu extends ListActivity implements IMenuItem,
		IListInitialize, IShare, IComponentsInitialize {

	/**
	 * Fields
	 * */
	// list item keys
	private static final String ICON = "ICON";
	/**
	 * Map keys for each row, together with ICON; their order in the from array of initList decides
	 * which view each value lands in.
	 */
	private static final String NAME = "NAME";
	private static final String DESCRIPTION = "DESCRIPTION";

	// folder
	private static final String FOLDER = "/SampleShare/";

	// items
	private static final String IMAGE_NAME = "body_dots_lite.jpg";
	/**
	 * Row indices matching the order of the addItem calls in initList, from 0 for glands to 14 for
	 * exit. onListItemClick compares against these, so adding or moving a row means shifting every
	 * later constant too.
	 */
	private static final int ITEM_POSITION_0 = 0;
	private static final int ITEM_POSITION_1 = 1;
	private static final int ITEM_POSITION_2 = 2;
	private static final int ITEM_POSITION_3 = 3;
	private static final int ITEM_POSITION_4 = 4;
	private static final int ITEM_POSITION_5 = 5;
	private static final int ITEM_POSITION_6 = 6;
	private static final int ITEM_POSITION_7 = 7;
	private static final int ITEM_POSITION_8 = 8;
	private static final int ITEM_POSITION_9 = 9;
	private static final int ITEM_POSITION_10 = 10;
	private static final int ITEM_POSITION_11 = 11;
	private static final int ITEM_POSITION_12 = 12;
	private static final int ITEM_POSITION_13 = 13;
	private static final int ITEM_POSITION_14 = 14;

	private SimpleAdapter mAdapter;
	/**
	 * One map per row. addItem only appends, so initList must run once per instance or the rows
	 * are duplicated and the positions no longer match.
	 */
	private List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();
	private TextView mTextHeader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and the layout must be set before
		// initList and initComponents read views from it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_menu);
		initList();
		initComponents();
		// These three calls run on every onCreate, after the list and header exist, including when
		// AcLanguage opens a new menu.
		SharedOptions.checkMyApps(this);
		SharedOptions.checkRating(this);
		SharedOptions.checkNewspaper(this);

	}

	/**
	 * @see IComponentsInitialize initComponents()
	 */
	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_main_header);
		mTextHeader.setText(getResources().getString(R.string.menu_header));
	}

	/**
	 * @see IMenuItem addItem(Bitmap icon, String name, String description)
	 */
	@Override
	public void addItem(Bitmap icon, String name, String description) {
		Map<String, Object> current = new HashMap<String, Object>();
		current.put(ICON, icon);
		current.put(NAME, name);
		current.put(DESCRIPTION, description);
		mListItems.add(current);
	}

	/**
	 * @see IListInitialize initList()
	 */
	@Override
	public void initList() {
		String[] from = { ICON, NAME, DESCRIPTION };

		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_gland),
				getResources().getString(R.string.menu_glands_big),
				getResources().getString(R.string.menu_glands_mini));

		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_face),
				getResources().getString(R.string.menu_head_big),
				getResources().getString(R.string.menu_head_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_right_hand),
				getResources().getString(R.string.menu_right_hand_big),
				getResources().getString(R.string.menu_right_hand_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_left_hand),
				getResources().getString(R.string.menu_left_hand_big),
				getResources().getString(R.string.menu_left_hand_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_right_foot),
				getResources().getString(R.string.menu_right_foot_big),
				getResources().getString(R.string.menu_right_foot_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_left_foot),
				getResources().getString(R.string.menu_left_foot_big),
				getResources().getString(R.string.menu_left_foot_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_full_ver),
				getResources().getString(R.string.menu_fullver_big),
				getResources().getString(R.string.menu_fullver_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_language_bg),
				getResources().getString(R.string.menu_language_big),
				getResources().getString(R.string.menu_language_mini));

		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_web),
				getResources().getString(R.string.menu_website_big),
				getResources().getString(R.string.menu_website_mini));

		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_share),
				getResources().getString(R.string.menu_share_big),
				getResources().getString(R.string.menu_share_mini));

		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_facebook),
				getResources().getString(R.string.menu_facebook_big),
				getResources().getString(R.string.menu_facebook_mini));

		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_news),
				getResources().getString(R.string.menu_news_big),
				getResources().getString(R.string.menu_news_mini));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_more_apps),
				getResources().getString(R.string.menu_more_apps_big),
				getResources().getString(R.string.menu_more_apps_mini));

		// About
		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_about),
				getResources().getString(R.string.menu_about_big),
				getResources().getString(R.string.menu_about_mini));

		// Exit
		addItem(PictureConvertor.getResourceIcon(this, R.drawable.menu_exit),
				getResources().getString(R.string.menu_exit_big),
				getResources().getString(R.string.menu_exit_mini));

		// from[i] maps to the i-th view id: ICON to the icon view, NAME to
		// tv_shortcut_contact_name and DESCRIPTION to tv_shortcut_contact_phone. SimpleAdapter's
		// default binding takes image data only as a resource id or a string, so the Bitmap icons
		// rely on ListViewBinder.
		mAdapter = new SimpleAdapter(this, mListItems,
				R.layout.main_menu_item, from, new int[] {
						R.id.iv_settings_luncher_icon,
						R.id.tv_shortcut_contact_name,
						R.id.tv_shortcut_contact_phone });

		mAdapter.setViewBinder(new ListViewBinder());

		getListView().setAdapter(mAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Rows 0 to 5, 6, 11 and 13 open a screen on top of the menu, which stays in the back
		// stack underneath.
		if (position == ITEM_POSITION_0) {
			Intent i = new Intent(this, AcGland.class);
			startActivity(i);

		} else if (position == ITEM_POSITION_1) {
			Intent i = new Intent(this, AcImageHead.class);
			startActivity(i);
		} else if (position == ITEM_POSITION_2) {
			Intent i = new Intent(this, AcImageRightHand.class);
			startActivity(i);

		} else if (position == ITEM_POSITION_3) {
			Intent i = new Intent(this, AcImageLeftHand.class);
			startActivity(i);

		} else if (position == ITEM_POSITION_4) {
			Intent i = new Intent(this, AcImageRightFoot.class);
			startActivity(i);

		} else if (position == ITEM_POSITION_5) {
			Intent i = new Intent(this, AcImageLeftFoot.class);
			startActivity(i);
		} else if (position == ITEM_POSITION_6) {
			Intent i = new Intent(this, AcFullVersion.class);
			startActivity(i);
		} else if (position == ITEM_POSITION_7) {
			// The menu finishes here because AcLanguage opens a new AcMainMenu once a language is
			// picked; keeping this one would leave two menus stacked.
			Intent i = new Intent(this, AcLanguage.class);
			startActivity(i);
			finish();
		} else if (position == ITEM_POSITION_8) {
			Values.webSite(this, "http://www.sample-site.example");
		} else if (position == ITEM_POSITION_9) {
			share();
		} else if (position == ITEM_POSITION_10) {
			Values.webSite(this, "http://www.facebook.com/sample.page");
		} else if (position == ITEM_POSITION_11) {
			Intent intent  =new Intent(this,AcNewspaper.class);
			startActivity(intent);
		} else if (position == ITEM_POSITION_12) {

			// This row does two things in order: it calls Values.applicationSearch with a store
			// search URI, then starts AcMyApps with EXTRA_DONT_SHOW_APPS set to false.
			Values.applicationSearch(this,
					"market://search?q=pub:\"Sample%20Developer\"");

			Intent iMyApps = new Intent(AcMainMenu.this, AcMyApps.class);
			iMyApps.putExtra("EXTRA_DONT_SHOW_APPS", false);
			startActivity(iMyApps);

		} else if (position == ITEM_POSITION_13) {
			Intent i = new Intent(this, AcAbout.class);
			startActivity(i);
		} else if (position == ITEM_POSITION_14) {
			// Exit only finishes this activity; nothing else is closed here.
			finish();
		}
	}

	/**
	 * @see IShare saveAdvertiseToFile()
	 */
	@Override
	public File saveAdvertiseToFile() {
		// The drawable is decoded again on each call, and the bitmap is only written out, not
		// kept.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.body_dots_lite);
		// The target is the external storage root plus FOLDER plus IMAGE_NAME, for example
		// "<root>/SampleShare/body_dots_lite.jpg". Every share overwrites this same file.
		File dir = new File(Environment.getExternalStorageDirectory().toString()
				.concat(FOLDER));
		// The return value of mkdirs is ignored; if the folder can't be made, opening the stream
		// throws FileNotFoundException and the method returns null.
		dir.mkdirs();
		File file = new File(dir, IMAGE_NAME);
		// try-with-resources closes the stream on the normal path and on both exception paths; 100
		// is the highest JPEG quality setting.
		try (OutputStream output = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();

		} catch (FileNotFoundException e) {
			// A write error gives no file, and share() shows share_err.
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		// Reached only after a write with no exception; share() treats this non-null File as ready
		// to send.
		return file;
	}

	/**
	 * @see IShare share()
	 */
	@Override
	public void share() {
		// Subject and text are set before the file is written, but nothing is sent unless the file
		// step succeeds.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_descr));

		File file = saveAdvertiseToFile();
		// A null file means the image could not be written, so the user sees share_err and no
		// chooser opens.
		if (file == null) {
			Toast.makeText(this, getString(R.string.share_err),
					Toast.LENGTH_SHORT).show();
			return;
		}

		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// createChooser wraps the send intent so the user picks a target each time. Any exception
		// from starting it, such as no activity able to handle it, ends in the same share_err
		// toast.
		try {
			startActivity(Intent.createChooser(intent,
					getString(R.string.share_on)));
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.share_err),
					Toast.LENGTH_SHORT).show();
		}

	}

}
