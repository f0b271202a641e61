/*
 * Implements IdvService by forwarding each call to the inherited handler, together with the
 * matching Method from IdvServiceReflect, and casts the returned Object to VerifyResult.
 */
package run.kit.idv.service;

import run.kit.common.UniException;
import run.kit.idv.service.model.VerifyResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;

public class IdvServiceProxy extends ServiceProxy<IdvService> implements IdvService {

    protected IdvServiceProxy(ProxyHandler<IdvService> handler) throws UniException {
        super(handler);
    }

    @Override
    public VerifyResult queryIdv() throws UniException {
        return (VerifyResult) handler.invoke(this, IdvServiceReflect.queryIdv, null, null);
    }

    @Override
    public VerifyResult verifyIdv(String player, String realName, String idNumber,
                                  String contact, String remark,
                                  String image1File, String image2File) throws UniException {
        // Argument order must match the names in IdvServiceReflect.verifyIdv$, which pair with
        // these values by position.
        Object[] args = { player, realName, idNumber, contact, remark, image1File, image2File };
        return (VerifyResult) handler.invoke(this, IdvServiceReflect.verifyIdv, IdvServiceReflect.verifyIdv$, args);
    }

}
