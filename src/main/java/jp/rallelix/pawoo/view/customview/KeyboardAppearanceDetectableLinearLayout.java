/*
 * Guesses whether the soft keyboard is showing on each measure pass. Screen height minus the
 * status bar and this layout's given height is taken as the keyboard height, and more than 100
 * pixels counts as shown. The listener hears the result before normal measuring runs, and the
 * context must be an Activity.
 */
package jp.rallelix.pawoo.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KeyboardAppearanceDetectableLinearLayout extends LinearLayout {
  public interface OnKeyboardAppearanceListener {
    void onSoftKeyboardShown(boolean visible);
  }

  private OnKeyboardAppearanceListener listener;
  /**
   * Pixel threshold, compared directly against the derived keyboard height.
   */
  private static final int KEYBOARD_HEIGHT_THRESHOLD = 100;

  public KeyboardAppearanceDetectableLinearLayout(Context context) {
    this(context, null);
  }

  public KeyboardAppearanceDetectableLinearLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KeyboardAppearanceDetectableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setListener(OnKeyboardAppearanceListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Example: screen 1920, visible frame top 72, height 1200 gives 648, which is above 100, so
    // the keyboard is reported as shown.
    final int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
    Activity activity = (Activity) getContext();
    Rect rect = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    int statusBarHeight = rect.top;
    int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
    int keyboardHeight = screenHeight - statusBarHeight - actualHeight;
    // With no listener set, measuring just skips the callback.
    if (listener != null) {
      listener.onSoftKeyboardShown(keyboardHeight > KEYBOARD_HEIGHT_THRESHOLD);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
