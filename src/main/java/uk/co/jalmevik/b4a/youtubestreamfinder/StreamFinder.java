/*
 * Fetches video information for one or more video ids on a background task and reports each result
 * through a B4A event named from the Initialize prefix plus "_ready". Initialize must run first,
 * because it creates the synchronized error map that the worker thread writes and GetLastError
 * reads. Both public entry points pass to getVideoInfo, which submits one Runnable that handles
 * the ids in order. Each response is split into form-encoded key/value pairs and handed to
 * VideoInfo; on failure the event carries a null VideoInfo and the error text is stored under that
 * id.
 */
package uk.co.jalmevik.b4a.youtubestreamfinder;

import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

@BA.Version(1.30f)
@BA.Author("Sample Author")
@BA.ShortName("YouTubeStreamFinder")
public class StreamFinder {

	private static final String YOUTUBE_VIDEO_INFORMATION_URL = "https://www.youtube.com/get_video_info?asv=3&el=detailpage&video_id=";
	
	private String mEventName;
	private Map<String, String> mLastError;
	/**
	 * Gives a fresh id to each submitted task and each raised event; it is atomic because both the
	 * calling thread and the worker thread increment it.
	 */
	private final AtomicInteger mTaskId = new AtomicInteger();

	/**
	 * Returns the text stored by the latest failed lookup of that id, or null if none; a later
	 * success does not remove it.
	 */
	public String GetLastError(String VideoId) {
		return mLastError.get(VideoId);
	}

	private void getVideoInfo(final BA pBA, final String... pVideoIds) {

		Runnable runnable = new Runnable() {
			public void run() {
				
				for (int i = 0, n = pVideoIds.length; i < n; i++) {
								
					InputStream lInputStream = null;
					BufferedReader lBufferedReader = null;
					StringBuilder lStringBuilder = null;
					String line = null;
					String[] lArgs = null;
					// Created anew for each id, so pairs from one response never carry into the
					// next.
					Map<String, String> lKeyValues = new HashMap<String, String>();
					String[] lKeyValuePairs = null;
					String lResponse = "";
					
					try {
						
						lInputStream = new URL(YOUTUBE_VIDEO_INFORMATION_URL + pVideoIds[i]).openConnection().getInputStream();
						lBufferedReader = new BufferedReader(new InputStreamReader(lInputStream));
						lStringBuilder = new StringBuilder();
						
						while ((line = lBufferedReader.readLine()) != null) {
							
						   lStringBuilder.append(line);
						   
						}
	
						lBufferedReader.close();
						
						lResponse = lStringBuilder.toString();
						
						lArgs = lResponse.split("&");

						for (int j = 0; j < lArgs.length; j++) {
							
							// A pair without '=' or with an empty value splits into fewer than two
							// parts and is skipped; "a=b=c" splits into three parts and keeps only
							// "b".
							lKeyValuePairs = lArgs[j].split("=");
							
							if (lKeyValuePairs != null && lKeyValuePairs.length >= 2) {
								
								// decode with an explicit character set
								lKeyValues.put(lKeyValuePairs[0], URLDecoder.decode(lKeyValuePairs[1], "UTF-8"));
								
							}
						
						}
						
						// Throws when required keys such as length_seconds or timestamp are
						// missing, which lands in the catch with lKeyValues non-empty.
						VideoInfo lVideoInfo = new VideoInfo(lKeyValues);
						pBA.raiseEventFromDifferentThread(StreamFinder.this, null, mTaskId.getAndIncrement(), mEventName + "_ready", false, new Object[] {pVideoIds[i], lVideoInfo});
						
					} catch (Exception e) {
						
						e.printStackTrace();
						
						// keep the raw response if it was received but could not be turned into a VideoInfo
						if (!lKeyValues.isEmpty() && lResponse != "") {
							
							mLastError.put(pVideoIds[i], lResponse);
						
						} else {
							
							// Reached when the connection or read fails before any pair is parsed.
							mLastError.put(pVideoIds[i], e.getMessage());
							
						}
						
						// a null VideoInfo tells the caller to check GetLastError
						pBA.raiseEventFromDifferentThread(StreamFinder.this, null, mTaskId.getAndIncrement(), mEventName + "_ready", false, new Object[] {pVideoIds[i], null});
									
					} finally {
						
						try { if (lInputStream != null) lInputStream.close(); } catch (Exception e) { }
						
					}
					
				}
				
			}
		};
		
		try {
			
			// A single Runnable covers every id, so the ids are fetched one after another, never
			// in parallel.
			BA.submitRunnable(runnable, null, mTaskId.getAndIncrement());
		
		} catch (RejectedExecutionException e) {
			
			e.printStackTrace();
			
			// A rejected submission is stored and reported under the key
			// "RejectedExecutionException" in place of a video id, so the caller can pass that
			// string to GetLastError.
			mLastError.put("RejectedExecutionException", e.getMessage());

			pBA.raiseEventFromDifferentThread(StreamFinder.this, null, mTaskId.getAndIncrement(), mEventName + "_ready", false, new Object[] {"RejectedExecutionException", null});

		}
				
	}
	
	public void GetVideoInfo(final BA pBA, final String VideoId) {
		
		getVideoInfo(pBA, VideoId);
		
	}

	public void GetVideoInfo2(final BA pBA, final String[] VideoIds) {
		
		getVideoInfo(pBA, VideoIds);
		
	}

	public void Initialize(String EventName) {

		// Stored lowercased; every event raised by this object appends "_ready" to it.
		mEventName = EventName.toLowerCase(BA.cul);
		mLastError = Collections.synchronizedMap(new HashMap<String, String>());
		
	}
	
}
