// Replacement of B4A's ViewWrapper (base of the view wrappers), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Position and size live in the view's BALayout.LayoutParams, as B4A keeps them. */
public class ViewWrapper<T extends View> {
    public static int lastId;
    private T object;

    /** The view a wrapper makes in Initialize. */
    protected View create(Context c) {
        return new View(c);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        object = (T) create(ba.context);
        events(ba, eventName);
    }

    /** Wires a click to <eventName>_click (sender = the view) when that sub exists. */
    public void events(BA ba, String eventName) {
        String ev = eventName.toLowerCase(BA.cul) + "_click";
        // Only a click is wired here; B4A's view Initialize also raises <eventName>_longclick when
        // that sub exists.
        if (!eventName.isEmpty() && ba.subExists(ev)) object.setOnClickListener(v -> ba.raiseEvent(v, ev));
    }

    public T getObject() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = object.getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(object.getLeft(), object.getTop(),
                p == null ? object.getWidth() : p.width, p == null ? object.getHeight() : p.height);
        object.setLayoutParams(n);
        return n;
    }

    public int getLeft() {
        return lp().left;
    }

    public void setLeft(int v) {
        lp().left = v;
        object.requestLayout();
    }

    public int getTop() {
        return lp().top;
    }

    public void setTop(int v) {
        lp().top = v;
        object.requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int v) {
        lp().width = v;
        object.requestLayout();
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int v) {
        lp().height = v;
        object.requestLayout();
    }

    public boolean getVisible() {
        return object.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean v) {
        object.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    public void setColor(int color) {
        object.setBackgroundColor(color);
    }

    public Object getTag() {
        return object.getTag();
    }

    public void setTag(Object tag) {
        object.setTag(tag);
    }

    public void setEnabled(boolean e) {
        object.setEnabled(e);
    }

    public void BringToFront() {
        object.bringToFront();
    }

    public void SetBackgroundImage(Bitmap b) {
        object.setBackground(new BitmapDrawable(object.getResources(), b));
    }
}
