package com.garderen.cms.client.javabean;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.UpgradeStatus;
import com.garderen.util.IHomeFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.naming.Context;

/**
 * <p>Provides methods for working with objects stored in Vignette StoryServer.
 * To use the methods in this class, <CODE>import com.garderen.cms.client.javabean.CMS</CODE>. </p>
 *
 * <p>Calls are delegated to the wrapped com.garderen.cms.client.ejb.CMS.</p>
 * 
 * @see com.garderen.cms.client.ejb.CMS
 */
public class CMS extends com.garderen.cms.client.javabean.CMSBase {
/**
 * Logger for this class; no method here writes to it.
 */
private static final ContextLogger logger = LoggingManager.getContextLogger(CMS.class);

/**
 * <p>Constructor for CMS.</p>
 * 
 */public CMS() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
	// The wrapped EJB CMS must be set before anything delegates through getWrappedCMS(), so this
	// order matters in every constructor.
	super();
	setWrappedObject(new com.garderen.cms.client.ejb.CMS());
	// The bean is its own session. CMSObject and its subclasses cast getSession() to this javabean
	// CMS, so objects wrapped with getSession() route their later calls back through this
	// instance.
	setSession(this);
	}


	/**
	 * <p>Creates a new instance of this bean with the given authentication bundle.</p>
	 * 
	 * @param authnBundle AuthnBundle to use.
	 * @throws CMSException
	 * @throws RemoteException
	 */
	public CMS(AuthnBundle authnBundle) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		super();
		// If the EJB CMS cannot be built from the bundle, its CMSException or RemoteException
		// leaves this constructor and no usable bean results.
		setWrappedObject(new com.garderen.cms.client.ejb.CMS(authnBundle));
		setSession(this);
	}
	
	/**
	 * <p>Creates a new instance of this bean with the given JNDI context.</p>
	 * 
	 * @param context JNDI context to use.
	 * @throws CMSException
	 * @throws RemoteException
	 */
	public CMS(Context context) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		super();
		// Same setup as the other constructors, except that the EJB CMS is built from the caller's
		// JNDI context.
		setWrappedObject(new com.garderen.cms.client.ejb.CMS(context));
		setSession(this);
	}

	/**
	 * <p>Retrieves the wrapped EJB object for this javabean object.</p>
	 * 
	 * @return com.garderen.cms.client.ejb.CMS
	 * @throws java.rmi.RemoteException
	 */
	protected com.garderen.cms.client.ejb.CMS getWrappedCMS() throws java.rmi.RemoteException {
		// The cast holds because every constructor here stores an EJB CMS as the wrapped object.
		// Storing anything else makes this throw ClassCastException.
		return (com.garderen.cms.client.ejb.CMS) getWrappedObject();
	}

	/**
	* <p>
	* Submits a file to StoryServer for the FileItem with the given id.
	* </p>
	* 
	* @param parent The object id of the FileItem; required.
	* @param file The file to submit; required.
	* @see CMS#submitFileRec(ObjectId, File)
	*/
public void submitFile(com.garderen.cms.client.common.ObjectId parent, File file) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
	// Updates an existing FileItem in place and returns nothing. The overloads that take a bundle
	// create a new item instead.
	getWrappedCMS().submitFile(parent, file);
	}

	/**
	* <p>Submits a file to StoryServer for the FileRecItem with the given id.</p>
	* 
	* @param id The object id of the FileRecItem; required.
	* @param file The file to submit; required.
	* @see CMS#submitFile(ObjectId, File)
	*/
	public void submitFileRec(ObjectId id, File file) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		getWrappedCMS().submitFileRec(id, file);
	}

	/**
	* <p>Submits a file to StoryServer and creates a FileItem object to represent the file.</p>
	* @param fileItemBundle The bundle with initial attributes; required.
	* @param file The file to submit; required.
	* @return com.garderen.cms.client.javabean.FileItem
	* @see CMS#submitFile(FileItemBundle, File, int)
	* @see CMS#submitFileRec(FileRecItemBundle, File)
	*/
public com.garderen.cms.client.javabean.FileItem submitFile(com.garderen.cms.client.common.FileItemBundle fileItemBundle, java.io.File file) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
	com.garderen.cms.client.ejb.FileItem returnVal = getWrappedCMS().submitFile(fileItemBundle, file);	
	// The EJB result is turned into the javabean FileItem bound to this session, so calls on the
	// returned item go through this CMS.
	return (FileItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(returnVal, getSession(), com.garderen.cms.client.javabean.FileItem.class);
	}

	/**
	* <p>Submits a file to StoryServer and creates a FileRecItem object to represent the file.</p>
	* 
	* @param fileRecItemBundle The bundle with initial attributes; required.
	* @param file The file to submit; required.
	* @return com.garderen.cms.client.javabean.FileRecItem
	* @see CMS#submitFileRec(FileRecItemBundle, File, int)
	* @see CMS#submitFile(FileItemBundle, File)
	*/
public com.garderen.cms.client.javabean.FileRecItem submitFileRec(com.garderen.cms.client.common.FileRecItemBundle fileRecItemBundle, java.io.File file) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.FileRecItem returnVal = getWrappedCMS().submitFileRec(fileRecItemBundle, file);	
		return (FileRecItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(returnVal, getSession(), com.garderen.cms.client.javabean.FileRecItem.class);
	}
	/**
	* <p>Submits a file to StoryServer in blocks and creates a FileItem object to represent the file.</p>
	* @param bundle The bundle with initial attributes; required.
	* @param file The file to submit; required.
	* @param blockSize The size of the blocks sent to the server; required.
	* @return com.garderen.cms.client.javabean.FileItem
	* @see CMS#submitFile(FileItemBundle, File)
	* @see CMS#submitFileRec(FileRecItemBundle, File, int)
	*/
	public com.garderen.cms.client.javabean.FileItem submitFile(com.garderen.cms.client.common.FileItemBundle bundle, java.io.File file, int blockSize) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// blockSize is passed on unchanged. Any check of its range is left to the EJB CMS.
		com.garderen.cms.client.ejb.FileItem returnVal = getWrappedCMS().submitFile(bundle,file,blockSize);	
		return (FileItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(returnVal, getSession(), com.garderen.cms.client.javabean.FileItem.class);
	}

	/**
	* <p>
	* Submits a file to StoryServer in blocks and creates a FileRecItem object to represent the file.
	* </p>
	* 
	* @param bundle The bundle with initial attributes; required.
	* @param file The file to submit; required.
	* @param blockSize The size of the blocks sent to the server; required.
	* @return com.garderen.cms.client.javabean.FileRecItem
	* @see CMS#submitFileRec(FileRecItemBundle, File)
	*/
	public com.garderen.cms.client.javabean.FileRecItem submitFileRec(com.garderen.cms.client.common.FileRecItemBundle bundle, java.io.File file, int blockSize) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.FileRecItem returnVal = getWrappedCMS().submitFileRec(bundle, file, blockSize);	
		return (FileRecItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(returnVal, getSession(), com.garderen.cms.client.javabean.FileRecItem.class);
	}

	/**
	* <p>Submits file content to StoryServer and creates a FileItem object to represent it.</p>
	*
	* @param bundle The bundle with initial attributes; required.
	* @param content The file content to submit; required.
	* @return com.garderen.cms.client.javabean.FileItem
	* @see CMS#submitFileRec(FileRecItemBundle, byte[])
	*/
	public com.garderen.cms.client.javabean.FileItem submitFile(com.garderen.cms.client.common.FileItemBundle bundle, byte[] content) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The content array is handed over as is. The bytes are the file body, so no File on disk
		// is needed.
		com.garderen.cms.client.ejb.FileItem returnVal = getWrappedCMS().submitFile(bundle, content);	
		return (FileItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(returnVal, getSession(), com.garderen.cms.client.javabean.FileItem.class);
	}

	/**
	* <p>Submits file content to StoryServer and creates a FileRecItem object to represent it.</p>
	* 
	* @param bundle The bundle with initial attributes; required.
	* @param content The file content to submit; required.
	* @return com.garderen.cms.client.javabean.FileRecItem
	* @see CMS#submitFile(FileItemBundle, byte[])
	*/
	public com.garderen.cms.client.javabean.FileRecItem submitFileRec(com.garderen.cms.client.common.FileRecItemBundle bundle, byte[] content) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.FileRecItem returnVal = getWrappedCMS().submitFileRec(bundle, content);	
		return (FileRecItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(returnVal, getSession(), com.garderen.cms.client.javabean.FileRecItem.class);
	}


	/**
	 * The method, its arguments and the chunk flags all go to the EJB CMS unchecked. Nothing here
	 * ties the length of chunkFlags to methodArguments.
	 */
	public void performBulkOperation(Object objectHandle, Method method, Object[] methodArguments, boolean[] chunkFlags) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		getWrappedCMS().performBulkOperation(objectHandle, method, methodArguments, chunkFlags);
	}

	public void performBulkOperation(Object objectHandle, Method method, Object[] methodArguments, boolean[] chunkFlags, com.garderen.cms.client.common.BulkRequest supplimentalRequest) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		getWrappedCMS().performBulkOperation(objectHandle, method, methodArguments, chunkFlags, supplimentalRequest);
	}

       /**
        * <p>Sets the LoginMgr used by the CMS for authentication of remote calls.</p>
        *
        * @param lm com.garderen.authn.LoginMgr
        * @see CMS#getLoginMgr
        */
       public void setLoginMgr(LoginMgr lm) {
               // setLoginMgr cannot declare checked exceptions, so a RemoteException is rethrown
               // as the unchecked CMSRuntimeException.
               try{
                   getWrappedCMS().setLoginMgr(lm);
               } catch (RemoteException re) {
                   throw com.garderen.cms.client.common.CMSRuntimeException.getOne(this, re);
               }
       }

       /**
       * <p>
       * Returns the LoginMgr associated with the CMS on which a method is being called.</p> 
       *
       * @return com.garderen.authn.LoginMgr
       * @see CMS#setLoginMgr
       */
       public LoginMgr getLoginMgr() {
               // Same wrapping as setLoginMgr: a RemoteException reaches the caller as
               // CMSRuntimeException.
               try {
                       return getWrappedCMS().getLoginMgr();
               } catch (RemoteException re) {
			throw com.garderen.cms.client.common.CMSRuntimeException.getOne(this, re);
               }
       }

	/**
	 * <p>Retrieves an array of object ids corresponding to the supplied array of CMSObject instances. 
	 * This is convenience method as it saves callers from accomplishing this in a loop. </p>
	 * 
	 * @param cmsObjects List of CmsObjects.
	 * @return ObjectId[] List of ObjectIds.
	 */
	public com.garderen.cms.client.common.ObjectId[] getObjectIds(CMSObject[] cmsObjects) 
	throws CMSException, java.rmi.RemoteException {
		// A null array gives null, and an empty array gives an empty array.
		if (cmsObjects == null) {
			return null;
		}
		
		ObjectId[] ids = new ObjectId[cmsObjects.length];
		for (int i = 0; i < cmsObjects.length; i++) {
			// Each id is read from its object, so ids[i] always matches cmsObjects[i]. A null
			// element throws NullPointerException here.
			ids[i] = cmsObjects[i].getId();
		}
			
		return ids;
	}
	
	public com.garderen.cms.client.common.ObjectId[] getObjectIds(CMSObject[] cmsObjects, com.garderen.cms.client.common.BulkRequest supplimentalRequest) 
	throws CMSException, java.rmi.RemoteException {
		// The bulk request plays no part in the result. The ids come from the objects themselves,
		// exactly as in the one-argument form.
		return getObjectIds(cmsObjects);
	}

	/**
	 * <p>Returns the set of objects references starting from the supplied root set of objects, 
	 * and traversing the graph until the supplied traversal strategy terminates the traversal for 
	 * all objects in the graph.</p>
	 * 
	 * @param rootObjects Root set of objects.
	 * @param objectTraversalStrategy Object to conditionally determine if graph traversal continues.
	 * @return ObjectId[] Set of referenced objects.
	 */
	@Override
	public com.garderen.cms.client.common.ObjectId[] getReferencedObjectIds(com.garderen.cms.client.common.ObjectId[] rootObjects, com.garderen.cms.client.common.ITraversalStrategy objectTraversalStrategy)
	throws CMSException, java.rmi.RemoteException {		
		// Both the traversal and any cycle handling happen in the EJB CMS. This method only
		// forwards the roots and the strategy.
		return getWrappedCMS().getReferencedObjectIds(rootObjects, objectTraversalStrategy);
	}

	public com.garderen.cms.client.common.ObjectId[] 
	getReferencedObjectIds(com.garderen.cms.client.common.ObjectId[] rootObjects, 
		 		       com.garderen.cms.client.common.ITraversalStrategy objectTraversalStrategy, 
				       com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException {		
		return getWrappedCMS().getReferencedObjectIds(rootObjects, objectTraversalStrategy, supplimentalRequest);
	}

	/**
	 * <p>Takes a TaxonomyCategory definition in XML and instantiates the tree structure of
	 * TaxonomyCategories in the specified Taxonomy.</p>
	 * 
	 * @param taxonomy Taxonomy into which the categories will be imported.
	 * @param categoryDefs A string that represents an XML file with a TaxonomyCategory definition.
	 * @param supplimentalRequest Bulk request to use for this operation.
	 */
	public void importTaxonomyCategories(com.garderen.cms.client.common.ObjectId taxonomy, String categoryDefs, com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException {
		getWrappedCMS().importTaxonomyCategories(taxonomy, categoryDefs, supplimentalRequest);
	}

	/**
	 * <p>Returns the home factory being used to produce the home interfaces used by this library.</p>
	 * 
	 * @return HomeFactory
	 * @see IHomeFactory
	 */
	public com.garderen.util.IHomeFactory getHomeFactory()
	throws CMSException, java.rmi.RemoteException {
		return getWrappedCMS().getHomeFactory();
	}



	/**
	 * <p>Indicates whether there is a pending upgrade.</p>.
	 */
	public static boolean isUpgrade() throws CMSException {
	try {
		// Any status other than NO_UPGRADE, compared without case, counts as pending. A null
		// status also returns true, because equalsIgnoreCase(null) is false.
		return !UpgradeStatus.NO_UPGRADE.toString().equalsIgnoreCase(com.garderen.cms.client.config.CMSLocalData.getCMSComp().getUpgradeStatus());
	} catch (com.garderen.config.client.common.ConfigException ce) {
		// A configuration failure becomes a CMSException that keeps the original message object
		// and cause.
		throw com.garderen.cms.client.common.CMSException.getOne(com.garderen.cms.client.javabean.CMS.class, ce.getMsgObject(), ce);
	}
	}
}
