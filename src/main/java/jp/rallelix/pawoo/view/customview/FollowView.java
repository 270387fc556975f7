/*
 * A text view that setFollowState turns into one of three looks. Each look is applied by show as
 * the text, the text color and a left icon tinted in that same color.
 */
package jp.rallelix.pawoo.view.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.Relationship;

/**
 * The follow button of a profile. It shows the relationship toward the account: follow when not
 * following, unfollow when following, and requested while a follow request waits for a locked
 * account.
 */
public class FollowView extends AppCompatTextView {

    public FollowView(Context context) {
        super(context);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowState(Relationship relationship) {
        // following is checked first, so a relationship that is both following and requested shows
        // unfollow.
        if (relationship.following) {
            show(R.string.follow_view_unfollow, R.drawable.ic_following, R.color.followingColor);
        } else if (relationship.requested) {
            show(R.string.follow_view_requested, R.drawable.ic_lock, R.color.textColorSecondary);
        } else {
            show(R.string.follow_view_follow, R.drawable.ic_follow, R.color.unfollowColor);
        }
    }

    private void show(@StringRes int text, @DrawableRes int icon, @ColorRes int color) {
        int colorValue = ContextCompat.getColor(getContext(), color);
        // Wrapping and mutating gives this view its own drawable copy, so the tint does not change
        // other users of the same icon.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), icon)).mutate();
        DrawableCompat.setTint(drawable, colorValue);
        setText(text);
        setTextColor(colorValue);
        // The icon sits to the left of the text at its own size.
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
