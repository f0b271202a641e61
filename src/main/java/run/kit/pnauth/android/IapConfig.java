/*
 * Keeps a static table of six purchasable items keyed "1" to "6", each with zero gold and not
 * unique.
 */
package run.kit.pnauth.android;

import java.util.HashMap;

public class IapConfig {
    private static HashMap<String,IapInfo> iapList;
    /**
     * Must run before getIapInfo, or the map is still null; calling it again replaces the table.
     */
    public  static void init()
    {
        iapList=new HashMap<>();
        iapList.put("1",new IapInfo("30红钻",3000,0,false));
        iapList.put("2",new IapInfo("68红钻",6800,0,false));
        iapList.put("3",new IapInfo("128红钻",12800,0,false));
        iapList.put("4",new IapInfo("328红钻",32800,0,false));
        iapList.put("5",new IapInfo("648红钻",64800,0,false));
        iapList.put("6",new IapInfo("1298红钻",129800,0,false));
    }
    /**
     * An unknown id gives null.
     */
    public  static IapInfo  getIapInfo(String id)
    {
        return iapList.get(id);
    }
}
