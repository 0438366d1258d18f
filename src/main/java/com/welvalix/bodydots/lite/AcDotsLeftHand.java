/*
 * Lists thirty-four dot descriptions, read from the dot_left_hand_01 to dot_left_hand_34 string
 * resources, under a header that closes the screen when tapped. onCreate asks for a window without
 * a title and refreshes the language, then inflates the shared dot layout. initList builds one
 * NAME-keyed map per string via addItem and binds them through a SimpleAdapter into tv_dot, and
 * initComponents wires the header. mListItems is the list that addItem fills and the adapter
 * reads.
 */
package com.welvalix.bodydots.lite;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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

public class AcDotsLeftHand extends ListActivity implements IGlandItem, IListInitialize, IComponentsInitialize, OnClickListener {
	private static final String NAME = "NAME";
	
	private TextView mTextHeader;
	
	private SimpleAdapter mAdapter;
	
	/**
	 * Data behind mAdapter; each addItem call appends one row at the end.
	 */
	private List<Map<String, Object>> mListItems=new ArrayList<Map<String,Object>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Placed before setContentView, so the layout and all later getString calls follow the
		// language refresh.
		Lang.refreshLanguage(this);
		setContentView(R.layout.dot);
		
		// Must come after setContentView, because getListView finds the list view in that layout.
		initList();
		initComponents();
	}		
	
	@Override
	public void initComponents() {
		mTextHeader=(TextView)findViewById(R.id.tv_dots_header);
		mTextHeader.setOnClickListener(this);		
		// The same dot_description string serves as the header on every dot list screen.
		mTextHeader.setText(getResources().getString(R.string.dot_description));		
	}

	@Override
	public void addItem(String description) {
		Map<String, Object> current=new HashMap<String, Object>();
		current.put(NAME, description);
		mListItems.add(current);		
	}

	@Override
	public void initList() {
		String[] from={NAME};
		int[] to={R.id.tv_dot};
		
		// Call order sets row order: dot_left_hand_01 is the first row and dot_left_hand_34 the
		// thirty-fourth.
		addItem(getResources().getString(R.string.dot_left_hand_01));
		addItem(getResources().getString(R.string.dot_left_hand_02));
		addItem(getResources().getString(R.string.dot_left_hand_03));
		addItem(getResources().getString(R.string.dot_left_hand_04));
		addItem(getResources().getString(R.string.dot_left_hand_05));
		addItem(getResources().getString(R.string.dot_left_hand_06));
		addItem(getResources().getString(R.string.dot_left_hand_07));
		addItem(getResources().getString(R.string.dot_left_hand_08));
		addItem(getResources().getString(R.string.dot_left_hand_09));
		addItem(getResources().getString(R.string.dot_left_hand_10));
		addItem(getResources().getString(R.string.dot_left_hand_11));
		addItem(getResources().getString(R.string.dot_left_hand_12));
		addItem(getResources().getString(R.string.dot_left_hand_13));
		addItem(getResources().getString(R.string.dot_left_hand_14));
		addItem(getResources().getString(R.string.dot_left_hand_15));
		addItem(getResources().getString(R.string.dot_left_hand_16));
		addItem(getResources().getString(R.string.dot_left_hand_17));
		addItem(getResources().getString(R.string.dot_left_hand_18));
		addItem(getResources().getString(R.string.dot_left_hand_19));
		addItem(getResources().getString(R.string.dot_left_hand_20));
		addItem(getResources().getString(R.string.dot_left_hand_21));
		addItem(getResources().getString(R.string.dot_left_hand_22));
		addItem(getResources().getString(R.string.dot_left_hand_23));
		addItem(getResources().getString(R.string.dot_left_hand_24));
		addItem(getResources().getString(R.string.dot_left_hand_25));
		addItem(getResources().getString(R.string.dot_left_hand_26));
		addItem(getResources().getString(R.string.dot_left_hand_27));
		addItem(getResources().getString(R.string.dot_left_hand_28));
		addItem(getResources().getString(R.string.dot_left_hand_29));
		addItem(getResources().getString(R.string.dot_left_hand_30));
		addItem(getResources().getString(R.string.dot_left_hand_31));
		addItem(getResources().getString(R.string.dot_left_hand_32));
		addItem(getResources().getString(R.string.dot_left_hand_33));
		addItem(getResources().getString(R.string.dot_left_hand_34));
 
		// The single key in from pairs with the single id in to, so each row's NAME text goes into
		// tv_dot of dot_item.
		mAdapter=new SimpleAdapter(this,mListItems, R.layout.dot_item, from, to);
		// SimpleAdapter consults this binder before its own text binding and uses its own binding
		// only if the binder returns false.
		mAdapter.setViewBinder(new ListViewBinder());
		getListView().setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		// The header is the only view given this listener, so a reference check is enough before
		// finishing.
		if(v == mTextHeader){
			finish();
		}
	}

}
