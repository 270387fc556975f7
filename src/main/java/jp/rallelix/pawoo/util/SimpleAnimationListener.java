package jp.rallelix.pawoo.util;

import android.view.animation.Animation;

/**
 * An AnimationListener whose callbacks do nothing, so that a caller overrides only the one it needs.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
