package com.bratenor.infra;

/**
 * Makes foreground-app detectors.
 */
public interface ForegroundAppDetectorFactoryItf
{
	enum Algorithm
	{
		/** The app's own top activity. */
		API,
		/** The system's usage statistics (needs the usage-access grant). */
		USAGE_STATS
	}

	/**
	 * The detector of the default algorithm.
	 */
	ForegroundAppDetectorItf getForegroundAppDetector();

	ForegroundAppDetectorItf create(Algorithm algorithm);

	/**
	 * The default algorithm's number (its ordinal).
	 */
	int getAlgorithm();
}
