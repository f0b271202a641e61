/*
 * Holds one product's catalog entry: identity, type, owning package, locale, display text, and
 * price both as display text and as an integer amount in micro-units. Instances are built empty
 * and filled by ModelFactory.set, or built whole by the full constructor. No setters are declared.
 */
package run.kit.product.service.model;

import run.kit.app.service.model.PackageId;

public class ProductInfo
{
    /**
     * The defaults set by the no-argument constructor (empty strings, UNKNOWN type, null package,
     * zero micros) match what the JSON encoder leaves out. A field left at its default is
     * therefore omitted on encode and restored to the same default on decode.
     */
    protected String        id;
    protected ProductType   type;
    protected PackageId     packageId;
    protected String        region;
    protected String        lang;
    protected String        name;
    protected String        description;
    protected String        price;
    protected String        currencyCode;
    protected String        currencySymbol;
    protected long          priceAmountMicros;
    protected String        internalNumber;

    public ProductInfo()
    {
        id                      = "";
        type                    = ProductType.UNKNOWN;
        packageId               = null;
        region                  = "";
        lang                    = "";
        name                    = "";
        description             = "";
        price                   = "";
        currencyCode            = "";
        currencySymbol          = "";
        priceAmountMicros       = 0L;
        internalNumber          = "";
    }

    /**
     * Stores the arguments as given, with no null or range checks, so a null passed here stays
     * null instead of taking the defaults above.
     */
    public ProductInfo(
            String id,
            ProductType type,
            PackageId packageId,
            String region,
            String lang,
            String name,
            String description,
            String price,
            String currencyCode,
            String currencySymbol,
            long priceAmountMicros,
            String internalNumber
    )
    {
        this.id                     = id;
        this.type                   = type;
        this.packageId              = packageId;
        this.region                 = region;
        this.lang                   = lang;
        this.name                   = name;
        this.description            = description;
        this.price                  = price;
        this.currencyCode           = currencyCode;
        this.currencySymbol         = currencySymbol;
        this.priceAmountMicros      = priceAmountMicros;
        this.internalNumber         = internalNumber;
    }

    public String getId()
    {
        return this.id;
    }

    public ProductType getType()
    {
        return this.type;
    }

    public PackageId getPackageId()
    {
        return this.packageId;
    }

    public String getRegion()
    {
        return this.region;
    }

    public String getLang()
    {
        return this.lang;
    }

    public String getName()
    {
        return this.name;
    }

    public String getDescription()
    {
        return this.description;
    }

    public String getPrice()
    {
        return this.price;
    }

    public String getCurrencyCode()
    {
        return this.currencyCode;
    }

    public String getCurrencySymbol()
    {
        return this.currencySymbol;
    }

    public long getPriceAmountMicros()
    {
        return this.priceAmountMicros;
    }

    /**
     * Converts the micro-unit amount to currency units by dividing by one million; for example,
     * 1990000 micros gives 1.99. A float carries about seven significant digits, so large amounts
     * come back rounded.
     */
    public float getFloatPrice()
    {
        float amountFloat = ((float) this.priceAmountMicros);
        float microsFloat = 1000000.0f;
        return (amountFloat / microsFloat);
    }

    public String getInternalNumber()
    {
        return this.internalNumber;
    }
}
