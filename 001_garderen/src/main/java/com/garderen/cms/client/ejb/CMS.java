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
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Arrays;

import javax.naming.Context;

/**
 * The main class for the Content Management Server (CMS) client API.
 * Contains all the methods that an application can use to create and
 * interact with content repository objects.
 * <p>
 * See CMSBase for documentation on the methods not overridden
 * by CMS.
 * <p>
 * See the documentation for CMSObject for descriptions and examples of
 * the most frequently used object methods such as create(), getAttribute()
 * and setAttribute().
 */
public class CMS extends CMSBase {
  // Class logger:
  private final static ContextLogger logger =
    LoggingManager.getContextLogger(CMS.class);

  // Constants:
  private final static int DEFAULT_FILE_SUBMIT_BLOCKSIZE = 32768;

  /**
   * Traversal strategies for the export and deletion policies, built once and shared by all
   * instances.
   */
  private final static ITraversalStrategy mETS = new PolicyTraversal(PolicyTraversal.EXPORT_OP);
  private final static ITraversalStrategy mDTS = new PolicyTraversal(PolicyTraversal.DELETION_OP);
  /**
   * The chunk size a fresh BulkRequest starts with, read once when the class loads.
   */
  private final static int DEFAULT_CHUNK_SIZE = (new BulkRequest()).getChunkSize();
  /**
   * Shared by all instances. It is null until a version check succeeds and then stays true. A
   * mismatch leaves it unset, so every later constructor checks again.
   */
  private static Boolean SERVER_CLIENT_VERSIONS_COMPATIBLE = null;

  /**
   * Creates an instance of the VgnCMS controller that uses the thread's
   * authenticated identity for security.
   * @throws CMSException    If version check fails.
   * @throws RemoteException On network problems.
   */
  public CMS() throws CMSException, RemoteException {
    super(VgnSystemProps.isInsideVCMEAR());
    checkVersion();
  }

  /**
   * Creates an instance of the VgnCMS controller to be used by the client.
   * The application must log in using the provided AuthBundle to submit
   * requests to CMS.
   * @param bundle the authentication bundle the client logs in with
   * @throws CMSException    If login fails.
   * @throws RemoteException On network problems.
   */
  public CMS(AuthnBundle bundle) throws CMSException, RemoteException {
    try {
      // Login comes before the version check. A failed login is rethrown as CMSException, and no
      // check is made.
      getLoginMgr().login(bundle);
    } catch (AuthnException ae) {
      throw CMSException.getOne(this, ae);
    }
    checkVersion();
  }

  /**
   * Creates an instance of the VgnCMS controller using the given JNDI context
   * to look up the remote interfaces.
   * @throws CMSException     If version check fails.
   * @throws RemoteException  On network problems.
   */
  public CMS(Context context) throws CMSException, RemoteException {
    HomeFactory hf = new HomeFactory();
    hf.setInServer(VgnSystemProps.isInsideVCMEAR());
    hf.setJNDIContext(context);
    // The home factory is installed before the version check, which stays the last step, as in the
    // other constructors.
    setHomeFactory(hf);
    checkVersion();
  }

  private void checkVersion() throws CMSException, RemoteException  {
    // The null test must come first, because comparing with false unboxes the value. Once any
    // instance has matched, later instances skip the server version call.
    if (SERVER_CLIENT_VERSIONS_COMPATIBLE == null || SERVER_CLIENT_VERSIONS_COMPATIBLE == false) {
      IVersionInfo serverVer = getVersionInfo();
      IVersionInfo clientVer = VersionInfo.getInstance();

      if (logger.isTraceEnabled()) {
        logger.trace("Checking client version (" + clientVer + ") and server version (" + serverVer + ")");
      }
      // Versions must be equal. Any difference fails construction with NOT_SUPPORTED, and the
      // message carries the client version, then the server version.
      if (!serverVer.equals(clientVer)) {
        MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_VERSION_MISMATCH, clientVer, serverVer);
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
      } else {
        SERVER_CLIENT_VERSIONS_COMPATIBLE = true;
      }
    }
  }

  // File submit:

  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method throws an exception if an object already exists
   * with the same ObjectId.
   *
   * @param     id the ObjectId of the FileItem to create
   * @param     file  the file to be submitted
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public void submitFile(ObjectId id, File file)
    throws CMSException, RemoteException {
    submitFile(id, file, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
  }


  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method throws an exception if an object already exists
   * with the same ObjectId.
   *
   * @param     id the ObjectId of the FileRecItem to create
   * @param     file  the file to be submitted
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public void submitFileRec(ObjectId id, File file) throws CMSException, RemoteException {
    submitFileRec(id, file, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
  }

  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method throws an exception if an object already exists
   * with the same ObjectId.
   *
   * @param     id the ObjectId of the FileItem to create
   * @param     file  the file to be submitted
   * @param     blockSize the size of blocks/chunks sent to the server
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public void submitFile(ObjectId id, File file, int blockSize)
    throws CMSException, RemoteException {
    // The handle is released in finally whether the submit succeeds or fails. If getFileOps itself
    // throws, nothing is released.
    IFileOps fileOps = null;
    try {
      fileOps = getFileOps();
      fileOps.startFileSubmitWithId(id);
      submitFileContents(fileOps, file, blockSize);
    } finally {
      if (fileOps != null) {
        fileOps.remove();
      }
    }
  }

  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method throws an exception if an object already exists
   * with the same ObjectId.
   *
   * @param     id the ObjectId of the FileRecItem to create
   * @param     file  the file to be submitted
   * @param     blockSize the size of blocks/chunks sent to the server
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public void submitFileRec(ObjectId id, File file, int blockSize)
    throws CMSException, RemoteException {
    IFileRecOps fileOps = null;
    try {
      fileOps = getFileRecOps();
      fileOps.startFileSubmitWithId(id);
      submitFileRecContents(fileOps, file, blockSize);
    } finally {
      if (fileOps != null) {
        fileOps.remove();
      }
    }
  }


  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method does not create a duplicate object if an object already exists
   * with the same ObjectId.
   *
   * @param     item the descriptive properties of the FileItem to create
   * @param     file  the file to be submitted
   * @return    ObjectId of the FileItem that was created.
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public ObjectId submitFile(FileItemBundle item, File file)
    throws CMSException, RemoteException {
    return submitFile(item, file, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
  }

  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method does not create a duplicate object if an object already exists
   * with the same ObjectId.
   *
   * @param     item the descriptive properties of the FileRecItem to create
   * @param     file  the file to be submitted
   * @return    ObjectId of the FileRecItem that was created.
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public ObjectId submitFileRec(FileRecItemBundle item, File file)
    throws CMSException, RemoteException {
    return submitFileRec(item, file, DEFAULT_FILE_SUBMIT_BLOCKSIZE);
  }

  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method does not create a duplicate object if an object already exists
   * with the same ObjectId.
   *
   * @param     item the descriptive properties of the FileItem to create
   * @param     file  the file to be submitted
   * @param     blockSize the size of blocks/chunks sent to the server
   * @return    ObjectId of the FileItem that was created.
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public ObjectId submitFile(FileItemBundle item, File file, int blockSize)
    throws CMSException, RemoteException {
    IFileOps fileOps = null;
    try {
      fileOps = getFileOps();
      // Start, content and finish must run in this order on the same handle.
      fileOps.startFileSubmit(item);
      ObjectId id = submitFileContents(fileOps, file, blockSize);
      return id;
    } finally {
      if (fileOps != null) {
        fileOps.remove();
      }
    }
  }

  /**
   * Submits file to repository. Reads the file and sends the binary
   * contents to the server in blocks or chunks.
   * This method does not create a duplicate object if an object already exists
   * with the same ObjectId.
   *
   * @param     item the descriptive properties of the FileRecItem to create
   * @param     file  the file to be submitted
   * @param     blockSize the size of blocks/chunks sent to the server
   * @return    ObjectId of the FileRecItem that was created.
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public ObjectId submitFileRec(FileRecItemBundle item, File file, int blockSize)
    throws CMSException, RemoteException {
    IFileRecOps fileOps = null;
    try {
      fileOps = getFileRecOps();
      fileOps.startFileSubmit(item);
      ObjectId id = submitFileRecContents(fileOps, file, blockSize);
      return id;
    } finally {
      if (fileOps != null) {
        fileOps.remove();
      }
    }
  }

  /**
   * Submits file to repository. Sends the binary
   * contents provided in the byte[] to the server.
   * This method does not create a duplicate object if an object already exists
   * with the same ObjectId.
   *
   * @param     item the descriptive properties of the FileItem to create
   * @param     bytes the byte[] array containing a file
   * @return    ObjectId of the FileItem that was created.
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public ObjectId submitFile(FileItemBundle item, byte[] bytes)
    throws CMSException, RemoteException {
    IFileOps fileOps = null;
    try {
      fileOps = getFileOps();
      fileOps.startFileSubmit(item);
      // The whole array goes to the server in a single call, with no splitting into blocks.
      fileOps.continueFileSubmit(bytes);
      ObjectId id = fileOps.finishFileSubmit();
      return id;
    } finally {
      if (fileOps != null) {
        fileOps.remove();
      }
    }
  }

  /**
   * Submits file to repository. Sends the binary
   * contents provided in the byte[] to the server.
   * This method does not create a duplicate object if an object already exists
   * with the same ObjectId.
   *
   * @param     item the descriptive properties of the FileRecItem to create
   * @param     bytes the byte[] array containing a file
   * @return    ObjectId of the FileRecItem that was created.
   * @exception CMSException The objectId is not valid or
   * already exists, the client doesn't have create privilege,
   * the parent doesn't exist, or the objectId does not match the parent.
   * @exception RemoteException The Remote call failed.
   */
  public ObjectId submitFileRec(FileRecItemBundle item, byte[] bytes)
    throws CMSException, RemoteException {
    IFileRecOps fileOps = null;
    try {
      fileOps = getFileRecOps();
      fileOps.startFileSubmit(item);
      fileOps.continueFileSubmit(bytes);
      ObjectId id = fileOps.finishFileSubmit();
      return id;
    } finally {
      if (fileOps != null) {
        fileOps.remove();
      }
    }
  }

  private ObjectId submitFileContents(IFileOps fileOps, File file,
				      int blockSize)
    throws CMSException, RemoteException {
    // The checks run in order: null, exists, regular file, readable. The first one that fails sets
    // the error, and only a missing file gives NOT_FOUND.
    if (file == null) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_NULL_FILE);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (!file.exists()) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_FILE_NOT_FOUND, file);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    if (!file.isFile()) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_INVALID_FILE, file);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (!file.canRead()) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_UNREADABLE_FILE, file);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // A block size of zero or less falls back to 32768.
    if (blockSize <= 0) blockSize = DEFAULT_FILE_SUBMIT_BLOCKSIZE;

    long totalBytes = file.length();
    // The buffer is never larger than the file: a 10,000-byte file with 32768-byte blocks gets a
    // 10,000-byte buffer. An empty file gets a zero-length buffer, the loop is skipped, and only
    // finishFileSubmit is called.
    int buflen = (int)Math.min(blockSize, totalBytes);
    byte[] buf = new byte[buflen];

    try (FileInputStream fis = new FileInputStream(file)) {
      long bytesRead;
      // The loop ends when the file's length has been consumed or the stream reports no more data.
      while (totalBytes > 0 && ((bytesRead = fis.read(buf, 0, buflen)) > 0)) {
        fileOps.continueFileSubmit(bytesRead == buflen ? buf : Arrays.copyOf(buf, (int)bytesRead));
        totalBytes -= bytesRead;
        // The last block gets a fresh, smaller buffer sized to the remaining bytes. For 70,000
        // bytes with 32768-byte blocks, the sends are 32768, 32768 and then 4,464 bytes.
        if (totalBytes > 0 && totalBytes < buflen) {
          buflen = (int)totalBytes;
          buf = new byte[buflen];
        }
      }
    } catch (IOException ioe) {
      // An IOException from opening or reading is wrapped, and finishFileSubmit is then never
      // reached. The stream is closed by the try-with-resources in either case.
      throw CMSException.getOne(this, ioe);
    }
    return fileOps.finishFileSubmit();
  }

  /**
   * Same checks and block handling as submitFileContents, but for FileRec handles.
   */
  private ObjectId submitFileRecContents(IFileRecOps fileOps, File file, int blockSize)
    throws CMSException, RemoteException {
    if (file == null) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_NULL_FILE);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (!file.exists()) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_FILE_NOT_FOUND, file);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }
    if (!file.isFile()) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_INVALID_FILE, file);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    if (!file.canRead()) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_UNREADABLE_FILE, file);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (blockSize <= 0) blockSize = DEFAULT_FILE_SUBMIT_BLOCKSIZE;

    long totalBytes = file.length();
    int buflen = (int)Math.min(blockSize, totalBytes);
    byte[] buf = new byte[buflen];

    try (FileInputStream fis = new FileInputStream(file)) {
      long bytesRead;
      while (totalBytes > 0 && ((bytesRead = fis.read(buf, 0, buflen)) > 0)) {
        fileOps.continueFileSubmit(bytesRead == buflen ? buf : Arrays.copyOf(buf, (int)bytesRead));
        totalBytes -= bytesRead;
        if (totalBytes > 0 && totalBytes < buflen) {
          buflen = (int)totalBytes;
          buf = new byte[buflen];
        }
      }
    } catch (IOException ioe) {
      throw CMSException.getOne(this, ioe);
    }
    return fileOps.finishFileSubmit();
  }

 /**
  * Calls the specified method on the object with the parameter values in
  * argArray. Uses the parameter flags in chunkArray to determine which 
  * parameters require chunking. Requires that all chunked arrays have the 
  * same number of elements. 
  * @param calledObject  The remote server side object that will do the operation.
  *                      For static methods calledObject can be null.
  * @param calledMethod  The method to be performed.
  * @param args          All the method's parameters as a single array.
  *                      Parameters that are to be chunked must be arrays.
  * @param chunkPattern  A boolean array corresponding to the method parameters
  *                      with "true" indicating that the parameter must be chunked.
  * @throws CMSException      If the operation fails.
  * @throws RemoteException   On network problems.
  * @see                      BulkManager
  * @see                      BulkRequest
  */
  public void performBulkOperation(Object calledObject, Method calledMethod,
                                   Object[] args, boolean[] chunkPattern)
                                 throws CMSException, RemoteException {
    performBulkOperation(calledObject, calledMethod, args, chunkPattern, new BulkRequest());
  }

 /**
  * Run a BulkRequest. See the other instance of performBulkOperation.
  */
  public void performBulkOperation(Object calledObject, Method calledMethod,
                                   Object[] args, boolean[] chunkPattern, BulkRequest request)
                                 throws CMSException, RemoteException {
    if (logger.isTraceEnabled()) {
      logger.trace("performBulkOperation obj = "
                   + (calledObject == null ? "null" : calledObject.getClass().getName()));
    }

    // Recursion is forced on for any given request. A null request is passed to BulkManager as it
    // is.
    if (request != null) request.setRecurse(true);
    // No policy name is passed here, unlike in getReferencedObjectIds.
    BulkManager mgr = new BulkManager(this, calledMethod, args, chunkPattern, request, null);
    mgr.setCalledObject(calledObject);
    mgr.execute();
  }

  /**
   * Return array of object IDs referenced by a list of objects,
   * traversed according to the given strategy.
   * @param contentIds    An Array of ids of the starting objects to be traversed.
   * @param strategy      The traversal strategy; must be a PolicyTraversal.
   * @return Array of referenced ObjectIds.
   * @see com.garderen.cms.client.common.ObjectId
   * @see BulkManager
   * @see BulkRequest
   */
  @Override
  public ObjectId[] getReferencedObjectIds(ObjectId[] contentIds, ITraversalStrategy strategy)
            throws CMSException, RemoteException {
    // The default request is a fresh BulkRequest with recursion switched on.
    BulkRequest breq = new BulkRequest();
    breq.setRecurse(true);
    return getReferencedObjectIds(contentIds, strategy, breq);
  }

 /**
  * Return array of object IDs referenced by a list of objects.
  * Run a BulkRequest. See the two-arg instance of getReferencedObjectIds.
  * @see             BulkManager
  * @see             BulkRequest
  */
  public ObjectId[] getReferencedObjectIds(ObjectId[] contentIds, ITraversalStrategy strategy, BulkRequest request)
                                 throws CMSException, RemoteException {
    if (logger.isTraceEnabled()) logger.trace("getReferencedObjectIds(contentIds=" + ArrayUtil.toString(contentIds, 1) +
                                              ", strategy=" + strategy + ") req=" + request);
    // Validate parameters:
    if (contentIds == null) {
      // Only the id array is checked for null here; the strategy is not checked.
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_NULL_ARRAY, "contentIds");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    Method calledMethod = null;
    try {
      Class[] params = new Class[2];
      params[0] = ObjectId[].class;
      params[1] = ITraversalStrategy.class;
      // The bulk method is looked up by name and exact parameter types (ObjectId[],
      // ITraversalStrategy). Renaming it or changing its signature makes every call fail with
      // ERR_NO_BULK_METHOD.
      calledMethod = CMS.class.getDeclaredMethod("getReferencedObjectIdsBulk", params);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_NO_BULK_METHOD, "getReferencedObjectIdsBulk");
      throw CMSException.getOne(this, mo, ex);
    }

    Object[] args = new Object[2];
    args[0] = contentIds;
    args[1] = strategy;

    // Chunk the Id array parameter only.
    boolean[] chunk = new boolean[2];
    // Only the id array is split into chunks. The same strategy is passed unchanged to every
    // chunk.
    chunk[0] = true;
    chunk[1] = false;

    // The strategy must be a PolicyTraversal. Any other type throws ClassCastException, and null
    // throws NullPointerException.
    String policyName = ((PolicyTraversal)strategy).getPolicyOpName();

    // No called object is set, unlike in the other bulk calls.
    BulkManager bulkMgr = new BulkManager(this,calledMethod, args, chunk, request, policyName);
    bulkMgr.execute();

    ObjectId[] refIds = null;
    // An asynchronous request returns null here.
    if (!request.getAsynchronous()) {
      refIds = (ObjectId[])request.getReturnArray();
    }
    if (logger.isTraceEnabled()) logger.trace("getReferencedObjectIds returns: " + ArrayUtil.toString(refIds, 1));
    return refIds;
  }

  // Handles one chunk of getReferencedObjectIds on the server bean.
  protected ObjectId[] getReferencedObjectIdsBulk(ObjectId[] contentIds, ITraversalStrategy strategy)
    throws CMSException, RemoteException {
    if (logger.isTraceEnabled()) logger.trace("getReferencedObjectIds(ids=" + ArrayUtil.toString(contentIds, 1) +
                                              ", strategy="   + strategy + ")");
    ObjectId[] refIds = null;
    try {
      refIds = getBean().getReferencedObjectIds(contentIds, strategy);
      if (logger.isTraceEnabled()) logger.trace("getReferencedObjectIds returns: " + ArrayUtil.toString(refIds, 1));
    } catch (Throwable t) {
      if (logger.isDebugEnabled()) logger.debug(this, t);
      // Unwrapping order matters. A RemoteException or CMSException cause is rethrown first. Next
      // comes an Error or RuntimeException from t itself, then one from its cause. Anything else
      // becomes a RuntimeException that keeps only the cause's message.
      Throwable cause = VgnException.getCause(t);
      if (cause instanceof RemoteException) {
        // The cached bean is cleared only on a remote failure.
        _bean = null;
        throw (RemoteException) cause;
      }
      if (cause instanceof CMSException) {
        throw (CMSException) cause;
      }
      if (t instanceof Error) {
        throw (Error) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new RuntimeException(cause.getMessage());
    }
    return refIds;
  }

 /**
  * Import taxonomy categories from the supplied XML String.
  * Run a BulkRequest. See the applicable methods in CMSBase.
  * @param taxonomyId The ObjId taxonomy to add the categories to.
  * @param xmlString The XML describing the categories.
  * @param request Handles transactional aspects of the output.
  * @see CMSBase#addTaxonomyCategories
  * @see BulkManager
  * @see BulkRequest
  */
  public void importTaxonomyCategories(ObjectId taxonomyId, String xmlString,
                                       BulkRequest request)
                                       throws CMSException, RemoteException {
    if (logger.isTraceEnabled()) {
      logger.trace("importTaxonomyCategories(taxId=" + taxonomyId + ",req=" + request);
    }

    // The XML is parsed before the method lookup, so a parse failure ends the call before any
    // chunk is sent.
    CategoryImportManager importMgr = new CategoryImportManager(xmlString);
    String[] paths = importMgr.getPathArray();
    String[] descs = importMgr.getDescriptionArray();

    Method method = null;
    try {
      Class[] params = new Class[3];
      params[0] = String[].class;
      params[1] = String[].class;
      params[2] = ObjectId.class;
      // The method is looked up on CMSBase with the types (String[], String[], ObjectId). A
      // signature change there surfaces as ERR_IMPORT_CATS_NOSUCHMETHOD.
      method = CMSBase.class.getDeclaredMethod("addTaxonomyCategories",
                                               params);
    } catch (NoSuchMethodException ex) {
      MsgObject mo = CEJBMsg.getMsgObject(CEJBMsg.ERR_IMPORT_CATS_NOSUCHMETHOD,
                                          taxonomyId);
      throw CMSException.getOne(this, mo, ex);
    }

    Object[] argArray = new Object[3];
    argArray[0] = paths;
    argArray[1] = descs;
    argArray[2] = taxonomyId;

    // Chunking the path and description arrays, together.
    boolean[] chunkArray = new boolean[3];
    // Paths and descriptions are chunked together, so they must have the same length and element i
    // of each stays paired. The taxonomy id goes to every chunk.
    chunkArray[0] = true;
    chunkArray[1] = true;
    chunkArray[2] = false;

    BulkManager bulkMgr = new BulkManager(this, method, argArray, 
                                          chunkArray, request, null);
    // Each chunk is run against this CMS instance.
    bulkMgr.setCalledObject(this);
    bulkMgr.execute();
  }

}
