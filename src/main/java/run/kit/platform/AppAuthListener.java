/*
 * Declares callbacks that report an app authorization's result: the authority on success, or
 * access, platform, code and message on failure.
 */
package run.kit.platform;

import run.kit.app.service.model.ServiceAuthority;
import run.kit.platform.model.PlatformType;

public interface AppAuthListener {
	
	/**
	 * 授权成功
	 * */
	public void appAuthSuccess(ServiceAuthority result);
	
	/**
	 * 授权失败
	 * */
	public void appAuthFailure(String access, PlatformType platform, int code, String message);
	
	
}
