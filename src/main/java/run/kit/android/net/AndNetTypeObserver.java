package run.kit.android.net;

import run.kit.platform.model.NetType;

/**
 * 网络类型变更 观察者
 */
public interface AndNetTypeObserver {

    /**
     * 获取到最新的网络类型值
     * @param nt 网络类型值
     */
    void netTypeChanged(NetType nt) ;
}
