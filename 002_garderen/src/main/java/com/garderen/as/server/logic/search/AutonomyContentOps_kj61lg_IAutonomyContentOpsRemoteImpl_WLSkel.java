/*
 * Dispatches remote calls, identified by an integer method number, to a server object that
 * implements the AutonomyContentOps remote interface. The first invoke reads each argument from
 * the request stream in a fixed order, calls the matching target method, calls
 * associateResponseData, and then writes any return value to the response stream. The second
 * invoke does the same dispatch from an already-built argument array and hands the result back
 * directly. Both share one numbering from 0 to 27 and one set of lazily cached Class objects, so a
 * number must mean the same method in each switch and on the calling side.
 */
package com.garderen.as.server.logic.search;

import java.rmi.UnmarshalException;

import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/**
 * A skeleton with no instance fields of its own: every call comes in through one of the two invoke
 * overloads, and the only shared state is the static Class cache below, filled on first use by
 * loadClass.
 */
public final class AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteImpl_WLSkel extends Skeleton {

	/**
	 * Cached type for ManagedObjectVCMRef. Cases 3, 4, 17, 18 and 27 use it to read their first
	 * argument. It stays null until one of them first runs.
	 */
	private static Class managedObjectVCMRefClass;

	/**
	 * Cached UnmanagedObject type. Case 1 uses it both to read its argument and to write its
	 * result, case 2 only to read, and cases 7 and 8 only to write their result.
	 */
	private static Class unmanagedObjectClass;

	/**
	 * Cached AutonomyContent type, used only to write the single-object result of cases 3 and 4.
	 */
	private static Class autonomyContentClass;

	/**
	 * Cached Object[] type, used only by the findByQuery cases 13 and 14 for their third argument.
	 */
	private static Class objectArrayClass;

	/**
	 * Cached RequestParameters type. Each even case from 4 to 26 uses it, and in each of them that
	 * argument is read last.
	 */
	private static Class requestParametersClass;

	/**
	 * Cached ManagedObjectRef type, used only by cases 19 and 20.
	 */
	private static Class managedObjectRefClass;

	/**
	 * Cached AutonomyContent[] type, used only to write the array result of cases 25 and 26.
	 */
	private static Class autonomyContentArrayClass;

	/**
	 * Cached AppObjectId[] type, used only by the findByIds cases 9 and 10 for their second
	 * argument.
	 */
	private static Class appObjectIdArrayClass;

	/**
	 * Cached String type. Cases 13 and 14 read their second argument with it, and cases 21 and 22
	 * their first.
	 */
	private static Class stringClass;

	/**
	 * Cached ChannelRef type, shared by the channel lookups in cases 15, 16, 23 and 24.
	 */
	private static Class channelRefClass;

	/**
	 * Cached AppObjectId type, used only by the findById cases 7 and 8.
	 */
	private static Class appObjectIdClass;

	/**
	 * Cached IPagingList type. It is the declared return type for every case from 5 to 24 except 7
	 * and 8, so it is the most heavily used entry in the cache.
	 */
	private static Class pagingListClass;

	/**
	 * Cached ManagedObjectVCMRef[] type, read by cases 5 and 6 as their first argument and by
	 * cases 25 and 26 as their second.
	 */
	private static Class managedObjectVCMRefArrayClass;

	/**
	 * Cached String[] type, used only as the first argument of cases 25 and 26.
	 */
	private static Class stringArrayClass;

	/**
	 * Cached ObjectTypeRef type, used only by cases 11 and 12.
	 */
	private static Class objectTypeRefClass;

	/**
	 * Cached BusinessHandle type, used only to write the result of case 0.
	 */
	private static Class businessHandleClass;

	/**
	 * Cached java.lang.Class type. The findById, findByIds and findByQuery cases (7 to 10, 13 and
	 * 14) receive a Class as their first argument and read it through this entry.
	 */
	private static Class classClass;

	/**
	 * Stream-based dispatch. Each case reads its arguments from request.getMsgInput(), calls the
	 * target, calls associateResponseData, and, for non-void methods, writes the result to
	 * response.getMsgOutput(). The same response object is returned. Read failures become
	 * UnmarshalException and write failures become MarshalException. An exception thrown by the
	 * target method itself is not caught here: it leaves invoke before associateResponseData runs
	 * and before anything is written.
	 */
	public OutboundResponse invoke(int method, InboundRequest request, OutboundResponse response, Object object) throws Exception {
		// The method number selects both the target method and the argument layout expected on the
		// stream. The client must have written exactly these types, in this order, for the same
		// number.
		switch(method) {
			// Method 0 does not read any arguments. It casts the target to BusinessObject rather
			// than to the remote interface, so the target has to implement both types for all 28
			// numbers to work.
			case 0:
			{
				// weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle();
				weblogic.ejb.spi.BusinessHandle ret = ((weblogic.ejb.spi.BusinessObject)object)._WL_getBusinessObjectHandle();

				// Called after the target has returned and before the result is written, in every
				// case that returns normally. For void methods it is the last step.
				associateResponseData( request, response );

				try {
					// Writes the handle together with its declared type. The ternary loads and
					// stores the Class on first use only, so later calls reuse the cached field.
					response.getMsgOutput().writeObject( ret, businessHandleClass==null ? (businessHandleClass=loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass );
				} catch( java.io.IOException t ) {
					// Only write failures are wrapped here. Because the target method has already
					// run by this point, a MarshalException means the call took effect even though
					// the client gets no result.
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// commit takes and returns an UnmanagedObject, so the same cached class is used for
			// both the read and the write.
			case 1:
			{
				// UnmanagedObject commit(UnmanagedObject);
				com.garderen.as.client.javabean.UnmanagedObject arg0;

				try {
					// Single-argument cases read straight from request.getMsgInput() without
					// keeping the stream in a local.
					arg0 = (com.garderen.as.client.javabean.UnmanagedObject)request.getMsgInput().readObject( unmanagedObjectClass==null ? (unmanagedObjectClass=loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass );
				} catch( java.io.IOException ex ) {
					// I/O failure while reading arguments. The target has not been called yet, so
					// no method ran.
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					// This ClassNotFoundException comes from readObject when the sent object's
					// class cannot be resolved. A failure inside loadClass instead raises
					// NoClassDefFoundError, which neither catch here handles, so it leaves invoke
					// unwrapped.
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				// The remote-interface cast throws ClassCastException if the target does not
				// implement it. That exception escapes invoke like any other.
				com.garderen.as.client.javabean.UnmanagedObject ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).commit( arg0 );

				associateResponseData( request, response );

				try {
					// The return value is written after associateResponseData, matching the order
					// the caller expects to read.
					response.getMsgOutput().writeObject( ret, unmanagedObjectClass==null ? (unmanagedObjectClass=loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// delete is void, so after the call nothing is written to the response. The client
			// only gets back what associateResponseData attaches.
			case 2:
			{
				// void delete(UnmanagedObject);
				com.garderen.as.client.javabean.UnmanagedObject arg0;

				try {
					arg0 = (com.garderen.as.client.javabean.UnmanagedObject)request.getMsgInput().readObject( unmanagedObjectClass==null ? (unmanagedObjectClass=loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).delete( arg0 );

				// With no result to marshal, this call closes the case and the response goes back
				// without a body value.
				associateResponseData( request, response );
			}
			break;

			// This is the one-argument form of findByContentManagementId. Case 4 is the same call
			// with a RequestParameters argument added.
			case 3:
			{
				// AutonomyContent findByContentManagementId(ManagedObjectVCMRef);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject( managedObjectVCMRefClass==null ? (managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.pluggable.AutonomyContent ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementId( arg0 );

				associateResponseData( request, response );

				try {
					// A single AutonomyContent result is written with its own cached type, not the
					// IPagingList type used by most other finders.
					response.getMsgOutput().writeObject( ret, autonomyContentClass==null ? (autonomyContentClass=loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContent")) : autonomyContentClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Two-argument overload. The stream must carry the ManagedObjectVCMRef first and the
			// RequestParameters second.
			case 4:
			{
				// AutonomyContent findByContentManagementId(ManagedObjectVCMRef,RequestParameters);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					// The stream is fetched once and held in a local so that each later read
					// continues from where the previous one stopped.
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)msgInput.readObject( managedObjectVCMRefClass==null ? (managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass );
					// If the first read succeeded but this one fails, the whole call is rejected
					// as an UnmarshalException and the target is never invoked.
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.pluggable.AutonomyContent ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementId( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, autonomyContentClass==null ? (autonomyContentClass=loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContent")) : autonomyContentClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Batch lookup over an array of ManagedObjectVCMRef. The result comes back as an
			// IPagingList rather than an array.
			case 5:
			{
				// IPagingList findByContentManagementIds(ManagedObjectVCMRef[]);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg0;

				try {
					// Array types are looked up by their JVM binary name ("[L" + element class +
					// ";") because Class.forName only resolves arrays in that form.
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])request.getMsgInput().readObject( managedObjectVCMRefArrayClass==null ? (managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementIds( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Same batch lookup as case 5, with RequestParameters read after the array.
			case 6:
			{
				// IPagingList findByContentManagementIds(ManagedObjectVCMRef[],RequestParameters);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])msgInput.readObject( managedObjectVCMRefArrayClass==null ? (managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementIds( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// findById receives a java.lang.Class as its first argument, followed by the
			// AppObjectId.
			case 7:
			{
				// UnmanagedObject findById(Class,AppObjectId);
				java.lang.Class arg0;
				com.garderen.as.client.common.AppObjectId arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					// The Class argument is read like any other object. Its value is passed to the
					// target without any check here.
					arg0 = (java.lang.Class)msgInput.readObject( classClass==null ? (classClass=loadClass("java.lang.Class")) : classClass );
					arg1 = (com.garderen.as.client.common.AppObjectId)msgInput.readObject( appObjectIdClass==null ? (appObjectIdClass=loadClass("com.garderen.as.client.common.AppObjectId")) : appObjectIdClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				// Returns an UnmanagedObject, so the result goes out with the UnmanagedObject type
				// even though the arguments are a Class and an id.
				com.garderen.as.client.javabean.UnmanagedObject ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findById( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, unmanagedObjectClass==null ? (unmanagedObjectClass=loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Three-argument form of findById. The reads go Class, AppObjectId, RequestParameters.
			case 8:
			{
				// UnmanagedObject findById(Class,AppObjectId,RequestParameters);
				java.lang.Class arg0;
				com.garderen.as.client.common.AppObjectId arg1;
				com.garderen.as.client.common.RequestParameters arg2;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.Class)msgInput.readObject( classClass==null ? (classClass=loadClass("java.lang.Class")) : classClass );
					arg1 = (com.garderen.as.client.common.AppObjectId)msgInput.readObject( appObjectIdClass==null ? (appObjectIdClass=loadClass("com.garderen.as.client.common.AppObjectId")) : appObjectIdClass );
					arg2 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.UnmanagedObject ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findById( arg0, arg1, arg2 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, unmanagedObjectClass==null ? (unmanagedObjectClass=loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Plural form of findById. An AppObjectId array replaces the single id, and the result
			// becomes an IPagingList.
			case 9:
			{
				// IPagingList findByIds(Class,AppObjectId[]);
				java.lang.Class arg0;
				com.garderen.as.client.common.AppObjectId[] arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.Class)msgInput.readObject( classClass==null ? (classClass=loadClass("java.lang.Class")) : classClass );
					// Uses the array binary name for AppObjectId, the same way case 5 does for
					// ManagedObjectVCMRef.
					arg1 = (com.garderen.as.client.common.AppObjectId[])msgInput.readObject( appObjectIdArrayClass==null ? (appObjectIdArrayClass=loadClass("[Lcom.garderen.as.client.common.AppObjectId;")) : appObjectIdArrayClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByIds( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Same as case 9, with RequestParameters read as the third value.
			case 10:
			{
				// IPagingList findByIds(Class,AppObjectId[],RequestParameters);
				java.lang.Class arg0;
				com.garderen.as.client.common.AppObjectId[] arg1;
				com.garderen.as.client.common.RequestParameters arg2;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.Class)msgInput.readObject( classClass==null ? (classClass=loadClass("java.lang.Class")) : classClass );
					arg1 = (com.garderen.as.client.common.AppObjectId[])msgInput.readObject( appObjectIdArrayClass==null ? (appObjectIdArrayClass=loadClass("[Lcom.garderen.as.client.common.AppObjectId;")) : appObjectIdArrayClass );
					arg2 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByIds( arg0, arg1, arg2 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Type-based lookup that takes a single ObjectTypeRef.
			case 11:
			{
				// IPagingList findByObjectType(ObjectTypeRef);
				com.garderen.as.client.common.ref.ObjectTypeRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)request.getMsgInput().readObject( objectTypeRefClass==null ? (objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByObjectType( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// ObjectTypeRef followed by RequestParameters.
			case 12:
			{
				// IPagingList findByObjectType(ObjectTypeRef,RequestParameters);
				com.garderen.as.client.common.ref.ObjectTypeRef arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)msgInput.readObject( objectTypeRefClass==null ? (objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByObjectType( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// findByQuery reads three values in this order: the Class, a String and an Object
			// array. Only the array itself is type-checked here; its elements go to the target as
			// they arrived.
			case 13:
			{
				// IPagingList findByQuery(Class,String,Object[]);
				java.lang.Class arg0;
				java.lang.String arg1;
				java.lang.Object[] arg2;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.Class)msgInput.readObject( classClass==null ? (classClass=loadClass("java.lang.Class")) : classClass );
					arg1 = (java.lang.String)msgInput.readObject( stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass );
					// The cast is to Object[], so any array of a reference type passes this step.
					arg2 = (java.lang.Object[])msgInput.readObject( objectArrayClass==null ? (objectArrayClass=loadClass("[Ljava.lang.Object;")) : objectArrayClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByQuery( arg0, arg1, arg2 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// The widest signature in this dispatcher, with four stream reads. RequestParameters
			// is again the last one, as in every even-numbered case from 4 up.
			case 14:
			{
				// IPagingList findByQuery(Class,String,Object[],RequestParameters);
				java.lang.Class arg0;
				java.lang.String arg1;
				java.lang.Object[] arg2;
				com.garderen.as.client.common.RequestParameters arg3;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.Class)msgInput.readObject( classClass==null ? (classClass=loadClass("java.lang.Class")) : classClass );
					arg1 = (java.lang.String)msgInput.readObject( stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass );
					arg2 = (java.lang.Object[])msgInput.readObject( objectArrayClass==null ? (objectArrayClass=loadClass("[Ljava.lang.Object;")) : objectArrayClass );
					// Fourth read on the same local stream. A short or reordered stream fails here
					// or earlier as an UnmarshalException.
					arg3 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByQuery( arg0, arg1, arg2, arg3 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Channel-based lookup of content instances that takes a single ChannelRef.
			case 15:
			{
				// IPagingList findContentInstancesByChannel(ChannelRef);
				com.garderen.as.client.common.ref.ChannelRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ChannelRef)request.getMsgInput().readObject( channelRefClass==null ? (channelRefClass=loadClass("com.garderen.as.client.common.ref.ChannelRef")) : channelRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesByChannel( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// ChannelRef followed by RequestParameters.
			case 16:
			{
				// IPagingList findContentInstancesByChannel(ChannelRef,RequestParameters);
				com.garderen.as.client.common.ref.ChannelRef arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ChannelRef)msgInput.readObject( channelRefClass==null ? (channelRefClass=loadClass("com.garderen.as.client.common.ref.ChannelRef")) : channelRefClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesByChannel( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Looks up content instances by a ManagedObjectVCMRef and returns a paging list. It
			// reads the same argument type as case 3 but calls a different target method.
			case 17:
			{
				// IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject( managedObjectVCMRefClass==null ? (managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingGUID( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Two-argument form of case 17.
			case 18:
			{
				// IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef,RequestParameters);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)msgInput.readObject( managedObjectVCMRefClass==null ? (managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingGUID( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// The only cases that read a ManagedObjectRef are this one and case 20.
			case 19:
			{
				// IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef);
				com.garderen.as.client.common.ref.ManagedObjectRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef)request.getMsgInput().readObject( managedObjectRefClass==null ? (managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingObjRef( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// ManagedObjectRef followed by RequestParameters.
			case 20:
			{
				// IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef,RequestParameters);
				com.garderen.as.client.common.ref.ManagedObjectRef arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef)msgInput.readObject( managedObjectRefClass==null ? (managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingObjRef( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Takes a single String argument, read with the same cached String type that
			// findByQuery uses.
			case 21:
			{
				// IPagingList findContentInstancesReferencingPlacementPath(String);
				java.lang.String arg0;

				try {
					arg0 = (java.lang.String)request.getMsgInput().readObject( stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingPlacementPath( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// String followed by RequestParameters.
			case 22:
			{
				// IPagingList findContentInstancesReferencingPlacementPath(String,RequestParameters);
				java.lang.String arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.String)msgInput.readObject( stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingPlacementPath( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Calls findFilesByChannel. Its arguments are identical to case 15, so only the method
			// number tells the two apart.
			case 23:
			{
				// IPagingList findFilesByChannel(ChannelRef);
				com.garderen.as.client.common.ref.ChannelRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ChannelRef)request.getMsgInput().readObject( channelRefClass==null ? (channelRefClass=loadClass("com.garderen.as.client.common.ref.ChannelRef")) : channelRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesByChannel( arg0 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// ChannelRef followed by RequestParameters, the file counterpart of case 16.
			case 24:
			{
				// IPagingList findFilesByChannel(ChannelRef,RequestParameters);
				com.garderen.as.client.common.ref.ChannelRef arg0;
				com.garderen.as.client.common.RequestParameters arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (com.garderen.as.client.common.ref.ChannelRef)msgInput.readObject( channelRefClass==null ? (channelRefClass=loadClass("com.garderen.as.client.common.ref.ChannelRef")) : channelRefClass );
					arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.IPagingList ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesByChannel( arg0, arg1 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, pagingListClass==null ? (pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Reads two arrays: String[] first, then ManagedObjectVCMRef[]. The result is an
			// AutonomyContent array rather than a paging list.
			case 25:
			{
				// AutonomyContent[] findFilesOfPlacementPathsOrIds(String[],ManagedObjectVCMRef[]);
				java.lang.String[] arg0;
				com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg1;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.String[])msgInput.readObject( stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass );
					arg1 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])msgInput.readObject( managedObjectVCMRefArrayClass==null ? (managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.pluggable.AutonomyContent[] ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesOfPlacementPathsOrIds( arg0, arg1 );

				associateResponseData( request, response );

				try {
					// The array result is written with the AutonomyContent[] binary-named type,
					// which is cached separately from the single AutonomyContent type.
					response.getMsgOutput().writeObject( ret, autonomyContentArrayClass==null ? (autonomyContentArrayClass=loadClass("[Lcom.garderen.as.client.javabean.pluggable.AutonomyContent;")) : autonomyContentArrayClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// Same two arrays as case 25, followed by RequestParameters.
			case 26:
			{
				// AutonomyContent[] findFilesOfPlacementPathsOrIds(String[],ManagedObjectVCMRef[],RequestParameters);
				java.lang.String[] arg0;
				com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg1;
				com.garderen.as.client.common.RequestParameters arg2;

				try {
					weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
					arg0 = (java.lang.String[])msgInput.readObject( stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass );
					arg1 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])msgInput.readObject( managedObjectVCMRefArrayClass==null ? (managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass );
					arg2 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject( requestParametersClass==null ? (requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				com.garderen.as.client.javabean.pluggable.AutonomyContent[] ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesOfPlacementPathsOrIds( arg0, arg1, arg2 );

				associateResponseData( request, response );

				try {
					response.getMsgOutput().writeObject( ret, autonomyContentArrayClass==null ? (autonomyContentArrayClass=loadClass("[Lcom.garderen.as.client.javabean.pluggable.AutonomyContent;")) : autonomyContentArrayClass );
				} catch( java.io.IOException t ) {
					throw new java.rmi.MarshalException( "error marshalling return", t );
				}
			}
			break;

			// The second void method, after case 2. It reads one ManagedObjectVCMRef and returns
			// no value.
			case 27:
			{
				// void removeByContentManagementId(ManagedObjectVCMRef);
				com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;

				try {
					arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject( managedObjectVCMRefClass==null ? (managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass );
				} catch( java.io.IOException ex ) {
					throw new UnmarshalException( "error unmarshalling arguments", ex );
				} catch( ClassNotFoundException cnfe ) {
					throw new UnmarshalException( "error unmarshalling arguments", cnfe );
				}

				((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).removeByContentManagementId( arg0 );

				// As in case 2, the response carries no marshalled result after this call.
				associateResponseData( request, response );
			}
			break;

			// Any number outside 0 to 27 ends up here. For example, 28 gives "Method identifier
			// [28] out of range". Nothing has been read from the stream at this point.
			default:
				throw new UnmarshalException( "Method identifier [" + method + "] out of range" );
		}

		// The same response object that was passed in is returned, now holding whatever
		// associateResponseData and the write added.
		return response;
	}

	/**
	 * Resolves a type name with Class.forName for the static cache. Callers store the result, so
	 * each name is normally resolved once per field.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName( name );
		} catch( ClassNotFoundException cnfe ) {
			// Rethrown as an Error, not a checked exception. The message of the original
			// ClassNotFoundException is kept, but the exception is not attached as a cause.
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}

	/**
	 * Array-based dispatch with the same numbering as the stream form. Arguments come already
	 * built in args, so nothing is read or written and associateResponseData is never called. The
	 * target's result is returned as a plain Object.
	 */
	public Object invoke(int method, Object args[], Object object) throws Exception {
		// Stays null for the void methods 2 and 27, so a caller cannot tell their result apart
		// from a finder that returned null.
		Object ret = null;

		switch(method) {
			// Method 0 ignores args entirely. Even a null array works here.
			case 0:
				// weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle();
				ret = ((weblogic.ejb.spi.BusinessObject)object)._WL_getBusinessObjectHandle();
				break;

			// Each cast on args throws ClassCastException if the element has the wrong type. An
			// args array that is too short throws ArrayIndexOutOfBoundsException before the target
			// is reached.
			case 1:
				// UnmanagedObject commit(UnmanagedObject);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).commit( (com.garderen.as.client.javabean.UnmanagedObject)args[0] );
				break;

			// No value is assigned, so this case returns null.
			case 2:
				// void delete(UnmanagedObject);
				((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).delete( (com.garderen.as.client.javabean.UnmanagedObject)args[0] );
				break;

			case 3:
				// AutonomyContent findByContentManagementId(ManagedObjectVCMRef);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementId( (com.garderen.as.client.common.ref.ManagedObjectVCMRef)args[0] );
				break;

			// args[0] and args[1] must be laid out in the same order the stream form reads them.
			case 4:
				// AutonomyContent findByContentManagementId(ManagedObjectVCMRef,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementId( (com.garderen.as.client.common.ref.ManagedObjectVCMRef)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			case 5:
				// IPagingList findByContentManagementIds(ManagedObjectVCMRef[]);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementIds( (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])args[0] );
				break;

			// The array element is cast as a whole to ManagedObjectVCMRef[]. An Object[] holding
			// those refs would fail this cast.
			case 6:
				// IPagingList findByContentManagementIds(ManagedObjectVCMRef[],RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByContentManagementIds( (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			case 7:
				// UnmanagedObject findById(Class,AppObjectId);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findById( (java.lang.Class)args[0], (com.garderen.as.client.common.AppObjectId)args[1] );
				break;

			// Three positions are required: Class, AppObjectId, then RequestParameters.
			case 8:
				// UnmanagedObject findById(Class,AppObjectId,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findById( (java.lang.Class)args[0], (com.garderen.as.client.common.AppObjectId)args[1], (com.garderen.as.client.common.RequestParameters)args[2] );
				break;

			case 9:
				// IPagingList findByIds(Class,AppObjectId[]);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByIds( (java.lang.Class)args[0], (com.garderen.as.client.common.AppObjectId[])args[1] );
				break;

			case 10:
				// IPagingList findByIds(Class,AppObjectId[],RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByIds( (java.lang.Class)args[0], (com.garderen.as.client.common.AppObjectId[])args[1], (com.garderen.as.client.common.RequestParameters)args[2] );
				break;

			case 11:
				// IPagingList findByObjectType(ObjectTypeRef);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByObjectType( (com.garderen.as.client.common.ref.ObjectTypeRef)args[0] );
				break;

			case 12:
				// IPagingList findByObjectType(ObjectTypeRef,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByObjectType( (com.garderen.as.client.common.ref.ObjectTypeRef)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			// The Object[] argument is passed through without checking its elements, as in the
			// stream form.
			case 13:
				// IPagingList findByQuery(Class,String,Object[]);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByQuery( (java.lang.Class)args[0], (java.lang.String)args[1], (java.lang.Object[])args[2] );
				break;

			// Four positions are required, with RequestParameters at index 3.
			case 14:
				// IPagingList findByQuery(Class,String,Object[],RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findByQuery( (java.lang.Class)args[0], (java.lang.String)args[1], (java.lang.Object[])args[2], (com.garderen.as.client.common.RequestParameters)args[3] );
				break;

			case 15:
				// IPagingList findContentInstancesByChannel(ChannelRef);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesByChannel( (com.garderen.as.client.common.ref.ChannelRef)args[0] );
				break;

			case 16:
				// IPagingList findContentInstancesByChannel(ChannelRef,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesByChannel( (com.garderen.as.client.common.ref.ChannelRef)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			case 17:
				// IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingGUID( (com.garderen.as.client.common.ref.ManagedObjectVCMRef)args[0] );
				break;

			case 18:
				// IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingGUID( (com.garderen.as.client.common.ref.ManagedObjectVCMRef)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			case 19:
				// IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingObjRef( (com.garderen.as.client.common.ref.ManagedObjectRef)args[0] );
				break;

			case 20:
				// IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingObjRef( (com.garderen.as.client.common.ref.ManagedObjectRef)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			case 21:
				// IPagingList findContentInstancesReferencingPlacementPath(String);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingPlacementPath( (java.lang.String)args[0] );
				break;

			case 22:
				// IPagingList findContentInstancesReferencingPlacementPath(String,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findContentInstancesReferencingPlacementPath( (java.lang.String)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			case 23:
				// IPagingList findFilesByChannel(ChannelRef);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesByChannel( (com.garderen.as.client.common.ref.ChannelRef)args[0] );
				break;

			case 24:
				// IPagingList findFilesByChannel(ChannelRef,RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesByChannel( (com.garderen.as.client.common.ref.ChannelRef)args[0], (com.garderen.as.client.common.RequestParameters)args[1] );
				break;

			// The array result is returned as an Object, and the caller has to cast it back to
			// AutonomyContent[].
			case 25:
				// AutonomyContent[] findFilesOfPlacementPathsOrIds(String[],ManagedObjectVCMRef[]);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesOfPlacementPathsOrIds( (java.lang.String[])args[0], (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])args[1] );
				break;

			case 26:
				// AutonomyContent[] findFilesOfPlacementPathsOrIds(String[],ManagedObjectVCMRef[],RequestParameters);
				ret = ((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).findFilesOfPlacementPathsOrIds( (java.lang.String[])args[0], (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])args[1], (com.garderen.as.client.common.RequestParameters)args[2] );
				break;

			// This case returns null, like case 2.
			case 27:
				// void removeByContentManagementId(ManagedObjectVCMRef);
				((AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf)object).removeByContentManagementId( (com.garderen.as.client.common.ref.ManagedObjectVCMRef)args[0] );
				break;

			default:
				// Uses the same out-of-range message as the stream form, so both entry points
				// report an unknown number the same way.
				throw new UnmarshalException( "Method identifier [" + method + "] out of range" );
		}

		// Returns the target's result unchanged, or null for void methods.
		return ret;
	}

}
