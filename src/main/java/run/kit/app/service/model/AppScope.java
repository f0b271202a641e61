/*
 * Names a scope and the ordered set of permit names granted under it. Permits enter only through
 * addPermit, which drops null, empty and duplicate names and updates the list and lookup map
 * together; getPermitAt reads the list by position and hasPermit checks the map. ModelFactory
 * fills scope and permits on instances from the no-argument constructor.
 */
package run.kit.app.service.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import run.kit.utils.StringUtils;

/**
 * 应用接口权限
 */
@SuppressWarnings({"all"})
public class AppScope {

	protected String scope;
	private ArrayList<String> permits;
	private HashMap<String, String> permitsMap;

	protected AppScope() {
		this.scope = "";
		this.permits = new ArrayList<>();
		this.permitsMap = new HashMap<>();
	}

	// Builds fresh collections and re-adds obj's permits, so the two objects share no list or map.
	public AppScope(AppScope obj) {
		this.scope = obj.scope;
		this.permits = new ArrayList<>();
		this.permitsMap = new HashMap<>();
		this.addPermits(obj.permits);
	}

	public AppScope(String scope, List<String> permits) {
		scope = (scope == null) ? "" : scope;
		this.scope = scope;
		this.permits = new ArrayList<>();
		this.permitsMap = new HashMap<>();
		this.addPermits(permits);
	}

	public String getScope() { return this.scope; }

	public int getPermitsCount() { return this.permits.size(); }

	// Returns an empty string for a negative or too-large index rather than throwing.
	public String getPermitAt(int i) {
		if (i < 0) {
			return "";
		}
		ArrayList<String> arr = this.permits;
		if (i >= arr.size()) {
			return "";
		}
		return arr.get(i);
	}

	public boolean hasPermit(String name) {
		if (StringUtils.isNullOrEmpty(name)) return false;
		return this.permitsMap.containsKey(name);
	}

	private void addPermits(List<String> permits) {
		if (permits == null) {
			return;
		}
		for (String s : permits) {
			this.addPermit(s);
		}
	}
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
