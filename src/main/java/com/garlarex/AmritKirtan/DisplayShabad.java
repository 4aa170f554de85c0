/*
 * Shows one shabad, chosen by the "ID" and "ShabadName" extras, as a vertical column of text
 * lines, and lets the user toggle it in a local bookmark table. onCreate reads the extras and the
 * two display preferences, then calls ShowDisplayShabad to fill the layout. It then checks
 * BookmarkDB to set the star icon and the bAlreadyBookmarked flag. The star's click listener uses
 * that flag to decide whether to delete or insert, then flips the flag so later clicks alternate.
 * Font sizes come from the FontSizeDB rows that the FontSize screen writes.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DisplayShabad extends Activity{	
int iShabadID;
String sShabadName;
/**
 * bAlreadyBookmarked starts as null and is set to true or false in onCreate before the click
 * listener can read it; the two preference flags control which text rows are built and added.
 */
Boolean bAlreadyBookmarked = null,bIsEnglish,bIsTrans;
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);	    
        setContentView(R.layout.shabad_display);
        
        Bundle extras = getIntent().getExtras();
        iShabadID = extras.getInt("ID");
        sShabadName = extras.getString("ShabadName");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both transliteration ("checkboxtranslit") and translation ("checkboxtrans") default to
        // shown when the preference has never been saved.
        bIsEnglish = prefs.getBoolean("checkboxtranslit", true);
        bIsTrans = prefs.getBoolean("checkboxtrans", true);
        // The layout is built before the bookmark lookup, so the text appears even if BookmarkDB
        // cannot be read.
        ShowDisplayShabad(iShabadID);
       
        //Check whether Shabad is already Bookmarked or Not        
        
        SQLiteDatabase myDBBookmark = null;
        Cursor cBookmark = null;
        
		try
		{	
			myDBBookmark = openOrCreateDatabase("BookmarkDB", MODE_PRIVATE, null);					
			cBookmark = myDBBookmark.rawQuery("SELECT _id FROM BOOKMARK WHERE SHABAD_ID = " + iShabadID,null);
			if (cBookmark!=null)
			{					
				// Any row for this SHABAD_ID counts as bookmarked; the count is not checked for
				// duplicates.
				if (cBookmark.getCount() > 0)
					bAlreadyBookmarked = true;
				else
					bAlreadyBookmarked = false;
			}
			else
				bAlreadyBookmarked = false;
			
		}
		catch(Exception e)
		{
			// A bookmark that cannot be read shows the empty star.
			bAlreadyBookmarked = false;
		}
		finally
		{
			if (cBookmark != null)
				cBookmark.close();
			if (myDBBookmark != null)
				myDBBookmark.close();
		}
       
        // Bookmark Click Image
        final ImageButton imgbookmark = (ImageButton)findViewById(R.id.imgbookmark);
        
        // The icon must match the flag here, because the click handler trusts the flag rather than
        // querying the table again.
        if (bAlreadyBookmarked)
			imgbookmark.setImageResource(R.drawable.bookmark_selected);
		else if (bAlreadyBookmarked == false)
			imgbookmark.setImageResource(R.drawable.bookmark_empty);
        
        imgbookmark.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View view)
        	{    	        		
        		
        		SQLiteDatabase db = null;
        		
        		// Must name the same file that openOrCreateDatabase("BookmarkDB") creates, since
        		// this path opens it directly with OPEN_READWRITE (no create).
        		String s = getDatabasePath("BookmarkDB").getPath();
				try
        		{			
					
					// Opening with OPEN_READWRITE fails if the file does not exist; the catch
					// below then swallows the error, so nothing changes on screen.
					db = SQLiteDatabase.openDatabase(s, null, SQLiteDatabase.OPEN_READWRITE);
					// The flag, icon and toast are changed only after the delete or insert call
					// returns, so a throwing insertOrThrow leaves the star as it was.
					if (bAlreadyBookmarked)
					{
						db.delete("BOOKMARK","SHABAD_ID = " + iShabadID, null);
						bAlreadyBookmarked = false;
						imgbookmark.setImageResource(R.drawable.bookmark_empty);
						Toast.makeText(DisplayShabad.this, "Shabad is now deleted from Bookmark List.", Toast.LENGTH_SHORT).show();
					}
					else if (bAlreadyBookmarked == false)
					{
						ContentValues insertvalues = new ContentValues();
						insertvalues.put("SHABAD_ID",iShabadID);
						insertvalues.put("SHABAD_NAME",sShabadName);
						// A row stores both the ID and the name, so a bookmark list can show the
						// name without opening the shabad databases.
						db.insertOrThrow("BOOKMARK", null, insertvalues);
						bAlreadyBookmarked = true;
						imgbookmark.setImageResource(R.drawable.bookmark_selected);
						Toast.makeText(DisplayShabad.this, "Shabad is now added to Bookmark List.", Toast.LENGTH_SHORT).show();
					}					
					
        		}
        		catch(Exception e)
        		{
        			
        		}
        		finally
        		{
        			if (db != null)
        				db.close();
        		}
        		
        	}
        	
	     });
       
	}	
	
	/**
	 * Looks up every line of the shabad, builds the TextViews for each line, and adds them under a
	 * header of source, raag, author and page. The database choice reads the field iShabadID,
	 * which onCreate sets to the same value it passes as iID.
	 */
	private void ShowDisplayShabad(int iID)
	{
		SQLiteDatabase myDB = null;	
		Cursor cResult = null;
		
		// Shabad IDs are split into consecutive ranges, each kept in its own database file; for
		// example, ID 300 falls in 238–523 and opens "Kirtan30". IDs outside 1–2538 leave myDB
		// null.
		if (iShabadID >= 1 && iShabadID <= 237)
			myDB = openOrCreateDatabase("Kirtan15", MODE_PRIVATE, null);
		else if (iShabadID >= 238 && iShabadID <= 523)
			myDB = openOrCreateDatabase("Kirtan30", MODE_PRIVATE, null);
		else if (iShabadID >= 524 && iShabadID <= 813)
			myDB = openOrCreateDatabase("Kirtan50", MODE_PRIVATE, null);
		else if (iShabadID >= 814 && iShabadID <= 1029)
			myDB = openOrCreateDatabase("Kirtan60", MODE_PRIVATE, null);
		else if (iShabadID >= 1030 && iShabadID <= 1283)
			myDB = openOrCreateDatabase("Kirtan70", MODE_PRIVATE, null);
		else if (iShabadID >= 1284 && iShabadID <= 1531)
			myDB = openOrCreateDatabase("Kirtan80", MODE_PRIVATE, null);
		else if (iShabadID >= 1532 && iShabadID <= 1745)
			myDB = openOrCreateDatabase("Kirtan95", MODE_PRIVATE, null);
		else if (iShabadID >= 1746 && iShabadID <= 1909)
			myDB = openOrCreateDatabase("Kirtan100", MODE_PRIVATE, null);
		else if (iShabadID >= 1910 && iShabadID <= 2100)
			myDB = openOrCreateDatabase("Kirtan106", MODE_PRIVATE, null);
		else if (iShabadID >= 2101 && iShabadID <= 2361)
			myDB = openOrCreateDatabase("Kirtan111", MODE_PRIVATE, null);
		else if (iShabadID >= 2362 && iShabadID <= 2538)
			myDB = openOrCreateDatabase("Kirtan113", MODE_PRIVATE, null);
		
		try 
        {										
			final LinearLayout layout = (LinearLayout)findViewById(R.id.layout_DisplayShabad);
			layout.setOrientation(LinearLayout.VERTICAL);			
            layout.setBackgroundColor(Color.WHITE);			      
            layout.setPadding(4, 4, 4, 4);
            // Clears any views already in the container so that a repeated call does not stack a
            // second copy of the shabad.
            layout.removeAllViews();
                        
            TextView[] line = null;
            TextView[] englishline = null;
            TextView[] translationline = null;
	        
            
	     // Apply the Gurmukhi font
 			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gurbaniwebthick.ttf");    
 			// Each returned row is one line of the shabad in Gurmukhi, transliteration and
 			// translation, joined to its list entry, raag and author. The ORDER BY on p._id keeps
 			// the lines in reading order.
 			String sql = "Select p.PUN_PAATH, e.ENG_PAATH, t.TRANS_PAATH, sl.SOURCE_NAME, r.RAAG_NAME, a.AUTHOR_NAME, sl.AK_PAGE_NO from SHABAD_PUN p INNER JOIN SHABAD_ENG e ON p._id = e._id INNER JOIN SHABAD_TRANS t ON p._id = t._id INNER JOIN SHABADLIST sl ON p.SHABADLIST_ID = sl._id INNER JOIN RAAG r ON sl.Raag_ID = r._id INNER JOIN AUTHOR a ON sl.AUTHOR_ID = a._id WHERE p.SHABADLIST_ID = " + iShabadID + " ORDER BY p._id";
 			cResult = myDB.rawQuery(sql, null);
			
			//Get the selected font size
 			int iGurmukhiFontSize = 0, iEngFontSize = 0, iTransFontSize = 0;
 			int SizeColumn;
 			SQLiteDatabase myDBFontSize = null;
 			Cursor cFont = null;
 			 			
 			if (cResult!=null) {
                try 
                {  
                	myDBFontSize = openOrCreateDatabase("FontSizeDB", MODE_PRIVATE, null);
                    // FontSize rows are read in _id order: row 1 is the Gurmukhi size, row 2
                    // English, row 3 translation, the order FontSize.onDestroy writes them in.
                    cFont = myDBFontSize.rawQuery("SELECT Size FROM FontSize ORDER BY _id",null);
                    SizeColumn = cFont.getColumnIndex("Size");
            		cFont.moveToFirst();
            		int[] afontsize = new int[cFont.getCount()];
            		int iFontIndex = 0;
            		do{
            			//Add to Font_Array
            			afontsize[iFontIndex] = cFont.getInt(SizeColumn);
            			++iFontIndex;
            		}while(cFont.moveToNext());
            		iGurmukhiFontSize = afontsize[0];
            		// English and translation are drawn one point below the stored size; a stored
            		// 15 shows as 14. The FontSize preview applies the same offset while a seek
            		// bar is moved.
            		iEngFontSize = afontsize[1] - 1;
            		iTransFontSize = afontsize[2] - 1;
                }
                catch(Exception e)
                {
                	
                }
                finally
                {
                	if (cFont != null)
                		cFont.close();
                	myDBFontSize.close();
                }
 			}
 			
 			int col_pun_paath = cResult.getColumnIndex("PUN_PAATH");
        	int iRow = cResult.getCount();
        	// All three arrays have one slot per result row, so index i of each refers to the same
        	// line when they are added to the layout.
        	line = new TextView[iRow];
			
        	int col_eng_paath = 0, col_trans_paath = 0;
        	if (bIsEnglish)
        	{
        		col_eng_paath = cResult.getColumnIndex("ENG_PAATH");
            	int iRowEng = cResult.getCount();
            	englishline = new TextView[iRowEng];
        	}
        	if (bIsTrans)
        	{
        		col_trans_paath = cResult.getColumnIndex("TRANS_PAATH");
            	int iRowTrans = cResult.getCount();
            	translationline = new TextView[iRowTrans];
        	}        	
        	        	
        	int col_source_name = cResult.getColumnIndex("SOURCE_NAME");
        	int col_raag_name = cResult.getColumnIndex("RAAG_NAME");
        	int col_author_name = cResult.getColumnIndex("AUTHOR_NAME");
        	int col_page_no = cResult.getColumnIndex("AK_PAGE_NO");
        	int iGur = 0, iEng = 0, iTrans = 0;
        	String sShabadInfo = null;
        			
			// If the query returns no rows, moveToFirst fails and the getString calls below throw;
			// the catch then shows the error toast.
			cResult.moveToFirst();
			
            if (cResult!=null)
            {									
				do{
					// The header text is taken from the first row only, since every row of one
					// shabad carries the same source, raag, author and page.
					if (iGur == 0)
					{
						sShabadInfo = "Source: " + cResult.getString(col_source_name) + "\nRaag: " + cResult.getString(col_raag_name) + "\nAuthor: " +  cResult.getString(col_author_name) + "\nAmritKirtan Page No: " + cResult.getString(col_page_no);
					}
					String Paath = cResult.getString(col_pun_paath);
					line[iGur] = new TextView(this);
					line[iGur].setText(Paath);
					line[iGur].setTypeface(tf);
					line[iGur].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
					line[iGur].setTextColor(Color.BLACK);
					line[iGur].setTextSize(iGurmukhiFontSize);
					line[iGur].setPadding(0, 15, 0, 0);
					++iGur;
					
					if (bIsEnglish)
					{
						String PaathEng = cResult.getString(col_eng_paath);
						englishline[iEng] = new TextView(this);
						englishline[iEng].setText(PaathEng);
						englishline[iEng].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						englishline[iEng].setTextColor(Color.DKGRAY);
						englishline[iEng].setTextSize(iEngFontSize);
						++iEng;
					}
					if (bIsTrans)
					{
						String PaathTrans = cResult.getString(col_trans_paath);
						translationline[iTrans] = new TextView(this);
						translationline[iTrans].setText(PaathTrans);
						translationline[iTrans].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						translationline[iTrans].setTextColor(getResources().getColor(R.color.darkblue));
						translationline[iTrans].setTextSize(iTransFontSize);
						translationline[iTrans].setTypeface(Typeface.SANS_SERIF,Typeface.ITALIC);
						++iTrans;
					}
				}while(cResult.moveToNext());
            }	        
	        
	        // The header is added first, above every line of text.
	        TextView tvHeader = new TextView(this);
	        tvHeader.setText(sShabadInfo);
	        tvHeader.setGravity(Gravity.LEFT);
	        tvHeader.setTextColor(getResources().getColor(R.color.crimson));
			tvHeader.setTextSize(11);
			tvHeader.setPadding(0, 2, 0, 0);
			tvHeader.setTypeface(Typeface.SERIF);
			layout.addView(tvHeader);
			
			// For each line the order is Gurmukhi, then transliteration, then translation, each
			// only when its preference is on.
			for (int i = 0; i < line.length; i++)
	        {
	            layout.addView(line[i]);
	            if (bIsEnglish)
	            	layout.addView(englishline[i]);
	            if (bIsTrans)
	            	layout.addView(translationline[i]);
	        }				
        }
        catch (Exception e)
        {
        	// Any failure while building the view ends in this short toast; views added before the
        	// failure stay in the layout.
        	Toast.makeText(this, "Shabad could not be shown.", Toast.LENGTH_SHORT).show();
        }
        finally
        {
        	if (cResult != null)
        		cResult.close();
        	myDB.close();
        }
	}
}
