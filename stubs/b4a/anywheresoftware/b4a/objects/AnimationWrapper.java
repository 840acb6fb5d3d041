// Replacement of B4A's AnimationWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
    private Animation anim;

    /**
     * The event name is ignored, so no <event>_animationend is raised, unlike B4A's Animation.
     */
    public void InitializeRotateCenter(BA ba, String eventName, float fromDegrees, float toDegrees, View v) {
        anim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        anim = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
    }

    public void setDuration(long ms) {
        anim.setDuration(ms);
    }

    public void Start(View v) {
        v.startAnimation(anim);
    }
}
