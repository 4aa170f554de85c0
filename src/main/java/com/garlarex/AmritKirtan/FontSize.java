/*
 * Preview screen where the user picks three font sizes with seek bars, used when DisplayShabad
 * shows Gurmukhi, English and translation text. onCreate loads the stored sizes from FontSizeDB,
 * applies them to sample TextViews and places the seek bars. Each seek bar listener updates its
 * sample and the matching field. onDestroy writes the fields back to rows 1–3, which DisplayShabad
 * reads.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class FontSize extends Activity {
	/**
	 * These defaults stay in use when the stored sizes cannot be read; the reset button restores
	 * the same values.
	 */
	private int iGurmukhiFontSize = 20, iEngFontSize = 15, iTransFontSize = 15;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
		// Apply the Gurmukhi font
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gurbaniwebthick.ttf");
		SQLiteDatabase myDB = null;
		Cursor cFont = null;
		
        try 
        {        		
        		myDB = openOrCreateDatabase("FontSizeDB", MODE_PRIVATE, null);
	            int SizeColumn;
	            
	            cFont = myDB.rawQuery("SELECT Size FROM FontSize ORDER BY _id",null);
	            SizeColumn = cFont.getColumnIndex("Size");
	    		cFont.moveToFirst();
	    		int[] afontsize = new int[cFont.getCount()];
	    		int iFontIndex = 0;
	    		do{
	    			//Add to Font_Array
	    			afontsize[iFontIndex] = cFont.getInt(SizeColumn);
	    			++iFontIndex;
	    		}while(cFont.moveToNext());
	    		
	    		// The first three rows are taken as Gurmukhi, English and translation in _id
	    		// order; fewer than three rows throws, and the catch keeps the defaults.
	    		iGurmukhiFontSize = afontsize[0];
	    		iEngFontSize = afontsize[1];
	    		iTransFontSize = afontsize[2];
	    		
	    		TextView tgurmukhi = (TextView) findViewById(R.id.textGurmukhi);
	    		tgurmukhi.setTypeface(tf);
	    		tgurmukhi.setTextSize(iGurmukhiFontSize);
				TextView teng = (TextView) findViewById(R.id.textEng);
				teng.setTextSize(iEngFontSize);
				TextView ttrans = (TextView) findViewById(R.id.textTrans);
				ttrans.setTextSize(iTransFontSize);
				ttrans.setTypeface(Typeface.SANS_SERIF,Typeface.ITALIC);			
         }
         catch(Exception e)
         {
 				System.out.println("XML Pasing Excpetion = " + e);
         }
         finally
         {
        	 if (cFont != null)
        		 cFont.close();
        	 myDB.close();
         }
        SeekBar sbGurmukhi = (SeekBar)findViewById(R.id.seekGurmukhi);
		// Progress maps to size in steps of 5: Gurmukhi size = progress*5+15, so the default 20
		// gives progress 20/5-3 = 1. Integer division drops any remainder; a stored 22 also shows
		// as progress 1.
		sbGurmukhi.setProgress(iGurmukhiFontSize/5-3);
		sbGurmukhi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				TextView tgurmukhi = (TextView) findViewById(R.id.textGurmukhi);
	    		tgurmukhi.setTextSize( progress*5+15);
	    		iGurmukhiFontSize = progress*5+15;
			}
		});
		
		SeekBar sbEng = (SeekBar)findViewById(R.id.seekEng);
		sbEng.setProgress(iEngFontSize/5-2);
		sbEng.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				TextView teng = (TextView) findViewById(R.id.textEng);
	    		// The sample is drawn one point smaller than the saved value to match
	    		// DisplayShabad's offset. Progress 1 saves 15 and previews at 14.
	    		teng.setTextSize( progress*5+10 -1);
	    		iEngFontSize = progress*5+10;
			}
		});
		
		SeekBar sbTrans = (SeekBar)findViewById(R.id.seekTrans);
		sbTrans.setProgress(iTransFontSize/5-2);
		sbTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				TextView ttrans = (TextView) findViewById(R.id.textTrans);
	    		ttrans.setTextSize( progress*5+10 -1);
	    		iTransFontSize = progress*5+10;
			}
		});
		
		Button btndefault = (Button) findViewById(R.id.btndefault);
		btndefault.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            		// setProgress runs the listeners when the value changes; they write the same
            		// default sizes back and update the samples.
            		iGurmukhiFontSize=20; iEngFontSize=15; iTransFontSize=15;
            		
            		SeekBar sbGurmukhi = (SeekBar)findViewById(R.id.seekGurmukhi);
            		sbGurmukhi.setProgress(iGurmukhiFontSize/5-3);
            		
            		SeekBar sbEng = (SeekBar)findViewById(R.id.seekEng);
            		sbEng.setProgress(iEngFontSize/5-2);
            		
            		SeekBar sbTrans = (SeekBar)findViewById(R.id.seekTrans);
            		sbTrans.setProgress(iTransFontSize/5-2);
            }
		});
    }
    
    @Override
    public void onDestroy() {
    	// These IDs are the FontSize rows DisplayShabad reads in _id order: 1 Gurmukhi, 2 English,
    	// 3 translation.
    	int iGurmukhiID = 1, iEngID = 2, iTransID = 3;
    	SQLiteDatabase db = null;
    	
    	try
		{	
    		String s = getDatabasePath("FontSizeDB").getPath();
    		// Opened without create, so the table must already exist; a failure is printed and
    		// nothing is saved.
    		db = SQLiteDatabase.openDatabase(s, null, SQLiteDatabase.OPEN_READWRITE);
			
			ContentValues updateFontSize = new ContentValues();
			updateFontSize.put("Size", iGurmukhiFontSize);
			db.update("FontSize", updateFontSize, "_id = " + iGurmukhiID,null);
			
			// The same ContentValues is reused; put replaces the "Size" value before each update.
			updateFontSize.put("Size", iEngFontSize);
			db.update("FontSize", updateFontSize, "_id = " + iEngID,null);
			
			updateFontSize.put("Size", iTransFontSize);
			db.update("FontSize", updateFontSize, "_id = " + iTransID,null);
			
    	}
    	catch(Exception e)
    	{
    		System.out.println("XML Pasing Excpetion = " + e);
    	}
    	finally
    	{
    		if (db != null)
    			db.close();
    	}    	
        // Saving happens here rather than on a button, so every way of leaving the screen stores
        // the current sizes.
        finish();
        super.onDestroy();
    }
}
