/*
 * Receives remote calls for an EJB object whose target implements CMSObject, WfDefinition,
 * ProjectItem, EJBObject and EntityEJBObjectIntf, and routes each call by a numeric method id. The
 * stream-based invoke reads that method's arguments from the request in a fixed order, casts the
 * target to the interface that declares the method, calls it, attaches response data and writes
 * any result to the response. The array-based invoke does the same dispatch for arguments that are
 * already decoded, boxing primitive results. Both switches map every id from 0 to 56 to the same
 * method, so an id must mean the same call in both. The static Class fields form a lazily filled
 * cache shared by every call, filled through loadClass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class WfDefinition_o130uk_EOImpl_WLSkel
  extends Skeleton
{
  /**
   * Each of these static fields caches the Class of one parameter or return type. Every use site
   * tests the field for null and fills it through loadClass on first use, so each name is looked
   * up about once. The fields are neither volatile nor synchronized, so two threads can both see
   * null and both load. Storing a reference is atomic and both threads resolve the same name
   * through the same loader, so the worst case is a repeated lookup.
   */
  private static Class objectClass;
  private static Class ejbObjectClass;
  private static Class ejbHomeClass;
  private static Class wfDefaultDefinitionBundleFlagsClass;
  private static Class wfDefaultDefinitionBundleClass;
  /**
   * Array types are cached under their JVM descriptor names, such as [Ljava.lang.Object; for
   * Object[], because Class.forName needs that form to resolve an array class.
   */
  private static Class objectArrayClass;
  private static Class dateClass;
  private static Class cmsObjectBundleFlagsClass;
  private static Class schedOpBundleArrayClass;
  private static Class objectIdClass;
  private static Class stringClass;
  private static Class cmsObjectBundleClass;
  private static Class wfDefaultDefinitionBundleArrayClass;
  private static Class handleClass;
  private static Class wfIdClass;
  private static Class wfProcessMgrClass;
  private static Class capabilityArrayClass;
  private static Class stringArrayClass;
  private static Class objectIdArrayClass;
  private static Class objectChangeDescriptorClass;
  private static Class wfRequesterClass;
  
  // Unmarshals the arguments of the method with the given index, calls it on the target and marshals the result.
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    // The order of the cases does not matter; only the id picks the branch. Most branches follow
    // one shape. They read the arguments inside a try that turns IOException and
    // ClassNotFoundException into UnmarshalException. They then call the target and call
    // associateResponseData. Last, they write the result inside a try that turns IOException into
    // MarshalException.
    switch (methodId)
    {
    // Id 51 is the only branch that casts the target to EntityEJBObjectIntf, so a target that
    // lacks that interface fails here with ClassCastException. The key is read against
    // java.lang.Object, the widest possible declared type.
    case 51: 
    {
      Object primaryKey;
      try
      {
        // The conditional stores the loaded Class in objectClass on first use. Later calls,
        // including the write of the primary key under id 22, reuse the cached value.
        primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        // Both failure kinds become UnmarshalException, so the caller gets a java.rmi error for a
        // bad argument stream instead of a raw IO or class-loading error. The target method is
        // never reached in that case.
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EntityEJBObjectIntf)target).setPrimaryKey(primaryKey);
      // associateResponseData runs only after the target call returns normally. If the target
      // throws, the exception leaves invoke at once, and this step and any result writing are
      // skipped.
      associateResponseData(request, response);
      break;
    }
    case 34: 
    {
      boolean flag;
      try
      {
        DataInput in = request.getMsgInput();
        // A primitive boolean is read straight from the stream through DataInput, without a Class,
        // and takes one byte. Only IOException can occur, which is why this branch has no
        // ClassNotFoundException catch.
        flag = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(flag);
      associateResponseData(request, response);
      break;
    }
    // Ids 14 and 13 both call deleteSnapshot, with a String and with an ObjectId. The id, not the
    // argument type, picks the overload, so the caller and this switch must agree on which id is
    // which.
    case 14: 
    {
      String label;
      try
      {
        MsgInput in = request.getMsgInput();
        label = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).deleteSnapshot(label);
      associateResponseData(request, response);
      break;
    }
    case 18: 
    {
      String user;
      try
      {
        MsgInput in = request.getMsgInput();
        user = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The result is computed before associateResponseData and written after it, so the response
      // data is attached before the returned capabilities are written.
      Capability[] capabilities = ((CMSObject)target).getCapabilitiesForUser(user);
      associateResponseData(request, response);
      try
      {
        // The declared return type, Capability[], is given as the Class for the write. Id 17
        // writes its result through the same cached field.
        response.getMsgOutput().writeObject(capabilities, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
        // The break sits inside the try, so it is reached only after a successful write. An
        // IOException goes to the catch instead and becomes MarshalException.
        break;
      }
      catch (IOException e)
      {
        // A marshalling failure happens after the target method has already run. Any change that
        // method made stays in effect even though the caller gets a MarshalException.
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 27: 
    {
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // hasAncestor is the only method called through ProjectItem. The target must implement that
      // interface as well, or this cast throws ClassCastException.
      boolean hasAncestor = ((ProjectItem)target).hasAncestor(id);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(hasAncestor);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // The ObjectId must be read before the WfRequester, in the order the caller wrote them. A
    // swapped read would fail at the cast with ClassCastException. That exception is not caught by
    // either catch, so it would not surface as UnmarshalException.
    case 53: 
    {
      ObjectId id;
      WfRequester requester;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        requester = (WfRequester)in.readObject(wfRequesterClass == null ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((WfDefinition)target).startScheduledWorkflow(id, requester);
      associateResponseData(request, response);
      break;
    }
    // Id 9 takes eight arguments, read in this fixed order: String, Date, Date, int, int,
    // String[], Object[], ObjectId[]. The two ints are read as four big-endian bytes through
    // DataInput, so the bytes 00 00 00 05 give 5. Every other argument is read as an object
    // against its cached Class.
    case 9: 
    {
      String name;
      Date firstDate;
      Date secondDate;
      int firstInt;
      int secondInt;
      String[] names;
      Object[] values;
      ObjectId[] ids;
      try
      {
        MsgInput in = request.getMsgInput();
        name = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        firstDate = (Date)in.readObject(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
        // The second Date reuses the dateClass cache filled by the line above, so only the first
        // read can trigger a lookup.
        secondDate = (Date)in.readObject(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
        firstInt = ((DataInput)in).readInt();
        secondInt = ((DataInput)in).readInt();
        names = (String[])in.readObject(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass);
        values = (Object[])in.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
        ids = (ObjectId[])in.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // This is the eight-argument createScheduledWorkflow overload. Id 10 reaches the shorter
      // overload, which has one Date and no ints or ObjectId array. Both return an ObjectId,
      // written with the same cached Class.
      ObjectId result = ((WfDefinition)target).createScheduledWorkflow(name, firstDate, secondDate, firstInt, secondInt, names, values, ids);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // The two booleans are read in sequence, one byte each. They are passed to synchronize in the
    // same order, so the first byte read becomes the first argument.
    case 54: 
    {
      boolean first;
      boolean second;
      try
      {
        DataInput in = request.getMsgInput();
        first = in.readBoolean();
        second = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).synchronize(first, second);
      associateResponseData(request, response);
      break;
    }
    // A method with no arguments and no result, such as this one, skips both try blocks and only
    // attaches response data. The request stream is not read at all.
    case 39: 
      ((CMSObject)target).removeAllTaxonomyAssociations();
      associateResponseData(request, response);
      break;
    case 24: 
    {
      // The int result goes out as four big-endian bytes, so a count of 300 is written as 00 00 01
      // 2C.
      int scheduledCount = ((WfDefinition)target).getScheduledCount();
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeInt(scheduledCount);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 40: 
    {
      // The index arrives as a four-byte int and is passed on without any range check here. A
      // negative or too-large value is left to the target.
      int noteIndex;
      try
      {
        DataInput in = request.getMsgInput();
        noteIndex = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).removeNote(noteIndex);
      associateResponseData(request, response);
      break;
    }
    case 13: 
    {
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).deleteSnapshot(id);
      associateResponseData(request, response);
      break;
    }
    case 31: 
    {
      boolean flag;
      try
      {
        DataInput in = request.getMsgInput();
        flag = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).lock(flag);
      associateResponseData(request, response);
      break;
    }
    case 28: 
    {
      boolean flag;
      try
      {
        DataInput in = request.getMsgInput();
        flag = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((WfDefinition)target).importDefinition(flag);
      associateResponseData(request, response);
      break;
    }
    case 47: 
    {
      String label;
      try
      {
        MsgInput in = request.getMsgInput();
        label = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).restoreSnapshot(label);
      associateResponseData(request, response);
      break;
    }
    // Getters such as getId take no arguments, so nothing is read from the request before the
    // target call.
    case 21: 
    {
      ObjectId id = ((CMSObject)target).getId();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(id, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // The ObjectId is read first, then the String. Id 2 reads the same pair of types for
    // addSnapshotComment, so only the method id tells these two calls apart.
    case 3: 
    {
      ObjectId id;
      String label;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        label = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).addSnapshotLabel(id, label);
      associateResponseData(request, response);
      break;
    }
    // Id 38 calls the one-argument remove on CMSObject. Id 37 calls the no-argument
    // EJBObject.remove. Neither returns a result.
    case 38: 
    {
      boolean flag;
      try
      {
        DataInput in = request.getMsgInput();
        flag = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).remove(flag);
      associateResponseData(request, response);
      break;
    }
    case 37: 
      ((EJBObject)target).remove();
      associateResponseData(request, response);
      break;
    case 45: 
    {
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).restoreSnapshot(id);
      associateResponseData(request, response);
      break;
    }
    // The whole SchedOpBundle array is written as one object, so the number of scheduled entries
    // sets the size of the response. No paging is done here.
    case 25: 
    {
      SchedOpBundle[] scheduledWorkflows = ((WfDefinition)target).getScheduledWorkflows();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(scheduledWorkflows, schedOpBundleArrayClass == null ? (schedOpBundleArrayClass = loadClass("[Lcom.garderen.cms.client.common.SchedOpBundle;")) : schedOpBundleArrayClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 7: 
    {
      String label;
      try
      {
        MsgInput in = request.getMsgInput();
        label = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId result = ((CMSObject)target).createLabelledSnapshot(label);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // Unlike id 18, this variant takes no user argument and reads nothing from the request.
    case 17: 
    {
      Capability[] capabilities = ((CMSObject)target).getCapabilitiesForCurrentUser();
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
    // The int index is read before the note text, in the order the caller wrote them.
    case 44: 
    {
      int noteIndex;
      String note;
      try
      {
        MsgInput in = request.getMsgInput();
        // The MsgInput is cast to DataInput to read the primitive, because the same stream then
        // serves readObject for the String that follows.
        noteIndex = ((DataInput)in).readInt();
        note = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).replaceNote(noteIndex, note);
      associateResponseData(request, response);
      break;
    }
    case 30: 
    {
      boolean imported = ((WfDefinition)target).isImported();
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(imported);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 6: 
    {
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((WfDefinition)target).clearDefaultWorkflow(id);
      associateResponseData(request, response);
      break;
    }
    // Three arguments are read in order: ObjectId, ObjectId[], boolean. The result is a WfId,
    // written with its own cached Class, unlike the ObjectId results returned by the create
    // methods.
    case 52: 
    {
      ObjectId id;
      ObjectId[] ids;
      boolean flag;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        ids = (ObjectId[])in.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
        flag = ((DataInput)in).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      WfId wfId = ((WfDefinition)target).startDefaultWorkflow(id, ids, flag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(wfId, wfIdClass == null ? (wfIdClass = loadClass("com.garderen.cms.client.common.WfId")) : wfIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // The other object is read against javax.ejb.EJBObject. The comparison itself is done by the
    // target's isIdentical, and only the boolean answer is sent back.
    case 29: 
    {
      EJBObject other;
      try
      {
        MsgInput in = request.getMsgInput();
        other = (EJBObject)in.readObject(ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      boolean identical = ((EJBObject)target).isIdentical(other);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(identical);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 2: 
    {
      ObjectId id;
      String comment;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        comment = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).addSnapshotComment(id, comment);
      associateResponseData(request, response);
      break;
    }
    // The ObjectId array is read before the String, though the locals are declared the other way
    // round; only the read order must match the caller. Id 4 uses the same order for
    // addTaxonomyAssociations.
    case 43: 
    {
      String text;
      ObjectId[] ids;
      try
      {
        MsgInput in = request.getMsgInput();
        ids = (ObjectId[])in.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
        text = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).removeTaxonomyAssociations(ids, text);
      associateResponseData(request, response);
      break;
    }
    // Ids 32 to 36 all call objectUpdated with different argument lists. Id 32 passes nothing, 33
    // a descriptor, 34 one boolean, 35 two booleans, and 36 two booleans plus an ObjectId.
    case 32: 
      ((CMSObject)target).objectUpdated();
      associateResponseData(request, response);
      break;
    // Ids 45 to 48 all call restoreSnapshot. Id 45 passes an ObjectId, 46 an ObjectId and a
    // boolean, 47 a label, and 48 a label and a boolean. The boolean is always read after the
    // object.
    case 48: 
    {
      String label;
      boolean flag;
      try
      {
        MsgInput in = request.getMsgInput();
        label = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        flag = ((DataInput)in).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).restoreSnapshot(label, flag);
      associateResponseData(request, response);
      break;
    }
    case 41: 
    {
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((WfDefinition)target).removeScheduledWorkflow(id);
      associateResponseData(request, response);
      break;
    }
    // This shorter scheduling call reads four arguments in order: String, Date, String[],
    // Object[]. It reuses the same cached Classes as id 9.
    case 10: 
    {
      String name;
      Date date;
      String[] names;
      Object[] values;
      try
      {
        MsgInput in = request.getMsgInput();
        name = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        date = (Date)in.readObject(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
        names = (String[])in.readObject(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass);
        values = (Object[])in.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId result = ((WfDefinition)target).createScheduledWorkflow(name, date, names, values);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 23: 
    {
      WfProcessMgr processMgr = ((WfDefinition)target).getProcessMgr();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(processMgr, wfProcessMgrClass == null ? (wfProcessMgrClass = loadClass("com.garderen.cms.client.ejb.WfProcessMgr")) : wfProcessMgrClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // Ids 11 and 12 create a snapshot with no argument or one String. Ids 7 and 8 create labelled
    // snapshots with one or two Strings. All four return the new ObjectId.
    case 11: 
    {
      ObjectId result = ((CMSObject)target).createSnapshot();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // Both arguments are Strings, so only the read order tells them apart. The first String read
    // becomes the first argument of createLabelledSnapshot.
    case 8: 
    {
      String first;
      String second;
      try
      {
        MsgInput in = request.getMsgInput();
        first = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        second = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId result = ((CMSObject)target).createLabelledSnapshot(first, second);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 42: 
    {
      String label;
      try
      {
        MsgInput in = request.getMsgInput();
        label = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).removeSnapshotLabel(label);
      associateResponseData(request, response);
      break;
    }
    case 35: 
    {
      boolean first;
      boolean second;
      try
      {
        DataInput in = request.getMsgInput();
        first = in.readBoolean();
        second = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(first, second);
      associateResponseData(request, response);
      break;
    }
    case 26: 
    {
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The ObjectId is passed to hasActiveProcesses, and the boolean answer is written as a
      // single byte.
      boolean hasActiveProcesses = ((WfDefinition)target).hasActiveProcesses(id);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(hasActiveProcesses);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // The bundle object is read against its own cached Class and passed to addDefaultWorkflow. The
    // ObjectId that call returns is written back. Id 6 takes an ObjectId and calls
    // clearDefaultWorkflow, with no result.
    case 0: 
    {
      WfDefaultDefinitionBundle bundle;
      try
      {
        MsgInput in = request.getMsgInput();
        bundle = (WfDefaultDefinitionBundle)in.readObject(wfDefaultDefinitionBundleClass == null ? (wfDefaultDefinitionBundleClass = loadClass("com.garderen.cms.client.common.WfDefaultDefinitionBundle")) : wfDefaultDefinitionBundleClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId result = ((WfDefinition)target).addDefaultWorkflow(bundle);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 20: 
    {
      Handle handle = ((EJBObject)target).getHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(handle, handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // A flags object comes in and an array of bundles goes out. Each is written or read against
    // its own cached Class, and the array Class uses the descriptor form.
    case 15: 
    {
      WfDefaultDefinitionBundleFlags flags;
      try
      {
        MsgInput in = request.getMsgInput();
        flags = (WfDefaultDefinitionBundleFlags)in.readObject(wfDefaultDefinitionBundleFlagsClass == null ? (wfDefaultDefinitionBundleFlagsClass = loadClass("com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags")) : wfDefaultDefinitionBundleFlagsClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      WfDefaultDefinitionBundle[] allDefaults = ((WfDefinition)target).getAllDefaults(flags);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(allDefaults, wfDefaultDefinitionBundleArrayClass == null ? (wfDefaultDefinitionBundleArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfDefaultDefinitionBundle;")) : wfDefaultDefinitionBundleArrayClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // Ids 49 and 50 both call setBundle. Id 50 reads an extra boolean after the bundle.
    case 49: 
    {
      CMSObjectBundle bundle;
      try
      {
        MsgInput in = request.getMsgInput();
        bundle = (CMSObjectBundle)in.readObject(cmsObjectBundleClass == null ? (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).setBundle(bundle);
      associateResponseData(request, response);
      break;
    }
    case 5: 
    {
      boolean canModify = ((CMSObject)target).canModifyTaxonomyAssociations();
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(canModify);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 4: 
    {
      ObjectId[] ids;
      String text;
      try
      {
        MsgInput in = request.getMsgInput();
        ids = (ObjectId[])in.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
        text = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).addTaxonomyAssociations(ids, text);
      associateResponseData(request, response);
      break;
    }
    case 19: 
    {
      EJBHome ejbHome = ((EJBObject)target).getEJBHome();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(ejbHome, ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 46: 
    {
      ObjectId id;
      boolean flag;
      try
      {
        MsgInput in = request.getMsgInput();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        flag = ((DataInput)in).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).restoreSnapshot(id, flag);
      associateResponseData(request, response);
      break;
    }
    case 56: 
    {
      boolean flag;
      try
      {
        DataInput in = request.getMsgInput();
        flag = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).unlock(flag);
      associateResponseData(request, response);
      break;
    }
    // addNote returns an int, written as four big-endian bytes, so a returned index of 7 goes out
    // as 00 00 00 07.
    case 1: 
    {
      String note;
      try
      {
        MsgInput in = request.getMsgInput();
        note = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      int noteIndex = ((CMSObject)target).addNote(note);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeInt(noteIndex);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    // The flags object is read against CMSObjectBundleFlags. The returned CMSObjectBundle is
    // written with the same cached Class that ids 49 and 50 use for reading.
    case 16: 
    {
      CMSObjectBundleFlags flags;
      try
      {
        MsgInput in = request.getMsgInput();
        flags = (CMSObjectBundleFlags)in.readObject(cmsObjectBundleFlagsClass == null ? (cmsObjectBundleFlagsClass = loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags")) : cmsObjectBundleFlagsClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      CMSObjectBundle bundle = ((CMSObject)target).getBundle(flags);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(bundle, cmsObjectBundleClass == null ? (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 33: 
    {
      ObjectChangeDescriptor descriptor;
      try
      {
        MsgInput in = request.getMsgInput();
        descriptor = (ObjectChangeDescriptor)in.readObject(objectChangeDescriptorClass == null ? (objectChangeDescriptorClass = loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor")) : objectChangeDescriptorClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(descriptor);
      associateResponseData(request, response);
      break;
    }
    // The primary key is written against java.lang.Object, the same Class that id 51 uses to read
    // a key.
    case 22: 
    {
      Object primaryKey = ((EJBObject)target).getPrimaryKey();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(primaryKey, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 12: 
    {
      String text;
      try
      {
        MsgInput in = request.getMsgInput();
        text = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId result = ((CMSObject)target).createSnapshot(text);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        break;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 55: 
      ((WfDefinition)target).unimportDefinition();
      associateResponseData(request, response);
      break;
    case 36: 
    {
      boolean first;
      boolean second;
      ObjectId id;
      try
      {
        MsgInput in = request.getMsgInput();
        first = ((DataInput)in).readBoolean();
        second = ((DataInput)in).readBoolean();
        id = (ObjectId)in.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(first, second, id);
      associateResponseData(request, response);
      break;
    }
    case 50: 
    {
      CMSObjectBundle bundle;
      boolean flag;
      try
      {
        MsgInput in = request.getMsgInput();
        bundle = (CMSObjectBundle)in.readObject(cmsObjectBundleClass == null ? (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
        flag = ((DataInput)in).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).setBundle(bundle, flag);
      associateResponseData(request, response);
      break;
    }
    // Any id outside 0 to 56 lands here; id 57, for example, gives the message Method identifier
    // [57] out of range. It is raised as UnmarshalException, and no target method is called.
    default: 
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
    // The same response object that was passed in is returned, now holding any result written
    // above.
    return response;
  }
  
  /**
   * Resolves a class by name with Class.forName, which uses the class loader of this class. A
   * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the cache expressions
   * need no checked catch. The ClassNotFoundException catches around readObject therefore handle
   * the stream's own class lookups, not this method.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  // Calls the method with the given index on the target using already unmarshalled arguments.
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    // Primitive arguments arrive boxed in the array. Each Boolean or Integer slot is unboxed,
    // either by an explicit booleanValue or intValue call or by Java's own unboxing. A null in
    // such a slot throws NullPointerException, and a wrong wrapper type throws ClassCastException,
    // both before the target method runs.
    switch (methodId)
    {
    case 51: 
      ((EntityEJBObjectIntf)target).setPrimaryKey(args[0]);
      return null;
    case 34: 
      ((CMSObject)target).objectUpdated(((Boolean)args[0]).booleanValue());
      return null;
    case 14: 
      ((CMSObject)target).deleteSnapshot((String)args[0]);
      return null;
    case 18: 
      return ((CMSObject)target).getCapabilitiesForUser((String)args[0]);
    case 27: 
      // Primitive results are wrapped with new Boolean or new Integer to fit the Object return
      // type. Void methods return null, so a caller can't tell a void call from a method that
      // returned null.
      return new Boolean(((ProjectItem)target).hasAncestor((ObjectId)args[0]));
    case 53: 
      ((WfDefinition)target).startScheduledWorkflow((ObjectId)args[0], (WfRequester)args[1]);
      return null;
    case 9: 
      // The array slots follow the parameter order, from 0 to 7. The two ints sit in slots 3 and 4
      // and must hold Integer objects.
      return ((WfDefinition)target).createScheduledWorkflow((String)args[0], (Date)args[1], (Date)args[2], ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue(), (String[])args[5], (Object[])args[6], (ObjectId[])args[7]);
    case 54: 
      ((CMSObject)target).synchronize((Boolean)args[0], (Boolean)args[1]);
      return null;
    case 39: 
      ((CMSObject)target).removeAllTaxonomyAssociations();
      return null;
    case 24: 
      return new Integer(((WfDefinition)target).getScheduledCount());
    case 40: 
      ((CMSObject)target).removeNote((Integer)args[0]);
      return null;
    case 13: 
      ((CMSObject)target).deleteSnapshot((ObjectId)args[0]);
      return null;
    case 31: 
      ((CMSObject)target).lock((Boolean)args[0]);
      return null;
    case 28: 
      ((WfDefinition)target).importDefinition((Boolean)args[0]);
      return null;
    case 47: 
      ((CMSObject)target).restoreSnapshot((String)args[0]);
      return null;
    case 21: 
      return ((CMSObject)target).getId();
    case 3: 
      ((CMSObject)target).addSnapshotLabel((ObjectId)args[0], (String)args[1]);
      return null;
    case 38: 
      ((CMSObject)target).remove(((Boolean)args[0]).booleanValue());
      return null;
    case 37: 
      ((EJBObject)target).remove();
      return null;
    case 45: 
      ((CMSObject)target).restoreSnapshot((ObjectId)args[0]);
      return null;
    case 25: 
      return ((WfDefinition)target).getScheduledWorkflows();
    case 7: 
      return ((CMSObject)target).createLabelledSnapshot((String)args[0]);
    case 17: 
      return ((CMSObject)target).getCapabilitiesForCurrentUser();
    case 44: 
      ((CMSObject)target).replaceNote((Integer)args[0], (String)args[1]);
      return null;
    case 30: 
      return new Boolean(((WfDefinition)target).isImported());
    case 6: 
      ((WfDefinition)target).clearDefaultWorkflow((ObjectId)args[0]);
      return null;
    case 52: 
      return ((WfDefinition)target).startDefaultWorkflow((ObjectId)args[0], (ObjectId[])args[1], (Boolean)args[2]);
    case 29: 
      return new Boolean(((EJBObject)target).isIdentical((EJBObject)args[0]));
    case 2: 
      ((CMSObject)target).addSnapshotComment((ObjectId)args[0], (String)args[1]);
      return null;
    case 43: 
      ((CMSObject)target).removeTaxonomyAssociations((ObjectId[])args[0], (String)args[1]);
      return null;
    case 32: 
      ((CMSObject)target).objectUpdated();
      return null;
    case 48: 
      ((CMSObject)target).restoreSnapshot((String)args[0], ((Boolean)args[1]).booleanValue());
      return null;
    case 41: 
      ((WfDefinition)target).removeScheduledWorkflow((ObjectId)args[0]);
      return null;
    case 10: 
      return ((WfDefinition)target).createScheduledWorkflow((String)args[0], (Date)args[1], (String[])args[2], (Object[])args[3]);
    case 23: 
      return ((WfDefinition)target).getProcessMgr();
    case 11: 
      return ((CMSObject)target).createSnapshot();
    case 8: 
      return ((CMSObject)target).createLabelledSnapshot((String)args[0], (String)args[1]);
    case 35: 
      ((CMSObject)target).objectUpdated(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue());
      return null;
    case 22: 
      return ((EJBObject)target).getPrimaryKey();
    case 42: 
      ((CMSObject)target).removeSnapshotLabel((String)args[0]);
      return null;
    case 36: 
      ((CMSObject)target).objectUpdated(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue(), (ObjectId)args[2]);
      return null;
    case 26: 
      return new Boolean(((WfDefinition)target).hasActiveProcesses((ObjectId)args[0]));
    case 0: 
      return ((WfDefinition)target).addDefaultWorkflow((WfDefaultDefinitionBundle)args[0]);
    case 20: 
      return ((EJBObject)target).getHandle();
    case 15: 
      return ((WfDefinition)target).getAllDefaults((WfDefaultDefinitionBundleFlags)args[0]);
    case 49: 
      ((CMSObject)target).setBundle((CMSObjectBundle)args[0]);
      return null;
    case 5: 
      return new Boolean(((CMSObject)target).canModifyTaxonomyAssociations());
    case 4: 
      ((CMSObject)target).addTaxonomyAssociations((ObjectId[])args[0], (String)args[1]);
      return null;
    case 19: 
      return ((EJBObject)target).getEJBHome();
    case 46: 
      ((CMSObject)target).restoreSnapshot((ObjectId)args[0], ((Boolean)args[1]).booleanValue());
      return null;
    case 56: 
      ((CMSObject)target).unlock((Boolean)args[0]);
      return null;
    case 1: 
      return new Integer(((CMSObject)target).addNote((String)args[0]));
    case 16: 
      return ((CMSObject)target).getBundle((CMSObjectBundleFlags)args[0]);
    case 33: 
      ((CMSObject)target).objectUpdated((ObjectChangeDescriptor)args[0]);
      return null;
    case 12: 
      return ((CMSObject)target).createSnapshot((String)args[0]);
    case 55: 
      ((WfDefinition)target).unimportDefinition();
      return null;
    case 50: 
      ((CMSObject)target).setBundle((CMSObjectBundle)args[0], ((Boolean)args[1]).booleanValue());
      return null;
    }
    // Reached only when no case returned, which means ids outside 0 to 56. The message has the
    // same form as in the stream-based invoke.
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
  }
}
