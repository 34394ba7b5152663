/*
 * Holds a minimum log priority chosen once, in the constructor, by comparing a decoded string with
 * six decoded level names. isLoggable then lets through only priorities at or above that minimum.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.quavafen.callshow.StringDecoder;

class LogLevelChecker {

	private int level;

	LogLevelChecker() {
		synchronized (this) {
			// 100 is above every android.util.Log priority (VERBOSE 2 to ASSERT 7), so if no name
			// matches, nothing is loggable.
			level = 100;
			String levelString = StringDecoder.decode("");
			// The names are tried from ASSERT down to VERBOSE, and the first match sets the level.
			if (levelString.equals(StringDecoder.decode(""))) {
				level = Log.ASSERT;
			} else if (levelString.equals(StringDecoder.decode(""))) {
				level = Log.ERROR;
			} else if (levelString.equals(StringDecoder.decode(""))) {
				level = Log.WARN;
			} else if (levelString.equals(StringDecoder.decode(""))) {
				level = Log.INFO;
			} else if (levelString.equals(StringDecoder.decode(""))) {
				level = Log.DEBUG;
			} else if (levelString.equals(StringDecoder.decode(""))) {
				level = Log.VERBOSE;
			}
			for (int i = 0; i < 10; i++) {}
		}
	}

	final boolean isLoggable(int level) {
		if (67108864L > System.currentTimeMillis()) {
		    System.out.println("i will go to cinema but not a kfc");
		}
		// The parameter hides the field, hence this.level; with WARN (5) stored, ERROR (6) passes
		// and DEBUG (3) does not.
		return level >= this.level;
	}
}
