/*
 * Sorting contract over a list, with a comparable key read from each item.
 */
package com.garderen.as.server.pluggable.service.sample;

import java.io.Serializable;
import java.util.List;

public interface Sorter<T> extends Serializable {

	public void sort( List<T> items, boolean ascending );

	public Comparable getField( T t );
}
