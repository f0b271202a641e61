/*
 * Base for protocols. It keeps exporters, servers and live invokers in concurrent collections.
 * refer is final and always wraps the subclass's doRefer result in an AsyncToSyncInvoker, so
 * callers can wait on SYNC calls. destroy destroys every tracked invoker first, then removes and
 * unexports every exporter. getServiceKey builds the group/service:version:port strings used to
 * tell services apart.
 */
package run.kit.service.protocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Protocol;
import run.kit.service.framework.ProtocolServer;
import run.kit.utils.ConcurrentHashSet;

public abstract class AbstractProtocol implements Protocol {
  protected final Map<String, Exporter<?>> exporterMap = new ConcurrentHashMap<>();
  protected final Map<String, ProtocolServer> serverMap = new ConcurrentHashMap<>();

  /**
   * Invokers tracked here are the ones destroy tears down.
   */
  protected final Set<Invoker<?>> invokers = new ConcurrentHashSet<>();

  protected AbstractProtocol() {
  }

  @Override
  public final <T> Invoker<T> refer(Class<T> type, Location location) throws UniException {
    // Subclasses supply only the raw invoker. The waiting behaviour is added here for every
    // reference.
    Invoker opposite = doRefer(type, location);
    return new AsyncToSyncInvoker(opposite);
  }

  public void destroy() throws UniException {
    Set<Invoker<?>> invokers = this.invokers;
    for (Invoker<?> invoker : invokers) {
      invokers.remove(invoker);
      invoker.destroy();
    }

    Map<String, Exporter<?>> exporterMap = this.exporterMap;
    // Iterating over a copy of the keys lets entries be removed during the loop. A null return
    // means another caller already removed that exporter, so it is skipped.
    for (String key : new ArrayList<>(exporterMap.keySet())) {
      Exporter<?> exporter = exporterMap.remove(key);
      if (exporter == null) {
        continue;
      }

      exporter.unexport();
    }
  }

  public List<ProtocolServer> getServers() {
    Map<String, ProtocolServer> serverMap = this.serverMap;
    // A snapshot copy, so servers added or removed later do not change the returned list.
    return Collections.unmodifiableList(new ArrayList<>(serverMap.values()));
  }

  /**
   * Returns the live map, so changes made through it affect what destroy unexports.
   */
  public Map<String, Exporter<?>> getExporterMap() {
    return this.exporterMap;
  }

  public Collection<Exporter<?>> getExporters() {
    return Collections.unmodifiableCollection(this.exporterMap.values());
  }

  /**
   * The port is read from the bind.port parameter, with the location's own port passed as the
   * default.
   */
  protected static String getServiceKey(Location location) {
    String service = location.getPath();
    String group = location.getParameter("group");
    String version = location.getParameter("version");
    int port = location.getParameter("bind.port", location.getPort());

    return getServiceKey(group, service, version, port);
  }

  /**
   * For group g, service a.B, version 0.0.0 and port 20880 the key is g/a.B::20880. A null group
   * and a negative port give /a.B::0.
   */
  protected static String getServiceKey(String group, String service, String version, int port) {
    StringBuilder builder = new StringBuilder();
    if (group == null) {
      group = "";
    }

    builder.append(group);
    builder.append("/");

    if (service == null) {
      service = "";
    }

    builder.append(service);
    builder.append(":");

    // Version 0.0.0 is treated the same as no version, so both produce the same key.
    if (version == null || "0.0.0".equals(version)) {
      version = "";
    }

    builder.append(version);
    builder.append(":");

    if (port < 0) {
      port = 0;
    }

    builder.append(port);

    return builder.toString();
  }

  public abstract String getProtocolName();

  protected abstract <T> Invoker<T> doRefer(Class<T> type, Location location) throws UniException;

  public abstract <T> Exporter<T> export(Invoker<T> invoker) throws UniException;

  public abstract int getDefaultPort();
}
