package com.garderen.as.server.logic.taxonomy;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.AssociationDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.TaxonomyComponent;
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
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.TaxonomyOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.SQLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Business logic for doing taxonomy operations.
 *
 */
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class TaxonomyOpsLogic
{
    /** logger for this class */
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(TaxonomyOpsLogic.class);

    //--------------------------------------------------------------------------------------------
    /** taxonomy category read capability */
    public static final Capability CATEGORY_READ =
        CapabilityDefinition.createInstance("CATEGORY_READ");

    //--------------------------------------------------------------------------------------------
    /** taxonomy category write capability */
    public static final Capability CATEGORY_WRITE =
        CapabilityDefinition.createInstance("CATEGORY_WRITE");

    //--------------------------------------------------------------------------------------------
    /** taxonomy category delete capability */
    public static final Capability CATEGORY_DELETE =
        CapabilityDefinition.createInstance("CATEGORY_DELETE");

    /** singleton TaxonomyOpsLogic instance */
    private static TaxonomyOpsLogic sTaxOps = new TaxonomyOpsLogic();

    /** top level of taxonomy */
    private static final String SYSTEMROOT = "/System";

    /** category path slash */
    private static final String SLASH = "/";

    /** taxonomy category query result's chunk size */
    private static final int CAT_CHUNK_SIZE = 250;

    /** cache of TaxonomyId */
    private ObjectId mId = null;


    /**
     * Private constructor for singleton.
     */
    private TaxonomyOpsLogic()
    {
    }

     /**
     * Return the singleton object.
     *
     * @return Singleton object.
     */
    public static TaxonomyOpsLogic getInstance()
    {
        return sTaxOps;
    }


     /**
     * Move a category (catId) to a new parent (parentId).
     * @param catId category ID
     * @param parentId parent ID (null=root category)
     * @throws ApplicationException on error
     * @throws ValidationException if could not move category
     * @throws AuthorizationException on authorization error
     */
    public void moveCategory(String catId, String parentId)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("moveCategory(catId=" + catId +
                         "," + "parentId=" + parentId + ')');
        }

        checkAuthorization(CATEGORY_WRITE);
        try
        {
            CMS cms = ConfigUtil.getCMS();
            ObjectId pid =  (parentId == null) ? null : new ObjectId(parentId);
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
     * Get the root categories.
     * @param ascending Flag to return results in ascending (true) or
     *                  descending order (false) by category name
     * @return Root categories.
     * @throws ApplicationException on error
     * @throws AuthorizationException on authorization error.
     */
    public IPagingList getRootCategories(boolean ascending)
        throws ApplicationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getRootCategories(ascending=" + ascending + ')');
        }

        checkAuthorization(CATEGORY_READ);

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
     * Get subcategories of catId.
     * @param catId Category ID of category to retrieve child categories for.
     * @param ascending Flag to return results in ascending (true) or
     *                  descending order (false) by category name
     * @return Child categories.
     * @throws ApplicationException on application errors.
     * @throws ValidationException on validation errors.
     * @throws AuthorizationException on authorization errors.
     */
    private TaxonomyCategory[] querySubCategories(ObjectId catId,
                                                  boolean ascending)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("querySubCategories(catId=" + catId + ')' +
                         ",ascending=" + ascending + ')');
        }

        TaxonomyCategoryQuery tq = new TaxonomyCategoryQuery();
        tq.setParentId(catId);
        tq.addOrderByName(ascending);
        TaxonomyCategory[] cats = runCategoryQuery(tq);
        return cats;
    }

    /**
     * Get subcategories of catId.
     * @param catId Category ID of category to retrieve child categories for.
     * @param ascending Flag to return results in ascending (true) or
     *                  descending order (false) by category name
     * @return Child categories.
     * @throws ApplicationException on application errors.
     * @throws ValidationException on validation errors.
     * @throws AuthorizationException on authorization errors.
     */
    public IPagingList getSubCategories(String catId,
                                        boolean ascending)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getSubCategories(catId=" + catId +
                         ",ascending=" + ascending + ')');
        }

        checkAuthorization(CATEGORY_READ);

        TaxonomyCategory[] cats =
            querySubCategories(new ObjectId(catId), ascending);
        return new ArrayPagingList(cats);
    }

    /**
     * Return a category's path.
     * @param catId The given category's id.
     * @return The category's path.
     * @exception ApplicationException On error.
     * @exception AuthorizationException On authorization error
     */
    public String getCategoryPath(ObjectId catId)
        throws ApplicationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getCategoryPath(catId=" + catId + ')');
        }

        checkAuthorization(CATEGORY_READ);

        String path = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Get an existing category.
     *
     * @param catId -- ID of category to retrieve
     * @return The category.
     * @exception ApplicationException on error.
     * @exception ValidationException if invalid catId
     * @exception AuthorizationException on authorization error
     */
    public TaxonomyCategory getTaxonomyCategory(ObjectId catId)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getTaxonomyCategory(catId=" + catId + ')');
        }

        checkAuthorization(CATEGORY_READ);

        TaxonomyCategory cat = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Get an existing category.
     *
     * @param path -- path of category to retrieve
     * @return The category.
     * @exception ApplicationException on error.
     * @exception ValidationException if invalid parameters
     * @exception AuthorizationException on authorization error
     */
    public TaxonomyCategory getTaxonomyCategory(String path)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getTaxonomyCategory(path=" + path + ')');
        }

        checkAuthorization(CATEGORY_READ);

        TaxonomyCategory cat = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Returns true if the category exists under the system taxonomy.
     * @param path -- path of category
     * @return true if the category exists, false otherwise.
     * @exception ApplicationException on error.
     * @exception ValidationException if invalid parameters
     * @exception AuthorizationException on authorization error
     */
    public boolean categoryExists(String path)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("categoryExists(path=" + path + ')');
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
                IVgnErrorCode code = ((CMSException)cbex).getErrorCode();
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
     * Delete a category by catId.
     *
     * @param catId -- ID of category to delete
     * @exception ApplicationException on error.
     * @exception AuthorizationException on authorization error
     */
    public void deleteCategory(ObjectId catId)
        throws ApplicationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("deleteCategory(catId=" + catId + ')');
        }

        checkAuthorization(CATEGORY_DELETE);
        try
        {
            CMS cms = ConfigUtil.getCMS();
            cms.deleteCategory(catId);
        }
        catch (Exception ex)
        {
            throwAppEx("10", ex, true);
        }
    }

    /**
     * Delete an existing category by path.
     *
     * @param path -- path of category to delete
     * @exception ApplicationException on error.
     * @exception ValidationException if category does not exist
     * @exception AuthorizationException on authorization error
     */
    public void deleteCategory(String path)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("deleteCategory(path=" + path + ')');
        }

        checkAuthorization(CATEGORY_DELETE);
        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Modify an existing category.
     *
     * @param catId The id of the category
     * @param name The category name (null = don't change)
     * @param desc The category description (null = don't change)
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public void modifyCategory(ObjectId catId, String name, String desc)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("modifyCategory(catId=" + catId +
                         ",name=" + name +
                         ",desc=" + desc + ')');
        }

        checkAuthorization(CATEGORY_WRITE);

        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Create a new category.
     *
     * @param parentId The id of the parent category (can be null/invalid)
     * @param name The category name
     * @param desc The category description
     * @return The object id of the new category
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public ObjectId createCategory(ObjectId parentId, String name, String desc)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("createCategory(parentId=" + parentId +
                         ",name=" + name +
                         ",desc=" + desc + ')');
        }

        checkAuthorization(CATEGORY_WRITE);

        ObjectId id = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
            if (parentId != null && parentId.isValid())
            {
                id = cms.addChildCategory(parentId, name, desc);
            }
            else
            {
                id = cms.addCategory(getTaxonomyId(), SLASH + name, desc);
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
     * Create a new category.
     *
     * @param path The full path of the category to create
     * @param desc The category description
     * @return The object id of the new category
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public ObjectId createCategory(String path, String desc)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("createCategory(path=" + path +
                         ",desc=" + desc + ')');
        }

        checkAuthorization(CATEGORY_WRITE);

        ObjectId id = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Return a list of categories which are associated with the given id.
     * @param id The given id
     * @param ascending Flag to return results in ascending (true) or
     *                  descending order (false) by category path
     * @return An array of categories.
     * @exception ApplicationException on application errors.
     * @exception ValidationException on validation errors.
     * @exception AuthorizationException on authorization errors.
     */
    public TaxonomyCategory[] getAssociationCategoryList(
                                        ObjectId id,
                                        boolean ascending)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getAssociationCategoryList(id=" + id +
                         ",ascending=" + ascending + ')');
        }

        checkAuthorization(CATEGORY_READ);

        TaxonomyCategory[] cats = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();

            if (cms.findObjectById(id) == null)
            {
                String key = "26";
                MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                                 this,
                                                 mo);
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
     * Add associations to a list of categories by id.
     *
     * @param objIds -- array of ids to add categories to
     * @param catIds -- array of ids to add to the id
     * @param label -- emitter name for the created associations
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public void addTaxonomyAssociations(ObjectId[] objIds,
                                        ObjectId[] catIds,
                                        String label)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("addTaxonomyAssociations(objIds=" + objIds +
                                                ",catIds=" + catIds +
                                               ",label=" + label + ')');
        }

        if (objIds == null || catIds == null)
        {
            String key = "21";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }

        try
        {
            CMS cms = ConfigUtil.getCMS();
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

    /**
     * Set the status of the managed objects for the given ids, committing
     * only those whose status differs.
     */
    private static void setStatus(ObjectId[] objIds, ManagedObjectStatus status) throws ApplicationException, ValidationException, AuthorizationException
    {
        for (int ii = 0; ii < objIds.length; ++ii)
        {
            ManagedObject mo =
                 ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objIds[ii]));
            if (mo != null && !mo.getManagedObjectStatus().equals(status))
            {
                mo.setManagedObjectStatus(status);
                mo.commit();
            }
        }
    }

    /**
     * Remove associations to a list of categories by id.
     *
     * @param objIds -- array of ids to remove categories from
     * @param catIds -- array of ids to remove from the id
     * @param label -- emitter name for the associations to delete
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public void removeTaxonomyAssociations(ObjectId[] objIds,
                                           ObjectId[] catIds,
                                           String label)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("removeTaxonomyAssociations(objIds=" + objIds +
                                                   ",catIds=" + catIds +
                                                  ",label=" + label + ')');
        }

        if (objIds == null || catIds == null)
        {
            String key = "21";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }

        try
        {
            CMS cms = ConfigUtil.getCMS();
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
     * Add associations to a list of categories by path.
     *
     * @param objIds -- array of ids to add categories for
     * @param catPaths -- array of category paths
     * @param label -- emitter name for the new associations
     *
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public void addTaxonomyAssociations(ObjectId[] objIds,
                                        String[] catPaths,
                                        String label)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("addTaxonomyAssociations(objIds=" + objIds +
                                                ",catPaths=" + catPaths +
                                               ",label=" + label + ')');
        }

        if (objIds == null || catPaths == null)
        {
            String key = "21";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }

        try
        {
            CMS cms = ConfigUtil.getCMS();
            cms.addTaxonomyAssociations(objIds,
                                        catPaths,
                                        getTaxonomyId(),
                                        label);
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
     * Remove associations to a list of categories by path.
     *
     * @param objIds -- array of ids to remove categories from
     * @param catPaths -- array of category paths to remove
     * @param label -- emitter name for the associations to delete
     * @exception ApplicationException on error.
     * @exception ValidationException if parameters are invalid
     * @exception AuthorizationException on authorization error
     */
    public void removeTaxonomyAssociations(ObjectId[] objIds,
                                           String[] catPaths,
                                           String label)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("removeTaxonomyAssociations(objIds=" + objIds +
                                                   ",catPaths=" + catPaths +
                                                 ",label=" + label + ')');
        }

        if (objIds == null || catPaths == null)
        {
            String key = "21";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }

        try
        {
            CMS cms = ConfigUtil.getCMS();
            cms.removeTaxonomyAssociations(objIds,
                                           catPaths,
                                           getTaxonomyId(),
                                           label);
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
     * Get the id for the taxonomy.
     *
     * @return taxonomy ID if exists, null otherwise.
     * @exception CMSException on error.
     * @exception RemoteException on error.
     * @exception ConfigException on error.
     */
    public synchronized ObjectId getTaxonomyId()
        throws CMSException,
               RemoteException,
               ConfigException
    {
        if (mId == null)
        {
            CMS cms = ConfigUtil.getCMS();
            mId = cms.findObjectIdByProjectPath(getTaxonomyPath());
        }
        return mId;
    }


    /**
     * Invalidate the taxonomy ID.
     *
     */
    public synchronized void invalidateTaxonomyId()
    {
        mId = null;
    }


    /**
     * Get the lastmodtime for the taxonomy.
     * @return The lastmodtime Date.
     * @exception ApplicationException on error.
     */
    public Date getLastModTime()
        throws ApplicationException
    {
        Date date = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
            CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
            flags.setLastModTime();
            CMSObjectBundle bundle =
                 cms.getBundle(getTaxonomyId(), flags);
            date = bundle.getLastModTime();
        }
        catch (Exception ex)
        {
            throwAppEx("17", ex, true);
        }
        return date;
    }

    /**
     * Is the taxonomy out of sync with the taxonomy in the database?
     * @param site The site to check.
     * @return Whether or not the taxonomy is out of sync.
     * @exception ApplicationException on error.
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
            else if (status.isUnPublished() || status.isStale() ||
                     status.isUnknown())
            {
                isStale = true;
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("isTaxonomyStale(site=" + site + ") returns " + isStale);
            }
        }
        catch (Exception ex)
        {
            throwAppEx("18", ex, true);
        }
        return isStale;
    }

    /**
     * Check that the current user has the given capability.
     * @param cap The capability to check.
     * @exception ApplicationException On authorization error.
     * @exception AuthorizationException On insufficient privileges.
     */
    private void checkAuthorization(Capability cap)
        throws ApplicationException,
               AuthorizationException
    {
        boolean isAuthorized = false;
        try
        {
            isAuthorized = Authorization.isAuthorized(new Capability[]{cap});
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
            if (cap.equals(CATEGORY_WRITE))
            {
                key = "3";
            }
            else if (cap.equals(CATEGORY_DELETE))
            {
                key = "2";
            }
            else
            {
                key = "1";
            }
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                                             this,
                                             mo);
        }
    }

    /**
     * Get taxonomy path.
     * @return Taxonomy path.
     * @throws ConfigException on error.
     */
    public static final String getTaxonomyPath()
        throws ConfigException
    {
        TaxonomyComponent comp = ConfigUtil.getASTaxonomyComponent();
        String path = SYSTEMROOT + SLASH +
                      comp.getProjectPath() + SLASH +
                      comp.getTaxonomyName();
        return path;
    }

    /**
     * Throw an ApplicationException with a Java error.
     * @param key Key of message.
     * @param ex Java exception being chained.
     * @param invalidateTaxId true=invalidate taxonomy id
     * @throws ApplicationException always throws.
     */
    private void throwAppEx(String key,
                            Exception ex,
                            boolean invalidateTaxId)
        throws ApplicationException
    {
        if (invalidateTaxId)
        {
            invalidateTaxonomyId();
        }

        MsgObject mo = null;
        if (ex instanceof VgnException)
        {
            mo =((VgnException)ex).getMsgObject();
        }
        else
        {
            mo = ServerLogicTaxonomyMsg.getMsgObject(key, ex.getMessage());
        }

        throw ApplicationException.getOne(this, mo, ex);
    }

    /**
     * Throw a ValidationException with a CMS error.
     * @param ex The Java exception to chain.
     * @param invalidateTaxId true=invalidate taxonomy id
     * @throws ValidationException always throws.
     */
    private void throwValEx(CMSException ex,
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
     * Get boolean flag indicating whether the categoryId or any of its
     * subCategories have at least one association or not.
     *
     * @param categoryId id of parent category to check for associations
     * @return true if the category or any of its subCategories have at least one association; false otherwise
     * @exception ApplicationException on error.
     * @exception ValidationException on error.
     */
    public boolean hasAssociations(ObjectId categoryId)
        throws ApplicationException,
               ValidationException
    {
        boolean hasAssociations = false;
        try
        {
            CMS cms = ConfigUtil.getCMS();
            TaxonomyCategory[] categories =
                cms.getCategoryChildren(categoryId, true);
            ArrayList objIds = new ArrayList(1 + categories.length);
            objIds.add(categoryId);
            for(int i = 0; i < categories.length; i++)
            {
                objIds.add(categories[i].getId());
            }
            AssocQuery aq = new AssocQuery();
            aq.setCategoryIds((ObjectId[])objIds.toArray(new ObjectId[objIds.size()]));
            TaxonomyOps taxOp = cms.getTaxonomyOps();
            try
            {
                int count = taxOp.getAssocCount(aq);
                if(count > 0)
                {
                    hasAssociations = true;
                }
            }
            finally
            {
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
     * Import taxonomy categories into the taxonomy.
     *
     * @param xmlStr -- xml describing the categories to import
     * @exception ApplicationException on error.
     * @exception ValidationException on error.
     * @exception AuthorizationException on error.
     */
    public void importCategories(String xmlStr)
        throws ApplicationException,
               ValidationException,
               AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("importCategories()");
        }

        checkAuthorization(CATEGORY_WRITE);
        try
        {
            CMS cms = ConfigUtil.getCMS();
            cms.importTaxonomyCategories(getTaxonomyId(),
                                         xmlStr,
                                         new BulkRequest());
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
     * Run a category query, get results, and close the query.
     * @param query The query to run.
     * @return TaxonomyCategory[].
     * @exception ValidationException on error
     * @exception ApplicationException on error
     */
    private TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query)
        throws ValidationException,
               ApplicationException
    {
        ArrayList list = new ArrayList();
        TaxonomyOps taxOps = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
            taxOps = cms.getTaxonomyOps();
            taxOps.runCategoryQuery(query);
            TaxonomyCategory[] cats =
                taxOps.getCategoryQueryResults(CAT_CHUNK_SIZE);
            while (cats.length == CAT_CHUNK_SIZE)
            {
                list.ensureCapacity(cats.length);
                for (int i = 0; i < cats.length; ++i)
                {
                    list.add(cats[i]);
                }
                cats = taxOps.getCategoryQueryResults(CAT_CHUNK_SIZE);
            }
            list.ensureCapacity(cats.length);
            for (int i = 0; i < cats.length; ++i)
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
                catch (Exception e)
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
                    catch (Exception ex)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Error removing TaxonomyOps",
                                         ex);
                        }
                    }
                }
            }
        }
        return (TaxonomyCategory[])list.toArray(
                                    new TaxonomyCategory[list.size()]);
    }

    /**
     * Validate a category name.
     * @param name -- the category name to validate
     * @return validated name.
     * @exception ValidationException on error
     */
    public String validateCatName(String name)
        throws ValidationException
    {
        String trimmed = (name == null) ? (String)null : name.trim();
        if ((trimmed == null) || (trimmed.length() == 0))
        {
            String key = "22";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }
        if (name.length() > 80)
        {
            String key = "23";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }
        if ((name.indexOf(SLASH) >= 0) ||
            (name.indexOf("*") >= 0) ||
            (name.indexOf(".") >= 0))
        {
            String key = "24";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key, name);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }
        return trimmed;
    }

    /**
     * Validate a category description.
     * @param desc -- the category description to validate
     * @return validated description.
     * @exception ValidationException on error
     */
    public String validateCatDesc(String desc)
        throws ValidationException
    {
        if (desc == null)
        {
            return null;
        }
        String trimmed = desc.trim();
        if (desc.length() > 255)
        {
            String key = "25";
            MsgObject mo = ServerLogicTaxonomyMsg.getMsgObject(key);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             this,
                                             mo);
        }
        return trimmed;
    }

    /**
     * Marks all the classifications of the given ManagedObject as migrated.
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
