package com.garderen.cms.server.bm;

import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.PersistentInputFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;

/**
 * The DeploymentUtil class is a helper class that provides methods to load
 * a CMSObject as an IDeployable object.
 */
public class DeploymentUtil
{
    
    /**
     * Find a deployable object.
     *
     * @param id the id of the hopefully deployable object
     * @return the loaded IDeployable
     * @throws CMSException either the BM doesn't implement IDeployable or
     * the object doesn't exist 
     */
    public static IDeployable findDeployableObject(Environ env, ObjectId id)
        throws CMSException
    {       
      	// Load the CMSObjectBM        
        CMSObjectType type = id.getObjectType();
        // Type information is looked up from the type carried by the id, and the business object
        // for that type is taken from it.
        ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
        CMSObjectBm bm = info.getBusinessObject();
        
        // Cast to an IDeployable
        IDeployable deployable = bm.getIDeployable();
        
        // Either the interface wasn't implemented or the type was wrong
        if (deployable == null)
        {
            // An object that cannot be deployed is rejected with NOT_SUPPORTED before anything is
            // loaded. All three finders use the same message.
            MsgObject mo = SBmMsg.getMsgObject("287", id); // cannot be deployed
            throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, DeploymentUtil.class, mo);
        }
        
        // Load the object.
        bm.load(env,id);        
        // The object is loaded with the business object's default locking behaviour.
        return deployable;    
    }

    /**
     * Find deployable objects.
     *
     * @param oidGroup group of object ids for the objects to deploy.
     * @return IDeployable[] of deployable objects.
     * @throws CMSException either the BM doesn't implement IDeployable or
     * the object doesn't exist 
     */
    public static IDeployable[] findDeployableObject(Environ env, ObjectId[] oidGroup) throws CMSException
    {       
      	// An empty id array yields an empty result. The first id that fails throws, so no partial
      	// array is returned.
      	IDeployable[] deployableGroup = new IDeployable[oidGroup.length];
        
        for (int i = 0 ; i < oidGroup.length ; i++)
        {
		  	deployableGroup[i] = 
		  		DeploymentUtil.findDeployableObject(env, oidGroup[i]);
        }
        
        return deployableGroup;
    }

    /**
     * Find a deployable object (without getting a lock)
     *
     * @param id the id of the hopefully deployable object
     * @return the loaded IDeployable
     * @throws CMSException either the BM doesn't implement IDeployable or
     * the object doesn't exist 
     */
    public static IDeployable findDeployableObjectWithoutLock(Environ env, ObjectId id)
        throws CMSException
    {       
      	// Load the CMSObjectBM        
        CMSObjectType type = id.getObjectType();
        ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
        CMSObjectBm bm = info.getBusinessObject();
        
        // Cast to an IDeployable
        IDeployable deployable = bm.getIDeployable();
        
        // Either the interface wasn't implemented or the type was wrong
        if (deployable == null)
        {
            MsgObject mo = SBmMsg.getMsgObject("287", id); // cannot be deployed
            throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, DeploymentUtil.class, mo);
        }
        
        // Just load the object without getting the lock
        bm.setLockDataOnLoad(false);
        // Lock-on-load is switched off before load is called, because the setting is applied
        // during the load.
        bm.load(env,id);        
        return deployable;    
    }
    
    /**
     * Find a deployable object and also verify that the user has a certain capability.
     *
     * @param id the id of the hopefully deployable object
     * @param cap the capability the user must have on the object.
     * @return the loaded IDeployable
     * @throws CMSException if the user does not have the required capability.
     * @throws CMSException (parent NOT_SUPPORTED) either the BM doesn't implement IDeployable or
     * the object doesn't exist 
     */
    public static IDeployable findCapableDeployableObject(Environ env, ObjectId id, Capability cap)
        throws CMSException
    {    
      	// Load the CMSObjectBM        
        CMSObjectType type = id.getObjectType();
        ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, type);
        CMSObjectBm bm = info.getBusinessObject();
        
        // Cast to an IDeployable
        IDeployable deployable = bm.getIDeployable();
        
        // Either the interface wasn't implemented or the type was wrong
        if (deployable == null)
        {
            MsgObject mo = SBmMsg.getMsgObject("287", id); // cannot be deployed
            throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, DeploymentUtil.class, mo);
        }
        
        // Load the object.
        bm.load(env,id); 
        
        // The capability check runs after the load because the ACL and the id come from the loaded
        // object. A null id is passed on as null.
        Authz authz = null;
        try
        {
        	authz = CMSServerHomeFactory.getAuthz();
            ObjectId loadedId = bm.getId(env);
        	authz.checkCapability(bm.getAcl(env), cap,
            	loadedId == null ? null : loadedId.toString());
        }
        catch (Throwable ae)
        {
	        // Every failure from the authorization lookup or the check, including a denied
	        // capability, is wrapped as a CMSException.
	        throw CMSException.getOne(DeploymentUtil.class, ae);
        }
                
        return deployable;    
    }

    /**
     * Find deployable objects and also verify that the user has a certain capability.
     *
     * @param oidGroup group of object ids for the objects to deploy.
     * @param cap the capability the user must have on each object.
     * @return IDeployable[] of deployable objects.
     * @throws CMSException if the user does not have the required capability
     *						on any of the objects.
     * @throws CMSException (parent NOT_SUPPORTED) either the BM doesn't implement IDeployable or
     * the object doesn't exist 
     */
    public static IDeployable[] findCapableDeployableObject(Environ env, ObjectId[] oidGroup, 
        Capability cap) throws CMSException
    {       
      	// Each object is loaded and checked in turn. The first denial or unsupported object aborts
      	// the whole call with no partial result.
      	IDeployable[] deployableGroup = new IDeployable[oidGroup.length];
        
        for (int i = 0 ; i < oidGroup.length ; i++)
        {
		  	deployableGroup[i] = 
		  		DeploymentUtil.findCapableDeployableObject(env, oidGroup[i], cap);
        }
        
        return deployableGroup;
    }
    
    /**
     * Create a file byte array from a file and return it
     *
     * @param file the file to convert to a byte array.
     * @return the file contents as a byte array.
     * @throws CMSException if any error occurs
     */
    public static byte[] createFileByteArray(File file) throws CMSException
    {
        try
        {
        	// The buffer is sized from the file length cast to int, and a single read is requested
        	// for that many bytes.
        	byte[] buf = new byte[(int)file.length()];
	        PersistentInputFile pif = new PersistentInputFile(file.getPath());
	        try
	        {
	            pif.read(buf, 0, (int)file.length());
	        }
	        finally
	        {
	            pif.close();
	        }
	        return buf;
		}
		catch(IOException ex)
		{
	        // I/O failures from opening, reading or closing the file are wrapped as a
	        // CMSException.
	        throw CMSException.getOne(DeploymentUtil.class, ex);
		}
    }
    
    /**
     * Return whether the content should be sent in the message.
     * Always false.
     *
     * @param size number of bytes in the content of the object to be sent.
     * @return true if the content should be sent in the message; false otherwise.
     * @throws CMSException if any error occurs
     */
	public static boolean sendContentInMessage(long size) throws CMSException
	{
		// Content is never sent in the message, whatever the size, zero included.
		return false;
	}
    private static final ContextLogger logger = 
        LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".DeploymentUtil");
}
