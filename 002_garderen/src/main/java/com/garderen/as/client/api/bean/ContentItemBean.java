package com.garderen.as.client.api.bean;

import java.util.List;

/**
 * Base class for content beans that correspond to types subclassed from
 * "ContentItem".
 * <p>
 * Types that are classed from "ContentItem" include the "File", "Template" and any
 * user-defined content types.
 *
 */
public interface ContentItemBean extends ManagedObjectBean {
    /**
     * Accesses the ContentItemBean's system metadata.
     *
     * @return the system metadata
     */
    SystemMetadata getSystem();

    /**
     * System metadata for a ContentItemBean.
     * @see com.garderen.as.client.api.bean.ManagedObjectBean.SystemMetadata
     */
    interface SystemMetadata extends ManagedObjectBean.SystemMetadata {

        /**
         * Gets all channel associations for the ContentItemBean.
         *
         * @return a list of ChannelBeans.
         */
        List<ChannelBean> getChannelAssociations();

        /**
         * Gets all taxonomy classifications assigned to the ContentItemBean.
         *
         * @return a list of taxonomy identifiers.
         */
        List<String> getTaxonomyClassifications();
    }
}
