/*
 * Extends the general CMS object persistor with record-source operations: reading primary keys,
 * adding and removing default deployment type overrides, and refreshing.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * The persistent interface for the RecordSource CMS object type.
 *
 */
public interface IRecordSourcePersistor extends ICMSObjectPersistor
{
    //
    // methods
    //

    public abstract String[] getPrimaryKeys () throws CMSException;

    /**
     * Has the same signature as the override method declared on the file source persistor.
     */
    public abstract void addDefaultDeploymentType (
        CMSObjectType type,
        String pbName,
        String deploymentType)
        throws CMSException;

    /**
     * Counterpart of addDefaultDeploymentType; it takes no deploymentType argument.
     */
    public abstract void removeDefaultDeploymentType (
        CMSObjectType type,
        String pbName)
        throws CMSException;

    public abstract void refresh () throws CMSException;

}
