/*
 * Base for a serializable action that declares typed parameters, checks them and then runs. A
 * subclass registers parameter types in defineParamTypes, which the constructor calls. Callers
 * supply values with defineParamValue, and execute(String) resolves the user, validates the values
 * and hands them to the subclass's execute(String, Map). The authorization helpers turn authz
 * failures into this package's exceptions. The message object, its arguments and the display name
 * carry the outcome for display.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConcreteAction implements Serializable, ConcreteActionCapabilities {
	/**
	 * Once a key is added here as required it stays required, even if it is later redefined as
	 * optional; a repeated key does no harm because only contains() reads this list.
	 */
	private List<String> requiredParams = new ArrayList<String>();
	/**
	 * Only names declared here are checked, so a value stored under an undeclared name reaches the
	 * subclass unchecked in the same map.
	 */
	private Map<String, Class> paramTypes = new HashMap<String, Class>();
	private Map<String, Object> paramValues = new HashMap<String, Object>();
	protected MsgObject msgObject = null;
	protected List<String> msgArgs = null;
	protected MsgObject displayName = null;
	protected ConcreteActionType caType = ConcreteActionType.NONE;

	public ConcreteAction() {
		// Runs after this class's field initializers but before any subclass field initializer, so
		// an override may call defineParamType but must not rely on the subclass's own fields.
		defineParamTypes();
	}

	public ConcreteActionType getType() {
		return caType;
	}

	public void setType(ConcreteActionType type) {
		this.caType = type;
	}

	public void defineParamType(String key, Class value, boolean isRequired) {
		paramTypes.put(key, value);

		if (isRequired) {
			requiredParams.add(key);
		}
	}

	public abstract void defineParamTypes();

	public void defineParamValue(String key, Object value) {
		paramValues.put(key, value);
	}

	/**
	 * A null user is replaced by the current user from the authz operations, and either lookup
	 * failure becomes an ApplicationException. Validation runs before the subclass, so a missing
	 * or mistyped parameter stops execution before the subclass is called.
	 */
	public boolean execute(String user)
			throws ApplicationException, ValidationException, AuthorizationException {
		if (user == null) {
			try {
				user = ConfigUtil.getAuthzOps().getCurrentUser();
			} catch (AuthzException ae) {
				throw ApplicationException.getOne(
					CustomerMsg.getMsgObject("Unable to determine the current user"),
					ae);
			} catch (ConfigException ce) {
				throw ApplicationException.getOne(
					CustomerMsg.getMsgObject("Unable to determine the current user"),
					ce);
			}
		}
		validateParams(paramTypes, requiredParams, paramValues);
		return execute(user, paramValues);
	}

	protected abstract boolean execute(String user, Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException, AuthorizationException;

	// to be overridden
	protected Capability[] getRequiredCapabilities() {
		// With this empty default, checkAuthorization makes no authz call, so an action that does
		// not override this passes every check.
		return new Capability[] {
		};
	}

	// Capability Checking
	// @throws ApplicationException if application error condition occurs
	// @throws AuthorizationException if user cannot be authorized with manager
	public void checkAuthorization(String user, AccessControlList acl, String object)
			throws ApplicationException, AuthorizationException {
		checkAuthorization(user, acl, getRequiredCapabilities(), object);
	}

	// Capability Checking
	// @throws ApplicationException if application error condition occurs
	// @throws AuthorizationException if user cannot be authorized with manager
	public void checkAuthorization(String user,
								   AccessControlList acl,
								   Capability[] capArray,
								   String object)
			throws ApplicationException, AuthorizationException {
		try {
			// A null or empty array makes no call and returns normally. A denial becomes an
			// AuthorizationException naming this action, and a configuration failure becomes an
			// ApplicationException carrying the configuration message.
			if (capArray != null && capArray.length > 0) {
				ConfigUtil.getAuthzOps().checkCapabilities(user,
															   acl,
															   capArray,
															   object);
			}
		} catch (AuthzException ae) {
			throw new AuthorizationException(this, ae);
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(
				ce.getMsgObject(),
				ce);
		}
		;
	}
	
	public void checkCapabilities(String user, Capability[] capArray) 
			throws ApplicationException, AuthorizationException {
		try {
			// Same handling as checkAuthorization, but the check has no ACL or target object.
			if (capArray != null && capArray.length > 0) {			
				ConfigUtil.getAuthzOps().checkCapabilities(user, capArray);
			}
		} catch (AuthzException ae) {
			throw new AuthorizationException(this, ae);
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(ce.getMsgObject(), ce);
		};
	}

	protected void validateParams(Map<String, Class> paramTypes,
								  List<String> requiredParams,
								  Map<String, Object> params)
			throws ApplicationException {
		// Stops at the first failure, taken in HashMap key order. Example: a parameter declared as
		// Number accepts an Integer value but rejects a String value; a null value passes unless
		// the parameter is required.
		for (String paramName : paramTypes.keySet()) {
			boolean isRequired = requiredParams.contains(paramName);
			Object value = params.get(paramName);
			Class paramClass = paramTypes.get(paramName);

			// check required
			if (isRequired && value == null) {
				String msg = "Required parameter " + paramName + " not found";

				throw ApplicationException.getOne(this,
												  CustomerMsg.getMsgObject(msg),
												  new Exception(msg));
			}

			// type check
			if (value != null && !paramClass.isAssignableFrom(value.getClass())) {
				String msg = "Invalid parameter type " + value.getClass().getName() + " for param " + paramName + " (" + paramClass.getName() + ")";

				throw ApplicationException.getOne(this,
												  CustomerMsg.getMsgObject(msg),
												  new Exception(msg));
			}
		}
	}

	// these are helper methods for the implementing concrete actions
	public static Capability getContentItemCapability(ContentItem ci, String type)
			throws ApplicationException {
		// Null when the item or the type is null. A StaticFile gives STATIC_FILE_<TYPE>, so "read"
		// builds the same names as VCM_STATIC_FILE_READ. Any other item uses its object type name,
		// e.g. "Article" with TYPE_WRITE gives ARTICLE_WRITE, and a null name gives null.
		Capability ret = null;

		if (ci != null && type != null) {
			if (ci instanceof StaticFile) {
				ret = new Capability("VCM", "STATIC_FILE_" + type.toUpperCase());
			} else {
				String objType = ci.getObjectType().getData().getName();

				if (objType != null) {
					ret = new Capability("VCM", objType.toUpperCase() + "_" + type.toUpperCase());
				}
			}
		}

		return ret;
	}

	public static Capability getTypeCapability(String typeName, String type) {
		// type must be non-null because every branch upper-cases it. ("ContentType", TYPE_DELETE)
		// gives CONTENT_TYPE_DELETE, ("Site", "read") gives SITE_READ, and a null typeName falls
		// through to the OBJECT_TYPE_ prefix.
		if ("ContentType".equals(typeName)) {
			return new Capability("VCM", "CONTENT_TYPE_" + type.toUpperCase());
		} else if ("ObjectType".equals(typeName)) {
			return new Capability("VCM", "OBJECT_TYPE_" + type.toUpperCase());
		} else {
			if (typeName != null) {
				return new Capability("VCM", typeName.toUpperCase() + "_" + type.toUpperCase());
			}
		}

		return new Capability("VCM", "OBJECT_TYPE_" + type.toUpperCase());
	}

	public MsgObject getMsgObject() {
		return this.msgObject;
	}

	public void setMsgObject(MsgObject resultMsg) {
		this.msgObject = resultMsg;
	}

	protected void addToMsgArgs(String newArg) {
		if (msgArgs == null) {
			msgArgs = new ArrayList<String>();
		}

		msgArgs.add(newArg);
	}

	public List<String> getMsgArgs() {
		// Returns the stored list itself, so a caller adding to it changes this action's
		// arguments; after setMsgArgs(null) the next call creates a new empty list.
		if (msgArgs == null) {
			msgArgs = new ArrayList<String>();		
		}
		
		return this.msgArgs;
	}	
	
	public void setMsgArgs(List<String> argList) {
		this.msgArgs = argList;
	}
	
	public MsgObject getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(MsgObject displayName) {
		this.displayName = displayName;
	}

	private static final long serialVersionUID = -9181480386605139531L;
}
