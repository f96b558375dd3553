/*
 * Shows the access points reported by the connected device and lets the user pick one to join.
 * onResume and the search button start a GetAPListTask only when mWifiAdmin reports a connection
 * to the config snap's ssid. Its listener either filters and shows the list at once, or first runs
 * LedNetHelp.replaceFiles and keeps the list in mAPListresult until replaceResult shows it.
 * filterData rebuilds mDatalist, which is handed to the adapter, and the click listener reads
 * entries back through the adapter. Tapping a secured AP stores its ssid and bssid in the shared
 * config snap and opens ActivityConfigWifiPWD.
 */
package com.galnetia.activity.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.SnapAPListAdapter;
import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.CenterApManager;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SetupSnapResult;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.task.GetAPListTask;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.GetAppMsgUtils;
import com.galnetia.Snap.utils.telnet.LedNetHelp;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.WifiAdminUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ActivityConfigWifiList extends BaseActivity {
  private TitleBarLayout mTitleBar;
  private List<ApInfo> mDatalist = new ArrayList<>();
  private SnapAPListAdapter mAdapter;
  private WifiAdminUtils mWifiAdmin;
  private ListView mListView;
  private View loading, mSearch;
  /**
   * List from the last AP list result, kept so the LedNetHelp callback can show it on "Success".
   */
  private List<ApInfo> mAPListresult;
  /**
   * Result kind stored alongside mAPListresult and read only in the "Success" branch.
   */
  private SetupSnapResult.APList mApListResult;
  /**
   * filterData moves the AP with this bssid to the front and marks it before, but only when no
   * center AP matched.
   */
  private String mBeforeBssid = "";

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, ActivityConfigWifiList.class);
    context.startActivity(intent);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override public int bindLayout() {
    return R.layout.activity_config_wifi_list;
  }

  @Override public void initView(Bundle savedInstanceState, View contentView) {
    mTitleBar = (TitleBarLayout) contentView.findViewById(R.id.title_bar);
    mTitleBar.getMiddleUpTxt()
        .setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
    mTitleBar.getRightImage().setImageResource(R.drawable.selector_btn_close);
    contentView.findViewById(R.id.titleBar_right_layout).setOnClickListener(this);
    mTitleBar.getCellLine().setVisibility(View.VISIBLE);

    loading = contentView.findViewById(R.id.loading);
    mListView = (ListView) contentView.findViewById(R.id.listview);

    mAdapter = new SnapAPListAdapter(mActivity);
    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener(mOnItemClickListener);

    mSearch = contentView.findViewById(R.id.search);
    mSearch.setOnClickListener(this);
  }

  @Override public void initData(Bundle savedInstanceState) {

  }

  private GetAPListTask.GetAPListListener mGetAPListListener =
      new GetAPListTask.GetAPListListener() {
        @Override public void onAPListGetFinish(List<ApInfo> info, String SnapVersion,
            SetupSnapResult.APList result) {
          // A null or empty list changes nothing, so the loading view stays visible and the
          // previous list stays shown.
          if (info != null && info.size() > 0) {
            // The replace path is taken for an empty version, for exactly "2.2.104", or when
            // GetAppMsgUtils.isUpdata(version, "2.2.104") is true; any other version is shown
            // directly.
            if (TextUtils.isEmpty(SnapVersion) || GetAppMsgUtils.isUpdata(SnapVersion, "2.2.104")
                || "2.2.104".equals(SnapVersion)) {
              // Only one LedNetHelp run at a time: while one is pending, a newer result just
              // overwrites the stored list, and the callback later shows whichever list was stored
              // last.
              if (mLedNetHelp == null) {
                mLedNetHelp = new LedNetHelp(mActivity);
                mLedNetHelp.setListener(mIReplaceFilesCallBack);
                mLedNetHelp.replaceFiles(mActivity);
              }
              mAPListresult = info;
              mApListResult = result;
            } else {
              loading.setVisibility(View.GONE);
              filterData(info);
              mAdapter.updateListView(mDatalist);
            }
          } else {
            StringBuffer buffer = new StringBuffer(TAG + "onAPListGetFinish  ApInfo size Empty");
          }
        }
      };

  /**
   * Rebuilds mDatalist from info, and null leaves it empty. Galnetia snap APs are dropped. An AP
   * whose band is "5G" (any case) is kept only if the phone supports 5 GHz; an empty or other band
   * is always kept.
   */
  private void filterData(List<ApInfo> info) {
    synchronized (mDatalist) {
      boolean is5GHzBandSupported;
      // Above API 21 the regular 5 GHz check is used; on older versions a separate low-version
      // check is used.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        is5GHzBandSupported = WifiConfigManager.getInstance().is5GHzBandSupported();
      } else {
        is5GHzBandSupported = WifiConfigManager.getInstance().is5GHzBandSupportedAndroidLowVersion();
      }
      ApInfo centerSnapInfo = null;
      mDatalist.clear();
      if (info != null) {
        for (ApInfo apinfo : info) {
          String bssid = apinfo.getBssid();
          String ssid = apinfo.getSsid();
          if (AppDataManager.isGalnetiaSnap(bssid, ssid)) {
            continue;
          }

          if (!StringUtils.isEmpty(apinfo.getSignalBand())) {
            //是5GAp
            if (apinfo.getSignalBand().equalsIgnoreCase("5G")) {
              //检查系统是否支持
              if (is5GHzBandSupported) {
                mDatalist.add(apinfo);
              } else {
                continue;
              }
            } else {
              //是2GAP
              mDatalist.add(apinfo);
            }
          } else {
            mDatalist.add(apinfo);
          }

          // This is checked only for an AP that was added, so only an added AP can move to
          // the front.
          if (StringUtils.isEquals(apinfo.getBssid(), CenterApManager.getInstance().getBSSID())) {
            centerSnapInfo = apinfo;
          }
        }
      }
      // The sort uses ApInfo's own ordering; the front moves below are applied after it so they
      // win over that order.
      if (mDatalist.size() > 0) {
        Collections.sort(mDatalist);
      }
      // The center AP takes priority: when it matched, the mBeforeBssid entry is neither moved nor
      // marked.
      if (centerSnapInfo != null) {
        mDatalist.remove(centerSnapInfo);
        mDatalist.add(0, centerSnapInfo);
      } else {
        ApInfo beforeApInfo = null;
        if (mDatalist != null) {
          for (ApInfo apinfo : mDatalist) {
            if (StringUtils.isEquals(apinfo.getBssid(), mBeforeBssid)) {
              beforeApInfo = apinfo;
              beforeApInfo.setBefore(true);
              break;
            }
          }
          if (beforeApInfo != null) {
            mDatalist.remove(beforeApInfo);
            mDatalist.add(0, beforeApInfo);
          }
        }
      }
    }
  }

  private AdapterView.OnItemClickListener mOnItemClickListener =
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          // position indexes the adapter's list, which is mDatalist as passed to updateListView.
          ApInfo apinfo = mAdapter.getDataLists().get(position);
          if (apinfo == null) {
            return;
          }
          // Entries whose ssid fails StringUtils.isApSsid ignore the tap.
          if (!StringUtils.isApSsid(apinfo.getSsid())) return;
          // A security type of 0 does nothing on tap; only other types go on to the password
          // screen.
          if (apinfo.getSecurityType() != 0) {
            DeviceHelper.getInstance().getConfigSnap().connect_wifi_ssid = apinfo.getSsid();
            DeviceHelper.getInstance().getConfigSnap().connect_wifi_bssid = apinfo.getBssid();
            ActivityConfigWifiPWD.actionStart(mActivity);
          }
        }
      };

  /**
   * mWifiAdmin is created here and used by onResume and the search click, so those depend on
   * doBusiness having run first.
   */
  @Override public void doBusiness() {
    mWifiAdmin = new WifiAdminUtils(mActivity);
  }

  @Override public void onWidgetClick(View v) {
    switch (v.getId()) {
      case R.id.titleBar_right_layout:
        finish();
        break;
      case R.id.search:
        if (mWifiAdmin.isConnect(DeviceHelper.getInstance().getConfigSnap().ssid)) {
          getApListFormLed();
        }
        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (mWifiAdmin.isConnect(DeviceHelper.getInstance().getConfigSnap().ssid)) {
      getApListFormLed();
    }
  }

  private void getApListFormLed() {
    // Type 2 sends the request to ActivitySetupSnap.mSnap.ip; every other type passes a null
    // destination.
    if (DeviceHelper.getInstance().getConfigSnap().type == 2) {
      GetAPListTask mGetAPListTask = new GetAPListTask();
      mGetAPListTask.setDestIP(ActivitySetupSnap.mSnap.ip);
      mGetAPListTask.setListener(mGetAPListListener);
      mGetAPListTask.executeShortTask();
    } else {
      GetAPListTask mGetAPListTask = new GetAPListTask();
      mGetAPListTask.setListener(mGetAPListListener);
      mGetAPListTask.setDestIP(null);
      mGetAPListTask.executeShortTask();
    }
  }

  private LedNetHelp mLedNetHelp;
  private LedNetHelp.IReplaceFilesCallBacl mIReplaceFilesCallBack =
      new LedNetHelp.IReplaceFilesCallBacl() {
        @Override public void replaceResult(final String info) {
          LogUtils.e(new StringBuffer(TAG + " LedNetHelp " + info).toString());
          // The result is handled in a Runnable posted with UIUtils.post, so filterData and the
          // adapter update run there rather than inside the callback.
          UIUtils.post(new Runnable() {
            @Override public void run() {
              switch (info) {
                case "Error_FTP_Server_Create":
                case "Error_File_Create":
                case "Error_File":
                case "Error_Telnet":
                case "Error_Telnet_TimeOut":
                  // Every error string clears the list, since filterData(null) leaves mDatalist
                  // empty.
                  filterData(null);
                  mAdapter.updateListView(mDatalist);
                  break;
                case "Success":
                  filterData(mAPListresult);
                  mAdapter.updateListView(mDatalist);
                  if (mApListResult != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", mApListResult.name());
                  }
                  break;
              }
              // Runs for every result, including strings not matched above; clearing mLedNetHelp
              // lets the next AP list result start a new replaceFiles run.
              if (mLedNetHelp != null) {
                mLedNetHelp.release();
                mLedNetHelp = null;
              }
            }
          });
        }
      };
}
