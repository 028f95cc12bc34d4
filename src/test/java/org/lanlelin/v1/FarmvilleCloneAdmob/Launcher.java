/*
 * Robolectric harness that starts the local VideoSite on the port of Util.site and launches
 * ThumbnailActivity. It then prints what each of the ten thumbnail slots shows and what tapping
 * the first one plays. ThumbnailActivityTest imports its static helpers.
 */
package org.lanlelin.v1.FarmvilleCloneAdmob;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import site.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// Uses the port in Util.site, 8080 by default, so the activity reads this server
		// unchanged.
		VideoSite.start(new URL(Util.site).getPort());
		ThumbnailActivity activity = launch();
		System.out.println(ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 10; i++) {
			System.out.println("tn" + i + (showsPicture(slot(activity, i)) ? " shows a picture" : " is empty"));
		}
		slot(activity, 0).performClick();
		VideoViewer viewer = Robolectric.buildActivity(VideoViewer.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		System.out.println("tn0 tapped: VideoViewer plays "
				+ shadowOf((VideoView) viewer.findViewById(R.id.VideoView)).getVideoURIString());
	}

	static ThumbnailActivity launch() throws InterruptedException {
		ThumbnailActivity activity = Robolectric.buildActivity(ThumbnailActivity.class).setup().get();
		// Polls up to 100 times at 100 ms, about ten seconds, and idles the main looper so that
		// posted UI work runs. It returns even if loading never completes.
		for (int wait = 0; wait < 100 && !loaded(activity); wait++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static boolean loaded(ThumbnailActivity activity) {
		int i = 0;
		while (i < 10 && slot(activity, i).hasOnClickListeners()) {
			i++;
		}
		// Counts the leading clickable slots and requires a toast. With 10 links, tn0 to tn9 must
		// all be clickable; with none, tn0 must not be.
		return ShadowToast.getTextOfLatestToast() != null && i == ThumbnailActivity.adultLinks.size();
	}

	static ImageView slot(ThumbnailActivity activity, int i) {
		// Relies on tn0 to tn9 having consecutive resource ids.
		return activity.findViewById(R.id.tn0 + i);
	}

	static boolean showsPicture(ImageView slot) {
		// The cast throws ClassCastException if a slot holds a drawable other than a
		// BitmapDrawable.
		return slot.getDrawable() != null && ((BitmapDrawable) slot.getDrawable()).getBitmap() != null;
	}
}
