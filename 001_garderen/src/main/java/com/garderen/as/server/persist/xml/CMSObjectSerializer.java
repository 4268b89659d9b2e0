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
 * Generic serializer for CMSObjectData and its subclasses which contain
 * their data in a "bundle".
 * The element's <code>CMSObjectBundle</code> usually contains the
 * same data as its corresponding <code>CMSObjectData</code>.
 */
public abstract class CMSObjectSerializer
    extends AsObjectSerializer
{
    /**
     * XML attribute name for the ID.
     */
    public static final String VCMID_ATTRIBUTE = "vcmId";

    /**
     * Generate the XML for the <code>CMSObjectData</code> object.
     * This implementation uses the CMSObject client-side interface to
     * get a bundle with the data to serialize.
     */
    public void exportXML(Object obj, Writer writer, IExportXMLControl xmlControl)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // obj must be a CMSObject. The XML is generated from its bundle, not from obj itself.
        CMSObject cmsObject = (CMSObject) obj;

        // Get the bundle flags including ACLs
        CMSObjectBundleFlags bundleFlags = getBundleFlags(xmlControl);

        // Get the bundle
        CMSObjectBundle bundle = null;
        try {
            // Only the fields requested by the flags are fetched. generateBodyXML receives null
            // for the others and skips them.
            bundle = cmsObject.getBundle(bundleFlags);
        }
        catch (CMSException cmse) {
            throwCMSException(cmse, cmsObject);
        }
        catch (RemoteException remoteExc) {
            throwRemoteException(remoteExc, cmsObject);
        }

        // Now generate the XML with the bundle substituted for the object
        super.exportXML(bundle, writer, xmlControl);
    }


    /**
     * Get the bundle flags necessary to export the object.
     *
     * @return The bundle flags as specified by the subclass
     *      <code>setBundleFlags</code> implementation.
     * @see #setBundleFlags
     */
    protected CMSObjectBundleFlags getBundleFlags(IExportXMLControl xmlControl)
    {        
        // newBundleFlags supplies the subclass-specific type, which setBundleFlags overrides may
        // cast. CMSProjectItemSerializer does so.
        CMSObjectBundleFlags bundleFlags = newBundleFlags();
        setBundleFlags(bundleFlags, xmlControl);
        return bundleFlags;
    }

    /**
     * Creates a new empty <code>CMSObjectBundleFlags</code> which will
     * be populated by the setters in setBundleFlags.
     */
    protected abstract CMSObjectBundleFlags newBundleFlags();

    /**
     * Specify the flags to be set by the implementations.
     * In this case we set ID, name and lastModComment which are
     * common to all <code>CMSObjectBundle</code>s.
     */
    protected void setBundleFlags(CMSObjectBundleFlags bundleFlags, IExportXMLControl xmlControl)
    {
        // The id is needed for generateVCMIdAttribute to write the vcmId attribute.
        bundleFlags.setId();

        // The name and last mod comment are always exported
        bundleFlags.setName();
        // lastModComment is what gets exported as the "description" element.
        bundleFlags.setLastModComment();

        // Extended data only by request
        if (xmlControl.getProcessACLs())
            bundleFlags.setAcl();
    }


    /**
     * Generate the XML for the actual data.
     * Constructs elements for the object's name and description.
     */
    protected void generateBodyXML(Object obj, XMLFilterWriter writer, IExportXMLControl xmlControl)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        CMSObjectBundle bundle = (CMSObjectBundle) obj;

        String nameStr = bundle.getName();
        if (nameStr != null) {
            // A null field produces no element rather than an empty one. The third createElement
            // argument differs between name (false) and description (true).
            createElement("name", nameStr, false, writer);
        }

        String descriptionStr = bundle.getLastModComment();
        if (descriptionStr != null) {
            createElement("description", descriptionStr, true, writer);
        }
    }


    /**
     * Process the extended data
     * Currently we only take care of ACLs.
     */
    protected void generateExtendedXML(Object obj, XMLFilterWriter writer, IExportXMLControl xmlControl)
        throws ApplicationException, ValidationException, IOException
    {
        // ACL XML is written only under the same getProcessACLs condition that requested the ACL
        // in setBundleFlags.
        CMSObjectBundle bundle = (CMSObjectBundle) obj;

        // Deal with any extended data
        if (xmlControl.getProcessACLs())
            generateACLXML(bundle.getAcl(), writer);
    }


    /**
     * Adds the VCMID attribute if the bundle has an id.
     */
    protected void generateVCMIdAttribute(CMSObjectBundle bundle, XMLFilterWriter writer)
        throws IOException
    {
        // VCMID isn't guaranteed to be set
        ObjectId vcmId = bundle.getId();
        // With no id, no vcmId attribute is written. On import, CMSObjectHandler.findInstance then
        // treats the element as a new object.
        if (vcmId != null) {
            writer.writeAttribute(VCMID_ATTRIBUTE, vcmId.getId());
        }
    }

}
