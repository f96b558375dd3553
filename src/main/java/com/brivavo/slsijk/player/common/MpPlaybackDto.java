/*
 * Plain data holders with public fields and no logic. Both query classes carry a message and
 * messageCode plus manifest data: MpQueryDto an array of ManifestDto, MpQueryMoreDto a single one.
 * Each manifest has a date, a moreItemUrl and PlayDataDto items, and each item lists SecurityDto
 * entries.
 */
package com.brivavo.slsijk.player.common;

public class MpPlaybackDto {



    public static class MpQueryMoreDto {
        public String message;
        public String messageCode;

        public ManifestDto data;
    }

    public static class MpQueryDto {
        public String message;
        public String messageCode;

        public ManifestDto[] data;
    }

    public static class ManifestDto {

        public String moreItemUrl;
        public String date;
        public PlayDataDto[] items;
    }






    /**
     * The getters and setters read and write the same public fields, so both ways of access see
     * one value.
     */
    public static class PlayDataDto {
        public String time;
        public String playUrl;
        public int duration;
        public SecurityDto[] securityItems;

        public int getDuration() {
            return duration;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public SecurityDto[] getSecurityItems() {
            return securityItems;
        }

        public String getTime() {
            return time;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setSecurityItems(SecurityDto[] securityItems) {
            this.securityItems = securityItems;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }





    /**
     * Fields are public and unvalidated; any of the references may be null.
     */
    public static class SecurityDto {

        public long time;
        public int lane;
        public String targetType;
        public int color;
        public String zoneName;
        public String id;
        public String thumbUrl;

    }
}
