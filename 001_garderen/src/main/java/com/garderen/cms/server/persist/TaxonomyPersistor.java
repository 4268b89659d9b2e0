/*
 * Manages a taxonomy's tree of categories, which can be addressed by ObjectId or by path string.
 * Read methods (parent, counts, categories, children) fetch from the TaxonomyBm and close the
 * connection. Write methods check MODIFY on the entity, clear the bm's modification flags, change
 * the tree, record history under the class name plus the method name, send a modification
 * notification, and turn a SQLException into a CMSException. Ids handed back to callers pass
 * through TaxonomyId.getOne, either one at a time or through getIds for arrays. Static methods
 * create taxonomies, check that they exist, and find them, falling back to Environ.getASInstance()
 * for a null environment.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyBundleFlags;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyId;
import com.garderen.cms.server.bm.TaxonomyBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class TaxonomyPersistor extends ProjectItemPersistor
  implements ITaxonomyPersistor
{
  public TaxonomyPersistor(Environ pEnv, ObjectId id)
  {
    // The methods below cast getBm() to TaxonomyBm, which holds because this constructor passes a
    // new TaxonomyBm.
    super(pEnv, TaxonomyId.getOne(id), new TaxonomyBm());
  }

  /**
   * Builds an array of the same length, passing each id through TaxonomyId.getOne and keeping
   * input order. For example, three ids from bm.getCategoryIds come back as three ids in the same
   * positions. An empty input gives an empty array, and a null input throws NullPointerException
   * at in.length.
   */
  private ObjectId[] getIds(ObjectId[] in)
    throws CMSException
  {
    ObjectId[] result = new ObjectId[in.length];
    int i = 0;
    for (ObjectId id : in)
      result[(i++)] = TaxonomyId.getOne(id);
    return result;
  }

  public ObjectId getParent(ObjectId categoryId)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      // The parent id from the bm goes through TaxonomyId.getOne before it is returned, the same
      // way addCategory returns new ids.
      return TaxonomyId.getOne(bm.getParent(env, categoryId));
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void setParent(ObjectId categoryId, ObjectId parentId)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      // The MODIFY check sits inside try, so the finally still closes the connection if the check
      // throws.
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      bm.setParent(env, categoryId, parentId);
      // Because the class is final, getClass().getName() always names TaxonomyPersistor. Every
      // write method here records history before sending the modification notification, the
      // reverse of create, which notifies first.
      bm.recordHistory(env, getClass().getName() + ".setParent");
      bm.sendModNotification(env);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void setCategoryName(ObjectId categoryId, String name)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      bm.setCategoryName(env, categoryId, name);
      bm.recordHistory(env, getClass().getName() + ".setCategoryName");
      bm.sendModNotification(env);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void setCategoryDescription(ObjectId categoryId, String desc)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      bm.setCategoryDescription(env, categoryId, desc);
      bm.recordHistory(env, getClass().getName() + ".setCategoryDescription");
      bm.sendModNotification(env);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * A read, like the count, category and children methods below: there is no capability check and
   * no flag clearing, only the bm call and the connection close.
   */
  public int getCategoryCount()
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getCategoryCount(env);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * This overload addresses the category by id and the next one by path; in both, recursive is
   * passed to the bm unchanged.
   */
  public int getChildCount(ObjectId categoryId, boolean recursive)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getChildCount(env, categoryId, recursive);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public int getChildCount(String path, boolean recursive)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getChildCount(env, path, recursive);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public TaxonomyCategory getCategory(ObjectId categoryId)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getCategory(env, categoryId);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public TaxonomyCategory getCategory(String path)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getCategory(env, path);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Resolves several paths in one call. The bm's ids are remapped by getIds, so the result keeps
   * that array's length and order.
   */
  public ObjectId[] getCategoryIds(String[] paths)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return getIds(bm.getCategoryIds(env, paths));
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Returns the bm's TaxonomyCategory array as is; only the id-returning methods remap their
   * results.
   */
  public TaxonomyCategory[] getChildren(ObjectId parentId, boolean recursive)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getChildren(env, parentId, recursive);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public TaxonomyCategory[] getChildren(String parentPath, boolean recursive)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getChildren(env, parentPath, recursive);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Adds a category with a null description.
   */
  public ObjectId addCategory(ObjectId parentId, String name)
    throws CMSException
  {
    return addCategory(parentId, name, null);
  }

  public ObjectId addCategory(ObjectId parentId, String name, String desc)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      // The new child's id is returned only after history and notification have succeeded; if
      // either throws, the caller gets a CMSException instead of the id.
      ObjectId childId = bm.addCategory(env, parentId, name, desc);
      bm.recordHistory(env, getClass().getName() + ".addCategory");
      bm.sendModNotification(env);
      return TaxonomyId.getOne(childId);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * The path-based form with a null description.
   */
  public ObjectId addCategory(String categoryPath)
    throws CMSException
  {
    return addCategory(categoryPath, null);
  }

  public ObjectId addCategory(String categoryPath, String desc)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      // The whole path names the new category, so no parent id is passed.
      ObjectId childId = bm.addCategory(env, categoryPath, desc);
      bm.recordHistory(env, getClass().getName() + ".addCategory");
      bm.sendModNotification(env);
      return TaxonomyId.getOne(childId);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * The paths and descs arrays go to the bm together. One history entry and one notification cover
   * the whole batch, not one per category, and the returned ids are remapped through getIds.
   */
  public ObjectId[] addCategories(String[] paths, String[] descs)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      ObjectId[] childrenIds = bm.addCategories(env, paths, descs);
      bm.recordHistory(env, getClass().getName() + ".addCategories");
      bm.sendModNotification(env);
      return getIds(childrenIds);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Deletes by id; deleteCategory(String) below deletes by path with the same check, clear,
   * delete, history, notify order.
   */
  public void deleteCategory(ObjectId categoryId)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      bm.deleteCategory(env, categoryId);
      bm.recordHistory(env, getClass().getName() + ".deleteCategory");
      bm.sendModNotification(env);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void deleteCategory(String categoryPath)
    throws CMSException
  {
    TaxonomyBm bm = (TaxonomyBm)getBm();
    Environ env = getEnv();
    try
    {
      ensureCapabilitiesOnEntity(Capabilities.MODIFY);
      bm.clearModFlags();
      bm.deleteCategory(env, categoryPath);
      bm.recordHistory(env, getClass().getName() + ".deleteCategory");
      bm.sendModNotification(env);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static TaxonomyId create(Environ pEnv, TaxonomyBundle bundle)
    throws CMSException
  {
    return create(pEnv, bundle, false);
  }

  public static TaxonomyId create(Environ pEnv, TaxonomyBundle bundle, boolean suppressWf)
    throws CMSException
  {
    return create(pEnv, bundle, null, suppressWf);
  }
  /**
   * Gated by CREATE_TAXONOMY. Null flags select the two-argument bm.create, and the create
   * notification, which honors suppressWf, is sent before history is recorded.
   */
  public static TaxonomyId create(Environ pEnv, TaxonomyBundle bundle, TaxonomyBundleFlags flags, boolean suppressWf)
    throws CMSException
  {
    TaxonomyBm bm = new TaxonomyBm();
    Environ env = pEnv != null ? pEnv : Environ.getASInstance();
    try
    {
      ensureCapabilities(Capabilities.CREATE_TAXONOMY);
      ObjectId id = flags == null ? bm.create(env, bundle) : bm.create(env, bundle, flags);
      bm.sendCreateNotification(env, suppressWf);
      bm.recordHistory(env, TaxonomyPersistor.class.getName() + ".create");
      return TaxonomyId.getOne(id);
    }
    catch (SQLException e)
    {
      // This method is static, so the exception is tagged with the class name rather than an
      // instance.
      throw CMSException.getOne(TaxonomyPersistor.class.getName(), e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static boolean exists(Environ pEnv, ObjectId id)
    throws CMSException
  {
    TaxonomyBm bm = new TaxonomyBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      return bm.exists(env, id);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * MODIFY is checked on this entity before super.addNote runs.
   */
  public int addNote(String note)
    throws CMSException
  {
    ensureCapabilitiesOnEntity(Capabilities.MODIFY);

    return super.addNote(note);
  }

  /**
   * In this class, taxonomies are looked up only by project path, and the bm's id goes through
   * TaxonomyId.getOne.
   */
  public static TaxonomyId findByProjectPath(Environ pEnv, String path)
    throws CMSException
  {
    TaxonomyBm bm = new TaxonomyBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByProjectPath(env, path);
      return TaxonomyId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
