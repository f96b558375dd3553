/*
 * Runs the first setup step, in which the user picks the Wi-Fi router that a device should join
 * and types its password. show() and the refresh buttons call getApListFormLed, which starts a
 * GetAPListTask. Its listener sends the list into filterData either at once or after a LedNetHelp
 * file replacement has reported back, and then the adapter is refreshed. Tapping a row opens a
 * password dialog, and checkApPassword then runs a CheckPasswordTask whose listener switches
 * between four panels or, on success, records the router in CenterApManager and calls
 * selectHook.onSelect(Next). The fields builder and connectWIFI, along with the static mSnapType
 * and mSnap of ActivitySetupSnap, carry state between these steps.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.SnapAPListAdapter;
import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.CenterApManager;
import com.galnetia.Snap.manager.SetupSnapResult;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.task.CheckPasswordTask;
import com.galnetia.Snap.task.CheckPasswordTask.CheckPasswordListener;
import com.galnetia.Snap.task.GetAPListTask;
import com.galnetia.Snap.task.GetAPListTask.GetAPListListener;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.dialog.HeadUpDialog;
import com.galnetia.Snap.ui.widget.SetupSnapWifiError;
import com.galnetia.Snap.ui.widget.SetupSnapWifiError_Reset;
import com.galnetia.Snap.ui.widget.SetupSnapWifi_DisconnectSnap;
import com.galnetia.Snap.utils.GetAppMsgUtils;
import com.galnetia.Snap.utils.NetCallBack;
import com.galnetia.Snap.utils.NetCallBack.NetConnectCallBack;
import com.galnetia.Snap.utils.telnet.LedNetHelp;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第一步选择无线
 *
 */
public class FragmentSetup1_SelectWIFI extends FragmentSetupGuideUseBase {

    /**
     * mListLayout, mSetupSnapWifiError, mSetupSnapWifiError_Reset and
     * mSetupSnapWifi_DisconnectSnap work as alternate panels: wherever the code switches panels,
     * it makes one of them VISIBLE and sets the other three to GONE.
     */
    private ListView mListView;
    private SnapAPListAdapter mAdapter;
    private RelativeLayout mListLayout;
    /**
     * filterData rewrites this hint after each list load, choosing it from the list size and
     * mSnapType.
     */
    private TextView titleHint;
    private SetupSnapWifiError mSetupSnapWifiError;
    private SetupSnapWifiError_Reset mSetupSnapWifiError_Reset;
    private SetupSnapWifi_DisconnectSnap mSetupSnapWifi_DisconnectSnap;
    /**
     * show() picks this image from mSnapType each time the step becomes visible.
     */
    private ImageView mImgSetupWifi;

    /**
     * The hook is set straight on the field instead of going through the arguments bundle, so only
     * instances built here carry it; every use of selectHook checks it for null first.
     */
    public static FragmentSetup1_SelectWIFI newInstance(ActivitySetupSnap.SelectHook selectHook) {
        FragmentSetup1_SelectWIFI fragmentSetup1_selectWIFI = new FragmentSetup1_SelectWIFI();
        fragmentSetup1_selectWIFI.selectHook = selectHook;
        return fragmentSetup1_selectWIFI;
    }

    /**
     * Writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every panel and button once here; later code reaches the views only through
        // these fields.
        View view = inflater.inflate(R.layout.fragment_setup_snap_1, container, false);
        titleHint = (TextView) view.findViewById(R.id.fragment_setup_snap1_hint_text);

        mImgSetupWifi = view.findViewById(R.id.setup_wifi_image);

        mSetupSnapWifi_DisconnectSnap = view.findViewById(R.id.fragment_setup_snap_wifi_disconnect_snap);
        // Button2 on the disconnect panel loads the list again, and getApListFormLed re-checks the
        // phone's current Wi-Fi first. mNetConnectCallBack enables or disables this button as the
        // connection changes.
        mSetupSnapWifi_DisconnectSnap.getButton2().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getApListFormLed();
            }
        });

        mSetupSnapWifiError_Reset = (SetupSnapWifiError_Reset) view.findViewById(R.id.fragment_setup_snap_wifi_error_reset);

        // The reset panel's button hands control back to the activity with RESET_SNAP_HINT; the
        // error panel's link text is the way into this panel.
        mSetupSnapWifiError_Reset.getButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectHook != null) {
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.RESET_SNAP_HINT);
                }
            }
        });

        mSetupSnapWifiError = (SetupSnapWifiError) view.findViewById(R.id.fragment_setup_snap_wifi_error);

        mListLayout = view.findViewById(R.id.fragment_setup_snap_list_layout);

        // The search control repeats the same fetch as show(), so it also hides any error panel
        // that is showing.
        view.findViewById(R.id.fragment_setup_snap1_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getApListFormLed();
            }
        });
        // 列表
        mListView = view.findViewById(R.id.listview);
        // The adapter starts empty and is filled only through updateListView(mDatalist). Row
        // clicks index into getDataLists(), so positions follow the filtered and reordered list.
        mAdapter = new SnapAPListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        return view;
    }

    @Override
    public void show() {
        super.show();
        // The list is not fetched while isVisibleToUser is false.
        if (!isVisibleToUser) {
            return;
        }
        getApListFormLed();

        // Type 1 gets setup_wifi_image; any other type gets the v2 image.
        if (ActivitySetupSnap.mSnapType == 1) {
            mImgSetupWifi.setImageResource(R.drawable.setup_wifi_image);
        } else {
            mImgSetupWifi.setImageResource(R.drawable.setup_wifi_image_v2);
        }

        mSetupSnapWifiError.setSnapType(ActivitySetupSnap.mSnapType);
    }

    /**
     * For type 1 the phone itself must be on the device's access point, as judged by
     * AppDataManager from the current BSSID and SSID; the task then gets a null destination IP.
     * For type 2 the task goes to ActivitySetupSnap.mSnap.ip. If mSnap is null, or the type is
     * neither 1 nor 2, nothing changes on screen and no task starts.
     */
    private void getApListFormLed() {
        if (ActivitySetupSnap.mSnapType == 1) {

            if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
                mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                mSetupSnapWifiError.setVisibility(View.GONE);
                mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                mListLayout.setVisibility(View.VISIBLE);

                // This progress dialog is closed by mGetAPListListener, or by
                // mIReplaceFilesCallBack when the result goes through LedNetHelp.
                showProgressDialog("");

                GetAPListTask mGetAPListTask = new GetAPListTask();
                mGetAPListTask.setListener(mGetAPListListener);
                mGetAPListTask.setDestIP(null);
                mGetAPListTask.executeShortTask();
            } else {
                // The phone is not on the device's network, so only the disconnect panel stays up
                // and no task is started.
                mSetupSnapWifi_DisconnectSnap.setVisibility(View.VISIBLE);
                mSetupSnapWifiError.setVisibility(View.GONE);
                mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                mListLayout.setVisibility(View.GONE);
            }
        } else if (ActivitySetupSnap.mSnapType == 2) {
            if (ActivitySetupSnap.mSnap != null) {
                mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                mSetupSnapWifiError.setVisibility(View.GONE);
                mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                mListLayout.setVisibility(View.VISIBLE);
                showProgressDialog("");
                GetAPListTask mGetAPListTask = new GetAPListTask();
                mGetAPListTask.setDestIP(ActivitySetupSnap.mSnap.ip);
                mGetAPListTask.setListener(mGetAPListListener);
                mGetAPListTask.executeShortTask();
            }
        }
    }

    /**
     * Rows whose SSID fails StringUtils.isApSsid get an error dialog. Otherwise the row is kept in
     * connectWIFI for later retries. Security type 0 only shows an information dialog, and the
     * step does not move on. Every other type opens the password dialog.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ApInfo mApInfo = mAdapter.getDataLists().get(position);
            if (mApInfo == null) {
                return;
            }
            if (!StringUtils.isApSsid(mApInfo.getSsid())) {
                showWifiNameErrorDialog();
                return;
            } else {
                connectWIFI = mApInfo;
                if (mApInfo.getSecurityType() == 0) {
                    showSecurityDialog(mApInfo);
                } else {
                    showApPwdDialog(mApInfo, true);
                }
            }
        }
    };

    /**
     * Holds the builder of the most recent dialog, since each show method replaces it. The
     * password result cases read it right after showApPwdDialog in order to reach the new dialog's
     * edit hint.
     */
    private HeadUpDialog.Builder builder;

    /**
     * Only informs the user; OK dismisses it and the list stays as it is.
     */
    private void showWifiNameErrorDialog() {
        builder = new HeadUpDialog.Builder(getActivity());
        builder.setImgLogo(R.drawable.overlay_congrat);
        builder.setTitle(UIUtils.getString(R.string.Security));
        builder.setTitleHint(UIUtils.getString(R.string.NewActivitySelectWifi_config_ssid_invalid));
        builder.setShowEdit(false);
        builder.setOneButton(UIUtils.getString(R.string.result_dialog_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shown for security type 0; it starts no password check, so such a network cannot be chosen
     * here.
     */
    private void showSecurityDialog(ApInfo mApInfo) {
        builder = new HeadUpDialog.Builder(getActivity());
        builder.setImgLogo(R.drawable.overlay_congrat);
        builder.setTitle(UIUtils.getString(R.string.Security));
        builder.setTitleHint(UIUtils.getString(R.string.security_wifi_open));
        builder.setShowEdit(false);
        builder.setOneButton(UIUtils.getString(R.string.result_dialog_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The password goes onto a fresh ApInfo filled by clon, so setPassword never touches the
     * object held in the adapter's list. Input is limited to 31 characters, and the password check
     * always runs with isCenterRouter passed through.
     */
    private void showApPwdDialog(final ApInfo mApInfo, final boolean isCenterRouter) {
        final ApInfo copy = new ApInfo();
        copy.clon(mApInfo);
        builder = new HeadUpDialog.Builder(getActivity());
        builder.setTitle(UIUtils.getString(R.string.setup_snap_wifi_pwd_title, mApInfo.getSsid()));
        builder.setShowEdit(true);
        builder.setEditLimitCount(31);
        builder.setOneButton(UIUtils.getString(R.string.result_dialog_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the edit field through the builder field at click time, then starts the
                // check before dismissing. Nothing typed here is written back to SPUtils.
                String password = builder.getEdit().getEditableText().toString();
                copy.setPassword(builder.getEdit().getEditableText().toString());
                checkApPassword(copy, isCenterRouter);
                dialog.dismiss();
            }
        });
        builder.setTwoButton(UIUtils.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The title case is changed and the saved password is filled in only after create().show()
        // has run on this builder.
        builder.create().show();
        builder.getTitleView().setAllCaps(false);
        // The key is the fixed prefix followed by the access point's BSSID, so each router has its
        // own saved password. A saved value of length 6 puts the cursor at position 6, the end of
        // the text.
        String pwd = SPUtils.getInstance().getString("KEY_SETUP_PWD_1" + mApInfo.getBssid(), "");
        if (!TextUtils.isEmpty(pwd)) {
            builder.getEdit().setText(pwd);
            builder.getEdit().setSelection(builder.getEdit().getText().toString().length());
        }
    }

    /**
     * The row last chosen; the retry, wrong-password and lost-connection paths reopen the dialog
     * for this item, not for the copy that held the typed password.
     */
    private ApInfo connectWIFI;
    /**
     * Rebuilt from scratch by filterData while holding a lock on this object, then handed to the
     * adapter.
     */
    private List<ApInfo> mDatalist = new ArrayList<ApInfo>();


    /**
     * 校验Ap 密码
     */
    private void checkApPassword(ApInfo mApInfo, boolean isCenterRouter) {
        if (mApInfo == null) {
            return;
        }
        String message = "";
        // A level of 0 shows the weak-signal message; any other level shows a connecting message
        // that includes the SSID.
        if (mApInfo.getLevel() == 0) {
            message = UIUtils.getString(R.string.wifi_level_min);
        } else {
            message = UIUtils.getString(R.string.toast_ap_is_connecting, mApInfo.getSsid());
        }

        // In type 1 the phone's connection to the device is checked again, because it may have
        // dropped while the dialog was open. If it has dropped, the disconnect panel appears and
        // no check runs.
        if (1 == ActivitySetupSnap.mSnapType) {
            if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
                showProgressDialog(message);
                LogUtils.e(TAG + "CheckPasswordTask");
                // The result arrives in mCheckPasswordListener, which closes the progress dialog
                // shown just above.
                CheckPasswordTask mCheckPasswordTask = new CheckPasswordTask();
                mCheckPasswordTask.setListener(mCheckPasswordListener);
                mCheckPasswordTask.setSnapType(ActivitySetupSnap.mSnapType);
                mCheckPasswordTask.setAPInfo(mApInfo);
                mCheckPasswordTask.setDestIP(null);
                mCheckPasswordTask.setCenterRouter(isCenterRouter);
                mCheckPasswordTask.executeLongTask();
            } else {
                mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                mSetupSnapWifiError.setVisibility(View.GONE);
                mListLayout.setVisibility(View.GONE);
                mSetupSnapWifi_DisconnectSnap.setVisibility(View.VISIBLE);
            }
        } else {
            // In other types the chosen SSID is recorded on the shared mSnap before the check is
            // sent to mSnap.ip.
            ActivitySetupSnap.mSnap.setup_SSid = mApInfo.getSsid();
            showProgressDialog(message);
            LogUtils.e(TAG + "CheckPasswordTask");
            CheckPasswordTask mCheckPasswordTask = new CheckPasswordTask();
            mCheckPasswordTask.setSnapType(ActivitySetupSnap.mSnapType);
            mCheckPasswordTask.setListener(mCheckPasswordListener);
            mCheckPasswordTask.setAPInfo(mApInfo);
            mCheckPasswordTask.setDestIP(ActivitySetupSnap.mSnap.ip);
            mCheckPasswordTask.setCenterRouter(isCenterRouter);
            mCheckPasswordTask.executeLongTask();
        }
    }

    /**
     * Closes the progress dialog before anything else. Result values not listed below only close
     * it.
     */
    private CheckPasswordListener mCheckPasswordListener = new CheckPasswordListener() {

        @Override
        public void onCheckFinish(final ApInfo mApInfo, SetupSnapResult.CheckPassword result) {

            dismissProgressDialog();
            Log.e(TAG, "result" + result);
            switch (result) {
                // All four failure results lead to the same error panel. Its buttons get new
                // listeners each time, which replace the earlier ones.
                case CHECK_PASSWORD_DEFEATED_PSD_UNSET:
                case CHECK_PASSWORD_DEFEATED_retry_end:
                case CHECK_PASSWORD_DEFEATED_setDeviceCenterRouter:
                case CHECK_PASSWORD_DEFEATED_getConnectionStatus:
                    mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                    mSetupSnapWifiError.setVisibility(View.VISIBLE);
                    mListLayout.setVisibility(View.GONE);
                    mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                    mSetupSnapWifiError.getButtonOne().setText(UIUtils.getString(R.string.RETRY));
                    // Retry goes back to the list and reopens the password dialog for connectWIFI,
                    // prefilled from SPUtils instead of with the text just typed.
                    mSetupSnapWifiError.getButtonOne().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                            mSetupSnapWifiError.setVisibility(View.GONE);
                            mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                            mListLayout.setVisibility(View.VISIBLE);
                            showApPwdDialog(connectWIFI, true);
                        }
                    });

                    mSetupSnapWifiError.getButtonTwo().setText(UIUtils.getString(R.string.PICK_WIFI));
                    // Pick-Wi-Fi only goes back to the list, so the user can choose another row.
                    mSetupSnapWifiError.getButtonTwo().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                            mSetupSnapWifiError.setVisibility(View.GONE);
                            mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                            mListLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    // The underlined link moves to the reset panel, whose button was wired in
                    // onCreateView to send RESET_SNAP_HINT.
                    mSetupSnapWifiError.getLinkText().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    mSetupSnapWifiError.getLinkText().getPaint().setAntiAlias(true);
                    mSetupSnapWifiError.getLinkText().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                            mSetupSnapWifiError.setVisibility(View.GONE);
                            mSetupSnapWifiError_Reset.setVisibility(View.VISIBLE);
                            mListLayout.setVisibility(View.GONE);
                        }
                    });
                    break;
                // The connection to the device is checked again: if it still holds, the list comes
                // back; otherwise the disconnect panel appears.
                case CHECK_PASSWORD_DEFEATED_isCurrentAPGalnetiaSnap:
                    if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
                        mSetupSnapWifi_DisconnectSnap.setVisibility(View.GONE);
                        mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                        mSetupSnapWifiError.setVisibility(View.GONE);
                        mListLayout.setVisibility(View.VISIBLE);
                    } else {
                        mSetupSnapWifi_DisconnectSnap.setVisibility(View.VISIBLE);
                        mSetupSnapWifiError_Reset.setVisibility(View.GONE);
                        mSetupSnapWifiError.setVisibility(View.GONE);
                        mListLayout.setVisibility(View.GONE);
                    }
                    break;
                // builder now belongs to the dialog that showApPwdDialog has just opened, so the
                // error text appears under the new password field.
                case CHECK_PASSWORD_DEFEATED_PSD_ERROR: // 密码错误
                    showApPwdDialog(connectWIFI, true);
                    if (builder != null && builder.getEditHint() != null) {
                        builder.getEditHint().setVisibility(View.VISIBLE);
                        builder.getEditHint().setText(R.string.wifi_pwd_error);
                    }
                    break;
                // Handled like a wrong password, but the hint says the check failed.
                case CHECK_PASSWORD_DISCONNECTED:
                    showApPwdDialog(connectWIFI, true);
                    if (builder != null && builder.getEditHint() != null) {
                        builder.getEditHint().setVisibility(View.VISIBLE);
                        builder.getEditHint().setText(R.string.wifi_pwd_check_fail);
                    }
                    break;
                // The access point returned by the task is stored as the center router before the
                // activity moves to the next step.
                case CHECK_PASSWORD_SUCCEED: // 密码正确
                    CenterApManager.getInstance().updateCenterAp(mApInfo);
                    if (selectHook != null) {
                        selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
                    }
                    break;
            }

        }
    };
    /**
     * filterData falls back to this BSSID when no row matches the center router from
     * CenterApManager.
     */
    private String mBeforeBssid;

    /**
     * Rows are kept in input order, with the device's own access points skipped and 5G rows
     * dropped when the phone lacks 5 GHz. The kept rows are sorted, and then one preferred row is
     * moved to index 0. For example, with input [A 2.4G, B 5G with the center BSSID, C the device
     * AP] on a phone without 5 GHz, only A remains and mBefore stays null, because B was never
     * added. A null input gives an empty list and the empty-list hint.
     */
    private void filterData(List<ApInfo> softAPInfos) {
        synchronized (mDatalist) {
            boolean is5G = false;
            // 版本大于21
            if (Build.VERSION.SDK_INT > 21) {
                is5G = WifiConfigManager.getInstance().is5GHzBandSupported();
            } else {// 不大于 21
                is5G = WifiConfigManager.getInstance().is5GHzBandSupportedAndroidLowVersion();
            }
            mDatalist.clear();
            ApInfo mBefore = null;
            ApInfo mBeforeWifi = null;
            if (softAPInfos != null) {
                for (ApInfo apInfo : softAPInfos) {

                    if (AppDataManager.isGalnetiaSnap(apInfo.getBssid(), apInfo.getSsid())) {
                        continue;
                    }

                    // An empty band is kept, "5G" in any letter case is kept only when is5G is
                    // true, and any other band is always kept.
                    if (!StringUtils.isEmpty(apInfo.getSignalBand())) {

                        if (apInfo.getSignalBand().equalsIgnoreCase("5G")) {
                            if (is5G) {
                                mDatalist.add(apInfo);
                            }
                        } else {
                            mDatalist.add(apInfo);
                        }
                    } else
                        mDatalist.add(apInfo);

                    // Checking that the last element is this row makes sure the center router
                    // counts only if it survived the filters above.
                    if (!mDatalist.isEmpty() && mDatalist.get(mDatalist.size() - 1) == apInfo
                            && StringUtils.isEquals(apInfo.getBssid(), CenterApManager.getInstance().getBSSID())) {
                        mBefore = apInfo;
                    }

                }
            }
            if (mDatalist.size() > 0) {
                // Collections.sort uses the natural order of ApInfo, so ApInfo's compareTo decides
                // the rows shown after the pinned one.
                Collections.sort(mDatalist);
            }

            // A center-router match is moved to the front without setBefore. Only the mBeforeBssid
            // fallback row is flagged with setBefore(true) and moved.
            if (mBefore != null) {
                mDatalist.remove(mBefore);
                mDatalist.add(0, mBefore);
            } else {
                if (mDatalist != null) {
                    for (ApInfo apInfo : mDatalist) {
                        if (StringUtils.isEquals(apInfo.getBssid(), mBeforeBssid)) {
                            mBeforeWifi = apInfo;
                            apInfo.setBefore(true);
                            break;
                        }
                    }
                    if (mBeforeWifi != null) {
                        mDatalist.remove(mBeforeWifi);
                        mDatalist.add(0, mBeforeWifi);
                    }
                }
            }

            // A non-empty list gets hint1 for type 1 and hint2 for any other type.
            if (mDatalist != null && mDatalist.size() > 0) {
                if (ActivitySetupSnap.mSnapType == 1)
                    titleHint.setText(UIUtils.getString(R.string.FragmentSetup1_SelectWIFI_hint1));
                else
                    titleHint.setText(UIUtils.getString(R.string.FragmentSetup1_SelectWIFI_hint2));
            } else {
                titleHint.setText(UIUtils.getString(R.string.APlist_empty_hint));
            }
        }
    }

    private GetAPListListener mGetAPListListener = new GetAPListListener() {

        @Override
        public void onAPListGetFinish(List<ApInfo> softAPInfos, String androidos, SetupSnapResult.APList apList) {
            // A list that comes back after the step has closed has no screen to show it on.
            if (getActivity() == null) {
                return;
            }
            // An empty or null list still goes through filterData, so the adapter is cleared and
            // the empty-list hint appears.
            if (softAPInfos == null || softAPInfos.size() <= 0) {
                new StringBuffer(TAG + "onAPListGetFinish  ApInfo size Empty");
                dismissProgressDialog();
                filterData(softAPInfos);
                mAdapter.updateListView(mDatalist);
            } else {
                // When androidos is empty, equals "2.2.104", or GetAppMsgUtils.isUpdata returns
                // true for it against that value, the list waits for a LedNetHelp file
                // replacement. The progress dialog stays up until the replacement callback.
                if (StringUtils.isEmpty(androidos) || GetAppMsgUtils.isUpdata(androidos, "2.2.104") || "2.2.104".equals(androidos)) {

                    // Only one replacement runs at a time. A list that arrives while one is
                    // running still overwrites mAPListresult, so the callback filters the newest
                    // list.
                    if (mLedNetHelp == null) {
                        mLedNetHelp = new LedNetHelp(getActivity());
                        mLedNetHelp.setListener(mIReplaceFilesCallBack);// 设置监听
                        mLedNetHelp.replaceFiles(getContext());// 传入context执行替换
                    }
                    mAPListresult = softAPInfos;
                    mApListResult = apList;
                } else {
                    // Other versions are filtered and shown at once, and apList is not stored.
                    dismissProgressDialog();
                    filterData(softAPInfos);
                    mAdapter.updateListView(mDatalist);
                }
            }
        }
    };

    /**
     * Non-null only while a file replacement is running; the callback releases it and clears it.
     */
    private LedNetHelp mLedNetHelp;
    /**
     * The list held back until the replacement result arrives.
     */
    private List<ApInfo> mAPListresult;

    /** 替换文件 返回回调监听 */
    private LedNetHelp.IReplaceFilesCallBacl mIReplaceFilesCallBack = new LedNetHelp.IReplaceFilesCallBacl() {
        // The result is handled inside a Runnable passed to UIUtils.post. "Success" shows the held
        // list. The five error strings show an empty list with the empty hint. Any other string
        // leaves the list as it was but still closes the progress dialog and releases the helper.
        @Override
        public void replaceResult(final String result) {
            LogUtils.e(new StringBuffer(TAG + " LedNetHelp " + result).toString());
            UIUtils.post(new Runnable() {

                @Override
                public void run() {
                    dismissProgressDialog();
                    switch (result) {
                        case "Success":
                            filterData(mAPListresult);
                            mAdapter.updateListView(mDatalist);

                            if (mApListResult != null) {
                                Map<String, String> parm = new HashMap<>();
                                parm.put("type", mApListResult.name());
                            }

                            break;
                        case "Error_FTP_Server_Create":
                        case "Error_File_Create":
                        case "Error_File":
                        case "Error_Telnet":
                        case "Error_Telnet_TimeOut":
                            filterData(null);
                            mAdapter.updateListView(mDatalist);
                            break;
                        default:
                            break;
                    }

                    // Clearing the helper lets the next qualifying list start a new replacement.
                    if (mLedNetHelp != null) {
                        mLedNetHelp.release();
                        mLedNetHelp = null;
                    }
                }
            });
        }
    };

    /**
     * Stored together with mAPListresult; only the Success branch reads it.
     */
    private SetupSnapResult.APList mApListResult;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume. The listener fields are set to null
        // afterwards, which changes only later reads of these fields in this fragment.
        NetCallBack.getInstance().unregisterCallBack(mNetConnectCallBack);
        mCheckPasswordListener = null;
        mGetAPListListener = null;
        mIReplaceFilesCallBack = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here lets the disconnect panel's button follow Wi-Fi changes while the step
        // is in front.
        NetCallBack.getInstance().registerCallBack(mNetConnectCallBack);
    }

    /**
     * The type argument is not used. Each connection event checks again whether the phone is on
     * the device's access point: if so, Button2 is orange and clickable; otherwise it gets the
     * other background and cannot be clicked. Nothing happens if the panel view has not been
     * assigned.
     */
    private NetConnectCallBack mNetConnectCallBack = new NetConnectCallBack() {

        @Override
        public void connect(int type) {
            if (mSetupSnapWifi_DisconnectSnap != null) {
                if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
                    mSetupSnapWifi_DisconnectSnap.getButton2().setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_orange_shadow));
                    mSetupSnapWifi_DisconnectSnap.getButton2().setClickable(true);
                } else {
                    mSetupSnapWifi_DisconnectSnap.getButton2().setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_button_c21_bg));
                    mSetupSnapWifi_DisconnectSnap.getButton2().setClickable(false);
                }
            }


        }

    };
}
