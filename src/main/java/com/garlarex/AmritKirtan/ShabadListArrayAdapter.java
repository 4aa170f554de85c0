/*
 * Draws ListClass entries as rows of the lay_shabadlist layout, showing each entry's number as
 * text next to its name. Row views are recycled through a ViewHolder kept as the view's tag. The
 * listPrefShabadList preference is read on every getView call, and when it is "1" the name is
 * drawn in the Gurmukhi font at size 22.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ShabadListArrayAdapter extends ArrayAdapter<ListClass> 
{
	private final Activity context;
	private final List<ListClass> list;

	public ShabadListArrayAdapter(Activity context, List<ListClass> list)
	{
		// No list is handed to the superclass; the list is kept in this class instead.
		super(context, R.layout.lay_shabadlist);
	    this.context = context;
	    this.list=list;
	}
	
	/**
	 * The superclass holds no items, so this override is what makes the ListView show one row per
	 * entry in list.
	 */
	public int getCount()
	{
		return list.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		View view=null;
		
		ViewHolder viewHolder=new ViewHolder();

		{
			try 
		    {
				// A new row is inflated and its two TextViews are cached in the holder. A recycled
				// row reuses the holder from its tag, so findViewById is not repeated while
				// scrolling.
				if (convertView == null) 
				{
					LayoutInflater inflater = context.getLayoutInflater();
				    view = inflater.inflate(R.layout.lay_shabadlist, null);
				    viewHolder.tvshabadpageno = (TextView) view.findViewById(R.id.txtshabadpageno);
				    viewHolder.tvshabadname = (TextView) view.findViewById(R.id.txtshabadname);
				    view.setTag(viewHolder);
				}
				else 
				{
					
				    view=convertView;
				    viewHolder=(ViewHolder)convertView.getTag();
				}
			    
				// Reread from the tag, so both branches end with the holder that belongs to view.
				viewHolder=(ViewHolder) view.getTag();
			    viewHolder.tvshabadpageno.setText(Integer.toString(list.get(position).getNumber()));
			    viewHolder.tvshabadname.setText(list.get(position).getName());
			    
			    SharedPreferences prefs =
          	        PreferenceManager.getDefaultSharedPreferences(context);
          	        String sDisplayShabadList = prefs.getString("listPrefShabadList", "1");
          	        
          	  // The font asset is created anew for every row drawn while the preference is "1".
          	  if (sDisplayShabadList.equals("1"))
    		   	{
          		 AssetManager mngr = context.getAssets();
                 Typeface tf = Typeface.createFromAsset(mngr,"fonts/gurbaniwebthick.ttf");
                 viewHolder.tvshabadname.setTypeface(tf);
                 viewHolder.tvshabadname.setTextSize(22);
              
    		  } 
		      
			} 
		    catch (Exception e) 
		    {
				System.out.println("XML Pasing Excpetion = " + e);
			}
	   }
    return view;
  }
	/**
	 * Caches one row's two TextViews; it is stored as that row view's tag.
	 */
	static class ViewHolder
	{
	    protected TextView tvshabadpageno;
	    protected TextView tvshabadname;
	}
}
