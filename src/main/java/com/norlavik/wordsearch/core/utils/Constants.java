package com.norlavik.wordsearch.core.utils;

/**
 * Coins charged for one translation tip, passed to the page by getEnglishWordCost.
 */
public interface Constants {

	/**
	 * How much coins this word will cost would you like to translate it
	 */
	int ENGLISH_WORD_TIP_COST = 2;
}
