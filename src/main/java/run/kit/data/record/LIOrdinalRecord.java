/*
 * Long-id record that adds an ordinal index, returned by getIndex; the id and sync times come from
 * LongIdRecord.
 */
package run.kit.data.record;

import run.kit.data.OrdinalData;
import run.kit.data.SyncData;

/**
 * 长整形 ID 顺序索引记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [LongId.PARAM_ID]
 * 顺序索引              [OrdinalData.PARAM_INDEX]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * </pre>
 *
 */

public class LIOrdinalRecord extends LongIdRecord implements OrdinalData {

    protected int index;  //顺序索引


    public LIOrdinalRecord() {
        super();
        // Set to 0 explicitly, the same value the Java default gives the other record fields.
        index = 0;
    }


    public LIOrdinalRecord(final LIOrdinalRecord rec) {
        super(rec);
        this.index = rec.index;
    }


    /**
     * LongIdRecord stores the sync data and id first; the index is taken as given, with no range
     * check, so negative values are kept.
     */
    public LIOrdinalRecord(final long recordId, final int index, final SyncData syncData) {
        super(recordId, syncData);
        this.index = index;
    }

    public LIOrdinalRecord(final long recordId, final int index, final long created, final long modified
        , final long accessed) {
        super(recordId, created, modified, accessed);
        this.index = index;
    }


    @Override
    public int getIndex() {
        return index;
    }
}
