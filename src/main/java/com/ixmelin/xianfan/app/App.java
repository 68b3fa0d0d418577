package com.ixmelin.xianfan.app;

import android.app.Application;

import com.ixmelin.xianfan.entity.ConfigRequestCallbackEntity;

/**
 * The application. Presenters reach the shared preferences through getInstance(); the start
 * screen hands the fetched config to setConfig.
 */
public class App extends Application {
    private static App instance;
    private static ConfigRequestCallbackEntity.DataEntity config;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static void setConfig(ConfigRequestCallbackEntity.DataEntity config) {
        App.config = config;
    }
}
