/*
 * Holds named method arguments as two parallel arrays, one of names and one of values. The factory
 * methods validate input: null or zero-length names give the shared EMPTY instance, any blank name
 * fails, and a supplied values array must match the names length. Every indexed accessor checks
 * the index against the names array. The values array may be absent until setArgumentAt allocates
 * it, so unset values read back as null. EMPTY cannot be changed by callers, because every indexed
 * call on it throws.
 */
package run.kit.service.call;

import run.kit.common.UniException;
import run.kit.utils.StringUtils;

/**
 * 方法参数对象
 * 带名称的参数（name，value）值对。长度为0代表没有参数。未传参时，Value
 * 为null
 *
 */
public class Parameters {

    /**
     * 空参数
     */
    public static final Parameters EMPTY = new Parameters();

    /**
     * 参数名称
     */
    private String[] names;

    /**
     * 参数值
     */
    private Object[] args;

    /**
     * 内部使用的空参数
     */
    private Parameters() {
        // Both arrays are null, so count() is 0 and every indexed accessor throws
        // "args.index.range".
        this.names = null;
        this.args = null;
    }

    /**
     * 内部使用的构造方法
     */
    protected Parameters(String[] names, Object[] args) {
        // Both arrays are kept by reference, so later changes the caller makes to them show
        // through this object.
        this.names = names;
        this.args = args;
    }

    /**
     * 创建参数
     *
     * @param names 参数名称
     * @return 参数对象
     */
    public static Parameters create(String[] names) throws UniException {
        if (names == null) {
            return EMPTY;
        }

        int argc = names.length;
        if (argc == 0) {
            return EMPTY;
        }

        for (int i = 0; i < argc; i++) {
            if (StringUtils.isNullOrEmpty(names[i])) {
                throw new UniException("args.names.invalid");
            }
        }

        // Values are left null and are allocated only on the first setArgumentAt call.
        return new Parameters(names, null);
    }

    /**
     * 创建参数
     *
     * @param names 参数名称
     * @param args  参数值
     * @return 参数对象
     */
    public static Parameters create(String[] names, Object[] args) throws UniException {
        // Null names are accepted only when there are no values. For example, create(null, new
        // Object[]{1}) throws "args.args.invalid".
        if (names == null) {
            if (args == null || args.length <= 0) {
                return EMPTY;
            }

            throw new UniException("args.args.invalid");
        }

        int argc = names.length;
        if (argc == 0) {
            if (args != null && args.length > 0) {
                throw new UniException("args.args.invalid");
            }

            return EMPTY;
        }

        for (int i = 0; i < argc; i++) {
            if (StringUtils.isNullOrEmpty(names[i])) {
                throw new UniException("args.names.invalid");
            }
        }

        // A null values array is allowed. Two names with three values fail, and two names with two
        // values pass.
        if (args != null && args.length != argc) {
            throw new UniException("args.args.invalid");
        }

        return new Parameters(names, args);
    }

    /**
     * 获取参数个数
     */
    public int count() {
        //未初始化时返回0
        String[] names = this.names;
        // The count comes from names because the values array may still be null.
        return (names == null ? 0 : names.length);
    }

    /**
     * 获取参数名称
     *
     * @param index 参数索引
     * @return 参数名称
     */
    public String getNameAt(int index) throws UniException {
        String[] names = this.names;
        if (names == null) {
            throw new UniException("args.index.range");
        }

        if (index < 0 || index >= names.length) {
            throw new UniException("args.index.range");
        }

        return names[index];
    }

    /**
     * 获取参数值
     *
     * @param index 参数索引
     * @return 参数值
     */
    public Object getArgumentAt(int index) throws UniException {
        String[] names = this.names;
        if (names == null) {
            throw new UniException("args.index.range");
        }

        if (index < 0 || index >= names.length) {
            throw new UniException("args.index.range");
        }

        Object[] args = this.args;
        // Names exist but nothing has been set yet, so every slot reads as null.
        if (args == null) {
            return null;
        }

        return args[index];
    }

    /**
     * 设置参数值
     *
     * @param index 参数索引
     * @param arg   参数值
     */
    public void setArgumentAt(int index, Object arg) throws UniException {
        String[] names = this.names;
        if (names == null) {
            throw new UniException("args.index.range");
        }

        int argc = names.length;
        if (index < 0 || index >= argc) {
            throw new UniException("args.index.range");
        }

        Object[] args = this.args;
        if (args == null) {
            // The array is sized by the name count. Setting index 1 of three names first gives
            // [null, arg, null].
            args = new Object[argc];
            this.args = args;
        }

        args[index] = arg;
    }

}
