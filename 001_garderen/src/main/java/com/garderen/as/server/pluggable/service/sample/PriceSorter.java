/*
 * Uses the value of the item's price as the sort key, so ItemSorter orders items by that value's
 * natural ordering.
 */
package com.garderen.as.server.pluggable.service.sample;

/**
 * PriceSorter
 */
public class PriceSorter
	extends ItemSorter
{
	/**
	 * @see com.garderen.as.server.pluggable.service.sample.Sorter#getField(java.lang.Object)
	 */
	@Override
	public Comparable getField(final SampleContent.ItemXml.Item item) {
		return item.getPrice().getValue();
	}
}
