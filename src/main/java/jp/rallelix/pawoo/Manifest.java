package jp.rallelix.pawoo;

/**
 * Permission definitions go here.
 *
 * By generating this class from your permission definitions,
 * Android Studio and Lint can identify when you use an API
 * and don't declare the required permission(s).
 */
public final class Manifest {

  /**
   * Custom permission names held as constants, so code and lint checks refer to one string.
   */
  public static final class permission {
    /**
     * For receiving New Message Notifications
     */
    public static final String C2D_MESSAGE ="jp.rallelix.pawoo.permission.C2D_MESSAGE";
  }
}
