/*
 * Borderless loading dialog whose content is a ProgressDialogView, built in onCreate from the
 * stored message. Every constructor except the cancelable one removes the title bar, clears
 * FLAG_DIM_BEHIND so the screen behind is not darkened, and sets the window alpha to 0.95. When
 * the window loses focus, the dialog dismisses itself and calls WdControlCenter.cancelDialog.
 */
package com.zalbenia.gamesdkplatform.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;

public class CustProgressDialog extends Dialog {
    private static final String TAG = CustProgressDialog.class.getName();
    private String message;

    public CustProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Without a message argument the field stays null, so the text view built in onCreate shows
     * empty text.
     */
    public CustProgressDialog(Context context, int theme) {
        super(context, theme);
        Window win = getWindow();
        // requestFeature must run before any content is set, which is why it happens here and not
        // in onCreate.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wAttrs = win.getAttributes();
        win.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wAttrs.alpha = 0.95F;
    }


    public CustProgressDialog(Context context) {
        super(context);
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wAttrs = win.getAttributes();
        wAttrs.alpha = 0.95F;
        win.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    public CustProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wAttrs = win.getAttributes();
        win.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wAttrs.alpha = 0.95F;
        this.message = message;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressDialogView(getContext(), R.drawable.text, R.drawable.wd_progressdialog_icon,
                message));
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged");
        // Gaining focus returns before super is called; only a loss of focus dismisses the dialog
        // and notifies the control center.
        if (hasFocus) {
            return;
        }
        dismiss();
        WdControlCenter.getInstance().cancelDialog();
        super.onWindowFocusChanged(hasFocus);
    }
}
