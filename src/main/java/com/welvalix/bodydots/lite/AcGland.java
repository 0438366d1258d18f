/*
 * Lists seven localized gland names in a full-screen list with no title bar. Tapping any row opens
 * the full-version offer, and tapping the header text closes the screen. onCreate calls
 * Lang.refreshLanguage, inflates the gland layout, and then runs initList, which fills and binds
 * the rows, followed by initComponents, which wires the header.
 */
package com.welvalix.bodydots.lite;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welvalix.bodydots.lite.interfaces.IComponentsInitialize;
import com.welvalix.bodydots.lite.interfaces.IGlandItem;
import com.welvalix.bodydots.lite.interfaces.IListInitialize;
import com.welvalix.bodydots.lite.list.heplers.ListViewBinder;
import com.welvalix.bodydots.lite.preference.options.Lang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcGland 
	extends ListActivity
	implements IGlandItem, IListInitialize, IComponentsInitialize, OnClickListener {

    private TextView mTextHeader;
	/**
	 * Public constants for other classes. The position values 0 to 6 match the order initList adds
	 * rows, so 0 is gland_01 and 6 is gland_07.
	 */
	public static final String EXTRA_POSITION = "POSITION";
	public static final int ITEM_POSITION_0 = 0;
	public static final int ITEM_POSITION_1 = 1;
	public static final int ITEM_POSITION_2 = 2;
	public static final int ITEM_POSITION_3 = 3;
	public static final int ITEM_POSITION_4 = 4;
	public static final int ITEM_POSITION_5 = 5;
	public static final int ITEM_POSITION_6 = 6;
	
	/**
	 * The map key that addItem writes and the adapter's from array reads; the two must match.
	 */
	private static final String NAME = "NAME";
    private SimpleAdapter mAdapter;
    /**
     * Filled once, from initList, in the order the items are added.
     */
    private List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView for the no-title feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Lang.refreshLanguage(this);
        
        setContentView(R.layout.gland);
        // getListView inside initList needs the gland layout to be set already.
        initList();
        initComponents();
    }
	
	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_gland_header);
		// onClick finishes only when the clicked view is this exact header.
		mTextHeader.setOnClickListener(this);
		mTextHeader.setText(getResources().getString(R.string.gland_description));
	}
    
	@Override
	public void addItem(String name) {
		// A new map per row; a repeated name gives a repeated row.
		Map<String, Object> current = new HashMap<String, Object>();
		
		current.put(NAME, name);
		mListItems.add(current);
	}
	
	@Override
	public void initList() {
		String[] from = new String[] {NAME};
	    // The key at index 0 is displayed in tv_gland.
	    int[] to = new int[] {R.id.tv_gland};
	    
	    // Adding in this order ties each list position to one string, from 0 for gland_01 up to 6
	    // for gland_07.
	    addItem(getResources().getString(R.string.gland_01));
	    addItem(getResources().getString(R.string.gland_02));
	    addItem(getResources().getString(R.string.gland_03));
	    addItem(getResources().getString(R.string.gland_04));
	    addItem(getResources().getString(R.string.gland_05));
	    addItem(getResources().getString(R.string.gland_06));
	    addItem(getResources().getString(R.string.gland_07));
	    
	    mAdapter = new SimpleAdapter(this, mListItems, R.layout.gland_item, from, to);
	    // Each mapped view goes to ListViewBinder first, before the adapter's default binding.
	    mAdapter.setViewBinder(new ListViewBinder());
	    getListView().setAdapter(mAdapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position,
			long id) {
		// Neither position nor id is read, and no EXTRA_POSITION is attached, so every row opens
		// an identical screen.
		super.onListItemClick(l, v, position, id);
		// Every item leads to the full version offer
		Intent i = new Intent(this, AcFullVersion.class);
		
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		// This is an identity check against the header; no other view closes the screen.
		if(v == mTextHeader) {
			finish();
		}
	}
	
}
