/*
 * Caches the reflective Method and the parameter names of IngressService, so the proxy and the
 * wrapper can refer to authorize without repeating the lookup.
 */
package run.kit.ingress.service;

import java.lang.reflect.Method;

public class IngressServiceReflect
{
    public static final String $authorize = "authorize";
    public static final String[] methodNames = new String[]{"authorize"};

    public static final String[] authorize$ = new String[]{"instId", "timestamp"};

    public static final Method authorize;
    static {
        // Lookup matches by name only, so an overloaded authorize would keep whichever method came
        // last in getMethods order.
        Method aAuth = null;
        Method[] methods = IngressService.class.getMethods();
        for (Method m : methods) {
            String name = m.getName();
            switch (name) {
                case $authorize: aAuth = m; break;
            }
        }
        authorize = aAuth;
    }
}
