/*
 * Shows the about screen: a label in the Prabhki font and a fixed HTML summary of the collection
 * and the app's features, loaded into a WebView.
 */
package com.garlarex.AmritKirtan;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class Introduction extends Activity {
    
	public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_introduction);
        
        //Apply the Prabhki font
 		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Prabhki.ttf");
 		// Only this label gets the Prabhki typeface; the summary below uses the serif font named
 		// in its HTML.
 		TextView t1 = (TextView)findViewById(R.id.txtAKIntroLabel);
 		t1.setTypeface(tf);
                
        // The text is inline HTML with justified serif styling; the list items name the scriptures
        // the collection draws from.
        String summary = "<html><body style='text-align:justify;font-family:serif'><b>Amrit Kirtan </b>is collection of shabads from:<br /><ul><li>Shri Guru Granth Sahib Ji</li><li>Shri Dasam Granth Ji</li><li>Kabit Saviye</li><li>Vaaran Bhai Gurdas Ji</li><li>Bhai Nand Lal Ji Bani</li></ul>Amrit Kirtan Gutka is use by raagis to perform kirtan in gurdwara sahib and can be used by any sikh devotee to learn & understand shabad gurbani.<br /><b>Features of this app: </b><br />This application is a complete Amrit Kirtan gutka sahib with english translation and transliteration.One can easily search shabads by just entering initials of shabad with space.<br />Amrit Kirtan gutka is divided into 113 chapter from 65 - 1017 pages. In this application, you can either Search by Shabad, Search by Page number or browse through chapters.<br />You can also bookmark your favourite shabads by clicking star on each shabad and can delete shabad from bookmark by again clicking star button on saved shabad.</body></html>";
        WebView webContent = (WebView)findViewById(R.id.wvIntro);
		// loadData is given the string as a whole page, with the MIME type "text/html" and no
		// encoding argument.
		webContent.loadData(summary, "text/html", null);
    }
}
