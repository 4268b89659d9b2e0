/*
 * Server-side dispatch for remote calls on the WfAssignment home. The request-based invoke reads
 * the arguments for a method index from the request, calls the matching method on the target
 * object o, and writes any result to the response. The array-based invoke maps the same thirteen
 * indices, 0 to 12, to the same calls with arguments that have already been unmarshalled. Both
 * overloads share the static Class fields, which classFor fills in lazily. Any other index raises
 * UnmarshalException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfAssignmentHome;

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

public final class WfAssignment_cz9ukg_HomeImpl_WLSkel extends Skeleton {
   /**
    * Each Class field starts as null and is filled the first time a ternary needs it, then reused.
    * There is no locking, so a race between threads only repeats the Class.forName lookup.
    */
   private static Class objectClass;
   private static Class wfIdClass;
   private static Class wfAssignmentClass;
   private static Class mapClass;
   private static Class ejbMetaDataClass;
   private static Class ejbObjectClass;
   private static Class homeHandleClass;
   private static Class stringClass;
   private static Class queryPropertiesClass;
   private static Class handleClass;
   private static Class preparedQueryClass;

   // Dispatches a remote call by method index: reads the arguments from the request and writes the result to the response.
   public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object o) throws Exception {
      // Only the query cases 2 to 4 assign rtn; the other cases write their own typed local
      // instead.
      Object rtn;
      // The index decides which interface o is cast to, so o must implement RemoteHome,
      // QueryHandler, EJBHome and WfAssignmentHome as each case needs; otherwise the cast throws
      // ClassCastException.
      switch(methodId) {
      case 0: {
         EJBObject ejbObject = ((RemoteHome)o).allocateEJBObject();
         // This runs only after the bean call returns normally, and always before the return value
         // is written. If the call throws, the exception leaves invoke and nothing is written to
         // the response.
         associateResponseData(request, response);
         try {
            // The object is written with its declared type as the second argument, so the value
            // here is marshalled as an EJBObject.
            response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = classFor("javax.ejb.EJBObject")) : ejbObjectClass);
            // The break sits inside the try, so the switch is left only after a successful write;
            // an IOException from the write becomes a MarshalException.
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 1: {
         Object primaryKey = null;

         try {
            MsgInput in = request.getMsgInput();
            // Any serializable key is accepted, because the expected type is Object.
            primaryKey = (Object)in.readObject(objectClass == null ? (objectClass = classFor("java.lang.Object")) : objectClass);
         } catch (IOException e) {
            // Read failures from either IOException or ClassNotFoundException become
            // UnmarshalException, so the bean method is never called when the arguments cannot be
            // read.
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         EJBObject ejbObject = ((RemoteHome)o).allocateEJBObject((Object)primaryKey);
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = classFor("javax.ejb.EJBObject")) : ejbObjectClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 2: {
         String queryName = null;
         PreparedQuery preparedQuery = null;
         Map firstMap = null;
         Map secondMap = null;
         boolean flag = false;

         try {
            MsgInput in = request.getMsgInput();
            // The arguments must be read in the order the caller wrote them: name, prepared query,
            // first map, second map, then a primitive boolean.
            queryName = (String)in.readObject(stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass);
            preparedQuery = (PreparedQuery)in.readObject(preparedQueryClass == null ? (preparedQueryClass = classFor("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
            firstMap = (Map)in.readObject(mapClass == null ? (mapClass = classFor("java.util.Map")) : mapClass);
            secondMap = (Map)in.readObject(mapClass == null ? (mapClass = classFor("java.util.Map")) : mapClass);
            // A primitive is read through the DataInput view of the same stream rather than with
            // readObject, so MsgInput must also implement DataInput.
            flag = ((DataInput)in).readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // The query result can be any type, so it is written back below as a plain Object.
         rtn = ((QueryHandler)o).executePreparedQuery(queryName, preparedQuery, firstMap, secondMap, flag);
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(rtn, objectClass == null ? (objectClass = classFor("java.lang.Object")) : objectClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 3: {
         String queryName = null;
         WLQueryProperties properties = null;
         boolean flag = false;

         try {
            MsgInput in = request.getMsgInput();
            queryName = (String)in.readObject(stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass);
            properties = (WLQueryProperties)in.readObject(queryPropertiesClass == null ? (queryPropertiesClass = classFor("weblogic.ejb.WLQueryProperties")) : queryPropertiesClass);
            // Case 3 reads a single trailing boolean and calls the three-argument executeQuery
            // overload.
            flag = ((DataInput)in).readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         rtn = ((QueryHandler)o).executeQuery(queryName, properties, flag);
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(rtn, objectClass == null ? (objectClass = classFor("java.lang.Object")) : objectClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 4: {
         String queryName = null;
         WLQueryProperties properties = null;
         boolean firstFlag = false;
         boolean secondFlag = false;

         try {
            MsgInput in = request.getMsgInput();
            queryName = (String)in.readObject(stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass);
            properties = (WLQueryProperties)in.readObject(queryPropertiesClass == null ? (queryPropertiesClass = classFor("weblogic.ejb.WLQueryProperties")) : queryPropertiesClass);
            firstFlag = ((DataInput)in).readBoolean();
            // Case 4 reads two booleans in order, firstFlag then secondFlag, and calls the
            // four-argument overload. Swapping these reads would swap the flags.
            secondFlag = ((DataInput)in).readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         rtn = ((QueryHandler)o).executeQuery(queryName, properties, firstFlag, secondFlag);
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(rtn, objectClass == null ? (objectClass = classFor("java.lang.Object")) : objectClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 5: {
         WfId id = null;

         try {
            // The argument must deserialize as a WfId. The cast would fail on any other type, even
            // if the stream is readable.
            id = (WfId)request.getMsgInput().readObject(wfIdClass == null ? (wfIdClass = classFor("com.garderen.cms.client.common.WfId")) : wfIdClass);
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // The finder returns the remote WfAssignment interface, which is marshalled with that
         // interface's class.
         WfAssignment assignment = ((WfAssignmentHome)o).findByPrimaryKey(id);
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(assignment, wfAssignmentClass == null ? (wfAssignmentClass = classFor("com.garderen.cms.client.ejb.WfAssignment")) : wfAssignmentClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 6: {
         EJBMetaData metaData = ((EJBHome)o).getEJBMetaData();
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(metaData, ejbMetaDataClass == null ? (ejbMetaDataClass = classFor("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 7: {
         HomeHandle homeHandle = ((EJBHome)o).getHomeHandle();
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(homeHandle, homeHandleClass == null ? (homeHandleClass = classFor("javax.ejb.HomeHandle")) : homeHandleClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 8: {
         // The String from getIsIdenticalKey is sent back as-is, using the String class.
         String identicalKey = ((RemoteHome)o).getIsIdenticalKey();
         associateResponseData(request, response);

         try {
            response.getMsgOutput().writeObject(identicalKey, stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 9: {
         Object primaryKey = null;

         try {
            primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = classFor("java.lang.Object")) : objectClass);
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         ((EJBHome)o).remove(primaryKey);
         // For void methods such as remove, only the response data is associated and no return
         // value is written.
         associateResponseData(request, response);
         break;
      }
      case 10: {
         Handle handle = null;

         try {
            handle = (Handle)request.getMsgInput().readObject(handleClass == null ? (handleClass = classFor("javax.ejb.Handle")) : handleClass);
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         ((EJBHome)o).remove(handle);
         associateResponseData(request, response);
         break;
      }
      // Undeploy takes no arguments and returns nothing, so this case neither reads nor writes the
      // message body.
      case 11:
         ((RemoteHome)o).undeploy();
         associateResponseData(request, response);
         break;
      case 12: {
         boolean usesBeanManagedTx = ((RemoteHome)o).usesBeanManagedTx();
         associateResponseData(request, response);

         // The boolean goes out as a primitive through DataOutput, to match the primitive read on
         // the other side.
         try {
            ((DataOutput)response.getMsgOutput()).writeBoolean(usesBeanManagedTx);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      default:
         // Any index outside 0 to 12 is rejected before the request body is read.
         throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
      }

      // The same response object that was passed in is returned, now holding the written result.
      return response;
   }

   /**
    * A missing class becomes NoClassDefFoundError, which is an Error. The ClassNotFoundException
    * handlers around the reads therefore do not catch it, and it propagates out of invoke.
    */
   static Class classFor(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Local dispatch by method index with already unmarshalled arguments.
   public Object invoke(int methodId, Object[] params, Object o) throws Exception {
      switch(methodId) {
      // The cases here match the request-based invoke one for one, but they skip marshalling and
      // associateResponseData.
      case 0:
         return ((RemoteHome)o).allocateEJBObject();
      case 1:
         return ((RemoteHome)o).allocateEJBObject((Object)params[0]);
      case 2:
         // Boolean arguments are unboxed here, so params[4] must be a non-null Boolean; null
         // throws NullPointerException and another type throws ClassCastException.
         return ((QueryHandler)o).executePreparedQuery((String)params[0], (PreparedQuery)params[1], (Map)params[2], (Map)params[3], ((Boolean)params[4]).booleanValue());
      case 3:
         return ((QueryHandler)o).executeQuery((String)params[0], (WLQueryProperties)params[1], ((Boolean)params[2]).booleanValue());
      case 4:
         return ((QueryHandler)o).executeQuery((String)params[0], (WLQueryProperties)params[1], ((Boolean)params[2]).booleanValue(), ((Boolean)params[3]).booleanValue());
      case 5:
         return ((WfAssignmentHome)o).findByPrimaryKey((WfId)params[0]);
      case 6:
         return ((EJBHome)o).getEJBMetaData();
      case 7:
         return ((EJBHome)o).getHomeHandle();
      case 8:
         return ((RemoteHome)o).getIsIdenticalKey();
      case 9:
         ((EJBHome)o).remove((Object)params[0]);
         // Void methods return null, so a null return here cannot be told apart from a null result
         // in the other cases.
         return null;
      case 10:
         ((EJBHome)o).remove((Handle)params[0]);
         return null;
      case 11:
         ((RemoteHome)o).undeploy();
         return null;
      case 12:
         // The primitive result is boxed because this overload must return an Object.
         return new Boolean(((RemoteHome)o).usesBeanManagedTx());
      default:
         // Out-of-range indices fail the same way as in the request-based invoke.
         throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
      }
   }
}
