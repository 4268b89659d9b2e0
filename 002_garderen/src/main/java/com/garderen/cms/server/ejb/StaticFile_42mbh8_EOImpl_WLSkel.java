/*
 * Dispatches remote calls on a content-object bean by numeric method id. Each id from 0 to 41 maps
 * to one business or EJB method, in the order of the signature list at the top of the class, which
 * is alphabetical by name and then by parameters. The stream form of invoke reads the arguments
 * from the request, calls the target, attaches response data, and writes any return value to the
 * response. The array form takes arguments that are already unpacked and returns the result boxed.
 * Both forms use the same id table. The stream form also shares lazily loaded Class hints that it
 * passes when reading and writing objects.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ProjectItem;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Each case casts the target obj to the one interface that declares its method: CMSObject,
 * EJBObject, ProjectItem or EntityEJBObjectIntf. For every id to work, the target must implement
 * all four; otherwise the cast for that id throws ClassCastException.
 */
public final class StaticFile_42mbh8_EOImpl_WLSkel extends Skeleton {
	// int addNote(String)
	// void addSnapshotComment(ObjectId, String)
	// void addSnapshotLabel(ObjectId, String)
	// void addTaxonomyAssociations(ObjectId[], String)
	// boolean canModifyTaxonomyAssociations()
	// ObjectId createLabelledSnapshot(String)
	// ObjectId createLabelledSnapshot(String, String)
	// ObjectId createSnapshot()
	// ObjectId createSnapshot(String)
	// void deleteSnapshot(ObjectId)
	// void deleteSnapshot(String)
	// CMSObjectBundle getBundle(CMSObjectBundleFlags)
	// Capability[] getCapabilitiesForCurrentUser()
	// Capability[] getCapabilitiesForUser(String)
	// EJBHome getEJBHome()
	// Handle getHandle()
	// ObjectId getId()
	// Object getPrimaryKey()
	// boolean hasAncestor(ObjectId)
	// boolean isIdentical(EJBObject)
	// void lock(boolean)
	// void objectUpdated()
	// void objectUpdated(ObjectChangeDescriptor)
	// void objectUpdated(boolean)
	// void objectUpdated(boolean, boolean)
	// void objectUpdated(boolean, boolean, ObjectId)
	// void remove()
	// void remove(boolean)
	// void removeAllTaxonomyAssociations()
	// void removeNote(int)
	// void removeSnapshotLabel(String)
	// void removeTaxonomyAssociations(ObjectId[], String)
	// void replaceNote(int, String)
	// void restoreSnapshot(ObjectId)
	// void restoreSnapshot(ObjectId, boolean)
	// void restoreSnapshot(String)
	// void restoreSnapshot(String, boolean)
	// void setBundle(CMSObjectBundle)
	// void setBundle(CMSObjectBundle, boolean)
	// void setPrimaryKey(Object)
	// void synchronize(boolean, boolean)
	// void unlock(boolean)

	private static Class objectClass;

	/**
	 * Class hint for an ObjectId array, loaded by its JVM binary array name (the [L prefix and
	 * trailing semicolon). Ids 3 and 31 read their first argument with it. Like every hint below,
	 * it stays null until the first case that needs it calls loadClass, and after that it is
	 * reused.
	 */
	private static Class objectIdArrayClass;

	/**
	 * Hint used only when writing the result of id 15, getHandle.
	 */
	private static Class handleClass;

	/**
	 * Hint used only when writing the result of id 14, getEJBHome.
	 */
	private static Class ejbHomeClass;

	/**
	 * Shared by three ids: the return value of id 11 and the first argument of ids 37 and 38.
	 */
	private static Class cmsObjectBundleClass;

	/**
	 * Read hint for the single argument of id 22, the objectUpdated overload that takes a change
	 * descriptor.
	 */
	private static Class objectChangeDescriptorClass;

	/**
	 * Capability array hint, used to write the results of ids 12 and 13.
	 */
	private static Class capabilityArrayClass;

	/**
	 * Read hint for the argument of id 19, isIdentical.
	 */
	private static Class ejbObjectClass;

	/**
	 * Read hint for the flags argument of id 11, getBundle.
	 */
	private static Class cmsObjectBundleFlagsClass;

	/**
	 * The most widely shared hint: every case with a String argument reads it through this class,
	 * and ids 6 and 36 read two values or one with it.
	 */
	private static Class stringClass;

	/**
	 * Hint used both to read ObjectId arguments (ids 1, 2, 9, 18, 25, 33, 34) and to write
	 * ObjectId results (ids 5 to 8 and 16).
	 */
	private static Class objectIdClass;

	/**
	 * Stream form. Arguments must be read in exactly the order and encoding the caller wrote them.
	 * Primitives go through the DataInput view of the request input; objects go through readObject
	 * with a class hint. A mismatch shifts every later read. If the target method throws,
	 * associateResponseData and the result write are skipped and the exception leaves this method.
	 * The same response object is returned for every id that completes.
	 */
	public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object obj) throws Exception {
		// This switch statement is similar to a vtable
		switch (methodId) {
			// Worked example: id 0 reads one String, calls addNote, and writes the int it returns
			// into the response as four bytes.
			case 0:
				// int addNote(String str);
				{
					int int_result;
					// Get parameter info
					String status = null;
					// An IOException or ClassNotFoundException here means the arguments could not
					// be rebuilt, so both are wrapped as UnmarshalException before the target is
					// touched.
					try {
						MsgInput mi = request.getMsgInput();
						// The conditional loads the String class only on the first use, stores it
						// in the static field, and returns the cached value on later calls.
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					// The call runs only after all arguments are read, so a failed read never
					// reaches the bean.
					int_result = ((CMSObject) obj).addNote(status);
					// Response data is attached after the business call and before the return
					// value is written. A method that throws therefore leaves the response without
					// it.
					associateResponseData(request, response);
					try {
						// An int result needs no class hint; it is written through the DataOutput
						// view of the response output.
						DataOutput dout = (DataOutput) response.getMsgOutput();
						dout.writeInt(int_result);
					} catch (java.io.IOException ioe) {
						// A write failure after a successful call becomes a MarshalException, so
						// the caller sees an error even though the bean already ran.
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					// After each case, control leaves the switch and reaches the single return of
					// the response at the end.
					break;
				}
			// The ObjectId is read before the String, matching the parameter order of
			// addSnapshotComment.
			case 1:
				// void addSnapshotComment(ObjectId objectId, String str);
				{
					// Get parameter info
					ObjectId objectId = null;
					String str = null;
					try {
						MsgInput mi = request.getMsgInput();
						// Both reads share one MsgInput taken once from the request, so the second
						// read continues where the first stopped.
						objectId = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
						str = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).addSnapshotComment(objectId, str);
					// Void methods write nothing after associateResponseData; the response carries
					// only that data.
					associateResponseData(request, response);
					break;
				}
			// Same wire layout as id 1, an ObjectId followed by a String, but the call goes to
			// addSnapshotLabel.
			case 2:
				// void addSnapshotLabel(ObjectId objectId, String str);
				{
					// Get parameter info
					ObjectId objectId = null;
					String str = null;
					try {
						MsgInput mi = request.getMsgInput();
						objectId = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
						str = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).addSnapshotLabel(objectId, str);
					associateResponseData(request, response);
					break;
				}
			// The first argument is a whole ObjectId array read as one object with the array hint,
			// not element by element.
			case 3:
				// void addTaxonomyAssociations(ObjectId objectIdArray[], String str);
				{
					// Get parameter info
					ObjectId objectIdArray[] = null;
					String str = null;
					try {
						MsgInput mi = request.getMsgInput();
						// The cast to ObjectId[] relies on readObject returning an object of the
						// hinted array class.
						objectIdArray = (ObjectId[]) mi.readObject(objectIdArrayClass != null ? objectIdArrayClass
								: (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")));
						str = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).addTaxonomyAssociations(objectIdArray, str);
					associateResponseData(request, response);
					break;
				}
			// A no-argument method, so nothing is read from the request before the call.
			case 4:
				// boolean canModifyTaxonomyAssociations();
				{
					boolean boolean_result;
					boolean_result = ((CMSObject) obj).canModifyTaxonomyAssociations();
					associateResponseData(request, response);
					try {
						DataOutput dout = (DataOutput) response.getMsgOutput();
						// A boolean result is written as a primitive, so no class hint is needed.
						dout.writeBoolean(boolean_result);
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// Id 5 is the one-String overload; id 6 is the two-String overload of the same method.
			// The id, not the argument count, picks between them.
			case 5:
				// ObjectId createLabelledSnapshot(String str);
				{
					ObjectId Object_result;
					// Get parameter info
					String status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					Object_result = ((CMSObject) obj).createLabelledSnapshot(status);
					associateResponseData(request, response);
					try {
						// ObjectId results are written with the ObjectId hint, which is loaded
						// here on first use if no earlier read has loaded it.
						response.getMsgOutput().writeObject(Object_result,
								objectIdClass != null ? objectIdClass : (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// The two Strings are read in order: the first becomes label and the second comment,
			// matching the parameter order of createLabelledSnapshot.
			case 6:
				// ObjectId createLabelledSnapshot(String label, String comment);
				{
					ObjectId Object_result;
					String label = null;
					String comment = null;
					try {
						MsgInput mi = request.getMsgInput();
						label = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
						comment = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					Object_result = ((CMSObject) obj).createLabelledSnapshot(label, comment);
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(Object_result,
								objectIdClass != null ? objectIdClass : (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// No arguments are read, but the ObjectId result is still marshalled with its hint.
			case 7:
				// ObjectId createSnapshot();
				{
					ObjectId Object_result;
					Object_result = ((CMSObject) obj).createSnapshot();
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(Object_result,
								objectIdClass != null ? objectIdClass : (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// Same call name as id 7, but this overload reads one String argument first.
			case 8:
				// ObjectId createSnapshot(String str);
				{
					ObjectId Object_result;
					// Get parameter info
					String status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					Object_result = ((CMSObject) obj).createSnapshot(status);
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(Object_result,
								objectIdClass != null ? objectIdClass : (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// Ids 9 and 10 both call deleteSnapshot. Id 9 reads an ObjectId and id 10 reads a
			// String, so the caller must pick the id that matches the type it wrote.
			case 9:
				// void deleteSnapshot(ObjectId objectId);
				{
					// Get parameter info
					ObjectId objectId = null;
					try {
						MsgInput mi = request.getMsgInput();
						objectId = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).deleteSnapshot(objectId);
					associateResponseData(request, response);
					break;
				}
			case 10:
				// void deleteSnapshot(String str);
				{
					// Get parameter info
					String status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).deleteSnapshot(status);
					associateResponseData(request, response);
					break;
				}
			// The argument is a CMSObjectBundleFlags and the result is a CMSObjectBundle, each
			// marshalled with its own hint.
			case 11:
				// CMSObjectBundle getBundle(CMSObjectBundleFlags cmsObjectBundleFlags);
				{
					CMSObjectBundle CMSObjectBundle_result;
					// Get parameter info
					CMSObjectBundleFlags status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (CMSObjectBundleFlags) mi.readObject(cmsObjectBundleFlagsClass != null ? cmsObjectBundleFlagsClass
								: (cmsObjectBundleFlagsClass = loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					CMSObjectBundle_result = ((CMSObject) obj).getBundle(status);
					associateResponseData(request, response);
					try {
						// The bundle hint loaded here for the result is the same cached field that
						// ids 37 and 38 use to read bundles.
						response.getMsgOutput().writeObject(CMSObjectBundle_result,
								cmsObjectBundleClass != null ? cmsObjectBundleClass : (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// Returns an array of Capability, written as a single object with the array hint.
			case 12:
				// Capability[] getCapabilitiesForCurrentUser();
				{
					Capability Object_result[];
					Object_result = ((CMSObject) obj).getCapabilitiesForCurrentUser();
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(Object_result,
								capabilityArrayClass != null ? capabilityArrayClass : (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// Same result type as id 12, but a String argument is read first and passed to
			// getCapabilitiesForUser.
			case 13:
				// Capability[] getCapabilitiesForUser(String str);
				{
					Capability Object_result[];
					// Get parameter info
					String status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					Object_result = ((CMSObject) obj).getCapabilitiesForUser(status);
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(Object_result,
								capabilityArrayClass != null ? capabilityArrayClass : (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// This and ids 15, 17, 19 and 26 go through the EJBObject interface rather than
			// CMSObject.
			case 14:
				// EJBHome getEJBHome();
				{
					EJBHome Object_result;
					Object_result = ((EJBObject) obj).getEJBHome();
					associateResponseData(request, response);
					try {
						// The home reference is written with the EJBHome interface as its hint.
						response.getMsgOutput().writeObject(Object_result, ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			case 15:
				// Handle getHandle();
				{
					Handle Object_result;
					Object_result = ((EJBObject) obj).getHandle();
					associateResponseData(request, response);
					try {
						// The handle is marshalled with the javax.ejb.Handle interface as its
						// hint.
						response.getMsgOutput().writeObject(Object_result, handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			case 16:
				// ObjectId getId();
				{
					ObjectId Object_result;
					Object_result = ((CMSObject) obj).getId();
					associateResponseData(request, response);
					try {
						response.getMsgOutput().writeObject(Object_result,
								objectIdClass != null ? objectIdClass : (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			case 17:
				// Object getPrimaryKey();
				{
					Object Object_result;
					Object_result = ((EJBObject) obj).getPrimaryKey();
					associateResponseData(request, response);
					try {
						// The primary key's type is not fixed here, so it is written with
						// java.lang.Object as the hint.
						response.getMsgOutput().writeObject(Object_result, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// The only case that casts the target to ProjectItem.
			case 18:
				// boolean hasAncestor(ObjectId objectId);
				{
					boolean boolean_result;
					// Get parameter info
					ObjectId status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					// The argument variable is named status even though it holds an ObjectId; it
					// is passed as the ancestor to check.
					boolean_result = ((ProjectItem) obj).hasAncestor(status);
					associateResponseData(request, response);
					try {
						DataOutput dout = (DataOutput) response.getMsgOutput();
						dout.writeBoolean(boolean_result);
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// The argument is itself an EJB object reference, read with the EJBObject hint and
			// compared by the target's isIdentical.
			case 19:
				// boolean isIdentical(EJBObject eJBObject);
				{
					boolean boolean_result;
					// Get parameter info
					EJBObject status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (EJBObject) mi
								.readObject(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					boolean_result = ((EJBObject) obj).isIdentical(status);
					associateResponseData(request, response);
					try {
						DataOutput dout = (DataOutput) response.getMsgOutput();
						dout.writeBoolean(boolean_result);
					} catch (java.io.IOException ioe) {
						throw new java.rmi.MarshalException("error marshalling return", ioe);
					}
					break;
				}
			// A single primitive boolean argument, so only IOException is caught; readBoolean
			// cannot throw ClassNotFoundException.
			case 20:
				// void lock(boolean bool);
				{
					// Get parameter info
					boolean bool;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						// The cast to DataInput is repeated on a value already typed DataInput;
						// either way one byte is read as the flag.
						bool = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).lock(bool);
					associateResponseData(request, response);
					break;
				}
			// Id 21 is the no-argument form of objectUpdated; ids 22 to 25 are its other
			// overloads, told apart only by id.
			case 21:
				// void objectUpdated();
				{
					((CMSObject) obj).objectUpdated();
					associateResponseData(request, response);
					break;
				}
			// The descriptor is read as one object with its own hint.
			case 22:
				// void objectUpdated(ObjectChangeDescriptor objectChangeDescriptor);
				{
					// Get parameter info
					ObjectChangeDescriptor objectChangeDescriptor = null;
					try {
						MsgInput mi = request.getMsgInput();
						objectChangeDescriptor = (ObjectChangeDescriptor) mi.readObject(objectChangeDescriptorClass != null ? objectChangeDescriptorClass
								: (objectChangeDescriptorClass = loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).objectUpdated(objectChangeDescriptor);
					associateResponseData(request, response);
					break;
				}
			// Reads one primitive boolean and calls the one-flag overload.
			case 23:
				// void objectUpdated(boolean flag1);
				{
					// Get parameter info
					boolean flag1;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						flag1 = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).objectUpdated(flag1);
					associateResponseData(request, response);
					break;
				}
			// Two booleans are read in order; the first read becomes flag1 and the second flag2.
			case 24:
				// void objectUpdated(boolean flag1, boolean flag2);
				{
					// Get parameter info
					boolean flag1;
					boolean flag2;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						flag1 = ((DataInput) din).readBoolean();
						flag2 = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).objectUpdated(flag1, flag2);
					associateResponseData(request, response);
					break;
				}
			// Layout is two booleans, then an object. The same stream is used as DataInput for the
			// primitives and as MsgInput for the ObjectId, so the position carries over from the
			// flags to the object.
			case 25:
				// void objectUpdated(boolean flag1, boolean flag2, ObjectId objectId);
				{
					// Get parameter info
					boolean flag1;
					boolean flag2;
					ObjectId objectId = null;
					try {
						MsgInput mi = request.getMsgInput();
						// The DataInput view is the same object as mi, so reads through either one
						// advance the same stream.
						DataInput din = (DataInput) mi;
						flag1 = ((DataInput) din).readBoolean();
						flag2 = ((DataInput) din).readBoolean();
						objectId = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).objectUpdated(flag1, flag2, objectId);
					associateResponseData(request, response);
					break;
				}
			// The no-argument remove goes through EJBObject; id 27, which reads a flag, goes
			// through CMSObject.
			case 26:
				// void remove();
				{
					((EJBObject) obj).remove();
					associateResponseData(request, response);
					break;
				}
			// Reads one boolean and passes it to the CMSObject overload of remove.
			case 27:
				// void remove(boolean bool);
				{
					// Get parameter info
					boolean bool;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						bool = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).remove(bool);
					associateResponseData(request, response);
					break;
				}
			// No arguments; the call goes straight to the target.
			case 28:
				// void removeAllTaxonomyAssociations();
				{
					((CMSObject) obj).removeAllTaxonomyAssociations();
					associateResponseData(request, response);
					break;
				}
			// The note index arrives as a four-byte int read through DataInput.
			case 29:
				// void removeNote(int int_);
				{
					// Get parameter info
					int int_;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						int_ = ((DataInput) din).readInt();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).removeNote(int_);
					associateResponseData(request, response);
					break;
				}
			// One String argument, read and passed to removeSnapshotLabel.
			case 30:
				// void removeSnapshotLabel(String str);
				{
					// Get parameter info
					String status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).removeSnapshotLabel(status);
					associateResponseData(request, response);
					break;
				}
			// Same layout as id 3, an ObjectId array then a String, but the call is
			// removeTaxonomyAssociations.
			case 31:
				// void removeTaxonomyAssociations(ObjectId objectIdArray[], String str);
				{
					// Get parameter info
					ObjectId objectIdArray[] = null;
					String str = null;
					try {
						MsgInput mi = request.getMsgInput();
						objectIdArray = (ObjectId[]) mi.readObject(objectIdArrayClass != null ? objectIdArrayClass
								: (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")));
						str = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).removeTaxonomyAssociations(objectIdArray, str);
					associateResponseData(request, response);
					break;
				}
			// The int comes first and the String second, so the primitive is read before the
			// object from the same stream.
			case 32:
				// void replaceNote(int int_, String str);
				{
					// Get parameter info
					int int_;
					String str = null;
					try {
						MsgInput mi = request.getMsgInput();
						DataInput din = (DataInput) mi;
						int_ = ((DataInput) din).readInt();
						str = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).replaceNote(int_, str);
					associateResponseData(request, response);
					break;
				}
			// Ids 33 to 36 are the four restoreSnapshot overloads. Id 33 reads only an ObjectId.
			case 33:
				// void restoreSnapshot(ObjectId objectId);
				{
					// Get parameter info
					ObjectId objectId = null;
					try {
						MsgInput mi = request.getMsgInput();
						objectId = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).restoreSnapshot(objectId);
					associateResponseData(request, response);
					break;
				}
			// The object comes first and the boolean second, the reverse of id 25's order, because
			// the reads follow each overload's own parameter list.
			case 34:
				// void restoreSnapshot(ObjectId objectId, boolean bool);
				{
					// Get parameter info
					ObjectId objectId = null;
					boolean bool;
					try {
						MsgInput mi = request.getMsgInput();
						DataInput din = (DataInput) mi;
						objectId = (ObjectId) mi.readObject(objectIdClass != null ? objectIdClass
								: (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
						bool = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).restoreSnapshot(objectId, bool);
					associateResponseData(request, response);
					break;
				}
			// Reads only a String, so this overload is chosen by id rather than by the type on the
			// wire.
			case 35:
				// void restoreSnapshot(String str);
				{
					// Get parameter info
					String status = null;
					try {
						MsgInput mi = request.getMsgInput();
						status = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).restoreSnapshot(status);
					associateResponseData(request, response);
					break;
				}
			// String first, then the boolean flag, matching the parameter order of
			// restoreSnapshot(String, boolean).
			case 36:
				// void restoreSnapshot(String str, boolean bool);
				{
					// Get parameter info
					String str = null;
					boolean bool;
					try {
						MsgInput mi = request.getMsgInput();
						DataInput din = (DataInput) mi;
						str = (String) mi.readObject(stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String")));
						bool = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).restoreSnapshot(str, bool);
					associateResponseData(request, response);
					break;
				}
			// The bundle is read with the same cached hint that id 11 uses for its result.
			case 37:
				// void setBundle(CMSObjectBundle cmsObjectBundle);
				{
					// Get parameter info
					CMSObjectBundle cmsObjectBundle = null;
					try {
						MsgInput mi = request.getMsgInput();
						cmsObjectBundle = (CMSObjectBundle) mi.readObject(cmsObjectBundleClass != null ? cmsObjectBundleClass
								: (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).setBundle(cmsObjectBundle);
					associateResponseData(request, response);
					break;
				}
			// The bundle object is read before the trailing boolean.
			case 38:
				// void setBundle(CMSObjectBundle bundle, boolean bool);
				{
					// Get parameter info
					CMSObjectBundle bundle = null;
					boolean bool;
					try {
						MsgInput mi = request.getMsgInput();
						DataInput din = (DataInput) mi;
						bundle = (CMSObjectBundle) mi.readObject(cmsObjectBundleClass != null ? cmsObjectBundleClass
								: (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")));
						bool = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((CMSObject) obj).setBundle(bundle, bool);
					associateResponseData(request, response);
					break;
				}
			// Named rightObj so it does not hide obj, the target. The key is read with Object as
			// the hint, so any serializable key type passes.
			case 39:
				// void setPrimaryKey(Object obj);
				{
					// Get parameter info
					Object rightObj = null;
					try {
						MsgInput mi = request.getMsgInput();
						rightObj = (Object) mi.readObject(objectClass != null ? objectClass
								: (objectClass = loadClass("java.lang.Object")));
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					} catch (ClassNotFoundException cnfe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
					}
					((EntityEJBObjectIntf) obj).setPrimaryKey(rightObj);
					associateResponseData(request, response);
					break;
				}
			// Two booleans in order, then synchronize is called with them.
			case 40:
				// void synchronize(boolean flag1, boolean flag2);
				{
					// Get parameter info
					boolean flag1;
					boolean flag2;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						flag1 = ((DataInput) din).readBoolean();
						flag2 = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).synchronize(flag1, flag2);
					associateResponseData(request, response);
					break;
				}
			// Mirrors id 20: one boolean read through DataInput, then unlock is called.
			case 41:
				// void unlock(boolean bool);
				{
					// Get parameter info
					boolean bool;
					try {
						DataInput din = (DataInput) request.getMsgInput();
						bool = ((DataInput) din).readBoolean();
					} catch (IOException ioe) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
					}
					((CMSObject) obj).unlock(bool);
					associateResponseData(request, response);
					break;
				}
			// Any id outside 0 to 41 is rejected as an unmarshalling error before any read. For
			// example, id 42 gives the message Method identifier [42] out of range.
			default:
				// methodid - out of range;
				throw new java.rmi.UnmarshalException("Method identifier [" + methodId + "] out of range");
		} // end switch
		// The response passed in is returned, now carrying whatever the case wrote.
		return (response);
	}

	/**
	 * Wraps Class.forName and converts a checked ClassNotFoundException into NoClassDefFoundError,
	 * which keeps the message. Because that is an Error, it passes through the
	 * ClassNotFoundException catch blocks in invoke instead of becoming an UnmarshalException.
	 * Those catch blocks only handle failures that readObject reports.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Array form. It uses the same id table as the stream form, but args already holds the
	 * unmarshalled values in parameter order, with primitives boxed. Nothing is read or written,
	 * and associateResponseData is not called. A missing element throws
	 * ArrayIndexOutOfBoundsException, and an element of the wrong type throws ClassCastException.
	 */
	public Object invoke(int methodIndex, Object[] args, Object obj) throws Exception {

		// This switch statement is similar to a vtable
		switch (methodIndex) {
			// The int result is boxed as an Integer, because this method returns Object.
			case 0:
				// int addNote(String str);
				return new Integer(((CMSObject) obj).addNote((String) args[0]));
			case 1:
				// void addSnapshotComment(ObjectId objectId, String str);
				((CMSObject) obj).addSnapshotComment((ObjectId) args[0], (String) args[1]);
				// Void methods return null, so a caller cannot tell a void call from a null result
				// by the return value alone.
				return null;
			case 2:
				// void addSnapshotLabel(ObjectId objectId, String str);
				((CMSObject) obj).addSnapshotLabel((ObjectId) args[0], (String) args[1]);
				return null;
			case 3:
				// void addTaxonomyAssociations(ObjectId objectIdArray[], String
				// str);
				((CMSObject) obj).addTaxonomyAssociations((ObjectId[]) args[0], (String) args[1]);
				return null;
			// The boolean result is boxed so it fits the Object return type.
			case 4:
				// boolean canModifyTaxonomyAssociations();
				return new Boolean((((CMSObject) obj).canModifyTaxonomyAssociations()));
			case 5:
				// ObjectId createLabelledSnapshot(String str);
				return ((CMSObject) obj).createLabelledSnapshot((String) args[0]);
			case 6:
				// ObjectId createLabelledSnapshot(String str, String str2);
				return ((CMSObject) obj).createLabelledSnapshot((String) args[0], (String) args[1]);
			case 7:
				// ObjectId createSnapshot();
				return ((CMSObject) obj).createSnapshot();
			case 8:
				// ObjectId createSnapshot(String str);
				return ((CMSObject) obj).createSnapshot((String) args[0]);
			case 9:
				// void deleteSnapshot(ObjectId objectId);
				((CMSObject) obj).deleteSnapshot((ObjectId) args[0]);
				return null;
			case 10:
				// void deleteSnapshot(String str);
				((CMSObject) obj).deleteSnapshot((String) args[0]);
				return null;
			case 11:
				// CMSObjectBundle getBundle(CMSObjectBundleFlags
				// cmsObjectBundleFlags);
				return ((CMSObject) obj).getBundle((CMSObjectBundleFlags) args[0]);
			case 12:
				// Capability[] getCapabilitiesForCurrentUser();
				return ((CMSObject) obj).getCapabilitiesForCurrentUser();
			case 13:
				// Capability[] getCapabilitiesForUser(String str);
				return ((CMSObject) obj).getCapabilitiesForUser((String) args[0]);
			case 14:
				// EJBHome getEJBHome();
				return ((EJBObject) obj).getEJBHome();
			case 15:
				// Handle getHandle();
				return ((EJBObject) obj).getHandle();
			case 16:
				// ObjectId getId();
				return ((CMSObject) obj).getId();
			case 17:
				// Object getPrimaryKey();
				return ((EJBObject) obj).getPrimaryKey();
			// As in the stream form, hasAncestor is reached through ProjectItem.
			case 18:
				// boolean hasAncestor(ObjectId objectId);
				return new Boolean((((ProjectItem) obj).hasAncestor((ObjectId) args[0])));
			case 19:
				// boolean isIdentical(EJBObject obj2);
				return new Boolean((((EJBObject) obj).isIdentical((EJBObject) args[0])));
			// Boolean arguments arrive boxed and are unwrapped with booleanValue; a null element
			// throws NullPointerException.
			case 20:
				// void lock(boolean bool);
				((CMSObject) obj).lock(((Boolean) args[0]).booleanValue());
				return null;
			case 21:
				// void objectUpdated();
				((CMSObject) obj).objectUpdated();
				return null;
			case 22:
				// void objectUpdated(ObjectChangeDescriptor
				// objectChangeDescriptor);
				((CMSObject) obj).objectUpdated((ObjectChangeDescriptor) args[0]);
				return null;
			case 23:
				// void objectUpdated(boolean flag1);
				((CMSObject) obj).objectUpdated(((Boolean) args[0]).booleanValue());
				return null;
			case 24:
				// void objectUpdated(boolean flag1, boolean flag2);
				((CMSObject) obj).objectUpdated(((Boolean) args[0]).booleanValue(), ((Boolean) args[1]).booleanValue());
				return null;
			// args[0] and args[1] are the two flags and args[2] is the ObjectId, which is the
			// parameter order rather than any wire order.
			case 25:
				// void objectUpdated(boolean flag1, boolean flag2, ObjectId
				// objectId);
				((CMSObject) obj).objectUpdated(((Boolean) args[0]).booleanValue(), ((Boolean) args[1]).booleanValue(), (ObjectId) args[2]);
				return null;
			case 26:
				// void remove();
				((EJBObject) obj).remove();
				return null;
			case 27:
				// void remove(boolean bool);
				((CMSObject) obj).remove(((Boolean) args[0]).booleanValue());
				return null;
			case 28:
				// void removeAllTaxonomyAssociations();
				((CMSObject) obj).removeAllTaxonomyAssociations();
				return null;
			// The Integer is auto-unboxed to int for removeNote; a null element throws
			// NullPointerException.
			case 29:
				// void removeNote(int int_);
				((CMSObject) obj).removeNote((Integer) args[0]);
				return null;
			case 30:
				// void removeSnapshotLabel(String str);
				((CMSObject) obj).removeSnapshotLabel((String) args[0]);
				return null;
			case 31:
				// void removeTaxonomyAssociations(ObjectId objectIdArray[],
				// String str);
				((CMSObject) obj).removeTaxonomyAssociations((ObjectId[]) args[0], (String) args[1]);
				return null;
			// args[0] is auto-unboxed to the note index and args[1] is passed as the String.
			case 32:
				// void replaceNote(int int_, String str);
				((CMSObject) obj).replaceNote((Integer) args[0], (String) args[1]);
				return null;
			case 33:
				// void restoreSnapshot(ObjectId objectId);
				((CMSObject) obj).restoreSnapshot((ObjectId) args[0]);
				return null;
			case 34:
				// void restoreSnapshot(ObjectId objectId, boolean bool);
				((CMSObject) obj).restoreSnapshot((ObjectId) args[0], ((Boolean) args[1]).booleanValue());
				return null;
			case 35:
				// void restoreSnapshot(String str);
				((CMSObject) obj).restoreSnapshot((String) args[0]);
				return null;
			case 36:
				// void restoreSnapshot(String str, boolean bool);
				((CMSObject) obj).restoreSnapshot((String) args[0], ((Boolean) args[1]).booleanValue());
				return null;
			case 37:
				// void setBundle(CMSObjectBundle cmsObjectBundle);
				((CMSObject) obj).setBundle((CMSObjectBundle) args[0]);
				return null;
			case 38:
				// void setBundle(CMSObjectBundle bundle, boolean bool);
				((CMSObject) obj).setBundle((CMSObjectBundle) args[0], ((Boolean) args[1]).booleanValue());
				return null;
			// Forwards the key unchanged, whatever its type, to EntityEJBObjectIntf.
			case 39:
				// void setPrimaryKey(Object obj);
				((EntityEJBObjectIntf) obj).setPrimaryKey((Object) args[0]);
				return null;
			// Both flags are auto-unboxed from Boolean, with the same effect as the booleanValue
			// calls in the other cases.
			case 40:
				// void synchronize(boolean flag1, boolean flag2);
				((CMSObject) obj).synchronize((Boolean) args[0], (Boolean) args[1]);
				return null;
			case 41:
				// void unlock(boolean bool);
				((CMSObject) obj).unlock((Boolean) args[0]);
				return null;
			// Out-of-range ids fail here too, with the same message format as the stream form.
			default:
				throw new java.rmi.UnmarshalException("Method identifier [" + methodIndex + "] out of range");
		} // End of switch
	}
}
