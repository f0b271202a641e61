package run.kit.state;

/**
 * 状态监听器．　<br>
 */
public interface StateListener
{


    /**
     * 当状态机的状态发生变化时，会调用一次本方法，向监听者通知状态的变化．　<br>
     *
     * @param cntx
     *        状态机的运行环境．<br>
     *
     * @param oldState
     *        变化前的状态．　<br>
     *
     * @param newState
     *        变化后的最新状态．　<br>
     */
    public abstract void stateChanged(StateContext cntx, State oldState, State newState);


}// StateListener
