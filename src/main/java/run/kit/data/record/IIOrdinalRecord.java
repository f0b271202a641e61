/*
 * Int-id record that also carries an ordinal index, returned by getIndex; the id and the three
 * sync times come from IntIdRecord.
 */
package run.kit.data.record;

import run.kit.data.OrdinalData;
import run.kit.data.SyncData;

/**
 * 整形 ID 顺序索引记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [IntId.PARAM_ID]
 * 顺序索引              [OrdinalData.PARAM_INDEX]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * </pre>
 *
 */

public class IIOrdinalRecord extends IntIdRecord implements OrdinalData {

    protected int index;  //顺序索引

    /**
     * Key string for the index; this class itself never reads it and only exposes it to callers.
     */
    public static final String PARAM_INDEX = "index";


    public IIOrdinalRecord() {
        super();
    }


    public IIOrdinalRecord(final IIOrdinalRecord rec) {
        super(rec);
        // The id and sync times are copied through IntIdRecord first, then the index.
        this.index = rec.index;
    }


    public IIOrdinalRecord(final int recordId, final int index, final SyncData syncData) {
        super(recordId, syncData);
        this.index = index;
    }

    public IIOrdinalRecord(final int recordId, final int index, final long created, final long modified
        , final long accessed) {
        super(recordId, created, modified, accessed);
        this.index = index;
    }


    @Override
    public int getIndex() {
        return index;
    }
}
