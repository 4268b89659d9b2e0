/*
 * Exposes the alarm operations of a remote business interface and forwards each call to a session
 * bean instance that the container supplies. Every business method runs the same sequence: a
 * pre-invoke step with its method descriptor and argument array, then a loop that fetches the
 * bean, switches it into a business-call state, binds the business interface on its context, calls
 * the matching bean method and records any throwable, then asks the container whether to run the
 * call again. After the loop a cleanup step settles the outcome, and whatever it throws is passed
 * on or wrapped so that the only checked exceptions callers see are RemoteException
 * (UnexpectedException included) and ApplicationException. The static descriptors and the business
 * interface class are shared by all calls; the wrapper keeps every per-call value in locals.
 */
package com.garderen.as.server.logic.alarm;

/**
 * Remote wrapper that routes IAlarmOpsRemote calls to the AlarmOps session bean
 * through the WebLogic EJB container.
 */
public final class AlarmOps_geu0ho_IAlarmOpsRemoteImpl extends
			weblogic.ejb.container.internal.StatelessRemoteObject implements
			AlarmOps_geu0ho_IAlarmOpsRemoteIntf, weblogic.utils.PlatformConstants,
			weblogic.ejb.spi.BusinessObject {
		/**
		 * The remote business interface this wrapper serves. It is bound on the bean context for
		 * the length of each call, and its name is what getImplementedBusinessInterfaceName
		 * reports.
		 */
		private static final Class businessInterface = com.garderen.as.client.ejb.IAlarmOpsRemote.class;
		/**
		 * One static descriptor per exposed operation. Each method reads its own descriptor into a
		 * local and hands it to pre-invoke and to the context handler. The two expire overloads
		 * use separate descriptors whose names carry their parameter types.
		 */
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getLevel_S;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeByObject_com_garderen_cms_client_common_ObjectId;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove_com_garderen_as_client_common_Alarm;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_issue_com_garderen_as_client_common_Alarm;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_exists_com_garderen_as_client_common_Alarm;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeAll;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeBySource_com_garderen_as_client_common_AlarmSource;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_findAll;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeByLevel_com_garderen_as_client_common_AlarmLevel;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_expire_com_garderen_cms_client_common_ObjectIdjava_util_Date;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo_expire_com_garderen_as_client_common_AlarmSourcejava_util_Date;
		public static weblogic.ejb.container.internal.MethodDescriptor md_eo__WL_getBusinessObjectHandle;

		/**
		 * Returns the level the bean reports for the given string. It uses the shared pre-invoke,
		 * retry-loop and cleanup sequence that every business method here follows, so a change to
		 * the pattern must be made in all of them.
		 */
		public com.garderen.as.client.common.AlarmLevel getLevel(java.lang.String param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			// Holds what the bean call or the retry decision threw; it stays null when neither
			// threw and is handed to both post-invoke steps.
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;
			// Stays null unless some attempt returns normally, so a failed call that cleanup does
			// not turn into an exception returns null.
			com.garderen.as.client.common.AlarmLevel result = null;

			// Saves the bean's method state from before the call so the finally block can put it
			// back.
			int i = 0;
			// Set only by the container's retry decision. When that decision throws, this is
			// forced to false, which ends the loop.
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_getLevel_S;

			// The argument array lets the context handler see the call's parameters. The returned
			// wrapper is the only source of the bean inside the loop.
			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			// The body runs at least once and runs again for as long as the container asks for a
			// retry. Each pass fetches the bean from the wrapper again instead of reusing the
			// earlier reference.
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				// Read before the state is changed on the next lines; the finally block restores
				// exactly this value, even when the call fails.
				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					// Marks this bean as the active one for the call. popBean in the finally block
					// undoes it on every path out of the try.
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					// Puts the bean into a fixed method state for the business call. The earlier
					// state is saved above and restored afterwards.
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					// Tells the bean's context which business interface the call arrived through.
					// It is cleared in the finally block so the binding does not outlive this
					// invocation.
					ic.setBusinessInterfaceClass(businessInterface);

					// Any throwable from the bean, Errors included, goes to the catch below. It is
					// not thrown here, so the container's post-invoke steps always get to see it.
					result = bean.getLevel(param0);
				} catch (Throwable th) {
					// The failure is kept rather than rethrown so the retry decision and the
					// cleanup can act on it.
					throwable = th;
				} finally {
					// The null check covers a failure in pushBean, in the context lookup or in the
					// cast, all of which leave the context unset before the binding happens.
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					// Restores the state saved before the try and pops the bean pushed at its
					// start, in reverse order of setup.
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					// Passes the wrapper and the recorded throwable to the container, whose answer
					// decides whether the loop runs again.
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					// A throwable from the retry decision replaces the recorded one and stops the
					// loop, so cleanup deals with this newer failure.
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				// The method returns normally only when cleanup throws nothing. A Throwable that
				// is not an Exception, such as an Error, is not caught here and reaches the caller
				// unchanged.
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				// The two declared exception types pass through with their original type, so
				// callers can still catch them directly.
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				// Any other Exception is wrapped with the failing method named and the full stack
				// trace after a line break. For example, an IllegalStateException from cleanup
				// reaches the client as an UnexpectedException whose message begins "Unexpected
				// exception in" followed by the getLevel name, with the original as its cause.
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.getLevel():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
			// Returns the value from the last attempt that returned normally, or null if none did.
			return result;
		}

		/**
		 * Forwards removal by object id to the bean. It has no result; the id is the single entry
		 * of the argument array given to the context handler.
		 */
		public void removeByObject(com.garderen.cms.client.common.ObjectId param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_removeByObject_com_garderen_cms_client_common_ObjectId;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			do {
				// The bean is fetched again on every pass, so a retried call may run against
				// whatever instance the wrapper now supplies.
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// The only line that differs from the shared pattern; its failures are
					// recorded exactly as in getLevel.
					bean.removeByObject(param0);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				// The message names removeByObject, so a wrapped failure can be traced to this
				// operation.
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeByObject():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Forwards removal of one alarm to the bean. A failure reaches the client through the same
		 * mapping as getLevel: the declared types pass through and anything else is wrapped.
		 */
		public void remove(com.garderen.as.client.common.Alarm param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_remove_com_garderen_as_client_common_Alarm;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// The alarm is passed on unchanged; the same object is also in the argument
					// array seen by the context handler.
					bean.remove(param0);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.remove():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Forwards issuing an alarm to the bean. The method is void, so success means only that
		 * cleanup threw nothing.
		 */
		public void issue(com.garderen.as.client.common.Alarm param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_issue_com_garderen_as_client_common_Alarm;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// Any failure here, including an ApplicationException, is recorded and
					// rethrown only through cleanup, never directly.
					bean.issue(param0);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.issue():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Asks the bean whether the given alarm exists and returns its answer.
		 */
		public boolean exists(com.garderen.as.client.common.Alarm param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			// Starts as false, so an invocation that fails without cleanup throwing returns false
			// rather than a real answer.
			boolean result = false;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_exists_com_garderen_as_client_common_Alarm;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// On a retried call the last attempt that returned normally wins, because each
					// such attempt overwrites this value.
					result = bean.exists(param0);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.exists():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
			// Returns the answer from the bean, or false when no attempt returned normally.
			return result;
		}

		/**
		 * Forwards removal of all alarms to the bean. It takes no arguments, so the context
		 * handler gets an empty array rather than null.
		 */
		public void removeAll() throws com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_removeAll;

			// The empty array keeps the handler's argument shape the same as in the methods that
			// take parameters.
			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// Failures are recorded for the container just as in the other methods.
					bean.removeAll();
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeAll():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Forwards removal by alarm source to the bean, with the source as the only argument.
		 */
		public void removeBySource(com.garderen.as.client.common.AlarmSource param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_removeBySource_com_garderen_as_client_common_AlarmSource;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// The call is the only step specific to this method; setup and teardown around
					// it match getLevel.
					bean.removeBySource(param0);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeBySource():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Returns every alarm the bean reports, as an array.
		 */
		public com.garderen.as.client.common.Alarm[] findAll() throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;
			// Stays null unless an attempt returns normally; callers must tell this null apart
			// from an empty array the bean might return.
			com.garderen.as.client.common.Alarm[] result = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_findAll;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// The array from the last attempt that returned normally is what the method
					// returns.
					result = bean.findAll();
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.findAll():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
			// Returns the bean's array itself, with no copy made here.
			return result;
		}

		/**
		 * Forwards removal by alarm level to the bean, with the level as the only argument.
		 */
		public void removeByLevel(com.garderen.as.client.common.AlarmLevel param0) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_removeByLevel_com_garderen_as_client_common_AlarmLevel;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// A failure is recorded and settled by the retry decision and cleanup below.
					bean.removeByLevel(param0);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeByLevel():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Forwards expiry for an object id and a date to the bean. The context handler gets both
		 * arguments in parameter order.
		 */
		public void expire(com.garderen.cms.client.common.ObjectId param0, java.util.Date param1) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			// Uses the descriptor for the ObjectId-and-Date overload, kept separate from the
			// AlarmSource overload below.
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_expire_com_garderen_cms_client_common_ObjectIdjava_util_Date;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0, param1}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// Overload resolution on the ObjectId parameter sends this call to the bean's
					// matching expire method.
					bean.expire(param0, param1);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				// Both expire overloads use the same message text, so the stack trace is what
				// tells them apart.
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.expire():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Forwards expiry for an alarm source and a date to the bean, in the same way as the
		 * ObjectId overload apart from its descriptor.
		 */
		public void expire(com.garderen.as.client.common.AlarmSource param0, java.util.Date param1) throws
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
			Throwable throwable = null;
			com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf bean = null;

			int i = 0;
			boolean isHomeRetry = false;
			weblogic.ejb.container.internal.InvocationWrapper wrap = null;
			weblogic.ejb.container.internal.MethodDescriptor md = md_eo_expire_com_garderen_as_client_common_AlarmSourcejava_util_Date;

			wrap = super.__WL_preInvoke(md,
				new weblogic.ejb.container.internal.EJBContextHandler(md,
					new Object[] {param0, param1}));
			do {
				bean = (com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_Intf) wrap
					.getBean();

				i = bean.__WL_getMethodState();

				weblogic.ejb.container.interfaces.WLSessionEJBContext ic = null;
				try {
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
					bean.__WL_setMethodState(128);

					ic = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean
						.__WL_getEJBContext();
					ic.setBusinessInterfaceClass(businessInterface);

					// The static type of the first argument selects the bean's AlarmSource
					// overload.
					bean.expire(param0, param1);
				} catch (Throwable th) {
					throwable = th;
				} finally {
					if (ic != null)
						ic.setBusinessInterfaceClass(null);
					bean.__WL_setMethodState(i);
					weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
				}

				// the container decides whether the call is retried in a new transaction

				try {
					isHomeRetry = super.__WL_postInvokeTxRetry(wrap, throwable);
				} catch (Throwable t) {
					throwable = t;
					isHomeRetry = false;
				}
			} while (isHomeRetry);

			try {
				super.__WL_postInvokeCleanup(wrap, throwable);
			} catch (Exception e_o) {
				if (e_o instanceof java.rmi.RemoteException)
					throw (java.rmi.RemoteException) e_o;
				if (e_o instanceof com.garderen.as.client.exception.ApplicationException)
					throw (com.garderen.as.client.exception.ApplicationException) e_o;
				throw new java.rmi.UnexpectedException("Unexpected exception in " +
					"com.garderen.as.server.logic.alarm.AlarmOpsLogic.expire():" +
					weblogic.utils.PlatformConstants.EOL +
					weblogic.utils.StackTraceUtils.throwable2StackTrace(e_o), e_o);
			}
		}

		/**
		 * Returns a handle to this business object by delegating to the superclass with its own
		 * descriptor. It skips the bean call and retry loop the business methods use.
		 */
		public weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle() throws
			java.rmi.RemoteException {
			return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
		}

		/**
		 * Reports the fully qualified name of the remote business interface held in the static
		 * field.
		 */
		protected String getImplementedBusinessInterfaceName() {
			return businessInterface.getName();
		}
	}
