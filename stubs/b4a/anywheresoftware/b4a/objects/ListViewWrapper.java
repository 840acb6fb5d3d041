// Replacement of B4A's ListViewWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

/** Rows {text1, text2, bitmap, value} are real views: an ImageView (with a bitmap) and a TextView per text. */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> rows = new ArrayList<>();
    private BaseAdapter adapter;

    public void Initialize(BA ba, String eventName) {
        setObject(new ListView(ba.context));
        adapter = new BaseAdapter() {
            public int getCount() {
                return rows.size();
            }

            public Object getItem(int i) {
                return rows.get(i)[3];
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View convert, ViewGroup parent) {
                Object[] r = rows.get(i);
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setMinimumHeight(Common.DipToCurrent(r[1] == null ? 50 : 60));
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                if (r[2] != null) {
                    ImageView iv = new ImageView(parent.getContext());
                    iv.setImageBitmap((Bitmap) r[2]);
                    row.addView(iv, Common.DipToCurrent(50), Common.DipToCurrent(50));
                }
                LinearLayout texts = new LinearLayout(parent.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                for (int k = 0; k < 2; k++)
                    if (r[k] != null) {
                        TextView t = new TextView(parent.getContext());
                        t.setText((String) r[k]);
                        texts.addView(t);
                    }
                row.addView(texts);
                return row;
            }
        };
        getObject().setAdapter(adapter);
        String ev = eventName.toLowerCase(BA.cul) + "_itemclick";
        // Only item clicks are wired, so a long press raises no <event>_itemlongclick, unlike
        // B4A's ListView.
        getObject().setOnItemClickListener((p, v, pos, id) -> ba.raiseEvent(getObject(), ev, pos, rows.get(pos)[3]));
    }

    public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
        rows.add(new Object[] {text1, text2, bitmap, value});
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine2(String text, Object value) {
        rows.add(new Object[] {text, null, null, value});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        rows.clear();
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return rows.size();
    }
}
