/*
 * Helpers for the screen tests: photo writes a lossless one-colour image file, touch sends one
 * synthetic touch to a view, and assertNear compares colours with the slack JPEG needs.
 */
package com.jalrazo.apps.face.changer.fun.free;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** What the screen tests share: a photo to open, a finger, and a look at saved JPEG pixels. */
final class TestScreens {

	/** Writes a one-colour PNG into the app's cache, as a photo a user would pick. */
	static File photo(int width, int height, int color) throws Exception {
		// createTempFile gives each call a fresh name, so tests never read one another's photo.
		File photo = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(photo);
		// PNG keeps every pixel exact, so tests may compare decoded colours with assertEquals; the
		// quality 100 has no effect for PNG.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return photo;
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now and metaState is 0; the event goes through the
		// view's own touch dispatch, listeners included.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** JPEG moves colours a little: each channel within 12. */
	static void assertNear(int expected, int actual) {
		// Shifts 0, 8 and 16 cover blue, green and red; alpha is never compared. E.g. 0xFF336699
		// against 0xFF3A6093: blue 153 - 147 = 6, green 6, red 7, all below 12, so it passes.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 12);
		}
	}
}
