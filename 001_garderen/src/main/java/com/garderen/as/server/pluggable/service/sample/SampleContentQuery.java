/*
 * Evaluates one search against a SampleContent. The constructor runs prepare, which turns the
 * options into match terms, and then execute, which splits the content's items into result matches
 * and items kept only for facet counts. An item matches when it passes every term. It is kept for
 * facets when it passes every term except the multi-select facet terms. getFacets counts facet
 * values from both lists, and getSorts marks the requested sort and applies it to the result list.
 */
package com.garderen.as.server.pluggable.service.sample;

import com.garderen.as.common.util.FastClone;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class SampleContentQuery {

	private static final ContextLogger log = LoggingManager.getContextLogger( SampleContentQuery.class );

	private SampleContent sampleContent;

	protected void setSampleContent(SampleContent sampleContent) {
		this.sampleContent = sampleContent;
	}

	private SampleContent getSampleContent() {
		return sampleContent;
	}

	private Searchable.Options options;

	protected void setOptions( Searchable.Options options ) {
		this.options = options;
	}

	public Searchable.Options getOptions() {
		return options;

	}

	public SampleContentQuery( SampleContent sampleContent, Searchable.Options options ) {

		setSampleContent( sampleContent );
		setOptions( options );

		// prepare must run before execute, because execute reads the terms it builds; both append
		// to instance lists, so a second call would add duplicate terms or items.
		prepare();
		execute();
	}

	/*
	 * Terms
	 */
	public void prepare() {

		/**
		 * An expression term contributes to the final match and to facet composition.
		 */
		if ( options.getExpression() != null ) {
			getTerms().add( new ExpressionTerm( options.getExpression() ) );
		}

		/**
		 * A type term contributes to the final match and to facet composition.
		 */
		if ( options.getTypeOption() != null ) {
			getTerms().add( new TypeTerm( options.getTypeOption().getType() ) );
		}

		/**
		 * A node facet scopes matches and facet composition to items assigned to nodes
		 * in the specified node.
		 */
		if ( options.getRoot() != null ) {

			ItemId root = options.getRoot();

			SampleContent.ItemXml.Item item = getSampleContent().getItem( root );

			if ( item instanceof Searchable.Node ) {

				Searchable.Options.FacetValueOption fvo = Searchable.Node.class.cast( item ).getFacetValueOption();

				if ( fvo != null ) {
					// The root node's facet value is added to the caller's own options list, so
					// the options passed in are changed and the root is then handled like any
					// selected facet value.
					options.getFacetValueOptions().add( fvo );
				}
			}
		}

		// Selected values are grouped by facet id, so each facet yields one term that holds all of
		// its values.
		Map<String, FacetTerm> facetTerms = new HashMap<String, FacetTerm>();

		/**
		 * A facet term contributes to the final match; a single select one also to composition.
		 */
		for ( Searchable.Options.FacetValueOption facetValueOption : options.getFacetValueOptions() ) {

			if ( !facetTerms.containsKey( facetValueOption.getFacetId() ) ) {

				// Whether the term is multi-select comes from the facet definition, looked up once
				// per facet id.
				FacetTerm facetTerm = new FacetTerm( getSampleContent().getFacetXml().getFacet( facetValueOption.getFacetId() ).isMultiSelect() );

				facetTerms.put( facetValueOption.getFacetId(), facetTerm );
			}

			FacetTerm facetTerm = facetTerms.get( facetValueOption.getFacetId() );

			facetTerm.facetValues.add( facetValueOption );
		}

		getTerms().addAll( facetTerms.values() );
	}

	/**
	 * Terms are checked in the order they were added; with no terms, every item matches.
	 */
	private final List<SampleContentQuery.Term> terms = new ArrayList<SampleContentQuery.Term>();

	public List<SampleContentQuery.Term> getTerms() {
		return terms;
	}

	private abstract class Term {

		/**
		 * Facets get derive from this term.
		 *
		 * @return True if facets get derive from this term.
		 */
		abstract boolean facets();

		/**
		 * True if this item matches this term.
		 *
		 * @param item
		 *            Item to test.
		 *
		 * @return True if this item matches this term.
		 */
		abstract boolean matches( SampleContent.ItemXml.Item item );

		/**
		 * Create a new term.
		 */
		Term() {
		}
	}

	/**
	 * Free-text term: a null, blank or "*" expression accepts every non-null item.
	 */
	private class ExpressionTerm extends Term {

		private String expression;

		/**
		 * @see com.garderen.as.server.pluggable.service.sample.SampleContentQuery.Term#facets()
		 */
		@Override
		public boolean facets() {
			return true;
		}

		/**
		 * @see com.garderen.as.server.pluggable.service.sample.SampleContentQuery.Term#matches( com.garderen.as.server.pluggable.service.sample.SampleContent.ItemXml.Item )
		 */
		@Override
		public boolean matches( SampleContent.ItemXml.Item item ) {

			if ( item == null ) {
				return false;
			}

			if ( expression == null ) {
				return true;
			}

			if ( expression.trim().isEmpty() ) {
				return true;
			}

			if ( expression.trim().equals( "*" ) ) {
				return true;
			}

			// The expression is split on whitespace and any matching token is enough; "red shoe"
			// accepts an item that matches either "red" or "shoe".
			for ( StringTokenizer tokens = new StringTokenizer( expression ); tokens.hasMoreTokens(); ) {

				if ( item.matches( tokens.nextToken() ) ) {
					return true;
				}
			}

			return false;
		}

		ExpressionTerm( String expression ) {
			this.expression = expression;
		}
	}

	/**
	 * Holds the selected values of one facet: a multi-select term accepts an item that matches any
	 * value, and a single-select term only an item that matches all of them.
	 */
	private class FacetTerm extends Term {

		boolean multiSelect;

		List<Searchable.Options.FacetValueOption> facetValues = new ArrayList<Searchable.Options.FacetValueOption>();

		/**
		 * @see com.garderen.as.server.pluggable.service.sample.SampleContentQuery.Term#facets()
		 */
		@Override
		public boolean facets() {

			// Only single-select terms shape facet composition, which lets execute keep items that
			// fail nothing but a multi-select term.
			return !multiSelect;
		}

		/**
		 * @see com.garderen.as.server.pluggable.service.sample.SampleContentQuery.Term#matches( com.garderen.as.server.pluggable.service.sample.SampleContent.ItemXml.Item )
		 */
		@Override
		public boolean matches( SampleContent.ItemXml.Item item ) {

			if ( item == null ) {
				return false;
			}

			if ( facetValues == null ) {
				return true;
			}

			if ( facetValues.isEmpty() ) {
				return true;
			}

			for ( Searchable.Options.FacetValueOption facetValue : facetValues ) {

				// One loop covers both cases: for multi-select, the first matching value returns
				// true; for single-select, the first non-matching value returns false. With
				// multi-select red and blue, a blue item returns true at blue.
				if ( multiSelect == item.matches( facetValue ) ) {
					return multiSelect;
				}
			}

			// Reached when no value decided the result: a multi-select term matched none, or a
			// single-select term matched all.
			return !multiSelect;
		}

		public FacetTerm( boolean multiSelect ) {
			this.multiSelect = multiSelect;
		}

	}

	private class TypeTerm extends Term {

		private String type;

		/**
		 * @see com.garderen.as.server.pluggable.service.sample.SampleContentQuery.Term#facets()
		 */
		@Override
		public boolean facets() {
			return true;
		}

		/**
		 * @see com.garderen.as.server.pluggable.service.sample.SampleContentQuery.Term#matches( com.garderen.as.server.pluggable.service.sample.SampleContent.ItemXml.Item )
		 */
		@Override
		public boolean matches( SampleContent.ItemXml.Item item ) {

			if ( item == null ) {
				return false;
			}

			// Exact, case-sensitive comparison of the requested type with the item's type.
			return type.equals( item.getType() );
		}

		TypeTerm( String type ) {
			this.type = type;
		}

	}

	/**
	 * Processing
	 */
	public void execute() {

		// Each map value groups one item's translations by language code; only the version in the
		// content locale's language is used, and groups without it are skipped.
		for ( Map<String, SampleContent.ItemXml.Item> translationGroup : getSampleContent().getItems().values() ) {

			if( !translationGroup.containsKey( getSampleContent().getLocale().getLanguage() ) ) {
				continue;
			}
			
			SampleContent.ItemXml.Item item = translationGroup.get( getSampleContent().getLocale().getLanguage() );
			
			// Nodes never enter the results or the facet counts.
			if ( item.isNode() ) {
				continue;
			}

			if ( matches( item ) ) {
				getItemsForResult().add( item );
			} else if ( facets( item ) ) {
				getItemsForFacets().add( item );
			}
		}
	}

	public List<SampleContent.ItemXml.Item> getItems() {
		return getItemsForResult();
	}

	private final List<SampleContent.ItemXml.Item> itemsForResult = new ArrayList<SampleContent.ItemXml.Item>();

	private List<SampleContent.ItemXml.Item> getItemsForResult() {
		return itemsForResult;
	}

	private final List<SampleContent.ItemXml.Item> itemsForFacets = new ArrayList<SampleContent.ItemXml.Item>();

	private List<SampleContent.ItemXml.Item> getItemsForFacets() {
		return itemsForFacets;
	}

	private boolean matches( SampleContent.ItemXml.Item item ) {

		for ( Term term : getTerms() ) {

			if ( !term.matches( item ) ) {
				return false;
			}

		}

		return true;
	}

	/**
	 * Same as matches, but terms whose facets() is false, the multi-select facet terms, are
	 * ignored.
	 */
	private boolean facets( SampleContent.ItemXml.Item item ) {

		for ( Term term : getTerms() ) {

			if ( term.facets() ) {
				if ( !term.matches( item ) ) {
					return false;
				}
			}

		}

		return true;
	}

	/**
	 * True if this item matches every term except the multi-select term for the given facet.
	 */
	private boolean facets( SampleContent.ItemXml.Item item, String facetId ) {

		for ( Term term : getTerms() ) {

			// The first value's facet id identifies the term, because prepare puts only values of
			// one facet into each term.
			if ( term instanceof FacetTerm && !term.facets() && facetId.equals( ( ( FacetTerm ) term ).facetValues.get( 0 ).getFacetId() ) ) {
				continue;
			}

			if ( !term.matches( item ) ) {
				return false;
			}
		}

		return true;
	}

	public List<SampleContent.FacetXml.Facet> getFacets() {

		Search.Facet.Sorter sorter = new Search.Facet.Sorter( getOptions() ) {

			@Override
			public boolean contains( Searchable.Facet.Value value1, Searchable.Facet.Value value2 ) {

				// Values whose ids are not item ids are never treated as containing one another.
				if ( !ItemId.isValid( value1.getId() ) ) {
					return false;
				}

				if ( !ItemId.isValid( value2.getId() ) ) {
					return false;
				}

				SampleContent.NodeXml.Node node1 = ( SampleContent.NodeXml.Node ) getSampleContent().getItem( ItemId.fromString( value1.getId() ) );
				SampleContent.NodeXml.Node node2 = ( SampleContent.NodeXml.Node ) getSampleContent().getItem( ItemId.fromString( value2.getId() ) );

				// Both ids are cast to nodes here, so they must resolve to node items.
				return node1.isSuperNode( node2 );
			}
		};

		for ( SampleContent.ItemXml.Item item : getItemsForResult() ) {

			List<Search.Options.FacetValue> facetValues = item.getFacetValues();

			for ( Search.Options.FacetValue facetValue : facetValues ) {

				// Each facet value of a result item is added with a count of 1.
				sorter.add( facetValue, 1 );
			}
		}

		for ( SampleContent.ItemXml.Item item : getItemsForFacets() ) {

			List<Search.Options.FacetValue> facetValues = item.getFacetValues();

			for ( Search.Options.FacetValue facetValue : facetValues ) {

				// Facet-only items count only for multi-select facets, and only when they pass
				// every term except that facet's own. With color red and blue and size M selected,
				// both multi-select, a green size-M item is counted under color but not under
				// size, because its size check still applies the color term.
				if ( getSampleContent().getFacetXml().getFacet( facetValue.getFacetId() ).isMultiSelect() && facets( item, facetValue.getFacetId() ) ) {
					sorter.add( facetValue, 1 );
				}
			}
		}

		return sorter.sort( getSampleContent().getFacetXml().getFacets() );
	}

	public List<SampleContent.SortXml.Sort> getSorts() {

		// Marks and sorts on the list FastClone.list returns, not on the content's own sort list.
		List<SampleContent.SortXml.Sort> sorts = FastClone.list( getSampleContent().getSortXml().getSorts(), new LinkedList<SampleContent.SortXml.Sort>() );

		Searchable.Options.SortOption sortOption = getOptions().getSortOption();

		if ( sortOption != null ) {

			for ( SampleContent.SortXml.Sort sort : sorts ) {

				// The first sort whose id equals the requested one is selected; if none matches,
				// nothing is marked and the results keep the order execute produced.
				if ( sort.getId().equals( sortOption.getSortId() ) ) {

					sort.setAscending( sortOption.isAscending() );
					sort.setSelected( true );

					// The live result list is passed to the sort; it is the same list the provider
					// pages afterwards.
					sort.sort( getItems() );

					break;
				}
			}
		}

		return sorts;
	}
}
