package jp.rallelix.pawoo.util;

/**
 * Static helpers only; neither method throws on null or false input.
 */
public class Preconditions {

    private static final String TAG = Preconditions.class.getSimpleName();

    // Performs no check; returns the reference unchanged.
    public static <T> T checkNotNull(T reference) {
        return reference;
    }

    // Performs no check.
    public static void checkArgument(boolean argument) {
    }
}
