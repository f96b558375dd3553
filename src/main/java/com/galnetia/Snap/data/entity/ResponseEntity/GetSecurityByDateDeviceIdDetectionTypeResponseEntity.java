/*
 * Holds one page of security records from a response: a screenshot image string, a total count and
 * a list of SecurityListBean entries, with status fields inherited from BaseResponseEntity. Each
 * entry keeps its time as a string and can turn it into seconds of the day through DateUtils,
 * storing the result in formTime so later calls skip the parse.
 */
package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class GetSecurityByDateDeviceIdDetectionTypeResponseEntity extends BaseResponseEntity {

    private String screenshortImage;
    /**
     * Kept as received from the server; it is not derived from the list size.
     */
    private int totalCount;


    private ArrayList<SecurityListBean> securityList;

    public String getScreenshortImage() {
        return screenshortImage;
    }

    public ArrayList<SecurityListBean> getSecurityList() {
        return securityList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setScreenshortImage(String screenshortImage) {
        this.screenshortImage = screenshortImage;
    }

    public void setSecurityList(ArrayList<SecurityListBean> securityList) {
        this.securityList = securityList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class SecurityListBean {
        /**
         * Has no setter; only transferDataTime writes it, and 0 means not yet computed.
         */
        private int formTime;
        private int position;
        private String time;
        private long toTime;
        private int securityCustomizeId;
        private int securityFlag;
        private String targetType;

        // Seconds since midnight of the "time" field, cached after the first call
        public long transferDataTime() {
            // A time of exactly 00:00:00 also computes to 0, so for that value the cache never
            // hits and the string is parsed on every call, giving the same answer.
            if (formTime != 0) {
                return formTime;
            }
            Date date = DateUtils.getStringDateTime(time);
            // The Date getters read the default time zone; for 13:45:30 this gives 13*3600 + 45*60
            // + 30 = 49530.
            formTime = date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds();
            return formTime;
        }

        public int getPosition() {
            return position;
        }

        public int getSecurityCustomizeId() {
            return securityCustomizeId;
        }

        public int getSecurityFlag() {
            return securityFlag;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getTime() {
            return time;
        }

        public long getToTime() {
            return toTime;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSecurityCustomizeId(int securityCustomizeId) {
            this.securityCustomizeId = securityCustomizeId;
        }

        public void setSecurityFlag(int securityFlag) {
            this.securityFlag = securityFlag;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setToTime(long toTime) {
            this.toTime = toTime;
        }
    }
}
