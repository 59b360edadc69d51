package logging;

import android.util.Log;

/**
 * Debug logging for the constraint tracking, under tags with a common prefix.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** The log tag for a component; Android cuts tags at 23 characters. */
    public static String tag(String name) {
        String tag = "WM-" + name;
        // Example: a 30-character name keeps only its first 20 characters after the prefix.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
