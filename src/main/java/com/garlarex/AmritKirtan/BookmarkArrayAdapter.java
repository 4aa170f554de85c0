/*
 * Binds each bookmark to a list row that shows its shabad name in a font loaded from assets and
 * its creation date as yyyy-MM-dd. A row is inflated only when no recycled view is offered, and
 * its TextViews are kept in a ViewHolder stored as the view's tag for reuse.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BookmarkArrayAdapter extends ArrayAdapter<BookmarkEntity> {
	  private final Activity context;
	  private final List<BookmarkEntity> list;

	  static class ViewHolder {
	    protected TextView tvbm_shabad;
	    protected TextView tvbm_date;
	    
	  }


	  public BookmarkArrayAdapter(Activity context, List<BookmarkEntity> list) {
	    // The base class is given no items and the adapter reads from its own list instead, which
	    // is why getCount is overridden.
	    super(context, R.layout.layout_bookmark);
	    this.context = context;
	    this.list = list;
	  }
	  
	  @Override
	  public int getCount(){

		  // The count is read live from the list passed in, so changes the caller makes to that
		  // list show on the next redraw.
		  return list.size();
	  }
	  
	  @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
		  
		  View view = null;
		  ViewHolder viewHolder = new ViewHolder();
		  try {
			  
			  if(convertView == null) {
		      LayoutInflater inflater = context.getLayoutInflater();
		      view = inflater.inflate(R.layout.layout_bookmark, null); //populate the convertView with the custom view for the list item 
		      
		      viewHolder.tvbm_shabad = (TextView) view.findViewById(R.id.txtbookmarkshabad);
		      viewHolder.tvbm_date = (TextView) view.findViewById(R.id.txtbookmarkdate);
		      
		      view.setTag(viewHolder);
		      }
			  
			  else {
				  view = convertView;
				  viewHolder = (ViewHolder) convertView.getTag();
				  
			  }
			  
			  // Both branches leave the holder in the view's tag, so reading it back here gives
			  // the same holder either way.
			  viewHolder = (ViewHolder) view.getTag();
			  
			  viewHolder.tvbm_shabad.setText(list.get(position).getName());
		       
		        DateFormat formatter;

		        formatter = new SimpleDateFormat("yyyy-MM-dd");
		       
		        // The Date is written as a four-digit year, month and day joined by hyphens, the
		        // same pattern Bookmarks uses to parse it.
		        viewHolder.tvbm_date.setText(formatter.format(list.get(position).getDate()));
		       
		         
		        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/gurbaniwebthick.ttf");
		        viewHolder.tvbm_shabad.setTypeface(tf);
		        viewHolder.tvbm_shabad.setTextSize(20.0f);
			       
		  }
		  catch (Exception e) {
			  
			  // A failure while binding is only printed, and the row is returned as far as it got;
			  // view is still null if inflation itself failed.
			  System.out.println("XML Pasing Excpetion = " + e);
			  
		  }
		  
		  
	     
	    return view;
	   }
	  
	  
}
