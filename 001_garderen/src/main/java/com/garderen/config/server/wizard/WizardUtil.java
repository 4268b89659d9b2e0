package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.common.WizardPanelBundle;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 *  Reflection helpers used by the wizard to call methods on its support object.
 */
public class WizardUtil {
	/**
	 *  Invokes a no-argument populate method on the support object.
	 *  Failures are returned as an error status.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The status returned by the method
	 *@exception  ConfigException
	 */
	public static ConfigStatus invokePopulate(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			// getMethod finds only public methods, including inherited ones. The null
			// parameter-type array means the method must take no arguments.
			Method m = supportClass.getMethod(methodName, null);

			Object rc = m.invoke(supportObj, (Object[]) null);
			// These ConfigExceptions are thrown inside the try, so the catch(Exception) below
			// turns a wrong or null return into an error status as well. This method returns a
			// status for every failure instead of throwing.
			if (rc != null && !(rc instanceof ConfigStatus)) {
				throw new ConfigException("Method " + methodName + " does not return a ConfigStatus object");
			}
			if (rc == null) {
				throw new ConfigException("Method " + methodName + " returns null");
			}
			return (ConfigStatus) rc;
		}
		catch (InvocationTargetException iex) {
			// InvocationTargetException is unwrapped, so the error status carries the exception
			// thrown by the support method itself.
			ConfigException ce = ConfigException.getOne(supportObj, "Error calling method:" + methodName, iex.getTargetException());
			return ConfigStatus.createError(ce);
		}
		catch (Exception ex) {
			ConfigException ce = ConfigException.getOne(supportObj, "Error calling method:" + methodName, ex);
			return ConfigStatus.createError(ce);
		}
	}


	/**
	 *  Invokes a no-argument method that returns the list of dynamic widgets.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The list returned by the method
	 *@exception  ConfigException  If the call fails or does not return a list
	 */
	public static List<WizardWidgetBundle> invokeDynamicWidgetMethod(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);

			Object rc = m.invoke(supportObj, (Object[]) null);
			// The ConfigExceptions thrown here are caught by the catch(Exception) below and
			// rethrown wrapped, with the original as the cause.
			if (rc == null) {
				throw new ConfigException("Method " + methodName + " returns null");
			}
			if (rc != null && !(rc instanceof List)) {
				throw new ConfigException("Method " + methodName + " does not return a list");
			}
			// Element types are not checked. The unchecked cast relies on the method returning
			// WizardWidgetBundle elements.
			return (List) rc;
		}
		catch (InvocationTargetException iex) {
			// Unlike invokePopulate, failures here are thrown, not returned as a status.
			throw new ConfigException("Error calling method:" + methodName, iex.getTargetException());
		}
		catch (Exception ex) {
			throw new ConfigException("Error calling method:" + methodName, ex);
		}
	}


	/**
	 *  Invokes a no-argument method that returns a dynamic panel.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The panel bundle returned by the method
	 *@exception  ConfigException  If the call fails or returns an unexpected value
	 */
	public static WizardPanelBundle invokeDynamicPanelMethod(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);

			Object rc = m.invoke(supportObj, (Object[]) null);
			// As above, both checks end up wrapped by the catch(Exception) below.
			if (rc != null && !(rc instanceof WizardPanelBundle)) {
				throw new ConfigException("Method " + methodName + " does not return a WizardPanelBundle object");
			}
			if (rc == null) {
				throw new ConfigException("Method " + methodName + " returns null");
			}
			return (WizardPanelBundle) rc;
		}
		catch (InvocationTargetException iex) {
			throw new ConfigException("Error calling method:" + methodName, iex.getTargetException());
		}
		catch (Exception ex) {
			throw new ConfigException("Error calling method:" + methodName, ex);
		}
	}


	/**
	 *  Invokes a no-argument method that returns list values. A returned status
	 *  without list items is wrapped in a one-element array.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The list values, or null
	 *@exception  ConfigException  If the call fails or returns an unexpected value
	 */
	public static Object[] invokePopulateList(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);
			Object rc = m.invoke(supportObj, (Object[]) null);
			// Three return shapes are accepted. A null return passes this check and comes back as
			// null from the final cast.
			if (rc != null && !(rc instanceof String[]) && !(rc instanceof ListItem[]) && !(rc instanceof ConfigStatus)) {
				throw new ConfigException("Method does not return an array of Strings or ListItems or ConfigStatus");
			}
			// A status that carries list items yields those items. Any other status is returned as
			// the only element, so the caller can tell it apart from String or ListItem values.
			// For example, an error status comes back as a one-element array holding that status.
			if (rc instanceof ConfigStatus) {
				ConfigStatus cs = (ConfigStatus) rc;
				if (cs.getHasListItems()) {

					Object[] obj = (Object[]) cs.getListItems();
					return obj;
				}
				else {
					Object[] obj = new Object[1];
					obj[0] = rc;
					return obj;
				}
			}
			// A String[] or ListItem[] is returned as it is, through array covariance.
			return (Object[]) rc;
		}
		catch (InvocationTargetException iex) {
			// A ConfigException thrown by the support method is rethrown unchanged, so its own
			// message reaches the caller. Other exceptions are wrapped.
			if (iex.getTargetException() instanceof ConfigException) {
				throw (ConfigException) iex.getTargetException();
			}
			else {
				throw new ConfigException("Error calling method:" + methodName, iex.getTargetException());
			}
		}
		catch (Exception ex) {
			throw new ConfigException("Error calling method:" + methodName, ex);
		}
	}


	/**
	 *  Invokes a no-argument verify method on the support object.
	 *  Failures are returned as an error status.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The status returned by the method
	 *@exception  ConfigException
	 */
	public static ConfigStatus invokeVerify(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);

			Object rc = m.invoke(supportObj, (Object[]) null);
			// This is handled the same way as invokePopulate: every failure, including a wrong or
			// null return, becomes an error status.
			if (rc != null && !(rc instanceof ConfigStatus)) {
				throw new ConfigException("Method " + methodName + " does not return a ConfigStatus object");
			}
			if (rc == null) {
				throw new ConfigException("Method " + methodName + " returns null");
			}
			return (ConfigStatus) rc;
		}
		catch (InvocationTargetException iex) {
			ConfigException ce = ConfigException.getOne(supportObj, "Error calling method:" + methodName, iex.getTargetException());
			return ConfigStatus.createError(ce);
		}
		catch (Exception ex) {
			ConfigException ce = ConfigException.getOne(supportObj, "Error calling method:" + methodName, ex);
			return ConfigStatus.createError(ce);
		}
	}


	/**
	 *  Invokes a no-argument method that decides whether something is displayed.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The boolean returned by the method
	 *@exception  ConfigException  If the call fails or does not return a boolean
	 */
	public static boolean invokeDisplayIf(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);
			Object rc = m.invoke(supportObj, (Object[]) null);
			// A null return fails this test too, so null is an error, not false. invoke boxes a
			// primitive boolean return into a Boolean.
			if (!(rc instanceof Boolean)) {
				throw new ConfigException("Method does not return a boolean");
			}
			boolean bVal = ((Boolean) rc).booleanValue();
			return bVal;
		}
		catch (InvocationTargetException iex) {
			if (iex.getTargetException() instanceof ConfigException) {
				throw (ConfigException) iex.getTargetException();
			}
			else {
				throw new ConfigException("Error calling method:" + methodName, iex.getTargetException());
			}
		}
		catch (Exception ex) {
			throw new ConfigException("Error calling method:" + methodName, ex);
		}
	}


	/**
	 *  Invokes a no-argument method that returns an action object.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The actionObject value
	 *@exception  ConfigException  If the call fails or returns an unexpected value
	 */
	public static ActionMgrBase invokeGetActionObject(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);
			Object rc = m.invoke(supportObj, (Object[]) null);
			// A null return fails the instanceof test and is reported as an error.
			if (!(rc instanceof ActionMgrBase)) {
				throw new ConfigException("Method does not return an ActionMgrBase");
			}
			return (ActionMgrBase) rc;
		}
		catch (InvocationTargetException iex) {
			if (iex.getTargetException() instanceof ConfigException) {
				throw (ConfigException) iex.getTargetException();
			}
			else {
				throw new ConfigException("Error calling method:" + methodName, iex.getTargetException());
			}
		}
		catch (Exception ex) {
			throw new ConfigException("Error calling method:" + methodName, ex);
		}
	}


	/**
	 *  Looks up a message object through the static getMsgObject method of the
	 *  message class, using the value of the static field named by msgKey.
	 *
	 *@param  msgClass                         The message class
	 *@param  msgKey                           The name of the key field
	 *@return                                  The message object
	 *@exception  ConfigException  If the lookup fails
	 */
	public static MsgObject getMsgObject(Class msgClass, String msgKey)
			 throws ConfigException {
		try {
			// getDeclaredMethod finds getMsgObject(String) only when msgClass itself declares it,
			// not when it is inherited. It may have any access level, which is why setAccessible
			// is called below.
			Method msgMethod = msgClass.getDeclaredMethod("getMsgObject", new Class[]{
					String.class}
					);
			// msgKey names a field, not the key itself. The String stored in that field is the key
			// passed on. A missing field raises NoSuchFieldException, which is wrapped below.
			Field keyField = msgClass.getDeclaredField(msgKey);
			String key = null;
			if (keyField != null) {
				keyField.setAccessible(true);
				// The field is read as a static field, so the argument given to get is ignored. A
				// value that is not a String fails the cast and is wrapped below.
				key = (String) keyField.get(msgClass);
			}
			Object[] theArgs = new Object[1];
			theArgs[0] = key;

			MsgObject msgObject = null;
			String msg = null;
			if (msgMethod != null) {
				msgMethod.setAccessible(true);
				// getMsgObject is invoked as a static method, so the receiver is ignored. A return
				// that is not a MsgObject fails this cast with a ClassCastException, which is
				// wrapped below.
				msgObject = (MsgObject) msgMethod.invoke(msgClass, theArgs);
				// A null return fails this test, so it is reported as a wrapped error rather than
				// returned.
				if (!(msgObject instanceof MsgObject)) {
					throw new ConfigException("Method does not return a MsgObject");
				}
			}
			return msgObject;
		}
		catch (InvocationTargetException iex) {
			if (iex.getTargetException() instanceof ConfigException) {
				throw (ConfigException) iex.getTargetException();
			}
			else {
				throw new ConfigException("Error getting msg object: " + msgClass.getName() + "Key: " + msgKey, iex.getTargetException());
			}
		}
		catch (Exception ex) {
			throw new ConfigException("Error getting msg object: " + msgClass.getName() + "Key: " + msgKey, ex);
		}
	}


	/**
	 *  Invokes a no-argument method that returns the starting directory for a browse widget.
	 *
	 *@param  supportObj                       The object to call the method on
	 *@param  methodName                       The name of the method
	 *@return                                  The starting directory path
	 *@exception  ConfigException  If the call fails or does not return a String
	 */
	public static String invokeGetStartDir(Object supportObj, String methodName)
			 throws ConfigException {
		try {
			Class supportClass = supportObj.getClass();
			Method m = supportClass.getMethod(methodName, null);
			Object rc = m.invoke(supportObj, (Object[]) null);
			// Null is rejected, so the method must return a non-null String.
			if (!(rc instanceof String)) {
				throw new ConfigException("Method does not return a String");
			}
			return (String) rc;
		}
		catch (InvocationTargetException iex) {
			if (iex.getTargetException() instanceof ConfigException) {
				throw (ConfigException) iex.getTargetException();
			}
			else {
				throw new ConfigException("Error calling method:" + methodName, iex.getTargetException());
			}
		}
		catch (Exception ex) {
			throw new ConfigException("Error calling method:" + methodName, ex);
		}
	}
}
