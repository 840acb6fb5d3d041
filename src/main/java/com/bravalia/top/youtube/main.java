/*
 * Runs the app's main screen: a feed browser over a fixed list of twelve channels whose items are
 * cached on external storage, with a slide-out channel menu and ad views. Android lifecycle
 * callbacks feed a BA event bridge. onCreate waits until the layout has a size, then
 * afterFirstLayout sets up process and per-activity globals and raises activity_create and
 * activity_resume, which reach the static _-prefixed handlers. Static fields carry state across
 * activity instances, and the settings map is persisted to parametres.dat. On first run the
 * load_data service fills the cache while the first_load timer polls for completion; then
 * _cus_listview2 renders the chosen channel and _load_pic fills thumbnails as the list grows.
 */
package com.bravalia.top.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items and route events here; mostCurrent
 * and processBA are how the static handlers reach the live instance.
 */
public class main extends Activity implements B4AActivity {
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, so static handlers that dereference it expect an active activity.
	 */
	public static main mostCurrent;
    /**
     * Guards WaitForLayout so afterFirstLayout runs once per created instance; each onCreate
     * resets it to false.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; it selects the
     * process-wide BA setup in onCreate and is passed as the firsttime flag.
     */
    static boolean isFirst = true;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused, non-finishing instance, so a later onCreate can finish it; onDestroy
     * drops it.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Makes initializeProcessGlobals a one-time step per process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event bridge created on the first onCreate; raised events and timers go through
	 * it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public Common __c = null;
    /**
     * One-shot 3000 ms timer, started only when the app is not on its first run; it loads the
     * interstitial ad.
     */
    public static Timer _inter;
/**
 * Value (the item link) and position of the last tapped feed entry, stored as strings before
 * details_info is started.
 */
public static String  _cliked_item = "";
public static String  _position_item = "";
/**
 * Maps each row index to the ImageView of the list currently shown; _load_pic looks thumbnails up
 * here by _start_item.
 */
public static anywheresoftware.b4a.objects.collections.Map  _update_map;
/**
 * 1000 ms poll timer that watches load_data's sync progress; see _first_load_tick.
 */
public static Timer _first_load;
/**
 * Counts first_load ticks since the last completed sync; over 60 while init_finish is set, the app
 * exits.
 */
public static int _timeout = 0;
/**
 * Settings map persisted as parametres.dat. It holds 1_time, default_item and the new_<i> counts
 * that are read for the menu labels.
 */
public static anywheresoftware.b4a.objects.collections.Map  _param;
/**
 * 240 ms timer that spins the _load1 image during a sync.
 */
public static Timer _anim;
/**
 * Index of the next thumbnail to load; reset to 0 for each rendered list and advanced by
 * _cus_additems.
 */
public static int _start_item = 0;
public static anywheresoftware.b4a.phone.Phone  _phone1;
public static anywheresoftware.b4a.objects.collections.List  _list_nam;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bmp_sc;
/**
 * Maps a three-letter English month name to 1..12, used to read pubDate strings.
 */
public static anywheresoftware.b4a.objects.collections.Map  _mont_map;
/**
 * Per-row age text such as "3 Heures" or "2 Jours", indexed by row; it has 100 slots.
 */
public static String[] _my_pubdate;
/**
 * Index of the channel last chosen from the slide menu.
 */
public static int _index_chanel = 0;
/**
 * Feed items of the channel on screen. It starts as 500 empty items, then is replaced by the array
 * read from the channel's cache file.
 */
public static load_data._rss_item[]  _old_feedm;
public static String _news = "";
/**
 * True from the end of activity_create until a user-initiated pause.
 */
public static boolean _is_runing = false;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _mwadinterstitial = null;
public anywheresoftware.b4a.objects.StringUtils _sut = null;
public com.bravalia.top.youtube.customlistview _cus = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public com.bravalia.top.youtube.slidemenu _sm = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _load0 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _load1 = null;
public static boolean _alter = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _mn_logo = null;
public anywheresoftware.b4a.objects.LabelWrapper _mn_title = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _prog = null;
/**
 * Start angle of the next half turn in _anim_tick; it alternates between 180 and 360, and 360 is
 * reset to 0.
 */
public static int _n_prog = 0;
public anywheresoftware.b4a.objects.AnimationWrapper _rotate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshow = null;
public anywheresoftware.b4a.objects.IME _ime1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _fake_mn = null;
public anywheresoftware.b4a.objects.LabelWrapper _baground = null;
/**
 * Menu subtitle per channel index, either "( n New )" or a blank; it has 30 slots.
 */
public static String[] _mise;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.bravalia.top.youtube.details_info _details_info = null;
public com.bravalia.top.youtube.inapp_video _inapp_video = null;
public com.bravalia.top.youtube.inapp_web _inapp_web = null;
public com.bravalia.top.youtube.imagedownloader _imagedownloader = null;
public com.bravalia.top.youtube.load_data _load_data = null;

	/**
	 * Class token passed where BA needs the module that owns the event subs, as in the slide menu
	 * and custom list setup.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of subExists, so each key handler looks its sub up only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA and loads its event subs. Later
        // creations instead finish any older instance that is still alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bravalia.top.youtube", "com.bravalia.top.youtube.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // requestFeature must come before setContentView, so the title bar is removed here, ahead
        // of installing the layout.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Cleared here; afterFirstLayout sets a fresh weak reference once the layout has been
        // measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// WaitForLayout starts polling every 5 ms from here.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls until the root layout has a nonzero width, then fixes its layout params to the
	 * measured pixel size and runs afterFirstLayout once. It stops quietly if no instance is
	 * current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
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
    /**
     * Runs the script-side startup in order: activity BA, then globals, then activity_create, then
     * activity_resume. It returns early if another instance has become current, both before and
     * after activity_create, since mostCurrent may change while that event runs.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bravalia.top.youtube", "com.bravalia.top.youtube.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL and CREATE raised with the objects the shell needs, after
        // which the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bravalia.top.youtube.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run only on the first pass, while per-activity globals run every time.
        // Both come before activity_create so the view wrappers exist when it runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so activity_create sees true exactly once per
		// process.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11+ invalidateOptionsMenu is called by reflection, so the menu is rebuilt from
        // menuItems; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Menu items queue here until onCreateOptionsMenu turns them into Android menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no queued items, no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11+, setShowAsAction(1) is called by reflection to place the item in
                    // the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so they match the sub lookup; a click raises
			// <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	/**
	 * The item title is passed as the event sender, and returning true marks the click as handled.
	 */
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The event is raised only when its sub exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The first key press checks once whether activity_keypress exists.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+ the back key is handled on a later handler pass and always reported as
			// consumed. Other keys are handled inline and fall back to the default when not
			// consumed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for back and lets Android handle any other key. Example: back with the menu
		 * closed returns false, so the activity finishes.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
	            return true;
	        }
	        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
	            return true;
	        }
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when pause comes before afterFirstLayout has run, and then no pause
        // event is raised.
        if (_activity == null)
            return;
        // Any open message box is dismissed before the pause event.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(). It is true after back finishes the activity and false when
        // another activity covers it.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a non-finishing instance is remembered, so the next onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than run inline; ResumeMessage drops it if this
        	// instance is no longer current when it runs.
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
			// The activity is held weakly, and the event fires only if that activity is still
			// mostCurrent.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Activity results are passed on to processBA for dispatch.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals sub, which creates fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * True when any of the four activities has a current instance.
	 */
	public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (details_info.mostCurrent != null);
vis = vis | (inapp_video.mostCurrent != null);
vis = vis | (inapp_web.mostCurrent != null);
		return vis;}

/**
 * Runs each module's process globals once per process, starting with httputils2service; checked
 * exceptions are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
	        processGlobalsRun = true;
            try {
                anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
                _process_globals();
details_info._process_globals();
inapp_video._process_globals();
inapp_web._process_globals();
imagedownloader._process_globals();
load_data._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
/**
 * Builds the screen. With no 1_time entry in the settings it is the first run: channel folders are
 * made, defaults saved, load_data started and first_load enabled, and _first_load_tick builds the
 * list later. Otherwise the menu and feed list are built at once from cached files. Both paths end
 * by adding a 50 dip banner at the bottom.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _my_file = null;
// The slide menu opens under a 52 dip top bar and covers 80% of the width.
mostCurrent._sm._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"SlideMenu",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
// Month names map to 1..12 for _cus_listview2.
_mont_map.Initialize();
_mont_map.Put((Object)("Jan"),(Object)(1));
_mont_map.Put((Object)("Feb"),(Object)(2));
_mont_map.Put((Object)("Mar"),(Object)(3));
_mont_map.Put((Object)("Apr"),(Object)(4));
_mont_map.Put((Object)("May"),(Object)(5));
_mont_map.Put((Object)("Jun"),(Object)(6));
_mont_map.Put((Object)("Jul"),(Object)(7));
_mont_map.Put((Object)("Aug"),(Object)(8));
_mont_map.Put((Object)("Sep"),(Object)(9));
_mont_map.Put((Object)("Oct"),(Object)(10));
_mont_map.Put((Object)("Nov"),(Object)(11));
_mont_map.Put((Object)("Dec"),(Object)(12));
_update_map.Initialize();
_param.Initialize();
// Timers are created here but enabled only where needed: first_load on the first run or a manual
// sync, and anim during a sync.
_first_load.Initialize(processBA,"first_load",(long) (1000));
_anim.Initialize(processBA,"anim",(long) (240));
// An existing settings file replaces the empty map.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat")==anywheresoftware.b4a.keywords.Common.True) { 
_param = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat");
 };
_list_nam.Initialize();
// A missing 1_time key marks the first run.
if (_param.Get((Object)("1_time"))== null) { 
mostCurrent._activity.LoadLayout("smenu",mostCurrent.activityBA);
mostCurrent._load_data._first_one /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btn_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Keeps the device awake during the first sync; the wake state is released when a sync completes
// or when the user closes the app.
mostCurrent._details_info._ph_wake /*anywheresoftware.b4a.phone.Phone.PhoneWakeState*/ .KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mn_logo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnshow.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The order of these names fixes each channel's index, which menu values, new_<i> counts and
// _slidemenu_click all rely on.
_list_nam.Add((Object)("IndiaTV"));
_list_nam.Add((Object)("DDNewsofficial"));
_list_nam.Add((Object)("barcroftmedia"));
_list_nam.Add((Object)("collegehumor"));
_list_nam.Add((Object)("JustForLaughsTV"));
_list_nam.Add((Object)("tseries"));
_list_nam.Add((Object)("setindia"));
_list_nam.Add((Object)("bollywoodinsight"));
_list_nam.Add((Object)("hamaarbhojpuri"));
_list_nam.Add((Object)("STARVIJAY"));
_list_nam.Add((Object)("mtvindia"));
_list_nam.Add((Object)("sabtv"));
{
final int step37 = 1;
final int limit37 = (int) (_list_nam.getSize()-1);
for (int i = (int) (0); (step37 > 0 && i <= limit37) || (step37 < 0 && i >= limit37);i += step37) {
// Creates one folder per channel under the external app folder, to hold its cache file and
// thumbnails.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),BA.ObjectToString(_list_nam.Get(i)));
 }
};
_param.Put((Object)("default_item"),(Object)("IndiaTV"));
// 1_time is saved so the next start takes the other path.
_param.Put((Object)("1_time"),(Object)("1"));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat",_param);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)("load_data"));
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// After 3 s the inter timer loads an interstitial.
_inter.Initialize(processBA,"inter",(long) (3000));
_inter.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_param = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat");
{
final int step58 = 1;
// Reads new_0 up to new_<size-2>; any value other than "0" becomes that channel's subtitle.
// Example: new_3 = "4" gives "( 4 New )".
final int limit58 = (int) (_param.getSize()-2);
for (int i = (int) (0); (step58 > 0 && i <= limit58) || (step58 < 0 && i >= limit58);i += step58) {
_news = BA.ObjectToString(_param.Get((Object)("new_"+BA.NumberToString(i))));
if ((_news).equals("0") == false) { 
_mise[i] = "( "+_news+" New )";
 }else {
_mise[i] = " ";
 };
 }
};
mostCurrent._sm._mlistview.Clear();
// _list_nam was emptied above, so here it again holds the same 12 names at indexes 0..11.
_list_nam.Add((Object)("IndiaTV"));
_list_nam.Add((Object)("DDNewsofficial"));
_list_nam.Add((Object)("barcroftmedia"));
_list_nam.Add((Object)("collegehumor"));
_list_nam.Add((Object)("JustForLaughsTV"));
_list_nam.Add((Object)("tseries"));
_list_nam.Add((Object)("setindia"));
_list_nam.Add((Object)("bollywoodinsight"));
_list_nam.Add((Object)("hamaarbhojpuri"));
_list_nam.Add((Object)("STARVIJAY"));
_list_nam.Add((Object)("mtvindia"));
_list_nam.Add((Object)("sabtv"));
// additem2 adds section headers. The additem rows carry values 0..13: 0..11 are channels, 12 is
// Settings and 13 is Synchroniser.
mostCurrent._sm._additem2("News & Documentary");
mostCurrent._sm._additem("India TV",_mise[(int) (0)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"IndiaTV.jpg"),(int) (0));
mostCurrent._sm._additem("DD News",_mise[(int) (1)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"DDNewsofficial.jpg"),(int) (1));
mostCurrent._sm._additem("barcroft media",_mise[(int) (2)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"barcroftmedia.jpg"),(int) (2));
mostCurrent._sm._additem2("COMEDY");
mostCurrent._sm._additem("College of humor",_mise[(int) (3)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"collegehumor.jpg"),(int) (3));
mostCurrent._sm._additem("Just For Laughs TV",_mise[(int) (4)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"JustForLaughsTV.jpg"),(int) (4));
mostCurrent._sm._additem2("Films & Music");
mostCurrent._sm._additem("Tseries",_mise[(int) (5)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tseries.jpg"),(int) (5));
mostCurrent._sm._additem("Setindia",_mise[(int) (6)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setindia.jpg"),(int) (6));
mostCurrent._sm._additem("Bollywood insight",_mise[(int) (7)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bollywoodinsight.jpg"),(int) (7));
mostCurrent._sm._additem("Hamaarbhojpuri",_mise[(int) (8)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamaarbhojpuri.jpg"),(int) (8));
mostCurrent._sm._additem("STARVIJAY",_mise[(int) (9)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"STARVIJAY.jpg"),(int) (9));
mostCurrent._sm._additem("Mtv india",_mise[(int) (10)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mtvindia.jpg"),(int) (10));
mostCurrent._sm._additem("Sab tv",_mise[(int) (11)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sabtv.jpg"),(int) (11));
mostCurrent._sm._additem2("TOOLS");
mostCurrent._sm._additem("Settings"," ",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.png"),(int) (12));
mostCurrent._sm._additem("Synchroniser"," ",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sync_now.png"),(int) (13));
mostCurrent._load_data._first_one /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// The feed list fills the area below the 52 dip top bar.
mostCurrent._cus._initialize(mostCurrent.activityBA,getObject(),"cus");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cus._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._cus._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._activity.LoadLayout("smenu",mostCurrent.activityBA);
_my_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The cached feed is read from <external>/<name>/xml_<name>.dat as one serialized item array.
_my_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_param.Get((Object)("default_item")))+"/","xml_"+BA.ObjectToString(_param.Get((Object)("default_item")))+".dat",anywheresoftware.b4a.keywords.Common.False);
_old_feedm = (load_data._rss_item[])(_my_file.ReadObject(_my_file.CurrentPosition));
_my_file.Close();
_cus_listview2(_old_feedm);
mostCurrent._mn_title.setText(_param.Get((Object)("default_item")));
mostCurrent._mn_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_param.Get((Object)("default_item")))+".jpg").getObject()));
// Underscores in the channel name show as spaces in the title.
mostCurrent._mn_title.setText(mostCurrent._mn_title.getText().replace("_"," "));
 };
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
// The banner sits along the bottom at full width, with its top at 100% of the height minus 50 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview1.LoadAd();
_is_runing = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Back hides an open menu and Menu toggles it; both return true, so the key is consumed. Any other
 * key returns false, so HandleKeyDelayed lets back finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
 }else if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
 }else {
mostCurrent._sm._show();
 };
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Only a user close releases the wake state, clears the running flags and saves the settings;
 * other pauses keep state in memory.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._details_info._ph_wake /*anywheresoftware.b4a.phone.Phone.PhoneWakeState*/ .ReleaseKeepAlive();
_is_runing = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._load_data._first_one /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat",_param);
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each tick rotates _load1 through the next half turn over 250 ms, slightly longer than the 240 ms
 * tick. Example: n_prog 0 becomes 180 and rotates 180..360; next tick it becomes 360, rotates
 * 360..540, then resets to 0.
 */
public static String  _anim_tick() throws Exception{
_n_prog = (int) (_n_prog+180);
mostCurrent._rotate.InitializeRotateCenter(mostCurrent.activityBA,"",_n_prog,(float) (_n_prog+180),(android.view.View)(mostCurrent._load1.getObject()));
mostCurrent._rotate.setDuration((long) (250));
mostCurrent._rotate.Start((android.view.View)(mostCurrent._load1.getObject()));
if (_n_prog==360) { 
_n_prog = (int) (0);
 };
return "";
}
public static String  _btnshow_click() throws Exception{
mostCurrent._sm._show();
return "";
}
/**
 * Counts items with a non-null titre2 over the whole array; 500 slots with 20 filled return 20.
 */
public static int _countelements(load_data._rss_item[] _feeds_item) throws Exception{
int _i = 0;
int _count = 0;
{
final int step2 = 1;
final int limit2 = (int) (_feeds_item.length-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_feeds_item[_i].titre2 != null) { 
_count = _count + 1;
 };
 }
};
return _count;
}
/**
 * Runs on list events and three times after each render. Each call loads one thumbnail until
 * _start_item passes the item count plus one.
 */
public static String  _cus_additems(int _position,int _vert) throws Exception{
int _max_item = 0;
_max_item = _countelements(_old_feedm);
if (_start_item<=_max_item+1) { 
_load_pic();
_start_item = (int) (_start_item+1);
 };
return "";
}
/**
 * _value is the item's link, as given to _cus._add; the position and link are stored as strings,
 * then details_info is started.
 */
public static String  _cus_itemclick(int _position,Object _value) throws Exception{
_cliked_item = BA.ObjectToString(_value);
_position_item = BA.NumberToString(_position);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._details_info.getObject()));
return "";
}
/**
 * Clears the list and builds one panel per feed item, then loads the first three thumbnails. Items
 * are taken from indexes 0 to count-1, where count is the number of non-null titles.
 */
public static String  _cus_listview2(load_data._rss_item[] _feeds_item) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.collections.Map _imageview_collection = null;
int _i = 0;
String _month_str = "";
String _encours_pub_date = "";
String _heures = "";
String _mni = "";
int _index_month = 0;
int _day = 0;
int _heur = 0;
int _jour = 0;
int _diff_month = 0;
int _diff_hour = 0;
String _unit = "";
String _age = "";
int _k = 0;
// Resets the list position and the thumbnail counter, so _load_pic starts again at bmp0.jpg.
mostCurrent._cus._clear();
mostCurrent._cus._jumptoitem((int) (0));
mostCurrent._cus._position_prec = (int) (0);
_start_item = (int) (0);
mostCurrent._cus._raz = anywheresoftware.b4a.keywords.Common.True;
_imageview_collection = new anywheresoftware.b4a.objects.collections.Map();
_imageview_collection.Initialize();
{
final int step8 = 1;
final int limit8 = (int) (_countelements(_feeds_item)-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
if (_feeds_item[_i].titre2!= null) { 
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"");
// LoadLayout binds _label1.._label4 and _imageview1 to this panel's views, so the lines below
// style the new row.
_pan.LoadLayout("feed",mostCurrent.activityBA);
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label1.setText(_feeds_item[_i].titre2);
mostCurrent._label2.setText(_feeds_item[_i].description2);
mostCurrent._label3.setText(_feeds_item[_i].pubDate2);
mostCurrent._label1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._label2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._label3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
// An empty description falls back to the title.
if ((mostCurrent._label2.getText()).equals("")) { 
mostCurrent._label2.setText(_feeds_item[_i].titre2);};
// The title height is its measured text height, but at least 30 dip. The other labels stack below
// it with 5 dip gaps.
mostCurrent._label1.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),mostCurrent._sut.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._label1.getObject()),mostCurrent._label1.getText()))));
mostCurrent._label2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._label2.setTop((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+mostCurrent._label1.getHeight()));
mostCurrent._label3.setTop((int) (mostCurrent._label2.getTop()+mostCurrent._label2.getHeight()));
mostCurrent._label4.setTop((int) (mostCurrent._label3.getTop()+mostCurrent._label3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// fixed positions of a pubDate like "Mon, 05 Jan 2015 14:30:00"
_month_str = mostCurrent._label3.getText().substring((int) (8),(int) (11));
_encours_pub_date = mostCurrent._label3.getText().substring((int) (5),(int) (16));
_heures = mostCurrent._label3.getText().substring((int) (17),(int) (19));
_mni = mostCurrent._label3.getText().substring((int) (20),(int) (22));
// Example for "Mon, 05 Jan 2015 14:30:00": month Jan maps to 1, the date text is "05 Jan 2015",
// hour 14, minute 30, day 5 and year 2015.
_index_month = (int)(BA.ObjectToNumber(_mont_map.Get((Object)(_month_str))));
_day = (int)(Double.parseDouble(mostCurrent._label3.getText().substring((int) (5),(int) (7))));
_heur = (int)(Double.parseDouble(mostCurrent._label3.getText().substring((int) (17),(int) (19))));
// The day difference ignores the month; diff_month counts whole months between year*12+month
// values.
_jour = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-_day;
_diff_month = (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-(int)(Double.parseDouble(mostCurrent._label3.getText().substring((int) (12),(int) (16)))))*12+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-_index_month;
_diff_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-_heur;
// Age rules: same month and day gives hours. The next day gives 1 day if the hour has been
// reached, otherwise hours + 24. Other days in the same month give days, and other months give
// days plus 30 per month. Example: 6 Jan at 10h for 14:30 on 5 Jan gives -4+24 = 20h; 3 Feb gives
// -2+30 = 28J.
if (_diff_month==0) { 
if (_jour==0) { 
_unit = "h";
_age = BA.NumberToString(_diff_hour);
 }else if(_jour==1) { 
if (_diff_hour>=0) { 
_unit = "j";
_age = BA.NumberToString(_jour);
 }else {
_unit = "h";
_age = BA.NumberToString(_diff_hour+24);
 };
 }else {
_unit = "J";
_age = BA.NumberToString(_jour);
 };
 }else {
_unit = "J";
_age = BA.NumberToString(_jour+_diff_month*30);
 };
// Example result: "05 Jan 2015  14:30  (20h)".
mostCurrent._label3.setText(_encours_pub_date+"  "+_heures+":"+_mni+"  ("+_age+_unit+")");
if ((_unit).equals("h")) { 
_my_pubdate[_i] = _age+" Heures";}
else {
_my_pubdate[_i] = _age+" Jours";};
// Row height is label4's top plus 5 dip; the link becomes the row's value for _cus_itemclick.
mostCurrent._cus._add(_pan,(int) (mostCurrent._label4.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_feeds_item[_i].link2);
// Maps the row index to this row's ImageView for later thumbnail loading.
_imageview_collection.Put((Object)(_i),(Object)(mostCurrent._imageview1.getObject()));
 };
 }
};
// update_map is cleared and refilled so it holds only this list's ImageViews.
_update_map.Clear();
{
final int step52 = 1;
final int limit52 = (int) (_imageview_collection.getSize()-1);
for (_k = (int) (0) ; (step52 > 0 && _k <= limit52) || (step52 < 0 && _k >= limit52); _k = ((int)(0 + _k + step52)) ) {
_update_map.Put(_imageview_collection.GetKeyAt(_k),_imageview_collection.GetValueAt(_k));
 }
};
{
// Three calls load bmp0.jpg through bmp2.jpg.
final int step55 = 1;
final int limit55 = (int) (2);
for (_k = (int) (0) ; (step55 > 0 && _k <= limit55) || (step55 < 0 && _k >= limit55); _k = ((int)(0 + _k + step55)) ) {
_cus_additems((int) (0),(int) (0));
 }
};
return "";
}
/**
 * Runs every second while a sync is pending. Until load_data sets init_finish, it shows the sync
 * header and spins the loader. Once init_finish is set and bmp5.jpg exists in the default
 * channel's folder, it rebuilds the menu, list and header, stops both timers and clears
 * init_finish. If the file is still missing after _timeout passes 60, it shows a message and
 * exits.
 */
public static String  _first_load_tick() throws Exception{
int _i = 0;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _my_file = null;
if (mostCurrent._load_data._init_finish /*boolean*/ ==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.LoadLayout("alter",mostCurrent.activityBA);
mostCurrent._mn_title.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._mn_logo.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)));
mostCurrent._mn_logo.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._mn_title.setText("Synchronizing ...");
mostCurrent._mn_logo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnshow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mn_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_96.png").getObject()));
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._load_data._manu_synch /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.LoadLayout("alter",mostCurrent.activityBA);
// bmp5.jpg in the channel folder is taken as the sign that the sync's files are ready.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_param.Get((Object)("default_item")))+"/","bmp5.jpg")) { 
mostCurrent._details_info._ph_wake /*anywheresoftware.b4a.phone.Phone.PhoneWakeState*/ .ReleaseKeepAlive();
// Reset so the next sync gets a fresh 60-tick allowance.
_timeout = (int) (0);
_param = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat");
_news = "";
{
final int step88 = 1;
final int limit88 = (int) (_param.getSize()-2);
for (_i = (int) (0) ; (step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88); _i = ((int)(0 + _i + step88)) ) {
_news = BA.ObjectToString(_param.Get((Object)("new_"+BA.NumberToString(_i))));
anywheresoftware.b4a.keywords.Common.Log(_news);
if ((_news).equals("0") == false) { 
_mise[_i] = "( "+BA.ObjectToString(_param.Get((Object)("new_"+BA.NumberToString(_i))))+" New )";
 }else {
_mise[_i] = " ";
 };
 }
};
mostCurrent._sm._mlistview.Clear();
mostCurrent._sm._additem2("INFO & Documentary");
mostCurrent._sm._additem("India TV",_mise[(int) (0)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"IndiaTV.jpg"),(int) (0));
mostCurrent._sm._additem("DD News",_mise[(int) (1)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"DDNewsofficial.jpg"),(int) (1));
mostCurrent._sm._additem("barcroft media",_mise[(int) (2)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"barcroftmedia.jpg"),(int) (2));
mostCurrent._sm._additem2("COMEDY");
mostCurrent._sm._additem("College of humor",_mise[(int) (3)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"collegehumor.jpg"),(int) (3));
mostCurrent._sm._additem("Just For Laughs TV",_mise[(int) (4)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"JustForLaughsTV.jpg"),(int) (4));
mostCurrent._sm._additem2("Films & Music");
mostCurrent._sm._additem("Tseries",_mise[(int) (5)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tseries.jpg"),(int) (5));
mostCurrent._sm._additem("Setindia",_mise[(int) (6)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setindia.jpg"),(int) (6));
mostCurrent._sm._additem("Bollywood insight",_mise[(int) (7)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bollywoodinsight.jpg"),(int) (7));
mostCurrent._sm._additem("Hamaarbhojpuri",_mise[(int) (8)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamaarbhojpuri.jpg"),(int) (8));
mostCurrent._sm._additem("STARVIJAY",_mise[(int) (9)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"STARVIJAY.jpg"),(int) (9));
mostCurrent._sm._additem("Mtv india",_mise[(int) (10)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mtvindia.jpg"),(int) (10));
mostCurrent._sm._additem("Sab tv",_mise[(int) (11)],anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sabtv.jpg"),(int) (11));
mostCurrent._sm._additem2("TOOLS");
mostCurrent._sm._additem("Settings"," ",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.png"),(int) (12));
mostCurrent._sm._additem("Synchroniser"," ",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sync_now.png"),(int) (13));
mostCurrent._btnshow.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cus._initialize(mostCurrent.activityBA,getObject(),"cus");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cus._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._cus._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._mn_logo.setVisible(anywheresoftware.b4a.keywords.Common.True);
// After a sync the logo widens to 52 dip at 62 dip from the left, and the title moves right to 140
// dip.
mostCurrent._mn_title.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._mn_logo.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)));
mostCurrent._mn_logo.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)));
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Clearing init_finish keeps the next tick out of this branch and away from the timeout exit.
mostCurrent._load_data._init_finish /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.setTitle(_param.Get((Object)("default_item")));
_my_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_my_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_param.Get((Object)("default_item")))+"/","xml_"+BA.ObjectToString(_param.Get((Object)("default_item")))+".dat",anywheresoftware.b4a.keywords.Common.False);
_old_feedm = (load_data._rss_item[])(_my_file.ReadObject(_my_file.CurrentPosition));
_my_file.Close();
mostCurrent._mn_title.setText(_param.Get((Object)("default_item")));
mostCurrent._mn_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._mn_title.getText()+".jpg").getObject()));
mostCurrent._mn_title.setText(mostCurrent._mn_title.getText().replace("_"," "));
_cus_listview2(_old_feedm);
 };
 };
// If init_finish is still set at this point, the sync finished but bmp5.jpg was not found. Past 60
// ticks the app asks for a restart and exits.
if (mostCurrent._load_data._init_finish /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && _timeout>60) { 
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load_data._init_finish /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Redemarrer l'application svp!!","OUUPS!",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
_timeout = (int) (_timeout+1);
 };
return "";
}
/**
 * Creates this instance's view wrappers and _mise; layouts loaded later bind their views to these
 * fields.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._mwadinterstitial = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
mostCurrent._sut = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._cus = new com.bravalia.top.youtube.customlistview();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sm = new com.bravalia.top.youtube.slidemenu();
mostCurrent._load0 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._load1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_alter = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mn_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mn_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._prog = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_n_prog = (int) (0);
mostCurrent._rotate = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._btnshow = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._fake_mn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._baground = new anywheresoftware.b4a.objects.LabelWrapper();
_mise = new String[(int) (30)];
java.util.Arrays.fill(_mise,"");
return "";
}
/**
 * One-shot: starts loading the interstitial, which _mwadi_adloaded shows, and disables the timer.
 */
public static String  _inter_tick() throws Exception{
mostCurrent._mwadinterstitial.Initialize(mostCurrent.activityBA,"mwadi","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
mostCurrent._mwadinterstitial.LoadAd(mostCurrent.activityBA);
_inter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Picks bmp<start_item>.jpg from the channel folder, or the ic_empty.png asset if it is absent. It
 * then sets that image as the background of row start_item's ImageView. Example: start_item 4
 * loads bmp4.jpg into row 4.
 */
public static String  _load_pic() throws Exception{
String _bmapname = "";
anywheresoftware.b4a.objects.ImageViewWrapper _my_img = null;
_bmapname = "bmp"+BA.NumberToString(_start_item)+".jpg";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_param.Get((Object)("default_item")))+"/",_bmapname)) { 
_bmp_sc = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_param.Get((Object)("default_item")))+"/",_bmapname);
 }else {
_bmp_sc = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_empty.png");
 };
// Indexes past the last row have no entry, so their bitmap is loaded but not shown.
if (_update_map.Get((Object)(_start_item))!= null) { 
_my_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_my_img.setObject((android.widget.ImageView)(_update_map.Get((Object)(_start_item))));
_my_img.SetBackgroundImage((android.graphics.Bitmap)(_bmp_sc.getObject()));
 };
return "";
}
public static String  _mwadi_adloaded() throws Exception{
mostCurrent._mwadinterstitial.Show(mostCurrent.activityBA);
return "";
}
/**
 * Creates the process-wide objects once; they outlive activity instances.
 */
public static String  _process_globals() throws Exception{
_inter = new anywheresoftware.b4a.objects.Timer();
_cliked_item = "";
_position_item = "";
_update_map = new anywheresoftware.b4a.objects.collections.Map();
_first_load = new anywheresoftware.b4a.objects.Timer();
_timeout = (int) (0);
_param = new anywheresoftware.b4a.objects.collections.Map();
_anim = new anywheresoftware.b4a.objects.Timer();
_start_item = (int) (0);
_phone1 = new anywheresoftware.b4a.phone.Phone();
_list_nam = new anywheresoftware.b4a.objects.collections.List();
_bmp_sc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mont_map = new anywheresoftware.b4a.objects.collections.Map();
_my_pubdate = new String[(int) (100)];
java.util.Arrays.fill(_my_pubdate,"");
_index_chanel = (int) (0);
// Holds 500 empty items, so _countelements and the list code have entries before any cache is
// read.
_old_feedm = new load_data._rss_item[(int) (500)];
{
int d0 = _old_feedm.length;
for (int i0 = 0;i0 < d0;i0++) {
_old_feedm[i0] = new load_data._rss_item();
}
}
;
_news = "";
_is_runing = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Values 0..11 switch channel, and value 13 (list size 12 plus 1) starts a manual sync; 12 matches
 * neither branch.
 */
public static String  _slidemenu_click(Object _value) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _my_file = null;
if (BA.ObjectToNumber(_value)<=_list_nam.getSize()-1) { 
_index_chanel = (int) (BA.ObjectToNumber(_value));
// The chosen channel becomes default_item in memory; the settings file is written on a user close.
_param.Put((Object)("default_item"),_list_nam.Get((int) (BA.ObjectToNumber(_value))));
_my_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_my_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_param.Get((Object)("default_item")))+"/","xml_"+BA.ObjectToString(_param.Get((Object)("default_item")))+".dat",anywheresoftware.b4a.keywords.Common.False);
_old_feedm = (load_data._rss_item[])(_my_file.ReadObject(_my_file.CurrentPosition));
_my_file.Close();
mostCurrent._mn_title.setText(_param.Get((Object)("default_item")));
mostCurrent._mn_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_param.Get((Object)("default_item")))+".jpg").getObject()));
mostCurrent._mn_title.setText(mostCurrent._mn_title.getText().replace("_"," "));
_cus_listview2(_old_feedm);
 }else 
{ // the "Synchroniser" entry starts a manual sync
if ((_value).equals((Object)(_list_nam.getSize()+1))) { 
// Clearing init_finish and enabling first_load reuses the first-run polling; manu_synch is set
// here and cleared once _first_load_tick finishes.
mostCurrent._load_data._init_finish /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._load_data._manu_synch /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)("load_data"));
// The list stays empty until the sync rebuilds it.
mostCurrent._cus._clear();
 };
 };
return "";
}
}
