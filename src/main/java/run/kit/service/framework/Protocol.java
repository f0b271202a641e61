package run.kit.service.framework;

import java.util.List;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extension;

@Extension("kit")
public interface Protocol {
    /**
     * Get default port
     */
    int getDefaultPort();

    /**
     * Release protocols used resources, e.g.: port.
     */
    void destroy() throws UniException;

    /**
     * Export a remote service.
     *
     * @param invoker Invoker Implement of Service Class
     * @param <T>     Service Type
     * @return Exporter
     * @throws UniException
     */
    @Adaptive
    <T> Exporter<T> export(Invoker<T> invoker) throws UniException;

    /**
     * Refer to a remote service
     *
     * @param type     Service Type
     * @param location Service Contract
     * @param <T>      Service Type
     * @return Invoker
     * @throws UniException
     */
    @Adaptive
    <T> Invoker<T> refer(Class<T> type, Location location) throws UniException;

    /**
     * Get servers
     *
     * @return servers
     */
    List<ProtocolServer> getServers();

}
