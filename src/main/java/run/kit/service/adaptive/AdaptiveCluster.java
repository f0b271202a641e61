/*
 * Cluster implementation marked with the Adaptive annotation; its join method takes a Directory
 * and is declared to yield an Invoker.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.service.cluster.Cluster;
import run.kit.service.cluster.Directory;
import run.kit.service.framework.Invoker;

@Adaptive
public class AdaptiveCluster implements Cluster {

    public <T> Invoker<T> join(Directory<T> directory) throws UniException {
        return null;
    }
}
