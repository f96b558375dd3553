/*
 * Registration-failure screen with no title bar that, when loading data, calls
 * GalnetiaBaseActivity.finishAll with itself. Its single button and the Back key both open the
 * login screen and then finish this activity.
 */
package com.galnetia.Snap.ui.activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galnetia.Snap.R;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.common.ui.activity.GalnetiaBaseActivity;
import com.galnetia.common.utils.UIUtils;

public class ActivityRegistFail extends ActivityBase {

	private Button mBtnRegist;

	@Override
	protected TitleBarConfig getTitleBarConfig() {
		return new TitleBarConfig().setShowTitleBar(false);
	}

	@Override
	protected void onInit() {

	}

	@Override
	protected void onRefreshView() {

	}

	@Override
	protected void onTitleBarBtnClick(View v, TitleBarConfig.TitleBtnClickState state) {

	}

	@Override
	protected void onLowMemoryInit() {

	}

	@Override
	protected void onLoadData() {
		GalnetiaBaseActivity.finishAll(this);
	}

	@Override
	protected void onLowMemoryClear() {

	}

	@Override
	protected View onCreateSubActivityView(LayoutInflater mInflater) {
		View view = UIUtils.inflate(R.layout.activity_regist_fail);
		mBtnRegist = (Button) view
				.findViewById(R.id.activityRegistFailBtRegist);
		mBtnRegist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadIntent(ActivityLogin.class);
				finish();
			}
		});
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is consumed by returning true, so the default back handling never runs and the user
		// is sent to login instead; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ret = true;
			loadIntent(ActivityLogin.class);
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
