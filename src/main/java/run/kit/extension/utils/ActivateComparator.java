/*
 * Orders arbitrary objects by the order value of the Activated annotation on their classes, so
 * sorting puts lower orders first. Ties are broken first by class name and then by identity hash.
 */
package run.kit.extension.utils;

import java.util.Comparator;

import run.kit.extension.Activated;

public class ActivateComparator implements Comparator<Object> {

	public static final Comparator<Object> COMPARATOR = new ActivateComparator();
	
	@Override
	public int compare(Object o1, Object o2) {
		// A null sorts before any non-null object, and two nulls compare equal.
		if (o1 == null) return (o2 == null ? 0 : -1);
		if (o2 == null) return 1;
		if (o1.equals(o2)) return 0;
		// Higher @Activated order sorts later. Ties fall back to class name, then identity hash code.
		int byOrder = Integer.compare(getActivateOrder(o1.getClass()), getActivateOrder(o2.getClass()));
		if (byOrder != 0) return byOrder;
		int byName = o1.getClass().getName().compareTo(o2.getClass().getName());
		if (byName != 0) return byName;
		// The last tiebreak orders distinct instances of the same class and order value.
		return Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
	}
	
	/**
	 * A class without Activated counts as order 0. For example, order 5 against an unannotated
	 * class compares 5 with 0, so the unannotated object sorts first.
	 */
	private static int getActivateOrder(Class<?> type) {
		if (!type.isAnnotationPresent(Activated.class)) {
			return 0;
		}
		return type.getAnnotation(Activated.class).order();
	}

}
