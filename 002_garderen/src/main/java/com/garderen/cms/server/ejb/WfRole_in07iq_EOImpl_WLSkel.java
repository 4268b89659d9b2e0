/*
 * Acts as the server-side counterpart of the stub. Given a method number from 0 to 10, it reads
 * any argument from the request stream, calls the matching method on the target object and writes
 * the result to the response stream. The numbers follow the same order as the stub's remoteMethods
 * slots, so both sides depend on that order. A second invoke overload does the same dispatch on an
 * Object array that is already decoded and returns the result instead of writing it. The Class
 * objects that type each read and write are looked up by name once and cached in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfResource;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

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
import weblogic.rmi.spi.OutboundResponse;

public final class WfRole_in07iq_EOImpl_WLSkel extends Skeleton {
   
   /**
    * A failed argument read becomes UnmarshalException, and a failed result write becomes
    * MarshalException. Exceptions thrown by the target method itself are not caught and leave
    * invoke as they are. associateResponseData runs after the target returns and before anything
    * is written, including for the two void methods, which write no body. Example: methodIndex 8
    * reads one EJBObject, calls isIdentical, then writes a single primitive boolean rather than an
    * object. Returns the same response it was given.
    */
   public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object target) throws Exception {
      // Declared once and shared across cases; primaryKey holds the return value in case 6 and the
      // argument in case 10.
      WfEntityBundleFlags flags;
      WfId id;
      String name;
      WfUser[] users;
      EJBObject object;
      boolean identical;
      WfEntityBundle bundle;
      EJBHome ejbHome;
      WfGroup[] groups;
      Handle handle;
      Object primaryKey;
      switch(methodIndex) {
      case 0:
         try {
            // The read is typed to the WfEntityBundleFlags class, and the cast assumes the stream
            // holds that type.
            flags = (WfEntityBundleFlags)request.getMsgInput().readObject(wfEntityBundleFlagsClass == null?(wfEntityBundleFlagsClass = classForName("com.garderen.cms.client.common.WfEntityBundleFlags")):wfEntityBundleFlagsClass);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }
         // The target is cast to the interface that declares the method: WfEntity here, WfRole for
         // groups and users, WfResource for the name, and EJBObject for the container methods.
         bundle = ((WfEntity)target).getBundle(flags);
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(bundle, wfEntityBundleClass == null?(wfEntityBundleClass = classForName("com.garderen.cms.client.common.WfEntityBundle")):wfEntityBundleClass);
            // The break sits inside the try, so control reaches the final return only after a
            // successful write.
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 1:
         ejbHome = ((EJBObject)target).getEJBHome();
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(ejbHome, ejbHomeClass == null?(ejbHomeClass = classForName("javax.ejb.EJBHome")):ejbHomeClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 2:
         groups = ((WfRole)target).getGroups();
         this.associateResponseData(request, response);
         try {
            // This is the JVM binary name that Class.forName expects for an array of WfGroup; the
            // WfUser case uses the same form.
            response.getMsgOutput().writeObject(groups, wfGroupArrayClass == null?(wfGroupArrayClass = classForName("[Lcom.garderen.cms.client.ejb.WfGroup;")):wfGroupArrayClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 3:
         handle = ((EJBObject)target).getHandle();
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(handle, handleClass == null?(handleClass = classForName("javax.ejb.Handle")):handleClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 4:
         id = ((WfEntity)target).getId();
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(id, wfIdClass == null?(wfIdClass = classForName("com.garderen.cms.client.common.WfId")):wfIdClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 5:
         name = ((WfResource)target).getName();
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(name, stringClass == null?(stringClass = classForName("java.lang.String")):stringClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 6:
         primaryKey = ((EJBObject)target).getPrimaryKey();
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(primaryKey, objectClass == null?(objectClass = classForName("java.lang.Object")):objectClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 7:
         users = ((WfRole)target).getUsers();
         this.associateResponseData(request, response);
         try {
            response.getMsgOutput().writeObject(users, wfUserArrayClass == null?(wfUserArrayClass = classForName("[Lcom.garderen.cms.client.ejb.WfUser;")):wfUserArrayClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 8:
         try {
            object = (EJBObject)request.getMsgInput().readObject(ejbObjectClass == null?(ejbObjectClass = classForName("javax.ejb.EJBObject")):ejbObjectClass);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }
         identical = ((EJBObject)target).isIdentical(object);
         this.associateResponseData(request, response);
         // A primitive boolean goes out through the DataOutput view of the stream instead of
         // writeObject.
         try {
            ((DataOutput)response.getMsgOutput()).writeBoolean(identical);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // remove returns nothing, so no body is written, but the response still gets its associated
      // data.
      case 9:
         ((EJBObject)target).remove();
         this.associateResponseData(request, response);
         break;
      case 10:
         try {
            // Read against java.lang.Object, so a key of any type is accepted and passed on
            // unchanged.
            primaryKey = request.getMsgInput().readObject(objectClass == null?(objectClass = classForName("java.lang.Object")):objectClass);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }
         ((EntityEJBObjectIntf)target).setPrimaryKey(primaryKey);
         this.associateResponseData(request, response);
         break;
      default:
         // Any index outside 0 to 10, such as 11, throws UnmarshalException with the text "Method
         // identifier [11] out of range".
         throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range").toString());
      }
      
      return response;
   }
   
   /**
    * Lazily filled caches, one for each type read or written; each is set the first time its case
    * runs.
    */
   private static Class objectClass;
   private static Class wfEntityBundleClass;
   private static Class ejbObjectClass;
   private static Class ejbHomeClass;
   private static Class handleClass;
   private static Class wfGroupArrayClass;
   private static Class stringClass;
   private static Class wfEntityBundleFlagsClass;
   private static Class wfIdClass;
   private static Class wfUserArrayClass;
   
   static Class classForName(String pClass) {
      try {
         return Class.forName(pClass);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
   /**
    * Uses the same numbering without streams: arguments arrive decoded in args, and the result is
    * returned, not written. The result of isIdentical is boxed into a Boolean, and remove and
    * setPrimaryKey return null.
    */
   public Object invoke(int methodIndex, Object[] args, Object target) throws Exception {
      switch(methodIndex) {
      case 0:
         return ((WfEntity)target).getBundle((WfEntityBundleFlags)args[0]);
      case 1:
         return ((EJBObject)target).getEJBHome();
      case 2:
         return ((WfRole)target).getGroups();
      case 3:
         return ((EJBObject)target).getHandle();
      case 4:
         return ((WfEntity)target).getId();
      case 5:
         return ((WfResource)target).getName();
      case 6:
         return ((EJBObject)target).getPrimaryKey();
      case 7:
         return ((WfRole)target).getUsers();
      case 8:
         return new Boolean(((EJBObject)target).isIdentical((EJBObject)args[0]));
      case 9:
         ((EJBObject)target).remove();
         return null;
      case 10:
         ((EntityEJBObjectIntf)target).setPrimaryKey(args[0]);
         return null;
      default:
         throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range").toString());
      }
   }
}
