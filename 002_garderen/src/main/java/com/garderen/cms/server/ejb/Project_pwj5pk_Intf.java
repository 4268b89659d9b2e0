/*
 * Declares every method the container may invoke on a Project bean instance: the entity lifecycle
 * callbacks, the create and post-create pairs, two finders that return ObjectId keys, and the
 * business operations. Project_pwj5pk_Impl implements it, wrapping the callbacks itself and
 * inheriting the rest from ProjectAuth, while Project_pwj5pk_LocalHomeImpl resolves its ejbCreate
 * and ejbPostCreate methods here by name and parameter types. A signature change here therefore
 * has to be matched in both places, or the home's static lookup fails when its class is
 * initialized.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectQuery;

public interface Project_pwj5pk_Intf
    extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{
    /**
     * These seven lifecycle callbacks are exactly the ones Project_pwj5pk_Impl overrides with its
     * state-tracking wrapper.
     */
    public void setEntityContext(javax.ejb.EntityContext ctx);
    public void unsetEntityContext();
    public void ejbRemove() throws javax.ejb.RemoveException;
    public void ejbActivate();
    public void ejbPassivate();
    public void ejbLoad();
    public void ejbStore();

    /**
     * Each ejbPostCreate overload has the same parameter list as one ejbCreate overload below, so
     * the container can call the matching pair for a single create; LocalHomeImpl looks up the
     * ProjectBundle pairs with these exact parameter types, matching the primitive boolean through
     * Boolean.TYPE.
     */
    public void ejbPostCreate(ProjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public void ejbPostCreate(ProjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public void ejbPostCreate(CMSObjectBundle bundle,CMSObjectBundleFlags flags,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public void ejbPostCreate(CMSObjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public void ejbPostCreate(CMSObjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    /**
     * ejbCreate returns the new bean's ObjectId, the same type that ejbFindByPrimaryKey takes and
     * returns, so ObjectId is the primary key type throughout.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate(CMSObjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate(ProjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate(CMSObjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate(ProjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    public com.garderen.cms.client.common.ObjectId ejbCreate(CMSObjectBundle bundle,CMSObjectBundleFlags flags,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException;
    /**
     * Both finders return one ObjectId, not a collection, which fits the single ProjectLocal that
     * each local-home finder casts its result to.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(ObjectId id)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException;
    public com.garderen.cms.client.common.ObjectId ejbFindByProjectPath(java.lang.String projectPath)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException;
    /**
     * From here on the methods are business operations; Project_pwj5pk_Impl declares none of them,
     * so each call goes straight to the ProjectAuth implementation, with no AllowedMethodsHelper
     * push and no method-state change.
     */
    public void unlock(boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    public void removeNote(int index)
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
        throws com.garderen.cms.client.common.CMSException;
    /**
     * objectUpdated has five overloads in this interface: no arguments, one boolean, two booleans,
     * two booleans with an ObjectId, and an ObjectChangeDescriptor; the compiler picks one from
     * the argument types at each call site.
     */
    public void objectUpdated()
        throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated(boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    public void ensureNotLockedByAnotherUser()
        throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated(boolean flag1,boolean flag2)
        throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated(boolean flag1,boolean flag2,com.garderen.cms.client.common.ObjectId id)
        throws com.garderen.cms.client.common.CMSException;
    public void addTaxonomyAssociations(ObjectId[] ids,java.lang.String text)
        throws com.garderen.cms.client.common.CMSException;
    /**
     * deleteSnapshot, like restoreSnapshot below, accepts either a String or an ObjectId.
     */
    public void deleteSnapshot(java.lang.String label)
        throws com.garderen.cms.client.common.CMSException;
    public void objectUpdated(ObjectChangeDescriptor descriptor)
        throws com.garderen.cms.client.common.CMSException;
    public void deleteSnapshot(ObjectId id)
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId getId()
        throws com.garderen.cms.client.common.CMSException;
    public void lock(boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    public void remove(boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    /**
     * setBundle also has a variant with a trailing boolean further down; both take a
     * CMSObjectBundle and return nothing, while getBundle returns one chosen by
     * CMSObjectBundleFlags.
     */
    public void setBundle(CMSObjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException;
    public void removeAllTaxonomyAssociations()
        throws com.garderen.cms.client.common.CMSException;
    public void addSnapshotComment(ObjectId id,java.lang.String comment)
        throws com.garderen.cms.client.common.CMSException;
    public boolean isRoot()
        throws com.garderen.cms.client.common.CMSException;
    public void setBundle(CMSObjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    public boolean canModifyTaxonomyAssociations()
        throws com.garderen.cms.client.common.CMSException;
    public int addNote(java.lang.String note)
        throws com.garderen.cms.client.common.CMSException;
    public void replaceNote(int index,java.lang.String note)
        throws com.garderen.cms.client.common.CMSException;
    public void removeTaxonomyAssociations(ObjectId[] ids,java.lang.String text)
        throws com.garderen.cms.client.common.CMSException;
    public void addSnapshotLabel(ObjectId id,java.lang.String label)
        throws com.garderen.cms.client.common.CMSException;
    /**
     * createLabelledSnapshot takes one or two Strings and createSnapshot takes none or one; all
     * four variants return an ObjectId.
     */
    public ObjectId createLabelledSnapshot(java.lang.String label)
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String label,java.lang.String comment)
        throws com.garderen.cms.client.common.CMSException;
    public int getChildCount(ProjectQuery query)
        throws com.garderen.cms.client.common.CMSException;
    public void removeSnapshotLabel(java.lang.String label)
        throws com.garderen.cms.client.common.CMSException;
    public ObjectId createSnapshot()
        throws com.garderen.cms.client.common.CMSException;
    /**
     * restoreSnapshot comes in four overloads: by ObjectId or by String, each with or without a
     * trailing boolean.
     */
    public void restoreSnapshot(ObjectId id)
        throws com.garderen.cms.client.common.CMSException;
    public void restoreSnapshot(java.lang.String label)
        throws com.garderen.cms.client.common.CMSException;
    public boolean hasAncestor(ObjectId id)
        throws com.garderen.cms.client.common.CMSException;
    public void restoreSnapshot(ObjectId id,boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    public void restoreSnapshot(java.lang.String label,boolean flag)
        throws com.garderen.cms.client.common.CMSException;
    /**
     * The capability queries return arrays of Capability from the authz client package, one for a
     * user named by a String and one with no argument.
     */
    public Capability[] getCapabilitiesForUser(java.lang.String user)
        throws com.garderen.cms.client.common.CMSException;
    public boolean hasNamedObject(CMSObjectType type,java.lang.String name)
        throws com.garderen.cms.client.common.CMSException;
    public Capability[] getCapabilitiesForCurrentUser()
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String comment)
        throws com.garderen.cms.client.common.CMSException;
    public void synchronize(boolean flag1,boolean flag2)
        throws com.garderen.cms.client.common.CMSException;
}
