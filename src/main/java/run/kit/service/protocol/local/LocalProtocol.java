/*
 * Provides an in-JVM protocol. export registers an exporter in the protocol's exporterMap under
 * the location's service name, and doRefer builds LocalInvoker objects that read that same map
 * when called. isLocalRefer decides whether a reference should stay local, weighing explicit scope
 * flags before checking whether a matching exporter exists. getExporter resolves either an exact
 * key or a "*" pattern and skips generic exporters.
 */
package run.kit.service.protocol.local;

import java.util.Map;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Protocol;
import run.kit.service.protocol.AbstractInvoker;
import run.kit.service.protocol.AbstractProtocol;
import run.kit.utils.ArrayUtils;

/**
 * 本地协议, 调用JVM内另一个服务（该服务必需又提供者提供）.
 * 
 */
public class LocalProtocol extends AbstractProtocol {

	public static final String NAME = "local";

	public static final int DEFAULT_PORT = 0;

	private static LocalProtocol singleton;

	/**
	 * Each constructed instance overwrites the static singleton, so the last one created is what
	 * getInstance returns.
	 */
	public LocalProtocol() {
		singleton = this;
	}

	public static LocalProtocol getInstance() {
		if (singleton != null) {
			return singleton;
		}

		// With no instance constructed yet, the protocol named "local" is fetched from the
		// extension registry, and its checked exception is rethrown unchecked so callers need no
		// throws clause.
		try {
			return (LocalProtocol) Extensions.getExtensions(Protocol.class)
					.getExtension(NAME);
		} catch (UniException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public <T> Exporter<T> export(Invoker<T> invoker) throws UniException {
		if (invoker == null) {
			throw new UniException("args.invoker.null");
		}
		Map<String, Exporter<?>> exporterMap = this.exporterMap;
		String key = LocationUtils.getServiceName(invoker.getLocation());
		// The LocalExporter constructor puts itself into the map, so a second export with the same
		// service name replaces the earlier entry.
		return new LocalExporter<T>(invoker, key, exporterMap);
	}

	/**
	 * Checks run in a fixed order: local flags win over remote flags, generic references never go
	 * local, and otherwise the answer depends on the current map contents. Example: scope=remote
	 * with local=true returns true, because the local check comes first.
	 */
	public boolean isLocalRefer(Location location) {
		if (location == null) {
			return false;
		}

		String scope = location.getParameter("scope");
		if ("local".equals(scope) || location.getParameter("local", false)) {
			return true;
		}
		if ("remote".equals(scope) || location.getParameter("remote", false)) {
			return false;
		}
		if (location.getParameter("generic", false)) {
			return false;
		}

		if (getExporter(exporterMap, location) != null) {
			return true;
		}
		return false;
	}

	@Override
	protected <T> AbstractInvoker<T> doRefer(Class<T> type, Location location)
			throws UniException {
		String key = LocationUtils.getServiceName(location);
		Map<String, Exporter<?>> exporterMap = this.exporterMap;
		return new LocalInvoker<T>(this, type, location, key, exporterMap);
	}

	static Exporter<?> getExporter(Map<String, Exporter<?>> exporterMap,
			Location location) {
		String serverService = LocationUtils.getServiceName(location);
		Exporter<?> exporter = null;
		// A name without "*" is looked up only by exact key; names containing "*" are matched
		// against each exporter's location, and the first match wins.
		if (!serverService.contains("*")) {
			exporter = exporterMap.get(serverService);
		} else {
			if (ArrayUtils.isNotEmpty(exporterMap)) {
				for (Exporter<?> ex : exporterMap.values()) {
					if (LocationUtils.isServiceKeyMatch(location, ex
							.getInvoker().getLocation())) {
						exporter = ex;
						break;
					}
				}
			}
		}
		if (exporter == null) {
			return null;
		}
		Location locationTmp = exporter.getInvoker().getLocation();
		// A generic exporter yields null even when found, and a wildcard search does not continue
		// past that first match.
		if (LocationUtils.isGeneric(locationTmp)) {
			return null;
		}
		return exporter;
	}

	@Override
	public int getDefaultPort() {
		return DEFAULT_PORT;
	}

	@Override
	public String getProtocolName() {
		return NAME;
	}
}
