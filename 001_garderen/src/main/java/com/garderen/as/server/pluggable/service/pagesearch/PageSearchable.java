package com.garderen.as.server.pluggable.service.pagesearch;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.server.pluggable.service.SiteScopable;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.util.EnumUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Search over pages identified by URL, scoped by site and locale. The meta tag names below label
 * page metadata such as site ID, locale, title and description.
 */
public interface PageSearchable extends Searchable, SiteScopable {
    /**
     * Meta tag name for site ID
     */
    public static final String META_TAG_SITE_ID = "vgnSiteId";

    /**
     * Meta tag name for the locale of the page
     */
    public static final String META_TAG_PAGE_LOCALE = "vgnPageLocale";

    /**
     * Meta tag name for the title of the page
     */
    public static final String META_TAG_TITLE = "title";

    /**
     * Meta tag name for the description of the page
     */
    public static final String META_TAG_DESCRIPTION = "description";

    public interface Page extends com.garderen.as.server.pluggable.service.Provider.Data {
        /**
         * Returns the URL of the page.
         */
        String getUrl();

        /**
         * Returns the title of a page.
         */
        List<String> getTitle();

        /**
         * Returns the description of a page.
         */
        List<String> getDescription();

        /**
         * Returns the date of the page.
         */
        Date getDate();
    }

    public interface Options extends Searchable.Options {
        /**
         * Set the list of locales to search on
         */
        public void setLocales(List<Locale> locales);

        /**
         * Returns the list of locales to search on
         */
        public List<Locale> getLocales();

        /**
         * Set the list of site ids to search on
         */
        public void setSiteIds(List<ManagedObjectVCMRef> siteIds);

        /**
         * Returns the list of site ids to search on
         */
        public List<ManagedObjectVCMRef> getSiteIds();

        /**
         * Adds the sort date newest first option
         */
        public void addSortDateNewestFirstOption();

        /**
         * Adds the sort date oldest first option
         */
        public void addSortDateOldestFirstOption();

        /**
         * Adds the sort relevance option
         */
        public void addSortRelevanceOption();
    }

    /**
     * Notified once a reindex of the page at the given URL has completed.
     */
    public interface ReindexCallback {
        /**
         * Called when reindex of a page has completed.
         *
         * @param url url of the reindexed page
         */
        void onCompletion(String url);
    }

    /**
     * Tells the framework how eagerly to reindex. It can be chosen by name through fromString().
     */
    public enum ReindexPolicy {
        EAGER,
        CONSERVATIVE;

        /**
         * Never throws for a name EnumUtils rejects with IllegalArgumentException. Such input
         * falls back to EAGER instead.
         */
        public static ReindexPolicy fromString(String value) {
            try {
                return EnumUtils.getEnum(ReindexPolicy.class, value, true);
            } catch (IllegalArgumentException iae) {
                // ignore and fall-through
            }
            // EAGER as the fallback matches the provider property's default of "true".
            return ReindexPolicy.EAGER;
        }
    }

    /**
     * Reindexes the page at the given url for the given locale; the callback
     * is notified on completion.
     *
     * @param pageUrl url of page
     * @param locale locale of page
     * @param callback completion callback
     */
    void reindex(String pageUrl, Locale locale, PageSearchable.ReindexCallback callback);

    /**
     * Return if the connector supports some form of conditional reindex or not.
     */
    public boolean supportsReindex();

    /**
     * Implementations should return the appropriate reindex policy that they would like
     * the underlying framework to use.
     * @return reindex policy
     */
    ReindexPolicy getReindexPolicy();
}
