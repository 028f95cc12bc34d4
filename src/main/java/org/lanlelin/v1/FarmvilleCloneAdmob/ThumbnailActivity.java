/*
 * Fills a full-screen grid of up to ten thumbnails and opens a video when one is tapped. onCreate
 * shows a blocking progress dialog and starts a background thread, which fills the static
 * adultLinks list from Util.getImagesByRandomPage and then signals the handler. On the UI thread,
 * the handler dismisses the dialog and starts one DownloadImage task per link. Each task fetches
 * its bitmap, sometimes through the proxy, shows it in the matching ImageView, and sets a click
 * that opens VideoViewer with an alternate video URL. The menu either reloads the screen or ends
 * the process.
 */
package org.lanlelin.v1.FarmvilleCloneAdmob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class ThumbnailActivity extends Activity implements Runnable {

	public static List<AdultLink> adultLinks;

	public static String proxy = "";
	
	public static int maxPages = 700;
	
	private ProgressDialog pd;

	/**
	 * Slots for tn0 to tn9, indexed by position in adultLinks, so only links 0 to 9 have a slot.
	 */
	private ImageView[] mImages = new ImageView[10];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.thumbnail);
		
		pd = ProgressDialog.show(this, "Downloading video thumbnails", "Please wait...",
				true, false);
		
		mImages[0] = findViewById(R.id.tn0);
		mImages[1] = findViewById(R.id.tn1);
		mImages[2] = findViewById(R.id.tn2);
		mImages[3] = findViewById(R.id.tn3);
		mImages[4] = findViewById(R.id.tn4);
		mImages[5] = findViewById(R.id.tn5);
		mImages[6] = findViewById(R.id.tn6);
		mImages[7] = findViewById(R.id.tn7);
		mImages[8] = findViewById(R.id.tn8);
		mImages[9] = findViewById(R.id.tn9);

		// Keeps the network fetch off the UI thread; the result comes back through the handler.
		Thread thread = new Thread(this);
		thread.start();

	}
	
	@Override
	public void run() {
	    adultLinks = Util.getImagesByRandomPage();
	    // The message content is ignored; only its arrival matters.
	    handler.sendEmptyMessage(0);
	}
	
	private Handler handler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
		    pd.dismiss();
		    onSearchComplete();
		  }
	};
	
	private void onSearchComplete() {
		// run assigns adultLinks before it sends the message, so the list is ready here.
		for (int i = 0; i < adultLinks.size(); i++) {
			new DownloadImage().execute(i);
		}

		String popupText = "Press menu to load more movies";
		Toast toast = Toast.makeText(this, popupText, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}
	
	
	
	public class DownloadImage extends AsyncTask<Integer, Void, Bitmap> {
		/**
		 * Set in doInBackground, then read later by onPostExecute and by the click listener.
		 */
		int currentImage;
		@Override
		protected Bitmap doInBackground(Integer... params) {
			
			currentImage = params[0];
			String url = adultLinks.get(currentImage).getImage();
			return loadBitmap(url);
		}
		
		@Override
		protected void onPostExecute(Bitmap bm) {
			mImages[currentImage].setImageBitmap(bm);
			mImages[currentImage].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String altUrl = Util.getAltVideoLink(adultLinks.get(currentImage).getVideoUrl());
					Intent intent = new Intent(ThumbnailActivity.this,
							VideoViewer.class);
					intent.putExtra("url", altUrl);
					startActivity(intent);
				}
			});
		}
	}

	private Bitmap loadBitmap(String imgUrl) {
		Bitmap bm = null;
		try {
			URL aURL;
			if (proxy.length() > 0) {
				aURL = new URL("http", proxy, 3128, imgUrl);
			} else {
				aURL = new URL(imgUrl);
			}

			URLConnection conn = aURL.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				BufferedInputStream bis = new BufferedInputStream(is);
				bm = BitmapFactory.decodeStream(bis);
				bis.close();
			} finally {
				is.close();
			}
		} catch (Exception e) {
		}
		// Any exception above leaves bm null, so that slot receives a null bitmap.
		return bm;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "More Videos");
		menu.add(0, 2, 0, "Exit");
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back kills the whole process instead of finishing the activity; other keys fall through
		// with false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Starts a fresh instance, whose onCreate runs a new fetch, and finishes this one.
			Intent intent = new Intent(this, ThumbnailActivity.class);
			startActivity(intent);
			finish();
			break;
		case 2:
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
			break;
		}
		return false;
	}
}
