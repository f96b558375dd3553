/*
 * Serializable carrier for a command string, a free-form value string and an optional SaveBean of
 * settings; every member is a plain accessor, so the object only holds what its filler put in.
 */
package com.galnetia.Snap.data.entity;

import java.io.Serializable;

public class JSCommandEntity implements Serializable {

    private String command;
    /**
     * Null until setSave is called, so code reading the settings must check for it.
     */
    private SaveBean save;
    private String value;

    public String getCommand() {
        return command;
    }

    public SaveBean getSave() {
        return save;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setSave(SaveBean save) {
        this.save = save;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Static nested, so it is created without an outer instance; its fields match
     * CameraOnOFFEntity except that cameraOnline takes the place of cameraOnOff, and it does not
     * itself implement Serializable.
     */
    public static class SaveBean {

        private int cameraOnline;
        private int keppAlive;
        private int showCameraOnButton;
        private String snapName;

        public int getCameraOnline() {
            return cameraOnline;
        }

        public int getKeppAlive() {
            return keppAlive;
        }

        public int getShowCameraOnButton() {
            return showCameraOnButton;
        }

        public String getSnapName() {
            return snapName;
        }

        public void setCameraOnline(int cameraOnline) {
            this.cameraOnline = cameraOnline;
        }

        public void setKeppAlive(int keppAlive) {
            this.keppAlive = keppAlive;
        }

        public void setShowCameraOnButton(int showCameraOnButton) {
            this.showCameraOnButton = showCameraOnButton;
        }

        public void setSnapName(String snapName) {
            this.snapName = snapName;
        }
    }
}
