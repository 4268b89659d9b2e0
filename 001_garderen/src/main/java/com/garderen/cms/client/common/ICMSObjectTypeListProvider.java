/*
 * Supplies CMSObjectType arrays chosen by a boolean argument, and may fail with CMSException or
 * RemoteException.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;

public abstract interface ICMSObjectTypeListProvider
{
    public abstract CMSObjectType[] getObjectTypes(boolean paramBoolean)
            throws CMSException, RemoteException;
}
