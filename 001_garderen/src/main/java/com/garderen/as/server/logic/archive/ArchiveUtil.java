/*
 * Static helpers that reach the configured archive through a pluggable factory: they fetch single
 * versions, list an asset's versions and dates, run searches, and read archive settings from the
 * configuration space. getAllArchiveVersions builds its search through getArchiveResults, which
 * goes through execute, and it does so twice: first to learn the total size, then to fetch that
 * many rows. getArchives walks every stage and CDS in the configuration, keys one entry per
 * archive-enabled CDS, then collapses names used once and adds template entries for names used
 * more than once. getArchives and getMimeTypes each look up a remote config bean through
 * ConfigSpaceCSBeanHelper and call remove on it in a finally block. The two boolean flags read the
 * local app services archive component, and they answer true only for OpenText properties.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.ArchiveComponent;
import com.garderen.as.config.component.MimeTypeComponent;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;
import com.garderen.as.server.pluggable.archive.IArchiveFactory;
import com.garderen.as.server.pluggable.archive.IArchiveQuery;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ArchiveUtil
{
  private static final ContextLogger log =
    LoggingManager.getContextLogger(ArchiveUtil.class);

  /**
   * Get the Archive Item from the system
   */
  public static IArchiveItem getArchiveVersion(ArchiveProperties aProps, String verId, List<String> renditionNames) throws AuthorizationException, ApplicationException, ValidationException
  {
    IArchiveItem retVal= null;

    if (log.isDebugEnabled())
      log.debug("Begin : getArchiveVersion in ArchiveUtil");

    // The factory is picked from the pluggable class in aProps, and the query is bound to those
    // same properties, so one verId resolves against whichever archive the caller names.
    IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory(aProps.getPluggableClass());
    IArchiveQuery archiveQuery = archiveFactory.getArchiveQuery(aProps);
    retVal = archiveQuery.getArchiveVersion(verId, renditionNames);

    if (log.isDebugEnabled())
      log.debug("End : getArchiveVersion in ArchiveUtil");

    return retVal;
  }

  /**
   * Get the archive dates of all versions corresponding to the asset id
   */
  public static List<Date> getVersionDates(ManagedObjectVCMRef id) throws AuthorizationException, ApplicationException, ValidationException
  {
    if (log.isDebugEnabled())
      log.debug("Begin : getVersionDates in ArchiveUtil");

    // Unlike the other lookups, this uses the factory's no-argument default query, so no
    // ArchiveProperties are involved and the archive is whichever one that default resolves to.
    IArchiveQuery query = PluggableInterfaceFactory.getArchiveQuery();

    if (log.isDebugEnabled())
      log.debug("End : getVersionDates in ArchiveUtil");

    // The End message is logged before getVersionDates runs, so these debug lines do not bracket
    // the query itself.
    return query.getVersionDates(id);
  }

  /**
   * Run search
   *
   * @param searchQuery - Search Query object containing all required parms
   * @param parms - Request object containing extra info that the query needs
   * @return archive results of the search
   */
  public static ArchiveResults execute(ArchiveProperties aProps, SearchQuery searchQuery, RequestParameters parms) throws AuthorizationException, ApplicationException, ValidationException
  {

    if (log.isDebugEnabled())
      log.debug("Begin : execute in ArchiveUtil");

    // A new factory and query are resolved on every call; nothing is cached between searches.
    IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory(aProps.getPluggableClass());
    IArchiveQuery archiveQuery = archiveFactory.getArchiveQuery(aProps);

    if (log.isDebugEnabled())
      log.debug("End : execute in ArchiveUtil");

    return archiveQuery.execute(searchQuery, parms);
  }

  /**
   * Gets all the archived versions of an asset
   *
   * @param id - asset id
   * @return list of archived items, or null if there are no results
   */
  public static List<IArchiveItem> getAllArchiveVersions(ArchiveProperties aProps
                          ,ManagedObjectVCMRef id
                          ,boolean topRelationOnly)
                       throws AuthorizationException, ApplicationException, ValidationException,
                              ConfigException
  {
    if (log.isDebugEnabled())
      log.debug("Begin : getAllVersions in ArchiveUtil");

    List<IArchiveItem> archiveItems = null;
    ArchiveResults results = null;
    // Starting at 1 makes the first probe ask for indexes 0 to 0, a single row, only to read
    // getTotalSize.
    int totalCount = 1;
    results = getArchiveResults(aProps, id, totalCount, topRelationOnly);
    // A null result counts as zero, which skips the second query.
    totalCount = (results != null ? results.getTotalSize() : 0);
    // Example: a probe reporting 7 total triggers a second query for indexes 0 to 6; with 0 total,
    // the probe's results are kept as they are.
    if (totalCount > 0)
    {
      results = getArchiveResults(aProps, id, totalCount, topRelationOnly);
    }
    // If the search returned null, the method returns null rather than an empty list.
    if (results != null)
    {
      archiveItems = results.getArchiveResults();
    }

    if (log.isDebugEnabled())
      log.debug("End : getAllVersions in ArchiveUtil");

    return archiveItems;
  }

  /**
   * Performs a search on the index and receives query results
   *
   * @param id - Value of the search term
   * @param totalCount - Total count
   * @return ArchiveResults
   */
  private static ArchiveResults getArchiveResults(ArchiveProperties props
                , ManagedObjectVCMRef id
                , int totalCount
                , boolean topRelationOnly) throws AuthorizationException, ApplicationException, ValidationException,
                                              ConfigException
  {
    if (log.isDebugEnabled())
      log.debug("Begin : getArchiveResults in ArchiveUtil");

    ArchiveResults archiveResults = null;
    SearchQuery searchQuery = new SearchQuery();
    SearchQueryData data = searchQuery.getData();
    // The query text is a wildcard, and it is the ID filter below that ties the search to this
    // asset.
    data.setQueryText("*");

    // add filter
    SearchFilter idFilter = new SearchFilter();
    idFilter.setAttr(IArchiveItem.IAttributes.Property.ID.toString());
    idFilter.setValue1(id);
    data.addFilter(idFilter);

    // sort order by descending job date
    SortOrder sortOrder = new SortOrder();
    // Descending job date puts the most recently archived version first in the returned list.
    sortOrder.setAttr(IArchiveItem.IAttributes.Property.JOB_DATE.toString());
    sortOrder.setDescending(true);
    data.addSortOrder(sortOrder);

    RequestParameters params = new RequestParameters(topRelationOnly);
    // The end index is inclusive, hence totalCount - 1.
    params.setBeginEndIndex(0, totalCount - 1);
    // This goes through the public execute, so the probe and the full fetch resolve the factory
    // the same way.
    archiveResults = execute(props, searchQuery, params);
    if (log.isDebugEnabled())
      log.debug("Begin : getArchiveResults in ArchiveUtil");
    return archiveResults;
  }
  
  /**
   * Retrieve all the archive connection properties
   * @return - Map of archive connection properties
   */
  public static Map<String, ArchiveProperties> getArchives()
  {
    try
    {
      // The TreeMap keeps keys sorted, and a second entry with the same key replaces the first.
      Map<String, ArchiveProperties> archivesMap = new TreeMap<String, ArchiveProperties>();
      IConfigSpaceCS configSpaceCS = null;
      try
      {
        // If getBean throws, configSpaceCS stays null, the remove in finally fails and that
        // failure is swallowed, so the lookup exception reaches the outer catch.
        configSpaceCS = new ConfigSpaceCSBeanHelper().getBean();
        CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
        CMSProduct prod = csComp.getCMSProduct();
        CMSComponent cmsc = prod.getCMSComponent();
        String[] stageNames = cmsc.getStageIds();
        for (String stageName : stageNames)
        {
          StageComponent stage = new StageComponent(stageName, configSpaceCS);
          String[] cdsNames = stage.getCDSIds();
          for (String cdsName : cdsNames)
          {
            CDSComponent cds = new CDSComponent(cdsName, configSpaceCS);
            // A CDS without app services cannot carry an archive, so it is skipped before the app
            // services component is read.
            boolean ifAppsvcsConfigured = cds.isAppSvcs();
            if (!ifAppsvcsConfigured)
              continue;
            AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
            if (as.isArchiveConfigured())
            {
              ArchiveComponent archiveComponent = as.getPluggableComponent().getArchiveComponent();
              IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory(archiveComponent.getPluggableClass());
              // Stage and CDS names are set before the put so the key from getQualifiedName is
              // computed with them.
              ArchiveProperties newprop = new ArchiveProperties(archiveFactory.getArchiveProperties(archiveComponent.getProperties()));
              newprop.setStageName(stage.getName());
              newprop.setCdsName(cds.getName());
              archivesMap.put(newprop.getQualifiedName(), newprop);
            }
          }
        }
      }
      finally
      {
        try
        {
          configSpaceCS.remove();
        }
        catch (Exception ignore) {
        }
      }
      // The loop walks a copy of the values, because the map is modified inside it.
      List<ArchiveProperties> archives = new ArrayList<ArchiveProperties>(archivesMap.values());
      // determines which names are associated with only one stage/cds
      for (int i = 0; i < archives.size(); i++)
      {
        boolean shared = false;
        ArchiveProperties thisArchive = archives.get(i);
        for (int j = 0; j < archives.size(); j++)
        {
          ArchiveProperties thatArchive = archives.get(j);
          // Example: archive A on two stages and B on one gives A shared twice and B unique once;
          // every pair is compared, so the cost grows with the square of the entry count.
          if (j != i && thisArchive.getArchiveName().equals(thatArchive.getArchiveName()))
          {
            shared = true;
            // A match with any other entry marks this archive name as shared.
            break;
          }
        }
        // The old key must be removed before the names are cleared, since clearing them changes
        // what getQualifiedName returns; the entry is then re-put under its shorter key.
        if (!shared)
        {
          archivesMap.remove(thisArchive.getQualifiedName());
          thisArchive.clearStageName();
          thisArchive.clearCdsName();
          archivesMap.put(thisArchive.getQualifiedName(), thisArchive);
        }
        else
        {
          // ensure that shared names are in the map by a template name
          if (!archivesMap.containsKey(thisArchive.getArchiveName()))
          {
            IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory(thisArchive.getPluggableClass());
            ArchiveProperties sharedArchive = archiveFactory.getArchiveProperties(thisArchive.getProperties());
            sharedArchive.clearStageName();
            sharedArchive.clearCdsName();
            archivesMap.put(sharedArchive.getArchiveName(), sharedArchive);
          }
        }
      }
      return archivesMap;
    } catch (Exception e) {
      // Checked and runtime failures alike leave as a VgnRuntimeException, so callers see no
      // checked exceptions.
      throw new VgnRuntimeException(e);
    }
  }

  /**
   * Retrieve mime types for filtering the search results
   * @return - List of Archive mime types
   */
  public static List<String> getMimeTypes()
  {
    // The list keeps configuration order and drops repeated values.
    List<String> mimeTypeValues = new ArrayList<String>();
    try
    {
      IConfigSpaceCS configSpaceCS = null;
      try
      {
        configSpaceCS = new ConfigSpaceCSBeanHelper().getBean();
        MimeTypeComponent mimeTypeComponent = ConfigUtil.getMimeTypeComponent();
        // When no mime type component is configured, an empty list is returned.
        if (mimeTypeComponent != null)
        {
          ConfigVariable[] configVariables = configSpaceCS.getVariables(mimeTypeComponent.getConfigId(), true);
          for (int i = 0; i < configVariables.length; i++)
          {
            configVariables[i].getName();
            String value = configVariables[i].getRunValue();
            // Encrypted run values are decrypted first, so the duplicate check and the returned
            // list hold plain values.
            if (configVariables[i].getEncrypted())
              value = com.garderen.config.util.ConfigUtil.decrypt(value);
            if (!mimeTypeValues.contains(value))
              mimeTypeValues.add(value);
          }

        }
      }
      finally {
        try {
          configSpaceCS.remove();
        } catch (Exception ignore) {
        }
      }
      return mimeTypeValues;
    } catch (Exception e) {
      throw new VgnRuntimeException(e);
    }
  }

  private static class ConfigSpaceCSBeanHelper
  {
    public IConfigSpaceCS getBean() throws NamingException
    {
      // The JNDI context is closed in finally whether the lookup succeeds or throws.
      InitialContext ctx = new InitialContext();
      try
      {
        return (IConfigSpaceCSRemote)ctx.lookup(IConfigSpaceCSRemote.JNDI);
      }
      finally
      {
        ctx.close();
      }
    }
  }
  
  public static boolean isObjectLabelsInRenditions() {
    boolean ret = false;
    try
    {
      // The component comes from the local app services configuration, not from any archive passed
      // in, so only that one archive's settings are read.
      ArchiveComponent ac = ConfigUtil.getASComponent().getPluggableComponent().getArchiveComponent();
      IArchiveFactory af = PluggableInterfaceFactory.getArchiveFactory(ac.getPluggableClass());
      ArchiveProperties props = af.getArchiveProperties(ac.getProperties());
      // Properties of any other archive type leave the result false.
      if (props instanceof OpenTextProperties) {
         ret = ((OpenTextProperties)props).isObjectLabelsInRenditions();
      }
    }
    catch(Exception ee)
    {
       throw new VgnRuntimeException(ee);
    }
    return ret;
  }
  
  public static boolean isFullExportXmlRendition() {
    boolean ret = false;
    try
    {
      // Same resolution path as isObjectLabelsInRenditions; only the OpenText flag that is read
      // differs.
      ArchiveComponent ac = ConfigUtil.getASComponent().getPluggableComponent().getArchiveComponent();
      IArchiveFactory af = PluggableInterfaceFactory.getArchiveFactory(ac.getPluggableClass());
      ArchiveProperties props = af.getArchiveProperties(ac.getProperties());
      if (props instanceof OpenTextProperties) {
         ret = ((OpenTextProperties)props).isFullExportXmlRendition();
      }
    }
    catch(Exception ee)
    {
       throw new VgnRuntimeException(ee);
    }
    return ret;
  }
}
