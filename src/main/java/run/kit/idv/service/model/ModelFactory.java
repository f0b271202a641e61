/*
 * Creates and fills IdvInfo and VerifyResult instances through their protected fields, which only
 * classes in this package can reach. The protected constructor limits new factories to this
 * package and its subclasses.
 */
package run.kit.idv.service.model;

public class ModelFactory {

    protected ModelFactory() {}

    public IdvInfo allocIdvInfo() {
        return new IdvInfo();
    }

    public VerifyResult allocQueryResult() {
        return new VerifyResult();
    }

    public void set(IdvInfo idvInfo, String player, String realName, String idNumber,
                    String contact, String remark) {
        idvInfo.player = player;
        idvInfo.realName = realName;
        idvInfo.idNumber = idNumber;
        idvInfo.contact = contact;
        idvInfo.remark = remark;
    }

    public void set(VerifyResult queryResult, VerifyStatus status, String message, IdvInfo info) {
        queryResult.status = status;
        queryResult.message = message;
        queryResult.info = info;
    }

}
