/*
 * Builds a single centred column from top to bottom after scaling all views at rate 0.3. Each view
 * below the first takes its top from the previous view's top plus its height plus a scaled gap, so
 * the assignments must run in this order. Every view is 20 scaled units narrower than the screen
 * and centred. A missing key in views makes get return null and the next call throws a
 * NullPointerException.
 */
package com.bravalia.top.youtube.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_details {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// With scale 2 and width 720, label1 gets top 40, height 100 and width 680, and the next line
// centres it at left (720-680)/2 = 20.
views.get("label1").vw.setTop((int)((20d)*scale));
views.get("label1").vw.setHeight((int)((50d)*scale));
views.get("label1").vw.setWidth((int)((width)-((20d)*scale)));
// Width must be set before this line because left is computed from the width just written.
views.get("label1").vw.setLeft((int)((((width)-(views.get("label1").vw.getWidth()))/2.0)));
// Continuing the example, label2's top is 40 + 100 + 20 = 160, directly under label1.
views.get("label2").vw.setTop((int)((views.get("label1").vw.getTop())+(views.get("label1").vw.getHeight())+((10d)*scale)));
// label2 and label4 are only 1 scaled unit tall, and the (int) cast truncates, so a scale below 1
// makes them 0 pixels tall.
views.get("label2").vw.setHeight((int)((1d)*scale));
views.get("label2").vw.setWidth((int)((width)-((20d)*scale)));
views.get("label2").vw.setLeft((int)((((width)-(views.get("label2").vw.getWidth()))/2.0)));
views.get("label3").vw.setTop((int)((views.get("label2").vw.getTop())+(views.get("label2").vw.getHeight())+((5d)*scale)));
views.get("label3").vw.setHeight((int)((20d)*scale));
views.get("label3").vw.setWidth((int)((width)-((20d)*scale)));
views.get("label3").vw.setLeft((int)((((width)-(views.get("label3").vw.getWidth()))/2.0)));
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop())+(views.get("label3").vw.getHeight())+((5d)*scale)));
views.get("label4").vw.setHeight((int)((1d)*scale));
views.get("label4").vw.setWidth((int)((width)-((20d)*scale)));
views.get("label4").vw.setLeft((int)((((width)-(views.get("label4").vw.getWidth()))/2.0)));
views.get("imageview1").vw.setTop((int)((views.get("label4").vw.getTop())+(views.get("label4").vw.getHeight())+((20d)*scale)));
views.get("imageview1").vw.setWidth((int)((width)-((20d)*scale)));
views.get("imageview1").vw.setLeft((int)((((width)-(views.get("imageview1").vw.getWidth()))/2.0)));
// Height is 0.75 of the width, giving a 4:3 box, so width 680 yields height 510; width has to be
// set first.
views.get("imageview1").vw.setHeight((int)((0.75d)*((views.get("imageview1").vw.getWidth()))));
// imageview2 and video_btn use the same top, width, left and height as imageview1, so all three
// sit in one stacked box.
views.get("imageview2").vw.setTop((int)((views.get("label4").vw.getTop())+(views.get("label4").vw.getHeight())+((20d)*scale)));
views.get("imageview2").vw.setWidth((int)((width)-((20d)*scale)));
views.get("imageview2").vw.setLeft((int)((((width)-(views.get("imageview2").vw.getWidth()))/2.0)));
views.get("imageview2").vw.setHeight((int)((0.75d)*((views.get("imageview2").vw.getWidth()))));
views.get("video_btn").vw.setTop((int)((views.get("label4").vw.getTop())+(views.get("label4").vw.getHeight())+((20d)*scale)));
views.get("video_btn").vw.setWidth((int)((width)-((20d)*scale)));
views.get("video_btn").vw.setLeft((int)((((width)-(views.get("video_btn").vw.getWidth()))/2.0)));
views.get("video_btn").vw.setHeight((int)((0.75d)*((views.get("video_btn").vw.getWidth()))));
// label5 is placed below imageview2, which shares its bottom edge with the other two stacked
// views.
views.get("label5").vw.setTop((int)((views.get("imageview2").vw.getTop())+(views.get("imageview2").vw.getHeight())+((10d)*scale)));
views.get("label5").vw.setHeight((int)((50d)*scale));
views.get("label5").vw.setWidth((int)((width)-((20d)*scale)));
views.get("label5").vw.setLeft((int)((((width)-(views.get("label5").vw.getWidth()))/2.0)));
// button1 is the last view in the column, 10 scaled units below label5.
views.get("button1").vw.setTop((int)((views.get("label5").vw.getTop())+(views.get("label5").vw.getHeight())+((10d)*scale)));
views.get("button1").vw.setHeight((int)((50d)*scale));
views.get("button1").vw.setWidth((int)((width)-((20d)*scale)));
views.get("button1").vw.setLeft((int)((((width)-(views.get("button1").vw.getWidth()))/2.0)));
}
}
