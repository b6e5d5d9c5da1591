/*
 * Writes a saved-login file on Robolectric's external storage and reads it back through
 * WdLoginHelper. The config comes back while the SIM's subscriber id equals its simNum, and null
 * once the id differs.
 */
package com.zalbenia.gamesdkplatform.loginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.zalbenia.gamesdkplatform.SdkTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WdLoginHelperTest extends SdkTestCase {

	@Test
	public void theSavedLoginIsReadUnlessTheSimCardChanged() throws Exception {
		// Storage is reported as mounted before the file is written and read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		// Equal to the simNum stored in the file below.
		shadowOf(telephony).setSubscriberId("460001234567890");
		File config = new File(Environment.getExternalStorageDirectory(), "wdcommplatform/preference/config.xml.json");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), ("{\"userName\":\"player1\",\"autoLoginSign\":\"a1b2\",\"autoLogin\":true,"
				+ "\"isSavePassword\":true,\"simNum\":\"460001234567890\"}").getBytes(StandardCharsets.UTF_8));

		WdLoginConfig saved = new WdLoginHelper().getLoginConfigFromFile(app());
		assertEquals("player1", saved.getmUserName());
		assertTrue(saved.isValid());
		assertTrue(saved.ismAutoLogin());

		// Only the subscriber id changes; the same file now reads as null.
		shadowOf(telephony).setSubscriberId("460009999999999");
		assertNull(new WdLoginHelper().getLoginConfigFromFile(app()));
	}
}
