/*
 * Task registered under TASK_NAME that reads MPhraseTaskArgs. Its run only calls Task.run and
 * posts nothing on SLOT_NAME.
 */
package run.kit.android.platform.tasks;

import run.kit.common.UniException;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;

public class URegisterTask
    extends Task
{
    public final static String TASK_NAME = "AndPlatform_UserRegisterTask";
    public final static String SLOT_NAME = "slot.task.us.register";


    public URegisterTask(TaskDecl decl, TaskArgs args)
        throws UniException
    {
        super(decl, args);
    }


    @Override
    public MPhraseTaskArgs getArgs()
    {
        // The cast throws ClassCastException if the task was built with any other TaskArgs type.
        return (MPhraseTaskArgs)super.getArgs();
    }


    @Override
    public void run()
    {
        super.run();
    }
}
