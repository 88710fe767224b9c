/*
 * Shows one bitmap that can be dragged with one finger and pinch-zoomed with two. fitBitmap
 * supplies a bitmap prescaled to the screen, onLayout records the view size, and onTouchEvent
 * turns each gesture into a mode plus a new scale or move delta before calling invalidate. onDraw
 * rebuilds the matrix from that state and writes back offsets and drawn size, which the next touch
 * uses for clamping; zoom stays between minScale and four times it.
 */
package com.galnevo.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZoomImageView extends View {

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();

    // 控件宽高
    private int viewWidth, viewHeight;
    // 记录图片初始化后最小缩放比例（用图片宽高和控件宽高比值最小的作为缩放比）
    private float minScale;
    // 记录图片相对于初始大小的当前缩放比例
    private float scale;
    // 两个手指放在屏幕上的中间点
    private float centerX, centerY;
    // 记录两根手指之间的的距离
    private double lastSpacing;
    // 两点缩放时缩放比例因子
    private float scaleFactor;
    // 上一次触摸的点
    private float lastTouchX = -1, lastTouchY = -1;
    // 触摸后的x、y坐标减上一次触摸点坐标（即就是x、y坐标方向移动的距离）
    private float deltaX, deltaY;
    // 记录移动后图片离控件左边、上边的距离
    private float offsetX, offsetY;
    // 记录缩放后图片的宽、高
    private float imageWidth, imageHeight;
    // 控件和手势模型
    public static final int CONTROL_IDLE = 1;
    /**
     * CONTROL_ZOOM_DOWN is chosen when the fingers spread and the image grows, CONTROL_ZOOM_UP
     * when they close; onDraw treats both alike.
     */
    public static final int CONTROL_ZOOM_DOWN = 2;
    public static final int CONTROL_ZOOM_UP = 3;
    public static final int CONTROL_DRAG = 4;

    // 当前手势的模型，分缩小、放大、拖动，默认都不发生
    private int mode = CONTROL_IDLE;

    /**
     * bitmap stays null until fitBitmap is called, so until then nothing is drawn and touches
     * change nothing.
     */
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 获取两个触屏时指头的间距，用来计算手指移动过程中缩放比例的变化
    private static double getFingerSpacing(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Replaces bitmap with a uniformly scaled copy of source: it fills the screen width when
     * source is relatively wider, otherwise the screen height. For example, 1000x500 on a
     * 1080x1920 screen has ratio 2, which beats 1080/1760, so both scales are 1.08 and the result
     * is 1080x540.
     */
    public final void fitBitmap(Bitmap source, int screenWidth, int screenHeight) {
        float bitmapRatio = (float)source.getWidth() / (float)source.getHeight();
        // 160 pixels come off the height only for this ratio test; the taller branch still scales
        // to the full screenHeight.
        float screenRatio = (float)screenWidth / (float)(screenHeight - 160);
        if (bitmapRatio >= screenRatio) {
            float scaleX = (float)screenWidth / (float)source.getWidth();
            // Reduces to screenWidth / width, equal to scaleX, so the aspect ratio is kept; the
            // else branch does the same for height.
            float scaleY = (float)source.getHeight() * screenWidth / (float)source.getWidth() / (float)source.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            invalidate();
        } else {
            float scaleX = (float)source.getWidth() * screenHeight / (float)source.getHeight() / (float)source.getWidth();
            float scaleY = (float)screenHeight / (float)source.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float translateX = 0.0f;
        float translateY = 0.0f;
        switch (mode) {
            // mode is never set back to CONTROL_IDLE in this class, so this fit runs only until
            // the first gesture.
            case CONTROL_IDLE:
            {
                if (null != bitmap) {
                    matrix.reset();
                    // 记录图片原始宽高
                    int iw = bitmap.getWidth();
                    int ih = bitmap.getHeight();
                    if (iw > viewWidth || ih > viewHeight) {
                        // 如果图片宽高有一边比控件大，按比例缩放到可以最大限度显示
                        if ((float) iw * viewHeight > (float) ih * viewWidth) {
                            scale = (float) viewWidth * 1.0f / iw;
                            matrix.postScale(scale, scale);
                            translateY = (float) (viewHeight - ih * scale) / 2;
                            matrix.postTranslate(0, translateY);
                            offsetY = translateY;
                            minScale = scale;
                        } else {
                            scale = (float) viewHeight * 1.0f / ih;
                            matrix.postScale(scale, scale);
                            translateX = (float) (viewWidth - iw * scale) / 2;
                            matrix.postTranslate(translateX, 0);
                            offsetX = translateX;
                            minScale = scale;
                        }
                        imageWidth = iw * minScale;
                        imageHeight = ih * minScale;

                    } else {
                        // 如果图片宽高都比控件小，直接将图片显示到中间位置
                        translateX = (float) (viewWidth - bitmap.getWidth()) / 2;
                        translateY = (float) (viewHeight - bitmap.getHeight()) / 2;
                        matrix.postTranslate(translateX, translateY);
                        offsetX = translateX;
                        offsetY = translateY;
                        minScale = 1.0f;
                        scale = 1.0f;
                        imageWidth = iw * minScale;
                        imageHeight = ih * minScale;
                    }
                    canvas.drawBitmap(bitmap, matrix, null);
                }
            }
            // falls through: the idle state draws the bitmap a second time
            default:
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, matrix, null);
                }
                break;
            // Zooms about the finger midpoint: offset*f + center*(1-f) keeps the image point under
            // the midpoint still, then the value is clamped so no gap shows at either edge. For
            // example, offset -100, center 500 and f 1.2 give -220. bitmap is not null here,
            // because only onTouchEvent sets these modes, after its null check.
            case CONTROL_ZOOM_DOWN:
            case CONTROL_ZOOM_UP:
            {
                matrix.reset();
                matrix.postScale(scale, scale);
                float zw = bitmap.getWidth() * scale;
                float zh = bitmap.getHeight() * scale;
                // imageWidth and imageHeight still hold the size from the previous draw, before
                // this zoom step; an axis narrower than the view is centred instead.
                if (imageWidth < viewWidth) {
                    translateX = (float) (viewWidth - zw) / 2;
                } else {
                    translateX = offsetX * scaleFactor + centerX * (1 - scaleFactor);
                    if (translateX > 0) {
                        translateX = 0;
                    } else if (viewWidth - translateX > zw) {
                        translateX = viewWidth - zw;
                    }
                }
                if (imageHeight < viewHeight) {
                    translateY = (float) (viewHeight - zh) / 2;
                } else {
                    translateY = offsetY * scaleFactor + centerY * (1 - scaleFactor);
                    if (translateY > 0) {
                        translateY = 0;
                    } else if (viewHeight - translateY > zh) {
                        translateY = viewHeight - zh;
                    }
                }
                matrix.postTranslate(translateX, translateY);
                offsetX = translateX;
                offsetY = translateY;
                imageWidth = zw;
                imageHeight = zh;
                canvas.drawBitmap(bitmap, matrix, null);
                break;
            }
            case CONTROL_DRAG:
            {
                matrix.reset();
                translateX = offsetX + deltaX;
                translateY = offsetY + deltaY;
                matrix.postScale(scale, scale);
                matrix.postTranslate(translateX, translateY);
                offsetX = translateX;
                offsetY = translateY;
                // Zeroing the delta means a redraw without a new move does not shift the image a
                // second time.
                deltaX = 0;
                deltaY = 0;
                canvas.drawBitmap(bitmap, matrix, null);
                break;
            }
        }
    }

    /**
     * viewWidth and viewHeight stay 0 until the first changed layout, and the idle fit in onDraw
     * depends on them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();

        }
    }

    /**
     * Returns true for every event, so the view keeps getting the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            {
                if (event.getPointerCount() == 1) {
                    float x = event.getX();
                    float y = event.getY();
                    // -1 marks no previous point (after ACTION_UP or dropping to one finger), so
                    // the first move gets a zero delta instead of a jump.
                    if (lastTouchX == -1 && lastTouchY == -1) {
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                    mode = CONTROL_DRAG;
                    deltaX = x - lastTouchX;
                    deltaY = y - lastTouchY;
                    // A delta that would open a gap at the left/top or right/bottom edge is
                    // dropped for that axis, not shortened. For example, offsetX -50 with deltaX
                    // 80 gives 30 > 0, so deltaX becomes 0.
                    if (offsetX + deltaX > 0) {
                        deltaX = 0;
                    } else if (viewWidth - (offsetX + deltaX) > imageWidth) {
                        deltaX = 0;
                    }
                    if (offsetY + deltaY > 0) {
                        deltaY = 0;
                    } else if (viewHeight - (offsetY + deltaY) > imageHeight) {
                        deltaY = 0;
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (event.getPointerCount() == 2) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    centerX = (x1 + x2) / 2;
                    centerY = (y1 + y2) / 2;
                    double newSpacing = getFingerSpacing(event);
                    if (newSpacing > lastSpacing) {
                        mode = CONTROL_ZOOM_DOWN;
                    } else {
                        mode = CONTROL_ZOOM_UP;
                    }
                    // Scales only when not already at the limit in that direction. The factor is
                    // the spacing ratio, and the result is clamped to minScale..4*minScale. For
                    // example, minScale 0.5, scale 1.8 and spacing 200 to 250 give factor 1.25 and
                    // scale 2.25, clamped to 2.
                    if ((mode == CONTROL_ZOOM_DOWN && scale < minScale * 4) || (mode == CONTROL_ZOOM_UP && scale > minScale)) {
                        scaleFactor = (float) (newSpacing / lastSpacing);
                        scale *= scaleFactor;
                        if (scale > minScale * 4) {
                            scale = minScale * 4;
                        } else if (scale < minScale) {
                            scale = minScale;
                        }
                        invalidate();
                        // lastSpacing advances only when a step is applied, so after a limit the
                        // next ratio is measured from the spacing where scaling stopped.
                        lastSpacing = newSpacing;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
            {
                // Two pointers before this lift means one finger remains; resetting the last point
                // keeps its next move from jumping.
                if (event.getPointerCount() == 2) {
                    lastTouchX = -1;
                    lastTouchY = -1;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            {
                lastTouchX = -1;
                lastTouchY = -1;
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // Seeds lastSpacing when the second finger lands, so the first pinch ratio is not
                // taken against a stale or zero spacing.
                if (event.getPointerCount() == 2) {
                    lastSpacing = getFingerSpacing(event);
                }
                return true;
            }
        }

        return true;
    }
}
