// Replacement of B4A's LayoutBuilder (loads designer layouts), written for this project from its callers.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    /**
     * Holds only the view's wrapper, unlike B4A's class of this name, which also carries the
     * view's horizontal and vertical anchors.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /**
     * Inflates res/layout/<name>.xml (root AbsoluteLayout, each child's android:tag = its B4A name),
     * moves the children into parent at their positions, gives each one to the module field _<tag>
     * (a wrapper of the field's type), wires <tag>_click, then runs designerscripts.LS_<name>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void LoadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            root.removeViewAt(0);
            parent.addView(v, new BALayout.LayoutParams(lp.x, lp.y, lp.width, lp.height));
            if (v.getTag() == null) continue;
            String tag = v.getTag().toString().toLowerCase(BA.cul);
            ViewWrapper w = new ViewWrapper<View>();
            Field f = null;
            try {
                f = module.getClass().getDeclaredField("_" + tag);
                f.setAccessible(true);
                w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                f = null;
            }
            w.setObject(v);
            // The event prefix is always the view's tag here, whereas B4A's designer lets a view's
            // event name differ from its name.
            w.events(ba, tag);
            if (f != null) f.set(module, w);
            views.put(tag, new ViewWrapperAndAnchor(w));
        }
        ViewGroup.LayoutParams plp = parent.getLayoutParams();
        width = plp != null && plp.width > 0 ? plp.width : ba.vg.getWidth();
        height = plp != null && plp.height > 0 ? plp.height : ba.vg.getHeight();
        Class.forName(ba.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * B4A's autoscale: every view's left, top, width, height (and text size) times
     * 1 + rate * ((width + height) / ((320 + 480) * density) - 1), of the layout being loaded.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double s = 1 + scaleRate * ((width + height) / (800.0 * Common.Density) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> w = a.vw;
            w.setLeft((int) (w.getLeft() * s));
            w.setTop((int) (w.getTop() * s));
            if (w.getWidth() > 0) w.setWidth((int) (w.getWidth() * s));
            if (w.getHeight() > 0) w.setHeight((int) (w.getHeight() * s));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }
}
