/*
 * Holds one device's individual switch settings as a Parcelable. These are ten on/off flags plus
 * six integer settings for snapshots, night mode, arming mode and the microphone and speaker
 * volumes. The Parcel layout is the ten flags as one byte each, then the six ints, in the order
 * writeToParcel uses and the Parcel constructor mirrors. The field declaration order differs from
 * that layout, so those two methods set what a change must keep in step.
 */
package com.galnetia.Snap.info;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleControlOnOffInfo implements Parcelable{
	
	private boolean cameraOnoff; //摄像头开关

	private boolean micOnoff; //麦克风开关

	private boolean speakerOnoff; //喇叭开关

	private boolean lampAutomaticOnoff; //灯自动开关

	private boolean motionDetectOnoff; //移动侦听开关

	private boolean motionNotificationOnoff; //移动报警开关

	private boolean humanDetectOnoff; //人形检测开关

	private boolean humanNotificationOnoff; //人形报警开关

	/**
	 * Kept as an int rather than a boolean, so it travels in the trailing int block, not with the
	 * flag bytes.
	 */
	private int snapshotOnoff; //快照开关

	private int snapshotNotificationOnoff; //快照推送开关

	private boolean alarmOnoff; //声音报警开关

	private boolean roiOnoff; //预览图像模式开关

	private int securityStatus; //布防模式选择 0:off模式(关) 1:Home模式(在家) 2:Away模式(离家)
	
	private int nightVersionOnoff; //夜视模式设置 0:自动 1:关闭 2:开启
	
	private int micVolume; //麦克风音量设置 0:属于静音状态 1-15：录音大小
	
	private int speakerVolume;//喇叭音量设置 0:属于静音状态 1-15：输出声音大小

	/**
	 * Needed under the exact name CREATOR so Android can rebuild this type, including when LedInfo
	 * reads it as a nested Parcelable.
	 */
	public static final Parcelable.Creator<SingleControlOnOffInfo> CREATOR = new Creator<SingleControlOnOffInfo>() {

		@Override
		public SingleControlOnOffInfo[] newArray(int size) {

			return new SingleControlOnOffInfo[size];
		}

		@Override
		public SingleControlOnOffInfo createFromParcel(Parcel source) {

			return new SingleControlOnOffInfo(source);
		}
	};
	
	/**
	 * Leaves every flag false and every int 0, which by the field notes means arming off, night
	 * mode automatic and both volumes muted.
	 */
	public SingleControlOnOffInfo() {  }
	
	/**
	 * Reads the ten flag bytes, then the six ints, in the same order as writeToParcel. A wrong
	 * order shifts values without any error, for example putting the mic flag into the camera
	 * field.
	 */
	public SingleControlOnOffInfo(Parcel source) {
		this.cameraOnoff = source.readByte() != 0;
		this.micOnoff = source.readByte() != 0;
		this.speakerOnoff = source.readByte() != 0;
		this.lampAutomaticOnoff = source.readByte() != 0;
		this.motionDetectOnoff = source.readByte() != 0;
		this.motionNotificationOnoff = source.readByte() != 0;
		this.humanDetectOnoff = source.readByte() != 0;
		this.humanNotificationOnoff = source.readByte() != 0;
		this.alarmOnoff = source.readByte() != 0;
		this.roiOnoff = source.readByte() != 0;
		// Night mode comes before security status here and in writeToParcel, although the fields
		// are declared the other way round.
		this.nightVersionOnoff = source.readInt();
		this.securityStatus = source.readInt();
		this.micVolume = source.readInt();
		this.speakerVolume = source.readInt();
		this.snapshotOnoff = source.readInt();
		this.snapshotNotificationOnoff = source.readInt();
    }
	
	
	@Override
	public int describeContents() {
		// 0 means the contents carry no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each flag becomes byte 1 or 0; the reader treats any non-zero byte as true.
		dest.writeByte((byte) (this.cameraOnoff ? 1 : 0));
		dest.writeByte((byte) (this.micOnoff ? 1 : 0));
		dest.writeByte((byte) (this.speakerOnoff ? 1 : 0));
		dest.writeByte((byte) (this.lampAutomaticOnoff ? 1 : 0));
		dest.writeByte((byte) (this.motionDetectOnoff ? 1 : 0));
		dest.writeByte((byte) (this.motionNotificationOnoff ? 1 : 0));
		dest.writeByte((byte) (this.humanDetectOnoff ? 1 : 0));
		dest.writeByte((byte) (this.humanNotificationOnoff ? 1 : 0));
		dest.writeByte((byte) (this.alarmOnoff ? 1 : 0));
		dest.writeByte((byte) (this.roiOnoff ? 1 : 0));
		dest.writeInt(this.nightVersionOnoff);
		dest.writeInt(this.securityStatus);
		dest.writeInt(this.micVolume);
		dest.writeInt(this.speakerVolume);
		// The two snapshot ints are written last, after both volumes.
		dest.writeInt(this.snapshotOnoff);
		dest.writeInt(this.snapshotNotificationOnoff);

	}

	public boolean isCameraOnoff() {
		return cameraOnoff;
	}

	public void setCameraOnoff(boolean cameraOnoff) {
		this.cameraOnoff = cameraOnoff;
	}

	public boolean isMicOnoff() {
		return micOnoff;
	}

	public void setMicOnoff(boolean micOnoff) {
		this.micOnoff = micOnoff;
	}

	public boolean isSpeakerOnoff() {
		return speakerOnoff;
	}

	public void setSpeakerOnoff(boolean speakerOnoff) {
		this.speakerOnoff = speakerOnoff;
	}

	public boolean isLampAutomaticOnoff() {
		return lampAutomaticOnoff;
	}

	public void setLampAutomaticOnoff(boolean lampAutomaticOnoff) {
		this.lampAutomaticOnoff = lampAutomaticOnoff;
	}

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

	public boolean isRoiOnoff() {
		return roiOnoff;
	}

	public void setRoiOnoff(boolean roiOnoff) {
		this.roiOnoff = roiOnoff;
	}

	public int getSecurityStatus() {
		return securityStatus;
	}

	/**
	 * Stores any int as given; nothing here limits it to the three modes listed on the field.
	 */
	public void setSecurityStatus(int securityStatus) {
		this.securityStatus = securityStatus;
	}

	public int getNightVersionOnoff() {
		return nightVersionOnoff;
	}

	public void setNightVersionOnoff(int nightVersionOnoff) {
		this.nightVersionOnoff = nightVersionOnoff;
	}

	public int getMicVolume() {
		return micVolume;
	}

	/**
	 * Stored as given, and the speaker setter below works the same way; values outside 0 to 15 are
	 * not held to that range here.
	 */
	public void setMicVolume(int micVolume) {
		this.micVolume = micVolume;
	}

	public int getSpeakerVolume() {
		return speakerVolume;
	}

	public void setSpeakerVolume(int speakerVolume) {
		this.speakerVolume = speakerVolume;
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
	
	
}
