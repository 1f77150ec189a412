package android.support.v4.media;

/**
 * String building helper used for the letter screens' video paths.
 */
public final class c_2 {
    // A builder that already holds the given string.
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
