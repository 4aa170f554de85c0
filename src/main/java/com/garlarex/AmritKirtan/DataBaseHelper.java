/*
 * Copies a fixed set of prebuilt SQLite databases from the app's assets into the app's database
 * folder and keeps a writable handle to its own database. createDataBase tests each name by trying
 * to open it read-only and copies only the missing ones. openDataBase and close manage the handle
 * held in myDataBase.
 */
package com.garlarex.AmritKirtan;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper{
	 
    private static final int DATABASE_VERSION = 1;

    /**
     * This name belongs to the helper's own database, which is separate from the thirteen copied
     * ones.
     */
    private static String DB_NAME = "Gurbani";
 
    private SQLiteDatabase myDataBase; 
 
    private final Context myContext;
 
    public DataBaseHelper(Context context) {
 
    	super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }	
	
	public void createDataBase() throws IOException{
		
		// Each name maps to an asset of the same name with a .sqlite suffix and to a database file
		// of that name.
		String [] dbnames = {"Kirtan15", "Kirtan30", "Kirtan50", "Kirtan60", "Kirtan70", "Kirtan80", "Kirtan95", "Kirtan100", "Kirtan106", "Kirtan111", "Kirtan113", "FontSizeDB", "BookmarkDB"};
		
		for (int i=0; i < dbnames.length; i++) {
			
			boolean dbExist = checkDataBase(dbnames[i]);
 
			if(dbExist){
				
			}
			else{

				// Opening the helper's own database first makes the framework create the databases
				// folder if it is missing, so the FileOutputStream below can create the copy
				// there.
				this.getReadableDatabase();
	        	try {
	    			copyDataBase(dbnames[i]);
	    		} 
	        	catch (IOException e) {
	        		// The IOException is rethrown as an Error, which ends the loop so later names
	        		// are not attempted in this run.
	        		throw new Error("Error copying database");
	        	}
			}
		}
	}
	
	private boolean checkDataBase(String dbname)
	{
		SQLiteDatabase checkDB = null;
 
    	try {
    		
    		String myPath = myContext.getDatabasePath(dbname).getPath();
    		// Opening read-only throws SQLiteException when the file is absent, which leaves
    		// checkDB null and reports the database as missing.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 		}
    	catch(SQLiteException e){
    		//database does't exist yet.
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
		}
 
    	return checkDB != null ? true : false;
	}
	
	private void copyDataBase(String dbname) throws IOException
	{
				OutputStream databaseOutputStream = null;
				InputStream myInput = null;
				try{
					
					int length;
 
					databaseOutputStream = new FileOutputStream(myContext.getDatabasePath(dbname));
	 
					myInput = myContext.getAssets().open(dbname + ".sqlite");
	 
					byte[] buffer = new byte[1024];
	 					
					// Each pass writes exactly the bytes just read, and the loop ends when read
					// returns -1 at the end of the asset.
					while ((length = myInput.read(buffer)) > 0)
					{
						databaseOutputStream.write(buffer, 0, length);
					}
	 
					databaseOutputStream.flush();
				}
				catch(IOException e) {
					// An empty or partial copy would open as a database and never be copied again.
					myContext.getDatabasePath(dbname).delete();
					throw e;
				}
				finally {
					if (myInput != null)
						myInput.close();
					if (databaseOutputStream != null)
						databaseOutputStream.close();
				}
				
		
	}
	  
	public void openDataBase() throws SQLException{
		// The handle is kept in the field so that close can release it.
		myDataBase = getWritableDatabase(); 
	}
	
	@Override
	public synchronized void close() {
        	    if(myDataBase != null)
        		    myDataBase.close();
        	    super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) { }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
	
}
