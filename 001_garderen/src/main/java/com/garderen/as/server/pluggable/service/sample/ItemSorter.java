/*
 * Sorts a list of items in place, using the key that a subclass returns from getField.
 * Collections.sort is stable, so items with equal keys keep their relative order in either
 * direction.
 */
package com.garderen.as.server.pluggable.service.sample;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ItemSorter
 */
public abstract class ItemSorter
	implements Sorter<SampleContent.ItemXml.Item>
{
	/**
	 * Sorts the items.
	 * @param items the items.
	 */
	@Override
	public void sort(final List<SampleContent.ItemXml.Item> items, final boolean ascending) {
		Collections.sort(
			items,
			new Comparator<SampleContent.ItemXml.Item>() {

				@Override
				public int compare(SampleContent.ItemXml.Item item1, SampleContent.ItemXml.Item item2) {
					// Multiplying by -1 reverses the natural order for descending sorts. A null
					// key throws as soon as compareTo is called on it.
					return getField(item1).compareTo(getField(item2)) * (ascending ? 1 : -1);
				}
			}
		);
	}
}
