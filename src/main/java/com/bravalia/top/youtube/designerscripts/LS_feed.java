/*
 * Lays out one feed row after scaling all views at rate 0.3: a picture on the right with a
 * background behind it, and three stacked labels on the left above a thin full-width line. label2,
 * label3 and label4 each read the top and height of the label above them, so labels must be set in
 * order 1 to 4.
 */
package com.bravalia.top.youtube.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_feed {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setTop((int)((10d)*scale));
views.get("imageview1").vw.setHeight((int)((60d)*scale));
views.get("imageview1").vw.setLeft((int)((width)-((95d)*scale)));
// The expression reduces to 90 times scale, so with scale 2 and width 720 the picture starts at
// 530 and is 180 wide.
views.get("imageview1").vw.setWidth((int)(((width)-((5d)*scale))-((width)-((95d)*scale))));
// The background is 5 scaled units taller on each side than the picture and shares its left and
// width.
views.get("baground").vw.setTop((int)((5d)*scale));
views.get("baground").vw.setHeight((int)((70d)*scale));
views.get("baground").vw.setLeft((int)((width)-((95d)*scale)));
views.get("baground").vw.setWidth((int)(((width)-((5d)*scale))-((width)-((95d)*scale))));
views.get("label1").vw.setHeight((int)((30d)*scale));
views.get("label1").vw.setLeft((int)((5d)*scale));
// Text stops 100 scaled units short of the right edge, leaving room for the picture; with scale 2
// and width 720 the width is 510.
views.get("label1").vw.setWidth((int)(((width)-((100d)*scale))-((5d)*scale)));
views.get("label1").vw.setTop((int)((5d)*scale));
// label2's height is 80 scaled units minus label1's height, which was already set, so at scale 2
// it is 160 - 60 = 100.
views.get("label2").vw.setHeight((int)(((80d)*scale)-(views.get("label1").vw.getHeight())));
views.get("label2").vw.setLeft((int)((5d)*scale));
views.get("label2").vw.setWidth((int)(((width)-((100d)*scale))-((5d)*scale)));
views.get("label2").vw.setTop((int)((views.get("label1").vw.getTop())+(views.get("label1").vw.getHeight())+((10d)*scale)));
views.get("label3").vw.setHeight((int)((30d)*scale));
views.get("label3").vw.setLeft((int)((5d)*scale));
views.get("label3").vw.setWidth((int)(((width)-((100d)*scale))-((5d)*scale)));
views.get("label3").vw.setTop((int)((views.get("label2").vw.getTop())+(views.get("label2").vw.getHeight())+((10d)*scale)));
views.get("label4").vw.setHeight((int)((2d)*scale));
views.get("label4").vw.setLeft((int)((5d)*scale));
// label4 runs almost the full width, leaving 5 scaled units at each side, and acts as a 2-unit
// separator below label3.
views.get("label4").vw.setWidth((int)(((width)-((5d)*scale))-((5d)*scale)));
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop())+(views.get("label3").vw.getHeight())+((10d)*scale)));
}
}
