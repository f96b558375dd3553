/*
 * Takes the password for the AP chosen on the list screen and asks the device to check it. The
 * Next button trims the input, stores a non-empty value in the config snap's connect_wifi_pwd, and
 * calls sendpwd. sendpwd builds an ApInfo from the stored connect_wifi_ssid, connect_wifi_bssid
 * and password and runs a CheckPasswordTask with the snap type, a null destination IP and center
 * router off. On CHECK_PASSWORD_SUCCEED the checked AP is passed to CenterApManager and
 * ActivityConfig starts; any other result leaves the screen as it is. The eye icon switches the
 * field between hidden and visible text.
 */
package com.galnetia.activity.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.manager.CenterApManager;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SetupSnapResult;
import com.galnetia.Snap.task.CheckPasswordTask;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.CameraStringUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

public class ActivityConfigWifiPWD extends BaseActivity {
  private TitleBarLayout mTitleBar;
  private TextView mTitle;
  private EditText mEditPwd;
  private ImageView mEditPwdCheckBox;

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, ActivityConfigWifiPWD.class);
    context.startActivity(intent);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override public int bindLayout() {
    return R.layout.activity_config_wifi_pwd;
  }

  @Override public void initView(Bundle savedInstanceState, View contentView) {
    mTitleBar = (TitleBarLayout) contentView.findViewById(R.id.title_bar);
    mTitleBar.getMiddleUpTxt()
        .setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
    mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
    contentView.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
    mTitleBar.getCellLine().setVisibility(View.VISIBLE);
    mTitle = (TextView) contentView.findViewById(R.id.title);

    mEditPwd = (EditText) contentView.findViewById(R.id.edit_pwd);
    mEditPwdCheckBox = (ImageView) contentView.findViewById(R.id.edit_pwd_CheckBox);
    mEditPwdCheckBox.setOnClickListener(this);

    contentView.findViewById(R.id.next).setOnClickListener(this);

    mEditPwd.addTextChangedListener(new MyTextWatcher(mEditPwd));
  }

  @Override public void initData(Bundle savedInstanceState) {
  }

  @Override public void doBusiness() {
    // The title uses the config snap's own ssid, not the chosen AP's connect_wifi_ssid, and is
    // hidden when that ssid is empty.
    if (TextUtils.isEmpty(DeviceHelper.getInstance().getConfigSnap().ssid)) {
      mTitle.setVisibility(View.GONE);
    } else {
      mTitle.setText(UIUtils.getString(R.string.ActivityConfigHintDistance_title,
          DeviceHelper.getInstance().getConfigSnap().ssid));
      mTitle.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onWidgetClick(View v) {
    switch (v.getId()) {
      case R.id.titleBar_left_layut:
        finish();
        break;
      case R.id.edit_pwd_CheckBox:
        // The icon's selected state records whether the password is currently shown, so each tap
        // flips it.
        if (mEditPwdCheckBox.isSelected()) {
          showPWD(false);
        } else {
          showPWD(true);
        }
        break;
      case R.id.next:
        // Input that is empty or only whitespace is ignored and nothing is sent.
        String pwd = mEditPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
          DeviceHelper.getInstance().getConfigSnap().connect_wifi_pwd = pwd;
          sendpwd();
        }
        break;
    }
  }

  private void sendpwd() {
    // These fields were set by the list screen's item click before this screen was started.
    String ssid = DeviceHelper.getInstance().getConfigSnap().connect_wifi_ssid;
    String pwd = DeviceHelper.getInstance().getConfigSnap().connect_wifi_pwd;
    ApInfo info = new ApInfo();
    info.setSsid(ssid);
    info.setBssid(DeviceHelper.getInstance().getConfigSnap().connect_wifi_bssid);
    info.setPassword(pwd);
    
    LogUtils.e(TAG + "CheckPasswordTask");
    CheckPasswordTask mCheckPasswordTask = new CheckPasswordTask();
    mCheckPasswordTask.setListener(mCheckPasswordListener);
    mCheckPasswordTask.setSnapType(DeviceHelper.getInstance().getConfigSnap().type);
    mCheckPasswordTask.setAPInfo(info);
    mCheckPasswordTask.setDestIP(null);
    mCheckPasswordTask.setCenterRouter(false);
    mCheckPasswordTask.executeLongTask();
  }

  private void showPWD(boolean show) {
    if (show) {
      // Switching input type keeps the text class and changes only the variation, and the cursor
      // is reset afterwards with ActivityUIUtils.setEditCursor.
      mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      mEditPwdCheckBox.setSelected(true);
    } else {
      mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      mEditPwdCheckBox.setSelected(false);
    }
    ActivityUIUtils.setEditCursor(mEditPwd);
  }

  private CheckPasswordTask.CheckPasswordListener mCheckPasswordListener =
      new CheckPasswordTask.CheckPasswordListener() {
        @Override
        public void onCheckFinish(ApInfo info, SetupSnapResult.CheckPassword result) {
          Log.e(TAG, "result" + result);
          // Only CHECK_PASSWORD_SUCCEED acts; for every other result the user stays here and can
          // edit and retry.
          switch (result) {
            case CHECK_PASSWORD_SUCCEED:
              // The checked ApInfo, not the list entry, becomes the center AP before
              // ActivityConfig starts.
              CenterApManager.getInstance().updateCenterAp(info);
              ActivityConfig.actionStart(mActivity);
              break;
            default:
              break;
          }
        }
      };

  /**
   * Watches the password field and calls CameraStringUtils.setBg(mEditPwd, true) after every edit.
   */
  class MyTextWatcher implements TextWatcher {
    private EditText mEditPwd;

    public MyTextWatcher(EditText mEditPwd) {
      this.mEditPwd = mEditPwd;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      CameraStringUtils.setBg(mEditPwd, true);
    }
  }
}
