package run.kit.gateway.service;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.gateway.service.model.GatewayAuthorizeResult;

/**
 * 网关服务类。<br>
 * <br>
 */
public interface GatewayService {

	/**
	 * 授权。<br>
	 * <br>
	 * 
	 * @param instId
	 * @param timestamp
	 * @return
	 * @throws UniException
	 */
	public GatewayAuthorizeResult authorize(InstId instId, long timestamp) throws UniException;

	/**
	 * 排队。<br>
	 * <br>
	 * 
	 * @param instId
	 * @param timestamp
	 * @return
	 * @throws UniException
	 */
	public GatewayAuthorizeResult queueUp(InstId instId, int number, String captcha, long timestamp) throws UniException;

	/**
	 * 登录。<br>
	 * <br>
	 * 
	 * @param instId
	 * @param timestamp
	 * @return
	 * @throws UniException
	 */
	public GatewayAuthorizeResult login(InstId instId, GatewayAuthId authId, long timestamp, String sign) throws UniException;

}
