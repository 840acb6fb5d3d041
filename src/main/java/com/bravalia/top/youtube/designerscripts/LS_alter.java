/*
 * Scales every view at rate 0.3, then centres load1 on the screen both horizontally and
 * vertically.
 */
package com.bravalia.top.youtube.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_alter {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The new left is half the width minus half the view's own width, so width 720 and a view 100 wide
// give left 310; top uses the same rule.
views.get("load1").vw.setLeft((int)((width)*(0.5d)-(views.get("load1").vw.getWidth())/2));
views.get("load1").vw.setTop((int)((height)*(0.5d)-(views.get("load1").vw.getHeight())/2));
}
}
