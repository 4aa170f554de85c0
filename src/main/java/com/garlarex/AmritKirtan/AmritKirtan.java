/*
 * Opens the app's main menu. It shows a loading dialog and copies the bundled databases into place
 * on a background thread while the layout and buttons are wired up. The dialog closes once the
 * copy and open have finished. Each menu button starts one screen (settings, chapters, bookmarks,
 * search by shabad, search by page, introduction) or an external web page through an Intent.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AmritKirtan extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.main);
                
        // The dialog is shown before the thread starts and is dismissed from inside that thread,
        // so it stays up for the whole copy.
        final ProgressDialog mainLoading = ProgressDialog.show(this, "Loading. Please wait...", null);
		
		// The helper uses this activity as its context to resolve database paths and to read the
		// .sqlite assets.
		final DataBaseHelper myDbHelper = new DataBaseHelper(this);
		
		Thread myThread = new Thread() { 
			public void run() { 
				try {
						// createDataBase must run before openDataBase. It copies any of its named
						// databases that are not yet on the device, and openDataBase then opens
						// the helper's own writable database.
						myDbHelper.createDataBase();
						myDbHelper.openDataBase();
				} catch (Exception e) {
					
				}
				// A failed copy throws Error from createDataBase, which the catch above lets through,
				// so this runs only after every copy has succeeded.
				mainLoading.dismiss();
			}
		};
		
		myThread.start();
		
		// The title text uses a font loaded from the app's assets rather than a system font.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Prabhki.ttf");
        
		TextView t1 = (TextView) findViewById(R.id.txtAmritKirtan);
		
        t1.setTypeface(tf);
        
        Button btnSettings = (Button) this.findViewById(R.id.btnSettings);
		
		btnSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click handler swallows any exception from startActivity, so a failed launch
				// leaves the user on this menu with no message.
				try	{
					Intent iSettings = new Intent(AmritKirtan.this, Settings.class);
					startActivity(iSettings);
				} catch (Exception e) {
					
				}
				
			}
		});
		
		
		Button btnChapters = (Button) this.findViewById(R.id.btnChapters);
		
		btnChapters.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try	{
					Intent iChapters = new Intent(AmritKirtan.this, Chapters.class);
					startActivity(iChapters);
				} catch (Exception e) {
					
				}
				
			}
		});
		
        
        Button btnBookmark = (Button) this.findViewById(R.id.btnBookmark);
		
		btnBookmark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try	{
					
					Intent iBookmark = new Intent(AmritKirtan.this, Bookmarks.class);
					startActivity(iBookmark);
				} catch (Exception e) {
					
				}
				
			}
		});
        
        Button btnSearchShabad = (Button) this.findViewById(R.id.btnSearchByShabad);
		
		btnSearchShabad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try	{
					Intent iSearchShabad = new Intent(AmritKirtan.this, SearchShabad.class);
					startActivity(iSearchShabad);
				} catch (Exception e) {
					
				}
				
			}
		});
		
		Button btnSearchByPage = (Button) this.findViewById(R.id.btnSearchByPage);
		
		btnSearchByPage.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				try	{
					Intent iSearchByPage = new Intent(AmritKirtan.this, SearchByPage.class);
					startActivity(iSearchByPage);
				} catch (Exception e) {
							
						}
						
					}
			});
		
		Button btninfo = (Button) this.findViewById(R.id.btnInfo);
		btninfo.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				try	{
					Intent iInfo = new Intent(AmritKirtan.this, Introduction.class);
					startActivity(iInfo);
				} catch (Exception e) {
						
						}
						
					}
			});
		
		Button btnfb = (Button) this.findViewById(R.id.btnfacebook);
		btnfb.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				try	{
					// The ACTION_VIEW intent with a web URI goes to whatever app handles links. If
					// none does, startActivity throws ActivityNotFoundException, which the empty
					// catch absorbs so the menu stays open.
					Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					myWebLink.setData(Uri.parse("http://www.social.example/pages/Sample-Apps/000000000000000"));
					startActivity(myWebLink);
				} catch (Exception e) {
						
						}
						
					}
			});
        
    }  
	
}
