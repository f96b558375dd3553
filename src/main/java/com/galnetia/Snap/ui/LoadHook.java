/*
 * Callback for when the UI has finished loading; finish does nothing.
 */
package com.galnetia.Snap.ui;

/**
 * UI 加载完毕的回调
 */
public class LoadHook
{
    public void finish()
    {

    }
}
