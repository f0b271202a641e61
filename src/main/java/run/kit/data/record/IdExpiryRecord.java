/*
 * Common base for the int- and long-id expiry records. It only forwards its protected constructors
 * to ExpiryBase, so it is created only through the package or a subclass.
 */
package run.kit.data.record;

import run.kit.data.ExpiryBase;
import run.kit.data.ExpiryData;

/**
 * 唯一标识时效记录基本对象
 * <p>
 * 作为多种类型的数据库记录的父类使用。
 * <pre>
 * 对象成员：
 * 创建时间              [SyncData.PARAM_CREATED]
 * 修改时间              [SyncData.PARAM_MODIFIED]
 * 访问时间              [SyncData.PARAM_ACCESSED]
 * 失效时间              [ExpiryData.PARAM_EXPIRY]
 * </pre>
 *
 */

public class IdExpiryRecord extends ExpiryBase {


    protected IdExpiryRecord() {
        super();
    }


    protected IdExpiryRecord(final IdExpiryRecord rec) {
        super(rec);
    }


    protected IdExpiryRecord(final ExpiryData expData) {
        super(expData);
    }


    /**
     * Arguments go to ExpiryBase in the order created, modified, accessed, expiry.
     */
    protected IdExpiryRecord(final long created, final long modified, final long accessed, final long expiry) {
        super(created, modified, accessed, expiry);
    }
}
