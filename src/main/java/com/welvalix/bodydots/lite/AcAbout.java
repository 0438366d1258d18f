/*
 * Shows an about screen as a list of label/value rows read from string resources, plus a header
 * that closes the screen when tapped. onCreate requests a titleless window and refreshes the
 * language before inflating the layout; initList then fills mListItems through addItem and binds
 * it to the list, and initComponents wires the header last.
 */
package com.welvalix.bodydots.lite;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welvalix.bodydots.lite.interfaces.IAboutItem;
import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.interfaces.IListInitialize;
import com.welvalix.bodydots.lite.list.heplers.ListViewBinder;
import com.welvalix.bodydots.lite.preference.options.Lang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class AcAbout extends ListActivity implements IAboutItem,IListInitialize,IComponentsInitialize, OnClickListener{
	private static final String DESCRIPTION = "DESCRIPTION";
	private static final String NAME = "NAME";
	/**
	 * Rows for mAdapter, one map per addItem call, kept in call order.
	 */
	private List<Map<String, Object>> mListItems=new ArrayList<Map<String, Object>>();
	private SimpleAdapter mAdapter;
	
	private TextView mTextHeader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Lang.refreshLanguage(this);
		// The layout must be set before initList, since getListView looks up the list view in it.
		setContentView(R.layout.about);
		initList();
		initComponents();
	}
	
	@Override
	public void initComponents() {
		mTextHeader=(TextView)findViewById(R.id.tv_about_header);
		mTextHeader.setText(getResources().getString(R.string.menu_about_big));
		
		mTextHeader.setOnClickListener(this);		
	}

	@Override
	public void addItem(String description, String value) {
		Map<String, Object> current=new HashMap<String, Object>();
		current.put(NAME, description);
		current.put(DESCRIPTION, value);
		mListItems.add(current);		
	}
		
	@Override
	public void initList() {
		String[] from={NAME, DESCRIPTION };
		
		addItem(getResources().getString(R.string.app_name_descr), getResources().getString(R.string.app_name));
		addItem(getResources().getString(R.string.app_version_descr), getResources().getString(R.string.app_ver));
		addItem(getResources().getString(R.string.app_author_descr), getResources().getString(R.string.app_author));
		addItem(getResources().getString(R.string.app_source_descr), getResources().getString(R.string.app_source));		
		
		mAdapter=new SimpleAdapter(this, mListItems, R.layout.about_item, from, new int[] { R.id.tv_about_descr, R.id.tv_about_value }   );
		// For each view, SimpleAdapter asks this binder first and binds the text itself only when
		// the binder returns false.
		mAdapter.setViewBinder(new ListViewBinder());
		getListView().setAdapter(mAdapter);		
	}

	@Override
	public void onClick(View v) {
		if(v == mTextHeader){
			finish();
		}
	}

}
