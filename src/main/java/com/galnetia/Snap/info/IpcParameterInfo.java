/*
 * Holds one device's parameter values in plain fields, each with a getter and a setter that only
 * store and return it. Every field shares its name and type with a value ConnectionSetIpcParameter
 * accepts, and that name is also the JSON key the builder writes, so values can be copied across
 * one setter at a time. Nothing is validated or defaulted beyond Java's own field defaults.
 */
package com.galnetia.Snap.info;

public class IpcParameterInfo {
    /**
     * Text fields start as null until their setter runs, and nothing here checks for empty or null
     * input.
     */
    private String name;
    private String timezone;
    private String timezoneCity;
    private String description;
    /**
     * On/off settings kept as booleans start false; the builder turns them into 1 or 0 when they
     * are sent.
     */
    private boolean shareOnoff;
    private boolean recordOnoff;
    /**
     * definitionLevel, nightVersionOnoff, snapshotOnoff and snapshotNotificationOnoff are ints
     * rather than booleans and start at 0. Any value is kept and passed on unchanged.
     */
    private int definitionLevel;
    private int nightVersionOnoff;
    private boolean dimmingRecallOnoff;
    private int snapshotOnoff;
    private int snapshotNotificationOnoff;

    /**
     * The detection, notification, alarm and mic switches are all booleans defaulting to false, so
     * an instance nobody has set reads as every switch off.
     */
    private boolean motionDetectOnoff;
    private boolean motionNotificationOnoff;
    private boolean humanDetectOnoff;
    private boolean humanNotificationOnoff;
    private boolean alarmOnoff;
    private boolean micOnoff;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneCity() {
        return timezoneCity;
    }

    public void setTimezoneCity(String timezoneCity) {
        this.timezoneCity = timezoneCity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isShareOnoff() {
        return shareOnoff;
    }

    public void setShareOnoff(boolean shareOnoff) {
        this.shareOnoff = shareOnoff;
    }

    public boolean isRecordOnoff() {
        return recordOnoff;
    }

    public void setRecordOnoff(boolean recordOnoff) {
        this.recordOnoff = recordOnoff;
    }

    public int getDefinitionLevel() {
        return definitionLevel;
    }

    public void setDefinitionLevel(int definitionLevel) {
        this.definitionLevel = definitionLevel;
    }

    /**
     * The getter and setter keep the field's spelling. The builder's matching setter is named
     * setNightvisionOnoff but writes this same key.
     */
    public int getNightVersionOnoff() {
        return nightVersionOnoff;
    }

    public void setNightVersionOnoff(int nightVersionOnoff) {
        this.nightVersionOnoff = nightVersionOnoff;
    }

    public boolean isDimmingRecallOnoff() {
        return dimmingRecallOnoff;
    }

    public void setDimmingRecallOnoff(boolean dimmingRecallOnoff) {
        this.dimmingRecallOnoff = dimmingRecallOnoff;
    }

    public int getSnapshotOnoff() {
        return snapshotOnoff;
    }

    public void setSnapshotOnoff(int snapshotOnoff) {
        this.snapshotOnoff = snapshotOnoff;
    }

    public int getSnapshotNotificationOnoff() {
        return snapshotNotificationOnoff;
    }

    public void setSnapshotNotificationOnoff(int snapshotNotificationOnoff) {
        this.snapshotNotificationOnoff = snapshotNotificationOnoff;
    }

    /**
     * If this flag is never passed to the builder, subChildJson still sends motionDetectOnoff as
     * 0, because its default path yields 0.
     */
    public boolean isMotionDetectOnoff() {
        return motionDetectOnoff;
    }

    public void setMotionDetectOnoff(boolean motionDetectOnoff) {
        this.motionDetectOnoff = motionDetectOnoff;
    }

    public boolean isMotionNotificationOnoff() {
        return motionNotificationOnoff;
    }

    public void setMotionNotificationOnoff(boolean motionNotificationOnoff) {
        this.motionNotificationOnoff = motionNotificationOnoff;
    }

    public boolean isHumanDetectOnoff() {
        return humanDetectOnoff;
    }

    public void setHumanDetectOnoff(boolean humanDetectOnoff) {
        this.humanDetectOnoff = humanDetectOnoff;
    }

    public boolean isHumanNotificationOnoff() {
        return humanNotificationOnoff;
    }

    public void setHumanNotificationOnoff(boolean humanNotificationOnoff) {
        this.humanNotificationOnoff = humanNotificationOnoff;
    }

    public boolean isAlarmOnoff() {
        return alarmOnoff;
    }

    public void setAlarmOnoff(boolean alarmOnoff) {
        this.alarmOnoff = alarmOnoff;
    }

    public boolean isMicOnoff() {
        return micOnoff;
    }

    public void setMicOnoff(boolean micOnoff) {
        this.micOnoff = micOnoff;
    }
}
