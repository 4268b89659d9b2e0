/*
 * Keeps the search index in step with deployment events. consume sorts each event into file
 * handling or managed-object handling by its class and exact type string, and the on* methods then
 * call the pluggable search index to register, re-register or unregister the item. Updates compare
 * the old and new bundle locale ids and, when they differ, first delete the entry under the old
 * locale. Channel creation and object type updates are not indexed here but queued as tasks
 * through SearchTaskRegistrar. Checked failures are wrapped as ApplicationException, while finder
 * errors are only logged as warnings.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.endpoints.search.SearchTaskRegistrar;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSearchRegListener implements IEventListener {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(AsSearchRegListener.class);

	/**
	 * Counts association rows for one channel id; a count above zero is what makes a newly created
	 * channel get a scheduled task.
	 */
	private static final String SQL_COUNT_ASSOCIATED_ITEMS = "select count (*) from vgnAsChannelFileAssociation where channelId = ?";

	/**
	 * Dispatches first on the event class and then on the exact type string; events of other
	 * classes and unlisted type strings fall through and do nothing.
	 */
	public void consume(AsEvent event) throws ApplicationException,
			AuthorizationException, ValidationException {
		ManagedObjectVCMRef vcmRef = null;

		try {
			if (event instanceof AsFileDeploymentEvent) {
				logger.trace("consume AsFileDeploymentEvent");

				AsFileDeploymentEvent fileDeployEvent = (AsFileDeploymentEvent) event;

				vcmRef = fileDeployEvent.getManagedObjectVCMRef();
				String filePath = fileDeployEvent.getFilePath();
				// A deleted file has nothing left to load, so its StaticFile is never fetched and
				// stays null; a null for any other type means the file could not be obtained.
				StaticFile staticFile = event.getType().equals(
						"Deployment.FileDelete") ? null : fileDeployEvent
						.getStaticFile();

				StaticFileBundle newBundle = fileDeployEvent.getBundle();

				// A create or update without a file cannot be indexed, so it is warned about with
				// the object id (an empty string when there is no reference) and skipped.
				if (staticFile == null
						&& !event.getType().equals(
								"Deployment.FileDelete")) {
					if (logger.isWarnEnabled()) {
						String objIdStr = (vcmRef != null) ? vcmRef.getId()
								.toString() : "";
						MsgObject mo = ServerEventMsg.getMsgObject(
								"17",
								objIdStr);

						logger.warn(mo);
					}

					return;
				}

				StaticFileBundle oldBundle = (StaticFileBundle) fileDeployEvent
						.getOldBundle();

				if (event.getType().equals("Deployment.FileCreate")) {
					onFileCreate(staticFile, filePath, newBundle, oldBundle);
				} else if (event.getType().equals("Deployment.FileUpdate")) {
					onFileUpdate(staticFile, filePath, newBundle, oldBundle);
				} else if (event.getType().equals("Deployment.FileDelete")) {
					onFileDelete(vcmRef, filePath, newBundle);
				}
			} else if (event instanceof AsManagedObjDeploymentEvent) {
				logger.trace("consume AsManagedObjDeploymentEvent");

				AsManagedObjDeploymentEvent managedObjDeployEvent = (AsManagedObjDeploymentEvent) event;

				vcmRef = managedObjDeployEvent.getManagedObjectVCMRef();

				ManagedObject managedObj = null;

				// A deleted object cannot be loaded, so managedObj stays null and delete handling
				// works from the event's reference and bundle alone.
				if (!event.getType().equals(
						"Deployment.ManagedObjectDelete")) {
					ObjectType objectType = managedObjDeployEvent
							.getObjectType();
					// Only the top relation is requested when the event's object type is present
					// and not searchable; a null or searchable type loads the full object.
					if (objectType != null && !objectType.isSearchable()) {
						RequestParameters requestParameters = new RequestParameters();
						requestParameters.setTopRelationOnly(true);
						managedObj = managedObjDeployEvent
								.getManagedObject(requestParameters);
					} else {
						managedObj = managedObjDeployEvent.getManagedObject();
					}
				}

				// Go on when the object loaded or the event is a delete; a missing object on
				// create or update only produces a warning.
				if ((managedObj != null)
						|| (event.getType()
								.equals("Deployment.ManagedObjectDelete"))) {
					RecordItemBundle newBundle = managedObjDeployEvent
							.getBundle();
					// obtain jobId
					ObjectId jobId = managedObjDeployEvent.getJobId();

					if (event.getType().equals(
							"Deployment.ManagedObjectCreate")) {
						onManagedObjectCreate(managedObj, newBundle, jobId);
					} else if (event.getType().equals(
							"Deployment.ManagedObjectUpdate")) {
						RecordItemBundle oldBundle = (RecordItemBundle) managedObjDeployEvent
								.getOldBundle();
						onManagedObjectUpdate(managedObj, newBundle, oldBundle,
								jobId);
					} else if (event.getType().equals(
							"Deployment.ManagedObjectDelete")) {
						onManagedObjectDelete(managedObjDeployEvent);
					}
				} else if (logger.isWarnEnabled()) {
					String objIdStr = (vcmRef != null) ? vcmRef.getId()
							.toString() : "";
					MsgObject mo = ServerEventMsg.getMsgObject(
							"17",
							objIdStr);

					logger.warn(mo);
				}
			}
		} catch (ConfigException cfe) {
			MsgObject mo = ServerEventMsg
					.getMsgObject("4");

			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this,
					mo, cfe);
		} catch (RemoteException rte) {
			MsgObject mo = ServerEventMsg
					.getMsgObject("4");

			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
					mo, rte);
		} catch (ApplicationException ape) {
			// A FINDER_ERROR is downgraded to a warning, so consume returns normally for an object
			// that cannot be found; other application errors are rethrown.
			if (ASErrorCode.FINDER_ERROR.equals(ape.getErrorCode())) {
				if (logger.isWarnEnabled()) {
					String objIdStr = (vcmRef != null) ? vcmRef.getId()
							.toString() : "";
					MsgObject mo = ServerEventMsg
							.getMsgObject(
									"17",
									objIdStr);

					logger.warn(mo);
				}
			} else {
				throw ape;
			}
		} catch (ValidationException vde) {
			throw vde;
		} catch (AuthorizationException aue) {
			throw aue;
		} catch (Exception e) {
			MsgObject mo = ServerEventMsg
					.getMsgObject("4");

			throw ApplicationException.getOne(this, mo, e);
		}
	}

	/**
	 * Returns a fixed priority of 500, the same value AsXSDValidationListener returns.
	 */
	public int getPriority() {
		return 500;
	}

	protected void onFileCreate(StaticFile staticFile, String filePath,
			StaticFileBundle newBundle, StaticFileBundle oldBundle)
			throws ApplicationException, ValidationException,
			AuthorizationException, RemoteException, ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("onFileCreate filePath: " + filePath);
		}

		getSearchEngine()
				.registerFile(staticFile, filePath, newBundle, oldBundle);
	}

	protected void onFileUpdate(StaticFile staticFile, String filePath,
			StaticFileBundle newBundle, StaticFileBundle oldBundle)
			throws ApplicationException, ValidationException,
			AuthorizationException, RemoteException, ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("onFileUpdate filePath: " + filePath);
		}

		// Locale ids are normalised: a missing bundle, a bundle without a locale, or an id whose
		// isNull() is true all become Java null, so the comparison below treats them alike.
		ObjectId oldLocaleId = (oldBundle != null) && oldBundle.hasLocaleId() ? oldBundle
				.getLocaleId() : null;
		if ((oldLocaleId != null) && (oldLocaleId.isNull())) {
			oldLocaleId = null;
		}

		ObjectId newLocaleId = (newBundle != null) && newBundle.hasLocaleId() ? newBundle
				.getLocaleId() : null;
		if ((newLocaleId != null) && (newLocaleId.isNull())) {
			newLocaleId = null;
		}

		// A core jump is any locale change; old null and new L1 gives true, L1 to L2 gives true,
		// and both null gives false. On a jump the entry under the old locale is removed before
		// the file is registered again.
		boolean isCoreJump = oldLocaleId == null ? newLocaleId != null
				: !oldLocaleId.equals(newLocaleId);

		if (isCoreJump) {
			if (logger.isTraceEnabled()) {
				logger.trace("isCoreJump=" + isCoreJump);
			}

			getSearchEngine().deleteItemFromEngine(
					staticFile.getContentManagementId(), oldLocaleId);
		}

		getSearchEngine()
				.registerFile(staticFile, filePath, newBundle, oldBundle);
	}

	protected void onFileDelete(ManagedObjectVCMRef vcmRef, String filePath,
			StaticFileBundle bundle) throws ApplicationException,
			ValidationException, AuthorizationException, RemoteException,
			ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("onFileDelete filePath: " + filePath);
		}

		// Unregistering works from the reference, since no StaticFile is loaded for deletes.
		getSearchEngine().unregisterFile(vcmRef, filePath, bundle);
	}

	/**
	 * Objects rejected by isValidType are ignored. Content instances, object types and labels are
	 * registered at once with the new bundle, while a channel is only queued, and only when its
	 * association count is above zero; a count of 0 queues nothing.
	 */
	protected void onManagedObjectCreate(ManagedObject managedObj,
			RecordItemBundle bundle, ObjectId jobId) throws ApplicationException,
			ValidationException, AuthorizationException, RemoteException,
			ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("onManagedObjectCreate...");
		}

		if (!isValidType(managedObj)) {
			return;
		}

		if (managedObj instanceof ContentInstance) {
			ContentInstance contentInstance = (ContentInstance) managedObj;

			getSearchEngine().registerContentInstance(contentInstance, bundle);
		} else if (managedObj instanceof ObjectType) {
			ObjectType objectType = (ObjectType) managedObj;

			getSearchEngine().registerObjectType(objectType, bundle);

		} else if (managedObj instanceof Channel) {
			Channel channel = (Channel) managedObj;
			// The count is keyed on the channel's own id, while the task is keyed on its content
			// management id.
			if (countItemsAssociatedToChannel(channel.getId().toString()) > 0) {
				scheduleTask("CH",
						"C", channel
								.getContentManagementId().getId(), jobId);
			}
		} else if (managedObj instanceof ObjectLabel) {
			ObjectLabel objectLabel = (ObjectLabel) managedObj;

			getSearchEngine().registerObjectLabel(objectLabel, bundle);
		}
	}

	/**
	 * The last parameter is the job id from consume; it is used only when queuing the object type
	 * task.
	 */
	protected void onManagedObjectUpdate(ManagedObject managedObj,
			RecordItemBundle newBundle, RecordItemBundle oldBundle, ObjectId objectId )
			throws ApplicationException, ValidationException,
			AuthorizationException, RemoteException, ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("LOG_BEGIN onManagedObjectUpdate...");
		}

		if (!isValidType(managedObj)) {
			return;
		}

		ObjectId oldLocaleId = (oldBundle != null) && oldBundle.hasLocaleId() ? oldBundle
				.getLocaleId() : null;
		if ((oldLocaleId != null) && (oldLocaleId.isNull())) {
			oldLocaleId = null;
		}

		ObjectId newLocaleId = (newBundle != null) && newBundle.hasLocaleId() ? newBundle
				.getLocaleId() : null;
		if ((newLocaleId != null) && (newLocaleId.isNull())) {
			newLocaleId = null;
		}

		// Same locale-jump rule as onFileUpdate, applied to the object's content management id.
		boolean isCoreJump = oldLocaleId == null ? newLocaleId != null
				: !oldLocaleId.equals(newLocaleId);

		if (isCoreJump) {
			if (logger.isTraceEnabled()) {
				logger.trace("isCoreJump=" + isCoreJump);
			}

			getSearchEngine().deleteItemFromEngine(
					managedObj.getContentManagementId(), oldLocaleId);
		}

		// Unlike on create, object types are queued as a task instead of being registered
		// directly, and channels get no index work.
		if (managedObj instanceof ContentInstance) {
			ContentInstance contentInstance = (ContentInstance) managedObj;

			getSearchEngine().registerContentInstance(contentInstance, newBundle);
		} else if (managedObj instanceof ObjectType) {
			ObjectType objectType = (ObjectType) managedObj;

			scheduleTask("CT",
					"U",
					objectType.getContentManagementId().getId(), objectId);

		} else if (managedObj instanceof Channel) {
			// nothing to do for channels on update
		} else if (managedObj instanceof ObjectLabel) {
			ObjectLabel objectLabel = (ObjectLabel) managedObj;

			getSearchEngine().registerObjectLabel(objectLabel, newBundle);
		}
	}

	/**
	 * The deleted object cannot be inspected, so its kind comes from the bundle: a record source
	 * id is mapped to a built-in type name, falling back to content instance when unmapped;
	 * without one the event's object type is used, and UNDEFINED when that is null, which ends in
	 * the trace-only branch.
	 */
	protected void onManagedObjectDelete(AsManagedObjDeploymentEvent modEvent)
			throws ApplicationException, ValidationException,
			AuthorizationException, RemoteException, ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("onManagedObjectDelete...");
		}

		ManagedObjectVCMRef vcmRef = modEvent.getManagedObjectVCMRef();
		if (logger.isTraceEnabled()) {
			logger.trace(vcmRef.getId());
		}
		RecordItemBundle bundle = modEvent.getBundle();

		AsObjectType aot;
		if (bundle.hasRecordSourceId()) {
			String rsIdStr = bundle.getRecordSourceId().getId();
			String otName = AsObjectType.mapRSIdToBuiltinOTName(rsIdStr);
			aot = otName == null ? AsObjectType.CONTENTINSTANCE : AsObjectType
					.getInstance(otName);
		} else {
			ObjectType ot = modEvent.getObjectType();

			aot = ot == null ? AsObjectType.UNDEFINED : AsObjectType
					.getInstance(new ObjectTypeRef(ot));
		}

		if (aot.isContentInstance()) {
			getSearchEngine().unregisterContentInstance(vcmRef, bundle);
		} else if (aot.isContentType() || aot.isObjectType()) {
			getSearchEngine().unregisterObjectType(vcmRef, bundle);
		} else if (aot.isObjectLabel()) {
			getSearchEngine().unregisterObjectLabel(vcmRef, bundle);
		} else {
			logger.trace("Search unregister NOOP: Object was not a ContentType or ContentInstance.");
		}
	}

	/**
	 * The index is fetched from the factory on every call rather than held by this listener.
	 */
	protected static ISearchIndex getSearchEngine() throws ApplicationException {
		return PluggableInterfaceFactory.getSearchIndex();
	}

	public void initialize() throws ApplicationException,
			AuthorizationException, ValidationException {
		// do nothing
	}

	public void cleanup() throws ApplicationException, AuthorizationException,
			ValidationException {
		// do nothing
	}

	/**
	 * Outside the management stage channels are also accepted. In both branches content instances,
	 * content types, object labels, and object types whose referenced type is a static file pass;
	 * everything else is trace-logged and rejected.
	 */
	private boolean isValidType(ManagedObject managedObj)
			throws ApplicationException, ValidationException {
		AsObjectType aot = AsObjectType.getInstance(managedObj);
		if (ConfigUtil.isMgmtStage()) {
			if (aot.isContentInstance() || aot.isContentType()
					|| aot.isObjectLabel() || (aot.isObjectType() &&
							AsObjectType.getInstance(new ObjectTypeRef(managedObj)).isStaticFile())) {
				return true;
			} else if (logger.isTraceEnabled()) {
				logger.trace("The deployed record of id "
						+ managedObj.getContentManagementId()
						+ " is not a content instance, "
						+ "content type or supported object type. "
						+ "Skip processing of this record.");
			}
		} else {
			if (aot.isChannel() || aot.isContentInstance()
					|| aot.isContentType() || aot.isObjectLabel() ||
					(aot.isObjectType() &&
							AsObjectType.getInstance(new ObjectTypeRef(managedObj)).isStaticFile())) {
				return true;
			} else if (logger.isTraceEnabled()) {
				logger.trace("The deployed record of id "
						+ managedObj.getContentManagementId()
						+ " is not a channel, content instance, "
						+ "content type or supported object type. "
						+ "Skip processing of this record.");
			}
		}
		return false;
	}

	/**
	 * jobId must not be null, since only its string id is read and handed to the registrar
	 * singleton.
	 */
	protected void scheduleTask(String type, String action, String id, ObjectId jobId)
			throws ApplicationException {
		SearchTaskRegistrar.getInstance().scheduleTask(type, action, id, jobId.getId());
	}

	/**
	 * Opens its own connection, binds the channel id as the only parameter and reads the first
	 * column of the first row; with no row the result stays 0. SQL errors are wrapped in a
	 * RuntimeException carrying their message, then in an ApplicationException.
	 */
	private static int countItemsAssociatedToChannel(String channelAppId)
			throws ApplicationException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		int result = 0;

        try {
            conn = ConfigUtil.getASConnection();

            stmt = conn
                    .prepareStatement(SQL_COUNT_ASSOCIATED_ITEMS);

            int n = 1;            
            stmt.setString(n++, channelAppId);
            
            rs = stmt.executeQuery();

            if (rs.next()) {
                result = rs.getInt(1);
            }

        } catch (SQLException sqlex) {
            RuntimeException rex = new RuntimeException(
                    "Query to obtain retroactive channel associations failed: "
                            + sqlex.getMessage());
            throw ApplicationException.getOne(AsSearchRegListener.class,
                    rex);
        } catch (ConfigException cex) {
            throw ApplicationException.getOne(AsSearchRegListener.class, cex);
        } finally {
            // Each resource is closed in its own try, in reverse order of opening, so one failing
            // close neither stops the others nor replaces the returned count or the error in
            // flight.
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception ex) {
            }

            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ex) {
            }

            try {
                if (conn != null)
                    conn.close();
            } catch (Exception ex) {
            }
        }

        return result;
	}
}
