/*
 * Holds title bar settings that an ActivityBase subclass returns from getTitleBarConfig, as
 * NewActivityFeedBack does. Every setter stores one value and returns this, so a config is built
 * in a single chained expression, and each getter reads the stored value back. A field that is
 * never set keeps its default. The two enums describe what each side frame shows and which title
 * button was clicked; the click value is passed to onTitleBarBtnClick.
 */
package com.galnetia.Snap.ui.activity;

import com.galnetia.Snap.R;

/**
 * 通用标题栏配置
 */
public class TitleBarConfig {

    private boolean isShowTitleBar = false; //是否显示标题栏
    private boolean isShowTextInTitleBar = false; //是否显示标题栏文本
    
    private boolean isPressTwiceToExit = false; //是否在主界面双击退出
    /**
     * Default interval of 2000, used together with isPressTwiceToExit; no bounds are checked, so
     * zero or negative values are stored as given.
     */
    private long    pressTwiceToExitSpaceTime = 2000; //双击的间隔时间
    
    private TitleBarFrameDisplayOptions leftFrameDisplayOption = TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW;
    /**
     * The right frame starts with LEFT_FRAME_BUTTON_SHOW, so a caller that wants a RIGHT_ value
     * sets it through setRightFrameDisplayOption, as NewActivityFeedBack does.
     */
    private TitleBarFrameDisplayOptions rightFrameDisplayOption = TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW;

    /**
     * The literal text "NULL" stays as the title until setTxtOnTitleBar is called; a null argument
     * there is stored as it is.
     */
    private CharSequence txtOnTitleBar = "NULL"; //标题栏文本
    /**
     * The defaults are drawable resource ids from R; the setters accept any int without checking
     * that it names a drawable.
     */
    private int    leftBtnInTitleBarBkgResId = R.drawable.btn_back_enable; //左边按钮背景
    private int    rightBtnInTitleBarBkgResId = R.drawable.btn_add_device_enable; //右边按钮背景

    private int progressDrawableAnimResId = R.drawable.icon_light_loading; //等待圈的Progress的资源Id
    
    /**
     * 是否显示标题栏
     */
    public boolean isShowTitleBar() {
        return isShowTitleBar;
    }

    /**
     * 设置是否显示标题栏
     */
    public TitleBarConfig setShowTitleBar(boolean isShowTitleBar) {
        this.isShowTitleBar = isShowTitleBar;
        
        return this;
    }

    /**
     * 是否显示标题栏文本
     */
    public boolean isShowTextInTitleBar() {
        return isShowTextInTitleBar;
    }

    
    /**
     * 设置是否显示标题栏文本
     */
    public TitleBarConfig setShowTextInTitleBar(boolean isShowTextInTitleBar) {
        this.isShowTextInTitleBar = isShowTextInTitleBar;
        
        return this;
    }

    /**
     * 是否在主界面双击退出
     */
    public boolean isPressTwiceToExit() {
        return isPressTwiceToExit;
    }

    /**
     * 设置是否在主界面双击退出
     */
    public TitleBarConfig setPressTwiceToExit(boolean isPressTwiceToExit) {
        this.isPressTwiceToExit = isPressTwiceToExit;
        
        return this;
    }

    /**
     * 获取双击的间隔时间
     */
    public long getPressTwiceToExitSpaceTime() {
        return pressTwiceToExitSpaceTime;
    }

    /**
     * 设置双击的间隔时间
     */
    public TitleBarConfig setPressTwiceToExitSpaceTime(long pressTwiceToExitSpaceTime) {
        this.pressTwiceToExitSpaceTime = pressTwiceToExitSpaceTime;
        
        return this;
    }

    /**
     * 获取左边的Frame显示方式
     */
    public TitleBarFrameDisplayOptions getLeftFrameDisplayOption() {
        return leftFrameDisplayOption;
    }

    /**
     * 设置左边的Frame显示方式
     */
    public TitleBarConfig setLeftFrameDisplayOption(TitleBarFrameDisplayOptions leftFrameDisplayOption) {
        this.leftFrameDisplayOption = leftFrameDisplayOption;
        
        return this;
    }

    /**
     * 获取右边的Frame显示方式
     */
    public TitleBarFrameDisplayOptions getRightFrameDisplayOption() {
        return rightFrameDisplayOption;
    }

    /**
     * 设置右边的Frame显示方式
     */
    public TitleBarConfig setRightFrameDisplayOption(TitleBarFrameDisplayOptions rightFrameDisplayOption) {
        this.rightFrameDisplayOption = rightFrameDisplayOption;
        
        return this;
    }

    /**
     * 获取标题栏的文本信息
     */
    public CharSequence getTxtOnTitleBar() {
        return txtOnTitleBar;
    }

    /**
     * 设置标题栏的文本信息
     */
    public TitleBarConfig setTxtOnTitleBar(CharSequence txtOnTitleBar) {
        this.txtOnTitleBar = txtOnTitleBar;
        
        return this;
    }

    /**
     * 获取左边按钮背景
     */
    public int getLeftBtnInTitleBarBkgResId() {
        return leftBtnInTitleBarBkgResId;
    }

    /**
     * 设置左边按钮背景
     */
    public TitleBarConfig setLeftBtnInTitleBarBkgResId(int leftBtnInTitleBarBkgResId) {
        this.leftBtnInTitleBarBkgResId = leftBtnInTitleBarBkgResId;
        
        return this;
    }

    /**
     * 获取右边按钮背景
     */
    public int getRightBtnInTitleBarBkgResId() {
        return rightBtnInTitleBarBkgResId;
    }

    /**
     * 设置右边按钮背景
     */
    public TitleBarConfig setRightBtnInTitleBarBkgResId(int rightBtnInTitleBarBkgResId) {
        this.rightBtnInTitleBarBkgResId = rightBtnInTitleBarBkgResId;
        
        return this;
    }

    /**
     * 获取等待圈的Progress的资源Id
     */
    public int getProgressDrawableAnimResId() {
        return progressDrawableAnimResId;
    }

    /**
     * 设置等待圈的Progress的资源Id
     */
    public TitleBarConfig setProgressDrawableResId(int progressDrawableAnimResId) {
        this.progressDrawableAnimResId = progressDrawableAnimResId;
        
        return this;
    }

    /**
     * 标题栏Frame(FrameLayout)显示模式
     */
    public enum TitleBarFrameDisplayOptions {
        LEFT_FRAME_BUTTON_SHOW,
        LEFT_FRAME_PROGRESS_SHOW,
        LEFT_FRAME_DISMISS,

        RIGHT_FRAME_BUTTON_SHOW,
        RIGHT_FRAME_PROGRESS_SHOW,
        RIGHT_FRAME_DISMISS,
        
        ;
    }
    
    /**
     * 标题栏按钮点击模式
     */
    public enum TitleBtnClickState {
        LEFT_BTN_CLICKED,
        TitleBtnClickState,
        RIGHT_BTN_CLICKED,
        ;
    }
    

}
