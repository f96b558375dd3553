/*
 * Receives response entities from an Rx stream and hands them to a UIGetDataCallBack on the main
 * thread through the main handler. Responses whose message code is 401, 403 or the session-expired
 * code trigger a local logout instead of the callback. That logout clears notifications, the push
 * registration id, the stored cookie and cached devices, then, unless the login screen is already
 * showing, opens it and resets the saved user. Errors and null entities reach the callback as
 * (false, null).
 */
package com.galnetia.Snap.data;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.http.HttpResponseCode;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.common.SPKey;

import rx.Observer;

/**
 * Description : RxJava Observer 给UI线程处理的观察者 所有从{@link DataManager} 拿数据的地方
 */
public class UIObserver<T extends BaseResponseEntity> implements Observer<BaseResponseEntity> {

    /**
     * May be null; every call checks before invoking it.
     */
    private final UIGetDataCallBack mUIGetDataCallBack;

    public UIObserver(UIGetDataCallBack mUIGetDataCallBack) {
        this.mUIGetDataCallBack = mUIGetDataCallBack;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Like onNext, the callback is posted to the main thread.
     */
    @Override
    public void onError(Throwable e) {
        // post only queues the callback, so the stack trace below is always printed first, on the
        // calling thread.
        Utils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mUIGetDataCallBack != null) mUIGetDataCallBack.getDataFinish(false, null);
            }
        });
        e.printStackTrace();
    }


    @Override
    public void onNext(BaseResponseEntity entity) {
        Utils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != entity) {
                    // 401, 403 and COMMON_SESSION_EXPIRE end the session; on this path the
                    // callback is never called, so a waiting screen gets no result.
                    if (403 == entity.getMessageCode() || 401 == entity.getMessageCode() || HttpResponseCode.ResultCode.COMMON_SESSION_EXPIRE == entity.getMessageCode()) {
                        NotificationManager notificationManager = (NotificationManager) Utils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        SPUtils.getInstance().put(SPKey.PROPERTY_REG_ID,"");
                        SPUtils.getInstance().put("COOKING1","");
                        DeviceHelper.getInstance().getSnapList().clear();//清除设备缓存
                        // If the login screen is already current, stop after clearing the cached
                        // state above, skipping the toast, navigation and user reset.
                        if (SnapApplication.getApplication().activityLifecycleCallbacks.curActivity instanceof ActivityLogin) {
                            return;
                        }
                        ToastUtils.showLong(R.string.toast_session);
                        Intent intent = new Intent(Utils.getContext(), ActivityLogin.class);
                        // Starts login as a new task and clears the existing one, so Back cannot
                        // return to the logged-out screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        SnapApplication.getApplication().activityLifecycleCallbacks.curActivity.startActivity(intent);
                        // User data is reset only after the login activity is requested.
                        UserHelper.getInstance().saveUser(null);     // 执行清除动作
                        UserHelper.getInstance().clear();
                    } else {
                        // Other codes go to the callback with entity.isSuccess() as the flag.
                        if (mUIGetDataCallBack != null) mUIGetDataCallBack.getDataFinish(entity.isSuccess(), entity);
                    }
                } else {
                    if (mUIGetDataCallBack != null) mUIGetDataCallBack.getDataFinish(false, null);
                }
            }
        });
    }
}
