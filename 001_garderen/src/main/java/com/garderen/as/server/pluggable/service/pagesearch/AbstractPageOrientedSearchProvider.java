/*
 * Base class for page search providers. It supplies a mutable page bean and search options that
 * hold locale and site filters and turn date or relevance sort requests into the inherited single
 * sort option. Facet search, type search and reindexing are all reported as unsupported. The
 * reindex policy is derived from one boolean property that defaults to "true", which means EAGER.
 */
package com.garderen.as.server.pluggable.service.pagesearch;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.server.pluggable.service.AbstractProvider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class AbstractPageOrientedSearchProvider<P extends AbstractPageOrientedSearchProvider.Properties>
        extends AbstractProvider<P> implements PageSearchable {

    public static class Properties extends AbstractProvider.Properties {
        /**
         * Registered in the Properties constructor, so every instance carries it; with the default
         * "true", getReindexPolicy returns EAGER.
         */
        public static PropertyMetadata REINDEX_EAGER_POLICY = new PropertyMetadata(
                "REINDEX_EAGER_POLICY", 
                CustomerMsg.getMsgObject("Reindex eager policy"), 
                CustomerMsg.getMsgObject(
                        "Whether or not to eagerly or conservatively reindex (when cache not available)."), 
                "true", 
                PropertyValidator.getBooleanValidator(), 
                PropertyMetadata.Type.INTERNAL);

        public Properties() {
            this.setProperty(REINDEX_EAGER_POLICY);
        }

        /**
         * Read only by getReindexPolicy, which maps true to EAGER and false to CONSERVATIVE.
         */
        public boolean getReindexEagerPolicy() {
            return this.getBooleanProperty(REINDEX_EAGER_POLICY);
        }
    }

    /**
     * The setters keep the list references they are given, so later changes to a caller's title or
     * description list show through the getters.
     */
    public static class Page extends Service.ProviderBean<AbstractPageOrientedSearchProvider.Page>
            implements PageSearchable.Page {
        private String url;
        private List<String> title;
        private List<String> description;
        private java.util.Date date;

        @Override
        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public List<String> getTitle() {
            return this.title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        @Override
        public List<String> getDescription() {
            return this.description;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        @Override
        public java.util.Date getDate() {
            return this.date;
        }

        public void setDate(java.util.Date date) {
            this.date = date;
        }
    }

    public static class Options extends Search.Options implements PageSearchable.Options {
        /**
         * Starts empty and is never reassigned, so getLocales never returns null and hands back
         * the live list; setLocales(null) leaves it empty.
         */
        private List<Locale> locales = new ArrayList<Locale>();

        @Override
        public List<Locale> getLocales() {
            return this.locales;
        }

        @Override
        public void setLocales(List<Locale> locales) {
            this.locales.clear();
            if (locales != null) {
                this.locales.addAll(locales);
            }
        }

        /**
         * Same contract as locales: setSiteIds clears the list and copies entries in, so passing
         * null clears the site filter.
         */
        private List<ManagedObjectVCMRef> siteIds = new ArrayList<ManagedObjectVCMRef>();

        @Override
        public List<ManagedObjectVCMRef> getSiteIds() {
            return this.siteIds;
        }

        @Override
        public void setSiteIds(List<ManagedObjectVCMRef> siteIds) {
            this.siteIds.clear();
            if (siteIds != null) {
                this.siteIds.addAll(siteIds);
            }
        }

        @Override
        public void addSortDateNewestFirstOption() {
            // Passes false here and true in the oldest-first variant, both on the field from
            // getDateSortFieldId; setSortOption replaces any earlier choice, so the last sort call
            // wins.
            Searchable.Options.SortOption sortOption = getSortOption(this.getDateSortFieldId(), false);
            this.setSortOption(sortOption);
        }

        @Override
        public void addSortDateOldestFirstOption() {
            Searchable.Options.SortOption sortOption = getSortOption(this.getDateSortFieldId(), true);
            this.setSortOption(sortOption);
        }

        @Override
        public void addSortRelevanceOption() {
            // Relevance is expressed by clearing the sort option to null, dropping any date sort
            // set before.
            this.setSortOption(null);
        }

        /**
         * Both date sort methods read the field id through this method, so a subclass can override
         * it to sort on a different field.
         */
        public String getDateSortFieldId() {
            return "date";
        }
    }

    @Override
    public AbstractPageOrientedSearchProvider.Options getSearchOptions() {
        // A fresh Options object on each call keeps locale, site and sort settings from carrying
        // over between searches.
        return new Options();
    }

    @Override
    public boolean isFacetSearchable() {
        return false;
    }

    @Override
    public boolean isTypeSearchable() {
        return false;
    }

    @Override
    public List<? extends Searchable.Facet> getFacets(Searchable.Options opts) {
        return Collections.emptyList();
    }

    @Override
    public void reindex(String url, Locale locale, PageSearchable.ReindexCallback callback) {}

    @Override
    public boolean supportsReindex() {
        return false;
    }

    @Override
    public PageSearchable.ReindexPolicy getReindexPolicy() {
        // The cast holds because the type parameter P is bounded by Properties.
        Properties p = (Properties) getProperties();
        if (p.getReindexEagerPolicy()) {
            return PageSearchable.ReindexPolicy.EAGER;
        } else {
            return PageSearchable.ReindexPolicy.CONSERVATIVE;
        }
    }
}
