package run.kit.utils;

/**
 * 优先级 <br/>
 **/
public interface Prioritized extends Comparable<Prioritized>
{
    /**
     * 最高优先级
     */
    int MAX_PRIORITY = Integer.MIN_VALUE;

    /**
     * 正常优先级
     */
    int NORMAL_PRIORITY = 0;

    /**
     * 最低优先级
     */
    int MIN_PRIORITY = Integer.MAX_VALUE;

    /**
     * 排序比较器
     */
    PrioritizedComparator COMPARATOR = new PrioritizedComparator( );
}
