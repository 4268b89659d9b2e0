package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.as.client.javabean.ContentType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import java.util.List;
import com.garderen.util.VgnRuntimeException;

/**
 * This is the content bean for the ExternalContentConnection content type: a mount point of
 * an external content provider's items in a channel.
 */
public class ExternalContentConnection extends VgnExtTemplatingObject {
    /**
     * This variable stores the content type name.
     */
    public static final String CONTENT_TYPE_NAME = "ExternalContentConnection";

    /**
     * This method returns the content type name for this content bean.
     *
     * @return the content type name
     */
    public static String getCtName() {
        return CONTENT_TYPE_NAME;
    }

    /**
     * This method returns the content type reference for this content bean, looked up by name.
     * Its callers (the channel DAO among them) declare no application exception, so a failed
     * lookup comes back unchecked.
     *
     * @return the content type reference
     */
    public static ContentTypeRef getContentTypeRef() {
        try {
            return new ContentTypeRef(ContentType.findByName(CONTENT_TYPE_NAME));
        } catch (ApplicationException | ValidationException e) {
            throw VgnRuntimeException.getOne(e);
        }
    }

    public static final String ATTR_DEFAULT_TEMPLATE_ID = "defaultTemplateId";
    public static final String RELATION_PRESENTATION = "ExternalContentPresentation";
    public static final String ATTR_ITEM_TYPE = "itemType";
    public static final String ATTR_FORMAT_NAME = "formatName";
    public static final String ATTR_TEMPLATE_ID = "templateId";
    public static final String ATTR_THEME_ID = "themeId";
    public static final String ATTR_PAGE_LAYOUT_ID = "pageLayoutId";

    /** How the items of one type are presented in one format. */
    public static class ExternalContentPresentationEntry implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String itemType;
        private final String formatName;
        private final String templateId;
        private final String themeId;
        private final String pageLayoutId;

        public ExternalContentPresentationEntry(String itemType, String formatName, String templateId, String themeId,
                String pageLayoutId) {
            this.itemType = itemType;
            this.formatName = formatName;
            this.templateId = templateId;
            this.themeId = themeId;
            this.pageLayoutId = pageLayoutId;
        }

        public String getItemType() { return itemType; }
        public String getFormatName() { return formatName; }
        public String getTemplateId() { return templateId; }
        public String getThemeId() { return themeId; }
        public String getPageLayoutId() { return pageLayoutId; }
    }

    /** The template used for items of a type that no presentation entry names. */
    public String getDefaultTemplateId() throws ApplicationException {
        return (String) getAttributeValue(ATTR_DEFAULT_TEMPLATE_ID);
    }

    public List<ExternalContentPresentationEntry> getExternalContentPresentationEntries() throws ApplicationException {
        List<ExternalContentPresentationEntry> entries = new ArrayList<ExternalContentPresentationEntry>();
        AttributedObject[] rows = getRelations(RELATION_PRESENTATION);
        for (int i = 0; rows != null && i < rows.length; i++) {
            entries.add(new ExternalContentPresentationEntry((String) rows[i].getAttributeValue(ATTR_ITEM_TYPE),
                    (String) rows[i].getAttributeValue(ATTR_FORMAT_NAME), (String) rows[i].getAttributeValue(ATTR_TEMPLATE_ID),
                    (String) rows[i].getAttributeValue(ATTR_THEME_ID), (String) rows[i].getAttributeValue(ATTR_PAGE_LAYOUT_ID)));
        }
        return entries;
    }

    /** The entry for items of the type in the format, or null. */
    private ExternalContentPresentationEntry getEntry(String itemType, String formatName) throws ApplicationException {
        for (ExternalContentPresentationEntry entry : getExternalContentPresentationEntries()) {
            if (entry.getItemType() != null && entry.getItemType().equals(itemType)
                    && entry.getFormatName() != null && entry.getFormatName().equals(formatName)) {
                return entry;
            }
        }
        return null;
    }

    /** The template id for items of the type in the format; else the default template id. */
    public String getTemplateByTypeAndFormat(String itemType, String formatName) throws ApplicationException {
        ExternalContentPresentationEntry entry = getEntry(itemType, formatName);
        return (entry != null && entry.getTemplateId() != null) ? entry.getTemplateId() : getDefaultTemplateId();
    }

    /** The theme id for items of the type in the format, or null. */
    public String getThemeByTypeAndFormat(String itemType, String formatName) throws ApplicationException {
        ExternalContentPresentationEntry entry = getEntry(itemType, formatName);
        return (entry == null) ? null : entry.getThemeId();
    }

    /** The page layout id for items of the type in the format, or null. */
    public String getPageLayoutByTypeAndFormat(String itemType, String formatName) throws ApplicationException {
        ExternalContentPresentationEntry entry = getEntry(itemType, formatName);
        return (entry == null) ? null : entry.getPageLayoutId();
    }

    public static final String ATTR_PROVIDER_NAME = "provider";
    public static final String ATTR_ITEM_ID = "itemId";

    /** The name of the content provider whose items the connection mounts. */
    public String getProviderName() throws ApplicationException {
        return (String) getAttributeValue(ATTR_PROVIDER_NAME);
    }

    /** The id of the provider item mounted at the connection's channel. */
    public String getItemId() throws ApplicationException {
        return (String) getAttributeValue(ATTR_ITEM_ID);
    }

    /** The connection's provider as the given kind of provider, or null when it is not one. */
    public <T> T getProvider(RequestContext rc, Class<T> providerClass) throws ApplicationException {
        return ServiceProviderUtil.getProvider(getProviderName(), providerClass);
    }

    public ContentProvider getContentProvider(RequestContext rc) throws ApplicationException {
        return getProvider(rc, ContentProvider.class);
    }

    /** The id of the external item the request asks for, or null. */
    public ItemId getExternalItemId(RequestContext rc) {
        String id = rc.getExternalItemId();
        return (id == null) ? null : ItemId.fromString(id);
    }

    /** The external item the request asks for, from the connection's provider, or null. */
    public ContentProvider.Item getExternalItem(RequestContext rc) throws ApplicationException {
        ItemId id = getExternalItemId(rc);
        ContentProvider provider = getContentProvider(rc);
        return (id == null || provider == null) ? null : provider.getItem(id);
    }

    /** The content item that enriches the requested external item, or null. */
    public ManagedObject getEnrichmentItem(RequestContext rc) throws ApplicationException {
        String id = rc.getExternalItemId();
        try {
            return (id == null) ? null : ContentUtil.getEnrichmentItemByExternalItemId(id);
        } catch (ValidationException e) {
            throw ApplicationException.getOne(ExternalContentConnection.class, e);
        }
    }

    /**
     * The connections of the provider that are associated with the site (placed in one of its
     * channels); empty when there are none.
     */
    public static List<ExternalContentConnection> getSiteAssociatedECCsByProviderName(Site site, String providerName)
        throws ApplicationException
    {
        List<ExternalContentConnection> eccs = new ArrayList<ExternalContentConnection>();
        if (site == null || providerName == null)
            return eccs;
        String siteId = site.getContentManagementId().getId();
        try {
            for (Object o : findByAttribute(getContentTypeRef(), ATTR_PROVIDER_NAME, providerName).asList()) {
                ExternalContentConnection ecc = (ExternalContentConnection) o;
                ChannelRef[] channelRefs = ecc.getChannelAssociations();
                if (channelRefs == null || channelRefs.length == 0)
                    continue;
                for (Object c : Channel.findByIds(channelRefs).asList()) {
                    SiteRef siteRef = ((Channel) c).getData().getSiteRef();
                    if (siteRef != null && siteId.equals(siteRef.getId())) {
                        eccs.add(ecc);
                        break;
                    }
                }
            }
        } catch (ValidationException e) {
            throw ApplicationException.getOne(ExternalContentConnection.class, e);
        } catch (AuthorizationException e) {
            throw ApplicationException.getOne(ExternalContentConnection.class, e);
        }
        return eccs;
    }

    /**
     * The enabled and active features of the template that presents items of the type in the
     * format; none without such a template.
     */
    public HashMap<String, FeatureBean> getEnabledActiveFeatures(String itemType, String formatName) throws ApplicationException {
        String templateId = getTemplateByTypeAndFormat(itemType, formatName);
        ManagedObject template = (templateId == null) ? null : ContentUtil.getManagedObject(new ManagedObjectVCMRef(templateId));
        return (template instanceof Template) ? ((Template) template).getEnabledActiveFeatures(formatName)
                : new HashMap<String, FeatureBean>();
    }
}
