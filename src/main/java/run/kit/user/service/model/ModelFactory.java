package run.kit.user.service.model;

import run.kit.app.service.model.InstId;
import run.kit.platform.model.PlatformType;

/**
 * <XmpFactory
	modelName="ModelFactory"
	namespace="run.kit.user.service.model"
	induce="true"
	>
	
	<UnionId modelName="UnionId"/>
	<UserInfo modelName="UserInfo"/>
	<UserAddress modelName="UserAddress"/>
	<OpenId modelName="OpenId"/>
	<RoleId modelName="RoleId"/>
	<RoleInfo modelName="RoleInfo"/>
	<UserNode modelName="UserNode"/>
	<UserAuthId modelName="UserAuthId"/>
	<UserAuth modelName="UserAuth"/>
	<AccessToken modelName="AccessToken"/>
	<LoginResult modelName="LoginResult"/>
	<RegisterResult modelName="RegisterResult"/>
	<UnregisterResult modelName="UnregisterResult"/>
	<RevokeResult modelName="RevokeResult"/>
	<LIUserRecord modelName="LIUserRecord"/>
	<BindResult modelName="BindResult"/>
	<UnbindResult modelName="UnbindResult"/>
	<QueryResult modelName="QueryResult"/>
	<SetResult modelName="SetResult"/>
	
</XmpFactory>
*/
public class ModelFactory
{
	/**
	 * Protected, so only subclasses or classes in this package can create a factory. The alloc
	 * methods below can reach the models' protected no-arg constructors only because they share
	 * this package.
	 */
	protected ModelFactory ()
	{
	}

	//	实例申请函数

	//
	//	指定的模型对象，对应于 xml 中的 <UnionId/>
	//
	public UnionId allocUnionId()
	{
		// Each alloc returns a fresh object filled with the model's no-arg defaults. Nothing is
		// cached or shared between calls.
		return new UnionId();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UserInfo/>
	//
	public UserInfo allocUserInfo()
	{
		return new UserInfo();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UserAddress/>
	//
	public UserAddress allocUserAddress()
	{
		return new UserAddress();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <OpenId/>
	//
	public OpenId allocOpenId()
	{
		return new OpenId();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <RoleId/>
	//
	public RoleId allocRoleId()
	{
		return new RoleId();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <RoleInfo/>
	//
	public RoleInfo allocRoleInfo()
	{
		return new RoleInfo();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UserNode/>
	//
	public UserNode allocUserNode()
	{
		return new UserNode();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UserAuthId/>
	//
	public UserAuthId allocUserAuthId()
	{
		return new UserAuthId();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UserAuth/>
	//
	public UserAuth allocUserAuth()
	{
		return new UserAuth();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <AccessToken/>
	//
	public AccessToken allocAccessToken()
	{
		return new AccessToken();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <LoginResult/>
	//
	public LoginResult allocLoginResult()
	{
		return new LoginResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <RegisterResult/>
	//
	public RegisterResult allocRegisterResult()
	{
		return new RegisterResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UnregisterResult/>
	//
	public UnregisterResult allocUnregisterResult()
	{
		return new UnregisterResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <RevokeResult/>
	//
	public RevokeResult allocRevokeResult()
	{
		return new RevokeResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <LIUserRecord/>
	//
	public LIUserRecord allocLIUserRecord()
	{
		return new LIUserRecord();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <BindResult/>
	//
	public BindResult allocBindResult()
	{
		return new BindResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <UnbindResult/>
	//
	public UnbindResult allocUnbindResult()
	{
		return new UnbindResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <QueryResult/>
	//
	public QueryResult allocQueryResult()
	{
		return new QueryResult();
	}

	//
	//	指定的模型对象，对应于 xml 中的 <SetResult/>
	//
	public SetResult allocSetResult()
	{
		return new SetResult();
	}

	//	数据设置函数

	//
	//	设置指定模型 UnionId 各成员的值
	//
	public void set (
		UnionId id , 
		String   name , 
		String   password , 
		String   mobile , 
		String   email , 
		String   facebook , 
		String   google , 
		String   qq , 
		String   weibo , 
		String   wechat , 
		String   alipay 
		)
	{
		// Field order follows the parameter order, which is the order in the XmpFactory list. Keep
		// both in step when adding a member.
		id.name = name;
		id.password = password;
		id.mobile = mobile;
		id.email = email;
		id.facebook = facebook;
		id.google = google;
		id.qq = qq;
		id.weibo = weibo;
		id.wechat = wechat;
		id.alipay = alipay;
	}

	//
	//	设置指定模型 UserInfo 各成员的值
	//
	public void set (
		UserInfo info , 
		long     parent , 
		String   nickname , 
		Gender   gender , 
		long     birthday , 
		String   face , 
		String   remark 
		)
	{
		info.parent = parent;
		info.nickname = nickname;
		info.gender = gender;
		info.birthday = birthday;
		info.face = face;
		info.remark = remark;
	}

	//
	//	设置指定模型 UserAddress 各成员的值
	//
	public void set (
		UserAddress address , 
		String      country , 
		String      province , 
		String      city , 
		String      address1 , 
		String      zip , 
		String      remark 
		)
	{
		// The parameter is named address1 because address already names the target object. It
		// fills the address field.
		address.country = country;
		address.province = province;
		address.city = city;
		address.address = address1;
		address.zip = zip;
		address.remark = remark;
	}

	//
	//	设置指定模型 OpenId 各成员的值
	//
	public void set (
		OpenId   id , 
		String   appId , 
		String   openId , 
		UserType userType 
		)
	{
		id.appId = appId;
		id.openId = openId;
		id.userType = userType;
	}

	//
	//	设置指定模型 RoleId 各成员的值
	//
	public void set (
		RoleId id , 
		String appId , 
		String openId , 
		String serverId , 
		String roleId 
		)
	{
		id.appId = appId;
		id.openId = openId;
		id.serverId = serverId;
		id.roleId = roleId;
	}

	//
	//	设置指定模型 RoleInfo 各成员的值
	//
	public void set (
		RoleInfo info , 
		long     client , 
		long     user , 
		String   serverId , 
		String   roleId , 
		String   roleName 
		)
	{
		info.client = client;
		info.user = user;
		info.serverId = serverId;
		info.roleId = roleId;
		info.roleName = roleName;
	}

	//
	//	设置指定模型 UserNode 各成员的值
	//
	public void set (
		UserNode node , 
		InstId   instId , 
		OpenId   openId 
		)
	{
		node.instId = instId;
		node.openId = openId;
	}

	//
	//	设置指定模型 UserAuthId 各成员的值
	//
	public void set (
		UserAuthId id , 
		int        expiresIn , 
		long       expiryTime 
		)
	{
		id.expiresIn = expiresIn;
		id.expiryTime = expiryTime;
	}

	//
	//	设置指定模型 UserAuth 各成员的值
	//
	public void set (
		UserAuth   auth , 
		UserAuthId authId , 
		String[]   authorities , 
		String     code , 
		String     token 
		)
	{
		// authId, code and token are assigned directly. authorities goes through setAuthorities
		// instead, so whatever that setter does applies here and not to the other fields.
		auth.authId = authId;
		auth.code = code;
		auth.token = token;
		auth.setAuthorities(authorities);
	}

	//
	//	设置指定模型 AccessToken 各成员的值
	//
	public void set (
		AccessToken  token , 
		String       appId , 
		PlatformType platformType , 
		String       packageName , 
		int          channel , 
		String       uuid , 
		String       openId , 
		UserType     userType , 
		int          expiresIn , 
		long         expiryTime , 
		long         timestamp , 
		String       signType , 
		String       sign 
		)
	{
		// All twelve token members are overwritten in one call. There is no partial update, so
		// pass every current value you want to keep.
		token.appId = appId;
		token.platformType = platformType;
		token.packageName = packageName;
		token.channel = channel;
		token.uuid = uuid;
		token.openId = openId;
		token.userType = userType;
		token.expiresIn = expiresIn;
		token.expiryTime = expiryTime;
		token.timestamp = timestamp;
		token.signType = signType;
		token.sign = sign;
	}

	//
	//	设置指定模型 LoginResult 各成员的值
	//
	public void set (
		LoginResult result , 
		InstId      instId , 
		String      openId , 
		LoginStatus status , 
		String      message , 
		UserAuth    userAuth , 
		UnionId     unionId , 
		UserInfo    userInfo , 
		boolean     isNewUnionId , 
		boolean     isNewOpenId 
		)
	{
		// isNewUnionId and isNewOpenId are plain flags copied as given. Nothing here checks them
		// against unionId or openId.
		result.instId = instId;
		result.openId = openId;
		result.status = status;
		result.message = message;
		result.userAuth = userAuth;
		result.unionId = unionId;
		result.userInfo = userInfo;
		result.isNewUnionId = isNewUnionId;
		result.isNewOpenId = isNewOpenId;
	}

	//
	//	设置指定模型 RegisterResult 各成员的值
	//
	public void set (
		RegisterResult result , 
		InstId         instId , 
		String         openId , 
		RegisterStatus status , 
		String         message , 
		UserAuth       userAuth 
		)
	{
		result.instId = instId;
		result.openId = openId;
		result.status = status;
		result.message = message;
		result.userAuth = userAuth;
	}

	//
	//	设置指定模型 UnregisterResult 各成员的值
	//
	public void set (
		UnregisterResult result , 
		UserAuthId       authId , 
		UnregisterStatus status , 
		String           message 
		)
	{
		result.authId = authId;
		result.status = status;
		result.message = message;
	}

	//
	//	设置指定模型 RevokeResult 各成员的值
	//
	public void set (
		RevokeResult result , 
		UserAuthId   authId , 
		RevokeStatus status , 
		String       message , 
		int          remainingTime 
		)
	{
		result.authId = authId;
		result.status = status;
		result.message = message;
		result.remainingTime = remainingTime;
	}

	//
	//	设置指定模型 LIUserRecord 各成员的值
	//
	public void set (
		LIUserRecord record , 
		long         user 
		)
	{
		record.user = user;
	}

	//
	//	设置指定模型 BindResult 各成员的值
	//
	public void set (
		BindResult result , 
		BindStatus status , 
		String     message , 
		UnionId    unionId , 
		UserAuth   userAuth 
		)
	{
		result.status = status;
		result.message = message;
		result.unionId = unionId;
		result.userAuth = userAuth;
	}

	//
	//	设置指定模型 UnbindResult 各成员的值
	//
	public void set (
		UnbindResult  result , 
		UnbindStatus  status , 
		String        message , 
		UnionId       unionId , 
		UserAuth      userAuth 
		)
	{
		result.status = status;
		result.message = message;
		result.unionId = unionId;
		result.userAuth = userAuth;
	}

	//
	//	设置指定模型 QueryResult 各成员的值
	//
	public void set (
		QueryResult result , 
		String      queryType , 
		QueryStatus status , 
		String      message , 
		UnionId     unionId , 
		UserInfo    userInfo 
		)
	{
		result.queryType = queryType;
		result.status = status;
		result.message = message;
		result.unionId = unionId;
		result.userInfo = userInfo;
	}

	//
	//	设置指定模型 SetResult 各成员的值
	//
	public void set (
		SetResult  result , 
		SetStatus  status , 
		String     message , 
		UnionId    unionId , 
		UserAuth   userAuth 
		)
	{
		result.status = status;
		result.message = message;
		result.unionId = unionId;
		result.userAuth = userAuth;
	}

}
