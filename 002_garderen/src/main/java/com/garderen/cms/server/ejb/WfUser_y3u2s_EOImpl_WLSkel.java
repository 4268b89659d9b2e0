/*
 * Server-side dispatcher for the same twelve operations the stub sends. A method index selects one
 * case, which reads any argument from the request stream, casts the target to the interface that
 * declares the method, calls it, and writes the result to the response stream. A second invoke
 * performs the same dispatch from an argument array that is already built and returns the result
 * as an Object. Index numbers match positions 0 to 11 of the stub's methods array, and any other
 * index throws UnmarshalException in both paths.
 */
package com.garderen.cms.server.ejb;

/**
 * Container Extended Skel Class.
 */
public final
class WfUser_y3u2s_EOImpl_WLSkel extends weblogic.rmi.internal.Skeleton
{

  public WfUser_y3u2s_EOImpl_WLSkel()
  {
  }

	/**
	 * Exceptions thrown by the target method are not caught here and reach the caller of invoke.
	 * Only stream failures are converted: read errors become UnmarshalException and write errors
	 * become MarshalException. Each successful case returns the same res object.
	 */
	public weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest req, weblogic.rmi.spi.OutboundResponse res, java.lang.Object target) throws java.lang.Exception
	{
			switch (methodIndex) {
			case 0 :
			{
				// The target is cast to the narrowest interface that declares the method, which
				// here is WfUser. A target of any other type fails with ClassCastException.
				com.garderen.authz.client.AuthzUserBundle result = (((com.garderen.cms.client.ejb.WfUser)(target)).getAuthzUser());
				// Called after the target method returns and before the output stream is taken, in
				// every successful case, including the void ones.
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetAuthzUser
			}
			case 1 :
			{
				// Starts as null so the variable is definitely assigned for the call below; only a
				// successful readObject replaces it.
				com.garderen.cms.client.common.WfEntityBundleFlags flags = null;
				try {
					java.io.ObjectInput _oi = req.getMsgInput();
					// The single argument is read as a whole object and cast, matching the stub,
					// which places flags alone in its array. If the stream holds another type, the
					// cast fails with ClassCastException rather than UnmarshalException.
					flags = (com.garderen.cms.client.common.WfEntityBundleFlags)_oi.readObject();
				} catch (java.io.IOException _ioe) {
					// Both stream failures and class-loading failures become UnmarshalException,
					// and the cause is kept.
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ioe);
				} catch (java.lang.ClassNotFoundException _cnfe) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
				}
				com.garderen.cms.client.common.WfEntityBundle result = (((com.garderen.cms.client.ejb.WfEntity)(target)).getBundle(flags));
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetBundle
			}
			case 2 :
			{
				javax.ejb.EJBHome result = (((javax.ejb.EJBObject)(target)).getEJBHome());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetEJBHome
			}
			case 3 :
			{
				com.garderen.cms.client.ejb.WfGroup[] result = (((com.garderen.cms.client.ejb.WfUser)(target)).getGroups());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetGroups
			}
			case 4 :
			{
				javax.ejb.Handle result = (((javax.ejb.EJBObject)(target)).getHandle());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetHandle
			}
			case 5 :
			{
				com.garderen.cms.client.common.WfId result = (((com.garderen.cms.client.ejb.WfEntity)(target)).getId());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetId
			}
			case 6 :
			{
				java.lang.String result = (((com.garderen.cms.client.ejb.WfResource)(target)).getName());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetName
			}
			case 7 :
			{
				java.lang.Object result = (((javax.ejb.EJBObject)(target)).getPrimaryKey());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetPrimaryKey
			}
			case 8 :
			{
				com.garderen.cms.client.ejb.WfRole[] result = (((com.garderen.cms.client.ejb.WfUser)(target)).getRoles());
				associateResponseData(req, res);
				try {
					java.io.ObjectOutput _oo = res.getMsgOutput();
					_oo.writeObject(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // GetRoles
			}
			case 9 :
			{
				javax.ejb.EJBObject object = null;
				try {
					java.io.ObjectInput _oi = req.getMsgInput();
					object = (javax.ejb.EJBObject)_oi.readObject();
				} catch (java.io.IOException _ioe) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ioe);
				} catch (java.lang.ClassNotFoundException _cnfe) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
				}
				boolean result = (((javax.ejb.EJBObject)(target)).isIdentical(object));
				associateResponseData(req, res);
				try {
					// The result is written as a primitive boolean through DataOutput, not through
					// writeObject as the other results are.
					java.io.DataOutput _out = (java.io.DataOutput)(res.getMsgOutput());					_out.writeBoolean(result);
				} catch (java.io.IOException _ioe) { 
					throw new java.rmi.MarshalException("error marshalling return", _ioe);
				} 
				break;    // IsIdentical
			}
			case 10 :
			{
				 ((javax.ejb.EJBObject)(target)).remove();
				// remove returns nothing, so nothing is written to the output stream after this
				// call.
				associateResponseData(req, res);
				break;    // Remove
			}
			case 11 :
			{
				java.lang.Object primaryKey = null;
				try {
					java.io.ObjectInput _oi = req.getMsgInput();
					// The cast to Object accepts whatever readObject returns, including null.
					primaryKey = (java.lang.Object)_oi.readObject();
				} catch (java.io.IOException _ioe) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", _ioe);
				} catch (java.lang.ClassNotFoundException _cnfe) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
				}
				 ((weblogic.ejb.container.interfaces.EntityEJBObjectIntf)(target)).setPrimaryKey(primaryKey);
				associateResponseData(req, res);
				break;    // SetPrimaryKey
			}
			default:
				// The message includes the index. This branch is reached for any value outside 0
				// to 11.
				throw new java.rmi.UnmarshalException("Method identifier [" + methodIndex + "] out of range");
			}
		return res; 
	}
	
  private static Class authzUserBundleClass;
  private static Class wfEntityBundleFlagsClass;
  private static Class wfEntityBundleClass;
  private static Class ejbHomeClass;
  private static Class wfGroupArrayClass;
  private static Class handleClass;
  private static Class wfIdClass;
  private static Class stringClass;
  private static Class objectClass;
  private static Class wfRoleArrayClass;
  private static Class ejbObjectClass;
	/**
	 * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, the same way as the
	 * helper in the stub.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Dispatch without streams: arguments arrive already as objects in args and results go back as
	 * the return value, so no marshalling exceptions arise here. args[0] is read only for indexes
	 * 1, 9 and 11; a shorter array at those indexes throws ArrayIndexOutOfBoundsException.
	 */
	public java.lang.Object invoke(int methodIndex, java.lang.Object[] args, java.lang.Object target) throws java.lang.Exception
	{
			switch (methodIndex) {
			case 0:
				return ((com.garderen.cms.client.ejb.WfUser)(target)).getAuthzUser();
			case 1:
				return ((com.garderen.cms.client.ejb.WfEntity)(target)).getBundle((com.garderen.cms.client.common.WfEntityBundleFlags)args[0]);
			case 2:
				return ((javax.ejb.EJBObject)(target)).getEJBHome();
			case 3:
				return ((com.garderen.cms.client.ejb.WfUser)(target)).getGroups();
			case 4:
				return ((javax.ejb.EJBObject)(target)).getHandle();
			case 5:
				return ((com.garderen.cms.client.ejb.WfEntity)(target)).getId();
			case 6:
				return ((com.garderen.cms.client.ejb.WfResource)(target)).getName();
			case 7:
				return ((javax.ejb.EJBObject)(target)).getPrimaryKey();
			case 8:
				return ((com.garderen.cms.client.ejb.WfUser)(target)).getRoles();
			case 9:
				// The primitive result is boxed into a Boolean so it fits the Object return type.
				return new java.lang.Boolean(((javax.ejb.EJBObject)(target)).isIdentical((javax.ejb.EJBObject)args[0]));
			case 10:
				 ((javax.ejb.EJBObject)(target)).remove();
				// Void operations, here and at index 11, return null.
				return null;
			case 11:
				 ((weblogic.ejb.container.interfaces.EntityEJBObjectIntf)(target)).setPrimaryKey((java.lang.Object)args[0]); return null;
			default:
				throw new java.rmi.UnmarshalException("Method identifier [" + methodIndex + "] out of range");
			}
	}

}
