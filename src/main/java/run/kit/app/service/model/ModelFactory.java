/*
 * Creates model objects through their no-argument constructors and fills their protected fields
 * afterwards, which works because it shares their package. A caller allocates with an alloc method
 * and then calls the matching set overloads, one per class level: a VersionId takes the
 * PackageName overload, then the channel, then the version strings. The set methods store values
 * as given, without the null-to-empty substitution some public constructors perform.
 */
package run.kit.app.service.model;

import run.kit.platform.model.PlatformType;

@SuppressWarnings({"all"})
public class ModelFactory {

	// Protected, so instances come from this package or from subclasses.
	protected ModelFactory() {
	}

	public PackageName allocPackageName() {
		return new PackageName();
	}

	public PackageId allocPackageId() {
		return new PackageId();
	}

	public InstId allocInstId() {
		return new InstId();
	}

	public VersionId allocVersionId() {
		return new VersionId();
	}

	public VerId allocVerId() {
		return new VerId();
	}

	public RegionLang allocRegionLang() {
		return new RegionLang();
	}

	public void set(PackageName pkgName, String appid, PlatformType ptype, String pkg) {
		pkgName.appId = appid;
		pkgName.platformType = ptype;
		pkgName.packageName = pkg;
	}

	public void set(PackageId pkgId, int ch) {
		pkgId.channel = ch;
	}

	public void set(InstId instId, String uuid, long createdTime) {
		instId.uuid = uuid;
		instId.createdTime = createdTime;
	}

	public void set(VersionId verId, String verCode, String verName) {
		verId.verCode = verCode;
		verId.verName = verName;
	}

	public void set(VerId verId, String verCode, String verName) {
		verId.verCode = verCode;
		verId.verName = verName;
	}

	public void set(RegionLang regionLang, String region, String lang) {
		regionLang.region = region;
		regionLang.lang = lang;
	}

	public AppPeer allocAppPeer() {
		return new AppPeer();
	}

	public AppAuthority allocAppAuthority() {
		return new AppAuthority();
	}

	public ClientAuthority allocClientAuthority() {
		return new ClientAuthority();
	}

	public ServiceAuthority allocServiceAuthority() {
		return new ServiceAuthority();
	}

	public AppAuthable allocAppAuthable() {
		return new AppAuthable();
	}

	public AppScope allocAppScope() {
		return new AppScope();
	}

	public void set(AppPeer p, long id, String app, PlatformType platform, String region, String name) {
		p.id = id;
		p.app = app;
		p.platform = platform;
		p.region = region;
		p.name = name;
	}

	// Fills only the authority fields; the identity fields need the AppPeer overload.
	public void set(AppAuthority auth, String scope, String secret, int ticks, long expiryTime) {
		auth.scope = scope;
		auth.secret = secret;
		auth.ticks = ticks;
		auth.expiryTime = expiryTime;
	}

	public void set(ClientAuthority clientAuth, long device, long service) {
		clientAuth.device = device;
		clientAuth.service = service;
	}

	public void set(ServiceAuthority serviceAuth, String apiLink, String staticLink, long clientId) {
		serviceAuth.apiLink = apiLink;
		serviceAuth.staticLink = staticLink;
		serviceAuth.client = clientId;
	}

	// Sets the scalar fields, then adds permits on top of any already present; a null array leaves
	// permits unchanged, and addPermit skips duplicate or empty names.
	public void set(AppAuthable a, String app, PlatformType platform, String scope, int expiresIn, String[] permits) {
		a.app = app;
		a.platform = platform;
		a.scope = scope;
		a.expiresIn = expiresIn;
		if (permits == null) {
			return;
		}
		for(String permit : permits) {
			a.addPermit(permit);
		}
	}

	public void set(AppScope a, String scope, String[] permits) {
		a.scope = scope;
		if (permits == null) {
			return;
		}
		for(String permit : permits) {
			a.addPermit(permit);
		}
	}
}
