/*
 * Supplies the rows of a chapter list, with each row showing a chapter number and a name taken
 * from a list of ListClass items. Row views are inflated once and reused through a ViewHolder tag.
 * The chapter name's font follows the "listPrefChapter" preference, read again for each row.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MyPerformanceArrayAdapter extends ArrayAdapter<ListClass> {
		  private final Activity context;
		  private final List<ListClass> list;

		  public MyPerformanceArrayAdapter(Activity context, List<ListClass> list) {
		    // The superclass gets no items; the adapter's data lives in list, and getCount and
		    // getView read it directly.
		    super(context, R.layout.lay_chapters);
		    this.context = context;
		    this.list = list;
		  }

		  /**
		   * The row count comes from list, not from the empty superclass storage.
		   */
		  @Override
		  public int getCount() {
		    return list.size();
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    
		    View rowView = null;
		    // This fresh holder is replaced by the one stored in the row's tag a few lines below,
		    // for new and reused rows alike.
		    ViewHolder viewHolder = new ViewHolder();
		    
		    try {
		      // reuse views
		      if (convertView == null) {
		        LayoutInflater inflater = context.getLayoutInflater();
		        rowView = inflater.inflate(R.layout.lay_chapters, null);
		        // configure view holder
		        viewHolder.tvchapterno = (TextView) rowView.findViewById(R.id.txtchapterno);
		        viewHolder.tvchaptername = (TextView) rowView.findViewById(R.id.txtchaptername);
		        rowView.setTag(viewHolder);
		      }else
		    	  rowView = convertView;

		      	  // Reading the holder back from the tag avoids a findViewById call on every bind.
		      	  viewHolder = (ViewHolder) rowView.getTag();
			      viewHolder.tvchapterno.setText(Integer.toString((list.get(position)).getNumber()));
			      viewHolder.tvchaptername.setText((list.get(position)).getName());
			      
			      //Apply user selected font to chapter names
			      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			      // The value "1", also the default, selects the Gurmukhi font at size 22 for the
			      // chapter name; any other value leaves the font unchanged.
			      String sIsGurmukhi = prefs.getString("listPrefChapter", "1");		     
			      
			      if (sIsGurmukhi.equals("1"))
				  {
			    	  	Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/gurbaniwebthick.ttf");
			    	  	viewHolder.tvchaptername.setTypeface(tf);
			    	  	viewHolder.tvchaptername.setTextSize(22);
			      }
		      
		    } catch (Exception e) {
		        System.out.println("XML Pasing Excpetion = " + e);
		    }
		    // If an exception is caught before rowView is set, null is returned.
		    return rowView;
		  }

		  static class ViewHolder {
		    protected TextView tvchapterno;
		    protected TextView tvchaptername;
		  }
}
