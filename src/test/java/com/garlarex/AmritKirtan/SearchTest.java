/*
 * Checks SearchShabad and SearchByPage. find types into the search box, presses the button and
 * returns the rows of the alert dialog that lists matches, or null when the screen answers with
 * only a toast. Initials search matches at the start of a line's initials by default, or anywhere
 * once rdAnywhere is chosen. Page search accepts 65 to 1017. Tapping a result row opens
 * DisplayShabad with that shabad's id and name.
 */
package com.garlarex.AmritKirtan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void initialsFindLinesInEveryDatabase() throws Exception {
		SearchShabad search = App.click(App.start(), R.id.btnSearchByShabad, SearchShabad.class);
		// The surrounding spaces do not stop the match. "kdjg" gives ten lines, and row 8 is id
		// 2538, beyond the first chapters.
		LinearLayout results = find(search, R.id.etSearchShabad, R.id.btnFind, " kdjg ");
		assertEquals("Shabads", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(10, results.getChildCount());
		assertEquals("pMkqI 1", ((TextView) results.getChildAt(0)).getText().toString());
		assertOpens(search, results, 8, 2538, "pMkqI 65");
	}

	@Test
	public void firstLetterMatchesAtTheStartAndAnywhereInside() throws Exception {
		SearchShabad search = App.click(App.start(), R.id.btnSearchByShabad, SearchShabad.class);
		LinearLayout results = find(search, R.id.etSearchShabad, R.id.btnFind, "djg");
		assertEquals(8, results.getChildCount());
		assertEquals("pMkqI 8", ((TextView) results.getChildAt(0)).getText().toString());
		search.findViewById(R.id.rdAnywhere).performClick();
		results = find(search, R.id.etSearchShabad, R.id.btnFind, "djg");
		assertEquals(18, results.getChildCount());
		assertEquals("pMkqI 1", ((TextView) results.getChildAt(0)).getText().toString());
		assertNull(find(search, R.id.etSearchShabad, R.id.btnFind, "xyz"));
		assertEquals("No Shabad found. Please refine your search.", ShadowToast.getTextOfLatestToast());
		// Spaces alone count as nothing typed and give the prompt toast, not a search.
		assertNull(find(search, R.id.etSearchShabad, R.id.btnFind, "  "));
		assertEquals("Please type letters to search.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void overTwoThousandLinesAskForAFinerSearch() throws Exception {
		AmritKirtan home = App.start();
		SQLiteDatabase db = App.database(home, "Kirtan15");
		// The recursive query yields ids 100 to 2100, 2001 rows. The insert gives id 2100 the
		// initials "yz" and every other id "zz".
		String lines = "WITH RECURSIVE n(i) AS (SELECT 100 UNION ALL SELECT i + 1 FROM n WHERE i < 2100) ";
		db.execSQL(lines + "INSERT INTO SHABAD_ENG (_id, INITIALS) SELECT i, CASE i WHEN 2100 THEN 'yz' ELSE 'zz' END FROM n");
		// Gives each inserted line a SHABAD_PUN row with the same id, pointing at shabad list 1,
		// so every inserted line has a row in both tables.
		db.execSQL(lines + "INSERT INTO SHABAD_PUN (_id, SHABADLIST_ID) SELECT i, 1 FROM n");
		db.close();
		SearchShabad search = App.click(home, R.id.btnSearchByShabad, SearchShabad.class);
		// At the start "zz" matches the 2000 inserted "zz" lines, not the "yz" one, and the dialog
		// still opens.
		assertEquals(4000, find(search, R.id.etSearchShabad, R.id.btnFind, "zz").getChildCount());
		search.findViewById(R.id.rdAnywhere).performClick();
		// Anywhere, "z" also matches "yz" and all 2001 inserted lines. The screen answers with the
		// toast instead of a dialog.
		assertNull(find(search, R.id.etSearchShabad, R.id.btnFind, "z"));
		assertEquals("Too much result. Please refine your search.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pageFindsTheShabadsStartingOnItInEveryDatabase() throws Exception {
		SearchByPage search = App.click(App.start(), R.id.btnSearchByPage, SearchByPage.class);
		LinearLayout results = find(search, R.id.etSearchBox, R.id.btnSearch, "151");
		assertEquals(4, results.getChildCount());
		// Page 151 gives 4 shabads, led by 237. Row 2 opens id 238.
		assertEquals("sbd 237", ((TextView) results.getChildAt(0)).getText().toString());
		assertOpens(search, results, 2, 238, "sbd 238");
	}

	@Test
	public void pageSearchKeepsToTheGutkasRange() throws Exception {
		SearchByPage search = App.click(App.start(), R.id.btnSearchByPage, SearchByPage.class);
		String range = "Range of Amrit Kirtan Pages is 65 - 1017. Please search between this range.";
		assertNull(find(search, R.id.etSearchBox, R.id.btnSearch, "64"));
		assertEquals(range, ShadowToast.getTextOfLatestToast());
		// 65 and 1017 both give results, so the range includes its ends. 64 and 1018 both give the
		// range toast.
		assertEquals(2, find(search, R.id.etSearchBox, R.id.btnSearch, "65").getChildCount());
		assertEquals(2, find(search, R.id.etSearchBox, R.id.btnSearch, "1017").getChildCount());
		assertNull(find(search, R.id.etSearchBox, R.id.btnSearch, "1018"));
		assertEquals(range, ShadowToast.getTextOfLatestToast());
		// Page 66 lies inside the range but no shabad starts on it, so the toast names the page
		// instead of the range.
		assertNull(find(search, R.id.etSearchBox, R.id.btnSearch, "66"));
		assertEquals("No Shabad found for page: 66. Shabad might be starting on previous page",
				ShadowToast.getTextOfLatestToast());
		assertNull(find(search, R.id.etSearchBox, R.id.btnSearch, ""));
		assertEquals("Please type Amrit Kirtan page number to search.", ShadowToast.getTextOfLatestToast());
	}

	private static void assertOpens(Activity search, LinearLayout results, int row, int id, String name) {
		assertEquals(name, ((TextView) results.getChildAt(row)).getText().toString());
		results.getChildAt(row).performClick();
		Intent shabad = App.next(search, DisplayShabad.class).get().getIntent();
		assertEquals(id, shabad.getIntExtra("ID", 0));
		assertEquals(name, shabad.getStringExtra("ShabadName"));
	}

	/** Types into the box, presses the button, and gives the results dialog's rows, or null with no dialog. */
	private static LinearLayout find(Activity search, int box, int button, String typed) {
		// Clears the latest dialog first. A search that only shows a toast then returns null, not
		// the dialog of an earlier search.
		ShadowAlertDialog.reset();
		((EditText) search.findViewById(box)).setText(typed);
		search.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is a ScrollView whose first child is the LinearLayout of result rows.
		return dialog == null ? null : (LinearLayout) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
	}
}
