/*
 * Works through one search manifest: perform reads its entries and stores each in currentEntry,
 * then processCurrentEntry dispatches on it, so every helper that reads the VCM id must run only
 * after that field is set. Object-type updates recompute the content type map. Then, when hot
 * deploy is on, they prepare a GUID file of the type's instances, register the type, and either
 * replace one field or reindex every listed GUID before deleting the file. Channel creates sync
 * content-instance and file associations through a lazily cached registrar.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.apps.contentIndex.ContentIndexException;
import com.garderen.as.apps.contentIndex.ContentIndexer;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.event.ServerEventMsg;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Iterator;

public class SearchIndexTask extends ElapsedTask {
  private static ContextLogger
      logger = LoggingManager.getContextLogger(SearchIndexTask.class);

  protected ISearchIndex registrar = null;
  /**
   * Set by any entry whose processing throws one of the caught checked exceptions and never reset,
   * so once true it keeps this task from deleting its manifest even if perform runs again.
   */
  protected boolean hasErrors = false;
  protected SearchManifest manifest = null;
  /**
   * The entry being processed; read by the lookup helpers and by the catch blocks in perform when
   * logging which type, action and id failed.
   */
  SearchManifestEntry currentEntry;

  SearchIndexTask(SearchManifest manifest) {
    setManifest(manifest);
  }

  /**
   * @see com.garderen.as.endpoints.search.ElapsedTask#perform()
   */
  @Override
  public void perform() {
    // An IOException from reading the manifest lands in the outer catch and skips both the loop
    // and the delete, so the manifest file stays. Any other exception escaping an entry also ends
    // the loop with the manifest kept.
    try {
      // iterate through the list of actions for this manifest
      Iterator it = getManifest().getEntryList().iterator();
      while (it.hasNext()) {
        setCurrentEntry((SearchManifestEntry) it.next());
        // Each caught checked exception is logged with the entry's type, action and id and marks
        // the task as failed, but the loop moves on to the next entry. Entries that are neither CT
        // nor CH only warn inside processCurrentEntry and do not count as failures.
        try {
          processCurrentEntry();                             
        }
        catch (ApplicationException e) {            
          logger.warn(
                  EndPointsSearchMsg.getMsgObject(
                          "3",
                          currentEntry.getType(),
                          currentEntry.getAction(),
                          currentEntry.getVCMId()),
                  e);
          hasErrors = true;
        }
        catch (ValidationException e) {
          logger.warn(
                  EndPointsSearchMsg.getMsgObject(
                          "3",
                          currentEntry.getType(),
                          currentEntry.getAction(),
                          currentEntry.getVCMId()),
                  e);
          hasErrors = true;
        }
        catch (AuthorizationException e) {
          logger.warn(
                  EndPointsSearchMsg.getMsgObject(
                          "3",
                          currentEntry.getType(),
                          currentEntry.getAction(),
                          currentEntry.getVCMId()),
                  e);
          hasErrors = true;
        }
        catch (RemoteException e) {
          logger.warn(
                  EndPointsSearchMsg.getMsgObject(
                          "3",
                          currentEntry.getType(),
                          currentEntry.getAction(),
                          currentEntry.getVCMId()),
                  e);
          hasErrors = true;
        }
        catch (ConfigException e) {
          logger.warn(
                  EndPointsSearchMsg.getMsgObject(
                          "3",
                          currentEntry.getType(),
                          currentEntry.getAction(),
                          currentEntry.getVCMId()),
                  e);
          hasErrors = true;
        }
      }
      
      // if no errors, remove the manifest from the manifest directory
      if (!hasErrors) {
        getManifest().delete();        
      }
      
    } catch (IOException e) {
      logger.warn(EndPointsSearchMsg.getMsgObject("4",
          getManifest().getFilename()), e);
    }
    catch (Exception e) {
      logger.warn(
              EndPointsSearchMsg.getMsgObject("15"),
              e);      
    }    
  }

  protected void processCurrentEntry()
  throws 
    ApplicationException,
    ValidationException,
    AuthorizationException,
    RemoteException,
    ConfigException {
      
    // CT entries take the object-type path and CH entries the channel path; anything else is
    // logged twice at warn level and skipped without setting hasErrors.
    if (getCurrentEntry().isObjectType()) {
      processObjectType();
    }      
    else if (getCurrentEntry().isChannel()) {
      processChannel();      
    }
    else {
      logger.warn(EndPointsSearchMsg.getMsgObject("5", getCurrentEntry()
          .printString()));
      logger.warn(EndPointsSearchMsg.getMsgObject("6"));
    }
  }

  protected void processObjectType()
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException {
    logDebug("Entering processObjectType");
    // Only updates are handled; CT creates and deletes do nothing and count as success. A null
    // lookup means the id no longer resolves to an object type, which is logged but does not set
    // hasErrors.
    if (getCurrentEntry().isUpdate()) {
      logDebug("Entry is an update");
      ObjectType ot = getObjectType();
      if (null != ot) {
        processObjectTypeUpdate(ot);
      } else {
        logger.warn(EndPointsSearchMsg.getMsgObject("5", getCurrentEntry()
            .printString()));
        logger.warn(EndPointsSearchMsg.getMsgObject("7"));
      }
    }
  }
  
  private void processObjectTypeUpdate(ObjectType ot)
  throws ApplicationException, ValidationException, AuthorizationException {
    try {
      ContentIndexer ci = new ContentIndexer();
  
      // Runs before the hot deploy check, so its map lookup and any updateByObjectType call happen
      // even when hot deploy is off.
      AutonomyContentTypeMapChangeData changes = 
          objectTypeIsInteresting(ot);
  
      // instances are only reprocessed when hot deploy is enabled (default: enabled)
      boolean hotDeploy = true;
      // A ConfigException here is only logged and hotDeploy keeps its default of true; a
      // ConfigException from getFile below is instead wrapped in an ApplicationException by the
      // outer catch.
      try {
        hotDeploy = CustomIndexSettings.getSettings().getHotDeploy();
      }
      catch (ConfigException e) {
        if (logger.isWarnEnabled()) {
          logger.warn(EndPointsSearchMsg.getMsgObject("1"), e);
        }
      }
      if (hotDeploy) {
        // A null name means there is no GUID file to work from, so the type is not even registered
        // with the indexer.
        String guidFile = getFile(ot, changes);
        if (guidFile != null) {
          String otDisplayName = ot.getData().getDisplayName();
          ci.registerObjectType(ot);
          // When only the display name changed, the new name is written into the vcmSys-typeName
          // field of each listed GUID instead of reindexing each whole instance.
          if (changes.onlyObjectTypeDisplayNameChanged()) {
            logDebug("Doing a REPLACE on all instances of object type : " + otDisplayName);
            // if this is simply an OT display name change then we don't need to reindex all instances, just replace this field value.
            ci.replaceFieldsOfGUIDsFromFile(guidFile, "vcmSys-typeName", otDisplayName);
          } else {
            logDebug("Re-indexing all instances of object type : " + otDisplayName);
            ci.indexGUIDsFromFile(guidFile);
          }
          // remove the guid file
          logDebug("Deleting the guid file " + guidFile);
          // Reached only if indexing returned normally; if it throws, the GUID file stays, and a
          // later update without a definition change goes through the restart branch of getFile,
          // which checks the file for its EOF marker.
          FileIOUtil.deleteFile(guidFile, false);
          logDebug("All instances of object type: " + otDisplayName + " have been processed");
        }
      }
      else {
        logger.info(EndPointsSearchMsg.getMsgObject("17"));
      }
    } catch (ConfigException e) {
      throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
    }
    catch (ContentIndexException e) {
      throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
    }
  }
  
  /**
   * Treats a GUID file as complete only when its last three characters are EOF. Example: for a
   * 10-character file it skips 7 characters and reads characters 7 to 9. A file shorter than three
   * characters leaves part of the buffer unfilled, so it never matches. A missing file returns
   * false untouched; an existing file that fails the check is passed to truncateFile before
   * returning.
   */
  private boolean validateGUIDFile(String filename) {
    
    boolean isValid = false;
    File guidFile = new File(filename);
    if (guidFile.exists()) {

      FileReader fr = null;
      try {              
        long length = guidFile.length();
        fr = new FileReader(guidFile);

        char[] end = new char["EOF".length()];
        fr.skip(Math.max(0, length - "EOF".length())); // minus "EOF".length so we can read in the last N chars

        fr.read(end);
        String endStr = new String(end);
        if ("EOF".equals(endStr)) {
          isValid = true;
        }
      }
      catch (IOException e) {
        // fine, just return non-valid file
      }
      finally {
        if (null != fr) {
          try {
            fr.close();
          }
          catch (IOException e) {
            // ignored
          }
        }
      }
      if (!isValid) {
        FileIOUtil.truncateFile(filename);        
      }
    }
    
    return isValid;
  }

  protected void processChannel()
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException {
    logDebug("Entering processChannel");
    // Only channel creates do any work; updates and deletes just log a debug line.
    if (getCurrentEntry().isCreate()) {
      logDebug("Entry is a create");
      Channel channel = getChannel();
      if (null != channel) {
        processChannelCreate(channel);
      } else {
        logger.warn(EndPointsSearchMsg.getMsgObject("5", getCurrentEntry()
            .printString()));
        logger.warn(EndPointsSearchMsg.getMsgObject("7"));
      }
    } else {
      logDebug("Entry is an update or delete, nothing to do");
    }
  }

  private void processChannelDelete()
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException {
    logDebug("Entry is a delete");
    logDebug("successfully removed the file/channel associations");
  }

  private void processChannelCreate(Channel channel)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException {
    // sync up the indexed content instance and file associations of this channel
    logDebug("sync the indexed channel associations");
    // Both syncs use the same cached registrar; the file associations are synced only after the
    // content-instance call returns normally.
    getRegistrar().syncContentInstanceChannelAssociations(channel); 
    getRegistrar().syncFileChannelAssociations(channel);
    logDebug("successfully synchd the file/channel associations");
  }
  
  /**
   * Starts from change data with mappingChanged set, which is returned as is when no content type
   * map exists for the entry's id. When one exists, a fresh map is generated from the object type
   * and the change data comes from updateByObjectType instead.
   */
  protected AutonomyContentTypeMapChangeData objectTypeIsInteresting (ObjectType ot) 
  throws ApplicationException, ValidationException, AuthorizationException {
    
    AutonomyContentTypeMapChangeData changes = new AutonomyContentTypeMapChangeData();
    changes.setMappingChanged(true);

    AutonomyContentTypeMap existingContentTypeMap = 
      AutonomyContentTypeMap
        .findAllAttrDefByContentManagementId(
                new ManagedObjectVCMRef(currentEntry.getVCMId()), null);
        

    if (existingContentTypeMap != null) {        
      AutonomyContentTypeMap contentTypeMap = 
        getRegistrar().generateNewObjectTypeAutonomyMap(ot);             
      changes = 
        AutonomyContentTypeMap.updateByObjectType(contentTypeMap);
    }
    
    return changes;
  }

  /**
   * Fetched from PluggableInterfaceFactory on first use and kept in the field; a null result is
   * not kept, so the factory is asked again on the next call.
   */
  protected ISearchIndex getRegistrar() throws ApplicationException {
    if (registrar == null) {
      registrar = PluggableInterfaceFactory
          .getSearchIndex();
    }
    return registrar;
  }
  
  protected ChannelRef getChannelRef() {
    return new ChannelRef(currentEntry.getVCMId());
  }
  
  protected Channel getChannel()
      throws ApplicationException, ValidationException {
    return (Channel) Channel
        .findByContentManagementId(new ManagedObjectVCMRef(currentEntry
            .getVCMId()));
  }

  protected ObjectType getObjectType()
      throws ApplicationException, ValidationException {
    return (ObjectType) ObjectType
        .findByContentManagementId(new ManagedObjectVCMRef(currentEntry
            .getVCMId()));
  }

  protected AutonomyContentTypeMap getContentTypeMap()
  throws ApplicationException, ValidationException {
    return AutonomyContentTypeMap
        .findByContentManagementId(new ManagedObjectVCMRef(currentEntry
            .getVCMId()));
  }

  protected SearchManifestEntry getCurrentEntry() {
    return currentEntry;
  }

  protected void setCurrentEntry(SearchManifestEntry currentEntry) {
    this.currentEntry = currentEntry;
  }

  protected SearchManifest getManifest() {
    return manifest;
  }

  protected void setManifest(SearchManifest manifest) {
    this.manifest = manifest;
  }

  /**
   * Guards only the logger call; callers have already built the message string.
   */
  protected static void logDebug(Object debugMessage) {
    if (logger.isDebugEnabled()) {
      logger.debug(debugMessage);
    }
  }

  protected void logDebug(Object debugMessage, Throwable t) {
    if (logger.isDebugEnabled()) {
      logger.debug(debugMessage, t);
    }
  }

  /**
   * Example: with working directory /w and type name article this yields /w/articleGUIDS.dat, and
   * getFile adds .offset for the companion file. The directory comes from SearchManifest, so
   * setWorkingDir must have been called first or the StringBuffer constructor throws on null.
   */
  protected String getGUIDFileName(ObjectType ot) {
    StringBuffer buff = new StringBuffer(SearchManifest.getWorkingDir());
    buff.append(File.separator).append(ot.getData().getName())
        .append("GUIDS").append(".dat");
    return buff.toString();
  }

  /**
   * Prepares the GUID file of all instances of the given object type,
   * regenerating it when the type changed or the existing file is not valid.
   * 
   * @return the GUID filename, or null if there is no GUID file to process
   */
  protected String getFile(ObjectType ot, AutonomyContentTypeMapChangeData changes)
      throws ApplicationException, ValidationException,
      ConfigException,
      ContentIndexException {

    String filename = getGUIDFileName(ot);
    String offsetFilename = filename + ".offset";
    File guidFile = new File(filename);

    ContentIndexer ci = new ContentIndexer();
    
    // A meaningful definition change discards the GUID file and the offset file and regenerates
    // the GUID list, unless the only change is that the type was marked to be ignored.
    if (changes.objectTypeDefinitionChanged() && !changes.onlyObjectTypeMarkedForIgnore()) {
      // the entire GUID file must be regenerated aspects of this object type definition were modified in a meaningful way
      logDebug("ObjectType named: " + ot.getData().getDisplayName() + " with id: " + ot.getContentManagementId() + " has changed in a search-specific way");                
      FileIOUtil.truncateFile(filename);
      // The offset file is truncated only in this branch; the restart branch below leaves it as it
      // is.
      FileIOUtil.truncateFile(offsetFilename);
      ci.indexByObjectType(ot, filename);
    }
    else if (guidFile.exists()) {
      // this is a restart of a partially processed guid file
      // spot check the end of the file for an "EOF" marker. If not found,
      // delete the file and start processing from scratch
      logDebug("Restart processing of GUID file: " + filename);
      if (!validateGUIDFile(filename)) {         
        logDebug("Re-generating the GUID file as the existing file is not valid");
        FileIOUtil.truncateFile(filename);
        ci.indexByObjectType(ot, filename);
      }
    }
    else {
      // No definition change and no existing file: nothing to process, and processObjectTypeUpdate
      // then skips the type entirely.
      filename = null; // disable the processing of any GUID file
    }
    
    return filename;
  }
  
  
  
}
