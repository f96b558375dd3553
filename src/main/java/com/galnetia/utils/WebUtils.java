/*
 * Registers for payment notifications on a background thread, saves the resulting notify page URL
 * in shared preferences, and later builds a preloading web helper from it. preloadLoad only acts
 * on the flag and URL that addSnapNotifyFinish stores, so a successful addSnapNotify must come
 * first. loadOrDispatch decides whether a link opens in a WebView or goes to another app.
 */
package com.galnetia.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.AddSnapNotifyRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.AddSnapNotifyResponseEntity;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.utils.WebViewPaymentHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebUtils {
    public static void addSnapNotify(final String uuid) {
        // The request runs on a new thread, and its single response reaches the callback below
        // through UIObserver on the main thread.
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                AddSnapNotifyRequestEntity entity = new AddSnapNotifyRequestEntity(uuid);
                BaseResponseEntity baseResponseEntity = DataManager.getInstance().getHttpData(entity,
                        AddSnapNotifyResponseEntity.class);
                subscriber.onNext(baseResponseEntity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack<AddSnapNotifyResponseEntity>() {
            @Override
            public void getDataFinish(boolean success, AddSnapNotifyResponseEntity entity) {
                // A failed call and a missing entity both end as addSnapNotifyFinish(false, null),
                // which does nothing; otherwise the response's own isSuccess decides.
                if (success) {
                    if(entity!=null){
                        addSnapNotifyFinish(entity.isSuccess(),entity);
                    }else{
                        addSnapNotifyFinish(false,null);
                    }
                } else {
                    addSnapNotifyFinish(false,null);
                }
            }
        }));
    }

    private static void addSnapNotifyFinish(boolean success, AddSnapNotifyResponseEntity entity){
        if(success){
            // The flag and URL are saved only when the server allows payment notifications;
            // nothing is removed when it does not.
            if(entity.getData().isIsAllowPaymentNotification()){
                SPUtils.getInstance().put("KEY_isAllowPaymentNotification"+"_1", true);

                // For host H, uuid U and cookie C this yields H/mp/#/notify/U/C.
                String weburl = DataManager.getInstance().getHost()
                        + "/mp/#/notify/" + entity.getData().getUuid()+"/"+DataManager.getInstance().getCookie();
                SPUtils.getInstance().put("KEY_PaymentNotificationUrl"+"_1", weburl);
            }
        }
    }

    public static void preloadLoad(Activity activity){
        // Defaults to false, so before any successful addSnapNotify this method does nothing.
        if(SPUtils.getInstance().getBoolean("KEY_isAllowPaymentNotification"+"_1", false)){
            String url = SPUtils.getInstance().getString("KEY_PaymentNotificationUrl"+"_1");
            if(!TextUtils.isEmpty(url)){
                WebViewPaymentHelper webViewPaymentHelper = new WebViewPaymentHelper(activity);
                webViewPaymentHelper.preloadLoadUrl(url);
                SnapApplication.getApplication().setWebViewPaymentHelper(webViewPaymentHelper);
            }
        }
    }

    /**
     * Loads http and https links in the page's own view and hands any other scheme (app store,
     * phone, intent links) to the system.
     */
    public static void loadOrDispatch(Activity activity, WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector parsed from the URI makes the system resolve the
            // intent only by its action, data and the BROWSABLE category.
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A parse error or a missing handler is only logged, and the WebView stays on its
            // current page.
            LogUtils.i("url==" + url);
        }
    }
}
