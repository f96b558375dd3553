/*
 * Debug screen for choosing the server host and switching logging on or off. doBusiness puts the
 * current host in the address field and fills a grid with hosts parsed from Common.testHostJson;
 * tapping a grid item copies that host into the field. Saving stores a non-empty address in
 * DataManager and in preferences under KEY_SERVER_HOST1, then opens login and closes this screen.
 * A command field and its button set the IS_OPEN_LOG1 preference and re-run the application's log
 * setup.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.TestHostAdapter;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ActivityTest extends BaseActivity {

    private TitleBarLayout mTitleBar;
    private EditText mET_AppServerAddress;
    private GridView mGridView ;
    List<Host> hostList ;
    private TestHostAdapter mAdapter;
    private EditText mET_CMD;
    private Button mBtn_COM;
    private Host selectHost;


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ActivityTest.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(final Bundle savedInstanceState, View contentView) {
        mTitleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        mTitleBar.getMiddleUpTxt().setText("Test");
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getRightImage().setVisibility(View.GONE);
        mTitleBar.getRightTxt().setText(Utils.getContext().getResources().getText(R.string.Debug_Save));
        findViewById(R.id.titleBar_right_layout).setOnClickListener(this);

        mET_AppServerAddress  = (EditText) contentView.findViewById(R.id.et_AppServerAddress);
        mGridView  = (GridView) contentView.findViewById(R.id.gridview);

        mET_CMD =contentView.findViewById(R.id.activityNewTest_cmd);
        mBtn_COM =contentView.findViewById(R.id.activityNewTest_Log_psw_bt);
        mBtn_COM.setOnClickListener(this);

        contentView.findViewById(R.id.activityNewTest_help_text).setOnClickListener(this);

    }

    @Override
    public void doBusiness() {
        String host = DataManager.getInstance().getHost();
        mET_AppServerAddress.setText(host);

        Gson gson = new Gson();
        // The same list is given to the adapter and read by the click listener, so grid positions
        // match indexes in hostList.
        hostList = gson.fromJson(Common.testHostJson, new TypeToken<List<Host>>(){}.getType());
        mAdapter = new TestHostAdapter(mActivity);
        mGridView.setAdapter(mAdapter);
        mAdapter.updateData(hostList);

        //这个监听是网格的总的监听
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry, or one with an empty host string, leaves the address field
                // unchanged.
                Host host =  hostList.get(position);
                if(host != null){
                    selectHost = host;
                    String hostString = host.getHost();
                    if(!TextUtils.isEmpty(hostString)) {
                        mET_AppServerAddress.setText(hostString);
                    }
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()){
            case R.id.titleBar_left_layut:
                finish();
                break;
            case R.id.titleBar_right_layout:
                save();
                break;
            case R.id.activityNewTest_Log_psw_bt:
                // Commands are matched with contains, so "please open_log now" counts as open.
                // Open is checked first, so text containing both an open and a close phrase turns
                // logging on.
                String openLog= mET_CMD.getText().toString().trim();
                if(!TextUtils.isEmpty(openLog)){
                    if(openLog.contains("open_log") || openLog.contains("openlog") || openLog.contains("open log")){
                        SPUtils.getInstance().put("IS_OPEN_LOG1", true);
                        SnapApplication.getApplication().initLog();
                        ToastUtils.showLong("打开log 即将重启app");

                        // After 2000 ms the process exits, giving the toast time to show; the new
                        // log setting applies when the app next starts.
                        Utils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        },2000);


                    }else if(openLog.contains("close_log") || openLog.contains("closelog") || openLog.contains("close log")){
                        // Closing the log only re-runs the log setup and keeps the app running.
                        SPUtils.getInstance().put("IS_OPEN_LOG1", false);
                        SnapApplication.getApplication().initLog();
                        ToastUtils.showLong("取消log");
                    }
                }
                break;
            case R.id.activityNewTest_help_text:
                Intent intent = new Intent();
                intent.setData(Uri.parse("https://blog.example/2018/11/19/android/Features/android_stetho/"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);

                    break;
            default:break;
        }
    }

    /**
     * The address is trimmed; an empty field saves nothing and the screen stays open.
     */
    private void save() {
        String host = mET_AppServerAddress.getText().toString().trim();
        if (!TextUtils.isEmpty(host)){
            DataManager.getInstance().setHost(host);
            SPUtils.getInstance().put("KEY_SERVER_HOST1",host);
            ActivityLogin.actionStart(mActivity);
            finish();
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_new_test;
    }

    /**
     * Stores the checked state under the thirdPlat_login1 preference key each time the button
     * changes.
     */
    private CompoundButton.OnCheckedChangeListener mThirdPlatLoginChange = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SPUtils.getInstance().put("thirdPlat_login1",isChecked);
        }
    };

    /**
     * Gson fills these fields from the JSON keys area, host and ucenter_host, which match the
     * field names.
     */
    public class Host implements Serializable{
        private String area;
        private String host;
        private String ucenter_host;

        public String getArea() {
            return area;
        }

        public String getHost() {
            return host;
        }

        public String getUcenter_host() {
            return ucenter_host;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setUcenter_host(String ucenter_host) {
            this.ucenter_host = ucenter_host;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
