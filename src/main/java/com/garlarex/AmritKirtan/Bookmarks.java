/*
 * Lists the saved bookmarks read from the BookmarkDB database and opens the chosen shabad on tap.
 * onCreate sets up the header and the click listener. onResume empties list_Bookmarks and reloads
 * it, so bookmarks added elsewhere appear when the user returns. The same list backs both the
 * adapter and the click listener, so a tapped row's position indexes the entry it shows.
 */
package com.garlarex.AmritKirtan;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Bookmarks extends ListActivity {
	/**
	 * This list is shared by the adapter and the click handler. It must be cleared before each
	 * reload, or rows would be appended twice.
	 */
	List<BookmarkEntity> list_Bookmarks = new ArrayList<BookmarkEntity>();
	
	@Override
	public void onCreate(Bundle icicle) {
	
		super.onCreate(icicle);
		
		setContentView(R.layout.header_listview);
		
		TextView tvheadercol1 = (TextView)findViewById(R.id.txtheadercol1);
		tvheadercol1.setText("Date");
		tvheadercol1.setWidth(80);
		tvheadercol1.setPadding(5, 0, 0, 0);
		
		TextView tvheadercol2 = (TextView)findViewById(R.id.txtheadercol2);
		tvheadercol2.setText("Shabads");
		
		ListView list = getListView();
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	      @Override
	      public void onItemClick(AdapterView<?> parent, View view,
	          int position, long id) {
	    	  
	    	  try {
	    	  
	    		// position is an index into list_Bookmarks, which the adapter displays in the same
	    		// order.
	    		BookmarkEntity be = list_Bookmarks.get(position);
	    		int iid = be.getID();
	    		String sShabadName = be.getName();
	    		
	    		Intent inDisplayShabad = new Intent(Bookmarks.this, DisplayShabad.class);
	    		// DisplayShabad receives the shabad's ID and name under the keys "ID" and
	    		// "ShabadName".
	    		inDisplayShabad.putExtra("ID", iid);
	    		inDisplayShabad.putExtra("ShabadName", sShabadName);
	    		startActivity(inDisplayShabad);
	        	  
	    	  }
	    	  catch (Exception e) {
					
				  System.out.println("XML Pasing Excpetion = " + e);
					
				}
	    	  
	      }
	    });
	}
	
	private void LoadList(){
		
		ArrayAdapter<BookmarkEntity> adapter = new BookmarkArrayAdapter(this, getListValues());
	    setListAdapter(adapter);
		
	}
	
	private List<BookmarkEntity> getListValues() {
		SQLiteDatabase myDB = null;
		Cursor cbookmark = null;
		
		try {
				myDB = this.openOrCreateDatabase("BookmarkDB", MODE_PRIVATE, null);
		
				// Rows come back in _id order, so the list keeps the same order between reloads.
				cbookmark = myDB.rawQuery("SELECT SHABAD_NAME, DATE_CREATED, SHABAD_ID FROM BOOKMARK ORDER BY _id", null);
		
		
				int iShabadCol = cbookmark.getColumnIndex("SHABAD_NAME");
				int iDateCol = cbookmark.getColumnIndex("DATE_CREATED");
				int iIDCol = cbookmark.getColumnIndex("SHABAD_ID");
		

				// With no rows, the header row is replaced by a centered message and the empty
				// list is returned. The finally block still closes the cursor and the database.
				if(cbookmark.getCount() == 0) {
					LinearLayout llbookmark = (LinearLayout) findViewById(R.id.lay_header_listview);
					llbookmark.removeAllViews();
			    
					TextView tvempty = new TextView(this);
					tvempty.setText("There is currently no shabad in Bookmark List.");
					tvempty.setGravity(Gravity.CENTER);
					tvempty.setTextColor(getResources().getColor(R.color.white));
					tvempty.setTextSize(16.0f);
					tvempty.setPadding(0, 2, 0, 5);
					tvempty.setTypeface(Typeface.SERIF);
			    
					llbookmark.addView(tvempty);
			    
					llbookmark.setGravity(Gravity.CENTER);
			    
					return list_Bookmarks;
				}
		
				
					cbookmark.moveToFirst();
				
				do {
					BookmarkEntity be = new BookmarkEntity();
					be.setName(cbookmark.getString(iShabadCol));
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					// DATE_CREATED is stored as text in yyyy-MM-dd form. A row that fails to parse
					// throws, and the catch keeps only the bookmarks read before it.
					Date mydate = df.parse(cbookmark.getString(iDateCol));
				
					be.setDate(mydate);
					be.setID(cbookmark.getInt(iIDCol));
					list_Bookmarks.add(be);
				} while(cbookmark.moveToNext());
		} catch (Exception e) {
			
			System.out.println("XML Pasing Excpetion = " + e);
			
		} finally {
			if (cbookmark != null)
				cbookmark.close();
			myDB.close();
		}
		return list_Bookmarks;
	}
	
	@Override
	protected void onResume(){
		
		// Clearing first stops getListValues from appending to the previous load's entries.
		list_Bookmarks.clear();
		LoadList();
		
		super.onResume();
		
	}
	
}
