/*
 * Carries the outcome of a user query on top of the instance and open ID held by UserNode. One
 * public constructor records a failure status with a message and no data. The other marks the
 * result OK with an empty message and attaches the union ID and user info. Each isXxx helper
 * compares status against one QueryStatus constant.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

/**
 * 用户查询结果类
 */
public class QueryResult extends UserNode
{
	//	查询类型
	protected String queryType ;

	//	结果状态
	protected QueryStatus status ;

	//	结果消息
	protected String message ;

	//	联合用户
	protected UnionId unionId ;

	//	用户信息
	protected UserInfo userInfo ;

	protected QueryResult ()
	{
		super() ;

		this.queryType = "" ;

		this.status = QueryStatus.UNKNOWN ;

		this.message = "" ;

		this.unionId = null ;

		this.userInfo = null ;
	}

	/**
	 * Failure form: unionId and userInfo stay null, so callers should test isOK before reading
	 * them. status and message are stored as given, with no null replacement.
	 */
	public QueryResult (InstId instId , OpenId openId , String queryType , QueryStatus status , String message)
	{
		super(instId , openId) ;

		this.queryType = queryType ;

		this.status = status ;

		this.message = message ;

		this.unionId = null ;

		this.userInfo = null ;
	}

	/**
	 * Success form: status is set to OK whatever data is passed, so a null unionId or userInfo
	 * still gives an OK result.
	 */
	public QueryResult (InstId instId , OpenId openId , String queryType , UnionId unionId , UserInfo userInfo)
	{
		super(instId , openId) ;

		this.queryType = queryType ;

		this.status = QueryStatus.OK ;

		this.message = "" ;

		this.unionId = unionId ;

		this.userInfo = userInfo ;
	}

	public String getQueryType ()
	{
		return (this.queryType) ;
	}

	public QueryStatus getStatus ()
	{
		return (this.status) ;
	}

	public String getMessage ()
	{
		return (this.message) ;
	}

	public UnionId getUnionId ()
	{
		return (this.unionId) ;
	}

	public UserInfo getUserInfo ()
	{
		return (this.userInfo) ;
	}

	public boolean isOK ()
	{
		return (QueryStatus.OK == this.status) ;
	}

	public boolean isNotExists ()
	{
		return (QueryStatus.NOT_EXISTS == this.status) ;
	}

	public boolean isDenied ()
	{
		return (QueryStatus.DENIED == this.status) ;
	}

	public boolean isExpired ()
	{
		return (QueryStatus.EXPIRED == this.status) ;
	}
};
