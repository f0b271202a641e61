/*
 * Long-id record that adds a status code to the id and sync times of LongIdRecord and answers
 * isEnabled from that status via StatusUtils.
 */
package run.kit.data.record;

import run.kit.data.EnabledData;
import run.kit.data.StatusData;
import run.kit.data.StatusUtils;
import run.kit.data.SyncData;

/**
 * 长整形 ID 状态记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [LongId.PARAM_ID]
 * 状态                  [StatusData.PARAM_STATUS]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * </pre>
 *
 */

public class LIStatusRecord extends LongIdRecord implements StatusData, EnabledData {

    /**
     * 0 after the no-argument constructor, so a fresh record reports whatever
     * StatusUtils.isEnabled returns for 0.
     */
    protected int status;   //状态


    public LIStatusRecord() {
        super();
    }


    public LIStatusRecord(final LIStatusRecord rec) {
        super(rec);
        // The parent copy constructor copies the id and sync times first; rec must be non-null
        // because its status is read directly.
        this.status = rec.status;
    }


    public LIStatusRecord(final long recordId, final int status, final SyncData syncData) {
        super(recordId, syncData);
        this.status = status;
    }


    public LIStatusRecord(final long recordId, final int status, final long created, final long modified
        , final long accessed) {
        super(recordId, created, modified, accessed);
        this.status = status;
    }


    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isEnabled() {
        return StatusUtils.isEnabled(status);
    }
}
