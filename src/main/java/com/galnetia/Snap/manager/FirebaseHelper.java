/*
 * Lazily creates one shared wrapper around Firebase Remote Config. On first access it applies
 * settings with developer mode off, loads in-app defaults from an XML resource and starts an
 * asynchronous fetch. When the fetch succeeds, the fetched values are activated and the two flag
 * keys are read back and logged. The fetch outcome is logged either way. Callers read values
 * through getFirebaseRemoteConfig, which gives defaults or earlier activated values until
 * activation happens.
 */
package com.galnetia.Snap.manager;

import android.support.annotation.NonNull;

import cn.braravel.utils.LogUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galnetia.Snap.R;

public class FirebaseHelper {

    public static final String key_open_flutter = "open_flutter";
    public static final String key_show_thirdPlat_login = "show_thirdPlat_login";
    /**
     * Singleton pattern
     */
    private static FirebaseHelper mInstance;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * synchronized 同步，实现资源同步互斥访问
     * 确定必须创建一个实例，是否允许空间的浪费
     */
    public static synchronized FirebaseHelper getInstance() {
        // Being synchronized keeps two threads from both seeing null and each constructing an
        // instance, which would also start two fetches.
        if (mInstance == null) {
            mInstance = new FirebaseHelper();
        }
        return mInstance;
    }

    /**
     * 进行相关的实例化创建，确定必须创建一个实例
     */
    private FirebaseHelper() {
        // init must run before fetch, because fetch reads back the settings that init applies.
        init();
        fetch();
    }

    private void init() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    private void fetch() {
        //缓存过期时间，here is 1 hour
        long cacheExpiration = 3600;
        // init always turns developer mode off, so with this code the cache age stays at 3600
        // seconds and a fetch within an hour of the last one may be served from cache.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Fetched values are not visible to getBoolean until activated, so the
                            // reads below depend on this call coming first.
                            mFirebaseRemoteConfig.activateFetched();
                            Boolean open_flutter = FirebaseHelper.getInstance().getFirebaseRemoteConfig().getBoolean(key_open_flutter);
                            Boolean show_thirdPlat_login = FirebaseHelper.getInstance().getFirebaseRemoteConfig().getBoolean(key_show_thirdPlat_login);
                            LogUtils.e("open_flutter " + open_flutter);
                            LogUtils.e("show_thirdPlat_login " + show_thirdPlat_login);

                        }
                        LogUtils.e("fetch " + task.isSuccessful());
                    }
                });
    }
}
