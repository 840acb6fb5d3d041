/*
 * Downloads a list of feed images in batches of up to ten and saves each one as a JPEG in a folder
 * for its feed. When the list is used up it stops this service along with the load_data and HTTP
 * services. _prepa drives the loop: it copies the next slice of load_data._list_bmp into
 * _mini_order and passes it to _download, which starts one HTTP job per new link. _jobdone gathers
 * bitmaps into _new_bmp, and once _ongoingtasks is empty it calls _dispatch_bmp, which writes the
 * files and calls _prepa again. The static maps and _start_order carry the progress between these
 * calls.
 */
package com.bravalia.top.youtube;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class imagedownloader extends Service {
	/**
	 * Passes every broadcast it receives to the service, nesting the received intent as an extra
	 * that handleStart later unwraps.
	 */
	public static class imagedownloader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, imagedownloader.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static methods below reach _service and the
     * other modules through it, so they need a live service instance.
     */
    static imagedownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return imagedownloader.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is static, so this setup runs once per process: it creates the BA, calls
        // main's initializeProcessGlobals by reflection, and loads the event subs that handleStart
        // looks up.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.bravalia.top.youtube", "com.bravalia.top.youtube.imagedownloader");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bravalia.top.youtube.imagedownloader", processBA, _service);
		}
        
		BA.LogInfo("** Service (imagedownloader) Create **");
		processBA.raiseEvent(null, "service_create");
    }
        @Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// With START_NOT_STICKY the system does not recreate the service after killing it unless a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (imagedownloader) Start **");
    	// If service_start declares a parameter, it gets a wrapper; when the start intent is null,
    	// that wrapper is left without an intent object.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // intents forwarded by the receiver carry the original one as an extra
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (imagedownloader) Destroy **");
		// The event is raised before the references are cleared, so a service_destroy handler can
		// still use processBA.service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps each link that downloaded successfully to its job tag; a link found here is never
 * downloaded again.
 */
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
/**
 * Holds the links whose jobs are still running; when it becomes empty, the current batch is
 * finished.
 */
public static anywheresoftware.b4a.objects.collections.Map _ongoingtasks = null;
/**
 * Maps each link to the bitmap that _dispatch_bmp has not yet written.
 */
public static anywheresoftware.b4a.objects.collections.Map _new_bmp = null;
public static String _message = "";
public static boolean _dwn_bmp_finished = false;
public static anywheresoftware.b4a.objects.NotificationWrapper _notif = null;
public static anywheresoftware.b4a.objects.Timer _tmp = null;
public static anywheresoftware.b4a.objects.Timer _tm_dwnbmp = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public static anywheresoftware.b4a.objects.collections.Map _mini_order = null;
/**
 * Index in load_data._list_bmp where the next batch starts; it moves forward by 10, or jumps to
 * the list size at the end.
 */
public static int _start_order = 0;
public static int _count = 0;
public static boolean _fin_listbmp = false;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.bravalia.top.youtube.main _main = null;
public com.bravalia.top.youtube.details_info _details_info = null;
public com.bravalia.top.youtube.inapp_video _inapp_video = null;
public com.bravalia.top.youtube.inapp_web _inapp_web = null;
public com.bravalia.top.youtube.load_data _load_data = null;
public static String  _activityispaused() throws Exception{
_tasks.Clear();
return "";
}
public static String  _azero() throws Exception{
// On the first run this takes the service out of the foreground and cancels the progress
// notification (id 1). On later runs it posts notification 2 with the count of new articles
// instead.
if (mostCurrent._load_data._first_one==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._service.StopForeground((int) (1));
_notif.Cancel((int) (1));
anywheresoftware.b4a.keywords.Common.Log("ittttts done");
 }else {
mostCurrent._load_data._notif_up.SetInfo(imagedownloader.processBA,"Indian Top Youtube",BA.NumberToString(mostCurrent._load_data._count_new)+" nouveau(x) article(s)",(Object)(mostCurrent._main.getObject()));
mostCurrent._load_data._notif_up.Notify((int) (2));
 };
anywheresoftware.b4a.keywords.Common.StopService(imagedownloader.processBA,"load_data");
anywheresoftware.b4a.keywords.Common.StopService(imagedownloader.processBA,mostCurrent._httputils2service.getObject());
// stops this service itself
anywheresoftware.b4a.keywords.Common.StopService(imagedownloader.processBA,"ImageDownloader");
return "";
}
public static String  _dispatch_bmp() throws Exception{
int _i2 = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
String _rep_name = "";
String _position = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
{
final int step5 = 1;
// _all_feed is indexed with the same i as _list_bmp, so it needs at least as many entries as
// _list_bmp has.
final int limit5 = (int) (mostCurrent._load_data._list_bmp.getSize()-1);
_i2 = (int) (0) ;
for (;(step5 > 0 && _i2 <= limit5) || (step5 < 0 && _i2 >= limit5);_i2 = ((int)(0 + _i2 + step5))  ) {
// save each downloaded bitmap as a JPEG in the feed's folder
if (_new_bmp.ContainsKey(mostCurrent._load_data._all_feed[_i2].key_link)) { 
_bmp.setObject((android.graphics.Bitmap)(_new_bmp.Get(mostCurrent._load_data._all_feed[_i2].key_link)));
_rep_name = mostCurrent._load_data._all_feed[_i2].rep_name;
_position = mostCurrent._load_data._all_feed[_i2].position;
// Writes to <external dir>/<rep_name>/bmp<position>.jpg with append set to False, so an existing
// file is overwritten; quality is 100.
_output = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_rep_name+"/","bmp"+_position+".jpg",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_output.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_output.Close();
 };
 }
};
// Clearing _new_bmp before _prepa runs keeps the next batch from rewriting these files.
_new_bmp.Clear();
_prepa();
return "";
}
public static String  _download(anywheresoftware.b4a.objects.collections.Map _links) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _link = "";
int _p = 0;
{
final int step2 = 1;
// Loops over the batch by index and records each key/value pair in _tasks, including links that
// are skipped.
final int limit2 = (int) (_mini_order.getSize()-1);
_p = (int) (0) ;
for (;(step2 > 0 && _p <= limit2) || (step2 < 0 && _p >= limit2);_p = ((int)(0 + _p + step2))  ) {
_tasks.Put(_links.GetKeyAt(_p),_links.GetValueAt(_p));
_link = BA.ObjectToString(_links.GetKeyAt(_p));
// only start a job for links that are neither cached nor already downloading
if ((_link).equals("") == false && _cache.ContainsKey((Object)(_link)) == anywheresoftware.b4a.keywords.Common.False && _ongoingtasks.ContainsKey((Object)(_link)) == anywheresoftware.b4a.keywords.Common.False) { 
_ongoingtasks.Put((Object)(_link),(Object)(""));
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The link is used as the job name, which _jobdone then uses as the key in _ongoingtasks, _cache
// and _new_bmp.
_job._initialize(processBA,_link,imagedownloader.getObject());
_job._download(_link);
 };
 }
};
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
_ongoingtasks.Remove((Object)(_job._jobname));
if (mostCurrent._load_data._first_one==anywheresoftware.b4a.keywords.Common.True) { 
// _prepa has already moved _start_order past this batch, so the count shows where the batch ends.
// With 25 images it shows 10/25 while the first ten download and 25/25 for the last batch.
_notif.SetInfo(imagedownloader.processBA,"Indian Top Youtube",BA.NumberToString(_start_order)+"/"+BA.NumberToString(mostCurrent._load_data._list_bmp.getSize())+" images à Télécharger!",(Object)(mostCurrent._main.getObject()));
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_notif.getObject()));
 };
if (_job._success) { 
_bmp = _job._getbitmap();
// Only successes are cached, so a failed link can be tried again in a later download.
_cache.Put((Object)(_job._jobname),_job._tag);
_new_bmp.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error downloading image: "+_job._jobname+"\n"+_job._errormessage);
// fall back to a placeholder image
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_empty.png");
_new_bmp.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
 };
_job._release();
// the whole batch is finished
if (_ongoingtasks.getSize()==0) { 
_dispatch_bmp();
 };
return "";
}
/**
 * Example with 25 images: start 0 takes items 0–9; start 10 takes 10–19; start 20 takes 20–24,
 * sees 25 past the end, sets _fin_listbmp and _start_order becomes 25. The next call finds
 * _fin_listbmp set and calls _azero.
 */
public static String  _prepa() throws Exception{
int _p = 0;
if (_fin_listbmp==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._load_data._first_one));
_mini_order.Clear();
// take the next batch of up to 10 images
{
final int step3 = 1;
final int limit3 = (int) (_start_order+9);
_p = _start_order ;
for (;(step3 > 0 && _p <= limit3) || (step3 < 0 && _p >= limit3);_p = ((int)(0 + _p + step3))  ) {
if (_p<=mostCurrent._load_data._list_bmp.getSize()-1) { 
_mini_order.Put(mostCurrent._load_data._list_bmp.GetKeyAt(_p),mostCurrent._load_data._list_bmp.GetValueAt(_p));
 }else {
_fin_listbmp = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// With exactly 20 images, the third call adds nothing and sets _fin_listbmp; the empty batch sends
// it straight to _azero.
if (_mini_order.getSize()>0) { 
_download(_mini_order);
 }else {
_azero();
 };
if (_fin_listbmp==anywheresoftware.b4a.keywords.Common.True) { 
_start_order = mostCurrent._load_data._list_bmp.getSize();
 }else {
_start_order = (int) (_start_order+10);
 };
 }else {
_azero();
 };
return "";
}
public static String  _process_globals() throws Exception{
// These objects are created once per process; _service_start initializes the maps again on every
// start.
_cache = new anywheresoftware.b4a.objects.collections.Map();
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_ongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
_new_bmp = new anywheresoftware.b4a.objects.collections.Map();
_message = "";
_dwn_bmp_finished = anywheresoftware.b4a.keywords.Common.False;
_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
_tmp = new anywheresoftware.b4a.objects.Timer();
_tm_dwnbmp = new anywheresoftware.b4a.objects.Timer();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mini_order = new anywheresoftware.b4a.objects.collections.Map();
_start_order = 0;
_count = 0;
_fin_listbmp = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Re-initializing the maps on each start resets the download state before a new run.
_tasks.Initialize();
_cache.Initialize();
_ongoingtasks.Initialize();
_new_bmp.Initialize();
_notif.Initialize();
// Sets up the tmp timer (5000 ms) and the tm_dwnbmp timer (1000 ms) under those event names;
// nothing here enables them.
_tmp.Initialize(processBA,"tmp",(long) (5000));
_tm_dwnbmp.Initialize(processBA,"tm_dwnbmp",(long) (1000));
// The progress notification uses the dwld_anim icon and no vibration or sound.
_notif.setIcon("dwld_anim");
_notif.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notif.setSound(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
