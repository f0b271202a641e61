/*
 * Declares callbacks reporting a user authorization result, or its failure with openId, code and
 * message.
 */
package run.kit.platform;

import run.kit.user.service.model.UserAuth;

public interface UserAuthorizeListener {


	/**
	 * 授权成功
	 * */
	public void userAuthorizeSuccess(UserAuth result);
	
	/**
	 * 授权失败
	 * */
	public void userAuthorizeFailure(String openId, int code, String message);



}
