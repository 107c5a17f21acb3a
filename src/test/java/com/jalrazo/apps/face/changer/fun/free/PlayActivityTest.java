/*
 * Robolectric tests of PlayActivity opened on a 320 by 320 one-colour photo. pick() plays the
 * whole round trip through ObjectActivity: it clicks a picker button, builds ObjectActivity from
 * the recorded request, clicks a grid cell and hands that activity's result code and intent back.
 * The tests then check which overlay shows which image, which overlay is enabled and moves with a
 * drag, how the panel switches that overlay, and what Done and Cancel do.
 */
package com.jalrazo.apps.face.changer.fun.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalrazo.apps.face.changer.fun.free.TestScreens.assertNear;
import static com.jalrazo.apps.face.changer.fun.free.TestScreens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayActivityTest {
	private static final int PHOTO_COLOR = 0xFF336699;
	/**
	 * Same order as the panel's selector buttons in panelChoosesWhichOverlayDrags, which pairs
	 * them by index.
	 */
	private static final int[] OVERLAYS = { R.id.ivGoogle, R.id.ivMoustaches, R.id.ivWig, R.id.ivMouth, R.id.ivCrown, R.id.ivCap };
	private PlayActivity play;

	@Before
	public void setUp() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
				.putExtra("croped image path", TestScreens.photo(320, 320, PHOTO_COLOR).getPath());
		play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
	}

	/** Taps the picker button, then cell position in ObjectActivity, and hands its result back. */
	private ShadowActivity.IntentForResult pick(int button, int position) {
		play.findViewById(button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(play).getNextStartedActivityForResult();
		ObjectActivity objects = Robolectric.buildActivity(ObjectActivity.class, request.intent).setup().get();
		GridView grid = (GridView) objects.findViewById(R.id.gvObjects);
		// The position is passed both as position and as id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Robolectric does not carry a result from one activity to another, so it is handed back
		// by hand; the request intent tells receiveResult which startActivityForResult call it
		// answers.
		shadowOf(play).receiveResult(request.intent, shadowOf(objects).getResultCode(), shadowOf(objects).getResultIntent());
		return request;
	}

	private void assertOnlyEnabled(int overlay) {
		for (int id : OVERLAYS) {
			// Exactly one overlay is enabled at a time: the named one true, every other one false.
			assertEquals(id == overlay, play.findViewById(id).isEnabled());
		}
	}

	private static int[] translation(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// MTRANS_X and MTRANS_Y are the matrix's translation; the int cast lets whole-pixel drags
		// compare exactly.
		return new int[] { (int) values[Matrix.MTRANS_X], (int) values[Matrix.MTRANS_Y] };
	}

	@Test
	public void pickedOverlayIsShownAndBecomesTheDraggableOne() {
		ShadowActivity.IntentForResult request = pick(R.id.btnMoustaches, 2);
		// The moustache button asks ObjectActivity for type 102, and cell 2 of that grid must give
		// moustaches_3.
		assertEquals(102, request.intent.getIntExtra("object type", 0));
		Bitmap shown = ((BitmapDrawable) ((ImageView) play.findViewById(R.id.ivMoustaches)).getDrawable()).getBitmap();
		Bitmap expected = BitmapFactory.decodeResource(play.getResources(), R.drawable.moustaches_3);
		// sameAs compares size, config and every pixel with the resource decoded here.
		assertTrue(shown.sameAs(expected));
		assertOnlyEnabled(R.id.ivMoustaches);

		// a cancelled pick changes nothing
		play.findViewById(R.id.btnCrown).performClick();
		// RESULT_CANCELED with null data for the crown request.
		shadowOf(play).receiveResult(shadowOf(play).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(((ImageView) play.findViewById(R.id.ivCrown)).getDrawable());
		assertOnlyEnabled(R.id.ivMoustaches);
	}

	@Test
	public void dragMovesOnlyTheEnabledOverlay() {
		pick(R.id.btnGoggles, 0);
		View picture = play.findViewById(R.id.playLayout);
		// Touches go to playLayout, the picture's container, not to an overlay view.
		touch(picture, MotionEvent.ACTION_DOWN, 100, 100);
		touch(picture, MotionEvent.ACTION_MOVE, 130, 150);
		touch(picture, MotionEvent.ACTION_UP, 130, 150);
		// Down at (100,100) and move to (130,150): 130 - 100 = 30 across and 150 - 100 = 50 down.
		assertEquals(30, translation((ImageView) play.findViewById(R.id.ivGoogle))[0]);
		assertEquals(50, translation((ImageView) play.findViewById(R.id.ivGoogle))[1]);
		// The cap was never picked or enabled, so its translation stays 0.
		assertEquals(0, translation((ImageView) play.findViewById(R.id.ivCap))[0]);
	}

	@Test
	public void panelChoosesWhichOverlayDrags() {
		View panel = play.findViewById(R.id.selectObjLayout);
		assertEquals(View.GONE, panel.getVisibility());
		play.findViewById(R.id.buttonslide).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		int[] selectors = { R.id.selectGoggles, R.id.selectMoustaches, R.id.selectWig, R.id.selectMouth, R.id.selectCrown, R.id.selectcap };
		for (int i = 0; i < selectors.length; i++) {
			play.findViewById(selectors[i]).performClick();
			assertOnlyEnabled(OVERLAYS[i]);
		}
		// backward hides the panel again and brings the slide button back.
		play.findViewById(R.id.backward).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, play.findViewById(R.id.buttonslide).getVisibility());
	}

	@Test
	public void doneSavesThePictureAndOpensShareActivity() {
		// Done needs mounted external storage; without it only the toast of
		// doneWithoutStorageSaysSo appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Seeds the "fno" counter at 4, so the picture must be named faceochanger4.jpg and the
		// counter left at 5.
		PreferenceManager.getDefaultSharedPreferences(play).edit().putInt("fno", 4).commit();
		pick(R.id.btncap, 0);
		play.findViewById(R.id.done).performClick();

		File saved = new File(Environment.getExternalStorageDirectory(), "FaceChanger/faceochanger4.jpg");
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(play).getInt("fno", 0));
		Intent share = shadowOf(play).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(Uri.fromFile(saved), share.getData());
		// The shadow records every path handed to the media scanner, so this checks the saved file
		// was announced to it.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		Bitmap cap = BitmapFactory.decodeResource(play.getResources(), R.drawable.cap_1);
		// The same coordinates are read in cap_1 and in the saved picture, so the cap must be
		// composed unscaled from the top left; (300,300) must still show the photo colour, within
		// JPEG tolerance.
		assertNear(cap.getPixel(100, 55), picture.getPixel(100, 55));
		assertNear(PHOTO_COLOR, picture.getPixel(300, 300));
		assertTrue(play.isFinishing());
	}

	@Test
	public void doneWithoutStorageSaysSo() {
		play.findViewById(R.id.done).performClick();
		// The toast text must match exactly, spelling included.
		assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelClosesTheScreen() {
		play.findViewById(R.id.cancel).performClick();
		assertTrue(play.isFinishing());
	}
}
