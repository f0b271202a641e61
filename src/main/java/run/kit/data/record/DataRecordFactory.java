package run.kit.data.record;

/**
 * 数据记录类对象工厂
 * <p>
 * 工厂创建数据对象，但不负责对象初始化引用。
 *
 */

public class DataRecordFactory {

    /**
     * The protected constructor means only subclasses and this package can create a factory.
     */
    protected DataRecordFactory() {}   //受保护构造器


    /*
     * 以下为创建不同数据对象的方法
     */
    /**
     * 创建一个新的整形 ID 记录对象
     *
     * @return  新的整形 ID 记录引用
     */
    public IntIdRecord allocIntIdRecord() {
        // Each alloc method returns a fresh instance from the no-argument constructor. Its fields
        // stay at their defaults until a set method writes them.
        return new IntIdRecord();
    }

    /**
     * 创建一个新的长整形 ID 记录对象
     *
     * @return  新的长整形 ID 记录引用
     */
    public LongIdRecord allocLongIdRecord() {
        return new LongIdRecord();
    }

    /**
     * 创建一个新的整形 ID 状态记录对象
     *
     * @return  新的整形 ID 状态记录引用
     */
    public IIStatusRecord allocIIStatusRecord() {
        return new IIStatusRecord();
    }

    /**
     * 创建一个新的整形 ID 顺序索引记录对象
     *
     * @return  新的整形 ID 顺序索引记录引用
     */
    public IIOrdinalRecord allocIIOrdinalRecord() {
        return new IIOrdinalRecord();
    }

    /**
     * 创建一个新的长整形 ID 状态记录对象
     *
     * @return  新的长整形 ID 状态记录引用
     */
    public LIStatusRecord allocLIStatusRecord() {
        return new LIStatusRecord();
    }

    /**
     * 创建一个新的长整形 ID 顺序索引记录对象
     *
     * @return  新的长整形 ID 顺序索引记录引用
     */
    public LIOrdinalRecord allocLIOrdinalRecord() {
        return new LIOrdinalRecord();
    }

    /**
     * 创建一个新的整形 ID 时效记录对象
     *
     * @return  新的整形 ID 时效记录引用
     */
    public IIExpiryRecord allocIIExpiryRecord() {
        return new IIExpiryRecord();
    }

    /**
     * 创建一个新的长整形 ID 时效记录对象
     *
     * @return  新的长整形 ID 时效记录引用
     */
    public LIExpiryRecord allocLIExpiryRecord() {
        return new LIExpiryRecord();
    }

    /**
     * 创建一个新的整形 ID 状态时效记录对象
     *
     * @return  新的整形 ID 状态时效记录引用
     */
    public IIStatusExpRecord allocIIStatusExpRecord() {
        return new IIStatusExpRecord();
    }

    /**
     * 创建一个新的长整形 ID 状态时效记录对象
     *
     * @return  新的长整形 ID 状态时效记录引用
     */
    public LIStatusExpRecord allocLIStatusExpRecord() {
        return new LIStatusExpRecord();
    }

    /**
     * 创建一个新的整形 ID 状态顺序索引记录对象
     *
     * @return  新的整形 ID 状态顺序索引记录引用
     */
    public IIStatusOrdRecord allocIIStatusOrdRecord() {
        return new IIStatusOrdRecord();
    }

    /**
     * 创建一个新的长整形 ID 状态顺序索引记录对象
     *
     * @return  新的长整形 ID 状态顺序索引记录引用
     */
    public LIStatusOrdRecord allocLIStatusOrdRecord() {
        return new LIStatusOrdRecord();
    }


    /*
     * 以下为设置不同数据记录对象的方法
     * 此类方法无条件设置成员变量值。
     */
    /**
     * 设置整形 ID 记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param id        对象的 ID
     */
    public void set(IntIdRecord dataObj, final int id) {
        // The field is written directly with no null check, so a null record throws
        // NullPointerException.
        dataObj.id = id;
    }

    /**
     * 设置长整形 ID 记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param id        对象的 ID
     */
    public void set(LongIdRecord dataObj, final long id) {
        dataObj.id = id;
    }

    /**
     * 设置整形 ID 状态记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param status    对象的状态
     */
    public void set(IIStatusRecord dataObj, final int status) {
        // Java picks the overload by static type, so an IIStatusRecord argument lands here and
        // only its status is set. Cast it to IntIdRecord to set its id.
        dataObj.status = status;
    }

    /**
     * 设置整形 ID 顺序索引记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param index     对象的顺序索引
     */
    public void set(IIOrdinalRecord dataObj, final int index) {
        // This sets only the index. Cast to IntIdRecord to set the id of this record.
        dataObj.index = index;
    }

    /**
     * 设置长整形 ID 状态记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param status    对象的状态
     */
    public void set(LIStatusRecord dataObj, final int status) {
        // An LIStatusRecord argument lands here and only its status changes. Cast to LongIdRecord
        // to set its id.
        dataObj.status = status;
    }

    /**
     * 设置长整形 ID 顺序索引记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param index     对象的顺序索引
     */
    public void set(LIOrdinalRecord dataObj, final int index) {
        // This sets only the index. Cast to LongIdRecord to set the id.
        dataObj.index = index;
    }

    /**
     * 设置整形 ID 时效记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param id        对象的 ID
     */
    public void set(IIExpiryRecord dataObj, final int id) {
        // IIExpiryRecord does not extend IntIdRecord, so this is its only id setter here.
        dataObj.id = id;
    }

    /**
     * 设置长整形 ID 时效记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param id        对象的 ID
     */
    public void set(LIExpiryRecord dataObj, final long id) {
        // LIExpiryRecord does not extend LongIdRecord, so this is its only id setter here.
        dataObj.id = id;
    }

    /**
     * 设置整形 ID 状态时效记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param status    对象的状态
     */
    public void set(IIStatusExpRecord dataObj, final int status) {
        // This sets only the status. Cast to IIExpiryRecord to reach the id setter.
        dataObj.status = status;
    }

    /**
     * 设置长整形 ID 状态时效记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param status    对象的状态
     */
    public void set(LIStatusExpRecord dataObj, final int status) {
        // This sets only the status. Cast to LIExpiryRecord to reach the id setter.
        dataObj.status = status;
    }

    /**
     * 设置整形 ID 状态顺序索引记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param index     对象的顺序索引
     */
    public void set(IIStatusOrdRecord dataObj, final int index) {
        // For this type the index is set. Cast to IIStatusRecord for the status, or to IntIdRecord
        // for the id.
        dataObj.index = index;
    }

    /**
     * 设置长整形 ID 状态顺序索引记录对象
     *
     * @param dataObj   需设置的记录对象
     * @param index     对象的顺序索引
     */
    public void set(LIStatusOrdRecord dataObj, final int index) {
        // For this type the index is set. Cast to LIStatusRecord for the status, or to
        // LongIdRecord for the id.
        dataObj.index = index;
    }
}
