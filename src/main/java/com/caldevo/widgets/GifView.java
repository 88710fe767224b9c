/*
 * Shows GIF frames from a GifDecoder at their own size. onDecoded reacts to decode results by
 * starting a background DecodeThread2 or posting an empty message to frameHandler. onDraw paints
 * the current frame, offset by the padding, and onMeasure asks for the decoder's width and height
 * plus padding. The decoder and frame fields are package-visible and shared with code outside this
 * class.
 */
package com.caldevo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class GifView extends View implements OnDecodeListener {
	GifDecoder decoder = null;
	Bitmap frame = null;
	boolean enabled = true;
	boolean frameDecoding = false;
	private int clipMode = -1;
	private int frameIndex = -1;
	private Rect clipRect = null;
	private DecodeThread2 decodeThread = null;
	private GifDecodeState decodeState = GifDecodeState.SYNC_DECODER;
	Handler frameHandler = new GifFrameHandler(this);

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void notifyFrame() {
		if (frameHandler != null) {
			Message msg = frameHandler.obtainMessage();
			frameHandler.sendMessage(msg);
		}
	}

	private static int[] mapping;

	/**
	 * Ignores failed decodes; the frameIndex parameter hides the field. Under SYNC_DECODER, index
	 * 1 stores the decoder's image and posts a message, -1 only posts, and any other index starts
	 * a single DecodeThread2, held in decodeThread.
	 */
	public final void onDecoded(boolean success, int frameIndex) {
		if (success) {
			if (this.decoder != null) {
				switch (mapDecodeStates()[decodeState.ordinal()]) {
				case 1:/* WAIT_FINISH */
					if (frameIndex == -1) {
						if (this.decoder.getFrameCount() > 1) {
							new DecodeThread2(this, (byte) 0).start();
							break;
						}
						notifyFrame();
					}
					break;
				case 2:/* SYNC_DECODER */
					if (frameIndex == 1) {
						this.frame = this.decoder.getImage();
						notifyFrame();
						break;
					}
					if (frameIndex == -1) {
						notifyFrame();
						break;
					}
					if (this.decodeThread == null) {
						this.decodeThread = new DecodeThread2(this, (byte) 0);
						this.decodeThread.start();
					}
					break;
				case 3:/* COVER */
					if (frameIndex == 1) {
						this.frame = this.decoder.getImage();
						notifyFrame();
						break;
					}
					if (frameIndex == -1) {
						if (this.decoder.getFrameCount() > 1) {
							if (this.decodeThread == null) {
								this.decodeThread = new DecodeThread2(this, (byte) 0);
								this.decodeThread.start();
							}
							break;
						}
						notifyFrame();
					}
					break;
				default:
					break;
				}
			} else {
				Log.e("gif", "parse error");
			}
		}
	}

	/**
	 * Builds and caches, once, an array from state ordinal to case number 1 to 3; unlisted states
	 * map to 0 and reach default.
	 */
	private static int[] mapDecodeStates() {
		int[] states = mapping;
		if (states != null) {
			return mapping;
		}
		states = new int[GifDecodeState.values().length];
		try {
			states[GifDecodeState.COVER.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			states[GifDecodeState.SYNC_DECODER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			states[GifDecodeState.WAIT_FINISH.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		mapping = states;
		return states;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (decoder == null) {
			return;
		}
		// Falls back to the decoder's current image when onDecoded has not stored a frame.
		if (frame == null) {
			frame = decoder.getImage();
		}
		if (frame == null) {
			return;
		}
		int max = canvas.getSaveCount();
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		// With clipMode at -1 the frame is drawn unscaled at the padded origin; otherwise it is
		// stretched into clipRect.
		if (clipMode == -1) {
			canvas.drawBitmap(frame, 0.0F, 0.0F, null);
		} else {
			canvas.drawBitmap(frame, null, clipRect, null);
		}
		canvas.restoreToCount(max);
	}

	/**
	 * Wants the GIF size plus padding, or 1 by 1 plus padding when there is no decoder, at least
	 * the suggested minimum, then fitted to the parent's specs by resolveSize; for example, an 80
	 * by 40 GIF with 5 pixels of padding asks for 90 by 50.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 1;
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int width;
		if (decoder == null) {
			width = 1;
		} else {
			width = decoder.width;
			height = decoder.height;
		}
		int totalHeight = height + (paddingTop + paddingBottom);
		int maxWidth = Math.max(width + (paddingLeft + paddingRight), getSuggestedMinimumWidth());
		int maxHeight = Math.max(totalHeight, getSuggestedMinimumHeight());
		int measuredWidth = resolveSize(maxWidth, widthMeasureSpec);
		int measuredHeight = resolveSize(maxHeight, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
