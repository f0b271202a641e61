/*
 * Parameter name keys; ROLE_ID, ROLE_NAME and SERVER_ID equal the matching AndConstants PARAM_
 * values.
 */
package run.kit.android.platform;

/**
 * The parameter names of this platform.
 */
public class AndParamNames
{
    public static final String VERIFICATION_STATUS = "verification.status";

    public static final String NEEDS_EXIT_CONFIRM = "needsExitConfirm";

    public static final String ROLE_ID = "role_id";

    public static final String ROLE_NAME = "role_name";

    public static final String SERVER_ID = "server_id";
}
