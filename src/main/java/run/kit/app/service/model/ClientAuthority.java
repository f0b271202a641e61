/*
 * Extends AppAuthority with numeric device and service identifiers for a client grant. The public
 * constructors pass identity and authority fields up the chain, where a null scope or secret
 * becomes an empty string; device and service are stored as given.
 */
package run.kit.app.service.model;

import run.kit.platform.model.PlatformType;

/**
 * 客户端授权
 */
@SuppressWarnings({"all"})
public class ClientAuthority extends AppAuthority {

	protected long device;
	protected long service;

	protected ClientAuthority() {
		super();
	}

	// Copies all inherited fields through AppAuthority, then device and service.
	protected ClientAuthority(ClientAuthority obj) {
		super(obj);
		this.device = obj.device;
		this.service = obj.service;
	}

	public ClientAuthority(AppPeer peer, long device, long service, String scope, String secret, int ticks, long expiryTime) {
		super(peer, scope, secret, ticks, expiryTime);
		this.device = device;
		this.service = service;
	}

	public ClientAuthority(
		long id, String app, PlatformType p, String region, String name,
		long device, long service, String scope, String secret, int ticks, long expiryTime) {
		super(id, app, p, region, name, scope, secret, ticks, expiryTime);
		this.device = device;
		this.service = service;
	}

	public long getDevice() { return this.device; }

	public long getService() { return this.service; }
}
