package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.objdata.FileRecItemSqlQuery;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * The type info implementation for the file record bm type. Creation,
 * lookup by primary key and the home class are not supported.
 *
 * @exclude
 */

public class FileRecItemTypeInfo extends RecordItemTypeInfo {

    /**
     * <code>FileRec</code> does not support creation on the bm layer.
     *
     * @param bundle bundle for <code>FileRec</code>
     * @exception CreateException if create has failed.
     * @exception CMSException always be thrown.
     * @exception NamingException for naming exception handling.
     * @exception RemoteException for remote invocation exception handling.
     */
    @Override
    public CMSObject create(CMSObjectBundle bundle)
        throws
            CMSException,
                CreateException,
                RemoteException,
                NamingException
    {
        // Creation through type info always fails with NOT_SUPPORTED. Callers must create file
        // records through the bm create methods instead.
        MsgObject mo = SBmMsg.getMsgObject("58");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }


    /**
     * <code>FileRec</code> does not support creation on the bm layer.
     *
     * @param bundle bundle for <code>FileRec</code>
     * @param suppressWf true if skip workflow activity creation.
     * @exception CreateException if create has failed.
     * @exception CMSException always be thrown.
     * @exception NamingException for naming exception handling.
     * @exception RemoteException for remote invocation exception handling.
     */
    @Override
    public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
        throws
            CMSException,
                CreateException,
                RemoteException,
                NamingException
    {
        // The suppressWf flag is ignored; this overload refuses exactly like the one-argument
        // create.
        MsgObject mo = SBmMsg.getMsgObject("58");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    /**
     * For <code>FileRec</code>, this method is not supported.
     *
     * @param id objectId of the CMSObject.
     * @return never returns normally
     * @exception CMSException always thrown.
     */
    @Override
    public CMSObject findByPrimaryKey(ObjectId id) throws CMSException
    {
        MsgObject mo =
            SBmMsg.getMsgObject("59");
        // Lookup by primary key is refused with NOT_SUPPORTED rather than returning null.
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    /**
     * For <code>FileRec</code>, this method is not supported.
     *
     * @return never returns normally
     * @exception CMSException always thrown.
     */
    @Override
    public Class getHomeClass() throws CMSException
    {
        MsgObject mo =
            SBmMsg.getMsgObject("60");
        // There is no home class. Callers get NOT_SUPPORTED rather than null.
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    /**
     * Get SQL query support of FileRec bm objects
     *
     * @return returns a FileRecItemSqlQuery instance
     * @exception CMSException for cms exception handling.
     */
    @Override
    public Object getSqlQueryObject() throws CMSException
    {
        // A fresh query object is returned on every call; none is shared between callers.
        return new FileRecItemSqlQuery();
    }

    /**
     * Always true for file records.
     *
     */
    public boolean isFileRecItem()
    {
        // This method has no @Override and is always true for this type.
        return true;
    }


    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean isGroupItem()
    {
        // File records always report as group items.
        return true;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean isExportable()
    {
        return(true);
    }
}
