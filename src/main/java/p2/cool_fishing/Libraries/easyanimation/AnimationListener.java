/*
 * Told once an animator's run ends, with the Animation that started it.
 */
package p2.cool_fishing.Libraries.easyanimation;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
