/*
 * Draws a vertical 24-hour timeline with midnight at the bottom, where each hour that holds
 * playback gets four fifths of the screen height and each other hour gets 30 px. setPlayBackData
 * groups clips by hour into playBack, then initViewHigh and initPositionY derive the total height
 * and each hour's offset. Only after that are clip and motion rectangles placed through
 * getPositionFormTime, which maps a millisecond offset from the selected day's start to a top-down
 * Y. onDraw paints the axis, clip bands, motion bars in three lanes and hour labels, in that
 * order. Scrolling is driven by a Scroller that scrollToTime moves in one jump.
 */
package com.galnetia.Snap.ui.widget.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ScreenUtils;

import com.brivavo.slsijk.player.common.MpPlaybackDto.PlayDataDto;
import com.brivavo.slsijk.player.common.MpPlaybackDto.SecurityDto;
import com.brivavo.slsijk.player.gesture.Utils;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.entity.ResponseEntity.GetSecurityByDateDeviceIdDetectionTypeResponseEntity.SecurityListBean;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VerticalScaleScrollView extends View
{
	/**
	 * Message code for mHandler; onDetachedFromWindow clears it, so no queued update reaches the
	 * listener after detach.
	 */
	private static final int UPDATE_PLAYPOSITION = 3000;
	
	protected Scroller mScroller;

	protected int mMax;
	protected int mScaleHeight;
	protected int mScaleMargin;

	
	protected int mMidCountScale;
	/** 尺子可滑动区域的长度 **/
	protected int mScaleScrollViewRange;

	protected int mScaleMaxHeight;

	protected int mCountScale;

	protected float mScrollLastY;
	protected OnScrollListener mScrollListener;

	protected int mRectHeight;
	protected int mRectWidth;
	/**
	 * init replaces this with a quarter of the screen width; it is the x of the vertical axis that
	 * ticks, labels and lanes are placed against.
	 */
	protected int mMarginLeft = 200;
	int ScaleWight = 10;
	protected int px2Time;
	private int mDrawPointer_state;
	private int mTmpY;
	private float time;
	private float speed;
	private VelocityTracker vTracker;
	private int mBottomHigit;
	private Canvas mCanvas;
	private boolean isAutoFling;

	private String TAG = getClass().getSimpleName();
	private int screenHeight;
	/**
	 * Filled by initViewHigh: for hour i, the total height saved by the empty hours 1 to i
	 * compared with hours that have data.
	 */
	int[] dY = new int[24];
	// 每个小时（0时 - 24时）的 Y 轴位置
	int[] positionY = new int[25];
	private boolean isOrder = false;
	private int total_width;
	private boolean isonTouch;
	private float mDrawPointer_Y;
	private long updateTime;
	HashMap<Integer, SecurityListBean> map = new HashMap<>();
	SparseArray<SecurityListBean> list = new SparseArray<>();
	private int mSlide_state = 0;
	private String mSelectDay;

	/**
	 * state is Sliding or Slided; time is a millisecond offset from the start of the selected day,
	 * since the handler adds it to curDayTime.
	 */
	public static interface OnScrollListener
	{
		int Sliding = 1;
		int Slided = 2;

		public void onScroll(int state, long time);
	}

	protected void init(Context context, AttributeSet attrs)
	{
		mContext = context;
		mMax = DateUtils.Day_s;
		mScaleMargin = 60;
		mScaleHeight = 15;
		mScroller = new Scroller(getContext());
		screenWidth = ScreenUtils.getScreenWidth();
		screenHeight = ScreenUtils.getScreenHeight(); 
		mMarginLeft = screenWidth / 4;
		hasDateHouersHigh = screenHeight *4 / 5 ;
		// Hours with data take 4/5 of the screen height, and px2Time is whole seconds per such
		// pixel by integer division; a 1920 px screen gives 1536 px per hour and 3600 / 1536 = 2.
		px2Time = 60 * 60 / hasDateHouersHigh;
		// initVar reads mMax, mScaleMargin and mScaleHeight, so it must run after they are set.
		initVar();
	}

	public VerticalScaleScrollView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes)
	{
		super(context, attrs, defStyle, defStyleRes);
		init(context, attrs);
	}

	public VerticalScaleScrollView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public VerticalScaleScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public VerticalScaleScrollView(Context context)
	{
		super(context);
		init(context, null);
	}

	protected void initVar()
	{
		mRectHeight = mMax * mScaleMargin;
		// mRectWidth = 15 * 8 = 120 px, which onDrawScale uses to place the labels.
		mRectWidth = mScaleHeight * 8;
		mScaleMaxHeight = mScaleHeight * 2;
	}

	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case UPDATE_PLAYPOSITION:
					if (mScrollListener != null)
					{
						DateUtils.getCalendarString(curDayTime + updateTime, DateUtils.SDF_HHMMSSaa);
						// Reports the last stored slide state and time offset.
						mScrollListener.onScroll(mSlide_state, updateTime);
					}
					break;

				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDraw(Canvas canvas)
	{
		LogUtils.e(" onDraw ");
		mCanvas = canvas;
		// A fresh paint is made for each frame, and each step below changes its color or style and
		// leaves it set for the next. The call order therefore decides both the layering, with the
		// scale drawn last and on top, and the style each shape inherits.
		Paint mPaint = new Paint();
		mPaint.setColor(Color.GRAY);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setTextAlign(Paint.Align.CENTER);
		onDrawLine(canvas, mPaint);
		onDrawPlayBack(canvas, mPaint);
		onDrawMotion(canvas, mPaint);
		onDrawScale(canvas, mPaint);
		super.onDraw(canvas);
	}

	private int screenWidth;
	private int hasDateHouersHigh;
	private int hasNODateHouersHigh = 30;
	private Context mContext;

	protected void onDrawLine(Canvas canvas, Paint mPaint)
	{
		// ViewHigh is 0 until data is set, so no axis is drawn before setPlayBackData.
		if (ViewHigh > 0)
		{
			mPaint.setColor(Color.BLACK);
			canvas.drawLine(mMarginLeft, 0, mMarginLeft, ViewHigh, mPaint);
		}
	}

	protected void onDrawScale(Canvas canvas, Paint mPaint)
	{
		mPaint.setTextSize(Utils.dip2px(mContext, 11));
		int space = 0;
		// Draws 25 ticks, with i = 0 at the bottom. space is the running sum of hour heights, so
		// tick i lands at ViewHigh - positionY[i]. Despite their names, startY and stopY are the
		// tick's x ends (axis ±10 px) and stopX is its y.
		for (int i = 0; i <= 24; i++)
		{
			float startY = mMarginLeft - ScaleWight;
			float stopX = ViewHigh - space;
			float stopY = mMarginLeft + ScaleWight;
			mPaint.setColor(Color.BLACK);
			canvas.drawLine(startY, stopX,stopY, stopX, mPaint);
			float textY = 0;
			// The bottom label is raised and the top one lowered so that both stay inside the
			// view; middle labels sit roughly centered on their tick.
			if (i == 0)
			{
				// 最下面的文字
				textY = stopX - mPaint.getTextSize() / 3;
			} else if (i == 24)
			{
				// 最上面文字
				textY = stopX + mPaint.getTextSize() - mPaint.getTextSize() * 0.2f;
			} else
			{
				// 中间文字
				textY = stopX + mPaint.getTextSize() / 3;
			}

			// (120 / 5) * 3 = 72, so centered text sits 72 px left of the tick start.
			float textX = startY - (mRectWidth / 5) * 3;
			mPaint.setColor(getResources().getColor(R.color.text_color_2));
			// Labels use a 12-hour clock: 0 and 12 read 12:00, and 13 to 23 read 1 to 11 with the
			// pm string. The top label (hour 24) is drawn only when hour 23 holds playback.
			if (i > 12)
			{
				if (i == 24)
				{
					if (playBack.get(23) != null)
					{
						canvas.drawText(i - 12 + ":00 " + UIUtils.getString(R.string.am), textX, textY, mPaint);
					}
				} else
				{
					canvas.drawText(i - 12 + ":00 " + UIUtils.getString(R.string.pm),textX, textY, mPaint);
				}
			} else if (i == 0)
			{
				canvas.drawText("12:00 " + UIUtils.getString(R.string.am), textX,
						textY, mPaint);
			} else if (12 == i)
			{
				canvas.drawText("12:00 " + UIUtils.getString(R.string.pm), textX,
						textY, mPaint);
			} else
			{
				canvas.drawText(i + ":00 " + UIUtils.getString(R.string.am), textX,
						textY, mPaint);
			}
			// Hour i's height sets the gap to the next tick.
			int high = hasNODateHouersHigh;
			if (playBack.get(i) != null)
			{
				high = hasDateHouersHigh;
			}
			space += high;
		}
	}

	private ArrayList<DrawZone> playBackDrawList = new ArrayList<>();

	protected void onDrawPlayBack(Canvas canvas, Paint mPaint)
	{
		if (playBackDrawList == null || playBackDrawList.size() == 0)
			return;
		// Switches the shared paint to fill; the motion bars drawn next keep this style.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(getResources().getColor(R.color.new_orange_20));
		for (DrawZone drawZone : playBackDrawList)
		{
			float x0 = drawZone.getX0();
			float y0 = drawZone.getY0();
			float x1 = drawZone.getX1();
			float y1 = drawZone.getY1();
			canvas.drawRect(new RectF(x0, y0, x1, y1), mPaint);
		}
	}

	/** 动态检测 **/
	SparseArray<ArrayList<DrawMotion>> drawMotionList = new SparseArray<>();

	protected void onDrawMotion(Canvas canvas, Paint mPaint)
	{
		LogUtils.e(" onDrawMotion ");
		// Only lanes 0 to 2 are read; a motion with any other lane is stored and counted by
		// getMotionSize but not drawn.
		for (int i = 0; i < 3; i++)
		{
			ArrayList<DrawMotion> arrayList = drawMotionList.get(i);
			if (arrayList != null )
			{
				int size = arrayList.size();
				for (int j = 0; j < size; j++)
				{
					DrawMotion drawMotion = arrayList.get(j);
					// Each motion is a translucent band over its lane plus a 10 px solid strip on
					// the band's left edge.
					mPaint.setColor(UIHelper.getMotionZoneColor20(drawMotion.color));
					float x0 = drawMotion.x0;
					float x1 = drawMotion.x1;
					float y0 = drawMotion.y0;
					float y1 = drawMotion.y1;
					canvas.drawRect(new RectF(x0, y0, x1, y1), mPaint);
					mPaint.setColor(UIHelper.getMotionZoneColor(drawMotion.color));
					canvas.drawRect(new RectF(x0, y0, x0 + 10, y1), mPaint);
				}
			}
		}
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if (mScroller.computeScrollOffset())
		{
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}

	public void smoothScrollBy(float dx, float dy)
	{
		// Starts from the final position with zero duration, so the next computeScroll jumps
		// straight there, and several calls in a row add up.
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(),
				(int) dx, (int) dy, 0);
	}

	//================================== PlayBack ==========================================
	private Date curDate;
	long curDayTime = 0;
	private List<PlayDataDto> mPlayBackList;
	
	private HashMap<Integer, ArrayList<PlayDataDto>> playBack = new HashMap<>();

	public void setPlayBackData(List<PlayDataDto> list, String selectDay)
	{
		this.mPlayBackList = list;
		this.mSelectDay = selectDay;
		curDate = DateUtils.getDate(selectDay, DateUtils.SDF_YYYY_MM_DD);
		// Clips must be grouped first, because initMotionData reads the curDayTime and hour
		// offsets that initPlayBackData sets.
		initPlayBackData(mPlayBackList);
		initMotionData();
		invalidate();
		LogUtils.e(" setPlayBackData  invalidate ");
	}

	private void initMotionData()
	{
		if(mPlayBackList == null){
			return;
		}
		drawMotionList.clear();
		for (PlayDataDto playDataDto : mPlayBackList)
		{
			SecurityDto[] securityItems = playDataDto.securityItems;
			// Each security item becomes a one-minute bar, and its time is taken as absolute
			// milliseconds, since curDayTime is subtracted from it.
			for (SecurityDto securityDto : securityItems)
			{
				int lane = securityDto.lane;
				DrawMotion drawMotion = new DrawMotion(securityDto.id, securityDto.color, securityDto.lane, securityDto.time);
				float y0 = getPositionFormTime(drawMotion.day_form - curDayTime);
				float y1 = getPositionFormTime( drawMotion.day_to - curDayTime);
				// Positions run top-down, so the later time has the smaller Y; the swap keeps y0
				// above y1.
				if(y0 > y1){
					drawMotion.y0 = y1;
					drawMotion.y1 = y0;
				}else{
					drawMotion.y0 = y0;
					drawMotion.y1 = y1;
				}
				// Splits the width right of the axis into three lanes using integer math; on a
				// 1080 px screen the axis is at 270, lanes are 270 px wide and lane 1 spans 540 to
				// 810.
				float x0 = mMarginLeft + (screenWidth - mMarginLeft) * lane / 3;
				float x1= mMarginLeft + (screenWidth - mMarginLeft) * (lane + 1) / 3;
				drawMotion.x0 = x0 ;
				drawMotion.x1 = x1 ;
				ArrayList<DrawMotion> list = drawMotionList.get(lane);
				if(list == null){
					list = new ArrayList<VerticalScaleScrollView.DrawMotion>();
				}
				list.add(drawMotion);
				drawMotionList.put(lane, list);
			}
		}
	}
	
	private void initPlayBackData(List<PlayDataDto> list)
	{
		// A null or empty list leaves no hours or rectangles, with every hour at the empty height.
		playBack = new HashMap<>();
		// When curDate is null, curDayTime keeps its previous value.
		if(curDate != null){
			curDayTime = curDate.getTime();	
		}
		playBackDrawList = new ArrayList<>();
		if (list == null || list.size() == 0)
		{
			initViewHigh();
			initPositionY();
			return;
		}
		DrawZone drawZone = new DrawZone();
		ArrayList<PlayDataDto> itemlist = new ArrayList<>();
		int curHour = 0;
		for (PlayDataDto playDataDto : list)
		{
			Date day_form = DateUtils.getDate(playDataDto.getTime(),
					DateUtils.SDF_YYYYMMDD_HHMMSS);
			Date day_to = new Date(day_form.getTime() + playDataDto.getDuration() * 1000);
			DrawZone dr = new DrawZone();
			dr.setDay_form(day_form);
			dr.setDay_to(day_to);
			playBackDrawList.add(dr);
			int hours = 0;
			// A clip that starts before the selected day is filed under its end hour; any other
			// clip is filed under its start hour.
			if (curDayTime < day_form.getTime())
			{
				// 开始的小时
				hours = day_form.getHours();
			} else
			{
				// 结束的小时
				hours = day_to.getHours();
			}
			// Only consecutive clips share a list. When the hour changes, the finished run is
			// stored, and a later run for an already stored hour replaces the earlier one.
			if (hours == curHour)
			{
				itemlist.add(playDataDto);
			} else
			{
				if (itemlist.size() > 0)
				{
					playBack.put(curHour, itemlist);
				}
				itemlist = new ArrayList<>();
				itemlist.add(playDataDto);
				curHour = hours;
			}
		}
		if (itemlist.size() > 0)
		{
			playBack.put(curHour, itemlist);
		}
		// Heights and offsets must be ready before the loop below, because getPositionFormTime
		// reads ViewHigh, positionY and playBack.
		initViewHigh();
		initPositionY();
		for (int i = 0; i < playBackDrawList.size(); i++)
		{
			float y0 = getPositionFormTime(playBackDrawList.get(i).getDay_form().getTime()- curDayTime);
			float y1 = getPositionFormTime(playBackDrawList.get(i).getDay_to().getTime()- curDayTime);
			if(y0 >y1){
				playBackDrawList.get(i).setY0(y1);
				playBackDrawList.get(i).setY1(y0);
			}else{
				playBackDrawList.get(i).setY0(y0);
				playBackDrawList.get(i).setY1(y1);
			}
			// Clip bands span the full screen width.
			playBackDrawList.get(i).setX0(0);
			playBackDrawList.get(i).setX1(screenWidth);
		}
	}

	private void initPositionY()
	{
		positionY[0] = 0;
		// With data only in hour 10 on a 1920 px screen, positionY[10] = 300, positionY[11] = 1836
		// and positionY[24] = 2226.
		for (int i = 0; i < 24; i++)
		{
			if (playBack.get(i) == null)
			{
				positionY[i + 1] = positionY[i] + hasNODateHouersHigh;
			} else
			{
				positionY[i + 1] = positionY[i] + hasDateHouersHigh;
			}
		}
	}

	int ViewHigh = 0;

	private void initViewHigh()
	{
		ViewHigh = 0;
		for (int i = 0; i < 24; i++)
		{
			if (playBack.get(i) == null)
			{
				if (i == 0)
				{
					dY[i] = 0;
				} else
				{
					// An empty hour adds the difference between the two heights (1536 - 30 = 1506
					// on a 1920 px screen); hour 0 is never counted.
					dY[i] = dY[i - 1] + hasDateHouersHigh - hasNODateHouersHigh;
				}
				ViewHigh += hasNODateHouersHigh;
			} else
			{
				if (i == 0)
				{
					dY[i] = 0;
				} else
				{
					dY[i] = dY[i - 1] ;
				}
				ViewHigh += hasDateHouersHigh;
			}
		}
	}

	public void scrollToTime(int time)
	{
		if(time == -1){
			return;
		}
		Log.e(TAG, " scrollToTime "+ time);
		isonTouch = false;
		// time is in seconds from the day start, and the target sits 30 px above the mapped row,
		// minus the current scroll. For example, 37800 s (10:30) maps to 1158 in the sample
		// layout, so the view scrolls to 1128.
		smoothScrollBy(0, getPositionFormTime(time *1000) - 30 - mScroller.getCurrY());
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// mScaleScrollViewRange and mMidCountScale come from the parent-proposed height, before
		// that height is replaced below by ViewHigh plus the bottom space from setBottomHight.
		mScaleScrollViewRange = getMeasuredHeight();
		mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2;
		total_width = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = ViewHigh + mBottomHigit;
		setMeasuredDimension(total_width, measuredHeight);
		LogUtils.e(" onMeasure  widthMeasureSpec "+widthMeasureSpec+" heightMeasureSpec "+heightMeasureSpec);
		LogUtils.e(" onMeasure  total_width " + total_width + " ViewHigh " + ViewHigh);
	}

	/**
	 * Takes y measured up from the bottom, as positionY is. It finds the first hour boundary at or
	 * above y and converts the distance into that hour at the data-hour scale, even for empty
	 * hours. For example, y = 1068 in the sample layout gives hour 10 plus 768 * 3600000 / 1536 =
	 * 1800000 ms, which is 10:30. Returns 0 for y at or below 0 and for y above the top.
	 */
	public long getTimeFormPosition(float y)
	{
		int size = positionY.length;
		for (int i = 0; i < size; i++)
		{
			if (y <= positionY[i])
			{
				if (i == 0)
					return 0;
				long realTime = (i - 1) * 60 * 60 * 1000;
				realTime += (y - positionY[i - 1]) * 60 * 60 * 1000 / hasDateHouersHigh;
				return realTime;
			}
		}
		return 0;
	}

	public long getTimeFormPositionUI(float y)
	{
		int size = positionY.length;
		for (int i = 0; i < size; i++)
		{
			if (y <= positionY[i])
			{
				if (i == 0)
					return 0;
				float f = (y - positionY[i - 1]) * 60 * 60 * 1000  / hasDateHouersHigh;
				
				// Inside an hour without data, the result snaps to the start of that hour instead
				// of being scaled.
				if(playBack.get(i-1) == null){
					return (i-1) * 60 * 60 * 1000;
				}
				long realTime = (long) ((i-1) * 60 * 60 * 1000 + f);
				return realTime;
			}
		}
		return 0;
	}

	public float getPositionFormTime(long time)
	{
		if(time == -1){
			return 0;
		}
		// The hour row comes from the local clock fields of the absolute time, so the mapping
		// follows the device time zone.
		long curTime = curDayTime + time;
		Date date2 = new Date(curTime);
		final int hours = date2.getHours();
		int minutes = date2.getMinutes();
		int second = date2.getSeconds();
		int tmp = minutes * 60 + second;
		float rang = 0;
		// Integer division: on a 1920 px screen, 10:30 in a data hour gives 1800 * 1536 / 3600 =
		// 768 px, and in an empty hour 1800 * 30 / 3600 = 15 px.
		if (playBack.get(hours) == null)
		{
			rang = tmp * hasNODateHouersHigh / (60 * 60);
		} else
		{
			rang = tmp * hasDateHouersHigh / (60 * 60);
		}
		float y = rang + positionY[hours];
		
			// Offsets at or beyond DateUtils.Day_ms land above the top (negative), and negative
			// offsets land below ViewHigh; in both cases y comes only from the clock time.
			if(time >= DateUtils.Day_ms){
				return -y;
			}else if (time < 0){
				return ViewHigh + (ViewHigh -y);
			}
		// Sample layout: 2226 - 1068 = 1158.
		return ViewHigh-y;
	}
	/**
	 * One playback clip: its start and end dates and the rectangle that initPlayBackData computes
	 * for them.
	 */
	class DrawZone
	{
		float x0;
		float y0;
		float x1;
		float y1;
		private long id;
		private Date day_form;
		private Date day_to;
		private int securityFlag;
		private int position;

		public DrawZone(long x0, long y0, long x1, long y1)
		{
			this.x0 = x0;
			this.y0 = y0;
			this.x1 = x1;
			this.y1 = y1;
		}

		public DrawZone()
		{
		}

		public Date getDay_form()
		{
			return day_form;
		}

		public Date getDay_to()
		{
			return day_to;
		}

		public long getId()
		{
			return id;
		}

		public int getPosition()
		{
			return position;
		}

		public int getSecurityFlag()
		{
			return securityFlag;
		}

		public float getX0()
		{
			return x0;
		}

		public float getX1()
		{
			return x1;
		}

		public float getY0()
		{
			return y0;
		}

		public float getY1()
		{
			return y1;
		}

		public void setDay_form(Date day_form)
		{
			this.day_form = day_form;
		}

		public void setDay_to(Date day_to)
		{
			this.day_to = day_to;
		}

		public void setId(long id)
		{
			this.id = id;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}

		public void setSecurityFlag(int securityFlag)
		{
			this.securityFlag = securityFlag;
		}

		public void setX0(float x0)
		{
			this.x0 = x0;
		}

		public void setX1(float x1)
		{
			this.x1 = x1;
		}

		public void setY0(float y0)
		{
			this.y0 = y0;
		}

		public void setY1(float y1)
		{
			this.y1 = y1;
		}
	}
	
	class DrawMotion
	{
		public float x0;
		public float y0;
		public float x1;
		public float y1;
		public long day_form;
		public long day_to;
		public String id;
		public int color;
		public int lane;
		public int position;
		public DrawMotion(long x0, long y0, long x1, long y1)
		{
			this.x0 = x0;
			this.y0 = y0;
			this.x1 = x1;
			this.y1 = y1;
		}
		
		public DrawMotion(String id, int color, int lane, long day_form)
		{
			this.id = id;
			this.color = color;
			this.lane = lane;
			this.day_form = day_form;
			// Every motion bar covers one minute from its start.
			this.day_to = day_form + 1*60*1000;	
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		mHandler.removeMessages(UPDATE_PLAYPOSITION);
	}
	
	public boolean isIdle(){
		Log.e(TAG, " Slide_state " + mSlide_state + " isAutoFling " + isAutoFling + " Slided "+OnScrollListener.Slided);
		// mSlide_state starts at 0, which matches neither listener state, so this is false until
		// the state is Slided.
		return (mSlide_state == OnScrollListener.Slided && !isAutoFling);
	}
	

	/**
	 * Sums the entries across every stored lane key, including lanes that are not drawn.
	 */
	public int getMotionSize(){
		if(drawMotionList == null){
			return 0;
		}
		int size = drawMotionList.size();
		int count = 0;
		for (int i = 0; i < size; i++)
		{
			ArrayList<DrawMotion> arrayList = drawMotionList.get(drawMotionList.keyAt(i));
			if (arrayList != null)
			{
				count += arrayList.size();
			}
		}
		return count;
	}

	public void setBottomHight(int bottomHigit)
	{
		// Takes effect at the next measure pass, where it is added below the timeline height.
		mBottomHigit = bottomHigit;
	}
	
	public int getViewHigh()
	{
		return ViewHigh;
	}

	public void setOnScrollListener(OnScrollListener l)
	{
		mScrollListener = l;
	}
}
