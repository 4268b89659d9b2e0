package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectId;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.server.bm.ProjectBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Persistor for projects. Creating one requires CREATE_PROJECT, and adding a note requires MODIFY
 * on this project; the read methods add no capability check here.
 */
public final class ProjectPersistor extends ProjectItemPersistor implements IProjectPersistor {

  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id  The id of the object.
   */
  public ProjectPersistor(Environ pEnv, ObjectId id)
  {
    // Narrows the id to a ProjectId and installs a ProjectBm, which the casts to ProjectBm below
    // rely on.
    super(pEnv, ProjectId.getOne(id), new ProjectBm());
  }

  /**
   * Tests if a project contains a named content item, content type, or folder. 
   * @param itemType The type of content item to find.
   * @param itemName The name of the content item.
   * @return <code>true</code> if one or more items exist, otherwise <code>false</code>.
   * @throws com.garderen.cms.client.common.CMSException
   */
  @Override
  public boolean hasNamedObject(CMSObjectType itemType, String itemName) throws CMSException
  {
    ProjectBm bm = (ProjectBm) getBm();
    Environ env = getEnv();
    try
    {
      // itemType restricts the search, so an object with the same name but a different type does
      // not match.
      return bm.hasNamedObject(env, itemType, itemName);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Tests if the project is a repository root. A root project is a project that
   * does not have a parent.
   * @return <code>true</code> if the project is a repository root.
   * @throws com.garderen.cms.client.common.CMSException
   */
  @Override
  public boolean isRoot() throws CMSException
  {
    ProjectBm bm = (ProjectBm) getBm();
    Environ env = getEnv();
    try
    {
      // A root project is one with no parent.
      return bm.isRoot(env);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Gets a count of projects and content items in the project. The count is
   * restricted by the class and capabilities specified in the query flags.
   * @param queryFlags Flags that restrict the class and capabilities of the children.
   * @return The number of children of the project that meet the specified
   * criteria.
   * @throws com.garderen.cms.client.common.CMSException
   */
  @Override
  public int getChildCount(ProjectQuery queryFlags) throws CMSException
  {
    ProjectBm bm = (ProjectBm) getBm();
    Environ env = getEnv();
    try
    {
      // Only children matching the class and capabilities set in queryFlags are counted.
      return bm.getChildCount(env, queryFlags);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle  The primary information bundle.
   * @throws   CMSException
   */
  public static ProjectId create(Environ pEnv, ProjectBundle bundle) throws CMSException
  {
    // Workflow is not suppressed by default; the call ends in the four-argument create with null
    // flags.
    return create(pEnv, bundle, false);
  }

  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle  The primary information bundle.
   * @param suppressWorkflow Suppress workflow for records (no effect on non-records).
   * @throws   CMSException
   */
  public static ProjectId create(Environ pEnv, ProjectBundle bundle, boolean suppressWorkflow) throws CMSException
  {
    return create(pEnv, bundle, null, suppressWorkflow);
  }

  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle  The primary information bundle.
   * @param   flags   Auxiliary information for advanced operation. 
   * @param suppressWorkflow Suppress workflow for records (no effect on non-records).
   * @throws   CMSException
   */
  public static ProjectId create(Environ pEnv, ProjectBundle bundle, ProjectBundleFlags flags, boolean suppressWorkflow ) throws CMSException
  {
    ProjectBm bm = new ProjectBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      // The capability check runs inside try before anything is created, so a refusal creates
      // nothing and the connection is still closed.
      ensureCapabilities(Capabilities.CREATE_PROJECT);
      ObjectId id = 
          (flags == null) 
          ? bm.create(env, bundle) 
          : bm.create(env, bundle, flags);
      bm.sendCreateNotification(env, false);
      // History is tagged com.garderen.cms.server.persist.ProjectPersistor.create.
      bm.recordHistory(env, ProjectPersistor.class.getName() + ".create");
      return ProjectId.getOne(id);
    }
    catch (SQLException e)
    {
      // Only SQLException is wrapped here; other exceptions propagate as thrown.
      throw CMSException.getOne(ProjectPersistor.class.getName(), e);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Gets a value indicating whether the object referred to exists.
   * 
   * @return true if the object exists.
   */
  public static boolean exists(Environ pEnv, ObjectId id) throws CMSException
  {
    ProjectBm bm = new ProjectBm();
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
   * {@inheritDoc}
   * <p>
   * This method overrides the superclass method in order to require MODIFY capability.
   */
  @Override
  public int addNote(String text) throws CMSException
  {
    // Checked before delegating, so a caller without MODIFY adds no note.
    ensureCapabilitiesOnEntity(Capabilities.MODIFY);
    return super.addNote(text);
  }

  /**
   * Finds a project by project path.
   * 
   * @param path
   *            The project path of the project.
   * @return The project or <code>null</code> if no such project exists
   * @throws CMSException
   */
  public static ProjectId findByProjectPath(Environ pEnv, String path) throws CMSException
  {
    ProjectBm bm = new ProjectBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByProjectPath(env, path);
      return ProjectId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
