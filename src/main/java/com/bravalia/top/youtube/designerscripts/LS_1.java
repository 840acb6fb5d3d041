/*
 * Lays out one screen: every view is scaled at rate 0.3, then load_list's top is set 200 scaled
 * units above the bottom edge.
 */
package com.bravalia.top.youtube.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("load_list").vw.setTop((int)((height)-(200d*scale)));
}
}
