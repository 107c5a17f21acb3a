/*
 * Robolectric tests of the app's start. launch() finds the launcher activity from the manifest and
 * sets it up, which records its picker request. The tests answer that request with a file URI or a
 * cancel and check what was started next, whether the activity is finishing and, for a pick, what
 * PlayActivity shows. Native graphics mode makes bitmaps decode for real, so pixels can be
 * compared.
 */
package com.jalrazo.apps.face.changer.fun.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The app's start, as Android starts it from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * The cast of Class.forName's result cannot be checked by the compiler, hence the suppression.
	 */
	@SuppressWarnings("unchecked")
	private static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the manifest rather than being named, so these tests
		// run whatever the manifest marks as the launcher.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchIntent.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so the picker request from
		// onCreate has already been recorded when launch returns.
		return Robolectric.buildActivity(launcher, launchIntent).setup().get();
	}

	@Test
	public void pickedPhotoOpensInPlayActivity() throws Exception {
		Activity start = launch();
		// The picker was started for a result in onCreate, so it is the next recorded for-result
		// start.
		ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());

		// A 40 by 30 PNG of one opaque colour: PNG is lossless, so any pixel PlayActivity shows
		// must equal 0xFF336699 exactly, as checked at (5,5).
		File photo = TestScreens.photo(40, 30, 0xFF336699);
		shadowOf(start).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		Intent play = shadowOf(start).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(start.isFinishing());
		// the photo is a copy in the app's own files
		assertTrue(play.getStringExtra("croped image path").startsWith(start.getFilesDir().getPath()));
		PlayActivity playActivity = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) playActivity.findViewById(R.id.ivUserImage)).getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(0xFF336699, shown.getPixel(5, 5));
	}

	@Test
	public void cancelledPickClosesTheApp() throws Exception {
		Activity start = launch();
		ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
		// The null data is never read, because MainActivity only reads data on RESULT_OK.
		shadowOf(start).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertTrue(start.isFinishing());
		// the latest start is still the request: PlayActivity was not opened
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(start).getNextStartedActivity().getAction());
	}

	@Test
	public void textActivityOpensWithNoLayout() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getActivityInfo throws NameNotFoundException if TextActivity is not declared in the
		// manifest, so this line fails the test in that case.
		context.getPackageManager().getActivityInfo(new ComponentName(context, TextActivity.class), 0);
		TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
		// android.R.id.content is the frame that setContentView fills, so zero children means
		// onCreate set no layout.
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}
}
