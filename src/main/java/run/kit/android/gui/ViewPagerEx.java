/*
 * A ViewPager whose touch handling can be switched off, and which pages vertically by swapping
 * touch coordinates before the base class handles them.
 */
package run.kit.android.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerEx extends ViewPager {

	private boolean touchEnabled;
	private boolean vertical;
	
	public ViewPagerEx(Context context) {
		super(context);
		this.touchEnabled = true;
		this.vertical = false;
	}
	
	public ViewPagerEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.touchEnabled = true;
		this.vertical = false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With touch disabled, events are neither intercepted nor consumed, so children still
		// receive them but the pager cannot be swiped.
		if (!this.touchEnabled) return false;
		if (this.vertical) {
			boolean intercepted = super.onInterceptTouchEvent(swapEvent(event));
			// Swapping again restores the original coordinates for the child views.
			swapEvent(event);
			return intercepted;
		}
		return super.onInterceptTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.touchEnabled) return false;
		if (this.vertical)
		return super.onTouchEvent(swapEvent(event));
	return super.onTouchEvent(event);
	}
	
	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}
	
	public boolean isTouchEnabled() {
		return this.touchEnabled;
	}
	
	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}
	
	public boolean isVertical() {
		return this.vertical;
	}
	
	private MotionEvent swapEvent(MotionEvent event) {
		// The event is changed in place, mapping y to x and x to y, each scaled by the other
		// dimension. Example: in a 200 by 400 view, (100, 40) becomes (40/400·200, 100/200·400) =
		// (20, 200), and swapping that gives back (100, 40).
		float width = getWidth();
		float height = getHeight();
		event.setLocation(
			(event.getY() / height) * width,
			(event.getX() / width) * height);
		return event;
	}

}
