// Stand-in for com.example.roundprogressbar.RoundProgressBar (round progress widget): a View
// that draws its progress, 0 to 100, as an arc with the percentage in the middle. getProgress()
// reads the value back for tests.
package com.example.roundprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the progress in percent; values outside 0..100 are clamped. */
	public synchronized void a(int percent) {
		progress = Math.max(0, Math.min(100, percent));
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		float stroke = size / 10f;
		float half = stroke / 2;
		oval.set(half, half, size - half, size - half);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.WHITE);
		canvas.drawArc(oval, -90, 360f * getProgress() / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(size / 4f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(getProgress() + "%", size / 2f, size / 2f + size / 12f, paint);
	}
}
