/*
 * Supplies the object-label specifics for the shared managed-object access logic. These are the
 * parent label, the parent's ACL and authorized groups, and whether the full ACL is inherited. The
 * parent is resolved from the label's parent ref and cached after the first successful load. The
 * ACL and group lookups then reuse that cached parent. Propagation pushes this label's authorized
 * groups down to its direct sub-labels and commits each one.
 */
package com.garderen.as.server.logic.objectlabel;

import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.logic.common.ManagedObjectDALogic;
import com.garderen.authz.client.AccessControlList;

import java.util.List;

public class ObjectLabelDALogic extends ManagedObjectDALogic 
{
    // Cache values
    private ObjectLabel _parent = null;
    private Boolean _inheritFullAcl = null;

    public ObjectLabelDALogic(ObjectLabel objectLabel)
    {
        super(objectLabel);
    }
    
    protected ObjectLabel getObjectLabel()
    {
        return (ObjectLabel)getManagedObject();
    }
    
    protected ObjectLabel getParent()
        throws ApplicationException, ValidationException
    {
        if (_parent == null)
        {
            ObjectLabelRef parentRef = getObjectLabel().getData().getParentLabel();
            
            // A null ref leaves the cache null. Root labels therefore re-read the ref on each
            // call, while a found parent is loaded only once.
            _parent = (parentRef == null) ? null : parentRef.retrieveManagedObject();
        }
        
        return _parent;
    }
    
    @Override
    protected synchronized boolean isFullAclInherited()
    {
        if (_inheritFullAcl == null)
        {
            // A label inherits the full ACL exactly when it has a parent ref. The answer is
            // computed once and then cached.
            _inheritFullAcl = (getObjectLabel().getData().getParentLabel() == null) ? Boolean.FALSE : Boolean.TRUE;
        }
        
        return _inheritFullAcl;
    }

    @Override
    protected synchronized AccessControlList getParentAcl()
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // The parent ACL is fetched only when none is set yet. A root label leaves it unset and
        // returns whatever the field holds.
        if (this.parentAcl == null)
        {
            // get the parent
            ObjectLabel parent = getParent();
            
            // set the parent acl
            if (parent != null)
            {
                setParentAcl(ObjectOpener.getAcl(parent));
            }
        }
        
        return this.parentAcl; 
    }
    
    /**
    * This method propagates the authorized groups of the current label to its direct subordinate
    * labels based on the property inheritence level specified.
    * 
    * @param inheritanceLevel the level at which the authorized groups must be promoted to the direct subordinate
    * labels.
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
    @Override
    public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel)
         throws ApplicationException, AuthorizationException, ValidationException
    {
        //if label is new return
        if (getObjectLabel().isNew())
        {
            // Labels that have not been saved yet are not propagated.
            return;
        }
        
        // Only inheritance level value 1 propagates. Any other value falls through the switch and
        // does nothing.
        switch (inheritanceLevel.getValue())
        {
           // only this level propagates to the direct sub-labels
           case 1:
              String [] authorizedGroups = ObjectOpener.getAuthorizedGroups(getObjectLabel());
              List <ObjectLabel> subLabels = getObjectLabel().getSubObjectLabels(null);
              
              for(ObjectLabel subLabel : subLabels)
              {
                 subLabel.setAuthorizedGroups(authorizedGroups);
                 ObjectOpener.setInheritanceLevel(subLabel, inheritanceLevel);
                 // Each sub-label is committed separately. A failure part way through leaves the
                 // earlier sub-labels already committed.
                 subLabel.commit();
              }
              break;
        }  
    }

    @Override
    protected String[] getParentAuthorizedGroups()
       throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectLabel parent = getParent();
        // Root labels have no parent groups and get null.
        return (parent == null) ? null : ObjectOpener.getAuthorizedGroups(parent);
    }
}
