package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IArchiveOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;
import com.garderen.authz.Capabilities;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: ArchiveOpsLogic</p>
 * <p>Description: Archive operations logic layer</p>
 */

public class ArchiveOpsLogic extends OpsLogic implements IArchiveOps
{
  /**
   * Every public method pushes this class's logging context before its work and pops it in
   * finally, so log lines from the archive call are tagged with it.
   */
  private static final ContextLogger log =
    LoggingManager.getContextLogger(ArchiveOpsLogic.class);
  
  protected String getLoggingContext()
  {
    // All archive operations log under the system context rather than a per-object one.
    return "vcm.system";
  }
  
  /**
   * Retrieve a map of archive connection properties
   * @return Map of archive properties
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public Map<String, ArchiveProperties> getArchives() throws AuthorizationException, ApplicationException, ValidationException
  {
    // The capability check sits outside the try, so an AuthorizationException reaches the caller
    // unchanged instead of being rewrapped as a select error, and before the push, so a refused
    // call leaves no context behind.
    AuthorizationHelper.verifyAuthorization(Capabilities.ARCHIVE);
    // The context is pushed before the try, so the finally block below is what pops it on success
    // and on a wrapped failure.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
      log.trace("getArchives()");
    try
    {
      return ArchiveUtil.getArchives();
    }
    catch (Exception e)
    {
      // Any exception from the utility layer, checked or runtime, is reported as the generic
      // select error, with the original kept as the cause.
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject(ServerLogicArchiveMsg.ERR_SELECT);
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally
    {
      // Pairs with the push at the top of the method; a missing pop would leave the context on the
      // caller's stack.
      ContextLogger.popContext();
    }
  }
  
  /**
   * Retrieve an archive item version and any renditions that match a list of rendition names
   * @param aProps Archive connection properties
   * @param verId Archive Item version ID
   * @param renditionNames List of rendition names
   * @return Archive version and any matching rendition content
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public IArchiveItem getArchiveVersion(ArchiveProperties aProps
                        ,String verId
                        ,List<String> renditionNames)
                     throws AuthorizationException, ApplicationException, ValidationException
  {
    AuthorizationHelper.verifyAuthorization(Capabilities.ARCHIVE);
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
      log.trace("getArchiveVersion()");
    try
    {
      return ArchiveUtil.getArchiveVersion(aProps, verId, renditionNames);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject(ServerLogicArchiveMsg.ERR_SELECT);
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
  
  /**
   * Retrieve all archive item versions for an object
   * @param aProperties - archive connection properties
   * @param assetId - Vignette asset version id
   * @param isTopRelationOnly - top relation only flag for the request parameters
   * @return - List of archived item versions
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public List<IArchiveItem> getAllArchiveVersions(ArchiveProperties aProperties
                        ,ManagedObjectVCMRef assetId
                        ,boolean isTopRelationOnly)
                     throws AuthorizationException, ApplicationException, ValidationException
  {
    AuthorizationHelper.verifyAuthorization(Capabilities.ARCHIVE);
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
      log.trace("getAllVersions in ArchiveOpsLogic");
    try
    {
      // The result may be null when the archive reports no results, and callers must allow for
      // that.
      return ArchiveUtil.getAllArchiveVersions(aProperties, assetId, isTopRelationOnly);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject(ServerLogicArchiveMsg.ERR_SELECT);
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
  
  /**
   * Retrieve the archived dates for a given asset
   * @param id - Vignette asset version id
   * @return - List of dates associated with an asset
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public List<Date> getVersionDates(ManagedObjectVCMRef id) throws AuthorizationException, ApplicationException, ValidationException
  {
    AuthorizationHelper.verifyAuthorization(Capabilities.ARCHIVE);
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
      log.trace("getVersionDates()");
    try
    {
      // Unlike the other lookups, this takes no archive properties; the utility uses the default
      // archive query.
      return ArchiveUtil.getVersionDates(id);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject(ServerLogicArchiveMsg.ERR_SELECT);
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
  
  /**
   * Search the archive with the query and request parameters passed in
   * @param aProps - Archive connection properties
   * @param searchQuery - search query
   * @param parms - request parameters
   * @return - archive results that fit the query criteria
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws ValidationException
   */
  public ArchiveResults execute(ArchiveProperties aProps, SearchQuery searchQuery, RequestParameters parms) throws AuthorizationException, ApplicationException, ValidationException
  {
    AuthorizationHelper.verifyAuthorization(Capabilities.ARCHIVE);
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
      log.trace("execute()");
    try
    {
      return ArchiveUtil.execute(aProps, searchQuery, parms);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject(ServerLogicArchiveMsg.ERR_SELECT);
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }
}
