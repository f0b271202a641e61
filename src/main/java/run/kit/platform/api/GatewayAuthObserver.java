/*
 * Callback type for gateway authorize and login calls, delivering a GatewayAuthorizeResult or an
 * error.
 */
package run.kit.platform.api;

import run.kit.gateway.service.model.GatewayAuthorizeResult;

public interface GatewayAuthObserver extends APIObserver<GatewayAuthorizeResult> {
}
