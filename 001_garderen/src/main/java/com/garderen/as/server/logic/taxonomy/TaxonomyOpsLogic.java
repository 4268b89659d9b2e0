package com.garderen.as.server.logic.taxonomy;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.TaxonomyComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.javabean.TaxonomyOps;
import com.garderen.cms.server.dao.AssociationDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * The TaxonomyOpsLogic is responsible for retrieving/updating data from/to the
 * ContentManagement taxonomy.
 * 
 * There is only one taxonomy instance for each instance
 */

@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class TaxonomyOpsLogic
{
   // VGN logger
   private final static ContextLogger logger = LoggingManager.getContextLogger(TaxonomyOpsLogic.class);

   // Singleton instance
   private static TaxonomyOpsLogic sTaxOps = new TaxonomyOpsLogic();

   // cache the taxonomy id
   private ObjectId mId = null;

   //  Finals
   private static final String SYSTEMROOT = "/System";
   private static final String SLASH = "/";

   private static final int CAT_CHUNK_SIZE = 250;

   /**
    * Private constructor
    */
   private TaxonomyOpsLogic()
   {
   }

   /**
    * Return the singleton instance of this logic
    * @return The TaxonomyOpsLogic instance
    */
   public static TaxonomyOpsLogic getInstance()
   {
      return sTaxOps;
   }

   /**
    * Moves the given category to have the given parent id
    * @param catId Id of the category to be moved
    * @param parentId New parent of the category or null
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void moveCategory(String catId, String parentId) throws ApplicationException,
         ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("moveCategory(catId=" + catId + ",parentId=" + parentId + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_WRITE);
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();

         ObjectId pid = (parentId == null) ? null : new ObjectId(parentId);
         cms.setParentCategory(getTaxonomyId(), new ObjectId(catId), pid);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("5", ex, true);
      }
   }

   /**
    * Returns the root categories for this instance. The categories are
    * returned in name order.
    * @param ascending true for ascending name order
    * @return A list of root categories
    * @throws ApplicationException
    * @throws AuthorizationException
    */
   public IPagingList getRootCategories(boolean ascending)
         throws ApplicationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("getRootCategories(ascending=" + ascending + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_READ);
      ArrayPagingList list = null;
      try
      {
         TaxonomyCategoryQuery tq = new TaxonomyCategoryQuery();
         tq.setTaxonomyId(getTaxonomyId(), false);
         tq.setParentPath(SLASH);
         tq.addOrderByName(ascending);
         TaxonomyCategory[] cats = runCategoryQuery(tq);
         list = new ArrayPagingList(cats);
      }
      catch (Exception ex)
      {
         throwAppEx("6", ex, true);
      }
      return list;
   }

   /**
    * Return the sub-categories of the given parent category
    * @param catId The id of the parent category
    * @param ascending true for ascending name order
    * @return A list of subcategories
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   private TaxonomyCategory[] querySubCategories(ObjectId catId, boolean ascending)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("querySubCategories(catId=" + catId + ')'
              + ",ascending=" + ascending + ')');
      }
      TaxonomyCategoryQuery tq = new TaxonomyCategoryQuery();
      tq.setParentId(catId);
      tq.addOrderByName(ascending);

      TaxonomyCategory[] cats = runCategoryQuery(tq);

      return cats;
   }

   /**
    * Return the sub-categories of the given parent category
    * @param catId The id of the parent category
    * @param ascending true for ascending name order
    * @return A list of subcategories
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public IPagingList getSubCategories(String catId, boolean ascending)
         throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("getSubCategories(catId=" + catId + ",ascending="
              + ascending + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_READ);
      TaxonomyCategory[] cats = querySubCategories(new ObjectId(catId), ascending);
      return new ArrayPagingList(cats);
   }

   /**
    * Get the path of a category 
    * @param catId id of the category
    * @throws ApplicationException
    * @throws AuthorizationException
    * @return the path of the category
    */
   public String getCategoryPath(ObjectId catId)
         throws ApplicationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("getCategoryPath(catId=" + catId + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_READ);
      String path = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         TaxonomyCategory category = cms.getCategory(catId);
         path = category.getPath();
      }
      catch (Exception ex)
      {
         throwAppEx("8", ex, true);
      }
      return path;
   }

   /**
    * Get a category 
    * @param catId id of the category
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @return the taxonomy category
    */
   public TaxonomyCategory getTaxonomyCategory(ObjectId catId)
         throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("getTaxonomyCategory(catId=" + catId + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_READ);
      TaxonomyCategory cat = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cat = cms.getCategory(catId);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("9", ex, true);
      }
      return cat;

   }

   /**
    * Get a category 
    * @param path path (relative to the taxonomy) to category
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @return the taxonomy category
    */
   public TaxonomyCategory getTaxonomyCategory(String path)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("getTaxonomyCategory(path=" + path + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_READ);
      TaxonomyCategory cat = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cat = cms.getCategory(getTaxonomyId(), path);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("9", ex, true);
      }
      return cat;
   }

   /**
    * Checks if a category exists and returns true
    * if it does otherwise returns false.
    * @param path path (relative to the taxonomy) to category
    * @return boolean
    */
   public boolean categoryExists(String path)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("categoryExists(path=" + path + ')');
      }
      try
      {
         getTaxonomyCategory(path);
         return true;
      }
      catch (ValidationException ex)
      {
         Throwable cbex = ex.getCausedByException();
         if (cbex instanceof CMSException)
         {
            IVgnErrorCode code = ((CMSException) cbex).getErrorCode();
            if (code.equals(CMSErrorCode.NOT_FOUND) ||
                code.equals(CMSErrorCode.INVALID_PARAMETER))
            {
               return false;
            }
         }
         throw ex;
      }
   }

   /**
    * Delete a category 
    * @param catId id of the category
    * @throws ApplicationException
    * @throws AuthorizationException
    */
   public void deleteCategory(ObjectId catId)
         throws ApplicationException, AuthorizationException
   {

      if (logger.isTraceEnabled())
      {
        logger.trace("deleteCategory(catId=" + catId + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_DELETE);
      try
      {
          com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cms.deleteCategory(catId);
      }
      catch (Exception ex)
      {
         throwAppEx("10", ex, true);
      }
   }

   /**
    * Delete a category 
    * @param path path (relative to the taxonomy) to category
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void deleteCategory(String path)
         throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("deleteCategory(path=" + path + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_DELETE);
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cms.deleteCategory(getTaxonomyId(), path);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("12", ex, true);
      }
   }

   /**
    * Modifies the given category with the given name/desc
    * @param catId Id of the category to modify
    * @param name New name or null
    * @param desc New Description or null
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void modifyCategory(ObjectId catId, String name, String desc)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("modifyCategory(catId=" + catId + ",name=" + name
              + ",desc=" + desc + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_WRITE);
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         if (name != null)
         {
            cms.setCategoryName(catId, name);
         }
         if (desc != null)
         {
            cms.setCategoryDescription(catId, desc);
         }
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("11", ex, true);
      }
   }

   /**
    * Create a new child category of the given parent id
    * @param parentId Id of the parent category or null for root category
    * @param name
    * @param desc
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @return The new category id
    */
   public ObjectId createCategory(ObjectId parentId, String name, String desc)
         throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("createCategory(parentId=" + parentId + ",name=" + name
              + ",desc=" + desc + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_WRITE);

      ObjectId id = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();

         if (parentId != null && parentId.isValid())
         {
            id = cms.addChildCategory(parentId, name, desc);
         }
         else
         {
            // Create a root category
            id = cms.addCategory(getTaxonomyId(), SLASH+name, desc);
         }
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("12", ex, true);
      }
      return id;
   }

   /**
    * Create a category at the given path
    * @param path
    * @param desc or null
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @return The new category or null
    */
   public ObjectId createCategory(String path, String desc)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("createCategory(path=" + path + ",desc=" + desc + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_WRITE);

      ObjectId id = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();

         id = cms.addCategory(getTaxonomyId(), path, desc);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("12", ex, true);
      }
      return id;
   }

   /**
    * Retrieves a list of categories associated with a content object
    * @param id 
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @return TaxonomyCategory[] or null
    */
   public TaxonomyCategory[] getAssociationCategoryList(ObjectId id, boolean ascending)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("getAssociationCategoryList(id=" + id + ",ascending=" + ascending + ')');
      }
      checkAuthorization(Capabilities.CATEGORY_READ);

      TaxonomyCategory[] cats = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();

         if (cms.findObjectById(id) == null)
         {
            String key = "26";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
         }
         
         TaxonomyCategoryQuery tq = new TaxonomyCategoryQuery();
         tq.setTaxonomyId(getTaxonomyId(), false);
         tq.setAssocObjId(id);
         tq.addOrderByPath(ascending);
         cats = runCategoryQuery(tq);
      }
      catch (ValidationException ex)
      {
         throw ex;
      }
      catch (Exception ex)
      {
         throwAppEx("7", ex, true);
      }
      return cats;

   }

   /**
    * Adds a taxonomy association for each object,category pair
    * @param objIds ManagedObject ids
    * @param catIds Taxonomy category ids
    * @param label Optional label or null
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void addTaxonomyAssociations(ObjectId[] objIds,
         ObjectId[] catIds, String label)
         throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("addTaxonomyAssociations(objIds=" + objIds + ",catIds="
              + catIds + ",label=" + label + ')');
      }
      if (objIds == null || catIds == null)
      {
         String key = "21";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }

      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cms.addTaxonomyAssociations(objIds, catIds, label);

         setStatus(objIds, ManagedObjectStatus.UNAPPROVED);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("15", ex, true);
      }
   }

   private static void setStatus(ObjectId[] objIds, ManagedObjectStatus status) throws ApplicationException, ValidationException,
         AuthorizationException
   {
      for (int ii = 0; ii < objIds.length; ++ii)
      {
         ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objIds[ii]));
         if (mo != null)
         {
            if (!mo.getManagedObjectStatus().equals(status))
            {
               mo.setManagedObjectStatus(status);
               mo.commit();
            }
         }
      }
   }

   /**
    * Removes a taxonomy association for each object,category pair
    * @param objIds ManagedObject ids
    * @param catIds Taxonomy category ids
    * @param label Optional label or null
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void removeTaxonomyAssociations(ObjectId[] objIds,
         ObjectId[] catIds, String label)
      throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("removeTaxonomyAssociations(objIds=" + objIds
              + ",catIds=" + catIds + ",label=" + label + ')');
      }
      if (objIds == null || catIds == null)
      {
         String key = "21";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }

      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cms.removeTaxonomyAssociations(objIds, catIds, label);

         setStatus(objIds, ManagedObjectStatus.UNAPPROVED);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("16", ex, true);
      }
   }

   /**
    * Adds a taxonomy association for each object,category pair
    * @param objIds ManagedObject ids
    * @param catPaths Taxonomy category paths
    * @param label Optional label or null
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void addTaxonomyAssociations(ObjectId[] objIds,
         String[] catPaths, String label)
      throws ApplicationException, ValidationException, AuthorizationException

   {
      if (logger.isTraceEnabled())
      {
        logger.trace("addTaxonomyAssociations(objIds=" + objIds + ",catPaths="
              + catPaths + ",label=" + label + ')');
      }
      if (objIds == null || catPaths == null)
      {
         String key = "21";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }

      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cms.addTaxonomyAssociations(objIds, catPaths, getTaxonomyId(), label);

         setStatus(objIds, ManagedObjectStatus.UNAPPROVED);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("15", ex, true);
      }
   }

   /**
    * Removes a taxonomy association for each object,category pair
    * @param objIds ManagedObject ids
    * @param catPaths Taxonomy category paths
    * @param label Optional label or null
    * @exception ApplicationException
    * @exception ValidationException
    * @exception AuthorizationException
    */
   public void removeTaxonomyAssociations(ObjectId[] objIds,
         String[] catPaths, String label)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
        logger.trace("removeTaxonomyAssociations(objIds=" + objIds
              + ",catPaths=" + catPaths + ",label=" + label + ')');
      }
      if (objIds == null || catPaths == null)
      {
         String key = "21";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }

      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         cms.removeTaxonomyAssociations(objIds, catPaths, getTaxonomyId(), label);

         setStatus(objIds, ManagedObjectStatus.UNAPPROVED);
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("16", ex, true);
      }
   }



   /**
    * Provide cached Taxonomy ObjectId for the configured instance
    * @throws CMSException
    * @throws RemoteException
    * @throws ConfigException 
    * @return The ObjectId of the taxonomy
    */
   public synchronized ObjectId getTaxonomyId() throws CMSException, RemoteException, ConfigException
   {
      if (mId == null)
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         mId = cms.findObjectIdByProjectPath(getTaxonomyPath());
      }
      return mId;
   }

   /**
    * Call this if you think the cached ID might be wrong.
    */
   public synchronized void invalidateTaxonomyId()
   {
      mId = null;
   }

   /**
    * Returns the last Mod Time of the taxonomy
    * @return The last modification time of the taxonomy
    */
   public Date getLastModTime()
         throws ApplicationException
   {
      Date date = null;
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
         flags.setLastModTime();
         CMSObjectBundle bundle = cms.getBundle(getTaxonomyId(), flags);
         date = bundle.getLastModTime();
      }
      catch (Exception ex)
      {
         throwAppEx("17", ex, true);
      }
      return date;
   }

   /**
    * Returns true if the taxonomy has changed for this site
    * @param site
    * @throws ApplicationException
    * @return boolean
    */
   public boolean isTaxonomyStale(Site site)
         throws ApplicationException

   {
      boolean isStale = true;
      try
      {
         ManagedObjectVCMRef taxref = new ManagedObjectVCMRef(getTaxonomyId());
         PublishedStatus status = site.getDeploymentStatus(taxref);
         if (status.isInProcess() || status.isPublished())
         {
            isStale = false;
         }
         else if (status.isUnPublished() || status.isStale() || status.isUnknown())
         {
            isStale = true;
         }
         if (logger.isTraceEnabled())
         {
           logger.trace("isTaxonomyStale(site=" + site + ") returns " + isStale);
         }
      }
      catch (Exception ex)
      {
         throwAppEx("18", ex, true);
      }
      return isStale;
   }

   /**
    * Do an Auth Check for the given capability
    * @param cap The capability to check
    * @throws ApplicationException
    * @throws AuthorizationException
    */
   private void checkAuthorization(Capability cap)
         throws ApplicationException, AuthorizationException

   {
      boolean isAuthorized = false;
      try
      {
         isAuthorized = Authorization.isAuthorized(new Capability[]
            {
            cap});
      }
      catch (AuthorizationException se)
      {
         throw se;
      }
      catch (ApplicationException ae)
      {
         throwAppEx("19", ae, false);
      }

      if (!isAuthorized)
      {
         String key = null;
         if (cap.equals(Capabilities.CATEGORY_WRITE))
         {
            key = "3";
         }
         else if (cap.equals(Capabilities.CATEGORY_DELETE))
         {
            key = "2";
         }
         else
         {
            key = "1";
         }
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
      }
   }

   /**
    * Gets the full-path of the taxonomy
    * @throws ConfigException
    * @return The taxonomy path
    */
   public static final String getTaxonomyPath() throws ConfigException
   {
      TaxonomyComponent comp = ConfigUtil.getASTaxonomyComponent();
      String path = SYSTEMROOT + SLASH + comp.getProjectPath() + SLASH
            + comp.getTaxonomyName();
      return path;
   }

   private void throwAppEx(String key, Exception ex, boolean invalidateTaxId)
         throws ApplicationException
   {
      if (invalidateTaxId)
      {
         invalidateTaxonomyId();
      }
      MsgObject mo;
      if (ex instanceof VgnException)
      {
         mo = ((VgnException) ex).getMsgObject();
      }

      else
      {
         mo = ServerLogicTaxonomyMsg.getMsgObject(key, ex.getMessage());
      }
      ApplicationException ae = ApplicationException.getOne(this, mo, ex);
      throw ae;
   }

   private void throwValEx(com.garderen.cms.client.common.CMSException ex,
         boolean invalidateTaxId)
         throws ValidationException
   {
      if (invalidateTaxId)
      {
         invalidateTaxonomyId();
      }
      throw ValidationException.getOne(this, ex.getMsgObject(), ex);
   }

   /**
    * Queries the CM server to see if this category or any of it's sub-categories
    * have associations
    * 
    * @param categoryId The ID of the category to query
    * @return <code>true</code> If the category, or any of its subcategory have
    * assets assigned to them
    */
   public boolean hasAssociations(ObjectId categoryId)
         throws ApplicationException, ValidationException
   {
      boolean hasAssociations = false;

      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();

         // get the sub categories and see if any of them have assets assigned to them
         TaxonomyCategory[] categories = cms.getCategoryChildren(categoryId, true);
         ArrayList objIds = new ArrayList(categories.length + 1);

         // the top level category
         objIds.add(categoryId);

         // the sub categories
         for (int i = 0; i < categories.length; i++)
         {
            objIds.add(categories[i].getId());
         }

         // see if any assets are assigned to the top level
         // category or it's sub categories
         AssocQuery aq = new AssocQuery();
         aq.setCategoryIds((ObjectId[]) objIds.toArray(new ObjectId[objIds.size()]));

         TaxonomyOps taxOp = cms.getTaxonomyOps();

         try
         {
            int count = taxOp.getAssocCount(aq);

            if (count > 0)
            {
               hasAssociations = true;
            }
         }
         finally
         {
            // cleanup
            taxOp.remove();
         }
      }
      catch (CMSException ex)
      {
         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("20", ex, true);
      }

      return hasAssociations;
   }
   
   /**
    * Import categories and their assets from the given XML
    *
    * @param xmlStr The XML string
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   public void importCategories(String xmlStr)
      throws ApplicationException, ValidationException, AuthorizationException
   {
	   if (logger.isTraceEnabled())
	   {
		   logger.trace("importCategories()");
	   }
	   checkAuthorization(Capabilities.CATEGORY_WRITE);
	   try
	   {
		   com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
		   cms.importTaxonomyCategories(getTaxonomyId(), xmlStr, new BulkRequest());
	   }
	   catch (CMSException ex)
	   {
		   throwValEx(ex, true);
	   }
	   catch (Exception ex)
	   {
		   throwAppEx("12", ex, true);
	   }
   }

   /*
    * Run a category query against the CMS and return the results as an array.
    *
    * @param query The category query to run
    * @return TaxonomyCategory[] The matching categories
    */
   private TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query)
         throws ValidationException, ApplicationException

   {
      TaxonomyCategory[] cats;
      TaxonomyOps taxOps = null;
      ArrayList list = new ArrayList();
      try
      {
         com.garderen.cms.client.javabean.CMS cms = ConfigUtil.getCMS();
         taxOps = cms.getTaxonomyOps();

         taxOps.runCategoryQuery(query);
         cats = taxOps.getCategoryQueryResults(CAT_CHUNK_SIZE);
         while (cats.length == CAT_CHUNK_SIZE)
         {
            list.ensureCapacity(cats.length);
            for (int i = 0; i < cats.length; i++)
            {
               list.add(cats[i]);
            }
            cats = taxOps.getCategoryQueryResults(CAT_CHUNK_SIZE);
         }

         // pick up last remaining elements
         list.ensureCapacity(cats.length);
         for (int i = 0; i < cats.length; i++)
         {
            list.add(cats[i]);
         }
      }
      catch (CMSException ex)
      {

         throwValEx(ex, true);
      }
      catch (Exception ex)
      {
         throwAppEx("7", ex, true);
      }
      finally
      {
         if (taxOps != null)
         {
            try
            {
               taxOps.closeCategoryQuery();
            }
            catch (Exception ex)
            {
               String key = "4";
               MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
               if (logger.isWarnEnabled())
                 {
                   logger.warn(mo);
                 }
            }
            finally
            {
               try
               {
                  taxOps.remove();
               }
               catch (Exception ignore)
               {
                 if (logger.isDebugEnabled())
                   {
                     logger.debug("Error removing TaxonomyOps", ignore);
                   }
               }
            }
         }
      }
      return (TaxonomyCategory[]) list.toArray(new TaxonomyCategory[list.size()]);
   }
   
   /**
    * Validates the name and returns the trimmed version
    * @param name
    * @throws ValidationException if the name is empty, too long or contains '/', '*' or '.'
    * @return The trimmed name
    */
   public String validateCatName(String name)
         throws ValidationException
   {
      String trimmed = (name == null) ? null : name.trim();
      if (trimmed == null || trimmed.length() == 0)
      { 
         String key = "22";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }
      else if (name.length() > 100) 
      {
         String key = "23";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }
      else if (name.indexOf("/") >= 0 || name.indexOf("*") >= 0 || name.indexOf(".") >= 0)
      {
         String key = "24";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key, name);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }      
      return trimmed;
   }
   
   /**
    * Validates the description and returns the trimmed version
    * @param desc
    * @throws ValidationException
    * @return The trimmed description
    */
   public String validateCatDesc(String desc)
         throws ValidationException
   {
      if (desc == null)
         return null;
      
      String trimmed = desc.trim();
      if (desc.length() > 255)
      {
         String key = "25";
         MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }
      return trimmed;
   }
   
   /**
    * Marks all the classifications the given ManagedObject is migrated.  
    * @param ref
    * @throws ApplicationException
    */
   public void markClassificationsMigrated(ManagedObjectVCMRef ref)
      throws ApplicationException
   {
      Environ env = null;
      try
      {
         env = DaoUtil.createASEnviron();
         AssociationDao.setAssociationLabels(env, ref.getObjectId(), 
               "migratedToObjectLabel");
      }
      catch (SQLException e)
      {
         throw ApplicationException.getOne(ASErrorCode.DB_ERROR, e);
      }
      finally
      {
         try
         {
            if (env != null)
               env.getConnection().close();
         }
         catch (Exception ignore)
         {
         }
      }
   }


}
