/*
 * Builds the JSON body of a device parameter update one key at a time. Each setter writes one key
 * into the shared mSubJson, turning booleans into 1 or 0 and passing ints and strings through as
 * given. Calling a setter again replaces that key's value. subChildJson finishes the body by
 * adding deviceId from the LedInfo given to setSubLedInfo, filling motionDetectOnoff when no
 * setter wrote it, and returning the text.
 */
package com.galnetia.Snap.connection;

import com.galnetia.Snap.info.CustomizeZoneInfo;
import com.galnetia.Snap.info.LedInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionSetIpcParameter {
    /**
     * Shared by every setter and by subChildJson. It is never cleared, so a second subChildJson
     * call still returns every key written before the first.
     */
    protected JSONObject mSubJson = new JSONObject();
    private LedInfo subLedInfo;

    /**
     * Read only by subChildJson, and only when motionDetectOnoff is absent. No code here assigns
     * it, so it holds its default 0.
     */
    private int MotionDetection_basic;

    /**
     * setSubLedInfo must be called first, or getDeviceId() throws a NullPointerException. The
     * motion flag is written here only when setMotionDetectOnoff was not called, so an earlier call is kept.
     */
    public String subChildJson() {
        try {
            // Replaces any deviceId from an earlier call, so reusing the builder for another
            // device changes the id while the other keys stay.
            mSubJson.put("deviceId", subLedInfo.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If no flag was set, only MotionDetection_basic == 1 sends 1. Any other value, including the
        // default 0, sends 0.
        if (!mSubJson.has("motionDetectOnoff")) {
            setMotionDetectOnoff(MotionDetection_basic == 1 ? true : false);
        }
        return mSubJson.toString();
    }

    public void setMicOnoff(boolean micOnoff) {
        try {
            // Sent as 1 for true and 0 for false, the same encoding every boolean setter here
            // uses.
            mSubJson.put("micOnoff", micOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setName(String name) {
        try {
            mSubJson.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTimezone(String timezone) {
        try {
            mSubJson.put("timezone", timezone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTimezoneCity(String timezoneCity) {
        try {
            mSubJson.put("timezoneCity", timezoneCity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDescription(String description) {
        try {
            mSubJson.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDimmingRecallOnoff(boolean dimmingRecallOnoff) {
        try {
            mSubJson.put("dimmingRecallOnoff", dimmingRecallOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setShareOnoff(boolean shareOnoff) {
        try {
            mSubJson.put("shareOnoff", shareOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setRecordOnoff(boolean recordOnoff) {
        try {
            mSubJson.put("recordOnoff", recordOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDefinitionLevel(int definitionLevel) {
        try {
            mSubJson.put("definitionLevel", definitionLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is stored under the key nightVersionOnoff. Like the other int setters it is not
     * mapped to 0 or 1, so 2 goes out as 2.
     */
    public void setNightvisionOnoff(int nightVersionOnoff) {
        try {
            mSubJson.put("nightVersionOnoff", nightVersionOnoff);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSubLedInfo(LedInfo subLedInfo) {
        // Only stored here. subChildJson reads the device id from it later, so another call before
        // subChildJson changes which id is sent.
        this.subLedInfo = subLedInfo;
    }

    public void setSnapshotOnoff(int snapshotOnoff) {
        try {
            mSubJson.put("snapshotOnoff", snapshotOnoff);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSnapshotNotificationOnoff(int snapshotNotificationOnoff) {
        try {
            mSubJson.put("snapshotNotificationOnoff", snapshotNotificationOnoff);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * subChildJson calls this too, but only while the key is still missing, so a value set from
     * outside always wins over that default.
     */
    public void setMotionDetectOnoff(boolean motionDetectOnoff) {
        try {
            mSubJson.put("motionDetectOnoff", motionDetectOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMotionNotificationOnoff(boolean motionNotificationOnoff) {
        try {
            mSubJson.put("motionNotificationOnoff", motionNotificationOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setHumanDetectOnoff(boolean humanDetectOnoff) {
        try {
            mSubJson.put("humanDetectOnoff", humanDetectOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setHumanNotificationOnoff(boolean humanNotificationOnoff) {
        try {
            mSubJson.put("humanNotificationOnoff", humanNotificationOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAlarmOnoff(boolean alarmOnoff) {
        try {
            mSubJson.put("alarmOnoff", alarmOnoff ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null list changes nothing and keeps any list set before. An empty list sends an empty
     * array, which is not the same as leaving the key out.
     */
    public void setZoneInfos(List<CustomizeZoneInfo> zoneInfos) {
        if (zoneInfos != null && zoneInfos.size() == 0) {
            try {
                mSubJson.put("customizeZoneList", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (zoneInfos != null && zoneInfos.size() > 0) {
            // Zones keep list order: with two zones the array holds two objects, the first built
            // from zoneInfos.get(0).
            JSONArray arrayJson = new JSONArray();
            for (CustomizeZoneInfo info : zoneInfos) {
                JSONObject obj = new JSONObject();
                // If one put fails, the remaining fields of that zone are skipped, but the partly
                // filled object is still appended below.
                try {
                    obj.put("securityType", info.getSecurityType());
                    obj.put("zoneName", info.getZoneName());
                    obj.put("securityFlag", info.getSecurityFlag());
                    obj.put("roiAreaCoordinate", info.getRoiAreaCoordinate());
                    obj.put("targetType", info.getTargetType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arrayJson.put(obj);
            }
            try {
                mSubJson.put("customizeZoneList", arrayJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
