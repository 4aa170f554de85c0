/*
 * Checks browsing: the Chapters list, the shabad list a chapter row opens, and the lines
 * DisplayShabad shows. It also checks the preferences that switch both lists to English or leave
 * out transliteration or translation. Preferences are changed either through the Settings screen
 * or in the default shared preferences. The screen opened after the change shows its effect. Rows
 * are tapped by position, so every position depends on the order the lists come in.
 */
package com.garlarex.AmritKirtan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * The Chapters list shows these 22 numbers only, not every chapter from 1 to 113. A row's
	 * position is therefore not its chapter: row 5 carries 50, as the last assertion of the first
	 * test checks.
	 */
	private static final int[] CHAPTERS = {1, 15, 16, 30, 31, 50, 51, 60, 61, 70, 71, 80, 81, 95, 96, 100, 101, 106,
			107, 111, 112, 113};

	@Test
	public void chaptersListEveryDatabaseInOrderInPunjabi() throws Exception {
		Chapters chapters = App.click(App.start(), R.id.btnChapters, Chapters.class);
		assertEquals("SNo.", App.text(chapters.getWindow().getDecorView(), R.id.txtheadercol1));
		assertEquals("Chapter Name", App.text(chapters.getWindow().getDecorView(), R.id.txtheadercol2));
		ListView list = chapters.getListView();
		assertEquals(CHAPTERS.length, list.getAdapter().getCount());
		for (int i = 0; i < CHAPTERS.length; i++) {
			View row = App.row(chapters, i);
			assertEquals(Integer.toString(CHAPTERS[i]), App.text(row, R.id.txtchapterno));
			// The Punjabi name is a fixed word in the Gurmukhi font's encoding followed by the
			// chapter number.
			assertEquals("ADAwie " + CHAPTERS[i], App.text(row, R.id.txtchaptername));
		}
		TextView name = (TextView) App.row(chapters, 0).findViewById(R.id.txtchaptername);
		assertEquals("fonts/gurbaniwebthick.ttf", App.font(name));
		// getTextSize gives pixels. At Robolectric's default density these equal the size that was
		// set, so the expected value is 22.
		assertEquals(22f, name.getTextSize(), 0f);

		ShabadList shabads = App.tapRow(chapters, 5, ShabadList.class);
		assertEquals(50, shabads.getIntent().getIntExtra("ChapterNumber", 0));
	}

	@Test
	public void settingsSwitchTheListsToEnglish() throws Exception {
		AmritKirtan home = App.start();
		Settings settings = App.click(home, R.id.btnSettings, Settings.class);
		((ListPreference) settings.findPreference("listPrefChapter")).setValue("2");
		((ListPreference) settings.findPreference("listPrefShabadList")).setValue("2");

		Chapters chapters = App.click(home, R.id.btnChapters, Chapters.class);
		TextView name = (TextView) App.row(chapters, 0).findViewById(R.id.txtchaptername);
		assertEquals("Chapter 1", name.getText().toString());
		// English names get no typeface, so font returns null, not the Gurmukhi asset font.
		assertNull(App.font(name));
		ShabadList shabads = App.tapRow(chapters, 0, ShabadList.class);
		assertEquals("Shabad 1", App.text(App.row(shabads, 0), R.id.txtshabadname));
	}

	@Test
	public void shabadListReadsTheDatabaseItsChapterFallsIn() throws Exception {
		Chapters chapters = App.click(App.start(), R.id.btnChapters, Chapters.class);
		// Rows 3 and 4 are chapters 30 and 31. Chapter 30 holds only shabad 523 on page 237, and
		// chapter 31 starts with 524. That shows each chapter reads the database its number falls
		// in.
		ShabadList last = App.tapRow(chapters, 3, ShabadList.class);
		assertEquals("Page", App.text(last.getWindow().getDecorView(), R.id.txtheadercol1));
		assertEquals("Shabads", App.text(last.getWindow().getDecorView(), R.id.txtheadercol2));
		assertEquals(1, last.getListView().getAdapter().getCount());
		assertEquals("237", App.text(App.row(last, 0), R.id.txtshabadpageno));
		assertEquals("sbd 523", App.text(App.row(last, 0), R.id.txtshabadname));
		assertEquals("fonts/gurbaniwebthick.ttf", App.font((TextView) App.row(last, 0).findViewById(R.id.txtshabadname)));

		ShabadList first = App.tapRow(chapters, 4, ShabadList.class);
		assertEquals(2, first.getListView().getAdapter().getCount());
		assertEquals("sbd 524", App.text(App.row(first, 0), R.id.txtshabadname));
		assertEquals("240", App.text(App.row(first, 1), R.id.txtshabadpageno));
		// Tapping a shabad row passes its id and name as the extras ID and ShabadName.
		DisplayShabad shabad = App.tapRow(first, 1, DisplayShabad.class);
		assertEquals(525, shabad.getIntent().getIntExtra("ID", 0));
		assertEquals("sbd 525", shabad.getIntent().getStringExtra("ShabadName"));
	}

	@Test
	public void shabadShowsItsHeaderAndLinesAtTheSavedSizes() throws Exception {
		Chapters chapters = App.click(App.start(), R.id.btnChapters, Chapters.class);
		// Row 1 is chapter 15. Its first shabad gives 7 views: one header, then two lines of three
		// views each (Gurmukhi, transliteration, translation).
		LinearLayout lines = shabadLines(App.tapRow(App.tapRow(chapters, 1, ShabadList.class), 0, DisplayShabad.class));
		assertEquals(7, lines.getChildCount());
		assertEquals("Source: Sample Source\nRaag: Raag One\nAuthor: Author Two\nAmritKirtan Page No: 151",
				line(lines, 0).getText().toString());
		assertEquals("pMkqI 5", line(lines, 1).getText().toString());
		assertEquals("fonts/gurbaniwebthick.ttf", App.font(line(lines, 1)));
		// 20 for Gurmukhi and 14 for the other two are the sizes shown with FontSizeDB as copied
		// from its asset.
		assertEquals(20f, line(lines, 1).getTextSize(), 0f);
		assertEquals("sahaj har sukh anand", line(lines, 2).getText().toString());
		assertEquals(14f, line(lines, 2).getTextSize(), 0f);
		assertEquals("Translation of line 5", line(lines, 3).getText().toString());
		assertEquals(14f, line(lines, 3).getTextSize(), 0f);
		assertEquals("pMkqI 6", line(lines, 4).getText().toString());

		lines = shabadLines(App.tapRow(App.tapRow(chapters, 2, ShabadList.class), 0, DisplayShabad.class));
		assertEquals("pMkqI 7", line(lines, 1).getText().toString());
	}

	@Test
	public void shabadLeavesOutTransliterationAndTranslationWhenSwitchedOff() throws Exception {
		AmritKirtan home = App.start();
		Chapters chapters = App.click(home, R.id.btnChapters, Chapters.class);
		// With transliteration off each line keeps two views, so header plus 2×2 gives 5. The
		// translation moves to index 2.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("checkboxtranslit", false).commit();
		LinearLayout lines = shabadLines(App.tapRow(App.tapRow(chapters, 0, ShabadList.class), 0, DisplayShabad.class));
		assertEquals(5, lines.getChildCount());
		assertEquals("Translation of line 1", line(lines, 2).getText().toString());

		// The earlier commit still holds, so both options are now off. Each line keeps only its
		// Gurmukhi view: header plus 2 gives 3, and index 2 is the second line.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("checkboxtrans", false).commit();
		lines = shabadLines(App.tapRow(App.tapRow(chapters, 0, ShabadList.class), 0, DisplayShabad.class));
		assertEquals(3, lines.getChildCount());
		assertEquals("pMkqI 2", line(lines, 2).getText().toString());
	}

	private static LinearLayout shabadLines(DisplayShabad shabad) {
		return (LinearLayout) shabad.findViewById(R.id.layout_DisplayShabad);
	}

	private static TextView line(LinearLayout lines, int index) {
		return (TextView) lines.getChildAt(index);
	}
}
