/*
 * Record of one player's identity details, adding player, name, ID number, contact and remark to
 * the id, status and timestamps kept by LIStatusRecord. Both constructors leave every text field
 * non-null: the default one sets empty strings, and the full one replaces any null argument with
 * an empty string. ModelFactory.set can overwrite the fields directly from the same package,
 * without that replacement.
 */
package run.kit.idv.service.model;

import run.kit.data.record.LIStatusRecord;

public class IdvInfo extends LIStatusRecord {

    /**
     * 玩家账号
     */
    protected String player;

    /**
     * 姓名/名称
     */
    protected String realName;

    /**
     * 证件号
     */
    protected String idNumber;

    /**
     * 联系电话/邮箱等联系方式
     */
    protected String contact;

    /**
     * 备注
     */
    protected String remark;

    public IdvInfo() {
        this.player = "";
        this.realName = "";
        this.idNumber = "";
        this.contact = "";
        this.remark = "";
    }

    public IdvInfo(long id, int status,
                   String player, String realName, String idNumber,
                   String contact, String remark,
                   long createTime, long lastModified, long finishedTime) {
        // The id, status and three timestamps go to the superclass unchanged.
        super(id, status, createTime, lastModified, finishedTime);
        if (realName == null) {
            realName = "";
        }
        if (idNumber == null) {
            idNumber = "";
        }
        if (contact == null) {
            contact = "";
        }
        if (remark == null) {
            remark = "";
        }
        this.player = (player == null ? "" : player);
        this.realName = realName;
        this.idNumber = idNumber;
        this.contact = contact;
        this.remark = remark;
    }

    public String getPlayer() {
        return player;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getContact() {
        return contact;
    }

    public String getRemark() {
        return remark;
    }

}
