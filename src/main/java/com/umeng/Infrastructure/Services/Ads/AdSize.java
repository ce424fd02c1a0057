package com.umeng.Infrastructure.Services.Ads;

/**
 * Size of an ad view; x and y are percents of the screen, pos is "top" or "bottom".
 */
public class AdSize {
	public int width;
	public int height;
	public int x;
	public int y;
	public String pos = "bottom";

	/**
	 * x and y start at 0, and pos starts at "bottom", until they are set.
	 */
	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
