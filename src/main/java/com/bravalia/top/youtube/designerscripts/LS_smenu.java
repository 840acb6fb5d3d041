/*
 * Lays out a top menu bar after scaling all views at rate 0.3: a full-width strip, two small
 * buttons near the top-left, then a logo and a title. Several views mix fixed left and top values
 * with scaled right and bottom edges, so their size grows with scale while their origin stays put.
 */
package com.bravalia.top.youtube.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_smenu {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btnshow").vw.setLeft((int)(26d));
// Width is the scaled right edge minus the fixed left, so at scale 1 it is 34 - 26 = 8, and at
// scale 2 it is 68 - 26 = 42.
views.get("btnshow").vw.setWidth((int)(((34d)*scale)-(26d)));
views.get("btnshow").vw.setTop((int)(26d));
views.get("btnshow").vw.setHeight((int)(((34d)*scale)-(26d)));
views.get("btn_back").vw.setLeft((int)(20d));
views.get("btn_back").vw.setWidth((int)(((40d)*scale)-(20d)));
views.get("btn_back").vw.setTop((int)(20d));
views.get("btn_back").vw.setHeight((int)(((40d)*scale)-(20d)));
views.get("fake_mn").vw.setLeft((int)(0d));
views.get("fake_mn").vw.setWidth((int)((width*1d)-(0d)));
views.get("fake_mn").vw.setTop((int)(0d));
// The strip covers the full width and is 52 scaled units tall.
views.get("fake_mn").vw.setHeight((int)(((52d)*scale)-(0d)));
views.get("mn_logo").vw.setLeft((int)((62d)*scale));
// Both edges are scaled here, so the logo's width is always 52 times scale.
views.get("mn_logo").vw.setWidth((int)(((114d)*scale)-((62d)*scale)));
views.get("mn_logo").vw.setTop((int)(10d));
views.get("mn_logo").vw.setHeight((int)(((42d)*scale)-(10d)));
views.get("mn_title").vw.setLeft((int)((140d)*scale));
// The title fills everything from 140 scaled units to the right edge.
views.get("mn_title").vw.setWidth((int)((width*1d)-((140d)*scale)));
views.get("mn_title").vw.setTop((int)((10d)*scale));
views.get("mn_title").vw.setHeight((int)(((32d)*scale)-((10d)*scale)));
}
}
