/*
 * A frame layout that inflates a degree seek bar inside a touch-filtered horizontal scroll view,
 * then forwards its public calls to that seek bar. Every constructor runs init. init inflates the
 * layout, looks up the seek bar, the scroll view and a reference view, hands the reference view to
 * the seek bar, and registers a global layout listener. Several methods log how many milliseconds
 * they took.
 */
package com.galnetia.Snap.ui.widget.TimeDegreeView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galnetia.Snap.R;

public class TimeDegressView extends FrameLayout{
	private static final String TAG = "TimeDegressView";
	private DegreeSeekBar mSeekBar;
	private View mViewParent;
	private DisableTouchHorizontalView mScrollView;
	/**
	 * Creation time in milliseconds, used only to log how long after init each global layout
	 * happens.
	 */
	private long timeinit ;
	
	public TimeDegressView(Context context) {
		super(context);
		init();
	}

	public TimeDegressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeDegressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		timeinit = System.currentTimeMillis();
		LayoutInflater.from(getContext()).inflate(R.layout.time_degress_view, this, true);
		
		mSeekBar = (DegreeSeekBar) findViewById(R.id.timeDegressView_scrollView_rootViewGroup_seekBar);
		mScrollView = (DisableTouchHorizontalView) findViewById(R.id.timeDegressView_scrollView);
		mViewParent = findViewById(R.id.DegreeSeekView_referenceView);
		// This must follow inflation, because the seek bar and the reference view are looked up in
		// the inflated layout.
		mSeekBar.setParentViewz(mViewParent);
		
		getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// A disabled view is shown by fading the whole view to 0.3 alpha, and the seek bar and the
		// scroll view take the same enabled flag.
		setAlpha(enabled?1:0.3f);
		
		mSeekBar.setEnabled(enabled);
		mScrollView.setEnabled(enabled);
	}
	
	public void oprateLongClick(){
		mSeekBar.oprateLongClick();
	}
	
	public int getProgress() {
		return mSeekBar.getProgress();
	}
	
	public void setOnDegreeSeekBarChangeListener(DegreeSeekBar.OnDegreeSeekBarChangeListener listener) {
		mSeekBar.setOnDegreeSeekBarChangeListener(listener);
	}
	
	
	public void resetProgressState(){
		mSeekBar.resetProgressState();
	}
	
	public void setProgressEnable(int position, boolean enable){
		mSeekBar.setProgressEnable(position, enable);
	}
	
	public void setProgressEnable(int start, int end, boolean enable){
		mSeekBar.setProgressEnable(start, end, enable);
	}
	
	public boolean isCurrentProgressEnable(){
		return mSeekBar.isCurrentProgressEnable();
	}
	
	public int getleftNearestContraryProgress(){
		return mSeekBar.getleftNearestContraryProgress();
	}
	
	public int getRightNearestContraryProgress(){
		return mSeekBar.getRightNearestContraryProgress();
	}
	
	public void setProgress(int progress) {
		long time = System.currentTimeMillis();
		mSeekBar.setProgress(progress);
		Log.e(TAG, "setProgress "+(System.currentTimeMillis()-time));
	}
	
	public DegreeSeekBar.DegreeMode getDegreeMode(){
		return mSeekBar.getDegreeMode();
	}
	
	public void resetSeekBar(){
		long time = System.currentTimeMillis();
		// The seek bar is switched to hour mode only when it is in another mode, so a bar already
		// in hour mode is left as it is.
		if(getDegreeMode()!=DegreeSeekBar.DegreeMode.MODE_IN_HOUR){
			mSeekBar.setDegreeMode(DegreeSeekBar.DegreeMode.MODE_IN_HOUR);
		}
		
		Log.e(TAG, "resetSeekBar "+(System.currentTimeMillis()-time));
	}
	
	public DisableTouchHorizontalView getScrollView() {
		return mScrollView;
	}
	
	/**
	 * Runs after each layout pass of the view tree and only logs the time since init.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
		@Override
		public void onGlobalLayout() {
			long time = System.currentTimeMillis();
			Log.d(TAG, "onGlobalLayout "+(time-timeinit));
		}
	};
}
