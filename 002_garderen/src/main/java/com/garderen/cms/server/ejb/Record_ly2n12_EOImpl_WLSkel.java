/*
 * Dispatches remote calls, identified by a numeric method index, onto a record object that must
 * implement CMSObject, RecordItem, ProjectItem, EJBObject and EntityEJBObjectIntf. The
 * stream-based invoke reads each call's arguments from the request message in a fixed order, casts
 * the target to the interface that declares the method, and runs it. It then calls
 * associateResponseData and writes any return value into the response. The array-based invoke
 * takes arguments that have already been decoded and uses the same index numbering, returning
 * boxed primitives or null. Both paths share the static Class fields, which start null and are
 * filled through loadClass the first time a type is needed.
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
 * Extends WebLogic's RMI Skeleton, so the framework calls the two invoke overloads and supplies
 * the target object as r rather than it being held in a field.
 */
public final class Record_ly2n12_EOImpl_WLSkel
  extends Skeleton
{
  /**
   * Reads arguments from request, calls the target method chosen by methodIndex, and returns the
   * same response object it was given. Indexes 0 to 45 are valid and must match the numbering the
   * calling side uses for the same methods; a mismatch reads the wrong argument types or calls the
   * wrong method.
   */
  public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object r)
    throws Exception
  {
    // These locals are declared once for the whole switch and reused across cases, so each name
    // holds whatever role the current case gives it. For example, object11 is the first String
    // argument in most cases, object4 is either an ObjectId argument or an ObjectId result, and
    // object0 is a bundle result in case 12 but a bundle argument in cases 41 and 42.
    CMSObjectBundle object0 = null;
    CMSObjectBundleFlags object1 = null;
    Handle object2 = null;
    EJBObject object3 = null;
    ObjectId[] arrayOfObjectId = null;
    ObjectId object4 = null;
    ObjectId object5 = null;
    ObjectId object6 = null;
    ObjectChangeDescriptor object7 = null;
    EJBHome object8 = null;
    Object object9 = null;
    Object[] object10 = null;
    String object11 = null;
    String str0 = null;
    Capability[] object12 = null;
    // i carries the int return of addNote in case 0 and the int argument of removeNote and
    // replaceNote in cases 33 and 36.
    int i = 0;
    // b0 serves as a boolean result in case 4 and as the first boolean argument in the lock,
    // unlock, remove, restoreSnapshot, setBundle, objectUpdated and synchronize cases; b1 and b2
    // cover second booleans and other boolean results.
    boolean b0 = false;
    boolean b1 = false;
    boolean b2 = false;
    
    // Each case has the same three steps: unmarshal the arguments, invoke the target, then
    // associate response data and marshal any result. A case with no arguments or a void return
    // simply omits the first or last step.
    switch (methodIndex)
    {
    case 0: 
      try
      {
        // The conditional loads java.lang.String once on first use and caches it in stringClass,
        // so later calls reuse the cached Class instead of resolving the name again. The Class
        // tells readObject which declared type to decode.
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException0)
      {
        // A failure while reading arguments, whether an I/O error or an unknown class in the
        // stream, is rethrown as UnmarshalException with the original exception as cause. The
        // target method is then never called.
        throw new UnmarshalException("error unmarshalling arguments", localIOException0);
      }
      catch (ClassNotFoundException localClassNotFoundException0)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException0);
      }
      // The cast requires r to implement CMSObject; if it does not, a ClassCastException
      // propagates from here. The int that addNote returns is kept in i and sent back below.
      i = ((CMSObject)r).addNote(object11);
      
      // Runs only after the target call has returned normally; if the call throws, the exception
      // leaves invoke before this line and before anything is written to the response.
      associateResponseData(request, response);
      
      try
      {
        ((DataOutput)response.getMsgOutput()).writeInt(i);
      }
      catch (IOException localIOException1)
      {
        // A failure while writing the result is reported as MarshalException, distinguishing a
        // broken reply from a broken request, which is reported as UnmarshalException above.
        throw new MarshalException("error marshalling return", localIOException1);
      }
      // Leaving the switch normally goes to the final return of response.
      break;
    case 1: 
      try
      {
        MsgInput msgInput1 = request.getMsgInput();
        // Arguments are read in parameter order from one shared stream: first the ObjectId, then
        // the String. A caller that wrote them the other way round would fail the String read or
        // mistype the values.
        object4 = (ObjectId)msgInput1.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        object11 = (String)msgInput1.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException2)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException2);
      }
      catch (ClassNotFoundException localClassNotFoundException1)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException1);
      }
      ((CMSObject)r).addSnapshotComment(object4, object11);
      
      associateResponseData(request, response);
      // The break prevents fall-through into case 2, which reads the same ObjectId and String pair
      // but calls addSnapshotLabel instead.
      break;
    case 2: 
      try
      {
        MsgInput msgInput2 = request.getMsgInput();
        object4 = (ObjectId)msgInput2.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        object11 = (String)msgInput2.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException3)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException3);
      }
      catch (ClassNotFoundException localClassNotFoundException2)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException2);
      }
      ((CMSObject)r).addSnapshotLabel(object4, object11);
      
      associateResponseData(request, response);
      break;
    case 3: 
      try
      {
        MsgInput msgInput3 = request.getMsgInput();
        // The name "[Lcom.garderen.cms.client.common.ObjectId;" is the JVM binary name of
        // ObjectId[], which Class.forName accepts, so the whole array is read as one object.
        arrayOfObjectId = (ObjectId[])msgInput3.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
        object11 = (String)msgInput3.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException4)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException4);
      }
      catch (ClassNotFoundException localClassNotFoundException3)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException3);
      }
      ((CMSObject)r).addTaxonomyAssociations(arrayOfObjectId, object11);
      
      associateResponseData(request, response);
      break;
    case 4: 
      // Takes no arguments, so nothing is read from the request before the call; the boolean
      // result is written as a primitive below.
      b0 = ((CMSObject)r).canModifyTaxonomyAssociations();
      
      associateResponseData(request, response);
      
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(b0);
      }
      catch (IOException localIOException5)
      {
        throw new MarshalException("error marshalling return", localIOException5);
      }
      break;
    case 5: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException6)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException6);
      }
      catch (ClassNotFoundException localClassNotFoundException4)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException4);
      }
      // Case 5 is the one-String overload of createLabelledSnapshot and case 6 the two-String
      // overload. Overloads are told apart only by their distinct indexes, not by the stream
      // contents.
      object4 = ((CMSObject)r).createLabelledSnapshot(object11);
      
      associateResponseData(request, response);
      
      try
      {
        // The ObjectId result is written with its declared class, the same cached objectIdClass
        // that argument reading uses.
        response.getMsgOutput().writeObject(object4, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException7)
      {
        throw new MarshalException("error marshalling return", localIOException7);
      }
      break;
    case 6: 
      try
      {
        MsgInput msgInput4 = request.getMsgInput();
        object11 = (String)msgInput4.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        // The second String goes into str0 because object11 already holds the first; the two are
        // passed in read order.
        str0 = (String)msgInput4.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException8)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException8);
      }
      catch (ClassNotFoundException localClassNotFoundException5)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException5);
      }
      object4 = ((CMSObject)r).createLabelledSnapshot(object11, str0);
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object4, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException9)
      {
        throw new MarshalException("error marshalling return", localIOException9);
      }
      break;
    case 7: 
      // Index 7 is the no-argument createSnapshot and index 8 the overload that takes a String, so
      // the request for 7 carries no argument data at all.
      object4 = ((CMSObject)r).createSnapshot();
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object4, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException10)
      {
        throw new MarshalException("error marshalling return", localIOException10);
      }
      break;
    case 8: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException11)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException11);
      }
      catch (ClassNotFoundException localClassNotFoundException6)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException6);
      }
      object4 = ((CMSObject)r).createSnapshot(object11);
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object4, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException12)
      {
        throw new MarshalException("error marshalling return", localIOException12);
      }
      break;
    case 9: 
      try
      {
        // Cases 9 and 10 both call deleteSnapshot, with 9 identifying the snapshot by ObjectId and
        // 10 by String.
        object4 = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException13)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException13);
      }
      catch (ClassNotFoundException localClassNotFoundException7)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException7);
      }
      ((CMSObject)r).deleteSnapshot(object4);
      
      associateResponseData(request, response);
      break;
    case 10: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException14)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException14);
      }
      catch (ClassNotFoundException localClassNotFoundException8)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException8);
      }
      ((CMSObject)r).deleteSnapshot(object11);
      
      associateResponseData(request, response);
      break;
    // This case casts r to RecordItem rather than CMSObject, so one target must satisfy several
    // interfaces at once, each cast choosing where the method is declared.
    case 11: 
      ((RecordItem)r).detach();
      
      associateResponseData(request, response);
      break;
    case 12: 
      try
      {
        // The flags object is read with the cached CMSObjectBundleFlags class and passed straight
        // to getBundle, whose bundle result is sent back with the CMSObjectBundle class.
        object1 = (CMSObjectBundleFlags)request.getMsgInput().readObject(bundleFlagsClass == null ? (bundleFlagsClass = loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags")) : bundleFlagsClass);
      }
      catch (IOException localIOException15)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException15);
      }
      catch (ClassNotFoundException localClassNotFoundException9)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException9);
      }
      object0 = ((CMSObject)r).getBundle(object1);
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object0, bundleClass == null ? (bundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : bundleClass);
      }
      catch (IOException localIOException16)
      {
        throw new MarshalException("error marshalling return", localIOException16);
      }
      break;
    case 13: 
      // The capabilities come back as a Capability array and are sent as a single object.
      object12 = ((CMSObject)r).getCapabilitiesForCurrentUser();
      
      associateResponseData(request, response);
      
      try
      {
        // "[Lcom.garderen.authz.client.Capability;" is the binary name of Capability[], so the
        // whole array is marshalled as one object.
        response.getMsgOutput().writeObject(object12, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
      }
      catch (IOException localIOException17)
      {
        throw new MarshalException("error marshalling return", localIOException17);
      }
      break;
    case 14: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException18)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException18);
      }
      catch (ClassNotFoundException localClassNotFoundException10)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException10);
      }
      // Cases 13 and 14 differ only in whose capabilities are asked for: 13 takes no argument,
      // while 14 reads one String naming the user.
      object12 = ((CMSObject)r).getCapabilitiesForUser(object11);
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object12, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
      }
      catch (IOException localIOException19)
      {
        throw new MarshalException("error marshalling return", localIOException19);
      }
      break;
    case 15: 
      // getEJBHome, getHandle, getPrimaryKey, isIdentical and the no-argument remove come from the
      // standard EJBObject interface, so these cases cast to EJBObject.
      object8 = ((EJBObject)r).getEJBHome();
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object8, ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
      }
      catch (IOException localIOException20)
      {
        throw new MarshalException("error marshalling return", localIOException20);
      }
      break;
    case 16: 
      object2 = ((EJBObject)r).getHandle();
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object2, handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
      }
      catch (IOException localIOException21)
      {
        throw new MarshalException("error marshalling return", localIOException21);
      }
      break;
    case 17: 
      object4 = ((CMSObject)r).getId();
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object4, objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException22)
      {
        throw new MarshalException("error marshalling return", localIOException22);
      }
      break;
    case 18: 
      // getKey returns an Object array, written with the Object[] class loaded from
      // "[Ljava.lang.Object;", while case 19 writes the primary key with plain Object as its
      // declared type.
      object10 = ((RecordItem)r).getKey();
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object10, objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
      }
      catch (IOException localIOException23)
      {
        throw new MarshalException("error marshalling return", localIOException23);
      }
      break;
    case 19: 
      object9 = ((EJBObject)r).getPrimaryKey();
      
      associateResponseData(request, response);
      
      try
      {
        response.getMsgOutput().writeObject(object9, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException localIOException24)
      {
        throw new MarshalException("error marshalling return", localIOException24);
      }
      break;
    case 20: 
      try
      {
        object4 = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException25)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException25);
      }
      catch (ClassNotFoundException localClassNotFoundException11)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException11);
      }
      // Only this case casts to ProjectItem; the boolean result is written as a primitive.
      b1 = ((ProjectItem)r).hasAncestor(object4);
      
      associateResponseData(request, response);
      
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(b1);
      }
      catch (IOException localIOException26)
      {
        throw new MarshalException("error marshalling return", localIOException26);
      }
      break;
    case 21: 
      try
      {
        // The argument is itself an EJBObject read from the stream, and it is compared with the
        // target by isIdentical.
        object3 = (EJBObject)request.getMsgInput().readObject(ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException localIOException27)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException27);
      }
      catch (ClassNotFoundException localClassNotFoundException12)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException12);
      }
      b2 = ((EJBObject)r).isIdentical(object3);
      
      associateResponseData(request, response);
      
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(b2);
      }
      catch (IOException localIOException28)
      {
        throw new MarshalException("error marshalling return", localIOException28);
      }
      break;
    case 22: 
      try
      {
        // A primitive boolean is read directly through DataInput, and no class is resolved; that
        // is why this try catches only IOException.
        b0 = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException localIOException29)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException29);
      }
      ((CMSObject)r).lock(b0);
      
      associateResponseData(request, response);
      break;
    // Cases 23 to 27 are the objectUpdated overloads: none, an ObjectChangeDescriptor, one
    // boolean, two booleans, and two booleans followed by an ObjectId.
    case 23: 
      ((CMSObject)r).objectUpdated();
      
      associateResponseData(request, response);
      break;
    case 24: 
      try
      {
        object7 = (ObjectChangeDescriptor)request.getMsgInput().readObject(changeDescriptorClass == null ? (changeDescriptorClass = loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor")) : changeDescriptorClass);
      }
      catch (IOException localIOException30)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException30);
      }
      catch (ClassNotFoundException localClassNotFoundException13)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException13);
      }
      ((CMSObject)r).objectUpdated(object7);
      
      associateResponseData(request, response);
      break;
    case 25: 
      try
      {
        b0 = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException localIOException31)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException31);
      }
      ((CMSObject)r).objectUpdated(b0);
      
      associateResponseData(request, response);
      break;
    case 26: 
      try
      {
        MsgInput msgInput5 = request.getMsgInput();
        // Both booleans come from the same MsgInput in order, so the first value read becomes the
        // first parameter; here MsgInput is used for readBoolean without the DataInput cast used
        // in other cases.
        b0 = msgInput5.readBoolean();
        b1 = msgInput5.readBoolean();
      }
      catch (IOException localIOException32)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException32);
      }
      ((CMSObject)r).objectUpdated(b0, b1);
      
      associateResponseData(request, response);
      break;
    case 27: 
      try
      {
        MsgInput msgInput6 = request.getMsgInput();
        b0 = ((DataInput)msgInput6).readBoolean();
        b1 = ((DataInput)msgInput6).readBoolean();
        // The two primitives are read before the ObjectId, matching parameter order, which is why
        // this try also catches ClassNotFoundException.
        object4 = (ObjectId)msgInput6.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException33)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException33);
      }
      catch (ClassNotFoundException localClassNotFoundException14)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException14);
      }
      ((CMSObject)r).objectUpdated(b0, b1, object4);
      
      associateResponseData(request, response);
      break;
    case 28: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException34)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException34);
      }
      catch (ClassNotFoundException localClassNotFoundException15)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException15);
      }
      ((RecordItem)r).referenceUpdated(object11);
      
      associateResponseData(request, response);
      break;
    case 29: 
      try
      {
        MsgInput msgInput7 = request.getMsgInput();
        // The String is read first, then two ObjectIds with the same cached class; the first
        // ObjectId read becomes the second parameter and the second becomes the third.
        object11 = (String)msgInput7.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        object5 = (ObjectId)msgInput7.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        object6 = (ObjectId)msgInput7.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException35)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException35);
      }
      catch (ClassNotFoundException localClassNotFoundException16)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException16);
      }
      ((RecordItem)r).referenceUpdated(object11, object5, object6);
      
      associateResponseData(request, response);
      break;
    // Index 30 is EJBObject's no-argument remove and index 31 the CMSObject remove that takes a
    // boolean.
    case 30: 
      ((EJBObject)r).remove();
      
      associateResponseData(request, response);
      break;
    case 31: 
      try
      {
        b0 = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException localIOException36)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException36);
      }
      ((CMSObject)r).remove(b0);
      
      associateResponseData(request, response);
      break;
    case 32: 
      ((CMSObject)r).removeAllTaxonomyAssociations();
      
      associateResponseData(request, response);
      break;
    case 33: 
      try
      {
        // The note index arrives as a primitive int and is passed unchanged to removeNote.
        i = ((DataInput)request.getMsgInput()).readInt();
      }
      catch (IOException localIOException37)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException37);
      }
      ((CMSObject)r).removeNote(i);
      
      associateResponseData(request, response);
      break;
    case 34: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException38)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException38);
      }
      catch (ClassNotFoundException localClassNotFoundException17)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException17);
      }
      ((CMSObject)r).removeSnapshotLabel(object11);
      
      associateResponseData(request, response);
      break;
    case 35: 
      try
      {
        MsgInput msgInput8 = request.getMsgInput();
        arrayOfObjectId = (ObjectId[])msgInput8.readObject(objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
        object11 = (String)msgInput8.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException39)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException39);
      }
      catch (ClassNotFoundException localClassNotFoundException18)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException18);
      }
      ((CMSObject)r).removeTaxonomyAssociations(arrayOfObjectId, object11);
      
      associateResponseData(request, response);
      break;
    case 36: 
      try
      {
        MsgInput msgInput9 = request.getMsgInput();
        // The int is read before the String, in parameter order, so replaceNote gets the note
        // index first and the new text second.
        i = ((DataInput)msgInput9).readInt();
        object11 = (String)msgInput9.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException40)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException40);
      }
      catch (ClassNotFoundException localClassNotFoundException19)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException19);
      }
      ((CMSObject)r).replaceNote(i, object11);
      
      associateResponseData(request, response);
      break;
    case 37: 
      try
      {
        // Cases 37 to 40 are the restoreSnapshot overloads: by ObjectId, by ObjectId plus boolean,
        // by String, and by String plus boolean.
        object4 = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException localIOException41)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException41);
      }
      catch (ClassNotFoundException localClassNotFoundException20)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException20);
      }
      ((CMSObject)r).restoreSnapshot(object4);
      
      associateResponseData(request, response);
      break;
    case 38: 
      try
      {
        MsgInput msgInput10 = request.getMsgInput();
        // The ObjectId comes before the boolean here, the reverse of case 27, so each case's read
        // order must be kept exactly as written.
        object4 = (ObjectId)msgInput10.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        b0 = ((DataInput)msgInput10).readBoolean();
      }
      catch (IOException localIOException42)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException42);
      }
      catch (ClassNotFoundException localClassNotFoundException21)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException21);
      }
      ((CMSObject)r).restoreSnapshot(object4, b0);
      
      associateResponseData(request, response);
      break;
    case 39: 
      try
      {
        object11 = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException localIOException43)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException43);
      }
      catch (ClassNotFoundException localClassNotFoundException22)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException22);
      }
      ((CMSObject)r).restoreSnapshot(object11);
      
      associateResponseData(request, response);
      break;
    case 40: 
      try
      {
        MsgInput msgInput11 = request.getMsgInput();
        object11 = (String)msgInput11.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        b0 = ((DataInput)msgInput11).readBoolean();
      }
      catch (IOException localIOException44)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException44);
      }
      catch (ClassNotFoundException localClassNotFoundException23)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException23);
      }
      ((CMSObject)r).restoreSnapshot(object11, b0);
      
      associateResponseData(request, response);
      break;
    case 41: 
      try
      {
        // Cases 41 and 42 send a whole bundle to setBundle, and case 42 also reads a trailing
        // boolean.
        object0 = (CMSObjectBundle)request.getMsgInput().readObject(bundleClass == null ? (bundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : bundleClass);
      }
      catch (IOException localIOException45)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException45);
      }
      catch (ClassNotFoundException localClassNotFoundException24)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException24);
      }
      ((CMSObject)r).setBundle(object0);
      
      associateResponseData(request, response);
      break;
    case 42: 
      try
      {
        MsgInput msgInput12 = request.getMsgInput();
        object0 = (CMSObjectBundle)msgInput12.readObject(bundleClass == null ? (bundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : bundleClass);
        b0 = ((DataInput)msgInput12).readBoolean();
      }
      catch (IOException localIOException46)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException46);
      }
      catch (ClassNotFoundException localClassNotFoundException25)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException25);
      }
      ((CMSObject)r).setBundle(object0, b0);
      
      associateResponseData(request, response);
      break;
    // setPrimaryKey is reached through the container's EntityEJBObjectIntf, and its key is read
    // with plain Object as the declared type.
    case 43: 
      try
      {
        object9 = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException localIOException47)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException47);
      }
      catch (ClassNotFoundException localClassNotFoundException26)
      {
        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException26);
      }
      ((EntityEJBObjectIntf)r).setPrimaryKey(object9);
      
      associateResponseData(request, response);
      break;
    case 44: 
      try
      {
        MsgInput msgInput13 = request.getMsgInput();
        // The two booleans are passed to synchronize in the order they were read.
        b0 = msgInput13.readBoolean();
        b1 = msgInput13.readBoolean();
      }
      catch (IOException localIOException48)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException48);
      }
      ((CMSObject)r).synchronize(b0, b1);
      
      associateResponseData(request, response);
      break;
    case 45: 
      try
      {
        // unlock mirrors lock in case 22, reading one primitive boolean and returning nothing.
        b0 = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException localIOException49)
      {
        throw new UnmarshalException("error unmarshalling arguments", localIOException49);
      }
      ((CMSObject)r).unlock(b0);
      
      associateResponseData(request, response);
      break;
    default: 
      // Any index outside 0 to 45 ends here; for example, 46 produces the message "Method
      // identifier [46] out of range" without reading the request or touching r.
      throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
    }
    // The response passed in is returned, now holding any result written by the chosen case.
    return response;
  }
  
  // Resolves a class by name for the cached class references below
  static Class loadClass(String name)
  {
    // Class.forName with one argument resolves the name with the class loader that defined this
    // class.
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class becomes NoClassDefFoundError, an Error, so the ClassNotFoundException and
      // IOException catches in invoke do not catch it and it propagates past them.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Uses the same index numbering as the stream-based invoke, but the arguments arrive already
   * decoded in args. Primitive parameters arrive boxed and are unboxed, primitive results are
   * boxed, and void methods return null.
   */
  public Object invoke(int methodIndex, Object[] args, Object r)
    throws Exception
  {
    switch (methodIndex)
    {
    case 0: 
      // The int from addNote is boxed into an Integer because this overload returns Object.
      return new Integer(((CMSObject)r).addNote((String)args[0]));
    case 1: 
      ((CMSObject)r).addSnapshotComment((ObjectId)args[0], (String)args[1]);
      
      return null;
    case 2: 
      ((CMSObject)r).addSnapshotLabel((ObjectId)args[0], (String)args[1]);
      
      return null;
    case 3: 
      ((CMSObject)r).addTaxonomyAssociations((ObjectId[])args[0], (String)args[1]);
      
      return null;
    case 4: 
      // Boolean results from cases 4, 20 and 21 are boxed the same way.
      return new Boolean(((CMSObject)r).canModifyTaxonomyAssociations());
    case 5: 
      // Methods returning objects, such as the snapshot ObjectIds, are returned directly with no
      // wrapping.
      return ((CMSObject)r).createLabelledSnapshot((String)args[0]);
    case 6: 
      return ((CMSObject)r).createLabelledSnapshot((String)args[0], (String)args[1]);
    case 7: 
      return ((CMSObject)r).createSnapshot();
    case 8: 
      return ((CMSObject)r).createSnapshot((String)args[0]);
    case 9: 
      ((CMSObject)r).deleteSnapshot((ObjectId)args[0]);
      
      return null;
    case 10: 
      ((CMSObject)r).deleteSnapshot((String)args[0]);
      
      return null;
    case 11: 
      ((RecordItem)r).detach();
      
      return null;
    case 12: 
      return ((CMSObject)r).getBundle((CMSObjectBundleFlags)args[0]);
    case 13: 
      return ((CMSObject)r).getCapabilitiesForCurrentUser();
    case 14: 
      return ((CMSObject)r).getCapabilitiesForUser((String)args[0]);
    case 15: 
      return ((EJBObject)r).getEJBHome();
    case 16: 
      return ((EJBObject)r).getHandle();
    case 17: 
      return ((CMSObject)r).getId();
    case 18: 
      return ((RecordItem)r).getKey();
    case 19: 
      return ((EJBObject)r).getPrimaryKey();
    case 20: 
      return new Boolean(((ProjectItem)r).hasAncestor((ObjectId)args[0]));
    case 21: 
      return new Boolean(((EJBObject)r).isIdentical((EJBObject)args[0]));
    // args[0] must be a Boolean; booleanValue unboxes it, and a null element would throw
    // NullPointerException.
    case 22: 
      ((CMSObject)r).lock(((Boolean)args[0]).booleanValue());
      
      return null;
    case 23: 
      ((CMSObject)r).objectUpdated();
      
      return null;
    case 24: 
      ((CMSObject)r).objectUpdated((ObjectChangeDescriptor)args[0]);
      
      return null;
    case 25: 
      ((CMSObject)r).objectUpdated(((Boolean)args[0]).booleanValue());
      
      return null;
    case 26: 
      ((CMSObject)r).objectUpdated(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue());
      
      return null;
    case 27: 
      ((CMSObject)r).objectUpdated(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue(), (ObjectId)args[2]);
      
      return null;
    case 28: 
      ((RecordItem)r).referenceUpdated((String)args[0]);
      
      return null;
    case 29: 
      ((RecordItem)r).referenceUpdated((String)args[0], (ObjectId)args[1], (ObjectId)args[2]);
      
      return null;
    case 30: 
      ((EJBObject)r).remove();
      
      return null;
    case 31: 
      ((CMSObject)r).remove(((Boolean)args[0]).booleanValue());
      
      return null;
    case 32: 
      ((CMSObject)r).removeAllTaxonomyAssociations();
      
      return null;
    // The Integer is unboxed automatically to match removeNote's int parameter, and replaceNote in
    // case 36 does the same.
    case 33: 
      ((CMSObject)r).removeNote((Integer)args[0]);
      
      return null;
    case 34: 
      ((CMSObject)r).removeSnapshotLabel((String)args[0]);
      
      return null;
    case 35: 
      ((CMSObject)r).removeTaxonomyAssociations((ObjectId[])args[0], (String)args[1]);
      
      return null;
    case 36: 
      ((CMSObject)r).replaceNote((Integer)args[0], (String)args[1]);
      
      return null;
    case 37: 
      ((CMSObject)r).restoreSnapshot((ObjectId)args[0]);
      
      return null;
    case 38: 
      ((CMSObject)r).restoreSnapshot((ObjectId)args[0], ((Boolean)args[1]).booleanValue());
      
      return null;
    case 39: 
      ((CMSObject)r).restoreSnapshot((String)args[0]);
      
      return null;
    case 40: 
      ((CMSObject)r).restoreSnapshot((String)args[0], ((Boolean)args[1]).booleanValue());
      
      return null;
    case 41: 
      ((CMSObject)r).setBundle((CMSObjectBundle)args[0]);
      
      return null;
    case 42: 
      ((CMSObject)r).setBundle((CMSObjectBundle)args[0], ((Boolean)args[1]).booleanValue());
      
      return null;
    // args[0] is passed without a cast because setPrimaryKey takes an Object.
    case 43: 
      ((EntityEJBObjectIntf)r).setPrimaryKey(args[0]);
      
      return null;
    // Both Boolean elements are unboxed automatically for synchronize.
    case 44: 
      ((CMSObject)r).synchronize((Boolean)args[0], (Boolean)args[1]);
      
      return null;
    case 45: 
      ((CMSObject)r).unlock(((Boolean)args[0]).booleanValue());
      
      return null;
    }
    // This switch has no default, so an unmatched index falls out of it to this throw, giving the
    // same message as the stream-based invoke.
    throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
  }
  
  /**
   * Each field starts null and is set the first time a case needs its type, through the
   * conditional expressions in invoke; afterwards that cached Class is reused.
   */
  private static Class objectClass = null;
  private static Class ejbObjectClass = null;
  private static Class ejbHomeClass = null;
  /**
   * Holds Object[], used only to write the getKey result in case 18.
   */
  private static Class objectArrayClass = null;
  private static Class bundleFlagsClass = null;
  /**
   * ObjectId is the most widely shared entry, used both to read ObjectId arguments and to write
   * ObjectId results.
   */
  private static Class objectIdClass = null;
  private static Class stringClass = null;
  private static Class bundleClass = null;
  private static Class handleClass = null;
  /**
   * Holds Capability[], used only for the results of cases 13 and 14.
   */
  private static Class capabilityArrayClass = null;
  /**
   * Holds ObjectId[], used for the taxonomy association arguments in cases 3 and 35.
   */
  private static Class objectIdArrayClass = null;
  private static Class changeDescriptorClass = null;
}
