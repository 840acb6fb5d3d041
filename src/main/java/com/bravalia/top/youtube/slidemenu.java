/*
 * Builds a left-side menu over an activity: a transparent back panel catches taps outside the
 * menu, and a narrower panel holding a ListView slides in from the left when shown. Rows added
 * with _additem carry a value, and a click on one is reported to the owning module as
 * <eventname>_Click. Header rows added with _additem2 carry null and are ignored on click.
 * _initialize must run before any other method.
 */
package com.bravalia.top.youtube;

import anywheresoftware.b4a.BA;

public class slidemenu {
    /**
     * Shared method table, loaded once by the first instance to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public anywheresoftware.b4a.BA ba;
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.bravalia.top.youtube.slidemenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslidemenupanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
public Object _mmodule = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.ListViewWrapper _mlistview = null;
public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
public String  _additem(String _text,String _text2,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,Object _value) throws Exception{
_mlistview.AddTwoLinesAndBitmap2(_text,_text2,(android.graphics.Bitmap)(_bitmap.getObject()),_value);
return "";
}
public String  _additem2(String _header) throws Exception{
// The null value marks this row as a header, which _mlistview_itemclick skips.
_mlistview.AddSingleLine2(_header,(Object)(null));
return "";
}
public String  _class_globals() throws Exception{
_mslidemenupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_meventname = "";
_mlistview = new anywheresoftware.b4a.objects.ListViewWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
return "";
}
public String  _hide() throws Exception{
_mslidemenupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mbackpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _module,String _eventname,int _top,int _width) throws Exception{
innerInitialize(_ba);
_mmodule = _module;
_meventname = _eventname;
// An empty event name means the menu panel itself raises no events.
_mslidemenupanel.Initialize(ba,"");
// "mBackPanel" routes its clicks to _mbackpanel_click, so a tap outside the menu hides it.
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Both panels start at _top and reach the bottom of the screen; for example a top of 50 on an 800
// px tall screen gives a height of 750.
_activity.AddView((android.view.View)(_mbackpanel.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top));
_activity.AddView((android.view.View)(_mslidemenupanel.getObject()),(int) (0),_top,_width,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top));
_mlistview.Initialize(ba,"mListView");
_mlistview.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_mslidemenupanel.AddView((android.view.View)(_mlistview.getObject()),(int) (0),(int) (0),_width,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top));
// Translates X from -_width to 0, so the panel slides in from the left edge over 200 ms.
_minanimation.InitializeTranslate(ba,"",(float) (-_width),(float) (0),(float) (0),(float) (0));
_minanimation.setDuration((long) (200));
_mslidemenupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mbackpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public boolean  _isvisible() throws Exception{
return _mslidemenupanel.getVisible();
}
public String  _mbackpanel_click() throws Exception{
_hide();
return "";
}
public String  _mlistview_itemclick(int _position,Object _value) throws Exception{
// Header rows have a null value and do nothing when clicked.
if (_value== null) { 
return "";};
_hide();
// The callback name is the event name plus "_Click"; for example the event name "Menu" calls
// Menu_Click with the row's value.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mmodule,_meventname+"_Click",_value);
return "";
}
public String  _show() throws Exception{
// Calling _show while the menu is already open does nothing, so the animation does not restart.
if (_isvisible()) { 
return "";};
// The back panel is raised first and the menu panel after it, so the menu ends up above the back
// panel and above the activity's other views.
_mbackpanel.BringToFront();
_mslidemenupanel.BringToFront();
_mbackpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mslidemenupanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_minanimation.Start((android.view.View)(_mslidemenupanel.getObject()));
return "";
}
}
