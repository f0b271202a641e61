package run.kit.user.service.model;

/**
 * 用户地址
 *
 */
public class UserAddress extends LIUserRecord
{
    public String getCountry() { return this.country; }
    public String getProvince() { return this.province; }
    public String getCity() { return this.city; }
    public String getAddress() { return this.address; }
    public String getZip() { return this.zip; }
    public String getRemark() { return this.remark; }

    protected String country;
    protected String province;
    protected String city;
    protected String address;
    protected String zip;
    protected String remark;

    /**
     * The protected default fills empty strings rather than nulls, as the codec does for absent
     * keys.
     */
    protected UserAddress() {
        this.country = "";
        this.province = "";
        this.city = "";
        this.address = "";
        this.zip = "";
        this.remark = "";
    }
}
