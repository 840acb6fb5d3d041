/*
 * Parses one format entry and its matching stream entry into a format id, a frame size and a
 * stream URL. All fields are set once by the second constructor, and the getters only read them.
 * For example, "22/1280x720/9/0/115" gives id 22, width 1280 and height 720.
 */
package uk.co.jalmevik.b4a.youtubestreamfinder;

import anywheresoftware.b4a.BA;

import java.util.HashMap;
import java.util.Map;

@BA.ShortName("YouTubeStreamInfo")
public class StreamInfo {
	
	private int mFormatId;
	private int mHeight;
	private int mWidth;
	private String mStreamUrl;
	
	public StreamInfo() { /* used to create an empty object */ } 

	public StreamInfo(String pFormatString, String pStreamString) {
		
		String[] lFormatVars = pFormatString.split("/");
		mFormatId = Integer.parseInt(lFormatVars[0]);
		
		// The number before 'x' is the width and the one after it is the height.
		String[] resolution = lFormatVars[1].split("x");
		mHeight = Integer.valueOf(resolution[1]);
		mWidth = Integer.valueOf(resolution[0]);

		String[] lArgs = pStreamString.split("&");

		Map<String, String> lArgMap = new HashMap<String, String>();

		String[] lArgValStrArr = null;

		for (int i = 0; i < lArgs.length; i++) {

			lArgValStrArr = lArgs[i].split("=");

			if (lArgValStrArr != null && lArgValStrArr.length >= 2) {
				
				// Values are kept exactly as split, without URL-decoding.
				lArgMap.put(lArgValStrArr[0], lArgValStrArr[1]);
				
			}
			
		}

		// If "url" or "sig" is absent, string concatenation puts the text "null" in its place.
		mStreamUrl = lArgMap.get("url") + "&signature=" + lArgMap.get("sig");
		
	}
	
	public int getFormatId() {
		
		return mFormatId;
		
	}
	
	public int getHeight() {
		
		return mHeight;
		
	}
	
	public String getStreamUrl() {
		
		return mStreamUrl;
		
	}

	public int getWidth() {
		
		return mWidth;
		
	}
	
}
