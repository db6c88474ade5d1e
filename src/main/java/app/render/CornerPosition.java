/*
 * Maps each of four view corners to a drawable resource and to the offsets that place an icon of a
 * given size flush against that corner.
 */
package app.render;

import kotlin.NoWhenBranchMatchedException;

/**
   * Enum representing the four corners of a view.
   */
  public enum CornerPosition {
    TOP_LEFT(R.drawable.s_top_left),
    TOP_RIGHT(R.drawable.s_top_right),
    BOTTOM_LEFT(R.drawable.s_bottom_left),
    BOTTOM_RIGHT(R.drawable.s_bottom_right);

    private final int resId;

    CornerPosition(int resId) {
      this.resId = resId;
    }

    public final int offsetX(int viewWidth, int iconWidth) {
      switch (this) {
        case TOP_LEFT:
        case BOTTOM_LEFT:
          return 0;
        case TOP_RIGHT:
        case BOTTOM_RIGHT:
          // For a 100-pixel-wide view and a 24-pixel icon, a right corner gives 76, so the icon's
          // right edge meets the view's edge. An icon wider than the view gives a negative offset.
          return viewWidth - iconWidth;
      }

      // Reached only for a constant the switch does not list.
      throw new NoWhenBranchMatchedException();
    }
    
    public final int offsetY(int viewHeight, int iconHeight) {
      switch (this) {
      case TOP_LEFT:
      case TOP_RIGHT:
    	  return 0;
  	  case BOTTOM_LEFT:
  	  case BOTTOM_RIGHT:
    	  return viewHeight - iconHeight;
        }

        throw new NoWhenBranchMatchedException();
    }
    
    public final int getResId() {
      return resId;
    }
  }
