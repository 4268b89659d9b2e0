/*
 * Carries the attributes of one rendition (site, object, channel context, format, locale,
 * rendition path, document body path and extension) in an AsRenditionFileRow. It also holds a job
 * id and the delivery host, port and protocol, which stay outside that row. Instance methods turn
 * these attributes into a LinkSpec aimed at the delivery system, fetching host, port, protocol and
 * site name on demand from the delivery system that RenderingHandler returns. Static methods
 * store, look up and delete rendition file rows and their dependency rows, each on its own
 * connection with autocommit off, committing on success and rolling back on SQLException. The id
 * that insert writes is a digest of the rendition path, so the lookups and removals by path
 * recompute it instead of reading a stored id.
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
 * Equality and hash code rest on six row attributes only. The finders collect instances in a
 * HashSet, so they keep one entry for each distinct combination of those six values, even when
 * rendition paths differ.
 */
public class RenderingData {
        private static final ContextLogger logger = LoggingManager
                        .getContextLogger(RenderingData.class);

        /**
         * Attribute name under which asLinkSpec passes a non-empty locale on the render request.
         */
        public static final String RENDITION_LOCALE = "vgnLocale";
        /**
         * Backing row for every persisted attribute. Most getters read it and map null to an empty
         * string; getRenditionPath and getId pass its values through unchanged.
         */
        private AsRenditionFileRow row;
        /**
         * A null host, a null protocol and a zero port each mean "not yet fetched". The matching
         * getter then asks the delivery system and caches the answer, and the setters can preset a
         * value to skip that lookup.
         */
        private String host = null;
        private int port = 0;
        private String protocol = null;
        /**
         * The job id is not part of the row, so insert never stores it. Each finder sets it on
         * every object it builds from a database row.
         */
        private String jobId = null;
        
        /**
         * Starts from an empty row, so the null-mapping getters return empty strings until setters
         * fill it.
         */
        public RenderingData() {
                        row = new AsRenditionFileRow();
        }

        /**
         * Keeps the given row itself, not a copy, so later setters on this object also change the
         * caller's row. The finders use this to wrap rows they have just read.
         */
        public RenderingData(AsRenditionFileRow asRenditionRow) {
                        row = asRenditionRow;
        }

        /**
        * Creates an instance of RenderingData with empty rendition path,
        * doc body path and extension
        */
        public RenderingData(String jobId, String siteId, String objectId, String channelContextId,
                        String format, String locale) {
                if (logger.isDebugEnabled()) {
                        logger.debug("LOG_BEGIN -- RenderingData Constructor");
                        DebugUtil.logParam(logger, "RenderingData Constructor", "jobId",
                                        jobId);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "siteId",
                                        siteId);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "objectId",
                                        objectId);
                        DebugUtil.logParam(logger, "RenderingData Constructor",
                                        "channelContextId", channelContextId);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "format",
                                        format);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "locale",
                                        locale);
                }

                // A fresh row must exist before the setters run, because every setter called here
                // except setJobId writes into it.
                row = new AsRenditionFileRow();

                setJobId(jobId);
                setSiteId(siteId);
                setObjectId(objectId);
                setChannelContextId(channelContextId);
                setFormat(format);
                // The rendition path starts empty. insert derives the id from that path, so it
                // should be set before insert is called.
                setRenditionPath("");
                setLocale(locale);
                setDocBodyPath("");
                setExtension("");

                if (logger.isDebugEnabled()) {
                        logger.debug("LOG_END -- RenderingData Constructor");
                }
        }

        /**
        * Creates an instance of RenderingData with all rendition attributes
        */
        public RenderingData(String jobId, String siteId, String objectId, String channelContextId,
                        String format, String renditionPath, String locale,
                        String docBodyPath, String extension) {
                if (logger.isDebugEnabled()) {
                        logger.debug("LOG_BEGIN -- RenderingData Constructor");
                        DebugUtil.logParam(logger, "RenderingData Constructor", "jobId",
                                        jobId);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "siteId",
                                        siteId);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "objectId",
                                        objectId);
                        DebugUtil.logParam(logger, "RenderingData Constructor",
                                        "channelContextId", channelContextId);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "format",
                                        format);
                        DebugUtil.logParam(logger, "RenderingData Constructor",
                                        "renditionPath", renditionPath);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "locale",
                                        locale);
                        DebugUtil.logParam(logger, "RenderingData Constructor",
                                        "docBodyPath", docBodyPath);
                        DebugUtil.logParam(logger, "RenderingData Constructor", "extension",
                                        extension);
                }

                // Same sequence as the shorter constructor, but every attribute, including path,
                // doc body path and extension, comes from the caller.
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

                if (logger.isDebugEnabled()) {
                        logger.debug("LOG_END -- RenderingData Constructor");
                }
        }

        /**
         * Builds the request link for this rendition in this order: a prefix from protocol, host
         * and port; then format, object id and the portal flag; then site name, an optional
         * channel, the render flag and an optional locale.
         */
        public LinkSpec asLinkSpec() throws ConfigException, ApplicationException,
                        ValidationException, AuthorizationException {
                if (logger.isDebugEnabled()) {
                        logger.debug("LOG_BEGIN -- asLinkSpec");
                }

                LinkSpec linkSpec = new LinkSpec();
                // The prefix is resolved before the site lookup, so a missing host or protocol
                // throws ValidationException even when the site would not be found.
                linkSpec.setLinkPrefix(getLinkPrefix());

                linkSpec.setFormat(getFormat());
                linkSpec.setOid(getObjectId());
                linkSpec.setPortalRequest(true);
                
                // When no site matches the site id, the method returns null and the partly filled
                // LinkSpec is dropped; callers must handle a null result.
                String siteName = getSiteName();
                if (siteName == null) {
                        return null;
                }
        
                linkSpec.setSiteName(siteName);
                // getChannelContextId maps null to an empty string, so in practice this test only
                // skips an empty channel context.
                if (getChannelContextId() != null && getChannelContextId().length() > 0) {
                        linkSpec.setChannelId(getChannelContextId());
                }
                // The render flag is added with value 1 on every link this method returns.
                String paramName = "vgnRender";
                linkSpec.setAttribute(paramName, "1");
                // The locale is added under RENDITION_LOCALE only when it is non-empty; an unset
                // locale comes back as an empty string and is skipped.
                if (getLocale() != null && getLocale().length() > 0){
                    linkSpec.setAttribute(RENDITION_LOCALE, getLocale());
                }

                if (logger.isDebugEnabled()) {
                        logger.debug("LOG_END -- asLinkSpec");
                }
                return linkSpec;
        }

        /**
         * Resolves the site id to a name through the delivery system's managed-object lookup and
         * returns null when no object comes back. The result is cast to Site, so any other object
         * type would throw ClassCastException.
         */
        private String getSiteName() throws ValidationException,
                        ApplicationException, AuthorizationException {
                IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();        
                String siteName = null;
                Site site = (Site) deliverySystem.getManagedObject(new SiteRef(getSiteId()));
                if(site != null) {
                    if(logger.isDebugEnabled()) {
                        logger.debug("    site is not null");
                    }
                    siteName = site.getName();
                }
    
                if(logger.isDebugEnabled()) {
                    logger.debug("    returning siteName of " + siteName);
                }
                return siteName;
        }
        
        
        /**
         * Creates a new Environ on the AS connection from ConfigUtil for each static operation. A
         * ConfigException becomes CONFIG_ERROR and an SQLException becomes AS_PERSISTOR_ERROR,
         * both wrapped as ApplicationException.
         */
        private static Environ createEnviron() throws ApplicationException {
                Environ env = null;

                try {
                        env = new Environ();
                        env.initOther(ConfigUtil.getASConnection());
                } catch (ConfigException ex) {
                        throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                                        RenderingData.class, ex);
                } catch (SQLException ex) {
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                }
                return env;
        }

        /**
         * Concatenates protocol, "://", host, ':' and port with no other separators. For example,
         * the parts https, h1 and 443 become https then ://h1:443.
         */
        private String getLinkPrefix() throws ValidationException,
                        ApplicationException, AuthorizationException {
                StringBuilder linkPrefix = new StringBuilder(128);
                String hostName = getHost();
                int port = getPort();
                String protocol = getProtocol();
                if(logger.isDebugEnabled()) {
                        logger.debug("    Retrieved HostName of " + hostName);
                        logger.debug("    Retrieved Port of " + port);
                        logger.debug("    Retrieved Protocol of " + protocol);
                }
                
                // Host and protocol must both be non-empty. Port is not checked here, so whatever
                // getPort returns, including zero, is appended.
                if (hostName == null || hostName.length() == 0 ||
                                protocol == null || protocol.length() == 0) {
                        MsgObject msgObject = ServerLogicRenderMsg.getMsgObject("19");
                        throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this,
                                msgObject);       
                }
                linkPrefix.append(protocol);
                linkPrefix.append("://");
                linkPrefix.append(hostName);
                linkPrefix.append(':');
                linkPrefix.append(port);
                String linkPrefixString = linkPrefix.toString();
                if(logger.isDebugEnabled()) {
                    logger.debug("    returning link prefix of " + linkPrefixString);
                }
                return linkPrefixString;
        }
        
        /**
         * Converts the SQLException from Environ into the shared persistor ApplicationException,
         * so the static methods deal with a single exception type.
         */
        private static Connection getConnection(Environ env) throws ApplicationException {
                Connection dbConnection;

                try {
                        dbConnection = env.getConnection();
                } catch (SQLException ex) {
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                }
                return dbConnection;
        }

        /**
         * Closes whatever connection env hands out when asked again, not a reference held by the
         * caller.
         */
        private static void closeConnection(Environ env) throws ApplicationException {
                try {
                        env.getConnection().close();
                } catch (SQLException ex) {
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                }
        }

        /**
         * Like the commit and rollback helpers below, turns an SQLException into
         * ApplicationException with the same error code and message.
         */
        private static void setAutoCommit(Connection connection, boolean autocommit)
                        throws ApplicationException {
                try {
                        connection.setAutoCommit(autocommit);
                } catch (SQLException ex) {
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                }
        }

        private static void commit(Connection connection) throws ApplicationException {
                try {
                        connection.commit();
                } catch (SQLException ex) {
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                }
        }

        private static void rollback(Connection connection) throws ApplicationException {
                try {
                        connection.rollback();
                } catch (SQLException ex) {
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                }
        }

        /**
         * Primary key of the rendition file row. insert sets it to the digest of the rendition
         * path, and remove deletes by the same digest as primary key.
         */
        protected String getId() {
                return row.getId();
        }

        /**
         * Returns the job id kept beside the row, not inside it.
         */
        public String getJobId() {
                return jobId;
        }
 	
        public void setJobId(String jobId) {
                this.jobId = jobId;
        }

        /**
         * insert calls this with the digest of the rendition path just before writing the row.
         */
        protected void setId(String Id) {
                row.setId(Id);
        }

        /**
         * Returns an empty string instead of null when unset. The object id, channel, format,
         * locale, extension and doc body path getters follow the same rule, so equals and hashCode
         * never meet a null from them.
         */
        public String getSiteId() {
                String siteId = row.getSiteId();
                return siteId == null ? "" : siteId;
        }

        public void setSiteId(String siteId) {
                row.setSiteId(siteId);
        }

        public String getObjectId() {
                String objectId = row.getObjectId();
                return objectId == null ? "" : objectId;
        }

        public void setObjectId(String objectId) {
                row.setObjectId(objectId);
        }

        public String getChannelContextId() {
                String channelContextId = row.getChannelContextId();
                return channelContextId == null ? "" : channelContextId;
        }

        public void setChannelContextId(String channelContextId) {
                row.setChannelContextId(channelContextId);
        }

        public String getFormat() {
                String format = row.getFormat();
                return format == null ? "" : format;
        }

        public void setFormat(String format) {
                row.setFormat(format);
        }

        /**
         * Unlike the other attribute getters, passes null through unchanged; computeMessageDigest
         * turns a null path into an empty id.
         */
        public String getRenditionPath() {
                return row.getRenditionPath();
        }

        public void setRenditionPath(String renditionPath) {
                row.setRenditionPath(renditionPath);
        }

        public String getLocale() {
                String locale = row.getLocale();
                return locale == null ? "" : locale;
        }

        public void setLocale(String locale) {
                row.setLocale(locale);
        }

        public String getExtension() {
                String extension = row.getExtension();
                return extension == null ? "" : extension;
        }

        public void setExtension(String extension) {
                row.setExtension(extension);
        }

        /**
         * Writes the file row and one dependency row per managed object id on one connection. It
         * commits once after all rows are written and rolls back on SQLException. Only
         * SQLException triggers the rollback; other exceptions pass straight to the finally block.
         */
        public static void insert(RenderingData renderingData,
                        ArrayList managedObjectIds) throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);

                try {
                        setAutoCommit(connection, false);
                        //Set the Id
                        String Id = computeMessageDigest(renderingData.getRenditionPath());
                        // The id is the digest of the rendition path, so inserting the same path
                        // twice produces the same key.
                        renderingData.setId(Id);
                        AsRenditionFileBase.insert(env, renderingData.row);
                        //Insert Rows into AsRenditionDep
                        Iterator managedObjectIdIter = managedObjectIds.iterator();
                        // Each element is cast to String, so the list must hold only strings. An
                        // empty list stores the file row alone.
                        while(managedObjectIdIter.hasNext()) {
                                AsRenditionDepRow renditionDepRow = new AsRenditionDepRow();
                                String objectId = (String)managedObjectIdIter.next();
                                renditionDepRow.setObjectId(objectId);
                                // Each dependency row links one managed object to this rendition's
                                // id; findByDependencyId follows these links from object back to
                                // rendition.
                                renditionDepRow.setRenditionId(Id);
                                if (logger.isDebugEnabled()) {
                                   logger.debug("    Adding managed object with id of " + objectId + " to dependency list.");
                                }
                                AsRenditionDepBase.insert(env, renditionDepRow);
                        }
                        commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("5"),
                                        ex);
                } finally {
                        // Runs after success or failure alike: autocommit is restored before the
                        // connection is closed.
                        setAutoCommit(connection, true);
                        closeConnection(env);
                }

        }

        /**
         * Hashes the UTF-8 bytes of the text with the SHA message digest and encodes the hash
         * bytes with Byte64. Equal paths therefore always give equal ids, which lets every
         * path-based lookup and removal rebuild the key.
         */
        private static String computeMessageDigest(String msg) {

                final String MSG_DIGEST_ALGORITHM = "SHA";
                final String BYTE_ENCODING = "UTF-8";
                // Null or empty text returns an empty string without any hashing.
                if (msg == null || msg.length() == 0) {
                        return "";
                }
                MessageDigest md = null;
                try {
                        md = MessageDigest.getInstance(MSG_DIGEST_ALGORITHM);
                } catch (NoSuchAlgorithmException e) {
                        MsgObject msgObject = null;
                        logger.error(msgObject);
                }
        
                byte[] hashOut = null;
                try {
                        hashOut = md.digest(msg.getBytes(BYTE_ENCODING));
                        
                } catch (UnsupportedEncodingException e) {
                        MsgObject msgObject = null;
                        logger.error(msgObject);
                }
                String base64Str = Byte64.encode(hashOut);
                return base64Str;
        }
        
        /**
         * Recomputes the id from the path and loads the matching file row. Returns null when
         * nothing matches; otherwise returns a new instance wrapping the loaded row, with no job
         * id set.
         */
        public static RenderingData findByRenditionPath(String renditionPath)
                        throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);
                RenderingData renderingData = null; 
                try {
                    setAutoCommit(connection, false);
                 
                    //Compute Message Digest
                    String Id = computeMessageDigest(renditionPath);
                    //Call find method

                    AsRenditionFileRow renditionFileRow = new AsRenditionFileRow();
                    // find fills the supplied row in place and reports whether a row was found;
                    // only then is it wrapped.
                    if (AsRenditionFileBase.find(env, 
                                                     renditionFileRow, Id)) {
                        renderingData = new RenderingData(renditionFileRow);
                    }
                    commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException
                                        .getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                                        RenderingData.class, ServerPersistMsg
                                                                        .getMsgObject("11", renditionPath),
                                                        ex);
                } finally {
                    setAutoCommit(connection, true);
                    closeConnection(env);
               }
        
               return renderingData;

        }

        /**
         * Loads every rendition file row for the object and wraps each with the given job id. Rows
         * that share all six equality attributes but differ in path or extension collapse into one
         * set entry.
         */
        public static HashSet findByObjectId(String objectId, String jobId)
                        throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);
                
                HashSet renditionDataSet = new HashSet();

                try {
                        setAutoCommit(connection, false);
                        AsRenditionFileRow[] renditionFileRows = null;
                        
                        renditionFileRows = AsRenditionFileBase.findByObjectId(env, objectId);

                        // A null or empty result leaves the set empty, and an empty set is still
                        // returned.
                        if (renditionFileRows != null && renditionFileRows.length > 0) {
                                for (int i = 0; i < renditionFileRows.length; i++) {
                                        AsRenditionFileRow renditionFileRow = (AsRenditionFileRow) renditionFileRows[i];
                                        RenderingData renderingData = new RenderingData(renditionFileRow);
                                        renderingData.setJobId(jobId);
                                        renditionDataSet.add(renderingData);
                                }
                        }
                        commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("11", objectId),
                                        ex);
                } finally {
                        setAutoCommit(connection, true);
                        closeConnection(env);
                }

                return renditionDataSet;
        }

        /**
           Purpose: findByMultipleAttrs finds renditions matching the object id,
           format, locale, channel context id and site id of the given
           rendering data.
         */
        public static HashSet findByMultipleAttrs(RenderingData renderingData, String jobId) throws ApplicationException {
            
            // Query values come from the getters, so unset attributes reach the DAO as empty
            // strings, not null.
            Environ env = createEnviron();
            Connection connection = getConnection(env);
            
            HashSet renditionDataSet = new HashSet();
            
            try {
                setAutoCommit(connection, false);
                
                AsRenditionFileRow[] renditionFileRows = null;
                
                renditionFileRows = AsRenditionFileDao.findByMultipleAttrs(env, 
                                                                           renderingData.getObjectId(), 
                                                                           renderingData.getFormat(), 
                                                                           renderingData.getLocale(), 
                                                                           renderingData.getChannelContextId(), 
                                                                           renderingData.getSiteId());
                if (renditionFileRows != null && renditionFileRows.length>0) {

                    for(int i=0; i<renditionFileRows.length; i++) {
                        
                        // Each matching row becomes its own instance, tagged with the job id the
                        // caller passed, not the job id of the probe object.
                        AsRenditionFileRow renditionFileRow = (AsRenditionFileRow) renditionFileRows[i];
                        RenderingData renderingRowData = new RenderingData(renditionFileRow);
                        renderingRowData.setJobId(jobId);
                        renditionDataSet.add(renderingRowData);
                    }
                }
                commit(connection);
            } catch (SQLException sqlEx) {
                rollback(connection);
                throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, 
                                                  RenderingData.class, 
                                                  ServerPersistMsg.getMsgObject("11", renderingData), 
                                                  sqlEx);
            } finally {
                setAutoCommit(connection, true);
                closeConnection(env);
            }
            
            return renditionDataSet;
        }


        /**
         * Purpose: findByDependencyId finds rendition files whose dependency is associated to a 
         * particular objectId
         * @param objectId
         * @throws ApplicationException
         */
        public static HashSet findByDependencyId(String objectId, String jobId)
                        throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);
                
                HashSet renditionDataSet = new HashSet();

                try {
                        setAutoCommit(connection, false);

                        AsRenditionDepRow[] renditionDepRows = null;
                        
                        // First collects the dependency rows that name the object, then loads the
                        // file rows those dependencies point to.
                        renditionDepRows = AsRenditionDepBase.findByDependencyObjectId(env,
                                        objectId);
                        if (logger.isDebugEnabled()) {
                                logger.debug("    Found renditionDepRows: " +
                                                renditionDepRows.length);
                        }
                        
                        // Copies the rendition ids out in order, so each batch below can take a
                        // contiguous slice.
                        String[] renditionIds = new String[renditionDepRows.length];
                        for(int i=0; i<renditionDepRows.length; i++) {
                                renditionIds[i] = renditionDepRows[i].getRenditionId();
                        }

                        // process the batches in sets of 50
                        int maxBatchSize = 50;
                        // Ids are looked up in groups of at most 50. For example, 120 ids give
                        // 120/50 = 2 full batches plus a remainder of 20, so 3 batches covering
                        // indexes 0-49, 50-99 and 100-119.
                        int numOfBatches = renditionIds.length/maxBatchSize;
                        if(renditionIds.length%maxBatchSize > 0) {
                           //increment batch #
                           numOfBatches++;
                        }
                        if(logger.isDebugEnabled()) {
                           logger.debug("    Number of batches to execute: " + numOfBatches);
                        }
                        
                        for(int batchCounter=0;batchCounter<numOfBatches;batchCounter++) {
                           if(logger.isDebugEnabled()) {
                              logger.debug("    Starting batch " + (batchCounter+1) + " of " + numOfBatches + ".");
                           }
                           int startpt = (batchCounter*maxBatchSize);
                           int endpt = startpt + maxBatchSize;
                           // The list capacity is taken before endpt is clamped, so the last batch
                           // may reserve more slots than it fills.
                           List renditionList = new ArrayList(endpt-startpt);
                           // Clamps the end to the array length for the final partial batch. With
                           // no ids there are zero batches, and the set stays empty.
                           if(endpt >= renditionIds.length) {
                              endpt = renditionIds.length;
                           }
                           for(int i=startpt; i<endpt; i++) {
                              //Place values in list
                              renditionList.add(renditionIds[i]);
                           }
                           String[] rendIds = (String[])renditionList.toArray(new String[renditionList.size()]);
                           AsRenditionFileRow[] renditionFileRows = AsRenditionFileBase
                           .findByRenditionIds(env, rendIds);
                           // Results from all batches accumulate in one set, where instances equal
                           // on the six attributes collapse into one.
                           for(int i=0; i<renditionFileRows.length; i++) {
                              RenderingData renderingData = new RenderingData(renditionFileRows[i]);
                              renderingData.setJobId(jobId);
                              renditionDataSet.add(renderingData);
                          }
                        }
              commit(connection);
            } catch (SQLException ex) {
                   rollback(connection);
                   throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                   RenderingData.class, ServerPersistMsg.getMsgObject("11", objectId),
                                   ex);
            } finally {
                   setAutoCommit(connection, true);
                   closeConnection(env);
            }
            
            return renditionDataSet;
        }

        /**
         * Returns the raw dependency rows for the rendition whose id is the digest of the path,
         * exactly as AsRenditionDepBase returned them.
         */
        public static AsRenditionDepRow[] findDependencies(String renditionPath)
                        throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);
        
                AsRenditionDepRow[] renditionDepRows = null;
                
                try {
                        setAutoCommit(connection, false);
                        //Compute Message Digest
                        String Id = computeMessageDigest(renditionPath);
                        //Call find method
                        renditionDepRows = AsRenditionDepBase.findByRenditionId(env, Id);
                        commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException
                                        .getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                                        RenderingData.class, ServerPersistMsg
                                                                        .getMsgObject("11", renditionPath),
                                                        ex);
                } finally {
                        setAutoCommit(connection, true);
                        closeConnection(env);
                }
        
                return renditionDepRows;

        }
        
        /**
         * Deletes the dependency rows first and then the file row, both keyed by the digest of the
         * path, and commits them together.
         */
        public static void remove(String renditionPath) throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);

                try {
                        setAutoCommit(connection, false);
                        String renditionId = computeMessageDigest(renditionPath);
                        // Remove from AsRenditionDeps table
                        AsRenditionDepBase.removeByRenditionId(env, renditionId );
        
                        //Remove from AsRenditionFiles table
                        AsRenditionFileBase.removeByPrimaryKey(env, renditionId);
                        commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("6"),
                                        ex);
                } finally {
                        setAutoCommit(connection, true);
                        closeConnection(env);
                }
        }

        /**
         * Each element is cast to RenderingData. Ids are recomputed from each object's rendition
         * path rather than read from its row, so the path must match the one used at insert time.
         */
        public static void remove(Set renderingDataObjects) throws ApplicationException {
                Environ env = createEnviron();
                Connection connection = getConnection(env);

                try {
                        setAutoCommit(connection, false);
                        
                        Object[] renderingArray = renderingDataObjects.toArray();

                        // process the batches in sets of 50
                        int maxBatchSize = 50;
                        // Uses the same batch split as findByDependencyId: 51 objects give one
                        // full batch of 50 plus one of 1, so 2 batches.
                        int numOfBatches = renderingArray.length/maxBatchSize;
                        if(renderingArray.length%maxBatchSize > 0) {
                           //increment batch #
                           numOfBatches++;
                        }
                        if(logger.isDebugEnabled()) {
                           logger.debug("    Number of batches to execute: " + numOfBatches);
                        }
                        
                        for(int batchCounter=0;batchCounter<numOfBatches;batchCounter++) {
                           
                           if(logger.isDebugEnabled()) {
                              logger.debug("    Starting batch " + (batchCounter+1) + " of " + numOfBatches + ".");
                           }
                           
                           int startpt = (batchCounter*maxBatchSize);
                           int endpt = startpt + maxBatchSize;
 
                           // Clamps the final batch to the array end; an empty set gives zero
                           // batches, and the method only commits.
                           if(endpt >= renderingArray.length) {
                              endpt = renderingArray.length;
                           }

                           List renditionList = new ArrayList(endpt-startpt);
                           for(int i=startpt; i<endpt; i++) {
                              RenderingData renderingData = (RenderingData) renderingArray[i];
                              renditionList.add(computeMessageDigest(renderingData.getRenditionPath()));
                           }
                           
                           String[] renditionIds = (String[])renditionList.toArray(new String[renditionList.size()]);
                           
                           //Remove from AsRenditionDeps table
                           AsRenditionDepBase.removeByRenditionIds(env, renditionIds);
                           
                           //Remove from AsRenditionFiles table
                           AsRenditionFileBase.removeByPrimaryKeys(env, renditionIds);                        
                        }
                        commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("6"),
                                        ex);
                } finally {
                        setAutoCommit(connection, true);
                        closeConnection(env);
                }
        
        }
        
        
        //removes all renditionDataSets from rendering repository
        public static void removeAll() throws ApplicationException{
                // Clears both tables in one transaction, dependency rows before file rows, the
                // same order the remove methods use.
                Environ env = createEnviron();
                Connection connection = getConnection(env);
                try {
                        setAutoCommit(connection, false);
                        AsRenditionDepDao.removeAll(env);
                        AsRenditionFileDao.removeAll(env);
                        commit(connection);
                } catch (SQLException ex) {
                        rollback(connection);
                        throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,
                                        RenderingData.class, ServerPersistMsg.getMsgObject("6"),
                                        ex);
                } finally {
                        setAutoCommit(connection, true);
                        closeConnection(env);
                }
        }
        
        /**
         * Requires exactly the same runtime class, so a subclass instance never equals a plain
         * RenderingData. The field comparison happens in equalsRenditionData.
         */
        @Override
        public boolean equals(Object renditionData) {
               return this == renditionData ||
                       renditionData != null &&
                       getClass().equals(renditionData.getClass()) &&
                       equalsRenditionData((RenderingData)renditionData);
        }
                 
        /**
         * Combines the six attributes equals compares, multiplying the running value by 31 before
         * adding each one, so equal objects hash alike. Rendition path, extension, job id and
         * delivery settings play no part.
         */
        @Override
        public int hashCode() {
               int hashCode = 0;
               hashCode = hashCodeString(getChannelContextId());
               hashCode = hashCode * 31 + hashCodeString(getFormat());
               hashCode = hashCode * 31 + hashCodeString(getObjectId());
               hashCode = hashCode * 31 + hashCodeString(getSiteId());
               hashCode = hashCode * 31 + hashCodeString(getLocale());
               hashCode = hashCode * 31 + hashCodeString(getDocBodyPath());
               return hashCode;
        }
                  
        /**
         * Compares object id, channel, site, format, locale and doc body path, stopping at the
         * first mismatch. This must stay in step with hashCode.
         */
        private boolean equalsRenditionData(RenderingData renderingData) {
               return equals(getObjectId(), renderingData.getObjectId()) &&
                      equals(getChannelContextId(), renderingData.getChannelContextId()) &&
                      equals(getSiteId(), renderingData.getSiteId()) &&
                      equals(getFormat(), renderingData.getFormat()) &&
                      equals(getLocale(), renderingData.getLocale()) &&
                      equals(getDocBodyPath(), renderingData.getDocBodyPath());
        }
                  
        /**
         * Null-safe equality: two nulls are equal, and a null never equals a non-null.
         */
        private boolean equals(Object o1, Object o2) {
              return o1 == o2 || o1 != null && o1.equals(o2);
        }
        
        /**
         * A null string contributes 0 to the hash.
         */
        private static final int hashCodeString(String string) {
              return string == null ? 0 : string.hashCode();
        }

        /**
         * Part of the equality and hash attributes, unlike the rendition path.
         */
        public String getDocBodyPath() {
                String docBodyPath = row.getDocBodyPath();
                return docBodyPath == null ? "" : docBodyPath;
        }

        public void setDocBodyPath(String docBodyPath) {
                row.setDocBodyPath(docBodyPath);
        }

        /**
         * Queries the delivery system only while host is null and caches the answer. If the
         * delivery system returns null, the next call queries it again.
         */
        public String getHost() throws ValidationException,
                        ApplicationException, AuthorizationException {
                if (host == null) {
                        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();        
                        host = deliverySystem.getDeliverySystemHost();
                }
                return host;
        }

        /**
         * Presetting a non-null host skips the delivery system lookup in getHost.
         */
        public void setHost(String host) {
                this.host = host;
        }

        /**
         * A port of zero counts as unset, so a delivery system port of zero is requested again on
         * every call.
         */
        public int getPort() throws ValidationException, ApplicationException,
                        AuthorizationException {
                if (port == 0) {
                        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();        
                        port = deliverySystem.getDeliverySystemPort();
                }
                return port;
        }

        /**
         * Setting zero makes the next getPort query the delivery system.
         */
        public void setPort(int port) {
                this.port = port;
        }

        /**
         * Same caching as getHost: the protocol is fetched only while it is null.
         */
        public String getProtocol() throws ValidationException,
                        ApplicationException, AuthorizationException {
                if (protocol == null) {
                        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();        
                        protocol = deliverySystem.getDeliverySystemProtocol();
                }
                return protocol;
        }

        /**
         * Presetting a non-null protocol skips the delivery system lookup.
         */
        public void setProtocol(String protocol) {
                this.protocol = protocol;
        }
}
