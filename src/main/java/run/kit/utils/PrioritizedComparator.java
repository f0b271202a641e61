/*
 * Orders Prioritized objects before all others, compares two Prioritized objects by their own
 * compareTo, and treats any two non-Prioritized objects, nulls included, as equal.
 */
package run.kit.utils;

import java.util.Comparator;

/**
 * {@link Prioritized} 排序比较器 <br/>
 **/
public class PrioritizedComparator implements Comparator<Object>
{
    @Override
    public int compare( Object o1, Object o2 )
    {
        boolean p1 = o1 instanceof Prioritized;
        boolean p2 = o2 instanceof Prioritized;
        if ( p1 && !p2 )
        {
            return -1;
        }
        if ( p2 && !p1 )
        {
            return 1;
        }

        if ( p1 && p2 )
        {
            return ( (Prioritized)o1 ).compareTo( (Prioritized)o2 );
        }

        return 0;
    }
}
