/*
 * Long-id status record extended with an ordinal index; status, isEnabled, id and sync times come
 * from LIStatusRecord, and getIndex returns the index kept here.
 */
package run.kit.data.record;

import run.kit.data.OrdinalData;
import run.kit.data.SyncData;

/**
 * 长整形 ID 状态顺序索引记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [LongId.PARAM_ID]
 * 状态                  [StatusData.PARAM_STATUS]
 * 顺序索引              [OrdinalData.PARAM_INDEX]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * </pre>
 *
 */

public class LIStatusOrdRecord extends LIStatusRecord implements OrdinalData {

    /**
     * 0 unless a constructor or DataRecordFactory.set assigns it; this class has no setter of its
     * own.
     */
    protected int index;  //顺序索引


    public LIStatusOrdRecord() {
        super();
    }


    public LIStatusOrdRecord(final LIStatusOrdRecord rec) {
        super(rec);
        this.index = rec.index;
    }


    public LIStatusOrdRecord(final long recordId, final int status, final int index, final SyncData syncData) {
        // The parent chain stores the id, status and sync data before the index is set.
        super(recordId, status, syncData);
        this.index = index;
    }

    public LIStatusOrdRecord(final long recordId, final int status, final int index, final long created
        , final long modified, final long accessed) {
        super(recordId, status, created, modified, accessed);
        this.index = index;
    }


    @Override
    public int getIndex() {
        return index;
    }
}
