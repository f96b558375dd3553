/*
 * Hosts the app's three-tab main screen, a ViewPager of lazy fragments kept in step with a bottom
 * navigation bar so that a swipe selects the matching tab and a tab tap moves the pager. On start
 * it requests location permission and asks the server for a popup ad. Once the ad's image decodes,
 * it marks the ad and opens its link. It also checks devices for firmware updates, badging the
 * first tab and offering an upgrade dialog. Each resume either replays a push notification carried
 * in the intent after a delay or resumes the visible fragment, then shows a payment hint once a
 * preloaded payment page loads without error.
 */
package com.galnetia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.ops.GetPopupEntity;
import com.galnetia.Snap.data.entity.req.ops.MarkPopupReqEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.ops.GetPopupResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.ui.LoadHook;
import com.galnetia.Snap.ui.activity.ActivityWebPagePaymentHint;
import com.galnetia.Snap.ui.activity.ActivityWebViewAD;
import com.galnetia.Snap.ui.activity.ActivityWebViewPage;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.WebViewPaymentHelper;
import com.galnetia.base.BaseActivity;
import com.galnetia.base.BaseLazyFragment;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.frament.MeFragment;
import com.galnetia.frament.SecurityFragment;
import com.galnetia.frament.SnapFragment;
import com.galnetia.push.gcm.PushEntity;
import com.galnetia.push.gcm.PushType;
import com.galnetia.view.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityMain extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    private ViewPager mVp;
    private BottomNavigationViewEx navigation;
    /**
     * Menu ids in page order: index i is the tab for mFragmentList position i and for
     * setCurrentItem(i) in the navigation listener, so index 1 is the security tab that getADInfo
     * checks.
     */
    private  int[]itemIds={R.id.navigation_snap,R.id.navigation_security
    ,R.id.navigation_me};
    /**
     * Filled once in initView before setAdapter; its order fixes the page positions 0 to 2 that
     * the adapter, itemIds and jumpPage rely on.
     */
    private ArrayList<BaseLazyFragment> mFragmentList = new ArrayList<>();
    /**
     * Hands out the instances held in mFragmentList rather than building new ones, so code here
     * can call methods on the same fragment objects the pager shows.
     */
    private PagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    };

    /**
     * NEW_TASK lets a non-activity Context start it, and CLEAR_TASK removes every activity already
     * in that task, so this screen becomes the root and back cannot return to earlier screens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The permission result only sets WifiConfigManager.ifLocationPermissionGranted; nothing
        // else here waits on it.
        requeCoarseLocation();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void doBusiness() {
    	//获取广告位信息
        getADInfo(true);

        // Forced, so the popup request runs whichever tab is selected; the firmware check then
        // runs in parallel with it.
        getDevicesInfo();
    }

    @Override
    public void initView(final Bundle savedInstanceState, View contentView) {
        mVp = findViewById(R.id.vp_status_bar);
        navigation =  findViewById(R.id.navigation_status_bar);
        // A null tint list keeps each icon's own colours instead of recolouring it for the
        // selected and unselected states.
        navigation.setItemIconTintList(null);
        mFragmentList.add(SnapFragment.newInstance());
        mFragmentList.add(SecurityFragment.newInstance());
        mFragmentList.add(MeFragment.newInstance());
         // A limit of 3 with only three pages keeps every fragment created while the user switches
         // tabs.
         mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(mAdapter);
         mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
             @Override
             public void onPageScrolled(int arg0, float arg1, int arg2) {

             }

             @Override
             public void onPageSelected(int arg0) {
                 // The page position is used directly as an index into itemIds. Selecting the item
                 // fires the navigation listener, which asks the pager for the page it already
                 // shows.
                 navigation.setSelectedItemId(itemIds[arg0]);
             }

             @Override
             public void onPageScrollStateChanged(int arg0) {
             }
         });
       // Tab taps go through this listener to setCurrentItem, closing the two-way link with
       // onPageSelected.
       navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener
);
    }
 @Override
    protected void onStart() {
        super.onStart();
        // Stores the current intent back unchanged; onNewIntent and jumpPage are what actually
        // replace it.
        setIntent(getIntent());
    }

    /**
     * Because start() makes this the task root, a relaunch from a notification can arrive here;
     * storing the new intent lets the following onResume read its extras.
     */
    @Override
     protected void onNewIntent(Intent intent) {
        LogUtils.e(intent.toString());
         setIntent(intent);// 不设置启动的还是原来第一次打开的intent，视实际情况而定
         super.onNewIntent(intent);
     }

     private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returning true lets the bar mark the tapped item selected; an unknown id returns
            // false and leaves the selection as it was.
            switch (item.getItemId()) {
                case R.id.navigation_snap:
                    mVp.setCurrentItem(0);
                    return true;
                case R.id.navigation_security:
                    mVp.setCurrentItem(1);
                    return true;
                case R.id.navigation_me:
                    mVp.setCurrentItem(2);
                    return true;
            }
            return false;
        }
    };

    /**
     * Unforced calls proceed only while the security tab is selected, for example isForce false on
     * the snap tab returns at once. The request runs on a new thread and its result is delivered
     * to the main thread through UIObserver.
     */
    public void getADInfo(final boolean isForce){
        LogUtils.i(" getADInfo ");
        if(!isForce&&navigation.getSelectedItemId()!=itemIds[1]){
            return;
        }
        Observable.create(new Observable.OnSubscribe<GetPopupResponseEntity>() {
            @Override
            public void call(Subscriber<? super GetPopupResponseEntity> subscriber) {
                GetPopupEntity getPopupEntity=new GetPopupEntity();
                getPopupEntity.setProductCode(Common.appCode);
                // Blocking call on the worker thread; the result is passed on as a single onNext.
                GetPopupResponseEntity getPopupResponseEntity=DataManager.getInstance().getPopup(getPopupEntity);
                subscriber.onNext(getPopupResponseEntity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<GetPopupResponseEntity>(new UIGetDataCallBack<GetPopupResponseEntity>() {

                    @Override
                    public void getDataFinish(boolean isSuccess, final GetPopupResponseEntity entity) {

                        //判断返回数据是否有效，有效则预加载图片
                        if (isSuccess && entity!=null && entity.getMessageId() !=0 ) {
                            // The image is fetched and decoded before showAD, so the ad appears
                            // only after its picture is available. On failure or cancellation the
                            // callbacks only log, and the ad is neither shown nor marked.
                            ImageRequest imageRequest=ImageRequestBuilder.newBuilderWithSource(Uri.parse(entity.getMessageImg())).build();
                            // UiThreadImmediateExecutorService runs the callbacks on the main
                            // thread, which showAD needs because it starts activities.
                            ImagePipelineFactory.getInstance().getImagePipeline()
                                    .fetchDecodedImage(imageRequest, null)
                                    .subscribe(new BaseBitmapDataSubscriber() {
                                        @Override
                                        public void onNewResultImpl(Bitmap bitmap) {
                                            LogUtils.e("onNewResultImpl");
                                            // The decoded bitmap is not used; its arrival only
                                            // triggers showAD.
                                            showAD(entity);
                                        }

                                        @Override
                                        public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                            super.onCancellation(dataSource);
                                            LogUtils.e("onCancellation");
                                        }

                                        @Override
                                        public void onFailureImpl(DataSource dataSource) {
                                            LogUtils.e("onFailureImpl");
                                        }
                                    }, UiThreadImmediateExecutorService.getInstance());
 
                        }

                    }
                }));

    }


    /**
     * Reports the popup id to the server on a new thread; the response is delivered to an empty
     * callback, so nothing waits on it.
     */
    public void markPopup(final long id){
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                MarkPopupReqEntity entity=new MarkPopupReqEntity();
                entity.setProductCode(Common.appCode);
                entity.setId(id);
                BaseResponseEntity baseResponseEntity=DataManager.getInstance().markPopup(entity);
                subscriber.onNext(baseResponseEntity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {

                    @Override
                    public void getDataFinish(boolean isSuccess, final BaseResponseEntity entity) {

                    }
                }));

    }

    private void showAD(final GetPopupResponseEntity getPopupResponseEntity) {
        // Marked before the URL check, so an ad with no link is still recorded.
        markPopup(getPopupResponseEntity.getMessageId());
        String url = getPopupResponseEntity.getRedirectURL();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // targetBrowser 2 hands the URL to an external app through ACTION_VIEW; any other value
        // opens it inside ActivityWebViewAD.
        if (getPopupResponseEntity.getTargetBrowser() == 2) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ActivityWebViewAD.actionStart(mActivity, "", url, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume"+getIntent());
        // Any extras take this branch, even without FILED_NOTIFICATION; the key then reads as
        // empty, and jumpPage, finding no bean, resumes the current fragment after the 3000 ms
        // delay.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            final String dateStr = getIntent().getExtras().getString("FILED_NOTIFICATION", "");

            Utils.getMainHandler().
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpPage(dateStr);

                        }

                    }, 3000);

            
        }else{
            // The fragment's onResume is called by hand here and in jumpPage, so a fragment can
            // see it in addition to its own lifecycle call.
            BaseLazyFragment fragment = mFragmentList.get(mVp.getCurrentItem());
            if (fragment != null)
                fragment.onResume();
        }
        //检测是否正在加载支付页面
        if(SPUtils.getInstance().getBoolean("KEY_isAllowPaymentNotification_1",false)){
            // Three cases: with no helper yet, it builds one from the stored URL, starts
            // preloading, publishes it on the application and waits on mLoadHook. If loading
            // already finished, it shows the hint unless the load failed. Otherwise it only
            // attaches mLoadHook.
            WebViewPaymentHelper webViewPaymentHelper= SnapApplication.getApplication().getWebViewPaymentHelper();
            if(webViewPaymentHelper==null){
                String url = SPUtils.getInstance().getString("KEY_PaymentNotificationUrl_1");
                // An empty stored URL leaves the helper unset, so each later resume retries this
                // branch.
                if(!TextUtils.isEmpty(url)){
                    webViewPaymentHelper=new WebViewPaymentHelper(mActivity);
                    webViewPaymentHelper.preloadLoadUrl(url);
                    SnapApplication.getApplication().setWebViewPaymentHelper(webViewPaymentHelper);
                    webViewPaymentHelper.registerLoadHook(mLoadHook);
                }
            }else if(webViewPaymentHelper.isWebViewLoadisFinished()){
                if(!webViewPaymentHelper.isWebViewLoadisError())
                    showPaymentHint();
            }else{
                // Replaces any hook registered by an earlier main screen, so the finish event
                // comes to this instance.
                webViewPaymentHelper.registerLoadHook(mLoadHook);
            }
        }
    }
    /**
     * Runs when the payment page finishes loading. It reads the helper from the application again
     * and shows the hint only if the load had no error.
     */
    private LoadHook mLoadHook =new LoadHook(){
        @Override
        public void finish() {
            super.finish();
            if(!SnapApplication.getApplication().getWebViewPaymentHelper().isWebViewLoadisError())
                showPaymentHint();
        }
    };
    /**
     * Clears the flag and URL before opening the page, so the hint appears once and later resumes
     * skip the payment block. The helper's hook is dropped so a second finish event does nothing.
     */
    private void showPaymentHint(){
        String url= SPUtils.getInstance().getString("KEY_PaymentNotificationUrl_1");
        SPUtils.getInstance().put("KEY_isAllowPaymentNotification_1",false);
        SPUtils.getInstance().put("KEY_PaymentNotificationUrl_1","");
        SnapApplication.getApplication().getWebViewPaymentHelper().registerLoadHook(null);
        if(!TextUtils.isEmpty(url)){
            ActivityWebPagePaymentHint.actionStart(mActivity,url);
        }
    }
    /**
     * Parses the notification JSON into a ContentBean; an empty string gives no bean. When no bean
     * is parsed, it returns before the intent is cleared, so each later resume waits 3000 ms and
     * comes back here.
     */
    private void jumpPage(String dateStr){
        LogUtils.e(dateStr);
        PushEntity.ContentBean bean=null;
        if(!TextUtils.isEmpty(dateStr)) {
            Gson gson =new Gson();
            bean = gson.fromJson(dateStr,PushEntity.ContentBean.class);
        }
        if(bean==null){
            BaseLazyFragment fragment = mFragmentList.get(mVp.getCurrentItem());
            if (fragment != null)
                fragment.onResume();
            return;
        }
        int eventType = bean.getEventType();
        // Camera events compare the push timestamp with now. For example, a push 90000 ms old
        // gives |dtime| 90000 > 60000 and opens the security tab. One 20000 ms old opens live view
        // for bean.getDeviceId(). abs also sends timestamps over a minute ahead of the device
        // clock to the tab.
        if(eventType ==PushType.MOTION.getValue() ||eventType==PushType.HUMAN.getValue()||eventType==PushType.SNAPSHOT.getValue()){
            long lastTime = bean.getTimestamp();
            LogUtils.e(" getTimestamp "+lastTime);
            LogUtils.e(" getTimestamp "+new Date(lastTime));
            long dtime=System.currentTimeMillis()-lastTime;
            LogUtils.e(" dtime "+dtime);
            if(Math.abs(dtime)>60*1000){
                LogUtils.e(" getTimestamp  回看");
                if(mVp!=null)
                    mVp.setCurrentItem(1);
            }else {

                ActivitySnapLive.actionStart(mActivity,bean.getDeviceId());
                LogUtils.e(" getTimestamp  ActivitySnapLive");
            }
        }else if(eventType == PushType.OPEN_WEB.getValue() && getIntent()!=null && getIntent().getExtras()!=null){
            String url = getIntent().getExtras().getString("FILED_PUSH_URL", "");
            if(!TextUtils.isEmpty(url)) {
                if(url.contains("?"))
                    url += "&sid=" + DataManager.getInstance().getCookie();
                else
                    url += "?sid=" + DataManager.getInstance().getCookie();
                ActivityWebViewPage.actionStart(mActivity, url);
            }
        }
        // With the intent null, the next onResume fails its intent check and resumes the fragment
        // instead of replaying this push.
        setIntent(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 检查设备升级
     */
    private void getDevicesInfo() {
        // The status argument is ignored; only isNeedUpdataDevice decides. UI work is posted to
        // the main handler because it touches views and shows a dialog.
        DeviceHelper.getInstance().updateDeviceFirmwareVersion(new DeviceHelper.IUpdateDevices() {
            @Override
            public void onFinsh(boolean status) {

                Utils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The check on the application's current activity keeps the dialog from
                        // appearing when the result arrives after the user has left this screen.
                        if (DeviceHelper.getInstance().isNeedUpdataDevice() && SnapApplication.getApplication().activityLifecycleCallbacks.curActivity instanceof ActivityMain) {
                            // Position 0 is always the SnapFragment added first in initView, so
                            // the cast holds; its title view may not exist yet, hence the null
                            // check.
                            SnapFragment snapFragment = (SnapFragment) mFragmentList.get(0);
                            if (snapFragment != null) {
                                if (snapFragment.titleLayout != null) {
                                    snapFragment.titleLayout.getRightTxt().showCirclePointBadge();
                                }
                            }

                            String btnStr = Utils.getContext().getResources().getString(R.string.firmware_update_dialog_title);
                            String contextStr = Utils.getContext().getResources().getString(R.string.firmware_update_dialog_context);
                            // Each positive result creates a new dialog in mDialog; confirming
                            // opens ActivityMore, and cancel only dismisses.
                            mDialog = new DialogTwoButton(mActivity);
                            mDialog.setListener(new DialogTwoButton.DialogSelectListener() {

                                @Override
                                public void confirm() {
                                    ActivityMore.actionStart(mActivity);
                                }

                                @Override
                                public void cancle() {

                                }
                            });
                            mDialog.show();
                            mDialog.setDialogMessage(
                                    ActivityUIUtils.setPartTextColorSize(mActivity, btnStr + contextStr, contextStr, R.style.updateDialog));
                            mDialog.setDialogMessageColor(UIUtils.getColor(R.color.black));

                            mDialog.getHintText().setVisibility(View.GONE);
                            mDialog.setBtnCancleText(UIUtils.getString(R.string.Cancel));
                            mDialog.setBtnCancleColor(UIUtils.getColor(R.color.new_update_cancel));
                            mDialog.setBtnConfirmText(UIUtils.getString(R.string.firmware_update_upgrade));
                        }
                    }
                });
            }
        });
    }
/**
 * Latest firmware dialog; each positive check replaces it.
 */
private  DialogTwoButton  mDialog;
    //两次点击返回退出
    private long firstTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // firstTime starts at 0, so the first press always toasts. For example, presses at t and
        // t+1500 end the process with System.exit(0); t and t+2500 only toast again and reset
        // firstTime.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showLong(R.string.Press_again_to_exit_in_two_seconds);
                firstTime = secondTime;
                // Consuming the event keeps the default back action from closing the activity on
                // the first press.
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * coarse location is required to request for cun scan wifies
     */
    private static final int RC_COARSE_LOCATION= 101;
    /**
     * EasyPermissions calls this method again once both permissions are granted, so the flag is
     * also set through the first branch.
     */
    @AfterPermissionGranted(RC_COARSE_LOCATION)
    public void requeCoarseLocation() {
        // hasPermissions is true only when every permission listed is granted, so having coarse
        // alone still triggers a request.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // Already have permission, do the thing
            WifiConfigManager.ifLocationPermissionGranted = true;
        } else {
            // Do not have perm, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_COARSE_LOCATION),
                    RC_COARSE_LOCATION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        WifiConfigManager.ifLocationPermissionGranted = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Called when any permission in the request is denied, clearing the flag even if one of
        // the two was granted.
        WifiConfigManager.ifLocationPermissionGranted = false;

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewPaymentHelper webViewPaymentHelper = SnapApplication.getApplication().getWebViewPaymentHelper();
        // Kept while a newer main screen waits on it with its own hook.
        if (webViewPaymentHelper != null && (webViewPaymentHelper.getLoadHook() == null
                || webViewPaymentHelper.getLoadHook() == mLoadHook)) {
            // Drops this screen's hook and clears the application's helper so the next main screen
            // starts a fresh preload.
            webViewPaymentHelper.registerLoadHook(null);
            SnapApplication.getApplication().setWebViewPaymentHelper(null);
        }
         // Clearing the field makes later uses of mLoadHook in this instance pass null.
         mLoadHook =null;

    }


}
