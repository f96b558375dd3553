package com.galnetia.entity;

/**
 * State of one configuration run: the chosen Snap type, its QR code and access-point name, and
 * the home Wi-Fi it is to join.
 */
public class ConfigSnap {
    public int type;
    public String qr_code;
    public String ssid;
    public String connect_wifi_ssid;
    public String connect_wifi_bssid;
    public String connect_wifi_pwd;
}
