/*
 * Vertical LinearLayout that stacks a header LoadingLayout, the scrolling view T and a footer
 * LoadingLayout, and turns vertical drags into pulls. Both onInterceptTouchEvent and onTouchEvent
 * feed track: a drag past the touch slop at an edge T reports as ready starts a pull, later moves
 * size the header or footer to half the drag, and release either resets or, past triggerHeight,
 * marks the view refreshing and calls the listener. While refreshing, every touch goes to T until
 * the caller calls onRefreshComplete.
 */
package com.garravik.photographer.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container around a scrolling view T. Pulling down at its top (or up at its end) past
 * the header height and releasing calls the listener; onRefreshComplete hides the header again.
 * T is built from the same layout attributes (without the id); children declared in a layout go
 * into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	/**
	 * Sign of a pull: multiplying dy by it makes the shown height positive for downward pulls at
	 * the start and upward pulls at the end.
	 */
	private static final int PULL_NONE = 0, PULL_START = 1, PULL_END = -1;

	T refreshableView;
	private final LoadingLayout headerLayout, footerLayout;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	/**
	 * touchSlop is the system's minimum drag distance before a move counts as a pull.
	 */
	private final int touchSlop, triggerHeight;
	private float downY;
	private int pulling = PULL_NONE;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 48 dp in pixels, e.g. 144 px at density 3.
		triggerHeight = (int) (48 * getResources().getDisplayMetrics().density);
		headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新");
		footerLayout = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载");
		// createRefreshableView runs inside this constructor, before subclass fields are
		// initialised, so it may rely only on its arguments.
		refreshableView = createRefreshableView(context, attrs);
		// Cleared so a lookup by the layout id finds this container, not T.
		refreshableView.setId(NO_ID);
		// addHeader is overridable, and it is called here, before T is added to this layout.
		addHeader(headerLayout);
		// super.addView bypasses the addView override below, which would otherwise put T and the
		// footer inside T; weight 1 with height 0 makes T fill whatever the header and footer
		// leave.
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	abstract boolean isReadyForPullStart();

	abstract boolean isReadyForPullEnd();

	void addHeader(View header) {
		// Goes to super.addView for the same reason: the override below redirects children into T.
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Redirects layout-declared children into T, so T must be a ViewGroup that accepts added
	 * children, or the cast or the add fails.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// An excluded end is passed as null, which the proxy skips.
		return new LoadingLayoutProxy(includeStart ? headerLayout : null, includeEnd ? footerLayout : null);
	}

	/**
	 * Also used to reset after a short release; show(0, 1) hides both labels.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = PULL_NONE;
		headerLayout.show(0, 1);
		footerLayout.show(0, 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true once a pull has started takes the rest of the gesture away from T.
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Always consuming keeps later moves coming here after a pull has taken over.
		track(ev);
		return true;
	}

	private boolean track(MotionEvent ev) {
		// While a refresh runs, no pull can start and T gets every event.
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (pulling == PULL_NONE) {
				// dy must pass the slop in a direction the mode allows, with T at that edge;
				// otherwise nothing changes and T keeps scrolling.
				if (dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
					pulling = PULL_START;
				} else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
					pulling = PULL_END;
				} else {
					break;
				}
				// Resetting downY here makes the height count from where the slop was crossed, so
				// the label grows from 0 instead of jumping by the slop.
				downY = ev.getY();
				dy = 0;
			}
			// Height is half the drag, clamped at 0 when the finger moves back: a 300 px drag down
			// shows a 150 px header, which passes a 144 px trigger and shows the release text.
			pullLayout().show(Math.max(0, (int) (dy * pulling / 2)), triggerHeight);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Returning true keeps the end of a pull from reaching T.
			if (pulling != PULL_NONE) {
				release();
				return true;
			}
		}
		// A down always returns false here, so T receives the gesture until a pull is recognised.
		return pulling != PULL_NONE;
	}

	private LoadingLayout pullLayout() {
		return pulling == PULL_START ? headerLayout : footerLayout;
	}

	private void release() {
		// A release short of the trigger, or with no listener set, just collapses both labels.
		if (pullLayout().pulled < triggerHeight || listener == null) {
			onRefreshComplete();
			return;
		}
		// Set before the listener runs, so a listener that calls onRefreshComplete right away is
		// not overridden afterwards.
		refreshing = true;
		// The label snaps to triggerHeight during the refresh, however far it was pulled.
		pullLayout().showRefreshing(triggerHeight);
		if (pulling == PULL_START) {
			listener.onPullDownToRefresh(this);
		} else {
			listener.onPullUpToRefresh(this);
		}
	}
}
