package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the results of an archive item search operation.
 */
public class ArchiveResults implements Serializable {
	/**
	 * Shared by every instance built with the no-arg constructor, so callers must not modify the
	 * list that getArchiveResults returns for such an instance.
	 */
	private static final List<IArchiveItem> EMPTY_ARCHIVE_LIST = new ArrayList<IArchiveItem> (0);
	
	/**
	 * The current results
	 */
	private List<IArchiveItem> archiveResults;

	/**
	 * The total number of results
	 */
	private int totalSize;
	
	// The RequestParameters which describe the results and which 
	// are used for the next/prev pagination buttons
	private RequestParameters requestParameters;

	/**
	 * Constructs an empty <code>ArchiveResults</code>.
	 */
	public ArchiveResults() {
		this.archiveResults = EMPTY_ARCHIVE_LIST;
		this.totalSize = 0;
		this.requestParameters = new RequestParameters();
	}

	/**
	 * Constructs an ArchiveResults showing a set of Query Results.
	 * @param archiveResults the archive item list results
	 * @param totalSize The total size of all the results
	 * @param requestParameters The requestParameters to associate with the results
	 */
	public ArchiveResults(List<IArchiveItem> archiveResults, int totalSize, RequestParameters requestParameters) {
		setArchiveResults(archiveResults);
		setTotalSize(totalSize);
		setRequestParameters(requestParameters);
	}
	
	/**
	 * Skip null elements if any are provided.
	 * @param archiveResults
	 */
	protected void setArchiveResults(List<IArchiveItem> archiveResults) {
		if (archiveResults == null) {
			// set it to an empty list
			archiveResults = EMPTY_ARCHIVE_LIST;
		}
		
		// Always a new list with null entries dropped, e.g. [a, null, b] becomes [a, b]. Later
		// changes to the caller's list do not show here.
		List<IArchiveItem> ArchiveResultList = new ArrayList<IArchiveItem>(archiveResults.size());
		for (IArchiveItem item : archiveResults) {
			if (item != null) {
				ArchiveResultList.add(item);
			}
		}
		this.archiveResults = ArchiveResultList;
	}

	public List<IArchiveItem> getArchiveResults() {
		return this.archiveResults;
	}

	/**
	 * The total of all results (not just the numResults
	 * in the current results) 
	 * @return The total size of all the results
	 */
	public int getTotalSize() {
		return this.totalSize;
	}
	
	/**
	 * Sets the total size of all the results
	 * @param totalSize The total size
	 */
	protected void setTotalSize(int totalSize) {
		// Not checked against the list size. It is the total across all pages, not the count on
		// this page.
		this.totalSize = totalSize;
	}
	
	/**
	 * Returns the RequestParameters for a Search.
	 * @return the RequestParameters for a Query
	 */
	public RequestParameters getRequestParameters() {
		return this.requestParameters;
	}	
	
	/**
	 * Set the RequestParameters
	 * @param requestParameters RequestParameters for a Query
	 */
	protected void setRequestParameters(RequestParameters requestParameters) {
		if (requestParameters != null) {
			// Stores a clone, so later changes to the caller's parameters do not affect these
			// results. Null becomes default parameters.
			this.requestParameters = (RequestParameters) requestParameters.clone();
		} else {
			this.requestParameters = new RequestParameters();
			
		}
	}		
	
}
