/*
 * Server-side logic for static-file managed objects, adding capability checks, XML and JSON
 * import, lookup by placement path and content retrieval on top of ContentItemOpsLogic. Commit and
 * remove check static-file capabilities and then delegate to the superclass. Persistence goes
 * through StaticFilePersistor, and the content methods cast the persistor to that class. importXML
 * opens local streams from StreamOps and passes them to importXMLLocal, which parses them with a
 * StaticFileHandler; every failure in either method marks the transaction rollback-only. The
 * import, lookup, content and JSON-write methods push a logging context on entry and pop it in a
 * finally block.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.api.json.JsonTransformations;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IStaticFileOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.StaticFilePersistor;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.StaticFileHandler;
import com.garderen.as.server.persist.xml.StaticFileSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Server Business logic class for com.garderen.as.client.ejb.IStaticFileOps.
 * 
 */




public  class StaticFileOpsLogic extends ContentItemOpsLogic
    implements IStaticFileOps
{
    private static final ContextLogger log =  
	LoggingManager.getContextLogger(StaticFileOpsLogic.class.getName());


    // additional capabilities required by this Logic class
	private static final Capability[] additionalCapabilities = new Capability[]
	{
		Capabilities.CREATE_STATIC_FILE,
		Capabilities.DEPLOY_AND_UNDEPLOY,
		Capabilities.MODIFY_CHANNEL_ASSOC,
		Capabilities.MODIFY_TAX_ASSOCS,
		Capabilities.READ,
		Capabilities.STATIC_FILE_DELETE,
		Capabilities.STATIC_FILE_WRITE,
                Capabilities.STATIC_FILE_READ
	};
	/**
	 * Cache filled on the first call to getAllCapabilities, holding the inherited capabilities
	 * plus the additional ones above; null means not yet computed.
	 */
	private static Capability[] allCapabilities = null;

        
    //=====================================
    // implementation of ILogicModule methods
    //=====================================

    // Setup the logging context
    protected String getLoggingContext()
    {
        // Context name pushed onto the ContextLogger stack by each entry point below.
        return "vcm.appsvcs.content";
    }


    public Capability[] getAllCapabilities()
    {
        // The arrays are combined once, and later calls return the same cached array instance.
        if (allCapabilities == null)
        {
	    	allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
		}
        return allCapabilities;
    }


    /*
     * overriding abstract method to perform capability checks
     */
    protected ManagedObject fullCommit(ManagedObject object)
        throws ApplicationException, AuthorizationException, ValidationException
    {
		//Argument checks
		ArgumentValidator.checkNotNull(object, "object");
		// A new object needs both create and write capabilities, and they are checked without an
		// object argument; an existing object needs only write, checked against that object.
		if (object.isNew())
		{
			Capability[] capabilities =	new Capability[]
			{
				Capabilities.CREATE_STATIC_FILE,
				Capabilities.STATIC_FILE_WRITE
			};
			AuthorizationHelper.verifyAuthorization(capabilities);
		}
		else
		{
			AuthorizationHelper.verifyAuthorization(object, Capabilities.STATIC_FILE_WRITE);
		}

		// The checks run before delegation, so a caller who lacks a capability fails before
		// anything is persisted.
		return super.fullCommit(object);
    }


    /**
     * performing authorization capability checks
     */
    public void fullRemove(ManagedObject managedObject)
        throws ApplicationException, AuthorizationException, ValidationException
    {
		//Argument checks
		ArgumentValidator.checkNotNull(managedObject, "managedObject");

		// The delete capability is verified against this particular object before the superclass
		// removes it.
		AuthorizationHelper.verifyAuthorization(managedObject, Capabilities.STATIC_FILE_DELETE);

		super.fullRemove(managedObject);
    }


    /*
     * Returns the Class which processes the persistence operations for StaticFile.
     */
    protected Class getPersistClass()
    {
		// The content methods below cast getPersistor() to StaticFilePersistor, so they assume the
		// persistor is of this class.
		return StaticFilePersistor.class;
    }


    //=====================================
    // implementation of methods from IStaticFileOps
    //=====================================


    /*
     * (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStaticFileOps#importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef, java.io.Reader, java.io.InputStream, com.garderen.as.client.javabean.IImportXMLControl)
     */
    public StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, InputStream body,
                                     IImportXMLControl importControl) throws
        ApplicationException, AuthorizationException, ValidationException
    {
		// Pushed before any work; the finally block pops it on every exit path.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("importXMLLocal("
					+ "ObjectTypeRef objectTypeRef,Reader xml,InputStream body,IImportXMLControl importControl)");
			DebugUtil.logParam(log, "importXMLLocal", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(log, "importXMLLocal", "xml", xml);
			DebugUtil.logParam(log, "importXMLLocal", "body", body);
			DebugUtil.logParam(log, "importXMLLocal", "importControl", importControl);
		}

		try
		{
			// Create the StaticFileHandler
			ManagedObjectHandler handler =
				getManagedObjectHandler(objectTypeRef, importControl);

			// Parse the XML and import
			return (StaticFile) handler.importObject(xml, body);
		}
		catch (IOException ex)
		{
			// IO failures become IO_ERROR and other unexpected exceptions become
			// MGD_OBJ_XML_ERROR, both using message "17". Every branch first marks the transaction
			// rollback-only, so a partial import is not committed.
			enableInTransactionRollbackOnlyMode();
			MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
			throw ApplicationException.getOne(
				ASErrorCode.IO_ERROR,
				StaticFileOpsLogic.class,
				mo,
				ex);
		}
		catch (ApplicationException ex)
		{
			// Application, authorization and validation exceptions are passed on unchanged, but
			// only after rollback is marked.
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (AuthorizationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (ValidationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (Exception ex)
		{
			enableInTransactionRollbackOnlyMode();
			MsgObject mo =
				ServerLogicCommonMsg.getMsgObject("17");
			throw ApplicationException.getOne(
				ASErrorCode.MGD_OBJ_XML_ERROR,
				StaticFileOpsLogic.class,
				mo,
				ex);
		}
		finally
		{
			// Popping here keeps the context stack balanced even when an exception escapes.
			ContextLogger.popContext();
		}
    }


    // @see com.garderen.as.client.ejb.IStaticFileOps#importXML(com.garderen.as.client.common.ref.ObjectTypeRef, com.garderen.as.client.javabean.StreamOps, com.garderen.as.client.javabean.StreamOps, com.garderen.as.client.javabean.IImportXMLControl)
    public StaticFile importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, StreamOps bodyStreamOps,
                                IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("importXML("
					+ "ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,StreamOps bodyStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(log, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(log, "importXML", "xmlStreamOps", xmlStreamOps);
			DebugUtil.logParam(log, "importXML", "bodyStreamOps", bodyStreamOps);
			DebugUtil.logParam(log, "importXML", "importControl", importControl);
		}

		BufferedReader reader = null;
		BufferedInputStream inputStream = null;
		try
		{
			// Both streams are buffered and then closed in the finally block whether the import
			// succeeds or fails.
			reader =
				new BufferedReader(StreamOpsLogic.getLocalReader(xmlStreamOps));
			inputStream = new BufferedInputStream(StreamOpsLogic.getLocalInputStream(bodyStreamOps));

			// importXMLLocal marks rollback on its own failures; the catches here also cover
			// failures while opening the streams from StreamOps.
			return importXMLLocal(objectTypeRef, reader, inputStream, importControl);
		}
		catch (ApplicationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (AuthorizationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (ValidationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (Exception ex)
		{
			enableInTransactionRollbackOnlyMode();
			MsgObject mo =
				ServerLogicCommonMsg.getMsgObject("17");
			throw ApplicationException.getOne(
				ASErrorCode.MGD_OBJ_XML_ERROR,
				StaticFileOpsLogic.class,
				mo,
				ex);
		}
		finally
		{
			// The nested importXMLLocal pushed and popped its own context, so this pop matches the
			// push at the top of this method. Errors while closing are swallowed so they cannot
			// replace the import's result or exception.
			ContextLogger.popContext();
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception ex)
			{
				// Ignore the exception
			}
			try
			{
				if (inputStream != null)
					inputStream.close();
			}
			catch (Exception ex)
			{
				// Ignore the exception
			}
		}
    }


    /*
     * (non-Javadoc)
     * @see com.garderen.as.server.logic.cm.ContentItemOpsLogic#getManagedObjectSerializer()
     */
    protected ManagedObjectSerializer getManagedObjectSerializer()
    {
		// A new serializer is created on each call.
		return new StaticFileSerializer();
    }


    /*
     * (non-Javadoc)
     * @see com.garderen.as.server.logic.cm.ContentItemOpsLogic#getManagedObjectHandler(
     *            com.garderen.as.client.common.ref.ObjectTypeRef, com.garderen.as.client.javabean.IImportXMLControl)
     */
    protected ManagedObjectHandler getManagedObjectHandler(
    	ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
    {
		// A new handler per import carries the target object type and the caller's import control.
		return new StaticFileHandler(objectTypeRef, importControl);
    }

    protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids)
    {
		// The id list is ignored: one StaticFileDBQuery serves every id.
		return new StaticFileDBQuery();
    }


    protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids)
    {
		// Reports that the ids never mix object types, which matches the single query type
		// returned above.
		return false;
    }


	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.client.ejb.IStaticFileOps#findByPlacementPath(java.lang.String[], com.garderen.as.client.common.RequestParameters)
	 */
	public IPagingList findByPlacementPath(String[] placementPaths,
		RequestParameters params) throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("findByPlacementPath("
				+ "String[] placementPath,RequestParameters params)");
			DebugUtil.logParam(log, "findByPlacementPath", "placementPaths", placementPaths);
			DebugUtil.logParam(log, "findByPlacementPath", "params", params);
		}
		try
		{
			// A null or empty array returns an empty list without running any query.
			if (placementPaths == null || placementPaths.length == 0)
				// If there are no plecementpaths passed in, return empty set
				return new ArrayPagingList(new ManagedObject[]{});

			StaticFileWhereClause wc =  new StaticFileWhereClause();
			// With match-any set, the one EQUAL condition added per path is ORed, so a single
			// query fetches every requested file.
			wc.setMatchAny(true);
			for (int i = 0; i < placementPaths.length; i++)
			{
				// A null or empty entry aborts the whole lookup, with message "120" carrying the
				// index of the bad entry.
				if (placementPaths[i] == null || placementPaths[i].length() == 0)
				{
					throw ApplicationException.getOne(
						ASErrorCode.FINDER_ERROR,
						StaticFileOpsLogic.class,
						ServerPersistMsg.getMsgObject(
							"120",
							i));
				}
				wc.checkPlacementPath(StringQueryOp.EQUAL, placementPaths[i]);
			}

			StaticFileDBQuery q = new StaticFileDBQuery();
			q.setWhereClause(wc);
			// Results arrive in query order and may lack paths that matched nothing.
			List<StaticFile> queryResults = QueryManager.execute(q, params).asList();

			//Now that I have all the returned files, make the list in order of the
			//placementPaths passed in to the method, and make sure that all and only
			//the requested files are in the output.
			Map<String, StaticFile> sfMap =
					new HashMap<String, StaticFile>(placementPaths.length);
			// Keyed by placement path; if two results share a path, the later one wins.
			for (StaticFile result : queryResults)
			{
				sfMap.put(result.getPlacementPath(), result);
			}
			List<StaticFile> results = new ArrayList<StaticFile>(placementPaths.length);
			// The output is rebuilt in caller order. For example, paths [b, a] with the query
			// returning a then b give [file b, file a].
			for (String placementPath : placementPaths)
			{
				StaticFile sf = sfMap.get(placementPath);
				if (sf != null)
					results.add(sf);
			}

			// A size mismatch means some path was not found. For example, 3 paths with only 2
			// files found throws FINDER_ERROR. A path repeated by the caller adds the same file
			// twice, so sizes can still match.
			if (results.size() != placementPaths.length)
			{
				//At least one of the placementPaths is no good, so we have to throw
				//an IDs not found exception.
				List<String> pathList = new ArrayList<String>();
				// The found paths are collected so getMissingIdentifiers can work out which
				// requested paths are absent and report them.
				for (StaticFile result : results)
					pathList.add(result.getPlacementPath());
				throw ApplicationException.getOne(
					ASErrorCode.FINDER_ERROR,
					StaticFileOpsLogic.class,
					getFinderErrorMessage(
					getMissingIdentifiers(pathList, placementPaths),
					10));
			}
			// Returned as an array-backed list; the paging in params was applied only to the query
			// itself.
			return new ArrayPagingList(
				results.toArray(new ManagedObject[results.size()]));
		}
		catch (ValidationException e)
		{
			// A ValidationException raised while building or running the query is rewrapped as
			// FINDER_ERROR.
			throw ApplicationException.getOne(
				ASErrorCode.FINDER_ERROR,
				StaticFileOpsLogic.class,
				e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	@Override
	public InputStream getFileContentsLocal(ManagedObjectVCMRef movr) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		
		if (log.isTraceEnabled())
		{
			log.trace("getFileContentsLocal(ManagedObjectVCMRef movr)");
			DebugUtil.logParam(log, "getFileContentsLocal", "movr", movr);
		}

		try
		{
			// The open stream goes back to the caller, who must close it. The logging context is
			// popped before the stream is read.
			return ((StaticFilePersistor)getPersistor()).getFileContentsLocal(movr);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	@Override
	public InputStream getFileContentsLocal(StaticFile sf) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		
		if (log.isTraceEnabled())
		{
			log.trace("getFileContentsLocal(ManagedObjectVCMRef movr)");
			DebugUtil.logParam(log, "getFileContentsLocal", "sf", sf);
		}

		try
		{
			// Same as the ref-based variant, but the file bean is passed to the persistor.
			return ((StaticFilePersistor)getPersistor()).getFileContentsLocal(sf);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	@Override
	public StaticFile writeFromJsonObject(JSONObject jsonObject, StreamOps fileBody, JsonTransformations.WriteOptions options)
		throws AuthorizationException, ValidationException, ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("writeFromJsonObject(JSONObject json, StreamOps fileBody, JsonTransformations.WriteOptions options)");
			DebugUtil.logParam(log, "writeFromJsonObject", "jsonObject", jsonObject);
			DebugUtil.logParam(log, "writeFromJsonObject", "fileBody", fileBody);
			DebugUtil.logParam(log, "writeFromJsonObject", "options", options);
		}

		// Turn the StreamOps into a BufferedInputStream, which is more convenient.
		BufferedInputStream fileBodyIS = null;
		try
		{
			// The body is buffered and passed to the JSON ManagedObjectHandler in the persist.json
			// package, not the XML handler used by the import methods. Unlike the imports, this
			// method catches nothing and does not mark rollback itself.
			fileBodyIS = new BufferedInputStream(
					StreamOpsLogic.getLocalInputStream(fileBody));

			return (StaticFile) com.garderen.as.server.persist.json.ManagedObjectHandler.writeFromJsonObject(jsonObject, fileBodyIS, options);
		}
		finally
		{
			ContextLogger.popContext();
			// The stream is closed after the handler returns, so the handler must finish reading
			// the body before it returns; close errors are ignored.
			try
			{
				if (fileBodyIS != null)
					fileBodyIS.close();
			}
			catch (Exception ex) {} // close quietly
		}
	}
}
