/*
 * Shows a full-screen list of five languages, each row an icon and a name, and turns a tap into a
 * saved language choice. onCreate sets up the window, builds the rows through initList and
 * addItem, then fills the header through initComponents. A tap stores a short language code in
 * shared preferences, passes the same code to Lang.setDefaultLanguage, opens AcMainMenu and
 * finishes this screen. Back is swallowed, so picking a row is the only exit handled here.
 */
package com.welvalix.bodydots.lite;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welvalix.bodydots.lite.convertor.PictureConvertor;
import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.interfaces.ILanguageItem;
import com.welvalix.bodydots.lite.interfaces.IListInitialize;
import com.welvalix.bodydots.lite.list.heplers.ListViewBinder;
import com.welvalix.bodydots.lite.preference.options.Lang;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Language ListView with five choices about app locale
 * 
 * 
 * @category Activity
 * @see ILanguageItem , IListInitialize , IComponentsInitialize
 * 
 */
public class AcLanguage extends ListActivity implements ILanguageItem,
		IListInitialize, IComponentsInitialize {

	/**
	 * Fields
	 * */
	private static final String ICON = "ICON";
	private static final String NAME = "NAME";
	/**
	 * Preference key under which onListItemClick stores the chosen code, for example "en" for the
	 * row at position 1.
	 */
	public static final String KEY_LANGUAGE = "language_key";
	public static final String EXTRA_POSITION = "POSITION";
	/**
	 * Row indices in the order initList adds the rows; reordering the addItem calls without
	 * changing these would save the wrong code for a row.
	 */
	public static final int ITEM_POSITION_BG = 0;
	public static final int ITEM_POSITION_ENG = 1;
	public static final int ITEM_POSITION_CH = 2;
	public static final int ITEM_POSITION_TW = 3;
	public static final int ITEM_POSITION_KO = 4;

	/**
	 * Backing data for the adapter, one map per row keyed by ICON and NAME. addItem only appends,
	 * so initList must run once per instance or the rows repeat.
	 */
	private List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();
	private SimpleAdapter mAdapter;
	private TextView mTextHeader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which Android enforces with an
		// exception. Lang.refreshLanguage also runs before the layout and strings are loaded, so
		// the resources read below follow whatever it sets.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Lang.refreshLanguage(AcLanguage.this);
		setContentView(R.layout.language);
		// initList needs the layout in place, since getListView expects the ListActivity list
		// inside it, and initComponents looks up the header by id in that same layout.
		initList();
		initComponents();
	}

	/**
	 * @see ILanguageItem addItem(Bitmap icon, String name)
	 */
	@Override
	public void addItem(Bitmap icon, String name) {
		Map<String, Object> current = new HashMap<String, Object>();
		current.put(ICON, icon);
		current.put(NAME, name);
		mListItems.add(current);
	}

	/**
	 * @see IComponentsInitialize initComponents()
	 */
	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_language_header);
		mTextHeader.setText(getResources()
				.getString(R.string.menu_language_descr));
	}

	/**
	 * @see IListInitialize initList()
	 */
	@Override
	public void initList() {
		String[] from = { ICON, NAME };

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_language_bg),
				getResources().getString(R.string.menu_language_bulgarian));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_language_uk),
				getResources().getString(R.string.menu_language_english));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_language_ch),
				getResources().getString(R.string.menu_language_china));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_language_tw),
				getResources().getString(R.string.menu_language_taiwan));

		addItem(PictureConvertor.getResourceIcon(this,
				R.drawable.menu_language_kr),
				getResources().getString(R.string.menu_language_korean));

		// SimpleAdapter pairs from[i] with the i-th view id, so ICON fills iv_language_icon and
		// NAME fills tv_language. Its default binding takes image data only as a resource id or a
		// string, so the Bitmap values rely on the ListViewBinder set next.
		mAdapter = new SimpleAdapter(this, mListItems, R.layout.language_item,
				from, new int[] { R.id.iv_language_icon, R.id.tv_language });

		mAdapter.setViewBinder(new ListViewBinder());

		getListView().setAdapter(mAdapter);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the Back key is consumed by returning true, so Back leaves this
		// screen open; every other key and action goes to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Each branch saves the code, applies it through Lang, then opens a new AcMainMenu and
		// finishes this activity. Example: a tap on position 3 stores "tw". Positions outside 0 to
		// 4 do nothing.
		if (position == ITEM_POSITION_BG) {
			SharedOptions.savePreferences(this, KEY_LANGUAGE, "bg");
			Lang.setDefaultLanguage(this, "bg");
			startActivity(new Intent(this, AcMainMenu.class));
			finish();

		} else if (position == ITEM_POSITION_ENG) {
			SharedOptions.savePreferences(this, KEY_LANGUAGE, "en");
			Lang.setDefaultLanguage(this, "en");
			startActivity(new Intent(this, AcMainMenu.class));
			finish();

		} else if (position == ITEM_POSITION_CH) {
			SharedOptions.savePreferences(this, KEY_LANGUAGE, "ch");
			Lang.setDefaultLanguage(this, "ch");
			startActivity(new Intent(this, AcMainMenu.class));
			finish();

		} else if (position == ITEM_POSITION_TW) {
			SharedOptions.savePreferences(this, KEY_LANGUAGE, "tw");
			Lang.setDefaultLanguage(this, "tw");
			startActivity(new Intent(this, AcMainMenu.class));
			finish();

		} else if (position == ITEM_POSITION_KO) {
			SharedOptions.savePreferences(this, KEY_LANGUAGE, "ko");
			Lang.setDefaultLanguage(this, "ko");
			startActivity(new Intent(this, AcMainMenu.class));
			finish();

		}
	}

}
