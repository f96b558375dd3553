/*
 * A TextView used as a two-state toggle that shows one of two background drawables, one for
 * checked and one for unchecked. The state lives in mDefaultStatus; setChecked writes it and swaps
 * the background, and every constructor calls it once so the first image is drawn. The view is its
 * own click listener, so each click flips the state, redraws, then tells the optional
 * OnCheckedViewChangeListener. Calling setChecked from code redraws but never notifies.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galnetia.Snap.R;

/** 
* @Description: 自定义的选择框，默认是没选择，点击图片，会改变成选择状态
*/
public class CheckBoxView extends TextView implements View.OnClickListener{
    
    public Context mContext;
    
    int mCheckedImgId;
    int mUnCheckedImgId;
    /**
     * Holds the current checked state, despite its name; it is false until the state_checked
     * attribute, setChecked or a click changes it.
     */
    boolean mDefaultStatus;
    OnCheckedViewChangeListener mOnCheckedChangeListener;
    boolean isNeedShowToast = true;
    
    public CheckBoxView(Context context) {
        super(context);
        mContext = context;
        mCheckedImgId = R.drawable.button_kaiguanopen_n_m;
        mUnCheckedImgId = R.drawable.button_kaiguanclose_n_m;
        setChecked(mDefaultStatus);
        setOnClickListener(this);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    public CheckBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(attrs);
    }
    
    public void initView(AttributeSet attrs){
        
        // Attributes are read with a null namespace, so they match unprefixed names such as
        // state_checked_img. When an attribute is absent, the same default drawables as the
        // one-argument constructor are used, and the box starts unchecked.
        mCheckedImgId = attrs.getAttributeResourceValue(null, "state_checked_img", R.drawable.button_kaiguanopen_n_m);
        mUnCheckedImgId = attrs.getAttributeResourceValue(null, "state_unchecked_img", R.drawable.button_kaiguanclose_n_m);
        mDefaultStatus = attrs.getAttributeBooleanValue(null, "state_checked", false);
        setChecked(mDefaultStatus);
        setOnClickListener(this);
    }
    
    public void setCheckedImgId(int resId) {
        this.mCheckedImgId = resId;
        // Reapplies the current state so the new image shows at once if the view is already
        // checked; setUnCheckedImgId does the same.
        setChecked(mDefaultStatus);
    }
    
    public void setUnCheckedImgId(int resId) {
        this.mUnCheckedImgId = resId;
        setChecked(mDefaultStatus);
    }
    
    public void setChecked(boolean status){
        mDefaultStatus = status;
        if(status){
            setBackgroundResource(mCheckedImgId);
        }else{
            setBackgroundResource(mUnCheckedImgId);
        }
    }
    
    @Override
    public void onClick(View v) {
        // The state is flipped before notifying, so the listener receives the new value; v is this
        // view, so viewId is its own id.
        mDefaultStatus = !mDefaultStatus;
        setChecked(mDefaultStatus);
        if(null!=mOnCheckedChangeListener){
            mOnCheckedChangeListener.onCheckedChanged(v.getId(), mDefaultStatus);
        }
    }
    public boolean isChecked(){
        return mDefaultStatus;
    }
    
    public void setNeedShowToast(boolean isNeedShowToast){
        this.isNeedShowToast = isNeedShowToast;
    }
    
    public void setOnCheckedChangeListener(OnCheckedViewChangeListener onCheckedChangeListener){
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
    /**
     * 用于回调的接口
     * 
     */
    public static interface OnCheckedViewChangeListener {
        /**
         * 当图片状态发生改变时被回调，如果不需要知道当前状态，使用isChecked查询
         *
         * @param viewId
         * @param isChecked
         */
        public abstract void onCheckedChanged(int viewId, boolean isChecked);
    }
}
