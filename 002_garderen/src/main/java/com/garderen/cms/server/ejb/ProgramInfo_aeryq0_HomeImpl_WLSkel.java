/*
 * Serves remote calls on the program-info home by mapping an integer method identifier to one of
 * thirteen home, query or lifecycle operations on the target object. The first invoke reads each
 * argument from the request's message input in declared order and calls the target. It then ties
 * response data to the request and writes any return value to the response's message output. The
 * second invoke does the same dispatch over an argument array that is already unmarshalled. Both
 * share the lazily loaded Class fields, which serve as type hints when objects are read and
 * written, and identifiers outside 0 to 12 fail with an UnmarshalException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.ProgramInfoHome;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import weblogic.ejb.PreparedQuery;
import weblogic.ejb.WLQueryProperties;
import weblogic.ejb20.interfaces.QueryHandler;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class ProgramInfo_aeryq0_HomeImpl_WLSkel extends Skeleton {
   /**
    * Each Class field starts null and is filled on first use by the loadClass ternaries in invoke.
    * The fields are not synchronized, so two threads may both do the lookup, and each stores the
    * result of the same Class.forName call.
    */
   private static Class objectClass;
   private static Class handleClass;
   private static Class preparedQueryClass;
   private static Class wfIdClass;
   private static Class wlQueryPropertiesClass;
   private static Class ejbObjectClass;
   private static Class mapClass;
   private static Class homeHandleClass;
   private static Class ejbMetaDataClass;
   private static Class programInfoClass;
   private static Class stringClass;

   // Dispatches a remote call by method identifier, unmarshalling arguments and marshalling the result.
   public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception {
      // Every case follows the same order: read all arguments, call the target, associate response
      // data, then write the result. Because reading finishes before the call, a request that
      // fails to unmarshal never reaches the bean.
      switch (methodId) {
         case 0: {
            EJBObject ejbObject = ((RemoteHome)target).allocateEJBObject();
            // This runs only after the target returns normally, so an exception from
            // allocateEJBObject propagates before any response data is attached or anything is
            // written.
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
               // The break sits inside the try so the switch is left only after a successful
               // write. An IOException here becomes a MarshalException, which keeps
               // return-marshalling failures apart from the UnmarshalException used for argument
               // failures.
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 1: {
            Object key;
            try {
               // The key is read with a plain Object type hint. Both IOException and
               // ClassNotFoundException are reported as the same UnmarshalException, with the
               // cause kept.
               key = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            EJBObject ejbObject = ((RemoteHome)target).allocateEJBObject(key);
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 2: {
            String methodName;
            PreparedQuery query;
            Map firstMap;
            Map secondMap;
            boolean flag;
            try {
               MsgInput input = request.getMsgInput();
               // The arguments must be read in exactly this order: name, prepared query, two maps,
               // then a boolean. Reading them in any other order would misread the stream.
               methodName = (String)input.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               query = (PreparedQuery)input.readObject(preparedQueryClass == null ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
               firstMap = (Map)input.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
               secondMap = (Map)input.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
               // The flag is read as a primitive through DataInput, not as an object, so it takes
               // no type hint.
               flag = ((DataInput)input).readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // Whatever the query handler returns, whether a single result, a collection or null,
            // is written back with the Object type hint.
            Object result = ((QueryHandler)target).executePreparedQuery(methodName, query, firstMap, secondMap, flag);
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 3: {
            String methodName;
            WLQueryProperties properties;
            boolean flag;
            try {
               MsgInput input = request.getMsgInput();
               methodName = (String)input.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               properties = (WLQueryProperties)input.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
               flag = ((DataInput)input).readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This is the three-argument executeQuery overload; identifier 4 calls the
            // four-argument one, and the two differ only by the extra trailing boolean.
            Object result = ((QueryHandler)target).executeQuery(methodName, properties, flag);
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 4: {
            String methodName;
            WLQueryProperties properties;
            boolean firstFlag;
            boolean secondFlag;
            try {
               MsgInput input = request.getMsgInput();
               methodName = (String)input.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               properties = (WLQueryProperties)input.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
               // The two booleans are read in order, so the first read goes to the third parameter
               // and the second to the fourth.
               firstFlag = ((DataInput)input).readBoolean();
               secondFlag = ((DataInput)input).readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            Object result = ((QueryHandler)target).executeQuery(methodName, properties, firstFlag, secondFlag);
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 5: {
            WfId id;
            try {
               // The primary key is read as a WfId, so a stream that holds an object of any other
               // type fails here, as a ClassCastException, before the finder runs.
               id = (WfId)request.getMsgInput().readObject(wfIdClass == null ? (wfIdClass = loadClass("com.garderen.cms.client.common.WfId")) : wfIdClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ProgramInfo info = ((ProgramInfoHome)target).findByPrimaryKey(id);
            this.associateResponseData(request, response);

            try {
               // The found bean is written with the ProgramInfo type hint rather than Object.
               response.getMsgOutput().writeObject(info, programInfoClass == null ? (programInfoClass = loadClass("com.garderen.cms.client.ejb.ProgramInfo")) : programInfoClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 6: {
            EJBMetaData metaData = ((EJBHome)target).getEJBMetaData();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(metaData, ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 7: {
            HomeHandle homeHandle = ((EJBHome)target).getHomeHandle();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(homeHandle, homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 8: {
            // This takes no arguments; the string the home returns is written back with the String
            // type hint.
            String isIdenticalKey = ((RemoteHome)target).getIsIdenticalKey();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(isIdenticalKey, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 9: {
            Object key;
            try {
               key = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((EJBHome)target).remove(key);
            // Removal by key has no return value, so only the response data is associated and
            // nothing is written to the output.
            this.associateResponseData(request, response);
            break;
         }
         case 10: {
            Handle handle;
            try {
               handle = (Handle)request.getMsgInput().readObject(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((EJBHome)target).remove(handle);
            // This works like identifier 9, but the argument is read as a Handle, which selects
            // the remove(Handle) overload.
            this.associateResponseData(request, response);
            break;
         }
         // Undeploy takes no arguments and returns nothing, so there is no unmarshalling step and
         // no marshalling step.
         case 11:
            ((RemoteHome)target).undeploy();
            this.associateResponseData(request, response);
            break;
         case 12: {
            boolean usesBeanManagedTx = ((RemoteHome)target).usesBeanManagedTx();
            // The result is written below as a primitive boolean through DataOutput, not as an
            // object.
            this.associateResponseData(request, response);

            try {
               ((DataOutput)response.getMsgOutput()).writeBoolean(usesBeanManagedTx);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         default:
            // Any identifier outside 0 to 12, such as -1 or 13, lands here and is reported as an
            // unmarshalling failure.
            throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
      }

      // Every case that does not throw returns the same response object that was passed in.
      return response;
   }

   /**
    * A class that cannot be found becomes NoClassDefFoundError, which is an Error. It therefore
    * escapes the IOException and ClassNotFoundException catches in invoke instead of turning into
    * an UnmarshalException.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * The argument positions match the read order of the stream-based invoke. Boolean arguments
    * arrive boxed and are unboxed here, so a null in one of those slots throws
    * NullPointerException.
    */
   public Object invoke(int methodId, Object[] args, Object target) throws Exception {
      switch (methodId) {
         case 0:
            return ((RemoteHome)target).allocateEJBObject();
         case 1:
            return ((RemoteHome)target).allocateEJBObject(args[0]);
         case 2:
            return ((QueryHandler)target).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], ((Boolean)args[4]).booleanValue());
         case 3:
            return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
         case 4:
            return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
         case 5:
            return ((ProgramInfoHome)target).findByPrimaryKey((WfId)args[0]);
         case 6:
            return ((EJBHome)target).getEJBMetaData();
         case 7:
            return ((EJBHome)target).getHomeHandle();
         case 8:
            return ((RemoteHome)target).getIsIdenticalKey();
         case 9:
            ((EJBHome)target).remove(args[0]);
            // The void operations, identifiers 9, 10 and 11, return null so that every case yields
            // a value.
            return null;
         case 10:
            ((EJBHome)target).remove((Handle)args[0]);
            return null;
         case 11:
            ((RemoteHome)target).undeploy();
            return null;
         case 12:
            // The primitive result is boxed because this method returns Object.
            return new Boolean(((RemoteHome)target).usesBeanManagedTx());
         default:
            throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
      }
   }
}
