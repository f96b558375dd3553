/*
 * A horizontal scroll view that lets the thumb of a degree seek bar receive drags. On a touch-down
 * over the thumb, it declines to intercept, so the scroll view does not take the gesture;
 * everywhere else it scrolls as normal. The seek bar is found during layout as the first child of
 * a LinearLayout, and that LinearLayout must be the scroll view's first child.
 */
package com.galnetia.Snap.ui.widget.TimeDegreeView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class DisableTouchHorizontalView extends HorizontalScrollView{

	private DegreeSeekBar mDegreeSeekBar; 
	public DisableTouchHorizontalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public DisableTouchHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DisableTouchHorizontalView(Context context) {
		super(context);
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			Rect rect=new Rect();
			getDrawingRect(rect);

			// work on a copy so the thumb drawable's own bounds stay untouched
			Rect rectThumb = mDegreeSeekBar.getThumb().copyBounds();
			// Subtracting the scroll offset shifts the thumb bounds into this view's coordinates,
			// which are the coordinates the event position uses.
			rectThumb.left -= rect.left;
			rectThumb.right -= rect.left;
			if(rectThumb.contains((int)ev.getX(), (int)ev.getY())){
				return false;
			}
		}
		
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		View child0 = getChildAt(0);
		if(child0 instanceof LinearLayout){
			mDegreeSeekBar = (DegreeSeekBar) ((LinearLayout)child0).getChildAt(0);
		}
	}
	
	
	
	
	
}
