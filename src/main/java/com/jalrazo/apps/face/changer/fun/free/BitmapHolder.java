/*
 * Holds one static bitmap, which ShareActivity sets while saving.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public static Bitmap image = null;
}
