/*
 * Holds one unified account record on top of the id and timestamps kept by LongIdRecord. It stores
 * a name, password, mobile, email and one identifier per linked third-party account. getTPA picks
 * the linked identifier for a TPAType, and getType classifies the record by which fields are
 * filled.
 */
package run.kit.user.service.model;

import run.kit.data.record.LongIdRecord;
import run.kit.utils.StringUtils;

public class UnionId
	extends LongIdRecord {

	protected String name ;
	protected String password ;
	protected String mobile ;
	protected String email ;

	protected String facebook ;
	protected String google ;
	protected String qq ;
	protected String weibo ;
	protected String wechat ;
	protected String alipay ;


	/**
	 * Every string field starts empty rather than null.
	 */
	protected UnionId() {
		super() ;

		this.name = "" ;
		this.password = "" ;
		this.mobile = "" ;
		this.email = "" ;

		this.facebook = "" ;
		this.google = "" ;
		this.qq = "" ;
		this.weibo = "" ;
		this.wechat = "" ;
		this.alipay = "" ;

	}

	public UnionId(long id,
			String name, String password, String mobile, String email, 
			String facebook, String google, String qq, String weibo, String wechat, String alipay, 
			long createTime, long updateTime, long deleteTime) {
		super(id, createTime, updateTime, deleteTime);

		this.name = name ;
		this.password = password ;
		this.mobile = mobile ;
		this.email = email ;

		this.facebook = facebook ;
		this.google = google ;
		this.qq = qq ;
		this.weibo = weibo ;
		this.wechat = wechat ;
		this.alipay = alipay ;
		
	}


	public String getName() {
		return this.name ;
	}

	public String getPassword() {
		return this.password ;
	}

	public String getMobile() {
		return this.mobile ;
	}

	public String getEmail() {
		return this.email ;
	}


	/**
	 * Only six TPAType values have a field here. PHONE_NUMBER, UNKNOWN, every type coded 20 or
	 * above and a null type all return an empty string. A field set to null through the public
	 * constructor is returned as that null.
	 */
	public String getTPA(TPAType type) {

		if(null == type) {
			return "" ;
		}

		String id = "" ;
		
		switch(type) {
		
		case FACEBOOK :
			id = this.facebook ;
			break ;
		case GOOGLE :
			id = this.google ;
			break ;
		case QQ :
			id = this.qq ;
			break ;
		case WEIBO :
			id = this.weibo ;
			break ;
		case WECHAT :
			id = this.wechat ;
			break ;
		case ALIPAY :
			id = this.alipay ;
			break ;
		default :
			id = "" ;
			break ;

		}
		
		return id ;
	}


	/**
	 * Checks fields in a fixed order and stops at the first non-empty one. Password or mobile
	 * gives USER, otherwise any linked third-party identifier gives TPA, and otherwise the result
	 * is GUEST. Name and email are not consulted, so a record with only an email filled is a
	 * GUEST.
	 */
	public UserType getType() {

		if(StringUtils.isNotEmpty(this.password)) {
			return UserType.USER ;
		}

		if(StringUtils.isNotEmpty(this.mobile)) {
			return UserType.USER ;
		}

		if(StringUtils.isNotEmpty(this.facebook)) {
			return UserType.TPA ;
		}
		if(StringUtils.isNotEmpty(this.google)) {
			return UserType.TPA ;
		}
		if(StringUtils.isNotEmpty(this.qq)) {
			return UserType.TPA ;
		}
		if(StringUtils.isNotEmpty(this.weibo)) {
			return UserType.TPA ;
		}
		if(StringUtils.isNotEmpty(this.wechat)) {
			return UserType.TPA ;
		}

		if(StringUtils.isNotEmpty(this.alipay)) {
			return UserType.TPA ;
		}

		return UserType.GUEST ;
	}


}
