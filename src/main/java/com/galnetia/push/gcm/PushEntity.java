/*
 * Model of a push message that MyFirebaseMessagingService builds. It takes the description from
 * the push data and fills ContentBean from the "content" JSON string with Gson. A message whose
 * content does not parse to an object is dropped before any notification is shown.
 */
package com.galnetia.push.gcm;

/**
 * A push message. content is what a tapped notification hands to ActivityMain as JSON.
 */
public class PushEntity {

    private String description;
    /**
     * Stays null when the push has no "content" entry, and such a message is not shown.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gson fills these fields by matching JSON keys to field names. Renaming a field therefore
     * changes which key it reads, and any key that is missing leaves the Java default (0, null).
     */
    public static class ContentBean {
        /**
         * Identifies the device the event is about; it is 0 when the JSON does not carry it.
         */
        private int deviceId;
        /**
         * A {@link PushType} value.
         */
        private int eventType;
        private String name;
        private String snapshotTime;
        private String contentText;
        private String description;
        /**
         * Milliseconds; 0 when absent.
         */
        private long timestamp;
        /**
         * The page an OPEN_WEB push opens.
         */
        private String url;

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSnapshotTime(String snapshotTime) {
            this.snapshotTime = snapshotTime;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUrl() {
            return url;
        }
    }
}
