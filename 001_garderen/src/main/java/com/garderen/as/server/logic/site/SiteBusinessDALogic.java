package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteBusiness;

/**
 * Site Business Data Access Logic.
 */
public class SiteBusinessDALogic extends SiteAssociatedObjectDALogic
{
    /**
     * Creates a new SiteBusinessDALogic object.
     *
     * @param siteBusinessObject siteBusinessObject
     */
    public SiteBusinessDALogic(SiteBusiness siteBusinessObject)
    {
        super(siteBusinessObject);
    }

    /**
     * Retrieve this object's parent.
     *
     * @throws ApplicationException if application exception happens
     * @throws ValidationException if validation exeption happens
     * @return manage object
     */
    @Override
    protected ManagedObject getParent() throws ApplicationException, ValidationException
    {
        // Caches the parent site in the inherited field. A missing site reference leaves it null,
        // so the site is looked up again on the next call.
        if (parent == null)
        {
            // The constructor only accepts a SiteBusiness, which this cast relies on.
            SiteRef siteRef = ((SiteBusiness) getSiteAssociatedObject()).getData()
                    .getSiteId();
            if (siteRef != null)
            {
                parent = siteRef.retrieveManagedObject();
            }
        }
        return parent;
    }
}
