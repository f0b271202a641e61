package run.kit.android.platform.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import run.kit.utils.StringUtils;

/**
 * Android Resources.
 */
public class AndRes {

    /** Resources types. */
    public static final String TYPE_ID = "id";
    /**
     * These values are the resource type names passed to Resources.getIdentifier, the same names
     * as the res folder types.
     */
    public static final String TYPE_LAYOUT = "layout";
    public static final String TYPE_STYLE = "style";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_DRAWABLE = "drawable";
    public static final String TYPE_DIMEN = "dimen";
    
    /**
     * Gets identifier of system resources.
     * 
     * @param name  name
     * @param type  such as "drawable" or "string"
     * @return identifier
     */
    public static int getSystemIdentifier (final String name, final String type) {
        // A null package falls back to the framework package "android".
        return getSystemIdentifier(name, type, null);
    }

    /**
     * Gets identifier of system resources.
     * 
     * @param name  name such as R.string.app_name
     * @param type  such as "drawable" or "string"
     * @param pkg   package name, nullable which means 'android'
     * @return identifier
     */
    public static int getSystemIdentifier (final String name, 
            final String type, final String pkg) {
        // A null or empty name or type returns 0, the same value getIdentifier gives for a missing
        // resource, so callers test != 0 for existence.
        if (StringUtils.isNullOrEmpty(name) 
                || StringUtils.isNullOrEmpty(type)) {
            return 0;
        }
        //
        final String packageName = StringUtils.isNullOrEmpty(pkg)  ? "android" : pkg;
        // Resources.getSystem exposes framework resources only, not the app's own, even when pkg
        // names an app.
        return Resources.getSystem().getIdentifier(name, type, packageName);
    }
    
    /**
     * Checks if specified system resources exist.
     * 
     * @param name  name
     * @param type  such as "drawable" or "string"
     * @return true or false
     */
    public static boolean hasSystemIdentifier (final String name, final String type) {
        return getSystemIdentifier(name, type, null) != 0;
    }

    /**
     * Checks if specified system resources exist.
     * 
     * @param name  name such as R.string.app_name
     * @param type  such as "drawable" or "string"
     * @param pkg   package name, nullable which means 'android'
     * @return true or false
     */
    public static boolean hasSystemIdentifier (final String name, 
            final String type, final String pkg) {
        return getSystemIdentifier(name, type, pkg) != 0;
    }
    
    /**
     * Gets status bar's height.
     * 
     * @return status height
     */
    public static int getStatusBarHeight() {
        final Resources res = Resources.getSystem();
        final int id = res.getIdentifier("status_bar_height", TYPE_DIMEN, "android");
        // A missing dimen gives 0 instead of an exception. getDimensionPixelSize converts the
        // value to whole pixels.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Gets navigation bar's height.
     * 
     * @return navigation bar's height
     */
    public static int getNavigationBarHeight() {
        final Resources res = Resources.getSystem();
        final int id = res.getIdentifier("navigation_bar_height", TYPE_DIMEN, "android");
        // This reads the framework dimension value only and does not check whether the bar is
        // actually on screen.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Gets density.
     * 
     * @return density
     */
    public static float getDensity() {
        final Resources res = Resources.getSystem();
        // These are the system display metrics. With density 2.0, 16dp is 32px.
        return res.getDisplayMetrics().density;
    }
    
    /**
     * Gets identifier.
     * 
     * @param ctx  context
     * @param name name such as R.string.app_name
     * @param type such as "drawable" or "string"
     * @return identifier
     */
    public static int getIdentifier (final Context ctx, final String name, final String type) {
        return getIdentifier(ctx, name, type, null);
    }
    
    /**
     * Gets identifier.
     * 
     * @param ctx  context
     * @param name name such as R.string.app_name
     * @param type such as "drawable" or "string"
     * @param pkg  package name, nullable
     * @return identifier
     */
    public static int getIdentifier (final Context ctx, final String name, 
            final String type, final String pkg) {
        // A null context or a null/empty name or type returns 0, the same as not found.
        if (ctx == null
                || StringUtils.isNullOrEmpty(name) || StringUtils.isNullOrEmpty(type)) {
            return 0;
        }
        //
        final String packageName = StringUtils.isNullOrEmpty(pkg)  ? ctx.getPackageName() : pkg;
        return ctx.getResources().getIdentifier(name, type, packageName);
    }
    
    /**
     * Checks if specified resources exist.
     * 
     * @param ctx  context
     * @param name such as R.string.yyy
     * @param type such as "drawable" or "string"
     * @return true or false
     */
    public static boolean hasIdentifier (final Context ctx, final String name, final String type) {
        return getIdentifier(ctx, name, type, null) != 0;
    }

    /**
     * Checks if specified resources exist.
     * 
     * @param ctx  context
     * @param name such as R.string.yyy
     * @param type such as "drawable" or "string"
     * @param pkg  package name, nullable
     * @return true or false
     */
    public static boolean hasIdentifier (final Context ctx, 
            final String name, 
            final String type,
            final String pkg) {
        return getIdentifier(ctx, name, type, pkg) != 0;
    }
    
    /**
     * Gets identifier of specified resources.
     * 
     * @param ctx  context
     * @param name such as R.id.xxx.
     * @return identifier
     */
    public static int getIdentifier (final Context ctx, final String name) {
        // This is shorthand for R.id lookups in the app package.
        return getIdentifier(ctx, name, TYPE_ID);
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                             Dimension
    ///////////////////////////////////////////////////////////////////////
    /**
     * Checks if the specified dimension exists.
     * 
     * @param ctx  context
     * @param name such as R.dimen.xxx
     * @return true or false
     */
    public static boolean hasDimension(final Context ctx, final String name) {
        return getIdentifier(ctx, name, TYPE_DIMEN) != 0;
    }

    /**
     * Checks if the specified dimension exists.
     * 
     * @param ctx  context
     * @param name such as R.dimen.xxx
     * @param pkg package name, nullable
     * @return true or false
     */
    public static boolean hasDimension(final Context ctx, final String name, final String pkg) {
        return getIdentifier(ctx, name, TYPE_DIMEN, pkg) != 0;
    }
    /**
     * Gets dimension or 0f.
     * 
     * @param ctx  context
     * @param name such as R.dimen.xxx
     * @return dimension or 0f
     */
    public static float getDimension(final Context ctx, final String name) {
        return getDimension(ctx, name, null);
    }
    
    /**
     * Gets dimension or 0f.
     * 
     * @param ctx  context
     * @param name such as R.dimen.xxx
     * @param pkg  package name, nullable
     * @return dimension or 0f
     */
    public static float getDimension(final Context ctx, final String name, final String pkg) {
        // It returns 0f for bad input or a missing resource, which looks the same as a dimen whose
        // value really is zero.
        if (ctx == null || StringUtils.isNullOrEmpty(name)) {
            return 0f;
        }
        //
        final String packageName = StringUtils.isNullOrEmpty(pkg) ? ctx.getPackageName() : pkg;
        final Resources resources = ctx.getResources();
        final int id = resources.getIdentifier(name, TYPE_DIMEN, packageName);
        // getDimension returns unrounded pixels. At density 1.5, 10dp gives 15.0f.
        return (id == 0) ? 0f : resources.getDimension(id);
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                             String
    ///////////////////////////////////////////////////////////////////////
    public static boolean hasLocalizedString(final Context ctx, final String name) {
        // Lookup is in the app's own package. Use the pkg overload for another package.
        return getIdentifier(ctx, name, TYPE_STRING) != 0;
    }

    public static boolean hasLocalizedString(final Context ctx, 
            final String name, final String pkg) {
        return getIdentifier(ctx, name, TYPE_STRING, pkg) != 0;
    }
    
    /**
     * Gets the localized string.
     * 
     * @param ctx  context
     * @param name name such as "zh_note_string_app_name"
     * @return string
     */
    public static String getLocalizedString(final Context ctx, final String name) {
        // It returns "" for a null context, an empty name or a missing resource, and never returns
        // null. A present but empty string looks the same as a missing one.
        if (ctx == null || StringUtils.isNullOrEmpty(name)) {
            return "";
        }
        final Resources resources = ctx.getResources();
        // It always searches the app's own package; there is no package override here.
        final int id = resources.getIdentifier(name, TYPE_STRING, ctx.getPackageName());
        return (id == 0) ? "" : resources.getString(id);
    }
    
    /**
     * Gets the localized string with formatting arguments.
     * 
     * @param ctx  context
     * @param name name such as "zh_note_string_app_name"
     * @param args arguments
     * @return string
     */
    public static String getLocalizedString(final Context ctx, 
            final String name, final Object... args) {
        // A missing resource formats "" and yields "". Otherwise specifiers must match args or
        // String.format throws IllegalFormatException; for example "%d%%" with 80 gives "80%".
        final String str = getLocalizedString(ctx, name);
        return String.format(str, args);
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                             Resources
    ///////////////////////////////////////////////////////////////////////
    
    /**
     * Gets the colour.
     * 
     * @param ctx  context
     * @param name colour name
     * @return color, or -1 if not found
     */
    public static int getColor(final Context ctx, final String name) {
        final int id = getIdentifier(ctx, name, TYPE_COLOR);
        // -1 is also the ARGB value of opaque white (0xFFFFFFFF), so a missing colour cannot be
        // told apart from white by value.
        return id == 0 ? -1 : ctx.getResources().getColor(id);
    }
    
    /**
     * Gets the identifier of the drawable.
     * 
     * @param ctx context
     * @param name such as "zh_rt_icon_audio"
     * @return identifier
     */
    public static int getDrawableIdentifier(final Context ctx, final String name) {
        return getIdentifier(ctx, name, TYPE_DRAWABLE);
    }
    
    /**
     * Gets the drawable with specified name.
     * 
     * @param ctx context
     * @param name such as "zh_rt_icon_audio"
     * @return drawable or null
     */
    public static Drawable getDrawable(final Context ctx, final String name) {
        // The context is checked here because it is dereferenced below. getIdentifier alone would
        // only return 0.
        if (ctx == null) {
            return null;
        }
        final int id = getIdentifier(ctx, name, TYPE_DRAWABLE);
        return (id == 0) ? null : ctx.getResources().getDrawable(id);
    }
    
    /**
     * Gets layout id.
     * 
     * @param ctx  context
     * @param name layout name
     * @return layout id
     */
    public static int getLayoutIdentifier(final Context ctx, final String name) {
        return getIdentifier(ctx, name, TYPE_LAYOUT);
    }

    /**
     * Gets style id.
     * 
     * @param ctx  context
     * @param name style name
     * @return style id
     */
    public static int getStyleIdentifier(final Context ctx, final String name) {
        return getIdentifier(ctx, name, TYPE_STYLE);
    }
    
}
