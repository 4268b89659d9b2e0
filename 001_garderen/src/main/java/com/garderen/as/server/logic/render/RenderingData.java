/*
 * Represents one rendition record: an AsRenditionFileRow holding site, object, channel context,
 * format, rendition path, locale, body path and extension, plus a job id and a server address that
 * live only on this object. asLinkSpec turns the record into a LinkSpec for rendering, resolving
 * the site name and the host, port and protocol through the delivery system returned by
 * RenderingHandler. The static methods store, find and delete rendition rows and their dependency
 * rows. Each one opens its own Environ and connection, turns auto-commit off, commits on success,
 * rolls back on SQLException and finally restores auto-commit and closes. Rows are keyed by a
 * digest of the rendition path, so the same path maps to the same id across insert, find and
 * remove.
 */
package com.garderen.as.server.logic.render;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.render.dependency.AsRenditionDepBase;
import com.garderen.as.server.logic.render.dependency.AsRenditionDepDao;
import com.garderen.as.server.logic.render.dependency.AsRenditionDepRow;
import com.garderen.as.server.logic.render.dependency.AsRenditionFileBase;
import com.garderen.as.server.logic.render.dependency.AsRenditionFileDao;
import com.garderen.as.server.logic.render.dependency.AsRenditionFileRow;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.Byte64;
import com.garderen.util.MsgObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Rendering Data record.
 */
public class RenderingData
{
   //------------------------------------ Statics


   private static final ContextLogger logger =
      LoggingManager.getContextLogger(RenderingData.class);

   /**
    * Request attribute name under which asLinkSpec passes a non-empty locale to the rendering
    * request.
    */
   public static final String RENDITION_LOCALE = "vgnLocale";

   //----------------------------------- Attrs

   private AsRenditionFileRow row;
   /**
    * host, port and protocol start unresolved (null or 0) and are filled lazily by their getters;
    * jobId is kept outside row, so insert never stores it and the finders stamp it from their own
    * argument.
    */
   private String host = null;
   private int port = 0;
   private String protocol = null;
   private String jobId = null;

   //------------------------------------- Constructors


   /**
    * Create a blank RenderingRow.
    */
   public RenderingData()
   {
      // A fresh row leaves every column null; the defaulting getters hide this as empty strings,
      // but getId and getRenditionPath return the raw null.
      row = new AsRenditionFileRow();
   }

   /**
    * Create a rendering row from data in an
    * AsRenditionFileRow
    */
   public RenderingData(AsRenditionFileRow asRenditionRow)
   {
      // The given row is held by reference, not copied, so later setter calls write into the
      // caller's row object.
      row = asRenditionRow;
   }

   /**
    * Constructor for empty rendering data
    *
    * @param siteId
    * @param objectId
    * @param channelContextId
    * @param format
    * @param locale
    */
   public RenderingData(String jobId,
                        String siteId,
                        String objectId,
                        String channelContextId,
                        String format,
                        String locale)
   {
      // The guard skips all the parameter logging calls unless trace logging is enabled.
      if (logger.isTraceEnabled())
      {
         logger.trace("RenderingData Constructor");
         DebugUtil.logParam(logger, "RenderingData Constructor", "jobId", jobId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "siteId", siteId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "objectId", objectId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "channelContextId", channelContextId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "format", format);
         DebugUtil.logParam(logger, "RenderingData Constructor", "locale", locale);
      }
      // Path, body path and extension start as empty strings; inserting such an object gives it an
      // empty id, because computeMessageDigest maps an empty path to an empty string.
      row = new AsRenditionFileRow();
      setJobId(jobId);
      setSiteId(siteId);
      setObjectId(objectId);
      setChannelContextId(channelContextId);
      setFormat(format);
      setRenditionPath("");
      setLocale(locale);
      setDocBodyPath("");
      setExtension("");
   }

   /**
    * Constructor that sets all attributes for
    * rendering data.
    *
    * @param siteId
    * @param objectId
    * @param channelContextId
    * @param format
    * @param renditionPath
    * @param locale
    * @param docBodyPath
    * @param extension
    */
   public RenderingData(String jobId,
                        String siteId,
                        String objectId,
                        String channelContextId,
                        String format,
                        String renditionPath,
                        String locale,
                        String docBodyPath,
                        String extension)
   {
      if (logger.isTraceEnabled())
      {
         logger.trace("RenderingData Constructor");
         DebugUtil.logParam(logger, "RenderingData Constructor", "jobId", jobId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "siteId", siteId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "objectId", objectId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "channelContextId", channelContextId);
         DebugUtil.logParam(logger, "RenderingData Constructor", "format", format);
         DebugUtil.logParam(logger, "RenderingData Constructor", "renditionPath", renditionPath);
         DebugUtil.logParam(logger, "RenderingData Constructor", "locale", locale);
         DebugUtil.logParam(logger, "RenderingData Constructor", "docBodyPath", docBodyPath);
         DebugUtil.logParam(logger, "RenderingData Constructor", "extension", extension);
      }
      // Every attribute goes through its setter, so jobId lands in the field while the rest land
      // in the new row.
      row = new AsRenditionFileRow();
      setJobId(jobId);
      setSiteId(siteId);
      setObjectId(objectId);
      setChannelContextId(channelContextId);
      setFormat(format);
      setRenditionPath(renditionPath);
      setLocale(locale);
      setDocBodyPath(docBodyPath);
      setExtension(extension);
   }

   //--------------------------------------- Public Interface


   /**
    * Create a linkspec from the RenderingData, this is used to actually
    * render the given data.
    *
    * @return A Link Spec suitable for rendering of this RenderingData
    */
   public LinkSpec asLinkSpec() throws
      ConfigException, ApplicationException,
      ValidationException, AuthorizationException
   {
      if (logger.isTraceEnabled())
      {
         logger.trace("asLinkSpec");
      }

      // Fields are filled in a fixed order: link prefix first, so a missing host or protocol fails
      // with ValidationException before the site is ever looked up.
      LinkSpec linkSpec = new LinkSpec();

      // Set linkspec parameters based on this rendering data.
      linkSpec.setLinkPrefix(getLinkPrefix());
      // The getters return empty strings for unset values, so format and oid are never null on the
      // spec.
      linkSpec.setFormat(getFormat());
      linkSpec.setOid(getObjectId());
      // Every spec built here is marked as a portal request.
      linkSpec.setPortalRequest(true);

      // Get site name
      String siteName = getSiteName();
      // A missing site ends the method with null rather than an exception; the partly filled spec
      // is dropped, and callers must check for null.
      if (siteName == null)
      {
         return null;
      }
      linkSpec.setSiteName(siteName);

      // Set channel context id
      if (getChannelContextId() != null
            && getChannelContextId().length() > 0)
      {
         // getChannelContextId never returns null, so only the empty check matters: an unset
         // channel leaves the spec without a channel id.
         linkSpec.setChannelId(getChannelContextId());
      }

      // Set the rendering param.
      String paramName = "vgnRender";
      // The render flag attribute is set to "1" on every spec this method returns.
      linkSpec.setAttribute(paramName, "1");

      if (getLocale() != null
            && getLocale().length() > 0)
      {
         // An empty locale adds no locale attribute at all rather than an empty one.
         linkSpec.setAttribute(RENDITION_LOCALE, getLocale());
      }

      return linkSpec;
   }

   //--------------------------------------- Private Methods
   /**
    * Get Site name based on SiteId in this rendering data object.
    */
   private String getSiteName()
      throws ValidationException, ApplicationException, AuthorizationException
   {

      // The site is fetched by id from the delivery system; an unset site id is sent as an empty
      // string because getSiteId maps null to empty, and a null site yields a null name.
      IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
      String siteName = null;

      Site site = (Site)deliverySystem.getManagedObject(new SiteRef(getSiteId()));

      if (site != null)
      {
         if (logger.isTraceEnabled())
         {
            logger.trace("    site is not null");
         }
         siteName = site.getName();
      }

      if (logger.isTraceEnabled())
      {
         logger.trace("    returning siteName of " + siteName);
      }
      return siteName;
   }

   /**
    * Builds a fresh Environ per call, initialised with a connection from ConfigUtil; configuration
    * failures become CONFIG_ERROR and SQL failures become AS_PERSISTOR_ERROR.
    */
   private static Environ createEnviron()
           throws ApplicationException
   {
      Environ env = null;
      try
      {
         env = new Environ();
         // initOther must run before getConnection or closeConnection are used on this Environ,
         // since they read the connection it holds.
         env.initOther(ConfigUtil.getASConnection());
         return env;
      }
      catch (ConfigException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    RenderingData.class, ex);
      }
      catch (SQLException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
   }

   /**
    * Build a link prefix from the current information about the server
    */
   private String getLinkPrefix()
      throws ValidationException, ApplicationException, AuthorizationException
   {

      // 128 is only the builder's starting capacity; longer prefixes still fit.
      StringBuilder linkPrefix = new StringBuilder(128);

      // These getters may call the delivery system on first use and cache the results on this
      // object, so later calls reuse them.
      String hostName = getHost();
      int port = getPort();
      String protocol = getProtocol();

      if (logger.isTraceEnabled())
      {
         logger.trace("    Retrieved HostName of " + hostName +
                      " Port of " + port +
                      " Protocol of " + protocol);
      }

      // Only host and protocol are checked; the port is appended as it stands.
      if (hostName == null || hostName.length() == 0 ||
          protocol == null || protocol.length() == 0)
      {
         MsgObject msgObject = ServerLogicRenderMsg.getMsgObject("19");
         throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msgObject);
      }
      linkPrefix   .append(protocol)
                   .append("://")
                   .append(hostName)
                   .append(':')
                   .append(port);

      String linkPrefixString = linkPrefix.toString();
      if (logger.isTraceEnabled())
      {
         logger.trace("    returning link prefix of " + linkPrefixString);
      }
      return linkPrefixString;
   }

   /**
    * Returns the connection held by the Environ; callers use it for transaction control while the
    * DAO calls receive the Environ itself.
    */
   private static Connection getConnection(Environ env)
           throws ApplicationException
   {
      try
      {
         Connection dbConnection = env.getConnection();
         return dbConnection;
      }
      catch (SQLException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
   }

   /**
    * The connection is read from env again rather than passed in, so this closes whatever
    * connection the Environ holds at that moment.
    */
   private static void closeConnection(Environ env)
           throws ApplicationException
   {
      try
      {
         env.getConnection().close();
      }
      catch (SQLException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
   }

   /**
    * Each transactional method switches auto-commit off before its work and back on through
    * setAutoCommitAndClose afterwards.
    */
   private static void setAutoCommit(Connection connection,
                                     boolean autocommit)
           throws ApplicationException
   {
      try
      {
         connection.setAutoCommit(autocommit);
      }
      catch (SQLException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
   }

   /**
    * Switches auto-commit back on and closes the connection; the connection is closed even when
    * switching auto-commit back on throws.
    */
   private static void setAutoCommitAndClose(Connection connection, Environ env)
           throws ApplicationException
   {
      try
      {
         setAutoCommit(connection, true);
      }
      finally
      {
         closeConnection(env);
      }
   }

   /**
    * Commits the work done since auto-commit was switched off; a SQLException here surfaces as
    * AS_PERSISTOR_ERROR.
    */
   private static void commit(Connection connection)
           throws ApplicationException
   {
      try
      {
         connection.commit();
      }
      catch (SQLException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
   }

   /**
    * Called only from the SQLException handlers; if the rollback itself fails, its
    * ApplicationException propagates in place of the wrapped original.
    */
   private static void rollback(Connection connection)
           throws ApplicationException
   {
      try
      {
         connection.rollback();
      }
      catch (SQLException ex)
      {
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
   }


   //--------------------------------------- Row Accessor Methods

   protected String getId()
   {
      // The id is the digest of the rendition path, assigned by insert just before the row is
      // written.
      return row.getId();
   }
   
   /**
    * jobId is plain object state: it is neither read from nor written to the database row.
    */
   public String getJobId()
   {
      return jobId;
   }

   public void setJobId(String jobId)
   {
      this.jobId = jobId;
   }

   /**
    * Protected so that insert can assign the computed id; the public API offers no way to set it
    * directly.
    */
   protected void setId(String Id)
   {
      row.setId(Id);
   }

   public String getSiteId()
   {
      // Null columns come back as empty strings here and in the other defaulting getters, so
      // equality and hashing treat null and empty alike.
      String siteId = row.getSiteId();
      return (siteId == null) ? "" : siteId;
   }

   public void setSiteId(String siteId)
   {
      row.setSiteId(siteId);
   }

   public String getObjectId()
   {
      String objectId = row.getObjectId();
      return (objectId == null) ? ""  : objectId;
   }

   public void setObjectId(String objectId)
   {
      row.setObjectId(objectId);
   }

   public String getChannelContextId()
   {
      String channelContextId = row.getChannelContextId();
      return (channelContextId == null) ? ""  : channelContextId;
   }

   public void setChannelContextId(String channelContextId)
   {
      row.setChannelContextId(channelContextId);
   }

   public String getFormat()
   {
      String format = row.getFormat();
      return (format == null) ? "" : format;
   }

   public void setFormat(String format)
   {
      row.setFormat(format);
   }

   public String getRenditionPath()
   {
      // Unlike most getters this returns null unchanged; computeMessageDigest maps both null and
      // empty to the same empty id.
      return row.getRenditionPath();
   }

   public void setRenditionPath(String renditionPath)
   {
      row.setRenditionPath(renditionPath);
   }

   public String getLocale()
   {
      String locale = row.getLocale();
      return (locale == null) ? "" : locale;
   }

   public void setLocale(String locale)
   {
      row.setLocale(locale);
   }

   public String getExtension()
   {
      String extension = row.getExtension();
      return (extension == null) ? "" : extension;
   }

   public void setExtension(String extension)
   {
      row.setExtension(extension);
   }

   /**
    * Insert the rendering data and its managed object dependencies.
    *
    * @param renderingData
    * @param managedObjectIds
    * @throws ApplicationException
    */
   public static void insert(RenderingData renderingData, ArrayList managedObjectIds)
           throws ApplicationException
   {
      // One Environ and connection per call; the file row and all dependency rows are committed
      // together, so a SQLException rolls back everything written so far.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      try
      {
         setAutoCommit(connection, false);

         // Compute the ID
         String Id = computeMessageDigest(renderingData.getRenditionPath());
         // The id comes from the rendition path, so the same path always yields the same primary
         // key; findByRenditionPath, findDependencies and remove recompute it the same way to
         // reach this row.
         renderingData.setId(Id);

         // Insert the generated row
         AsRenditionFileBase.insert(env, renderingData.row);
         
         
         // Each element must be a String object id; a null list or a non-String element throws an
         // unchecked exception that bypasses the rollback handler but still reaches the finally
         // block.
         Iterator managedObjectIdIter = managedObjectIds.iterator();
        
         // Insert all dependencies into the database.
         while (managedObjectIdIter.hasNext())
         {
            // Each dependency row links one managed object id to the new rendition id; an empty
            // list stores only the file row.
            AsRenditionDepRow renditionDepRow = new AsRenditionDepRow();
            String objectId = (String) managedObjectIdIter.next();
            renditionDepRow.setObjectId(objectId);
            renditionDepRow.setRenditionId(Id);
            if (logger.isTraceEnabled())
            {
               logger.trace("    Adding managed object with id of " + objectId + " to dependency list.");
            }
            AsRenditionDepBase.insert(env, renditionDepRow);
         }

         // The commit covers the file row and every dependency row in one step.
         commit(connection);
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("5"), ex);
      }
      finally
      {
         // Runs on every path, restoring auto-commit and closing the connection after a commit or
         // a rollback.
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Generates a unique ID for a passed in String using a SHA hash.
    *
    * @param msg String containing information to hash.
    *
    * @return String containing the Base64 encoded SHA hash id.  Returns
    * empty string if input is empty or null.
    */
   private static String computeMessageDigest(String msg)
   {
      // "SHA" is the standard Java name for SHA-1, whose digest is 20 bytes before encoding.
      final String MSG_DIGEST_ALGORITHM = "SHA";
      final String BYTE_ENCODING = "UTF-8";

      // Null or empty input short-circuits to an empty id without any hashing.
      if (msg == null || msg.length() == 0)
      {
         return "";
      }

      // Get a MessageDigest to perform the hashing on the char array of Path.
      MessageDigest md = null;
      try
      {
         md = MessageDigest.getInstance(MSG_DIGEST_ALGORITHM);
      }
      catch (NoSuchAlgorithmException e)
      {
         MsgObject msgObject = null;
         logger.error(msgObject);
      }

      // Convert the info to bytes using UTF-8.
      byte[] hashOut = null;
      try
      {
         // The path is encoded as UTF-8 before hashing, so the id depends on its exact characters,
         // including case and separators.
         hashOut = md.digest(msg.getBytes(BYTE_ENCODING));
      }
      catch (UnsupportedEncodingException e)
      {
         MsgObject msgObject = null;
         logger.error(msgObject);
      }

      // Generate a Base64 encoded SHA hash id.
      String base64Str = Byte64.encode(hashOut);

      // Equal inputs always give equal ids, which is how every static method reaches rows by
      // rendition path without storing the id elsewhere.
      return base64Str;
   }

      /**
    * Find by Rendition Path
    *
    * @param renditionPath
    */
   public static RenderingData findByRenditionPath(String renditionPath)
           throws ApplicationException
   {
      // Returns null, not an exception, when no row has the digest of this path.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      RenderingData renderingData = null;
      try
      {
         // Auto-commit is switched off even for reads, so lookups follow the same
         // commit-or-rollback pattern as the writes.
         setAutoCommit(connection, false);
         String Id = computeMessageDigest(renditionPath);
         AsRenditionFileRow renditionFileRow = new AsRenditionFileRow();
         // find fills renditionFileRow in place and reports whether a row matched; the filled row
         // is then wrapped without copying.
         if (AsRenditionFileBase.find(env, renditionFileRow, Id))
         {
            renderingData = new RenderingData(renditionFileRow);
         }
         commit(connection);
         return renderingData;
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class,
                    ServerPersistMsg.getMsgObject("11", renditionPath), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Find by objectId
    *
    * @param objectId
    * @return set of <class>RenditionData</class> objects
    */
   public static HashSet findByObjectId(String objectId, String jobId)
           throws ApplicationException
   {
      // Results go into a HashSet that uses the equals and hashCode below, so rows agreeing on
      // object, channel, site, format, locale and body path collapse into one entry even if their
      // rendition paths differ.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      HashSet renditionDataSet = new HashSet();
      try
      {
         setAutoCommit(connection, false);
         AsRenditionFileRow[] renditionFileRows = null;
         renditionFileRows = AsRenditionFileBase.findByObjectId(env, objectId);
         AsRenditionFileRow renditionFileRow = null;
         // A null or empty array yields an empty set, never null.
         if ((renditionFileRows != null) && (renditionFileRows.length > 0))
         {
            for (int i = 0; i < renditionFileRows.length; i++)
            {
               renditionFileRow = renditionFileRows[i];
               RenderingData renderingData = new RenderingData(renditionFileRow);
               // Apply the requested job id to each result.
               renderingData.setJobId(jobId);
               renditionDataSet.add(renderingData);
            }
         }
         commit(connection);
         return renditionDataSet;
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class,
                    ServerPersistMsg.getMsgObject("11", objectId), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }
   
   /**
    * Find by mutiple attrs
    *
    * @param renderingData
    * @return set of <class>RenditionData</class> objects
    */
   public static HashSet findByMultipleAttrs(RenderingData renderingData, String jobId)
           throws ApplicationException
   {
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      HashSet renditionDataSet = new HashSet();
      try
      {
         setAutoCommit(connection, false);
         AsRenditionFileRow[] renditionFileRows = null;
         // The getter values are passed, so attributes left unset reach the query as empty strings
         // rather than null.
         renditionFileRows = AsRenditionFileDao.findByMultipleAttrs(env, renderingData.getObjectId(), renderingData.getFormat(), renderingData.getLocale(), renderingData.getChannelContextId(), renderingData.getSiteId());
         AsRenditionFileRow renditionFileRow = null;
         if ((renditionFileRows != null) && (renditionFileRows.length > 0))
         {
            for (int i = 0; i < renditionFileRows.length; i++)
            {
               renditionFileRow = renditionFileRows[i];
               RenderingData renderingRowData = new RenderingData(renditionFileRow);
               // As in findByObjectId, each result is stamped with the caller's jobId.
               renderingRowData.setJobId(jobId);
               renditionDataSet.add(renderingRowData);
            }
         }
         commit(connection);
         return renditionDataSet;
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class,
                    ServerPersistMsg.getMsgObject("11", renderingData), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Find by Dependency Id
    *
    * @param objectId
    * @return set of <class>RenditionData</class> objects
    */
   public static HashSet findByDependencyId(String objectId, String jobId)
           throws ApplicationException
   {
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      HashSet renditionDataSet = new HashSet();
      try
      {
         setAutoCommit(connection, false);
         // Find all rendition dependencies on the given object id.
         AsRenditionDepRow[] renditionDepRows =
            AsRenditionDepBase.findByDependencyObjectId(env, objectId);
         if (logger.isTraceEnabled())
         {
            // The array's length is read directly, so the DAO must return an array, empty when
            // nothing depends on objectId.
            logger.trace("    Found renditionDepRows: " + renditionDepRows.length);
         }
         // Only the rendition ids are kept from the dependency rows; the file rows themselves are
         // fetched in the batches below.
         String[] renditionIds = new String[renditionDepRows.length];
         for (int i = 0; i < renditionDepRows.length; i++)
         {
            renditionIds[i] = renditionDepRows[i].getRenditionId();
         }
         // Look up the renditions in batches of 50 ids.
         int numOfBatches = renditionIds.length / 50;
         // Ceiling division: 120 ids give 120 / 50 = 2 plus 1 for the remainder of 20, so 3
         // batches; 100 ids give exactly 2, and 0 ids give 0, so no lookup runs.
         if (renditionIds.length % 50 > 0)
         {
            numOfBatches = numOfBatches + 1;
         }
         if (logger.isTraceEnabled())
         {
            logger.trace("    Number of batches to execute: " + numOfBatches);
         }
         for (int batchCounter = 0; batchCounter < numOfBatches; batchCounter++)
         {
            if (logger.isTraceEnabled())
            {
               logger.trace("    Starting batch " + (batchCounter + 1) + " of " + numOfBatches + '.');
            }
            // Batch n covers indexes n*50 up to but not including n*50+50; with 120 ids the third
            // batch starts at 100 and endpt is clamped from 150 to 120.
            int startpt = batchCounter * 50;
            int endpt = startpt + 50;
            // Capacity is computed before endpt is clamped, so it is 50 even for a short last
            // batch; it only sizes the list.
            List renditionList = new ArrayList(endpt - startpt);
            if (endpt >= renditionIds.length)
            {
               endpt = renditionIds.length;
            }
            for (int i = startpt; i < endpt; i++)
            {
               renditionList.add(renditionIds[i]);
            }
            String[] rendIds = (String[])renditionList.toArray(new String[renditionList.size()]);
            // Each batch is one lookup by up to 50 rendition ids; results from all batches
            // accumulate in one set, where duplicates by equals collapse.
            AsRenditionFileRow[] renditionFileRows = AsRenditionFileBase.findByRenditionIds(env, rendIds);
            for (int i = 0; i < renditionFileRows.length; i++)
            {
               RenderingData renderingData = new RenderingData(renditionFileRows[i]);
               renderingData.setJobId(jobId);
               renditionDataSet.add(renderingData);
            }
         }
         // All batch lookups share this one commit.
         commit(connection);
         return renditionDataSet;
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class,
                    ServerPersistMsg.getMsgObject("11", objectId), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Find by renditionpath, returns all dependencies for a give renditionpath.
    *
    * @param renditionPath
    * @return array of <class>AsRenditionDepRow</class> objects
    */
   public static AsRenditionDepRow[] findDependencies(String renditionPath)
           throws ApplicationException
   {
      // Reaches dependency rows by recomputing the id from the path, the same id insert wrote on
      // each dependency row; a path never inserted simply maps to an id with no rows.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      AsRenditionDepRow[] renditionDepRows = null;
      try
      {
         setAutoCommit(connection, false);
         String Id = computeMessageDigest(renditionPath);
         renditionDepRows = AsRenditionDepBase.findByRenditionId(env, Id);
         commit(connection);
         return renditionDepRows;
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class,
                    ServerPersistMsg.getMsgObject("11", renditionPath), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Remove a given renditionPath from the database.
    *
    * @param renditionPath
    */
   public static void remove(String renditionPath)
           throws ApplicationException
   {
      // Dependency rows are deleted before the file row, the reverse of insert's order, and both
      // deletes commit or roll back together.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      try
      {
         setAutoCommit(connection, false);
         // The id is recomputed from the path, so no lookup is needed before deleting.
         String renditionId = computeMessageDigest(renditionPath);
         // Delete all dependencies for this rendition from the database.
         AsRenditionDepBase.removeByRenditionId(env, renditionId);
         // Delete the rendition from the database.
         AsRenditionFileBase.removeByPrimaryKey(env, renditionId);
         commit(connection);
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("6"), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

    /**
    * Remove a given set of RenderingData objects from the database.
    *
    * @param renderingDataObjects
    */
   public static void remove(Set renderingDataObjects)
           throws ApplicationException
   {
      // Elements must be RenderingData; ids are recomputed from each rendition path rather than
      // read through getId, so objects that never had an id assigned can still be removed.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      try
      {
         setAutoCommit(connection, false);
         Object[] renderingArray = renderingDataObjects.toArray();
         // Remove the renditions in batches of 50 ids.
         int numOfBatches =
            renderingArray.length / 50;
         // Same ceiling division as findByDependencyId: 51 objects give 1 full batch plus 1 batch
         // of a single object.
         if (renderingArray.length %
             50 > 0)
         {
            numOfBatches = numOfBatches + 1;
         }
         if (logger.isTraceEnabled())
         {
            logger.trace("    Number of batches to execute: " + numOfBatches);
         }
         for (int batchCounter = 0;batchCounter < numOfBatches; batchCounter++)
         {
            if (logger.isTraceEnabled())
            {
               logger.trace("    Starting batch " + (batchCounter + 1) +
                            " of " + numOfBatches + '.');
            }
            int startpt =
               batchCounter * 50;
            int endpt =
               startpt + 50;
            // Here endpt is clamped before the list is sized, so the last batch's capacity matches
            // its actual count.
            if (endpt >= renderingArray.length)
            {
               endpt = renderingArray.length;
            }
            List renditionList = new ArrayList(endpt - startpt);
            for (int i = startpt;i < endpt; i++)
            {
               // Order follows toArray of the set, so which objects share a batch is not fixed;
               // every object is still covered exactly once.
               RenderingData renderingData = (RenderingData)renderingArray[i];
               renditionList.add(
                    computeMessageDigest(renderingData.getRenditionPath()));
            }
            String[] renditionIds = (String[])renditionList.toArray(
                                    new String[renditionList.size()]);
            // Within a batch, dependencies go before file rows; all batches share one transaction,
            // so a failure in any batch rolls back the earlier ones too.
            AsRenditionDepBase.removeByRenditionIds(env, renditionIds);
            AsRenditionFileBase.removeByPrimaryKeys(env, renditionIds);
         }
         commit(connection);
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("6"), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Remove all rendition dependencies and rendition files.
    */
   public static void removeAll()
           throws ApplicationException
   {
      // Empties both tables in one transaction, dependency rows first; a failure in either delete
      // rolls back both.
      Environ env = createEnviron();
      Connection connection = getConnection(env);
      try
      {
         setAutoCommit(connection, false);
         AsRenditionDepDao.removeAll(env);
         AsRenditionFileDao.removeAll(env);
         commit(connection);
      }
      catch (SQLException ex)
      {
         rollback(connection);
         throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                    RenderingData.class, ServerPersistMsg.getMsgObject("6"), ex);
      }
      finally
      {
         setAutoCommitAndClose(connection, env);
      }
   }

   /**
    * Compare two RenditionData objects for equality.
    */
    @Override
    public boolean equals(Object renditionData) 
    {
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // RenderingData; id, rendition path, extension, jobId and the host, port and protocol
        // fields take no part.
        return ( (this == renditionData) ||
                 (   (renditionData != null) &&
                     (this.getClass ().equals (renditionData.getClass ())) &&
                     equalsRenditionData ((RenderingData) renditionData)));
    }

    /**
     * Combines the same six attributes that equalsRenditionData compares, using the 31-multiplier
     * pattern, so equal objects always hash alike; the differing order of the attributes affects
     * neither result.
     */
    @Override
    public int hashCode() 
    {
        int hashCode = hashCodeString(this.getChannelContextId());
        hashCode = 31 * hashCode + hashCodeString(this.getFormat());
        hashCode = 31 * hashCode + hashCodeString(this.getObjectId());
        hashCode = 31 * hashCode + hashCodeString(this.getSiteId());
        hashCode = 31 * hashCode + hashCodeString(this.getLocale());
        hashCode = 31 * hashCode + hashCodeString(this.getDocBodyPath());
        return hashCode;
    }

    /**
     * Because the getters map null to empty strings, an unset attribute equals one explicitly set
     * to an empty string.
     */
    private boolean equalsRenditionData(RenderingData renderingData) 
    {
        return
                equals(this.getObjectId(), renderingData.getObjectId()) &&
                equals(this.getChannelContextId(), renderingData.getChannelContextId()) &&
                equals(this.getSiteId(), renderingData.getSiteId()) &&
                equals(this.getFormat(), renderingData.getFormat()) &&
                equals(this.getLocale(), renderingData.getLocale()) &&
                equals(this.getDocBodyPath(), renderingData.getDocBodyPath());
    }

    /**
     * Null-safe comparison: two nulls are equal, while a null and a non-null value are not.
     */
    private boolean equals(Object o1, Object o2)
    {
        return
                ( (o1 == o2) ||
                ( (o1 != null) ? o1.equals(o2) : false ) );
    }

    /**
     * Returns 0 for null so a missing value still contributes a fixed term to the combined hash.
     */
    private static final int hashCodeString(String string)
    {
        return (string == null) ? 0 : string.hashCode();
    }

    /**
     * Returns the path to a given asset on disk
     *
     * @return docBodyPath
     */
    public String getDocBodyPath()
    {
        // Defaults to an empty string like the other row getters; docBodyPath is one of the six
        // attributes used by equals and hashCode.
        String docBodyPath = row.getDocBodyPath();
        return (docBodyPath == null) ? "" : docBodyPath;
    }

    /**
     * Set the doc body path
     *
     * @param docBodyPath
     */
    public void setDocBodyPath(String docBodyPath)
    {
        // Changing the body path of an object already in a HashSet changes its hash code, so it
        // should be set before the object is added.
        row.setDocBodyPath(docBodyPath);
    }

    public String getHost()
        throws ValidationException, ApplicationException,AuthorizationException
    {
        // A null host means not yet resolved; the first call fetches it from the delivery system
        // and caches it on this instance, and setHost can preset it or, with null, force a new
        // lookup.
        if (host == null)
        {
            IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
            host = deliverySystem.getDeliverySystemHost();
        }
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public int getPort()
        throws ValidationException, ApplicationException,AuthorizationException
    {
        // 0 stands for unresolved; if the delivery system itself reports 0, the lookup repeats on
        // every call.
        if (port == 0)
        {
            IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
            port = deliverySystem.getDeliverySystemPort();
        }
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public String getProtocol()
        throws ValidationException, ApplicationException,AuthorizationException
    {
        // Resolved and cached the same way as host; a preset value from setProtocol skips the
        // delivery system entirely.
        if (protocol == null)
        {
            IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
            protocol = deliverySystem.getDeliverySystemProtocol();
        }
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

}
