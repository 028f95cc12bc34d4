/*
 * Tests ThumbnailActivity against one local VideoSite started per class, resetting the shared
 * static settings before each test. The cases cover a full page, a site that refuses connections,
 * an unreachable proxy, tapping through to VideoViewer, and the menu and back key.
 */
package org.lanlelin.v1.FarmvilleCloneAdmob;

import static org.junit.Assert.*;
import static org.lanlelin.v1.FarmvilleCloneAdmob.Launcher.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.VideoView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import site.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailActivityTest {

	private static String site;

	@BeforeClass
	public static void startSite() throws Exception {
		// Port 0 lets the system pick a free port, which the bound address then reports.
		site = "http://127.0.0.1:" + VideoSite.start(0).getAddress().getPort();
	}

	@Before
	public void pointAtSite() {
		// Static fields outlive each test in the same JVM, so all three are reset every time.
		// maxPages 1 pins the random page to 1, which fixes expected URLs such as /thumb/1-0.png.
		Util.site = site;
		ThumbnailActivity.proxy = "";
		ThumbnailActivity.maxPages = 1;
	}

	@Test
	public void showsTenThumbnailsOfARandomPage() throws Exception {
		ThumbnailActivity activity = launch();
		assertEquals("Press menu to load more movies", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 10; i++) {
			assertEquals(site + "/thumb/1-" + i + ".png", ThumbnailActivity.adultLinks.get(i).getImage());
			assertTrue(showsPicture(slot(activity, i)));
			assertTrue(slot(activity, i).hasOnClickListeners());
		}
	}

	@Test
	public void siteDownLeavesEverySlotUnclickable() throws Exception {
		// Nothing is expected to listen on port 1, so fetch throws and Util returns an empty list.
		Util.site = "http://127.0.0.1:1";
		ThumbnailActivity activity = launch();
		assertTrue(ThumbnailActivity.adultLinks.isEmpty());
		for (int i = 0; i < 10; i++) {
			assertFalse(slot(activity, i).hasOnClickListeners());
		}
	}

	@Test
	public void unreachableProxyLeavesSlotsEmptyButClickable() throws Exception {
		// Links still load through Util, but the pictures are expected to fail, while each slot
		// still gets its click listener.
		ThumbnailActivity.proxy = "127.0.0.1";
		ThumbnailActivity activity = launch();
		for (int i = 0; i < 10; i++) {
			assertFalse(showsPicture(slot(activity, i)));
			assertTrue(slot(activity, i).hasOnClickListeners());
		}
	}

	@Test
	public void tappingAThumbnailPlaysItsVideo() throws Exception {
		ThumbnailActivity activity = launch();
		slot(activity, 3).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoViewer.class.getName(), intent.getComponent().getClassName());
		VideoView video = Robolectric.buildActivity(VideoViewer.class, intent).setup().get()
				.findViewById(R.id.VideoView);
		// Page /video/1-3 links "/media/1-3.mp4", which resolves against the site.
		assertEquals(site + "/media/1-3.mp4", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// The stub answers 404 here, openStream throws, and getAltVideoLink falls back to "".
		assertEquals("", Util.getAltVideoLink(site + "/video/missing"));
	}

	@Test
	public void menuAndBackWorkAsWritten() throws Exception {
		ThumbnailActivity activity = launch();
		// Item 1 is expected to start a fresh ThumbnailActivity and finish this one; item 2 kills
		// the process.
		shadowOf(activity).clickMenuItem(1);
		assertEquals(ThumbnailActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		shadowOf(activity).clickMenuItem(2);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Clears the recorded kill so that the back-key assertion proves a kill of its own.
		ShadowProcess.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
