/*
 * Gathers int result codes: small local values, the HTTP statuses 200 and 408, and five-digit
 * codes in the 20000 and 20600 ranges. Interface fields are implicitly public static final, so the
 * mixed modifiers change nothing. The nested ResultCode class repeats many of the same numbers
 * under other names, so a code matches either constant.
 */
package com.galnetia.Snap.data.http;

public interface HttpResponseCode {
    /**
     * These three have the same values as RegisterResponseEntity's ret_code_other 2,
     * ret_code_success 0 and ret_code_fail -1.
     */
    public static final int ERROR = 2;
    int REQUEST_OK = 0;
    int REQUEST_SYSTEMERROR = -1;

    static final int OK = 200;
    static final int ALARMNOEXIST = 20609;
    static final int PARAMETERERROR = 1;// 参数错误
    static final int PARAMETERERROR1 = 20002;// 缺少参数
    static final int SESSIONEXPIRE = 20005;// session超时
    /**
     * A separate session-expiry value from SESSIONEXPIRE 20005; a check against one does not catch
     * the other.
     */
    static final int SESSIONEXPIRE1 = 100;// session超时
    static final int ADDHUBNOPERMISSION = 20003;// 无法添加xxx
    static final int UNKNOWNERROR = 20004;// 未知错误
    static final int GATEWAYOFFLINE = 20602;// xx失去联系
    static final int SYSTEMERROR = 10001;// 系统出错
    static final int TYPECODENOEXIST = 20006;// 产品码未录入
    static final int GROUPCONTROLBULBFAILED = 20608;// 组控xx失败
    static final int GROUPCONTROLXBULBFAILED = 20611;// 组控xx失败
    static final int ROOM_NAME_REPEAT = 20614;// 此名称已存在
    /**
     * Equal to the HTTP 408 status, which OKHttpManager copies into the message code when a reply
     * is not 2xx.
     */
    static final int TIME_OUT = 408;

    static final int messageCode_Account_password_error = 20020;//account & password is error


    /**
     * Implicitly public and static as a member of an interface. For example 20602 is both
     * GATEWAYOFFLINE and ZIGBEE_GATEWAY_OFFLINE, and 20608 is both GROUPCONTROLBULBFAILED and
     * ZIGBEE_LAMP_SETUP_FAILURE.
     */
    class ResultCode {
        /**
         * common
         */
        public static final int COMMON_SUCCESS = 200;
        public static final int COMMON_LOGIC_ERROR = 20001;
        public static final int COMMON_PARMETER_ERROR = 20002;
        public static final int COMMON_NO_PERMISSION = 20003;
        public static final int COMMON_UNKNOWN_ERROR = 20004;
        public static final int COMMON_SESSION_EXPIRE = 20005;
        public static final int COMMON_PRODOCT_CODE_NOT_FOUND = 20006;
        public static final int COMMON_LAMP_OFFLINE = 20007;

        /**
         * app-server
         */
        public static final int APP_SERVER_USER_NOT_FIND                  = 20009;
        public static final int APP_SERVER_VERIFICATION_NOT_FIND          = 20012;
        public static final int APP_SERVER_VERIFICATION_FOR_TOO_OFTEN     = 20015;
        public static final int APP_SERVER_VERIFICATION_ERROR             = 20016;
        public static final int APP_SERVER_VERIFICATION_EXPIRE            = 20017;
        public static final int APP_SERVER_ACCOUNT_OR_PASSWORD_ERROR      = 20020;
        public static final int APP_SERVER_USERS_DO_NOT_BELONG_TO_THIS_AREA= 20021;

        /**
         * ZIGBEE
         */
        public static final int ZIGBEE_DEVICE_NOT_LOGIN     = 20601;
        public static final int ZIGBEE_GATEWAY_OFFLINE      = 20602;
        public static final int ZIGBEE_QUERY_TIME_ILLEGAL   = 20603;
        public static final int ZIGBEE_GUEST_ACCOUNT_NOT_REGIST = 20605;
        public static final int ZIGBEE_AUTHORITY_ID_ILLEGAL =20607;
        public static final int ZIGBEE_LAMP_SETUP_FAILURE = 20608;



    }
}
