/*
 * Holds the parsed answer to login and register: a status, a message, and a data block with the
 * user's id, phone, points, counts, key, invite QR code and link, nick and token.
 */
package com.ixmelin.xianfan.entity;

/**
 * The server's answer to login and register: the user's profile and login token.
 */
public class UserinfoRequestCallbackEntity {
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
        private String userid;
        private String phone;
        /**
         * The numbers are ints, so a key missing from the answer reads as 0 rather than null.
         */
        private int point;
        private int invateCount;
        private String key;
        private String inviteQRcode;
        private String inviteUrl;
        private int dayCount;
        private String nick;
        /**
         * Strings stay null when absent, and with no setters only a mapper that writes fields
         * directly fills them.
         */
        private String token;

        public String getUserid() {
            return userid;
        }

        public String getPhone() {
            return phone;
        }

        public int getPoint() {
            return point;
        }

        public int getInvateCount() {
            return invateCount;
        }

        public String getKey() {
            return key;
        }

        public String getInviteQRcode() {
            return inviteQRcode;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public int getDayCount() {
            return dayCount;
        }

        public String getNick() {
            return nick;
        }

        public String getToken() {
            return token;
        }
    }
}
