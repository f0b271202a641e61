/*
 * Mutable record of one purchasable item: title, price, gold and a uniqueness flag.
 */
package run.kit.pnauth.android;

public class IapInfo {
    public String title;
    public int price;
    public int gold;
    public IapInfo(String title,int price,int gold,boolean bUnique)
    {
        this.title=title;
        this.price=price;
        this.gold=gold;
        this.bUnique=bUnique;
    }
    public boolean bUnique;
}
