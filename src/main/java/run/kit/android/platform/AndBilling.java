package run.kit.android.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import run.kit.order.service.model.OrderInfo;
import run.kit.product.service.model.ProductInfo;

/**
 * 计费接口
 */
public interface AndBilling {
	/** 获取计费名称 */
	String getBillingName();
	/** 获取计费渠道 */
	String getBillingChannel();
	/** 获取计费观察者 */
	AndBillingObserver getBillingObserver();
	/** 设置计费观察者 */
	void setBillingObserver(AndBillingObserver observer);
	/** 获取计费状态观察者 */
	AndBillingStateObserver getBillingStateObserver();
	/** 设置计费状态观察者 */
	void setBillingStateObserver(AndBillingStateObserver observer);
	/** 计费接口是否正在处理任务中 */
	boolean isProcessPayments();
	/** 计费接口是否可以处理任务 */
	boolean canProcessPayments();
	/*
	 * 初始化计费环境
	 * @return 初始化结果
	 * @param params 环境参数集
	 */
	boolean initBilling(Map<String, Object> params);
	/*
	 * 查询商品
	 */
	void requestProducts(Activity activity, ProductInfo[] products);
	/*
	 * 购买
	 */
	void purchase(Activity activity, OrderInfo orderInfo);
	/*
	 * 消费
	 */
	void consume();
	/*
	 * 销毁计费环境
	 * @param params 环境参数集
	 */
	void destroyBilling(Map<String, Object> params);
	/*
	 * 计费回调
	 */
	boolean billingActivityResult(Context context, int requestCode, int resultCode, Intent data);
}
