/*
 * Plays the video of the feed item selected in main, full screen. activity_create asks
 * StreamFinder for the stream list of that item's video id. The answer arrives asynchronously in
 * _sf_ready, which either reports the error and closes the screen, or builds a VideoView covering
 * the activity, loads the first stream's decoded URL and starts playback. As in the other
 * activities, a layout poll delays activity_create until the root view has a size, and static
 * fields track the current instance.
 */
package com.bravalia.top.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class inapp_video extends Activity implements B4AActivity {
	public static inapp_video mostCurrent;
    static boolean afterFirstLayout;
    /**
     * Stays true until the first activity_create has been raised, and decides whether a new
     * process BA is built.
     */
    static boolean isFirst = true;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public Common __c = null;
public static uk.co.jalmevik.b4a.youtubestreamfinder.StreamFinder _sf = null;
public anywheresoftware.b4a.objects.VideoViewWrapper _vv = null;
public anywheresoftware.b4a.objects.StringUtils _sut = null;
	public static Class<?> getObject() {
		return inapp_video.class;
	}
	private Boolean onKeySubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the shared BA and loads this class's event table once per process.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bravalia.top.youtube", "com.bravalia.top.youtube.inapp_video");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishing the older paused instance keeps a single copy of this screen in use.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (inapp_video).");
				p.finish();
			}
		}
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Stays cleared until afterFirstLayout creates the new activity-level BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first poll runs after 5 ms; WaitForLayout reschedules itself until the root view has
        // a width.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Polls that arrive after layout has already completed are ignored.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bravalia.top.youtube", "com.bravalia.top.youtube.inapp_video");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (inapp_video) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as activity_create's argument and then cleared, so later instances
        // receive false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (inapp_video) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Raised synchronously so that its Boolean result can be checked.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the latest one.
		this.setIntent(intent);
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (inapp_video) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the handler whether the screen is closing or only being paused.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this stops pending runnables from acting on a paused instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is destroyed there is no previous instance left to finish.
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (inapp_video) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Activity results are passed to the process BA for dispatch.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The "sf" prefix routes the lookup result to _sf_ready.
_sf.Initialize("sf");
// The index comes from main's position string, parsed the same way as on the details screen, and
// the video id comes from main's feed array at that index.
_sf.GetVideoInfo(processBA,main._old_feedm[(int)(Double.parseDouble(main._position_item))].videoid2);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._vv = new anywheresoftware.b4a.objects.VideoViewWrapper();
mostCurrent._sut = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process and shared by every instance.
_sf = new uk.co.jalmevik.b4a.youtubestreamfinder.StreamFinder();
return "";
}
public static String  _sf_ready(String _videoid,uk.co.jalmevik.b4a.youtubestreamfinder.VideoInfo _info) throws Exception{
uk.co.jalmevik.b4a.youtubestreamfinder.StreamInfo _si = null;
// A null info means the lookup failed; the error for this video id is shown, then the screen
// closes.
if (_info== null) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(_sf.GetLastError(_videoid)),"Erreur",mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
// Takes the stream at index 0 of the returned map.
_si = (uk.co.jalmevik.b4a.youtubestreamfinder.StreamInfo)(_info.getStreams().GetValueAt((int) (0)));
mostCurrent._vv.Initialize(mostCurrent.activityBA,"vv");
// Added at runtime, filling 100% of the activity's width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The stream URL is URL-decoded as UTF-8 before it is loaded; the "http" directory argument makes
// it load as a remote address.
mostCurrent._vv.LoadVideo("http",mostCurrent._sut.DecodeUrl(_si.getStreamUrl(),"UTF8"));
mostCurrent._vv.Play();
return "";
}
}
