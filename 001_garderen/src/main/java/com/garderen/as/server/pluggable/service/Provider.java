package com.garderen.as.server.pluggable.service;

import com.garderen.config.client.common.IConfigurable;
import com.garderen.config.client.common.IConfigurableProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A pluggable provider. It is configured through its Properties (class name, name and code),
 * can test its connection and can be reset.
 *
 * @param <T> Properties type
 */
public interface Provider<T extends Provider.Properties> extends IConfigurable<T>
{
	/**
	 * The properties every provider has.
	 */
	public static interface Properties extends IConfigurableProperties
	{
		String getClassName();

		String getName();

		Code getCode();
	}

	/**
	 * An item a provider hands out, readable as JSON.
	 */
	public static interface Data extends Serializable
	{
		String getJSON();

		Object getBean();
	}

	/**
	 * Paging options of a provider request.
	 */
	public static interface Options
	{
		int getPageSize();

		void setPageSize(int pageSize);

		int getPageStart();

		void setPageStart(int pageStart);
	}

	/**
	 * One page of items and the size of the whole result.
	 */
	public static interface Results<I extends Data>
	{
		List<I> getItems();

		int getTotalResultsSize();
	}

	/**
	 * New properties of this provider's type holding the given values.
	 */
	T getProperties(java.util.Properties properties);

	void init(T properties);

	boolean hasTestConnection();

	boolean testConnection();

	boolean hasReset();

	boolean reset();
}
