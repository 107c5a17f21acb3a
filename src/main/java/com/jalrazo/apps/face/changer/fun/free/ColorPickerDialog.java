/*
 * Builds an HSV color-picker dialog. A vertical hue strip and a saturation/brightness square both
 * edit one shared three-element hsv array, and every handled touch repaints the new-color swatch
 * from that array. After writing hsv, each touch handler moves its marker (cursor or target) by
 * changing that marker's RelativeLayout margins. Marker placement needs measured sizes, so a
 * one-shot global layout listener places both markers after the first layout. Only the OK button
 * passes the color built from hsv to the listener, and callers open the dialog through the dialog
 * field.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ColorPickerDialog {
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    final AlertDialog dialog;
    final ViewGroup container;
    final View newColorView, oldColorView, hueView;
    final AmbilWarnaKotak satBriView;
    final ImageView target, cursor;
    /**
     * hsv[0] is the hue in degrees and hsv[1], hsv[2] are saturation and brightness from 0 to 1;
     * both touch handlers and both marker updates read or write this array.
     */
    final float[] hsv = new float[3];
    final OnColorPickedListener listener;

    public ColorPickerDialog(Context context, OnColorPickedListener listener) {
        this.listener = listener;
        // The dialog starts from blue, so the square's hue and both swatches agree before any
        // touch.
        Color.colorToHSV(Color.BLUE, hsv);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ambilwarna_dialog, null);
        hueView = view.findViewById(R.id.ambilwarna_viewHue);
        satBriView = (AmbilWarnaKotak) view.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
        oldColorView = view.findViewById(R.id.ambilwarna_warnaLama);
        newColorView = view.findViewById(R.id.ambilwarna_warnaBaru);
        target = (ImageView) view.findViewById(R.id.ambilwarna_target);
        container = (ViewGroup) view.findViewById(R.id.ambilwarna_viewContainer);
        satBriView.setHue(hsv[0]);
        oldColorView.setBackgroundColor(Color.BLUE);
        newColorView.setBackgroundColor(Color.BLUE);
        hueView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    float y = event.getY();
                    if (y < 0.f) y = 0.f;
                    if (y > hueView.getMeasuredHeight()) y = hueView.getMeasuredHeight() - 0.001f; //to avoid looping from end to start.
                    // Hue falls from 360 at the top of the strip to 0 at the bottom; with a height
                    // of 200, y = 50 gives 360 - 1.8 * 50 = 270.
                    float hue = 360f - 360f / hueView.getMeasuredHeight() * y;
                    // Hue 360 and hue 0 are the same red, and HSVToColor takes hue in the range 0
                    // up to but not including 360.
                    if (hue == 360f) hue = 0f;
                    hsv[0] = hue;
                    satBriView.setHue(hsv[0]);
                    updateHueCursor();
                    newColorView.setBackgroundColor(Color.HSVToColor(hsv));
                    return true;
                }
                return false;
            }
        });
        satBriView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x < 0.f) x = 0.f;
                    // Clamping x and y to the square keeps saturation and brightness within 0..1
                    // even when the finger drags outside the square.
                    if (x > satBriView.getMeasuredWidth()) x = satBriView.getMeasuredWidth();
                    if (y < 0.f) y = 0.f;
                    if (y > satBriView.getMeasuredHeight()) y = satBriView.getMeasuredHeight();
                    // Saturation grows from left to right and brightness falls from top to bottom;
                    // on a 300-pixel square, x = 150 and y = 75 give saturation 0.5 and brightness
                    // 0.75.
                    hsv[1] = 1.f / satBriView.getMeasuredWidth() * x;
                    hsv[2] = 1.f - 1.f / satBriView.getMeasuredHeight() * y;
                    updateSatBriTarget();
                    newColorView.setBackgroundColor(Color.HSVToColor(hsv));
                    return true;
                }
                return false;
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK reports a color, and the cancel button and a back-key cancel
                        // never call the listener.
                        if (listener != null) {
                            listener.onColorPicked(Color.HSVToColor(hsv));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            Log.e("cancel", "cancel the dailog box");
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                        }
                    }
                })
                .create();
        // Zero spacing lets the inflated layout fill the dialog up to its edges.
        dialog.setView(view, 0, 0, 0, 0);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { //view is ready, we can layout the cursor and target
            @Override
            public void onGlobalLayout() {
                updateHueCursor();
                updateSatBriTarget();
                // The listener removes itself, so this first placement runs only once; later
                // marker moves come from the touch handlers.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Inverts the hue touch mapping to find the cursor's height on the strip, then subtracts half
     * the cursor's size and the container's padding so the cursor is centered on that point.
     */
    protected final void updateHueCursor() {
        float y = hueView.getMeasuredHeight() - (hsv[0] * hueView.getMeasuredHeight() / 360.f);
        // Hue 0 would put the cursor at the bottom, so it is moved to the top, where the strip's
        // 360 end is.
        if (y == hueView.getMeasuredHeight()) y = 0.f;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        layoutParams.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
        layoutParams.topMargin = (int) (hueView.getTop() + y - Math.floor(cursor.getMeasuredHeight() / 2) - container.getPaddingTop());
        cursor.setLayoutParams(layoutParams);
    }

    /**
     * Places the target at x = saturation × width and y = (1 − brightness) × height; saturation
     * 0.5 and brightness 0.75 on a 300-pixel square give x = 150 and y = 75.
     */
    protected final void updateSatBriTarget() {
        float x = hsv[1] * satBriView.getMeasuredWidth();
        float y = (1.f - hsv[2]) * satBriView.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2) - container.getPaddingLeft());
        layoutParams.topMargin = (int) (satBriView.getTop() + y - Math.floor(target.getMeasuredHeight() / 2) - container.getPaddingTop());
        target.setLayoutParams(layoutParams);
    }
}
