/*
 * Turns the decoded key/value map from StreamFinder into video metadata plus a B4A Map of
 * StreamInfo objects keyed by format id. The constructor throws if length_seconds or timestamp is
 * missing or not numeric, or if keywords is missing, and StreamFinder reports that as a failed
 * lookup. The getters return the stored objects directly, including the keywords array and the
 * streams Map.
 */
package uk.co.jalmevik.b4a.youtubestreamfinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.net.URLDecoder;

@BA.ShortName("YouTubeVideoInfo")
public class VideoInfo {
	
	private String mAuthor;
	private int mDuration;
	private String[] mKeywords;
	private Map mStreams;
	private String mThumbnailUrl;
	private long mTimestamp;
	private String mTitle;
	private String mVideoId;
	
	public VideoInfo() { /* used to create an empty object */ }
	
	public VideoInfo(java.util.Map<String, String> keyValues) throws Exception {
		
		mAuthor = keyValues.get("author");
		mDuration = Integer.parseInt(keyValues.get("length_seconds"));
		mKeywords = keyValues.get("keywords").split(",");

		// The B4A Map must be initialized before Put; it stays empty when fmt_list is absent.
		mStreams = new Map();
		mStreams.Initialize();
		String fmt_list = keyValues.get("fmt_list");
		String url_encoded_fmt_stream_map = keyValues.get("url_encoded_fmt_stream_map");

		// each format entry pairs up with the stream entry at the same position
		if (fmt_list != null) {
			// fmt_list is URL-decoded once more before splitting on commas, while each stream
			// entry stays an &-separated string for StreamInfo to parse.
			String[] availableFormats = URLDecoder.decode(fmt_list, "UTF-8").split(",");
			String[] availableStreamUrls = url_encoded_fmt_stream_map.split(",");
			// When the two counts differ, no streams are added and no error is raised.
			if (availableFormats.length == availableStreamUrls.length) {
			    for (int i=0, n = availableFormats.length; i < n; i++) {
			    	StreamInfo streamInfo = new StreamInfo(availableFormats[i], availableStreamUrls[i]);
			    	// An entry whose format id repeats overwrites the earlier one;
			    	// "22/1280x720,18/640x360" with two stream entries yields keys 22 and 18.
			    	mStreams.Put(streamInfo.getFormatId(), streamInfo);
			    }
			}
		}

		mThumbnailUrl = keyValues.get("thumbnail_url");
		mTimestamp = Long.parseLong(keyValues.get("timestamp"));
		mTitle = keyValues.get("title");
		mVideoId = keyValues.get("video_id");
		
	}
	
	public String getAuthor() {
		
		return mAuthor;
		
	}
	
	public int getDuration() {
		
		return mDuration;
		
	}
	
	public String[] getKeywords() {
		
		return mKeywords;
		
	}
	
	public Map getStreams() {
		
		return mStreams;
		
	}
	
	public String getThumbnailUrl() {
		
		return mThumbnailUrl;
		
	}
	
	public long getTimestamp() {
		
		return mTimestamp;
		
	}
	
	public String getTitle() {
		
		return mTitle;
		
	}

	public String getVideoId() {

		return mVideoId;
		
	}
	
}
