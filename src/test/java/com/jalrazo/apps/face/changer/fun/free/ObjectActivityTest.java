/*
 * Starts ObjectActivity with 108 as its "object type" extra and checks that setup completes and
 * the grid is left with no adapter at all, rather than an adapter with no items.
 */
package com.jalrazo.apps.face.changer.fun.free;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectActivityTest {

	@Test
	public void unknownTypeLeavesTheGridEmpty() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjectActivity.class).putExtra("object type", 108);
		ObjectActivity objects = Robolectric.buildActivity(ObjectActivity.class, intent).setup().get();
		assertNull(((GridView) objects.findViewById(R.id.gvObjects)).getAdapter());
	}
}
