/*
 * Algorithm names and JSON keys used for digest models.
 */
package run.kit.security;

public interface ModelConstants {

    String MD5_ALGORITHM  = "md5";

    String SHA1_ALGORITHM = "sha1";

    String PARAM_DIGEST    = "digest";
    String PARAM_ALGORITHM = "algorithm";

}
