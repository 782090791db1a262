/*
 * Static helpers that print debug text to standard output. Nearly every method forwards to print,
 * printLine or println(level, ...), and the boolean overloads all lead into check. Only
 * checksEnabled gates output: print, log, trace and warn(String) calls always write, while
 * check-style calls print only when checksEnabled is set and the condition fails. The other flags
 * are never read in this class.
 */
package com.tf.writefilter;

/**
 * Debug output switches and messages of the filter. Every flag is off unless a
 * caller sets it; messages go to standard output.
 */
public class DebugLog {

	/**
	 * DocStyleSheet tests DEBUG before calling assertCondition or checkCondition, so its checks
	 * print only when both DEBUG and checksEnabled are set.
	 */
	public static boolean enabled, ENABLED, debugEnabled, DEBUG, logEnabled, LOG_ENABLED, verbose, VERBOSE,
			verboseEnabled, traceEnabled, dumpEnabled, DUMP_ENABLED, checkEnabled, checksEnabled, CHECK_ENABLED,
			CHECKS_ENABLED, assertEnabled, ASSERT, ASSERTS, errorEnabled, warningsEnabled, a, b, h;

	public static void print(String message) {
		System.out.print(message);
	}

	public static void printLine(String message) {
		System.out.println(message);
	}

	/**
	 * The indent is two spaces per level, so level 2 adds four spaces; zero or a negative level
	 * adds none.
	 */
	public static void println(int level, String message) {
		System.out.println(indent(level) + message);
	}

	public static void print(int level, String message) {
		println(level, message);
	}

	public static void log(String message) {
		printLine(message);
	}

	public static void log(int level, String message) {
		println(level, message);
	}

	public static void logAt(int level, String message) {
		println(level, message);
	}

	public static void logLine(int level, String message) {
		println(level, message);
	}

	public static void logValue(int level, String message) {
		println(level, message);
	}

	public static void logVerbose(int level, String message) {
		println(level, message);
	}

	/**
	 * Works like println(level, ...) but ends no line, so the next output continues on the same
	 * line.
	 */
	public static void logInline(int level, String message) {
		System.out.print(indent(level) + message);
	}

	public static void trace(String message) {
		printLine(message);
	}

	public static void trace(int level, String message) {
		println(level, message);
	}

	public static void traceValue(int level, String message) {
		println(level, message);
	}

	public static void a(int level, String message) {
		println(level, message);
	}

	public static void b(int level, String message) {
		println(level, message);
	}

	public static void f(String message) {
		printLine(message);
	}

	public static void report(String message) {
		printLine(message);
	}

	/**
	 * Always prints, with a warning prefix, unlike the three-argument warn, which goes through
	 * check.
	 */
	public static void warn(String message) {
		printLine("warning: " + message);
	}

	public static void warn(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	public static void check(boolean condition, String message) {
		check(condition, message, false);
	}

	public static void checkCondition(boolean condition, String message) {
		check(condition, message, false);
	}

	/**
	 * When checks are on ({@link #checksEnabled}), prints the message if the condition
	 * does not hold, with the caller's stack when <code>trace</code> is set.
	 */
	public static void check(boolean condition, String message, boolean trace) {
		// A true condition or checks switched off return before anything prints, so with
		// checksEnabled false every check overload is silent.
		if (condition || !checksEnabled)
			return;
		printLine("check failed: " + message);
		// The Throwable is created only to print the current call stack to standard output; it is
		// never thrown.
		if (trace)
			new Throwable(message).printStackTrace(System.out);
	}

	public static void a(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	public static void log(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	public static void logCheck(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	public static void assertCondition(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	public static void assertTrue(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	public static void assertion(boolean condition, String message, boolean trace) {
		check(condition, message, trace);
	}

	private static String indent(int level) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < level; i++)
			buffer.append("  ");
		return buffer.toString();
	}
}
