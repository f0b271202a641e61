package run.kit.extension;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;
import run.kit.extension.utils.ActivateComparator;
import run.kit.logging.Logger;
import run.kit.service.framework.Location;
import run.kit.utils.RTUtils;

/**
 * Extension loader.<br>
 * One loader per extension interface, from {@link #getExtensions(Class)}. It reads the declarations
 * of the interface from the directories of the {@link LoadingStrategy} implementations, which are
 * found with java.util.ServiceLoader (file META-INF/services/run.kit.extension.LoadingStrategy),
 * in the order listed there.
 *
 * <p>
 * A declaration file is named directory + the interface's binary name, e.g.
 * "META-INF/kit/run.kit.service.framework.Protocol". Each line is "name=implementation class",
 * e.g. "kit=run.kit.service.protocol.kit.KitProtocol"; text after '#' is a comment, blank lines
 * are skipped. A line with only a class name, as java.util.ServiceLoader files have, gets the class's
 * simple name, less the interface's simple name at its end, in lower case ("NettyTransporter"
 * gives "netty"). The first declaration of a name wins; later ones for another class are logged
 * and ignored, as are classes that cannot be loaded or do not implement the interface.
 *
 * <p>
 * The class annotated {@link Adaptive} is the adaptive extension; it takes no name, so it is not
 * among {@link #getSupportedExtensions()}. The default name is the value of {@link Extension} on
 * the interface.
 *
 * <p>
 * Extensions are created through their no-argument constructor, which may throw UniException,
 * and are kept: each class has one instance, returned for every name it is declared under.
 * Instances are neither wrapped nor injected.
 */
public class Extensions<T> {

	private static final ConcurrentHashMap<Class<?>, Extensions<?>> LOADERS =
			new ConcurrentHashMap<Class<?>, Extensions<?>>();

	/** Instances of every extension class, shared by all loaders. */
	private static final ConcurrentHashMap<Class<?>, Object> INSTANCES =
			new ConcurrentHashMap<Class<?>, Object>();

	/**
	 * One lock for every creation, so constructors that look up other extensions (such as
	 * AdaptiveExtensionFactory) cannot deadlock with one another. It is reentrant.
	 */
	private static final Object CREATE_LOCK = new Object();

	private static volatile LoadingStrategy[] strategies;

	private final Class<T> type;

	/** Value of {@link Extension} on the interface; null or "" when there is no default. */
	private final String defaultName;

	/** Declared names in declaration order, the adaptive class excluded. */
	private final Map<String, Class<?>> classes;

	/** The declared class annotated {@link Adaptive}; null when there is none. */
	private final Class<?> adaptiveClass;

	private final Set<String> supported;

	private Extensions(Class<T> type) throws UniException {
		this.type = type;
		final Extension ext = type.getAnnotation(Extension.class);
		this.defaultName = (ext == null) ? null : ext.value().trim();

		final Map<String, Class<?>> classes = new LinkedHashMap<String, Class<?>>();
		final Class<?>[] adaptive = new Class<?>[1];
		for (LoadingStrategy strategy : getStrategies()) {
			loadDirectory(strategy, classes, adaptive);
		}
		this.classes = classes;
		this.adaptiveClass = adaptive[0];
		this.supported = Collections.unmodifiableSet(new LinkedHashSet<String>(classes.keySet()));
	}

	/**
	 * The loader of the extension interface type, created and read on first use.
	 *
	 * @throws UniException "args.type.null" for null, "args.type.invalid" if type is not an
	 *         interface, or if the loading strategies cannot be found or a declaration file cannot
	 *         be read.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Extensions<T> getExtensions(Class<T> type) throws UniException {
		if (type == null) {
			throw new UniException("args.type.null");
		}
		if (!type.isInterface()) {
			throw new UniException("args.type.invalid");
		}
		Extensions<T> loader = (Extensions<T>) LOADERS.get(type);
		if (loader == null) {
			// Built before being shared, so a failed read is retried on the next call.
			loader = new Extensions<T>(type);
			final Extensions<T> prev = (Extensions<T>) LOADERS.putIfAbsent(type, loader);
			if (prev != null) {
				loader = prev;
			}
		}
		return loader;
	}

	/**
	 * The extension declared under name.
	 *
	 * @throws UniException "args.name.null" for a null or empty name, "args.name.invalid" if no
	 *         class is declared under it, or the failure of its constructor.
	 */
	@SuppressWarnings("unchecked")
	public T getExtension(String name) throws UniException {
		if (name == null || name.isEmpty()) {
			throw new UniException("args.name.null");
		}
		final Class<?> cls = classes.get(name);
		if (cls == null) {
			throw new UniException("args.name.invalid");
		}
		return (T) getInstance(cls);
	}

	/**
	 * The extension named by {@link Extension} on the interface. Null when the interface names no
	 * default or nothing is declared under that name (e.g. Cluster's "failover").
	 *
	 * @throws UniException The failure of its constructor.
	 */
	@SuppressWarnings("unchecked")
	public T getDefaultExtension() throws UniException {
		final String name = defaultName;
		if (name == null || name.isEmpty()) {
			return null;
		}
		final Class<?> cls = classes.get(name);
		if (cls == null) {
			return null;
		}
		return (T) getInstance(cls);
	}

	/**
	 * The instance of the declared class annotated {@link Adaptive}.
	 *
	 * @throws UniException "local.adaptive.null" if none is declared, or the failure of its
	 *         constructor.
	 */
	@SuppressWarnings("unchecked")
	public T getAdaptiveExtension() throws UniException {
		final Class<?> cls = adaptiveClass;
		if (cls == null) {
			throw new UniException("local.adaptive.null");
		}
		return (T) getInstance(cls);
	}

	/**
	 * Whether a class is declared under name. The adaptive class has no name.
	 */
	public boolean hasExtension(String name) {
		return name != null && classes.containsKey(name);
	}

	/**
	 * The declared names in declaration order, without the adaptive class. Read-only.
	 */
	public Set<String> getSupportedExtensions() {
		return supported;
	}

	/**
	 * The extensions active for location, group and values.
	 *
	 * <p>
	 * First come the declared classes annotated {@link Activated} that are not named in values,
	 * sorted by {@link ActivateComparator}, each taken when its group() is empty or holds group (a
	 * null or empty group matches all) and its value() is empty or names a parameter that location
	 * has with a non-empty value. They are left out entirely when values holds "-default". Then
	 * come the extensions named in values, in that order. A name given as "-name" is excluded from
	 * both parts.
	 *
	 * @param values Names to add or ("-name") to exclude; may be null.
	 * @param group The group to match; may be null.
	 * @param location Where the parameters come from; may be null, then only classes whose
	 *        value() is empty are activated.
	 * @throws UniException If a name in values is not declared, or a constructor fails.
	 */
	@SuppressWarnings("unchecked")
	public List<T> getActivatedExtensions(String[] values, String group, Location location) throws UniException {
		final List<String> names = new ArrayList<String>();
		if (values != null) {
			for (String v : values) {
				if (v != null) {
					v = v.trim();
					if (!v.isEmpty()) {
						names.add(v);
					}
				}
			}
		}

		final List<T> result = new ArrayList<T>();
		if (!names.contains("-default")) {
			final List<T> activated = new ArrayList<T>();
			for (Map.Entry<String, Class<?>> entry : classes.entrySet()) {
				final String name = entry.getKey();
				final Class<?> cls = entry.getValue();
				final Activated activate = cls.getAnnotation(Activated.class);
				if (activate == null || names.contains(name) || names.contains("-" + name)) {
					continue;
				}
				if (!isGroupMatched(group, activate.group()) || !isValueMatched(activate.value(), location)) {
					continue;
				}
				final T ext = (T) getInstance(cls);
				if (!activated.contains(ext)) {
					activated.add(ext);
				}
			}
			Collections.sort(activated, ActivateComparator.COMPARATOR);
			result.addAll(activated);
		}
		for (String name : names) {
			if (name.startsWith("-") || "default".equals(name) || names.contains("-" + name)) {
				continue;
			}
			final T ext = getExtension(name);
			if (!result.contains(ext)) {
				result.add(ext);
			}
		}
		return result;
	}

	private static boolean isGroupMatched(String group, String[] groups) {
		if (group == null || group.isEmpty() || groups.length == 0) {
			return true;
		}
		for (String g : groups) {
			if (group.equals(g)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isValueMatched(String[] keys, Location location) {
		if (keys.length == 0) {
			return true;
		}
		if (location == null) {
			return false;
		}
		for (String key : keys) {
			final String v = location.getParameter(key);
			if (v != null && !v.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	//---------------------------------------------------------------------------------- instances

	private static Object getInstance(Class<?> cls) throws UniException {
		Object inst = INSTANCES.get(cls);
		if (inst != null) {
			return inst;
		}
		synchronized (CREATE_LOCK) {
			inst = INSTANCES.get(cls);
			if (inst == null) {
				inst = newInstance(cls);
				INSTANCES.put(cls, inst);
			}
			return inst;
		}
	}

	private static Object newInstance(Class<?> cls) throws UniException {
		try {
			final Constructor<?> ctor = cls.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (InvocationTargetException e) {
			final Throwable cause = e.getCause();
			if (cause instanceof UniException) {
				throw (UniException) cause;
			}
			throw new UniException(cause == null ? e : cause);
		} catch (Exception e) {
			throw new UniException(e);
		} catch (LinkageError e) {
			throw new UniException(e);
		}
	}

	//---------------------------------------------------------------------------------- declarations

	private static LoadingStrategy[] getStrategies() throws UniException {
		LoadingStrategy[] list = strategies;
		if (list == null) {
			final List<LoadingStrategy> found = new ArrayList<LoadingStrategy>();
			try {
				for (LoadingStrategy s : ServiceLoader.load(LoadingStrategy.class, Extensions.class.getClassLoader())) {
					found.add(s);
				}
			} catch (ServiceConfigurationError e) {
				throw new UniException(e);
			}
			list = found.toArray(new LoadingStrategy[found.size()]);
			strategies = list;
		}
		return list;
	}

	private void loadDirectory(LoadingStrategy strategy, Map<String, Class<?>> classes, Class<?>[] adaptive)
			throws UniException {
		final String fileName = strategy.directory() + type.getName();
		final String[] excluded = strategy.excludedPackages();

		final List<ClassLoader> loaders = new ArrayList<ClassLoader>(2);
		final ClassLoader extLoader = Extensions.class.getClassLoader();
		ClassLoader typeLoader = type.getClassLoader();
		if (typeLoader == null) {
			typeLoader = extLoader;
		}
		if (strategy.preferExtensionClassLoader()) {
			loaders.add(extLoader);
		}
		if (!loaders.contains(typeLoader)) {
			loaders.add(typeLoader);
		}

		final Set<String> seenUrls = new LinkedHashSet<String>();
		for (ClassLoader loader : loaders) {
			final Enumeration<URL> urls;
			try {
				urls = loader.getResources(fileName);
			} catch (Exception e) {
				throw new UniException(e);
			}
			while (urls.hasMoreElements()) {
				final URL url = urls.nextElement();
				if (seenUrls.add(url.toString())) {
					loadFile(url, loader, excluded, classes, adaptive);
				}
			}
		}
	}

	private void loadFile(URL url, ClassLoader loader, String[] excluded, Map<String, Class<?>> classes,
			Class<?>[] adaptive) throws UniException {
		final List<String> lines = new ArrayList<String>();
		try {
			final InputStream is = url.openStream();
			try {
				final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			throw new UniException(e);
		}

		final Class<?>[] supers = new Class<?>[] { type };
		for (String line : lines) {
			final int hash = line.indexOf('#');
			if (hash >= 0) {
				line = line.substring(0, hash);
			}
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			String name = null;
			String className = line;
			final int eq = line.indexOf('=');
			if (eq >= 0) {
				name = line.substring(0, eq).trim();
				className = line.substring(eq + 1).trim();
			}
			if (className.isEmpty() || isExcluded(className, excluded)) {
				continue;
			}

			final Class<?> cls;
			try {
				cls = RTUtils.forName(className, supers, false, loader);
			} catch (UniException e) {
				Logger.warning("Extension " + className + " of " + type.getName() + " not loaded, from " + url, e);
				continue;
			}
			if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
				Logger.warning("Extension " + className + " of " + type.getName() + " is not a concrete class, from " + url);
				continue;
			}

			if (cls.isAnnotationPresent(Adaptive.class)) {
				if (adaptive[0] == null) {
					adaptive[0] = cls;
				} else if (adaptive[0] != cls) {
					Logger.warning("Second adaptive extension " + className + " of " + type.getName() + " ignored, from " + url);
				}
				continue;
			}

			if (name == null || name.isEmpty()) {
				name = toName(cls);
			}
			final Class<?> prev = classes.get(name);
			if (prev == null) {
				classes.put(name, cls);
			} else if (prev != cls) {
				Logger.warning("Extension " + name + "=" + className + " of " + type.getName()
						+ " ignored, already declared as " + prev.getName());
			}
		}
	}

	private static boolean isExcluded(String className, String[] excluded) {
		if (excluded != null) {
			for (String pkg : excluded) {
				if (pkg != null && !pkg.isEmpty() && className.startsWith(pkg)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Name for a declaration without one: NettyTransporter of Transporter gives "netty",
	 * FooBar of Transporter gives "foobar".
	 */
	private String toName(Class<?> cls) {
		String name = cls.getSimpleName();
		final String suffix = type.getSimpleName();
		if (name.length() > suffix.length() && name.endsWith(suffix)) {
			name = name.substring(0, name.length() - suffix.length());
		}
		return name.toLowerCase(Locale.ROOT);
	}
}
