/*
 * Receives remote calls for the site operations bean, each identified by an integer method id, and
 * routes every id to one method of SiteOps_jmc04e_ISiteOpsRemoteIntf on the target object. The
 * stream-based invoke works in four steps. It reads the arguments from the request's MsgInput in
 * signature order, calls the bean, calls associateResponseData, and then writes any return value
 * to the response's MsgOutput. Primitives go through DataInput/DataOutput; everything else goes
 * through readObject/writeObject with a declared Class. The array-based invoke maps the same ids
 * to the same methods, but it receives arguments that are already decoded and returns boxed
 * results. The static Class fields are shared by all cases of the stream path and are filled
 * lazily through loadClass.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.List;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Both invoke overloads map ids 0 to 65 onto the same bean methods; for example, id 7 is
 * commit(ManagedObject, AutoPublisher[]) in each. A call picks its method purely by this number,
 * so the two switch tables have to stay aligned.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl_WLSkel extends Skeleton
{
	/**
	 * Class objects passed as the declared type to readObject and writeObject. Each starts null
	 * and is assigned by the first case that needs it, through the pattern field == null ? (field
	 * = loadClass(name)) : field. Later calls reuse the stored Class and skip the Class.forName
	 * lookup.
	 */
	private static Class guidClass;
	private static Class capabilityArrayClass;
	private static Class autoPublisherArrayClass;
	private static Class touchRequestParametersClass;
	private static Class channelRefClass;
	private static Class objectTypeRefClass;
	/**
	 * Declared types for the java.io.Reader argument of importXMLLocal (id 54) and the
	 * java.io.Writer argument of exportXMLLocal (id 12). Both are decoded with readObject like any
	 * other object argument.
	 */
	private static Class readerClass;
	private static Class writerClass;
	private static Class objectIdClass;
	/**
	 * Array classes like this one are loaded by their binary name: '[L', then the element class
	 * name, then ';'. Class.forName accepts that form for object arrays. This field serves the
	 * ObjectId[] argument and result of cancelJobs (id 4) and releaseJobs (id 60), and the
	 * ObjectId[] argument of getJobData (id 40).
	 */
	private static Class objectIdArrayClass;
	private static Class siteClass;
	private static Class publishedStatusClass;
	/**
	 * Used only by the findAll overloads that declare a java.lang.Boolean parameter (ids 15 and
	 * 16), where the flag travels as an object. Primitive boolean arguments (ids 17, 18 and 53)
	 * are read with readBoolean and never touch this field.
	 */
	private static Class booleanClass;
	private static Class jobDefinitionClass;
	private static Class managedObjectClass;
	private static Class jobDetailClass;
	private static Class businessHandleClass;
	private static Class jobStateArrayClass;
	private static Class pagingListClass;
	private static Class jobTypeArrayClass;
	private static Class managedObjectVCMRefArrayClass;
	/**
	 * Shared by every String argument and result, including the two consecutive strings of
	 * findManagedObjectsByQuery. It is loaded once, by whichever of those cases runs first.
	 */
	private static Class stringClass;
	private static Class contentTypeRefClass;
	/**
	 * Declared type for the Object[] value list that findManagedObjectsByQuery reads in ids 33 and
	 * 34.
	 */
	private static Class objectArrayClass;
	private static Class importXMLControlClass;
	private static Class managedObjectRefArrayClass;
	private static Class streamOpsClass;
	private static Class requestParametersClass;
	/**
	 * Declared type for the results of the two findSiteRefs lookups (ids 35 and 36). Each result
	 * is written as a java.util.List.
	 */
	private static Class listClass;
	private static Class exportXMLControlClass;
	private static Class managedObjectRefClass;
	private static Class managedObjectVCMRefClass;
	private static Class siteRefClass;
	private static Class publishPolicyClass;

	// Reads the arguments of the remote call, dispatches it to the bean and writes the result back.
	public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception
	{
		// Each case keeps the same order. First it decodes the arguments inside a try that turns
		// IOException and ClassNotFoundException into UnmarshalException. Then it calls the bean
		// outside that try, so the bean's own exceptions propagate unchanged. Then it calls
		// associateResponseData, and finally it encodes any result inside a try that turns
		// IOException into MarshalException. As a result, an UnmarshalException means the bean
		// method was never reached, while a MarshalException means it has already run.
		switch (methodId)
		{
			case 0: {
				// Id 0 is the only case that casts the target to BusinessObject instead of the
				// site operations interface. It reads no arguments and returns the bean's
				// BusinessHandle.
				BusinessHandle businessHandle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
				// Sits between obtaining the result and writing it, as in every case of this
				// switch. If the bean call throws, this call is skipped and nothing is written.
				associateResponseData(request, response);
				try {
					// The second argument of writeObject is the declared type taken from the
					// method signature, here weblogic.ejb.spi.BusinessHandle. It is not looked up
					// from the handle object at run time.
					response.getMsgOutput().writeObject(businessHandle, businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
				} catch (IOException e) {
					// Raised only after the handle has been obtained, so a failure here leaves
					// whatever the target already did in place.
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Two arguments are read from one MsgInput in signature order, Site then GUID.
			// Swapping the two reads would hand each readObject bytes that belong to the other
			// argument.
			case 1: {
				Site site;
				GUID guid;
				try {
					MsgInput msgInput = request.getMsgInput();
					// The cast after readObject throws ClassCastException if the decoded object is
					// not a Site. That exception is not caught by the two clauses below and leaves
					// invoke unwrapped.
					site = (Site)msgInput.readObject(siteClass == null ? (siteClass = loadClass("com.garderen.as.client.javabean.Site")) : siteClass);
					guid = (GUID)msgInput.readObject(guidClass == null ? (guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
				} catch (IOException e) {
					// Both catch clauses wrap the cause with the same message, so only the
					// attached cause tells malformed input apart from a class that could not be
					// resolved.
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).addDeployableObject(site, guid);
				// addDeployableObject returns void, so nothing is written after
				// associateResponseData and the response goes back with no payload.
				associateResponseData(request, response);
				break;
			}
			// Ids 2 and 3 convert between the two reference kinds. Id 2 takes a
			// ManagedObjectVCMRef and returns a ManagedObjectRef, and id 3 does the reverse, so
			// their argument and result Class fields are swapped.
			case 2: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectRef result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).asManagedObjectRef(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 3: {
				ManagedObjectRef ref;
				try {
					ref = (ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectVCMRef result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).asManagedObjectVCMRef(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// cancelJobs reads a SiteRef followed by an ObjectId[] and returns an ObjectId[].
			// objectIdArrayClass serves both the read and the write, so the second access reuses
			// what the first one loaded.
			case 4: {
				SiteRef siteRef;
				ObjectId[] jobIds;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					jobIds = (ObjectId[])msgInput.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ObjectId[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).cancelJobs(siteRef, jobIds);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// clearCache takes no arguments and returns nothing, so this case neither reads the
			// request input nor writes to the response output; it only calls the bean and
			// associateResponseData.
			case 5:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).clearCache();
				associateResponseData(request, response);
				break;
			// This is the single-argument commit overload. Id 7 is the overload that also reads an
			// AutoPublisher[] after the ManagedObject.
			case 6: {
				ManagedObject object;
				try {
					object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).commit(object);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 7: {
				ManagedObject object;
				AutoPublisher[] publishers;
				try {
					MsgInput msgInput = request.getMsgInput();
					object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
					// The AutoPublisher array follows the ManagedObject in the stream. The two
					// static types of the locals select the two-argument commit overload at
					// compile time.
					publishers = (AutoPublisher[])msgInput.readObject(autoPublisherArrayClass == null ? (autoPublisherArrayClass = loadClass("[Lcom.garderen.as.client.common.AutoPublisher;")) : autoPublisherArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).commit(object, publishers);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// createJob reads a SiteRef then an IJobDefinition and writes an ObjectId. validateJob
			// (id 65) reads the same pair but writes an IJobDetail.
			case 8: {
				SiteRef siteRef;
				IJobDefinition definition;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					definition = (IJobDefinition)msgInput.readObject(jobDefinitionClass == null ? (jobDefinitionClass = loadClass("com.garderen.as.client.common.IJobDefinition")) : jobDefinitionClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ObjectId result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).createJob(siteRef, definition);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// delete is void: the ManagedObject is read and passed on, and nothing is written
			// back.
			case 9: {
				ManagedObject object;
				try {
					object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).delete(object);
				associateResponseData(request, response);
				break;
			}
			// The whole ManagedObjectVCMRef[] comes from one readObject call, so the array length
			// and elements are encoded by the stream rather than counted by this case.
			case 10: {
				ManagedObjectVCMRef[] refs;
				try {
					refs = (ManagedObjectVCMRef[])request.getMsgInput().readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).expireFromCache(refs);
				associateResponseData(request, response);
				break;
			}
			// exportXML returns a StreamOps object that is written back to the caller. Id 12
			// instead passes a Writer read from the request and returns nothing.
			case 11: {
				ManagedObject object;
				IExportXMLControl control;
				try {
					MsgInput msgInput = request.getMsgInput();
					object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
					control = (IExportXMLControl)msgInput.readObject(exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				StreamOps result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).exportXML(object, control);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads three arguments in the order ManagedObject, Writer, IExportXMLControl. The
			// Writer is decoded by readObject with java.io.Writer as its declared type, exactly
			// like the other object arguments.
			case 12: {
				ManagedObject object;
				Writer writer;
				IExportXMLControl control;
				try {
					MsgInput msgInput = request.getMsgInput();
					object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
					writer = (Writer)msgInput.readObject(writerClass == null ? (writerClass = loadClass("java.io.Writer")) : writerClass);
					control = (IExportXMLControl)msgInput.readObject(exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).exportXMLLocal(object, writer, control);
				associateResponseData(request, response);
				break;
			}
			// Reads and writes the same array type, ManagedObjectRef[], so
			// managedObjectRefArrayClass is loaded by whichever of the two accesses happens first.
			case 13: {
				ManagedObjectRef[] refs;
				try {
					refs = (ManagedObjectRef[])request.getMsgInput().readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectRef[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).filterRefsForCurrentStage(refs);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// The three findAll overloads are told apart only by id. Id 14 reads nothing, 15 reads
			// a Boolean object, and 16 reads a Boolean object followed by RequestParameters; all
			// three write an IPagingList.
			case 14: {
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAll();
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 15: {
				Boolean flag;
				try {
					// The flag is read with readObject and booleanClass, not readBoolean, because
					// this overload declares a java.lang.Boolean parameter. The object encoding
					// and the single-byte primitive encoding used in ids 17 and 18 are not
					// interchangeable on the stream.
					flag = (Boolean)request.getMsgInput().readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				// The Boolean object goes to findAll(Boolean) unchanged. Nothing is unboxed on
				// this path, so whatever readObject produced reaches the bean as is.
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAll(flag);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 16: {
				Boolean flag;
				RequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					flag = (Boolean)msgInput.readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
					// RequestParameters is read last in every id that accepts it (16, 20, 23, 25,
					// 27, 30 and 34), after the arguments of the matching shorter overload.
					parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAll(flag, parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// findAllBusinessObjects takes a primitive boolean, so after the SiteRef the input is
			// cast to DataInput and read with readBoolean.
			case 17: {
				SiteRef siteRef;
				boolean flag;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					// The cast relies on the MsgInput object also implementing java.io.DataInput.
					// readBoolean consumes a single byte, and any nonzero value yields true.
					flag = ((DataInput)msgInput).readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectVCMRef[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllBusinessObjects(siteRef, flag);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Same argument layout as id 17 (a SiteRef, then a primitive boolean) and the same
			// ManagedObjectVCMRef[] result, but this case calls findAllReferences.
			case 18: {
				SiteRef siteRef;
				boolean flag;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					flag = ((DataInput)msgInput).readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectVCMRef[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllReferences(siteRef, flag);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// findAllTemplates with no arguments. Id 20 is the overload that first reads a
			// RequestParameters.
			case 19: {
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllTemplates();
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 20: {
				RequestParameters parameters;
				try {
					parameters = (RequestParameters)request.getMsgInput().readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllTemplates(parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Ids 21, 28, 31 and 32 all write a Site and differ only in the key they read: a
			// ChannelRef here, then a SiteRef, a name String and a site URL String.
			case 21: {
				ChannelRef channelRef;
				try {
					channelRef = (ChannelRef)request.getMsgInput().readObject(channelRefClass == null ? (channelRefClass = loadClass("com.garderen.as.client.common.ref.ChannelRef")) : channelRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				Site result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByChannel(channelRef);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, siteClass == null ? (siteClass = loadClass("com.garderen.as.client.javabean.Site")) : siteClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Ids 22 to 25 call findByContentManagementId(s). The singular form takes one
			// ManagedObjectVCMRef and writes a ManagedObject. The plural form takes an array and
			// writes an IPagingList, and each form has a variant that also reads
			// RequestParameters.
			case 22: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementId(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 23: {
				ManagedObjectVCMRef ref;
				RequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					ref = (ManagedObjectVCMRef)msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
					parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementId(ref, parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 24: {
				ManagedObjectVCMRef[] refs;
				try {
					refs = (ManagedObjectVCMRef[])request.getMsgInput().readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementIds(refs);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 25: {
				ManagedObjectVCMRef[] refs;
				RequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					refs = (ManagedObjectVCMRef[])msgInput.readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
					parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementIds(refs, parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Ids 26 to 28 all call findById, and the overload is picked by the declared argument
			// type. Ids 26 and 27 take a ManagedObjectRef and write a ManagedObject, while id 28
			// takes a SiteRef and writes a Site.
			case 26: {
				ManagedObjectRef ref;
				try {
					ref = (ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findById(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 27: {
				ManagedObjectRef ref;
				RequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					ref = (ManagedObjectRef)msgInput.readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
					parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findById(ref, parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 28: {
				SiteRef siteRef;
				try {
					siteRef = (SiteRef)request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				Site result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findById(siteRef);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, siteClass == null ? (siteClass = loadClass("com.garderen.as.client.javabean.Site")) : siteClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// findByIds is the array form of findById for ManagedObjectRef. It writes an
			// IPagingList rather than an array.
			case 29: {
				ManagedObjectRef[] refs;
				try {
					refs = (ManagedObjectRef[])request.getMsgInput().readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByIds(refs);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 30: {
				ManagedObjectRef[] refs;
				RequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					refs = (ManagedObjectRef[])msgInput.readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
					parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByIds(refs, parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// The name String is decoded with readObject and stringClass, the same object path the
			// reference types use.
			case 31: {
				String name;
				try {
					name = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				Site result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByName(name);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, siteClass == null ? (siteClass = loadClass("com.garderen.as.client.javabean.Site")) : siteClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Same shape as id 31, but the decoded String goes to findBySiteUrl.
			case 32: {
				String siteUrl;
				try {
					siteUrl = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				Site result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findBySiteUrl(siteUrl);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, siteClass == null ? (siteClass = loadClass("com.garderen.as.client.javabean.Site")) : siteClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads four arguments in the order ObjectTypeRef, String, String, Object[]. The two
			// Strings share a type, so only their position in the stream tells the bean which is
			// its first string parameter and which its second.
			case 33: {
				ObjectTypeRef typeRef;
				String first;
				String second;
				Object[] values;
				try {
					MsgInput msgInput = request.getMsgInput();
					typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
					first = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
					second = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
					values = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findManagedObjectsByQuery(typeRef, first, second, values);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Identical to id 33 except that a RequestParameters is read after the Object[].
			case 34: {
				ObjectTypeRef typeRef;
				String first;
				String second;
				Object[] values;
				RequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
					first = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
					second = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
					values = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
					parameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findManagedObjectsByQuery(typeRef, first, second, values, parameters);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Writes a plain List with java.util.List as its declared type. Id 36 does the same
			// for a ContentTypeRef key.
			case 35: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				List result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findSiteRefsByAssociatedManagedObjectVCMRef(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, listClass == null ? (listClass = loadClass("java.util.List")) : listClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 36: {
				ContentTypeRef contentTypeRef;
				try {
					contentTypeRef = (ContentTypeRef)request.getMsgInput().readObject(contentTypeRefClass == null ? (contentTypeRefClass = loadClass("com.garderen.as.client.common.ref.ContentTypeRef")) : contentTypeRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				List result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findSiteRefsByContentType(contentTypeRef);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, listClass == null ? (listClass = loadClass("java.util.List")) : listClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads no arguments and writes the Capability[] result as one array object. Id 42
			// differs only in calling getNewCapabilities.
			case 37: {
				Capability[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getAllCapabilities();
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Ids 38 and 39 both call getDeploymentStatus and read a SiteRef first. The second
			// argument is a ManagedObjectVCMRef here and an ObjectId in id 39, and that static
			// type picks the overload.
			case 38: {
				SiteRef siteRef;
				ManagedObjectVCMRef ref;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					ref = (ManagedObjectVCMRef)msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				PublishedStatus result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getDeploymentStatus(siteRef, ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, publishedStatusClass == null ? (publishedStatusClass = loadClass("com.garderen.as.client.common.PublishedStatus")) : publishedStatusClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 39: {
				SiteRef siteRef;
				ObjectId id;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					id = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				PublishedStatus result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getDeploymentStatus(siteRef, id);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, publishedStatusClass == null ? (publishedStatusClass = loadClass("com.garderen.as.client.common.PublishedStatus")) : publishedStatusClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// getJobData reads the same SiteRef and ObjectId[] layout as cancelJobs and
			// releaseJobs, but writes an IPagingList instead of an ObjectId[].
			case 40: {
				SiteRef siteRef;
				ObjectId[] jobIds;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					jobIds = (ObjectId[])msgInput.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getJobData(siteRef, jobIds);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads three arguments: a SiteRef, a JobType[] and a JobState[]. Each array is loaded
			// by its own '[L...;' class name.
			case 41: {
				SiteRef siteRef;
				JobType[] types;
				JobState[] states;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					types = (JobType[])msgInput.readObject(jobTypeArrayClass == null ? (jobTypeArrayClass = loadClass("[Lcom.garderen.as.client.common.JobType;")) : jobTypeArrayClass);
					states = (JobState[])msgInput.readObject(jobStateArrayClass == null ? (jobStateArrayClass = loadClass("[Lcom.garderen.as.client.common.JobState;")) : jobStateArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IPagingList result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getJobIds(siteRef, types, states);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 42: {
				Capability[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getNewCapabilities();
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads one SiteRef and writes the PublishPolicy the bean returns.
			case 43: {
				SiteRef siteRef;
				try {
					siteRef = (SiteRef)request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				PublishPolicy result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getPublishPolicy(siteRef);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, publishPolicyClass == null ? (publishPolicyClass = loadClass("com.garderen.as.client.common.PublishPolicy")) : publishPolicyClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Ids 44 and 45 both take one ManagedObjectVCMRef and return a ManagedObjectVCMRef[].
			// Id 44 calls getReferredManagedObjects and id 45 calls getReferringManagedObjects.
			case 44: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectVCMRef[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getReferredManagedObjects(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 45: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObjectVCMRef[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getReferringManagedObjects(ref);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// getSiteCount returns a primitive int, which is written with DataOutput.writeInt as
			// four bytes, high byte first. For example, a count of 3 goes out as 00 00 00 03, and
			// no Class field is involved.
			case 46: {
				int siteCount = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getSiteCount();
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeInt(siteCount);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads a SiteRef and writes the site name back as a String.
			case 47: {
				SiteRef siteRef;
				try {
					siteRef = (SiteRef)request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				String siteName = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getSiteName(siteRef);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(siteName, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads no arguments; the policy String from the bean is written with stringClass.
			case 48: {
				String policy = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getUnapprovedContentPolicy();
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(policy, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// The primitive boolean result is written with writeBoolean as a single byte. Ids 49,
			// 50, 51, 55, 56 and 57 all return their booleans this way.
			case 49: {
				SiteRef siteRef;
				try {
					siteRef = (SiteRef)request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				boolean result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).hasCustomEligibleContentTypes(siteRef);
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeBoolean(result);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// hasReferences and isReferenced (id 57) have the same wire layout: one
			// ManagedObjectVCMRef in and one boolean byte out.
			case 50: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				boolean result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).hasReferences(ref);
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeBoolean(result);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Takes no arguments, so nothing is read from the request input before the bean call.
			case 51: {
				boolean result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).ignorePublishDatesDefault();
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeBoolean(result);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// This is the first of three import variants. It reads ObjectTypeRef, StreamOps and
			// IImportXMLControl. Id 53 reads an ObjectTypeRef, an XML String and a primitive
			// boolean, and id 54 reads an ObjectTypeRef, a Reader and an IImportXMLControl and
			// calls importXMLLocal. All three write a ManagedObject.
			case 52: {
				ObjectTypeRef typeRef;
				StreamOps streamOps;
				IImportXMLControl control;
				try {
					MsgInput msgInput = request.getMsgInput();
					typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
					// StreamOps arrives here as an ordinary object argument with its declared
					// class. It is the same type that exportXML (id 11) writes as its result.
					streamOps = (StreamOps)msgInput.readObject(streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
					control = (IImportXMLControl)msgInput.readObject(importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).importXML(typeRef, streamOps, control);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 53: {
				ObjectTypeRef typeRef;
				String xml;
				boolean flag;
				try {
					MsgInput msgInput = request.getMsgInput();
					typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
					xml = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
					// The boolean is read last with readBoolean, after the two object reads.
					// Reading it earlier would consume a byte belonging to the ObjectTypeRef
					// encoding.
					flag = ((DataInput)msgInput).readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).importXML(typeRef, xml, flag);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 54: {
				ObjectTypeRef typeRef;
				Reader reader;
				IImportXMLControl control;
				try {
					MsgInput msgInput = request.getMsgInput();
					typeRef = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
					// The Reader argument for importXMLLocal is decoded with java.io.Reader as its
					// declared type, mirroring the Writer of id 12.
					reader = (Reader)msgInput.readObject(readerClass == null ? (readerClass = loadClass("java.io.Reader")) : readerClass);
					control = (IImportXMLControl)msgInput.readObject(importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).importXMLLocal(typeRef, reader, control);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// isAutoprune takes no arguments, and its boolean result is written as one byte.
			case 55: {
				boolean result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).isAutoprune();
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeBoolean(result);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Reads a SiteRef and writes the boolean from isDateSensitive as one byte.
			case 56: {
				SiteRef siteRef;
				try {
					siteRef = (SiteRef)request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				boolean result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).isDateSensitive(siteRef);
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeBoolean(result);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			case 57: {
				ManagedObjectVCMRef ref;
				try {
					ref = (ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				boolean result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).isReferenced(ref);
				associateResponseData(request, response);
				try {
					((DataOutput)response.getMsgOutput()).writeBoolean(result);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// launchJob is void: a SiteRef and a job ObjectId are read, and nothing is written
			// after associateResponseData.
			case 58: {
				SiteRef siteRef;
				ObjectId jobId;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					jobId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).launchJob(siteRef, jobId);
				associateResponseData(request, response);
				break;
			}
			// Reads a ManagedObject and writes the ManagedObject that loadReferenceData returns.
			// What goes back is the bean's return value, not the decoded argument.
			case 59: {
				ManagedObject object;
				try {
					object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ManagedObject result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).loadReferenceData(object);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// releaseJobs has the same wire layout as cancelJobs (id 4): a SiteRef and an
			// ObjectId[] in, an ObjectId[] out.
			case 60: {
				SiteRef siteRef;
				ObjectId[] jobIds;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					jobIds = (ObjectId[])msgInput.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				ObjectId[] result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).releaseJobs(siteRef, jobIds);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// sortStageAssocs receives the decoded Site and returns nothing. Any change the bean
			// makes to that Site object stays on this side, because the case writes no result.
			case 61: {
				Site site;
				try {
					site = (Site)request.getMsgInput().readObject(siteClass == null ? (siteClass = loadClass("com.garderen.as.client.javabean.Site")) : siteClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).sortStageAssocs(site);
				associateResponseData(request, response);
				break;
			}
			// Reads a ManagedObject and writes the String from toXML with stringClass.
			case 62: {
				ManagedObject object;
				try {
					object = (ManagedObject)request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				String xml = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).toXML(object);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(xml, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// touch reads a ManagedObject and a TouchRequestParameters and returns nothing.
			// TouchRequestParameters is a different type from RequestParameters and has its own
			// Class field.
			case 63: {
				ManagedObject object;
				TouchRequestParameters parameters;
				try {
					MsgInput msgInput = request.getMsgInput();
					object = (ManagedObject)msgInput.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
					parameters = (TouchRequestParameters)msgInput.readObject(touchRequestParametersClass == null ? (touchRequestParametersClass = loadClass("com.garderen.as.client.common.TouchRequestParameters")) : touchRequestParametersClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).touch(object, parameters);
				associateResponseData(request, response);
				break;
			}
			// undoJob reads three arguments in order, SiteRef, ObjectId and String, and writes
			// nothing.
			case 64: {
				SiteRef siteRef;
				ObjectId jobId;
				String text;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					jobId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
					text = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).undoJob(siteRef, jobId, text);
				associateResponseData(request, response);
				break;
			}
			// validateJob reads the same SiteRef and IJobDefinition pair as createJob (id 8) and
			// writes an IJobDetail.
			case 65: {
				SiteRef siteRef;
				IJobDefinition definition;
				try {
					MsgInput msgInput = request.getMsgInput();
					siteRef = (SiteRef)msgInput.readObject(siteRefClass == null ? (siteRefClass = loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
					definition = (IJobDefinition)msgInput.readObject(jobDefinitionClass == null ? (jobDefinitionClass = loadClass("com.garderen.as.client.common.IJobDefinition")) : jobDefinitionClass);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				IJobDetail result = ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).validateJob(siteRef, definition);
				associateResponseData(request, response);
				try {
					response.getMsgOutput().writeObject(result, jobDetailClass == null ? (jobDetailClass = loadClass("com.garderen.as.client.common.IJobDetail")) : jobDetailClass);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				break;
			}
			// Any id outside 0 to 65 ends up here before any input is read. For example, id 66
			// raises an UnmarshalException with the message 'Method identifier [66] out of range'.
			default:
				throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
		}
		// Every case that does not throw reaches this return through break, so the
		// OutboundResponse passed in is the one handed back.
		return response;
	}

	/**
	 * Resolves a class by name through Class.forName, which uses the class loader that loaded this
	 * class. A missing class is rethrown as NoClassDefFoundError carrying the original message.
	 * Being an Error, it passes through the catch clauses for IOException and
	 * ClassNotFoundException around readObject instead of becoming an UnmarshalException.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Counterpart of the stream invoke for callers that already hold decoded arguments: args
	 * carries them in signature order, so each case only casts and calls. Void methods return
	 * null, and primitive results are boxed; for example, a site count of 3 comes back as new
	 * Integer(3). This path does not call associateResponseData.
	 */
	public Object invoke(int methodId, Object[] args, Object target) throws Exception {
		switch (methodId) {
			case 0:
				// As in the stream path, id 0 casts the target to BusinessObject rather than to
				// the site operations interface.
				return ((BusinessObject)target)._WL_getBusinessObjectHandle();
			// The void calls (ids 1, 5, 9, 10, 12, 58, 61, 63 and 64) all return null, so the
			// caller gets no value for them.
			case 1:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).addDeployableObject((Site)args[0], (GUID)args[1]);
				return null;
			case 2:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).asManagedObjectRef((ManagedObjectVCMRef)args[0]);
			case 3:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).asManagedObjectVCMRef((ManagedObjectRef)args[0]);
			case 4:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).cancelJobs((SiteRef)args[0], (ObjectId[])args[1]);
			case 5:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).clearCache();
				return null;
			case 6:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).commit((ManagedObject)args[0]);
			case 7:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).commit((ManagedObject)args[0], (AutoPublisher[])args[1]);
			case 8:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).createJob((SiteRef)args[0], (IJobDefinition)args[1]);
			case 9:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).delete((ManagedObject)args[0]);
				return null;
			case 10:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).expireFromCache((ManagedObjectVCMRef[])args[0]);
				return null;
			case 11:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).exportXML((ManagedObject)args[0], (IExportXMLControl)args[1]);
			case 12:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).exportXMLLocal((ManagedObject)args[0], (Writer)args[1], (IExportXMLControl)args[2]);
				return null;
			case 13:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).filterRefsForCurrentStage((ManagedObjectRef[])args[0]);
			case 14:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAll();
			case 15:
				// The Boolean is passed through as an object to match findAll(Boolean); contrast
				// id 17, where it is unboxed.
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAll((Boolean)args[0]);
			case 16:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAll((Boolean)args[0], (RequestParameters)args[1]);
			case 17:
				// args[1] must be a non-null Boolean. booleanValue turns it into the primitive
				// parameter, and a null element would raise NullPointerException here.
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllBusinessObjects((SiteRef)args[0], ((Boolean)args[1]).booleanValue());
			case 18:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllReferences((SiteRef)args[0], ((Boolean)args[1]).booleanValue());
			case 19:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllTemplates();
			case 20:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findAllTemplates((RequestParameters)args[0]);
			case 21:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByChannel((ChannelRef)args[0]);
			case 22:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementId((ManagedObjectVCMRef)args[0]);
			case 23:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementId((ManagedObjectVCMRef)args[0], (RequestParameters)args[1]);
			case 24:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementIds((ManagedObjectVCMRef[])args[0]);
			case 25:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByContentManagementIds((ManagedObjectVCMRef[])args[0], (RequestParameters)args[1]);
			case 26:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findById((ManagedObjectRef)args[0]);
			case 27:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findById((ManagedObjectRef)args[0], (RequestParameters)args[1]);
			case 28:
				// Casting args[0] to SiteRef selects the findById overload that returns a Site
				// rather than a ManagedObject.
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findById((SiteRef)args[0]);
			case 29:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByIds((ManagedObjectRef[])args[0]);
			case 30:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByIds((ManagedObjectRef[])args[0], (RequestParameters)args[1]);
			case 31:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findByName((String)args[0]);
			case 32:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findBySiteUrl((String)args[0]);
			case 33:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3]);
			case 34:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3], (RequestParameters)args[4]);
			case 35:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findSiteRefsByAssociatedManagedObjectVCMRef((ManagedObjectVCMRef)args[0]);
			case 36:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).findSiteRefsByContentType((ContentTypeRef)args[0]);
			case 37:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getAllCapabilities();
			case 38:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getDeploymentStatus((SiteRef)args[0], (ManagedObjectVCMRef)args[1]);
			case 39:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getDeploymentStatus((SiteRef)args[0], (ObjectId)args[1]);
			case 40:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getJobData((SiteRef)args[0], (ObjectId[])args[1]);
			case 41:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getJobIds((SiteRef)args[0], (JobType[])args[1], (JobState[])args[2]);
			case 42:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getNewCapabilities();
			case 43:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getPublishPolicy((SiteRef)args[0]);
			case 44:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getReferredManagedObjects((ManagedObjectVCMRef)args[0]);
			case 45:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getReferringManagedObjects((ManagedObjectVCMRef)args[0]);
			case 46:
				// The primitive int from getSiteCount is wrapped in an Integer because this invoke
				// returns Object.
				return new Integer(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getSiteCount());
			case 47:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getSiteName((SiteRef)args[0]);
			case 48:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).getUnapprovedContentPolicy();
			case 49:
				// Boolean results for ids 49, 50, 51, 55, 56 and 57 are wrapped with new Boolean,
				// which creates a fresh object on each call.
				return new Boolean(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).hasCustomEligibleContentTypes((SiteRef)args[0]));
			case 50:
				return new Boolean(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).hasReferences((ManagedObjectVCMRef)args[0]));
			case 51:
				return new Boolean(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).ignorePublishDatesDefault());
			case 52:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).importXML((ObjectTypeRef)args[0], (StreamOps)args[1], (IImportXMLControl)args[2]);
			case 53:
				// The third element is unboxed with booleanValue to match the primitive parameter
				// of this importXML overload; a null element would fail here.
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).importXML((ObjectTypeRef)args[0], (String)args[1], ((Boolean)args[2]).booleanValue());
			case 54:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).importXMLLocal((ObjectTypeRef)args[0], (Reader)args[1], (IImportXMLControl)args[2]);
			case 55:
				return new Boolean(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).isAutoprune());
			case 56:
				return new Boolean(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).isDateSensitive((SiteRef)args[0]));
			case 57:
				return new Boolean(((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).isReferenced((ManagedObjectVCMRef)args[0]));
			case 58:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).launchJob((SiteRef)args[0], (ObjectId)args[1]);
				return null;
			case 59:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).loadReferenceData((ManagedObject)args[0]);
			case 60:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).releaseJobs((SiteRef)args[0], (ObjectId[])args[1]);
			case 61:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).sortStageAssocs((Site)args[0]);
				return null;
			case 62:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).toXML((ManagedObject)args[0]);
			case 63:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).touch((ManagedObject)args[0], (TouchRequestParameters)args[1]);
				return null;
			case 64:
				((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).undoJob((SiteRef)args[0], (ObjectId)args[1], (String)args[2]);
				return null;
			case 65:
				return ((SiteOps_jmc04e_ISiteOpsRemoteIntf)target).validateJob((SiteRef)args[0], (IJobDefinition)args[1]);
		}
		// Reached only when no case matched, since every case returns. The message has the same
		// form as in the stream invoke; for example, id -1 gives 'Method identifier [-1] out of
		// range'.
		throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
	}
}
