package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a resultset class containing the returns from an archive query
 * execute method as well as the {@link RequestParameters} passed in.
 * 
 */
public class ArchiveResults implements Serializable {
	/**
	 * Never null: both constructors and the setter always assign a list.
	 */
	private List<IArchiveItem> archiveResults;
	private int totalSize;
	private RequestParameters requestParameters;
	
    /**
     * Shared by every instance built with the no-arg constructor, so the list returned from such
     * an instance must not be modified.
     */
    private static final List<IArchiveItem> EMPTY_ARCHIVE_LIST = new ArrayList<IArchiveItem> (0);
	/**
	 * Empty constructor. Constructs an empty {@link ArchiveResults} instance
	 * with an empty list of Archive items and empty request parameters.
	 */
	public ArchiveResults() {
		this.archiveResults = EMPTY_ARCHIVE_LIST;
		this.totalSize = 0;
		this.requestParameters = new RequestParameters();
	}

	/**
	 * Construct an {@link ArchiveResults} instance
	 * 
	 * @param archiveResults - List of {@link IArchiveItem} archiveResults.
	 * @param totalSize - Total number of results
	 * @param requestParameters - Request parameters.
	 */
	public ArchiveResults(List<IArchiveItem> archiveResults, int totalSize,
			RequestParameters requestParameters) {
		// totalSize counts all matches regardless of page size, so it may exceed the number of
		// items kept here.
		setArchiveResults(archiveResults);
		setTotalSize(totalSize);
		setRequestParameters(requestParameters);
	}

	/**
	 * Set the {@link IArchiveItem} archiveResults. A copy without null items is stored;
	 * if null is passed in, an empty list will be set.
	 * 
	 * @param archiveResults - List of Archive items.
	 */
	protected void setArchiveResults(List<IArchiveItem> archiveResults) {
		if (archiveResults == null) {
			archiveResults = EMPTY_ARCHIVE_LIST;
		}
		
		// Copies the input and drops null items, so [a, null, b] is stored as [a, b]. Later
		// changes to the caller's list do not show here.
		List<IArchiveItem> ArchiveResultList = new ArrayList<IArchiveItem>(archiveResults.size());
		for (IArchiveItem item : archiveResults) {
			if (item != null) {
				ArchiveResultList.add(item);
			}
		}
		
		this.archiveResults = ArchiveResultList;
	}

	/**
	 * Get the list of archive items. The list will never be null.
	 * 
	 * @return <code>List<IArchiveItem></code> of archive items
	 */
	public List<IArchiveItem> getArchiveResults() {
		return this.archiveResults;
	}

	/**
	 * Get the total number of matching items, regardless of the page size
	 * 
	 * @return total number of matching items
	 */
	public int getTotalSize() {
		return this.totalSize;
	}

	/**
	 * Set the total number of items
	 * 
	 * @param totalSize
	 */
	protected void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * Get the request parameters.  The returned object is never null
	 * 
	 * @return {@link RequestParameters}
	 */
	public RequestParameters getRequestParameters() {
		return this.requestParameters;
	}

	/**
	 * Set the request parameters. If null is passed in, a new empty RequestParameters instance will be set.
	 * 
	 * @param requestParameters
	 */
	protected void setRequestParameters(RequestParameters requestParameters) {
		if (requestParameters != null) {
			// Keeps a clone, so changes the caller makes to its parameters afterwards are not seen
			// by this result.
			this.requestParameters = requestParameters.clone();
		} else {
			this.requestParameters = new RequestParameters();
		}
	}
}
