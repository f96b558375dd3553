/*
 * Builds every fragment's view from a shared layout holding a title bar, then inserts the
 * subclass's own view into the same root. The layout step asks the subclass for a TitleBarConfig
 * and a content view, and rejects null for either. It then applies the config's visibility, text,
 * icons and progress drawable, wires both title buttons to one abstract click callback, and
 * applies fonts to the whole tree. The base class's init, layout, load and refresh steps are
 * forwarded to the matching abstract on* methods, and hide/show changes update a public visibility
 * flag.
 */
package com.galnetia.Snap.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.FontManager;
import com.galnetia.Snap.ui.activity.TitleBarConfig;
import com.galnetia.common.ui.fragment.GalnetiaBaseFragment;

/**
 * Fragment封装基类, 完成以下功能:
 * 1. 附加统一的TitleBar在Fragment布局文件上,其中包括:
 * 	  1)标题中央居中显示的文字
 *    2)标题右侧以Frame形式显示的View, 可选显示的View有ImageButton(用于图片按钮)/ProgressBar(用于获取数据时的菊花刷新状态)
 *    3)标题左侧以Frame形式显示的View, 可选显示的View有图片按钮/ProgressBar
 *    4)标题栏整体显示隐藏
 * 2. 将 initLayout()/init()/loadData()/refreshView() 转交给子类的
 *    onCreateSubFragmentView()/onInit()/onLoadData()/onRefreshView()
 */
public abstract class FragmentBase extends GalnetiaBaseFragment {
    
    /**
     * Starts false and changes only in onHiddenChanged, so it stays false until the fragment has
     * been hidden and shown again at least once.
     */
    public boolean isVisible ;
    public boolean isStatistics = true;
    private BGABadgeImageView mBtnLeftInTitleBar;
    private ImageButton mBtnRightInTitleBar;
    private ProgressBar mProgressBarLeft;
    private ProgressBar mProgressBarRight;
    private TextView mTxtInTitleBar;
    /**
     * Stays null until initFragmentBase runs, so getCurrentTitleBarConfig returns null before the
     * view is built.
     */
    private TitleBarConfig mTitleBarConfig = null;
    private FrameLayout mTitleBarLeftFrame;
    private FrameLayout mTitleBarRightFrame;
    private ViewGroup mTitleBar;
    /**
     * Taken from the runtime class, so log entries carry the concrete subclass's name.
     */
    private String TAG = getClass().getSimpleName();
    private ViewGroup mFragmentBaseRootView;

    
    
    /**
     * Each base lifecycle step here just forwards to its abstract counterpart, so subclasses put
     * their logic in onInit, onLoadData and onRefreshView.
     */
    @Override
    protected void init() {
        onInit();
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initFragmentBase(inflater, savedInstanceState);
    }

    @Override
    protected void loadData() {
        onLoadData();
    }
    
    @Override
    protected void refreshView() {
        onRefreshView();
    }
    
    /**
     * 初始化Fragment及其子Fragment
     * @return 包含标题栏和子Fragment视图的根视图
     */
    private View initFragmentBase(LayoutInflater inflater, Bundle savedInstanceState) {
        // 加载布局并获取相关控件
       
        mFragmentBaseRootView = (ViewGroup) inflater.inflate(R.layout.fragment_base, null);
        // All title bar views are looked up in fragment_base and cast directly, so that layout
        // must contain each of these ids with a matching view type.
        mTitleBar = (ViewGroup) mFragmentBaseRootView.findViewById(R.id.fragmentBase_titleBar);
        mTitleBarLeftFrame = (FrameLayout) mFragmentBaseRootView.findViewById(R.id.titleBar_leftFrame);
        mTitleBarRightFrame = (FrameLayout) mFragmentBaseRootView.findViewById(R.id.titleBar_rightFrame);
        mBtnLeftInTitleBar = (BGABadgeImageView) mFragmentBaseRootView.findViewById(R.id.titleBar_leftFrame_btn);
        mBtnRightInTitleBar = (ImageButton) mFragmentBaseRootView.findViewById(R.id.titleBar_rightFrame_btn);
        mProgressBarLeft = (ProgressBar) mFragmentBaseRootView.findViewById(R.id.titleBar_leftFrame_progressBar);
        mProgressBarRight = (ProgressBar) mFragmentBaseRootView.findViewById(R.id.titleBar_rightFrame_progressBar);
        mTxtInTitleBar = (TextView) mFragmentBaseRootView.findViewById(R.id.titleBar_txtCenterInTitleBar);
        // The config is fetched before the subclass view is created, so a null config fails before
        // any subclass layout is inflated.
        mTitleBarConfig = initTitleBarConfig();
        // The root is passed in as the parent argument, but the returned view is attached to it
        // explicitly further down.
        View subFragmentView = initSubActivityView(mFragmentBaseRootView, savedInstanceState);
        
        // 获取相关配置
        String subFragmentName = getClass().getName(); 
        LogUtils.d("=============== startInitializeFragment----->" + subFragmentName + " ============="); 
        boolean isShowTitleBar = mTitleBarConfig.isShowTitleBar();
        TitleBarConfig.TitleBarFrameDisplayOptions leftFrameDisplayOption = mTitleBarConfig.getLeftFrameDisplayOption();
        TitleBarConfig.TitleBarFrameDisplayOptions rightFrameDisplayOption = mTitleBarConfig.getRightFrameDisplayOption();
        boolean isShowTextInTitleBar = mTitleBarConfig.isShowTextInTitleBar();
        CharSequence txtOnTitleBar = mTitleBarConfig.getTxtOnTitleBar();
        int leftBtnInTitleBarBkgResId = mTitleBarConfig.getLeftBtnInTitleBarBkgResId();
        int rightBtnInTitleBarBkgResId = mTitleBarConfig.getRightBtnInTitleBarBkgResId();
        int progressbarAnimResId = mTitleBarConfig.getProgressDrawableAnimResId();
        // These log lines only record the config values read above and change no state.
        LogUtils.d("--------------- isShowTitleBar: " + isShowTitleBar + " ---------------");
        LogUtils.d("--------------- leftFrameDisplayOption: " + leftFrameDisplayOption + " ---------------");
        LogUtils.d("--------------- rightFrameDisplayOption: " + rightFrameDisplayOption + " ---------------");
        LogUtils.d("--------------- isShowTextInTitleBar: " + isShowTextInTitleBar + " ---------------");
        LogUtils.d("--------------- txtOnTitleBar: " + txtOnTitleBar + " ---------------");
        LogUtils.d("--------------- leftBtnInTitleBarBkgResId: " + leftBtnInTitleBarBkgResId + " ---------------");
        LogUtils.d("--------------- rightBtnInTitleBarBkgResId: " + rightBtnInTitleBarBkgResId + " ---------------");
        LogUtils.d("--------------- progressBarAnimResId: " + progressbarAnimResId + " ---------------");
        LogUtils.d("--------------- subFragmentView: " + subFragmentView + " ---------------");        
        
        // 配置TitleBar
        mTitleBar.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
        // Text visibility is set independently of the bar itself. With the bar GONE, the text
        // stays hidden along with it whatever this flag says.
        mTxtInTitleBar.setVisibility(isShowTextInTitleBar ? View.VISIBLE : View.GONE);
        // Both progress bars get a drawable loaded from the same animation resource id in the
        // config.
        mProgressBarLeft.setIndeterminateDrawable(getResources().getDrawable(progressbarAnimResId));
        mProgressBarRight.setIndeterminateDrawable(getResources().getDrawable(progressbarAnimResId));
        
        // 设置TitleBar按钮
        refreshTitleBarFrameDisplayOption(leftFrameDisplayOption);
        // Each call updates only the side named by the constant it receives. For example, a
        // RIGHT_FRAME_DISMISS passed as the left option hides the right frame and leaves the left
        // frame as the layout defines it.
        refreshTitleBarFrameDisplayOption(rightFrameDisplayOption);
        mTxtInTitleBar.setText(txtOnTitleBar);
        // Both values are drawable resource ids from the config and are set as the button images.
        mBtnLeftInTitleBar.setImageResource(leftBtnInTitleBarBkgResId);
        mBtnRightInTitleBar.setImageResource(rightBtnInTitleBarBkgResId);
        // Both buttons feed one subclass callback. The enum tells the subclass which side was
        // pressed.
        mBtnLeftInTitleBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleBarBtnClick(v, TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED);
			}
		});
        mBtnRightInTitleBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleBarBtnClick(v, TitleBarConfig.TitleBtnClickState.RIGHT_BTN_CLICKED);
			}
		});
        
        // SubFragment视图添加到主视图
        subFragmentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 1 puts the subclass view second among the root's children, after the child at
        // index 0. The match-parent params were set just above.
        mFragmentBaseRootView.addView(subFragmentView, 1);
        
        // 修改字体样式
        FontManager.changeFonts(mFragmentBaseRootView);
        
        LogUtils.d("============= finishInitializeFragment----->" + subFragmentName + " ============="); 
        
        // This root, holding both the title bar and the subclass view, is what initLayout returns
        // to the base class.
        return mFragmentBaseRootView;
    }

    /**
     * 保证getTitleBarConfig()函数不能返回NULL
     * @return 初始化的titleBarConfig配置类
     */
    private TitleBarConfig initTitleBarConfig() {
        TitleBarConfig titleBarConfig = getTitleBarConfig();
        // Failing here with a RuntimeException stops view creation at once instead of failing
        // later on the first config getter call.
        if (titleBarConfig == null) {
            throw new RuntimeException("getTitleBarConfig() 函数不能返回NULL!");
        }
        return titleBarConfig;
    }

    /**
     * 保证onCreateSubFragmentView()函数不能返回NULL
     * @return 非空的centerView
     */
    private View initSubActivityView(ViewGroup titleBarRootView, Bundle savedInstanceState) {
        // A new inflater is taken from the hosting activity instead of the one handed to
        // initLayout, so the fragment must be attached when this runs.
        View centerView = onCreateSubFragmentView(LayoutInflater.from(getActivity()), titleBarRootView, savedInstanceState);
        // A null content view is rejected, because the code below sets its layout params and adds
        // it to the root.
        if (centerView == null) {
            throw new RuntimeException("onCreateCenterView() 函数不能返回NULL!");
        }
        return centerView;
    }
    
    /**
     * 刷新标题栏左/右侧按钮状态
     * @param titleBarFrameDisplayOption 标题栏左/右侧按钮显示状态
     */
    private void refreshTitleBarFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions titleBarFrameDisplayOption) {
        // A switch on a null enum throws NullPointerException, so both frame options from the
        // config must be non-null. Values not listed here are ignored by the default branch.
        switch (titleBarFrameDisplayOption) {
        case LEFT_FRAME_BUTTON_SHOW:
            // INVISIBLE, not GONE, is used throughout, so the hidden button or progress bar keeps
            // its space in the frame.
            mProgressBarLeft.setVisibility(View.INVISIBLE);
            mBtnLeftInTitleBar.setVisibility(View.VISIBLE);
            mTitleBarLeftFrame.setVisibility(View.VISIBLE);
            break;
        case LEFT_FRAME_PROGRESS_SHOW:
            mBtnLeftInTitleBar.setVisibility(View.INVISIBLE);
            mProgressBarLeft.setVisibility(View.VISIBLE);
            mTitleBarLeftFrame.setVisibility(View.VISIBLE);
            break;
        // Dismiss also hides the enclosing frame, not just its two children.
        case LEFT_FRAME_DISMISS:
            mBtnLeftInTitleBar.setVisibility(View.INVISIBLE);
            mProgressBarLeft.setVisibility(View.INVISIBLE);
            mTitleBarLeftFrame.setVisibility(View.INVISIBLE);
            break;
        case RIGHT_FRAME_BUTTON_SHOW:
            mProgressBarRight.setVisibility(View.INVISIBLE);
            mBtnRightInTitleBar.setVisibility(View.VISIBLE);
            mTitleBarRightFrame.setVisibility(View.VISIBLE);
            break;        
        case RIGHT_FRAME_PROGRESS_SHOW:
            mBtnRightInTitleBar.setVisibility(View.INVISIBLE);
            mProgressBarRight.setVisibility(View.VISIBLE);
            mTitleBarRightFrame.setVisibility(View.VISIBLE);
            break;
        case RIGHT_FRAME_DISMISS:
            mBtnRightInTitleBar.setVisibility(View.INVISIBLE);
            mProgressBarRight.setVisibility(View.INVISIBLE);
            mTitleBarRightFrame.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
    }
    
    
    // =================================================================================
    // 以下函数需要被子类继承
    // =================================================================================
    /**
     * 供子类定义自定义TitleBarConfig配置, 不能返回NUll!!!
     * @return 自定义TitleBarConfig实例
     */
    protected abstract TitleBarConfig getTitleBarConfig();
    
    /**
     * 供子类定义回调, 处理TitleBar中的按钮点击事件
     * @param v 被点击的button
     * @param eClickedBtn 被点击的button对应的枚举TitleBtnClickState
     */
    protected abstract void onTitleBarBtnClick(View v, TitleBarConfig.TitleBtnClickState eClickedBtn);
    
    /**
     * 供子类定义自定义Fragment布局, 提供Title以下区域的操作视图
     * @param titleBarRootView 包含标题栏的根视图
     * @return 非空Fragment视图
     */
    protected abstract View onCreateSubFragmentView(LayoutInflater inflater, ViewGroup titleBarRootView, Bundle savedInstanceState);
    
    
    /**
     * Both overrides only call through to the superclass and add no behaviour.
     */
    @Override  
    public void onResume() {  
        super.onResume();  
    }  
    @Override  
    public void onPause() {  
        super.onPause();  
    }  
    
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	Log.e(TAG, " onHiddenChanged "+hidden);
    	// Hiding just clears the flag. Showing sets it and calls the base class's show().
    	if (hidden) {
    		isVisible = false;
		}else {
			isVisible = true;
			show();
		}
    }
    
    /**
     * 获取当前Fragment的标题栏配置详情
     * @return 标题栏配置详情
     */
    protected TitleBarConfig getCurrentTitleBarConfig() {
        // Returns the instance stored during layout, or null if called before that.
        return mTitleBarConfig;
    }
    
    /**
     * 获取标题栏左侧的button
     */
    protected BGABadgeImageView getLeftBtnOnTitleBar() {
        // Both title button getters return null until initFragmentBase has run.
        return mBtnLeftInTitleBar;
    }
    
    /**
     * 获取标题栏右侧的button
     */
    protected ImageButton getRightBtnOnTitleBar() {
		return mBtnRightInTitleBar;
	}
    
    /**
     * 子类初始化函数, 由init()调用
     */
    protected abstract void onInit();
    
    /**
     * 载入数据（如网络请求）, 由loadData()调用
     */
    protected abstract void onLoadData();
    
    /**
     * 载入UI数据, 由refreshView()调用
     */
    protected abstract void onRefreshView();
    
    /**
     * The body is empty and does not call super, so nothing is written into outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
