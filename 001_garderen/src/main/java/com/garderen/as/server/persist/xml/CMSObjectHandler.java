package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.HashSet;

/**
 * Generic handler for CMSObjectData and its subclasses which contain
 * their data in a "bundle".
 */
public abstract class CMSObjectHandler
    extends AsObjectXmlHandler
{

    /**
     * Set by findInstance and newInstance. Null means no existing object matched, or that a new
     * bundle is being built.
     */
    private CMSObject _cmsObject = null;


    /**
     * Create a handler with the given import control object which
     * defines what is to be imported and how. Also see the superclass's
     * constructor.
     */
    public CMSObjectHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }


    /**
     * Gets the CMSObject that represents the object to be updated.
     */
    public CMSObject getCMSObject()
    {
        // Non-null only after findInstance located the vcmId in the repository.
        return _cmsObject;
    }


    /**
     * Sets the CMSObject that represents the object to be updated. This
     * is done in <code>findInstance</code> and <code>newInstance</code>.
     * @see #findInstance
     */
    protected void setCMSObject(CMSObject cmsObject)
    {
        _cmsObject = cmsObject;
    }


    /**
     * Indicates if the object handled by this handler should have an
     * attribute section in the XML.
     * This implementation always returns <code>true</code>.
     */
    public boolean isAttributed()
        throws VgnException
    {
        return true;
    }


    /**
     * Adds "name" and "description" to the list of element names
     * representing primitive types.
     *
     * @see com.garderen.util.VgnObjectXmlHandler#populateValueElementNames
     */
    protected void populateValueElementNames(HashSet valueElementList)
        throws VgnException
    {
        super.populateValueElementNames(valueElementList);

        // Both are read back as plain strings by populateInstance.
        valueElementList.add("name");
        valueElementList.add("description");
    }


    /**
     * Try to find an object in the database corresponding to the VCMID
     * passed in the xml. If not found then return <code>null</code>.
     *
     * @see com.garderen.util.VgnObjectXmlHandler#findInstance
     */
    public Object findInstance()
        throws VgnException
    {
        // Try to find the object by its id
        CMSObjectBundle bundle = null;
        CMSObject cmsObject = null;

        // Without a vcmId attribute no lookup is made and null is returned, so the element is
        // treated as a new object.
        if (hasAttributeValue(CMSObjectSerializer.VCMID_ATTRIBUTE)) {
            ObjectId cmsId = new ObjectId((String) getAttributeValue(CMSObjectSerializer.VCMID_ATTRIBUTE));
            try {
                CMS cms = ConfigUtil.getCMS();
                // A bundle is fetched only when the object exists. Otherwise both the returned
                // bundle and _cmsObject stay null.
                cmsObject = cms.findObjectById(cmsId);
                if (cmsObject != null) {
                    // These flags always include the id, so a found bundle carries the id that
                    // commit later stores it under.
                    CMSObjectBundleFlags bundleFlags = getBundleFlags();
                    bundle = cms.getBundle(cmsId, bundleFlags);
                }
            }
            catch (RemoteException remoteExc) {
                AsObjectSerializer.throwRemoteException(remoteExc, this) ;
            }
        }

        // Remember the CMSObject
        setCMSObject(cmsObject);

        // Null when the attribute is absent or no object has that id.
        return bundle;
    }


    /**
     * Create and return a new empty instance on the client side.
     * This instance will be "persisted" (added to the database or
     * updated) upon invocation of commit().
     *
     * @see com.garderen.util.VgnObjectXmlHandler#newInstance
     * @see #commit
     */
    public Object newInstance()
        throws VgnException
    {
        // Clears any object remembered by an earlier findInstance, so getCMSObject reports null
        // for a new instance.
        setCMSObject(null);
        return newBundle();
    }


    /**
     * If there is no instance found a fresh instance will be
     * populated from the values given in the xml.
     * If there is an existing instance it will be updated.
     *
     * @see com.garderen.util.VgnObjectXmlHandler#populateInstance
     * @see #getInstance
     */
    public void populateInstance(Object obj)
        throws VgnException
    {
        // obj must be a CMSObjectBundle. Superclass population runs before the bundle fields are
        // set.
        super.populateInstance(obj);

        CMSObjectBundle data = (CMSObjectBundle) obj;

        if (hasAttributeValue(CMSObjectSerializer.VCMID_ATTRIBUTE)) {
            // The vcmId from the XML sets the id on new bundles too. That id is what lets commit
            // store them.
            data.setId(new ObjectId((String) getAttributeValue(CMSObjectSerializer.VCMID_ATTRIBUTE)));
        }

        // A new name and lastModComment may be provided 
        if (hasElementValue("name")) {
            // Absent elements leave existing values untouched. "description" maps onto
            // lastModComment, mirroring CMSObjectSerializer.generateBodyXML.
            data.setName((String) getElementValue("name"));
        }
        if (hasElementValue("description")) {
            data.setLastModComment((String) getElementValue("description"));
        }
    }


    /**
     * This <code>CMSObject</code> supports ACLs.
     */
    protected boolean supportsAcl()
    {
        return true;
    }


    /**
     * Set the given ACL on the given data bean that represents the
     * <code>CMSObject</code>. 
     *
     */
    protected void setAcl(Object obj, AccessControlList acl)
        throws VgnException
    {
        CMSObjectBundle data = (CMSObjectBundle) obj;
        data.setAcl(acl);
    }


    /**
     * Commit the updates or creates to the server.
     *
     * @see com.garderen.util.VgnObjectXmlHandler#commit
     * @see #newInstance
     */
    protected void commit(Object obj) throws VgnException
    {
        CMSObjectBundle bundle = (CMSObjectBundle) obj;
        // Only bundles with an id are stored
        ObjectId bundleId = bundle.getId();
        // A bundle without an id, such as a new one whose XML had no vcmId, is skipped and nothing
        // is stored.
        if (bundleId != null) {
            try {
                CMS cms = ConfigUtil.getCMS();
                cms.setBundle(bundleId, bundle);
            }
            catch (RemoteException remoteExc) {
                AsObjectSerializer.throwRemoteException(remoteExc, this);
            }
        }
    }


    /**
     * Get the <code>CMSObjectBundleFlags</code>.
     */
    protected CMSObjectBundleFlags getBundleFlags()
    {
        // The subclass chooses the concrete flags type. Overrides of setBundleFlags should call
        // super to keep the id flag.
        CMSObjectBundleFlags bundleFlags = newBundleFlags();
        setBundleFlags(bundleFlags);
        return bundleFlags;
    }


    /**
     * Creates new <code>CMSObjectBundleFlags</code>.
     */
    protected abstract CMSObjectBundleFlags newBundleFlags();


    /**
     * Specify the flags to be set by the implementations.
     * In this case we set ID because we want to be able to update 
     * objects by their VCMID.
     */
    protected void setBundleFlags(CMSObjectBundleFlags bundleFlags)
    {
        // Without the id flag, findInstance would return a bundle with no id and commit would skip
        // it.
        bundleFlags.setId();
    }


    /**
     * Creates a new empty <code>CMSObjectBundle</code>.
     */
    protected abstract CMSObjectBundle newBundle();

}
