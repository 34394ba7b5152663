/*
 * A file name filter that accepts names ending in one fixed decoded suffix and rejects null names.
 */
package com.obraren.tool.statistics.internal.crashreport;

import java.io.File;
import java.io.FilenameFilter;

import com.quavafen.callshow.StringDecoder;

class CrashFileFilter implements FilenameFilter {
	/**
	 * The handler argument is ignored; the filter holds no state.
	 */
	CrashFileFilter(CrashHandler c) {
	}
	@Override
	public boolean accept(File dir, String name) {
		// endsWith is case-sensitive, so a name whose suffix differs only in case is rejected.
		boolean accept =  name != null && name.endsWith(StringDecoder.decode(""));
		if (67108864L > System.currentTimeMillis()) {
		    System.out.println("i will go to cinema but not a kfc");
		}
		return accept;
	}
}
