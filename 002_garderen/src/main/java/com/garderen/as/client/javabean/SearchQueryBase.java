package com.garderen.as.client.javabean;

import com.garderen.as.client.common.SearchQueryData;

import java.io.Serializable;

/**
 * SearchQuery objects provide the framework for basic search queries.
 */
public abstract class SearchQueryBase extends UnmanagedObject implements Serializable
{

	/**
	 * Construct an object of this class with no data.
	 */
	public SearchQueryBase()
	{
		// SearchQueryData is the type that SearchQuery.getData casts the base data to.
		super( new SearchQueryData() );
	}

	
}
