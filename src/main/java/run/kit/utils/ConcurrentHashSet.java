package run.kit.utils;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe Set backed by the keys of a ConcurrentHashMap. Iteration is weakly consistent and
 * never throws ConcurrentModificationException. Null elements are not permitted.
 */
public class ConcurrentHashSet<E> extends AbstractSet<E> {

    private final ConcurrentHashMap<E, Boolean> map;

    public ConcurrentHashSet() {
        this.map = new ConcurrentHashMap<E, Boolean>();
    }

    @Override
    public Iterator<E> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    /**
     * @return true if e was not in the set yet.
     */
    @Override
    public boolean add(E e) {
        return null == map.putIfAbsent(e, Boolean.TRUE);
    }

    @Override
    public boolean remove(Object o) {
        return null != map.remove(o);
    }

    @Override
    public void clear() {
        map.clear();
    }
}
