/*
 * Shows a full-screen list of thirty-four localized right-hand dot entries with no title bar, and
 * closes when the header text is tapped. onCreate calls Lang.refreshLanguage before the layout is
 * inflated and before any string resource is read. It then runs initList, which fills mListItems
 * through addItem and binds it with a SimpleAdapter, and then initComponents, which wires the
 * header. Each row is a one-entry map whose NAME key the adapter copies into the row's tv_dot
 * view.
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

public class AcDotsRightHand 
	extends ListActivity
	implements IGlandItem, IListInitialize, IComponentsInitialize, OnClickListener {
	
    private TextView mTextHeader;
	/**
	 * The single map key shared by addItem and the adapter's from array; both must use the same
	 * key for the name to reach a row.
	 */
	private static final String NAME = "NAME";
    private SimpleAdapter mAdapter;
    /**
     * Rows pile up in insertion order; only onCreate, through initList, fills it, so the list is
     * built once per activity instance.
     */
    private List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Placed before setContentView and initList so that no string is read before this call.
        Lang.refreshLanguage(this);
        
        setContentView(R.layout.dot);
        // initList needs the content view already set, because getListView looks up the list
        // inside the inflated dot layout.
        initList();
        initComponents();
    }
	
	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_dots_header);
		// The header acts as the back control: onClick compares the clicked view with this field
		// and finishes on a match.
		mTextHeader.setOnClickListener(this);
		mTextHeader.setText(getResources().getString(R.string.dot_description));
	}
    
	@Override
	public void addItem(String name) {
		// Each call makes a new map, so rows share no state; passing the same name twice gives two
		// separate rows.
		Map<String, Object> current = new HashMap<String, Object>();
		
		current.put(NAME, name);
		mListItems.add(current);
	}
	
	@Override
	public void initList() {
		// from and to are parallel arrays: the key at index 0 is shown in the view at index 0.
		String[] from = new String[] {NAME};
	    int[] to = new int[] {R.id.tv_dot};
	    
	    // The order is fixed here: list position 0 is dot_right_hand_01 and position 33 is
	    // dot_right_hand_34.
	    addItem(getResources().getString(R.string.dot_right_hand_01));
	    addItem(getResources().getString(R.string.dot_right_hand_02));
	    addItem(getResources().getString(R.string.dot_right_hand_03));
	    addItem(getResources().getString(R.string.dot_right_hand_04));
	    addItem(getResources().getString(R.string.dot_right_hand_05));
	    addItem(getResources().getString(R.string.dot_right_hand_06));
	    addItem(getResources().getString(R.string.dot_right_hand_07));
	    addItem(getResources().getString(R.string.dot_right_hand_08));
	    addItem(getResources().getString(R.string.dot_right_hand_09));
	    addItem(getResources().getString(R.string.dot_right_hand_10));
	    addItem(getResources().getString(R.string.dot_right_hand_11));
	    addItem(getResources().getString(R.string.dot_right_hand_12));
	    addItem(getResources().getString(R.string.dot_right_hand_13));
	    addItem(getResources().getString(R.string.dot_right_hand_14));
	    addItem(getResources().getString(R.string.dot_right_hand_15));
	    addItem(getResources().getString(R.string.dot_right_hand_16));
	    addItem(getResources().getString(R.string.dot_right_hand_17));
	    addItem(getResources().getString(R.string.dot_right_hand_18));
	    addItem(getResources().getString(R.string.dot_right_hand_19));
	    addItem(getResources().getString(R.string.dot_right_hand_20));
	    addItem(getResources().getString(R.string.dot_right_hand_21));
	    addItem(getResources().getString(R.string.dot_right_hand_22));
	    addItem(getResources().getString(R.string.dot_right_hand_23));
	    addItem(getResources().getString(R.string.dot_right_hand_24));
	    addItem(getResources().getString(R.string.dot_right_hand_25));
	    addItem(getResources().getString(R.string.dot_right_hand_26));
	    addItem(getResources().getString(R.string.dot_right_hand_27));
	    addItem(getResources().getString(R.string.dot_right_hand_28));
	    addItem(getResources().getString(R.string.dot_right_hand_29));
	    addItem(getResources().getString(R.string.dot_right_hand_30));
	    addItem(getResources().getString(R.string.dot_right_hand_31));
	    addItem(getResources().getString(R.string.dot_right_hand_32));
	    addItem(getResources().getString(R.string.dot_right_hand_33));
	    addItem(getResources().getString(R.string.dot_right_hand_34));
	    
	    mAdapter = new SimpleAdapter(this, mListItems, R.layout.dot_item, from, to);
	    // The adapter offers each mapped view to ListViewBinder before falling back to its own
	    // default binding.
	    mAdapter.setViewBinder(new ListViewBinder());
	    getListView().setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		// This is an identity check, so a click from any other view sent to this listener does
		// nothing.
		if(v == mTextHeader) {
			finish();
		}
	}
    
    
}
