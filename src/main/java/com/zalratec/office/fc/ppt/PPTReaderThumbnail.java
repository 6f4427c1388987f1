/*
 * Provides one shared instance whose thumbnail lookup lowercases a path, matches it against fixed
 * file suffixes, and returns null in every case.
 */
package com.zalratec.office.fc.ppt;

import android.graphics.Bitmap;

public class PPTReaderThumbnail {
	public static PPTReaderThumbnail sInstance = new PPTReaderThumbnail();

	public static PPTReaderThumbnail instance() {
		return sInstance;
	}

	public Bitmap getThumbnail(String path) {

		try {
			// A null path throws here, the catch swallows it, and null is returned.
			path = path.toLowerCase();
			if (path.endsWith("ppt") || path.endsWith("pot")
					|| path.endsWith("pptx") || path.endsWith("pptm")
					|| path.endsWith("potx") || path.endsWith("potm")) {
			}
			return null;

		} catch (Exception e) {
		}
		return null;
	}
}
