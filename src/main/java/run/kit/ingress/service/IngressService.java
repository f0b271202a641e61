package run.kit.ingress.service;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.ingress.service.model.IngressResult;

/**
 * 网关服务 (Ingress)
 */
public interface IngressService
{
    /**
     * 请求授权
     * @param instId 实例ID
     * @param timestamp 认证时戳 (毫秒)
     * @return 授权结果
     * @throws UniException 方法异常
     */
    public IngressResult authorize(InstId instId, long timestamp) throws UniException;
}
