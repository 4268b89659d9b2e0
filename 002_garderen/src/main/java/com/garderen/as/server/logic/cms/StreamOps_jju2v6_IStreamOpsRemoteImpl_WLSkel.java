/*
 * Receives remote calls for the stream-operations bean and turns each into a call on the target
 * object. invoke(int, InboundRequest, OutboundResponse, Object) picks one of fourteen static
 * handlers by method index. Each handler reads its arguments from the request's message input,
 * calls the matching method on the object cast to StreamOps_jju2v6_IStreamOpsRemoteIntf, calls
 * associateResponseData, and writes any return value to the response's message output. The
 * invoke(int, Object[], Object) overload runs the same operations from an argument array that has
 * already been unpacked, and it returns the result directly. Class objects that type the
 * marshalled values are loaded on first use and cached in static fields.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.javabean.StreamOps;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/**
 * associateResponseData is not declared here, so it comes from the Skeleton superclass.
 */
public final class  StreamOps_jju2v6_IStreamOpsRemoteImpl_WLSkel extends weblogic.rmi.internal.Skeleton
{
	/**
	 * Index 0 has no arguments to read, so associateResponseData runs right after the target, cast
	 * to BusinessObject, yields its business handle.
	 */
	static private OutboundResponse invoke_0(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{

		weblogic.ejb.spi.BusinessHandle handle;
		handle = ((weblogic.ejb.spi.BusinessObject) object )._WL_getBusinessObjectHandle();
		associateResponseData(request, response );
	
		try
		{
			// The handle is written typed as BusinessHandle; the class is loaded on the first call
			// and the cached field is reused afterward.
			response.getMsgOutput().writeObject(handle,
				businessHandleClass == null 
					? businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle") 
					: businessHandleClass
					);
		}
		catch (java.io.IOException ex)
		{
			// An IOException while writing a result becomes a MarshalException, while failures
			// reading arguments become UnmarshalException, so the exception type shows which half
			// of the exchange failed.
			throw new MarshalException("error marshalling return", ex);
		}
		
		return response;
	}
	/**
	 * Index 1 reads one String id and passes it to clean; nothing is written back, so the response
	 * carries no return value.
	 */
	static private OutboundResponse invoke_1(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		java.lang.String streamOpsId;
		
		try
		{
			streamOpsId = (java.lang.String)request.getMsgInput().readObject(
						stringClass == null 
							? stringClass = loadClass("java.lang.String") 
							: stringClass
						);

		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			// A ClassNotFoundException from readObject is wrapped exactly like an I/O failure.
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}


		 ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).clean(streamOpsId);
		
		associateResponseData(request, response );

		return response;
	}

	/**
	 * Index 2 receives the block size as a raw 4-byte int through DataInput.readInt rather than as
	 * a serialized object, so the caller must send it with writeInt; for example, bytes 00 00 04
	 * 00 give a block size of 1024.
	 */
	static private OutboundResponse invoke_2(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		Integer blockSize;
		
		
		try
		{
			int readInt = ((java.io.DataInput) request.getMsgInput()).readInt();
			blockSize = Integer.valueOf(readInt);
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		// associateResponseData follows the business call, so an exception thrown by downloadBytes
		// leaves invoke before any response data is associated.
		byte[] result = ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).downloadBytes(blockSize.intValue());
		associateResponseData(request, response );
		
		try
		{
			// "[B" is the JVM binary name for byte[], so the result is written typed as a byte
			// array.
			response.getMsgOutput().writeObject(result,byteArrayClass == null ? 
				byteArrayClass = loadClass("[B") 
				: 
				byteArrayClass
				);
		}
		catch (java.io.IOException ex)
		{
			throw new MarshalException("error marshalling return", ex);
		}


		return response;
	}

	/**
	 * Index 3 uses the same framing as index 2 but calls downloadChars and writes a char[] typed
	 * by "[C".
	 */
	static private OutboundResponse invoke_3(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		Integer blockSize;
		
		
		try
		{
			blockSize = Integer.valueOf(((java.io.DataInput) request.getMsgInput()).readInt());
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		char[] result = ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).downloadChars(blockSize.intValue());
		associateResponseData(request, response );
		
		try
		{
			response.getMsgOutput().writeObject(result,charArrayClass == null ? 
				charArrayClass = loadClass("[C") 
				: 
				charArrayClass
				);
		}
		catch (java.io.IOException ex)
		{
			throw new MarshalException("error marshalling return", ex);
		}


		return response;
	}

	/**
	 * Index 4 takes no arguments and writes no result; it only makes the call and associates the
	 * response data.
	 */
	static private OutboundResponse invoke_4(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		
		 ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).finishDownload();
		
		associateResponseData(request, response );

		return response;
	}

	/**
	 * Index 5 writes the String returned by finishUpload; the cached stringClass is shared with
	 * index 1 and with indices 8 and 9.
	 */
	static private OutboundResponse invoke_5(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{		
		java.lang.String result =  ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).finishUpload();
		
		associateResponseData(request, response );
		
		try
		{
			response.getMsgOutput().writeObject(result,
				stringClass == null 
					? stringClass = loadClass("java.lang.String") 
					: stringClass
					);
		}
		catch (java.io.IOException ex)
		{
			throw new MarshalException("error marshalling return", ex);
		}

		return response;
	}

	/**
	 * Index 6 calls remove with no arguments and returns no value.
	 */
	static private OutboundResponse invoke_6(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		 ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).remove();
		
		associateResponseData(request, response );

		return response;
	}

	/**
	 * Index 7 sends both its argument and its result as raw ints through DataInput and DataOutput,
	 * so no class lookup is needed here.
	 */
	static private OutboundResponse invoke_7(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		java.lang.Integer n;
		
		try
		{
			n = Integer.valueOf( ((java.io.DataInput) request.getMsgInput()).readInt());
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		int result =  ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).skipBytes(n.intValue());
		
		associateResponseData(request, response );
		
		try
		{
			((java.io.DataOutput) response.getMsgOutput()).writeInt(result);
		}
		catch (java.io.IOException ex)
		{
			throw new MarshalException("error marshalling return", ex);
		}

		return response;
	}

	/**
	 * Index 8 reads a StreamOps object, passes it to startDownloadBytes and writes the returned
	 * String.
	 */
	static private OutboundResponse invoke_8(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		StreamOps session;
		
		try
		{
			session = (StreamOps)request.getMsgInput().readObject(
						streamOpsClass == null 
							? streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps") 
							: streamOpsClass
						);
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		String result =  ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).startDownloadBytes(session);
		
		associateResponseData(request, response );
		
		try
		{
			response.getMsgOutput().writeObject(result,
				stringClass == null 
					? stringClass = loadClass("java.lang.String") 
					: stringClass
					);
		}
		catch (java.io.IOException ex)
		{
			throw new MarshalException("error marshalling return", ex);
		}

		return response;
	}

	/**
	 * Index 9 is the same as index 8 but calls startDownloadChars.
	 */
	static private OutboundResponse invoke_9(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		StreamOps session;
		
		try
		{
			session = (StreamOps)request.getMsgInput().readObject(
						streamOpsClass == null 
							? streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps") 
							: streamOpsClass
						);
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		String result =  ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).startDownloadChars(session);
		
		associateResponseData(request, response );
		
		try
		{
			response.getMsgOutput().writeObject(result,
				stringClass == null 
					? stringClass = loadClass("java.lang.String") 
					: stringClass
					);
		}
		catch (java.io.IOException ex)
		{
			throw new MarshalException("error marshalling return", ex);
		}

		return response;
	}

/**
 * Index 10 reads a StreamOps object for startUploadBytes and returns no value.
 */
static private OutboundResponse invoke_10(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		StreamOps session;
		
		try
		{
			session = (StreamOps)request.getMsgInput().readObject(
						streamOpsClass == null 
							? streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps") 
							: streamOpsClass
						);
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		 ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).startUploadBytes(session);
		
		associateResponseData(request, response );

		return response;
	}

	/**
	 * Index 11 is the same as index 10 but calls startUploadChars.
	 */
	static private OutboundResponse invoke_11(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		StreamOps session;
		
		try
		{
			session = (StreamOps)request.getMsgInput().readObject(
						streamOpsClass == null 
							? streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps") 
							: streamOpsClass
						);
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		 ((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).startUploadChars(session);
		
		associateResponseData(request, response );

		return response;
	}

/**
 * Index 12 reads a byte[] argument, held in a variable named result, and hands it to uploadBytes;
 * nothing is written back.
 */
static private OutboundResponse invoke_12(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		byte[] result;
		
		try
		{
			result =  (byte[])request.getMsgInput().readObject(byteArrayClass == null 
																? byteArrayClass = loadClass("[B") : byteArrayClass
															  );
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).uploadBytes(result);
	
		associateResponseData(request, response );

		return response;
	}

	/**
	 * Index 13 is the char[] counterpart of index 12 and passes the array to uploadChars.
	 */
	static private OutboundResponse invoke_13(InboundRequest request, OutboundResponse response, Object object)
		throws Exception 
	{
		char[] result;
		
		try
		{
			result =  (char[])request.getMsgInput().readObject(charArrayClass == null 
																? charArrayClass = loadClass("[C") : charArrayClass
															  );
		}
		catch (java.io.IOException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			throw new UnmarshalException("error unmarshalling arguments", ex);
		}
		
		((StreamOps_jju2v6_IStreamOpsRemoteIntf)object).uploadChars(result);
	
		associateResponseData(request, response );

		return response;
	}
	
	//
	// method dispatch
	//
	public OutboundResponse invoke(int methodIndex, InboundRequest request, 
			OutboundResponse response, Object object) 
		throws Exception
	{

		// Each index maps to the handler with the same number, and the numbering must match the
		// one used by invoke(int, Object[], Object) below.
		switch (methodIndex) {
		 case 0:
			return invoke_0(request,response,object);

		 case 1:
			return invoke_1(request,response,object);
		 case 2:
			return invoke_2(request, response,object);

		 case 3:
			return invoke_3(request, response, object);

		 case 4:
			return invoke_4(request, response, object);

		 case 5:
			return invoke_5(request, response, object);

		 case 6:
			return invoke_6(request, response, object);

		 case 7:
			return invoke_7(request, response, object);

		 case 8:
			return invoke_8(request, response, object);

		 case 9:
			return invoke_9(request, response, object);
		 case 10:
			return invoke_10(request, response, object);
		case 11:
			return invoke_11(request, response, object);
		case 12:
			return invoke_12(request, response, object);
	case 13:
		return invoke_13(request, response, object);

	// Unknown indices leave the switch and reach the throw below; for example, index 14 yields
	// "Method identifier [14] out of range".
	default:
			
		break;	
			
		}

		throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");


	}


	//
	// lazily loaded classes used for marshalling
	//
	private static Class charArrayClass = null;
	/**
	 * Each cache starts null and is filled the first time any handler needs that type;
	 * stringClass, for example, is shared by four handlers.
	 */
	private static Class byteArrayClass = null;
	private static Class stringClass = null;
	private static Class streamOpsClass = null;
private static Class businessHandleClass = null;
	
	// 
	// loads a class by name; a missing class becomes a NoClassDefFoundError
	//
	static Class loadClass(final String className)
	{
		
		try {
				// Class.forName with one argument resolves the name through the class loader that
				// defined this skeleton.
				return Class.forName(className);
		}
		catch ( java.lang.ClassNotFoundException e )
		{
			// Only the message of the ClassNotFoundException is carried over; its cause is not
			// attached.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * Runs an operation from an argument array that has already been unpacked: args[0] holds the
	 * single argument where there is one, and void operations return null, so every path yields an
	 * Object.
	 */
	public  Object invoke(int methodIndex, Object[] args, Object t3Object) throws Exception
	{	
		// The cast happens before the switch, so every call here, index 0 included, requires
		// t3Object to implement StreamOps_jju2v6_IStreamOpsRemoteIntf.
		final StreamOps_jju2v6_IStreamOpsRemoteIntf _object = (StreamOps_jju2v6_IStreamOpsRemoteIntf) t3Object;
		
		switch (methodIndex)
		{
			case 1:
				_object.clean(  (java.lang.String)  args[0]  );
				return null;
			case 2:
				// args[0] is cast to Integer and auto-unboxed into downloadBytes(int), so a null
				// element throws NullPointerException.
				return _object.downloadBytes(  (java.lang.Integer)  args[0]  );
			case 3:
				return _object.downloadChars(  (java.lang.Integer)  args[0]  );
			case 4:
				_object.finishDownload();
				return null;
			case 5:
				return _object.finishUpload();
			case 6:
				_object.remove();
				return null;
			case 7:
				// The int from skipBytes is boxed into a new Integer because this overload returns
				// Object.
				return new java.lang.Integer(_object.skipBytes(  ((java.lang.Integer)  args[0]).intValue()  ) );
			case 8:
				return _object.startDownloadBytes(  (com.garderen.as.client.javabean.StreamOps)  args[0]  );
			case 9:
				return _object.startDownloadChars(  (com.garderen.as.client.javabean.StreamOps)  args[0]  );
			case 10:
				_object.startUploadBytes(  (com.garderen.as.client.javabean.StreamOps)  args[0]  );
				return null;
		case 11:
			_object.startUploadChars(  (com.garderen.as.client.javabean.StreamOps)  args[0]  );
			return null;
		case 12:
			_object.uploadBytes(  (byte[])  args[0]  );
			return null;
		case 13:
			_object.uploadChars(  (char[])  args[0]  );
			return null;
		// Index 0 is listed last but behaves like invoke_0, casting to BusinessObject to obtain
		// the handle.
		case 0:
				return ((weblogic.ejb.spi.BusinessObject) t3Object)._WL_getBusinessObjectHandle();
		default:
			throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		}
	}

}
