/*
 * Dispatches remote calls aimed at a project entity bean. Each request carries a method index, and
 * invoke reads that method's arguments from the request stream in parameter order. It then calls
 * the method on the target, cast to CMSObject, Project, ProjectItem, EJBObject or
 * EntityEJBObjectIntf, and writes any result to the response. The array-based invoke makes the
 * same calls on arguments already held in an Object array, boxing int and boolean results and
 * returning null for void methods. Both switches share one numbering from 0 to 44, so they must
 * change together. Class objects needed for marshalling are resolved on first use and cached in
 * static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.client.ejb.ProjectItem;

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
 * Has no instance fields; the only state is the static class cache below, so the outcome of a call
 * depends only on the index, the request stream and the target object.
 */
public final class Project_pwj5pk_EOImpl_WLSkel extends Skeleton
{
  // Unmarshals the arguments of the call with the given method index, invokes it and marshals the result
  public OutboundResponse invoke(int i, InboundRequest inboundrequest, OutboundResponse outboundresponse, Object obj)
    throws Exception
  {
    // Indices follow the method names in alphabetical order, with overloads next to each other,
    // from 0 for addNote to 44 for unlock. Inserting a method would renumber every later case,
    // both here and in the array-based invoke.
    switch (i)
    {
    case 0:
      {
        // Declared outside the try so that the value read inside it is still in scope for the bean
        // call below.
        String s;
        try
        {
          // The ternary resolves java.lang.String only while stringClass is still null and then
          // stores it, so every later read in any case reuses the cached Class.
          s = (String) inboundrequest.getMsgInput().readObject(
              (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        }
        catch(IOException ioe)
        {
          // Stream failures while reading arguments surface as UnmarshalException, which keeps
          // them apart from errors raised by the bean itself.
          throw new UnmarshalException("error unmarshalling arguments", ioe);
        }
        catch(ClassNotFoundException cnfe)
        {
          // Raised by readObject when the class of the streamed object cannot be resolved on this
          // side.
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The bean call sits outside any try, so whatever it throws propagates unwrapped through
        // the declared throws Exception, and nothing is written to the response.
        int intResult = ((CMSObject) obj).addNote(s);
        // Runs only after the call has returned normally and before any return value is written;
        // every case below keeps that order.
        associateResponseData(inboundrequest, outboundresponse);
        try
        {
          ((DataOutput) outboundresponse.getMsgOutput()).writeInt(intResult);
        }
        catch(IOException ioe)
        {
          // Failures while writing the result become MarshalException, the outbound counterpart of
          // the unmarshal errors raised for arguments.
          throw new MarshalException("error marshalling return", ioe);
        }
        // Each case breaks to the single return at the end of the method instead of returning
        // early.
        break;
      }
    case 1:
      {
        // Both arguments come from the same MsgInput, so the reads must follow the parameter
        // order: ObjectId first, then String.
        ObjectId id;
        String s;
        try {
          // Fetched once and reused for both reads, so that they consume consecutive values from
          // one stream.
          MsgInput msgInput = inboundrequest.getMsgInput();
          id = (ObjectId) msgInput.readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).addSnapshotComment(id, s);
        // addSnapshotComment is void, so nothing is written after the response data is associated.
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 2:
      {
        ObjectId id;
        String s;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // Same argument layout as case 1; only the bean method differs, so the index alone
          // decides between adding a comment and adding a label.
          id = (ObjectId) msgInput.readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).addSnapshotLabel(id, s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 3:
      {
        ObjectId[] ids;
        String s;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // The array class is requested by its descriptor name because loadClass goes through
          // Class.forName; the whole ObjectId array is read as one object, not element by element.
          ids = (ObjectId[]) msgInput.readObject((objectIdArrayClass == null) ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).addTaxonomyAssociations(ids, s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 4:
      {
        // Takes no arguments, so the request stream is never read for this index; only the boolean
        // result is written.
        boolean canModify = ((CMSObject) obj).canModifyTaxonomyAssociations();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(canModify);
        } catch (IOException ioexception) {
          throw new MarshalException("error marshalling return", ioexception);
        }
        break;
      }
    case 5:
      {
        String s;
        try {
          s = (String) inboundrequest.getMsgInput().readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The ObjectId returned by the bean is sent back with its declared class as the type
        // passed to writeObject.
        ObjectId id = ((CMSObject) obj).createLabelledSnapshot(s);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(id, (objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 6:
      {
        String s;
        String s1;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // Two String arguments are read in turn. Their count is what separates this
          // createLabelledSnapshot overload from case 5, which reads only one.
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
          s1 = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ObjectId id = ((CMSObject) obj).createLabelledSnapshot(s, s1);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(id, (objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 7:
      {
        // No arguments are read; contrast case 8, which reads one String for the other
        // createSnapshot overload.
        ObjectId id = ((CMSObject) obj).createSnapshot();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(id, (objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 8:
      {
        String s;
        try {
          s = (String) inboundrequest.getMsgInput().readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ObjectId id = ((CMSObject) obj).createSnapshot(s);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(id, (objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 9:
      {
        ObjectId id;
        try {
          // deleteSnapshot is overloaded: this index takes an ObjectId, while index 10 takes a
          // String, so the index alone picks which one runs.
          id = (ObjectId) inboundrequest.getMsgInput().readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).deleteSnapshot(id);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 10:
      {
        String s;
        try {
          s = (String) inboundrequest.getMsgInput().readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).deleteSnapshot(s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 11:
      {
        CMSObjectBundleFlags flags;
        try {
          // The flags object is the sole argument; the bundle that comes back is written with the
          // cached CMSObjectBundle class.
          flags = (CMSObjectBundleFlags) inboundrequest.getMsgInput().readObject((cmsObjectBundleFlagsClass == null) ? (cmsObjectBundleFlagsClass = loadClass("com.garderen.cms.client.common.CMSObjectBundleFlags")) : cmsObjectBundleFlagsClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        CMSObjectBundle bundle = ((CMSObject) obj).getBundle(flags);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(bundle, (cmsObjectBundleClass == null) ? (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 12:
      {
        // The Capability array is marshalled as a single object whose class is the array type,
        // loaded by its descriptor name.
        Capability[] capabilities = ((CMSObject) obj).getCapabilitiesForCurrentUser();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(capabilities, (capabilityArrayClass == null) ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 13:
      {
        String s;
        try {
          s = (String) inboundrequest.getMsgInput().readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // Same result marshalling as case 12, with the user named by the String argument.
        Capability[] capabilities = ((CMSObject) obj).getCapabilitiesForUser(s);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(capabilities, (capabilityArrayClass == null) ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 14:
      {
        ProjectQuery query;
        try {
          query = (ProjectQuery) inboundrequest.getMsgInput().readObject((projectQueryClass == null) ? (projectQueryClass = loadClass("com.garderen.cms.client.common.ProjectQuery")) : projectQueryClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // Here the target is cast to Project rather than CMSObject; a target that does not
        // implement Project fails with ClassCastException before anything is written. The int
        // count goes out through DataOutput, not writeObject.
        int childCount = ((Project) obj).getChildCount(query);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          ((DataOutput) outboundresponse.getMsgOutput()).writeInt(childCount);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 15:
      {
        // Cases 15, 16, 18, 21 and 29 go through the standard EJBObject interface instead of the
        // bean's own interfaces.
        EJBHome ejbHome = ((EJBObject) obj).getEJBHome();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(ejbHome, (ejbHomeClass == null) ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 16:
      {
        Handle handle = ((EJBObject) obj).getHandle();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(handle, (handleClass == null) ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 17:
      {
        // getId is a CMSObject method, separate from getPrimaryKey at index 18, and returns an
        // ObjectId.
        ObjectId id = ((CMSObject) obj).getId();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          outboundresponse.getMsgOutput().writeObject(id, (objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 18:
      {
        Object primaryKey = ((EJBObject) obj).getPrimaryKey();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          // The key is written with java.lang.Object as its declared type, matching the untyped
          // return of getPrimaryKey.
          outboundresponse.getMsgOutput().writeObject(primaryKey, (objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 19:
      {
        ObjectId id;
        try {
          id = (ObjectId) inboundrequest.getMsgInput().readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The only case that casts the target to ProjectItem.
        boolean hasAncestor = ((ProjectItem) obj).hasAncestor(id);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(hasAncestor);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 20:
      {
        CMSObjectType type;
        String s;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // The type comes before the name on the stream, in the same order as the hasNamedObject
          // parameters.
          type = (CMSObjectType) msgInput.readObject((cmsObjectTypeClass == null) ? (cmsObjectTypeClass = loadClass("com.garderen.cms.client.common.CMSObjectType")) : cmsObjectTypeClass);
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        boolean hasNamedObject = ((Project) obj).hasNamedObject(type, s);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(hasNamedObject);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 21:
      {
        EJBObject ejbObject;
        try {
          // The other EJBObject is read as a marshalled object and compared by the target's own
          // isIdentical.
          ejbObject = (EJBObject) inboundrequest.getMsgInput().readObject((ejbObjectClass == null) ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        boolean identical = ((EJBObject) obj).isIdentical(ejbObject);
        associateResponseData(inboundrequest, outboundresponse);
        try {
          ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(identical);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 22:
      {
        // Needs no arguments; the result goes out as a single primitive boolean.
        boolean root = ((Project) obj).isRoot();
        associateResponseData(inboundrequest, outboundresponse);
        try {
          ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(root);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 23:
      {
        boolean flag;
        try {
          // Primitive arguments are read directly through DataInput with no class lookup, so only
          // IOException can occur and no ClassNotFoundException handler is needed.
          flag = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).lock(flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 24:
      ((CMSObject) obj).objectUpdated();
      // No arguments and no result, so associating the response data is the only step after the
      // call.
      associateResponseData(inboundrequest, outboundresponse);
      break;
    case 25:
      {
        ObjectChangeDescriptor descriptor;
        try {
          // objectUpdated has five overloads at indices 24 to 28; this one takes a single
          // ObjectChangeDescriptor.
          descriptor = (ObjectChangeDescriptor) inboundrequest.getMsgInput().readObject((objectChangeDescriptorClass == null) ? (objectChangeDescriptorClass = loadClass("com.garderen.cms.client.common.ObjectChangeDescriptor")) : objectChangeDescriptorClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).objectUpdated(descriptor);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 26:
      {
        boolean flag;
        try {
          flag = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).objectUpdated(flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 27:
      {
        boolean flag;
        boolean flag1;
        try {
          DataInput msgInput = inboundrequest.getMsgInput();
          // Both values have the same type, so the stream gives no check on their order; the first
          // value read becomes the first parameter.
          flag = msgInput.readBoolean();
          flag1 = msgInput.readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).objectUpdated(flag, flag1);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 28:
      {
        boolean flag;
        boolean flag1;
        ObjectId id;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // Primitives come before the ObjectId on the stream, matching the parameter order of
          // this overload.
          flag = ((DataInput) msgInput).readBoolean();
          flag1 = ((DataInput) msgInput).readBoolean();
          id = (ObjectId) msgInput.readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).objectUpdated(flag, flag1, id);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 29:
      ((EJBObject) obj).remove();
      // This is EJBObject.remove with no arguments; index 30 is the CMSObject overload that takes
      // a boolean.
      associateResponseData(inboundrequest, outboundresponse);
      break;
    case 30:
      {
        boolean flag;
        try {
          flag = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).remove(flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 31:
      ((CMSObject) obj).removeAllTaxonomyAssociations();
      associateResponseData(inboundrequest, outboundresponse);
      break;
    case 32:
      {
        int index;
        try {
          // The note index arrives as a raw int through readInt; no range check happens here, and
          // removeNote receives the value as read.
          index = ((DataInput) inboundrequest.getMsgInput()).readInt();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).removeNote(index);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 33:
      {
        String s;
        try {
          s = (String) inboundrequest.getMsgInput().readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).removeSnapshotLabel(s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 34:
      {
        ObjectId[] ids;
        String s;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // Same argument layout as case 3, so adding and removing taxonomy associations differ
          // only by index.
          ids = (ObjectId[]) msgInput.readObject((objectIdArrayClass == null) ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).removeTaxonomyAssociations(ids, s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 35:
      {
        int index;
        String s;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          // The int comes first, then the String, matching the parameters of replaceNote.
          index = ((DataInput) msgInput).readInt();
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).replaceNote(index, s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 36:
      {
        ObjectId id;
        try {
          // restoreSnapshot has four overloads at indices 36 to 39: by ObjectId or by String, each
          // with or without a trailing boolean.
          id = (ObjectId) inboundrequest.getMsgInput().readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).restoreSnapshot(id);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 37:
      {
        ObjectId id;
        boolean flag;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          id = (ObjectId) msgInput.readObject((objectIdClass == null) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
          // The boolean follows the ObjectId on the stream, so it is read second.
          flag = ((DataInput) msgInput).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).restoreSnapshot(id, flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 38:
      {
        String s;
        try {
          s = (String) inboundrequest.getMsgInput().readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).restoreSnapshot(s);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 39:
      {
        String s;
        boolean flag;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          s = (String) msgInput.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
          flag = ((DataInput) msgInput).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).restoreSnapshot(s, flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 40:
      {
        CMSObjectBundle bundle;
        try {
          // setBundle is void, so the bundle only flows inward; index 41 reads a boolean after it.
          bundle = (CMSObjectBundle) inboundrequest.getMsgInput().readObject((cmsObjectBundleClass == null) ? (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).setBundle(bundle);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 41:
      {
        CMSObjectBundle bundle;
        boolean flag;
        try {
          MsgInput msgInput = inboundrequest.getMsgInput();
          bundle = (CMSObjectBundle) msgInput.readObject((cmsObjectBundleClass == null) ? (cmsObjectBundleClass = loadClass("com.garderen.cms.client.common.CMSObjectBundle")) : cmsObjectBundleClass);
          flag = ((DataInput) msgInput).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((CMSObject) obj).setBundle(bundle, flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 42:
      {
        Object primaryKey;
        try {
          // Read with java.lang.Object as the expected class, so the key may be of any class the
          // stream can resolve.
          primaryKey = inboundrequest.getMsgInput().readObject((objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        } catch (ClassNotFoundException cnfe) {
          throw new UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((EntityEJBObjectIntf) obj).setPrimaryKey(primaryKey);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 43:
      {
        boolean flag;
        boolean flag1;
        try {
          DataInput msgInput = inboundrequest.getMsgInput();
          // The two booleans are passed to synchronize in the order they are read.
          flag = msgInput.readBoolean();
          flag1 = msgInput.readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).synchronize(flag, flag1);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    case 44:
      {
        boolean flag;
        try {
          // unlock mirrors lock at index 23: one boolean argument and no result.
          flag = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
        } catch (IOException ioexception) {
          throw new UnmarshalException("error unmarshalling arguments", ioexception);
        }
        ((CMSObject) obj).unlock(flag);
        associateResponseData(inboundrequest, outboundresponse);
        break;
      }
    default:
      // Any index outside 0 to 44 is rejected. For example, i = 45 yields the message "Method
      // identifier [45] out of range".
      throw new UnmarshalException((new StringBuffer("Method identifier [")).append(i).append("] out of range").toString());
    }
    // Returns the same response object that was passed in, now filled by the chosen case.
    return outboundresponse;
  }

  // Lazily resolved classes used when (un)marshalling arguments and results
  private static Class objectClass;
  /**
   * Used only by case 20, when reading the CMSObjectType argument.
   */
  private static Class cmsObjectTypeClass;
  /**
   * Used only by case 15, to write the home.
   */
  private static Class ejbHomeClass;
  /**
   * Used only by case 25.
   */
  private static Class objectChangeDescriptorClass;
  /**
   * Used only by case 14.
   */
  private static Class projectQueryClass;
  /**
   * Used only by case 11.
   */
  private static Class cmsObjectBundleFlagsClass;
  /**
   * Shared by every case that reads or writes a single ObjectId.
   */
  private static Class objectIdClass;
  /**
   * Shared by every case that has a String argument.
   */
  private static Class stringClass;
  /**
   * Used for the bundle written by case 11 and the bundles read by cases 40 and 41.
   */
  private static Class cmsObjectBundleClass;
  /**
   * Used only by case 16, to write the handle.
   */
  private static Class handleClass;
  /**
   * Used by cases 12 and 13 for the returned Capability arrays.
   */
  private static Class capabilityArrayClass;
  /**
   * Used by cases 3 and 34 for the ObjectId array argument.
   */
  private static Class objectIdArrayClass;
  /**
   * Used only by case 21.
   */
  private static Class ejbObjectClass;

  /**
   * Resolves a class by its binary name with Class.forName. A missing class is rethrown as
   * NoClassDefFoundError. That is an Error, so the catch (ClassNotFoundException) blocks in invoke
   * do not handle it; those blocks only see failures raised by readObject. Array types must be
   * named in descriptor form, as in "[Lcom.garderen.cms.client.common.ObjectId;".
   */
  static Class loadClass(String s) {
    Class c;
    try {
      // Class.forName with one argument resolves the name through the class loader that loaded
      // this skeleton.
      c = Class.forName(s);
    }
    catch(ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return c;
  }


  /**
   * Array-based dispatch: aobj holds the already unmarshalled arguments in parameter order, with
   * primitives boxed. The result is returned as an Object instead of being written to a stream.
   */
  public Object invoke(int i, Object aobj[], Object obj)
    throws Exception
  {
    // Case numbers must match the stream-based invoke above; each case makes the same call with
    // the same argument order.
    switch (i)
    {
    case 0:
      // The int result is boxed in a new Integer; void methods below return null instead.
      return new Integer(((CMSObject) obj).addNote((String) aobj[0]));

    case 1:
      ((CMSObject) obj).addSnapshotComment((ObjectId) aobj[0], (String) aobj[1]);
      return null;

    case 2:
      ((CMSObject) obj).addSnapshotLabel((ObjectId) aobj[0], (String) aobj[1]);
      return null;

    case 3:
      ((CMSObject) obj).addTaxonomyAssociations((ObjectId[]) aobj[0], (String) aobj[1]);
      return null;

    case 4:
      // boolean results are boxed in new Boolean objects so that they fit the Object return type.
      return new Boolean(((CMSObject) obj).canModifyTaxonomyAssociations());

    case 5:
      return ((CMSObject) obj).createLabelledSnapshot((String) aobj[0]);

    case 6:
      return ((CMSObject) obj).createLabelledSnapshot((String) aobj[0], (String) aobj[1]);

    case 7:
      return ((CMSObject) obj).createSnapshot();

    case 8:
      return ((CMSObject) obj).createSnapshot((String) aobj[0]);

    case 9:
      ((CMSObject) obj).deleteSnapshot((ObjectId) aobj[0]);
      return null;

    case 10:
      ((CMSObject) obj).deleteSnapshot((String) aobj[0]);
      return null;

    case 11:
     // Object results are returned as they are, with no boxing.
     return ((CMSObject) obj).getBundle((CMSObjectBundleFlags) aobj[0]);
	
    case 12:
      return ((CMSObject) obj).getCapabilitiesForCurrentUser();

    case 13:
      return ((CMSObject) obj).getCapabilitiesForUser((String) aobj[0]);

    case 14:
      // Cast to Project, as in the stream-based case 14.
      return new Integer(((Project) obj).getChildCount((ProjectQuery) aobj[0]));
    
    case 15:
      return ((EJBObject) obj).getEJBHome();

    case 16:
      return ((EJBObject) obj).getHandle();

    case 17:
      return ((CMSObject) obj).getId();

    case 18:
      return ((EJBObject) obj).getPrimaryKey();

    case 19:
      return new Boolean(((ProjectItem) obj).hasAncestor((ObjectId) aobj[0]));
      
    case 20:
       return new Boolean(((Project) obj).hasNamedObject((CMSObjectType) aobj[0], (String) aobj[1]));

    case 21:
      return new Boolean(((EJBObject) obj).isIdentical((EJBObject) aobj[0]));

    case 22:
      return new Boolean(((Project) obj).isRoot());

    case 23:
      ((CMSObject) obj).lock((Boolean) aobj[0]);
      return null;

    case 24:
      ((CMSObject) obj).objectUpdated();
      return null;

    case 25:
    	((CMSObject) obj).objectUpdated((ObjectChangeDescriptor)aobj[0]);
        return null;

    case 26:
      ((CMSObject) obj).objectUpdated(((Boolean) aobj[0]).booleanValue());
      // booleanValue unwraps the boxed argument, so a null element would throw
      // NullPointerException here.
      return null;

    case 27:
      ((CMSObject) obj).objectUpdated(((Boolean) aobj[0]).booleanValue(), ((Boolean) aobj[1]).booleanValue());
      return null;

    case 28:
      ((CMSObject) obj).objectUpdated(((Boolean) aobj[0]).booleanValue(), ((Boolean) aobj[1]).booleanValue(),
          (ObjectId) aobj[2]);
      return null;

    case 29:
      ((EJBObject) obj).remove();
      return null;

    case 30:
      ((CMSObject) obj).remove(((Boolean) aobj[0]).booleanValue());
      return null;

    case 31:
      ((CMSObject) obj).removeAllTaxonomyAssociations();
      return null;

    case 32:
      ((CMSObject) obj).removeNote(((Integer) aobj[0]).intValue());
      return null;

    case 33:
      ((CMSObject) obj).removeSnapshotLabel((String) aobj[0]);
      return null;

    case 34:
      ((CMSObject) obj).removeTaxonomyAssociations((ObjectId[]) aobj[0], (String) aobj[1]);
      return null;

    case 35:
      ((CMSObject) obj).replaceNote(((Integer) aobj[0]).intValue(), (String) aobj[1]);
      return null;

    case 36:
      ((CMSObject) obj).restoreSnapshot((ObjectId) aobj[0]);
      return null;

    case 37:
      ((CMSObject) obj).restoreSnapshot((ObjectId) aobj[0], ((Boolean) aobj[1]).booleanValue());
      return null;

    case 38:
      ((CMSObject) obj).restoreSnapshot((String) aobj[0]);
      return null;

    case 39:
      ((CMSObject) obj).restoreSnapshot((String) aobj[0], ((Boolean) aobj[1]).booleanValue());
      return null;

    case 40:
      ((CMSObject) obj).setBundle((CMSObjectBundle) aobj[0]);
      return null;

    case 41:
      ((CMSObject) obj).setBundle((CMSObjectBundle) aobj[0], ((Boolean) aobj[1]).booleanValue());
      return null;

    case 42:
      ((EntityEJBObjectIntf) obj).setPrimaryKey(aobj[0]);
      return null;
   
    case 43:
     ((CMSObject) obj).synchronize((Boolean)aobj[0], (Boolean)aobj[1]);
      return null;

    case 44:
      ((CMSObject) obj).unlock((Boolean) aobj[0]);
      return null;

      default:
    	// Same range check and message as the stream-based invoke, for any index above 44 or below
    	// 0.
    	throw new UnmarshalException((new StringBuffer("Method identifier [")).append(i).append("] out of range").toString());
    }
  }
}
