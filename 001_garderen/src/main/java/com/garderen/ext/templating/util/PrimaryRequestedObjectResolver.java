/*
 * Fills in the request context's primary requested object, and does nothing when one is already
 * set. populate first registers cache variations from an HPD info request attribute, if HPD is
 * installed and a caching context exists. It then builds the object from preview XML, or else
 * looks it up by the request OID. On the OID path a channel is replaced by its page and a content
 * instance page by its content item, and the channel and site found along the way are stored in
 * the context. Last, it falls back to the vgnextChannel id for the channel and records the
 * resolved object's id and type id as rendering dependencies.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.hpd.HPDRegistrationInfo;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.hpd.api.CachingContext;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is used to populate the primary requested content item using OID or preview XML.
 */

public class PrimaryRequestedObjectResolver implements RequestContextModifier {

    private static ContextLogger logger = LoggingManager.getContextLogger(PrimaryRequestedObjectResolver.class);

    @Override
    public void populate(RequestContext rc) throws ApplicationException {
        ManagedObject mo = rc.getPrimaryRequestedObject();

        // When an object is already present, populate returns at once, so a repeated call leaves
        // the context untouched.
        if (mo == null) {

            /**
             * Register this specific cache variation.
             */
            if (SysUtil.isHPDInstalled(rc)) {
                CachingContext cachingCtx = rc.getCachingContext();
                if (cachingCtx != null) {
                    registerVariationInfo(rc);
                }
            }

            ManagedObjectVCMRef vcmRef = null;
            String previewXML = rc.getPreviewXML();
            // Preview XML wins: when it is present the request OID is never read, even if the XML
            // yields null because no preview content type name was supplied.
            if (previewXML != null) {
                mo = resolveWithPreviewXML(rc, previewXML);
            }
            else {
                vcmRef = rc.getRequestOID();
                if (vcmRef != null) {
                    mo = resolveWithOID(rc, vcmRef);
                }
            }

            // Resolve the vgnextChannel if no channel has been set yet
            if (rc.getRequestedChannel() == null) {
                // This runs whether or not an object was resolved; a channel already stored by
                // resolveWithOID skips this lookup.
                resolveVgnExtChannel(rc);
            }

            if (mo != null) {
                rc.setPrimaryRequestedObject(mo);
                List renderingDependenciesList = new ArrayList();

                if (mo.getContentManagementId() != null) {
                    String primaryRequestedObjectID = mo.getContentManagementId().getId();
                    renderingDependenciesList.add(primaryRequestedObjectID);

                }

                // Example: content item with id A of type T adds the list [A, T] in one call;
                // either entry is left out when its management id is null.
                if (mo.getObjectType().getContentManagementId() != null) {
                    renderingDependenciesList.add(mo.getObjectType().getContentManagementId().getId());
                }

                rc.addRenderingDependencies(renderingDependenciesList);

            }
        }
    }

    // Register the appropriate dependencies according to the identified cache info
    private void registerVariationInfo(RequestContext rc) {
        // Query-string variation is registered even when no HPD info attribute is present.
        rc.getCachingContext().varyByQueryString();

        Object hpdInfo = rc.getRequestAttribute("com.garderen.ext.furl.hpd.info");

        // Without HPD info there is no further caching information to register
        if (hpdInfo != null) {

            HPDRegistrationInfo furlHPDInfo = (HPDRegistrationInfo) hpdInfo;

            // Register the dependencies listed in the HPD info
            List <String> dependencies = furlHPDInfo.getDependencies();
            if (dependencies != null && dependencies.size() > 0) {
                for (String dependency : dependencies) {
                    rc.addRenderingDependency(dependency);
                }
            }

            Map <HPDRegistrationInfo.variationType, List<String>> variations = furlHPDInfo.getVariationInfo();

            // Only the header variation entry of the map is applied here; other variation types
            // are not read by this method.
            List <String> varyByHeaderList = variations.get(HPDRegistrationInfo.variationType.varyByHeader);
            if (varyByHeaderList != null) {
                for (String varyByHeaderAttributeName : varyByHeaderList) {
                    rc.getCachingContext().varyByHeader(varyByHeaderAttributeName);
                }
            }
        }
    }

    private ManagedObject resolveWithPreviewXML(RequestContext rc, String previewXML) throws ApplicationException {
        ManagedObject mo = null;

        if (logger.isDebugEnabled()) {
            logger.debug("Using preview XML: " + previewXML);
        }

        String contentTypeName = rc.getPreviewContentTypeName();
        // Without a content type name the XML cannot be imported, so null is returned and the
        // primary object stays unset.
        if (contentTypeName != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Using content type: " + contentTypeName);
            }

            try {
                ContentType type = (ContentType) ContentUtil.getObjectTypeByName(contentTypeName);
                mo = ManagedObject.importXML(new ContentTypeRef(type), previewXML, false);
            }
            catch (AuthorizationException authEx) {
                // Both checked exceptions are wrapped, so callers only ever see
                // ApplicationException from this method.
                throw SysUtil.getApplicationException(this, authEx);
            }
            catch (ValidationException validationEx) {
                throw SysUtil.getApplicationException(this, validationEx);
            }
        }

        return mo;
    }

    private ManagedObject resolveWithOID(RequestContext rc, ManagedObjectVCMRef vcmRef) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("Using OID: " + vcmRef);
        }

        ManagedObject mo = ContentUtil.getManagedObject(vcmRef);
        if (mo != null) {
            // The id of the object the OID named is captured before mo may be replaced below, so
            // the critical dependency is the channel or content instance page, not the returned
            // object.
            String criticalDependency = mo.getContentManagementId().getId();

            Channel channel = null;
            if (mo instanceof Channel) {
                channel = (Channel) mo;
                rc.setCurrentSite(ContentUtil.getSiteByChannel(channel));
                // A channel request returns the VgnExtPage built from the channel's id rather than
                // the channel; the site set here is set again by registerChannel below.
                mo = getPageForChannel(vcmRef, rc);
            }
            else if (mo instanceof Page) {
                Page page = (Page) mo;
                // The page's own id is used to fetch the channel, and the result is cast straight
                // to Channel.
                ManagedObjectVCMRef chanVCMRef = new ManagedObjectVCMRef(page.getId());
                channel = (Channel) ContentUtil.getManagedObject(chanVCMRef);
            }
            else if (mo instanceof ContentInstancePage) {
                ContentInstancePage ciPage = (ContentInstancePage) mo;
                String contentInstanceId = ciPage.getContentInstanceId();
                // The underlying content item becomes the result; no channel is registered on this
                // path, only the page's parent site.
                mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(contentInstanceId));
                Site site = ciPage.getParentSite();
                rc.setCurrentSite(site);
            }

            if (channel != null) {
                registerChannel(channel, rc);
            }

            addCriticalDependency(rc, criticalDependency);
        }
        else {
            // Records that the OID did not resolve; null is returned and neither channel, site nor
            // dependency is set.
            rc.setRequestedOidNotFound(true);
        }

        return mo;
    }

    private Channel resolveVgnExtChannel(RequestContext rc) throws ApplicationException {
        ManagedObject mo = null;
        Channel channel = null;

        ManagedObjectVCMRef channelId = rc.getRequestChannelId();
        if (channelId != null) {
            mo = ContentUtil.getManagedObject(channelId);
            // An id that names an object other than a channel is ignored, leaving the channel
            // unset.
            if (mo instanceof Channel) {
                channel = (Channel) mo;
            }
        }
        if (channel != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("found channel : " + channel.getData().getName());
            }
            registerChannel(channel, rc);
        }
        return channel;
    }

    private static void addCriticalDependency(RequestContext rc, String criticalDependency) throws ApplicationException {
        if (SysUtil.isHPDInstalled(rc)) {
            try {
                CachingContext cachingCtx = rc.getCachingContext();
                if (cachingCtx != null && criticalDependency != null) {
                    // makeCritical receives the dependency name the context derives from the id,
                    // not the raw id.
                    cachingCtx.makeCritical(rc.getDependencyName(criticalDependency));
                }
            }
            catch (HPDException ex) {
                // HPD failures are logged and swallowed, so resolution continues without the
                // critical mark.
                logger.error("Error while adding critical dependency", ex);
            }
        }
    }

    private static ManagedObject getPageForChannel(ManagedObjectVCMRef channelVCMRef, RequestContext rc) throws ApplicationException {
        // The page is looked up under the type name VgnExtPage with the same id as the channel.
        ManagedObjectRef pageRef = PageUtil.buildManagedObjectRef("VgnExtPage", channelVCMRef.getId());
        return ContentUtil.getManagedObject(pageRef);
    }

    private static void registerChannel(Channel channel, RequestContext rc) throws ApplicationException {
        // Channel and site are always set together, so the current site follows the last channel
        // registered.
        rc.setRequestedChannel(channel);
        // register the site as well.
        Site currentSite = ContentUtil.getSiteByChannel(channel);
        rc.setCurrentSite(currentSite);
    }
}
