package com.welvalix.bodydots.lite.convertor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureConvertor {

	/**
	 * Decodes the drawable resource with this id into a Bitmap.
	 */
	public static Bitmap getResourceIcon(Context c, int id) {
		return BitmapFactory.decodeResource(c.getResources(), id);
	}
}
