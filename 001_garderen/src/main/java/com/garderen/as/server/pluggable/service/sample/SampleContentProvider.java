/*
 * Serves sample catalog content (items, root nodes, locales, types, searches and facets) from a
 * SampleContent that is built from the provider's properties and kept in a static map keyed by
 * provider code, so providers with the same code share one instance and its locale.
 * getSampleContent builds that instance on first use under a lock, and init drops it when caching
 * is off so the next call rebuilds it. Searches hand matching, facet counting and sort selection
 * to SampleContentQuery, then page the result items through Content.paginate.
 */
package com.garderen.as.server.pluggable.service.sample;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.content.AbstractAuthenticationContentProvider;
import com.garderen.as.server.pluggable.service.content.AuthenticationContentProvider;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SampleContentProvider<T extends SampleContentProvider.Properties, S extends Authentication.Context> extends AbstractAuthenticationContentProvider<T,S> implements Searchable {

	private static final ContextLogger log = LoggingManager.getContextLogger( SampleContentProvider.class );

	public static final Code CODE = Code.RESERVED_SAMPLE_ECOMMERCE_PROVIDER_CODE;

	/**
	 * The instance initializer registers ROOT, CACHE and the shared-session property, so every new
	 * instance carries all three.
	 */
	static public class MyProperties extends AbstractAuthenticationContentProvider.Properties implements SampleContentProvider.Properties {

		private static final long serialVersionUID = 7872975141863913826L;

		public static PropertyMetadata ROOT = new PropertyMetadata( Properties.ROOT_PROPERTY, ServiceSamplePropertiesMsg.getMsgObject( ServiceSamplePropertiesMsg.ROOT_DISPLAYNAME ), ServiceSamplePropertiesMsg.getMsgObject( ServiceSamplePropertiesMsg.ROOT_DESCRIPTION ) );
		/**
		 * CACHE defaults to the string "true" and is marked internal.
		 */
		public static PropertyMetadata CACHE = new PropertyMetadata( Properties.CACHE_PROPERTY, CustomerMsg.getMsgObject( "Cache sample repository." ), CustomerMsg.getMsgObject( "Enables/disables caching of sample repository content." ), Boolean.TRUE.toString(), PropertyMetadata.Type.INTERNAL );

		{
			setProperty( ROOT );
			setProperty( CACHE );

			setProperty( Service.Properties.SHARED_SESSION );
		}

		@Override
		public String getRoot() {
			return getProperty( ROOT );
		}

		@Override
		public boolean getCache() {
			// Read through Boolean.valueOf, so any value other than "true" in some letter case
			// turns caching off.
			return Boolean.valueOf( getProperty( CACHE ) );
		}
	}

	public interface Properties extends AuthenticationContentProvider.Properties {
		static final String ROOT_PROPERTY = "ROOT";
		static final String CACHE_PROPERTY = "CACHE";

		String getRoot();
		boolean getCache();
	}

	@Override
	public MyProperties newProperties() {
		return new MyProperties();
	}

	@Override
	public void setContext(S context) {
		super.setContext(context);

		// The locale goes to the shared SampleContent, so it also changes what other providers
		// with the same code see.
		getSampleContent().setLocale(context.getLocale());
	}

	@Override
	public void init( T properties ) {
		super.init( properties );

		// With caching off, the cached content for this code is removed, so the next
		// getSampleContent call builds a fresh SampleContent from these properties.
		if ( !getProperties().getCache() ) {
			clearSampleContent();
		}
	}

	@Override
	public List<Locale> getSupportedLocales() {
		return getSampleContent().getSupportedLocales();
	}

	@Override
	public List<String> getTypes() {
		// The type names are copied into a new list, so callers can change the result without
		// touching the content's type map.
		return new ArrayList<String>( getSampleContent().getItemTypes().getTypes().keySet() );
	}

	@SuppressWarnings("unchecked")
	@Override
	public <I extends ContentProvider.Item> I getItem(ItemId itemId) {
		// Unchecked cast: the caller's expected item type is not checked here, so a mismatch shows
		// up as a ClassCastException where the result is assigned.
		return ( I ) getSampleContent().getItem( itemId );
	}

	@Override
	public ContentProvider.Results<ContentProvider.Node> getRootNodes( ContentProvider.Options options ) {

		List<ContentProvider.Node> items = getSampleContent().getRootNodes();

		// The total is the full list size, while the options choose the page; if they select 10 of
		// 25 root nodes, the results hold those 10 and report 25.
		return new Content.Results<ContentProvider.Node>( Content.paginate( items, options ), items.size() );
	}

	@SuppressWarnings("unchecked")
	@Override
	public Search.Results<SampleContent.ItemXml.Item> search( Searchable.Options options ) {

		if ( options == null ) {
			// Null options fall back to the provider's own options, cast to the searchable kind.
			options = ( Searchable.Options ) getOptions();
		}

		SampleContentQuery query = new SampleContentQuery( getSampleContent(), options );

		List<SampleContent.ItemXml.Item> items = query.getItems();
		List<SampleContent.FacetXml.Facet> facets = query.getFacets();
		// getSorts runs before pagination because it hands the whole result list to the selected
		// sort, so the page is cut from the sorted items.
		List<SampleContent.SortXml.Sort> sorts = query.getSorts();
		List<Search.Results.FacetValue> resultOptions = getSampleContent().getResultOptions( options );

		Search.Results<SampleContent.ItemXml.Item> results = new Search.Results<SampleContent.ItemXml.Item>();
		results.setTotalResultsSize( items.size() );
		results.setItems( Content.paginate( items, options ) );
		results.setFacets( ( List ) facets );
		results.setSorts( sorts );
		results.setOptions( ( List ) resultOptions );
		results.setTypeOption( options.getTypeOption() );

		return results;
	}

	public boolean isFacetSearchable() {
		return true;
	}

	public boolean isTypeSearchable() {
		return true;
	}

	@Override
	public List<? extends Searchable.Facet> getFacets( Searchable.Options options ) {

		// Runs a full search, sorting included, and keeps only its facets.
		return search( options ).getFacets();
	}

	static private final Map<Code, SampleContent> sampleContents = new ConcurrentHashMap<Code, SampleContent>();

	private void clearSampleContent() {
		sampleContents.remove( getProperties().getCode() );
	}

	private SampleContent getSampleContent() {

		// The lock makes the lookup and the put one step, so two threads cannot both build a
		// SampleContent for the same code.
		synchronized ( sampleContents ) {
			SampleContent content = sampleContents.get( getProperties().getCode() );
			if ( content == null ) {
				content = new SampleContent( getProperties() );
				sampleContents.put( getProperties().getCode(), content );
			}

			return content;
		}
	}
}
