/*
 * Holds an authorization grant for one app and platform: a scope, an expiry value and permit names
 * kept in order with duplicates removed. Every constructor routes permits through addPermits and
 * addPermit, which update the ordered list and the lookup map together, so getPermitAt reads by
 * position and hasPermit answers by key. ModelFactory fills the protected fields of instances made
 * by the no-argument constructor.
 */
package run.kit.app.service.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import run.kit.platform.model.PlatformType;
import run.kit.utils.StringUtils;

/**
 * 授权
 */
public class AppAuthable {

	protected String app;
	protected PlatformType platform;
	protected String scope;
	/**
	 * Keeps insertion order for index access; every entry here is also a key in permitsMap.
	 */
	private ArrayList<String> permits;
	private HashMap<String, String> permitsMap;
	protected int expiresIn;
	
	protected AppAuthable() {
		this.app = "";
		this.platform = PlatformType.UNKNOWN;
		this.scope = "";
		this.permits = new ArrayList<>();
		this.permitsMap = new HashMap<>();
	}
	
	/**
	 * Copies the scalar fields but builds fresh collections, so adding permits to the copy leaves
	 * obj unchanged.
	 */
	public AppAuthable(AppAuthable obj) {
		this.app = obj.app;
		this.platform = obj.platform;
		this.scope = obj.scope;
		this.expiresIn = obj.expiresIn;
		this.permits = new ArrayList<>();
		this.permitsMap = new HashMap<>();
		this.addPermits(obj.permits);
	}
	
	public AppAuthable(String app, PlatformType platform, String scope, int expiresIn, List<String> permits) {
		app = (app == null) ? "" : app;
		platform = (platform == null) ? PlatformType.UNKNOWN : platform;
		this.app = app;
		this.platform = platform;
		this.scope = scope;
		this.expiresIn = expiresIn;
		this.permits = new ArrayList<>();
		this.permitsMap = new HashMap<>();
		this.addPermits(permits);
	}
	
	public String getApp() { return this.app;}
	public PlatformType getPlatform() { return this.platform; }
	public String getScope() { return this.scope;}
	public int getExpiresIn() { return this.expiresIn;}
	
	public int getPermitsCount() { return this.permits.size();}
	/**
	 * Out-of-range indexes return an empty string instead of throwing; with permits [a, b], index
	 * 2 or -1 yields "".
	 */
	public String getPermitAt(int i) {
		if(i < 0) {
			return "";
		}
		ArrayList<String> arr = this.permits;
		if(i >= arr.size()) {
			return "";
		}
		return arr.get(i);
	}
	public boolean hasPermit(String name) {
		if(name == null || name.isEmpty()){
			return false;
		}
		return this.permitsMap.containsKey(name);
	}
	
	private void addPermits(List<String> permits) {
		if(permits == null) {
			return;
		}
		for(String s : permits) {
			this.addPermit(s);
		}
	}
	/**
	 * Skips null, empty and already-present names; for input [a, "", a, b] the list ends as [a, b]
	 * and the count is 2.
	 */
	protected void addPermit(String permit) {
		if (StringUtils.isNullOrEmpty(permit)) {
			return;
		}
		HashMap<String, String> map = this.permitsMap;
		if (map.containsKey(permit)) {
			return;
		}
		this.permits.add(permit);
		map.put(permit, permit);
	}
}
