/*
 * Lists each command exchanged with the device as a subsystem id and a command id, plus a readable
 * name. getFuncId maps a received pair back to its constant, and isSame tests one constant against
 * a pair.
 */
package com.galnetia.Snap.protocol;

public enum ProtocolId
{
    /**
     * NONE uses -1 for both ids, a pair no other constant shares.
     */
    NONE(-1, -1, "NONE"),
    
    START_CONFIG(0, 7, "START_CONFIG"),
    END_CONFIG(0, 8, "END_CONFIG"),
    
    SENIOR_DISCOVER_DEVICE(3, 52, "SENIOR_DISCOVER_DEVICE"),//新设备发现    
    
    DISCOVER_DEVICE(3, 1, "DISCOVER_DEVICE"),//设备发现
    
    SET_DEVICE_AUTOCONFIG(3, 26, "SET_DEVICE_AUTOCONFIG"),
    
    COMMIT_CONFIGURE_REBOOT(3, 0, "COMMIT_CONFIGURE_REBOOT"),//配置确认并重启
    COMMIT_CONFIGURE_NOT_REBOOT(3, 20, "COMMIT_CONFIGURE_NOT_REBOOT"),//配置确认，但不重启
    
    CANCEL_CURRENT_CONFIG(3, 23, "CANCEL_CURRENT_CONFIG"),//取消当前配置      
    SET_SSID(3, 6, "SET_SSID"), 
    
    SET_SECURITY_SELF_CONFIG(3, 14, "SET_SECURITY_SELF_CONFIG"),
    
    CHECK_LAMP_SELF_SECURITY(3, 21, "CHECK_LAMP_SELF_SECURITY"),
    
    SET_LAMP_DIMMIG_RECALL(1, 5, "SET_LAMP_DIMMIG_RECALL"),
    
    GET_LAMP_DIMMIG_RECALL(1, 4, "GET_LAMP_DIMMIG_RECALL"),
    
    SET_DEFAULT_CONFIG(3, 11, "SET_DEFAULT_CONFIG"),//初始化设备配置
    
    FIRM_WARE(0, 9, "FIRM_WARE"),
    
    START_SCAN_AP(3, 12, "START_SCAN_AP"),//开始扫描AP
    
    GET_AP_LIST(3, 13, "GET_AP_LIST"),//获取AP列表
    
    GET_CONNECTION_STATUS(3, 50, "GET_CONNECTION_STATUS"),
    
    SET_DEVICE_TIMEZONE(3, 51, "SET_DEVICE_TIMEZONE"),//设置设备时区
    SET_DEVICE_ACCOUNT(3, 126, "SET_DEVICE_ACCOUNT"),//设置需要绑定的用户id
    
    SET_DEVICE_WIFI_ROUTER(3, 132, "SET_DEVICE_WIFI_ROUTER"),
    
    SET_DEVICE_APP_SERVER_ADDRESS(3, 53, "SET_DEVICE_APP_SERVER_ADDRESS"),//设置App server的网络地址
    
    CHECK_DEVICE_CONNECTION(3, 54, "CHECK_DEVICE_CONNECTION"),
    
    GETDEVICE_CONNECTION_STATUS(3, 55, "GETDEVICE_CONNECTION_STATUS");
    
    private int mCmdId;
    
    private int mSubsysId;
    
    private String mDescribe;
    
    /**
     * The constructor takes the subsystem id first, while getFuncId and isSame take the command id
     * first. For example, DISCOVER_DEVICE(3, 1) has subsystem 3 and command 1.
     */
    private ProtocolId(int subsysId, int cmdId, String describe)
    {
        mCmdId = cmdId;
        mSubsysId = subsysId;
        mDescribe = describe;
    }
    
    /**
     * Scans the constants in declaration order and returns the one matching both ids, or null when
     * none does. getFuncId(13, 3) returns GET_AP_LIST, but getFuncId(3, 13) returns null because
     * no constant has subsystem 13.
     */
    public static ProtocolId getFuncId(int cmdId, int subsysId)
    {
        for (ProtocolId funcId : ProtocolId.values())
        {
            if (funcId.getCmdId() == cmdId && funcId.getSubsysId() == subsysId)
            {
                return funcId;
            }
        }
        return null;
    }
    
    public int getCmdId()
    {
        return mCmdId;
    }
    
    public String getDescribe()
    {
        return mDescribe;
    }
    
    public int getSubsysId()
    {
        return mSubsysId;
    }
    
    public boolean isSame(int cmdId, int subsysId)
    {
        return (mCmdId == cmdId && mSubsysId == subsysId);
    }
}
