/*
 * Expiry record keyed by an int id: the parent holds the created, modified, accessed and expiry
 * times, and this class adds the id returned by getId.
 */
package run.kit.data.record;

import run.kit.data.ExpiryData;
import run.kit.data.IntId;

/**
 * 整形 ID 时效记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [IntId.PARAM_ID]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * 失效时间              [ExpiryData.PARAM_EXPIRY]
 * </pre>
 *
 */

public class IIExpiryRecord extends IdExpiryRecord implements IntId {

    protected int id;  //数据记录 ID


    /**
     * The id stays at the Java default of 0 until a constructor or DataRecordFactory.set assigns
     * it.
     */
    public IIExpiryRecord() {
        super();
    }


    public IIExpiryRecord(final IIExpiryRecord rec) {
        super(rec);
        // The id is read from rec directly, so rec must not be null.
        this.id = rec.id;
    }


    public IIExpiryRecord(final int recordId, final ExpiryData expData) {
        super(expData);
        this.id = recordId;
    }


    public IIExpiryRecord(final int recordId, final long created, final long modified
        , final long accessed, final long expiry) {
        super(created, modified, accessed, expiry);
        this.id = recordId;
    }


    @Override
    public int getId() {
        return id;
    }
}
