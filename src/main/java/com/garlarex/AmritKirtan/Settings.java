package com.garlarex.AmritKirtan;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences the lists and DisplayShabad read, and the entry that opens FontSize.
 */
public class Settings extends PreferenceActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
