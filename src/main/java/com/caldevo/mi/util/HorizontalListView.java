/*
 * Lays out adapter views in a horizontal row on each layout pass. A GestureDetector feeds drags
 * and flings in; flings run on a Scroller. onLayout takes the wanted offset scrollX, clamps it
 * between 0 and maxX, and shifts the children by dx = currentX - scrollX. It first drops children
 * that left the view, then adds new ones at either edge, then places them all. While a fling runs,
 * each layout posts another step, so the motion continues frame by frame.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list laid out left to right that scrolls and flings sideways. Only the children in view exist;
 * the ones scrolled out are kept for reuse as convert views.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	/**
	 * Adapter position just left of the first child, so child i shows position leftViewIndex + 1 + i.
	 */
	int leftViewIndex = -1;
	/**
	 * The next adapter position to add on the right. The children cover positions leftViewIndex +
	 * 1 through rightViewIndex - 1.
	 */
	private int rightViewIndex = 0;
	/**
	 * The offset the children are laid out at now. The next layout moves them by currentX -
	 * scrollX.
	 */
	private int currentX;
	/**
	 * The scroll offset wanted by the next layout.
	 */
	int scrollX;
	/**
	 * The largest allowed scroll offset. It stays Integer.MAX_VALUE until fillListRight places the
	 * last adapter item.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * The left coordinate of the first child; it is negative when that child is partly scrolled
	 * off.
	 */
	private int displayOffset = 0;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	/**
	 * One queue serves every position, so a detached view may be reused for any item.
	 */
	private Queue<View> removedViews = new LinkedList<View>();
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	private boolean dataChanged = false;
	private DataSetObserver dataObserver = new HorizontalListDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Also runs from reset and from onLayout after a data change. It clears scroll state only;
	 * children stay attached, so callers remove them themselves.
	 */
	private synchronized void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		scrollX = 0;
		maxX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), new HorizontalGestureListener(this));
	}

	/**
	 * The adapter's data changed: the next layout rebuilds the children at the same offset.
	 */
	static void resetState(HorizontalListView listView) {
		listView.dataChanged = true;
	}

	/**
	 * The adapter's data is gone: back to the start with no children.
	 */
	synchronized void reset() {
		initView();
		// initView leaves the old children attached, so they are removed here. requestLayout makes
		// the next pass fill again from position 0.
		removeAllViewsInLayout();
		requestLayout();
	}

	boolean handleDown() {
		// Stopping a running fling on touch-down lets the new gesture start from where the list is
		// now.
		scroller.forceFinished(true);
		return true;
	}

	boolean handleFling(float velocityX) {
		synchronized (this) {
			// The velocity is negated because a leftward swipe must raise the offset. Example:
			// velocityX -1200 becomes a fling at 1200, bounded to 0..maxX on x and fixed at 0 on
			// y.
			scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		// The fling only starts the Scroller; each layout pass reads its position.
		requestLayout();
		return true;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// reset runs even when the same adapter is set again, so the scroll position and the
		// children are dropped.
		reset();
	}

	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(View child, int viewPos) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// A child without params gets its own width and the full height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// addViewInLayout adds without requesting another layout while inside onLayout. viewPos -1
		// appends and 0 prepends.
		addViewInLayout(child, viewPos, params, true);
		// AT_MOST with this view's size lets a child be as large as the view but no larger.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Rebuilds the children but keeps the old offset. Example: with oldCurrentX 300 and width
		// 1080, currentX becomes 0 and dx is -300. fillListRight then adds items from position 0
		// until their right edge reaches 1380, and positionItems starts them at -300. maxX is
		// forgotten until the last item is placed again.
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			scrollX = oldCurrentX;
			dataChanged = false;
		}
		// computeScrollOffset moves the Scroller to the current time and returns true while a
		// fling is still moving.
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
		}
		// Clamping stops a fling at either end. Example: with maxX 400, a fling reaching 520 is
		// set to 400 and halted.
		if (scrollX <= 0) {
			scrollX = 0;
			scroller.forceFinished(true);
		}
		if (scrollX >= maxX) {
			scrollX = maxX;
			scroller.forceFinished(true);
		}
		// Example: currentX 100 and scrollX 160 give dx -60, so every child moves 60 px left; a
		// positive dx moves them right.
		int dx = currentX - scrollX;
		// Order matters: removal and filling test the edges at their shifted positions, edge + dx,
		// before positionItems applies dx to displayOffset.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = scrollX;
		if (!scroller.isFinished()) {
			// Posted rather than run inline, so the next fling step comes after this layout pass
			// returns.
			post(new LayoutRequestRunnable(this));
		}
	}

	private void fillList(int dx) {
		// The edges are taken before dx: the last child's right edge and the first child's left
		// edge, or 0 when there are no children. The right side is filled first, so an empty list
		// starts at position 0.
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		// Adds items while the right edge, moved by dx, still falls short of the view's width.
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			// currentX + rightEdge - width is the offset at which the last item's right side meets
			// the view's right side. Example: currentX 0, items ending at 1300 and width 1080 give
			// maxX 220. When every item fits, the result is negative and becomes 0.
			if (rightViewIndex == adapter.getCount() - 1) {
				maxX = currentX + rightEdge - getWidth();
			}
			if (maxX < 0) {
				maxX = 0;
			}
			rightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		// Stops at position 0. Each prepended width moves displayOffset left by that width, so the
		// row starts that much further left.
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge after dx is at or left of 0 is fully off screen. Its width
		// moves displayOffset right, so the next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// Trailing children whose left edge after dx reaches the width are dropped. rightViewIndex
		// steps back, so those items are built again when they scroll back in.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// dx is applied once per layout. Each child then sits right after the one before it,
			// at its measured size, from the top.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first. The gesture detector also sees every event, even one a
		// child handled, and the result is true if either used it.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}
}
