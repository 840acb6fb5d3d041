// Stand-in for B4A's AdMob AdViewWrapper, written for this project: a plain view; LoadAd shows nothing.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<android.view.View> {
    public void Initialize(BA ba, String eventName, String adUnitId) {
        Initialize(ba, "");
    }

    /**
     * Shows nothing, unlike B4A's AdView, whose LoadAd requests an ad from AdMob.
     */
    public void LoadAd() {
    }
}
