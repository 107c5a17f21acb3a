/*
 * Screen where the user places one text label over a background image, styles it, and then saves
 * or shares the result. The image path comes from the launching intent's data and becomes the
 * background of a square FrameLayout as wide as the display. textClick's dialog creates the label.
 * The label's touch handler records itself as selected_item along with the point where it was
 * grabbed, and the frame's touch handler drags that view. colorClick, fontClick and the seek bar
 * change the label only once it has text. save and share both go through saveImage, which renders
 * the frame to a JPEG on external storage.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrazo.apps.face.changer.fun.free.ColorPickerDialog.OnColorPickedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class ShareActivity extends Activity {

	private Typeface typeface;
	/**
	 * Set by the label on ACTION_DOWN, and cleared on ACTION_UP by either touch handler.
	 */
	View selected_item = null;
	private Uri imageUri;
	private Bitmap bitmap = null;
	/**
	 * offset_x and offset_y hold the point inside the label where the finger went down. text_Index
	 * is the label's child index in mainLayout and stays -1 until the label is touched. A
	 * text_color of 0 counts as unset.
	 */
	int offset_x = 0, offset_y = 0, text_color, flag = 0, text_Index = -1,downX,downY;
	private String mytext = "Enter Text";
	private int[] viewLocation = new int[2];
	private float text_Size = 50;
	private ArrayList<ImageView> imgViews = new ArrayList<ImageView>();
	FrameLayout mainLayout;
	TextView textView;
	int displayWidth, displayHeight;
	SeekBar seekBar;
	/**
	 * Lets saveImage show the saved-path toast after save but not after share.
	 */
	boolean showToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		new ActivityHelper(ShareActivity.this);
		textView = new TextView(this);
		mainLayout = (FrameLayout) findViewById(R.id.imageView8);
		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		// The display width is used for both sides, making the frame square; saveImage renders at
		// this same size.
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
				displayWidth, displayWidth);
		frameParams.setMargins(10, 20, 10, 0);
		mainLayout.setLayoutParams(frameParams);
		seekBar = (SeekBar) findViewById(R.id.seekBarButtonId);
		seekBar.setProgress(20);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				try {
					if (textView.length() > 0) {
						// Maps progress to odd text sizes, so progress 20 gives 41.
						text_Size = (progress *2) +1;
						textView.setTextSize(text_Size);
						// The label is removed at its recorded index and added again, which puts
						// it on top of the frame's children.
						mainLayout.removeViewAt(text_Index);
						mainLayout.addView(textView);
						mainLayout.invalidate();
						seekBar.setVerticalScrollbarPosition(progress);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		AdView  adView =(AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")  // An example device ID
		.build();
		adView.loadAd(adRequest);

		try {
			mainLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getActionMasked()) {
					case MotionEvent.ACTION_MOVE:
						Log.d("event point(x,y)", "event point" + event.getX() + "," + event.getY());
						Log.d("offsetpoint point(x,y)","offset point" + offset_x + "," + offset_y);
						// Subtracting the grab offset keeps the same point of the label under the
						// finger while dragging.
						int x  = (int)event.getX() - offset_x;
						int y =(int) event.getY() - offset_y;
						Log.d(x + " X", ""+y);
						// x and y are capped at 100 pixels short of the display's right and bottom
						// edges, and the margins below shift the view back by a further 50 pixels.
						int newXPosition = (getWindowManager().getDefaultDisplay().getWidth() - 100);
				        int newYPosition = (getWindowManager().getDefaultDisplay().getHeight() - 100);
				        x = x <= newXPosition ? x: newXPosition;
				        y = y <= newYPosition ? y: newYPosition;
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
								new FrameLayout.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
						layoutParams.setMargins(x - 50,y - 50, 0,0);
						// A view moves only after the label has been grabbed; touches elsewhere
						// still return true, so the frame consumes them.
						if (selected_item!= null) {
							selected_item.setLayoutParams(layoutParams);
							v.invalidate();
						}
						break;

					case MotionEvent.ACTION_DOWN:
						flag = 0;
						Log.d("framLayout Flag Value:: ", "" + flag);
						break;
					case MotionEvent.ACTION_UP:
						selected_item = null;
						break;
					default:
						break;
					}
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			imageUri = getIntent().getData();
			if (imageUri != null) {
				// Decodes the file at the URI's path and shows the bitmap only as the frame's
				// background drawable.
				Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());
				BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
				mainLayout.setBackground(drawable);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the picker only when the label has text. The chosen color is kept in text_color, so
	 * text entered later keeps it.
	 */
	public void colorClick(View v) {
		if (textView.length() > 0) {
			ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this,new OnColorPickedListener() {

				@Override
				public void onColorPicked(int color) {
					text_color = color;
					textView.setTextColor(text_color);
					// Removing and adding the label again redraws it on top of the frame.
					mainLayout.removeView(textView);
					mainLayout.addView(textView);
					mainLayout.invalidate();
				}
			});
			colorPickerDialog.dialog.show();
		} else {
			Toast.makeText(getApplicationContext(), "Please Enter Text First",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Lists the fonts with the label's current text and applies the font at the tapped row's
	 * position.
	 */
	public void fontClick(View v) {
		if (textView.length() > 0) {
			final Dialog dialog = new Dialog(this);
			final FontAdapter adapter = new FontAdapter(ShareActivity.this, textView.getText().toString());
			dialog.getWindow();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.select_font);
			dialog.setTitle("Choose Text Font");
			ListView lv = (ListView) dialog.findViewById(R.id.listView1);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					dialog.dismiss();
					applyFont(position);
				}

			});
			dialog.show();
		} else {
			Toast.makeText(getApplicationContext(), "Please Enter Text First",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * applyFont indexes this array by list position, so a position above nine would throw.
	 */
	String[] fontFiles={"font1.ttf",
			"font2.ttf",
			"font3.ttf",
			"font4.ttf",
			"font5.ttf",
			"font6.ttf",
			"font7.ttf",
			"font8.ttf",
			"font9.ttf",
			"font10.ttf"};
	public final void applyFont(int position) {
		// Kept in the typeface field so textClick applies it again to newly entered text.
		typeface = Typeface.createFromAsset(getAssets(),fontFiles[position]);
		textView.setTypeface(typeface);
		mainLayout.removeView(textView);
		mainLayout.addView(textView);
		mainLayout.invalidate();
	}

	/**
	 * Opens a text-entry dialog. Go replaces everything in the frame with one label built from the
	 * entered text and the current size, font and color.
	 */
	public void textClick(final View v) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.enter_text);
		dialog.setTitle("Choose Text Font");
		final EditText editText = (EditText) dialog.findViewById(R.id.editTextId);
		Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button goButton = (Button) dialog.findViewById(R.id.goButtonId);
		goButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mytext = editText.getText().toString();
				try {
					// All children are cleared, so at most the single label remains. Empty input
					// leaves the frame empty and clears the label's text, which blocks the style
					// buttons.
					mainLayout.removeAllViews();
					if (mytext.length() > 0) {
						textView.setText(mytext);
						textView.setTextSize(text_Size);
						if (typeface != null) {
							textView.setTypeface(typeface);
						}
						if (text_color != 0) {
							textView.setTextColor(text_color);
						} else {
							textView.setTextColor(Color.WHITE);
						}
						textView.setGravity(Gravity.CENTER);
						textView.setPadding(10, 10, 10, 10);
						textView.setLayoutParams(new ViewGroup.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT));
						textView.setOnTouchListener(new View.OnTouchListener() {
							@Override
							@SuppressLint("NewApi")
							public boolean onTouch(View view, MotionEvent event) {
								// Any touch shrinks the label's padding from 10 to 5.
								view.setPadding(5, 5, 5, 5);
								text_Index = mainLayout.indexOfChild(view);
								switch (event.getActionMasked()) {

								case MotionEvent.ACTION_DOWN:
									// On DOWN the label moves to the end of the child list so it
									// draws last, and it becomes selected_item with the grab point
									// in label coordinates.
									mainLayout.removeViewAt(text_Index);
									mainLayout.addView(view);
									flag = 1;
									Log.d("text Flag Value: ", "" + flag);
									selected_item = view;
									downX =offset_x = (int) event.getX();
									downY =offset_y = (int) event.getY();
									Log.d(downY + " X1--", ""+downX+"");
									break;
								case MotionEvent.ACTION_UP:
									selected_item = null;
									Log.d("Action_UP:::", "selected_item = null");
									break;
								default:
									break;
								}
								view.invalidate();
								// Returning false passes the event on to mainLayout's touch
								// handler, which performs the move.
								return false;
							}
						});
						mainLayout.addView(textView);
						mainLayout.invalidate();
					} else {
						textView.setText("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}

	public void save(View view) {
		showToast=true;
		saveImage();
	}

	/**
	 * Draws mainLayout into a display-width square ARGB bitmap and stores it in
	 * BitmapHolder.image. It then writes the bitmap as a quality-100 JPEG, named Image plus the
	 * current milliseconds, into a Facechanger folder on external storage. The File is built
	 * before the write, so it is returned even if the write throws.
	 */
	private File saveImage() {
		Bitmap bitmap = Bitmap.createBitmap(displayWidth, displayWidth,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		mainLayout.draw(canvas);
		BitmapHolder.image = bitmap;
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		File file = new File(extStorageDirectory + "/Facechanger");
		if (file.exists())
			file.delete();
		file.mkdirs();
		String fileName = "Image" + new Date().getTime() + ".jpg";
		File mediaFile = new File(file, fileName);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
			try {
				BitmapHolder.image
						.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
			} finally {
				fileOutputStream.close();
			}
			if(showToast){
				Toast.makeText(getApplicationContext(),
						"Image Saved to:" + mediaFile, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mediaFile;
	}

	public void share(View v) {
		showToast=false;
		File file = saveImage();
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("image/*");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(i, "Share Photo"));
	}
}
