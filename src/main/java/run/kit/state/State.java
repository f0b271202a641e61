package run.kit.state;

/**
 * 状态机的状态．　<br>
 */
public interface State
{

}// State
