/*
 * Builds short view animations for the boost and favorite buttons and for hiding sensitive media.
 * Both rotations make one full turn about the view's centre over 800 ms and overshoot at the end;
 * the fade goes from opaque to transparent in 300 ms and reports to the given listener.
 */
package jp.rallelix.pawoo.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

public class PawooAnimationUtils {
    public static Animation getBoostAnimation(int width, int height) {
        // The pivots are absolute pixels, so a 48 by 48 view turns around (24, 24); odd sizes
        // round down.
        RotateAnimation rotate = new RotateAnimation(0, 360, width / 2, height / 2);
        rotate.setDuration(800);
        rotate.setInterpolator(new OvershootInterpolator());
        return rotate;
    }

    public static Animation getFavoriteAnimation(int width, int height) {
        RotateAnimation rotate = new RotateAnimation(0, 360, width / 2, height / 2);
        rotate.setDuration(800);
        rotate.setInterpolator(new OvershootInterpolator());
        return rotate;
    }

    public static Animation getHideSensitiveMediaContentsAnimation(SimpleAnimationListener listener) {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(300);
        alpha.setAnimationListener(listener);
        return alpha;
    }
}
