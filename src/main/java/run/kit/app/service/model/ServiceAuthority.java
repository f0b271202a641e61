/*
 * Extends AppAuthority with an API link, a static link and a client id for a service grant. Scope,
 * secret and identity pass through the AppAuthority and AppPeer constructors; the two links and
 * the client id are stored as given, and only the no-argument constructor sets the links to empty
 * strings.
 */
package run.kit.app.service.model;

import run.kit.platform.model.PlatformType;

/**
 * 服务授权
 */
@SuppressWarnings({"all"})
public class ServiceAuthority extends AppAuthority {

	protected String apiLink;
	protected String staticLink;
	protected long client;

	public ServiceAuthority() {
		super();
		this.apiLink = "";
		this.staticLink = "";
	}

	public ServiceAuthority(AppPeer peer, String apiLink, String staticLink, long clientId, String scope, String secret, int ticks, long expiryTime) {
		super(peer, scope, secret, ticks, expiryTime);
		this.apiLink = apiLink;
		this.staticLink = staticLink;
		this.client = clientId;
	}

	public ServiceAuthority(
		long id, String app, PlatformType p, String region, String name,
		String apiLink, String staticLink, long clientId, String scope, String secret, int ticks, long expiryTime) {
		super(id, app, p, region, name, scope, secret, ticks, expiryTime);
		this.apiLink = apiLink;
		this.staticLink = staticLink;
		this.client = clientId;
	}

	public String getApiLink() { return this.apiLink; }

	public String getStaticLink() { return this.staticLink; }

	public long getClient() { return this.client; }
}
