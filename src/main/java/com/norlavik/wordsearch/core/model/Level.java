package com.norlavik.wordsearch.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so it can travel to GameActivity as the "level" intent extra.
 */
public class Level implements Serializable {
	private String mName;
	private List<String> mWordKeys;
	private Long mBestTime;
	private boolean mIsLocked;
	public final String ID;

	/**
	 * Creates a new instance of the {@link Level} class.
	 *
	 * @param name The name of the level to be displayed in the UI.
	 * @param id The constant String identifier of the level.
	 */
	public Level(final String id, final String name) {
		this(id, name, new ArrayList<String>());
	}

	/**
	 * Creates a new instance of the {@link Level} class.
	 *
	 * @param name The name of the level to be displayed in the UI.
	 * @param id The constant String identifier of the level.
	 * @param wordKeys The word keys associated with the level.
	 */
	public Level(final String id, final String name, final List<String> wordKeys) {
		mName = name;
		// The list is kept as given, not copied. The Arrays.asList list from LevelsLoader is
		// fixed-size, so addWordKey on it throws UnsupportedOperationException.
		mWordKeys = wordKeys;
		// 0 is the best time before any stored value is applied.
		mBestTime = 0l;
		ID = id;
		// New levels start locked. LevelsLoader sets the real state.
		mIsLocked = true;
	}

	public void addWordKey(String wordKey) {
		mWordKeys.add(wordKey);
	}

	public String[] getWordKeysAsArray() {
		return mWordKeys.toArray(new String[0]);
	}

	public String getName() {
		return mName;
	}

	public Long getBestTime() {
		return mBestTime;
	}

	public void setBestTime(Long bestTime) {
		mBestTime = bestTime;
	}

	/**
	 * @param isLocked Set {@code true} to lock the level or {@code false} to unlock it.
	 */
	public void setIsLocked(boolean isLocked) {
		mIsLocked = isLocked;
	}

	public boolean isLocked() {
		return mIsLocked;
	}
}
