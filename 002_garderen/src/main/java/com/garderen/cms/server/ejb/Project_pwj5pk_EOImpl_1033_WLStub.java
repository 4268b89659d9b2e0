/*
 * Client-side remote stub for a project object. Each public method packs its arguments into an
 * Object array, boxing any boolean or int. It then hands them to the instance's RemoteReference
 * together with a prebuilt MethodDescriptor and the matching reflective Method. The reply is cast
 * back to the declared return type. Errors, runtime exceptions and the method's declared checked
 * exceptions pass through unchanged, and any other Throwable is wrapped in RemoteRuntimeException.
 * The 45 descriptors and the Method array are static: the first constructor call builds them once
 * under the class lock, and every instance then reads the same tables by fixed position.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.client.ejb.ProjectItem;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Every interface method here is one remote call with no local logic. A change to any interface
 * signature therefore needs a matching change to the slot index and descriptor used by its body.
 * Instances differ only in their StubInfo and RemoteReference; everything else is class-wide.
 */
public final class Project_pwj5pk_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, Project, ProjectItem, CMSObject, EJBObject, EntityEJBObjectIntf {
  
  /**
   * Each descriptor field holds the call metadata for one remote method: the Method at a fixed
   * index of methods, its timeout and the remote object ID. All of them are static, written only
   * inside ensureInitialized, and null until it has run.
   */
  private static RuntimeMethodDescriptor createLabelledSnapshotWithCommentDescriptor;
  private static RuntimeMethodDescriptor createLabelledSnapshotDescriptor;
  private static RuntimeMethodDescriptor addSnapshotLabelDescriptor;
  private static RuntimeMethodDescriptor addSnapshotCommentDescriptor;
  private static RuntimeMethodDescriptor addNoteDescriptor;
  private static RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor createSnapshotWithLabelDescriptor;
  private static RuntimeMethodDescriptor createSnapshotDescriptor;
  private static RuntimeMethodDescriptor deleteSnapshotByLabelDescriptor;
  private static RuntimeMethodDescriptor deleteSnapshotByIdDescriptor;
  private static RuntimeMethodDescriptor getBundleDescriptor;
  /**
   * Read and written only inside the synchronized ensureInitialized. It is set only after every
   * descriptor has been built, so a run that throws partway leaves it false and the next
   * constructor call starts over.
   */
  private static boolean initialized;
  /**
   * Reflective view of the remote interfaces, in the order the runtime utility returns it. Each
   * stub method passes its own fixed entry, from index 0 in addNote to 44 in unlock. This array
   * and the descriptor assignments must agree position by position.
   */
  private static Method[] methods;
  /**
   * The StubInfo handed to the constructor, returned unchanged by getStubInfo and the source of
   * the remote reference.
   */
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor unlockDescriptor;
  private static RuntimeMethodDescriptor synchronizeDescriptor;
  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor setBundleWithFlagDescriptor;
  private static RuntimeMethodDescriptor setBundleDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByLabelWithFlagDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByLabelDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByIdWithFlagDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByIdDescriptor;
  private static RuntimeMethodDescriptor replaceNoteDescriptor;
  private static RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor removeSnapshotLabelDescriptor;
  private static RuntimeMethodDescriptor removeNoteDescriptor;
  private static RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor removeWithFlagDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagsAndIdDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagsDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithChangeDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedDescriptor;
  /**
   * Class object for the Project interface, loaded lazily by the first descriptor assignment and
   * reused by the other 44 through the null check in each assignment.
   */
  private static Class projectClass;
  /**
   * Per-instance handle to the remote object, taken once from the StubInfo. Every public method in
   * this class goes through its invoke method.
   */
  private final RemoteReference remoteReference;
  private static RuntimeMethodDescriptor lockDescriptor;
  private static RuntimeMethodDescriptor isRootDescriptor;
  private static RuntimeMethodDescriptor isIdenticalDescriptor;
  private static RuntimeMethodDescriptor hasNamedObjectDescriptor;
  private static RuntimeMethodDescriptor hasAncestorDescriptor;
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getIdDescriptor;
  private static RuntimeMethodDescriptor getHandleDescriptor;
  private static RuntimeMethodDescriptor getEJBHomeDescriptor;
  private static RuntimeMethodDescriptor getChildCountDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
  
  
  /**
   * The superclass receives the StubInfo first. Then the remote reference is cached, and the
   * class-wide tables are filled if no earlier instance has already done so.
   */
  public Project_pwj5pk_EOImpl_1033_WLStub(StubInfo stubInfo) {
	  
	  super(stubInfo); 
	  this.stubinfo = stubInfo;
	  // Read through the field just assigned. A null StubInfo therefore fails with
	  // NullPointerException here at the latest, before initialization is attempted.
	  this.remoteReference = stubinfo.getRemoteRef();
	  // Runs after both final fields are set but uses only the argument. A failure here propagates
	  // out of the constructor and no stub is returned. Examples are NoClassDefFoundError from
	  // classForName or an index past the end of methods.
	  ensureInitialized(stubinfo);
	  
  }
  
  /**
   * Accessor required by StubInfoIntf; it returns the exact object given to the constructor.
   */
  public StubInfo getStubInfo() {    return stubinfo;  }
  
  /**
   * Fills methods and every descriptor once per class. Being static synchronized, concurrent first
   * constructions queue on the class lock, and the early return keeps later calls cheap. Because
   * the tables are shared, the per-method timeouts and the object ID they capture come from the
   * StubInfo of whichever instance arrives first. Later instances reuse them without consulting
   * their own StubInfo.
   */
  private static synchronized void ensureInitialized(StubInfo stubInfo) {
		
		// Once a previous call has finished every assignment below, nothing is rebuilt, even for a
		// StubInfo with other interfaces or another remote reference.
		if (initialized) {return;}
			
			// The assignments that follow bind fixed positions in name order: 0 addNote, 1
			// addSnapshotComment, 2 addSnapshotLabel, and so on through 44 unlock. Overloads take
			// neighbouring slots. If this array holds fewer than 45 entries, an
			// ArrayIndexOutOfBoundsException escapes and initialized stays false. Each descriptor
			// gets the same Project class, the same four boolean flags, the timeout stubInfo
			// reports for that Method, and the object ID of stubInfo's remote reference.
			methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
			
			//Create descriptors for Project Methods
			addNoteDescriptor = new MethodDescriptor(methods[0], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
			
			// Slot 1. Only the first assignment actually calls classForName; this one and every
			// later one reuse the cached projectClass through the null check.
			addSnapshotCommentDescriptor = new MethodDescriptor(methods[1], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
			
			addSnapshotLabelDescriptor = new MethodDescriptor(methods[2], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
			
			addTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[3], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
			
			canModifyTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[4], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
			
			// Slots 5 and 6 serve the one-argument and two-argument createLabelledSnapshot
			// overloads respectively. Each overload's body must use the descriptor and Method from
			// the same slot.
			createLabelledSnapshotDescriptor = new MethodDescriptor(methods[5], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
			
			createLabelledSnapshotWithCommentDescriptor = new MethodDescriptor(methods[6], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
			
			// Slot 7 is createSnapshot with no arguments; slot 8, next, is its String overload.
			createSnapshotDescriptor = new MethodDescriptor(methods[7], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
			
			createSnapshotWithLabelDescriptor = new MethodDescriptor(methods[8], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());
			
			// Slots 9 and 10 hold the two deleteSnapshot overloads, keyed by ObjectId and by
			// String in that order.
			deleteSnapshotByIdDescriptor = new MethodDescriptor(methods[9], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());
			
			deleteSnapshotByLabelDescriptor = new MethodDescriptor(methods[10], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());
			
			getBundleDescriptor = new MethodDescriptor(methods[11], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());
			
			getCapabilitiesForCurrentUserDescriptor = new MethodDescriptor(methods[12], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[12]), stubInfo.getRemoteRef().getObjectID());
			
			getCapabilitiesForUserDescriptor = new MethodDescriptor(methods[13], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[13]), stubInfo.getRemoteRef().getObjectID());
			
			getChildCountDescriptor = new MethodDescriptor(methods[14], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[14]), stubInfo.getRemoteRef().getObjectID());
			
			getEJBHomeDescriptor = new MethodDescriptor(methods[15], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[15]), stubInfo.getRemoteRef().getObjectID());
			
			getHandleDescriptor = new MethodDescriptor(methods[16], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[16]), stubInfo.getRemoteRef().getObjectID());
			
			getIdDescriptor = new MethodDescriptor(methods[17], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[17]), stubInfo.getRemoteRef().getObjectID());
			
			getPrimaryKeyDescriptor = new MethodDescriptor(methods[18], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[18]), stubInfo.getRemoteRef().getObjectID());
			
			hasAncestorDescriptor = new MethodDescriptor(methods[19], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[19]), stubInfo.getRemoteRef().getObjectID());
			
			hasNamedObjectDescriptor = new MethodDescriptor(methods[20], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[20]), stubInfo.getRemoteRef().getObjectID());
			
			isIdenticalDescriptor = new MethodDescriptor(methods[21],(projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[21]), stubInfo.getRemoteRef().getObjectID());
			
			isRootDescriptor = new MethodDescriptor(methods[22], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[22]), stubInfo.getRemoteRef().getObjectID());
			
			lockDescriptor = new MethodDescriptor(methods[23], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[23]), stubInfo.getRemoteRef().getObjectID());
			
			// Slots 24 to 28 belong to the five objectUpdated overloads. Each has its own
			// descriptor, so the argument count decides which one a caller reaches.
			objectUpdatedDescriptor = new MethodDescriptor(methods[24], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[24]), stubInfo.getRemoteRef().getObjectID());
			
			objectUpdatedWithChangeDescriptor = new MethodDescriptor(methods[25], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[25]), stubInfo.getRemoteRef().getObjectID());
			
			objectUpdatedWithFlagDescriptor = new MethodDescriptor(methods[26], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[26]), stubInfo.getRemoteRef().getObjectID());
			
			objectUpdatedWithFlagsDescriptor = new MethodDescriptor(methods[27], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[27]), stubInfo.getRemoteRef().getObjectID());
			
			objectUpdatedWithFlagsAndIdDescriptor = new MethodDescriptor(methods[28], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[28]), stubInfo.getRemoteRef().getObjectID());
			
			// Slot 29 is the no-argument remove and slot 30 the boolean overload; they declare
			// different checked exceptions.
			removeDescriptor = new MethodDescriptor(methods[29], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[29]), stubInfo.getRemoteRef().getObjectID());
			
			removeWithFlagDescriptor = new MethodDescriptor(methods[30], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[30]), stubInfo.getRemoteRef().getObjectID());
			
			removeAllTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[31], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[31]), stubInfo.getRemoteRef().getObjectID());
			
			removeNoteDescriptor = new MethodDescriptor(methods[32], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[32]), stubInfo.getRemoteRef().getObjectID());
			
			removeSnapshotLabelDescriptor = new MethodDescriptor(methods[33], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[33]), stubInfo.getRemoteRef().getObjectID());
			
			removeTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[34], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[34]), stubInfo.getRemoteRef().getObjectID());
			
			replaceNoteDescriptor = new MethodDescriptor(methods[35], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[35]), stubInfo.getRemoteRef().getObjectID());
			
			// Slots 36 to 39 are the four restoreSnapshot overloads: by ObjectId, by ObjectId with
			// a flag, by String, and by String with a flag.
			restoreSnapshotByIdDescriptor = new MethodDescriptor(methods[36], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[36]), stubInfo.getRemoteRef().getObjectID());
			
			restoreSnapshotByIdWithFlagDescriptor = new MethodDescriptor(methods[37], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[37]), stubInfo.getRemoteRef().getObjectID());
			
			restoreSnapshotByLabelDescriptor = new MethodDescriptor(methods[38], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[38]), stubInfo.getRemoteRef().getObjectID());
			
			restoreSnapshotByLabelWithFlagDescriptor = new MethodDescriptor(methods[39], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[39]), stubInfo.getRemoteRef().getObjectID());
			
			// Slots 40 and 41 are setBundle without and with the trailing boolean.
			setBundleDescriptor = new MethodDescriptor(methods[40], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[40]), stubInfo.getRemoteRef().getObjectID());
			
			setBundleWithFlagDescriptor = new MethodDescriptor(methods[41], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[41]), stubInfo.getRemoteRef().getObjectID());
			
			setPrimaryKeyDescriptor = new MethodDescriptor(methods[42], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[42]), stubInfo.getRemoteRef().getObjectID());
			
			synchronizeDescriptor = new MethodDescriptor(methods[43], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[43]), stubInfo.getRemoteRef().getObjectID());
			
			// Slot 44 is the last one filled, so methods must hold at least 45 entries for this
			// method to finish.
			unlockDescriptor = new MethodDescriptor(methods[44], (projectClass==null ? projectClass=classForName("com.garderen.cms.client.ejb.Project") :projectClass), false, true, false, false, stubInfo.getTimeOut(methods[44]), stubInfo.getRemoteRef().getObjectID());
			
			// Assigned last, so a true value guarantees every descriptor above exists.
			initialized = true;
			return;
		
  }
  
  /**
   * Loads a class by name through Class.forName. A missing class surfaces as NoClassDefFoundError
   * carrying the original message. Because that is an Error rather than a checked exception,
   * callers such as ensureInitialized need declare nothing.
   */
  static Class classForName(String cls) {
	  
	try { 
		
		return Class.forName(cls);
	
	}
	
	catch (ClassNotFoundException e) {	throw new NoClassDefFoundError(e.getMessage());	}
  
  }
  
/**
 * Slot 0. The note text is the only argument and the Integer reply is unboxed; for example, a
 * reply of Integer 3 returns 3. A null reply throws NullPointerException and a non-Integer reply
 * throws ClassCastException. Both are RuntimeExceptions, so the second catch rethrows them
 * unchanged rather than wrapping them.
 */
public final int addNote(String param0) throws CMSException, RemoteException {	
try {		
		Object callresult = remoteReference.invoke(null, addNoteDescriptor, new Object[]{param0}, methods[0]);
		int cast_rslt = ((Integer) callresult).intValue();
		return cast_rslt;
	
	}
	
	catch (Error e) {throw e;}	
	catch (RuntimeException e) {throw e;}
	catch (CMSException e) {throw e;}	
	catch (RemoteException e) {throw e;}
	catch (Throwable e) {throw new RemoteRuntimeException("Unexpected Exception", e);}
	}  
  
/**
 * Slot 1. It sends two arguments in declared order, the snapshot ObjectId and then the text, and
 * reads no reply. The catch chain is the same as in the other methods, written on one line.
 */
public final void addSnapshotComment(ObjectId param0, String param1) throws CMSException, RemoteException {	
  try {	remoteReference.invoke(null, addSnapshotCommentDescriptor, new Object[]{param0,param1}, methods[1]);	}	catch (Error e) {throw e;}	catch (RuntimeException e) {throw e;}	catch (CMSException e) {throw e;}	catch (RemoteException e) {throw e;}	catch (Throwable e) {throw new RemoteRuntimeException("Unexpected Exception", e);}
}  
  

    
  /**
   * Slot 2. The snapshot id and the label go in that order. Nothing is returned, so success shows
   * only as the absence of an exception.
   */
  public final void addSnapshotLabel(ObjectId param0, String param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, addSnapshotLabelDescriptor, new Object[]{param0,param1}, methods[2]);
    }
    catch (Error e) {
      // Errors raised during the call, NoClassDefFoundError among them, are passed on untouched by
      // this first clause.
      throw e;
    }
    catch (RuntimeException e) {
      // Runtime exceptions, including cast failures from reply handling in other methods, keep
      // their own type instead of being wrapped.
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      // Reached only by a Throwable that none of the earlier clauses caught, which is why the
      // broad clause must stay last. RemoteRuntimeException must be unchecked, since no method
      // here declares it. Wrapping in it keeps the signature fixed while the original exception
      // stays available as the cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 3. The ObjectId array travels as one element of the argument array rather than spread
   * out. The argument array therefore always has two elements whatever the length of the id array,
   * empty or null included.
   */
  public final void addTaxonomyAssociations(ObjectId[] param0, String param1) throws CMSException, RemoteException{
    try {
      remoteReference.invoke(null, addTaxonomyAssociationsDescriptor, new Object[]{param0,param1}, methods[3]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 4, called with an empty argument array. The Boolean reply is unboxed, so a null reply
   * ends in NullPointerException, which is rethrown as a runtime exception.
   */
  public final boolean canModifyTaxonomyAssociations() throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, canModifyTaxonomyAssociationsDescriptor, new Object[0], methods[4]);
      boolean cast_rslt = ((Boolean) callresult).booleanValue();
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 5, the one-argument overload. The reply is cast to ObjectId without a null check, so a
   * null reply comes back as null.
   */
  public final ObjectId createLabelledSnapshot(String param0) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, createLabelledSnapshotDescriptor, new Object[]{param0}, methods[5]);
      ObjectId cast_rslt = (ObjectId) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 6, the two-argument overload of createLabelledSnapshot. It must pair with slot 6's
   * descriptor and Method; pairing this body with slot 5 would send two arguments alongside a
   * one-argument Method.
   */
  public final ObjectId createLabelledSnapshot(String param0, String param1) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, createLabelledSnapshotWithCommentDescriptor, new Object[]{param0,param1}, methods[6]);
      ObjectId cast_rslt = (ObjectId) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 7, with no arguments. It returns the ObjectId reply as cast, and a null reply passes
   * through unchanged.
   */
  public final ObjectId createSnapshot() throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, createSnapshotDescriptor, new Object[0], methods[7]);
      ObjectId cast_rslt = (ObjectId) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 8. It differs from createSnapshot() only in carrying the String as the sole argument and
   * using its own descriptor.
   */
  public final ObjectId createSnapshot(String param0) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, createSnapshotWithLabelDescriptor, new Object[]{param0}, methods[8]);
      ObjectId cast_rslt = (ObjectId) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 9, keyed by ObjectId. Because deleteSnapshot(String) also exists at slot 10, a call with
   * a bare null literal is ambiguous at compile time, so callers must cast it to pick one.
   */
  public final void deleteSnapshot(ObjectId param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, deleteSnapshotByIdDescriptor, new Object[]{param0}, methods[9]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Slot 10, the String overload. It passes the label as given, with no local check for null or
   * empty text.
   */
  public final void deleteSnapshot(String param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, deleteSnapshotByLabelDescriptor, new Object[]{param0}, methods[10]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 11. The flags object is the single argument and the reply is cast to CMSObjectBundle. Any
   * other reply type raises ClassCastException, which reaches the caller unchanged.
   */
  public final CMSObjectBundle getBundle(CMSObjectBundleFlags param0) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getBundleDescriptor, new Object[]{param0}, methods[11]);
      CMSObjectBundle cast_rslt = (CMSObjectBundle) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 12, with no arguments. The reply is cast straight to Capability[], so an array of another
   * component type fails with ClassCastException, and a null reply returns null.
   */
  public final Capability[] getCapabilitiesForCurrentUser() throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getCapabilitiesForCurrentUserDescriptor, new Object[0], methods[12]);
      Capability[] cast_rslt = (Capability[]) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 13. It handles the reply the same way as the current-user form, with the user name as the
   * only argument.
   */
  public final Capability[] getCapabilitiesForUser(String param0) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getCapabilitiesForUserDescriptor, new Object[]{param0}, methods[13]);
      Capability[] cast_rslt = (Capability[]) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 14. It sends the ProjectQuery and unboxes an Integer count; for example, a reply of
   * Integer 12 returns 12. Null or non-Integer replies fail as runtime exceptions.
   */
  public final int getChildCount(ProjectQuery param0) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getChildCountDescriptor, new Object[]{param0}, methods[14]);
      int cast_rslt = ((Integer) callresult).intValue();
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 15. It declares only RemoteException, so its chain has three rethrow clauses. Anything
   * that is not an Error, RuntimeException or RemoteException is wrapped by the final clause.
   */
  public final EJBHome getEJBHome() throws RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getEJBHomeDescriptor, new Object[0], methods[15]);
      EJBHome cast_rslt = (EJBHome) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 16. It uses the same three-clause chain as getEJBHome and returns the reply cast to
   * Handle.
   */
  public final Handle getHandle() throws RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getHandleDescriptor, new Object[0], methods[16]);
      Handle cast_rslt = (Handle) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 17. Each call fetches the id remotely, since the stub caches nothing, and returns the
   * reply cast to ObjectId.
   */
  public final ObjectId getId() throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getIdDescriptor, new Object[0], methods[17]);
      ObjectId cast_rslt = (ObjectId) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 18. The cast to Object cannot fail, so the reply, null included, is returned as is. Only
   * RemoteException is declared.
   */
  public final Object getPrimaryKey() throws RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, getPrimaryKeyDescriptor, new Object[0], methods[18]);
      Object cast_rslt = (Object) callresult;
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 19. The candidate ancestor id is the single argument, and the Boolean reply is unboxed.
   */
  public final boolean hasAncestor(ObjectId param0) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, hasAncestorDescriptor, new Object[]{param0}, methods[19]);
      boolean cast_rslt = ((Boolean) callresult).booleanValue();
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 20. The object type and the name are sent in that order, and the Boolean reply is
   * unboxed, so a null reply ends in NullPointerException.
   */
  public final boolean hasNamedObject(CMSObjectType param0, String param1) throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, hasNamedObjectDescriptor, new Object[]{param0,param1}, methods[20]);
      boolean cast_rslt = ((Boolean) callresult).booleanValue();
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 21. The other EJBObject is sent as the argument and no local comparison is made. Only
   * RemoteException is declared, so the chain matches getEJBHome's.
   */
  public final boolean isIdentical(EJBObject param0) throws RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, isIdenticalDescriptor, new Object[]{param0}, methods[21]);
      boolean cast_rslt = ((Boolean) callresult).booleanValue();
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 22, with no arguments. It unboxes the Boolean reply.
   */
  public final boolean isRoot() throws CMSException, RemoteException {
    try {
      Object callresult = remoteReference.invoke(null, isRootDescriptor, new Object[0], methods[22]);
      boolean cast_rslt = ((Boolean) callresult).booleanValue();
      return cast_rslt;
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 23. The primitive flag is boxed with new Boolean because the argument array holds
   * objects; for example, lock(true) sends a Boolean equal to Boolean.TRUE.
   */
  public final void lock(boolean param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, lockDescriptor, new Object[]{new Boolean(param0)}, methods[23]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 24, the no-argument form of the objectUpdated family, sent with an empty argument array.
   */
  public final void objectUpdated() throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, objectUpdatedDescriptor, new Object[0], methods[24]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 25. It forwards the change descriptor object as given.
   */
  public final void objectUpdated(ObjectChangeDescriptor param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, objectUpdatedWithChangeDescriptor, new Object[]{param0}, methods[25]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 26. It sends one boxed boolean.
   */
  public final void objectUpdated(boolean param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, objectUpdatedWithFlagDescriptor, new Object[]{new Boolean(param0)}, methods[26]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 27. The two booleans are boxed and sent in declared order.
   */
  public final void objectUpdated(boolean param0, boolean param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, objectUpdatedWithFlagsDescriptor, new Object[]{new Boolean(param0),new Boolean(param1)}, methods[27]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 28. Two boxed booleans and then the ObjectId make three arguments, in declared order.
   */
  public final void objectUpdated(boolean param0, boolean param1, ObjectId param2) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, objectUpdatedWithFlagsAndIdDescriptor, new Object[]{new Boolean(param0),new Boolean(param1),param2}, methods[28]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 29. It declares RemoveException instead of CMSException, so its chain rethrows
   * RemoteException and RemoveException. Anything else that is checked is wrapped.
   */
  public final void remove() throws RemoteException, RemoveException {
    try {
      remoteReference.invoke(null, removeDescriptor, new Object[0], methods[29]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (RemoveException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 30. Unlike remove() at slot 29, this overload declares CMSException and sends its flag
   * boxed.
   */
  public final void remove(boolean param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, removeWithFlagDescriptor, new Object[]{new Boolean(param0)}, methods[30]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 31, with no arguments and no reply.
   */
  public final void removeAllTaxonomyAssociations() throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, removeAllTaxonomyAssociationsDescriptor, new Object[0], methods[31]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 32. The int index is boxed with new Integer before sending.
   */
  public final void removeNote(int param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, removeNoteDescriptor, new Object[]{new Integer(param0)}, methods[32]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 33. The label string is the only argument.
   */
  public final void removeSnapshotLabel(String param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, removeSnapshotLabelDescriptor, new Object[]{param0}, methods[33]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 34. It mirrors addTaxonomyAssociations at slot 3, with the id array again sent as a
   * single element.
   */
  public final void removeTaxonomyAssociations(ObjectId[] param0, String param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, removeTaxonomyAssociationsDescriptor, new Object[]{param0,param1}, methods[34]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 35. The int is boxed and sent before the replacement text.
   */
  public final void replaceNote(int param0, String param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, replaceNoteDescriptor, new Object[]{new Integer(param0),param1}, methods[35]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 36, keyed by ObjectId. As with deleteSnapshot, a bare null literal is ambiguous against
   * the String form at slot 38 and needs a cast.
   */
  public final void restoreSnapshot(ObjectId param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, restoreSnapshotByIdDescriptor, new Object[]{param0}, methods[36]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 37. It sends the id and then the boxed boolean.
   */
  public final void restoreSnapshot(ObjectId param0, boolean param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, restoreSnapshotByIdWithFlagDescriptor, new Object[]{param0,new Boolean(param1)}, methods[37]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 38. It sends the label only.
   */
  public final void restoreSnapshot(String param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, restoreSnapshotByLabelDescriptor, new Object[]{param0}, methods[38]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 39. It sends the label and then the boxed boolean.
   */
  public final void restoreSnapshot(String param0, boolean param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, restoreSnapshotByLabelWithFlagDescriptor, new Object[]{param0,new Boolean(param1)}, methods[39]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 40. It sends the bundle object as the single argument.
   */
  public final void setBundle(CMSObjectBundle param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, setBundleDescriptor, new Object[]{param0}, methods[40]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 41. It sends the bundle and then the boxed flag.
   */
  public final void setBundle(CMSObjectBundle param0, boolean param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, setBundleWithFlagDescriptor, new Object[]{param0,new Boolean(param1)}, methods[41]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 42. It declares only RemoteException, so there is no CMSException clause, and the key is
   * sent as given, null included.
   */
  public final void setPrimaryKey(Object param0) throws RemoteException {
    try {
      remoteReference.invoke(null, setPrimaryKeyDescriptor, new Object[]{param0}, methods[42]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 43. It sends two boxed booleans in declared order.
   */
  public final void synchronize(boolean param0, boolean param1) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, synchronizeDescriptor, new Object[]{new Boolean(param0),new Boolean(param1)}, methods[43]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
  /**
   * Slot 44, the last index. ensureInitialized would already have thrown if methods held fewer
   * than 45 entries.
   */
  public final void unlock(boolean param0) throws CMSException, RemoteException {
    try {
      remoteReference.invoke(null, unlockDescriptor, new Object[]{new Boolean(param0)}, methods[44]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }  
  
}
