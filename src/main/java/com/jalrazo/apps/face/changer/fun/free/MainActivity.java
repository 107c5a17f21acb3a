/*
 * Asks the system content picker for any image as soon as it is created. On RESULT_OK it streams
 * the chosen content into the fixed file picked_image in the app's files directory, overwriting an
 * earlier pick, and starts PlayActivity with that path under the extra "croped image path". Every
 * result ends in finish(), so this screen never stays open.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Launcher: asks the system for a photo, copies it into the app's own files and opens
 * PlayActivity on that copy. A cancelled pick closes the app.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 1 is not checked in onActivityResult, so any result that reaches this
		// activity is treated as the pick.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			File file = new File(getFilesDir(), "picked_image");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
				Intent intent = new Intent(this, PlayActivity.class);
				intent.putExtra("croped image path", file.getPath());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
