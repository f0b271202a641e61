package run.kit.service.framework;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import run.kit.common.UniException;

/**
 * Helpers that read an invocation together with its location.
 */
public class ServiceUtils {
    /**
     * Attachment key of the id that attachInvocationIdIfAsync adds.
     */
    public static final String INVOCATION_ID_KEY = "invocation.id";

    private static final AtomicLong INVOCATION_ID = new AtomicLong(0);

    private ServiceUtils() {
    }

    /**
     * The types a returned value is read as: {returnClass}, or {returnClass, genericType} when the
     * invoker's service method declares a generic return type. For a method returning a future,
     * the future's value type is used. Null for void, or when nothing is known.
     */
    public static Type[] getReturnTypes(Invocation invocation) {
        if (invocation == null) {
            return null;
        }
        Class<?> returnType = invocation.getReturnType();
        if (returnType == null || void.class == returnType) {
            return null;
        }
        Type genericType = getGenericReturnType(invocation);
        if (Future.class.isAssignableFrom(returnType)) {
            // the value is read as the future's type argument, e.g. Foo for ResultFuture<Foo>
            if (!(genericType instanceof ParameterizedType)) {
                return null;
            }
            genericType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            if (genericType instanceof Class) {
                returnType = (Class<?>) genericType;
            } else if (genericType instanceof ParameterizedType
                    && ((ParameterizedType) genericType).getRawType() instanceof Class) {
                returnType = (Class<?>) ((ParameterizedType) genericType).getRawType();
            } else {
                return null;
            }
        }
        if (genericType == null || genericType == returnType) {
            return new Type[] {returnType};
        }
        return new Type[] {returnType, genericType};
    }

    /**
     * FUTURE when the method returns a Future, ASYNC when the invocation's "async" attachment or
     * the location's "async" method parameter is true, otherwise SYNC. Never null.
     */
    public static InvokeMode getInvokeMode(Location location, Invocation invocation) {
        Class<?> returnType = invocation.getReturnType();
        if (returnType != null && Future.class.isAssignableFrom(returnType)) {
            return InvokeMode.FUTURE;
        }
        if ("true".equals(String.valueOf(invocation.getAttachment("async")))) {
            return InvokeMode.ASYNC;
        }
        if (location != null && location.getMethodParameter(getMethodName(invocation), "async", false)) {
            return InvokeMode.ASYNC;
        }
        return InvokeMode.SYNC;
    }

    /**
     * Gives a non-SYNC invocation a process-unique id under INVOCATION_ID_KEY, unless it has one.
     */
    public static void attachInvocationIdIfAsync(Location location, Invocation invocation) {
        if (getInvokeMode(location, invocation) == InvokeMode.SYNC) {
            return;
        }
        if (invocation.getAttachment(INVOCATION_ID_KEY) == null) {
            invocation.setAttachment(INVOCATION_ID_KEY, String.valueOf(INVOCATION_ID.incrementAndGet()));
        }
    }

    public static String getMethodName(Invocation invocation) {
        return invocation.getMethodName();
    }

    /**
     * One-way when the "return" attachment, or else the location's "return" method parameter, is
     * false: no reply is expected.
     */
    public static boolean isOneway(Location location, Invocation invocation) {
        Object value = invocation.getAttachment("return");
        if (value != null) {
            return "false".equals(String.valueOf(value));
        }
        if (location == null) {
            return false;
        }
        return !location.getMethodParameter(getMethodName(invocation), "return", true);
    }

    /**
     * @throws UniException if actual is null or not assignable to expected, e.g. int.class
     *         against long.class
     */
    public static void checkAssignableFrom(Class<?> expected, Class<?> actual) throws UniException {
        if (actual == null || !expected.isAssignableFrom(actual)) {
            throw new UniException("args.paramTypes.invalid");
        }
    }

    /**
     * The generic return type of the invoker's service method, or null when there is no invoker
     * or the method is not found.
     */
    private static Type getGenericReturnType(Invocation invocation) {
        Invoker<?> invoker = invocation.getInvoker();
        if (invoker == null) {
            return null;
        }
        Class<?> serviceType = invoker.getServiceType();
        if (serviceType == null) {
            return null;
        }
        try {
            int count = invocation.getParamsCount();
            Class<?>[] paramTypes = new Class<?>[count];
            for (int i = 0; i < count; i++) {
                paramTypes[i] = invocation.getParamTypeAt(i);
            }
            return serviceType.getMethod(invocation.getMethodName(), paramTypes).getGenericReturnType();
        } catch (UniException | NoSuchMethodException | SecurityException e) {
            return null;
        }
    }
}
