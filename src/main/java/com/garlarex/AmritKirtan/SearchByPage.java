/*
 * Lets the user type a page number and lists the shabads recorded on that page, gathered from
 * eleven local SQLite databases. The search button's click handler parses the text box and passes
 * the number to Load. Load checks the range 65 to 1017, queries each database's SHABADLIST table
 * in turn, and shows the merged matches in a dialog. Tapping a row starts DisplayShabad with that
 * row's ID and name as extras. The field iSearch keeps the last parsed page number.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SearchByPage extends Activity  {
	/**
	 * Last page number parsed from the search box; Load receives it as an argument rather than
	 * reading this field.
	 */
	int iSearch = 0;
    
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchbypage);
        try
		{
       	 // The listener is attached once at creation, and each click reads the box afresh.
       	 Button btnSearchResult = (Button)findViewById(R.id.btnSearch);
       	    btnSearchResult.setOnClickListener(
       		  new View.OnClickListener()
       		  {
       		    public void onClick(View v)
       		    {
       		    	
       		    	try 
    				{
		       			EditText et = (EditText)findViewById(R.id.etSearchBox);
		       			// Whitespace-only input counts as empty, so it only shows a hint and
		       			// nothing is queried.
		       			if(et.getText().toString().trim().equals(""))
		       			{
		       				Toast.makeText(SearchByPage.this, "Please type Amrit Kirtan page number to search.", Toast.LENGTH_SHORT).show(); 
		       			}
		       			else
		       			{
		       				// A number too large for an int throws NumberFormatException here; the catch
		       				// below answers it as a page out of range.
		       				iSearch = Integer.parseInt(et.getText().toString());
		       				Load(iSearch);
		       			}
    				}
    				catch (NumberFormatException e) 
    				{
    					// Integer.MAX_VALUE lies above 1017, so any text parseInt rejects, such as
    					// letters, ends in Load's out-of-range message.
    					Load(Integer.MAX_VALUE);
    				}
    				catch (Exception e) 
    				{
    					 System.out.println("XML Pasing Excpetion = " + e);
    				}
       		    }
       		  });
       	 } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }
    }
    
    /**
     * Shows the shabads whose AK_PAGE_NO equals iSearch. A page outside 65 to 1017 only gets a
     * toast. Inside the range, results from all databases are merged in array order, so rows from
     * Kirtan15 come before rows from Kirtan30.
     */
    protected void Load(int iSearch)
    {
    	if((iSearch >=65) && (iSearch <=1017))
			{
				SQLiteDatabase myDB = null;
			  	ArrayList<String> sResultPaath = new ArrayList<String>();
				ArrayList<Integer> iResultID = new ArrayList<Integer>();
				 
			  	// These are the eleven databases that ShabadList chooses between by chapter; a
			  	// page search has no chapter, so every one is queried.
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
			 			// Each database is opened, queried and closed before the next one is
			 			// opened; myDB is left referring to the last of them.
			 			myDB = SearchByPage.this.openOrCreateDatabase(asDatabaseName[i], MODE_PRIVATE, null);
			 			// iSearch is an int that has already been range-checked, so the text
			 			// joined into the SQL is only digits.
			 			String sSQLSearch = "SELECT _id, NAME_PUNJABI FROM SHABADLIST WHERE AK_PAGE_NO = " + iSearch;
			 			Cursor cSearch = myDB.rawQuery(sSQLSearch, null);
			 			int iShabadIDCol =cSearch.getColumnIndex("_id");
			 			int iPaathCol = cSearch.getColumnIndex("NAME_PUNJABI");
			 			String sPaath ;
			 			int iShabadID;
			 			// With zero rows, the count check skips the do-while, which would
			 			// otherwise read a row that does not exist.
			 			cSearch.moveToFirst();
			 			if (cSearch.getCount() > 0)
			 			{
			 				do
				 			{
						 		// Names and ids go into two parallel lists at the same index, and
						 		// the display loop below pairs them by that index.
						 		sPaath = cSearch.getString(iPaathCol);
						 		iShabadID = cSearch.getInt(iShabadIDCol);
						 		sResultPaath.add(sPaath);
						 		iResultID.add(iShabadID);
				 			} while (cSearch.moveToNext());
			 			}
			 			cSearch.close();
			 			myDB.close();
					}
					// No database had a row for this page; the message points the user to the
					// previous page.
					if (sResultPaath.size() == 0)
					{
						Toast toast = Toast.makeText(SearchByPage.this, "No Shabad found for page: " + iSearch + ". Shabad might be starting on previous page", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
					ScrollView sv = new ScrollView(this);
		            LinearLayout ll = new LinearLayout(this);
		            ll.setOrientation(LinearLayout.VERTICAL);
		            ll.setBackgroundColor(Color.WHITE);
		            ll.setPadding(2, 10, 2, 10);
		           
		            AssetManager mngr = this.getAssets();
					// The font is loaded once here and shared by every row's TextView.
					Typeface tf = Typeface.createFromAsset(mngr,"fonts/gurbaniwebthick.ttf");
					
					for(int x = 0; x < sResultPaath.size(); x++ )
					{
						// Copied into final locals so that each row's click listener captures its
						// own id and name.
						final int iShabadID = iResultID.get(x);
						final String sShabadName = sResultPaath.get(x);
						final TextView tv = new TextView(this);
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
		                    	// The grey background marks which row was tapped.
		                    	tv.setBackgroundColor(Color.LTGRAY);
		                    	Intent inDisplayShabad = new Intent(SearchByPage.this, DisplayShabad.class);
						    	inDisplayShabad.putExtra("ID", iShabadID);
						    	inDisplayShabad.putExtra("ShabadName", sShabadName);
				    			startActivity(inDisplayShabad);
		                    }
		                 });
		            	
		            	// A grey TextView one pixel high serves as a divider below each row.
		            	TextView tvLine = new TextView(this);
		            	
		            	tvLine.setWidth(ll.getWidth());
		                tvLine.setHeight(1);
		                tvLine.setBackgroundColor(Color.GRAY);
		 
		                ll.addView(tv);
		                ll.addView(tvLine);
					}
					sv.addView(ll);
       	      
					// A new dialog is built from the fresh scroll view on each search, so earlier
					// results are never shown again.
					AlertDialog.Builder builder = new AlertDialog.Builder(SearchByPage.this);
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
    	else
    	{
			Toast.makeText(SearchByPage.this, "Range of Amrit Kirtan Pages is 65 - 1017. Please search between this range.", Toast.LENGTH_SHORT).show();
		}
	}
}
