/*
 * Abstract holder pairing a Bitmap with an empty PixelOp marker type.
 */
package app.util;

import android.graphics.Bitmap;

public abstract class FilterBase
{
  public Bitmap bitmap;
  public PixelOp op;

  public interface PixelOp
  {
  }
}
