/*
 * Takes one frame from a video address with MediaMetadataRetriever, and the finally block releases
 * the retriever whether or not a frame was read.
 */
package com.caldevo.mi.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public final class VideoThumbnailUtil {
	/**
	 * The first frame of the video at url, or null when it can't be read.
	 */
	public static Bitmap createThumbnail(String url) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			// Passing a header map selects the overload meant for network addresses.
			retriever.setDataSource(url, new HashMap<String, String>());
			return retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
	}
}
