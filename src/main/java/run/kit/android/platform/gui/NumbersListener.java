package run.kit.android.platform.gui;

/**
 * 数字监听接口。
 *
 */
public interface NumbersListener{
    /**
     * 设置手机号码方法，为使用本接口的类提供统一的方法。
     *
     */
    public void setNumber(String num);
}
