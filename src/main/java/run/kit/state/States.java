package run.kit.state;

/**
 * 复合式状态．既可以看作一个状态，也可以多个状态组合．　<br>
 */
public interface States extends State
{


    /**
     * 判定内部状态机是否还存在．　<br>
     *
     * @return
     *         如果内部状态机还存在，返回真．　<br>
     *
     *         否则返回假．　<br>
     */
    public abstract boolean hasInternalState();


    /**
     * 判定内部状态机中的状态是否有效．　<br>
     *
     * @param state
     *        状态．　<br>
     *
     * @return
     *         如果内部状态机中有这个状态的话，返回真．　<br>
     *
     *         否则返回假．　<br>
     */
    public abstract boolean isInternalState(State state);


    /**
     * 返回当前内部状态．　<br>
     *
     * @return
     *         当前内部状态．　<br>
     */
    public abstract State getInternalState();


    /**
     * 判断是否存在外部状态机．　<br>
     *
     * @return
     *         如果存在外部状态机，返回真．　<br>
     *
     *         否则返回假．　<br>
     */
    public abstract boolean hasExternalState();


    /**
     * 返回当前外部状态．　<br>
     *
     * @return
     *         当前外部状态．　<br>
     */
    public abstract State getExternalState();


}// States
