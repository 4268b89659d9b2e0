/*
 * Dispatches incoming remote calls for a ProgramInfo bean by numeric method index: index 0 is
 * getDescription, 1 getEJBHome, 2 getHandle, 3 getInputs, 4 getName, 5 getOutputs, 6
 * getPrimaryKey, 7 isIdentical, 8 remove and 9 setPrimaryKey. The stream-based invoke reads any
 * argument from the request, calls the target and writes the result into the response. The
 * Object[] invoke runs the same calls on already-decoded arguments and returns the result
 * directly. Static Class fields cache type lookups shared by both paths.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.ProgramInfo;

import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class ProgramInfo_aeryq0_EOImpl_WLSkel extends Skeleton {
	/**
	 * Each field is filled on first use by classForName and then reused for later marshalling.
	 */
	private static Class objectClass;
	private static Class ejbHomeClass;
	private static Class handleClass;
	private static Class iProcessDataInfoClass;
	private static Class ejbObjectClass;
	private static Class stringClass;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The target object must implement ProgramInfo for indices 0, 3, 4 and 5, EJBObject for 1, 2,
	 * 6, 7 and 8, and EntityEJBObjectIntf for 9; otherwise the cast throws ClassCastException.
	 */
	public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object obj) throws Exception {
		Object result;
		switch (methodIndex) {
		case 0:
			result = ((ProgramInfo)obj).getDescription();
			// This is reached only after the bean method returns, so an exception from the bean
			// propagates before the response is touched or written.
			this.associateResponseData(request, response);

			try {
				// The declared return class, not the runtime class, is passed to writeObject; 3
				// and 5 use IProcessDataInfo in the same way.
				response.getMsgOutput().writeObject(result, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 1:
			result = ((EJBObject)obj).getEJBHome();
			this.associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(result, ejbHomeClass == null ? (ejbHomeClass = classForName("javax.ejb.EJBHome")) : ejbHomeClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 2:
			result = ((EJBObject)obj).getHandle();
			this.associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(result, handleClass == null ? (handleClass = classForName("javax.ejb.Handle")) : handleClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 3:
			result = ((ProgramInfo)obj).getInputs();
			this.associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(result, iProcessDataInfoClass == null ? (iProcessDataInfoClass = classForName("com.garderen.cms.client.ejb.IProcessDataInfo")) : iProcessDataInfoClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 4:
			result = ((ProgramInfo)obj).getName();
			this.associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(result, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 5:
			result = ((ProgramInfo)obj).getOutputs();
			this.associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(result, iProcessDataInfoClass == null ? (iProcessDataInfoClass = classForName("com.garderen.cms.client.ejb.IProcessDataInfo")) : iProcessDataInfoClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 6:
			result = ((EJBObject)obj).getPrimaryKey();
			this.associateResponseData(request, response);

			try {
				response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 7:
			EJBObject other;
			try {
				// The argument is read before the bean is called. An IOException or
				// ClassNotFoundException becomes UnmarshalException, so a bad argument never
				// reaches isIdentical.
				other = (EJBObject)request.getMsgInput().readObject(ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject")) : ejbObjectClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			boolean identical = ((EJBObject)obj).isIdentical(other);
			this.associateResponseData(request, response);

			try {
				((DataOutput)response.getMsgOutput()).writeBoolean(identical);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 8:
			((EJBObject)obj).remove();
			// remove and setPrimaryKey return void, so these cases associate response data but
			// write no result.
			this.associateResponseData(request, response);
			break;
		case 9:
			Object key;
			try {
				key = request.getMsgInput().readObject(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((EntityEJBObjectIntf)obj).setPrimaryKey(key);
			this.associateResponseData(request, response);
			break;
		default:
			// Any index outside 0 to 9, for example 10 or -1, is rejected with UnmarshalException
			// naming the index.
			throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}

		return response;
	}

	/**
	 * Serves calls whose arguments are already objects: args[0] carries the single argument for
	 * indices 7 and 9, and void methods return null.
	 */
	public Object invoke(int methodIndex, Object[] args, Object obj) throws Exception {
		boolean result;
		switch (methodIndex) {
		case 0:
			return ((ProgramInfo)obj).getDescription();
		case 1:
			return ((EJBObject)obj).getEJBHome();
		case 2:
			return ((EJBObject)obj).getHandle();
		case 3:
			return ((ProgramInfo)obj).getInputs();
		case 4:
			return ((ProgramInfo)obj).getName();
		case 5:
			return ((ProgramInfo)obj).getOutputs();
		case 6:
			return ((EJBObject)obj).getPrimaryKey();
		case 7:
			result = ((EJBObject)obj).isIdentical((EJBObject)args[0]);
			// The primitive result is boxed because this path returns Object.
			return new Boolean(result);
		case 8:
			((EJBObject)obj).remove();
			return null;
		default:
			// Index 9 is handled in the default branch, so any other unknown index still ends in
			// UnmarshalException.
			if (methodIndex == 9) {
				((EntityEJBObjectIntf)obj).setPrimaryKey(args[0]);
				return null;
			} else {
				throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
			}
		}
	}

	public ProgramInfo_aeryq0_EOImpl_WLSkel() {
	}
}
