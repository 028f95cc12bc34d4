/*
 * Holds one scraped thumbnail image URL and the video page URL it links to, both set once in the
 * constructor.
 */
package org.lanlelin.v1.FarmvilleCloneAdmob;

public class AdultLink {

	private String image;

	private String videoUrl;

	public AdultLink(String image, String videoUrl) {
		this.image = image;
		this.videoUrl = videoUrl;
	}

	public String getImage() {
		return image;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
