/*
 * Mobile number and captcha inputs, read through getArgs by URegisterTask.
 */
package run.kit.android.platform.tasks;

import run.kit.common.UniException;
import run.kit.task.TaskArgs;

public class MPhraseTaskArgs
    extends TaskArgs
{
    String mobile;
    String captcha;


    public MPhraseTaskArgs(String mobile, String captcha)
        throws UniException
    {
        super(false, null, null);

        // Null inputs are replaced by empty strings, so both fields start out non-null.
        if (captcha == null)
            captcha = "";

        if (mobile == null)
            mobile = "";
        this.mobile = mobile;
        this.captcha = captcha;
    }
}
