/*
 * Holds the list of devices reported as needing a firmware update, with a count and a release
 * note, and converts that list into LedInfo objects. backData builds a fresh insertion-ordered map
 * on each call, copying each bean's fields into a new LedInfo and attaching a new CameraInfo that
 * carries only the keep-alive flag.
 */
package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.info.CameraInfo;
import com.galnetia.Snap.info.LedInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.map.ListOrderedMap;

public class SearchCustomerDeviceVersionInfoResponseEntity extends BaseResponseEntity {
    private int needUpdateTotalCount;
    private String releaseNote;
    /**
     * Starts as an empty list so a new entity yields an empty map; setNeedUpdateDeviceList can
     * still store null, which backData checks before looping.
     */
    private List<NeedUpdateDeviceListBean> needUpdateDeviceList = new ArrayList<>();

    public ListOrderedMap<String, LedInfo> backData(){
        ListOrderedMap<String, LedInfo> mapData = new ListOrderedMap<>();
        if (needUpdateDeviceList == null)
            return mapData;

        for (NeedUpdateDeviceListBean ledInfo : needUpdateDeviceList) {
            LedInfo temp =new  LedInfo();
            temp.setName(ledInfo.getName());
            temp.setUuid(ledInfo.getUuid());
            temp.setDeviceId(ledInfo.getDeviceId());
            temp.setCurrentVersion(ledInfo.getCurrentVersion());
            temp.setLatestVersion(ledInfo.getLatestVersion());
            temp.setStatues(ledInfo.getStatus());
            temp.setImportanceLevel(ledInfo.getImportanceLevel());
            CameraInfo info=new CameraInfo();
            // Only the value 1 means kept alive; 0, 2 or any other value gives false.
            info.setKeepAlive(ledInfo.getIsKeepAlive()==1);
            temp.setCameraInfo(info);
            // Keys are the device id as text, so ids 7 and 9 give keys "7" and "9" in list order;
            // a repeated id replaces the earlier LedInfo but keeps its first position, so the map
            // can hold fewer entries than the list.
            mapData.put(temp.getDeviceId() + "", temp);
        }
        return mapData;
    }
    public List<NeedUpdateDeviceListBean> getNeedUpdateDeviceList() {
        return needUpdateDeviceList;
    }

    /**
     * Returned as received; neither backData nor the list size updates it.
     */
    public int getNeedUpdateTotalCount() {
        return needUpdateTotalCount;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setNeedUpdateDeviceList(List<NeedUpdateDeviceListBean> needUpdateDeviceList) {
        this.needUpdateDeviceList = needUpdateDeviceList;
    }

    public void setNeedUpdateTotalCount(int needUpdateTotalCount) {
        this.needUpdateTotalCount = needUpdateTotalCount;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }




    /**
     * One device entry as parsed from the response; isKeepAlive is an int read by backData, and
     * status is copied into LedInfo through setStatues.
     */
    public static class NeedUpdateDeviceListBean {
        private String name;
        private int deviceId;
        private String uuid;
        private String currentVersion;
        private int status;
        private String latestVersion;
        private int importanceLevel;
        private  int isKeepAlive;



        public void setIsKeepAlive(int isKeepAlive) {
            this.isKeepAlive = isKeepAlive;
        }

        public String getName() {
            return name;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public String getUuid() {
            return uuid;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public int getStatus() {
            return status;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public int getImportanceLevel() {
            return importanceLevel;
        }

        public int getIsKeepAlive() {
            return isKeepAlive;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setImportanceLevel(int importanceLevel) {
            this.importanceLevel = importanceLevel;
        }
    }
}
