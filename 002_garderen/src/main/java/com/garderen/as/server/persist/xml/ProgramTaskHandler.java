/*
 * Imports a program task definition from a file item. commit casts the populated object to
 * RecordBundle, passes the file body text and that bundle to createProgramTaskDefinition, and
 * stores the returned id on the bundle. newBundle and newBundleFlags supply the RecordBundle types
 * that the cast in commit expects, and getProgramTaskMgmtOps chooses which operations object
 * performs the creation.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashSet;

import javax.ejb.EJB;

public class ProgramTaskHandler extends CMSFileItemHandler
{
    /**
     * Container-injected local interface; when it is not injected and stays null,
     * getProgramTaskMgmtOps falls back to OpsFactory.
     */
    @EJB
    private IProgramTaskMgmtOpsLocal _opsLocal;

    /**
     * Constructor
     *
     * @param importControl the import control
     */
    public ProgramTaskHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }

    @Override
    protected void populateValueElementNames(HashSet elementNames)
            throws VgnException
    {
        super.populateValueElementNames(elementNames);
    }

    @Override
    public void populateInstance(Object obj)
            throws VgnException
    {
        super.populateInstance(obj);
    }

    @Override
    protected void commit(Object obj)
            throws VgnException
    {
        RecordBundle bundle = (RecordBundle) obj;
        try {
            // RemoteException and IOException from this call are converted by the matching
            // AsObjectSerializer helpers.
            String ptId = getProgramTaskMgmtOps().createProgramTaskDefinition(
                    getFileBodyAsString(), bundle, false);
            // Runs only after creation returns, so on any exception the bundle keeps its previous
            // id.
            bundle.setId(new ObjectId(ptId));
        }
        catch (RemoteException e) {
            AsObjectSerializer.throwRemoteException(e, this);
        }
        catch (IOException e) {
            AsObjectSerializer.throwIOException(e, this);
        }
    }

    @Override
    protected CMSObjectBundleFlags newBundleFlags()
    {
        return new RecordBundleFlags();
    }

    @Override
    protected CMSObjectBundle newBundle()
    {
        return new RecordBundle();
    }

    private IProgramTaskMgmtOps getProgramTaskMgmtOps()
            throws ApplicationException
    {
        // The injected local interface is preferred; without it, OpsFactory.create is called again
        // on every call to this method.
        return (_opsLocal != null) ? _opsLocal : (IProgramTaskMgmtOps) OpsFactory.create(IProgramTaskMgmtOps.class);
    }
}
