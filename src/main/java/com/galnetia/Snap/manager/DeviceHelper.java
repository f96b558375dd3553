/*
 * Caches the account's device list and firmware-update information fetched from the server, in one
 * app-wide singleton. updateSnapList and updateDeviceFirmwareVersion each run an HTTP request
 * through DataManager on a new thread and deliver the response on the Android main thread via
 * UIObserver. Each stores the result here, then reports success or failure through IUpdateDevices.
 * setDeviceList rebuilds the id map, the ordered list and the id-string list together so the three
 * stay consistent; getters hand out the live structures, not copies.
 */
package com.galnetia.Snap.manager;

import android.util.LongSparseArray;

import com.brivavo.slsijk.player.SLSResourceManager;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.ResponseEntity.SearchCustomerDeviceVersionInfoResponseEntity;
import com.galnetia.Snap.data.entity.req.mp.QueryAllRequestEntity;
import com.galnetia.Snap.data.entity.req.mp.VersionsRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.VersionsResponseEntity;
import com.galnetia.entity.ConfigSnap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceHelper {

    private static DeviceHelper mInstance;

    /**
     * Maps device id to its bean. Each setDeviceList call replaces it with a new instance, so a
     * reference obtained from getSnapList goes stale after a refresh.
     */
    private LongSparseArray<QueryAllResponseEntity.DeviceBean> mSnapList = new LongSparseArray<>();
    /**
     * Device ids as decimal strings in server order; this is the list handed to
     * SLSResourceManager.updateLiveAddr.
     */
    public ArrayList<String> keyList;
    public ArrayList<QueryAllResponseEntity.DeviceBean> mSnapListOrder;
    ConfigSnap mConfigSnap;
    /**
     * This field and update_Devices hold different response types; the overloaded setUpdateDevices
     * picks the field by the argument's static type.
     */
    private SearchCustomerDeviceVersionInfoResponseEntity updateDevices;
    private VersionsResponseEntity update_Devices;

    private DeviceHelper() {

    }

    public static synchronized DeviceHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceHelper();
        }
        return mInstance;
    }

    /**
     * The int id is widened to the long key; an id not in the list returns null.
     */
    public QueryAllResponseEntity.DeviceBean getDevice(int id) {
        return mSnapList.get(id);
    }

    public LongSparseArray<QueryAllResponseEntity.DeviceBean> getSnapList() {
        return mSnapList;
    }

    /**
     * Null input leaves all three structures empty rather than null. With duplicate ids, the map
     * keeps the last bean, while keyList and mSnapListOrder keep every entry.
     */
    public void setDeviceList(List<QueryAllResponseEntity.DeviceBean> devices) {
        mSnapListOrder = devices == null ? new ArrayList<QueryAllResponseEntity.DeviceBean>()
                : new ArrayList<QueryAllResponseEntity.DeviceBean>(devices);
        mSnapList = new LongSparseArray<>();
        keyList = new ArrayList<>();
        if (devices == null) {
            return;
        }
        for (QueryAllResponseEntity.DeviceBean device : devices) {
            mSnapList.put(device.getId(), device);
            keyList.add(String.valueOf(device.getId()));
        }

    }

    public void updateSnapList(final IUpdateDevices iUpdateDevices) {

        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {

            @Override
            public void call(Subscriber<? super BaseResponseEntity> args) {
                QueryAllRequestEntity entity = new QueryAllRequestEntity();
                entity.setRequestType("GET");
                // A blocking request, which is why subscribeOn(Schedulers.newThread()) moves this
                // call off the subscriber's thread.
                BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(entity,
                        QueryAllResponseEntity.class);
                args.onNext(responseEntity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<QueryAllResponseEntity>(new UIGetDataCallBack<QueryAllResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, QueryAllResponseEntity responseEntity) {
                        if (isSuccess) {
                            if (responseEntity != null) {
                                // Must run before updateLiveAddr below, because that call reads
                                // the keyList this replaces.
                                DeviceHelper.getInstance().setDeviceList(responseEntity.getData());

                                String host = DataManager.getInstance().getHost();
                                // The live-stream resource manager gets the same session cookie as
                                // the data requests before its addresses are refreshed.
                                SLSResourceManager.getInstance(host).setLoginSession(DataManager.getInstance().getCookie());

                                SLSResourceManager.getInstance(host).updateLiveAddr(DeviceHelper.getInstance().keyList, Common
                                        .uuid);
                                if (iUpdateDevices != null) {
                                    iUpdateDevices.onFinsh(true);
                                }
                            } else {
                                // A successful request with a null body is reported as a failure,
                                // and the cached list is left unchanged.
                                if (iUpdateDevices != null) {
                                    iUpdateDevices.onFinsh(false);
                                }

                            }
                        } else {
                            if (iUpdateDevices != null) {
                                iUpdateDevices.onFinsh(false);
                            }
                        }

                    }

                }));
    }

    /**
     * Fetches the firmware-version info, counts the devices whose next version is in progress and
     * caches the response for isNeedUpdataDevice and getUpdate_Devices.
     */
    public void updateDeviceFirmwareVersion(final IUpdateDevices iUpdateDevices) {

        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {

            @Override
            public void call(Subscriber<? super BaseResponseEntity> args) {
                VersionsRequestEntity request = new VersionsRequestEntity();
                BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(request,
                        VersionsResponseEntity.class);
                args.onNext(responseEntity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<VersionsResponseEntity>(new UIGetDataCallBack<VersionsResponseEntity>() {

                    @Override
                    public void getDataFinish(boolean isSuccess, VersionsResponseEntity versionsResponseEntity) {
                        // A failed request, a null body or null data all report failure and leave
                        // the previously cached update info in place.
                        if (isSuccess && versionsResponseEntity != null && versionsResponseEntity.getData() != null) {
                            // Example: next-version states 0, 2, 4 and 5 give num = 2; entries
                            // without a next version are not counted.
                            int num = 0;
                            // Count devices whose next version is in an updating state (1..4)
                            if (versionsResponseEntity.getData().getInfos() != null) {
                                for (VersionsResponseEntity.DataBean.InfosBean info : versionsResponseEntity.getData()
                                        .getInfos()) {
                                    if (info.getNextVersion() != null) {
                                        int state = info.getNextVersion().getState();
                                        if (state >= 1 && state <= 4) {
                                            num++;
                                        }
                                    }

                                }
                            }
                            // The count is written onto the response object itself, so readers get
                            // it from getUpdate_Devices().
                            versionsResponseEntity.updating = num;
                            // Resolves to the VersionsResponseEntity overload, so this fills
                            // update_Devices, not updateDevices.
                            DeviceHelper.getInstance().setUpdateDevices(versionsResponseEntity);
                            if (iUpdateDevices != null) {
                                iUpdateDevices.onFinsh(true);
                            }
                        } else {
                            if (iUpdateDevices != null) {
                                iUpdateDevices.onFinsh(false);
                            }
                        }
                    }

                }));

    }

    public SearchCustomerDeviceVersionInfoResponseEntity getUpdateDevices() {
        return updateDevices;
    }

    public VersionsResponseEntity getUpdate_Devices() {
        return update_Devices;
    }

    public ConfigSnap getConfigSnap() {
        return mConfigSnap;
    }

    public void setConfigSnap(ConfigSnap configSnap) {
        mConfigSnap = configSnap;
    }

    public void setUpdateDevices(SearchCustomerDeviceVersionInfoResponseEntity updateDevices) {
        this.updateDevices = updateDevices;
    }

    public void setUpdateDevices(VersionsResponseEntity updateDevices) {
        this.update_Devices = updateDevices;
    }

    /**
     * Devices更新回调
     */
    public interface IUpdateDevices {

        /**
         * Called on the main thread with the request outcome; both update methods skip it when the
         * listener is null.
         */
        void onFinsh(boolean isSuccess);
    }

    /**
     * True only when update info is cached, has data and its needUpdateCount is above 0, so it
     * stays false until updateDeviceFirmwareVersion has succeeded once.
     */
    public boolean isNeedUpdataDevice() {
        return !(getInstance().getUpdate_Devices() == null || getInstance().getUpdate_Devices().getData() == null ||
                getInstance()
                        .getUpdate_Devices().getData().getNeedUpdateCount() <= 0);
    }


}
