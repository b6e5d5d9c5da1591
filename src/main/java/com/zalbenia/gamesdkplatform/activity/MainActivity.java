/*
 * Demo game launch screen. It fills in a WdAppInfo and hands it to WdCommplatform, then starts the
 * login flow with a listener. Only a success code opens TestHomeActivity. Any other code leaves
 * this screen showing.
 */
package com.zalbenia.gamesdkplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.base.WdAppInfo;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;

/**
 * 演示游戏的启动界面：初始化平台并登录，登录成功后进入TestHomeActivity
 */
public class MainActivity extends Activity {

    // 演示用的应用Id和应用Key，游戏接入时替换为平台分配的值
    private static final String DEMO_APP_ID = "100001";
    private static final String DEMO_APP_KEY = "915demoappkey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WdAppInfo appInfo = new WdAppInfo();
        appInfo.setCtx(this);
        appInfo.setAppId(DEMO_APP_ID);
        appInfo.setAppKey(DEMO_APP_KEY);
        // Initialization comes before login, because login uses the app id and key registered
        // here.
        WdCommplatform.getInstance().wdInital(appInfo);

        WdCommplatform.getInstance().wdLogin(this, this, new ZalbeNiaCallBackListener.OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code) {
                if (code == WdReturnCode.WD_COM_PLATFORM_SUCCESS) {
                    startActivity(new Intent(MainActivity.this, TestHomeActivity.class));
                    // Finishing here drops the launch screen from the back stack, so Back from the
                    // home screen does not return to login.
                    finish();
                }
            }
        });
    }
}
