/*
 * Runs WdVersionUpdateService against a local HttpServer that serves a plain file, a delayed gzip
 * body and a 404. A finished download must leave the exact bytes, open the installer with an
 * ACTION_VIEW intent, and post a notification whose broadcast installs again. A 404 or a bad
 * scheme must stop the service without notifying and release its connection. The SDK is
 * initialised before every test.
 */
package com.zalbenia.gamesdkplatform.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdAppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

public class VersionUpdateTest extends SdkTestCase {

	private static final String APK_TYPE = "application/vnd.android.package-archive";

	/**
	 * 20 * 1024 = 20480 bytes, filled by Random(42) so every run serves the same content.
	 */
	private final byte[] apk = new byte[20 * 1024];
	private HttpServer server;
	private ShadowNotificationManager notifications;
	private Intent installIntent;

	@Before
	public void setUp() throws Exception {
		new Random(42).nextBytes(apk);
		// Port 0 lets the system pick a free port; url() reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(apk);
			}
		});
		server.createContext("/packed.apk", exchange -> {
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			// A length of 0 makes the server send the body chunked, and the 200 ms sleep holds the
			// data back after the headers are out.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream body = new GZIPOutputStream(exchange.getResponseBody())) {
				Thread.sleep(200);
				body.write(apk);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		});
		server.createContext("/missing.apk", exchange -> {
			// -1 sends the 404 with no body at all.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();

		WdAppInfo appInfo = new WdAppInfo();
		appInfo.setCtx(app());
		appInfo.setAppId("100001");
		appInfo.setAppKey("915demoappkey");
		WdCommplatform.getInstance().wdInital(appInfo);
		notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void downloadNotifiesFinishedOpensInstallerAndTheNotificationInstallsAgain() throws Exception {
		File file = new File(app().getExternalFilesDir(null), "update/game.apk");
		// Deleted so this round starts without a file.
		file.delete();
		startUpdate(url("/game.apk"), file, 7);
		waitUntil(() -> nextInstall() != null);

		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertInstallerOpened(file);
		// Posted under the notifyId extra, 7.
		Notification finished = notifications.getNotification(7);
		// @string/app_name + wd_version_update_loaded
		assertEquals("915游戏平台演示新版本v2.0下载完成",
				text(finished.contentView.apply(app(), null), R.id.wd_title));
		assertTrue(shadowOf(finished.contentIntent).isBroadcastIntent());
		Intent click = shadowOf(finished.contentIntent).getSavedIntent();
		assertEquals(WdVersionUpdateNotify.NOTIFY_ACTION, click.getAction());
		assertTrue(click.getBooleanExtra("nd2downfinishFlag", false));

		// the user taps the notification: the manifest's receiver cancels it and installs the file
		app().sendBroadcast(click);
		idle();
		assertNull(notifications.getNotification(7));
		assertNotNull(nextInstall());
		assertInstallerOpened(file);

		// a download cut short goes on from its end; this server ignores the range and sends it all again
		Files.write(file.toPath(), Arrays.copyOf(apk, 5000));
		startUpdate(url("/game.apk"), file, 9);
		waitUntil(() -> nextInstall() != null);
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

		// a gzip body that has not arrived yet when the download begins is unpacked too
		File packed = new File(app().getExternalFilesDir(null), "update/packed.apk");
		startUpdate(url("/packed.apk"), packed, 11);
		waitUntil(() -> nextInstall() != null);
		assertArrayEquals(apk, Files.readAllBytes(packed.toPath()));
	}

	@Test
	public void notFoundOrABadAddressStopsWithoutInstallingAndLetsGoOfTheConnection() {
		File file = new File(app().getExternalFilesDir(null), "update/missing.apk");
		startUpdate(url("/missing.apk"), file, 8);
		waitUntil(() -> stops() == 1);

		assertNull(notifications.getNotification(8));
		assertNull(nextInstall());
		// The service must also drop its connection: getURLConnection for the value mMap holds
		// under 8 turns null.
		waitUntil(() -> WdCheckEnvironment.getInstance().getURLConnection(WdVersionUpdateService.mMap.get(8)) == null);

		// An unknown scheme fails too, and is counted as the second stop.
		startUpdate("htp://127.0.0.1/missing.apk", file, 10);
		waitUntil(() -> stops() == 2);
		assertNull(notifications.getNotification(10));
	}

	/**
	 * Counts "stop service" lines logged under the WdVersionUpdateAct tag; the tests wait for this
	 * count to rise.
	 */
	private static long stops() {
		return ShadowLog.getLogsForTag("WdVersionUpdateAct").stream()
				.filter(log -> log.msg.equals("stop service")).count();
	}

	private void assertInstallerOpened(File file) {
		assertEquals(Uri.fromFile(file), installIntent.getData());
		assertEquals(APK_TYPE, installIntent.getType());
	}

	/**
	 * Drains the started activities, dropping any that are not ACTION_VIEW. The first view intent
	 * is kept in installIntent for assertInstallerOpened and returned; otherwise the result is
	 * null.
	 */
	private Intent nextInstall() {
		for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null;
				i = shadowOf(app()).getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				return installIntent = i;
			}
		}
		return null;
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * create and startCommand run the service's start at once; the download finishes later, so
	 * callers wait after each call.
	 */
	private void startUpdate(String url, File file, int notifyId) {
		Intent intent = new Intent(app(), WdVersionUpdateService.class)
				.putExtra("url", url)
				.putExtra("sdCardPath", file.getPath())
				.putExtra("name", "v2.0")
				.putExtra("size", apk.length)
				.putExtra("notifyId", notifyId);
		Robolectric.buildService(WdVersionUpdateService.class, intent).create().startCommand(0, 1);
	}
}
