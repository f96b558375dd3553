/*
 * Exposes four methods to WebView JavaScript through @JavascriptInterface. Three of them do
 * nothing, and sendCommand only logs its argument at error level.
 */
package com.galnetia.Snap.ui;

import android.webkit.JavascriptInterface;

import cn.braravel.utils.LogUtils;

/**
 * 设置界面使用的接口
 * 
 */
public class SettingsJsInterface
{
    @JavascriptInterface
    public void jsFinishPage()
    {
        
    }
    
    @JavascriptInterface
    public void jsFinishPage(String value)
    {

    }

    @JavascriptInterface
    public void jsJumpPlay(String value)
    {

    }

    @JavascriptInterface
    public void sendCommand(String param)
    {
        LogUtils.e("sendCommand "+ param);
    }

}
