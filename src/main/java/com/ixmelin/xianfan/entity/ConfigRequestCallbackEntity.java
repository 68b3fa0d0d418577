/*
 * Holds the parsed answer to the config request: a status, a message, and a data block with the
 * share title, content and image, the account page URL and an introduction text.
 */
package com.ixmelin.xianfan.entity;

/**
 * The server's answer to the config request: what the share and invite screens show and the trade
 * account page.
 */
public class ConfigRequestCallbackEntity {
    /**
     * There are no setters or constructor, so only a mapper that writes fields directly fills
     * these, and a key missing from the answer leaves its field at 0 or null.
     */
    private int status;
    private String msg;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String shareTitle;
        private String shareContent;
        private String shareImage;
        private String accountUrl;
        private String introductionText;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getAccountUrl() {
            return accountUrl;
        }

        public String getIntroductionText() {
            return introductionText;
        }
    }
}
