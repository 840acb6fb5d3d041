// Stand-in for the AdmobInterstitialsAds library, written for this project: LoadAd raises <event>_adloaded later; Show shows nothing.
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
    private String event;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        event = eventName.toLowerCase(BA.cul) + "_adloaded";
    }

    public void LoadAd(BA ba) {
        BA.handler.post(() -> ba.raiseEvent(this, event));
    }

    public void Show(BA ba) {
    }
}
