/*
 * Shows GIF frames from a GifDecoder as a circular image. Decode results arrive in onDecoded,
 * which either starts a background DecodeThread or posts an empty message to frameHandler. onDraw
 * crops the current frame to a centred square, scales it to the view's smaller side and masks it
 * to a circle. The decoder and frame fields are package-visible and read here without locking, so
 * they are shared with code outside this class. onMeasure takes the wanted size from the decoder's
 * width and height.
 */
package com.caldevo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class GifRoundView extends View implements OnDecodeListener {
	GifDecoder decoder = null;
	Bitmap frame = null;
	boolean enabled = true;
	boolean frameDecoding = false;
	private int clipMode = -1;
	private int frameIndex = -1;
	private Rect clipRect = null;
	private DecodeThread decodeThread = null;
	private FrameDecodeState decodeState = FrameDecodeState.SYNC_DECODER;
	Handler frameHandler = new RoundFrameHandler(this);

	public GifRoundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifRoundView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The handler was created in the constructor, so this message is delivered on the looper of
	 * the thread that built the view.
	 */
	private void notifyFrame() {
		if (frameHandler != null) {
			Message msg = frameHandler.obtainMessage();
			frameHandler.sendMessage(msg);
		}
	}

	private static int[] mapping;

	/**
	 * The frameIndex parameter hides the field of the same name, and failed decodes are ignored.
	 * With decodeState at SYNC_DECODER, mapDecodeStates selects case 2. There, index 1 takes the
	 * decoder's image and posts a message, and -1 only posts a message. Any other index starts one
	 * decode thread, which is kept in decodeThread so that later callbacks do not start another.
	 */
	public final void onDecoded(boolean success, int frameIndex) {
		if (success) {
			if (this.decoder != null) {
				switch (mapDecodeStates()[decodeState.ordinal()]) {
				case 1:/* WAIT_FINISH */
					// No thread is stored in this branch, so every -1 callback for a multi-frame
					// GIF starts a new one.
					if (frameIndex == -1) {
						if (this.decoder.getFrameCount() > 1) {
							new DecodeThread(this, (byte) 0).start();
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
						this.decodeThread = new DecodeThread(this, (byte) 0);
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
								this.decodeThread = new DecodeThread(this, (byte) 0);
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
	 * Builds once, then caches, an array from state ordinal to case number 1 to 3; a state that is
	 * not listed keeps 0 and falls to default.
	 */
	private static int[] mapDecodeStates() {
		int[] states = mapping;
		if (states != null) {
			return mapping;
		}
		states = new int[FrameDecodeState.values().length];
		try {
			states[FrameDecodeState.COVER.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			states[FrameDecodeState.SYNC_DECODER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			states[FrameDecodeState.WAIT_FINISH.ordinal()] = 1;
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
		if (frame == null) {
			frame = decoder.getImage();
		}
		if (frame == null) {
			return;
		}
		int saveCount = canvas.getSaveCount();
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());

		// Example: a 200 by 150 view gives radius 75 and size 150, and a 100 by 60 frame is
		// cropped from x 20 to a 60 by 60 square, then scaled up to 150 by 150.
		int radius = (getWidth() < getHeight() ? getWidth() : getHeight()) / 2;

		Bitmap src = frame;

		int size = radius * 2;
		int src_w = src.getWidth();
		int src_h = src.getHeight();
		// crop the frame to a centered square
		if (src_h > src_w) {
			src = Bitmap.createBitmap(src, 0, (src_h - src_w) / 2, src_w,
					src_w);
		} else if (src_h < src_w) {
			src = Bitmap.createBitmap(src, (src_w - src_h) / 2, 0, src_h,
					src_h);
		}
		if ((src.getWidth() != size) || (src.getHeight() != size)) {
			src = Bitmap.createScaledBitmap(src, size, size, true);
		}
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas1 = new Canvas(output);
		Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// The circle goes onto a transparent bitmap first, so SRC_IN then keeps the frame's pixels
		// only inside it and leaves the corners clear.
		canvas1.drawARGB(0, 0, 0, 0);
		canvas1.drawCircle(src.getWidth() / 2, src.getHeight() / 2,
				src.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas1.drawBitmap(src, rect, rect, paint);

		if (this.clipMode == -1) {
			canvas.drawBitmap(output, 0.0F, 0.0F, null);
		} else {
			canvas.drawBitmap(output, null, clipRect, null);
		}
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Wants the GIF size plus padding, or 1 by 1 plus padding when there is no decoder, raised to
	 * the suggested minimum and fitted to the parent's specs by resolveSize; a 120 by 80 GIF with
	 * 10 pixels of padding on every side asks for 140 by 100.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 1;
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int width;
		if (this.decoder == null) {
			width = 1;
		} else {
			width = this.decoder.width;
			height = this.decoder.height;
		}
		int totalHeight = height + (paddingTop + paddingBottom);
		int maxWidth = Math.max(width + (paddingLeft + paddingRight), getSuggestedMinimumWidth());
		int maxHeight = Math.max(totalHeight, getSuggestedMinimumHeight());
		int measuredWidth = resolveSize(maxWidth, widthMeasureSpec);
		int measuredHeight = resolveSize(maxHeight, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
