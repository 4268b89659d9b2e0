package com.garderen.as.server.logic.site;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.server.logic.common.ManagedObjectDALogic;
import com.garderen.authz.client.AccessControlList;

/**
 * Site Associated Object Data Access Logic.
 */
public abstract class SiteAssociatedObjectDALogic extends ManagedObjectDALogic
{
    /** Cached parent of the site associated object */
    protected ManagedObject parent = null;

    /**
     * Creates a new SiteAssociatedObjectDALogic object.
     * 
     * @param siteAssociatedObject the site associated object
     */
    public SiteAssociatedObjectDALogic(ExtensibleApplicationObject siteAssociatedObject)
    {
        super(siteAssociatedObject);
    }

    /**
     * Retrieve the site associated object.
     * 
     * @return the site associated object
     */
    protected ExtensibleApplicationObject getSiteAssociatedObject()
    {
        return (ExtensibleApplicationObject) getManagedObject();
    }

    /**
     * Get the site associated object's parent's acl.
     *
     * @return the parent's acl
     * @throws ApplicationException if application exception happens
     * @throws AuthorizationException if authorization happens
     * @throws ValidationException if validation exception happens
     */
    @Override
    protected synchronized AccessControlList getParentAcl() throws ApplicationException, AuthorizationException,
            ValidationException
    {
        // The parent ACL is fetched once and cached. While getParent returns null, or no ACL has
        // been stored, the lookup repeats on each call. synchronized stops two threads from
        // fetching it at the same time for one instance.
        if (parentAcl == null)
        {
            // This local shadows the protected parent field. Caching of the parent itself is left
            // to getParent.
            ManagedObject parent = getParent();
            if (parent != null)
            {
                setParentAcl(ObjectOpener.getAcl(parent));
            }
        }
        return parentAcl;
    }

    /**
     * Retrieve the site associated object's parent.
     * 
     * @throws ApplicationException if application exception happens
     * @throws ValidationException if validation exception happens
     * @return Manageobject
     */
    protected abstract ManagedObject getParent() throws ApplicationException, ValidationException;
}
