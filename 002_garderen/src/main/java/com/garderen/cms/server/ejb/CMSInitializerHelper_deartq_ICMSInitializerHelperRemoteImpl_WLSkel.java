/*
 * Server-side dispatcher for the remote initializer: it maps an integer method id to a call on the
 * target object. Id 0 fetches the business object handle, id 1 runs initialize, and any other id
 * is rejected with UnmarshalException. One invoke overload writes the result into an outbound
 * response, and the other returns it directly without marshalling.
 */
package com.garderen.cms.server.ejb;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteImpl_WLSkel extends Skeleton {
   private static Class businessHandleClass;

   public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception {
      switch(methodId) {
      case 0:
         BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
         // Response data is attached only after the call returns. If the target throws, invoke
         // exits before this line and no response is built.
         this.associateResponseData(request, response);

         try {
            // The handle is written with BusinessHandle as its declared type. That class is loaded
            // by name once and cached. A write failure becomes a MarshalException.
            response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
            return response;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 1:
         ((CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf)target).initialize();
         this.associateResponseData(request, response);
         // initialize returns nothing, so the response carries no value.
         return response;
      default:
         throw new UnmarshalException(new StringBuffer("Method identifier [").append(methodId).append("] out of range").toString());
      }
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public Object invoke(int methodId, Object[] args, Object target) throws Exception {
      switch(methodId) {
      case 0:
         return ((BusinessObject)target)._WL_getBusinessObjectHandle();
      case 1:
         ((CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf)target).initialize();
         // Uses the same ids as the marshalling overload. It returns null for initialize because
         // there is no result.
         return null;
      default:
         throw new UnmarshalException(new StringBuffer("Method identifier [").append(methodId).append("] out of range").toString());
      }
   }
}
