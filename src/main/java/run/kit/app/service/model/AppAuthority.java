/*
 * Extends the app identity in AppPeer with an authorization record: scope, secret, a ticks count
 * and an expiry time. The public constructors replace a null scope or secret with an empty string,
 * and the copy constructor copies every field, passing the identity through AppPeer's copy
 * constructor. The protected no-argument constructor serves ModelFactory, which then sets the
 * fields directly.
 */
package run.kit.app.service.model;

import run.kit.platform.model.PlatformType;

/**
 * 应用授权
 */
@SuppressWarnings({"all"})
public class AppAuthority extends AppPeer {

	protected String scope;
	protected String secret;
	protected int ticks;
	protected long expiryTime;

	protected AppAuthority() {
		super();
		this.scope = "";
		this.secret = "";
	}

	public AppAuthority(AppAuthority obj) {
		super(obj);
		this.scope = obj.scope;
		this.secret = obj.secret;
		this.ticks = obj.ticks;
		this.expiryTime = obj.expiryTime;
	}

	// Takes the identity fields from peer and only the authority fields from the arguments.
	public AppAuthority(AppPeer peer, String scope, String secret, int ticks, long expiryTime) {
		super(peer);
		scope = (scope == null) ? "" : scope;
		secret = (secret == null) ? "" : secret;
		this.scope = scope;
		this.secret = secret;
		this.ticks = ticks;
		this.expiryTime = expiryTime;
	}

	public AppAuthority(
		long id, String app, PlatformType p, String region, String name,
		String scope, String secret, int ticks, long expiryTime) {
		super(id, app, p, region, name);
		scope = (scope == null) ? "" : scope;
		secret = (secret == null) ? "" : secret;
		this.scope = scope;
		this.secret = secret;
		this.ticks = ticks;
		this.expiryTime = expiryTime;
	}

	public String getScope() { return this.scope; }

	public String getSecret() { return this.secret; }

	public int getTicks() { return this.ticks; }

	public long getExpiryTime() { return this.expiryTime; }
}
