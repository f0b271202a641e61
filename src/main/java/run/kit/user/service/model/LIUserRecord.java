/*
 * A LongIdRecord that adds a long user field. The public constructor passes the id, the create and
 * update times and the version to the superclass, and keeps user itself.
 */
package run.kit.user.service.model;

import run.kit.data.record.LongIdRecord;

public class LIUserRecord extends LongIdRecord {

    protected long user;


    protected LIUserRecord() {
        super();
    }

    public LIUserRecord(
        long id,
        long user,
        long createTime, long updateTime, long version
    ) {
        super(id, createTime, updateTime, version);
        this.user = user;
    }


    public long getUser() {
        return this.user;
    }

}
