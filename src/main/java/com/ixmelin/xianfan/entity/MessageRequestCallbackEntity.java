/*
 * Holds the parsed answer to the message list request: a status, a message, and a list of entries,
 * each with a title, content and creation time.
 */
package com.ixmelin.xianfan.entity;

import java.util.List;

/**
 * The server's answer to the message list request.
 */
public class MessageRequestCallbackEntity {
    private int status;
    private String msg;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        private String content;
        /**
         * Kept as the string the server sent; nothing here parses it as a date.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
