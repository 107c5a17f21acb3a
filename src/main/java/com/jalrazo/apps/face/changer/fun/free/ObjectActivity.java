/*
 * Shows a grid of accessory pictures for one category, picked by an integer code in the launching
 * Intent, and returns the drawable id of the tapped picture to the caller. onCreate reads the
 * "object type" extra and chooses two arrays. The thumbnail array feeds an ImageAdapter that
 * builds the cells. The matching full-size array goes to an ObjectClickListener. Both are indexed
 * by the same grid position, so each pair must match in length and order. On a tap, the listener
 * puts the full-size id under "object id" in a result Intent, sets RESULT_OK and finishes the
 * activity.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ObjectActivity extends Activity {
	/**
	 * Full-size goggle images, returned to the caller; index i must be the same picture as
	 * thumbGoggleIds[i], since a tap at grid position i reads this array at i.
	 */
	private final int[] gogglesIds = new int[] { R.drawable.goggles_1, R.drawable.goggles_2, R.drawable.goggles_3, R.drawable.goggles_4, R.drawable.goggles_5,
			R.drawable.goggles_6, R.drawable.goggles_7, R.drawable.goggles_8, R.drawable.goggles_9, R.drawable.goggles_10, R.drawable.goggles_11,
			R.drawable.goggles_12, R.drawable.goggles_13, R.drawable.goggles_14, R.drawable.goggles_15, R.drawable.goggles_16 };
	private final int[] wigIds = new int[] { R.drawable.wig_1, R.drawable.wig_2, R.drawable.wig_3, R.drawable.wig_4, R.drawable.wig_5, R.drawable.wig_6,
			R.drawable.wig_7, R.drawable.wig_8, R.drawable.wig_9, R.drawable.wig_10, R.drawable.wig_11, R.drawable.wig_12, R.drawable.wig_13, R.drawable.wig_14,
			R.drawable.wig_15, R.drawable.wig_16, R.drawable.wig_17, R.drawable.wig_18, R.drawable.wig_19, R.drawable.wig_20, R.drawable.wig_21,
			R.drawable.wig_22, R.drawable.wig_23, R.drawable.wig_24, R.drawable.wig_25, R.drawable.wig_26, R.drawable.wig_27, R.drawable.wig_28, R.drawable.wig_29,
			R.drawable.wig_30, R.drawable.wig_31, R.drawable.wig_32, R.drawable.wig_33, R.drawable.wig_34, R.drawable.wig_35, R.drawable.wig_36, R.drawable.wig_37,
			R.drawable.wig_38, R.drawable.wig_39 };
	private final int[] mouthIds = new int[] { R.drawable.mouth_1, R.drawable.mouth_2, R.drawable.mouth_3, R.drawable.mouth_4, R.drawable.mouth_5,
			R.drawable.mouth_6, R.drawable.mouth_7, R.drawable.mouth_8, R.drawable.mouth_9, R.drawable.mouth_10, R.drawable.mouth_11, R.drawable.mouth_12,
			R.drawable.mouth_13, R.drawable.mouth_14 };
	private final int[] crownIds = new int[] { R.drawable.crown_1, R.drawable.crown_2, R.drawable.crown_3, R.drawable.crown_4, R.drawable.crown_5,
			R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8, R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11, R.drawable.crown_12,
			R.drawable.crown_13, R.drawable.crown_14, R.drawable.crown_15, R.drawable.crown_16, R.drawable.crown_17, R.drawable.crown_18, R.drawable.crown_19,
			R.drawable.crown_20, R.drawable.crown_21, R.drawable.crown_22, R.drawable.crown_23, R.drawable.crown_24, R.drawable.crown_25, R.drawable.crown_26,
			R.drawable.crown_27, R.drawable.crown_28, R.drawable.crown_29, R.drawable.crown_30 };
	private final int[] moustacheIds = new int[] { R.drawable.moustaches_1, R.drawable.moustaches_2, R.drawable.moustaches_3, R.drawable.moustaches_4,
			R.drawable.moustaches_5, R.drawable.moustaches_6, R.drawable.moustaches_7, R.drawable.moustaches_8, R.drawable.moustaches_9, R.drawable.moustaches_10,
			R.drawable.moustaches_11, R.drawable.moustaches_12, R.drawable.moustaches_13, R.drawable.moustaches_14, R.drawable.moustaches_15,
			R.drawable.moustaches_16, R.drawable.moustaches_17, R.drawable.moustaches_18, R.drawable.moustaches_19, R.drawable.moustaches_20,
			R.drawable.moustaches_21, R.drawable.moustaches_22, R.drawable.moustaches_23, R.drawable.moustaches_24, R.drawable.moustaches_25,
			R.drawable.moustaches_26, R.drawable.moustaches_27, R.drawable.moustaches_28 };
	private final int[] beardIds = new int[] { R.drawable.beared_1, R.drawable.beared_2, R.drawable.beared_3, R.drawable.beared_4, R.drawable.beared_5,
			R.drawable.beared_6, R.drawable.beared_7 };

	/**
	 * Thumbnails drawn in the goggles grid; their order sets the grid order, and the count (16)
	 * must equal that of gogglesIds.
	 */
	private final int[] thumbGoggleIds = new int[] { R.drawable.thumb_goggle_1, R.drawable.thumb_goggle_2, R.drawable.thumb_goggle_3, R.drawable.thumb_goggle_4,
			R.drawable.thumb_goggle_5, R.drawable.thumb_goggle_6, R.drawable.thumb_goggle_7, R.drawable.thumb_goggle_8, R.drawable.thumb_goggle_9,
			R.drawable.thumb_goggle_10, R.drawable.thumb_goggle_11, R.drawable.thumb_goggle_12, R.drawable.thumb_goggle_13, R.drawable.thumb_goggle_14,
			R.drawable.thumb_goggle_15, R.drawable.thumb_goggle_16 };
	private final int[] thumbWigIds = new int[] { R.drawable.thumb_wig_1, R.drawable.thumb_wig_2, R.drawable.thumb_wig_3, R.drawable.thumb_wig_4,
			R.drawable.thumb_wig_5, R.drawable.thumb_wig_6, R.drawable.thumb_wig_7, R.drawable.thumb_wig_8, R.drawable.thumb_wig_9, R.drawable.thumb_wig_10,
			R.drawable.thumb_wig_11, R.drawable.thumb_wig_12, R.drawable.thumb_wig_13, R.drawable.thumb_wig_14, R.drawable.thumb_wig_15,
			R.drawable.thumb_wig_16, R.drawable.thumb_wig_17, R.drawable.thumb_wig_18, R.drawable.thumb_wig_19, R.drawable.thumb_wig_20,
			R.drawable.thumb_wig_21, R.drawable.thumb_wig_22, R.drawable.thumb_wig_23, R.drawable.thumb_wig_24, R.drawable.thumb_wig_25,
			R.drawable.thumb_wig_26, R.drawable.thumb_wig_27, R.drawable.thumb_wig_28, R.drawable.thumb_wig_29, R.drawable.thumb_wig_30,
			R.drawable.thumb_wig_31, R.drawable.thumb_wig_32, R.drawable.thumb_wig_33, R.drawable.thumb_wig_34, R.drawable.thumb_wig_35,
			R.drawable.thumb_wig_36, R.drawable.thumb_wig_37, R.drawable.thumb_wig_38, R.drawable.thumb_wig_39 };
	private final int[] thumbMouthIds = new int[] { R.drawable.thumb_mouth_1, R.drawable.thumb_mouth_2, R.drawable.thumb_mouth_3, R.drawable.thumb_mouth_4,
			R.drawable.thumb_mouth_5, R.drawable.thumb_mouth_6, R.drawable.thumb_mouth_7, R.drawable.thumb_mouth_8, R.drawable.thumb_mouth_9,
			R.drawable.thumb_mouth_10, R.drawable.thumb_mouth_11, R.drawable.thumb_mouth_12, R.drawable.thumb_mouth_13, R.drawable.thumb_mouth_14 };
	private final int[] thumbCrownIds = new int[] { R.drawable.thumb_crown_1, R.drawable.thumb_crown_2, R.drawable.thumb_crown_3, R.drawable.thumb_crown_4,
			R.drawable.thumb_crown_5, R.drawable.thumb_crown_6, R.drawable.thumb_crown_7, R.drawable.thumb_crown_8, R.drawable.thumb_crown_9,
			R.drawable.thumb_crown_10, R.drawable.thumb_crown_11, R.drawable.thumb_crown_12, R.drawable.thumb_crown_13, R.drawable.thumb_crown_14,
			R.drawable.thumb_crown_15, R.drawable.thumb_crown_16, R.drawable.thumb_crown_17, R.drawable.thumb_crown_18, R.drawable.thumb_crown_19,
			R.drawable.thumb_crown_20, R.drawable.thumb_crown_21, R.drawable.thumb_crown_22, R.drawable.thumb_crown_23, R.drawable.thumb_crown_24,
			R.drawable.thumb_crown_25, R.drawable.thumb_crown_26, R.drawable.thumb_crown_27, R.drawable.thumb_crown_28, R.drawable.thumb_crown_29,
			R.drawable.thumb_crown_30 };
	private final int[] thumbMoustacheIds = new int[] { R.drawable.thumb_moustaches_1, R.drawable.thumb_moustaches_2, R.drawable.thumb_moustaches_3,
			R.drawable.thumb_moustaches_4, R.drawable.thumb_moustaches_5, R.drawable.thumb_moustaches_6, R.drawable.thumb_moustaches_7,
			R.drawable.thumb_moustaches_8, R.drawable.thumb_moustaches_9, R.drawable.thumb_moustaches_10, R.drawable.thumb_moustaches_11,
			R.drawable.thumb_moustaches_12, R.drawable.thumb_moustaches_13, R.drawable.thumb_moustaches_14, R.drawable.thumb_moustaches_15,
			R.drawable.thumb_moustaches_16, R.drawable.thumb_moustaches_17, R.drawable.thumb_moustaches_18, R.drawable.thumb_moustaches_19,
			R.drawable.thumb_moustaches_20, R.drawable.thumb_moustaches_21, R.drawable.thumb_moustaches_22, R.drawable.thumb_moustaches_23,
			R.drawable.thumb_moustaches_24, R.drawable.thumb_moustaches_25, R.drawable.thumb_moustaches_26, R.drawable.thumb_moustaches_27,
			R.drawable.thumb_moustaches_28 };
	private final int[] thumbBeardIds = new int[] { R.drawable.thumb_beared_1, R.drawable.thumb_beared_2, R.drawable.thumb_beared_3,
			R.drawable.thumb_beared_4, R.drawable.thumb_beared_5, R.drawable.thumb_beared_6, R.drawable.thumb_beared_7 };

	/**
	 * Caps have no thumbnail array: this one array both draws the grid and supplies the returned
	 * id. Its order is as written (cap_1, cap_10, cap_11 and so on, cap_2 after cap_19), so grid
	 * position 1 returns cap_10.
	 */
	private final int[] capIds = new int[] { R.drawable.cap_1, R.drawable.cap_10, R.drawable.cap_11, R.drawable.cap_12, R.drawable.cap_13, R.drawable.cap_15,
			R.drawable.cap_16, R.drawable.cap_17, R.drawable.cap_18, R.drawable.cap_19, R.drawable.cap_2, R.drawable.cap_20, R.drawable.cap_21,
			R.drawable.cap_22, R.drawable.cap_23, R.drawable.cap_25, R.drawable.cap_27, R.drawable.cap_28, R.drawable.cap_3, R.drawable.cap_30,
			R.drawable.cap_33, R.drawable.cap_34, R.drawable.cap_35, R.drawable.cap_36, R.drawable.cap_37, R.drawable.cap_38, R.drawable.cap_4, R.drawable.cap_5,
			R.drawable.cap_6, R.drawable.cap_7, R.drawable.cap_8, R.drawable.cap_9 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_objects);

		// The launching Intent must carry extras. Bundle.getInt returns 0 when "object type" is
		// absent, and 0 matches no case below.
		Bundle bundle = this.getIntent().getExtras();
		int object_type = bundle.getInt("object type");
		GridView gridview = (GridView) findViewById(R.id.gvObjects);
		// Each case pairs a thumbnail array with its full-size array. For example, 104 shows seven
		// beard thumbnails, and tapping position 2 returns beardIds[2], R.drawable.beared_3. A
		// code outside 101–107 leaves the grid with no adapter or listener, so it stays empty and
		// leaving returns the activity's default result, RESULT_CANCELED.
		switch (object_type) {
		case 101: // goggles
			gridview.setAdapter(new ImageAdapter(thumbGoggleIds));
			gridview.setOnItemClickListener(new ObjectClickListener(gogglesIds, object_type));
			break;
		case 102: // moustaches
			gridview.setAdapter(new ImageAdapter(thumbMoustacheIds));
			gridview.setOnItemClickListener(new ObjectClickListener(moustacheIds, object_type));
			break;
		case 103: // wigs
			gridview.setAdapter(new ImageAdapter(thumbWigIds));
			gridview.setOnItemClickListener(new ObjectClickListener(wigIds, object_type));
			break;
		case 104: // beards
			gridview.setAdapter(new ImageAdapter(thumbBeardIds));
			gridview.setOnItemClickListener(new ObjectClickListener(beardIds, object_type));
			break;
		case 105: // mouths
			gridview.setAdapter(new ImageAdapter(thumbMouthIds));
			gridview.setOnItemClickListener(new ObjectClickListener(mouthIds, object_type));
			break;
		case 106: // crowns
			gridview.setAdapter(new ImageAdapter(thumbCrownIds));
			gridview.setOnItemClickListener(new ObjectClickListener(crownIds, object_type));
			break;
		// Here the same array is passed to both adapter and listener, so the returned id is the
		// very image shown in the tapped cell.
		case 107: // caps, shown with their full-size images
			gridview.setAdapter(new ImageAdapter(capIds));
			gridview.setOnItemClickListener(new ObjectClickListener(capIds, object_type));

			break;
		}

		// The new instance is not stored, so any effect comes from its constructor, which runs
		// after the grid is wired up.
		new ActivityHelper(this);
	}

	/**
	 * Inner (non-static) class so it can call setResult and finish on the enclosing
	 * ObjectActivity. resIds is the full-size array for the category; objectType holds the code
	 * the activity was started with.
	 */
	final class ObjectClickListener implements AdapterView.OnItemClickListener {
		int[] resIds;
		int objectType;

		public ObjectClickListener(int[] resIds, int objectType) {
			this.resIds = resIds;
			this.objectType = objectType;
		}

		@Override
		public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
			Log.i("TAG", "seting object id = " + resIds[position]);

			// A fresh Intent carries only the "object id" extra back to the caller; the category
			// code is not put into it.
			Intent intent = new Intent();
			intent.putExtra("object id", resIds[position]);
			// The result must be set before finish so the caller receives RESULT_OK with this
			// Intent when the activity closes.
			setResult(Activity.RESULT_OK, intent);
			finish();

		}
	}

	/**
	 * Supplies one ImageView per resource id. Items are identified by grid position alone, which
	 * is why getItem and getItemId return fixed placeholder values.
	 */
	final class ImageAdapter extends BaseAdapter {
		int[] resIds;

		public ImageAdapter(int[] resIds) {
			this.resIds = resIds;
		}

		@Override
		public final int getCount() {
			return resIds.length;
		}

		@Override
		public final Object getItem(final int position) {
			return null;
		}

		@Override
		public final long getItemId(final int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, final View convertView, final ViewGroup parent) {
			ImageView imageView = new ImageView(ObjectActivity.this);
			imageView.setImageResource(resIds[position]);
			return imageView;
		}

	}
}
