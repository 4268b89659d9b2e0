package com.garderen.as.apps.contentIndex;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.config.client.common.ConfigException;
import com.garderen.http.client.ITaskHandler;
import com.garderen.http.client.TaskManager;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Queues the managed objects of every content type, then all static files, in pages to a thread
 * pool. Each object is passed to UpgradeAutonomyContentReg for upgrading.
 */
public class UpgradeAutonomyContent extends ContentIndexer

{
  /**
   * The category for this class.
   */
  private static Category logger = Category.getInstance((UpgradeAutonomyContent.upgradeAutonomyContentClass == null) ? (upgradeAutonomyContentClass = classForName("com.garderen.as.apps.contentIndex.UpgradeAutonomyContent")) : UpgradeAutonomyContent.upgradeAutonomyContentClass);

  /**
   * the default size of the thread pool
   */
  public static final int DEFAULT_THREAD_POOL_SIZE = 2;
  
  /**
   * the registry for AutonomyContent type
   */
  protected UpgradeAutonomyContentReg contentReg = null;

  /**
   * manage our upgrade task threads.
   */
  private TaskManager upgradeTaskManager = null;

  /**
   * the task handler for performing the upgrade tasks
   */
  private SearchTaskHandler handler = new SearchTaskHandler();

  /**
   * The number of threads used by the task manager.
   */
  private int threadPoolSize = 2;

  /**
   * The newline character.
   */
  protected static final String NEWLINE = "\n";

  /**
   * The system time when the app starts.
   */
  private long startTime = 0L;

  /**
   * The system time when the app finishes.
   */
  private long endTime = 0L;

  /**
   * Cached class reference used to obtain the logger.
   */
  static Class upgradeAutonomyContentClass;

  /**
   * Default constructor.
   */
  public UpgradeAutonomyContent()
  {
    super();
    this.contentReg = new UpgradeAutonomyContentReg();
  }

  /**
   * Sets the size of the threadpool from a configuration property.
   * 
   * @param threadPoolSize
   */
  public void setThreadPoolSize(int threadPoolSize)
  {
    // The requested value is printed before it is checked, so a negative request is echoed as
    // given.
    consoleOut(ContentIndexMsg.getMsgObject(
        "50", Integer.toString(threadPoolSize)));

    // Only negative sizes fall back to 2; zero is stored as is and later passed to TaskManager.
    if (0 > threadPoolSize)
    {
      this.threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
      logDebug("Invalid Thread pool size. Defaulting to 2");
    }
    else
    {
      this.threadPoolSize = threadPoolSize;
    }
  }

  /**
   * Runs upgrade jobs asociated with a managedobject. e.g. emit syntactic
   * object.
   * 
   * @throws ApplicationException
   * @throws ContentIndexException
   * @throws ValidationException
   */
  protected void updateManagedObjectMetadata() throws ValidationException,
      ApplicationException, ContentIndexException {
    try
    {
      // The pool is built once per run from the current threadPoolSize, so a later
      // setThreadPoolSize call does not affect this run. It must exist before any page is queued.
      createTaskManager();

      consoleOut(ContentIndexMsg.getMsgObject("48"));

      // start report functionality for AS
      this.startTime = (new java.util.Date()).getTime();
      
      // Updates all the Content types using their Managed Objects
      updateAllContentInstances();
      
      // Static files are processed only after every content type. A ContentIndexException from any
      // type skips them, though the finally block still runs.
      updateAllStaticFiles();

    }
    finally
    {
      // Runs on success and on failure so the pool threads are shut down. An interruption during
      // shutdown is ignored, so it cannot replace an exception already in flight.
      shutdownTaskManager();
    }
  }

  /**
   * Prints the runtime duration of the application.
   */
  private void printReport() 
  {
    // Duration is in milliseconds since startTime. For example, start 1000 and end 4500 prints
    // 3500. If updateManagedObjectMetadata never ran, startTime is still 0.
    this.endTime = (new java.util.Date()).getTime();
    long duration = (this.endTime - this.startTime);

    consoleOut(ContentIndexMsg.getMsgObject(
        "29", Long.toString(duration)));
  }

  /**
   * Creates a new Task Manager.
   */
  private void createTaskManager()
  {
    upgradeTaskManager = new TaskManager(handler, threadPoolSize);
  }
  
  /**
   * Updates all Static Files.
   * 
   * @throws ValidationException
   * @throws ApplicationException
   */
  private void updateAllStaticFiles() throws ApplicationException,
      ValidationException {
    
    // The label handed to the tasks is the static file type's display name, while the count
    // message below uses the fixed text "Static file".
    String typeName = (new StaticFile ()).getObjectType().getData().getDisplayName();
      

    StaticFileDBQuery sfQuery = new StaticFileDBQuery();
    sfQuery.addReturnsContentManagementId();
    sfQuery.addReturnsParentProjectId();
    

    IPagingList results = QueryManager.execute(sfQuery);

    int totalResults = results.size();
    MsgObject mo = ContentIndexMsg.getMsgObject("26",
        "Static file", Integer.toString(totalResults));
    // An empty result is logged at info. processResults is still called and queues nothing.
    if (totalResults == 0)
      logger.info(mo);

    processResults(results, typeName);
  }

  /**
   * Updates all the Content types using their Managed Objects.
   * 
   * @throws ValidationException
   * @throws ApplicationException
   * @throws ContentIndexException
   */
  private void updateAllContentInstances() throws ApplicationException,
      ValidationException, ContentIndexException {
    List list = getAllContentTypes();

    for (int i = 0; i < list.size(); i++)
    {

      ContentType ct = (ContentType) list.get(i);
      logDebug(ContentIndexMsg.getMsgObject("25",
          ct.getData().getName()));

      // An exception from any type ends this loop, so the remaining types are not processed.
      updateByContentType(ct);
    }
  }

  private void updateByContentType(ContentType ct) 
      throws ContentIndexException {
    IPagingList results = getPagingList(ct);

    int totalResults = 0;
    // size() can throw ApplicationException. It is rewrapped with message 35 so the caller sees
    // which type failed.
    try {
      totalResults = results.size();
    } 
    catch (ApplicationException e) {
      throw new ContentIndexException(ContentIndexMsg.getMsgObject(
          "35", 
          ct.getData().getName(),
          e.getLocalizedMessage()));
    }
    MsgObject mo = ContentIndexMsg.getMsgObject(
        "26", ct.getData().getName(),
        Integer.toString(totalResults));

    logDebug(mo);

    if (totalResults == 0)
      logger.info(mo);

    try {
      processResults(results, ct.getData().getName());
    } 
    catch (ApplicationException ae) {
      throw new ContentIndexException(ContentIndexMsg.getMsgObject(
          "35", 
          ct.getData().getName(),
          ae.getLocalizedMessage()));
    }
  }

  /**
   * Queries all managed objects of the given content type.
   * 
   * @param ct
   * @return the query results
   * @throws ContentIndexException
   */
  private IPagingList getPagingList(ContentType ct) 
      throws ContentIndexException {
    IPagingList results = null;
    
    try {
      // Manage all the CT instances
      ManagedObjectWhereClause typeClause = new ManagedObjectWhereClause();
      typeClause.checkObjectTypeId(ObjectQueryOp.EQUAL,
          new ObjectTypeRef(ct.getId()));

      ManagedObjectDBQuery moquery = new ManagedObjectDBQuery();
      moquery.setWhereClause(typeClause);
      moquery.addReturnsContentManagementId();
      moquery.addReturnsParentProjectId();

      results = QueryManager.execute(moquery);
    }
    catch (ApplicationException ae) {
      throw new ContentIndexException(ContentIndexMsg.getMsgObject(
          "35", 
          ct.getData().getName(),
          ae.getLocalizedMessage()));
    } 
    catch (ValidationException ve) {
      throw new ContentIndexException(ContentIndexMsg.getMsgObject(
          "35", 
          ct.getData().getName(),
          ve.getLocalizedMessage()));
    }
                
    return results;
  }

  /**
   * Splits the {@link IPagingList} results into pages and queues each page
   * for upgrading.
   * 
   * @param results
   * @throws ApplicationException
   */
  private void processResults(IPagingList results, String cTypeName) throws ApplicationException
  {
    // A null result queues no pages.
    if (null == results)
      return;

    int totalResults = results.size();
    int chunkSize = getPageSize();
    // Float division gives a partial last page its own pass. For example, 250 results with a page
    // size of 100 gives 2.5, so pages 0, 1 and 2 run.
    float totalPages = (new Integer(totalResults).floatValue() / new Integer(
        chunkSize).floatValue());

    for (int chunkPage = 0; chunkPage < totalPages; chunkPage++)
    {
      int chunkStart = chunkPage * chunkSize;
      int chunkEnd = chunkStart + chunkSize - 1;

      List list = results.subList(chunkStart, chunkEnd);

      // pageNum counts from 1 for display, while chunkStart is the 0-based offset into the
      // results.
      updateObjects(list, (chunkPage + 1), chunkStart, cTypeName);

    }
  }

  /**
   * Shutdown the task manager
   */
  protected void shutdownTaskManager()
  {
    try
    {
      if (upgradeTaskManager != null)
      {
        upgradeTaskManager.shutdown();
      }
    }
    catch (InterruptedException ie)
    {

    }
  }

  /**
   * Sends a {@link List}of managed objects to the task manager for processing
   * 
   * @param list
   * @param pageNum
   * @param chunkStart
   * @param cTypeName
   */
  private void updateObjects(List list, int pageNum, int chunkStart, String cTypeName)
  {

    // The task runs on a pool thread, so this returns without waiting for the page to finish.
    upgradeTaskManager.addTask(new AutonomyUpgradeTask(list, pageNum,
        chunkStart, cTypeName));
    // Set whenever at least one page is queued and never cleared here.
    this.needDRESync = true;
  }

  /**
   * Call logger.debug if logger is set to DEBUG level
   * 
   * @param debugMessage
   */
  protected void logDebug(Object debugMessage)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage);
  }

  /**
   * Call logger.debug if logger is set to DEBUG level
   * 
   * @param debugMessage
   * @param t
   */
  protected void logDebug(Object debugMessage, Throwable t)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage, t);
  }

  protected void runEndJobs() throws ApplicationException
  {
    super.runEndJobs();
    // Runs after the superclass end jobs, so the reported time includes them.
    printReport();
  }

  /**
   * Update the managed Object
   * 
   * @param mo
   */
  private void updateObject(ManagedObject mo) throws ApplicationException
  {
    String guid = null;
    try
    {
      // guid is read first so error messages can name the object. If reading it fails, the message
      // shows null.
      guid = mo.getContentManagementId().getId();
      contentReg.upgradeContentMetadata(mo);
    }
    catch (ValidationException ve)
    {
      // Validation and authorization failures are only logged, and the page continues with the
      // next object.
      MsgObject msg = ContentIndexMsg.getMsgObject(
          "9", guid);
      consoleOut(msg);
      logger.error(msg, ve);
    }
    catch (ConfigException ce)
    {
      MsgObject msg = ContentIndexMsg.getMsgObject(
          "16", ce.getMessage());
      consoleOut(msg);
      logger.error(msg, ce);
      // A config error ends the rest of this page's loop in perform, and handleTask logs it again.
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this,
          msg);
    }
    catch (AuthorizationException ae)
    {
      MsgObject msg = ContentIndexMsg.getMsgObject(
          "9", guid);
      consoleOut(msg);
      logger.error(msg, ae);
    }
  }

  /**
   * A {@link ITaskHandler} that performs {@link AutonomyUpgradeTask}s.
   */
  private class SearchTaskHandler implements ITaskHandler
  {
    /**
     * Default Constructor.
     */
    public SearchTaskHandler() 
    {
    }

    /**
     * Performs the current task.
     * 
     * @see com.garderen.http.client.ITaskHandler#handleTask(Object)
     */
    public void handleTask(Object task)
    {
      // Only AutonomyUpgradeTask instances are queued, by updateObjects.
      AutonomyUpgradeTask searchTask = (AutonomyUpgradeTask) task;

      // Every exception is caught so that a failing page is logged rather than passed to the
      // TaskManager thread. Other pages still run.
      try
      {
        searchTask.perform();
      }
      catch (Exception e)
      {
        MsgObject msg = ContentIndexMsg.getMsgObject(
            "16", e.getMessage());
        consoleOut(msg);
        logger.error(msg, e);
      }
    }

    /**
     * @see com.garderen.http.client.ITaskHandler#shutdown()
     */
    public void shutdown()
    {
    }
  }

  /**
   * Task that upgrades a page of managed objects.
   */
  private class AutonomyUpgradeTask
  {
    private List moList = new ArrayList();
    private int pageNum = 0;
    private int chunkStart = 0;
    private String cTypeName = null;
    
    public AutonomyUpgradeTask(List list, int pageNum, int chunkStart, String cTypeName)
    {
      this.moList = list;
      this.pageNum = pageNum;
      this.chunkStart = chunkStart;
      this.cTypeName = cTypeName;
    }
    
    public void perform() 
      throws ApplicationException {
      StringBuffer message = new StringBuffer(1024);

      message.append(ContentIndexMsg.getMsgObject("27",
        Integer.toString(pageNum)).localize()).append(NEWLINE);

      message.append(ContentIndexMsg.getMsgObject("49",
        cTypeName).localize()).append(NEWLINE);

      // The range is 1-based and inclusive. For example, chunkStart 100 with 50 objects prints 101
      // to 150.
      message.append(ContentIndexMsg.getMsgObject("28",
        Integer.toString(chunkStart+1),Integer.toString(chunkStart + this.moList.size()))
        .localize()).append(NEWLINE);

      consoleOut(message.toString());

      Iterator it = this.moList.iterator();
      while (it.hasNext())
      {
          ManagedObject mo = (ManagedObject) it.next();
          updateObject(mo);
      }
    }
  }
  
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so this can run from
   * the logger's static initializer. The cached class field has no initializer of its own, so the
   * value stored there during logger setup is kept.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
