/*
 * Bundles a UserAuthId, a code, a token and a list of authority names. The constructor turns a
 * null code or token into an empty string, then passes the raw authority array to setAuthorities.
 * That method writes a deduplicated array for index access and a map for membership tests
 * together.
 */
package run.kit.user.service.model;

import java.util.HashMap;
import java.util.Set;

import run.kit.common.UniException;
import run.kit.utils.StringUtils;

public class UserAuth {

	protected UserAuthId authId ;
	private String[] authorities ;
	protected String code ;
	protected String token ;

	// Derivative
	private HashMap<String, String> authoritiesMap ;
	
	
	protected UserAuth() {

		this.authId = null ;
		this.authorities = null ;
		this.code = "" ;
		this.token = "" ;

		this.authoritiesMap = null ;
		
	}
	
	public UserAuth(UserAuthId authId
			, String[] auths
			, String code, String token) {

		if(null == code) {
			code = "" ;
		}
		if(null == token) {
			token = "" ;
		}
		
		this.authId = authId ;
		this.authorities = null ;
		this.code = code ;
		this.token = token ;

		this.authoritiesMap = null ;
		
		setAuthorities(auths) ;
		
	}

	
	public UserAuthId getAuthId() {
		return this.authId ;
	}

	public String getCode() {
		return this.code ;
	}

	public String getToken() {
		return this.token ;
	}
	
	public int getAuthoritiesCount() {
		
		if(null == this.authorities) {
			return 0 ;
		}
			
		return this.authorities.length ;
	}
	
	
	/**
	 * Throws UniException with key args.index.range for a negative index, when no authorities were
	 * kept, or for an index at or past the count.
	 */
	public String getAuthorityAt(int i) throws UniException {

		if(i < 0) {
			throw (new UniException("args.index.range")) ;
		}
		
		if(null == this.authorities) {
			throw (new UniException("args.index.range")) ;
		}
		if(i >= this.authorities.length) {
			throw (new UniException("args.index.range")) ;
		}
		
		return this.authorities[i] ;
	}
	

	/**
	 * Returns false for a null or empty name, and for any name when no authorities were kept.
	 */
	public boolean hasAuthority(String name) {
		
		if(StringUtils.isNullOrEmpty(name)) {
			return false ;
		}

		if(null == this.authoritiesMap) {
			return false ;
		}
		
		return authoritiesMap.containsKey(name) ;
	}
	
	
	
	/**
	 * Skips null or empty entries and repeats, so ["read", "", "read", "write"] keeps 2. The array
	 * is filled from the map's key set, so its order follows HashMap iteration rather than input
	 * order. If nothing survives, both fields end up null and the count is 0.
	 */
	protected void setAuthorities(String[] auths) {

		HashMap<String, String> map = null ;
		String[] as = null ;
		String a = null ;
		int len = 0 ;

		if(null == auths) {
			map = null ;
			as = null ;
		}
		else {
			
			len = auths.length ;
			if(len > 0) {

				map = new HashMap<String, String>() ;
				len = auths.length ;
				for(int i = 0; i < len; i++) {
					a = auths[i] ;
					if( ! StringUtils.isNullOrEmpty(a)) {
						if( ! map.containsKey(a)) {
							map.put(a, a) ;
						}
					}
				}

				len = map.size() ;
				if(len > 0) {
					Set<String> keys = map.keySet() ;
					as = new String[len] ;
					keys.toArray(as) ;
				}
				else {
					map = null ;
				}
				
			}

		}
		
		this.authorities = as ;
		this.authoritiesMap = map ;
		
	}
	
}
