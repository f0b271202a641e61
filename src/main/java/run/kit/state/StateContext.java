package run.kit.state;

/**
 * 状态机的运行环境．　<br>
 */
public interface StateContext
{


    /**
     * 获取状态机的当前状态．　<br>
     *
     * @return
     *         状态机的当前状态．　<br>
     */
    public abstract State getState();


}// StateContext
