/*
 * Shows the details screen for the feed item selected in main: its title, date, description and
 * cached thumbnail, with buttons that open the web screen and the video screen. The Android
 * lifecycle callbacks drive the BA event runtime. onCreate builds the root view, WaitForLayout
 * polls until that view has a size, and afterFirstLayout then raises activity_create and
 * activity_resume, which reach the underscore-prefixed handlers below. State lives in statics
 * (mostCurrent, processBA, isFirst, previousOne), so one instance at a time is treated as current.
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

public class details_info extends Activity implements B4AActivity {
	/**
	 * The instance that events are sent to; onPause clears it and onResume sets it again, and the
	 * posted runnables check it so that stale callbacks do nothing.
	 */
	public static details_info mostCurrent;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be collected; the next onCreate uses it to finish
     * that instance.
     */
    public static WeakReference<Activity> previousOne;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public Common __c = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _ph_wake = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _video_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public com.bravalia.top.youtube.inapp_video _inapp_video = null;
public com.bravalia.top.youtube.inapp_web _inapp_web = null;
	public static Class<?> getObject() {
		return details_info.class;
	}
	private Boolean onKeySubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide BA and its event table are built only on the first creation; later
        // creations reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bravalia.top.youtube", "com.bravalia.top.youtube.details_info");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (details_info).");
				p.finish();
			}
		}
        // requestFeature has to come before setContentView, which follows below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout size is not known yet at this point, so creation continues asynchronously
        // once the layout has a size.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            // A zero width means the layout pass has not happened yet, so the check is retried
            // every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Pinning the layout params to the measured size keeps the layout at its first
				// size.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
    private void afterFirstLayout() {
        // Another instance may have become current while this one was waiting for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bravalia.top.youtube", "com.bravalia.top.youtube.details_info");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Main's process globals are initialized by reflection on <package>.main; any failure is
        // rethrown as a RuntimeException.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (details_info) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create made another instance current, resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (details_info) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether a keypress handler exists is looked up once and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the handler consumes the key; false passes it on to the
			// default handling.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause that comes before the first layout completes has nothing to report.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (details_info) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first creation activityBA is still null and afterFirstLayout raises the resume;
        // later resumes are posted so they run after this callback returns.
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
			// Does nothing if the activity paused again or another instance became current before
			// this ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (details_info) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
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
int _pos = 0;
String _dir = "";
String _bmapname = "";
load_data._rss_item _it = null;
mostCurrent._activity.LoadLayout("details",mostCurrent.activityBA);
// The position string is parsed as a double and truncated, so "3" and "3.0" both give index 3; a
// non-numeric value throws.
_pos = (int)(Double.parseDouble(main._position_item));
// Thumbnails are cached per category under the default external directory and named
// bmp<index>.jpg, for example bmp3.jpg.
_dir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(main._param.Get((Object)("default_item")))+"/";
_it = main._old_feedm[_pos];
_bmapname = "bmp"+BA.NumberToString(_pos)+".jpg";
mostCurrent._label1.setText((Object)(_it.titre2));
// pubDate2 must have at least 22 characters; the label shows characters 5 to 15 and 17 to 21,
// separated by two spaces, then main's _my_pubdate entry for the same index in parentheses.
mostCurrent._label3.setText((Object)(_it.pubDate2.substring((int) (5),(int) (16))+"  "+_it.pubDate2.substring((int) (17),(int) (22))+"  ("+main._my_pubdate[_pos]+")"));
mostCurrent._label5.setText((Object)(_it.description2));
// An empty description falls back to the title.
if ((mostCurrent._label5.getText()).equals("")) { 
mostCurrent._label5.setText((Object)(_it.titre2));};
// A missing cached bitmap is replaced by ic_empty.png from the assets.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_bmapname)==anywheresoftware.b4a.keywords.Common.False) { 
_dir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_bmapname = "ic_empty.png";
 };
mostCurrent._imageview1.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_bmapname).getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _button1_click() throws Exception{
// The web and video screens read the selected item from main themselves, so nothing is passed to
// them here.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._inapp_web.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Runs on each new instance before activity_create, so no view wrapper carries over from an
// earlier instance.
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._video_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_ph_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _video_btn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._inapp_video.getObject()));
return "";
}
}
