/*
 * Builds a vertically scrolling list in which each added panel is wrapped in a clickable container
 * and stacked on a ScrollView's inner panel. Each item's value is kept in _items and its y offset
 * in _tops, at the same index. _initialize must run before _add, _clear or _jumptoitem, because it
 * creates the BA and wires the ScrollView's scroll events to _sv_scrollchanged. Clicks on a
 * container are forwarded to the callback as <eventname>_ItemClick, and forward scrolls are
 * forwarded as <eventname>_AddItems.
 */
package com.bravalia.top.youtube;

import anywheresoftware.b4a.BA;

public class customlistview {
    /**
     * Method table shared by every instance; the first instance to initialize fills it and later
     * ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public anywheresoftware.b4a.BA ba;
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.bravalia.top.youtube.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals on every call, which replaces _sv and both lists, so all setup of
        // them has to come after this.
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.collections.List _tops = null;
public int _dividerheight = 0;
public String _eventname = "";
public Object _callback = null;
public int _defaulttextbackgroundcolor = 0;
public int _position_prec = 0;
public boolean _raz = false;
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _top = 0;
// The next item starts where the inner panel currently ends; with a 2 px divider and items 100 and
// 80 high, the tops are 0 and 102 and the panel ends at 184.
_top = _sv.getPanel().getHeight();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"panel");
_p.setColor(_defaulttextbackgroundcolor);
_p.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_sv.getWidth(),_itemheight);
// The tag is the index before insertion, which matches the item's position in _items and _tops, so
// _panel_click can look up its value.
_p.setTag((Object)(_items.getSize()));
_items.Add(_value);
_tops.Add((Object)(_top));
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_top,_sv.getWidth(),_itemheight);
// The height grows by the item height plus the divider, which leaves a gap below each item where
// the ScrollView colour shows.
_sv.getPanel().setHeight((int) (_top+_itemheight+_dividerheight));
return "";
}
public anywheresoftware.b4a.objects.ScrollViewWrapper  _asview() throws Exception{
return _sv;
}
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_tops = new anywheresoftware.b4a.objects.collections.List();
_dividerheight = 0;
_eventname = "";
_callback = new Object();
_defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_position_prec = (int) (0);
_raz = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _clear() throws Exception{
// Reinitializing empties both lists so indexes restart at 0; the divider height and colours keep
// their values.
_items.Initialize();
_tops.Initialize();
_sv.getPanel().RemoveAllViews();
_sv.getPanel().setHeight((int) (0));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
// The "sv" prefix routes ScrollChanged events to _sv_scrollchanged.
_sv.Initialize2(ba,(int) (0),"sv");
_items.Initialize();
_tops.Initialize();
_dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_eventname = _veventname;
_callback = _vcallback;
_sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (215),(int) (222)));
return "";
}
public String  _jumptoitem(int _index) throws Exception{
// An index past the last item scrolls to the bottom of the content instead of failing.
if (_index<_tops.getSize()) { 
_sv.setScrollPosition((int)(BA.ObjectToNumber(_tops.Get(_index))));
 }else {
_sv.setScrollPosition(_sv.getPanel().getHeight());
 };
return "";
}
public String  _panel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _v = null;
int _index = 0;
_v = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the container panel created in _add, and its tag holds the item index.
_v.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_index = (int)(BA.ObjectToNumber(_v.getTag()));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_ItemClick",(Object)(_index),_items.Get(_index));
return "";
}
public String  _sv_scrollchanged(int _position) throws Exception{
// When _raz is set, the furthest position seen is reset, so the next scroll of any distance raises
// _AddItems again.
if (_raz) { 
_position_prec = (int) (0);
_raz = anywheresoftware.b4a.keywords.Common.False;
 };
// Only a scroll beyond the furthest position seen so far fires _AddItems; for example 300 fires, a
// later 200 does not, and 350 fires.
if (_position>_position_prec) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_AddItems",(Object)(_position),(Object)(0));
_position_prec = _position;
 };
return "";
}
}
