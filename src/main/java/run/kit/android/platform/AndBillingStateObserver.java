/*
 * Start and end callbacks around product query, purchase and consume, each naming the AndBilling
 * instance doing the work.
 */
package run.kit.android.platform;

public interface AndBillingStateObserver {
	void     startRequestProducts(AndBilling billing);
	void       endRequestProducts(AndBilling billing);
	void startPurchase(AndBilling billing);
	void   endPurchase(AndBilling billing);
	void startConsume(AndBilling billing);
	void   endConsume(AndBilling billing);
}
