/*
 * Checks wdInital's return codes, the log file it starts under the external-storage root, and the
 * crash file the SDK writes for an uncaught exception. Before each test the static application
 * field is cleared by reflection, so every init behaves as the first one in a process.
 */
package com.zalbenia.gamesdkplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zalbenia.gamesdkplatform.base.WdAppInfo;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** SDK initialisation, its log file and the crash file of a dying thread. */
public class WdCommplatformTest extends SdkTestCase {

	private final File root = new File(Environment.getExternalStorageDirectory(), "com.zalbenia.mobile");

	/** The SDK's application object is made once a process: drop it, as a new process has none. */
	@Before
	public void newProcess() throws Exception {
		Field app = MobilePlatformApplication.class.getDeclaredField("app");
		app.setAccessible(true);
		app.set(null, null);
	}

	private int init(WdAppInfo appInfo) {
		return WdCommplatform.getInstance().wdInital(appInfo);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void initNeedsContextIdAndKeyAndStartsTheLogFile() throws Exception {
		WdAppInfo appInfo = new WdAppInfo();
		appInfo.setAppId("100001");
		appInfo.setAppKey("915demoappkey");
		// Without a context, or with a null key, init returns -4. With context, id and key it
		// returns 0, and exactly one log file, named from "915wd", holds the SDK version.
		assertEquals(-4, init(appInfo));
		appInfo.setCtx(app());
		appInfo.setAppKey(null);
		assertEquals(-4, init(appInfo));

		appInfo.setAppKey("915demoappkey");
		assertEquals(0, init(appInfo));
		File[] logs = new File(root, "log").listFiles();
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().startsWith("915wd"));
		assertTrue(read(logs[0]).contains("sdk version:1.0"));
	}

	@Test
	public void aThreadDyingWithAnExceptionLeavesACrashFileAndStillEndsTheProcess() throws Exception {
		// the handler Android set before the SDK: it ends the process
		String[] handedOn = { null };
		// Set before init, so it is the default the SDK finds when it installs its own; the last
		// assertion shows the SDK passes the exception on to it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e.getMessage());
		WdAppInfo appInfo = new WdAppInfo();
		appInfo.setCtx(app());
		appInfo.setAppId("100001");
		appInfo.setAppKey("915demoappkey");
		init(appInfo);

		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom in a game thread");
		});
		thread.start();
		// The uncaught handler runs on the dying thread before it ends, so the crash file exists
		// once join returns.
		thread.join();
		File[] crashes = root.listFiles((dir, name) -> name.startsWith("crash_"));
		assertEquals(1, crashes.length);
		assertTrue(read(crashes[0]).contains("boom in a game thread"));
		assertEquals("boom in a game thread", handedOn[0]);
	}
}
