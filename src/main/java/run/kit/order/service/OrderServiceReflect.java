/*
 * Holds the reflection data that OrderServiceProxy and OrderServiceWrapper share: the OrderService
 * method names, the parameter names of each method in argument order, and the Method objects found
 * once when the class loads.
 */
package run.kit.order.service;

import static run.kit.order.service.OrderServiceConstants.*;

import java.lang.reflect.Method;

public class OrderServiceReflect {


    public static final String $createOrder = "createOrder";

    public static final String $completeOrder = "completeOrder";


    public static final String[] methodNames = {
        $createOrder,
        $completeOrder
    };

    /**
     * Positions must match the argument arrays built by OrderServiceProxy and read by
     * OrderServiceWrapper.
     */
    public static final String[] createOrder$ = {
            PARAM_AUTH_ID, PARAM_PRODUCT_TYPE, PARAM_PRODUCT_ID, PARAM_REGION, PARAM_LANG,
            PARAM_SERVER_ID, PARAM_ROLE_ID, PARAM_EXTRA1, PARAM_EXTRA2,
            PARAM_TIMESTAMP, PARAM_SIGN };

    public static final String[] completeOrder$ = {
            PARAM_AUTH_ID, PARAM_ORDER_ID, PARAM_EXTRA1, PARAM_EXTRA2,
            PARAM_TIMESTAMP, PARAM_SIGN };


    public static final Method createOrder;

    public static final Method completeOrder;


    static {
        // getMethods includes inherited public methods; a name missing from OrderService leaves
        // its field null, and an overloaded name keeps the last match.
        Method[] methods = OrderService.class.getMethods();
        Method createMethod = null;
        Method completeMethod = null;
        for (Method method: methods) {
            switch (method.getName()) {
            case $createOrder:
                createMethod = method;
                break;
                
            case $completeOrder:
                completeMethod = method;
                break;
            }
        }
        createOrder = createMethod;
        completeOrder = completeMethod;
    }

}
