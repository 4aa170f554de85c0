/*
 * Searches shabads by matching typed letters against the INITIALS column across the same eleven
 * databases, and lists the matches in a dialog whose rows open DisplayShabad. The Find click
 * handler turns the letters into a SQL LIKE pattern and passes it to SearchShabadsByInitials. That
 * method joins SHABAD_PUN to SHABAD_ENG on _id in each database and merges the rows. It answers an
 * empty result, or one of more than 2000 rows, with a toast; otherwise it builds the clickable
 * list.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SearchShabad extends Activity 
{
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchshabad);
        
        Button btnSearchShabad = (Button)findViewById(R.id.btnFind);
      	    btnSearchShabad.setOnClickListener(
      		  new View.OnClickListener()
      		  {
      		    public void onClick(View v)
      		    {
      		    	
      		    	// The radio button is looked up on each click, so its current checked state
      		    	// decides the pattern.
      		    	RadioButton rdStart = (RadioButton)findViewById(R.id.rdFirstLetter);
      		    	EditText etInitials = (EditText)findViewById(R.id.etSearchShabad);
      		    	if(etInitials.getText().toString().trim().equals(""))
      		    	{
      		    		Toast.makeText(SearchShabad.this, "Please type letters to search.", Toast.LENGTH_SHORT).show();
      		    	}
      		    	else
      		    	{
      		    		String sInitials = "";
      		    		if(rdStart.isChecked())
      		    		{
      		    			// For example, typing abc with the first-letter option gives abc%,
      		    			// which matches INITIALS starting with abc; the other option gives
      		    			// %abc%, which matches abc anywhere. Any % or _ the user types also
      		    			// acts as a LIKE wildcard.
      		    			sInitials = etInitials.getText().toString().trim() + "%";
      		    		}
      		    		else
      		    		{
      		    			sInitials = "%" + etInitials.getText().toString().trim() + "%";
      		    		}
      		    		SearchShabadsByInitials(sInitials);
      		    	}
      		    }
      		  });
      	}
	/**
	 * Runs the LIKE pattern against every database and shows the combined results. The pattern is
	 * passed as a bound argument rather than joined into the SQL text.
	 */
	private void SearchShabadsByInitials(String sInitials)
    {
		SQLiteDatabase myDB = null;
	  	ArrayList<String> sResultPaath = new ArrayList<String>();
		 ArrayList<Integer> iResultID = new ArrayList<Integer>();
		 
	  	String []asDatabaseName = new String[11]; 
	  	asDatabaseName[0]="Kirtan15";  
	  	asDatabaseName[1]="Kirtan30";  
	  	asDatabaseName[2]="Kirtan50";
	  	asDatabaseName[3]="Kirtan60";
	  	asDatabaseName[4]="Kirtan70";
	  	asDatabaseName[5]="Kirtan80";
	  	asDatabaseName[6]="Kirtan95";
	  	asDatabaseName[7]="Kirtan100";
	  	asDatabaseName[8]="Kirtan106";
	  	asDatabaseName[9]="Kirtan111";
	  	asDatabaseName[10]="Kirtan113";
	  	try 
	  	{
			for(int i = 0; i < asDatabaseName.length;i++)
			{
	 			myDB = this.openOrCreateDatabase(asDatabaseName[i], MODE_PRIVATE, null);
	 			
	 			// SHABADLIST_ID, not the _id used for the join, is the value later sent to
	 			// DisplayShabad as ID.
	 			String sSQLSearch = "SELECT p.SHABADLIST_ID, p.PUN_PAATH FROM SHABAD_PUN p INNER JOIN SHABAD_ENG e ON p._id = e._id " +
	 					"WHERE e.INITIALS LIKE ?" ;
	 			 
	 			Cursor cSearch = myDB.rawQuery(sSQLSearch, new String[] { sInitials });
	 			int iShabadIDCol =cSearch.getColumnIndex("SHABADLIST_ID");
	 			int iPaathCol = cSearch.getColumnIndex("PUN_PAATH");
	 			String sPaath ;
	 			int iShabadID;
	 			cSearch.moveToFirst();
	 			
	 			// With zero rows, this check skips the do-while, which would otherwise read a row
	 			// that does not exist.
	 			if (cSearch.getCount() > 0)
	 			{
	 				do
		 			{
				 		sPaath = cSearch.getString(iPaathCol);
				 		iShabadID = cSearch.getInt(iShabadIDCol);
				 		// Names and ids go into parallel lists at the same index, and the display
				 		// loop pairs them by that index.
				 		sResultPaath.add(sPaath);
				 		iResultID.add(iShabadID);
		 			} while (cSearch.moveToNext());
	 			}
	 			cSearch.close();
	 			myDB.close();
			}
			if (sResultPaath.size() == 0)
			{
				Toast toast = Toast.makeText(SearchShabad.this, "No Shabad found. Please refine your search.", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// The limit is checked only after every database has been read. A very loose pattern,
			// such as a single letter with the anywhere option, is refused rather than turned into
			// thousands of rows.
			if (sResultPaath.size() > 2000)
			{
				Toast toast = Toast.makeText(SearchShabad.this, "Too much result. Please refine your search.", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 5, 50);
				toast.show();
				return;
			}
		
			ScrollView sv = new ScrollView(this);
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setBackgroundColor(Color.WHITE);
            ll.setPadding(2, 10, 2, 10);
            
            AssetManager mngr = this.getAssets();
			Typeface tf = Typeface.createFromAsset(mngr,"fonts/gurbaniwebthick.ttf");
			
			for(int x = 0; x < sResultPaath.size(); x++ )
			{
				// Copied into final locals so that each row's listener captures its own id and
				// name.
				final int iShabadID = iResultID.get(x);
				final String sShabadName = sResultPaath.get(x);
				final TextView tv = new TextView(SearchShabad.this);
            	tv.setText(sResultPaath.get(x));
            	tv.setTypeface(tf);
            	tv.setGravity(Gravity.LEFT);
            	tv.setTextColor(Color.BLACK);
            	tv.setTextSize(20);
            	tv.setPadding(0, 5, 0, 5);
            	tv.setClickable(true);
            	tv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                    	tv.setBackgroundColor(Color.LTGRAY);
                    	Intent inDisplayShabad = new Intent(SearchShabad.this, DisplayShabad.class);
				    	inDisplayShabad.putExtra("ID", iShabadID);
				    	inDisplayShabad.putExtra("ShabadName", sShabadName);
		    			startActivity(inDisplayShabad);
                    }
                 });
            	
            	// A grey TextView one pixel high serves as a divider below each row.
            	TextView tvLine = new TextView(SearchShabad.this);
            	
            	tvLine.setWidth(ll.getWidth());
                tvLine.setHeight(1);
                tvLine.setBackgroundColor(Color.GRAY);
 
                ll.addView(tv);
                ll.addView(tvLine);
			}
			sv.addView(ll);
			
			// A new dialog is built for every search, so results from earlier searches never carry
			// over.
			AlertDialog.Builder builder = new AlertDialog.Builder(SearchShabad.this);
			builder.setTitle("Shabads");
        	builder.setView(sv);
            builder.create().show();

		}
		catch (Exception e) 
		{
			System.out.println("XML Pasing Excpetion = " + e);
		}
		finally
		{
			myDB.close();
		}
	}
}
