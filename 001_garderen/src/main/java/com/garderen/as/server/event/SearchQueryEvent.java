package com.garderen.as.server.event;

import com.garderen.util.EnumUtils;

import java.util.Map;

/**
 * Represents a search query event for the 'execute' action.
 */
public class SearchQueryEvent extends AsEvent implements InternalEvent {

	/**
	 * The type enumeration
	 */
	public enum Type {
		EXECUTE("SearchQuery.execute");
		private final String typeName;

		public static Type fromString(String value) {
			return EnumUtils.getEnum(Type.class, value, true);
		}

		Type(String typeName) {
			this.typeName = typeName;
		}

		/**
		 * @see Object#toString()
		 */
		@Override
		public String toString() {
			// The type name is also the event type handed to AsEvent, for example
			// "SearchQuery.execute".
			return typeName;
		}
	}

	private int endIndex = 0;
	private Type enumeratedType = null;
	private String querySummary = "";
	private String searchType = "";
	private int startIndex = 0;

	/**
	 * Creates a SearchQueryEvent
	 * 
	 * @param eventType
	 *            The event type
	 * @param searchType
	 *            The type searched
	 * @param querySummary
	 *            String summarizing the query
	 * @param startIndex
	 *            Integer indicating which records in the result set to start
	 *            the paging with (zero indexed)
	 * @param endIndex
	 *            Integer indicating the upper limit to page with while in the
	 *            result set (exclusive)
	 */
	public SearchQueryEvent(Type eventType, String searchType,
			String querySummary, int startIndex, int endIndex) {
		// eventType must not be null, because reading its typeName throws NullPointerException.
		super(eventType.typeName);
		enumeratedType = eventType;
		this.searchType = searchType;
		// Nulls are stored as given; the getters return "" for them.
		this.querySummary = querySummary;
		// The indices are not checked. Paging is zero based with an exclusive end, so start 20 and
		// end 30 cover ten records, 20 to 29.
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	/**
	 * Creates an instance of SearchQueryEvent
	 * 
	 * @param eventType
	 *            The type of the event
	 */
	public SearchQueryEvent(Type eventType) {
		// This form leaves the search type and summary as "" and both indices at 0.
		super(eventType.typeName);
		enumeratedType = eventType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, Object> getData(AsEventDataCollector collector) {
		return collector.getData(this);
	}

	/**
	 * Returns the index that identifies the last record in the result set that
	 * is included in the query page (exclusive).
	 * 
	 * @return The index that identifies the last record in the result set that
	 *         is included in the query page
	 */
	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * Returns the enumerated value identifying this type
	 * 
	 * @return The enumerated value idenifying this type
	 */
	public Type getEnumeratedType() {
		return enumeratedType;
	}

	/**
	 * Gets the summary of the query, or an empty string if none is set.
	 * 
	 * @return a query summary string
	 */
	public String getQuerySummary() {
		return null != querySummary ? querySummary : "";
	}

	/**
	 * The type of content this search is executed against.
	 * 
	 * @return a search type identifier
	 */
	public String getSearchType() {
		return null != searchType ? searchType : "";
	}

	/**
	 * Gets the index of the first record in the query page to include in the
	 * result.
	 * 
	 * @return the start index for the query
	 */
	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * Gets the target
	 * 
	 * @return The search type
	 */
	@Override
	public String getTarget() {
		// The target is the search type, so it is "" when none is set.
		return getSearchType();
	}
}
