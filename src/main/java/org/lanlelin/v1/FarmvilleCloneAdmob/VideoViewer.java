/*
 * Plays the video whose URL arrives in the intent's "url" extra, starting playback as soon as the
 * activity is created.
 */
package org.lanlelin.v1.FarmvilleCloneAdmob;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoViewer extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		VideoView videoView = findViewById(R.id.VideoView);
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoView.start();
	}
}
