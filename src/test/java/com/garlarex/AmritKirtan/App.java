/*
 * Drives the app under Robolectric as a user would. start builds the launcher and runs the main
 * looper until the loading dialog is gone. click, tapRow and next then follow the intent a tap
 * queued into a newly built screen. row, text and font read what a row or view shows, while
 * database and query open the copied SQLite files directly. next must follow the tap that queued
 * its intent, because each call takes the next intent off the source screen's queue.
 */
package com.garlarex.AmritKirtan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a user does: the launcher first, then each screen that a tap starts. */
final class App {

	/** Starts the launcher and waits until its loading dialog is gone, the databases copied. */
	static AmritKirtan start() throws InterruptedException {
		AmritKirtan home = Robolectric.buildActivity(AmritKirtan.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		// The loop sleeps 20 ms so any work off the main thread can go on, then runs whatever has
		// been posted to the main looper. After 30 s it gives up, and the assertion below fails
		// instead of the test hanging.
		long deadline = System.currentTimeMillis() + 30000;
		while (loading.isShowing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(loading.isShowing());
		return home;
	}

	/** Opens the screen that the last tap on {@code from} started, checking that it is {@code screen}. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns. A second call with no new tap gets
		// null, and the next line then throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built with the tap's intent, so it can read the extras that were passed,
		// such as DisplayShabad's ID.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static <T extends Activity> T click(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return next(from, screen).get();
	}

	static <T extends Activity> T tapRow(Activity list, int position, Class<T> screen) {
		ListView view = (ListView) list.findViewById(android.R.id.list);
		// Passes the position as the id as well, and no row view. The list's listener only gets
		// the position to work from.
		view.performItemClick(null, position, position);
		return next(list, screen).get();
	}

	static View row(Activity list, int position) {
		ListView view = (ListView) list.findViewById(android.R.id.list);
		// Asks the adapter for a new row with no view to reuse. The row can then be read even if
		// the ListView has not laid any rows out.
		return view.getAdapter().getView(position, null, view);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String font(TextView view) {
		Typeface typeface = view.getTypeface();
		// null means no typeface was set on the view, so it shows the default font.
		return typeface == null ? null : shadowOf(typeface).getFontDescription().getFamilyName();
	}

	static DisplayShabad firstShabad(AmritKirtan home) {
		// Row 0 of Chapters, then row 0 of its shabad list, opens the first chapter's first
		// shabad.
		Chapters chapters = click(home, R.id.btnChapters, Chapters.class);
		return tapRow(tapRow(chapters, 0, ShabadList.class), 0, DisplayShabad.class);
	}

	static SQLiteDatabase database(Context context, String name) {
		// Opened read-write so that tests can change or drop data. The caller closes it.
		return SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** The rows that the query gives in the app's database, every value after a space. */
	static String query(Context context, String name, String sql) {
		SQLiteDatabase db = database(context, name);
		Cursor c = db.rawQuery(sql, null);
		// Values are joined with single spaces and rows are not marked apart. Two columns id 1 and
		// name "sbd 1" give " 1 sbd 1", trimmed to "1 sbd 1"; no rows give "".
		String rows = "";
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) {
				rows += " " + c.getString(i);
			}
		}
		db.close();
		return rows.trim();
	}
}
