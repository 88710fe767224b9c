/*
 * A callback that reports whether a GIF decode step succeeded, and the frame index it gives.
 */
package com.caldevo.widgets;

public abstract interface OnDecodeListener {
	public abstract void onDecoded(boolean success, int frameIndex);
}
