package run.kit.service.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the parameter-type descriptor written by {@linkplain run.kit.utils.RTUtils#getDesc(Class[])}:
 * the JVM descriptors of the types with no separator, e.g. "Ljava/lang/String;I[J" for (String,
 * int, long[]).
 */
public class TypesDesc {

    private TypesDesc() {
    }

    /**
     * The types in the descriptor, in order. Null or "" gives an empty array. Classes are loaded
     * without initializing them, through the thread's context class loader, or this class's loader
     * when there is none.
     *
     * @throws ClassNotFoundException if a class cannot be loaded or the descriptor is malformed
     */
    public static Class<?>[] toTypes(String desc) throws ClassNotFoundException {
        if (desc == null || desc.length() == 0) {
            return new Class<?>[0];
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TypesDesc.class.getClassLoader();
        }

        List<Class<?>> types = new ArrayList<>();
        int length = desc.length();
        int i = 0;
        while (i < length) {
            int start = i;
            // skip the array dimensions
            while (i < length && desc.charAt(i) == '[') {
                i++;
            }
            if (i >= length) {
                throw new ClassNotFoundException("invalid descriptor: " + desc);
            }
            char c = desc.charAt(i);
            if (c == 'L') {
                int end = desc.indexOf(';', i);
                if (end < 0 || end == i + 1) {
                    throw new ClassNotFoundException("invalid descriptor: " + desc);
                }
                i = end + 1;
            } else if ("ZBCSIJFDV".indexOf(c) < 0 || (c == 'V' && i > start)) {
                throw new ClassNotFoundException("invalid descriptor: " + desc);
            } else {
                i++;
            }

            String item = desc.substring(start, i);
            if (i - start == 1) {
                types.add(primitive(c));
            } else if (item.charAt(0) == '[') {
                // an array class name is its descriptor with '.' for '/', e.g. "[Ljava.lang.String;"
                types.add(Class.forName(item.replace('/', '.'), false, loader));
            } else {
                types.add(Class.forName(item.substring(1, item.length() - 1).replace('/', '.'), false, loader));
            }
        }
        return types.toArray(new Class<?>[types.size()]);
    }

    private static Class<?> primitive(char c) {
        switch (c) {
            case 'Z':
                return boolean.class;
            case 'B':
                return byte.class;
            case 'C':
                return char.class;
            case 'S':
                return short.class;
            case 'I':
                return int.class;
            case 'J':
                return long.class;
            case 'F':
                return float.class;
            case 'D':
                return double.class;
            default:
                return void.class;
        }
    }
}
