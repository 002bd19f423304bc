/*
 * Reads the pixel size of the default display and derives a scale percentage relative to a 500 px
 * width.
 */
package com.norlavik.wordsearch.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	private Context mContext;

	public DisplayUtils(Context context) {
		mContext = context;
	}

	public Point getDisplaySize() {
		WindowManager windowManager =
				(WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		Point displaySize = new Point();
		display.getSize(displaySize);

		return displaySize;
	}

	/**
	 * A 1080 px wide screen gives 1080 / 500.0 * 100 = 216, and 720 px gives 144. intValue
	 * truncates any fraction.
	 */
	public int getScreenScale() {
		int screenWidth = getDisplaySize().x;
		// Screen width in percent of a 500 px base width
		return Double.valueOf(screenWidth / 500.0 * 100).intValue();
	}
}
