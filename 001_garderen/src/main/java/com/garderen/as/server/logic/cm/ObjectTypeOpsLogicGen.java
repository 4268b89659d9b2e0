/*
 * Wraps the inherited object-type operations with authorization checks, duration and failure
 * monitoring, and debug logging, then delegates the real work to the superclass. Every public
 * operation follows the same path: log the arguments, start a timer for a fixed key, run any
 * capability check, call super, count a failure if anything is thrown, and stop the timer in
 * finally. Only commit, delete and getRecordSourceXML(ManagedObjectRef) check capabilities before
 * delegating. The isAuthorized overloads answer, for the same three method names, whether the
 * caller would pass, so a client can ask before calling. The static helpers at the end hold the
 * monitor lookups, and the static logger, ManagedObjectOpsLogic and AuthorizationOpsLogicGen
 * instances are shared by all instances.
 */
package com.garderen.as.server.logic.cm;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IObjectTypeOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * Each operation overrides the ObjectTypeOpsLogic version of the same signature and reaches it
 * through super, so the checks and monitoring here run around the inherited behaviour, not in
 * place of it.
 */
public class ObjectTypeOpsLogicGen extends ObjectTypeOpsLogic
		implements IObjectTypeOps {

			/**
			 * Holds the Class object for this type once resolved by name. Static fields initialize
			 * in textual order, so the field is still null when the logger initializer runs, and
			 * classForName is always called once during class initialization; the field then keeps
			 * that Class for later reads.
			 */
			static Class objectTypeOpsLogicGenClass;

			// Define the Logger 
			private static final ContextLogger logger = LoggingManager.getContextLogger(
						ObjectTypeOpsLogicGen.objectTypeOpsLogicGenClass == null ?
								( ObjectTypeOpsLogicGen.objectTypeOpsLogicGenClass = 
										ObjectTypeOpsLogicGen.classForName("com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen") )
										: 	ObjectTypeOpsLogicGen.objectTypeOpsLogicGenClass);
			
			/**
			 * Used only by getRecordSourceXML(ManagedObjectRef) to load the full objects behind
			 * the given references, because the capability check there needs ManagedObject
			 * instances, not references. A single static instance serves every instance of this
			 * class.
			 */
			private final static ManagedObjectOpsLogic 
			managedObjectOpsLogic = new ManagedObjectOpsLogic();

			/**
			 * One static instance answers every capability question in this class; it has three
			 * call shapes here: capabilities alone (global check), capabilities plus
			 * ManagedObject[], and capabilities plus ManagedObjectVCMRef[].
			 */
			private final static AuthorizationOpsLogicGen 
			authorization = new AuthorizationOpsLogicGen();
			// Capabilities
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	/**
	 * Each capability pairs the "VCM" area with an action name. Of the twelve, only
	 * OBJECT_TYPE_WRITE, OBJECT_TYPE_DELETE and OBJECT_TYPE_READ are checked by the methods below;
	 * the others are only listed in allCapabilities.
	 */
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_OBJECT_TYPE_DELETE = new Capability("VCM", "OBJECT_TYPE_DELETE");
	private static final Capability VCM_OBJECT_TYPE_READ = new Capability("VCM", "OBJECT_TYPE_READ");
	private static final Capability VCM_OBJECT_TYPE_WRITE = new Capability("VCM", "OBJECT_TYPE_WRITE");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");
	
		/**
		 * Lists all twelve capabilities declared above, in declaration order. Adding a capability
		 * constant means adding it here too if it should be reported by getAllCapabilities.
		 */
		public static final Capability[] allCapabilities = {
			VCM_DELETE, 
			VCM_DEPLOY_AND_UNDEPLOY, 
			VCM_MODIFY, 
			VCM_MODIFY_ACL, 
			VCM_MODIFY_TAX_ASSOCS, 
			VCM_OBJECT_TYPE_DELETE, 
			VCM_OBJECT_TYPE_READ, 
			VCM_OBJECT_TYPE_WRITE, 
			VCM_PROMOTE_AND_DEMOTE, 
			VCM_SECURITY_READ, 
			VCM_SECURITY_WRITE, 
			VCM_WORKFLOW_DEF_READ
		};

		/**
		 * Returns the array field itself, not a copy, so callers share one array and must not
		 * write to its elements.
		 */
		public Capability[] getAllCapabilities() {
				return allCapabilities;
		}
		
		/**
		 * The three object-type capabilities, the same set that commit, delete and
		 * getRecordSourceXML check.
		 */
		public static final Capability[] allNewCapabilities = {
			VCM_OBJECT_TYPE_DELETE, 
			VCM_OBJECT_TYPE_READ, 
			VCM_OBJECT_TYPE_WRITE
		};

		/**
		 * Returns the shared array itself, with the same no-write rule as getAllCapabilities.
		 */
		public Capability[] getNewCapabilities() {
			return allNewCapabilities;
		}

		/**
		 * Asks about a method with no target objects by delegating with an empty VCM reference
		 * array. Traced through the overload: "commit" returns false because the array is empty,
		 * "delete" and "getRecordSourceXML" ask the authorization logic about zero references, and
		 * any other name returns true.
		 */
		public boolean isAuthorized(String methodName)
			throws ApplicationException, AuthorizationException, RemoteException {

			// An empty array rather than null is needed because the delegate rejects a null array
			// and would turn that into an ApplicationException.
			ManagedObjectVCMRef[] mgrObjVCMRefs = new ManagedObjectVCMRef[0];

			boolean retValue = isAuthorized(methodName, mgrObjVCMRefs);

			return retValue;
		}

		/**
		 * Mirrors the checks that commit, delete and getRecordSourceXML perform, so a caller can
		 * learn in advance whether those calls would be refused. Method names are matched with
		 * equals, so the match is exact and case-sensitive: "Commit" falls through to the final
		 * return true.
		 */
		public boolean isAuthorized(String methodName,
				ManagedObject[] managedObjects)
			throws ApplicationException, AuthorizationException, RemoteException {

			// Null arguments fail here; ValidationException is not declared by this method, so it
			// is wrapped in ApplicationException with this object as the source.
			try {
				ArgumentValidator.checkNotNull(methodName, "methodName");
				ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
			} catch (ValidationException e) {
				throw new ApplicationException(this, e);
			}

			if (methodName.equals("commit")) {
				// With no object there is nothing to decide new versus existing on, so commit is
				// reported as not allowed instead of failing on managedObjects[0].
				if (managedObjects.length == 0) {
					return false;
				}
				
				if (!managedObjects[0].isNew()) {

					// An existing object is checked against the object itself, just as commit
					// does for an existing object.
					Capability[] capabilities = {VCM_OBJECT_TYPE_WRITE};

					// Only the first element is passed on; for commit any further objects in the
					// array are never checked. Example: for {existingA, existingB} only existingA
					// is checked for OBJECT_TYPE_WRITE.
					return authorization.isAuthorized(
							new ManagedObject[]{managedObjects[0]}, capabilities);
				}

				// A new object has nothing stored to check against, so the question is whether the
				// caller holds OBJECT_TYPE_WRITE in general, the same global check that commit
				// makes for a new object.
				if (managedObjects[0].isNew()) {
					
					Capability[] capabilities = {VCM_OBJECT_TYPE_WRITE};

					boolean retValue = authorization.isAuthorized(capabilities);

					return retValue;
				}	
			}

			// Unlike commit, delete passes the whole array, so every object given is part of the
			// check.
			if (methodName.equals("delete")) {

				Capability[] capabilities = {VCM_OBJECT_TYPE_DELETE};

				return authorization
						.isAuthorized(managedObjects, capabilities);
			}

			// The read check uses the objects exactly as passed, whereas
			// getRecordSourceXML(ManagedObjectRef) loads the objects itself before the same check.
			if (methodName.equals("getRecordSourceXML")) {

				Capability[] capabilities = {VCM_OBJECT_TYPE_READ};

				return authorization
						.isAuthorized(managedObjects, capabilities);
			}

			// Any method name without a rule above, such as "findAll" or "touch", is reported as
			// allowed.
			return true;
		}

		/**
		 * Same three method names as the ManagedObject overload, but the references carry no
		 * new-or-existing flag, so commit is always checked against the references themselves
		 * rather than as a global capability.
		 */
		public boolean isAuthorized(String methodName,
				ManagedObjectVCMRef[] mgrObjVCMRefs)
			throws ApplicationException, AuthorizationException, RemoteException {

			// As in the other overload, a null name or array becomes an ApplicationException
			// wrapping the ValidationException.
			try {
				ArgumentValidator.checkNotNull(methodName, "methodName");
				ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
			} catch (ValidationException e) {
				throw new ApplicationException(this, e);
			}

			if (methodName.equals("commit")) {
				// Returns false for commit with no references; this is the result
				// isAuthorized(String) always gives for "commit", since it passes an empty array.
				if (mgrObjVCMRefs.length == 0) {
					return false;
				}
				
					Capability[] capabilities = {VCM_OBJECT_TYPE_WRITE};

					// Every reference in the array is passed on, not only the first one as in the
					// ManagedObject overload.
					return authorization.isAuthorized(mgrObjVCMRefs,
							capabilities);
			}

			if (methodName.equals("delete")) {

				Capability[] capabilities = {VCM_OBJECT_TYPE_DELETE};

				return authorization
						.isAuthorized(mgrObjVCMRefs, capabilities);
			}

			if (methodName.equals("getRecordSourceXML")) {

				Capability[] capabilities = {VCM_OBJECT_TYPE_READ};
				return authorization
						.isAuthorized(mgrObjVCMRefs, capabilities);
			}

			// Names other than the three checked above are reported as allowed.
			return true;	
		}		
		
	

				/**
				 * Shows the wrapper used by every operation below: debug log on entry, timer
				 * start, delegate to super, failure count and rethrow or wrap on exception, timer
				 * stop in finally, debug log on exit.
				 */
				public void clearCache()
							throws ApplicationException 
				{

								// The isDebugEnabled guard keeps the message building and
								// parameter logging from running when debug output is off.
								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- clearCache()");
								}
	
								// Starts as null so the finally block can run safely even if
								// reportStartToMonitor itself throws before assigning it.
								VgnDurationTimer timer = null;

								// The monitor lookups use this exact string, so renaming the
								// method does not change where its timings and failures are
								// recorded unless the key is changed too.
								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.clearCache()";

								try 
								{
									timer = reportStartToMonitor(key);

									super.clearCache();
								} 
								catch (ApplicationException e) 
								{
									// The failure counter is bumped before the exception leaves,
									// so a failed call is both timed and counted.
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									// Error subclasses are not Exceptions and pass through
									// uncaught and uncounted, though finally still stops the
									// timer.
									reportFailureToMonitor(key);
									// Declared exceptions are rethrown unchanged above. Anything
									// else, such as a runtime exception, is wrapped so callers
									// only ever see ApplicationException.
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									// Runs on success and on every thrown path, so a started timer
									// is always stopped exactly once.
									reportStopToMonitor(timer);
								}

								// Reached only on normal completion; a thrown call logs LOG_BEGIN
								// without a matching LOG_END.
								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- clearCache()");
								}

				}

				/**
				 * Checks OBJECT_TYPE_WRITE before delegating, the same rule isAuthorized reports
				 * for "commit": a new object needs the capability globally, an existing one needs
				 * it on that object. A refusal throws AuthorizationException and super.commit is
				 * never reached.
				 */
				public ManagedObject commit(ManagedObject object)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
									DebugUtil.logParam(logger, "commit", "object", object);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.commit(ManagedObject object)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

                                    {	
										 
										
										// The object is wrapped in a one-element array because the
										// argument check and the object-scoped authorization call
										// both take arrays.
										ManagedObject[] mgrObjs = {
										object}; 
										
										// Runs before checkedObject.isNew() dereferences the
										// object.
										ArgumentValidator.checkArrayNotNull(mgrObjs, "__mgrObjs");
										
										ManagedObject checkedObject = mgrObjs[0];
										
										// New objects have no stored state to check against, so
										// only the caller's general capability is consulted.
										if (checkedObject.isNew()) {
											Capability[] capabilities = {VCM_OBJECT_TYPE_WRITE};

											if (!authorization.isAuthorized(capabilities)) {

												String capabilitiesPrintable = 
														"VCM:OBJECT_TYPE_WRITE";

												// Message "1" takes one argument, the printable
												// capability, since a global refusal has no object
												// to name.
												MsgObject msgObject = 
															ServerCommonAuthMsg
																		.getMsgObject("1",
																				new String[]{capabilitiesPrintable});

												throw new AuthorizationException(
															ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);

											}
									
										}
										else {
											
                                            Capability[] capabilities = {VCM_OBJECT_TYPE_WRITE};

											// Existing objects are checked against the object
											// itself, so a caller may hold the capability on some
											// objects and not others.
											if (!authorization.isAuthorized(mgrObjs, capabilities)) {

												String capabilitiesPrintable = 
														"VCM:OBJECT_TYPE_WRITE";														
												String mgrObjRefsPrintable = 
															"object";														

												// Message "2" takes two arguments: the printable
												// capability and the parameter name "object" that
												// was refused.
												MsgObject msgObject = 
															ServerCommonAuthMsg
																		.getMsgObject("2",
																				new String[]{capabilitiesPrintable,
															mgrObjRefsPrintable});
														

												throw new AuthorizationException(
															ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
												
											}
										}
									}

									// Reached only after the authorization block has passed
									// without throwing.
									retValue = super.commit(object);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									// Runtime exceptions from the check or from super are wrapped
									// in ApplicationException with this class as the source.
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- commit(ManagedObject object)");
								}

								return retValue;
				}

				/**
				 * Requires OBJECT_TYPE_DELETE on the object itself before delegating; unlike
				 * commit, there is no new-object branch, so a new object is also checked against
				 * itself.
				 */
				public void delete(ManagedObject object)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- delete(ManagedObject object)");
									DebugUtil.logParam(logger, "delete", "object", object);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.delete(ManagedObject object)";

								try 
								{
									timer = reportStartToMonitor(key);

                                    {	
										Capability[] capabilities = {VCM_OBJECT_TYPE_DELETE};

										ManagedObject[] mgrObjs = {
										object}; 
										
										ArgumentValidator.checkArrayNotNull(mgrObjs, "__mgrObjs");
										
														
										// The whole one-element array is checked, matching what
										// isAuthorized reports for "delete".
										if (!authorization.isAuthorized(mgrObjs, capabilities)) {

                                            String capabilitiesPrintable = 
														"VCM:OBJECT_TYPE_DELETE";														
												String mgrObjRefsPrintable = 
															"object";														

												// Uses message "2" with the capability and the
												// parameter name, as the existing-object branch of
												// commit does.
												MsgObject msgObject = 
															ServerCommonAuthMsg
																		.getMsgObject("2",
																				new String[]{capabilitiesPrintable,
															mgrObjRefsPrintable});

											throw new AuthorizationException(
													ASErrorCode.AUTHORIZATION_ERROR,
													this, msgObject);
										}
									}	

										// Runs only if the check above did not throw.
										super.delete(object);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- delete(ManagedObject object)");
								}

				}

				/**
				 * Has only a catch for Exception, so an ApplicationException or
				 * AuthorizationException from super is not rethrown as is but wrapped in a new
				 * ApplicationException.
				 */
				public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
							throws ApplicationException, AuthorizationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
									DebugUtil.logParam(logger, "expireFromCache", "vcmRefs", vcmRefs);
								}
	
								VgnDurationTimer timer = null;

								// This key names ManagedObjectOpsLogicGen rather than this class,
								// so the timings and failures of this call are recorded under that
								// exact string.
								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";

								try 
								{
									timer = reportStartToMonitor(key);

										super.expireFromCache(vcmRefs);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
								}

				}

				/**
				 * No capability check is made here; whatever checks apply come from
				 * super.exportXML. Declared exceptions are rethrown unchanged, anything else is
				 * wrapped.
				 */
				public StreamOps exportXML(ManagedObject managedObject,
							IExportXMLControl exportControl)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
									DebugUtil.logParam(logger, "exportXML", "managedObject", managedObject);
									DebugUtil.logParam(logger, "exportXML", "exportControl", exportControl);
								}
	
								VgnDurationTimer timer = null;

								// Recorded under a key that names ManagedObjectOpsLogicGen, as for
								// the other inherited managed-object operations.
								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";

								StreamOps retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.exportXML(managedObject, exportControl);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
								}

								return retValue;
				}

				/**
				 * The writer is handed to super unchanged; this wrapper neither flushes nor closes
				 * it, so the caller keeps ownership.
				 */
				public void exportXMLLocal(ManagedObject managedObject,
							Writer writer, IExportXMLControl exportControl)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
									DebugUtil.logParam(logger, "exportXMLLocal", "managedObject", managedObject);
									DebugUtil.logParam(logger, "exportXMLLocal", "writer", writer);
									DebugUtil.logParam(logger, "exportXMLLocal", "exportControl", exportControl);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";

								try 
								{
									timer = reportStartToMonitor(key);

										super.exportXMLLocal(managedObject, writer, exportControl);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
								}

				}

				/**
				 * With only a catch for Exception, any failure from super, checked or not, reaches
				 * the caller as a new ApplicationException.
				 */
				public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
									DebugUtil.logParam(logger, "filterRefsForCurrentStage", "inArray", inArray);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";

								ManagedObjectRef[] retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.filterRefsForCurrentStage(inArray);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
								}

								return retValue;
				}

				/**
				 * Although ValidationException is declared, only Exception is caught, so a
				 * ValidationException from super arrives wrapped in ApplicationException.
				 */
				public IPagingList findAll()
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findAll()");
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findAll()";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findAll();
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findAll()");
								}

								return retValue;
				}

				/**
				 * Unlike the no-argument form, ApplicationException and ValidationException from
				 * super are rethrown unchanged; only other exceptions are wrapped.
				 */
				public IPagingList findAll(RequestParameters parms)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findAll(RequestParameters parms)");
									DebugUtil.logParam(logger, "findAll", "parms", parms);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findAll(RequestParameters parms)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findAll(parms);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findAll(RequestParameters parms)");
								}

								return retValue;
				}

				/**
				 * Only Exception is caught, so both declared exception types from super arrive as
				 * a new ApplicationException; the key names ManagedObjectOpsLogicGen.
				 */
				public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
									DebugUtil.logParam(logger, "findByContentManagementId", "cmid", cmid);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByContentManagementId(cmid);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
								}

								return retValue;
				}

				/**
				 * Same wrapping as the single-argument form: every failure is rewrapped in
				 * ApplicationException.
				 */
				public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid,
							RequestParameters parms)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
									DebugUtil.logParam(logger, "findByContentManagementId", "cmid", cmid);
									DebugUtil.logParam(logger, "findByContentManagementId", "parms", parms);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByContentManagementId(cmid, parms);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
								}

								return retValue;
				}

				/**
				 * Every failure from super becomes a new ApplicationException, including a
				 * ValidationException it throws.
				 */
				public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
									DebugUtil.logParam(logger, "findByContentManagementIds", "ids", ids);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByContentManagementIds(ids);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
								}

								return retValue;
				}

				/**
				 * The RequestParameters form keeps ApplicationException and ValidationException
				 * from super as thrown and wraps only other exceptions.
				 */
				public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids,
							RequestParameters parms)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
									DebugUtil.logParam(logger, "findByContentManagementIds", "ids", ids);
									DebugUtil.logParam(logger, "findByContentManagementIds", "parms", parms);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByContentManagementIds(ids, parms);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
								}

								return retValue;
				}

				/**
				 * Only Exception is caught, so declared exceptions from super are rewrapped in
				 * ApplicationException.
				 */
				public ManagedObject findById(ManagedObjectRef id)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
									DebugUtil.logParam(logger, "findById", "id", id);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findById(ManagedObjectRef id)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findById(id);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findById(ManagedObjectRef id)");
								}

								return retValue;
				}

				/**
				 * Same all-wrapping handling as findById(ManagedObjectRef).
				 */
				public ManagedObject findById(ManagedObjectRef id,
							RequestParameters parms)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
									DebugUtil.logParam(logger, "findById", "id", id);
									DebugUtil.logParam(logger, "findById", "parms", parms);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findById(id, parms);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
								}

								return retValue;
				}

				/**
				 * All failures from super are rewrapped in ApplicationException.
				 */
				public IPagingList findByIds(ManagedObjectRef[] ids)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
									DebugUtil.logParam(logger, "findByIds", "ids", ids);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findByIds(ManagedObjectRef[] ids)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByIds(ids);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
								}

								return retValue;
				}

				/**
				 * Keeps ApplicationException and ValidationException from super as thrown; other
				 * exceptions are wrapped.
				 */
				public IPagingList findByIds(ManagedObjectRef[] ids,
							RequestParameters parms)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
									DebugUtil.logParam(logger, "findByIds", "ids", ids);
									DebugUtil.logParam(logger, "findByIds", "parms", parms);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByIds(ids, parms);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
								}

								return retValue;
				}

				/**
				 * Passes the name to super unchanged; declared exceptions are rethrown as is,
				 * others wrapped.
				 */
				public ObjectType findByName(String name)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findByName(String name)");
									DebugUtil.logParam(logger, "findByName", "name", name);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findByName(String name)";

								ObjectType retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findByName(name);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findByName(String name)");
								}

								return retValue;
				}

				/**
				 * Pass-through with monitoring. Only ApplicationException is
				 * declared, so any other failure, runtime ones included, reaches the caller as
				 * ApplicationException.
				 */
				public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,
							String query, String tableExtras, Object[] queryArgs)
							throws ApplicationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "query", query);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
								}
	
								VgnDurationTimer timer = null;

								// Recorded under a key naming ManagedObjectOpsLogicGen; the query,
								// extras and arguments are passed to super exactly as received.
								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
								}

								return retValue;
				}

				/**
				 * Same as the four-argument form with RequestParameters added; every failure
				 * reaches the caller as ApplicationException.
				 */
				public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,
							String query, String tableExtras, Object[] queryArgs,
							RequestParameters parms)
							throws ApplicationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "query", query);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
									DebugUtil.logParam(logger, "findManagedObjectsByQuery", "parms", parms);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";

								IPagingList retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, parms);
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
								}

								return retValue;
				}

				/**
				 * The int result exists only on success; on any exception no count is returned and
				 * the failure counter is bumped instead.
				 */
				public int findObjectCount(ObjectTypeRef id)
							throws ApplicationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findObjectCount(ObjectTypeRef id)");
									DebugUtil.logParam(logger, "findObjectCount", "id", id);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findObjectCount(ObjectTypeRef id)";

								int retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findObjectCount(id);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findObjectCount(ObjectTypeRef id)");
								}

								return retValue;
				}

				/**
				 * The class name is passed to super unchanged; ApplicationException and
				 * ValidationException keep their type, others are wrapped.
				 */
				public ObjectType findObjectTypeByJavaClassName(String javaClassName)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findObjectTypeByJavaClassName(String javaClassName)");
									DebugUtil.logParam(logger, "findObjectTypeByJavaClassName", "javaClassName", javaClassName);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findObjectTypeByJavaClassName(String javaClassName)";

								ObjectType retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findObjectTypeByJavaClassName(javaClassName);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findObjectTypeByJavaClassName(String javaClassName)");
								}

								return retValue;
				}

				/**
				 * Declared exceptions from super keep their type; anything else becomes
				 * ApplicationException.
				 */
				public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef id)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- findObjectTypeRef(ManagedObjectVCMRef id)");
									DebugUtil.logParam(logger, "findObjectTypeRef", "id", id);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findObjectTypeRef(ManagedObjectVCMRef id)";

								ObjectTypeRef retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.findObjectTypeRef(id);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- findObjectTypeRef(ManagedObjectVCMRef id)");
								}

								return retValue;
				}

				/**
				 * Only ApplicationException is kept as thrown; any other exception from super is
				 * wrapped.
				 */
				public void flushObjectType(ObjectTypeRef id)
							throws ApplicationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- flushObjectType(ObjectTypeRef id)");
									DebugUtil.logParam(logger, "flushObjectType", "id", id);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.flushObjectType(ObjectTypeRef id)";

								try 
								{
									timer = reportStartToMonitor(key);

										super.flushObjectType(id);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- flushObjectType(ObjectTypeRef id)");
								}

				}

				/**
				 * Takes object-type data rather than a reference and makes no capability check
				 * here, unlike the ManagedObjectRef overload below.
				 */
				public String getRecordSourceXML(ObjectTypeData otd)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- getRecordSourceXML(ObjectTypeData otd)");
									DebugUtil.logParam(logger, "getRecordSourceXML", "otd", otd);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.getRecordSourceXML(ObjectTypeData otd)";

								String retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.getRecordSourceXML(otd);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- getRecordSourceXML(ObjectTypeData otd)");
								}

								return retValue;
				}

				/**
				 * Requires OBJECT_TYPE_READ on the referenced object before delegating. The
				 * reference is first resolved to a ManagedObject, because the object-scoped
				 * authorization call takes objects.
				 */
				public String getRecordSourceXML(ManagedObjectRef id)
							throws ApplicationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- getRecordSourceXML(ManagedObjectRef id)");
									DebugUtil.logParam(logger, "getRecordSourceXML", "id", id);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.getRecordSourceXML(ManagedObjectRef id)";

								String retValue;

								try 
								{
									timer = reportStartToMonitor(key);

                                    {	
										// Matches the capability isAuthorized reports for
										// "getRecordSourceXML".
										Capability[] capabilities = {VCM_OBJECT_TYPE_READ};

										ManagedObjectRef[] mgrObjRefs = {
										id}; 
										
										// Runs before the lookup so the reference array is
										// validated before it is used as a query.
										ArgumentValidator.checkArrayNotNull(mgrObjRefs, "__mgrObjRefs");
										
										// The lookup runs inside the timed block, so its cost is
										// included in this method's duration.
										List mgrObjList = 
											managedObjectOpsLogic
													.findByIds(mgrObjRefs, 
																new RequestParameters(true)).asList();
																
										// Converting through a typed array gives ManagedObject[]
										// for the authorization call; the list holds only what
										// findByIds returned, which may be fewer elements than
										// references given.
										ManagedObject[] mgrObjs = (ManagedObject[])
												mgrObjList
														.toArray(new ManagedObject[mgrObjList.size()]);
																					
										// A failing check throws AuthorizationException, which is
										// not declared by this method and has no catch of its own,
										// so the catch for Exception below turns it into an
										// ApplicationException.
										if (!authorization.isAuthorized(mgrObjs, capabilities)) {

                                            String capabilitiesPrintable = 
														"VCM:OBJECT_TYPE_READ";														
												// Names the parameter "id" in the refusal message,
												// in the same two-argument form as delete.
												String mgrObjRefsPrintable = 
															"id";														

												MsgObject msgObject = 
															ServerCommonAuthMsg
																		.getMsgObject("2",
																				new String[]{capabilitiesPrintable,
															mgrObjRefsPrintable});

											throw new AuthorizationException(
													ASErrorCode.AUTHORIZATION_ERROR,
													this, msgObject);
										}
									}	

										// Super receives the original reference, not the objects
										// loaded above; those served only the check.
										retValue = super.getRecordSourceXML(id);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- getRecordSourceXML(ManagedObjectRef id)");
								}

								return retValue;
				}

				/**
				 * Only ApplicationException is kept as thrown; anything else from super is
				 * wrapped.
				 */
				public boolean hasInstances(ObjectTypeRef id)
							throws ApplicationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- hasInstances(ObjectTypeRef id)");
									DebugUtil.logParam(logger, "hasInstances", "id", id);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.hasInstances(ObjectTypeRef id)";

								boolean retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.hasInstances(id);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- hasInstances(ObjectTypeRef id)");
								}

								return retValue;
				}

				/**
				 * No capability check happens here; the object type reference, stream and control
				 * object go to super unchanged, and the key names ManagedObjectOpsLogicGen.
				 */
				public ManagedObject importXML(ObjectTypeRef objectTypeRef,
							StreamOps xmlStreamOps, IImportXMLControl importControl)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
									DebugUtil.logParam(logger, "importXML", "objectTypeRef", objectTypeRef);
									DebugUtil.logParam(logger, "importXML", "xmlStreamOps", xmlStreamOps);
									DebugUtil.logParam(logger, "importXML", "importControl", importControl);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
								}

								return retValue;
				}

				/**
				 * The commit flag is passed through as given; this wrapper adds no write check
				 * even when it is true.
				 */
				public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString,
							boolean commit)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
									DebugUtil.logParam(logger, "importXML", "objectTypeRef", objectTypeRef);
									DebugUtil.logParam(logger, "importXML", "xmlString", xmlString);
									DebugUtil.logParam(logger, "importXML", "commit", commit);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.importXML(objectTypeRef, xmlString, commit);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
								}

								return retValue;
				}

				/**
				 * The reader is passed to super unchanged; this wrapper does not close it.
				 */
				public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml,
							IImportXMLControl importControl)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
									DebugUtil.logParam(logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
									DebugUtil.logParam(logger, "importXMLLocal", "xml", xml);
									DebugUtil.logParam(logger, "importXMLLocal", "importControl", importControl);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";

								ManagedObject retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
								}

								return retValue;
				}

				/**
				 * Passes both strings through unchanged; the three declared exceptions keep their
				 * type and other exceptions are wrapped.
				 */
				public void projectNameChanged(String origPath, String newName)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- projectNameChanged(String origPath,String newName)");
									DebugUtil.logParam(logger, "projectNameChanged", "origPath", origPath);
									DebugUtil.logParam(logger, "projectNameChanged", "newName", newName);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.projectNameChanged(String origPath,String newName)";

								try 
								{
									timer = reportStartToMonitor(key);

										super.projectNameChanged(origPath, newName);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- projectNameChanged(String origPath,String newName)");
								}

				}

				/**
				 * Pass-through with monitoring. Only ApplicationException is
				 * declared, so other failures are wrapped.
				 */
				public String toXML(ManagedObject managedObject)
							throws ApplicationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
									DebugUtil.logParam(logger, "toXML", "managedObject", managedObject);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";

								String retValue;

								try 
								{
									timer = reportStartToMonitor(key);

									// Only ApplicationException from super keeps its type here.
									retValue = super.toXML(managedObject);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
								}

								return retValue;
				}

				/**
				 * No capability check is made here; the object goes to super unchanged under a key
				 * naming ManagedObjectOpsLogicGen.
				 */
				public void touch(ManagedObject object)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
									DebugUtil.logParam(logger, "touch", "object", object);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";

								try 
								{
									timer = reportStartToMonitor(key);

										super.touch(object);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- touch(ManagedObject object)");
								}

				}

				/**
				 * Same handling as touch(ManagedObject) with the workflow flag passed through.
				 */
				public void touch(ManagedObject object, boolean workflow)
							throws ApplicationException, AuthorizationException, ValidationException 
				{

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
									DebugUtil.logParam(logger, "touch", "object", object);
									DebugUtil.logParam(logger, "touch", "workflow", workflow);
								}
	
								VgnDurationTimer timer = null;

								String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";

								try 
								{
									timer = reportStartToMonitor(key);

										super.touch(object, workflow);
								} 
								catch (ApplicationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (AuthorizationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (ValidationException e) 
								{
									reportFailureToMonitor(key);
									throw e;
								} 
								catch (Exception e) 
								{
									reportFailureToMonitor(key);
									throw new ApplicationException(getClass(), e);
								} 
								finally 
								{
									reportStopToMonitor(timer);
								}

								if (logger.isDebugEnabled())
								{
									logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
								}

				}

	/**
	 * Returns null when no duration monitor exists for the key or it is disabled, so monitoring
	 * can be switched off without changing callers; reportStopToMonitor accepts that null.
	 */
	private static final VgnDurationTimer reportStartToMonitor(String key) {
		VgnDurationTimer timer = null;
		VgnDurationMonitor duration = AsApiMonitors
				.getDurationMonitor(key);

		// Null is checked first so the enabled field is read only on an existing monitor.
		if ((duration != null) && duration.enabled) {
			timer = duration.start();
		}

		return timer;
	}

	/**
	 * Bumps the counter registered under the same key as the duration monitor; with no counter, or
	 * a disabled one, the failure is not recorded.
	 */
	private static final void reportFailureToMonitor(String key) {
		VgnCounterMonitor counter = AsApiMonitors
				.getCounterMonitor(key);
		
		if ((counter != null) && counter.enabled) {
			counter.increment();
		}
	}

	/**
	 * A null timer means monitoring was off or never started, so there is nothing to stop.
	 */
	private static final void reportStopToMonitor(VgnDurationTimer timer) {
		if (timer != null) {
			timer.stop();
		}
	}

	/**
	 * Resolves a class by its fully qualified name and converts ClassNotFoundException into
	 * NoClassDefFoundError. Being an Error, it is not caught by any catch for Exception here, so a
	 * failure during static initialization stops the class from loading.
	 */
	static Class classForName(String className){
		try{
		return Class.forName(className);
	}
		catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	}
}
