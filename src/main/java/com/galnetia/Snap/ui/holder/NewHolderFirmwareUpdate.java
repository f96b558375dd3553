/*
 * Renders one device row on the firmware-update screen: an online or offline icon, the name, a
 * status or version line, a new-version message, a result icon and a progress bar. onRefreshView
 * copies the bound LedInfo into the shared fields mInfo, isAlive and mStates. It then either shows
 * the plain version or passes control to setItem, which maps the numeric update status to text and
 * visibility. getRootView picks the divider by list position, and the two refreshProgress methods
 * toggle only the progress bar. onInitView must run first, because every other method uses the
 * views it caches.
 */
package com.galnetia.Snap.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.info.LedInfo;
import com.galnetia.Snap.utils.GetAppMsgUtils;
import com.galnetia.common.utils.UIUtils;

public class NewHolderFirmwareUpdate extends HolderBase<LedInfo> {
    public NewHolderFirmwareUpdate(LedInfo mData) {
        super(mData);
    }

    /**
     * 整条线的View
     */
    private View mViewLine1, mViewLineShort;
    /*灯在线*/
    private ImageView mImvLight;
    /*名字*/
    private TextView mTvName;
    /* 当前版本或者更新状态 */
    private TextView mTvStatesAndVersion;
    /*有新版本消息*/
    private TextView mTvNewMsg;
    /*更新完成或者失败的imageView*/
    private ImageView mImvUpdateAndFail;
    /* 更新所需要的 进度条 */
    private View mProgress;
    /*是否在线*/
    private boolean isAlive;
    /*mInfo*/
    private LedInfo mInfo;
    /*statues*/
    private int mStates;

    @Override
    protected View onInitView(LayoutInflater inflater) {
        // Each child view is looked up once here, and all later methods use these cached
        // references.
        View view = UIUtils.inflate(R.layout.listview_item_update_light);
        mViewLine1 = view.findViewById(R.id.item_updateLine1);
        mViewLineShort = view.findViewById(R.id.item_updateLineShort);
        mImvLight = (ImageView) view.findViewById(R.id.itemViewUpdateOnLine);
        mTvName = (TextView) view.findViewById(R.id.itemTvUpDateTvName);
        mTvStatesAndVersion = (TextView) view.findViewById(R.id.itemTvUpdateTvState);
        mTvNewMsg = (TextView) view.findViewById(R.id.item_state_tv);
        mImvUpdateAndFail = (ImageView) view.findViewById(R.id.item_state_icon);
        mProgress = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    protected void onRefreshView() {
        // The data is kept in mInfo so setItem can read it without a parameter; a row with no data
        // or no camera info is left untouched.
        mInfo = getData();
        if (mInfo != null && mInfo.getCameraInfo() != null) {
            isAlive = mInfo.getCameraInfo().isKeepAlive();
            mStates = mInfo.getStatues();
            mTvName.setText(mInfo.getName());
            if (isAlive) {
                //在线 更新旁边进条显示或者正常显示或者显示有新版本
                mImvLight.setBackgroundResource(R.drawable.icon_firmupdate_snap_online);
                // Versions are compared as exact strings, so getCurrentVersion must not return
                // null here; any textual difference, such as "1.2" against "1.2.0", goes to
                // setItem.
                if (mInfo.getCurrentVersion().equals(mInfo.getLatestVersion())) {
                    //版本同步
                    mTvStatesAndVersion.setVisibility(View.VISIBLE);
                    mTvNewMsg.setVisibility(View.INVISIBLE);
                    mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                    mProgress.setVisibility(View.INVISIBLE);
                    mTvStatesAndVersion.setText(mInfo.getCurrentVersion());
                } else {
                    //版本不同步设置item:
                    setItem();
                }
            } else {
                //不在线
                mImvLight.setBackgroundResource(R.drawable.device_management_offline);
                // Offline rows hide every update indicator and show only the installed version,
                // whatever the status code.
                mTvStatesAndVersion.setText(mInfo.getCurrentVersion());//当前版本号
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                mTvNewMsg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置item
     */
    private void setItem() {
        // Each case sets the version line, progress bar and result icon itself, because these
        // views keep whatever the previous refresh set.
        mTvNewMsg.setVisibility(View.INVISIBLE);
        switch (mStates) {
            // Status 0 shows the installed version and shows the update icon only when
            // compareCurrentAndLatestVersionSame finds it numerically lower, e.g. 1.2.3 against
            // 1.3.0.
            case 0:
                mTvStatesAndVersion.setText(mInfo.getCurrentVersion());
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                if (compareCurrentAndLatestVersionSame(getData())) {
                    mImvUpdateAndFail.setVisibility(View.VISIBLE);
                    mImvUpdateAndFail.setBackgroundResource(R.drawable.icon_firmupdate_update);
                } else {
                    mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                }
                break;
            // Statuses 1 to 4 share one layout: progress bar shown, result icon hidden, and a
            // status-specific message from Firmware_msg1 to Firmware_msg4.
            case 1://wait for update
                mProgress.setVisibility(View.VISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg1));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            case 2:// downloading
                mProgress.setVisibility(View.VISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg2));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            case 3://verify
                mProgress.setVisibility(View.VISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg3));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            case 4:
                mProgress.setVisibility(View.VISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg4));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            // The update icon is set as background but stays invisible, so this state shows only
            // its message.
            case 5:// waiting to finish
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg5));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                mImvUpdateAndFail.setBackgroundResource(R.drawable.icon_firmupdate_update);
                break;
            // Statuses 6 to 9 show the error icon and their own message with no progress bar; any
            // status outside 0 to 9 leaves the views as the previous refresh set them.
            case 6://Fails
                mProgress.setVisibility(View.INVISIBLE);
                mImvUpdateAndFail.setBackgroundResource(R.drawable.icon_firmupdate_error);
                mImvUpdateAndFail.setVisibility(View.VISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg6));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            case 7://download timeout
                mProgress.setVisibility(View.INVISIBLE);
                mImvUpdateAndFail.setBackgroundResource(R.drawable.icon_firmupdate_error);
                mImvUpdateAndFail.setVisibility(View.VISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg7));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            case 8://update timeout
                mProgress.setVisibility(View.INVISIBLE);
                mImvUpdateAndFail.setBackgroundResource(R.drawable.icon_firmupdate_error);
                mImvUpdateAndFail.setVisibility(View.VISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.Firmware_msg8));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
                break;
            case 9://connect timeout
                mProgress.setVisibility(View.INVISIBLE);
                mImvUpdateAndFail.setBackgroundResource(R.drawable.icon_firmupdate_error);
                mImvUpdateAndFail.setVisibility(View.VISIBLE);
                mTvStatesAndVersion.setText(UIUtils.getString(R.string.connect_time_out));
                mTvStatesAndVersion.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    /**
     * 绘制分割线
     */
    @Override
    public View getRootView() {
        /*只有第0条显示整条分割线*/
        mViewLine1.setVisibility(getPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
        /*其余条目显示短分割线*/
        mViewLineShort.setVisibility(getPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Both divider lines are set on every call, so the divider matches the holder's current
        // getPosition() before the base class returns the root.
        return super.getRootView();
    }

    /**
     * Shows the bar and hides the result icon only when the device is online,
     * GetAppMsgUtils.isUpdata accepts the version pair, and the status is not 5; otherwise it
     * hides only the bar, and the icon keeps its state.
     */
    public void refreshProgress() {
        LedInfo info = getData();
        if (info.getCameraInfo().isKeepAlive()
                && GetAppMsgUtils.isUpdata(info.getCurrentVersion(), info.getLatestVersion()) && info.getStatues() != 5) {
            mProgress.setVisibility(View.VISIBLE);
            mImvUpdateAndFail.setVisibility(View.INVISIBLE);
        } else {
            mProgress.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Runs the same check as refreshProgress() but without the status-5 exclusion, and only when
     * devicId matches this row's device, so calls for other devices leave this row unchanged.
     */
    public void refreshProgress(int devicId) {
        LedInfo info = getData();
        if (devicId == info.getDeviceId()) {
            if (info.getCameraInfo().isKeepAlive()
                    && GetAppMsgUtils.isUpdata(info.getCurrentVersion(), info.getLatestVersion())) {
                mProgress.setVisibility(View.VISIBLE);
                mImvUpdateAndFail.setVisibility(View.INVISIBLE);
            } else {
                mProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
     * 比较当前版本和最新版本
     * 有更新      true
     * 没有更新     false
    */
    private boolean compareCurrentAndLatestVersionSame(LedInfo camerainfo) {
        // Splits both versions on dots and compares them part by part as integers, returning true
        // at the first part where the current version is lower. For example, 2.1.9 against 2.2.0
        // stops at the second part with true, while 2.3 against 2.2 stops with false. A null side
        // or differing part counts give false, and a non-numeric part throws
        // NumberFormatException.
        boolean currentIsLatest = false;
        String currentVer = camerainfo.getCurrentVersion();
        String lastVer = camerainfo.getLatestVersion();
        if (lastVer != null && currentVer != null) {
            String[] lateV = lastVer.split("\\.");
            String[] currentV = currentVer.split("\\.");
            if (lateV.length == currentV.length) {
                for (int i = 0; i < currentV.length; i++) {
                    int late = Integer.parseInt(lateV[i]);
                    int curr = Integer.parseInt(currentV[i]);
                    if (curr < late) {
                        currentIsLatest = true;
                        break;
                    } else if (curr > late) {
                        break;
                    }
                }
            }
        }
        return currentIsLatest;
    }
}
