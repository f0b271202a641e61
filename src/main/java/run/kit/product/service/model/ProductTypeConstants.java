/*
 * Defines the int and string codes for each product type; the string codes are the ones that
 * appear in product JSON.
 */
package run.kit.product.service.model;

public interface ProductTypeConstants
{
    int         INT_UNKNOWN         = 0;
    int         INT_IN_APP          = 1;
    int         INT_SUBS            = 2;

    String      STR_UNKNOWN         = "unknown";
    String      STR_IN_APP          = "inApp";
    String      STR_SUBS            = "subs";
}
