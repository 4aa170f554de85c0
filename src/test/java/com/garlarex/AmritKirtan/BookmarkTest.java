/*
 * Checks bookmarks through the star on DisplayShabad and through the Bookmarks list. Each star
 * press adds or removes one row in BookmarkDB's BOOKMARK table, shows a toast and swaps the star's
 * drawable. The Bookmarks screen lists the same table and shows a header message when the table is
 * empty. pressStar checks the toast, the drawable and the table contents together after one press.
 * star identifies the drawable by the resource it was loaded from.
 */
package com.garlarex.AmritKirtan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	@Test
	public void starAddsAndRemovesTheShabadsBookmark() throws Exception {
		AmritKirtan home = App.start();
		DisplayShabad shabad = App.firstShabad(home);
		assertEquals(R.drawable.bookmark_empty, star(shabad));
		// "1 sbd 1" is the shabad id followed by its name, joined as query joins columns.
		pressStar(shabad, "Shabad is now added to Bookmark List.", R.drawable.bookmark_selected, "1 sbd 1");

		// Opening the same shabad again shows the filled star. So DisplayShabad reads the table
		// when it opens, not only when the star is pressed.
		DisplayShabad again = App.firstShabad(home);
		assertEquals(R.drawable.bookmark_selected, star(again));
		pressStar(again, "Shabad is now deleted from Bookmark List.", R.drawable.bookmark_empty, "");
	}

	@Test
	public void bookmarksListSavedShabadsAndAreRebuiltOnReturn() throws Exception {
		AmritKirtan home = App.start();
		assertEmpty(App.click(home, R.id.btnBookmark, Bookmarks.class));

		App.firstShabad(home).findViewById(R.id.imgbookmark).performClick();
		// The list is opened only after the star press, so it is built from the new row.
		home.findViewById(R.id.btnBookmark).performClick();
		ActivityController<Bookmarks> bookmarks = App.next(home, Bookmarks.class);
		assertEquals(1, bookmarks.get().getListView().getAdapter().getCount());
		assertEquals("sbd 1", App.text(App.row(bookmarks.get(), 0), R.id.txtbookmarkshabad));
		// The date column shows the day the bookmark was saved in yyyy-MM-dd form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				App.text(App.row(bookmarks.get(), 0), R.id.txtbookmarkdate));

		DisplayShabad shabad = App.tapRow(bookmarks.get(), 0, DisplayShabad.class);
		// Tapping a bookmark row hands its shabad id, here 1, to DisplayShabad.
		assertEquals(1, shabad.getIntent().getIntExtra("ID", 0));
		shabad.findViewById(R.id.imgbookmark).performClick();
		// Pausing and resuming the list rebuilds it from the table, so the deletion shows without
		// reopening the screen.
		bookmarks.pause().resume();
		assertEmpty(bookmarks.get());
	}

	@Test
	public void starStaysEmptyWhenTheBookmarkDatabaseFails() throws Exception {
		AmritKirtan home = App.start();
		SQLiteDatabase db = App.database(home, "BookmarkDB");
		// With the table gone, reading and writing the bookmark fail. The star must stay empty,
		// the press must not crash, and no toast may appear.
		db.execSQL("DROP TABLE BOOKMARK");
		db.close();
		DisplayShabad shabad = App.firstShabad(home);
		assertEquals(R.drawable.bookmark_empty, star(shabad));
		shabad.findViewById(R.id.imgbookmark).performClick();
		assertEquals(R.drawable.bookmark_empty, star(shabad));
		// Removing the whole file checks the same press again with no database at all.
		assertTrue(shabad.getDatabasePath("BookmarkDB").delete());
		shabad.findViewById(R.id.imgbookmark).performClick();
		assertEquals(R.drawable.bookmark_empty, star(shabad));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	private static void assertEmpty(Bookmarks bookmarks) {
		assertEquals(0, bookmarks.getListView().getAdapter().getCount());
		LinearLayout header = (LinearLayout) bookmarks.findViewById(R.id.lay_header_listview);
		// An empty list leaves exactly one view in the header, the message.
		assertEquals(1, header.getChildCount());
		assertEquals("There is currently no shabad in Bookmark List.", ((TextView) header.getChildAt(0)).getText());
	}

	private static void pressStar(DisplayShabad shabad, String toast, int star, String rows) {
		shabad.findViewById(R.id.imgbookmark).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(star, star(shabad));
		assertEquals(rows, App.query(shabad, "BookmarkDB", "SELECT SHABAD_ID, SHABAD_NAME FROM BOOKMARK"));
	}

	private static int star(Activity shabad) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so stars are
		// compared by resource.
		return shadowOf(((ImageButton) shabad.findViewById(R.id.imgbookmark)).getDrawable()).getCreatedFromResId();
	}
}
