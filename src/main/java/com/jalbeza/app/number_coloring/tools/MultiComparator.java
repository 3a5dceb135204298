package com.jalbeza.app.number_coloring.tools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Chains comparators in the order they were added; the first one that tells the two apart decides.
 */
public class MultiComparator<T> implements Comparator<T> {

    /**
     * The order of addComparator calls sets the priority.
     */
    private final List<Comparator<T>> comparators = new ArrayList<>();

    public void addComparator(Comparator<T> comparator) {
        comparators.add(comparator);
    }

    @Override
    public int compare(T first, T second) {
        for (Comparator<T> comparator : comparators) {
            int result = comparator.compare(first, second);
            if (result != 0) {
                return result;
            }
        }
        // With no comparators, or all of them tying, the two compare as equal.
        return 0;
    }
}
