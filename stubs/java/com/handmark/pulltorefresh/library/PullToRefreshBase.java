// Stand-in for PullToRefreshBase of com.handmark.pulltorefresh.library (inner names obfuscated as
// the build calls them, plus the plain names some callers use): a vertical LinearLayout holding
// the refreshable view. No touch handling; a test drives it with these public methods:
//   pullDown()        a pull down from the start, as a user's: the pull event listener gets
//                     PULL_FROM_START, the view turns refreshing and the refresh listener's a(..)
//                     runs. Only when the mode allows the start and no refresh is running.
//   pullUp()          the same from the end: PULL_FROM_END and the refresh listener's b(..).
//   scrollToLastItem() scrolls a list to its last item and, when the list has items, calls the
//                     last-item-visible listener's a().
//   isRefreshing(), getStartLabels(), getEndLabels() to read the state back.
// r() and setRefreshing() start a refresh from the start as pullDown() does, whatever the mode.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		/**
		 * Only three modes exist here; the library's Mode also has DISABLED and
		 * MANUAL_REFRESH_ONLY.
		 */
		BOTH, PULL_FROM_START, PULL_FROM_END
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The labels of one end's loading layout. */
	public static class Labels implements a_2 {
		private CharSequence lastUpdated;
		private CharSequence pull;
		private CharSequence refreshing;
		private CharSequence release;

		public void a(CharSequence label) {
			lastUpdated = label;
		}

		public void b(CharSequence label) {
			pull = label;
		}

		public void c(CharSequence label) {
			refreshing = label;
		}

		public void d(CharSequence label) {
			release = label;
		}

		public CharSequence getLastUpdatedLabel() {
			return lastUpdated;
		}

		public CharSequence getPullLabel() {
			return pull;
		}

		public CharSequence getRefreshingLabel() {
			return refreshing;
		}

		public CharSequence getReleaseLabel() {
			return release;
		}
	}

	private final T refreshableView;
	private final Labels startLabels = new Labels();
	private final Labels endLabels = new Labels();
	private g mode = g.PULL_FROM_START;
	private boolean refreshing;
	private boolean lastItemVisible;
	private k<T> refreshListener;
	private h lastItemListener;
	private i<T> pullListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null) {
						lastItemListener.a();
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
				}
			});
		}
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** The labels of both ends. */
	public final a_2 h() {
		return a(true, true);
	}

	/** The labels of the start, the end, or both. */
	public final a_2 a(boolean start, boolean end) {
		if (start && !end) {
			return startLabels;
		}
		if (end && !start) {
			return endLabels;
		}
		// Any other pair, false and false included, sets the labels of both ends here, and the
		// mode is never consulted. The library's proxy holds only the ends that were asked for and
		// that the current mode shows, so false and false gives it no layout at all.
		return new a_2() {
			public void a(CharSequence label) {
				startLabels.a(label);
				endLabels.a(label);
			}

			public void b(CharSequence label) {
				startLabels.b(label);
				endLabels.b(label);
			}

			public void c(CharSequence label) {
				startLabels.c(label);
				endLabels.c(label);
			}

			public void d(CharSequence label) {
				startLabels.d(label);
				endLabels.d(label);
			}
		};
	}

	public final T j() {
		return refreshableView;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** Ends the refresh. */
	public final void p() {
		// Only the flag is cleared; no loading layout is reset and nothing scrolls back, which the
		// library does when a refresh completes.
		refreshing = false;
	}

	public final void onRefreshComplete() {
		p();
	}

	/** Starts a refresh from the start, calling the refresh listener as a pull down does. */
	public final void r() {
		// Nothing checks for a refresh already running, so a second call runs the refresh listener
		// again. The library's setRefreshing does nothing while a refresh is running.
		refreshing = true;
		if (refreshListener != null) {
			refreshListener.a(this);
		}
	}

	public final void setRefreshing() {
		r();
	}

	public final void a(g mode) {
		this.mode = mode;
	}

	public final void a(Mode mode) {
		a(g.valueOf(mode.name()));
	}

	public final void setMode(Mode mode) {
		a(mode);
	}

	public final void a(k<T> listener) {
		refreshListener = listener;
	}

	public final void setOnRefreshListener(k<T> listener) {
		a(listener);
	}

	/** A one-method listener: a pull from either end calls onRefresh. */
	public final void setOnRefreshListener(final OnRefreshListener<T> listener) {
		a(new k<T>() {
			@Override
			public void a(PullToRefreshBase<T> view) {
				listener.onRefresh(view);
			}

			@Override
			public void b(PullToRefreshBase<T> view) {
				listener.onRefresh(view);
			}
		});
	}

	public final void a(h listener) {
		lastItemListener = listener;
	}

	public final void a(i<T> listener) {
		pullListener = listener;
	}

	public final void a(AdapterView.OnItemClickListener listener) {
		if (refreshableView instanceof AdapterView) {
			((AdapterView<?>) refreshableView).setOnItemClickListener(listener);
		}
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		a(listener);
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final Labels getStartLabels() {
		return startLabels;
	}

	public final Labels getEndLabels() {
		return endLabels;
	}

	/** Simulates a pull down from the start; false when the mode or a running refresh stops it. */
	public final boolean pullDown() {
		if (refreshing || mode == g.PULL_FROM_END) {
			return false;
		}
		if (pullListener != null) {
			// Called once per simulated pull, with the direction only. The library calls its pull
			// event listener each time the pull state changes during a drag and passes that state
			// as well.
			pullListener.a(this, g.PULL_FROM_START);
		}
		r();
		return true;
	}

	/** Simulates a pull up from the end; false when the mode or a running refresh stops it. */
	public final boolean pullUp() {
		if (refreshing || mode == g.PULL_FROM_START) {
			return false;
		}
		if (pullListener != null) {
			pullListener.a(this, g.PULL_FROM_END);
		}
		refreshing = true;
		if (refreshListener != null) {
			refreshListener.b(this);
		}
		return true;
	}

	/** Simulates scrolling a list to its last item; false when it has none or no listener is set. */
	public final boolean scrollToLastItem() {
		if (!(refreshableView instanceof AbsListView)) {
			return false;
		}
		AbsListView list = (AbsListView) refreshableView;
		if (list.getAdapter() == null || list.getAdapter().getCount() == 0) {
			return false;
		}
		list.setSelection(list.getAdapter().getCount() - 1);
		if (lastItemListener == null) {
			return false;
		}
		lastItemListener.a();
		return true;
	}
}
