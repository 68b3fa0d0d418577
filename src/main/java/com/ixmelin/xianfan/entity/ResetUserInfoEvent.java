package com.ixmelin.xianfan.entity;

/**
 * Posted on the EventBus when a profile field changed on the server. type tells which field
 * (1 is the nick) and value is its new value.
 */
public class ResetUserInfoEvent {
    private int type;
    private String value;

    public ResetUserInfoEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
