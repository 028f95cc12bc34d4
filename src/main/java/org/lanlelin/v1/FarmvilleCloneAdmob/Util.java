/*
 * Reads the video site over HTTP and turns its HTML into links, using regular expressions rather
 * than an HTML parser. getImagesByRandomPage and getAltVideoLink both read a whole response
 * through fetch, and neither lets an error escape: failures become an empty list or an empty
 * string.
 */
package org.lanlelin.v1.FarmvilleCloneAdmob;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	/**
	 * Public and mutable, so tests repoint it at their own server before launching.
	 */
	public static String site = "http://127.0.0.1:8080";

	public static List<AdultLink> getImagesByRandomPage() {
		try {
			// nextInt(maxPages) + 1 gives 1 to maxPages; with maxPages 1, it always requests
			// /page/1.
			URL page = new URL(site + "/page/" + (new Random().nextInt(ThumbnailActivity.maxPages) + 1));
			Matcher m = Pattern.compile("<a href=\"([^\"]+)\"><img src=\"([^\"]+)\"").matcher(fetch(page));
			List<AdultLink> links = new ArrayList<AdultLink>();
			while (links.size() < 10 && m.find()) {
				// Relative hrefs resolve against the page, so "/thumb/1-0.png" becomes site +
				// "/thumb/1-0.png".
				links.add(new AdultLink(new URL(page, m.group(2)).toString(), new URL(page, m.group(1)).toString()));
			}
			return links;
		} catch (Exception e) {
			return new ArrayList<AdultLink>();
		}
	}

	public static String getAltVideoLink(String videoUrl) {
		try {
			URL page = new URL(videoUrl);
			Matcher m = Pattern.compile("href=\"([^\"]+\\.mp4)\"").matcher(fetch(page));
			if (m.find()) {
				return new URL(page, m.group(1)).toString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	private static String fetch(URL url) throws Exception {
		// The "\\A" delimiter makes next() return the entire body. An empty body throws instead,
		// and both callers catch that.
		Scanner scanner = new Scanner(url.openStream()).useDelimiter("\\A");
		try {
			return scanner.next();
		} finally {
			scanner.close();
		}
	}
}
