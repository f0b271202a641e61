package run.kit.service.protocol.local;

import java.util.Map;

import run.kit.common.UniException;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;
import run.kit.service.protocol.AbstractExporter;

/**
 * 本地引出器, 将本地服务引出.
 * 
 */
public class LocalExporter<T> extends AbstractExporter<T> {

	private final String key;

	private final Map<String, Exporter<?>> exporterMap;

	protected LocalExporter(Invoker<T> invoker, String key,
			Map<String, Exporter<?>> exporterMap) throws UniException {
		super(invoker);
		this.key = key;
		this.exporterMap = exporterMap;
		// Registers itself under the service name on construction; an earlier exporter with the
		// same key is replaced in the shared map.
		exporterMap.put(key, this);
	}

	@Override
	public void unexport() throws UniException {
		super.unexport();
		// Removal is by key and value, so only this exporter is dropped from the map.
		exporterMap.remove(key, this);
	}
}
