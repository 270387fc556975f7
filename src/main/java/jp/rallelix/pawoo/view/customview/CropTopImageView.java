/*
 * Shows images cropped toward the top. An image relatively wider than the view uses center crop,
 * while a taller one is scaled to fill and anchored near its top. The choice is made each time a
 * drawable is set, using the view's size at that moment.
 */
package jp.rallelix.pawoo.view.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropTopImageView extends ImageView {
  private static final float TOP_CROP_POSITION_PERCENT = 0.2f;

  public CropTopImageView(Context context) {
    super(context);
  }

  public CropTopImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (drawable == null) {
      return;
    }
    // Compares aspect ratios; e.g. a 400x200 image (2.0) in a 100x100 view (1.0) gets center crop.
    if(1.0f * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() > 1.0f * getWidth() / getHeight()) {
      setScaleType(ScaleType.CENTER_CROP);
    } else {
      setScaleType(ScaleType.MATRIX);
      Matrix matrix = getImageMatrix();
      float scaleFactor;
      // Picks the scale that fills the view; e.g. a 100x400 image in a 200x200 view has 20000 <
      // 80000, so the scale is 2.0 by width.
      if(drawable.getIntrinsicWidth() * getHeight() < drawable.getIntrinsicHeight() * getWidth()) {
        scaleFactor = (float)getWidth() / drawable.getIntrinsicWidth();
      } else {
        scaleFactor = (float)getHeight() / drawable.getIntrinsicHeight();
      }
      // Scales about a pivot on the left edge, 20% of the height down from the top.
      matrix.setScale(scaleFactor, scaleFactor, 0, getHeight() * TOP_CROP_POSITION_PERCENT);
      setImageMatrix(matrix);
    }

  }
}
