/*
 * Extends the site metadata linker to the per-locale descriptor XML of a Site.
 * managesAdHocReference resolves the site's locale descriptor content type and records its name.
 * getPropertyValue then gathers every non-empty localized descriptor XML into a list. The two
 * reference methods run each string through the inherited single-string transformer lookup under
 * that one content type name and merge the results into one set.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SiteLocalizedMetadataPropertyLinker extends SiteMetadataPropertyLinker {

    private static final long serialVersionUID = 6382275711696008006L;

    private static ContextLogger log = LoggingManager.getContextLogger(SiteLocalizedMetadataPropertyLinker.class.getName());

    /**
     * Hides the parent's constant, so the inherited getAdHocReferenceName yields
     * "dp_siteLocalizedMetadata" instead of "dp_siteMetadata".
     */
    public static final String PROPERTY_NAME = "siteLocalizedMetadata";

    /**
     * Protected, so instances come from subclasses or this package, such as LinkerManager for a
     * Site.
     */
    protected SiteLocalizedMetadataPropertyLinker() {
    }

    public String getPropertyName() {
        return PROPERTY_NAME;
    }

    @Override
    public boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException {
        boolean ret = false;
        
        if (Site.class.isInstance(mo)) {
            Site site = (Site)mo;
            
            try {
                // Reads the locale descriptor id rather than the site descriptor id the parent
                // uses, so the recorded name is that of the localized content type.
                ContentTypeRef contentTypeRef = site.getSiteLocaleDescriptorId();

                // A null or non-existent ref leaves the result false and leaves the previously
                // stored content type name as it was.
                if (contentTypeRef != null && contentTypeRef.exists()) {                    
                    ContentType ct = ContentType.findById(contentTypeRef);
                    setContentTypeName(ct.getData().getName());
                    ret = true;
                }
            } catch (ASException e) {
                if (log.isDebugEnabled()) {
                    log.debug(e.getMessage());
                }
            }
        }
        
        return ret;
    }

    @Override
    public Object getPropertyValue(ManagedObject mo) throws ValidationException, ApplicationException {
        List<String> xmlList = new ArrayList<String>();
        if (Site.class.isInstance(mo)) {
            Site site = (Site)mo;
            // A null array yields an empty list rather than null, so the reference methods always
            // receive a list for a Site.
            SiteLocalizedData[] localizedDataArray = site.getData().getLocalizedData();
            if (localizedDataArray != null) {
                for (SiteLocalizedData localizedData : localizedDataArray) {
                    String xml = localizedData.getDescriptorXml();
                    // Blank entries are skipped: with three locales and one empty descriptor, the
                    // list holds two strings.
                    if (!StringUtil.isEmpty(xml)) {
                        xmlList.add(xml);
                    }
                }
            }
        }
        return xmlList;
    }

    @Override
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(Object value) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> set = new HashSet<ManagedObjectVCMRef>();
        if (value != null) {
            // The unchecked cast relies on the value having come from getPropertyValue; a bare
            // String would fail here with ClassCastException.
            List<String> xmlList = (List<String>) value;
            for (String xml : xmlList) {
                // Each XML string goes through MetadataPropertyLinker's transformer lookup, and
                // refs that occur in several locales collapse into one entry of the HashSet.
                Set<ManagedObjectVCMRef> referencedObjects = super.getReferencedManagedObjects(xml);
                set.addAll(referencedObjects);
            }
        }
        return set;
    }

    @Override
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(Object value) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> set = new HashSet<ManagedObjectVCMRef>();
        if (value != null) {
            List<String> xmlList = (List<String>) value;
            for (String xml : xmlList) {
                // Same per-string loop as the referenced case, but collects linked objects through
                // the parent's getLinkedManagedObjects.
                Set<ManagedObjectVCMRef> referencedObjects = super.getLinkedManagedObjects(xml);
                set.addAll(referencedObjects);
            }
        }
        return set;
    }
    
}
