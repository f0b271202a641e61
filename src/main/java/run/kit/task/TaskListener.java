package run.kit.task;

import run.kit.state.StateListener;

/**
 * A listener that is notified on tasks executing events such as the task state change.
 *
 */
public interface TaskListener extends StateListener {
}
