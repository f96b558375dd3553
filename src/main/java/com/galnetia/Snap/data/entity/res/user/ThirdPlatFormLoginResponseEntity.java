/*
 * Carries a third-platform login reply on top of BaseResponseEntity's fields: customer and mobile
 * ids, platform uid, nick name, relative path, session id, app-server and user-center addresses,
 * two untyped payloads, the binding platform and flag, and a list of product and address pairs
 * held in the nested bean. Each member is plain storage with no checks; numbers read 0 and
 * references null until set, and the getters return the stored references themselves.
 */
package com.galnetia.Snap.data.entity.res.user;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

public class ThirdPlatFormLoginResponseEntity extends BaseResponseEntity {
    /**
     * Defaults to 0 when unset, unlike AuthenCrossResponseEntity, which starts its ids at -1.
     */
    private long customerId;
    private long mobileId;
    private String thirdPlatformUid;
    private String nick_name;
    private String relative_path;
    private String jsessionId;
    private String appServerAddr;
    private String ucenterAddr;
    /**
     * Typed as Object, so callers must cast or inspect whatever was stored; the same holds for
     * galnetiaOauthData.
     */
    private Object baiduUserInfo;
    private Object galnetiaOauthData;
    private String bindingThirdPlatform;
    private int isBindingThird;
    private List<SerAddressessBean> serAddressess;

    public String getAppServerAddr() {
        return appServerAddr;
    }

    public Object getBaiduUserInfo() {
        return baiduUserInfo;
    }

    /**
     * The field is a String but comes back typed as Object, so using it as text needs a cast.
     */
    public Object getBindingThirdPlatform() {
        return bindingThirdPlatform;
    }

    public long getCustomerId() {
        return customerId;
    }

    public int getIsBindingThird() {
        return isBindingThird;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public long getMobileId() {
        return mobileId;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRelative_path() {
        return relative_path;
    }

    public Object getGalnetiaOauthData() {
        return galnetiaOauthData;
    }

    /**
     * Returns the very list passed to setSerAddressess, so changes made through either reference
     * show in both; it is null until set.
     */
    public List<SerAddressessBean> getSerAddressess() {
        return serAddressess;
    }

    public String getThirdPlatformUid() {
        return thirdPlatformUid;
    }

    public String getUcenterAddr() {
        return ucenterAddr;
    }

    public void setAppServerAddr(String appServerAddr) {
        this.appServerAddr = appServerAddr;
    }

    public void setBaiduUserInfo(Object baiduUserInfo) {
        this.baiduUserInfo = baiduUserInfo;
    }

    public void setBindingThirdPlatform(String bindingThirdPlatform) {
        this.bindingThirdPlatform = bindingThirdPlatform;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setIsBindingThird(int isBindingThird) {
        this.isBindingThird = isBindingThird;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public void setMobileId(long mobileId) {
        this.mobileId = mobileId;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRelative_path(String relative_path) {
        this.relative_path = relative_path;
    }

    public void setGalnetiaOauthData(Object galnetiaOauthData) {
        this.galnetiaOauthData = galnetiaOauthData;
    }

    public void setSerAddressess(List<SerAddressessBean> serAddressess) {
        this.serAddressess = serAddressess;
    }

    public void setThirdPlatformUid(String thirdPlatformUid) {
        this.thirdPlatformUid = thirdPlatformUid;
    }

    public void setUcenterAddr(String ucenterAddr) {
        this.ucenterAddr = ucenterAddr;
    }

    /**
     * Static nested, so instances need no outer object; each one pairs a product string with an
     * address string, both null until set.
     */
    public static class SerAddressessBean {
        private String product;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getProduct() {
            return product;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setProduct(String product) {
            this.product = product;
        }
    }
}
