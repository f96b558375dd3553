/*
 * Converts a device-list update-status response into a ListOrderedMap of LedInfo keyed by device
 * id as a string, kept in response order.
 */
package com.galnetia.Snap.utils;

import com.galnetia.Snap.data.entity.ResponseEntity.SearchDeviceListUpdateStatusResponseEntity;
import com.galnetia.Snap.info.LedInfo;

import java.util.List;

import org.apache.commons.collections4.map.ListOrderedMap;

public class DataTOUIModeUtils {

    public static ListOrderedMap<String, LedInfo> toSearchSnapshotList(SearchDeviceListUpdateStatusResponseEntity responseEntity) {
        ListOrderedMap<String, LedInfo> mList = new ListOrderedMap<>();
        List<SearchDeviceListUpdateStatusResponseEntity.StatusListBean> listStatusListBean = responseEntity.getStatusList();
        if (listStatusListBean != null && listStatusListBean.size() > 0) {
            for (SearchDeviceListUpdateStatusResponseEntity.StatusListBean bean : listStatusListBean) {
                // Only the uuid, device id and status are filled; other LedInfo fields stay at
                // their defaults.
                LedInfo snapInfo = new LedInfo();

                snapInfo.setUuid(bean.getUuid());
                snapInfo.setDeviceId(bean.getDeviceId());
                snapInfo.setStatues(bean.getStatus());

                // A repeated device id replaces the earlier value but keeps that key's first
                // position; a null or empty status list yields an empty map.
                mList.put(bean.getDeviceId() + "", snapInfo);
            }
        }
        return mList;
    }
}
