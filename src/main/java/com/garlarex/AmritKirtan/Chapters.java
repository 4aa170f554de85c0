/*
 * Shows chapters gathered from eleven bundled databases, each row with a number and a name, and
 * opens the shabad list of the chapter the user taps. Names are shown in Punjabi or English
 * depending on the listPrefChapter preference, read when the screen is created. listofListClass is
 * both the adapter's data and what the click handler indexes by position.
 */
package com.garlarex.AmritKirtan;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Chapters extends ListActivity {
  /**
   * getListValues fills this once in onCreate, so list positions match the indexes here.
   */
  List<ListClass> listofListClass = new ArrayList<ListClass>();
  
  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    
    setContentView(R.layout.header_listview);
    
    TextView tvheadercol1 = (TextView)findViewById(R.id.txtheadercol1);
    tvheadercol1.setText("SNo.");
    
    TextView tvheadercol2 = (TextView)findViewById(R.id.txtheadercol2);
    tvheadercol2.setText("Chapter Name");
    
    ArrayAdapter<ListClass> adapter = new MyPerformanceArrayAdapter(this, getListValues());
    
    setListAdapter(adapter);
    ListView list = getListView();
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view,
          int position, long id) {
    	  
    	  try {
    	  
        	  ListClass lc = listofListClass.get(position);
        	  
        	  int ichapter = lc.getNumber();
        	  
        	  Intent inShabadList = new Intent(Chapters.this, ShabadList.class);
        	  // The chapter's _id is passed as "ChapterNumber". For example, a row with _id 3
        	  // sends ChapterNumber 3 to ShabadList.
        	  inShabadList.putExtra("ChapterNumber", ichapter);
        	  startActivity(inShabadList);
        	  
    	  }
    	  catch (Exception e) {
				
			  System.out.println("XML Pasing Excpetion = " + e);
				
			}
    	  
      }
    });
    
  }
  
  
  /**
   * Databases are read in array order and their rows appended, so each database's chapters follow the
   * previous database's.
   */
  private List<ListClass> getListValues() {
	  
		SQLiteDatabase myDB = null;
		
	try {
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String [] asDatabaseName = {"Kirtan15", "Kirtan30", "Kirtan50", "Kirtan60", "Kirtan70", "Kirtan80", "Kirtan95", "Kirtan100", "Kirtan106", "Kirtan111", "Kirtan113"};
		
		// The preference defaults to "1" when it has never been set, so Punjabi names are shown
		// until the user changes it.
		String sDisplayChapter = prefs.getString("listPrefChapter", "1");
		
		for (int i = 0; i < asDatabaseName.length; i++) {
			
			myDB = this.openOrCreateDatabase(asDatabaseName[i], MODE_PRIVATE, null);
		
			Cursor cChapterList = null;
		
			int iChapNoCol=0;
			int iChapNameCol=0;
			
			// "1" selects NAME_PUNJABI and "2" selects NAME_ENGLISH; both queries return rows in
			// _id order.
			if (sDisplayChapter.equals("1")){
				cChapterList = myDB.rawQuery("SELECT _id, NAME_PUNJABI FROM CHAPTER ORDER BY _id", null); 
				iChapNoCol = cChapterList.getColumnIndex("_id");
				iChapNameCol = cChapterList.getColumnIndex("NAME_PUNJABI");
			}
			else if (sDisplayChapter.equals("2")) {
				cChapterList = myDB.rawQuery("SELECT _id, NAME_ENGLISH FROM CHAPTER ORDER BY _id", null);
				iChapNoCol = cChapterList.getColumnIndex("_id");
				iChapNameCol = cChapterList.getColumnIndex("NAME_ENGLISH");
			}
		
		
			// The do-while reads the first row before testing moveToNext, so it expects each
			// CHAPTER table to have at least one row.
			cChapterList.moveToFirst();
		
			do {
			
				ListClass lc = new ListClass();
				lc.setNumber(cChapterList.getInt(iChapNoCol));
				lc.setName(cChapterList.getString(iChapNameCol));
				listofListClass.add(lc);
			
			} while (  cChapterList.moveToNext() );
		
		
			// Each cursor and database is closed before the next database is opened, because myDB
			// is reused for the next name.
			cChapterList.close();
			myDB.close();
		
		}
		
	} catch (Exception e) {
			
			// An error in any database ends the loop, leaving the chapters read from the earlier
			// databases in the list.
			System.out.println("XML Pasing Excpetion = " + e);
			
		} finally {
			myDB.close();
		}
    return listofListClass;
  }
  
}
