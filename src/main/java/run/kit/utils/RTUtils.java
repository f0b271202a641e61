package run.kit.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import run.kit.common.UniException;

/**
 * Runtime helpers: stack traces, loading and instantiating classes by name, type descriptors and
 * class versions.
 *
 * <p>
 * <b>Parameter-type descriptor</b> ({@link #getDesc(Class[])}): the JVM descriptors of the types,
 * concatenated with no separator, the form the JVM uses between the parentheses of a method
 * descriptor:
 * <ul>
 * <li>primitives: Z boolean, B byte, C char, S short, I int, J long, F float, D double, V void;</li>
 * <li>a class or interface: 'L' + binary name with '.' replaced by '/' + ';', e.g.
 * "Ljava/lang/String;" and "Lrun/kit/Outer$Inner;";</li>
 * <li>an array: '[' + the descriptor of the component type, e.g. "[J" and "[Ljava/lang/String;".</li>
 * </ul>
 * (String, int, long[]) gives "Ljava/lang/String;I[J"; no types give "". The reverse,
 * run.kit.service.framework.TypesDesc.toTypes(String), must read the same format.
 */
public final class RTUtils {

    private RTUtils() {
    }

    /**
     * The stack trace of t as printed by Throwable.printStackTrace, causes included. Null gives "".
     */
    public static String printStackTrace(Throwable t) {
        if (null == t) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Creates an instance of the named class through its no-argument constructor, loaded with the
     * default class loader (see {@link #forName(String, Class[], boolean, ClassLoader)}).
     *
     * @see #newInstance(String, Class[], Class[], Object[], ClassLoader)
     */
    public static Object newInstance(String className, Class<?>[] supers) throws UniException {
        return newInstance(className, supers, null, null, null);
    }

    /**
     * Creates an instance of the named class through the constructor with paramTypes. The
     * constructor need not be public: protected, package and private constructors are reached too.
     *
     * @param className The binary name of the class, e.g. "a.b.FooWrapper".
     * @param supers Classes and interfaces the class must be assignable to; null or empty means no check.
     * @param paramTypes The constructor's parameter types; null means the no-argument constructor.
     * @param args The constructor's arguments, one per parameter type; null means none.
     * @param loader The class loader; null means the default one.
     * @throws UniException If the class cannot be loaded, is not assignable to every super, is
     *         abstract or an interface, has no such constructor, or the constructor throws. A
     *         UniException thrown by the constructor is rethrown as it is.
     */
    public static Object newInstance(String className, Class<?>[] supers, Class<?>[] paramTypes, Object[] args,
            ClassLoader loader) throws UniException {
        Class<?> type = forName(className, supers, true, loader);
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            throw new UniException("args.className.invalid");
        }
        if (null == paramTypes) {
            paramTypes = new Class<?>[0];
        }
        if (null == args) {
            args = new Object[0];
        }
        if (paramTypes.length != args.length) {
            throw new UniException("args.args.invalid");
        }
        Constructor<?> constructor;
        try {
            constructor = type.getDeclaredConstructor(paramTypes);
        } catch (NoSuchMethodException e) {
            throw new UniException("args.paramTypes.invalid", e);
        } catch (SecurityException e) {
            throw new UniException(e);
        }
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof UniException) {
                throw (UniException) cause;
            }
            throw new UniException(null == cause ? e : cause);
        } catch (Exception e) {
            // IllegalAccess, Instantiation, IllegalArgument (arguments not matching paramTypes)
            // and Security failures.
            throw new UniException(e);
        } catch (LinkageError e) {
            throw new UniException(e);
        }
    }

    /**
     * Loads the named class and checks that it is assignable to every class in supers.
     *
     * @param className The binary name of the class.
     * @param supers Classes and interfaces the class must be assignable to; null or empty means no
     *        check, and null elements are skipped.
     * @param initialize Whether the class is initialized (static blocks run) on loading.
     * @param loader The class loader; null means the current thread's context class loader, or, if
     *        that is null too, the loader of RTUtils.
     * @throws UniException "args.className.null" for a null or empty name, "args.className.invalid"
     *         if the class cannot be found or loaded, "args.type.invalid" if it is not assignable
     *         to a super.
     */
    public static Class<?> forName(String className, Class<?>[] supers, boolean initialize, ClassLoader loader)
            throws UniException {
        if (null == className || className.isEmpty()) {
            throw new UniException("args.className.null");
        }
        if (null == loader) {
            loader = Thread.currentThread().getContextClassLoader();
            if (null == loader) {
                loader = RTUtils.class.getClassLoader();
            }
        }
        Class<?> type;
        try {
            type = Class.forName(className, initialize, loader);
        } catch (ClassNotFoundException e) {
            throw new UniException("args.className.invalid", e);
        } catch (LinkageError e) {
            // NoClassDefFoundError, ExceptionInInitializerError and the like.
            throw new UniException("args.className.invalid", e);
        }
        if (null != supers) {
            for (Class<?> s : supers) {
                if (null != s && !s.isAssignableFrom(type)) {
                    throw new UniException("args.type.invalid");
                }
            }
        }
        return type;
    }

    /**
     * The parameter-type descriptor of types, in the format described on this class, e.g.
     * "Ljava/lang/String;I[J". Null or empty gives "".
     *
     * @param types The types; elements must not be null.
     */
    public static String getDesc(Class<?>[] types) {
        if (null == types || 0 == types.length) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Class<?> type : types) {
            appendDesc(sb, type);
        }
        return sb.toString();
    }

    private static void appendDesc(StringBuilder sb, Class<?> type) {
        if (type.isArray()) {
            // The name of an array class is already its descriptor with '.' for '/', e.g.
            // "[Ljava.lang.String;" and "[[I".
            sb.append(type.getName().replace('.', '/'));
        } else if (type.isPrimitive()) {
            char c;
            if (boolean.class == type) {
                c = 'Z';
            } else if (byte.class == type) {
                c = 'B';
            } else if (char.class == type) {
                c = 'C';
            } else if (short.class == type) {
                c = 'S';
            } else if (int.class == type) {
                c = 'I';
            } else if (long.class == type) {
                c = 'J';
            } else if (float.class == type) {
                c = 'F';
            } else if (double.class == type) {
                c = 'D';
            } else {
                c = 'V';
            }
            sb.append(c);
        } else {
            sb.append('L').append(type.getName().replace('.', '/')).append(';');
        }
    }

    /**
     * The version of the package of type: its Implementation-Version, else its
     * Specification-Version (from the manifest of the jar that holds it). When neither is known,
     * e.g. for classes not loaded from a jar with such a manifest, defaultVersion is returned.
     */
    public static String getVersion(Class<?> type, String defaultVersion) {
        if (null == type) {
            return defaultVersion;
        }
        Package pkg = type.getPackage();
        if (null == pkg) {
            return defaultVersion;
        }
        String version = pkg.getImplementationVersion();
        if (null == version || version.isEmpty()) {
            version = pkg.getSpecificationVersion();
        }
        return (null == version || version.isEmpty()) ? defaultVersion : version;
    }
}
