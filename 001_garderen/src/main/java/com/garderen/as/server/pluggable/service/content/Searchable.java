/*
 * Defines the search contract a content provider can offer. A caller gets an Options object from
 * getSearchOptions, sets the expression, root item, chosen facet values, sort and type, and passes
 * it to search or getFacets. search returns a Results object with the matched items, the total
 * result count, the available facets and sorts, and the applied facet value options, now with
 * display names. isFacetSearchable and isTypeSearchable tell callers whether facet and type
 * options apply.
 */
package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Provider;

import java.io.Serializable;
import java.util.List;

public interface Searchable
{
  public boolean isFacetSearchable();

  public boolean isTypeSearchable();

  /**
   * The generic return lets each provider hand back its own Options subtype without a cast at the
   * call site, because the type is inferred from the assignment target.
   */
  public <O extends Options> O getSearchOptions();

  public <I extends Provider.Data> Searchable.Results<I> search(Options options);

  public List<? extends Facet> getFacets(Options options);

  /**
   * Search parameters built on ContentProvider.Options, so one object carries both the content
   * options and the search-specific ones.
   */
  public static abstract interface Options extends ContentProvider.Options
  {
    public static final String WILD_CARD = "*";

    public abstract String getExpression();

    public abstract void setExpression(String expression);

    public abstract ItemId getRoot();

    public abstract void setRoot(ItemId root);

    /**
     * Returns an option for a facet id and value id pair. Sort and type each have a single setter,
     * but facet values have none: the options in force are read as a list from
     * getFacetValueOptions, so several can apply at once.
     */
    public abstract Options.FacetValueOption getFacetValueOption(String facetId, String valueId);

    public abstract List<Options.FacetValueOption> getFacetValueOptions();

    public abstract Options.SortOption getSortOption(String sortId, boolean ascending);

    public abstract void setSortOption(Options.SortOption sortOption);

    public abstract Options.SortOption getSortOption();

    public abstract Options.TypeOption getTypeOption(String type);

    public abstract void setTypeOption(Options.TypeOption typeOption);

    public abstract Options.TypeOption getTypeOption();

    public static abstract interface TypeOption
    {
      public abstract String getType();
    }

    public static abstract interface SortOption
    {
      public abstract String getSortId();

      public abstract boolean isAscending();
    }

    public static abstract interface FacetValueOption
    {
      public abstract String getFacetId();

      public abstract String getValueId();
    }
  }

  public static abstract interface Results<I extends Provider.Data>
  {
    public abstract List<I> getItems();

    public abstract List<? extends Facet> getFacets();

    public abstract List<? extends Searchable.Sort> getSorts();

    public abstract int getTotalResultsSize();

    public abstract List<? extends Results.FacetValueOption> getOptions();

    public abstract Options.TypeOption getTypeOption();

    /**
     * Adds display names to the applied facet and value ids, so a result page can label the
     * filters in force.
     */
    public static abstract interface FacetValueOption extends Options.FacetValueOption
    {
      public abstract String getFacetName();

      public abstract String getValueName();
    }
  }

  public static abstract interface Sort extends Serializable
  {
    public abstract String getId();

    public abstract String getName();

    public abstract boolean isAscending();

    public abstract void setAscending(boolean ascending);

    public abstract boolean isSelected();
  }

  public static abstract interface Node extends ContentProvider.Node
  {
    public abstract Options.FacetValueOption getFacetValueOption();
  }

  /**
   * A refinement dimension with its values, each value carrying a match count and a selected flag.
   */
  public static abstract interface Facet extends Serializable
  {
    public abstract String getId();

    public abstract String getName();

    public abstract List<? extends Value> getValues();

    public abstract boolean isMultiSelect();

    public abstract boolean isNavigation();

    public static abstract interface Value extends Serializable
    {
      public abstract String getId();

      public abstract String getName();

      public abstract int getCount();

      public abstract boolean isSelected();
    }
  }
}
