/*
 * Enumerates message codes grouped by hundreds: 400s for general results, 500s for the account
 * center, 600s for zigBee and 700s for the app server. Each constant carries its number, read
 * through getCode. No lookup from a number back to a constant exists here, so code holding a raw
 * number must compare it against getCode itself.
 */
package com.galnetia.Snap.common;

/**
 * Description :服务器返回code 为 messageCode
 */
public enum UiCode {

    /**
     * 通用返回结果
     */
    COMMON_SUCCESS(400),
    COMMON_TIMEOUT(401),
    COMMON_SESSION(402),
    COMMON_LOGIC_ERROR(403),
    COMMON_PARMETER_ERROR(404),
    COMMON_NO_PERMISSION(405),
    COMMON_UNKNOWN_ERROR(406),
    COMMON_PRODOCT_CODE_NOT_FOUND(407),
    COMMON_LAMP_OFFLINE(408),

    /**
     * U center desc
     */

    UCENTER_TWO(500),
    UCENTER_SERVIER_ERROR(501),
    UCENTER_SUB_PARAM_ERROR(502),
    UCENTER_OTHER_ERROR(503),


    /**
     * zigBee desc
     */
    ZIGBEE_DEVICE_NOT_LOGIN(600),
    ZIGBEE_GATEWAY_OFFLINE(601),
    ZIGBEE_QUERY_TIME_ILLEGAL(602),
    ZIGBEE_GUEST_ACCOUNT_NOT_REGIST(603),
    ZIGBEE_AUTHORITY_ID_ILLEGAL(604),
    ZIGBEE_LAMP_SETUP_FAILURE(605),

    /**
     * app server desc
     */

    APP_SERVER_USER_NOT_FIND(700),
    APP_SERVER_VERIFICATION_NOT_FIND(701),
    APP_SERVER_VERIFICATION_FOR_TOO_OFTEN(702),
    APP_SERVER_VERIFICATION_ERROR(703),
    APP_SERVER_VERIFICATION_EXPIRE(704),
    APP_SERVER_ACCOUNT_OR_PASSWORD_ERROR(705);

    /**
     * Set only by the constructor, though not declared final.
     */
    private int code;

    UiCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static void main(String args[]) {

    }
}
