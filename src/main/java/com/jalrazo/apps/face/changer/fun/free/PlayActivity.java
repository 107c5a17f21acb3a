/*
 * Shows a cropped photo and lets the user lay accessory pictures over it, then saves the composed
 * screen and passes it to ShareActivity. Each accessory button opens ObjectActivity with an
 * object-type code and a request code. onActivityResult turns the returned resource id into a
 * bitmap for the matching overlay view, then calls setSelectedObject with that type code. The
 * select buttons call setSelectedObject without loading anything, and the done button captures the
 * layout, writes it through saveBitmap and forwards the resulting Uri.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.touch.ImageTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PlayActivity extends Activity{

	/**
	 * One overlay per accessory, each filled from onActivityResult and enabled or disabled as a
	 * group by setSelectedObject.
	 */
	private ImageView crownView, wigView, gogglesView, moustachesView, mouthView,
			capView;
	/**
	 * Shared by the two slide buttons; each click replaces it with a fresh animation.
	 */
	TranslateAnimation slideAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		// The extra key, spelling included, must match the one used by the activity that starts
		// this screen.
		String croppedImagePath = getIntent().getExtras().getString(
				"croped image path");

		if (croppedImagePath != null) {
			Bitmap bitmap = null;
			try {
				// BitmapFactory.decodeFile returns null when the file cannot be decoded, and
				// setImageBitmap(null) then leaves the photo view empty.
				bitmap = BitmapFactory.decodeFile(croppedImagePath);

			} catch (Exception e) {
			}
			ImageView ivUserImage = (ImageView) findViewById(R.id.ivUserImage);
			ivUserImage.setImageBitmap(bitmap);
		}

		findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.done).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// here take the screen shot of the last image.
				Intent intent = new Intent(PlayActivity.this,
						ShareActivity.class);
				// Capturing playLayout puts the photo and every overlay, at their current
				// positions, into one bitmap; buildDrawingCache runs first so the cache holds the
				// current drawing.
				View rl = findViewById(R.id.playLayout);
				rl.setDrawingCacheEnabled(true);
				rl.buildDrawingCache();
				// saveBitmap returns null when storage is missing or the write fails, and the
				// intent then carries no data.
				Uri image = saveBitmap(rl.getDrawingCache());
				intent.setData(image);
				startActivity(intent);
				// Finishing here means going back from ShareActivity does not return to this
				// editor.
				finish();
			}
		});

		// Type code and request code pairs: goggles 101/3, moustaches 102/4, wig 103/2, mouth
		// 105/5, crown 106/1, cap 107/6; onActivityResult and setSelectedObject depend on these
		// staying matched.
		findViewById(R.id.btnGoggles).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PlayActivity.this,
								ObjectActivity.class);
						intent.putExtra("object type",
								101);
						PlayActivity.this.startActivityForResult(intent, 3);
					}
				});

		findViewById(R.id.btnMouth).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlayActivity.this,
						ObjectActivity.class);
				intent.putExtra("object type",
						105);
				PlayActivity.this.startActivityForResult(intent, 5);
			}
		});

		findViewById(R.id.btnWig).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlayActivity.this,
						ObjectActivity.class);
				intent.putExtra("object type",
						103);
				PlayActivity.this.startActivityForResult(intent, 2);
			}
		});

		findViewById(R.id.btncap).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlayActivity.this,
						ObjectActivity.class);
				intent.putExtra("object type",
						107);
				PlayActivity.this.startActivityForResult(intent, 6);
			}
		});

		findViewById(R.id.btnCrown).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlayActivity.this,
						ObjectActivity.class);
				intent.putExtra("object type",
						106);
				PlayActivity.this.startActivityForResult(intent, 1);

			}
		});

		findViewById(R.id.btnMoustaches).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PlayActivity.this,
								ObjectActivity.class);
						intent.putExtra("object type",
								102);
						PlayActivity.this.startActivityForResult(intent, 4);
					}
				});

		crownView = (ImageView) findViewById(R.id.ivCrown);
		wigView = (ImageView) findViewById(R.id.ivWig);
		gogglesView = (ImageView) findViewById(R.id.ivGoogle);
		moustachesView = (ImageView) findViewById(R.id.ivMoustaches);
		mouthView = (ImageView) findViewById(R.id.ivMouth);
		capView = (ImageView) findViewById(R.id.ivCap);

		// Each overlay gets its own listener instance rather than sharing one.
		capView.setOnTouchListener(new ImageTouchListener(this));
		crownView.setOnTouchListener(new ImageTouchListener(this));
		wigView.setOnTouchListener(new ImageTouchListener(this));
		gogglesView.setOnTouchListener(new ImageTouchListener(this));
		moustachesView.setOnTouchListener(new ImageTouchListener(this));
		mouthView.setOnTouchListener(new ImageTouchListener(this));
		
		// Select buttons only change which overlay is enabled; its current image and position stay
		// as they are.
		findViewById(R.id.selectcap).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				setSelectedObject(107);
			}
		});
		
		
		findViewById(R.id.buttonslide).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Slides the selection panel in from 100 pixels to the left over one second, and
				// hides the open button so only the backward button can close the panel.
				slideAnimation  = new TranslateAnimation(-100, 0, 0, 0);
				slideAnimation.setDuration(1000);
				findViewById(R.id.selectObjLayout).setAnimation(slideAnimation);
				findViewById(R.id.selectObjLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonslide).setVisibility(View.INVISIBLE);
			}
		});
		
		
		findViewById(R.id.backward).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("clockedf", "&&&&&&&&&&&&&&&&&");
				// Reverse slide; GONE also removes the panel from layout, and the open button is
				// shown again.
				slideAnimation  = new TranslateAnimation(0, -100, 0, 0);
				slideAnimation.setDuration(1000);
				findViewById(R.id.selectObjLayout).setAnimation(slideAnimation);
				findViewById(R.id.selectObjLayout).setVisibility(View.GONE);
				findViewById(R.id.buttonslide).setVisibility(View.VISIBLE);
			}
		});

		findViewById(R.id.selectCrown).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelectedObject(106);
			}
		});
		
		findViewById(R.id.selectGoggles).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelectedObject(101);
				
			}
		});
		
		findViewById(R.id.selectMoustaches).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelectedObject(102);
			}
		});
		
		findViewById(R.id.selectMouth).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelectedObject(105);
			}
		});
		
		findViewById(R.id.selectWig).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelectedObject(103);
			}
		});
		
		

		 // Builds a request that also registers the emulator and the named device as test devices.
		 AdView adView = (AdView)this.findViewById(R.id.adViewplay);

		    // Initiate a generic request to load it with an ad
		    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
		    adView.loadAd(adRequest);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("TAG", "Inside on activity result");
		// Any other result, such as a cancelled pick, leaves all overlays unchanged.
		if (resultCode == RESULT_OK) {
			// The key must match the one ObjectActivity puts in its result.
			int receivedObjectId = data.getExtras().getInt(
					"object id");
			Log.i("TAG", " received object id = " + receivedObjectId);

			// The returned id is used as a drawable resource id of this app.
			Bitmap objectImage = BitmapFactory.decodeResource(getResources(),
					receivedObjectId);

			// Example: the crown button sent request 1, so the picture goes to crownView and type
			// 106 enables it; an unknown request code matches no case and changes nothing.
			switch (requestCode) {
			case 1:
				// crown
				crownView.setImageBitmap(objectImage);
				setSelectedObject(106);
				break;

			case 2:
				// wig
				wigView.setImageBitmap(objectImage);
				setSelectedObject(103);
				break;

			case 3:
				// goggles
				gogglesView.setImageBitmap(objectImage);
				setSelectedObject(101);
				break;

			case 4:
				// moustaches
				moustachesView.setImageBitmap(objectImage);
				setSelectedObject(102);
				break;

			case 5:
				// mouth
				mouthView.setImageBitmap(objectImage);
				setSelectedObject(105);
				break;

			case 6:
				// cap
				capView.setImageBitmap(objectImage);
				setSelectedObject(107);
				break;
			}

		}

	}

	// Enables only the view of the given object type so that it alone reacts to touches
	private void setSelectedObject(int objectId) {

		// Each branch sets all six views, so after any known id exactly one overlay is enabled; an
		// unknown id leaves the previous states in place.
		if (objectId == 106) {
			crownView.setEnabled(true);
			gogglesView.setEnabled(false);
			moustachesView.setEnabled(false);
			mouthView.setEnabled(false);
			wigView.setEnabled(false);
			capView.setEnabled(false);

		}

		else if (objectId == 101) {
			crownView.setEnabled(false);
			gogglesView.setEnabled(true);
			moustachesView.setEnabled(false);
			mouthView.setEnabled(false);
			wigView.setEnabled(false);
			capView.setEnabled(false);

		}

		else if (objectId == 102) {
			crownView.setEnabled(false);
			gogglesView.setEnabled(false);
			moustachesView.setEnabled(true);
			mouthView.setEnabled(false);
			wigView.setEnabled(false);
			capView.setEnabled(false);

		} else if (objectId == 105) {
			crownView.setEnabled(false);
			gogglesView.setEnabled(false);
			moustachesView.setEnabled(false);
			mouthView.setEnabled(true);
			wigView.setEnabled(false);
			capView.setEnabled(false);

		} else if (objectId == 103) {
			crownView.setEnabled(false);
			gogglesView.setEnabled(false);
			moustachesView.setEnabled(false);
			mouthView.setEnabled(false);
			wigView.setEnabled(true);
			capView.setEnabled(false);

		} else if (objectId == 107) {
			capView.setEnabled(true);
			crownView.setEnabled(false);
			gogglesView.setEnabled(false);
			moustachesView.setEnabled(false);
			mouthView.setEnabled(false);
			wigView.setEnabled(false);
		}

	}

	 /**
	  * Writes the bitmap as a JPEG under FaceChanger on external storage. Returns the file's Uri,
	  * or null when storage is not mounted or the file could not be written.
	  */
	 private Uri saveBitmap(Bitmap bitmap) {
	        Uri uri = null;
	        try {
	        	
	            // Nothing is written unless external storage reports MEDIA_MOUNTED.
	            boolean isSDPresent = Environment.getExternalStorageState().equals(
	                    Environment.MEDIA_MOUNTED);
	            if (isSDPresent) {
	                // yes SD-card is present
	                // Folder on external storage where the picture is placed
	                File filePath = new File(Environment.getExternalStorageDirectory()
	                        + File.separator + "FaceChanger");

	                // If file doesn't exists, create it
	                if (!filePath.exists()) {
	                    // The result of mkdir is not checked; if the folder still does not exist,
	                    // opening the file below throws and the method returns null.
	                    filePath.mkdir();
	                }
	                ByteArrayOutputStream bos = new ByteArrayOutputStream();
		            // Quality 100; the whole JPEG is built in memory before any file is opened.
		            bitmap.compress(CompressFormat.JPEG, 100, bos);

	                String path = filePath.toString();

	                // image name from a running counter kept in the preferences
	                SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(PlayActivity.this);
	                // Example: with no saved value the first image is faceochanger0.jpg and the
	                // stored counter becomes 1, so the next save writes faceochanger1.jpg.
	                int count = defPref.getInt("fno", 0);
	                String imageName = "faceochanger"+count+".jpg";
	                
	                SharedPreferences.Editor editor = defPref.edit();
                	editor.putInt("fno", count+1);
                	// The counter is committed before the file is written, so a save that later
                	// fails still uses up its number.
                	editor.commit();
                	
	                // Because the number keeps growing, each save goes to a new file name in the
	                // same folder.
	                File newfile = new File(path, imageName);

	                FileOutputStream fos = new FileOutputStream(newfile);
	                try {
	                    fos.write(bos.toByteArray());
	                    fos.flush();
	                } finally {
	                    // Runs even when write or flush throws, so the stream is closed before the
	                    // exception reaches the outer catch.
	                    fos.close();
	                }

	                // The Uri is set only once the file is written, so a failed write returns null.
	                uri = Uri.fromFile(newfile);

	                // Adding to Gallery
	                MediaScannerConnection.scanFile(this, new String[] { newfile.getPath() }, null, null);
	               
	            } else {
	                // no SD-card
	                Toast.makeText(PlayActivity.this, "You Dont have SD card!!",
	                        Toast.LENGTH_SHORT).show();
	            }
	        } catch (Exception e) {
	            // Every exception ends here and is only printed; the method then returns whatever
	            // uri holds at that point.
	            e.printStackTrace();
	        }
	        // Null when storage is not mounted, in which case the user has already been shown a
	        // toast.
	        return uri;
	    }
	
}
