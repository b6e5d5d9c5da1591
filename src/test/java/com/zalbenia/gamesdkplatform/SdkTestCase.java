package com.zalbenia.gamesdkplatform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalbenia.gamesdk.service.LoginService;
import com.zalbenia.gamesdk.service.PlatformServer;
import com.zalbenia.gamesdkplatform.activity.MainActivity;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.WdPlatformActivity;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerChooseKindFragment;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerFragementPayCenterView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the SDK the way a game does: activities are started from the intents the code sends,
 * background work is waited for and the main looper idled. The SDK keeps its state in statics,
 * which live as long as the test JVM, so each test starts from a logged-out SDK.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

	/**
	 * Static, so every test in the JVM gets a new account number.
	 */
	private static int sAccountCount = 0;

	/**
	 * Kept in start order so closeActivities can end them last-first.
	 */
	private final List<ActivityController<?>> mControllers = new ArrayList<ActivityController<?>>();

	/** The codes the SDK's listeners were told, in order. */
	protected final List<Integer> codes = new ArrayList<Integer>();

	protected final ZalbeNiaCallBackListener.OnLoginProcessListener loginListener =
			new ZalbeNiaCallBackListener.OnLoginProcessListener() {
				@Override
				public void finishLoginProcess(int code) {
					codes.add(code);
				}
			};

	protected final ZalbeNiaCallBackListener.OnCallbackListener callbackListener =
			new ZalbeNiaCallBackListener.OnCallbackListener() {
				@Override
				public void callback(int code) {
					codes.add(code);
				}
			};

	@Before
	public void resetSdk() {
		// Every static a login, dialog or pay flow writes is cleared here. One left set would
		// steer the next test down a different path.
		WdBaseInfo.gSessionObj = null;
		WdBaseInfo.screenOrientation = -1;
		ZalbeNiaCallBackListener.mOnLoginProcessListener = null;
		ZalbeNiaCallBackListener.mOnPayProcessListener = null;
		ZalbeNiaCallBackListener.mLogoutListener = null;
		ZalbeNiaCallBackListener.mRegisterListener = null;
		ZalbeNiaCallBackListener.mExitPlatformListener = null;
		WdLoginDialog.instance = null;
		WdLoginDialog.TYPE = null;
		WdLoginControl.setmHandler(null);
		WdControlCenter.mContext = null;
		WdControlCenter.getInstance().setContinue(true);
		WdInnerChooseKindFragment.mCoinInfo = null;
		WdInnerFragementPayCenterView.mCoinInfo = null;
	}

	@After
	public void closeActivities() {
		// Newest first, as Android ends a stack of activities.
		for (int i = mControllers.size() - 1; i >= 0; i--) {
			try {
				mControllers.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished by the SDK
			}
		}
		// Runs what the teardown posted now, instead of in the next test.
		idle();
	}

	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
		mControllers.add(controller);
		// Runs what onCreate and onResume posted before the test looks at the activity.
		idle();
		return controller.get();
	}

	/** Starts the demo the way Android does: its launcher activity, which shows the login dialog. */
	protected MainActivity startDemo() {
		MainActivity activity = start(MainActivity.class, null);
		// The dialog comes after background work, so idling alone is not enough.
		waitUntil(() -> WdLoginDialog.instance != null && WdLoginDialog.instance.isShowing());
		return activity;
	}

	/** Waits for the code to start the activity, and starts it as Android would. */
	protected <T extends Activity> T startNext(Class<T> activityClass) {
		// A one-element array, because the lambda cannot assign a local.
		Intent[] started = { null };
		waitUntil(() -> {
			// Intents for other activities are taken off the queue and dropped while searching.
			for (Intent intent = nextIntent(); intent != null; intent = nextIntent()) {
				if (intent.getComponent() != null
						&& activityClass.getName().equals(intent.getComponent().getClassName())) {
					started[0] = intent;
					return true;
				}
			}
			return false;
		});
		return start(activityClass, started[0]);
	}

	protected Intent nextIntent() {
		// Idles first so startActivity calls posted to the main looper are queued before reading.
		idle();
		return shadowOf(app()).getNextStartedActivity();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the SDK's background threads, idling the main looper, until the condition holds. */
	protected static void waitUntil(Callable<Boolean> condition) {
		// Fifteen seconds, then the test fails.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				// the SDK also posts messages with short delays
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				if (condition.call()) {
					return;
				}
				// A real sleep, giving background threads time to run.
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// An exception thrown by the condition fails the test as an assertion.
			throw new AssertionError(e);
		}
		fail("timed out waiting");
	}

	protected static void click(View view) {
		// A missing view fails here instead of with a NullPointerException.
		assertNotNull(view);
		view.performClick();
		idle();
	}

	protected static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected View loginDialogView() {
		// Needs a dialog instance, which startDemo ensures.
		return WdLoginDialog.instance.findViewById(android.R.id.content);
	}

	/** Types the account into the login dialog and presses its login button. */
	protected void logIn(String[] account) {
		View dialog = loginDialogView();
		type(dialog, R.id.wd_account_login_account, account[0]);
		type(dialog, R.id.wd_account_login_password, account[1]);
		click(dialog.findViewById(R.id.wd_account_login_log));
	}

	/** Starts the SDK's screen container that the code opened, showing its screen. */
	protected WdPlatformActivity startPlatform() {
		return startNext(WdPlatformActivity.class);
	}

	protected static String string(int id, Object... args) {
		return RuntimeEnvironment.getApplication().getString(id, args);
	}

	/** An account on the platform's server; with a phone, the phone is bound to it. */
	protected static String[] newAccount(String phone) {
		// For example, the third call with nanoTime ending 42317 gives "test342317" and
		// "pass3xyz".
		String name = "test" + (++sAccountCount) + System.nanoTime() % 100000;
		String password = "pass" + sAccountCount + "xyz";
		LoginService service = new LoginService();
		service.register(name, password, new HashMap<String, String>());
		if (phone != null) {
			// 100001 is the app id the tests initialise the SDK with. The session is needed to
			// bind the phone.
			String session = service.login(name, password,
					com.zalbenia.gamesdk.model.EncryptType.no, "100001").getSessionid();
			// Asks the server to text a code. bindPhone must come after, as it reads that SMS
			// back.
			service.bindPhoneCode(name, "100001", phone, session);
			service.bindPhone("100001", smsCode(phone), session);
		}
		return new String[] { name, password };
	}

	/** The code in the last SMS the platform sent to the phone. */
	protected static String smsCode(String phone) {
		// Takes the first run of six digits: "Your code is 482913, valid 5 min" gives "482913".
		// With no such run the message comes back whole.
		return PlatformServer.lastSmsTo(phone).replaceAll(".*?(\\d{6}).*", "$1");
	}
}
