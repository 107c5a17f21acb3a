/*
 * Pans an ImageView's image by keeping one matrix and one last finger point: ACTION_DOWN reloads
 * the matrix from the touched view and records the finger, each ACTION_MOVE adds the finger's step
 * and sets the matrix back, and up or other actions change nothing.
 */
package com.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags the touched ImageView's image with the finger by moving its image matrix. The view needs
 * scaleType "matrix". It keeps the whole gesture.
 */
public class ImageTouchListener implements View.OnTouchListener {
	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();

	public ImageTouchListener(Context context) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(view.getImageMatrix());
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the step since the previous event is added, so a finger going from (100,100) to
			// (130,150), in one move or many, shifts the image by (30,50) in total.
			matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
			last.set(event.getX(), event.getY());
			view.setImageMatrix(matrix);
			break;
		}
		return true;
	}
}
