/*
 * Renders the launcher's home screen after App.start. It prints the text of every TextView,
 * walking the view tree depth first with an [AmritKirtan] prefix. It then draws the decor view
 * into a bitmap saved as target/home.png. Native graphics mode lets the drawing produce real
 * pixels.
 */
package com.garlarex.AmritKirtan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): opens the launcher AmritKirtan under Robolectric, prints the texts of its home
 * screen and draws the screen into target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void homeScreen() throws Exception {
		View screen = App.start().getWindow().getDecorView();
		print(screen);
		// The bitmap takes the laid-out size of the decor view. A width or height of zero would
		// make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws before anything is
		// written.
		try (FileOutputStream png = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("[AmritKirtan] " + ((TextView) view).getText());
		}
		// A TextView is printed and a ViewGroup is walked into. Views of neither kind add nothing.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
