/*
 * Re-exports the app's generated XML resource IDs for standalone badge settings under this
 * package's R$xml name, alongside three static methods that each return a fixed value.
 */
package com.google.android.material;

import com.gzads.ry2048.vivo.R;

public final class R$xml {
  /**
   * The private constructor blocks instantiation, so callers use only the static members.
   */
  private R$xml() {}

  public static final int standalone_badge = R.xml.standalone_badge;

  public static final int standalone_badge_gravity_bottom_end = R.xml.standalone_badge_gravity_bottom_end;

  public static final int standalone_badge_gravity_bottom_start = R.xml.standalone_badge_gravity_bottom_start;

  public static final int standalone_badge_gravity_top_start = R.xml.standalone_badge_gravity_top_start;

  public static final int standalone_badge_offset = R.xml.standalone_badge_offset;

  public static boolean floosj0() {
    return true;
  }

  /**
   * Returns false for any arguments.
   */
  public static boolean qmh0(float f, long l, int i) {
    return false;
  }

  public static int mskovsic0() {
    return 1583252286;
  }
}
