/*
 * Dispatches remote calls, chosen by integer method index, onto a target that implements
 * ChannelOps_tvqp5s_IChannelOpsRemoteIntf, with index 0 going to a weblogic.ejb.spi.BusinessObject
 * instead. The first invoke is the wire path. It reads each argument from the request's message
 * input in parameter order, calls the target, and writes any result to the response's message
 * output, tagged with a Class object cached in a static field. The second invoke dispatches the
 * same indices from a ready Object array and returns the result boxed, with no stream work. Both
 * use the Class fields that the static initializer fills once through loadClass, and both reject
 * an unknown index with UnmarshalException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;

import java.io.Reader;
import java.io.Writer;

/**
 * Holds no instance fields. Everything a call needs lives either in locals inside invoke or in the
 * static final Class fields. Several instances would therefore share all of their state.
 * associateResponseData is inherited from weblogic.rmi.internal.Skeleton and is not defined here.
 * The two invoke overloads are the only entry points besides the constructor.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl_WLSkel extends weblogic.rmi.internal.Skeleton {
	// ---- METHOD INDEX TABLE ----
	// 0 _WL_getBusinessObjectHandle()
	// 1 addContentAssociation(ChannelRef,ManagedObjectVCMRef)
	// 2 addContentAssociations(ChannelRef,ManagedObjectVCMRef[])
	// 3 asManagedObjectRef(ManagedObjectVCMRef)
	// 4 asManagedObjectVCMRef(ManagedObjectRef)
	// 5 clearContentAssociations(ChannelRef)
	// 6 commit(ManagedObject)
	// 7 delete(ManagedObject)
	// 8 expireFromCache(ManagedObjectVCMRef[])
	// 9 exportXML(ManagedObject,IExportXMLControl)
	// 10 exportXMLLocal(ManagedObject,Writer,IExportXMLControl)
	// 11 filterRefsForCurrentStage(ManagedObjectRef[])
	// 12 findAllReferences(ChannelRef,boolean)
	// 13 findByContentInstance(ManagedObjectVCMRef)
	// 14 findByContentInstance(ManagedObjectVCMRef,RequestParameters)
	// 15 findByContentItem(ManagedObjectVCMRef)
	// 16 findByContentItem(ManagedObjectVCMRef,RequestParameters)
	// 17 findByContentManagementId(ManagedObjectVCMRef)
	// 18 findByContentManagementId(ManagedObjectVCMRef,RequestParameters)
	// 19 findByContentManagementIds(ManagedObjectVCMRef[])
	// 20 findByContentManagementIds(ManagedObjectVCMRef[],RequestParameters)
	// 21 findById(ManagedObjectRef)
	// 22 findById(ManagedObjectRef,RequestParameters)
	// 23 findByIds(ManagedObjectRef[])
	// 24 findByIds(ManagedObjectRef[],RequestParameters)
	// 25 findByName(String)
	// 26 findByName(String,RequestParameters)
	// 27 findBySiteRef(SiteRef,RequestParameters)
	// 28 findByStaticFile(StaticFileRef)
	// 29 findByStaticFile(StaticFileRef,RequestParameters)
	// 30 findManagedObjectsByQuery(ObjectTypeRef,String,String,Object[])
	// 31 findManagedObjectsByQuery(ObjectTypeRef,String,String,Object[],RequestParameters)
	// 32 getAllCapabilities()
	// 33 getBreadcrumbNamePath(ChannelRef,boolean)
	// 34 getBreadcrumbPath(ChannelRef,boolean,RequestParameters)
	// 35 getChannelViewCISummaryData(ChannelViewSortOrder,ChannelRef,String,int,int)
	// 36 getContentAssociations(ChannelRef)
	// 37 getContentInstanceCount(ChannelRef)
	// 38 getContentInstances(ChannelRef,RequestParameters)
	// 39 getLegacyContentAssociations(ChannelRef)
	// 40 getNewCapabilities()
	// 41 getNonChannelContentCount(ChannelRef)
	// 42 getReferredManagedObjects(ManagedObjectVCMRef)
	// 43 getReferringManagedObjects(ManagedObjectVCMRef)
	// 44 getRootChannel(ChannelRef)
	// 45 getStaticFileCount(ChannelRef)
	// 46 getStaticFileManagedObjects(ChannelRef,RequestParameters)
	// 47 getStaticFiles(ChannelRef,RequestParameters)
	// 48 getSubchannelCount(ChannelRef)
	// 49 getSubchannelMaxOrderAsSibling(ChannelRef)
	// 50 getSubchannels(ChannelRef,Boolean,RequestParameters)
	// 51 hasReferences(ManagedObjectVCMRef)
	// 52 importXML(ObjectTypeRef,StreamOps,IImportXMLControl)
	// 53 importXML(ObjectTypeRef,String,boolean)
	// 54 importXMLLocal(ObjectTypeRef,Reader,IImportXMLControl)
	// 55 isReferenced(ManagedObjectVCMRef)
	// 56 loadReferenceData(ManagedObject)
	// 57 moveContentAssociation(ChannelRef,ManagedObjectVCMRef,ChannelRef)
	// 58 moveContentAssociations(ChannelRef,ManagedObjectVCMRef[],ChannelRef)
	// 59 moveContentInstance(ChannelRef,ManagedObjectVCMRef[],ChannelRef)
	// 60 moveStaticFile(ChannelRef,StaticFileRef[],ChannelRef)
	// 61 removeContentAssociation(ChannelRef,ManagedObjectVCMRef)
	// 62 removeContentAssociations(ChannelRef,ManagedObjectVCMRef[])
	// 63 reorderSubchannels(ChannelRef[])
	// 64 setContentAssociations(ChannelRef,ManagedObjectVCMRef[])
	// 65 setContentAssociations(ChannelRef,ManagedObjectVCMRef[],boolean)
	// 66 toXML(ManagedObject)
	// 67 touch(ManagedObject,TouchRequestParameters)
	// ----------------------------

	private final static java.lang.Class touchRequestParametersClass;
	/**
	 * Each of these static fields caches the Class that the wire path passes as the expected type
	 * to readObject or writeObject. One field serves every case that moves that type.
	 * channelRefClass, for example, covers the ChannelRef arguments of 27 cases and the ChannelRef
	 * result of getRootChannel. The local invoke never reads these fields.
	 */
	private final static java.lang.Class channelRefClass;
	private final static java.lang.Class objectTypeRefClass;
	/**
	 * readerClass and writerClass each serve one case: the Reader argument of importXMLLocal
	 * (index 54) and the Writer argument of exportXMLLocal (index 10).
	 */
	private final static java.lang.Class readerClass;
	private final static java.lang.Class writerClass;
	/**
	 * Used only to write the String[] result of getBreadcrumbNamePath (index 33). No case reads a
	 * String[] argument.
	 */
	private final static java.lang.Class stringArrayClass;
	private final static java.lang.Class managedObjectVCMRefClass;
	/**
	 * Used only for the result of getChannelViewCISummaryData (index 35). The element class is
	 * loaded indirectly through its array descriptor, since no field holds the element type
	 * itself.
	 */
	private final static java.lang.Class channelViewCISummaryDataArrayClass;
	/**
	 * Only the Boolean wrapper argument of getSubchannels (index 50) goes through this field. The
	 * primitive boolean parameters of indices 12, 33, 34, 53 and 65 are read with readBoolean and
	 * need no Class.
	 */
	private final static java.lang.Class booleanClass;
	/**
	 * Shared by the ChannelRef[] results of getBreadcrumbPath (34) and getSubchannels (50) and by
	 * the ChannelRef[] argument of reorderSubchannels (63).
	 */
	private final static java.lang.Class channelRefArrayClass;
	/**
	 * ManagedObject moves in both directions. It is an argument at indices 6, 7, 9, 10, 56, 66 and
	 * 67 and the declared result type at 6, 17, 18, 21, 22, 52, 53, 54 and 56.
	 */
	private final static java.lang.Class managedObjectClass;
	private final static java.lang.Class staticFileRefClass;
	/**
	 * Comes from the WebLogic EJB SPI, not from the application packages. It is used only for the
	 * handle returned by index 0.
	 */
	private final static java.lang.Class businessHandleClass;
	/**
	 * The declared result type for every finder that returns a list, such as findByName, findByIds
	 * and getContentInstances. It names an interface, so the object written is of whatever class
	 * implements it.
	 */
	private final static java.lang.Class pagingListClass;
	/**
	 * Shared by array arguments (indices 2, 8, 19, 20, 58, 59, 62, 64, 65) and array results (12,
	 * 36, 42, 43). The array is always read or written as one object, never element by element.
	 */
	private final static java.lang.Class managedObjectVCMRefArrayClass;
	private final static java.lang.Class stringClass;
	/**
	 * Used only for the fourth argument of findManagedObjectsByQuery (indices 30 and 31). The
	 * element types inside the array are not checked by this class.
	 */
	private final static java.lang.Class objectArrayClass;
	private final static java.lang.Class staticFileRefArrayClass;
	private final static java.lang.Class managedObjectRefArrayClass;
	/**
	 * Serves both directions: it is the result of exportXML (9) and the middle argument of
	 * importXML (52).
	 */
	private final static java.lang.Class streamOpsClass;
	/**
	 * RequestParameters is always the last argument of the overloads that take it, so it is always
	 * the last item read in those cases.
	 */
	private final static java.lang.Class requestParametersClass;
	private final static java.lang.Class channelViewSortOrderClass;
	/**
	 * Used only for the result of getLegacyContentAssociations (index 39).
	 */
	private final static java.lang.Class channelContentAssociationDataArrayClass;
	private final static java.lang.Class exportXMLControlClass;
	private final static java.lang.Class managedObjectRefClass;
	/**
	 * Capability lives in an authz client package, not alongside the other reference types. It
	 * serves the results of getAllCapabilities (32) and getNewCapabilities (40).
	 */
	private final static java.lang.Class capabilityArrayClass;
	private final static java.lang.Class siteRefClass;
	/**
	 * Used by both importXML (52) and importXMLLocal (54) as their third argument.
	 */
	private final static java.lang.Class importXMLControlClass;
	static {
		// Runs once, when the class is initialised and therefore before any invoke can run, so all
		// fields are set by the time dispatch starts. If any name fails to resolve, loadClass
		// throws NoClassDefFoundError. That is already an Error, so it leaves this initializer
		// unwrapped, initialisation fails, and later attempts to use the class also fail with
		// NoClassDefFoundError.
		touchRequestParametersClass = loadClass("com.garderen.as.client.common.TouchRequestParameters");
		channelRefClass = loadClass("com.garderen.as.client.common.ref.ChannelRef");
		objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef");
		readerClass = loadClass("java.io.Reader");
		writerClass = loadClass("java.io.Writer");
		// Array types are named by their JVM descriptor, "[L" plus the element's binary name plus
		// ";", which Class.forName accepts. "[Ljava.lang.String;" resolves to String[].class, and
		// a plain "java.lang.String" would give the element type instead.
		stringArrayClass = loadClass("[Ljava.lang.String;");
		managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef");
		channelViewCISummaryDataArrayClass = loadClass(
				"[Lcom.garderen.as.client.common.ChannelViewCISummaryData;");
		booleanClass = loadClass("java.lang.Boolean");
		channelRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ChannelRef;");
		managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject");
		staticFileRefClass = loadClass("com.garderen.as.client.common.ref.StaticFileRef");
		// Loading a WebLogic SPI type here means the WebLogic EJB classes must be visible to this
		// class's loader, even if index 0 is never called.
		businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle");
		pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList");
		managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;");
		stringClass = loadClass("java.lang.String");
		objectArrayClass = loadClass("[Ljava.lang.Object;");
		staticFileRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.StaticFileRef;");
		managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;");
		streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps");
		requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters");
		channelViewSortOrderClass = loadClass("com.garderen.as.client.common.ChannelViewSortOrder");
		channelContentAssociationDataArrayClass = loadClass(
				"[Lcom.garderen.as.client.common.ChannelContentAssociationData;");
		exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl");
		managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef");
		// Loading this array also resolves Capability through its array descriptor. A missing
		// authz package therefore fails initialisation of the whole class, not just indices 32 and
		// 40.
		capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;");
		siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef");
		importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl");
	}

	/**
	 * Nothing to initialise. The class has no instance fields, and the static Class fields are
	 * already set by the time any instance exists.
	 */
	public ChannelOps_tvqp5s_IChannelOpsRemoteImpl_WLSkel() {
	}

	/**
	 * Wire dispatch. request supplies the serialized arguments, response receives the serialized
	 * result, and target is the object the call runs on. A case that has arguments reads all of
	 * them in parameter order, then casts target and calls it, then calls associateResponseData,
	 * then writes any return value. Exceptions thrown by the target method are not caught in any
	 * case. They leave invoke unchanged, before associateResponseData or any write for that call
	 * runs.
	 */
	public weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest request,
			weblogic.rmi.spi.OutboundResponse response, Object target) throws Exception {
		// Holds object-typed results between the call and the write. Primitive results use a
		// separate dataio_result local, because they are written with writeInt or writeBoolean
		// rather than writeObject.
		Object __result = null;
		// The index values are positional and must agree with whatever numbering the caller uses.
		// Inserting or renumbering a case would send every later index to a different method. For
		// example, index 21 would reach the method that is now at 22.
		switch (methodIndex) {
		// Index 0 is outside the channel interface. The target is cast to
		// weblogic.ejb.spi.BusinessObject rather than ChannelOps_tvqp5s_IChannelOpsRemoteIntf, so
		// the same target must implement both for index 0 to work. This case reads nothing from
		// the request.
		case 0: {
			weblogic.ejb.spi.BusinessObject bo = (weblogic.ejb.spi.BusinessObject) target;
			__result = bo._WL_getBusinessObjectHandle();
			// associateResponseData is reached only after the business call has returned normally,
			// and it runs before getMsgOutput or any write. Every case keeps this position, so a
			// failing business call never triggers it.
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				// writeObject receives the value together with its declared type, here the
				// BusinessHandle class. It writes that declared type, not the runtime class of
				// __result.
				out_local.writeObject(__result, businessHandleClass);
			} catch (java.io.IOException __ex) {
				// A write failure becomes java.rmi.MarshalException with the IOException as cause.
				// By this point the business method has already run to completion, so whatever it
				// did on the server stays done even though the caller gets an exception.
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The channel reference is read before the content reference, which matches
		// addContentAssociation's parameter order. The locals are declared in the opposite order,
		// but declaration order has no effect. Only the order of the readObject calls must match
		// how the sender wrote them.
		case 1: {
			ManagedObjectVCMRef arg1 = null;
			ChannelRef arg0 = null;

			try {
				// The input stream is fetched inside the try, so an IOException from getMsgInput
				// itself is also reported as an unmarshalling error.
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				// Both IOException and ClassNotFoundException become java.rmi.UnmarshalException
				// with the same message and the original as cause. The target is not called when
				// any argument fails to read, and an argument already read is simply discarded.
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			// The cast assumes target implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf. A
			// different target fails here with ClassCastException, after the arguments have
			// already been consumed from the request.
			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// addContentAssociation returns nothing, so this case writes nothing after
			// associateResponseData. The response goes back with no payload, and __result stays
			// null.
			objectRef.addContentAssociation(arg0, arg1);
			associateResponseData(request, response);
			break;
		}
		// The array form of index 1 reads the ManagedObjectVCMRef[] as one object using
		// managedObjectVCMRefArrayClass. A null array or an empty array reaches
		// addContentAssociations exactly as readObject returns it, with no check here.
		case 2: {
			ManagedObjectVCMRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.addContentAssociations(arg0, arg1);
			associateResponseData(request, response);
			break;
		}
		// Index 3 converts a ManagedObjectVCMRef to a ManagedObjectRef, and index 4 converts the
		// other way. Each writes its result with the Class of the opposite reference type.
		case 3: {
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.asManagedObjectRef(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				// The declared type for the write is ManagedObjectRef, matching
				// asManagedObjectRef's return, whatever subclass the target actually returns.
				out_local.writeObject(__result, managedObjectRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The mirror of index 3. The argument is read with managedObjectRefClass, and the result
		// is written with managedObjectVCMRefClass.
		case 4: {
			ManagedObjectRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectRef) in_local.readObject(managedObjectRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.asManagedObjectVCMRef(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// A single ChannelRef argument with no result. The same single-channel read appears in
		// many later cases; this one ends without touching the output stream.
		case 5: {
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.clearContentAssociations(arg0);
			associateResponseData(request, response);
			break;
		}
		// commit takes a ManagedObject and returns one. The two are read and written separately,
		// so the object the caller receives is whatever commit returns, serialized afresh.
		case 6: {
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.commit(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Same argument shape as commit, but delete returns nothing, so no output step follows
		// associateResponseData.
		case 7: {
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.delete(arg0);
			associateResponseData(request, response);
			break;
		}
		// The only argument is an array of ManagedObjectVCMRef. expireFromCache returns nothing,
		// so the caller learns only whether the call threw.
		case 8: {
			ManagedObjectVCMRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.expireFromCache(arg0);
			associateResponseData(request, response);
			break;
		}
		// Two arguments, read in this order: the ManagedObject, then the IExportXMLControl. The
		// StreamOps result uses streamOpsClass, the same Class that index 52 uses to read its
		// input.
		case 9: {
			IExportXMLControl arg1 = null;
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
				arg1 = (IExportXMLControl) in_local.readObject(exportXMLControlClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.exportXML(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, streamOpsClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Three arguments, read in the order ManagedObject, Writer, IExportXMLControl. The Writer
		// is read as an object, so it must be deserialisable through this input. The method
		// returns nothing.
		case 10: {
			IExportXMLControl arg2 = null;
			Writer arg1 = null;
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
				arg1 = (Writer) in_local.readObject(writerClass);
				arg2 = (IExportXMLControl) in_local.readObject(exportXMLControlClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.exportXMLLocal(arg0, arg1, arg2);
			associateResponseData(request, response);
			break;
		}
		// The array goes in and an array of the same type comes out. Both sides use
		// managedObjectRefArrayClass, and the result may hold a different number of elements than
		// the argument.
		case 11: {
			ManagedObjectRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectRef[]) in_local.readObject(managedObjectRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.filterRefsForCurrentStage(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// First case with a primitive argument. The boolean starts at false, but that value is
		// never used: the call runs only after readBoolean has replaced it, because any read
		// failure leaves the case first.
		case 12: {
			boolean dataio_arg1 = false;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				// Primitives are read without a Class and so cannot be null on this path. The
				// sender must have written exactly one boolean at this position, after the
				// ChannelRef.
				dataio_arg1 = in_local.readBoolean();
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findAllReferences(arg0, dataio_arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Indices 13 and 14 are overloads of findByContentInstance. The name alone does not choose
		// between them; the index does. 13 reads only the reference, and 14 also reads
		// RequestParameters. Both write an IPagingList.
		case 13: {
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentInstance(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// RequestParameters is read after the reference. Sending index 14 with only one argument
		// would fail inside readObject and surface as UnmarshalException.
		case 14: {
			RequestParameters arg1 = null;
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentInstance(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// findByContentItem repeats the 13/14 pattern as 15 and 16: the same reference type in, an
		// IPagingList out, with RequestParameters only in the higher index.
		case 15: {
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentItem(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Differs from index 14 only in the target method called. The bytes on the wire have the
		// same shape, so only the index separates findByContentItem from findByContentInstance.
		case 16: {
			RequestParameters arg1 = null;
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentItem(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Unlike its plural form at 19 and 20, findByContentManagementId returns one
		// ManagedObject, so the result is written with managedObjectClass rather than
		// pagingListClass.
		case 17: {
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementId(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The RequestParameters overload of index 17. Its result type is still a single
		// ManagedObject.
		case 18: {
			RequestParameters arg1 = null;
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementId(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The plural of 17: an array of references in, an IPagingList out. Index 20 adds
		// RequestParameters.
		case 19: {
			ManagedObjectVCMRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementIds(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		case 20: {
			RequestParameters arg1 = null;
			ManagedObjectVCMRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementIds(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// findById takes a ManagedObjectRef, not the VCM reference used by the content-management
		// finders, and returns a single ManagedObject. Index 22 is its RequestParameters overload.
		case 21: {
			ManagedObjectRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectRef) in_local.readObject(managedObjectRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findById(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		case 22: {
			RequestParameters arg1 = null;
			ManagedObjectRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectRef) in_local.readObject(managedObjectRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findById(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// findByIds mirrors findByContentManagementIds but uses ManagedObjectRef[]. It returns an
		// IPagingList, and index 24 adds RequestParameters.
		case 23: {
			ManagedObjectRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectRef[]) in_local.readObject(managedObjectRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByIds(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		case 24: {
			RequestParameters arg1 = null;
			ManagedObjectRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectRef[]) in_local.readObject(managedObjectRefArrayClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByIds(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The name is read as an object through stringClass rather than with a primitive string
		// read, so a null String can arrive and is passed on unchanged.
		case 25: {
			String arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (String) in_local.readObject(stringClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByName(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Like 25, with RequestParameters as a second argument read after the name.
		case 26: {
			RequestParameters arg1 = null;
			String arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (String) in_local.readObject(stringClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByName(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// findBySiteRef has only this form in the table, with RequestParameters. No one-argument
		// index exists for it.
		case 27: {
			RequestParameters arg1 = null;
			SiteRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (SiteRef) in_local.readObject(siteRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findBySiteRef(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The argument is a single StaticFileRef and the result is an IPagingList. Index 29 is the
		// same call with RequestParameters.
		case 28: {
			StaticFileRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (StaticFileRef) in_local.readObject(staticFileRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByStaticFile(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		case 29: {
			RequestParameters arg1 = null;
			StaticFileRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (StaticFileRef) in_local.readObject(staticFileRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByStaticFile(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Four arguments, read in the order ObjectTypeRef, String, String, Object[]. The two
		// Strings share stringClass, so only their position distinguishes arg1 from arg2.
		case 30: {
			Object[] arg3 = null;
			String arg2 = null;
			String arg1 = null;
			ObjectTypeRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ObjectTypeRef) in_local.readObject(objectTypeRefClass);
				arg1 = (String) in_local.readObject(stringClass);
				arg2 = (String) in_local.readObject(stringClass);
				// The Object[] is read as one object. Its elements are not cast or checked here
				// and are passed straight to findManagedObjectsByQuery.
				arg3 = (Object[]) in_local.readObject(objectArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findManagedObjectsByQuery(arg0, arg1, arg2, arg3);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Five arguments. This is the longest read sequence in the class, tied with index 35, and
		// it ends with RequestParameters. An error on any of the five reads means none of them
		// reaches the target.
		case 31: {
			RequestParameters arg4 = null;
			Object[] arg3 = null;
			String arg2 = null;
			String arg1 = null;
			ObjectTypeRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ObjectTypeRef) in_local.readObject(objectTypeRefClass);
				arg1 = (String) in_local.readObject(stringClass);
				arg2 = (String) in_local.readObject(stringClass);
				arg3 = (Object[]) in_local.readObject(objectArrayClass);
				arg4 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findManagedObjectsByQuery(arg0, arg1, arg2, arg3, arg4);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// getAllCapabilities takes no arguments, so this case never calls getMsgInput and goes
		// straight to the business call.
		case 32: {
			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getAllCapabilities();
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, capabilityArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Takes a ChannelRef followed by a primitive boolean. The result is a String[], written
		// with stringArrayClass, the only use of that field.
		case 33: {
			boolean dataio_arg1 = false;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				dataio_arg1 = in_local.readBoolean();
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getBreadcrumbNamePath(arg0, dataio_arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, stringArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The primitive boolean sits between two objects, so the sender must write the ChannelRef,
		// then the boolean, then RequestParameters. The result is a ChannelRef[] rather than the
		// String[] of index 33.
		case 34: {
			RequestParameters arg2 = null;
			boolean dataio_arg1 = false;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				dataio_arg1 = in_local.readBoolean();
				arg2 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getBreadcrumbPath(arg0, dataio_arg1, arg2);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, channelRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Mixes three object arguments with two primitive ints. The sort order comes first and the
		// ChannelRef second, which differs from most cases, where the ChannelRef leads.
		case 35: {
			int arg4 = 0;
			int arg3 = 0;
			String arg2 = null;
			ChannelRef arg1 = null;
			ChannelViewSortOrder arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelViewSortOrder) in_local.readObject(channelViewSortOrderClass);
				arg1 = (ChannelRef) in_local.readObject(channelRefClass);
				arg2 = (String) in_local.readObject(stringClass);
				// The two ints are read with readInt in order, arg3 then arg4. Swapping them on
				// the sending side would go unnoticed here, since both have the same type.
				arg3 = in_local.readInt();
				arg4 = in_local.readInt();
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getChannelViewCISummaryData(arg0, arg1, arg2, arg3, arg4);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, channelViewCISummaryDataArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// A ChannelRef in and a ManagedObjectVCMRef[] out. It shares the result type with
		// findAllReferences (12) and the reference queries at 42 and 43.
		case 36: {
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getContentAssociations(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// An int result needs its own primitive local. The initial 0 is always replaced before the
		// write, because a throwing call leaves the case before writeInt runs.
		case 37: {
			int dataio_result = 0;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.getContentInstanceCount(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				// writeInt sends the raw int, with no Class tag and no possibility of null. A
				// count of 7 goes out as the int 7.
				out_local.writeInt(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Unlike getContentInstanceCount at 37, this returns the instances themselves as an
		// IPagingList and takes RequestParameters.
		case 38: {
			RequestParameters arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getContentInstances(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// A single ChannelRef in. The ChannelContentAssociationData[] result uses a field that no
		// other case shares.
		case 39: {
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getLegacyContentAssociations(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, channelContentAssociationDataArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Like index 32, this reads nothing from the request and returns a Capability[]. Only the
		// target method differs.
		case 40: {
			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getNewCapabilities();
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, capabilityArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Another int-returning count, written with writeInt in the same pattern as index 37.
		case 41: {
			int dataio_result = 0;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.getNonChannelContentCount(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeInt(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Indices 42 and 43 have identical argument and result types, so the wire bytes alone
		// cannot tell getReferredManagedObjects from getReferringManagedObjects. Only the index
		// decides which one runs.
		case 42: {
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getReferredManagedObjects(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Same shape as index 42, but with the other target method. The result is a
		// ManagedObjectVCMRef[].
		case 43: {
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getReferringManagedObjects(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// One of the few cases where a ChannelRef is the result. It is written with the same
		// channelRefClass used to read the argument.
		case 44: {
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getRootChannel(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// An int-returning count, written with writeInt.
		case 45: {
			int dataio_result = 0;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.getStaticFileCount(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeInt(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Indices 46 and 47 take the same ChannelRef and RequestParameters and both return an
		// IPagingList. Sending one index in place of the other would silently call the other
		// method.
		case 46: {
			RequestParameters arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getStaticFileManagedObjects(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The counterpart of index 46, with the same read and write steps and a different target
		// method.
		case 47: {
			RequestParameters arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getStaticFiles(arg0, arg1);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, pagingListClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// An int result, written with writeInt. Index 49 that follows has exactly the same shape.
		case 48: {
			int dataio_result = 0;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.getSubchannelCount(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeInt(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// getSubchannelMaxOrderAsSibling returns an int, sent raw with writeInt like the count
		// methods before it.
		case 49: {
			int dataio_result = 0;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.getSubchannelMaxOrderAsSibling(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeInt(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The middle argument is a Boolean wrapper read through booleanClass, not a primitive.
		// Unlike the booleans at 12, 33 and 34, it may arrive as null and is passed on as such.
		case 50: {
			RequestParameters arg2 = null;
			Boolean arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (Boolean) in_local.readObject(booleanClass);
				arg2 = (RequestParameters) in_local.readObject(requestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getSubchannels(arg0, arg1, arg2);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, channelRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// A boolean result is written with writeBoolean. The local starts false but is always set
		// by hasReferences before the write.
		case 51: {
			boolean dataio_result = false;
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.hasReferences(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeBoolean(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Indices 52, 53 and 54 are the three import forms. They take, respectively, StreamOps
		// plus IImportXMLControl, a String plus a primitive boolean, and a Reader plus
		// IImportXMLControl. All three return a ManagedObject.
		case 52: {
			IImportXMLControl arg2 = null;
			StreamOps arg1 = null;
			ObjectTypeRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ObjectTypeRef) in_local.readObject(objectTypeRefClass);
				arg1 = (StreamOps) in_local.readObject(streamOpsClass);
				arg2 = (IImportXMLControl) in_local.readObject(importXMLControlClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.importXML(arg0, arg1, arg2);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The only importXML form with a primitive argument. The boolean is read last, after the
		// ObjectTypeRef and the String.
		case 53: {
			boolean dataio_arg2 = false;
			String arg1 = null;
			ObjectTypeRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ObjectTypeRef) in_local.readObject(objectTypeRefClass);
				arg1 = (String) in_local.readObject(stringClass);
				dataio_arg2 = in_local.readBoolean();
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.importXML(arg0, arg1, dataio_arg2);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Calls importXMLLocal rather than importXML. The Reader argument is read through
		// readerClass, so it must deserialise from this input.
		case 54: {
			IImportXMLControl arg2 = null;
			Reader arg1 = null;
			ObjectTypeRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ObjectTypeRef) in_local.readObject(objectTypeRefClass);
				arg1 = (Reader) in_local.readObject(readerClass);
				arg2 = (IImportXMLControl) in_local.readObject(importXMLControlClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.importXMLLocal(arg0, arg1, arg2);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The same shape as hasReferences at 51: one ManagedObjectVCMRef in, a boolean out via
		// writeBoolean.
		case 55: {
			boolean dataio_result = false;
			ManagedObjectVCMRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			dataio_result = objectRef.isReferenced(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeBoolean(dataio_result);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// A ManagedObject in and a ManagedObject out, the same pattern as commit at index 6, but
		// calling loadReferenceData.
		case 56: {
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.loadReferenceData(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// Two ChannelRef arguments surround the content reference. Both are read with
		// channelRefClass, so only their position separates arg0 from arg2.
		case 57: {
			ChannelRef arg2 = null;
			ManagedObjectVCMRef arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
				arg2 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveContentAssociation(arg0, arg1, arg2);
			associateResponseData(request, response);
			break;
		}
		// The array form of index 57. Its argument layout is ChannelRef, ManagedObjectVCMRef[],
		// ChannelRef.
		case 58: {
			ChannelRef arg2 = null;
			ManagedObjectVCMRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
				arg2 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveContentAssociations(arg0, arg1, arg2);
			associateResponseData(request, response);
			break;
		}
		// The same argument layout as index 58, calling moveContentInstance instead of
		// moveContentAssociations.
		case 59: {
			ChannelRef arg2 = null;
			ManagedObjectVCMRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
				arg2 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveContentInstance(arg0, arg1, arg2);
			associateResponseData(request, response);
			break;
		}
		// Like 58 and 59, but the middle argument is a StaticFileRef[] read through
		// staticFileRefArrayClass.
		case 60: {
			ChannelRef arg2 = null;
			StaticFileRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (StaticFileRef[]) in_local.readObject(staticFileRefArrayClass);
				arg2 = (ChannelRef) in_local.readObject(channelRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveStaticFile(arg0, arg1, arg2);
			associateResponseData(request, response);
			break;
		}
		// The singular removal, reading a ChannelRef and then one ManagedObjectVCMRef. Index 62
		// takes an array instead.
		case 61: {
			ManagedObjectVCMRef arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef) in_local.readObject(managedObjectVCMRefClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.removeContentAssociation(arg0, arg1);
			associateResponseData(request, response);
			break;
		}
		// The array form of index 61. It returns nothing.
		case 62: {
			ManagedObjectVCMRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.removeContentAssociations(arg0, arg1);
			associateResponseData(request, response);
			break;
		}
		// The only argument is a ChannelRef[], passed to reorderSubchannels in the order
		// readObject returns it.
		case 63: {
			ChannelRef[] arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef[]) in_local.readObject(channelRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.reorderSubchannels(arg0);
			associateResponseData(request, response);
			break;
		}
		// Indices 64 and 65 overload setContentAssociations. 65 reads an extra primitive boolean
		// after the array.
		case 64: {
			ManagedObjectVCMRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.setContentAssociations(arg0, arg1);
			associateResponseData(request, response);
			break;
		}
		// The boolean is the last item read. A sender using index 65 must append it after the
		// array, or the read fails with UnmarshalException.
		case 65: {
			boolean dataio_arg2 = false;
			ManagedObjectVCMRef[] arg1 = null;
			ChannelRef arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ChannelRef) in_local.readObject(channelRefClass);
				arg1 = (ManagedObjectVCMRef[]) in_local.readObject(managedObjectVCMRefArrayClass);
				dataio_arg2 = in_local.readBoolean();
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.setContentAssociations(arg0, arg1, dataio_arg2);
			associateResponseData(request, response);
			break;
		}
		// toXML returns a String, written with stringClass, so a null result can be sent back.
		case 66: {
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.toXML(arg0);
			associateResponseData(request, response);
			try {
				weblogic.rmi.spi.MsgOutput out_local = response.getMsgOutput();
				out_local.writeObject(__result, stringClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.MarshalException("error marshalling return", __ex);
			}
			break;
		}
		// The highest valid index. It reads a ManagedObject and a TouchRequestParameters, and
		// touch returns nothing.
		case 67: {
			TouchRequestParameters arg1 = null;
			ManagedObject arg0 = null;

			try {
				weblogic.rmi.spi.MsgInput in_local = request.getMsgInput();
				arg0 = (ManagedObject) in_local.readObject(managedObjectClass);
				arg1 = (TouchRequestParameters) in_local.readObject(touchRequestParametersClass);
			} catch (java.io.IOException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			} catch (java.lang.ClassNotFoundException __ex) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", __ex);
			}

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.touch(arg0, arg1);
			associateResponseData(request, response);
			break;
		}
		// Thrown before anything is read, for any index outside 0 to 67. A value of 68 produces
		// "Method identifier [68] out of range", and -1 produces "Method identifier [-1] out of
		// range".
		default: {
			throw new java.rmi.UnmarshalException(
					new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range")
							.toString());
		}
		}
		// Returns the same response object that was passed in, whether or not a result was written
		// to it.
		return response;
	}

	/**
	 * Class.forName(String) resolves the name with the loader that defined this class and
	 * initialises the named class. A checked ClassNotFoundException is turned into
	 * NoClassDefFoundError, which only the static initializer calls. Only the message is carried
	 * over, not the exception as a cause.
	 */
	private static java.lang.Class loadClass(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * In-process dispatch for the same indices. args already holds the argument objects by
	 * parameter position, so there is no stream, no associateResponseData, and no Marshal or
	 * UnmarshalException for reading or writing. Primitive parameters arrive boxed and are unboxed
	 * here, and primitive results are boxed before return.
	 */
	public Object invoke(int methodIndex, Object args[], Object target) throws Exception {
		// Stays null for every void method. The caller gets null back for indices such as 1, 5, 7
		// and 67.
		Object __result = null;
		switch (methodIndex) {
		// Casts target to BusinessObject exactly as the wire path does, so index 0 has the same
		// requirement on the target in both paths.
		case 0: {
			weblogic.ejb.spi.BusinessObject bo = (weblogic.ejb.spi.BusinessObject) target;
			__result = bo._WL_getBusinessObjectHandle();
			break;
		}
		case 1: {
			// Elements are fetched by index, so the order of these statements does not matter. A
			// wrong element type throws ClassCastException, and an args array shorter than the
			// parameter list throws ArrayIndexOutOfBoundsException.
			ManagedObjectVCMRef arg1 = (ManagedObjectVCMRef) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.addContentAssociation(arg0, arg1);
			break;
		}
		case 2: {
			ManagedObjectVCMRef[] arg1 = (ManagedObjectVCMRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.addContentAssociations(arg0, arg1);
			break;
		}
		case 3: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The result is returned as the object itself, without the ManagedObjectRef type tag
			// the wire path adds.
			__result = objectRef.asManagedObjectRef(arg0);
			break;
		}
		case 4: {
			ManagedObjectRef arg0 = (ManagedObjectRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.asManagedObjectVCMRef(arg0);
			break;
		}
		case 5: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.clearContentAssociations(arg0);
			break;
		}
		case 6: {
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The ManagedObject returned by commit goes back as is, with no serialized copy made
			// by this method.
			__result = objectRef.commit(arg0);
			break;
		}
		case 7: {
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.delete(arg0);
			break;
		}
		case 8: {
			ManagedObjectVCMRef[] arg0 = (ManagedObjectVCMRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.expireFromCache(arg0);
			break;
		}
		case 9: {
			IExportXMLControl arg1 = (IExportXMLControl) args[1];
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.exportXML(arg0, arg1);
			break;
		}
		case 10: {
			IExportXMLControl arg2 = (IExportXMLControl) args[2];
			Writer arg1 = (Writer) args[1];
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The Writer is used as passed in, because nothing is deserialised on this path.
			objectRef.exportXMLLocal(arg0, arg1, arg2);
			break;
		}
		case 11: {
			ManagedObjectRef[] arg0 = (ManagedObjectRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.filterRefsForCurrentStage(arg0);
			break;
		}
		case 12: {
			// A primitive boolean parameter arrives as a java.lang.Boolean in args[1] and is
			// unboxed with booleanValue. That element must be a non-null Boolean, or the unboxing
			// throws NullPointerException or the cast throws ClassCastException.
			boolean dataio_arg1 = ((java.lang.Boolean) args[1]).booleanValue();
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findAllReferences(arg0, dataio_arg1);
			break;
		}
		case 13: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentInstance(arg0);
			break;
		}
		case 14: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The overload is chosen by index here as well. Index 14 always calls the two-argument
			// findByContentInstance, whatever args contains.
			__result = objectRef.findByContentInstance(arg0, arg1);
			break;
		}
		case 15: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentItem(arg0);
			break;
		}
		case 16: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentItem(arg0, arg1);
			break;
		}
		case 17: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementId(arg0);
			break;
		}
		case 18: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementId(arg0, arg1);
			break;
		}
		case 19: {
			ManagedObjectVCMRef[] arg0 = (ManagedObjectVCMRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementIds(arg0);
			break;
		}
		case 20: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ManagedObjectVCMRef[] arg0 = (ManagedObjectVCMRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByContentManagementIds(arg0, arg1);
			break;
		}
		case 21: {
			ManagedObjectRef arg0 = (ManagedObjectRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findById(arg0);
			break;
		}
		case 22: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ManagedObjectRef arg0 = (ManagedObjectRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findById(arg0, arg1);
			break;
		}
		case 23: {
			ManagedObjectRef[] arg0 = (ManagedObjectRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByIds(arg0);
			break;
		}
		case 24: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ManagedObjectRef[] arg0 = (ManagedObjectRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByIds(arg0, arg1);
			break;
		}
		case 25: {
			String arg0 = (String) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// A null element in args[0] is passed through as a null name, just as on the wire
			// path.
			__result = objectRef.findByName(arg0);
			break;
		}
		case 26: {
			RequestParameters arg1 = (RequestParameters) args[1];
			String arg0 = (String) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByName(arg0, arg1);
			break;
		}
		case 27: {
			RequestParameters arg1 = (RequestParameters) args[1];
			SiteRef arg0 = (SiteRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findBySiteRef(arg0, arg1);
			break;
		}
		case 28: {
			StaticFileRef arg0 = (StaticFileRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByStaticFile(arg0);
			break;
		}
		case 29: {
			RequestParameters arg1 = (RequestParameters) args[1];
			StaticFileRef arg0 = (StaticFileRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findByStaticFile(arg0, arg1);
			break;
		}
		case 30: {
			Object[] arg3 = (Object[]) args[3];
			String arg2 = (String) args[2];
			String arg1 = (String) args[1];
			ObjectTypeRef arg0 = (ObjectTypeRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The Object[] in args[3] is cast as a whole and handed over. Its elements are not
			// inspected.
			__result = objectRef.findManagedObjectsByQuery(arg0, arg1, arg2, arg3);
			break;
		}
		case 31: {
			RequestParameters arg4 = (RequestParameters) args[4];
			Object[] arg3 = (Object[]) args[3];
			String arg2 = (String) args[2];
			String arg1 = (String) args[1];
			ObjectTypeRef arg0 = (ObjectTypeRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.findManagedObjectsByQuery(arg0, arg1, arg2, arg3, arg4);
			break;
		}
		case 32: {
			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// There are no arguments to unpack, so args is not read at all for index 32. A null
			// args array would not matter for this index.
			__result = objectRef.getAllCapabilities();
			break;
		}
		case 33: {
			boolean dataio_arg1 = ((java.lang.Boolean) args[1]).booleanValue();
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getBreadcrumbNamePath(arg0, dataio_arg1);
			break;
		}
		case 34: {
			RequestParameters arg2 = (RequestParameters) args[2];
			// The boolean at position 1 is unboxed even though it is the middle parameter. The
			// RequestParameters at position 2 is cast as an object.
			boolean dataio_arg1 = ((java.lang.Boolean) args[1]).booleanValue();
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getBreadcrumbPath(arg0, dataio_arg1, arg2);
			break;
		}
		case 35: {
			Integer arg4 = (Integer) args[4];
			Integer arg3 = (Integer) args[3];
			String arg2 = (String) args[2];
			ChannelRef arg1 = (ChannelRef) args[1];
			ChannelViewSortOrder arg0 = (ChannelViewSortOrder) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// Both ints arrive as Integer objects and are unboxed with intValue at the call. A
			// null element at position 3 or 4 throws NullPointerException before the target runs.
			__result = objectRef.getChannelViewCISummaryData(arg0, arg1, arg2, arg3.intValue(), arg4.intValue());
			break;
		}
		case 36: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getContentAssociations(arg0);
			break;
		}
		case 37: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The int count is boxed into an Integer because the method returns Object. A count of
			// 3 comes back as Integer 3.
			__result = new Integer(objectRef.getContentInstanceCount(arg0));
			break;
		}
		case 38: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getContentInstances(arg0, arg1);
			break;
		}
		case 39: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getLegacyContentAssociations(arg0);
			break;
		}
		case 40: {
			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getNewCapabilities();
			break;
		}
		case 41: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The same boxing as index 37, applied to getNonChannelContentCount.
			__result = new Integer(objectRef.getNonChannelContentCount(arg0));
			break;
		}
		case 42: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getReferredManagedObjects(arg0);
			break;
		}
		case 43: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getReferringManagedObjects(arg0);
			break;
		}
		case 44: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getRootChannel(arg0);
			break;
		}
		case 45: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The same boxing again, for getStaticFileCount. The wire path instead sends the raw
			// int.
			__result = new Integer(objectRef.getStaticFileCount(arg0));
			break;
		}
		case 46: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getStaticFileManagedObjects(arg0, arg1);
			break;
		}
		case 47: {
			RequestParameters arg1 = (RequestParameters) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getStaticFiles(arg0, arg1);
			break;
		}
		case 48: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// Boxed for the Object return, like the other count results at 37, 41 and 45.
			__result = new Integer(objectRef.getSubchannelCount(arg0));
			break;
		}
		case 49: {
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The max-order int is boxed into an Integer the same way.
			__result = new Integer(objectRef.getSubchannelMaxOrderAsSibling(arg0));
			break;
		}
		case 50: {
			RequestParameters arg2 = (RequestParameters) args[2];
			// Passed as a Boolean object without unboxing, because getSubchannels takes the
			// wrapper type. A null here is allowed and reaches the target.
			Boolean arg1 = (Boolean) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.getSubchannels(arg0, arg1, arg2);
			break;
		}
		case 51: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// The boolean result is boxed into java.lang.Boolean for return. The wire path writes
			// it with writeBoolean instead.
			__result = new java.lang.Boolean(objectRef.hasReferences(arg0));
			break;
		}
		case 52: {
			IImportXMLControl arg2 = (IImportXMLControl) args[2];
			StreamOps arg1 = (StreamOps) args[1];
			ObjectTypeRef arg0 = (ObjectTypeRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.importXML(arg0, arg1, arg2);
			break;
		}
		case 53: {
			// The third element must be a non-null Boolean, and it is unboxed before the importXML
			// call.
			boolean dataio_arg2 = ((java.lang.Boolean) args[2]).booleanValue();
			String arg1 = (String) args[1];
			ObjectTypeRef arg0 = (ObjectTypeRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.importXML(arg0, arg1, dataio_arg2);
			break;
		}
		case 54: {
			IImportXMLControl arg2 = (IImportXMLControl) args[2];
			Reader arg1 = (Reader) args[1];
			ObjectTypeRef arg0 = (ObjectTypeRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.importXMLLocal(arg0, arg1, arg2);
			break;
		}
		case 55: {
			ManagedObjectVCMRef arg0 = (ManagedObjectVCMRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// Boxed into java.lang.Boolean, matching the handling of hasReferences at index 51.
			__result = new java.lang.Boolean(objectRef.isReferenced(arg0));
			break;
		}
		case 56: {
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.loadReferenceData(arg0);
			break;
		}
		case 57: {
			ChannelRef arg2 = (ChannelRef) args[2];
			ManagedObjectVCMRef arg1 = (ManagedObjectVCMRef) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveContentAssociation(arg0, arg1, arg2);
			break;
		}
		case 58: {
			ChannelRef arg2 = (ChannelRef) args[2];
			ManagedObjectVCMRef[] arg1 = (ManagedObjectVCMRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveContentAssociations(arg0, arg1, arg2);
			break;
		}
		case 59: {
			ChannelRef arg2 = (ChannelRef) args[2];
			ManagedObjectVCMRef[] arg1 = (ManagedObjectVCMRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveContentInstance(arg0, arg1, arg2);
			break;
		}
		case 60: {
			ChannelRef arg2 = (ChannelRef) args[2];
			StaticFileRef[] arg1 = (StaticFileRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.moveStaticFile(arg0, arg1, arg2);
			break;
		}
		case 61: {
			ManagedObjectVCMRef arg1 = (ManagedObjectVCMRef) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.removeContentAssociation(arg0, arg1);
			break;
		}
		case 62: {
			ManagedObjectVCMRef[] arg1 = (ManagedObjectVCMRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.removeContentAssociations(arg0, arg1);
			break;
		}
		case 63: {
			ChannelRef[] arg0 = (ChannelRef[]) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.reorderSubchannels(arg0);
			break;
		}
		case 64: {
			ManagedObjectVCMRef[] arg1 = (ManagedObjectVCMRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.setContentAssociations(arg0, arg1);
			break;
		}
		case 65: {
			// The trailing boolean of this setContentAssociations overload is unboxed from
			// args[2]. Index 64 has no such element.
			boolean dataio_arg2 = ((java.lang.Boolean) args[2]).booleanValue();
			ManagedObjectVCMRef[] arg1 = (ManagedObjectVCMRef[]) args[1];
			ChannelRef arg0 = (ChannelRef) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			objectRef.setContentAssociations(arg0, arg1, dataio_arg2);
			break;
		}
		case 66: {
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			__result = objectRef.toXML(arg0);
			break;
		}
		case 67: {
			TouchRequestParameters arg1 = (TouchRequestParameters) args[1];
			ManagedObject arg0 = (ManagedObject) args[0];

			ChannelOps_tvqp5s_IChannelOpsRemoteIntf objectRef = (ChannelOps_tvqp5s_IChannelOpsRemoteIntf) target;
			// touch returns nothing, so __result stays null for the highest index too.
			objectRef.touch(arg0, arg1);
			break;
		}
		// Rejects out-of-range indices with the same exception and message as the wire path, even
		// though no unmarshalling happens here.
		default: {
			throw new java.rmi.UnmarshalException(
					new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range")
							.toString());
		}
		}
		// Returns the boxed or object result, or null when the selected method is void.
		return __result;
	}

}
