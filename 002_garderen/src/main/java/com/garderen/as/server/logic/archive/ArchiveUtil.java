/*
 * Resolves pluggable archive back ends, runs queries against them, and assembles the configured
 * archives from the configuration space. The query methods pick an IArchiveFactory by the
 * pluggable class in ArchiveProperties, get an IArchiveQuery bound to those properties and
 * delegate to it; getAllArchiveVersions builds its own search on top of execute. getArchives and
 * getMimeTypes borrow a config-space bean from ConfigSpaceCSBeanHelper, release it with remove()
 * in a finally block, and rethrow any failure wrapped in VgnRuntimeException.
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
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSLocal;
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

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ArchiveUtil {
    private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveUtil.class);
  
    /**
     * Resolves the factory from the properties' pluggable class, asks it for a query bound to
     * those same properties, and returns whatever that query yields for id and renditionTypes,
     * with no further checks.
     */
    public static IArchiveItem getArchiveVersion(ArchiveProperties properties, String id,List<String> renditionTypes) throws AuthorizationException, ApplicationException, ValidationException {
        IArchiveItem archiveItem = null;
        if (log.isDebugEnabled())
            log.debug("Begin : getArchiveVersion in ArchiveUtil");
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory(properties.getPluggableClass());
        IArchiveQuery archiveQuery = archiveFactory.getArchiveQuery(properties);
        archiveItem = archiveQuery.getArchiveVersion(id, renditionTypes);
        if (log.isDebugEnabled())
            log.debug("End : getArchiveVersion in ArchiveUtil");
        return archiveItem;
    }
    
    public static List<Date> getVersionDates(ManagedObjectVCMRef id) throws AuthorizationException, ApplicationException, ValidationException {
        if (log.isDebugEnabled())
            log.debug("Begin : getVersionDates in ArchiveUtil");
        IArchiveQuery query = PluggableInterfaceFactory.getArchiveQuery();
        // Uses the factory's default query because no properties are passed in; the End message is
        // logged before that query runs, so in debug logs it does not bracket the query's work or
        // failures.
        if (log.isDebugEnabled())
            log.debug("End : getVersionDates in ArchiveUtil");
        return query.getVersionDates(id);
    }

    public static ArchiveResults execute(ArchiveProperties properties, SearchQuery searchQuery, RequestParameters params) throws AuthorizationException, ApplicationException, ValidationException {

        if (log.isDebugEnabled())
            log.debug("Begin : execute in ArchiveUtil");
        // Uses the same resolution path as getArchiveVersion and passes searchQuery and params
        // through unchanged; End is again logged before the query executes.
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory(properties.getPluggableClass());
        IArchiveQuery archiveQuery = archiveFactory.getArchiveQuery(properties);
        if (log.isDebugEnabled())
            log.debug("End : execute in ArchiveUtil");
        return archiveQuery.execute(searchQuery, params);
    }

    // First fetches a single result to learn the total count, then fetches all of them
    public static List<IArchiveItem> getAllArchiveVersions(ArchiveProperties archiveProps, ManagedObjectVCMRef id, boolean onlyRecent) throws AuthorizationException, ApplicationException, ValidationException, ConfigException {
        if (log.isDebugEnabled())
            log.debug("Begin : getAllVersions in ArchiveUtil");
        List<IArchiveItem> archiveItems = null;
        ArchiveResults results = null;
        // Starting at 1 makes the first request cover indices 0..0, a single item, while
        // getTotalSize still reports the full match count.
        int totalCount = 1;
    
        results = getArchiveResults(archiveProps, id, totalCount, onlyRecent);
        // For example, a total of 7 leads to a second request for indices 0..6. A null first
        // result gives 0, which skips the second call, so the method returns null.
        totalCount = results != null ? results.getTotalSize() : 0;
    
        // When the total is 0 but the first result is not null, the one-item result is kept and
        // its item list is returned.
        if (totalCount > 0)
            results = getArchiveResults(archiveProps, id, totalCount, onlyRecent);
    
        if (results != null) { 
          archiveItems = results.getArchiveResults();
        }
    
        if (log.isDebugEnabled())
            log.debug("End : getAllVersions in ArchiveUtil");
        return archiveItems;
    }
    
    /**
     * Builds a search for every version of one managed object: query text "*", an ID filter equal
     * to the given reference, and JOB_DATE descending so the newest version comes first. It then
     * runs the search through execute with the same properties.
     */
    private static ArchiveResults getArchiveResults(ArchiveProperties props, ManagedObjectVCMRef id, int totalCount, boolean onlyRecent) throws AuthorizationException, ApplicationException, ValidationException, ConfigException {
        if (log.isDebugEnabled())
            log.debug("Begin : getArchiveResults in ArchiveUtil");
    
        ArchiveResults archiveResults = null;
    
        SearchQuery searchQuery = new SearchQuery();
        SearchQueryData data = searchQuery.getData();
        data.setQueryText("*");
    
        SearchFilter idFilter = new SearchFilter();
        idFilter.setAttr(IArchiveItem.IAttributes.Property.ID.toString());
        idFilter.setValue1(id);
        data.addFilter(idFilter);
    
        SortOrder sortOrder = new SortOrder();
        sortOrder.setAttr(IArchiveItem.IAttributes.Property.JOB_DATE.toString());
        sortOrder.setDescending(true);
    
        data.addSortOrder(sortOrder);
        // onlyRecent goes straight into RequestParameters; that class and the plugin decide how it
        // narrows the results.
        RequestParameters params = new RequestParameters(onlyRecent);
        // This call will get archive Objects within the specified range. First
        // arg is the START index and the second arg is END index.
        // The below call returns archive Objects from 0 to END.
    
        params.setBeginEndIndex(0, (totalCount - 1));
    
        // The end index is inclusive, so totalCount 1 asks for 0..0 and totalCount 25 asks for
        // 0..24. getAllArchiveVersions never passes 0, which would give an end index of -1.
        archiveResults = execute(props, searchQuery, params);
    
        if (log.isDebugEnabled())
            log.debug("End : getArchiveResults in ArchiveUtil");
        return archiveResults;
    }

    /**
     * Works in two passes. The first pass walks every stage and every CDS in it, and for each CDS
     * with app services and an archive configured it stores plugin-built ArchiveProperties tagged
     * with stage and CDS names. The second pass re-keys each archive whose name is unique to a key
     * without stage or CDS, and adds one bare-name entry for each name that several CDSs share.
     */
    public static Map<String, ArchiveProperties> getArchives() {
        try {
            Map<String, ArchiveProperties> archivesMap = new TreeMap<String, ArchiveProperties>();
            IConfigSpaceCS configSpaceCS = null;
            try {
            // If getBean throws, configSpaceCS stays null and the remove() in finally fails; the
            // empty catch absorbs that failure, so the lookup error still reaches the outer
            // handler.
            configSpaceCS = new ConfigSpaceCSBeanHelper().getBean();
            CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
              CMSProduct prod = csComp.getCMSProduct();
              CMSComponent cmsc = prod.getCMSComponent();
              String stageNames[] = cmsc.getStageIds();
              for (String stageName : stageNames) {
                 StageComponent stage = new StageComponent(stageName, configSpaceCS);
                 String cdsNames[] = stage.getCDSIds();
                for (String cdsName : cdsNames) {
                  CDSComponent cds = new CDSComponent(cdsName, configSpaceCS);
                  boolean ifAppsvcsConfigured = cds.isAppSvcs();
                  if (ifAppsvcsConfigured) {
                    AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
                    if (as.isArchiveConfigured()) {
                      ArchiveComponent archiveComponent = as.getPluggableComponent().getArchiveComponent();
                      IArchiveFactory  archiveFactory = PluggableInterfaceFactory.getArchiveFactory(archiveComponent.getPluggableClass());
                      // get archive properties from plugin
                      ArchiveProperties newprop = new ArchiveProperties(archiveFactory.getArchiveProperties(archiveComponent.getProperties()));  
                      // Stage and CDS names are set before getQualifiedName is read for the key; a
                      // repeated qualified name replaces the earlier entry.
                      newprop.setStageName(stage.getName());
                      newprop.setCdsName(cds.getName());
                      archivesMap.put(newprop.getQualifiedName(), newprop);
                    }
                  }
                }
              }
            } finally {
        			// Releases the bean whether or not the walk succeeded, and discards failures
        			// from remove() so they never mask the walk's own exception.
        			try {
        				configSpaceCS.remove();
        			} catch (Exception ignore) {}
        	    }

            // The loop runs over a snapshot list, so the map can be edited inside it; the list
            // holds the same objects as the map, in key order.
            List<ArchiveProperties> archives = new ArrayList<ArchiveProperties>(archivesMap.values());
            for (int i=0; i<archives.size(); i++) {
                boolean shared = false;
                ArchiveProperties thisArchive = (ArchiveProperties) archives.get(i);
                for (int j=0; j<archives.size(); j++) {
                    ArchiveProperties thatArchive = (ArchiveProperties) archives.get(j);
                    // An archive counts as shared when any other entry in the sorted list has the
                    // same archive name.
                    if (j != i && thisArchive.getArchiveName().equals(thatArchive.getArchiveName())) {
                        shared = true;
                        break;
                    }   
                }
                // For example, take A on cds1, B on cds1 and A on cds2. B has no namesake, so its
                // entry is removed and put back after its stage and CDS are cleared. Both A
                // entries stay under their qualified keys, and the else branch adds one more A
                // entry.
                if (!shared) {    
                  // move element to top level set (key is just the name)
                  archivesMap.remove(thisArchive.getQualifiedName());
                  thisArchive.clearStageName();
                  thisArchive.clearCdsName();
                  archivesMap.put(thisArchive.getQualifiedName(), thisArchive);
                } else {
                  // Every archive that shares the name reaches this branch, so the containsKey
                  // check lets only the first in sorted order create the bare-name entry. That
                  // entry is a fresh object from the plugin, not one of the per-CDS instances.
                  if (!archivesMap.containsKey(thisArchive.getArchiveName())) {
                      // find a common place to put this (checking to make sure it's not there already)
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
            // Any failure, including naming and configuration errors, is rethrown wrapped in the
            // unchecked VgnRuntimeException.
            throw new VgnRuntimeException(e);
        }
    }

        //getMimeTypes from configure
    public static List<String> getMimeTypes() {
        // Collects the run values of the mime-type config component's variables and decrypts those
        // flagged as encrypted; a null component yields an empty list.
        List<String> mimeTypeValues = new ArrayList<String>();
        try {
          IConfigSpaceCS configSpaceCS = null;
          try {
            configSpaceCS = new ConfigSpaceCSBeanHelper().getBean();
            MimeTypeComponent mimeTypeComponent = ConfigUtil.getMimeTypeComponent();
            if (mimeTypeComponent != null) {
                ConfigVariable configVariables[] = configSpaceCS.getVariables(mimeTypeComponent.getConfigId(), true);
                for (int i=0; i<configVariables.length; i++) {
                    configVariables[i].getName();
                    String value = configVariables[i].getRunValue();
                    if (configVariables[i].getEncrypted()) {
                        value = com.garderen.config.util.ConfigUtil.decrypt(value);
                    }
                    // The list-based duplicate check keeps first-seen order: the values text/html,
                    // image/png, text/html give a two-entry list.
                    if (!mimeTypeValues.contains(value)) {
                        mimeTypeValues.add(value);
                    }                              
                }
            }
          } finally {
        			try {
      				configSpaceCS.remove();
      			    } catch (Exception ignore) {}
        	}

        return mimeTypeValues;
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    
    /**
     * Supplies a config-space bean: the injected local bean when _opsLocal is set, otherwise the
     * remote bean looked up under IConfigSpaceCSRemote.JNDI.
     */
    private static class ConfigSpaceCSBeanHelper {  
        @EJB
        private IConfigSpaceCSLocal _opsLocal; 
        	
        public IConfigSpaceCS getBean() throws NamingException {
        	if(this._opsLocal != null) {
              return this._opsLocal;
        	}
        	InitialContext ctx = new InitialContext();
        	IConfigSpaceCS configSpaceCS;
        	try {
        	    configSpaceCS =  (IConfigSpaceCSRemote) (ctx.lookup(IConfigSpaceCSRemote.JNDI));
        	} finally {
        	    // The naming context is closed even when the lookup throws; the caller's remove()
        	    // releases the returned bean later.
        	    ctx.close();
        	}
        	return configSpaceCS;
        }
      }
}
