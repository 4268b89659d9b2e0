package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;

/**
 * Abstract base serializer for CMS objects. The object is exported through
 * its CMSObjectBundle.
 */
public abstract class CMSObjectSerializer extends AsObjectSerializer {
    // XML element, attribute and other constants
    public static final String VCMID_ATTRIBUTE = "vcmId";

    // functional methods

    public void exportXML(Object obj, Writer tagWriter, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException {
        // The caller must pass a CMSObject. Any other type fails here with a ClassCastException,
        // before anything is written.
        CMSObject cmsObject = (CMSObject) obj;

        // Flags are built for each call from this export's control, so ACL data is fetched only
        // when this export asks for it.
        CMSObjectBundleFlags bundleFlags = getBundleFlags(exportControl);
        CMSObjectBundle cmsObjectBundle = null;

        try {
            // The XML is generated from this bundle, not from the CMSObject. The bundle is what
            // super.exportXML receives, which is why generateBodyXML and generateExtendedXML cast
            // obj to CMSObjectBundle.
            cmsObjectBundle = cmsObject.getBundle(bundleFlags);
        } catch (CMSException ce) {
            // Checked CMS and RMI failures go to the helpers, so that only the declared
            // application exceptions leave this method.
            throwCMSException(ce, cmsObject);
        } catch (RemoteException re) {
            throwRemoteException(re, cmsObject);
        }

        //continue generation by calling super
        super.exportXML(cmsObjectBundle, tagWriter, exportControl);
    }

    /**
     * Return a CMSObjectBundleFlags object that can be used to retrieve a bundle
     * from the object. Enforce ACL export policy.
     *
     * @param exportControl the export control
     */
    protected CMSObjectBundleFlags getBundleFlags(IExportXMLControl exportControl) {
        // The subclass creates the flags first, with its type-specific settings. The common flags
        // are then added on top, not in place of them.
        CMSObjectBundleFlags bundleFlags = newBundleFlags();
        setBundleFlags(bundleFlags, exportControl);
        return bundleFlags;
    }

    /**
     * Used to retrieve derivative class specific flags before
     * initializing the bundle with common flag settings.
     *
     * @see #setBundleFlags
     */
    protected abstract CMSObjectBundleFlags newBundleFlags();

    /**
     * Enable export of embedded ids, names, description, and (if requested) acls
     */
    protected void setBundleFlags(CMSObjectBundleFlags bundleFlags,
                                  IExportXMLControl exportControl) {
        // The bundle carries only what is requested here. The id feeds the vcmId attribute, the
        // name feeds the name element, and the last-mod comment feeds the description element.
        bundleFlags.setId();
        bundleFlags.setName();
        bundleFlags.setLastModComment();
        // This must stay the same test as in generateExtendedXML, which reads the ACL only under
        // this same condition.
        if (exportControl.getProcessACLs()) {
            bundleFlags.setAcl();
        }
    }

    /**
     * Generates data that is common to all CMS objects: name and description
     *
     * @param obj           (CMSObjectBundle)
     * @param xmlWriter     the output stream
     * @param exportControl the export control
     */
    protected void generateBodyXML(Object obj, XMLFilterWriter xmlWriter,
                                   IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException, IOException {

        CMSObjectBundle cmsObjectBundle = (CMSObjectBundle) obj;

        // name and description
        String name = cmsObjectBundle.getName();
        // A null name leaves out the element entirely; no empty element is written.
        if (name != null) {
            createElement("name", name, false, xmlWriter);
        }

        // The exported description is the last-modification comment.
        String description = cmsObjectBundle.getLastModComment();
        if (description != null) {
            createElement("description", description, true, xmlWriter);
        }

    }

    /**
     * Generate common extended XML for CMS objects
     *
     * @param obj           (CMSObjectBundle)
     * @param xmlWriter     the output stream
     * @param exportControl the export control
     */
    protected void generateExtendedXML(Object obj, XMLFilterWriter xmlWriter,
                                       IExportXMLControl exportControl)
            throws ApplicationException, ValidationException, IOException {
        CMSObjectBundle cmsObjectBundle = (CMSObjectBundle) obj;

        // acls
        if (exportControl.getProcessACLs()) {
            // getAcl is reached only when setBundleFlags requested the ACL under the same
            // getProcessACLs condition.
            generateACLXML(cmsObjectBundle.getAcl(), xmlWriter);
        }
    }

    /**
     * Add VCM Id attribute to the XML stream
     *
     * @param cmsObjectBundle the bundle
     * @param xmlWriter       the output stream
     */
    protected void generateVCMIdAttribute(CMSObjectBundle cmsObjectBundle, XMLFilterWriter xmlWriter)
            throws IOException {

        // Without an id, no vcmId attribute is written.
        ObjectId vcmid = cmsObjectBundle.getId();
        if (vcmid != null) {
            xmlWriter.writeAttribute(VCMID_ATTRIBUTE, vcmid.toString());
        }
    }
}
