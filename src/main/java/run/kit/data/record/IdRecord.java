/*
 * Abstract base for the id records: it adds no state of its own, passes every constructor to
 * SyncBase and leaves the id field to the int and long subclasses.
 */
package run.kit.data.record;

import run.kit.data.Identifiable;
import run.kit.data.SyncBase;
import run.kit.data.SyncData;

/**
 * 唯一标识尊享记录基本对象
 * <p>
 * 作为多种类型的数据库记录的父类使用。
 * <pre>
 * 对象成员：
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * </pre>
 *
 */

public abstract class IdRecord extends SyncBase implements Identifiable {


    public IdRecord() {
        super();
    }


    public IdRecord(final IdRecord rec) {
        super(rec);
    }


    public IdRecord(final SyncData syncData) {
        super(syncData);
    }


    /**
     * Overload taking a SyncBase, which the int and long id records call from their
     * recordId-plus-SyncBase constructors.
     */
    public IdRecord(final SyncBase syncBase) {
        super(syncBase);
    }


    public IdRecord(final long created, final long modified, final long accessed) {
        super(created, modified, accessed);
    }
}
