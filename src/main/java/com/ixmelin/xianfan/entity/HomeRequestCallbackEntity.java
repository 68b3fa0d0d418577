/*
 * Holds the parsed answer to the home request: a status, a message, and a data block with a list
 * of live rooms and a list of banner image URLs.
 */
package com.ixmelin.xianfan.entity;

import java.util.List;

/**
 * The server's answer to the home request: the live rooms, each saying whether this user may enter,
 * and the banners.
 */
public class HomeRequestCallbackEntity {
    private int status;
    private String msg;
    /**
     * Filled only by a mapper that writes fields directly, since there are no setters.
     */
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

    /**
     * Both lists stay null when the answer leaves out their key, since nothing initialises them.
     */
    public static class DataEntity {
        private List<VideoListEntity> videoList;
        private List<BannerListEntity> bannerList;

        public List<VideoListEntity> getVideoList() {
            return videoList;
        }

        public List<BannerListEntity> getBannerList() {
            return bannerList;
        }

        public static class VideoListEntity {
            private String id;
            private String title;
            private String url;
            private String pushUrl;
            /**
             * An int, so a key missing from the answer reads as 0.
             */
            private int canAccess;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getPushUrl() {
                return pushUrl;
            }

            public int getCanAccess() {
                return canAccess;
            }
        }

        public static class BannerListEntity {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
