/*
 * Uses the item's name as the sort key, so ItemSorter orders items by their names' natural
 * ordering.
 */
package com.garderen.as.server.pluggable.service.sample;

/**
 * NameSorter
 */
public class NameSorter
	extends ItemSorter
{
	/**
	 * @see com.garderen.as.server.pluggable.service.sample.Sorter#getField(java.lang.Object)
	 */
	@Override
	public Comparable getField(final SampleContent.ItemXml.Item item) {
		return item.getName();
	}
}
