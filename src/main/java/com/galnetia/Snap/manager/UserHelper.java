/*
 * Keeps the signed-in user and the list of past logins in one shared instance, stored as Gson JSON
 * in SPUtils under LOGIN_USER_INFO1 and LOGIN_HISTORY_USER1. The user is loaded when the instance
 * is built, but history is loaded only by initHistory. initHistory must therefore run before
 * addHistory or removeHistory, or those save a list that started empty over the stored one.
 * getUserInfo fetches the profile off the main thread, then on the main thread fills the public
 * server fields, refreshes the user and reports the outcome to an ICallback.
 */
package com.galnetia.Snap.manager;

import cn.braravel.utils.CharacterUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.encrypt.base.TextUtils;
import cn.braravel.utils.encrypt.encode.Base64Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnetia.ICallback;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.ResponseEntity.GetUserInfoResponseEntity;
import com.galnetia.Snap.data.entity.req.mp.GetUserInfoRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.manager.user.IUserManager;
import com.galnetia.entity.HistoryUser;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserHelper {
    public String operationPlatformBaseUrl = "";
    public String galnetiaWebsite = "";
    public int activeState;
    public int privacyPolicyStatus;
    public int upgradeAppType;
    private static UserHelper mInstance;
    private IUserManager user;
    public ArrayList<HistoryUser> loginHistory = new ArrayList<>();


    public static synchronized UserHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UserHelper();
        }
        return mInstance;
    }

    private UserHelper() {
        // getUser is non-null after construction because readUser falls back to a blank
        // IUserManager.
        user = readUser();
    }

    public IUserManager getUser() {
        return user;
    }

    /**
     * Null is accepted: memory then holds null and an empty string is stored, so a later readUser
     * returns a blank user.
     */
    public void setUser(IUserManager user) {
        this.user = user;
        saveUser(user);
    }

    /**
     * 保存用户信息
     */
    public void saveUser(IUserManager user) {
        if (user == null) {
            SPUtils.getInstance().put("LOGIN_USER_INFO1", "");
        } else {
            Gson gson = new Gson();
            String userJson = gson.toJson(user);
            SPUtils.getInstance().put("LOGIN_USER_INFO1", userJson);
        }
    }

    /**
     * 读取用户信息
     */
    public IUserManager readUser() {
        //从缓存读取用户信息
        String userJson = SPUtils.getInstance().getString("LOGIN_USER_INFO1", "");

        if (!TextUtils.isEmpty(userJson)) {
            Gson gson = new Gson();
            return gson.fromJson(userJson, IUserManager.class);
        }
        return new IUserManager();
    }

    /**
     * 删除单个历史用户
     */
    public void removeHistory(HistoryUser user) {
        // remove drops the first element equal to user by equals; the list is then re-sorted and
        // de-duplicated by email before saving.
        loginHistory.remove(user);
        loginHistory = removeDuplicateUser(loginHistory);
        saveHistoryUser(loginHistory);
    }


    /**
     * 添加用户历史数据
     */
    public void addHistory(HistoryUser user) {
        // An equal entry is taken out and the user appended, but removeDuplicateUser then orders
        // the list by email, so the user does not stay at the end.
        if (loginHistory.contains(user)) {
            int i = loginHistory.indexOf(user);
            loginHistory.remove(i);
        }
        loginHistory.add(user);
        loginHistory = removeDuplicateUser(loginHistory);
        saveHistoryUser(loginHistory);
    }

    /**
     * 初始化历史用户数据
     */
    public void initHistory() {
        String userJson = SPUtils.getInstance().getString("LOGIN_HISTORY_USER1");

        if (!TextUtils.isEmpty(userJson)) {
            Gson gson = new Gson();
            loginHistory = gson.fromJson(userJson, new TypeToken<List<HistoryUser>>() {
            }.getType());
        }
    }

    /**
     * 存储用户数据到本地
     */
    private void saveHistoryUser(ArrayList<HistoryUser> data) {
        Gson gson = new Gson();
        String userJson = gson.toJson(data);
        SPUtils.getInstance().put("LOGIN_HISTORY_USER1", userJson);
    }

    /**
     * 按邮箱去重
     */
    private static ArrayList<HistoryUser> removeDuplicateUser(List<HistoryUser> list) {
        // The TreeSet orders by getEmail and keeps the first element it meets for each email, so
        // of two entries sharing an email the earlier one stays. For example, [b@x, a@x, b@x new]
        // becomes [a@x, b@x old]. A null email throws NullPointerException.
        Set<HistoryUser> byEmail = new TreeSet<>(new Comparator<HistoryUser>() {
            @Override
            public int compare(HistoryUser o1, HistoryUser o2) {
                return o1.getEmail().compareTo(o2.getEmail());
            }
        });
        byEmail.addAll(list);
        return new ArrayList(byEmail);
    }

    public void clear() {
        // Only drops the shared reference: the next getInstance builds a new helper that reloads
        // the stored user, and its history stays empty until initHistory.
        mInstance = null;
    }

    public void getUserInfo(final ICallback mICallback) {
        // The request runs on a new thread and emits its single result with onNext; observeOn
        // moves delivery to the main thread, into the UIObserver wrapping the callback below.
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                GetUserInfoRequestEntity getUserInfoRequestEntity = new GetUserInfoRequestEntity();
                subscriber.onNext(DataManager.getInstance().getHttpData(getUserInfoRequestEntity, GetUserInfoResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<GetUserInfoResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean result, GetUserInfoResponseEntity responseEntity) {
                        if (result) {
                            // A null response or null data reports false to mICallback and returns.
                            if (responseEntity == null || responseEntity.getData() == null) {
                                if (mICallback != null){
                                    mICallback.onFinsh(false);
                                }
                                return;
                            }

                            UserHelper.getInstance().galnetiaWebsite = responseEntity.getData().getGalnetiaWebsite();
                            UserHelper.getInstance().activeState = responseEntity.getData().getActiveState();
                            UserHelper.getInstance().privacyPolicyStatus = responseEntity.getData().getPrivacyPolicyStatus();
                            UserHelper.getInstance().upgradeAppType = responseEntity.getData().getUpgradeAppType();

                            // The Bugly user id is Base64 of four random characters followed by
                            // the account, so it changes on every call and is not the plain
                            // account text.
                            CrashReport.setUserId(Base64Util.base64EncodeStr(CharacterUtils.getRandomString(4)+responseEntity.getData().getAccount()));

                            // For the "Galnetia" platform the whole user is rebuilt and saved. For
                            // other platforms only id changes, in memory and unsaved.
                            if ("Galnetia".equals(UserHelper.this.getUser().loginPlatform)) {
                                IUserManager iUserManager = new IUserManager(responseEntity.getData().getId(),
                                        responseEntity.getData().getAccount(),
                                        responseEntity.getData().getNickName(),
                                        responseEntity.getData().getProfile(), "", "Galnetia");
                                UserHelper.this.setUser(iUserManager);
                            } else {
                                UserHelper.this.getUser().id = responseEntity.getData().getId();
                            }

                            // Success is reported only after the user has been updated.
                            if (mICallback != null){
                                mICallback.onFinsh(true);
                            }
                        } else {
                            if (mICallback != null){
                                mICallback.onFinsh(false);
                            }
                        }
                    }
                }));
    }
}
