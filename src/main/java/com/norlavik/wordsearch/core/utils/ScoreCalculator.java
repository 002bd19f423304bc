package com.norlavik.wordsearch.core.utils;

public class ScoreCalculator {

	private ScoreCalculator() {}

	/**
	 * Input is in milliseconds. Up to 30 s gives 3 stars, up to 40 s gives 2, and anything longer
	 * gives 1, so the result is never 0.
	 */
	public static int timeToStars(long milis) {
		int stars = 1;
		if (milis <= 30000) {
			stars = 3;
		} else if (milis <= 40000) {
			stars = 2;
		}
		return stars;
	}
}
