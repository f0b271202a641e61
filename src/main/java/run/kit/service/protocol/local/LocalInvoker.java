/*
 * Runs calls inside the JVM without any network hop. It looks up an exporter in the exporter map
 * it shares with LocalProtocol and forwards the invocation straight to that exporter's invoker.
 * Because the map is read on every call, exporters registered or removed after the refer are seen,
 * and an invoker reports unavailable once its exporter is unexported.
 */
package run.kit.service.protocol.local;

import java.net.InetAddress;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Location;
import run.kit.service.framework.Result;
import run.kit.service.framework.ServiceContext;
import run.kit.service.protocol.AbstractInvoker;

/**
 * 本地调用者, 请求调用本机发布到服务.
 * 
 */
public class LocalInvoker<T> extends AbstractInvoker<T> {

	private final String key;

	private final Map<String, Exporter<?>> exporterMap;

	LocalInvoker(LocalProtocol protocol, Class<T> type, Location location,
			String key, Map<String, Exporter<?>> exporterMap)
			throws UniException {
		super(protocol, type, location, null);
		this.key = key;
		this.exporterMap = exporterMap;
	}

	@Override
	public boolean isAvailable() {
		// Only the exact service-name key is checked here, and a registered exporter is required
		// before the superclass availability is even consulted.
		LocalExporter<?> exporter = (LocalExporter<?>) exporterMap.get(key);
		if (exporter == null) {
			return false;
		}
		return super.isAvailable();
	}

	@Override
	protected Result doInvoke(Invocation inv) throws UniException {
		// The lookup goes through LocalProtocol.getExporter, so wildcard service names are
		// resolved here and generic exporters are rejected as missing.
		Exporter<?> exporter = LocalProtocol
				.getExporter(exporterMap, location);
		if (exporter == null) {
			throw new UniException("local.exporter.null");
		}
		// The caller address is recorded as loopback with port 0 because no socket is involved,
		// and it is set before the target invoker runs.
		ServiceContext.getContext().setRemoteAddress(
				InetAddress.getLoopbackAddress(), 0);
		return exporter.getInvoker().invoke(inv);
	}
}
