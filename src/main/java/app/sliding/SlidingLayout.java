package app.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 侧滑关闭效果
 */
public class SlidingLayout extends RelativeLayout {
	
	/** The scroller. */
	public Scroller scroller;
	
       		/** The content. */
       		public ViewGroup content;
	
	/** The last x. */
	public int lastX;
	
	/** The touch slop. */
	public int touchSlop;
	
	/** The view width. */
	public int viewWidth;
	
	/** The down x. */
	public int downX;
	
	/** The down y. */
	public int downY;
	
	/** The listener. */
	public OnSlidingListener listener;
	
	/** The velocity tracker. */
	public VelocityTracker velocityTracker;
	
	/** The max fling velocity. */
	public int maxFlingVelocity;
	
	/** The abs velocity. */
	public int absVelocity;
	
	/** The pointer id. */
	public int pointerId;
	
	/** The dragging. */
	public boolean dragging;
	
	/** The opened. */
	public boolean opened;

	/**
	 * Instantiates a new sliding layout.
	 *
	 * @param context the context
	 */
	public SlidingLayout(Context context) {
		this(context, null);
	}
	
	/**
	 * Instantiates a new sliding layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public SlidingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Instantiates a new sliding layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	public final void initView(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
		
		// 速度相关
		ViewConfiguration configuration = ViewConfiguration.get(context);
		maxFlingVelocity = configuration.getMaximumFlingVelocity();
	}

	/* (non-Javadoc)
	 * @see android.view.View#computeScroll()
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			content.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			// The listener fires only once an opening animation finishes. Closing never notifies
			// it.
			if (scroller.isFinished() && listener != null && opened) {
				listener.onSlidingFinished();
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = (int) ev.getRawX();
			downY = (int) ev.getRawY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			// 截获事件
			if (downX > 800) break;
			int moveX = (int) ev.getRawX();
			if (Math.abs(moveX - downX) > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
				// 水平方向滑动超过最小移动距离则截断事件
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.RelativeLayout#onLayout(boolean, int, int, int, int)
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// The parent, not this layout, is what gets scrolled, so the whole page moves. It
			// stays null until the first layout with a change, and the slide methods need it.
			content = (ViewGroup) getParent();
			viewWidth = getWidth();
			Log.i("QfqSlidingLayout", "viewWidth:" + viewWidth);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gestures that go down right of raw x 800 get the default handling, and their velocity is
		// not tracked.
		if (downX > 800) return super.onTouchEvent(ev);
			trackVelocity(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pointerId = ev.getPointerId(0);
			break;
		
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getRawX();
			// Dragging right gives a negative delta. With lastX 300 and moveX 320, scrollX drops
			// by 20 and the content shifts 20 px right.
			int deltaX = lastX - moveX;
			lastX = moveX;
			
			if (Math.abs(moveX - downX) > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
				dragging = true;
			}
			
			// Moves left of the down point never scroll.
			if (moveX - downX < 0) {
				// 反向滑动
				break;
			}
			
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				content.scrollBy(deltaX, 0);
			}
			break;
			
		case MotionEvent.ACTION_UP:
			dragging = false;
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			float xVelocity = velocityTracker.getXVelocity(pointerId);
			absVelocity = (int) Math.abs(xVelocity);
			// The speed is in pixels per second. Any rightward release faster than 300
			// opens.
			if (xVelocity > 0 && absVelocity > 300) {
				// 判断水平滑动的速度，大于阈值自动开启
				openSlideQuick();
			} else {
				// 慢滑
				if (content.getScrollX() <= -viewWidth / 2) {
					openSlide();
				} else {
					closeSlide();
				}
			}
			
			// 关闭速度跟踪器
			releaseVelocityTracker();
			break;

		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			closeSlide();
			releaseVelocityTracker();
			break;
		}
		// Consuming every event keeps MOVE and UP arriving here.
		return true;
	}
	
	/**
	 * Open slide.
	 */
	public final void openSlide() {
		int startX = content.getScrollX();
		int dx = -viewWidth - startX;
		if (scroller != null) {
			// The scroll ends at -viewWidth + 1, one pixel short of full width. It takes one
			// millisecond per pixel: from scrollX 0 with width 1080 that is 1080 ms.
			scroller.startScroll(content.getScrollX(), 0, dx + 1, 0, Math.abs(dx));
			postInvalidate();
		}
		// This is set as soon as the animation starts.
		opened = true;
	}
	
	/**
	 * Open slide quick.
	 */
	public final void openSlideQuick() {
		int startX = content.getScrollX();
		int dx = -viewWidth - startX;
		int updateDelay = 200;
		if (scroller != null) {
			scroller.startScroll(content.getScrollX(), 0, dx + 1, 0, updateDelay);
			postInvalidate();
		}
		opened = true;
	}
	
	/**
	 * Close slide.
	 */
	public final void closeSlide() {
		int startX = content.getScrollX();
		int dx = 0 - startX;
		if (scroller != null) {
			scroller.startScroll(content.getScrollX(), 0, dx, 0, Math.abs(dx));
			postInvalidate();
		}
		opened = false;
	}
	
	/**
	 * Sets the on sliding listener.
	 *
	 * @param listener the new on sliding listener
	 */
	public void setOnSlidingListener(OnSlidingListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 侧滑结束
	 */
	public interface OnSlidingListener {
		
		/**
		 * Sliding finished.
		 */
		public void onSlidingFinished();
	}
	
	/**
	 * Track velocity.
	 *
	 * @param e the e
	 */
	public final void trackVelocity(MotionEvent e) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(e);
	}

	/**
	 * 释放
	 */
	public final void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			// Clearing the field makes the next gesture obtain a fresh tracker.
			velocityTracker = null;
		}
	}

}
