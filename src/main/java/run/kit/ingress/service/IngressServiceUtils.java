/*
 * An ingress service helper class whose body declares no members.
 */
package run.kit.ingress.service;

public class IngressServiceUtils
{
}
