/*
 * Checks the FontSize screen, which the fifth Settings entry opens. Its three sliders set the
 * Gurmukhi, English and translation sizes, and each moves its preview text at once. The values are
 * written to FontSizeDB's FontSize table only when the screen is destroyed. DisplayShabad then
 * uses them for its lines, and the sliders start from them on the next open.
 */
package com.garlarex.AmritKirtan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {

	@Test
	public void slidersPreviewTheSizesAndSaveThemWhenTheScreenCloses() throws Exception {
		AmritKirtan home = App.start();
		ActivityController<FontSize> screen = open(home);
		FontSize sizes = screen.get();
		assertEquals("1 1 1", progress(sizes));
		slider(sizes, R.id.seekGurmukhi).setProgress(3);
		slider(sizes, R.id.seekEng).setProgress(2);
		slider(sizes, R.id.seekTrans).setProgress(0);
		// Progress 3, 2 and 0 preview at 30, 19 and 9. The lines below show the same 30, 19 and 9
		// read back by DisplayShabad.
		assertEquals("30.0 19.0 9.0", preview(sizes));
		// The sizes are saved as the screen closes, so the table is read only after destroy.
		screen.pause().stop().destroy();
		// The stored English and translation sizes are one above what is shown: 20 shows as 19,
		// and 10 as 9.
		assertEquals("30 20 10", saved(home));

		LinearLayout lines = (LinearLayout) App.firstShabad(home).findViewById(R.id.layout_DisplayShabad);
		assertEquals(30f, ((TextView) lines.getChildAt(1)).getTextSize(), 0f);
		assertEquals(19f, ((TextView) lines.getChildAt(2)).getTextSize(), 0f);
		assertEquals(9f, ((TextView) lines.getChildAt(3)).getTextSize(), 0f);
		// Reopening sets each slider from the stored sizes, back to progress 3 2 0.
		assertEquals("3 2 0", progress(open(home).get()));
	}

	@Test
	public void defaultPutsBackTheFirstSizes() throws Exception {
		AmritKirtan home = App.start();
		ActivityController<FontSize> screen = open(home);
		FontSize sizes = screen.get();
		slider(sizes, R.id.seekGurmukhi).setProgress(4);
		slider(sizes, R.id.seekEng).setProgress(0);
		slider(sizes, R.id.seekTrans).setProgress(3);
		// Default sets every slider back to 1, whatever it was moved to, and the previews back to
		// 20, 14 and 14. These are the same sizes a fresh copy shows.
		sizes.findViewById(R.id.btndefault).performClick();
		assertEquals("1 1 1", progress(sizes));
		assertEquals("20.0 14.0 14.0", preview(sizes));
		screen.pause().stop().destroy();
		// 20 15 15 are stored for previews of 20, 14 and 14, the same one-above step as in the
		// first test.
		assertEquals("20 15 15", saved(home));
	}

	private static ActivityController<FontSize> open(AmritKirtan home) {
		Settings settings = App.click(home, R.id.btnSettings, Settings.class);
		// Position 4 of the preferences list is the entry that opens FontSize. Moving entries in
		// the preferences resource changes which position this is.
		settings.getListView().performItemClick(null, 4, 4);
		return App.next(settings, FontSize.class);
	}

	private static SeekBar slider(Activity sizes, int id) {
		return (SeekBar) sizes.findViewById(id);
	}

	private static String progress(Activity sizes) {
		return slider(sizes, R.id.seekGurmukhi).getProgress() + " " + slider(sizes, R.id.seekEng).getProgress() + " "
				+ slider(sizes, R.id.seekTrans).getProgress();
	}

	private static String preview(Activity sizes) {
		String text = "";
		for (int id : new int[] {R.id.textGurmukhi, R.id.textEng, R.id.textTrans}) {
			// Text sizes in pixels, joined with spaces in Gurmukhi, English, translation order.
			text += " " + ((TextView) sizes.findViewById(id)).getTextSize();
		}
		return text.trim();
	}

	private static String saved(Activity activity) {
		return App.query(activity, "FontSizeDB", "SELECT Size FROM FontSize ORDER BY _id");
	}
}
