/*
 * Registers the OAID library's DeviceIdentifier with the application, then passes the application
 * and appId to the init of a new JDSDKApplication.
 */
package com.mibetec.app;

import android.app.Application;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import sellaro.example.com.apklib.JDSDKApplication;

public class JDApplication{

    public void init(Application application, String appId){
        DeviceIdentifier.register(application);
        JDSDKApplication jdsdkApplication=new JDSDKApplication();
        jdsdkApplication.init(application,appId);
    }
}
