package com.garderen.as.apps.contentIndex;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Indexes managed objects through the configured search index: single objects, every instance of
 * an object type (through a GUID file: one id a line, ending with "EOF"), or field replacements.
 * Work on a GUID file is done in pages; the count done is kept in the file's ".offset" file so an
 * interrupted run resumes there.
 */
public class ContentIndexer
{
  private static ContextLogger logger = LoggingManager.getContextLogger(ContentIndexer.class);

  /** Set by subclasses once items were sent to the engine. */
  protected boolean needDRESync = false;

  private ISearchIndex searchIndex = null;

  public ContentIndexer()
  {
  }

  protected ISearchIndex getSearchIndex() throws ContentIndexException
  {
    try {
      if (searchIndex == null)
        searchIndex = PluggableInterfaceFactory.getSearchIndex();
    }
    catch (ApplicationException e) {
      throw failure(ContentIndexerMsg.getMsgObject("3"), e);
    }
    return searchIndex;
  }

  private static ContentIndexException failure(MsgObject mo, Throwable cause)
  {
    ContentIndexException e = new ContentIndexException(mo);
    e.initCause(cause);
    return e;
  }

  /** The page size is the bulk action chunk size of the AppSvcs component. */
  protected int getPageSize() throws ApplicationException
  {
    try {
      return ConfigUtil.getASComponent().getBulkActionChunkSize();
    }
    catch (ConfigException e) {
      throw ApplicationException.getOne(this, ContentIndexerMsg.getMsgObject("13", e.getMessage()), e);
    }
  }

  protected List getAllContentTypes() throws ApplicationException
  {
    return ContentType.findAll().asList();
  }

  protected void runEndJobs() throws ApplicationException
  {
    // The pluggable engines apply every index and replace request themselves; nothing is left
    // to flush here.
    needDRESync = false;
  }

  public void registerObjectType(ObjectType ot) throws ApplicationException, ValidationException,
      AuthorizationException, ConfigException, ContentIndexException
  {
    HashMap bundles = new SearchBundleUtils().getBundles(Collections.singletonList(ot),
        SearchBundleUtils.getRecordBundleFlags());
    try {
      getSearchIndex().registerObjectType(ot,
          (RecordItemBundle) bundles.get(ot.getContentManagementId().getId()));
    }
    catch (RemoteException e) {
      throw ApplicationException.getOne(this,
          ContentIndexerMsg.getMsgObject("7", ot.getData().getName()), e);
    }
  }

  public void indexByManagedObject(ManagedObject mo) throws ApplicationException, ValidationException,
      AuthorizationException, RemoteException, ConfigException, ContentIndexException
  {
    indexObject(mo, getBundles(Collections.singletonList(mo)));
  }

  /** Replaces one field of the indexed items with the given ids. */
  public void replaceByGUIDs(List guids, String field, Object value) throws ApplicationException,
      ValidationException, ConfigException, ContentIndexException
  {
    List items = new ArrayList(guids.size());
    for (Iterator it = guids.iterator(); it.hasNext();) {
      HashMap attributes = new HashMap(2);
      attributes.put("vcmSys-identifier", it.next());
      attributes.put(field, value);
      items.add(attributes);
    }
    if (!items.isEmpty())
      getSearchIndex().replaceItems(items);
  }

  public void indexGUIDsFromFile(String guidFile) throws ApplicationException, ValidationException,
      ConfigException, ContentIndexException
  {
    processGUIDsFromFile(guidFile, null, null);
  }

  public void replaceFieldsOfGUIDsFromFile(String guidFile, String field, String value)
      throws ApplicationException, ValidationException, ConfigException, ContentIndexException
  {
    processGUIDsFromFile(guidFile, field, value);
  }

  /**
   * Writes the ids of all instances of the type to the GUID file, from the given position in the
   * query result (null: from the first), and ends the file with "EOF".
   */
  public void indexByObjectType(ObjectType ot, String filename, Integer offset)
      throws ApplicationException, ValidationException, ContentIndexException
  {
    ManagedObjectWhereClause typeClause = new ManagedObjectWhereClause();
    typeClause.checkObjectTypeId(ObjectQueryOp.EQUAL, new ObjectTypeRef(ot.getId()));
    ManagedObjectDBQuery query = new ManagedObjectDBQuery();
    query.setWhereClause(typeClause);
    query.addReturnsContentManagementId();
    IPagingList results = QueryManager.execute(query);

    int skip = (offset == null) ? 0 : offset.intValue();
    try {
      for (Iterator pages = results.pageIterator(getPageSize()); pages.hasNext();) {
        StringBuffer buff = new StringBuffer();
        for (Iterator it = ((List) pages.next()).iterator(); it.hasNext();) {
          ManagedObject mo = (ManagedObject) it.next();
          if (skip > 0)
            skip--;
          else
            buff.append(mo.getContentManagementId().getId()).append('\n');
        }
        FileIOUtil.writeToFile(buff, filename, false);
      }
      // no line break after the marker: the file must end with "EOF"
      FileIOUtil.writeToFile("EOF", filename, false);
    }
    catch (IOException e) {
      throw failure(ContentIndexerMsg.getMsgObject("41", filename), e);
    }
  }

  /** Indexes (field null) or replaces a field of the ids in the file, a page at a time. */
  private void processGUIDsFromFile(String guidFile, String field, String value)
      throws ApplicationException, ValidationException, ConfigException, ContentIndexException
  {
    List guids = new ArrayList();
    try {
      for (Iterator it = FileIOUtil.readFromFile(guidFile).iterator(); it.hasNext();) {
        String line = ((String) it.next()).trim();
        if ("EOF".equals(line))
          break;
        if (line.length() > 0)
          guids.add(line);
      }
    }
    catch (IOException e) {
      throw failure(ContentIndexerMsg.getMsgObject("17", guidFile), e);
    }

    String offsetFile = guidFile + ".offset";
    int pageSize = getPageSize();
    for (int start = readOffset(offsetFile); start < guids.size(); start += pageSize) {
      List page = guids.subList(start, Math.min(start + pageSize, guids.size()));
      if (field == null)
        indexGUIDs(page);
      else
        replaceByGUIDs(page, field, value);
      writeOffset(offsetFile, start + page.size());
    }
    if (new File(offsetFile).exists() && !FileIOUtil.deleteFile(offsetFile, false))
      logger.warn(ContentIndexerMsg.getMsgObject("46", offsetFile));
  }

  private void indexGUIDs(List guids) throws ApplicationException, ValidationException, ConfigException,
      ContentIndexException
  {
    ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[guids.size()];
    for (int i = 0; i < refs.length; i++)
      refs[i] = new ManagedObjectVCMRef((String) guids.get(i));
    List mos = ManagedObject.findByContentManagementIds(refs).asList();

    HashMap bundles = getBundles(mos);
    for (Iterator it = mos.iterator(); it.hasNext();) {
      ManagedObject mo = (ManagedObject) it.next();
      // a failing item is reported and the page goes on
      try {
        indexObject(mo, bundles);
      }
      catch (ValidationException | AuthorizationException | RemoteException e) {
        logger.error(ContentIndexerMsg.getMsgObject("9", mo.getContentManagementId().getId()), e);
      }
    }
  }

  /** Record bundles of the content instances and file bundles of the static files, by id. */
  private HashMap getBundles(List mos) throws ApplicationException, ConfigException
  {
    List records = new ArrayList();
    List files = new ArrayList();
    for (Iterator it = mos.iterator(); it.hasNext();) {
      Object mo = it.next();
      if (mo instanceof ContentInstance)
        records.add(mo);
      else if (mo instanceof StaticFile)
        files.add(mo);
    }
    // the two lists hold other ids, so one SearchBundleUtils serves both
    SearchBundleUtils utils = new SearchBundleUtils();
    HashMap bundles = utils.getBundles(records, SearchBundleUtils.getRecordBundleFlags());
    bundles.putAll(utils.getBundles(files, SearchBundleUtils.getStaticFileBundleFlags()));
    return bundles;
  }

  private void indexObject(ManagedObject mo, HashMap bundles) throws ApplicationException,
      ValidationException, AuthorizationException, RemoteException, ConfigException, ContentIndexException
  {
    String id = mo.getContentManagementId().getId();
    if (mo instanceof ContentInstance) {
      getSearchIndex().registerContentInstance((ContentInstance) mo, (RecordItemBundle) bundles.get(id));
    }
    else if (mo instanceof StaticFile) {
      // a null path lets the engine take the file from the DA docroot and placement path
      getSearchIndex().registerFile((StaticFile) mo, null, (StaticFileBundle) bundles.get(id), null);
    }
    else {
      logger.info(ContentIndexerMsg.getMsgObject("33", id));
    }
  }

  private int readOffset(String offsetFile)
  {
    try {
      List lines = FileIOUtil.readFromFile(offsetFile);
      if (!lines.isEmpty() && ((String) lines.get(0)).trim().length() > 0)
        return Integer.parseInt(((String) lines.get(0)).trim());
    }
    catch (IOException | NumberFormatException e) {
      logger.warn(ContentIndexerMsg.getMsgObject("44", offsetFile), e);
    }
    return 0;
  }

  private void writeOffset(String offsetFile, int done)
  {
    try {
      FileIOUtil.truncateFile(offsetFile);
      FileIOUtil.writeToFile(Integer.toString(done), offsetFile, false);
    }
    catch (IOException e) {
      logger.warn(ContentIndexerMsg.getMsgObject("43", offsetFile), e);
    }
  }

  protected void consoleOut(MsgObject mo)
  {
    consoleOut(mo.localize());
  }

  protected void consoleOut(String message)
  {
    System.out.println(message);
  }

  protected void logDebug(Object debugMessage)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage);
  }

  protected void logDebug(Object debugMessage, Throwable t)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage, t);
  }
}
