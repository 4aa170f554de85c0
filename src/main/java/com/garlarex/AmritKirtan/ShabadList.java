/*
 * Lists the shabads of one chapter, with their page numbers; the chapter number arrives as the
 * ChapterNumber extra. onCreate reads that extra before calling getListValues, which picks the
 * database covering the chapter and queries SHABADLIST for it. It fills listofListClass with
 * Punjabi names when the listPrefShabadList preference is "1" and English names when it is "2".
 * ShabadListArrayAdapter draws that list, and a tap looks up the same list by position to start
 * DisplayShabad with the entry's id and name.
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

public class ShabadList extends ListActivity {
	/**
	 * Must be set before getListValues runs, because that method picks the database and filters
	 * rows by this number.
	 */
	int iChapterNumber;
	
	/**
	 * The adapter and the click handler both use this one list, so a row's position is also its
	 * index here.
	 */
	List<ListClass> listofListClass = new ArrayList<ListClass>(); 
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Bundle.getInt returns 0 when the key is absent.
        iChapterNumber = getIntent().getExtras().getInt("ChapterNumber");
        setContentView(R.layout.header_listview);
        TextView headercol1 = (TextView)findViewById(R.id.txtheadercol1);
        headercol1.setText("Page");
        TextView headercol2 = (TextView)findViewById(R.id.txtheadercol2);
        headercol2.setText("Shabads");
        // getListValues fills listofListClass and returns that same object, so the adapter and the
        // click handler see identical entries.
        ArrayAdapter<ListClass> adapter = new ShabadListArrayAdapter(this, getListValues());
        setListAdapter(adapter);
        ListView list=getListView();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
		{
			try
    		{
				ListClass lc = listofListClass.get(position);
				int iid = lc.getId();
				String sShabadName = lc.getName();
	    		Intent inDisplayShabad = new Intent(ShabadList.this, DisplayShabad.class);
	    		inDisplayShabad.putExtra("ID", iid);
	    		inDisplayShabad.putExtra("ShabadName", sShabadName);
	    		startActivity(inDisplayShabad);
    		}
    		catch (Exception e) 
    		{
    			System.out.println("XML Pasing Excpetion = " + e);
    		}
		}
    });
        
	}
	
	private List<ListClass> getListValues()
	{
		SQLiteDatabase myDB = null;
		Cursor cShabadList = null;
		try 
		{
			
			 SharedPreferences prefs =
          	        PreferenceManager.getDefaultSharedPreferences(ShabadList.this);
          	        // Reads as "1" (Punjabi names) if the preference was never set; a value other
          	        // than "1" or "2" runs neither query.
          	        String sDisplayShabadList = prefs.getString("listPrefShabadList", "1");
          	        
			// Each chapter range maps to one database file; for example, chapter 42 falls in 31 to
			// 50 and opens Kirtan50. Chapters outside 1 to 113 open none.
			if(iChapterNumber >= 1 && iChapterNumber <= 15)
			{
				myDB = this.openOrCreateDatabase("Kirtan15", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 16 && iChapterNumber <= 30)
			{
				myDB = this.openOrCreateDatabase("Kirtan30", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 31 && iChapterNumber <= 50)
			{
				myDB = this.openOrCreateDatabase("Kirtan50", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 51 && iChapterNumber <= 60)
			{
				myDB = this.openOrCreateDatabase("Kirtan60", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 61 && iChapterNumber <= 70)
			{
				myDB = this.openOrCreateDatabase("Kirtan70", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 71 && iChapterNumber <= 80)
			{
				myDB = this.openOrCreateDatabase("Kirtan80", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 81 && iChapterNumber <= 95)
			{
				myDB = this.openOrCreateDatabase("Kirtan95", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 96 && iChapterNumber <= 100)
			{
				myDB = this.openOrCreateDatabase("Kirtan100", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 101 && iChapterNumber <= 106)
			{
				myDB = this.openOrCreateDatabase("Kirtan106", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 107 && iChapterNumber <= 111)
			{
				myDB = this.openOrCreateDatabase("Kirtan111", MODE_PRIVATE, null);
			}
			else if(iChapterNumber >= 112 && iChapterNumber <= 113)
			{
				myDB = this.openOrCreateDatabase("Kirtan113", MODE_PRIVATE, null);
			}
			int iShabadPageNoCol = 0;
			int iShabadNameCol = 0 ;
			int iIdCol = 0;
			if(sDisplayShabadList.equals("1"))
			{
				// The chapter number is an int, so the text joined into the SQL is only digits;
				// rows come back in _id order.
				cShabadList = myDB.rawQuery("SELECT AK_PAGE_NO, NAME_PUNJABI, _id FROM SHABADLIST WHERE CHAPTER_ID = " + iChapterNumber + " " +
						"ORDER BY _id", null);
				iShabadPageNoCol = cShabadList.getColumnIndex("AK_PAGE_NO");
				iShabadNameCol = cShabadList.getColumnIndex("NAME_PUNJABI");
				iIdCol = cShabadList.getColumnIndex("_id");
			}
			else if (sDisplayShabadList.equals("2"))
			{
				cShabadList = myDB.rawQuery("SELECT AK_PAGE_NO, NAME_ENGLISH, _id FROM SHABADLIST WHERE CHAPTER_ID = " + iChapterNumber + " "  +
						"ORDER BY _id", null);
				iShabadPageNoCol = cShabadList.getColumnIndex("AK_PAGE_NO");
				iShabadNameCol = cShabadList.getColumnIndex("NAME_ENGLISH");
				iIdCol = cShabadList.getColumnIndex("_id");
			}
		
			// The do-while reads the first row without checking the count, so an empty chapter
			// makes getInt throw; the catch logs it, and the list stays empty.
			cShabadList.moveToFirst(); 
			
			do
			{
				ListClass lc = new ListClass();
				// The page number goes into the number slot, which the adapter shows in the first
				// column.
				lc.setNumber(cShabadList.getInt(iShabadPageNoCol));
				lc.setName(cShabadList.getString(iShabadNameCol));
				lc.setId(cShabadList.getInt(iIdCol));
				listofListClass.add(lc);
			} while (cShabadList.moveToNext()); 
		} 
		catch (Exception e) 
		{
			System.out.println("XML Pasing Excpetion = " + e);
		}
		finally
		{
			// Always runs, closing the cursor and the one database that were opened.
			if (cShabadList != null)
				cShabadList.close();
			myDB.close();
		}
		return listofListClass;
	}
}
