/*
 * Names the kind of product, pairing each constant with an int code and a string code from
 * ProductTypeConstants. The lookup methods map either code back to a constant or to the other
 * code. They send null or unrecognised input to UNKNOWN rather than failing. The product codec
 * writes the string form, not the int.
 */
package run.kit.product.service.model;

public enum ProductType
{
    UNKNOWN        (ProductTypeConstants.INT_UNKNOWN     , ProductTypeConstants.STR_UNKNOWN      ),
    IN_APP         (ProductTypeConstants.INT_IN_APP      , ProductTypeConstants.STR_IN_APP       ),
    SUBS           (ProductTypeConstants.INT_SUBS        , ProductTypeConstants.STR_SUBS         ),
    ;

    private int      num;
    private String   str;

    ProductType(int num, String str)
    {
        this.num = num;
        this.str = str;
    }

    @Override
    public String toString()
    {
        return this.str;
    }

    public int intValue()
    {
        return this.num;
    }

    public String stringValue()
    {
        return this.str;
    }

    public boolean isUnknown()
    {
        return (ProductType.UNKNOWN == this);
    }

    /**
     * Maps an int code to a constant, and any unmatched code, including 0, yields UNKNOWN. For
     * example, toEnum(2) is SUBS and toEnum(5) is UNKNOWN.
     */
    public static ProductType toEnum(int num)
    {
        switch (num) {
            case ProductTypeConstants.INT_IN_APP:
                return IN_APP;
            case ProductTypeConstants.INT_SUBS:
                return SUBS;
            default:
                return UNKNOWN;
        }
    }

    /**
     * The null guard is needed because a switch on a null String throws NullPointerException.
     * Matching is case-sensitive, so "InApp" yields UNKNOWN.
     */
    public static ProductType toEnum(String str)
    {
        if (str == null) {
            return UNKNOWN;
        }
        switch (str) {
        case ProductTypeConstants.STR_IN_APP:
            return IN_APP;
        case ProductTypeConstants.STR_SUBS:
            return SUBS;
        default:
            return UNKNOWN;
        }
    }

    /**
     * Translates a string code straight to its int code without going through a constant; for
     * example, "subs" gives 2, while null or an unmatched string gives 0.
     */
    public static int intValue(String str)
    {
        if (str == null) {
            return ProductTypeConstants.INT_UNKNOWN;
        }
        switch (str) {
            case ProductTypeConstants.STR_IN_APP:
                return ProductTypeConstants.INT_IN_APP;
            case ProductTypeConstants.STR_SUBS:
                return ProductTypeConstants.INT_SUBS;
            default:
                return ProductTypeConstants.INT_UNKNOWN;
        }
    }

    public static String stringValue(int num)
    {
        switch (num) {
            case ProductTypeConstants.INT_IN_APP:
                return ProductTypeConstants.STR_IN_APP;
            case ProductTypeConstants.INT_SUBS:
                return ProductTypeConstants.STR_SUBS;
            default:
                return ProductTypeConstants.STR_UNKNOWN;
        }
    }

    public static boolean isNullOrUnknown(ProductType type)
    {
        return (type == null) || (ProductType.UNKNOWN == type);
    }

    public static boolean isNotUnknown(ProductType type)
    {
        return (type != null) && (ProductType.UNKNOWN != type);
    }
}
