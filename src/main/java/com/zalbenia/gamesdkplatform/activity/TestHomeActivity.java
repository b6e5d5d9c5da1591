/*
 * Demo screen that drives the game SDK facade WdCommplatform from buttons. onCreate inflates the
 * layout, stores the amount field in countEditText and presets it to 10. It then wires five
 * buttons: exit the process, log out, pay for coins, open the personal center and switch account.
 * Each SDK call gets an anonymous listener that receives an int status and compares it with
 * WdReturnCode constants. Only logout and account switching navigate on the result; the pay
 * listener only logs it.
 */
package com.zalbenia.gamesdkplatform.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;

import java.util.UUID;

public class TestHomeActivity extends Activity {

    /**
     * Initialised during construction, so it refers to this activity instance, unlike the static
     * getContext below.
     */
    public Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_home);


        countEditText = findViewById(R.id.count);
        // Preset so that the pay button parses 10 when the user types nothing.
        countEditText.setText("10");

        findViewById(R.id.exitButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int currentVersion = android.os.Build.VERSION.SDK_INT;
                // API levels 8 and above end the process by killing their own pid and then calling
                // System.exit; lower levels fall back to ActivityManager.restartPackage.
                if (currentVersion > 7) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    am.restartPackage(getPackageName());
                }
            }
        });

        findViewById(R.id.changeUserButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //调用登出接口
                WdCommplatform.getInstance().wdLogout(TestHomeActivity.this, new ZalbeNiaCallBackListener.OnCallbackListener() {

                    @Override
                    public void callback(int code) {

                        // Only success and WD_LOGOUT_ACCOUNT_FAIL (-250) are handled; any other
                        // code, such as -1 or -3, is dropped without a log.
                        if (code == WdReturnCode.WD_COM_PLATFORM_SUCCESS) {
                            Log.i("Test Logout", "onlogout success");
                            Intent intent = new Intent(TestHomeActivity.this, MainActivity.class);//正常登出回到登陆界面
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from the
                            // login screen does not return to it.
                            TestHomeActivity.this.finish();//关闭当前页面
                        } else if (WdReturnCode.WD_LOGOUT_ACCOUNT_FAIL == code) {//登出失败
                            Log.i("Test Logout", "onlogout fail");
                        }
                    }
                });
            }
        });
        findViewById(R.id.change_Button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int count;
                try {
                    // Only non-numeric text is rejected: "" or "ten" throws, shows the toast and
                    // returns without paying, while "0" or "-5" parse and reach wdPayForCoin
                    // unchanged.
                    count = Integer.parseInt(countEditText.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(TestHomeActivity.this, "请输入充值数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each click gets a new serial from getOutTradeNo.
                String cooOrderSerial = getOutTradeNo();//生成唯一的订单号,开发者自行实现
				/*
				 * 充值,参数为 订单号,代币数量,项目名称,购买数量,上下文,充值成功或取消回调监听
				 */
                WdCommplatform.getInstance().wdPayForCoin(cooOrderSerial, count, "代币充值", "1", TestHomeActivity.this, new ZalbeNiaCallBackListener.OnPayProcessListener() {

                    @Override
                    public void finishPayProcess(int code) {
                        // The result is only logged; the screen does not change on success,
                        // failure or cancel.
                        Log.i("wdPayForCoin", "status:" + code);
                    }
                });
            }
        });
        findViewById(R.id.center_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入个人中心
                WdCommplatform.getInstance().wdEnterPersonalCenter(TestHomeActivity.this);
            }
        });
        findViewById(R.id.switch_Button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //调用账号切换接口
                WdCommplatform.getInstance().wdSwitchAccount(TestHomeActivity.this, TestHomeActivity.this, new ZalbeNiaCallBackListener.OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code) {
                        System.out.println("状态：" + code);
                        // On success a new TestHomeActivity is started without finishing this one,
                        // so the earlier instance stays below it in the back stack.
                        if (WdReturnCode.WD_COM_PLATFORM_SUCCESS == code) {
                            //切换账号成功，需要处理掉线的过程
                            Intent intent = new Intent(TestHomeActivity.this, TestHomeActivity.class);
                            startActivity(intent);
                        }
                    }
                });

            }
        });
    }

    /**
     * 生成唯一的订单号,此方法仅作参考使用,商户可自行生成订单号
     */
    String getOutTradeNo() {
        // A random UUID string such as 123e4567-e89b-12d3-a456-426614174000 is 36 characters with
        // four hyphens; removing them leaves 32 hex characters.
        UUID guid = UUID.randomUUID();
        String cooOrderSerial = guid.toString();
        // "".trim() is still "", so every hyphen is replaced with nothing.
        cooOrderSerial = cooOrderSerial.replace("-", "".trim());
        System.out.println("getOutTradeNo：" + cooOrderSerial);
        return cooOrderSerial;
    }


    private EditText countEditText;

    /**
     * Static, so it returns the SDK-wide context kept in WdBaseInfo.gContext, not this activity or
     * its context field.
     */
    public static Context getContext() {
        return WdBaseInfo.gContext;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
