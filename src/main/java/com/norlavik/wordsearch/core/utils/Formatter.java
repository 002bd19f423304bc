/*
 * Turns a duration in milliseconds into display text of whole seconds, using ICU unit formatting
 * on Android N and later and a bare number before that.
 */
package com.norlavik.wordsearch.core.utils;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.Build;

public class Formatter {

	private Context mContext;

	public Formatter(Context context) {
		mContext = context;
	}

	public String formatDurationInSeconds(long millis) {
		String formattedTime;
		// The newer path formats with the first locale of the current configuration and a short
		// unit name. Integer division truncates, so 42999 ms shows as 42 seconds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			formattedTime = MeasureFormat.getInstance(
					mContext.getResources()
							.getConfiguration()
							.getLocales()
							.get(0),
					MeasureFormat.FormatWidth.SHORT)
					.formatMeasures(new Measure(millis / 1000, MeasureUnit.SECOND));
		} else {
			formattedTime = String.valueOf(millis / 1000);
		}

		return formattedTime;
	}
}
