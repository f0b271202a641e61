package run.kit.idv.service;

import run.kit.common.UniException;
import run.kit.idv.service.model.VerifyResult;

/**
 * Contract implemented by IdvServiceProxy and dispatched by IdvServiceWrapper. The method names
 * and verifyIdv's seven-argument order must match IdvServiceReflect.
 */
public interface IdvService {

    /**
     * 查询实名信息
     * @return VerifyResult
     * @throws UniException 服务异常
     */
    VerifyResult queryIdv() throws UniException;

    /**
     * 提交实名认证
     * @param player 账号
     * @param realName 姓名/名称
     * @param idNumber 证件号
     * @param contact 联系方式
     * @param remark 备注
     * @param image1File 证件图
     * @param image2File 证件图
     * @return VerifyResult
     * @throws UniException 服务异常
     */
    VerifyResult verifyIdv(String player, String realName, String idNumber,
                           String contact, String remark,
                           String image1File, String image2File) throws UniException;

}
