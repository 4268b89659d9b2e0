package com.garderen.cms.client.ejb;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnException;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PolicyTraversal;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IVersionInfo;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Arrays;

import javax.naming.Context;

/**
 * Client-side entry point for CMS remote operations.
 */
public class CMS extends CMSBase
{
    // default size in bytes of file submit block size
    private static final int DEFAULT_FILE_SUBMIT_BLOCKSIZE = 32768;

    /**
     * Instance which can be reused so we only need to create it once.
     */
    private static final ITraversalStrategy mETS = new PolicyTraversal(PolicyTraversal.EXPORT_OP);
    private static final ITraversalStrategy mDTS = new PolicyTraversal(PolicyTraversal.DELETION_OP);

    private static final int DEFAULT_CHUNK_SIZE;

    private static Boolean SERVER_CLIENT_VERSIONS_COMPATIBLE = null;

    static
    {
      // Read once at class load from a default BulkRequest, so it reflects that class's default
      // chunk size at that time.
      DEFAULT_CHUNK_SIZE = (new BulkRequest()).getChunkSize();
    }

    /**
     * Constructs a new CMS object
     */
    public CMS() throws CMSException, RemoteException
    {
        checkVersion();
    }


    /**
     * Constructs a new CMS object and log in as specified user
     * @param authnBundle The authentication bundle
     * @see #getLoginMgr
     */
    public CMS(AuthnBundle authnBundle) throws CMSException, RemoteException
    {
        try
        {
            // Login happens before the version check, so the server version is fetched as the
            // logged-in user.
            this.getLoginMgr().login(authnBundle);
        }
        catch (AuthnException e)
        {
            // The authentication failure is wrapped, so callers only see CMSException or
            // RemoteException.
            throw CMSException.getOne(this, e);
        }
        checkVersion();
    }

    /**
     * Constructs a new CMS object with an isolated JNDI context
     * <P>A new JNDI context can be created using the <code>HomeFactory</code> class:
     * <BLOCKQUOTE><PRE>
     * Properties props = new Properties();
     * props.put(Context.PROVIDER_URL, "http://<i>endpoint</i>");
     * props.put(Context.INITIAL_CONTEXT_FACTORY,"com.evermind.server.http.RMISessionInitialContextFactory");
     * props.put(Context.SECURITY_PRINCIPAL, "<i>username</i>");
     * props.put(Context.SECURITY_CREDENTIALS, "<i>password</i>");
     *
     * HomeFactory hf = new HomeFactory();
     * hf.setInServer(false);
     * hf.setJNDIContext(new InitialContext(props));
     * </PRE>
     * </BLOCKQUOTE>
     * @param context the JNDI context containing the metadata used to create remote connections
     */
    public CMS(Context context) throws CMSException, RemoteException
    {
        HomeFactory hf = new HomeFactory();
        hf.setInServer(false);
        hf.setJNDIContext(context);
        this.setHomeFactory(hf);
        // The home factory must be installed first, so that getVersionInfo reaches the server
        // through the given context.
        checkVersion();
    }

    /**
     * Runs the version check once per JVM rather than once per instance. The flag is static and
     * only ever set to TRUE, so after one successful match, later instances skip the server call,
     * whatever context they use. After a mismatch it stays null, so every new instance asks the
     * server again.
     */
    private void checkVersion()
        throws CMSException, RemoteException
    {
      if(SERVER_CLIENT_VERSIONS_COMPATIBLE == null
          || !(SERVER_CLIENT_VERSIONS_COMPATIBLE).booleanValue())
      {
        IVersionInfo serverVer = this.getVersionInfo();
        IVersionInfo clientVer = VersionInfo.getInstance();
          if (logger.isDebugEnabled())
          {
              logger.debug("Checking client version (" + clientVer + ") and server version (" + serverVer + ")");
          }
        // Versions must be exactly equal; there is no range of compatible versions. A mismatch
        // throws NOT_SUPPORTED and leaves the cached flag unset.
        if (!serverVer.equals(clientVer))
        {
            MsgObject mo = CEJBMsg.getMsgObject
              ("33", clientVer, serverVer);
          throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
        }
        // Set only after the comparison passes, so a thrown exception never records compatibility.
        SERVER_CLIENT_VERSIONS_COMPATIBLE = Boolean.TRUE;
      }
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is as follows:
     * <UL>
     *   <LI> <code>startFileSubmitWithId</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param id the file ID
     * @param localFile the file to be submitted
     */
    public void submitFile(ObjectId id, File localFile)
        throws CMSException, RemoteException
    {
        this.submitFile(id, localFile, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is as follows:
     * <UL>
     *   <LI> <code>startFileSubmitWithId</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param id the file ID
     * @param localFile the file to be submitted
     */
    public void submitFileRec(ObjectId id, File localFile)
        throws CMSException, RemoteException
    {
        this.submitFileRec(id, localFile, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is as follows:
     * <UL>
     *   <LI> <code>startFileSubmitWithId</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param id the file ID
     * @param localFile the file to be submitted
     * @param blockSize the size of the file submit block, in bytes.
     *         Specify 0 to use default block size.
     * @see #submitFileContents
     */
    public void submitFile(ObjectId id, File localFile, int blockSize)
        throws CMSException,RemoteException
    {
        // Starts as null so the finally block can tell whether getFileOps succeeded.
        IFileOps fileOps = null;
        try
        {
            fileOps = this.getFileOps();
            fileOps.startFileSubmitWithId(id);
            this.submitFileContents(fileOps, localFile, blockSize);
        }
        finally
        {
            // Removes the file session bean on every exit path, including failed submits. The null
            // check covers getFileOps itself throwing.
            if (fileOps != null)
            {
                fileOps.remove();
            }
        }
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is as follows:
     * <UL>
     *   <LI> <code>startFileSubmitWithId</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param id the file ID
     * @param localFile the file to be submitted
     * @param blockSize the size of the file submit block, in bytes.
     *         Specify 0 to use default block size.
     * @see #submitFileContents
     */
    public void submitFileRec(ObjectId id, File localFile, int blockSize)
        throws CMSException,RemoteException
    {
        IFileRecOps fileOps = null;
        try
        {
            fileOps = this.getFileRecOps();
            fileOps.startFileSubmitWithId(id);
            this.submitFileRecContents(fileOps, localFile, blockSize);
        }
        finally
        {
            if (fileOps != null)
            {
                fileOps.remove();
            }
        }
    }


    /**
     * Submit a file to the server.
     * <P>The submission process is invoked as follows:
     * <UL>
     *   <LI> <code>startFileSubmit</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param bundle the file item bundle
     * @param localFile the file to be submitted
     * @see #submitFileContents
     */
    public FileItem submitFile(FileItemBundle bundle, File localFile)
        throws CMSException, RemoteException
    {
        return this.submitFile(bundle, localFile, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is invoked as follows:
     * <UL>
     *   <LI> <code>startFileSubmit</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param bundle the file item bundle
     * @param localFile the file to be submitted
     * @see #submitFileContents
     */
    public FileRecItem submitFileRec(FileRecItemBundle bundle, File localFile)
        throws CMSException, RemoteException
    {
        return this.submitFileRec(bundle, localFile, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
    }


    /**
     * Submit a file to the server.
     * <P>The submission process is invoked as follows:
     * <UL>
     *   <LI> <code>startFileSubmit</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param bundle the file item bundle
     * @param localFile the file to be submitted
     * @param blockSize the size of the file submit block, in bytes.
     *         Specify 0 to use default block size.
     * @see #submitFileContents
     */
    public FileItem submitFile(FileItemBundle bundle, File localFile, int blockSize)
        throws CMSException, RemoteException
    {
        IFileOps fileOps = null;
        try
        {
            fileOps = this.getFileOps();
            fileOps.startFileSubmit(bundle);
            FileItem item = this.submitFileContents(fileOps, localFile, blockSize);
            return item;
        }
        finally
        {
            if (fileOps != null)
            {
                fileOps.remove();
            }
        }
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is invoked as follows:
     * <UL>
     *   <LI> <code>startFileSubmit</code>
     *   <LI> <code>submitFileContents</code>
     * </UL>
     * @param bundle the file item bundle
     * @param localFile the file to be submitted
     * @param blockSize the size of the file submit block, in bytes.
     *         Specify 0 to use default block size.
     * @see #submitFileContents
     */
    public FileRecItem submitFileRec(FileRecItemBundle bundle, File localFile, int blockSize)
        throws CMSException, RemoteException
    {
        IFileRecOps fileOps = null;
        try
        {
            fileOps = this.getFileRecOps();
            fileOps.startFileSubmit(bundle);
            FileRecItem item = this.submitFileRecContents(fileOps, localFile, blockSize);
            return item;
        }
        finally
        {
            if (fileOps != null)
            {
                fileOps.remove();
            }
        }
    }


    /**
     * Submit a file to the server.
     * <P>The submission process is invoked as follows:
     * <UL>
     *   <LI> <code>startFileSubmit</code>
     *   <LI> <code>continueFileSubmit</code>
     *   <LI> <code>finishFileSubmit</code>
     * </UL>
     * @param bundle the file item bundle
     * @param bytes the byte buffer to be submitted
     * @return the FileItem
     */
    public FileItem submitFile(FileItemBundle bundle, byte[] bytes)
        throws CMSException, RemoteException
    {
        IFileOps fileOps = null;
        try
        {
            fileOps = this.getFileOps();
            fileOps.startFileSubmit(bundle);
            // The whole array goes in a single call, with no splitting into blocks.
            fileOps.continueFileSubmit(bytes);
            FileItem item = fileOps.finishFileSubmit();
            return item;
        }
        finally
        {
            if (fileOps != null)
            {
                fileOps.remove();
            }
        }
    }

    /**
     * Submit a file to the server.
     * <P>The submission process is invoked as follows:
     * <UL>
     *   <LI> <code>startFileSubmit</code>
     *   <LI> <code>continueFileSubmit</code>
     *   <LI> <code>finishFileSubmit</code>
     * </UL>
     * @param bundle the file item bundle
     * @param bytes the byte buffer to be submitted
     * @return the FileRecItem
     */
    public FileRecItem submitFileRec(FileRecItemBundle bundle, byte[] bytes)
        throws CMSException, RemoteException
    {
        IFileRecOps fileOps = null;
        try
        {
            fileOps = this.getFileRecOps();
            fileOps.startFileSubmit(bundle);
            fileOps.continueFileSubmit(bytes);
            FileRecItem item = fileOps.finishFileSubmit();
            return item;
        }
        finally
        {
            if (fileOps != null)
            {
                fileOps.remove();
            }
        }
    }

    /**
     * Submit the data from the specified local file to the server.
     * @param localFile the file to be submitted
     * @param blockSize the size of the file submit block, in bytes.
     *         Specify 0 to use default block size.
     */
    private FileItem submitFileContents(IFileOps fileOps, File localFile, int blockSize)
        throws CMSException, RemoteException
    {
        // check file
        MsgObject mo;
        if (localFile == null)
        {
            mo = CEJBMsg.getMsgObject("3");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        else if (!localFile.exists())
        {
            mo = CEJBMsg.getMsgObject("4", localFile);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        else if (!localFile.isFile())
        {
            mo = CEJBMsg.getMsgObject("5", localFile);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        else if (!localFile.canRead())
        {
            mo = CEJBMsg.getMsgObject("6", localFile);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // check block size
        if (blockSize <= 0)
        {
            // Zero or negative block sizes fall back to 32768 bytes.
            blockSize = DEFAULT_FILE_SUBMIT_BLOCKSIZE;
        }

        long totalBytes = localFile.length();
        // The first buffer is no larger than the file. A 10-byte file gets a 10-byte buffer; a
        // 100000-byte file gets 32768. An empty file gives a zero-length buffer, and the loop
        // never runs.
        int buflen = (int)Math.min(blockSize, totalBytes);
        byte[] buf = new byte[buflen];

        try (FileInputStream fis = new FileInputStream(localFile))
        {
            long bytesRead;
            // Checking totalBytes first stops reading once the length taken at the start has been
            // sent. Bytes added to the file after that point are not submitted.
            while ((totalBytes > 0) &&
                (bytesRead = fis.read(buf, 0, buflen)) > 0)
            {
                // The array sent must hold exactly the bytes read for this block, so a short read
                // sends a trimmed copy.
                fileOps.continueFileSubmit(bytesRead == buflen ? buf : Arrays.copyOf(buf, (int)bytesRead));
                totalBytes -= bytesRead;
                // Shrinks the buffer for the final partial block so the last send carries only the
                // remaining bytes. For example, 100000 bytes in 32768-byte blocks sends three full
                // blocks (98304 bytes), then a 1696-byte buffer.
                if ((totalBytes > 0) && (totalBytes < buflen))
                {
                    buflen = (int)totalBytes;
                    buf = new byte[buflen];
                }
            }
        }
        catch (java.io.IOException ioe)
        {
            // Read errors are wrapped; the stream has already been closed by try-with-resources.
            throw CMSException.getOne(this, ioe);
        }
        // Called after the stream is closed. For an empty file it is the only call after the
        // submit starts.
        return fileOps.finishFileSubmit();
    }

    /**
     * Submit the data from the specified local file to the server.
     * @param localFile the file to be submitted
     * @param blockSize the size of the file submit block, in bytes.
     *         Specify 0 to use default block size.
     */
    private FileRecItem submitFileRecContents(IFileRecOps fileOps, File localFile, int blockSize)
        throws CMSException, RemoteException
    {
        // check file
        MsgObject mo;
        if (localFile == null)
        {
            mo = CEJBMsg.getMsgObject("3");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        else if (!localFile.exists())
        {
            mo = CEJBMsg.getMsgObject("4", localFile);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        else if (!localFile.isFile())
        {
            mo = CEJBMsg.getMsgObject("5", localFile);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        else if (!localFile.canRead())
        {
            mo = CEJBMsg.getMsgObject("6", localFile);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // check block size
        if (blockSize <= 0)
        {
            blockSize = DEFAULT_FILE_SUBMIT_BLOCKSIZE;
        }

        long totalBytes = localFile.length();
        int buflen = (int)Math.min(blockSize, totalBytes);
        byte[] buf = new byte[buflen];

        try (FileInputStream fis = new FileInputStream(localFile))
        {
            long bytesRead;
            while ((totalBytes > 0) &&
                (bytesRead = fis.read(buf, 0, buflen)) > 0)
            {
                fileOps.continueFileSubmit(bytesRead == buflen ? buf : Arrays.copyOf(buf, (int)bytesRead));
                // Same block arithmetic as submitFileContents; the comments there apply unchanged.
                totalBytes -= bytesRead;
                if ((totalBytes > 0) && (totalBytes < buflen))
                {
                    buflen = (int)totalBytes;
                    buf = new byte[buflen];
                }
            }
        }
        catch (java.io.IOException ioe)
        {
            throw CMSException.getOne(this, ioe);
        }
        return fileOps.finishFileSubmit();
    }


    /**
     * Performs a bulk operation using a new default <code>BulkRequest</code>.
     * @param   obj       ObjectId or ObjectBundle instance on which to call method.
     * @param   method    Method to be called on this Object.
     * @param   argArray  Parameter array with values to pass to each execution.
     * @param   chunkArray   boolean array specifying which arguments are
     *                       replaced by IDs to iterate over ("chunk").
     */
    public void performBulkOperation
     (Object obj, Method method, Object[] argArray, boolean[] chunkArray)
     throws CMSException, RemoteException
    {
        performBulkOperation
            (obj, method, argArray, chunkArray, new BulkRequest());
    }


    /**
     * Performs a bulk operation controlled by the given <code>BulkRequest</code>.
     * @param   obj       ObjectId or ObjectBundle instance on which to call method.
     * @param   method    Method to be called on this Object.
     * @param   argArray  Parameter array with values to pass to each execution.
     * @param   chunkArray   boolean array specifying which arguments are
     *                       replaced by IDs to iterate over ("chunk").
     * @param   req Bulk request for details
     */
    public void performBulkOperation
     (Object obj, Method method, Object[] argArray, boolean[] chunkArray, BulkRequest req)
     throws CMSException, RemoteException
    {
       if (logger.isDebugEnabled())
       {
         logger.debug("performBulkOperation");
         // obj must be non-null when debug logging is on.
         logger.debug("  obj = " + obj.getClass().getName() );
       }

       // A null request is passed on to BulkManager as is. A non-null one is changed in place to
       // recurse, and the caller sees that change.
       if (req != null)
       {
           req.setRecurse(true);
       }

       BulkManager mgr = new BulkManager
         (this, method, argArray, chunkArray, req, null);
       mgr.setCalledObject(obj);
       mgr.execute();

       if (logger.isDebugEnabled())
       {
         logger.debug("performBulkOperation returns: void");
       }
    }

    /**
     * Locate and return the IDs of all Content Objects associated with the
     * specified ObjectIds, using a recursive <code>BulkRequest</code>.
     * @param  contentIds   The content ObjectIds for which to find associated objects.
     * @param  strategy  The traversal strategy; must be a <code>PolicyTraversal</code>.
     * @see #getReferencedObjectIds(ObjectId[], ITraversalStrategy, BulkRequest)
     * @return ObjectId[] array of content object IDs.
     */
    @Override
    public ObjectId[] getReferencedObjectIds
      (ObjectId[] contentIds, ITraversalStrategy strategy)
      throws CMSException, RemoteException
    {
      BulkRequest req = new BulkRequest();
      // Forces recursion before delegating to the three-argument form.
      req.setRecurse(true);

     return getReferencedObjectIds(contentIds, strategy, req);
    }

    /**
     * Locate and return the IDs of all Content Objects associated with a list
     * of specified ObjectIds.
     * <p>The IDs are processed in chunks by <code>BulkManager</code>, which calls
     * <code>getReferencedObjectIdsBulk(ObjectId[], ITraversalStrategy)</code>.
     * @param   contentIds   The content ObjectIds for which to find associated objects.
     * @param   strategy  The traversal strategy; must be a <code>PolicyTraversal</code>.
     * @param   req      The BulkRequest containing options for processing.
     * @see #getReferencedObjectIdsBulk(ObjectId[], ITraversalStrategy)
     * @return ObjectId[] array of content object IDs, or null if the request is asynchronous.
     */
    public ObjectId[] getReferencedObjectIds
      (ObjectId[] contentIds, ITraversalStrategy strategy, BulkRequest req)
      throws CMSException, RemoteException
    {
        Method method;

        if (logger.isDebugEnabled())
        {
            logger.debug("getReferencedObjectIds" +
                "(contentIds=" + ArrayUtil.toString(contentIds,1) +
                ", strategy=" + strategy + ")");
        }
        if (logger.isDebugEnabled())
        {
          logger.debug("   req=" + req);
        }

        // Only a null contentIds array is rejected here; an empty array is passed on to
        // BulkManager.
        if (contentIds == null)
        {
            MsgObject mo = CEJBMsg.getMsgObject
              ("1", "contentIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        try
        {
            Class[] classArray = new Class[2];
            classArray[0] = ObjectId[].class;
            classArray[1] = ITraversalStrategy.class;
            // The method is looked up by name and exact parameter types on CMS. Renaming
            // getReferencedObjectIdsBulk or changing its signature only fails at run time, with
            // message "2".
            method = CMS.class.getDeclaredMethod
              ("getReferencedObjectIdsBulk", classArray);
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject
              ("2", "getReferencedObjectIdsBulk");
            throw CMSException.getOne(this, mo, ex);
        }

        Object[] argArray = new Object[2];
        argArray[0] = contentIds;
        argArray[1] = strategy;
        // Only the ID array is split into chunks; the same strategy is passed with every chunk.
        boolean[] chunkArgArray = new boolean[2];
        chunkArgArray[0] = true;
        chunkArgArray[1] = false;
        // strategy must be a non-null PolicyTraversal, or this throws before any bulk work starts.
        String policy = ((PolicyTraversal)strategy).getPolicyOpName();

        BulkManager mgr = new BulkManager
          (this, method, argArray, chunkArgArray, req, policy);
        mgr.execute();

        ObjectId[] _retval_ = null;
        // req must be non-null here. For an asynchronous request the results are not collected,
        // and null is returned.
        if (!req.getAsynchronous())
        {
            _retval_ = (ObjectId[]) req.getReturnArray();
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("getReferencedObjectIds returns: " +
                ArrayUtil.toString(_retval_,1));
        }

        return _retval_;
    }


    /**
     * Called by <code>BulkManager</code> for each chunk of IDs; delegates to the bean.
     */
    protected ObjectId[] getReferencedObjectIdsBulk
       (ObjectId[] ids, ITraversalStrategy strategy)
       throws CMSException, RemoteException
    {
       if (logger.isDebugEnabled())
       {
         logger.debug("getReferencedObjectIds" +
             "(ids=" + ArrayUtil.toString(ids,1) +
             ", strategy=" + strategy + ")");
       }
       try
       {
          ObjectId[] _retval_ = this.getBean().getReferencedObjectIds
              (ids, strategy);
          if (logger.isDebugEnabled())
          {
              logger.debug("getReferencedObjectIds returns: " +
                  ArrayUtil.toString(_retval_,1));
          }
          return _retval_;
       }
       catch (java.lang.Throwable t)
       {
          if (logger.isDebugEnabled())
          {
              logger.debug(this, t);
          }
          // Unwraps to the underlying cause, so callers see RemoteException or CMSException rather
          // than a wrapper.
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException)
          {
              // Drops the cached bean reference after a remote failure, so this bean is not
              // reused.
              this._bean = null;
              throw (RemoteException)t2;
          }
          else if (t2 instanceof CMSException)
          {
              throw (CMSException)t2;
          }
          else if (t instanceof Error)
          {
              throw (Error)t;
          }
          else if (t instanceof RuntimeException)
          {
              throw (RuntimeException)t;
          }
          else if (t2 instanceof Error)
          {
              throw (Error)t2;
          }
          else if (t2 instanceof RuntimeException)
          {
              throw (RuntimeException)t2;
          }
          // Any other checked cause becomes a RuntimeException that keeps only its message.
          throw new RuntimeException(t2.getMessage());
       }
    }


    /**
     * Import Categories to Taxonomy, from XML, using BulkRequest.
     * Converts the XML to path and description arrays and calls
     * addTaxonomyCategories(String[], String[], ObjectId) in bulk.
     */
    public void importTaxonomyCategories(ObjectId taxId, String strXML, BulkRequest req)
       throws CMSException, RemoteException
    {
       if (logger.isDebugEnabled())
       {
         logger.debug("importTaxonomyCategories(taxId=" + taxId + ",req=" + req);
       }

       // The XML is parsed before the method lookup, so XML problems surface before any bulk work.
       CategoryImportManager cim = new CategoryImportManager(strXML);
       String[] paths = cim.getPathArray();
       String[] descs = cim.getDescriptionArray();

       Method method;
       try
       {
          Class[] classArray = new Class[3];
          classArray[0] = String[].class;
          classArray[1] = String[].class;
          classArray[2] = ObjectId.class;
          // Looked up on CMSBase, not CMS, so addTaxonomyCategories must stay declared there with
          // exactly (String[], String[], ObjectId).
          method = CMSBase.class.getDeclaredMethod("addTaxonomyCategories", classArray);
       }
       catch (NoSuchMethodException ex)
       {
          MsgObject mo = CEJBMsg.getMsgObject("38", taxId);
          throw CMSException.getOne(this, mo, ex);
       }

       Object[] argArray = new Object[3];
       argArray[0] = paths;
       argArray[1] = descs;
       argArray[2] = taxId;
       boolean[] chunkArgArray = new boolean[3];
       // Paths and descriptions are both chunked, so they are split together and must stay aligned
       // index by index.
       chunkArgArray[0] = true;
       chunkArgArray[1] = true;
       chunkArgArray[2] = false;

       // Unlike performBulkOperation, req is used as given; recursion is not forced.
       BulkManager mgr = new BulkManager
         (this, method, argArray, chunkArgArray, req, null);
       mgr.setCalledObject(this);
       mgr.execute();
    }



    /**
     * Static fields initialise in textual order, so the static initialisers above must not log.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(CMS.class);
}
