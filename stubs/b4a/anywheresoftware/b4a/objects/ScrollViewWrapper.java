// Replacement of B4A's ScrollViewWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A ScrollView holding one panel; scrolling raises <event>_scrollchanged(position). */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    public void Initialize2(BA ba, int height, String eventName) {
        ScrollView sv = new ScrollView(ba.context);
        setObject(sv);
        panel.Initialize(ba, "");
        sv.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, height));
        String ev = eventName.toLowerCase(BA.cul) + "_scrollchanged";
        sv.setOnScrollChangeListener((v, x, y, ox, oy) -> ba.raiseEvent(sv, ev, y));
    }

    public PanelWrapper getPanel() {
        return panel;
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
