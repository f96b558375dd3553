/*
 * Holds one more page of a single day's security events: the day, its items as MotionBean objects
 * and the URL of the page after it.
 */
package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * The next page of one day's security events.
 */
public class QuerySecurityMoreResponseEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * yyyyMMdd
         */
        private String date;
        /**
         * Gson leaves this null when the key is absent.
         */
        private String moreItemsUrl;
        private List<MotionBean> items;

        public String getDate() {
            return date;
        }

        public String getMoreItemsUrl() {
            return moreItemsUrl;
        }

        public List<MotionBean> getItems() {
            return items;
        }
    }
}
