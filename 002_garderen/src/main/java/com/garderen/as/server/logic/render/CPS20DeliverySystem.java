/*
 * Answers renditioning questions about managed objects, mostly from comma-separated configuration
 * values read with SysUtil.getConfigVal: which sites are enabled, which formats and locales apply,
 * which channels qualify, where the viewer runs, and which listener classes receive render events.
 * Every comma-separated value is split by the private tokenize helper. getChannelContexts resolves
 * each associated ChannelRef to a Channel and keeps it only when isSiteRenditionable accepts the
 * name of the channel's parent site, so channel filtering and site checks share the
 * "render.renditionable.sites" key. Apart from its logger the class keeps no state, so
 * configuration is fetched again on each call that needs it.
 */
package com.garderen.as.server.logic.render;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.event.AsRenderEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.as.server.event.ServerEventMsg;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class CPS20DeliverySystem implements IDeliverySystem {
    private static final ContextLogger logger;
    static {
        logger = LoggingManager.getContextLogger(CPS20DeliverySystem.class);
    }

    /**
     * A null site yields false; otherwise the decision rests entirely on the site's name.
     */
    public boolean isSiteRenditionable(Site site) throws ApplicationException {
        boolean isParentSiteRenditionable;
        if (site == null) {
            isParentSiteRenditionable = false;
        } else {
            String siteName = site.getName();
            isParentSiteRenditionable = isSiteRenditionable(siteName);
        }

        return isParentSiteRenditionable;
    }

    /**
     * Matching is exact and case-sensitive against trimmed tokens, because tokenize is called
     * without lower-casing. For example, with a config value of "siteA, SiteB" the list is
     * ["siteA", "SiteB"], so "siteA" returns true and "siteb" returns false. An empty config value
     * makes every site non-renditionable.
     */
    public boolean isSiteRenditionable(String siteName) {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- isSiteEnabledForRenditioning");
            logger.debug("    isSiteRenditionable = '" + siteName + '\'');
        }

        String siteListString = SysUtil.getConfigVal("render.renditionable.sites", "");
        List siteNameList = new ArrayList();
        if (siteListString != null && siteListString.length() != 0) {
            siteNameList = tokenize(siteListString, ",", false);
            boolean isRenditionable = siteNameList.contains(siteName);
            if (logger.isDebugEnabled()) {
                logger.debug("    Returning renditioning flag of " + isRenditionable);
                logger.debug("LOG_END -- isSiteEnabledForRenditioning");
            }

            return isRenditionable;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("    Site Name String from Renditioning Component Site List is null or empty");
            }

            return false;
        }
    }

    /**
     * The Page check runs before the ContentInstance check, so an object that is both is treated
     * as a Page. Any other type gets an empty, modifiable list.
     */
    public List getFormats(ManagedObject managedObject, SiteRef siteRef) throws ApplicationException, ValidationException, AuthorizationException {
        List formats;
        if (managedObject instanceof Page) {
            formats = getAssociatedTemplateFormatsForPage((Page)managedObject);
        } else if (managedObject instanceof ContentInstance) {
            formats = getAssociatedTemplateFormatsForContentInstance((ContentInstance)managedObject, siteRef);
        } else {
            formats = new ArrayList();
        }

        return formats;
    }

    /**
     * The result lists format names from the site and content-type map first, then the formats
     * attached to the content instance's page on that site. Duplicates are not removed, so a
     * format present in both sources appears twice. siteRef is dereferenced immediately, so a null
     * siteRef throws NullPointerException.
     */
    private static final List getAssociatedTemplateFormatsForContentInstance(ContentInstance contentInstance, SiteRef siteRef) throws ApplicationException, AuthorizationException, ValidationException {
        ContentTypeRef contentTypeRef = (ContentTypeRef)contentInstance.getObjectTypeRef();
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getAssociatedTemplateFormatsForContentInstance");
            DebugUtil.logParam(logger, "getAssociatedTemplateFormatsForContentInstance", "contentTypeRef", contentTypeRef);
            DebugUtil.logParam(logger, "getAssociatedTemplateFormatsForContentInstance", "siteRef", siteRef);
        }

        SiteCTFormatMap siteCTFormatMap = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(siteRef.getId(), contentTypeRef.getId());
        ArrayList formats = new ArrayList();
        if (siteCTFormatMap != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("    SiteCTFormatMap is non-null");
            }

            Format[] formatArray = siteCTFormatMap.getFormats();
            // This capacity covers only the mapped formats; formats from the content instance page
            // make the list grow beyond it.
            formats.ensureCapacity(formatArray.length);

            for(int i = 0; i < formatArray.length; ++i) {
                if (logger.isDebugEnabled()) {
                    logger.debug("    Adding format: " + formatArray[i].getName());
                }

                formats.add(formatArray[i].getName());
            }
        }

        // Formats attached directly to the content instance's page on this site
        ContentInstancePage ciPage = ContentInstancePage.findBySiteAndContentInstanceId(siteRef.getId(), contentInstance.getContentManagementId().getId());
        if (ciPage != null) {
            Iterator iter = ciPage.getAllFormats().iterator();

            while(iter.hasNext()) {
                formats.add(((Format)iter.next()).getName());
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("    Returning " + formats.size() + " formats.");
            logger.debug("LOG_END -- getAssociatedTemplateFormatsForContentInstance");
        }

        return formats;
    }

    /**
     * A null page yields an empty list. Otherwise the list holds the format names in the order the
     * page returns them.
     */
    private static final List getAssociatedTemplateFormatsForPage(Page page) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getAssociatedTemplateFormatsForPage");
            DebugUtil.logParam(logger, "getAssociatedTemplateFormatsForPage", "page", page);
        }

        if (page == null) {
            return new ArrayList();
        } else {
            Format[] formatArray = page.getFormats();
            List formats = new ArrayList(formatArray.length);

            for(int i = 0; i < formatArray.length; ++i) {
                if (logger.isDebugEnabled()) {
                    logger.debug("    Adding format: " + formatArray[i].getName());
                }

                formats.add(formatArray[i].getName());
            }

            if (logger.isDebugEnabled()) {
                logger.debug("    Returning " + formats.size() + " formats.");
                logger.debug("LOG_END -- getAssociatedTemplateFormatsForPage");
            }

            return formats;
        }
    }

    /**
     * Locale tokens are trimmed and lower-cased. For example, "en_US, fr_FR" becomes ["en_us",
     * "fr_fr"].
     */
    public List getLocales(ManagedObject managedObject) {
        String localeListString = SysUtil.getConfigVal("render.locales", "");
        List localeList = new ArrayList();
        if (localeListString != null && localeListString.length() != 0) {
            localeList = tokenize(localeListString, ",", true);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("   Locale String from generic resource is null or empty");
            }

            // Used only when "render.locales" is empty. The JVM default locale is lower-cased to
            // match the configured entries, for example en_US becomes "en_us".
            localeList.add(Locale.getDefault().toString().toLowerCase());
        }

        return localeList;
    }

    /**
     * Static files and content instances both go through getValidChannelsForRenditioning. The list
     * holds resolved Channel objects rather than ids, and any other object type yields an empty
     * list.
     */
    public List getChannelContexts(ManagedObject managedObject) throws ValidationException, ApplicationException, AuthorizationException {
        List channels = null;
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getChannelContexts");
            DebugUtil.logParam(logger, "getChannelContexts", "managedObject", managedObject);
        }

        if (managedObject instanceof StaticFile) {
            channels = getChannelContextIdsForStaticFile((StaticFile)managedObject);
        } else if (managedObject instanceof ContentInstance) {
            channels = getChannelContextIdsForContentInstance((ContentInstance)managedObject);
        } else {
            channels = new ArrayList();
        }

        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getChannelContexts");
        }

        return channels;
    }

    public ManagedObject getManagedObject(ManagedObjectRef managedObjectRef) throws ApplicationException, ValidationException, AuthorizationException {
        return ContentUtil.getManagedObject(managedObjectRef);
    }

    public ManagedObject getManagedObject(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, ValidationException, AuthorizationException {
        return ContentUtil.getManagedObject(managedObjectVCMRef);
    }

    private List getChannelContextIdsForStaticFile(StaticFile staticFile) throws ValidationException, ApplicationException, AuthorizationException {
        ChannelRef[] channelRefs = staticFile.getChannelAssociations();
        return getValidChannelsForRenditioning(channelRefs);
    }

    private List getChannelContextIdsForContentInstance(ContentInstance contentInstance) throws ValidationException, ApplicationException, AuthorizationException {
        ChannelRef[] channelRefs = contentInstance.getChannelAssociations();
        return getValidChannelsForRenditioning(channelRefs);
    }

    /**
     * Null refs are skipped. Each remaining ref is resolved and cast to Channel, then kept only if
     * its parent site is renditionable, and the input order is preserved. For example, three refs
     * with one null and one on an unlisted site return a single channel. A null array throws at
     * channelRefs.length.
     */
    private List getValidChannelsForRenditioning(ChannelRef[] channelRefs) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("    Found " + channelRefs.length + " channel ref(s).");
        }

        List channels = new ArrayList(channelRefs.length);

        for(int i = 0; i < channelRefs.length; ++i) {
            ChannelRef channelRef = channelRefs[i];
            if (channelRef != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("    Processing channel : " + channelRef.getId());
                }

                Channel channel = (Channel)ContentUtil.getManagedObject(channelRefs[i]);
                if (this.isChannelValidForRenditioning(channel)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("    Channel " + channel.getContentManagementId().getId() + " is valid for renditioning.");
                    }

                    channels.add(channel);
                }
            }
        }

        return channels;
    }

    /**
     * Returns false in three cases: the channel could not be resolved, its parent site could not
     * be found, or the parent site's name is not in the renditionable site list.
     */
    private boolean isChannelValidForRenditioning(Channel channel) throws ApplicationException, ValidationException {
        if (channel == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("    Unable to find channel, continuing...");
            }

            return false;
        }

        Site parentSite = ContentUtil.getSiteByChannel(channel);
        if (parentSite == null) {
            String channelName = null;
            if (channel != null) {
                channelName = channel.getData().getName();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("    Parent site of channel " + channelName + " could not be found.  Continuing...");
            }

            return false;
        } else if (!this.isSiteRenditionable(parentSite.getName())) {
            if (logger.isDebugEnabled()) {
                logger.debug("    Parent site of channel " + channel.getContentManagementId().getId() + " is not enabled for renditioning.  Continuing...");
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Because && binds tighter than ||, every Channel qualifies. A ContentInstance qualifies only
     * if it is not also a Template, SiteCTFormatMap or ContentComponent, and everything else,
     * including null, returns false.
     */
    public boolean isObjectRenditionable(ManagedObject managedObject) {
        return managedObject instanceof Channel || managedObject instanceof ContentInstance && !(managedObject instanceof Template) && !(managedObject instanceof SiteCTFormatMap) && !(managedObject instanceof ContentComponent);
    }

    /**
     * The host, port and protocol come from the "viewer.*" keys, with the defaults localhost, 7021
     * and http.
     */
    public String getDeliverySystemHost() {
        String host = SysUtil.getConfigVal("viewer.host", "localhost");
        return host;
    }

    public int getDeliverySystemPort() {
        // A non-numeric "viewer.port" value makes Integer.parseInt throw NumberFormatException.
        int port = Integer.parseInt(SysUtil.getConfigVal("viewer.port", "7021"));
        return port;
    }

    public String getDeliverySystemProtocol() {
        String protocol = SysUtil.getConfigVal("viewer.protocol", "http");
        return protocol;
    }

    /**
     * Each of the five known event types maps to its own config key, which holds comma-separated
     * listener class names. An unrecognised type leaves listenerProperty null.
     */
    public void fireEvent(AsRenderEvent event) throws ValidationException, ApplicationException, AuthorizationException {
        String listenerProperty = null;
        if ("RenditionFile.Create".equals(event.getType())) {
            listenerProperty = "render.file.create.listeners";
        } else if ("RenditionFile.Delete".equals(event.getType())) {
            listenerProperty = "render.file.delete.listeners";
        } else if ("Renditioning.Begin".equals(event.getType())) {
            listenerProperty = "render.begin.listeners";
        } else if ("Renditioning.End".equals(event.getType())) {
            listenerProperty = "render.end.listeners";
        } else if ("Renditioning.Error".equals(event.getType())) {
            listenerProperty = "render.error.listeners";
        }

        String listenerString = SysUtil.getConfigVal(listenerProperty, "");
        List listenerList = new ArrayList();
        if (listenerString != null && listenerString.length() != 0) {
            // Class names are not lower-cased here, because Class.forName needs the exact case.
            listenerList = tokenize(listenerString, ",", false);
        } else if (logger.isDebugEnabled()) {
            logger.debug("   Listener list from Renditioning Component event list is null or empty");
        }

        if (listenerList != null && !listenerList.isEmpty()) {
            Iterator iter = listenerList.iterator();

            while(iter.hasNext()) {
                String listenerClassName = (String)iter.next();
                IAsEventListener newListener = null;

                // Listeners are configured by class name and instantiated reflectively
                try {
                    // A fresh listener is loaded by name and created through its no-argument
                    // constructor for every event. If loading or instantiating fails, the error is
                    // logged and only that listener is skipped. An exception thrown by consume is
                    // not caught, so it stops the remaining listeners and reaches the caller.
                    Class newListenerClass = Class.forName(listenerClassName);
                    newListener = (IAsEventListener)newListenerClass.newInstance();
                } catch (Exception e) {
                    MsgObject mo = ServerEventMsg.getMsgObject("2", listenerClassName);
                    logger.error(mo, e);
                }

                if (newListener != null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("   Calling consume on listener " + listenerClassName);
                    }

                    newListener.consume(event);
                }
            }

        }
    }

    /**
     * StringTokenizer treats each character of token as a delimiter and never returns empty tokens
     * between adjacent delimiters, so "a,,b" gives ["a", "b"]. A whitespace-only token trims to an
     * empty string, so "a, ,b" gives ["a", "", "b"]. Null input returns an empty list.
     */
    private static final List tokenize(String stringToTokenize, String token, boolean isLowerCase) {
        List strings = new ArrayList();
        if (stringToTokenize != null && token != null) {
            StringTokenizer tokenizer = new StringTokenizer(stringToTokenize, token);
            // Input made only of delimiters, such as ",,", has no tokens. Both this path and the
            // final return give the same empty list.
            if (tokenizer.countTokens() == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("    String to tokenize has no tokens");
                    return strings;
                }
            } else {
                while(tokenizer.hasMoreTokens()) {
                    String string = tokenizer.nextToken().trim();
                    if (isLowerCase) {
                        string = string.toLowerCase();
                    }

                    strings.add(string);
                    if (logger.isDebugEnabled()) {
                        logger.debug("    Adding string: '" + string + '\'');
                    }
                }

                return strings;
            }
        }

        return strings;
    }
}
