/*
 * Serializable holder for four settings: a camera on/off int, a snap name, a keep-alive int and a
 * show-camera-on-button int, each behind a plain getter and setter with no checks.
 */
package com.galnetia.Snap.data.entity;

import java.io.Serializable;

public class CameraOnOFFEntity implements Serializable {

    /**
     * The three flags are ints, not booleans; nothing here limits their values, so callers define
     * the encoding.
     */
    private int cameraOnOff;
    private String snapName;
    private int keppAlive;
    private int showCameraOnButton;

    public int getCameraOnOff() {
        return cameraOnOff;
    }

    public String getSnapName() {
        return snapName;
    }

    public int getKeppAlive() {
        return keppAlive;
    }

    public int getShowCameraOnButton() {
        return showCameraOnButton;
    }

    public void setCameraOnOff(int cameraOnOff) {
        this.cameraOnOff = cameraOnOff;
    }

    public void setSnapName(String snapName) {
        this.snapName = snapName;
    }

    public void setKeppAlive(int keppAlive) {
        this.keppAlive = keppAlive;
    }

    public void setShowCameraOnButton(int showCameraOnButton) {
        this.showCameraOnButton = showCameraOnButton;
    }
}
