/*
 * Fills a ListView with one row per Level, showing the level name, its formatted best time and a
 * star rating, or a lock marker and coin text when the level is locked. getView reads each Level
 * fresh on every call, so after a Level's best time or lock state changes, the visible rows
 * refresh only when the list asks for views again. Star colour and count, and the best-time text,
 * all come from the same best-time value, where a value of zero or less means the level has no
 * recorded time.
 */
package com.norlavik.wordsearch.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavik.wordsearch.core.R;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.utils.Formatter;
import com.norlavik.wordsearch.core.utils.ScoreCalculator;

import java.util.List;

public class LevelAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Level> mLevels;
	private Formatter mFormatter;

	/**
	 * The list is held by reference, not copied, so getCount and getView reflect later changes
	 * made to it by the caller.
	 */
	public LevelAdapter(Context context, List<Level> levels) {
		mContext = context;
		mLevels = levels;
		mInflater = LayoutInflater.from(context);
		mFormatter = new Formatter(mContext);
	}

	@Override
	public int getCount() {
		return mLevels.size();
	}

	@Override
	public Object getItem(int index) {
		return mLevels.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids are stable only while the list order stays the
		// same.
		return index;
	}

	@Override
	public View getView(int pos, View view, ViewGroup group) {
		Level level = mLevels.get(pos);

		// A recycled row is reused as is, and inflating with attachToRoot false lets the ListView
		// attach the row itself.
		if (view == null) {
			view = mInflater.inflate(R.layout.level_list_item,
					group,
					false);
		}

		TextView main_text = view.findViewById(R.id.list_main_text);
		main_text.setText(level.getName());

		TextView bestTime = view.findViewById(R.id.summary_end);
		fillBestTime(bestTime, level);

		TextView stars = view.findViewById(R.id.summary_start);
		fillStars(stars, level);

		TextView lockText = view.findViewById(R.id.lock);
		lockText.setText("\uD83D\uDD12");

		TextView coinsText = view.findViewById(R.id.coins_to_unlock);

		// INVISIBLE rather than GONE keeps each hidden view's space, so locked and unlocked rows
		// keep the same layout.
		if (level.isLocked()) {
			bestTime.setVisibility(View.INVISIBLE);
			stars.setVisibility(View.INVISIBLE);
			lockText.setVisibility(View.VISIBLE);
			coinsText.setVisibility(View.VISIBLE);
		} else {
			bestTime.setVisibility(View.VISIBLE);
			stars.setVisibility(View.VISIBLE);
			lockText.setVisibility(View.INVISIBLE);
			coinsText.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	private void fillBestTime(TextView bestTime, Level level) {
		long bt = level.getBestTime();
		// A best time of zero or less leaves the field blank instead of showing a formatted zero.
		String text = bt > 0 ? mFormatter.formatDurationInSeconds(bt) : "";
		bestTime.setText(text);
	}

	/**
	 * The text colour is set on both branches because recycled rows may still carry the colour
	 * from a previous level. For example, a best time of 35000 ms gives two stars, and no recorded
	 * time gives a dash placeholder in the plain text colour.
	 */
	public void fillStars(TextView textView, Level level) {
		StringBuilder builder = new StringBuilder();
		long bt = level.getBestTime();

		if (bt > 0) {
			textView.setTextColor(mContext.getResources()
					.getColor(R.color.star_color));
			int stars = ScoreCalculator.timeToStars(bt);
			for (int i = 0; i < stars; ++i) builder.append("★");
		} else {
			textView.setTextColor(mContext.getResources()
					.getColor(R.color.text_color));
			builder.append("---");
		}

		textView.setText(builder.toString());
	}

}
