/*
 * Scales all views at rate 0.3, then stretches webview1 across the whole width and down to the
 * bottom, below a 52-pixel band.
 */
package com.bravalia.top.youtube.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pageweb {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("webview1").vw.setLeft((int)(0d));
views.get("webview1").vw.setWidth((int)((width*1d)-(0d)));
// The 52 is not multiplied by scale, so the gap is 52 pixels at every density, and the height of
// height minus 52 exactly fills the rest.
views.get("webview1").vw.setTop((int)(52d));
views.get("webview1").vw.setHeight((int)((height*1d)-(52d)));
}
}
