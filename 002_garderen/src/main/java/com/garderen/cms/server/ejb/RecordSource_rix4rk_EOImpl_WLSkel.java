/*
 * Dispatches remote calls for an entity bean object to its target by numeric method id, reading
 * arguments from the request stream and writing results to the response. The stream-based invoke
 * decodes each id's arguments in a fixed order, casts the target to the interface that declares
 * the method (RecordSource, CMSObject, EJBObject or the container's entity interface), calls it,
 * and writes any return value. The array-based invoke maps the same ids to the same calls using
 * arguments that are already decoded, and boxes primitive results. The Class objects used as
 * declared wire types are resolved by name once through class$ and cached in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.RecordSource;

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
 * Keeps no instance fields. The only state is the static Class caches below, so everything a call
 * needs comes from its request, response and target arguments.
 */
public final class RecordSource_rix4rk_EOImpl_WLSkel
  extends Skeleton
{
  // Lazily resolved class literals used for (un)marshalling
  private static Class class$Ljava$lang$Object;
  /**
   * Like the other caches, this one stays null until the first case that reads or writes this type
   * needs it. The inline null check then calls class$ once, and later calls reuse the stored
   * Class.
   */
  private static Class class$Lcom$vignette$cms$client$common$CMSObjectType;
  private static Class class$Ljavax$ejb$EJBHome;
  private static Class class$Lcom$vignette$cms$client$common$ObjectChangeDescriptor;
  private static Class class$Lcom$vignette$cms$client$common$CMSObjectBundleFlags;
  private static Class class$Lcom$vignette$cms$client$common$ObjectId;
  private static Class class$Ljava$lang$String;
  private static Class class$Lcom$vignette$cms$client$common$CMSObjectBundle;
  private static Class class$Ljavax$ejb$Handle;
  /**
   * Array types are resolved from their JVM binary names. This cache holds the class for
   * Capability[], loaded from a name that starts with '[L' and ends with ';'.
   */
  private static Class class$Lcom$vignette$authz$client$Capability$array;
  private static Class class$Ljava$lang$String$array;
  private static Class class$Lcom$vignette$cms$client$common$ObjectId$array;
  private static Class class$Ljavax$ejb$EJBObject;
  
  /**
   * Per case, arguments are read from the request's MsgInput in parameter order. Then the target
   * is cast to the declaring interface, the method runs, associateResponseData is called, and any
   * result is written to the response's MsgOutput. The cast comes after the arguments are read, so
   * a target that lacks the needed interface throws ClassCastException with the input already
   * consumed. Exceptions thrown by the target method leave invoke before associateResponseData
   * runs.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    // Ids 0 to 44 follow the method names in alphabetical order, with overloads grouped together.
    // Inserting a method in the middle would shift every later id, so any such change has to be
    // matched by whatever sends the ids.
    switch (methodId)
    {
    // Three arguments: a CMSObjectType, then two Strings. The stream carries no parameter names,
    // so the read order alone decides which value reaches which parameter.
    case 0: 
    {
      CMSObjectType type = null;
      String arg1 = null;
      String arg2 = null;
      try
      {
        // The MsgInput is fetched once and read sequentially. Each readObject continues where the
        // previous one stopped.
        MsgInput input = request.getMsgInput();
        // The ternary fills the cache on first use and reuses it afterwards. The cast to
        // CMSObjectType is still needed because readObject returns Object.
        type = (CMSObjectType)input.readObject(class$Lcom$vignette$cms$client$common$CMSObjectType == null ? (class$Lcom$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")) : class$Lcom$vignette$cms$client$common$CMSObjectType);
        arg1 = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
        arg2 = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        // IOException and ClassNotFoundException from decoding are both wrapped as
        // UnmarshalException with the cause attached. The caller therefore sees one
        // remote-exception type for any bad argument stream, and the target method has not yet
        // been called.
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordSource)target).addDefaultDeploymentType(type, arg1, arg2);
      // Reached only if addDefaultDeploymentType returns normally. The method returns nothing, so
      // no bytes are written to the output for this case.
      associateResponseData(request, response);
      
      break;
    }
    // addNote returns a primitive int. The result is written with writeInt as four raw bytes, not
    // as an object.
    case 1: 
    {
      String note = null;
      try
      {
        note = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The call runs before associateResponseData and before the result is written, so if addNote
      // throws, this case writes nothing.
      int result = ((CMSObject)target).addNote(note);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeInt(result);
      }
      catch (IOException e)
      {
        // A failure while writing the result becomes MarshalException, unlike the
        // UnmarshalException used for arguments. By the time it is thrown, addNote has already run
        // and its effects stand.
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // Reads an ObjectId, then a String. addSnapshotComment is void, so only associateResponseData
    // follows the call.
    case 2: 
    {
      ObjectId snapshotId = null;
      String comment = null;
      try
      {
        MsgInput input = request.getMsgInput();
        snapshotId = (ObjectId)input.readObject(class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
        comment = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).addSnapshotComment(snapshotId, comment);
      associateResponseData(request, response);
      
      break;
    }
    // Same wire shape as case 2, an ObjectId then a String. Only the id distinguishes
    // addSnapshotLabel from addSnapshotComment.
    case 3: 
    {
      ObjectId snapshotId = null;
      String label = null;
      try
      {
        MsgInput input = request.getMsgInput();
        snapshotId = (ObjectId)input.readObject(class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
        label = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).addSnapshotLabel(snapshotId, label);
      associateResponseData(request, response);
      
      break;
    }
    // The taxonomy ids arrive as one ObjectId[] object, read with the array class as declared
    // type, followed by a String.
    case 4: 
    {
      ObjectId[] taxonomyIds = null;
      String arg = null;
      try
      {
        MsgInput input = request.getMsgInput();
        taxonomyIds = (ObjectId[])input.readObject(class$Lcom$vignette$cms$client$common$ObjectId$array == null ? (class$Lcom$vignette$cms$client$common$ObjectId$array = class$("[Lcom.garderen.cms.client.common.ObjectId;")) : class$Lcom$vignette$cms$client$common$ObjectId$array);
        arg = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).addTaxonomyAssociations(taxonomyIds, arg);
      associateResponseData(request, response);
      
      break;
    }
    // Takes no arguments, so the request input is never touched. The boolean result is written
    // with writeBoolean as a single byte.
    case 5: 
    {
      boolean canModify = ((CMSObject)target).canModifyTaxonomyAssociations();
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(canModify);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // createLabelledSnapshot with one String; case 7 is the two-String overload. The returned
    // ObjectId is written with ObjectId as its declared type.
    case 6: 
    {
      String label = null;
      try
      {
        label = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The result is held until associateResponseData has run, and only then written to the
      // response.
      ObjectId snapshotId = ((CMSObject)target).createLabelledSnapshot(label);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(snapshotId, class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // Two Strings in order. Because both parameters have the same type, values swapped on the
    // sending side would not fail; they would silently reach the wrong parameters.
    case 7: 
    {
      String label = null;
      String arg = null;
      try
      {
        MsgInput input = request.getMsgInput();
        label = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
        arg = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId snapshotId = ((CMSObject)target).createLabelledSnapshot(label, arg);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(snapshotId, class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // createSnapshot with no arguments, so nothing is read. Case 9 is the overload that takes a
    // String.
    case 8: 
    {
      ObjectId snapshotId = ((CMSObject)target).createSnapshot();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(snapshotId, class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // Reads one String, then returns the new snapshot's ObjectId the same way as cases 6 to 8.
    case 9: 
    {
      String arg = null;
      try
      {
        arg = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ObjectId snapshotId = ((CMSObject)target).createSnapshot(arg);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(snapshotId, class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // deleteSnapshot by ObjectId; case 11 calls the String overload. Both take one argument, so
    // the id, not the value on the wire, selects the overload.
    case 10: 
    {
      ObjectId snapshotId = null;
      try
      {
        snapshotId = (ObjectId)request.getMsgInput().readObject(class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).deleteSnapshot(snapshotId);
      associateResponseData(request, response);
      
      break;
    }
    case 11: 
    {
      String label = null;
      try
      {
        label = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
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
    // getBundle takes a CMSObjectBundleFlags and returns a CMSObjectBundle. Both travel as
    // objects, each declared with its own class.
    case 12: 
    {
      CMSObjectBundleFlags flags = null;
      try
      {
        flags = (CMSObjectBundleFlags)request.getMsgInput().readObject(class$Lcom$vignette$cms$client$common$CMSObjectBundleFlags == null ? (class$Lcom$vignette$cms$client$common$CMSObjectBundleFlags = class$("com.garderen.cms.client.common.CMSObjectBundleFlags")) : class$Lcom$vignette$cms$client$common$CMSObjectBundleFlags);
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
        response.getMsgOutput().writeObject(bundle, class$Lcom$vignette$cms$client$common$CMSObjectBundle == null ? (class$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle")) : class$Lcom$vignette$cms$client$common$CMSObjectBundle);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // No arguments. The Capability[] result is written as a single array object.
    case 13: 
    {
      Capability[] capabilities = ((CMSObject)target).getCapabilitiesForCurrentUser();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(capabilities, class$Lcom$vignette$authz$client$Capability$array == null ? (class$Lcom$vignette$authz$client$Capability$array = class$("[Lcom.garderen.authz.client.Capability;")) : class$Lcom$vignette$authz$client$Capability$array);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // Same result shape as case 13, but computed for the user named by the single String argument.
    case 14: 
    {
      String userName = null;
      try
      {
        userName = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Capability[] capabilities = ((CMSObject)target).getCapabilitiesForUser(userName);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(capabilities, class$Lcom$vignette$authz$client$Capability$array == null ? (class$Lcom$vignette$authz$client$Capability$array = class$("[Lcom.garderen.authz.client.Capability;")) : class$Lcom$vignette$authz$client$Capability$array);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // Ids 15, 16, 18, 20 and 28 call standard EJBObject methods, so they cast the target to
    // EJBObject rather than CMSObject.
    case 15: 
    {
      EJBHome home = ((EJBObject)target).getEJBHome();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(home, class$Ljavax$ejb$EJBHome == null ? (class$Ljavax$ejb$EJBHome = class$("javax.ejb.EJBHome")) : class$Ljavax$ejb$EJBHome);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    case 16: 
    {
      Handle handle = ((EJBObject)target).getHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(handle, class$Ljavax$ejb$Handle == null ? (class$Ljavax$ejb$Handle = class$("javax.ejb.Handle")) : class$Ljavax$ejb$Handle);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // getId returns an ObjectId and is written typed as ObjectId. Id 18, by contrast, returns the
    // primary key as a plain Object.
    case 17: 
    {
      ObjectId id = ((CMSObject)target).getId();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(id, class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // The key is written with Object as declared type, so whatever runtime class getPrimaryKey
    // returns is sent as is. Case 42 reads a key back the same way.
    case 18: 
    {
      Object primaryKey = ((EJBObject)target).getPrimaryKey();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(primaryKey, class$Ljava$lang$Object == null ? (class$Ljava$lang$Object = class$("java.lang.Object")) : class$Ljava$lang$Object);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // getPrimaryKeys is declared on RecordSource and returns String[], written as one array
    // object.
    case 19: 
    {
      String[] primaryKeys = ((RecordSource)target).getPrimaryKeys();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(primaryKeys, class$Ljava$lang$String$array == null ? (class$Ljava$lang$String$array = class$("[Ljava.lang.String;")) : class$Ljava$lang$String$array);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // The other bean arrives as an EJBObject reference. The boolean answer from isIdentical goes
    // back through writeBoolean.
    case 20: 
    {
      EJBObject other = null;
      try
      {
        other = (EJBObject)request.getMsgInput().readObject(class$Ljavax$ejb$EJBObject == null ? (class$Ljavax$ejb$EJBObject = class$("javax.ejb.EJBObject")) : class$Ljavax$ejb$EJBObject);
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
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      
      break;
    }
    // lock takes a primitive boolean read with readBoolean. That read can only throw IOException,
    // so unlike object arguments there is no ClassNotFoundException handler.
    case 21: 
    {
      boolean flag = false;
      try
      {
        flag = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).lock(flag);
      associateResponseData(request, response);
      
      break;
    }
    // No arguments and no result: the call and associateResponseData make up the whole case, so it
    // needs no block or try statement.
    case 22: 
      ((CMSObject)target).objectUpdated();
      associateResponseData(request, response);
      
      break;
    // Ids 22 to 26 are the five objectUpdated overloads. They take, in turn: nothing, an
    // ObjectChangeDescriptor, one boolean, two booleans, and two booleans plus an ObjectId.
    case 23: 
    {
      ObjectChangeDescriptor descriptor = null;
      try
      {
        descriptor = (ObjectChangeDescriptor)request.getMsgInput().readObject(class$Lcom$vignette$cms$client$common$ObjectChangeDescriptor == null ? (class$Lcom$vignette$cms$client$common$ObjectChangeDescriptor = class$("com.garderen.cms.client.common.ObjectChangeDescriptor")) : class$Lcom$vignette$cms$client$common$ObjectChangeDescriptor);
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
    // The one-boolean overload. Its input is read the same way as lock in case 21.
    case 24: 
    {
      boolean flag = false;
      try
      {
        flag = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(flag);
      associateResponseData(request, response);
      
      break;
    }
    // Two booleans read in order. Swapping them on the sending side would not fail; it would
    // silently pass each value to the other parameter.
    case 25: 
    {
      boolean flag1 = false;
      boolean flag2 = false;
      try
      {
        // MsgInput is assignable to DataInput without a cast, so the primitive reads need no cast
        // here.
        DataInput input = request.getMsgInput();
        flag1 = input.readBoolean();
        flag2 = input.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(flag1, flag2);
      associateResponseData(request, response);
      
      break;
    }
    // Primitives first, then the object: the reads go boolean, boolean, ObjectId, in the same
    // order as the parameters of objectUpdated(boolean, boolean, ObjectId).
    case 26: 
    {
      boolean flag1 = false;
      boolean flag2 = false;
      ObjectId id = null;
      try
      {
        MsgInput input = request.getMsgInput();
        flag1 = ((DataInput)input).readBoolean();
        flag2 = ((DataInput)input).readBoolean();
        id = (ObjectId)input.readObject(class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).objectUpdated(flag1, flag2, id);
      associateResponseData(request, response);
      
      break;
    }
    // refresh is declared on RecordSource and takes nothing.
    case 27: 
      ((RecordSource)target).refresh();
      associateResponseData(request, response);
      
      break;
    // Id 28 is EJBObject.remove() with no arguments. Id 29 is the CMSObject.remove(boolean)
    // overload, which reads one boolean.
    case 28: 
      ((EJBObject)target).remove();
      associateResponseData(request, response);
      
      break;
    case 29: 
    {
      boolean flag = false;
      try
      {
        flag = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).remove(flag);
      associateResponseData(request, response);
      
      break;
    }
    // No arguments and no result.
    case 30: 
      ((CMSObject)target).removeAllTaxonomyAssociations();
      associateResponseData(request, response);
      
      break;
    // The counterpart of case 0 with one String fewer: a CMSObjectType, then a String.
    case 31: 
    {
      CMSObjectType type = null;
      String arg = null;
      try
      {
        MsgInput input = request.getMsgInput();
        type = (CMSObjectType)input.readObject(class$Lcom$vignette$cms$client$common$CMSObjectType == null ? (class$Lcom$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType")) : class$Lcom$vignette$cms$client$common$CMSObjectType);
        arg = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordSource)target).removeDefaultDeploymentType(type, arg);
      associateResponseData(request, response);
      
      break;
    }
    // The argument is a primitive int read with readInt, the same four-byte encoding case 1 uses
    // to write addNote's result.
    case 32: 
    {
      int noteIndex = 0;
      try
      {
        noteIndex = ((DataInput)request.getMsgInput()).readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).removeNote(noteIndex);
      associateResponseData(request, response);
      
      break;
    }
    case 33: 
    {
      String label = null;
      try
      {
        label = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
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
    // Same wire shape as case 4: an ObjectId[] array object, then a String.
    case 34: 
    {
      ObjectId[] taxonomyIds = null;
      String arg = null;
      try
      {
        MsgInput input = request.getMsgInput();
        taxonomyIds = (ObjectId[])input.readObject(class$Lcom$vignette$cms$client$common$ObjectId$array == null ? (class$Lcom$vignette$cms$client$common$ObjectId$array = class$("[Lcom.garderen.cms.client.common.ObjectId;")) : class$Lcom$vignette$cms$client$common$ObjectId$array);
        arg = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).removeTaxonomyAssociations(taxonomyIds, arg);
      associateResponseData(request, response);
      
      break;
    }
    // An int read with readInt, then a String read as an object, in that order. Mixing primitive
    // and object reads on one stream means the sender must write them in this same sequence.
    case 35: 
    {
      int noteIndex = 0;
      String note = null;
      try
      {
        MsgInput input = request.getMsgInput();
        noteIndex = ((DataInput)input).readInt();
        note = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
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
    // Ids 36 to 39 are the restoreSnapshot overloads: by ObjectId, by ObjectId plus boolean, by
    // String, and by String plus boolean.
    case 36: 
    {
      ObjectId snapshotId = null;
      try
      {
        snapshotId = (ObjectId)request.getMsgInput().readObject(class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).restoreSnapshot(snapshotId);
      associateResponseData(request, response);
      
      break;
    }
    // The object comes first and the boolean second here, the reverse of case 26's order.
    case 37: 
    {
      ObjectId snapshotId = null;
      boolean flag = false;
      try
      {
        MsgInput input = request.getMsgInput();
        snapshotId = (ObjectId)input.readObject(class$Lcom$vignette$cms$client$common$ObjectId == null ? (class$Lcom$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$Lcom$vignette$cms$client$common$ObjectId);
        flag = ((DataInput)input).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).restoreSnapshot(snapshotId, flag);
      associateResponseData(request, response);
      
      break;
    }
    // Like case 36, but the snapshot is named by a String.
    case 38: 
    {
      String label = null;
      try
      {
        label = (String)request.getMsgInput().readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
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
    // String then boolean, mirroring case 37's ObjectId-then-boolean shape.
    case 39: 
    {
      String label = null;
      boolean flag = false;
      try
      {
        MsgInput input = request.getMsgInput();
        label = (String)input.readObject(class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String);
        flag = ((DataInput)input).readBoolean();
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
    // setBundle takes a whole CMSObjectBundle, the type that getBundle returns in case 12. Case 41
    // adds a trailing boolean.
    case 40: 
    {
      CMSObjectBundle bundle = null;
      try
      {
        bundle = (CMSObjectBundle)request.getMsgInput().readObject(class$Lcom$vignette$cms$client$common$CMSObjectBundle == null ? (class$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle")) : class$Lcom$vignette$cms$client$common$CMSObjectBundle);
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
    case 41: 
    {
      CMSObjectBundle bundle = null;
      boolean flag = false;
      try
      {
        MsgInput input = request.getMsgInput();
        bundle = (CMSObjectBundle)input.readObject(class$Lcom$vignette$cms$client$common$CMSObjectBundle == null ? (class$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle")) : class$Lcom$vignette$cms$client$common$CMSObjectBundle);
        flag = ((DataInput)input).readBoolean();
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
    // setPrimaryKey comes from the container's entity interface, so the target must also implement
    // EntityEJBObjectIntf. The key is read with Object as its declared type.
    case 42: 
    {
      Object primaryKey = null;
      try
      {
        primaryKey = request.getMsgInput().readObject(class$Ljava$lang$Object == null ? (class$Ljava$lang$Object = class$("java.lang.Object")) : class$Ljava$lang$Object);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EntityEJBObjectIntf)target).setPrimaryKey(primaryKey);
      associateResponseData(request, response);
      
      break;
    }
    // synchronize takes two booleans, read in the order of its parameters.
    case 43: 
    {
      boolean flag1 = false;
      boolean flag2 = false;
      try
      {
        DataInput input = request.getMsgInput();
        flag1 = input.readBoolean();
        flag2 = input.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).synchronize(flag1, flag2);
      associateResponseData(request, response);
      
      break;
    }
    // unlock mirrors lock in case 21: one boolean, read as a primitive.
    case 44: 
    {
      boolean flag = false;
      try
      {
        flag = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((CMSObject)target).unlock(flag);
      associateResponseData(request, response);
      
      break;
    }
    default: 
      // Any id outside 0 to 44 ends here before any argument is read. For example, methodId 45
      // produces the message 'Method identifier [45] out of range'.
      throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
    }
    // Returns the same response object that was passed in, now holding any return value the chosen
    // case wrote.
    return response;
  }
  
  /**
   * Backs the lazy caches. A missing class becomes NoClassDefFoundError, an unchecked Error that
   * keeps the original message. It is not caught by the IOException and ClassNotFoundException
   * handlers in invoke, so it escapes as an Error rather than an UnmarshalException.
   */
  static Class class$(String className)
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
  
  /**
   * Uses the same ids and target casts as the stream-based invoke, but for arguments already
   * decoded into args in parameter order. Void methods return null, and primitive results are
   * boxed. The casts assume each element already has the parameter's type; a wrong type throws
   * ClassCastException, not UnmarshalException.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 0: 
      ((RecordSource)target).addDefaultDeploymentType((CMSObjectType)args[0], (String)args[1], (String)args[2]);
      return null;
    case 1: 
      // Boxed so the int fits the Object return type. The stream-based case 1 writes the same
      // value as a raw int instead.
      return new Integer(((CMSObject)target).addNote((String)args[0]));
    case 2: 
      ((CMSObject)target).addSnapshotComment((ObjectId)args[0], (String)args[1]);
      return null;
    case 3: 
      ((CMSObject)target).addSnapshotLabel((ObjectId)args[0], (String)args[1]);
      return null;
    case 4: 
      ((CMSObject)target).addTaxonomyAssociations((ObjectId[])args[0], (String)args[1]);
      return null;
    case 5: 
      // Boolean results are boxed the same way here and in case 20.
      return new Boolean(((CMSObject)target).canModifyTaxonomyAssociations());
    case 6: 
      return ((CMSObject)target).createLabelledSnapshot((String)args[0]);
    case 7: 
      return ((CMSObject)target).createLabelledSnapshot((String)args[0], (String)args[1]);
    case 8: 
      return ((CMSObject)target).createSnapshot();
    case 9: 
      return ((CMSObject)target).createSnapshot((String)args[0]);
    case 10: 
      ((CMSObject)target).deleteSnapshot((ObjectId)args[0]);
      return null;
    case 11: 
      ((CMSObject)target).deleteSnapshot((String)args[0]);
      return null;
    case 12: 
      return ((CMSObject)target).getBundle((CMSObjectBundleFlags)args[0]);
    case 13: 
      return ((CMSObject)target).getCapabilitiesForCurrentUser();
    case 14: 
      return ((CMSObject)target).getCapabilitiesForUser((String)args[0]);
    case 15: 
      return ((EJBObject)target).getEJBHome();
    case 16: 
      return ((EJBObject)target).getHandle();
    case 17: 
      return ((CMSObject)target).getId();
    case 18: 
      return ((EJBObject)target).getPrimaryKey();
    case 19: 
      return ((RecordSource)target).getPrimaryKeys();
    case 20: 
      return new Boolean(((EJBObject)target).isIdentical((EJBObject)args[0]));
    // Boolean arguments are cast to Boolean and then unboxed, so a null element throws
    // NullPointerException before lock runs.
    case 21: 
      ((CMSObject)target).lock((Boolean)args[0]);
      return null;
    case 22: 
      ((CMSObject)target).objectUpdated();
      return null;
    case 23: 
      ((CMSObject)target).objectUpdated((ObjectChangeDescriptor)args[0]);
      return null;
    case 24: 
      ((CMSObject)target).objectUpdated(((Boolean)args[0]).booleanValue());
      return null;
    case 25: 
      ((CMSObject)target).objectUpdated(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue());
      return null;
    case 26: 
      ((CMSObject)target).objectUpdated(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue(), (ObjectId)args[2]);
      return null;
    case 27: 
      ((RecordSource)target).refresh();
      return null;
    case 28: 
      ((EJBObject)target).remove();
      return null;
    case 29: 
      ((CMSObject)target).remove(((Boolean)args[0]).booleanValue());
      return null;
    case 30: 
      ((CMSObject)target).removeAllTaxonomyAssociations();
      return null;
    case 31: 
      ((RecordSource)target).removeDefaultDeploymentType((CMSObjectType)args[0], (String)args[1]);
      return null;
    // The index arrives boxed as an Integer and is unboxed for removeNote. Case 35 does the same
    // for replaceNote.
    case 32: 
      ((CMSObject)target).removeNote((Integer)args[0]);
      return null;
    case 33: 
      ((CMSObject)target).removeSnapshotLabel((String)args[0]);
      return null;
    case 34: 
      ((CMSObject)target).removeTaxonomyAssociations((ObjectId[])args[0], (String)args[1]);
      return null;
    case 35: 
      ((CMSObject)target).replaceNote((Integer)args[0], (String)args[1]);
      return null;
    case 36: 
      ((CMSObject)target).restoreSnapshot((ObjectId)args[0]);
      return null;
    case 37: 
      ((CMSObject)target).restoreSnapshot((ObjectId)args[0], ((Boolean)args[1]).booleanValue());
      return null;
    case 38: 
      ((CMSObject)target).restoreSnapshot((String)args[0]);
      return null;
    case 39: 
      ((CMSObject)target).restoreSnapshot((String)args[0], ((Boolean)args[1]).booleanValue());
      return null;
    case 40: 
      ((CMSObject)target).setBundle((CMSObjectBundle)args[0]);
      return null;
    case 41: 
      ((CMSObject)target).setBundle((CMSObjectBundle)args[0], ((Boolean)args[1]).booleanValue());
      return null;
    // No decoding happens here; args[0] reaches setPrimaryKey with whatever runtime type it
    // already has.
    case 42: 
      ((EntityEJBObjectIntf)target).setPrimaryKey((Object)args[0]);
      return null;
    case 43: 
      ((CMSObject)target).synchronize((Boolean)args[0], (Boolean)args[1]);
      return null;
    case 44: 
      ((CMSObject)target).unlock((Boolean)args[0]);
      return null;
    }
    // Reached only when no case matched, because every case returns. The message matches the
    // format of the stream-based invoke's default branch.
    throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
  }
}
