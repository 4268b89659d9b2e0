package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactoryUser;

import java.io.Serializable;

//.........................................................................
//                      class CMSBase
//.........................................................................

public class CMSBase implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
	//.........................................................................
	//                      instance variables
	//.........................................................................
	
    protected transient com.garderen.cms.client.ejb.ICMSOps _bean;

	
	//.........................................................................
	//                      class variables
	//.........................................................................
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.client.ejb.CMSBase.class);

			
	//.........................................................................
	//                      methods
	//.........................................................................
	public com.garderen.cms.client.common.ObjectId[] addCategories(com.garderen.cms.client.common.ObjectId taxId, java.lang.String[] paths, java.lang.String[] descs)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    { 
        // Every delegating method here has the same shape: a guarded debug log of the arguments,
        // one call on getBean(), the shared exception mapping, then a guarded log of the result.
        // The isDebugEnabled guards keep string building and ArrayUtil.toString off the path when
        // debug logging is off.
        if (logger.isDebugEnabled()) logger.debug( "addCategories(taxId=" + taxId + ", paths=" + com.garderen.util.ArrayUtil.toString(paths,1) + ", descs=" + com.garderen.util.ArrayUtil.toString(descs,1) + ")");

        com.garderen.cms.client.common.ObjectId[] returnValue = null;
        try
        {
            // Calls go through getBean() and never read _bean directly. _bean is transient, so
            // besides being cleared after a remote failure, it is also null after deserialization.
            returnValue = getBean().addCategories(taxId, paths, descs);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            // thisException is what VgnException.getCause returns for t. RemoteException and
            // CMSException are tested on it rather than on t, so a RemoteException or CMSException
            // nested inside t reaches the caller under its own declared type.
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            // Order of the branches matters. If the cause is neither remote nor a CMSException, t
            // itself is rethrown when it is an Error or RuntimeException, ahead of its cause, so
            // an unchecked throwable keeps its own type and stack. Only a cause of some other
            // checked type reaches the last branch. That branch turns it into a RuntimeException
            // carrying just the message, because these methods declare no checked exceptions
            // beyond CMSException and RemoteException.
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        // Reached only when the bean call returned normally. A null result from the bean is logged
        // and returned unchanged.
        if (logger.isDebugEnabled()) logger.debug( "addCategories returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
    
	/**
	 * This takes the same inputs as addCategories with the taxonomy id moved last. The arguments
	 * reach the bean in this order, untouched.
	 */
	public com.garderen.cms.client.common.ObjectId[] addTaxonomyCategories(java.lang.String[] paths, java.lang.String[] descs, com.garderen.cms.client.common.ObjectId taxId)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    { 
        if (logger.isDebugEnabled()) logger.debug( "addTaxonomyCategories(paths=" + com.garderen.util.ArrayUtil.toString(paths,1) + ", descs=" + com.garderen.util.ArrayUtil.toString(descs,1) + ", taxId=" + taxId + ")");

        com.garderen.cms.client.common.ObjectId[] returnValue = null;
        try
        {
            returnValue = getBean().addTaxonomyCategories(paths, descs, taxId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addTaxonomyCategories returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
    
	/**
	 * Deletes by taxonomy id and category id. It is one of three deleteCategory overloads, each
	 * forwarded as-is to the matching bean overload.
	 */
	public void deleteCategory( com.garderen.cms.client.common.ObjectId taxId, com.garderen.cms.client.common.ObjectId categoryId )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory(taxId=" + taxId + ", categoryId=" + categoryId + ")");

        try
        {
            getBean().deleteCategory(taxId, categoryId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory returns: void");

    }

	/**
	 * Deletes by category id alone, with no taxonomy id given.
	 */
	public void deleteCategory(com.garderen.cms.client.common.ObjectId categoryId)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory(categoryId=" + categoryId + ")");

        try
        {
            getBean().deleteCategory(categoryId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory returns: void");

    }
    
    /**
     * Deletes by id and path. The first argument is logged under the label taxId.
     */
    public void deleteCategory( com.garderen.cms.client.common.ObjectId pId, java.lang.String pPath )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory(taxId=" + pId + ", categoryPath=" + pPath + ")");
        
        try
        {
            getBean().deleteCategory(pId, pPath);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory returns: void");

    }

    
	/**
	 * All paths are resolved in a single bean call. The returned array comes straight from the
	 * bean, with no check of its length against the paths.
	 */
	public com.garderen.cms.client.common.ObjectId[] getCategoryIds(com.garderen.cms.client.common.ObjectId pTaxonomyId, java.lang.String[] pCatPathArray)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "getCategoryIds(taxId=" + pTaxonomyId + ", paths=" + com.garderen.util.ArrayUtil.toString(pCatPathArray,1) + ")");

        com.garderen.cms.client.common.ObjectId[] returnValue = null;
        try
        {
            returnValue = getBean().getCategoryIds(pTaxonomyId, pCatPathArray);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "getCategoryIds returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
    
    /**
     * This protected method is the target that addSnapshotLabel(ObjectId[], String, BulkRequest)
     * finds by reflection. Its name and its parameter list (ObjectId[], String) must stay in step
     * with that getDeclaredMethod call. A mismatch is not caught at compile time; it only shows up
     * as a CMSException when the lookup runs. It logs under the public name addSnapshotLabel.
     */
    protected void addSnapshotLabelBulk( com.garderen.cms.client.common.ObjectId[] pIdArray, java.lang.String pLabelName )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel(snapshotIds=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ", labelName=" + pLabelName + ")");
        try {
			getBean().addSnapshotLabel(pIdArray, pLabelName);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel returns: void");

    }

    /**
     * A null id array is refused with INVALID_PARAMETER before the lookup; an empty array passes
     * the check. pRequest and the trailing null are handed to BulkManager as given, and nothing is
     * returned to the caller.
     */
    public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId[] pIdArray, java.lang.String pLabelName, com.garderen.cms.client.common.BulkRequest pRequest)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
    	if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel(snapshotIds=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ", labelName=" + pLabelName + ")");
    	if (logger.isDebugEnabled()) logger.debug(  "   req=" + pRequest );
    	if (pIdArray == null) {
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, CEJBMsg.getMsgObject("1", "snapshotIds"));
		}
		// hand the array to the bulk manager, which runs the bulk method on it
		java.lang.reflect.Method method1=null;								
		try {
			// The lookup is on CMSBase.class, so the target must be declared in this class itself,
			// not only inherited. A failed lookup is reported as a CMSException with the
			// reflective exception attached.
			method1 = CMSBase.class.getDeclaredMethod(
				"addSnapshotLabelBulk",
				new Class[] { 
					com.garderen.cms.client.common.ObjectId[].class,
					java.lang.String.class
				});
		} catch (Exception ex) {
			throw CMSException.getOne(this, CEJBMsg.getMsgObject("2", "addSnapshotLabelBulk"), ex);
		}					
		// Arguments and flags are positional. Each argument has one flag at the same index, and
		// both arrays must follow the parameter order of the target. Only pIdArray is flagged
		// true.
		BulkManager manager1 = new BulkManager(
			this, method1, 
			new Object[] { 
				pIdArray,
				pLabelName
			},
			new boolean[] {
				true,		// pIdArray
				false		// pLabelName
			},
			pRequest,
			null);
		manager1.execute();
			
		if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel returns: void");
	}
	
	
    /**
     * Builds a fresh BulkRequest with its defaults and uses the bulk path. recurse is not set
     * here.
     */
    public void addSnapshotLabel( com.garderen.cms.client.common.ObjectId[] pIdArray, java.lang.String pLabelName )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
    	com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
        addSnapshotLabel( pIdArray, pLabelName, req );
    }    
	
    /**
     * The single-snapshot form goes straight to the bean, bypassing BulkManager and its null
     * check.
     */
    public void addSnapshotLabel( com.garderen.cms.client.common.ObjectId pObjectId, com.garderen.cms.client.common.ObjectId pSnapshotId, java.lang.String pLabelName)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel(objectId=" + pObjectId + ", snapshotId=" + pSnapshotId + ", labelName=" + pLabelName + ")");

        try
        {
            getBean().addSnapshotLabel(pObjectId, pSnapshotId, pLabelName);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel returns: void");

    }
    
    /**
     * The comment is forwarded unchanged for the given object and snapshot.
     */
    public void addSnapshotComment( com.garderen.cms.client.common.ObjectId pObjectId, com.garderen.cms.client.common.ObjectId pSnapshotId, java.lang.String pComment)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotComment(objectId=" + pObjectId + ", snapshotId=" + pSnapshotId + ", comment=" + pComment + ")");

        try
        {
            getBean().addSnapshotComment(pObjectId, pSnapshotId, pComment);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotComment returns: void");

    }
    
    /**
     * Creates a snapshot with a label and a comment in one bean call, and returns the id the bean
     * gives back.
     */
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot( com.garderen.cms.client.common.ObjectId pObjectId, java.lang.String pLabelName, java.lang.String pComment)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot(id=" + pObjectId + ", labelName=" + pLabelName + ", comment=" + pComment + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createLabelledSnapshot(pObjectId, pLabelName, pComment);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot returns: " + returnValue);

        return returnValue;
    }
    
	/**
	 * Same as the three-argument form, without a comment.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot( com.garderen.cms.client.common.ObjectId pObjectId, java.lang.String pLabelName)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot(id=" + pObjectId + ", labelName=" + pLabelName + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createLabelledSnapshot(pObjectId, pLabelName);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot returns: " + returnValue);

        return returnValue;
    }
    
	/**
	 * Creates a snapshot with a comment and returns the id the bean gives back.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot( com.garderen.cms.client.common.ObjectId pId, java.lang.String pComment)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot(id=" + pId + ", comment=" + pComment + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createSnapshot(pId, pComment);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot returns: " + returnValue);

        return returnValue;
    }
    
	/**
	 * Creates a snapshot of a single id. Unlike createSnapshots, it makes no BulkManager pass.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot( com.garderen.cms.client.common.ObjectId pId)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot(id=" + pId + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createSnapshot(pId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot returns: " + returnValue);

        return returnValue;
    }
    
    /**
     * This is the reflective target for createSnapshots(ObjectId[], BulkRequest). Its name and its
     * single ObjectId[] parameter must match the lookup there. The public method does not return
     * this value directly; it reads results from the request.
     */
    protected com.garderen.cms.client.common.ObjectId[] createSnapshotsBulk( com.garderen.cms.client.common.ObjectId[] pIdArray )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createSnapshots(ids=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ")");
		com.garderen.cms.client.common.ObjectId[] returnValue = null;        
        try {
			returnValue = getBean().createSnapshots(pIdArray);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createSnapshots returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
	
    /**
     * A null id array is refused with INVALID_PARAMETER before any work; an empty array passes the
     * check. pRequest must not be null, because getAsynchronous is called on it after execute.
     */
    public com.garderen.cms.client.common.ObjectId[] createSnapshots( com.garderen.cms.client.common.ObjectId[] pIdArray, com.garderen.cms.client.common.BulkRequest pRequest)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
    	if (logger.isDebugEnabled()) logger.debug( "createSnapshots(ids=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ")");
    	if (logger.isDebugEnabled()) logger.debug(  "   req=" + pRequest );
    	if (pIdArray == null) {
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, CEJBMsg.getMsgObject("1", "ids"));
		}
		// hand the array to the bulk manager, which runs the bulk method on it
		java.lang.reflect.Method method1=null;								
		try {
			method1 = CMSBase.class.getDeclaredMethod(
				"createSnapshotsBulk",
				new Class[] { 
					com.garderen.cms.client.common.ObjectId[].class
				});
		} catch (Exception ex) {
			throw CMSException.getOne(this, CEJBMsg.getMsgObject("2", "createSnapshotsBulk"), ex);
		}					
		BulkManager manager1 = new BulkManager(
			this, method1, 
			new Object[] { 
				pIdArray
			},
			new boolean[] {
				true		// pIdArray
			},
			pRequest,
			"snapshot");
		manager1.execute();
			
		com.garderen.cms.client.common.ObjectId[] returnValue = null;
		// Results are read only for a synchronous request; an asynchronous request makes this
		// method return null. The cast needs the request's return array to be an ObjectId[], or it
		// throws ClassCastException.
		if (pRequest.getAsynchronous() == false)
			returnValue = (com.garderen.cms.client.common.ObjectId[])pRequest.getReturnArray();
		if (logger.isDebugEnabled()) logger.debug( "createSnapshots returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));
		return returnValue;
	}

 	/**
 	 * Convenience form that builds its own BulkRequest. No asynchronous setting is made here, so
 	 * the result is read back from that request.
 	 */
 	public com.garderen.cms.client.common.ObjectId[] createSnapshots
 	(
        com.garderen.cms.client.common.ObjectId[] pIdArray
 	)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
    	com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
    	// Only this convenience form switches recurse on. addSnapshotLabel(ObjectId[], String)
    	// passes a BulkRequest left at its defaults.
    	req.setRecurse(true);
    	return createSnapshots( pIdArray, req );
	}

}
