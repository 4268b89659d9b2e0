/*
 * Dispatches incoming remote calls to a content-instance operations object. Each call arrives with
 * an integer method identifier. The matching case reads the arguments from the request stream,
 * calls the corresponding method on the target cast to
 * ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf, and writes any result to the response
 * stream. A second invoke overload does the same dispatch for arguments already held in an Object
 * array and returns the result directly. Both overloads map identifiers 0 through 30 to the same
 * methods. The Class objects handed to readObject and writeObject are resolved on first use
 * through loadClass and cached in static fields that both overloads share.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * WebLogic RMI Skeleton for the content-instance operations; it holds no per-instance state, only
 * the static class cache declared at the bottom, so one instance can serve calls for any target
 * passed in.
 */
public final class ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteImpl_WLSkel extends Skeleton
{
	/**
	 * Resolves a class by name for the lazy caches below. It turns the checked
	 * ClassNotFoundException into NoClassDefFoundError, so callers need no try block around it. As
	 * a result, the catch blocks for ClassNotFoundException in invoke never see a failure from
	 * this method; those blocks only handle failures from readObject.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// NoClassDefFoundError is an Error, so it passes through every catch in invoke and
			// reaches the caller without being wrapped in UnmarshalException or MarshalException;
			// only the message of the original exception is kept, not the exception itself.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Handles one call read from the wire. It reads each argument with msgInput.readObject, giving
	 * the expected class, then calls the target and writes the return value with the expected
	 * class. It returns the same response object it was given. Checked exceptions thrown by the
	 * target method are not caught here, so they propagate out of invoke before
	 * associateResponseData or any write to the response.
	 */
	public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
		throws Exception
	{
		// Every case body below ends in break after a successful write, or in break after the call
		// for methods with no result; a missing break would fall through into the next case and
		// read arguments that were never sent. The order of the cases does not matter, because
		// each identifier appears exactly once.
		switch (methodId)
		{
		// Identifiers 0 through 30 each have a case, so only values outside that range reach here;
		// for example a methodId of 31 produces the message "Method identifier [31] out of range".
		default:
			throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());

		// Identifier 6 exports a ManagedObject to XML under an IExportXMLControl and returns the
		// StreamOps that the target produces.
		case 6:
		{
			ManagedObject object;
			IExportXMLControl control;
			try
			{
				// The request input is fetched once and reused, because the arguments follow one
				// another in the same stream and must be read in the order the client wrote them:
				// the object first, then the control.
				MsgInput msgInput = request.getMsgInput();
				// The class field is checked for null and loaded only once; later calls reuse the
				// cached Class. Two threads that both see null will each call loadClass, and each
				// stores the result of Class.forName for the same name.
				object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				control = (IExportXMLControl)msgInput.readObject(exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
			}
			catch (IOException e)
			{
				// IOException and ClassNotFoundException from reading arguments are both wrapped
				// with the same message; the cause tells them apart.
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			// The target call happens only after every argument has been read, so a bad argument
			// stream fails before any business method runs.
			StreamOps ops = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).exportXML(object, control);

			// associateResponseData is reached only when the target call returns normally, and it
			// runs before anything is written to the response output.
			associateResponseData(request, response);
			try
			{
				// The return value is written with its declared class, so the client must read it
				// back as the same type; null results pass through writeObject like any other
				// value.
				response.getMsgOutput().writeObject(ops, streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
				// The break sits inside the try so that it is reached only after the write
				// succeeds; on IOException the catch throws instead, so control never falls into
				// case 7.
				break;
			}
			catch (IOException e)
			{
				// Failures while writing the result become MarshalException, while failures while
				// reading arguments become UnmarshalException; callers can tell from the type
				// which direction failed.
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 7 reads three arguments, in this order: the object, a java.io.Writer, and the
		// export control. The target method returns nothing.
		case 7:
		{
			ManagedObject object;
			Writer writer;
			IExportXMLControl control;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				// The Writer argument is read through readObject with java.io.Writer as the
				// expected class, in the same way as the other arguments.
				writer = (Writer)msgInput.readObject(writerClass == null ? (writerClass = loadClass("java.io.Writer")) : writerClass);
				control = (IExportXMLControl)msgInput.readObject(exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).exportXMLLocal(object, writer, control);

			// Because exportXMLLocal returns nothing, only associateResponseData runs and no value
			// is written, so the client must not try to read a result for identifier 7.
			associateResponseData(request, response);

			break;
		}
		// Identifier 24 is the importXML overload that takes an ObjectTypeRef, a StreamOps and an
		// IImportXMLControl, and returns the imported ManagedObject.
		case 24:
		{
			ObjectTypeRef typeRef;
			StreamOps ops;
			IImportXMLControl control;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
				// streamOpsClass is shared with case 6, where the same class describes the return
				// value rather than an argument.
				ops = (StreamOps)msgInput.readObject(streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
				control = (IImportXMLControl)msgInput.readObject(importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).importXML(typeRef, ops, control);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 25 is the other importXML overload: it takes a type, a String and a primitive
		// boolean, so it must be kept apart from identifier 24 even though the target method has
		// the same name.
		case 25:
		{
			ObjectTypeRef typeRef;
			String xml;
			boolean flag;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
				// The String is read as an object, so a null string sent by the client arrives
				// here as null.
				xml = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				// The boolean is read as a raw primitive through DataInput rather than through
				// readObject, so the client must have written it with writeBoolean. The cast
				// assumes that the MsgInput object also implements DataInput.
				flag = ((DataInput)msgInput).readBoolean();
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			// The overload the compiler selects here is fixed by the static types of typeRef, xml
			// and flag, which is how this case differs from the importXML call in case 24.
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).importXML(typeRef, xml, flag);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 26 is the importXMLLocal call: it reads a type, a java.io.Reader and an
		// import control, and returns the resulting ManagedObject.
		case 26:
		{
			ObjectTypeRef typeRef;
			Reader reader;
			IImportXMLControl control;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
				reader = (Reader)msgInput.readObject(readerClass == null ? (readerClass = loadClass("java.io.Reader")) : readerClass);
				control = (IImportXMLControl)msgInput.readObject(importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).importXMLLocal(typeRef, reader, control);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 17 runs a query for one object type with two string arguments and an Object
		// array of query arguments, and returns an IPagingList.
		case 17:
		{
			ObjectTypeRef typeRef;
			String first;
			String second;
			Object[] queryArgs;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
				first = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				second = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				// The name "[Ljava.lang.Object;" is the JVM form of the class name for Object[],
				// which Class.forName accepts for array classes.
				queryArgs = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			IPagingList list = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findManagedObjectsByQuery(typeRef, first, second, queryArgs);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(list, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 18 is the same query as 17 with one extra trailing RequestParameters; all the
		// earlier arguments are read in the same order, so only the last read is added.
		case 18:
		{
			ObjectTypeRef typeRef;
			String first;
			String second;
			Object[] queryArgs;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
				first = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				second = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				queryArgs = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			// Passing five arguments selects the findManagedObjectsByQuery overload that takes
			// RequestParameters; the four-argument overload is reached only through identifier 17.
			IPagingList list = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findManagedObjectsByQuery(typeRef, first, second, queryArgs, parameters);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(list, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 13 looks up a single object by ManagedObjectRef. With one argument there is
		// no need to keep a reference to the input stream.
		case 13:
		{
			ManagedObjectRef ref;
			try
			{
				// A single readObject consumes the only argument, so getMsgInput is called inline
				// rather than stored in a variable.
				ref = (ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findById(ref);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 14 is findById with an added RequestParameters, read after the reference.
		case 14:
		{
			ManagedObjectRef ref;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				ref = (ManagedObjectRef)msgInput.readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findById(ref, parameters);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 15 looks up several objects by an array of ManagedObjectRef and returns them
		// as an IPagingList.
		case 15:
		{
			ManagedObjectRef[] refs;
			try
			{
				// The array class is resolved from the JVM name
				// "[Lcom.garderen.as.client.common.ref.ManagedObjectRef;" and cached in
				// managedObjectRefArrayClass, which cases 8 and 16 share.
				refs = (ManagedObjectRef[])request.getMsgInput().readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			IPagingList list = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByIds(refs);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(list, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 16 is findByIds with trailing RequestParameters; apart from that extra read
		// it matches identifier 15.
		case 16:
		{
			ManagedObjectRef[] refs;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				refs = (ManagedObjectRef[])msgInput.readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			IPagingList list = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByIds(refs, parameters);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(list, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 9 finds one object by ManagedObjectVCMRef instead of ManagedObjectRef and
		// returns a ManagedObject.
		case 9:
		{
			ManagedObjectVCMRef vcmRef;
			try
			{
				vcmRef = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementId(vcmRef);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 10 adds RequestParameters to the lookup of identifier 9; the reference is
		// read first and the parameters second.
		case 10:
		{
			ManagedObjectVCMRef vcmRef;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				vcmRef = (ManagedObjectVCMRef)msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementId(vcmRef, parameters);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 11 is the array form of identifier 9 and returns an IPagingList.
		case 11:
		{
			ManagedObjectVCMRef[] vcmRefs;
			try
			{
				// managedObjectVCMRefArrayClass is also used to write the results of identifiers
				// 21 and 22 and to read the argument of identifier 5, so one lazy load serves all
				// four cases.
				vcmRefs = (ManagedObjectVCMRef[])request.getMsgInput().readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			IPagingList list = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementIds(vcmRefs);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(list, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 12 is the array lookup of identifier 11 with trailing RequestParameters.
		case 12:
		{
			ManagedObjectVCMRef[] vcmRefs;
			RequestParameters parameters;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				vcmRefs = (ManagedObjectVCMRef[])msgInput.readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			IPagingList list = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementIds(vcmRefs, parameters);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(list, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 8 passes an array of ManagedObjectRef to filterRefsForCurrentStage and sends
		// back the array the target returns.
		case 8:
		{
			ManagedObjectRef[] refs;
			try
			{
				refs = (ManagedObjectRef[])request.getMsgInput().readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObjectRef[] filtered = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).filterRefsForCurrentStage(refs);

			associateResponseData(request, response);
			try
			{
				// The argument and the result share one class field, because both are
				// ManagedObjectRef arrays.
				response.getMsgOutput().writeObject(filtered, managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 21 takes one ManagedObjectVCMRef and returns the ManagedObjectVCMRef array
		// produced by getReferredManagedObjects.
		case 21:
		{
			ManagedObjectVCMRef vcmRef;
			try
			{
				vcmRef = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			// The returned array is written unchanged, so its length and order, and any null
			// entries, are whatever the target produced.
			ManagedObjectVCMRef[] referred = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getReferredManagedObjects(vcmRef);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(referred, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 22 is the counterpart of identifier 21 and calls getReferringManagedObjects;
		// both the argument and the result use the same classes as identifier 21.
		case 22:
		{
			ManagedObjectVCMRef vcmRef;
			try
			{
				vcmRef = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObjectVCMRef[] referring = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getReferringManagedObjects(vcmRef);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(referring, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 5 passes an array of ManagedObjectVCMRef to expireFromCache and writes no
		// result.
		case 5:
		{
			ManagedObjectVCMRef[] vcmRefs;
			try
			{
				vcmRefs = (ManagedObjectVCMRef[])request.getMsgInput().readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).expireFromCache(vcmRefs);

			// As with the other methods that return nothing (identifiers 4, 7 and 30), only
			// associateResponseData follows the call.
			associateResponseData(request, response);

			break;
		}
		// Identifier 19 reads no arguments, so the request input is never touched before
		// getAllCapabilities is called.
		case 19:
		{
			Capability[] capabilities = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getAllCapabilities();

			associateResponseData(request, response);
			try
			{
				// The Capability array class is loaded from its JVM name and cached in
				// capabilityArrayClass, which identifier 20 shares.
				response.getMsgOutput().writeObject(capabilities, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 20 matches identifier 19 in shape but calls getNewCapabilities; it also reads
		// no arguments.
		case 20:
		{
			Capability[] capabilities = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getNewCapabilities();

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(capabilities, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 23 asks whether the given object has references and returns a primitive
		// boolean.
		case 23:
		{
			ManagedObjectVCMRef vcmRef;
			try
			{
				vcmRef = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			boolean hasReferences = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).hasReferences(vcmRef);

			associateResponseData(request, response);
			// The result is written with writeBoolean through a DataOutput cast, not with
			// writeObject, so the client must read a raw boolean; the cast assumes the message
			// output also implements DataOutput.
			try
			{
				((DataOutput)response.getMsgOutput()).writeBoolean(hasReferences);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 2 converts a ManagedObjectRef into a ManagedObjectVCMRef by calling
		// asManagedObjectVCMRef.
		case 2:
		{
			ManagedObjectRef ref;
			try
			{
				ref = (ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObjectVCMRef result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).asManagedObjectVCMRef(ref);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 1 is the reverse of identifier 2: it reads a ManagedObjectVCMRef and writes
		// back the ManagedObjectRef returned by asManagedObjectRef.
		case 1:
		{
			ManagedObjectVCMRef vcmRef;
			try
			{
				vcmRef = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObjectRef result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).asManagedObjectRef(vcmRef);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 27 calls isReferenced and, like identifier 23, writes the result as a raw
		// boolean rather than as an object.
		case 27:
		{
			ManagedObjectVCMRef vcmRef;
			try
			{
				vcmRef = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			boolean referenced = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).isReferenced(vcmRef);

			associateResponseData(request, response);
			try
			{
				((DataOutput)response.getMsgOutput()).writeBoolean(referenced);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 3 sends a ManagedObject to commit and writes back the ManagedObject that
		// commit returns, which may not be the same instance that was sent.
		case 3:
		{
			ManagedObject object;
			try
			{
				object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).commit(object);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 4 deletes the ManagedObject it receives and writes nothing back.
		case 4:
		{
			ManagedObject object;
			try
			{
				object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).delete(object);

			associateResponseData(request, response);

			break;
		}
		// Identifier 28 calls loadReferenceData with the received object and returns the
		// ManagedObject the target gives back.
		case 28:
		{
			ManagedObject object;
			try
			{
				object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			ManagedObject result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).loadReferenceData(object);

			associateResponseData(request, response);
			try
			{
				response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 29 turns a ManagedObject into XML with toXML and writes the String back as an
		// object.
		case 29:
		{
			ManagedObject object;
			try
			{
				object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			String xml = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).toXML(object);

			associateResponseData(request, response);
			try
			{
				// The String result reuses stringClass, which is also used when reading string
				// arguments in identifiers 17, 18 and 25.
				response.getMsgOutput().writeObject(xml, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		// Identifier 30 reads a ManagedObject followed by TouchRequestParameters and calls touch,
		// which returns nothing.
		case 30:
		{
			ManagedObject object;
			TouchRequestParameters parameters;
			try
			{
				MsgInput msgInput = request.getMsgInput();
				object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				// The parameters must be read after the object, because the client writes them in
				// that order to the same stream.
				parameters = (TouchRequestParameters)msgInput.readObject(touchRequestParametersClass == null ? (touchRequestParametersClass = loadClass("com.garderen.as.client.common.TouchRequestParameters")) : touchRequestParametersClass);
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			catch (ClassNotFoundException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).touch(object, parameters);

			associateResponseData(request, response);

			break;
		}
		// Identifier 0 reads no arguments and returns the business object handle of the target.
		case 0:
		{
			// Here the target is cast to BusinessObject rather than to the operations interface,
			// so a target used with identifier 0 must implement BusinessObject; otherwise the cast
			// throws ClassCastException.
			BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();

			associateResponseData(request, response);
			try
			{
				// The handle is written with the class weblogic.ejb.spi.BusinessHandle, which is
				// cached in businessHandleClass and used by no other case.
				response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
				break;
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
		}
		}
		// Every case that does not throw reaches this point, and the response object passed in is
		// returned with the result, if any, already written to its output.
		return response;
	}

	/**
	 * Dispatches a call whose arguments are already objects in args, in the order the target
	 * method declares them. It returns the target's result directly, with no stream and no
	 * associateResponseData. Methods that return nothing return null here, and primitive booleans
	 * cross this boundary as Boolean objects.
	 */
	public Object invoke(int methodId, Object[] args, Object target)
		throws Exception
	{
		Object result;
		// The identifiers mean the same as in the stream-based invoke, so a change to one mapping
		// must be made in both switches.
		switch (methodId)
		{
		default:
			// As in the other overload, any identifier outside 0 to 30 is rejected, for example -1
			// gives "Method identifier [-1] out of range".
			throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());

		// Each case casts args entries to the parameter types. A shorter args array throws
		// ArrayIndexOutOfBoundsException, and an entry of the wrong type throws
		// ClassCastException, before the target is called.
		case 6:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).exportXML((ManagedObject)args[0], (IExportXMLControl)args[1]);

			return result;
		// exportXMLLocal returns nothing, so the case returns null explicitly.
		case 7:
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).exportXMLLocal((ManagedObject)args[0], (Writer)args[1], (IExportXMLControl)args[2]);

			return null;
		case 24:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).importXML((ObjectTypeRef)args[0], (StreamOps)args[1], (IImportXMLControl)args[2]);

			return result;
		// The third argument arrives boxed and is unboxed with booleanValue; a null there throws
		// NullPointerException before importXML runs.
		case 25:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).importXML((ObjectTypeRef)args[0], (String)args[1], ((Boolean)args[2]).booleanValue());

			return result;
		case 26:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).importXMLLocal((ObjectTypeRef)args[0], (Reader)args[1], (IImportXMLControl)args[2]);

			return result;
		case 17:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3]);

			return result;
		case 18:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3], (RequestParameters)args[4]);

			return result;
		case 13:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findById((ManagedObjectRef)args[0]);

			return result;
		case 14:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findById((ManagedObjectRef)args[0], (RequestParameters)args[1]);

			return result;
		case 15:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByIds((ManagedObjectRef[])args[0]);

			return result;
		case 16:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByIds((ManagedObjectRef[])args[0], (RequestParameters)args[1]);

			return result;
		case 9:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementId((ManagedObjectVCMRef)args[0]);

			return result;
		case 10:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementId((ManagedObjectVCMRef)args[0], (RequestParameters)args[1]);

			return result;
		case 11:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementIds((ManagedObjectVCMRef[])args[0]);

			return result;
		case 12:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).findByContentManagementIds((ManagedObjectVCMRef[])args[0], (RequestParameters)args[1]);

			return result;
		case 21:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getReferredManagedObjects((ManagedObjectVCMRef)args[0]);

			return result;
		case 22:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getReferringManagedObjects((ManagedObjectVCMRef)args[0]);

			return result;
		case 5:
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).expireFromCache((ManagedObjectVCMRef[])args[0]);

			return null;
		case 19:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getAllCapabilities();

			return result;
		case 20:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).getNewCapabilities();

			return result;
		case 8:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).filterRefsForCurrentStage((ManagedObjectRef[])args[0]);

			return result;
		// The primitive results of isReferenced here and hasReferences in case 23 are boxed with
		// new Boolean, so each call returns a new Boolean object.
		case 27:
			return new Boolean(((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).isReferenced((ManagedObjectVCMRef)args[0]));
		case 23:
			return new Boolean(((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).hasReferences((ManagedObjectVCMRef)args[0]));
		case 2:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).asManagedObjectVCMRef((ManagedObjectRef)args[0]);

			return result;
		case 1:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).asManagedObjectRef((ManagedObjectVCMRef)args[0]);

			return result;
		// delete returns nothing, so the case returns null after the call.
		case 4:
			((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).delete((ManagedObject)args[0]);

			return null;
		case 3:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).commit((ManagedObject)args[0]);

			return result;
		case 28:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).loadReferenceData((ManagedObject)args[0]);

			return result;
		case 29:
			result = ((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).toXML((ManagedObject)args[0]);

			return result;
		// As in the stream-based overload, identifier 0 casts the target to BusinessObject instead
		// of to the operations interface.
		case 0:
			result = ((BusinessObject)target)._WL_getBusinessObjectHandle();

			return result;
		// Case 30 is the last label and has an empty body, so it leaves the switch and runs the
		// touch call below. Every other case returns or throws, so only identifier 30 reaches the
		// code after the switch.
		case 30:
		}
		((ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf)target).touch((ManagedObject)args[0], (TouchRequestParameters)args[1]);

		// touch returns nothing, so identifier 30 yields null, the same as the other methods that
		// return nothing.
		return null;
	}

	// Lazily resolved classes used when (un)marshalling arguments and results
	private static Class managedObjectVCMRefClass;
	private static Class exportXMLControlClass;
	/**
	 * The array class fields hold classes loaded from JVM names such as
	 * "[Lcom.garderen.as.client.common.ref.ManagedObjectRef;", which is the form Class.forName
	 * expects for arrays of objects.
	 */
	private static Class managedObjectRefArrayClass;
	private static Class readerClass;
	private static Class capabilityArrayClass;
	/**
	 * Used only for the query arguments of identifiers 17 and 18.
	 */
	private static Class objectArrayClass;
	private static Class requestParametersClass;
	private static Class managedObjectRefClass;
	private static Class writerClass;
	private static Class objectTypeRefClass;
	private static Class touchRequestParametersClass;
	/**
	 * managedObjectClass is the most widely used field, shared by the reads and writes of
	 * identifiers 3, 4, 6, 7, 9, 10, 13, 14, 24, 25, 26, 28, 29 and 30.
	 */
	private static Class managedObjectClass;
	private static Class pagingListClass;
	private static Class managedObjectVCMRefArrayClass;
	private static Class importXMLControlClass;
	private static Class streamOpsClass;
	private static Class stringClass;
	/**
	 * Used only by identifier 0, to write the handle returned from the target.
	 */
	private static Class businessHandleClass;
}
