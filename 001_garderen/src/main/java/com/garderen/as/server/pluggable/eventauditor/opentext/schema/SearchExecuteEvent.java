/*
 * Search payload with the query text and a start and stop index.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext.schema;

public class SearchExecuteEvent extends BaseEvent
{
	
	public String query;
	
		public int startIndex;
	
	public int stopIndex;
}
