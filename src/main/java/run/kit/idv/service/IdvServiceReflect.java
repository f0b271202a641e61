/*
 * Resolves the IdvService Method objects once, in a static initializer, by scanning getMethods for
 * each name. It also exposes the list of dispatchable names and the parameter names of verifyIdv.
 * The proxy passes these to its handler, and the wrapper matches incoming method names against the
 * $-prefixed strings.
 */
package run.kit.idv.service;

import java.lang.reflect.Method;

public class IdvServiceReflect {

    public static final String $queryIdv = "queryIdv";
    public static final String $verifyIdv = "verifyIdv";

    public static final Method queryIdv;
    public static final Method verifyIdv;

    public static final String[] methodNames;

    public static final String[] verifyIdv$;

    static {
        Method[] methods = IdvService.class.getMethods();
        Method queryIdvMethod = null;
        Method verifyIdvMethod = null;
        for (Method method : methods) {
            String name = method.getName();
            switch (name) {
                case "queryIdv":
                    queryIdvMethod = method;
                    break;
                case "verifyIdv":
                    verifyIdvMethod = method;
                    break;
            }
        }
        queryIdv = queryIdvMethod;
        verifyIdv = verifyIdvMethod;

        methodNames = new String[]{
            $queryIdv, $verifyIdv
        };

        // Positional names for the seven verifyIdv arguments, in the proxy's argument order.
        verifyIdv$ = new String[]{
            "player", "real_name", "id_num", "contact", "remark", "image1", "image2"
        };
    }

}
