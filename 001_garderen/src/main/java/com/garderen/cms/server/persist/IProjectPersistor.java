package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ProjectQuery;

/**
 * The persistent interface for the Project CMS object type, which gives clients
 * the ability to manage CMS project hierarchies.
 *
 * <P>Please note that calling mutator methods on an instance of this interface
 * will not alter the meta-data on the underlying CMS object until the relevant
 * <CODE>update</CODE> method is called on the <CODE>ICMSObject</CODE> lifecycle
 * instance.</P>
 *
 */
public interface IProjectPersistor extends IProjectItemPersistor
{
    /**
     * Determines whether this container has a named object of the supplied type.
     *
     * @param type the type of the named object whose existence should be verified
     *
     * @param name the name of the object whose existence should be verified
     *
     * @return true if a object with the given name and type exists in this project; false otherwise
     *
     * @exception CMSException if query cannot be performed for any reason
     */
    public abstract boolean hasNamedObject (CMSObjectType type, String name) throws CMSException;

    /**
     * Indicates whether this project is the root project.
     *
     * @return true if this is the root project; false otherwise
     *
     * @exception CMSException if query cannot be performed for any reason
     */
    public abstract boolean isRoot () throws CMSException;

    /**
     * Returns the number of children matching a given project query.
     *
     * @param query a {@link com.garderen.cms.client.common.ProjectQuery ProjectQuery}
     *        that controls the matching criteria of the children
     *
     * @return the number of children matching a given project query
     *
     * @exception CMSException if the child count could not be retrieved for any reason
     */
    public abstract int getChildCount(ProjectQuery query) throws CMSException;
}
