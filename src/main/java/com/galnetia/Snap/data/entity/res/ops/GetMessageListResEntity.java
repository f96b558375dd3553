/*
 * Holds one page of the message list. The list and the paging numbers sit at the top level of the
 * reply, not under a data key. Each MessageListBean carries its read state, two title lines, a
 * time and where a tap should open.
 */
package com.galnetia.Snap.data.entity.res.ops;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * One page of the message list.
 */
public class GetMessageListResEntity extends BaseResponseEntity {

    private List<MessageListBean> messageList;
    /**
     * Both paging numbers stay 0 when the reply leaves them out.
     */
    private int totalPage;
    private int currentPage;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public static class MessageListBean {
        private long id;
        /**
         * 1 = read.
         */
        private int read;
        /**
         * Opened in the way that targetBrowser names.
         */
        private String redirectURL;
        /**
         * 0 or 1 = in-app web page, 2 = external browser.
         */
        private int targetBrowser;
        private String title;
        private String subTitle;
        /**
         * Milliseconds; null when the server leaves it out.
         */
        private Long messageTimeStamp;

        public long getId() {
            return id;
        }

        public int getRead() {
            return read;
        }

        /**
         * Lets an item be marked read locally, for example after a mark-as-read request succeeds,
         * without fetching the page again.
         */
        public void setRead(int read) {
            this.read = read;
        }

        public String getRedirectURL() {
            return redirectURL;
        }

        public int getTargetBrowser() {
            return targetBrowser;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public Long getMessageTimeStamp() {
            return messageTimeStamp;
        }
    }
}
