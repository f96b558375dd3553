/*
 * Relative endpoint paths under /ops-mgt for popups, coupons and messages, kept without a host.
 * coupon_url is a page path ending in "?sid=", so the caller appends a value; the rest are JSON
 * endpoints.
 */
package com.galnetia.Snap.data;

/**
 * Description : API集合
 */
public interface APIs {

    String MarkPopup = "/ops-mgt/api/v1/ops/message/markPopup.json";
    String getUseableAmount = "/ops-mgt/api/v1/ops/ecoupon/getUseableAmount.json";
    String GetPopup="/ops-mgt/api/v1/ops/message/getPopup.json";
    String coupon_url = "/ops-mgt/ecouponList.html?sid=";
    String GetMessageList="/ops-mgt/api/v1/ops/message/list.json";
    String MarkMessage="/ops-mgt/api/v1/ops/message/markMessage.json";
    String GetUnreadAmount="/ops-mgt/api/v1/ops/message/getUnreadAmount.json";
}
