package com.ixmelin.xianfan.app;

/**
 * The server's address and endpoint paths, and the app's shared names.
 */
public class Constants {
    /**
     * The server's base address. The system property xianfan.baseUrl overrides it, so a run or a
     * test can point the app at a server on this machine.
     */
    public static final String BASE_URL = System.getProperty("xianfan.baseUrl", "http://127.0.0.1:8080/");

    public static final String CONFIG = "api/config";
    public static final String INDEX = "api/index";
    public static final String LOGIN = "api/login";
    public static final String REGISTER = "api/register";
    public static final String SEND_PHONE_CODE = "api/sms/send";
    public static final String VERIFY_CODE = "api/sms/verify";
    public static final String GETBACK_PASSWORD = "api/password/getback";
    public static final String RESET_PASSWORD = "api/password/reset";
    public static final String USER_EDIT = "api/user/edit";
    public static final String MESSAGE_LIST = "api/message/list";
    public static final String CHECK_VERSION = "api/version";

    public static final String TAG = "xianfan";
    public static final String SP_NAME = "xianfan";
}
