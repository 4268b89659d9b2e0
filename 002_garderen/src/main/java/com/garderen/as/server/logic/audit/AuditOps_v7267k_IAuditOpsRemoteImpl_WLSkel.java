/*
 * Server-side dispatcher that maps a numeric method identifier to one of the four remote
 * operations on the target object. The stream form reads each argument from the request in a fixed
 * order, calls the target, attaches response data, and writes any return value. The array form
 * calls the target directly with arguments that are already unpacked. Identifiers 0 to 3 select
 * the handle lookup, delete, issue and select, the same indices the stub uses. Any other
 * identifier is rejected with UnmarshalException.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class AuditOps_v7267k_IAuditOpsRemoteImpl_WLSkel extends Skeleton {
   /**
    * Classes used to read arguments and write results, each loaded by name on first use and then
    * reused.
    */
   private static Class businessHandleClass;
   private static Class alarmSourceClass;
   private static Class alarmLevelClass;
   private static Class auditClass;
   private static Class auditArrayClass;
   private static Class stringClass;

   /**
    * Exceptions from the target call itself are not caught here and propagate to the caller of
    * invoke; only stream failures are converted.
    */
   public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception {
      String name;
      AlarmLevel level;
      AlarmSource source;
      Audit[] audits;
      switch (methodId) {
         case 0:
            BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
            // Called after the target returns and before any return value is written, in every
            // case that reaches it.
            associateResponseData(request, response);

            try {
               // A write failure becomes MarshalException, kept apart from the UnmarshalException
               // used for argument reads.
               response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 1:
            try {
               MsgInput msgInput = request.getMsgInput();
               // Reads follow the order name, level, source in which the stub packs the arguments.
               name = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
               level = (AlarmLevel)msgInput.readObject(alarmLevelClass == null ? (alarmLevelClass = classForName("com.garderen.as.client.common.AlarmLevel")) : alarmLevelClass);
               source = (AlarmSource)msgInput.readObject(alarmSourceClass == null ? (alarmSourceClass = classForName("com.garderen.as.client.common.AlarmSource")) : alarmSourceClass);
            } catch (IOException e) {
               // Both read failures, I/O and unknown class, are reported the same way.
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((AuditOps_v7267k_IAuditOpsRemoteIntf)target).delete(name, level, source);
            associateResponseData(request, response);
            // delete returns nothing, so no output is written for it.
            break;
         case 2:
            Audit audit;
            try {
               audit = (Audit)request.getMsgInput().readObject(auditClass == null ? (auditClass = classForName("com.garderen.as.client.common.Audit")) : auditClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((AuditOps_v7267k_IAuditOpsRemoteIntf)target).issue(audit);
            associateResponseData(request, response);
            break;
         case 3:
            try {
               MsgInput msgInput = request.getMsgInput();
               name = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
               level = (AlarmLevel)msgInput.readObject(alarmLevelClass == null ? (alarmLevelClass = classForName("com.garderen.as.client.common.AlarmLevel")) : alarmLevelClass);
               source = (AlarmSource)msgInput.readObject(alarmSourceClass == null ? (alarmSourceClass = classForName("com.garderen.as.client.common.AlarmSource")) : alarmSourceClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            audits = ((AuditOps_v7267k_IAuditOpsRemoteIntf)target).select(name, level, source);
            associateResponseData(request, response);

            try {
               // The array type is loaded by its JVM binary name for Audit[].
               response.getMsgOutput().writeObject(audits, auditArrayClass == null ? (auditArrayClass = classForName("[Lcom.garderen.as.client.common.Audit;")) : auditArrayClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         default:
            // For example, an identifier of 4 produces the message "Method identifier [4] out of
            // range".
            throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
      }

      // Returned for every handled identifier, whether or not a value was written.
      return response;
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * No unmarshalling happens here, so args must already hold values of the expected types in
    * order; a wrong type fails with ClassCastException.
    */
   public Object invoke(int methodId, Object[] args, Object target) throws Exception {
      switch (methodId) {
         case 0:
            return ((BusinessObject)target)._WL_getBusinessObjectHandle();
         case 1:
            ((AuditOps_v7267k_IAuditOpsRemoteIntf)target).delete((String)args[0], (AlarmLevel)args[1], (AlarmSource)args[2]);
            // Void operations yield null so every case returns a value.
            return null;
         case 2:
            ((AuditOps_v7267k_IAuditOpsRemoteIntf)target).issue((Audit)args[0]);
            return null;
         case 3:
            return ((AuditOps_v7267k_IAuditOpsRemoteIntf)target).select((String)args[0], (AlarmLevel)args[1], (AlarmSource)args[2]);
         default:
            throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
      }
   }
}
