/*
 * Long-id counterpart of IntIdRecord, keeping a 64-bit id on top of the sync times from IdRecord.
 * Its constructors take sync data, a SyncBase or raw times, and its protected set overloads update
 * the id and the times together. It is the parent of the long status and ordinal records.
 */
package run.kit.data.record;

import run.kit.data.LongId;
import run.kit.data.SyncBase;
import run.kit.data.SyncData;

/**
 * 长整形 ID 唯一标识记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [LongId.PARAM_ID]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * </pre>
 *
 */

public class LongIdRecord extends IdRecord implements LongId {

    protected long id;   //数据记录 ID


    public LongIdRecord() {
        super();
        id = 0L;
    }


    public LongIdRecord(final LongIdRecord rec) {
        super(rec);
        this.id = rec.id;
    }


    public LongIdRecord(final long recordId, final SyncData syncData) {
        super(syncData);
        this.id = recordId;
    }

    public LongIdRecord(final long recordId, final SyncBase syncBase) {
        super(syncBase);
        this.id = recordId;
    }

    public LongIdRecord(final long recordId, final long created, final long modified, final long accessed) {
        super(created, modified, accessed);
        this.id = recordId;
    }


    @Override
    public long getId() {
        return id;
    }

    protected void setId(final long recordId) {
        this.id = recordId;
    }


    /**
     * A null rec returns before super.set, so neither the times nor the id change.
     */
    protected void set(final LongIdRecord rec) {
        if (rec == null) return;
        super.set(rec);
        this.id = rec.id;
    }

    protected void set(final long recordId, final SyncData syncData) {
        // The null check is on syncData, not recordId, so with null sync data the new id is
        // dropped as well.
        if (syncData == null) return;
        super.set(syncData);
        this.id = recordId;
    }

    protected void set(final long recordId, final SyncBase syncBase) {
        if (syncBase == null) return;
        super.set(syncBase);
        this.id = recordId;
    }
}
