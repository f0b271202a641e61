/*
 * Exposes Android string resources as a read-only property store. Each property name is prefixed
 * and then read through AndRes as a string resource of the context's own package. The prefix is
 * read from a string resource unless the caller supplies one. Writes, removals and flushes are
 * accepted and ignored, and no key set is offered, so callers can only read values or test whether
 * they exist.
 */
package run.kit.android.platform.res;

import android.content.Context;

import java.util.Set;

import run.kit.props.Props;
import run.kit.utils.StringUtils;

/**
 * Initial configuration came from resources of Android.
 */
public class AndResProps extends Props {

    /**
     * Names the string resource whose value supplies the default prefix. If that resource is
     * missing, getLocalizedString yields an empty string, and property names are then used without
     * a prefix.
     */
    public static final String DEFAULT_PREFIX_NAME = "run.kit.android.platform.res.props.prefix";

    /** Gets the default property prefix from the string resources. */
    public static String getDefaultPrefix(final Context ctx) {
        return AndRes.getLocalizedString(ctx, DEFAULT_PREFIX_NAME);
    }
    
    private final String prefix;
    private final Context context;
    
    /**
     * Constructor with default prefix.
     * 
     * @param ctx native UI context
     */
    public AndResProps (final Context ctx) {
        this(ctx, getDefaultPrefix(ctx));
    }

    /**
     * Constructor with specified prefix.
     * 
     * @param ctx native UI context
     * @param prefix name prefix
     */
    public AndResProps (final Context ctx, final String prefix) {
        super();
        this.context = ctx;
        this.prefix = prefix;
    }
    
    /*
        ////////////////////////////////////////////////////////////////////
        //                         Getter & Setter
     */

    @Override
    public boolean isRealOnly() {
        return true;
    }
    
    @Override
    public boolean isConcurrent() {
        return false;
    }

    @Override
    public void setValue(final String name, final String value) {}

    @Override
    public String stringValue(final String name, final String defaultValue) {
        if (StringUtils.isNullOrEmpty(name)) {
            return null;
        }
        // For example, prefix cfg_ and name host look up the string resource cfg_host. A null or
        // empty prefix leaves the name unchanged.
        final String aliasName = (StringUtils.isNotEmpty(prefix)) ? (prefix + name) : name;
        final String ret = AndRes.getLocalizedString(context, aliasName);
        // An empty resource value is treated the same as a missing one and gives the default.
        if (StringUtils.isNullOrEmpty(ret)) {
            return defaultValue;
        }
        return ret;
    }

    @Override
    public void remove(final String name) {}

    @Override
    public void removeAll() {}

    @Override
    public Set<String> keySet() {
        return null;
    }

    @Override
    public boolean containsKey(final String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            return false;
        }
        final String aliasName = (StringUtils.isNotEmpty(prefix)) ? (prefix + name) : name;
        return AndRes.hasLocalizedString(context, aliasName);
    }
    
    @Override
    public void flush() {}
    
}
