package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Client-side wrapper that delegates each call to the <code>ICMSOps</code> bean,
 * logging arguments and results and unwrapping the thrown exceptions.<p/>
*/

public class CMSBase implements  IHomeFactoryUser,
                                 Serializable,
                                 ICMSObjectTypeListProvider
{
   /**
    * Static, so it belongs to the class and is not part of the serialized state of a wrapper.
    */
   private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

   /**
    * Transient, so the reference is not written when the wrapper is serialized and is null in a
    * deserialized copy. Calls reach it through getBean() and never read the field directly. It is
    * also set to null after any RemoteException.
    */
   protected transient ICMSOps _bean;

   /**
     * Set the description for a category
     * @param categoryId  The Id of the category
     * @param desc        The description
     * @exception CMSException CMS error
     */
   public void setCategoryDescription(ObjectId categoryId, String desc) throws CMSException, RemoteException {
       // The isDebugEnabled guard skips building the argument string when debug output is off. It
       // also means toString is called on categoryId and desc only while debug logging is enabled.
       if (logger.isDebugEnabled()) { logger.debug("setCategoryDescription(categoryId=" + categoryId + ", desc=" + desc + ")"); }
       try {
           // Only the delegated call can fail here, since the debug calls cannot throw checked
           // exceptions. The catch below therefore handles failures from getBean() and from the
           // bean method alike.
           getBean().setCategoryDescription(categoryId, desc);
           if (logger.isDebugEnabled()) { logger.debug("setCategoryDescription returns: void"); }
           return;
       } catch (Throwable t) {
           // Logs the raw throwable with this wrapper as context before any unwrapping, so the
           // debug log keeps the outer exception that may be replaced below.
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           // Every later check tests t2, or t where it says so. Whatever VgnException.getCause
           // returns for t decides which declared exception the caller sees.
           Throwable t2 = VgnException.getCause(t);
           // The unwrapped exception t2 is checked first, so a RemoteException nested inside some
           // other throwable still reaches the caller as the declared checked RemoteException. It
           // is the only branch that clears _bean. Every other failure leaves the held reference
           // for the next call.
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           // This runs before the Error and RuntimeException checks on t. A CMSException carried
           // inside an unchecked wrapper therefore surfaces as the declared CMSException and not
           // as the wrapper.
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           // When t is itself unchecked and t2 was neither remote nor CMS, t is rethrown
           // unchanged. The outer throwable and its stack trace are kept in preference to t2.
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           // These checks are reached only when t was checked, for example an exception wrapping
           // an unchecked one, so the inner Error or RuntimeException is rethrown as is.
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           // Anything left is a checked exception that is neither RemoteException nor
           // CMSException, which this method may not declare. It becomes a plain RuntimeException
           // carrying only t2's message, so its type, stack trace and cause are lost, and the
           // message may be null.
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the number of categories in the taxonomy specified by the given
     * taxonomy ID.
     */
    public int getCategoryCount(ObjectId taxId) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryCount(taxId=" + taxId + ")"); }
       try {
           // The count comes back as an int straight from the bean, with no range check in this
           // wrapper.
           int _retval_ = getBean().getCategoryCount(taxId);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           // Same exception unwrapping as setCategoryDescription. RemoteException clears _bean,
           // CMSException passes through, unchecked throwables are rethrown, and other checked
           // ones become RuntimeException.
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets a count of the number of child categories under an existing category
     * specified by the given ID. If <code>recursive</code> is
     * <code>true</code>, all hierarchical
     * subcategories under the specified category will be included in the count (if
     * <code>false</code>, only the immediate subcategories
     * will be included in the count).
     */
    public int getCategoryChildCount(ObjectId taxId, ObjectId categoryId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount(taxId=" + taxId + ", categoryId=" + categoryId + ", recursive=" + recursive + ")"); }
       try {
           int _retval_ = getBean().getCategoryChildCount(taxId, categoryId, recursive);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets a count of the number of child categories under an existing category
     * specified by the given ID. If <code>recursive</code> is
     * <code>true</code>, all hierarchical
     * subcategories under the specified category will be included in the count (if
     * <code>false</code>, only the immediate subcategories
     * will be included in the count). This is a convenience method which uses the
     * existing user context to determine which taxonomy to use (i.e., the taxonomy
     * associated with the object type the existing caller is a member of).
     */
    public int getCategoryChildCount(ObjectId categoryId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount(categoryId=" + categoryId + ", recursive=" + recursive + ")"); }
       try {
           int _retval_ = getBean().getCategoryChildCount(categoryId, recursive);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets a count of the number of child categories under an existing category
     * specified by the given path. The path is a "/" separated string which is the
     * path of the parent. For example, if there is a category named "WebSite"
     * under the location "SidePanel" under the top level location in the taxonomy,
     * the path name would be "SidePanel/WebSite". If <code>recursive</code> is
     * <code>true</code>, all hierarchical
     * subcategories under the specified category will be included in the count (if
     * <code>false</code>, only
     * the immediate subcategories will be included in the count).
     */
    public int getCategoryChildCount(ObjectId taxId, String path, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount(taxId=" + taxId + ", path=" + path + ", recursive=" + recursive + ")"); }
       try {
           int _retval_ = getBean().getCategoryChildCount(taxId, path, recursive);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the category given the specified category ID from the specified
     * taxonomy.
     */
    public TaxonomyCategory getCategory(ObjectId taxId, ObjectId categoryId) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategory(taxId=" + taxId + ", categoryId=" + categoryId + ")"); }
       try {
           TaxonomyCategory _retval_ = getBean().getCategory(taxId, categoryId);
           if (logger.isDebugEnabled()) { logger.debug("getCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the category given the specified category ID.  This is a convenience
     * method which uses the existing user context to determine which taxonomy to
     * use (i.e., the taxonomy associated with the object type the existing
     * caller is a member of).
     */
    public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategory(categoryId=" + categoryId + ")"); }
       try {
           TaxonomyCategory _retval_ = getBean().getCategory(categoryId);
           if (logger.isDebugEnabled()) { logger.debug("getCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the category given the specified path including the category name from
     * the specified taxonomy.
     */
    public TaxonomyCategory getCategory(ObjectId taxId, String path) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategory(taxId=" + taxId + ", path=" + path + ")"); }
       try {
           TaxonomyCategory _retval_ = getBean().getCategory(taxId, path);
           if (logger.isDebugEnabled()) { logger.debug("getCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the child categories of an existing category with the given ID. Any
     * subcategories of these children will also be returned if the
     * <code>recursive</code> flag is set to <code>true</code>.
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId taxId, ObjectId parentId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren(taxId=" + taxId + ", parentId=" + parentId + ", recursive=" + recursive + ")"); }
       try {
           TaxonomyCategory[] _retval_ = getBean().getCategoryChildren(taxId, parentId, recursive);
           // The array goes through ArrayUtil.toString because concatenating a Java array directly
           // would log only its type and identity hash, not its elements.
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren returns: " + ArrayUtil.toString(_retval_,1)); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the child categories of an existing category with the given ID.  Any
     * subcategories of these children will also be returned if the <code>recursive</code>
     * flag is set to <code>true</code>.  This is a convenience
     * method which uses the existing user context to determine which taxonomy to
     * use (i.e., the taxonomy associated with the object type the existing
     * caller is a member of).
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId parentId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren(parentId=" + parentId + ", recursive=" + recursive + ")"); }
       try {
           TaxonomyCategory[] _retval_ = getBean().getCategoryChildren(parentId, recursive);
           // Same array logging as the three-argument overload. The array is returned exactly as
           // the bean gave it.
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren returns: " + ArrayUtil.toString(_retval_,1)); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the child categories of an existing category with the given path. The
     * path is a "/" separated string which is the path of the parent. For example,
     * if there is a category named "WebSite" under the location "SidePanel" under
     * the taxonomy, the path name would be "SidePanel/WebSite". Any subcategories
     * of these children will also be returned if the
     * <code>recursive</code> flag is set to
     * <code>true</code>.
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId taxId, String parentPath, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren(taxId=" + taxId + ", parentPath=" + parentPath + ", recursive=" + recursive + ")"); }
       try {
           TaxonomyCategory[] _retval_ = getBean().getCategoryChildren(taxId, parentPath, recursive);
           // Same array logging as the other getCategoryChildren overloads.
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren returns: " + ArrayUtil.toString(_retval_,1)); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.
     */
    public ObjectId addChildCategory(ObjectId taxId, ObjectId parentId, String name) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addChildCategory(taxId=" + taxId + ", parentId=" + parentId + ", name=" + name + ")"); }
       try {
           ObjectId _retval_ = getBean().addChildCategory(taxId, parentId, name);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.  This
     * is a convenience method which uses the existing user context to
     * determine which taxonomy to use (i.e., the taxonomy associated with the
     * object type the existing caller is a member of).
     */
    public ObjectId addChildCategory(ObjectId parentId, String name) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addChildCategory(parentId=" + parentId + ", name=" + name + ")"); }
       try {
           ObjectId _retval_ = getBean().addChildCategory(parentId, name);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.
     */
    public ObjectId addChildCategory(ObjectId taxId, ObjectId parentId, String name, String desc) throws CMSException,
	                                                                                                 RemoteException
    {
        if (logger.isDebugEnabled()) {logger.debug("addChildCategory(taxId=" + taxId + ", parentId=" + parentId +
					                           ", name=" + name + ", desc="+ desc + ")");}
       try {
           ObjectId _retval_ = getBean().addChildCategory(taxId, parentId, name, desc);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.  This
     * is a convenience method which uses the existing user context to
     * determine which taxonomy to use (i.e., the taxonomy associated with the
     * object type the existing caller is a member of).
     */
    public ObjectId addChildCategory(ObjectId parentId, String name, String desc) throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) {logger.debug("addChildCategory(parentId=" + parentId + ", name=" + name +
					                           ", desc="+ desc + ")");}
       try {
           ObjectId _retval_ = getBean().addChildCategory(parentId, name, desc);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
	
  /**
   * Adds a category identified by <code>categoryPath</code> to a given taxonomy
   * and returns the new category ID.
   * The category path name needs to be provided by the user, the path is a "/"
   * separated string which is the
   * name of the category. If the adding category is "WebSite" under the category
   * SidePanel,
   * the category path name would be "SidePanel/WebSite".
   */
    public ObjectId addCategory(ObjectId taxId, String categoryPath)  throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addCategory(taxId=" + taxId + ", categoryPath=" + categoryPath + ")"); }
       try {
           ObjectId _retval_ = getBean().addCategory(taxId, categoryPath);
           if (logger.isDebugEnabled()) { logger.debug("addCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }

  /**
   * Adds a category identified by <code>categoryPath</code> with description <code>desc</code>
   * to a given taxonomy and returns the new category ID.
   * The category path name needs to be provided by the user, the path is a "/"
   * separated string which is the
   * name of the category. If the adding category is "WebSite" under the category
   * SidePanel,
   * the category path name would be "SidePanel/WebSite".
   */
    public ObjectId addCategory(ObjectId taxId, String categoryPath, String desc)  throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addCategory(taxId=" + taxId + ", categoryPath=" + categoryPath + ", desc="+ desc + ")"); }
       try {
           ObjectId _retval_ = getBean().addCategory(taxId, categoryPath, desc);
           if (logger.isDebugEnabled()) { logger.debug("addCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }

}
