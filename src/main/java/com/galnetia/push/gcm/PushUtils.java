/*
 * Obtains the Firebase Cloud Messaging token and registers it with the server. registerGCM asks
 * for the token asynchronously, stores a non-empty result in gcmTocken and passes it to
 * sendHttpTocken. sendHttpTocken sends a device registration request on a new thread and receives
 * the answer on the main thread. On success the token is saved in SPUtils under PROPERTY_REG_ID.
 * The ICallback, when given, learns the outcome through onFinsh.
 */
package com.galnetia.push.gcm;

import android.text.TextUtils;
import android.util.Log;

import cn.braravel.utils.SPUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galnetia.ICallback;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.DeviceRegisterRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.common.SPKey;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushUtils {

	private static PushUtils instance;

	/**
	 * Holds the last non-empty token fetched by registerGCM; it stays empty until then.
	 */
	public String gcmTocken = "";

	private PushUtils() {
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized PushUtils getInstance() {
		if (instance == null) {
			instance = new PushUtils();
		}
		return instance;
	}

	// 非线程阻塞
	public void registerGCM(final ICallback mICallback) {
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						// A failed fetch reports true to the callback, and so does an empty token.
						// In contrast, an empty token passed directly to sendHttpTocken reports
						// false.
						if (!task.isSuccessful()) {
							Log.w("Firebase", "getInstanceId failed", task.getException());
							if (mICallback != null)
								mICallback.onFinsh(true);
							return;
						}
						// Get new FCM registration token
						String token = task.getResult();
						if (!TextUtils.isEmpty(token)) {
							gcmTocken = token;
							sendHttpTocken(gcmTocken, mICallback);
						} else {
							if (mICallback != null)
								mICallback.onFinsh(true);
						}
						Log.e("Firebase token ", token);
					}
				});
	}

	/**
	 * The parameter shadows the field, so the token that is sent and saved is the argument. Empty
	 * input reports false without making a request.
	 */
	public void sendHttpTocken(final String gcmTocken, final ICallback mICallback) {
		if (TextUtils.isEmpty(gcmTocken)) {
			if (mICallback != null)
				mICallback.onFinsh(false);
			return;
		}

		Log.e("sendHttpTocken", " Firebase token sendHttpTocken " + gcmTocken);
		Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
			@Override
			public void call(Subscriber<? super BaseResponseEntity> observer) {
				DeviceRegisterRequestEntity bindDeviceRequestEntity = new DeviceRegisterRequestEntity("POST");
				bindDeviceRequestEntity.setUuid(Common.uuid);
				bindDeviceRequestEntity.setAppCode(Common.appCode);
				bindDeviceRequestEntity.setOs(Common.osType);
				bindDeviceRequestEntity.setGcmToken(gcmTocken);
				// Runs on the thread supplied by Schedulers.newThread(), and the response entity
				// is emitted once to the subscriber.
				BaseResponseEntity entity = DataManager.getInstance().getHttpData(bindDeviceRequestEntity, BaseResponseEntity.class);
				observer.onNext(entity);
			}
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {
			@Override
			public void getDataFinish(boolean result, BaseResponseEntity reponseEntity) {
				// Only a true result stores the token and reports true; otherwise false is
				// reported and nothing is saved.
				if (result) {
					SPUtils.getInstance().put(SPKey.PROPERTY_REG_ID, gcmTocken);
					if (mICallback != null)
						mICallback.onFinsh(true);
				} else {
					if (mICallback != null)
						mICallback.onFinsh(false);
				}
			}
		}));

	}

}
