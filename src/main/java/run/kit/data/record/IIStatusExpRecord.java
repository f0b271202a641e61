/*
 * Int-id expiry record with a status code: the id and the four times come from IIExpiryRecord, and
 * isEnabled derives its answer from the status through StatusUtils.
 */
package run.kit.data.record;

import run.kit.data.EnabledData;
import run.kit.data.ExpiryData;
import run.kit.data.StatusData;
import run.kit.data.StatusUtils;

/**
 * 整形 ID 状态时效记录对象
 *
 * <pre>
 * 对象成员：
 * ID                   [IntId.PARAM_ID]
 * 状态                  [StatusData.PARAM_STATUS]
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * 失效时间              [ExpiryData.PARAM_EXPIRY]
 * </pre>
 *
 */

public class IIStatusExpRecord extends IIExpiryRecord implements StatusData, EnabledData {

    /**
     * 0 after the no-argument constructor; DataRecordFactory.set can assign it afterwards without
     * any check.
     */
    protected int status;   //状态


    public IIStatusExpRecord() {
        super();
    }


    public IIStatusExpRecord(final IIStatusExpRecord rec) {
        super(rec);
        this.status = rec.status;
    }


    public IIStatusExpRecord(final int recordId, final int status, final ExpiryData expData) {
        super(recordId, expData);
        this.status = status;
    }


    public IIStatusExpRecord(final int recordId, final int status, final long created, final long modified
        , final long accessed, final long expiry) {
        super(recordId, created, modified, accessed, expiry);
        this.status = status;
    }


    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isEnabled() {
        // The mapping from status value to enabled lives in StatusUtils, so changing which codes
        // count as enabled is done there, not here.
        return StatusUtils.isEnabled(status);
    }
}
