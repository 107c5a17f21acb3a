/*
 * Activity that does nothing beyond the base onCreate.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.app.Activity;
import android.os.Bundle;

public class TextActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
