/*
 * Checks the launcher screen from the moment it starts. App.start opens it and waits until its
 * loading dialog closes. Each test then reads the copied database files, taps home buttons and
 * inspects the intents they queue, or opens the about screen. One test calls start twice, to show
 * that a second start keeps changes made to an already copied file. Another builds DataBaseHelper
 * directly, with no launcher, to see how a copy that cannot write its file fails.
 */
package com.garlarex.AmritKirtan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmritKirtanTest {

	@Test
	public void startCopiesEveryDatabaseBehindTheLoadingDialog() throws Exception {
		AmritKirtan home = App.start();
		// The thirteen database names: eleven Kirtan databases plus FontSizeDB and BookmarkDB.
		// Each one's asset under src/main/assets must arrive with the same length in the app's
		// database directory.
		String[] names = {"Kirtan15", "Kirtan30", "Kirtan50", "Kirtan60", "Kirtan70", "Kirtan80", "Kirtan95",
				"Kirtan100", "Kirtan106", "Kirtan111", "Kirtan113", "FontSizeDB", "BookmarkDB"};
		for (String name : names) {
			File asset = new File("src/main/assets/" + name + ".sqlite");
			// Only the file lengths are compared. The database name is the assertion message, so a
			// failure names the file that came out a different size.
			assertEquals(name, asset.length(), home.getDatabasePath(name).length());
		}
		// Reads the family name that Robolectric's shadow Typeface records, so the check shows
		// that the title uses the asset font.
		assertEquals("fonts/Prabhki.ttf", App.font((TextView) home.findViewById(R.id.txtAmritKirtan)));
	}

	@Test
	public void secondStartLeavesACopiedDatabaseAsItIs() throws Exception {
		AmritKirtan home = App.start();
		// Writes a size straight into the copied file so that the next start can be told apart
		// from a fresh copy. If start copied the asset again, the size would no longer be 35.
		SQLiteDatabase db = App.database(home, "FontSizeDB");
		ContentValues size = new ContentValues();
		size.put("Size", 35);
		db.update("FontSize", size, "_id = 1", null);
		db.close();

		// Second start on the same app. Only the stored value is checked afterwards, not the
		// dialog.
		App.start();
		assertEquals("35", App.query(home, "FontSizeDB", "SELECT Size FROM FontSize WHERE _id = 1"));
	}

	@Test
	public void aFailedCopyIsReportedAndLeavesNoFileBehind() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File bookmarks = context.getDatabasePath("BookmarkDB");
		// Puts a directory where the BookmarkDB file belongs, so that path cannot be written as a
		// file. createDataBase must then throw an Error with the message below, and nothing may be
		// left at the path.
		assertTrue(bookmarks.mkdir());
		Error copying = assertThrows(Error.class, () -> new DataBaseHelper(context).createDataBase());
		assertEquals("Error copying database", copying.getMessage());
		assertFalse(bookmarks.exists());
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		AmritKirtan home = App.start();
		int[] buttons = {R.id.btnSettings, R.id.btnChapters, R.id.btnBookmark, R.id.btnSearchByShabad,
				R.id.btnSearchByPage, R.id.btnInfo};
		Class<?>[] screens = {Settings.class, Chapters.class, Bookmarks.class, SearchShabad.class,
				SearchByPage.class, Introduction.class};
		// buttons and screens are paired by index, so the two arrays must keep the same order.
		// Each click queues one intent, and getNextStartedActivity takes it off the queue before
		// the next click.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void pageButtonHandsTheLinkToAViewer() throws Exception {
		AmritKirtan home = App.start();
		home.findViewById(R.id.btnfacebook).performClick();
		Intent link = shadowOf(home).getNextStartedActivity();
		// The page button starts no screen of the app. It hands a VIEW intent to whatever viewer
		// takes the link, so only the action and the data string are checked.
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.social.example/pages/Sample-Apps/000000000000000", link.getDataString());
	}

	@Test
	public void aboutShowsTheLabelAndTheSummary() throws Exception {
		Introduction about = App.click(App.start(), R.id.btnInfo, Introduction.class);
		assertEquals("fonts/Prabhki.ttf", App.font((TextView) about.findViewById(R.id.txtAKIntroLabel)));
		WebView summary = (WebView) about.findViewById(R.id.wvIntro);
		// loadData records the mime type and the HTML it was given. The summary is then matched by
		// a substring of that HTML.
		assertEquals("text/html", shadowOf(summary).getLastLoadData().mimeType);
		assertTrue(shadowOf(summary).getLastLoadData().data.contains("<b>Amrit Kirtan </b>is collection of shabads"));
	}
}
