package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * The persistent interface for all CMS objects that can be inserted as children of a project,
 * navigation folder or revision view.
 *
 * <P>Please note that calling mutator methods on an instance of this interface
 * will not alter the meta-data on the underlying CMS object until the relevant
 * <CODE>update</CODE> method is called on the <CODE>ICMSObject</CODE> lifecycle
 * instance.</P>
 *
 */
public interface IProjectItemPersistor extends ICMSObjectPersistor
{
    /**
     * Determines if this object is a descendant of the object with the given id.
     *
     * @param id an id of the object to check against
     *
     * @return true if the given object is an ancestor of this object; false otherwise
     *
     * @exception CMSException if query cannot be performed for any reason
     */
    public abstract boolean hasAncestor (ObjectId id) throws CMSException;
}
