package com.tf.writefilter;

/**
 * Consistency-check switches of the filter; off unless a caller sets them.
 */
public class DebugCheck {

	public static boolean enabled, ENABLED, CHECKS_ENABLED, DUMP_ENABLED, TRACE_ENABLED, verbose, d;

	public static void check(boolean condition, String message, boolean trace) {
		DebugLog.check(condition, message, trace);
	}
}
