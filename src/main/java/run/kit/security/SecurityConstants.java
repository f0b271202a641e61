/*
 * Names of the supported signature types and the parameter keys that carry a signature, its type
 * and related values.
 */
package run.kit.security;

public interface SecurityConstants {

    String SIGN_TYPE_MD5  = "md5";

    String SIGN_TYPE_SHA1 = "sha1";

    String SIGN_TYPE_RSA  = "rsa";

    String PARAM_SIGN      = "sign";
    String PARAM_SIGN_TYPE = "sign_type";
    String PARAM_CODE      = "code";
    String PARAM_SECRET    = "secret";
    String PARAM_DEFAULT   = "default";

}
