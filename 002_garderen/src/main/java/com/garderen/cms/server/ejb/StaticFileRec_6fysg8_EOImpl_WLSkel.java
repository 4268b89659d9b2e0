/*
 * Dispatches remote calls on an entity bean object to its business methods and its EJB interface
 * methods, choosing the method by a numeric index. In the four-argument invoke, each call reads
 * its arguments from the request's message input in a fixed order, calls the matching method on
 * the target object, attaches response data, and then writes any return value to the response
 * output. The three-argument invoke handles the same indices when the arguments are already
 * objects: it boxes primitive results and unboxes primitive arguments. Both paths get their Class
 * objects through loadClass and keep them in static fields that all calls share.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.RecordItem;

import java.io.DataInput;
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
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Indices 0 to 45 follow the alphabetical order of the target's method names. Overloads sit next
 * to each other, and each overload has its own index. Both invoke methods use the same numbering,
 * and so must whatever sends the index.
 */
public final class StaticFileRec_6fysg8_EOImpl_WLSkel extends Skeleton {
	
	/**
	 * Each of these static fields starts as null. The first case that needs the type fills it
	 * through loadClass, and later calls reuse the cached Class instead of looking the name up
	 * again.
	 */
	private static Class objectClass;
	private static Class ejbObjectClass;
	private static Class ejbHomeClass;
	/**
	 * Holds Object[], loaded by the binary name "[Ljava.lang.Object;" that Class.forName accepts
	 * for array types.
	 */
	private static Class objectArrayClass;
	private static Class bundleFlagsClass;
	private static Class objectIdClass;
	/**
	 * Used by more cases than any other field, because most methods here take or return a String.
	 */
	private static Class stringClass;
	private static Class bundleClass;
	private static Class handleClass;
	/**
	 * Holds Capability[]. It is loaded as "[Lcom.garderen.authz.client.Capability;", where the
	 * leading bracket marks a one-dimensional array and the L…; wraps the element class name.
	 */
	private static Class capabilityArrayClass;
	/**
	 * Holds ObjectId[], which is read as a single object in cases 3 and 35.
	 */
	private static Class objectIdArrayClass;
	private static Class changeDescriptorClass;
	
	/**
	 * Reads the arguments for the chosen method from request, calls that method on targetObject,
	 * writes its result into response and returns response. A failure while reading arguments
	 * becomes UnmarshalException and a failure while writing the result becomes MarshalException,
	 * each wrapping the cause. An exception thrown by the target method itself propagates
	 * unchanged, and in that case associateResponseData is never reached. The target must
	 * implement the interface that the chosen case casts to, or the cast throws
	 * ClassCastException.
	 */
	public OutboundResponse invoke( int methodIndex, InboundRequest request, OutboundResponse response, Object targetObject )
			throws Exception {
		
		// An index outside 0 to 45 goes to default and fails before anything is read from the
		// stream.
		switch (methodIndex) {
			
			// In every case, associateResponseData runs after the target call returns and before
			// any result is marshalled.
			case 0 : {
				String note;
				try {
					// Each argument is read with its declared class. The reads must happen in the
					// same order the sender wrote them, or every later read in the call would
					// shift.
					note = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					// An IOException here means the input was short or malformed. It is rethrown
					// as java.rmi.UnmarshalException so the failure reaches the caller as an RMI
					// error.
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					// This ClassNotFoundException can only come from readObject, when the stream
					// names a class the server cannot resolve. A failed lookup inside loadClass
					// surfaces as NoClassDefFoundError instead, and these catches do not handle
					// it.
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				int noteIndex = ((CMSObject) targetObject).addNote( note);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					((DataOutput) response.getMsgOutput()).writeInt( noteIndex);
				}
				catch (IOException _iox) {
					// The int from addNote was written as a primitive with writeInt rather than as
					// an object, so it has to be read back with readInt.
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Takes two arguments back to back: the ObjectId first, then the String. Both reads
			// share the one MsgInput fetched at the start of the try.
			case 1 : {
				ObjectId snapshotId;
				String comment;
				try {
					MsgInput _in = request.getMsgInput();
					snapshotId = (ObjectId) _in.readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
					comment = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).addSnapshotComment( snapshotId, comment);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Has the same wire shape as case 1, an ObjectId followed by a String, but calls
			// addSnapshotLabel.
			case 2 : {
				ObjectId snapshotId;
				String label;
				try {
					MsgInput _in = request.getMsgInput();
					snapshotId = (ObjectId) _in.readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
					label = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).addSnapshotLabel( snapshotId, label);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The ObjectId[] arrives as one object whose length comes from the stream. The array
			// and the String are passed to addTaxonomyAssociations with no checks here.
			case 3 : {
				ObjectId[] ids;
				String value;
				try {
					MsgInput _in = request.getMsgInput();
					ids = (ObjectId[]) _in.readObject( (objectIdArrayClass == null) ? (objectIdArrayClass = loadClass( "[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
					value = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).addTaxonomyAssociations( ids, value);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Reads no arguments. The boolean result is written as a single primitive with
			// writeBoolean.
			case 4 : {
				// Invoke the call
				boolean canModify = ((CMSObject) targetObject).canModifyTaxonomyAssociations();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					((DataOutput) response.getMsgOutput()).writeBoolean( canModify);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Cases 5 to 8 all return an ObjectId, which is written with writeObject under
			// objectIdClass.
			case 5 : {
				String label;
				try {
					label = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				ObjectId snapshotId = ((CMSObject) targetObject).createLabelledSnapshot( label);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					// Object results are written with writeObject together with the method's
					// declared return class, and not with the runtime class of the value.
					response.getMsgOutput().writeObject( snapshotId, (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Both String reads use stringClass. If the field is still null, the first read fills
			// it and the second read finds it cached.
			case 6 : {
				String label;
				String comment;
				try {
					MsgInput _in = request.getMsgInput();
					label = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
					comment = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				ObjectId snapshotId = ((CMSObject) targetObject).createLabelledSnapshot( label, comment);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( snapshotId, (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Reads no arguments, which makes it the only createSnapshot overload with an empty
			// input.
			case 7 : {
				// Invoke the call
				ObjectId snapshotId = ((CMSObject) targetObject).createSnapshot();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( snapshotId, (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Takes the same single String argument as case 5, but calls the createSnapshot
			// overload.
			case 8 : {
				String comment;
				try {
					comment = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				ObjectId snapshotId = ((CMSObject) targetObject).createSnapshot( comment);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( snapshotId, (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Cases 9 and 10 call deleteSnapshot overloads that differ only in argument type. The
			// index alone decides whether an ObjectId or a String is read and which overload runs.
			case 9 : {
				ObjectId snapshotId;
				try {
					snapshotId = (ObjectId) request.getMsgInput().readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).deleteSnapshot( snapshotId);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Here the argument is read as a String, so the String overload of deleteSnapshot is
			// bound at compile time.
			case 10 : {
				String label;
				try {
					label = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).deleteSnapshot( label);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Cases with no local variables have no braces. The cast here requires the target to
			// implement RecordItem.
			case 11 :
				
				// Invoke the call
				((RecordItem) targetObject).detach();
				
				// Associate response data
				associateResponseData( request, response);
				break;
			
			// The flags object decides nothing in this class; it is passed straight through to
			// getBundle, and the resulting bundle is written under bundleClass.
			case 12 : {
				CMSObjectBundleFlags flags;
				try {
					flags = (CMSObjectBundleFlags) request.getMsgInput().readObject( (bundleFlagsClass == null) ? (bundleFlagsClass = loadClass( "com.garderen.cms.client.common.CMSObjectBundleFlags")) : bundleFlagsClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				CMSObjectBundle bundle = ((CMSObject) targetObject).getBundle( flags);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( bundle, (bundleClass == null) ? (bundleClass = loadClass( "com.garderen.cms.client.common.CMSObjectBundle")) : bundleClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// The Capability[] result is written as one object, using capabilityArrayClass.
			case 13 : {
				// Invoke the call
				Capability[] capabilities = ((CMSObject) targetObject).getCapabilitiesForCurrentUser();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( capabilities, (capabilityArrayClass == null) ? (capabilityArrayClass = loadClass( "[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Differs from case 13 only in reading a user String to pass to
			// getCapabilitiesForUser.
			case 14 : {
				String user;
				try {
					user = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				Capability[] capabilities = ((CMSObject) targetObject).getCapabilitiesForUser( user);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( capabilities, (capabilityArrayClass == null) ? (capabilityArrayClass = loadClass( "[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// Cases 15, 16, 19, 21 and 30 call the standard javax.ejb.EJBObject methods rather
			// than the CMS interfaces.
			case 15 : {
				// Invoke the call
				EJBHome home = ((EJBObject) targetObject).getEJBHome();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( home, (ejbHomeClass == null) ? (ejbHomeClass = loadClass( "javax.ejb.EJBHome")) : ejbHomeClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// The Handle returned by getHandle is written with the javax.ejb.Handle class.
			case 16 : {
				// Invoke the call
				Handle handle = ((EJBObject) targetObject).getHandle();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( handle, (handleClass == null) ? (handleClass = loadClass( "javax.ejb.Handle")) : handleClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// The ObjectId from getId is marshalled the same way as the snapshot ids in cases 5 to
			// 8.
			case 17 : {
				// Invoke the call
				ObjectId id = ((CMSObject) targetObject).getId();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( id, (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// The key array is written under "[Ljava.lang.Object;", so the array and its elements
			// travel as a single object.
			case 18 : {
				// Invoke the call
				Object[] key = ((RecordItem) targetObject).getKey();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( key, (objectArrayClass == null) ? (objectArrayClass = loadClass( "[Ljava.lang.Object;")) : objectArrayClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// getPrimaryKey is declared to return Object, so the key is written under
			// java.lang.Object whatever its runtime type.
			case 19 : {
				// Invoke the call
				Object primaryKey = ((EJBObject) targetObject).getPrimaryKey();
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					response.getMsgOutput().writeObject( primaryKey, (objectClass == null) ? (objectClass = loadClass( "java.lang.Object")) : objectClass);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// The one case that casts to ProjectItem. The target must implement that interface for
			// hasAncestor to be reachable.
			case 20 : {
				ObjectId ancestorId;
				try {
					ancestorId = (ObjectId) request.getMsgInput().readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				boolean hasAncestor = ((ProjectItem) targetObject).hasAncestor( ancestorId);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					((DataOutput) response.getMsgOutput()).writeBoolean( hasAncestor);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// The argument is read as a javax.ejb.EJBObject, and isIdentical compares the target
			// with that incoming reference. The boolean answer is written as a primitive.
			case 21 : {
				EJBObject other;
				try {
					other = (EJBObject) request.getMsgInput().readObject( (ejbObjectClass == null) ? (ejbObjectClass = loadClass( "javax.ejb.EJBObject")) : ejbObjectClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				boolean identical = ((EJBObject) targetObject).isIdentical( other);
				
				// Associate response data
				associateResponseData( request, response);
				
				// marshal the return
				try {
					((DataOutput) response.getMsgOutput()).writeBoolean( identical);
				}
				catch (IOException _iox) {
					throw new MarshalException( "error marshalling return", _iox);
				}
				break;
			}
			
			// readBoolean is a primitive read that cannot raise ClassNotFoundException, so this
			// try catches only IOException.
			case 22 : {
				boolean flag;
				try {
					flag = request.getMsgInput().readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).lock( flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The no-argument overload of objectUpdated. Cases 23 to 27 cover five overloads, each
			// with its own index.
			case 23 :
				
				// Invoke the call
				((CMSObject) targetObject).objectUpdated();
				
				// Associate response data
				associateResponseData( request, response);
				break;
			
			// Reads one ObjectChangeDescriptor object under changeDescriptorClass.
			case 24 : {
				ObjectChangeDescriptor descriptor;
				try {
					descriptor = (ObjectChangeDescriptor) request.getMsgInput().readObject( (changeDescriptorClass == null) ? (changeDescriptorClass = loadClass( "com.garderen.cms.client.common.ObjectChangeDescriptor")) : changeDescriptorClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).objectUpdated( descriptor);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Reads a single primitive boolean, so only IOException can occur while reading.
			case 25 : {
				boolean flag;
				try {
					flag = request.getMsgInput().readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).objectUpdated( flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Only primitives are read here, so plain DataInput is enough, and the two booleans
			// are read in the order they appear.
			case 26 : {
				boolean flag1;
				boolean flag2;
				try {
					DataInput _in = request.getMsgInput();
					flag1 = _in.readBoolean();
					flag2 = _in.readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).objectUpdated( flag1, flag2);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The wire order is boolean, boolean, ObjectId. For example, objectUpdated(true,
			// false, id) is read as readBoolean giving true, readBoolean giving false, and then
			// the ObjectId.
			case 27 : {
				boolean flag1;
				boolean flag2;
				ObjectId id;
				try {
					MsgInput _in = request.getMsgInput();
					flag1 = _in.readBoolean();
					flag2 = _in.readBoolean();
					id = (ObjectId) _in.readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).objectUpdated( flag1, flag2, id);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// One String argument, passed to the RecordItem overload of referenceUpdated.
			case 28 : {
				String reference;
				try {
					reference = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((RecordItem) targetObject).referenceUpdated( reference);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Three values are read in sequence: the String, then two ObjectIds. id1 and id2 keep
			// that order when passed to referenceUpdated.
			case 29 : {
				String reference;
				ObjectId id1;
				ObjectId id2;
				try {
					MsgInput _in = request.getMsgInput();
					reference = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
					id1 = (ObjectId) _in.readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
					id2 = (ObjectId) _in.readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((RecordItem) targetObject).referenceUpdated( reference, id1, id2);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Calls EJBObject.remove with no arguments. Case 31 is the separate CMSObject overload
			// that takes a boolean.
			case 30 :
				
				// Invoke the call
				((EJBObject) targetObject).remove();
				
				// Associate response data
				associateResponseData( request, response);
				break;
			
			// Reads one boolean and calls the CMSObject remove overload.
			case 31 : {
				boolean flag;
				try {
					flag = request.getMsgInput().readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).remove( flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Takes no arguments; the cast requires the target to implement CMSObject.
			case 32 :
				
				// Invoke the call
				((CMSObject) targetObject).removeAllTaxonomyAssociations();
				
				// Associate response data
				associateResponseData( request, response);
				break;
			
			// The note index arrives as a primitive int read with readInt, matching the way case 0
			// returns it.
			case 33 : {
				int noteIndex;
				try {
					noteIndex = request.getMsgInput().readInt();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).removeNote( noteIndex);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Reads one label String and passes it to removeSnapshotLabel.
			case 34 : {
				String label;
				try {
					label = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).removeSnapshotLabel( label);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Has the same wire shape as case 3, an ObjectId[] followed by a String, but calls
			// removeTaxonomyAssociations.
			case 35 : {
				ObjectId[] ids;
				String value;
				try {
					MsgInput _in = request.getMsgInput();
					ids = (ObjectId[]) _in.readObject( (objectIdArrayClass == null) ? (objectIdArrayClass = loadClass( "[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
					value = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).removeTaxonomyAssociations( ids, value);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The int comes first and the String second. For example, replaceNote(2, "x") arrives
			// as 2 from readInt followed by the String "x".
			case 36 : {
				int noteIndex;
				String note;
				try {
					MsgInput _in = request.getMsgInput();
					noteIndex = _in.readInt();
					note = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).replaceNote( noteIndex, note);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Cases 37 to 40 are four restoreSnapshot overloads: by ObjectId or by label String,
			// each with and without a trailing boolean.
			case 37 : {
				ObjectId snapshotId;
				try {
					snapshotId = (ObjectId) request.getMsgInput().readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).restoreSnapshot( snapshotId);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The ObjectId is read before the boolean, matching the parameter order of
			// restoreSnapshot.
			case 38 : {
				ObjectId snapshotId;
				boolean flag;
				try {
					MsgInput _in = request.getMsgInput();
					snapshotId = (ObjectId) _in.readObject( (objectIdClass == null) ? (objectIdClass = loadClass( "com.garderen.cms.client.common.ObjectId")) : objectIdClass);
					flag = _in.readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).restoreSnapshot( snapshotId, flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Has the same single String read as case 34, but calls restoreSnapshot.
			case 39 : {
				String label;
				try {
					label = (String) request.getMsgInput().readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).restoreSnapshot( label);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The label String comes first, then the primitive boolean.
			case 40 : {
				String label;
				boolean flag;
				try {
					MsgInput _in = request.getMsgInput();
					label = (String) _in.readObject( (stringClass == null) ? (stringClass = loadClass( "java.lang.String")) : stringClass);
					flag = _in.readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).restoreSnapshot( label, flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The incoming CMSObjectBundle is read under bundleClass, the same class that case 12
			// uses to write one out.
			case 41 : {
				CMSObjectBundle bundle;
				try {
					bundle = (CMSObjectBundle) request.getMsgInput().readObject( (bundleClass == null) ? (bundleClass = loadClass( "com.garderen.cms.client.common.CMSObjectBundle")) : bundleClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).setBundle( bundle);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Reads the bundle object first and then a trailing boolean for the two-argument
			// setBundle.
			case 42 : {
				CMSObjectBundle bundle;
				boolean flag;
				try {
					MsgInput _in = request.getMsgInput();
					bundle = (CMSObjectBundle) _in.readObject( (bundleClass == null) ? (bundleClass = loadClass( "com.garderen.cms.client.common.CMSObjectBundle")) : bundleClass);
					flag = _in.readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Invoke the call
				((CMSObject) targetObject).setBundle( bundle, flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// The key is read as any Object and handed to the container's EntityEJBObjectIntf, not
			// to a CMS interface.
			case 43 : {
				Object primaryKey;
				try {
					primaryKey = request.getMsgInput().readObject( (objectClass == null) ? (objectClass = loadClass( "java.lang.Object")) : objectClass);
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				catch (ClassNotFoundException _cnf) {
					throw new UnmarshalException( "error unmarshalling arguments", _cnf);
				}
				
				// Set the primarykey
				((EntityEJBObjectIntf) targetObject).setPrimaryKey( primaryKey);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Reads two booleans in order for synchronize, with no object reads, so only
			// IOException is caught.
			case 44 : {
				boolean flag1;
				boolean flag2;
				try {
					DataInput _in = request.getMsgInput();
					flag1 = _in.readBoolean();
					flag2 = _in.readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).synchronize( flag1, flag2);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// Reads one boolean for unlock, mirroring the read in case 22 for lock.
			case 45 : {
				boolean flag;
				try {
					flag = request.getMsgInput().readBoolean();
				}
				catch (IOException _iox) {
					throw new UnmarshalException( "error unmarshalling arguments", _iox);
				}
				
				// Invoke the call
				((CMSObject) targetObject).unlock( flag);
				
				// Associate response data
				associateResponseData( request, response);
				break;
			}
			
			// For example, methodIndex 46 throws UnmarshalException with the message "Method
			// identifier [46] out of range".
			default :
				throw new UnmarshalException( "Method identifier [" + methodIndex + "] out of range");
		}
		
		// return response with data written
		return response;
	}
	
	/**
	 * Resolves a class name with Class.forName. A ClassNotFoundException is turned into
	 * NoClassDefFoundError, which keeps the message but is unchecked, so no caller has to declare
	 * it. The ternaries in invoke call this only while the matching static field is still null.
	 */
	static Class loadClass( String name ) {
		
		try {
			return Class.forName( name);
		}
		catch (ClassNotFoundException _ex) {
			throw new NoClassDefFoundError( _ex.getMessage());
		}
	}
	
	/**
	 * Serves the same 46 indices when the arguments are already objects in args, in the method's
	 * parameter order starting at args[0]. Nothing is read or written to a stream here, and
	 * associateResponseData is not called. Void methods return null, and primitive results come
	 * back wrapped.
	 */
	public Object invoke( int methodIndex, Object[] args, Object targetObject ) throws java.lang.Exception {
		
		// Processing is performed as follows:
		// 1) The methodIndex determines the invocation action.
		// 2) Service the invocation request on the target object
		// 3) Return the results
		
		switch (methodIndex) {
			
			case 0 :
				// The int from addNote is returned boxed as an Integer, because this method
				// returns Object.
				return new Integer( ((CMSObject) targetObject).addNote( (String) args[0]));
			
			case 1 :
				((CMSObject) targetObject).addSnapshotComment( (ObjectId) args[0], (String) args[1]);
				return null;
			
			case 2 :
				((CMSObject) targetObject).addSnapshotLabel( (ObjectId) args[0], (String) args[1]);
				return null;
			
			case 3 :
				((CMSObject) targetObject).addTaxonomyAssociations( (ObjectId[]) args[0], (String) args[1]);
				return null;
			
			case 4 :
				// Boolean results from cases 4, 20 and 21 are wrapped with new Boolean.
				return new Boolean( ((CMSObject) targetObject).canModifyTaxonomyAssociations());
			
			case 5 :
				// Object results such as the snapshot ObjectId are returned as they are, with no
				// copying or wrapping here.
				return ((CMSObject) targetObject).createLabelledSnapshot( (String) args[0]);
			
			case 6 :
				return ((CMSObject) targetObject).createLabelledSnapshot( (String) args[0], (String) args[1]);
			
			case 7 :
				return ((CMSObject) targetObject).createSnapshot();
			
			case 8 :
				return ((CMSObject) targetObject).createSnapshot( (String) args[0]);
			
			case 9 :
				((CMSObject) targetObject).deleteSnapshot( (ObjectId) args[0]);
				return null;
			
			case 10 :
				((CMSObject) targetObject).deleteSnapshot( (String) args[0]);
				return null;
			
			case 11 :
				((RecordItem) targetObject).detach();
				return null;
			
			case 12 :
				// args[0] is cast to CMSObjectBundleFlags. A wrong type at that position throws
				// ClassCastException before getBundle is called.
				return ((CMSObject) targetObject).getBundle( (CMSObjectBundleFlags) args[0]);
			
			case 13 :
				return ((CMSObject) targetObject).getCapabilitiesForCurrentUser();
			
			case 14 :
				return ((CMSObject) targetObject).getCapabilitiesForUser( (String) args[0]);
			
			case 15 :
				return ((EJBObject) targetObject).getEJBHome();
			
			case 16 :
				return ((EJBObject) targetObject).getHandle();
			
			case 17 :
				return ((CMSObject) targetObject).getId();
			
			case 18 :
				return ((RecordItem) targetObject).getKey();
			
			case 19 :
				return ((EJBObject) targetObject).getPrimaryKey();
			
			case 20 :
				// hasAncestor is the only method called through ProjectItem on this path as well.
				return new Boolean( ((ProjectItem) targetObject).hasAncestor( (ObjectId) args[0]));
			
			case 21 :
				return new Boolean( ((EJBObject) targetObject).isIdentical( (EJBObject) args[0]));
			
			// The Boolean is passed to lock as is, and the language unboxes it. Cases 33, 36, 44
			// and 45 work the same way, while the other boolean arguments are unwrapped explicitly
			// with booleanValue.
			case 22 :
				((CMSObject) targetObject).lock( (Boolean) args[0]);
				return null;
			
			case 23 :
				((CMSObject) targetObject).objectUpdated();
				return null;
			
			case 24 :
				((CMSObject) targetObject).objectUpdated( (ObjectChangeDescriptor) args[0]);
				return null;
			
			case 25 :
				((CMSObject) targetObject).objectUpdated( ((Boolean) args[0]).booleanValue());
				return null;
			
			// args[0] and args[1] map to the first and second boolean parameters, in the same
			// order that case 26 of the stream path reads them.
			case 26 :
				((CMSObject) targetObject).objectUpdated( ((Boolean) args[0]).booleanValue(), ((Boolean) args[1]).booleanValue());
				return null;
			
			case 27 :
				((CMSObject) targetObject).objectUpdated( ((Boolean) args[0]).booleanValue(), ((Boolean) args[1]).booleanValue(), (ObjectId) args[2]);
				return null;
			
			case 28 :
				((RecordItem) targetObject).referenceUpdated( (String) args[0]);
				return null;
			
			case 29 :
				((RecordItem) targetObject).referenceUpdated( (String) args[0], (ObjectId) args[1], (ObjectId) args[2]);
				return null;
			
			case 30 :
				((EJBObject) targetObject).remove();
				return null;
			
			case 31 :
				((CMSObject) targetObject).remove( ((Boolean) args[0]).booleanValue());
				return null;
			
			case 32 :
				((CMSObject) targetObject).removeAllTaxonomyAssociations();
				return null;
			
			// The Integer in args[0] is unboxed to the int note index by the language.
			case 33 :
				((CMSObject) targetObject).removeNote( (Integer) args[0]);
				return null;
			
			case 34 :
				((CMSObject) targetObject).removeSnapshotLabel( (String) args[0]);
				return null;
			
			case 35 :
				((CMSObject) targetObject).removeTaxonomyAssociations( (ObjectId[]) args[0], (String) args[1]);
				return null;
			
			case 36 :
				((CMSObject) targetObject).replaceNote( (Integer) args[0], (String) args[1]);
				return null;
			
			case 37 :
				((CMSObject) targetObject).restoreSnapshot( (ObjectId) args[0]);
				return null;
			
			case 38 :
				((CMSObject) targetObject).restoreSnapshot( (ObjectId) args[0], ((Boolean) args[1]).booleanValue());
				return null;
			
			case 39 :
				((CMSObject) targetObject).restoreSnapshot( (String) args[0]);
				return null;
			
			case 40 :
				((CMSObject) targetObject).restoreSnapshot( (String) args[0], ((Boolean) args[1]).booleanValue());
				return null;
			
			case 41 :
				((CMSObject) targetObject).setBundle( (CMSObjectBundle) args[0]);
				return null;
			
			case 42 :
				((CMSObject) targetObject).setBundle( (CMSObjectBundle) args[0], ((Boolean) args[1]).booleanValue());
				return null;
			
			case 43 :
				// Set the primarykey
				((EntityEJBObjectIntf) targetObject).setPrimaryKey( args[0]);
				return null;
			
			// Both Boolean arguments are unboxed automatically when passed to synchronize.
			case 44 :
				((CMSObject) targetObject).synchronize( (Boolean) args[0], (Boolean) args[1]);
				return null;
			
			case 45 :
				((CMSObject) targetObject).unlock( (Boolean) args[0]);
				return null;
			
			// An index outside 0 to 45 gets the same UnmarshalException here as on the stream
			// path, even though nothing was unmarshalled.
			default :
				throw new UnmarshalException( "Method identifier [" + methodIndex + "] out of range");
		}
	}
	
}
