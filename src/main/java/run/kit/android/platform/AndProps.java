/*
 * Stores string properties in one Android SharedPreferences file. The file's name is a static
 * setting shared by every instance and every static call. Each static method checks the context
 * and key, and when either is missing it logs an error and returns a fallback; otherwise it opens
 * the file under the current name. Instance methods forward to the static ones with the Context
 * given at construction, so Props callers never pass one.
 */
package run.kit.android.platform;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import run.kit.logging.Logger;
import run.kit.props.Props;
import run.kit.utils.StringUtils;

public class AndProps extends Props {

    public static final String DEF_PERFS_FILE_NAME = BuildConfig.LIBRARY_PACKAGE_NAME + ".AndProps";

    /**
     * Read on every call, so changing it sends later reads and writes to another file; values
     * written under the old name stay in the old file.
     */
    private static String prefsFileName = DEF_PERFS_FILE_NAME;

    public static void setPrefsFileName(String prefsFileName) {
        // Null or empty restores the default, so the name is never empty.
        AndProps.prefsFileName = StringUtils.isNullOrEmpty(prefsFileName) ? DEF_PERFS_FILE_NAME : prefsFileName;
    }

    public static String getPrefsFileName() {
        return prefsFileName;
    }

    private final Context context;

    AndProps(Context context) {
        this.context = context;
    }

    public static void setValue(Context context, String key, String value) {
        if (context == null) {
            Logger.error("args.context.null");
            return;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            Logger.error("args.name.isNullOrEmpty");
            return;
        }
        if (value == null) {
            // A null value is stored as an empty string, so containsKey later reports true for
            // that key.
            value = "";
        }
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply queues the disk write in the background while the in-memory preferences change at
        // once, so a following stringValue already sees the new value.
        editor.apply();
    }

    public static String stringValue(Context context, String key, String defValue) {
        if (context == null) {
            Logger.error("args.context.null");
            // Bad arguments give null rather than defValue.
            return null;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            Logger.error("args.name.isNullOrEmpty");
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static boolean containsKey(Context context, String key) {
        if (context == null) {
            Logger.error("args.context.null");
            return false;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            Logger.error("args.name.isNullOrEmpty");
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // A key counts as present only if a non-null string is stored under it.
        return preferences.getString(key, null) != null;
    }

    public static void remove(Context context, String key) {
        if (context == null) {
            Logger.error("args.context.null");
            return;
        }
        if (StringUtils.isNullOrEmpty(key)) {
            Logger.error("args.name.isNullOrEmpty");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // Unlike setValue, removals use commit, which writes synchronously before returning.
        editor.commit();
    }

    public static void removeAll(Context context) {
        if (context == null) {
            Logger.error("args.context.null");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public boolean isConcurrent() {
        return false;
    }

    @Override
    public boolean isRealOnly() {
        return false;
    }

    @Override
    public void setValue(String key, String value) {
        setValue(context, key, value);
    }

    @Override
    public String stringValue(String key, String defValue) {
        return stringValue(context, key, defValue);
    }

    @Override
    public boolean containsKey(String key) {
        return containsKey(context, key);
    }

    @Override
    public Set<String> keySet() {
        return null;
    }

    @Override
    public void remove(String key) {
        remove(context, key);
    }

    @Override
    public void removeAll() {
        removeAll(context);
    }

    /**
     * There is nothing to flush, because each write is already handed to SharedPreferences as it
     * happens.
     */
    @Override
    public void flush() {}

}
