package com.norlavik.wordsearch.core;

import android.content.Context;

import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.utils.Preferences;
import com.norlavik.wordsearch.core.utils.ResourcesWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements methods for loading the levels data from the application.
 */
public class LevelsLoader {
	private Context mContext;
	private ResourcesWraper mResources;
	private Preferences mPreferences;

	/**
	 * Initializes the {@code LevelsLoader} instance.
	 *
	 * @param context Used to access the application resources and the shared preferences.
	 */
	public LevelsLoader(final Context context) {
		mContext = context;
		mResources = new ResourcesWraper(context);
		mPreferences = new Preferences(context, MyApplication.getGameConfiguration().preferencesFileKey);
	}

	/**
	 * @return A list of {@link Level} objects with the data from the application.
	 */
	public List<Level> getAllLevels() {
		List<Level> levels = new ArrayList<>();

		// Each entry is both the level ID and a resource name. For an entry "x", the display name
		// is string "x" and the words are array "x_words".
		String[] levelCategories = mContext.getResources().getStringArray(R.array.level_categories_key);

		for(int i=0; i<levelCategories.length; i++) {
			String levelCategory = levelCategories[i];
			String levelName = mResources.getString(levelCategory);
			String[] words = mResources.getStringArray(levelCategory + "_words");

			Level newLevel = new Level(levelCategory, levelName, Arrays.asList(words));
			// The best time is stored in preferences under the level ID.
			newLevel.setBestTime(mPreferences.loadBestTimeForLevel(newLevel.ID));
			//Unlock the first 3 levels at the start.
			if(i <= 2) {
				newLevel.setIsLocked(false);
				mPreferences.setIsLevelLocked(newLevel.ID, false);
			} else
				newLevel.setIsLocked(mPreferences.isLevelLocked(newLevel.ID));

			levels.add(newLevel);
		}

		return levels;
	}
}
