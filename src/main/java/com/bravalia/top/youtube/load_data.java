/*
 * Runs a background refresh of twelve video-channel RSS feeds as a chain of steps driven by three
 * one-second polling timers. Each start schedules the next run an hour later and builds the
 * URL-to-folder map. It downloads every feed through HttpUtils2 jobs when the device has a
 * non-loopback IP and either main._is_runing is false or a first or manual sync is flagged.
 * Completion flags then pass control along: finished downloads let tm_rss run _pars_rss, which
 * parses each saved XML into _tab_feed and serializes it. _parse_finish lets tm_pars run
 * _parser_xml, which compares video ids against the previous snapshot, and _must_update lets
 * tm_xmlprs send up to ten thumbnail URLs to imagedownloader.
 */
package com.bravalia.top.youtube;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;

/**
 * Android service hosting the B4A runtime for this module; lifecycle callbacks become
 * service_create, service_start and service_destroy events, and the static members carry the
 * refresh state between starts.
 */
public class load_data extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is alive.
	 */
	static load_data mostCurrent;


/**
 * Forwards any broadcast it receives to this service, wrapping the broadcast intent as the extra
 * that handleStart unwraps, so service_start sees the original intent.
 */
public static class load_data_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
        android.content.Intent in = new android.content.Intent(context, load_data.class);
		// A null broadcast intent starts the service with no extra, and handleStart then passes
		// the service intent itself.
		if (intent != null)
		     in.putExtra("b4a_internal_intent", intent);
		context.startService(in);
	}

}
    /**
     * Static, so it outlives a single service instance: onDestroy leaves it set and a later
     * onCreate skips the one-time setup.
     */
    public static BA processBA;
    private ServiceHelper _service;
    /**
     * Used as the event target for HttpUtils2 jobs, so _jobdone is raised in this module, and as
     * the target for StopService.
     */
    public static Class<?> getObject() {
        return load_data.class;
    }
    @Override
    public void onCreate() {
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs main's process-global
        // initialization through reflection, and collects the sub methods that handleStart looks
        // up by name.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.bravalia.top.youtube", "com.bravalia.top.youtube.load_data");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // Any reflection failure, such as main lacking initializeProcessGlobals, aborts
                // service creation.
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh ServiceHelper is built for every instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.bravalia.top.youtube.load_data", processBA, _service);
        }
		BA.LogInfo("** Service (load_data) Create **");
		processBA.raiseEvent(null, "service_create");
    }
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        handleStart(intent);
        // Not sticky: if the system kills the service it is not recreated, and the next run comes
        // from the alarm set in _service_start.
        return android.app.Service.START_NOT_STICKY;
    }
    /**
     * Raises service_start only when loadHtSubs found such a sub; a sub with a parameter gets an
     * IntentWrapper, which stays uninitialized when the intent is null.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (load_data) Start **");
        Method startSub = processBA.htSubs.get("service_start");
        if (startSub != null) {
            if (startSub.getParameterTypes().length > 0) {
                IntentWrapper iw = new IntentWrapper();
                if (intent != null) {
                    // an intent forwarded by load_data_BR carries the original one as an extra
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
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
        // Binding is not supported; clients can only start the service.
        return null;
    }
    @Override
    public void onDestroy() {
        BA.LogInfo("** Service (load_data) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clears the references set in onCreate and marks the BA paused; the static fields keep
        // their values for the next start.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }

public Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public main _main = null;
public details_info _details_info = null;
public inapp_video _inapp_video = null;
public inapp_web _inapp_web = null;
public imagedownloader _imagedownloader = null;
/**
 * Re-initialized for each feed in _pars_rss; its Parents list tells _parser_endelement whether an
 * element sits inside item or image.
 */
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
/**
 * Next free slot in _tab_feed while one feed is parsed; reset to 0 for each feed.
 */
public static int _item = 0;
/**
 * _title1 to _description1 buffer the child element text of the item being parsed until its
 * closing item tag copies them into _tab_feed.
 */
public static String _title1 = "";
public static String _link1 = "";
public static String _pubdate1 = "";
public static String _videoid1 = "";
public static String _pubdate3 = "";
public static String _description1 = "";
public static String _img1 = "";
/**
 * _tab_feed receives one feed's parsed items in 500 slots; _old_feed holds the previous snapshot
 * read in _parser_xml.
 */
public static load_data._rss_item[] _tab_feed = null;
public static load_data._rss_item[] _old_feed = null;
/**
 * _up_feed maps old thumbnail URLs and _up_feedlnk maps old video ids to the feed folder name;
 * both are filled and cleared for each feed in _parser_xml.
 */
public static anywheresoftware.b4a.objects.collections.Map _up_feed = null;
public static anywheresoftware.b4a.objects.collections.Map _up_feedlnk = null;
public static String[] _uploadby = null;
public static int _up_count = 0;
/**
 * Maps thumbnail URL to feed folder name for every item of each feed that has at least one new
 * video.
 */
public static anywheresoftware.b4a.objects.collections.Map _list_bmp = null;
public static boolean _must_update = false;
/**
 * Three one-second polling timers chained by completion flags: tm_rss waits for downloads, tm_pars
 * for parsing, tm_xmlprs for the comparison result.
 */
public static anywheresoftware.b4a.objects.Timer _tm_rss = null;
public static anywheresoftware.b4a.objects.Timer _tm_xmlprs = null;
public static anywheresoftware.b4a.objects.Timer _tm_pars = null;
/**
 * Feed URLs by index; only the first twelve slots are set in _service_start and the rest stay
 * empty.
 */
public static String[] _xml = null;
public static anywheresoftware.b4a.objects.collections.Map _xcache = null;
/**
 * _xtasks records every requested URL with its value; _xongoingtasks holds the URLs whose job has
 * not yet reported back, and when it becomes empty all downloads are done.
 */
public static anywheresoftware.b4a.objects.collections.Map _xtasks = null;
public static anywheresoftware.b4a.objects.collections.Map _xongoingtasks = null;
/**
 * Maps feed URL to the folder name under the default external directory that holds that feed's
 * rss_, new_xml and xml_ files.
 */
public static anywheresoftware.b4a.objects.collections.Map _xml_map = null;
/**
 * 1000 slots filled from _list_bmp; twelve feeds of 50 compared items give at most 600 entries.
 */
public static load_data._mybmp[] _all_feed = null;
public static anywheresoftware.b4a.objects.collections.Map _position_map = null;
/**
 * _dwn_rss_finished and _parse_finish are handoff flags polled by the timers and cleared by the
 * tick that consumes them.
 */
public static boolean _dwn_rss_finished = false;
public static boolean _init_finish = false;
public static boolean _parse_finish = false;
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in_xml = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notif_up = null;
public static anywheresoftware.b4a.objects.collections.List _list_nam2 = null;
/**
 * _first_one and _manu_synch each force a download in _service_start even while main._is_runing is
 * set; _process_globals starts them false.
 */
public static boolean _first_one = false;
/**
 * Loaded from parametres.dat; _parser_xml stores each feed's new-item count under new_<index> and
 * writes it back.
 */
public static anywheresoftware.b4a.objects.collections.Map _param_ser = null;
public static boolean _manu_synch = false;
public static int _count_new = 0;
/**
 * Counts slots whose titre2 is non-null; slots made with new but never Initialize-d keep null
 * fields, so only parsed items count, e.g. 3 filled slots in a fresh 500-slot array give 3.
 */
public static int  _countelements(load_data._rss_item[] _array) throws Exception{
int _i = 0;
int _c = 0;
{
final int step4 = 1;
final int limit4 = (int) (_array.length-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
if (_array[_i].titre2 /*String*/ !=null) { 
_c = (int) (_c+1);};
 }
};
return _c;
}
/**
 * Enables tm_rss first so polling starts, then starts one HttpUtils2 job per map key; each job is
 * named by its URL, which _jobdone uses both to drop it from _xongoingtasks and to find the feed
 * folder.
 */
public static String  _download_rssfeed(anywheresoftware.b4a.objects.collections.Map _downloads) throws Exception{
int _i = 0;
String _url = "";
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_tm_rss.setEnabled(true);
{
final int step2 = 1;
final int limit2 = (int) (_downloads.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
_xtasks.Put(_downloads.GetKeyAt(_i),_downloads.GetValueAt(_i));
_url = BA.ObjectToString(_downloads.GetKeyAt(_i));
// URLs already cached or in flight are skipped, so a second call during a run does not start
// duplicate jobs.
if (_url!= null && !_xcache.ContainsKey((Object)(_url)) && !_xongoingtasks.ContainsKey((Object)(_url))) { 
_xongoingtasks.Put((Object)(_url),(Object)(""));
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize /*String*/ (processBA,_url,getObject());
_job._download /*String*/ (_url);
 };
 }
};
return "";
}
/**
 * Allocates every shared structure; array elements are built with new, not Initialize, so their
 * String fields start null, which _countelements and _parser_xml rely on to tell filled slots
 * apart.
 */
public static String  _process_globals() throws Exception{
_parser = new anywheresoftware.b4a.objects.SaxParser();
_item = 0;
_title1 = "";
_link1 = "";
_pubdate1 = "";
_videoid1 = "";
_pubdate3 = "";
_description1 = "";
_img1 = "";
_tab_feed = new load_data._rss_item[(int) (500)];
{
int d0 = _tab_feed.length;
for (int i0 = 0;i0 < d0;i0++) {
_tab_feed[i0] = new load_data._rss_item();
}
}
_old_feed = new load_data._rss_item[(int) (500)];
{
int d0 = _old_feed.length;
for (int i0 = 0;i0 < d0;i0++) {
_old_feed[i0] = new load_data._rss_item();
}
}
_up_feed = new anywheresoftware.b4a.objects.collections.Map();
_up_feedlnk = new anywheresoftware.b4a.objects.collections.Map();
_uploadby = new String[(int) (50)];
java.util.Arrays.fill(_uploadby,"");
_up_count = 0;
_list_bmp = new anywheresoftware.b4a.objects.collections.Map();
_must_update = false;
_tm_rss = new anywheresoftware.b4a.objects.Timer();
_tm_xmlprs = new anywheresoftware.b4a.objects.Timer();
_tm_pars = new anywheresoftware.b4a.objects.Timer();
_xml = new String[(int) (50)];
java.util.Arrays.fill(_xml,"");
_xcache = new anywheresoftware.b4a.objects.collections.Map();
_xtasks = new anywheresoftware.b4a.objects.collections.Map();
_xongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
_xml_map = new anywheresoftware.b4a.objects.collections.Map();
_all_feed = new load_data._mybmp[(int) (1000)];
{
int d0 = _all_feed.length;
for (int i0 = 0;i0 < d0;i0++) {
_all_feed[i0] = new load_data._mybmp();
}
}
_position_map = new anywheresoftware.b4a.objects.collections.Map();
_dwn_rss_finished = false;
_init_finish = false;
_parse_finish = false;
_in_xml = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_notif_up = new anywheresoftware.b4a.objects.NotificationWrapper();
_list_nam2 = new anywheresoftware.b4a.objects.collections.List();
_first_one = false;
_param_ser = new anywheresoftware.b4a.objects.collections.Map();
_manu_synch = false;
_count_new = 0;
return "";
}
/**
 * Copies a successful download to <folder>/rss_<folder>.xml under the default external directory,
 * replacing any earlier copy because append is false; failures are only logged.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_xongoingtasks.Remove((Object)(_job._jobname /*String*/ ));
if (_job._success /*boolean*/ ) { 
_in_xml = _job._getinputstream /*anywheresoftware.b4a.objects.streams.File.InputStreamWrapper*/ ();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_job._jobname /*String*/ ))),"rss_"+BA.ObjectToString(_xml_map.Get((Object)(_job._jobname /*String*/ )))+".xml",false);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in_xml.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error downloading xml: "+_job._jobname /*String*/ +anywheresoftware.b4a.keywords.Common.CRLF+_job._errormessage /*String*/ );
 };
// The job is released on both paths, after its stream has been copied.
_job._release /*String*/ ();
// Completion is counted by the ongoing set, not by success: a run where every download failed
// still sets the flag and goes on to parse whatever rss_ files remain from earlier runs.
if (_xongoingtasks.getSize()==0) { 
_dwn_rss_finished = true;
Common.StopService(processBA,(Object)(httputils2service.getObject()));
 };
return "";
}
/**
 * Only logs; no state changes.
 */
public static String  _parsing() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("finish to parsing: ");
return "";
}
/**
 * Raised by _parser for each closing tag of the current feed, with the element text in _value.
 */
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _value) throws Exception{
// Child text is buffered only for elements nested under item, so a channel-level title or link is
// not taken as item data.
if (_parser.Parents /*anywheresoftware.b4a.objects.collections.List*/ .IndexOf((Object)("item"))>-1) { 
switch (BA.switchObjectToInt(_name,"title","link","pubDate","videoid","description")) {
case 0: {
_title1 = _value.ToString();
 break; }
case 1: {
_link1 = _value.ToString();
 break; }
case 2: {
_pubdate1 = _value.ToString();
 break; }
case 3: {
_videoid1 = _value.ToString();
 break; }
case 4: {
_description1 = _value.ToString();
 break; }
}
;
 };
// A closing item tag commits the buffered fields into the next slot and builds the watch URL and
// mqdefault thumbnail URL from the video id; items past the 500th are dropped by the range check.
if (_name.equals("item") && _item >= 0 && _item < _tab_feed.length) { 
_tab_feed[_item].titre2 /*String*/ =_title1;
_tab_feed[_item].description2 /*String*/ =_description1;
_tab_feed[_item].pubDate2 /*String*/ =_pubdate1;
_tab_feed[_item].videoid2 /*String*/ =_videoid1;
_tab_feed[_item].linkvid2 /*String*/ ="https://www.youtube.com/watch?v="+_videoid1;
_tab_feed[_item].link2 /*String*/ =_link1;
_tab_feed[_item].img2 /*String*/ ="https://i.ytimg.com/vi/"+_videoid1+"/mqdefault.jpg";
_item = (int) (_item+1);
 };
// A title under image is taken as the uploader name and is always stored in slot 0 as that feed's
// uploadby2.
if (_parser.Parents /*anywheresoftware.b4a.objects.collections.List*/ .IndexOf((Object)("image"))>-1) { 
if (_name.equals("title")) { 
_tab_feed[(int) (0)].uploadby2 /*String*/ =_value.ToString();
 };
 };
return "";
}
/**
 * Opening tags are ignored; all the work happens in _parser_endelement.
 */
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * For each feed, compares the freshly parsed new_xml.dat against the snapshot xml_<folder>.dat by
 * video id, records the new count, replaces the snapshot, and collects thumbnails for feeds with
 * new items before deciding whether the image step runs.
 */
public static String  _parser_xml() throws Exception{
int _i = 0;
load_data._rss_item[] _new_old_feed = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r_file = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rss_file = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _xml_file = null;
int _temp_count = 0;
int _j = 0;
int _l = 0;
_list_bmp.Initialize();
_list_bmp.Clear();
_position_map.Initialize();
_param_ser.Clear();
_param_ser = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat");
_count_new = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (_xml_map.getSize()-1);
// _xml[_i] finds the _xml_map entry of the same index because _service_start fills both in the
// same order.
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
_new_old_feed = new load_data._rss_item[(int) (50)];
{
int d0 = _new_old_feed.length;
for (int i0 = 0;i0 < d0;i0++) {
_new_old_feed[i0] = new load_data._rss_item();
}
}
_r_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_r_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","new_xml.dat",false);
// The 50-slot array built above is replaced by the stored array, which holds the 500 slots written
// by _pars_rss; only the first 50 are compared.
_new_old_feed = (load_data._rss_item[])(_r_file.ReadObject(_r_file.CurrentPosition));
_r_file.Close();
// Without a previous snapshot the lookup maps stay empty, so every non-null video id counts as
// new, e.g. a first run with 50 parsed items gives 50.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","xml_"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+".dat")) { 
_rss_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rss_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","xml_"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+".dat",false);
_old_feed = (load_data._rss_item[])(_rss_file.ReadObject(_rss_file.CurrentPosition));
_rss_file.Close();
{
final int step22 = 1;
final int limit22 = (int) (49);
for (_j = (int) (0) ; (step22 > 0 && _j <= limit22) || (step22 < 0 && _j >= limit22); _j = ((int)(0 + _j + step22))  ) {
_up_feed.Put((Object)(_old_feed[_j].img2 /*String*/ ),_xml_map.Get((Object)(_xml[_i])));
_up_feedlnk.Put((Object)(_old_feed[_j].videoid2 /*String*/ ),_xml_map.Get((Object)(_xml[_i])));
 }
};
 };
_temp_count = (int) (0);
{
final int step27 = 1;
final int limit27 = (int) (49);
for (_j = (int) (0) ; (step27 > 0 && _j <= limit27) || (step27 < 0 && _j >= limit27); _j = ((int)(0 + _j + step27))  ) {
// Slots beyond the parsed items have a null videoid2 and are not counted.
if (!_up_feedlnk.ContainsKey((Object)(_new_old_feed[_j].videoid2 /*String*/ )) && _new_old_feed[_j].videoid2 /*String*/ !=null) { 
_temp_count = (int) (_temp_count+1);
 };
 }
};
_count_new = (int) (_count_new+_temp_count);
// When a feed has any new item, all 50 of its thumbnails are queued, not only the new ones, with
// each slot index kept in _position_map.
if (_temp_count>0) { 
{
final int step36 = 1;
final int limit36 = (int) (49);
for (_l = (int) (0) ; (step36 > 0 && _l <= limit36) || (step36 < 0 && _l >= limit36); _l = ((int)(0 + _l + step36))  ) {
_list_bmp.Put((Object)(_new_old_feed[_l].img2 /*String*/ ),_xml_map.Get((Object)(_xml[_i])));
_position_map.Put((Object)(_new_old_feed[_l].img2 /*String*/ ),(Object)(_l));
 }
};
 };
_up_feed.Clear();
_up_feedlnk.Clear();
_old_feed[(int) (0)].uploadby2 /*String*/ =_new_old_feed[(int) (0)].uploadby2 /*String*/ ;
// Keys new_0 to new_11 follow the feed index; e.g. feed 2 with 3 new videos stores new_2 = 3.
_param_ser.Put((Object)("new_"+BA.NumberToString(_i)),(Object)(_temp_count));
_xml_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_xml_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","xml_"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+".dat",false);
// The parsed array becomes the snapshot that the next run compares against.
_xml_file.WriteObject((Object)(_new_old_feed),true,_xml_file.CurrentPosition);
_xml_file.Close();
anywheresoftware.b4a.keywords.Common.Log("list_bmp : "+BA.NumberToString(_list_bmp.getSize()));
anywheresoftware.b4a.keywords.Common.Log("new pic : "+BA.NumberToString(_temp_count));
anywheresoftware.b4a.keywords.Common.Log("oldfeed "+BA.NumberToString(_i)+" stored");
 }
};
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat",_param_ser);
{
// Map order gives each thumbnail a slot in _all_feed, along with its folder and its index within
// the feed as text.
final int step46 = 1;
final int limit46 = (int) (_list_bmp.getSize()-1);
for (_i = (int) (0) ; (step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46); _i = ((int)(0 + _i + step46))  ) {
_all_feed[_i].key_link /*String*/ =BA.ObjectToString(_list_bmp.GetKeyAt(_i));
_all_feed[_i].rep_name /*String*/ =BA.ObjectToString(_list_bmp.GetValueAt(_i));
_all_feed[_i].position /*String*/ =BA.ObjectToString(_position_map.Get(_list_bmp.GetKeyAt(_i)));
 }
};
_position_map.Clear();
// Any collected thumbnail turns on _must_update for tm_xmlprs; otherwise the run ends here and the
// service stops.
if (_list_bmp.getSize()>0) { 
_must_update = true;
 }else {
_tm_xmlprs.setEnabled(false);
_must_update = false;
anywheresoftware.b4a.keywords.Common.Log("pas de nouveaux articles");
_init_finish = true;
Common.StopService(processBA,"");
 };
return "";
}
/**
 * For each feed whose rss_<folder>.xml exists, clears _tab_feed, parses the file with event prefix
 * Parser so _parser_endelement fills the slots, then writes the whole array to new_xml.dat in that
 * folder; a missing file leaves the earlier new_xml.dat in place.
 */
public static String  _pars_rss() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in_xml = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _xml_file = null;
anywheresoftware.b4a.keywords.Common.Log("parssing begin");
{
final int step2 = 1;
final int limit2 = (int) (_xml_map.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
_item = (int) (0);
// Fresh uninitialized slots for each feed, so items from the previous feed cannot carry over into
// this one.
for (int i0 = 0;i0 < _tab_feed.length;i0++) { _tab_feed[i0] = new load_data._rss_item(); }
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_i));
_parser.Initialize(processBA);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","rss_"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+".xml")) {
_in_xml = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in_xml = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","rss_"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+".xml");
_parser.Parse(_in_xml.getObject(),"Parser");
_in_xml.Close();
_xml_file = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_xml_file.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_xml_map.Get((Object)(_xml[_i])))+"/","new_xml.dat",false);
_xml_file.WriteObject((Object)(_tab_feed),true,_xml_file.CurrentPosition);
_xml_file.Close();
 };
 }
};
// Set even when no file was parsed, so tm_pars always goes on to _parser_xml.
_parse_finish = true;
anywheresoftware.b4a.keywords.Common.Log("parssing finished");
return "";
}
/**
 * Rewrites one _tab_feed slot from HTML in its description, with the pattern set chosen by _regex:
 * 1 and 2 also pull out the image and link, 6 only strips tags, and any other value changes
 * nothing.
 */
public static String  _regex_pars(int _i,int _regex) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
switch (_regex) {
case 1: {
// all matchers run on the description as it was before this call
String _description = _tab_feed[_i].description2 /*String*/ ;
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<p>(.*)<\\/p>",_description);
// Each while loop keeps its last match, and the greedy .* makes a match run to the last closing
// marker on the same line.
while (_m.Find()) {
_tab_feed[_i].description2 /*String*/ =_m.Group(1).replace("<p>","");
_tab_feed[_i].description2 /*String*/ =_tab_feed[_i].description2.replace("</p>","");
_tab_feed[_i].description2 /*String*/ =_tab_feed[_i].description2.replace("&quot;","");
 }
;
// Single-quoted src and href values are captured up to the last ' width or '> on the line.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("src=\\'(.*)\\' width",_description);
while (_m.Find()) {
_tab_feed[_i].img2 /*String*/ =_m.Group(1);
 }
;
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("href=\\'(.*)\\'>",_description);
while (_m.Find()) {
_tab_feed[_i].link2 /*String*/ =_m.Group(1);
 }
;
 break; }
case 2: {
String _description = _tab_feed[_i].description2 /*String*/ ;
// Group 1 becomes the description, and group 2, the text after a right-aligned element up to a
// period, becomes the title.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("height:.*>.*1\\.538em;(.*)\\.<\\/span>.*right;.*>(.*)\\.",_description);
while (_m.Find()) {
_tab_feed[_i].description2 /*String*/ =_m.Group(1);
_tab_feed[_i].titre2 /*String*/ =_m.Group(2);
 }
;
// Chr(34) puts an escaped double quote into the pattern, so this matches an src value in double
// quotes followed by width.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("src=\\"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"(.*)\\"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+" width",_description);
while (_m.Find()) {
_tab_feed[_i].img2 /*String*/ =_m.Group(1);
 }
;
 break; }
case 6: {
// Matches only when two spaces separate the closing p from the next p; the captured text is then
// stripped of tags.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<p>(.*)<\\/p>  <p",_tab_feed[_i].description2 /*String*/ );
while (_m.Find()) {
_tab_feed[_i].description2 /*String*/ =_removetags(_m.Group(1));
 }
;
 break; }
}
;
return "";
}
/**
 * Replaces every tag, matched case-insensitively, with one space by calling replaceAll on the
 * underlying Matcher through reflection, e.g. "<b>Hi</b>" becomes " Hi ".
 */
public static String  _removetags(String _source) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("<[^>]*>",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_source);
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _m.getObject();
return BA.ObjectToString(_ref.RunMethod2("replaceAll"," ","java.lang.String"));
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Resets the run state, schedules the next start, maps each feed URL to its folder name and
 * decides whether this run downloads.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _main_sock = null;
_xcache.Initialize();
_xtasks.Initialize();
_xongoingtasks.Initialize();
_xml_map.Initialize();
_up_feed.Initialize();
_up_feedlnk.Initialize();
_list_nam2.Initialize();
// The event prefixes bind each timer to the matching _tick sub below.
_tm_rss.Initialize(processBA,"tm_rss",(long) (1000));
_tm_xmlprs.Initialize(processBA,"tm_xmlprs",(long) (1000));
_tm_pars.Initialize(processBA,"tm_pars",(long) (1000));
_xml[(int) (0)] = "http://gdata.youtube.com/feeds/api/users/IndiaTV/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (1)] = "http://gdata.youtube.com/feeds/api/users/DDNewsofficial/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (2)] = "http://gdata.youtube.com/feeds/api/users/barcroftmedia/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (3)] = "http://gdata.youtube.com/feeds/api/users/collegehumor/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (4)] = "http://gdata.youtube.com/feeds/api/users/JustForLaughsTV/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (5)] = "http://gdata.youtube.com/feeds/api/users/tseries/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (6)] = "http://gdata.youtube.com/feeds/api/users/setindia/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (7)] = "http://gdata.youtube.com/feeds/api/users/bollywoodinsight/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (8)] = "http://gdata.youtube.com/feeds/api/users/hamaarbhojpuri/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (9)] = "http://gdata.youtube.com/feeds/api/users/STARVIJAY/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (10)] = "http://gdata.youtube.com/feeds/api/users/mtvindia/uploads?alt=rss&v=2&orderby=published&max-results=50";
_xml[(int) (11)] = "http://gdata.youtube.com/feeds/api/users/sabtv/uploads?alt=rss&v=2&orderby=published&max-results=50";
_param_ser.Initialize();
_notif_up.Initialize();
_notif_up.setIcon("icon");
_notif_up.setVibrate(false);
_notif_up.setSound(false);
_notif_up.setAutoCancel(true);
// Schedules the next start one hour ahead (60*60*1000 = 3,600,000 ms); the true flag lets the
// alarm wake the device.
Common.StartServiceAt(processBA,"",Common.DateTime.getNow()+(60*60*1000),true);
_list_nam2.Add((Object)("IndiaTV"));
_list_nam2.Add((Object)("DDNewsofficial"));
_list_nam2.Add((Object)("barcroftmedia"));
_list_nam2.Add((Object)("collegehumor"));
_list_nam2.Add((Object)("JustForLaughsTV"));
_list_nam2.Add((Object)("tseries"));
_list_nam2.Add((Object)("setindia"));
_list_nam2.Add((Object)("bollywoodinsight"));
_list_nam2.Add((Object)("hamaarbhojpuri"));
_list_nam2.Add((Object)("STARVIJAY"));
_list_nam2.Add((Object)("mtvindia"));
_list_nam2.Add((Object)("sabtv"));
{
final int step39 = 1;
final int limit39 = (int) (_list_nam2.getSize()-1);
// Pairs _xml[i] with name i, so the two lists must keep the same order and length.
for (_i = (int) (0) ; (step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39); _i = ((int)(0 + _i + step39))  ) {
_xml_map.Put((Object)(_xml[_i]),_list_nam2.Get(_i));
 }
};
// a briefly opened server socket is used to read the device IP; loopback means no network
_main_sock = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// The wrapper was just created and is not yet initialized, so this branch always runs.
if (!_main_sock.IsInitialized()) {
_main_sock.Initialize(processBA,(int) (8080),"sSocket");
_main_sock.Close();
 };
if (!_main_sock.GetMyIP().equals("127.0.0.1")) { 
// Downloads run when main._is_runing is false or a first or manual sync is flagged; otherwise the
// run is marked finished and the service stops.
if (!main._is_runing /*boolean*/ || _first_one || _manu_synch) { 
_download_rssfeed(_xml_map);
 }else {
_init_finish = true;
Common.StopService(processBA,"");
anywheresoftware.b4a.keywords.Common.Log("My IP: "+_main_sock.GetMyIP());
anywheresoftware.b4a.keywords.Common.Log("Is running : "+BA.ObjectToString(main._is_runing /*boolean*/ ));
 };
 }else {
_init_finish = true;
Common.StopService(processBA,"");
anywheresoftware.b4a.keywords.Common.Log("My IP: "+_main_sock.GetMyIP());
anywheresoftware.b4a.keywords.Common.Log("Is running : "+BA.ObjectToString(main._is_runing /*boolean*/ ));
 };
return "";
}
/**
 * Runs the comparison once parsing is done, then arms tm_xmlprs; since that timer is enabled after
 * _parser_xml returns, it ticks even when nothing new was found, and its tick then does nothing
 * because _must_update is false.
 */
public static String  _tm_pars_tick() throws Exception{
if (_parse_finish) { 
_parser_xml();
_tm_pars.setEnabled(false);
_tm_xmlprs.setEnabled(true);
_parse_finish = false;
 };
return "";
}
/**
 * Polls each second until the last download reports, then parses synchronously and hands off to
 * tm_pars; clearing the flag prevents a second parse.
 */
public static String  _tm_rss_tick() throws Exception{
if (_dwn_rss_finished) { 
_pars_rss();
_tm_rss.setEnabled(false);
_tm_pars.setEnabled(true);
_dwn_rss_finished = false;
 };
return "";
}
/**
 * Sends the first ten entries of _list_bmp, or fewer, to imagedownloader's Download; unused
 * indexes set _fin_listbmp, e.g. 4 entries fill indexes 0 to 3 while 4 to 9 set the flag, and 50
 * entries send ten and advance _start_order by 10.
 */
public static String  _tm_xmlprs_tick() throws Exception{
int _i = 0;
if (_must_update) { 
imagedownloader._mini_order /*anywheresoftware.b4a.objects.collections.Map*/ .Initialize();
_init_finish = true;
{
final int step6 = 1;
final int limit6 = (int) (9);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
if (_i<=_list_bmp.getSize()-1) { 
imagedownloader._mini_order /*anywheresoftware.b4a.objects.collections.Map*/ .Put(_list_bmp.GetKeyAt(_i),_list_bmp.GetValueAt(_i));
 }else {
imagedownloader._fin_listbmp /*boolean*/ =true;
 };
 }
};
// CallSubDelayed2 queues the call, so Download runs after this tick returns.
Common.CallSubDelayed2(processBA,imagedownloader.getObject(),"Download",imagedownloader._mini_order /*anywheresoftware.b4a.objects.collections.Map*/ );
if (!imagedownloader._fin_listbmp /*boolean*/ ) { 
imagedownloader._start_order /*int*/ =imagedownloader._start_order /*int*/ +10;};
_tm_xmlprs.setEnabled(false);
_must_update = false;
 };
return "";
}
/**
 * One queued thumbnail: its URL in key_link, its feed folder in rep_name, and its slot index
 * within the feed as text in position.
 */
public static class _mybmp{
public boolean IsInitialized;
public String rep_name;
public String position;
public String key_link;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp_2;
/**
 * Initialize sets every String to empty; slots created with new skip it and keep their nulls.
 */
public void Initialize() {
IsInitialized = true;
rep_name = "";
position = "";
key_link = "";
bmp_2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
/**
 * One feed entry as parsed; a null titre2 or videoid2 marks an unfilled slot, and arrays of these
 * are serialized to new_xml.dat and xml_<folder>.dat.
 */
public static class _rss_item{
public boolean IsInitialized;
public String titre2;
public String description2;
public String pubDate2;
public String videoid2;
public String linkvid2;
public String img2;
public String link2;
public String uploadby2;
public String new2;
public void Initialize() {
IsInitialized = true;
titre2 = "";
description2 = "";
pubDate2 = "";
videoid2 = "";
linkvid2 = "";
img2 = "";
link2 = "";
uploadby2 = "";
new2 = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
}
