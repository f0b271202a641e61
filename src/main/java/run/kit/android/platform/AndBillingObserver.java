/*
 * Result callbacks for billing operations: product query, purchase and consume each report either
 * success with data or failure with an error code and message.
 */
package run.kit.android.platform;

import java.util.Map;

import run.kit.product.service.model.ProductInfo;

public interface AndBillingObserver {
	void requestProductsSuccess(ProductInfo[] products);
	void requestProductsFailure(int errorCode, String errorString);
	void purchaseSuccess(Map<String, Object> params);
	void purchaseFailure(int errorCode, String errorString);
	void consumeSuccess(Map<String, Object> params);
	void consumeFailure(int errorCode, String errorString);
}
