/*
 * Serves page search through a Nutch client configured by NutchProperties. init passes the
 * properties to NutchClient.refresh. search, reindex and testConnection each obtain the client
 * from NutchClient.getInstance using the current properties. Which sites and reindexing behaviour
 * apply is read from the INCLUDE_ALL_SITES and AUTOMATIC_REINDEXING properties.
 */
package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.pagesearch.AbstractPageOrientedSearchProvider;
import com.garderen.as.server.pluggable.service.pagesearch.PageSearchable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

public class NutchProvider extends AbstractPageOrientedSearchProvider<NutchProperties> {

	private static final ContextLogger log =
		LoggingManager.getContextLogger(NutchProvider.class);

	public static class Options extends AbstractPageOrientedSearchProvider.Options {
		@Override
		public String getDateSortFieldId() {
			// Every search option set created by this provider sorts by date on this field id.
			return "vcmSys-date";
		}
	}

	@Override
	public void init(NutchProperties properties) {
		super.init(properties);
		// Runs after the inherited init, handing the client the newly supplied properties.
		NutchClient.refresh(properties);
	}

	@Override
	protected AbstractPageOrientedSearchProvider.Properties newProperties() {
		return new NutchProperties();
	}

	public NutchClient getNutchClient() {
		return NutchClient.getInstance(getProperties());
	}
	@Override
	public NutchProvider.Options getSearchOptions() {
		return new NutchProvider.Options();
	}
	@Override
	public Searchable.Results<AbstractPageOrientedSearchProvider.Page> search(Searchable.Options options) {
		// Null options are replaced by this provider's defaults. Options that are not
		// PageSearchable.Options raise ClassCastException at the cast below.
		if( options == null )
			options = getSearchOptions();
		return getNutchClient().search((PageSearchable.Options)options);
	}
	@Override
	public void reindex(String pageUrl, Locale locale, PageSearchable.ReindexCallback callback) {
		// Hands the page to the client's enlist method along with its locale and callback.
		getNutchClient().enlist( pageUrl, locale, callback );
	}

	public boolean includeAllSites(){
		return getProperties().getIncludeAllSites();
	}	
	@Override
	public boolean supportsReindex() {
		// Reindexing support follows AUTOMATIC_REINDEXING, which defaults to true.
		return getProperties().getAutomaticReindexing();
	}

	// Test connection
	public boolean hasTestConnection() {
		return true;
	}

	public boolean testConnection() {
		if (log.isTraceEnabled()) {
			log.trace("Entered NutchProvider#testConnection() method");
		}
		// The result comes from the client's own connection test; the trace lines around it only
		// log entry and exit.
		boolean success = getNutchClient().testConnection();
		if (log.isTraceEnabled()) {
			log.trace("Exited NutchProvider#testConnection() method");
		}
		return success;
	}		
}
