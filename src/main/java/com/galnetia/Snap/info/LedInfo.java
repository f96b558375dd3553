/*
 * Carries one device's state and moves it between Android components as a Parcelable. That state
 * covers an activation flag, ids, addresses, versions, time strings and sensor strings, nested
 * camera, switch and account objects, and subscription counters. The Parcel constructor reads
 * fields in exactly the sequence writeToParcel writes them. Any field added, removed or reordered
 * must change in both places, or every later field is read from the wrong bytes. Some fields are
 * not written: the alarm and zone lists, the group list, setupNetworkTime, and the payment and
 * trial fields. A copy rebuilt from a Parcel holds their initial values instead.
 */
package com.galnetia.Snap.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LedInfo implements Parcelable {
	
	/**
	 * Public length limits for a device name, SSID and password; no setter in this class checks
	 * values against them.
	 */
	public static final int MAX_LED_NAME_LENGTH = 30;
	
	public static final int MAX_LED_SSID_LENGTH = 30;
	
	public static final int MAX_LED_PWD_LENGTH = 32;
	
	public static final int Min_LED_PWD_LENGTH = 8;

	private boolean isAvailable;// 设备是否激活
	
	private int deviceId;// 设备id

	private int brightness;
	
	private int confStatus;
	
	/**
	 * Starts at 0 for objects made with the no-arg constructor; the Parcel constructor overwrites
	 * it.
	 */
	private int statues = 0;

	/**
	 * Starts at 1 rather than 0 for new objects; it is the last value written to and read from a
	 * Parcel.
	 */
	private int signalLevel = 1; // 信号强度
	
	/**
	 * Starts empty, but after a Parcel round trip it can be null, because readString returns null
	 * when a null string was written.
	 */
	private String name = "";

	private String uuid;
	
	private String ip;
	
	private String productCode;
	
	private String timezone;
	
	private String timezoneCity;
	
	private String time;
	
	private String currentVersion = "";
	
	private String latestVersion = "";
	
	
	private String snapshotTime;
	
	private String deviceIP;
	
	private String deviceMAC;

	private int index;
	
	private String date;
	
	private boolean lampOnoff;
	
	//状态变化时的起始时间
	private String setupNetworkTime;
	
	
	private CameraInfo cameraInfo;
	
	private int nightvisionOnoff = 0;
	
	/**
	 * Created eagerly so a new object has a non-null switch holder; the Parcel constructor
	 * replaces it with whatever was parceled.
	 */
	private SingleControlOnOffInfo onOFFInfo = new SingleControlOnOffInfo();
	
	/**
	 * Both lists start empty and are never parceled. Field initializers also run before the Parcel
	 * constructor body, so an unparcelled copy has empty lists, not the sender's entries.
	 */
	private List<AlarmClockInfo> alarmClockInfoList = new ArrayList<AlarmClockInfo>();
	
	private List<CustomizeZoneInfo> customizeZoneInfoList = new ArrayList<CustomizeZoneInfo>();

	//在编辑分组设备的时候使用
	private List<LedInfo> group;
	
	private String lightSensorValue;
	
	private String setSensorValue;
	
	private BindDeviceAccountInfo accountInfo;
	
	private String voiceTalkUrl;
	
	private int voiceTalkStatus;
	
	private int schemeType; //0：免费 1：付费

    private int isPaymentService; //0:不是付费用户  1:付费用户
	
	private int isFreeTrail; //0:可以使用免费试用  1：不能使用
	
	private String schemeStartTime;
	
	private String schemeEndTime;
	
	private String startUsingTime;
	
	private int freeSchemeRemainderDay;
	
	private int paySchemeRemainderDay;
	
	private String paymentPrice;
	
	private int paymentServiceDay;
	
	private int paymentIsAutoRenewal;//是否自动续费 0：不自动  1：自动

	private String paymentStartTime;
	
    private String paymentEndTime;
    
    private int importanceLevel;

	
	/**
	 * Android looks this up by the exact name CREATOR when it rebuilds a LedInfo, including one
	 * nested in another Parcelable; both methods just allocate an array or call the Parcel
	 * constructor.
	 */
	public static final Creator<LedInfo> CREATOR = new Creator<LedInfo>() {
		
		@Override
		public LedInfo[] newArray(int size) {
			return new LedInfo[size];
		}
		
		@Override
		public LedInfo createFromParcel(Parcel source) {
			return new LedInfo(source);
		}
	};

	public LedInfo() {
	}

	/**
	 * Rebuilds an object from a Parcel laid out by writeToParcel; a Parcel from any other writer
	 * yields shifted values or an exception.
	 */
	public LedInfo(Parcel source) {
		// The array must have length 1, because writeBooleanArray stored a length of 1 first and
		// readBooleanArray fills a preallocated array of that size.
		boolean[] booleanArray = new boolean[1];
		source.readBooleanArray(booleanArray);
		this.isAvailable = booleanArray[0];
		this.deviceId = source.readInt();
		this.brightness = source.readInt();
		this.confStatus = source.readInt();
		this.statues = source.readInt();
		this.name = source.readString();
		this.uuid = source.readString();
		this.ip = source.readString();
		this.productCode = source.readString();
		this.timezone = source.readString();
		this.timezoneCity = source.readString();
		this.time = source.readString();
		this.currentVersion = source.readString();
		this.latestVersion = source.readString();
		this.snapshotTime = source.readString();
		this.deviceIP = source.readString();
		this.deviceMAC = source.readString();
		this.index = source.readInt();
		this.date = source.readString();
		// Lamp state travels as one byte; any non-zero byte reads as on.
		this.lampOnoff = source.readByte() != 0;
		// The placeholder built here is replaced at once by the readParcelable result, so
		// cameraInfo ends up null whenever null was written.
		if (this.cameraInfo == null) {
			cameraInfo = new CameraInfo();
		}
		// The CameraInfo class loader lets the Parcel find the nested type's CREATOR.
		this.cameraInfo = source.readParcelable(CameraInfo.class.getClassLoader());
		this.nightvisionOnoff = source.readInt();
		// Same pattern as cameraInfo: the value read next replaces this default, null included.
		if (this.onOFFInfo == null) {
			onOFFInfo = new SingleControlOnOffInfo();
		}
		this.onOFFInfo = source.readParcelable(SingleControlOnOffInfo.class.getClassLoader());
		this.lightSensorValue = source.readString();
		this.setSensorValue = source.readString();
		if (this.accountInfo == null) {
			this.accountInfo = new BindDeviceAccountInfo();
		}
		this.accountInfo = source.readParcelable(BindDeviceAccountInfo.class.getClassLoader());
		this.voiceTalkUrl = source.readString();
		this.voiceTalkStatus = source.readInt();
		this.schemeType = source.readInt();
		this.schemeStartTime = source.readString();
		this.schemeEndTime = source.readString();
		this.startUsingTime = source.readString();
		this.freeSchemeRemainderDay = source.readInt();
		this.paySchemeRemainderDay = source.readInt();
		// importanceLevel and then signalLevel close the layout, mirroring the last two writes.
		this.importanceLevel = source.readInt();
		this.signalLevel = source.readInt();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write below must match the read at the same position in the Parcel constructor. For
		// example, swapping brightness and confStatus here alone would silently exchange their
		// values, since both are ints.
		boolean[] booleanArray = { this.isAvailable };
		dest.writeBooleanArray(booleanArray);
		dest.writeInt(this.deviceId);
		dest.writeInt(this.brightness);
		dest.writeInt(this.confStatus);
		dest.writeInt(this.statues);
		dest.writeString(this.name);
		dest.writeString(this.uuid);
		dest.writeString(this.ip);
		dest.writeString(this.productCode);
		dest.writeString(this.timezone);
		dest.writeString(this.timezoneCity);
		dest.writeString(this.time);
		dest.writeString(this.currentVersion);
		dest.writeString(this.latestVersion);
		dest.writeString(this.snapshotTime);
		dest.writeString(this.deviceIP);
		dest.writeString(this.deviceMAC);
		dest.writeInt(this.index);
		dest.writeString(this.date);
		// Stored as 1 or 0 so the reader's non-zero test restores it.
		dest.writeByte((byte) (this.lampOnoff ? 1 : 0));
		// writeParcelable records the object's class name before its contents; a null reference is
		// recorded as null and read back as null.
		dest.writeParcelable(this.cameraInfo, flags);
		dest.writeInt(this.nightvisionOnoff);
		dest.writeParcelable(this.onOFFInfo, flags);
		dest.writeString(this.lightSensorValue);
		dest.writeString(this.setSensorValue);
		dest.writeParcelable(this.accountInfo, flags);
		dest.writeString(this.voiceTalkUrl);
		dest.writeInt(this.voiceTalkStatus);
		dest.writeInt(this.schemeType);
		dest.writeString(this.schemeStartTime);
		dest.writeString(this.schemeEndTime);
		dest.writeString(this.startUsingTime);
		dest.writeInt(this.freeSchemeRemainderDay);
		dest.writeInt(this.paySchemeRemainderDay);
		dest.writeInt(this.importanceLevel);
		dest.writeInt(this.signalLevel);

	}

	/**
	 * Returns the same shared CREATOR instance.
	 */
	public static Parcelable.Creator<LedInfo> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// 0 means the Parcel contents carry no file descriptors.
		return 0;
	}
	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getConfStatus() {
		return confStatus;
	}

	public void setConfStatus(int confStatus) {
		this.confStatus = confStatus;
	}

	public int getStatues() {
		return statues;
	}

	public void setStatues(int statues) {
		this.statues = statues;
	}

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public String getSnapshotTime() {
		return snapshotTime;
	}

	public void setSnapshotTime(String snapshotTime) {
		this.snapshotTime = snapshotTime;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public String getDeviceMAC() {
		return deviceMAC;
	}

	public void setDeviceMAC(String deviceMAC) {
		this.deviceMAC = deviceMAC;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isLampOnoff() {
		return lampOnoff;
	}

	public void setLampOnoff(boolean lampOnoff) {
		this.lampOnoff = lampOnoff;
	}

	/**
	 * Not parceled, so a copy rebuilt from a Parcel returns null here.
	 */
	public String getSetupNetworkTime() {
		return setupNetworkTime;
	}

	public void setSetupNetworkTime(String setupNetworkTime) {
		this.setupNetworkTime = setupNetworkTime;
	}

	public CameraInfo getCameraInfo() {
		return cameraInfo;
	}
	public void setCameraInfo(CameraInfo cameraInfo) {
		this.cameraInfo = cameraInfo;
	}
	public int getNightvisionOnoff() {
		return nightvisionOnoff;
	}
	public void setNightvisionOnoff(int nightvisionOnoff) {
		this.nightvisionOnoff = nightvisionOnoff;
	}
	public SingleControlOnOffInfo getOnOFFInfo() {
		return onOFFInfo;
	}
	public void setOnOFFInfo(SingleControlOnOffInfo onOFFInfo) {
		this.onOFFInfo = onOFFInfo;
	}
	/**
	 * Returns the live list, so edits through it change this object; the setter likewise keeps the
	 * caller's list reference rather than copying it.
	 */
	public List<AlarmClockInfo> getAlarmClockInfoList() {
		return alarmClockInfoList;
	}
	public void setAlarmClockInfoList(List<AlarmClockInfo> alarmClockInfoList) {
		this.alarmClockInfoList = alarmClockInfoList;
	}
	public List<CustomizeZoneInfo> getCustomizeZoneInfoList() {
		return customizeZoneInfoList;
	}
	public void setCustomizeZoneInfoList(
			List<CustomizeZoneInfo> customizeZoneInfoList) {
		this.customizeZoneInfoList = customizeZoneInfoList;
	}
	/**
	 * Null until set; unlike the other two lists it has no initializer, and it is not parceled
	 * either.
	 */
	public List<LedInfo> getGroup() {
		return group;
	}
	public void setGroup(List<LedInfo> group) {
		this.group = group;
	}
	public String getLightSensorValue() {
		return lightSensorValue;
	}
	public void setLightSensorValue(String lightSensorValue) {
		this.lightSensorValue = lightSensorValue;
	}
	public String getSetSensorValue() {
		return setSensorValue;
	}
	public void setSetSensorValue(String setSensorValue) {
		this.setSensorValue = setSensorValue;
	}
	public BindDeviceAccountInfo getAccountInfo() {
		return accountInfo;
	}
	public void setAccountInfo(BindDeviceAccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}
	
	public String getVoiceTalkUrl() {
		return voiceTalkUrl;
	}

	public void setVoiceTalkUrl(String voiceTalkUrl) {
		this.voiceTalkUrl = voiceTalkUrl;
	}

	public int getVoiceTalkStatus() {
		return voiceTalkStatus;
	}

	public void setVoiceTalkStatus(int voiceTalkStatus) {
		this.voiceTalkStatus = voiceTalkStatus;
	}
	
	public int getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(int schemeType) {
		this.schemeType = schemeType;
	}

	/**
	 * Not parceled, so a copy rebuilt from a Parcel returns the int default 0 here; the same holds
	 * for isFreeTrail and the payment getters below.
	 */
	public int getIsPaymentService() {
		return isPaymentService;
	}

	public void setIsPaymentService(int isPaymentService) {
		this.isPaymentService = isPaymentService;
	}

	public int getIsFreeTrail() {
		return isFreeTrail;
	}

	public void setIsFreeTrail(int isFreeTrail) {
		this.isFreeTrail = isFreeTrail;
	}

	public String getSchemeStartTime() {
		return schemeStartTime;
	}

	public void setSchemeStartTime(String schemeStartTime) {
		this.schemeStartTime = schemeStartTime;
	}

	public String getSchemeEndTime() {
		return schemeEndTime;
	}

	public void setSchemeEndTime(String schemeEndTime) {
		this.schemeEndTime = schemeEndTime;
	}

	public String getStartUsingTime() {
		return startUsingTime;
	}

	public void setStartUsingTime(String startUsingTime) {
		this.startUsingTime = startUsingTime;
	}

	public int getFreeSchemeRemainderDay() {
		return freeSchemeRemainderDay;
	}

	public void setFreeSchemeRemainderDay(int freeSchemeRemainderDay) {
		this.freeSchemeRemainderDay = freeSchemeRemainderDay;
	}

	public int getPaySchemeRemainderDay() {
		return paySchemeRemainderDay;
	}

	public void setPaySchemeRemainderDay(int paySchemeRemainderDay) {
		this.paySchemeRemainderDay = paySchemeRemainderDay;
	}

	public int getImportanceLevel() {
		return importanceLevel;
	}

	public void setImportanceLevel(int importanceLevel) {
		this.importanceLevel = importanceLevel;
	}

	/**
	 * paymentPrice and the payment dates and counters from here on are also absent from the Parcel
	 * layout.
	 */
	public String getPaymentPrice() {
		return paymentPrice;
	}

	public void setPaymentPrice(String paymentPrice) {
		this.paymentPrice = paymentPrice;
	}

	public int getPaymentServiceDay() {
		return paymentServiceDay;
	}

	public void setPaymentServiceDay(int paymentServiceDay) {
		this.paymentServiceDay = paymentServiceDay;
	}

	public int getPaymentIsAutoRenewal() {
		return paymentIsAutoRenewal;
	}

	public void setPaymentIsAutoRenewal(int paymentIsAutoRenewal) {
		this.paymentIsAutoRenewal = paymentIsAutoRenewal;
	}

	public String getPaymentStartTime() {
		return paymentStartTime;
	}

	public void setPaymentStartTime(String paymentStartTime) {
		this.paymentStartTime = paymentStartTime;
	}

	public String getPaymentEndTime() {
		return paymentEndTime;
	}

	public void setPaymentEndTime(String paymentEndTime) {
		this.paymentEndTime = paymentEndTime;
	}

	/**
	 * The default of 1 lasts only until the setter or the Parcel constructor replaces it.
	 */
	public int getSignalLevel() {
		return signalLevel;
	}

	public void setSignalLevel(int signalLevel) {
		this.signalLevel = signalLevel;
	}
	
	
}
