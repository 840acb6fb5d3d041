/*
 * Shows a web page for the item chosen in main inside a WebView, under a header that carries the
 * current category's title and logo and a back button. activity_create loads both layouts, fills
 * the header from main's default_item parameter and loads the address in main's _cliked_item; the
 * back button closes the screen. Lifecycle handling follows the same pattern as the other
 * activities: onCreate builds the root layout, WaitForLayout waits for it to get a size, and
 * afterFirstLayout raises the create and resume events through the static process BA.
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

public class inapp_web extends Activity implements B4AActivity {
	public static inapp_web mostCurrent;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public Common __c = null;
/**
 * These wrappers are replaced with fresh ones by _globals on each new instance.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshow = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mn_logo = null;
public anywheresoftware.b4a.objects.LabelWrapper _mn_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _fake_mn = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
	public static Class<?> getObject() {
		return inapp_web.class;
	}
	private Boolean onKeySubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process sets up the BA, its event table and the device scale
        // used by layouts.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bravalia.top.youtube", "com.bravalia.top.youtube.inapp_web");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// An instance remembered by onPause is finished so that two copies of this screen do
			// not stay open.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (inapp_web).");
				p.finish();
			}
		}
        // Hides the title bar; this has to be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Creation continues in afterFirstLayout once the root view has been measured.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            // The layout has not been measured yet, so the check is retried 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Fixes the root layout at its first measured size.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
    private void afterFirstLayout() {
        // Stops if another instance became current before layout finished.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bravalia.top.youtube", "com.bravalia.top.youtube.inapp_web");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Main's process globals have to exist before activity_create reads main's fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (inapp_web) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current, in which case resume is skipped
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (inapp_web) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The handler lookup happens once, on the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Only an explicit false from the handler lets the key reach the default handling.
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
        // _activity is null when the pause comes before afterFirstLayout has run.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (inapp_web) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
        // Resumes after the first one are posted instead of raised directly.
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
			// Ignores the message if this instance is no longer the current one.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (inapp_web) Resume **");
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
// pageweb is loaded first and smenu after it, so the menu's views are added on top of the web
// page.
mostCurrent._activity.LoadLayout("pageweb",mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("smenu",mostCurrent.activityBA);
// Only the back button is shown in the header here; the show-menu button is hidden.
mostCurrent._btn_back.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnshow.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Underscores in the category name become spaces, so "top_news" is displayed as "top news".
mostCurrent._mn_title.setText((Object)(BA.ObjectToString(main._param.Get((Object)("default_item"))).replace("_"," ")));
// The logo is the asset named after the category, for example top_news.jpg.
mostCurrent._mn_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(main._param.Get((Object)("default_item")))+".jpg").getObject()));
// The page address is read from main's _cliked_item.
mostCurrent._webview1.LoadUrl(main._cliked_item);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_back_click() throws Exception{
// Finishing closes this screen, and onPause then reports it as closed by the user.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnshow = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._mn_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mn_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fake_mn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
