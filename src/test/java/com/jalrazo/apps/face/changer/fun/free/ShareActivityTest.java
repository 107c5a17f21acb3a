/*
 * Robolectric tests of ShareActivity opened on a 320 by 320 one-colour photo passed as its data
 * URI, which becomes the background of the frame imageView8. Buttons are found by their visible
 * text, so changing a label breaks click(). A caption is entered through the Text dialog and
 * becomes the frame's first child; the tests then drag it, size it with the seek bar, colour it
 * through the colour picker and change its font. Save and Share are checked against the single
 * JPEG they write.
 */
package com.jalrazo.apps.face.changer.fun.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalrazo.apps.face.changer.fun.free.TestScreens.assertNear;
import static com.jalrazo.apps.face.changer.fun.free.TestScreens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
	private static final int PHOTO_COLOR = 0xFF336699;
	private ShareActivity share;
	private FrameLayout frame;

	@Before
	public void setUp() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.setData(Uri.fromFile(TestScreens.photo(320, 320, PHOTO_COLOR)));
		share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		frame = (FrameLayout) share.findViewById(R.id.imageView8);
	}

	/** Taps the screen's button that carries this word. */
	private void click(String word) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches text containing the word, ignoring case, and the first match
		// is clicked, so a word shared by two buttons hits whichever comes first in the view tree.
		share.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private Dialog enterCaption(String text) {
		click("Text");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextId)).setText(text);
		dialog.findViewById(R.id.goButtonId).performClick();
		// Idling the main looper runs anything posted to the main thread, so the caption is in
		// place before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private TextView caption() {
		// The caption is taken to be the frame's child at index 0.
		return (TextView) frame.getChildAt(0);
	}

	private File savedFile() {
		// The folder is Facechanger, with a lower-case c, unlike the FaceChanger folder in
		// PlayActivityTest; exactly one file named Image followed by digits and .jpg must be
		// there.
		File[] files = new File(Environment.getExternalStorageDirectory(), "Facechanger").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches("Image\\d+\\.jpg"));
		return files[0];
	}

	@Test
	public void pictureIsTheFramesBackground() {
		Bitmap background = ((BitmapDrawable) frame.getBackground()).getBitmap();
		assertEquals(320, background.getWidth());
		assertEquals(PHOTO_COLOR, background.getPixel(10, 10));
	}

	@Test
	public void textDialogPutsOneCaptionInTheFrame() {
		Dialog dialog = enterCaption("Hello");
		assertFalse(dialog.isShowing());
		assertEquals(1, frame.getChildCount());
		assertEquals("Hello", caption().getText().toString());
		// getTextSize reports pixels.
		assertEquals(50f, caption().getTextSize(), 0.01f);
		assertEquals(Color.WHITE, caption().getCurrentTextColor());

		enterCaption("");
		// An empty caption removes the earlier one and adds none.
		assertEquals(0, frame.getChildCount());

		click("Text");
		dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the Text dialog without touching the caption.
		dialog.findViewById(R.id.cancelButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void captionFollowsTheFinger() {
		enterCaption("Hello");
		touch(frame, MotionEvent.ACTION_DOWN, 20, 20);
		touch(frame, MotionEvent.ACTION_MOVE, 200, 150);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) caption().getLayoutParams();
		// Down at (20,20), then a move to (200,150): left margin 200 - 20 - 50 = 130 and top
		// margin 150 - 20 - 50 = 80.
		assertEquals(200 - 20 - 50, params.leftMargin);
		assertEquals(150 - 20 - 50, params.topMargin);

		// once let go, a drag on an empty part of the frame leaves it where it is
		touch(frame, MotionEvent.ACTION_UP, 200, 150);
		touch(frame, MotionEvent.ACTION_DOWN, 10, 300);
		// (10,300) misses the caption, so after this move the left margin must still be 130.
		touch(frame, MotionEvent.ACTION_MOVE, 250, 250);
		assertEquals(200 - 20 - 50, ((FrameLayout.LayoutParams) caption().getLayoutParams()).leftMargin);
	}

	@Test
	public void barSetsTheCaptionSize() {
		enterCaption("Hello");
		((SeekBar) share.findViewById(R.id.seekBarButtonId)).setProgress(10);
		// Progress 10 must give a text size of 21 px.
		assertEquals(21f, caption().getTextSize(), 0.01f);
	}

	@Test
	public void colourPickerColoursTheCaption() {
		enterCaption("Hello");
		click("Colour");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Idling lets the dialog lay out, so the measured sizes used below are real.
		shadowOf(Looper.getMainLooper()).idle();
		View hue = dialog.findViewById(R.id.ambilwarna_viewHue);
		View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
		// The square's top-right corner means saturation and value 1, so getting cyan 0xFF00FFFF
		// requires the middle of the hue bar to be hue 180.
		touch(hue, MotionEvent.ACTION_DOWN, 5, hue.getMeasuredHeight() / 2f);
		touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0);
		int cyan = 0xFF00FFFF;
		assertEquals(cyan, ((ColorDrawable) dialog.findViewById(R.id.ambilwarna_warnaBaru).getBackground()).getColor());
		// ambilwarna_warnaLama must stay at 0xFF0000FF while ambilwarna_warnaBaru follows the
		// touches.
		assertEquals(0xFF0000FF, ((ColorDrawable) dialog.findViewById(R.id.ambilwarna_warnaLama).getBackground()).getColor());
		// the square shows the chosen hue: white at top left, the pure hue at top right, black below
		Bitmap drawn = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the square into an offscreen bitmap; native graphics mode makes the gradients give
		// real pixels.
		square.draw(new Canvas(drawn));
		assertNear(Color.WHITE, drawn.getPixel(0, 0));
		assertNear(cyan, drawn.getPixel(drawn.getWidth() - 1, 0));
		// The bottom row is black in the value gradient, and MULTIPLY takes every channel to zero
		// there.
		assertNear(Color.BLACK, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() - 1));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cyan, caption().getCurrentTextColor());

		click("Colour");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(Looper.getMainLooper()).idle();
		touch(dialog.findViewById(R.id.ambilwarna_viewHue), MotionEvent.ACTION_DOWN, 5, 10);
		// A new hue near the top of the bar, then Cancel, must leave the caption cyan.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cyan, caption().getCurrentTextColor());
	}

	@Test
	public void colourAndFontNeedACaption() {
		click("Colour");
		assertEquals("Please Enter Text First", ShadowToast.getTextOfLatestToast());
		// No colour dialog is created at all, not just one left closed.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Clears the first toast, so the Font check cannot pass on the Colour toast.
		ShadowToast.reset();
		click("Font");
		assertEquals("Please Enter Text First", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void fontListShowsTheCaptionInEachFontAndAppliesTheTappedOne() {
		enterCaption("Hello");
		click("Font");
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		assertEquals(share.fontFiles.length, list.getAdapter().getCount());
		Paint paint = new Paint();
		for (int i = 0; i < share.fontFiles.length; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals("Hello", row.getText().toString());
			paint.setTextSize(row.getTextSize());
			paint.setTypeface(Typeface.createFromAsset(share.getAssets(), share.fontFiles[i]));
			// The row's typeface is checked by its effect: "Hello" must measure the same in the
			// row as with that font file at the row's size.
			assertEquals(paint.measureText("Hello"), row.getPaint().measureText("Hello"), 0.01f);
		}
		float before = caption().getPaint().measureText("Hello");
		// Position 3 must apply font4.ttf; the null view means the test relies on the click using
		// only the position.
		list.performItemClick(null, 3, 3);
		paint.setTextSize(caption().getTextSize());
		paint.setTypeface(Typeface.createFromAsset(share.getAssets(), "font4.ttf"));
		assertEquals(paint.measureText("Hello"), caption().getPaint().measureText("Hello"), 0.01f);
		// Also fails if font4.ttf measures like the caption's previous font, where the check above
		// would prove nothing.
		assertNotEquals(before, caption().getPaint().measureText("Hello"), 0.01f);
	}

	@Test
	public void saveWritesTheFrameAsDrawn() {
		click("Save");
		File saved = savedFile();
		// The path follows "Image Saved to:" with no space between.
		assertEquals("Image Saved to:" + saved, ShadowToast.getTextOfLatestToast());
		// The centre (160,160) must still show the photo colour, within JPEG tolerance.
		assertNear(PHOTO_COLOR, BitmapFactory.decodeFile(saved.getPath()).getPixel(160, 160));
	}

	@Test
	public void shareSavesAndOffersTheFile() {
		click("Share");
		File saved = savedFile();
		// Share saves without a toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Photo", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the SEND intent in EXTRA_INTENT, and its EXTRA_STREAM must be the
		// saved file.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
