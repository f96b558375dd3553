/*
 * Holds the first security-events reply as a list of days. The setters on items and moreItemsUrl
 * let one day be extended in place, for example by appending the items of a
 * QuerySecurityMoreResponseEntity, which has the same day fields, and storing its next URL.
 */
package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * Security events grouped by day; each day holds its first page and the URL of the next.
 */
public class QuerySecurityResponseEntity extends BaseResponseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * yyyyMMdd
         */
        private String date;
        private String moreItemsUrl;
        private List<MotionBean> items;

        public String getDate() {
            return date;
        }

        public String getMoreItemsUrl() {
            return moreItemsUrl;
        }

        public void setMoreItemsUrl(String moreItemsUrl) {
            this.moreItemsUrl = moreItemsUrl;
        }

        public List<MotionBean> getItems() {
            return items;
        }

        public void setItems(List<MotionBean> items) {
            this.items = items;
        }
    }
}
