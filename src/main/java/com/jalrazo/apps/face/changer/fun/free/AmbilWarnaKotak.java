/*
 * Paints its whole measured area through two linear gradients combined with MULTIPLY: the vertical
 * white-to-black value gradient and the horizontal white-to-hue saturation gradient, rebuilt on
 * every draw from the hue in color and the current size, which setHue changes before asking for a
 * redraw.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Saturation and value square of ColorPickerDialog for one hue: saturation rises from 0 to 1 left
 * to right and value falls from 1 to 0 top to bottom.
 */
public class AmbilWarnaKotak extends View {
	private final Paint paint = new Paint();
	/**
	 * HSV triple whose saturation and value stay at 1, so HSVToColor(color) is always the
	 * brightest, fully saturated colour of the hue in color[0], e.g. hue 180 gives 0xFF00FFFF.
	 */
	private final float[] color = { 0.f, 1.f, 1.f };

	public AmbilWarnaKotak(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Shader value = new LinearGradient(0.f, 0.f, 0.f, getMeasuredHeight(), Color.WHITE, Color.BLACK,
				Shader.TileMode.CLAMP);
		Shader saturation = new LinearGradient(0.f, 0.f, getMeasuredWidth(), 0.f, Color.WHITE,
				Color.HSVToColor(color), Shader.TileMode.CLAMP);
		// MULTIPLY takes the per-channel product of the two gradients: on the top row the value
		// gradient is white, so the saturation gradient shows unchanged (white at left, pure hue
		// at right), and on the bottom row it is black, so every column ends black.
		paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight(), paint);
	}

	/** Sets the square's hue, in degrees, and redraws it. */
	void setHue(float hue) {
		color[0] = hue;
		invalidate();
	}
}
