/*
 * Imports a "programTask" element as a record bundle and creates the task definition on the
 * server. Parsing and population are left to the file-item base class; this class supplies the
 * record-specific flag and bundle objects. On commit it sends the element's file body together
 * with the bundle to the program task operations, then stores the returned id on the bundle.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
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

/**
 * Used to process the "programTask" element.
 */
public class ProgramTaskHandler extends CMSFileItemHandler
{
    public ProgramTaskHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }
    
    /**
     * Uses the value items of the base class.
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException 
    { 
        super.populateValueElementNames(elementNames);
    }
    
    /**
     * Populates the recordbundle
     */
    public void populateInstance(Object obj) throws VgnException
    {
        super.populateInstance(obj);
    }
    
    /**
     * Commits the program task by calling createProgramTaskDefinition on the client.
     */
    protected void commit(Object obj) throws VgnException
    {
        // The object is expected to be the RecordBundle produced through newBundle(); any other
        // type fails this cast with a ClassCastException.
        RecordBundle bundle = (RecordBundle) obj;
        try 
        {
            IProgramTaskMgmtOps ops = 
                (IProgramTaskMgmtOps) OpsFactory.create(IProgramTaskMgmtOps.class);

            // The file body is read as a string here, so an IOException from reading it or from
            // the call lands in the second catch.
            String ptId = ops.createProgramTaskDefinition(getFileBodyAsString(), bundle, false);
            // The id returned by the server is copied onto the bundle, so the caller's bundle
            // afterwards carries the id of the created definition.
            bundle.setId(new ObjectId(ptId));
        }
        catch (RemoteException e)
        {
            // Remote failures are handed to the shared serializer helper together with this
            // handler, rather than escaping as RemoteException.
            AsObjectSerializer.throwRemoteException(e, this);
        }
        catch (IOException e)
        {
            AsObjectSerializer.throwIOException(e, this);
        }
    }
    
    /**
     * Returns record bundle flags.
     */
    protected CMSObjectBundleFlags newBundleFlags()
    {
        // Record flags pair with the RecordBundle from newBundle(), which is the type commit()
        // casts to.
        return new RecordBundleFlags();
    }
    
    /**
     * The actual bundle class
     */
    protected CMSObjectBundle newBundle()
    {
        return new RecordBundle();
    }
}
