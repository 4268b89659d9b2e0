/*
 * Dispatches remote calls on the workflow-definition home to a target object by method index,
 * covering home, finder, removal and query-handler operations. The stream-based invoke reads each
 * argument from the request's message input in a fixed order, calls the target, attaches response
 * data and then writes any return value to the response's message output. The array-based invoke
 * takes already-unpacked arguments and returns the raw result instead of writing it. Both
 * overloads share one numbering of indices 0 to 15 and share the static Class fields, which
 * loadClass fills lazily on first use.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfDefinitionHome;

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
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Extends the platform skeleton so the RMI runtime can route an inbound call here with a method
 * index. The index picks which of the target's interfaces (RemoteHome, WfDefinitionHome,
 * QueryHandler or EJBHome) the target is cast to, so the target must implement whichever interface
 * the chosen branch casts to.
 */
public final class WfDefinition_o130uk_HomeImpl_WLSkel extends Skeleton {
   /**
    * Static cache of marshalling types shared by all instances and both invoke methods; each field
    * stays null until a branch first needs it and then keeps the loaded Class. mapClass is used
    * for two arguments of the prepared-query call, and stringClass for both arguments and a return
    * value.
    */
   private static Class objectClass,
                        handleClass,
                        ejbMetaDataClass,
                        preparedQueryClass,
                        stringClass,
                        wlQueryPropertiesClass,
                        ejbObjectClass,
                        mapClass,
                        homeHandleClass,
                        wfDefinitionClass,
                        wfDefinitionBundleClass,
                        objectIdClass;

   /**
    * Stream-based dispatch: each branch unmarshals arguments, calls the target and marshals the
    * result into res, which is returned unchanged as the same object. Exceptions thrown by the
    * target method itself are not caught here and leave through the throws clause.
    */
   public OutboundResponse invoke(int methodIndex, InboundRequest req, OutboundResponse res, Object _target) throws Exception {
       // Method: EJBObject RemoteHome.allocateEJBObject()
       if (methodIndex == 0) {
           // No arguments are read for this index; the call goes straight to the target.
           EJBObject ejbObject = ((RemoteHome)_target).allocateEJBObject(); 

           // Called after the target method returns and before any return value is written, so
           // response data is attached only for calls that completed without throwing.
           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               // The ternary loads and caches the Class on first use; afterwards the cached field
               // is reused, so each class name is resolved once per loading of this class.
               msgOutput.writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: EJBObject RemoteHome.allocateEJBObject(Object primaryKey)
       if (methodIndex == 1) {
           Object primaryKey;

           try {
               MsgInput msgInput = req.getMsgInput();
               // A failure to read the key is rethrown as UnmarshalException. A missing class from
               // loadClass instead surfaces as NoClassDefFoundError, an Error, so the
               // ClassNotFoundException catch below does not handle it; that catch covers only
               // readObject.
               primaryKey         = (java.lang.Object)msgInput.readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           // The primary key is passed through as a plain Object with no type check here.
           EJBObject ejbObject = ((RemoteHome)_target).allocateEJBObject(primaryKey); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: WfDefinition WfDefinitionHome.create(WfDefinitionBundle p0)
       if (methodIndex == 2) {
           WfDefinitionBundle p0;

           try {
               MsgInput msgInput = req.getMsgInput();
               // The bundle is read with the WfDefinitionBundle class as the expected type and
               // then cast, so a wrongly typed object fails with ClassCastException, which is not
               // wrapped as an unmarshalling error.
               p0         = (com.garderen.cms.client.common.WfDefinitionBundle)msgInput.readObject(wfDefinitionBundleClass == null ? (wfDefinitionBundleClass = loadClass("com.garderen.cms.client.common.WfDefinitionBundle")) : wfDefinitionBundleClass);
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           // Index 2 is the one-argument create; index 3 differs only by the extra boolean read
           // after the bundle.
           WfDefinition rVal = ((WfDefinitionHome)_target).create(p0); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(rVal, wfDefinitionClass == null ? (wfDefinitionClass = loadClass("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: WfDefinition WfDefinitionHome.create(WfDefinitionBundle p0, boolean p1)
       if (methodIndex == 3) {
           WfDefinitionBundle p0;
           boolean p1;

           try {
               MsgInput msgInput = req.getMsgInput();
               p0         = (com.garderen.cms.client.common.WfDefinitionBundle)msgInput.readObject(wfDefinitionBundleClass == null ? (wfDefinitionBundleClass = loadClass("com.garderen.cms.client.common.WfDefinitionBundle")) : wfDefinitionBundleClass);
            
               // Primitive booleans are read with readBoolean rather than readObject, so the
               // caller must have written a raw boolean in this position.
               p1            = msgInput.readBoolean(); 
          
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           // Both create overloads return a WfDefinition that is written back using the
           // WfDefinition class as the declared type.
           WfDefinition rVal = ((WfDefinitionHome)_target).create(p0, p1); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(rVal, wfDefinitionClass == null ? (wfDefinitionClass = loadClass("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: java.lang.Object QueryHandler.executePreparedQuery(String p0, PreparedQuery p1, Map p2, Map p3, boolean p4)
       if (methodIndex == 4) {
           String p0;
           PreparedQuery p1;
           Map p2;
           Map p3;
           boolean p4;

           try {
               MsgInput msgInput = req.getMsgInput();
               // Arguments are read strictly in parameter order (string, prepared query, map, map,
               // boolean); reading them in any other order would misread the stream.
               p0         = (java.lang.String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               p1         = (PreparedQuery)msgInput.readObject(preparedQueryClass == null ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
               p2         = (Map)msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
               // The second map reuses mapClass, which is already loaded by the line above.
               p3         = (Map)msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
               p4            = msgInput.readBoolean(); 
          
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           // The query result is returned as Object and written back with Object as the declared
           // type, so its concrete class is whatever the handler produces.
           Object result = ((QueryHandler)_target).executePreparedQuery(p0, p1, p2, p3, p4); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: java.lang.Object QueryHandler.executeQuery(String p0, WLQueryProperties p1, boolean p2)
       if (methodIndex == 5) {
           String p0;
           WLQueryProperties p1;
           boolean p2;

           try {
               MsgInput msgInput = req.getMsgInput();
               p0         = (java.lang.String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // Indices 5 and 6 read the same leading string and query properties; index 6 then
               // reads one more boolean.
               p1         = (WLQueryProperties)msgInput.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
               p2            = msgInput.readBoolean(); 
          
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           Object result = ((QueryHandler)_target).executeQuery(p0, p1, p2); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: java.lang.Object QueryHandler.executeQuery(String p0, WLQueryProperties p1, boolean p2, boolean p3)
       if (methodIndex == 6) {
           String p0;
           WLQueryProperties p1;
           boolean p2;
           boolean p3;

           try {
               MsgInput msgInput = req.getMsgInput();
               p0         = (java.lang.String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               p1         = (WLQueryProperties)msgInput.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
               p2            = msgInput.readBoolean(); 
            
               // The second boolean is read after the first, matching the p2, p3 parameter order
               // of the four-argument executeQuery.
               p3            = msgInput.readBoolean(); 
          
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           Object result = ((QueryHandler)_target).executeQuery(p0, p1, p2, p3); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: WfDefinition WfDefinitionHome.findByPrimaryKey(ObjectId p0)
       if (methodIndex == 7) {
           ObjectId p0;

           try {
               MsgInput msgInput = req.getMsgInput();
               // findByPrimaryKey takes a typed ObjectId, unlike allocateEJBObject and remove at
               // indices 1 and 12, which take the key as a plain Object.
               p0         = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           WfDefinition rVal = ((WfDefinitionHome)_target).findByPrimaryKey(p0); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(rVal, wfDefinitionClass == null ? (wfDefinitionClass = loadClass("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: WfDefinition WfDefinitionHome.findByProjectPath(String p0)
       if (methodIndex == 8) {
           String p0;

           try {
               MsgInput msgInput = req.getMsgInput();
               // The project path is read as a String; a null path is passed to the finder as is.
               p0         = (java.lang.String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           WfDefinition rVal = ((WfDefinitionHome)_target).findByProjectPath(p0); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(rVal, wfDefinitionClass == null ? (wfDefinitionClass = loadClass("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: EJBMetaData EJBHome.getEJBMetaData()
       if (methodIndex == 9) {
           // Metadata and home handle calls (indices 9 and 10) read no arguments and only marshal
           // the returned value.
           EJBMetaData ejbMetaData = ((EJBHome)_target).getEJBMetaData(); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(ejbMetaData, ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: HomeHandle EJBHome.getHomeHandle()
       if (methodIndex == 10) {
           HomeHandle rVal = ((EJBHome)_target).getHomeHandle(); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(rVal, homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: String RemoteHome.getIsIdenticalKey()
       if (methodIndex == 11) {
           // Returns a String key that is written back using the String class as the declared
           // type.
           String rVal = ((RemoteHome)_target).getIsIdenticalKey(); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               msgOutput.writeObject(rVal, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       // Method: void EJBHome.remove(Object p0)
       if (methodIndex == 12) {
           Object p0;

           try {
               MsgInput msgInput = req.getMsgInput();
               // Index 12 removes by an Object key and index 13 by a Handle; the two overloads are
               // told apart only by index, not by the argument's runtime type.
               p0         = (java.lang.Object)msgInput.readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           ((EJBHome)_target).remove(p0); 
           // Void methods still attach response data but write nothing to the message output.
           this.associateResponseData(req, res);
       }
       else
       // Method: void EJBHome.remove(Handle p0)
       if (methodIndex == 13) {
           Handle p0;

           try {
               MsgInput msgInput = req.getMsgInput();
               p0         = (javax.ejb.Handle)msgInput.readObject(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
           } catch (java.io.IOException _io) {
              throw new UnmarshalException("error unmarshalling arguments", _io);
           } catch (java.lang.ClassNotFoundException _cnf) {
            throw new UnmarshalException("error unmarshalling arguments", _cnf);
           } 
           ((EJBHome)_target).remove(p0); 
           this.associateResponseData(req, res);
       }
       else
       // Method: void RemoteHome.undeploy()
       if (methodIndex == 14) {
           ((RemoteHome)_target).undeploy(); 
           // undeploy reads no arguments and returns nothing, so only response data is attached.
           this.associateResponseData(req, res);
       }
       else
       // Method: boolean RemoteHome.usesBeanManagedTx()
       if (methodIndex == 15) {
           boolean rVal = ((RemoteHome)_target).usesBeanManagedTx(); 

           this.associateResponseData(req, res);
           try {
               MsgOutput msgOutput = res.getMsgOutput();
               // A primitive boolean result is written with writeBoolean rather than as an object.
               msgOutput.writeBoolean(rVal);
           } catch (java.io.IOException _io) {
              throw new MarshalException("error marshalling return", _io);
           }
       }
       else
       {
           // Any index outside 0 to 15 is rejected; for example, index 16 throws
           // UnmarshalException with the message "Method identifier [16] out of range", and
           // negative indices are rejected the same way.
           throw new UnmarshalException("Method identifier ["+methodIndex+"] out of range");
       }

       return res;
   }

   /**
    * Resolves a class by name through Class.forName, which uses this class's own class loader.
    * Failure is turned into NoClassDefFoundError, an unchecked Error, which lets the lazy-cache
    * ternaries call it without checked-exception handling.
    */
   static Class loadClass(String className) {
     try { 
       return Class.forName(className);
     } catch(java.lang.ClassNotFoundException _cnf) {
       // Only the message of the ClassNotFoundException is carried over; the original exception is
       // not attached as a cause.
       throw new java.lang.NoClassDefFoundError(_cnf.getMessage());
     }
   }

   /**
    * Array-based dispatch for callers that already hold the arguments as objects, with the same
    * index numbering as the stream-based invoke. Primitive parameters arrive boxed as Boolean, and
    * args must hold at least as many entries as the chosen method has parameters.
    */
   public Object invoke(int methodIndex, Object[] args, Object _target) throws Exception {
       // Stays null for the void methods at indices 12, 13 and 14, so callers receive null for
       // them.
       Object rVal = null;
       // Method: EJBObject RemoteHome.allocateEJBObject()
       if (methodIndex == 0) {
           rVal = ((RemoteHome)_target).allocateEJBObject(); 
       }
       else
       // Method: EJBObject RemoteHome.allocateEJBObject(Object primaryKey)
       if (methodIndex == 1) {
           // The argument is passed through without any type check, just as in the stream path.
           rVal = ((RemoteHome)_target).allocateEJBObject((java.lang.Object)args[0]); 
       }
       else
       // Method: WfDefinition WfDefinitionHome.create(WfDefinitionBundle p0)
       if (methodIndex == 2) {
           rVal = ((WfDefinitionHome)_target).create((WfDefinitionBundle)args[0]); 
       }
       else
       // Method: WfDefinition WfDefinitionHome.create(WfDefinitionBundle p0, boolean p1)
       if (methodIndex == 3) {
           // booleanValue unboxes the flag; a null entry in args[1] throws NullPointerException
           // here.
           rVal = ((WfDefinitionHome)_target).create((WfDefinitionBundle)args[0], ((Boolean)args[1]).booleanValue()); 
       }
       else
       // Method: java.lang.Object QueryHandler.executePreparedQuery(String p0, PreparedQuery p1, Map p2, Map p3, boolean p4)
       if (methodIndex == 4) {
           // Unlike the neighbouring branches, args[4] is only cast to Boolean and left to
           // implicit unboxing at the call, so a null entry also throws NullPointerException.
           rVal = ((QueryHandler)_target).executePreparedQuery((java.lang.String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], (Boolean)args[4]); 
       }
       else
       // Method: java.lang.Object QueryHandler.executeQuery(String p0, WLQueryProperties p1, boolean p2)
       if (methodIndex == 5) {
           rVal = ((QueryHandler)_target).executeQuery((java.lang.String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue()); 
       }
       else
       // Method: java.lang.Object QueryHandler.executeQuery(String p0, WLQueryProperties p1, boolean p2, boolean p3)
       if (methodIndex == 6) {
           // Both trailing Boolean entries are unboxed explicitly, in the same order as the stream
           // path reads them.
           rVal = ((QueryHandler)_target).executeQuery((java.lang.String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue()); 
       }
       else
       // Method: WfDefinition WfDefinitionHome.findByPrimaryKey(ObjectId p0)
       if (methodIndex == 7) {
           // A non-ObjectId entry in args[0] throws ClassCastException before the finder runs.
           rVal = ((WfDefinitionHome)_target).findByPrimaryKey((ObjectId)args[0]); 
       }
       else
       // Method: WfDefinition WfDefinitionHome.findByProjectPath(String p0)
       if (methodIndex == 8) {
           rVal = ((WfDefinitionHome)_target).findByProjectPath((java.lang.String)args[0]); 
       }
       else
       // Method: EJBMetaData EJBHome.getEJBMetaData()
       if (methodIndex == 9) {
           rVal = ((EJBHome)_target).getEJBMetaData(); 
       }
       else
       // Method: HomeHandle EJBHome.getHomeHandle()
       if (methodIndex == 10) {
           rVal = ((EJBHome)_target).getHomeHandle(); 
       }
       else
       // Method: String RemoteHome.getIsIdenticalKey()
       if (methodIndex == 11) {
           rVal = ((RemoteHome)_target).getIsIdenticalKey(); 
       }
       else
       // Method: void EJBHome.remove(Object p0)
       if (methodIndex == 12) {
           ((EJBHome)_target).remove((java.lang.Object)args[0]); 
       }
       else
       // Method: void EJBHome.remove(Handle p0)
       if (methodIndex == 13) {
           ((EJBHome)_target).remove((javax.ejb.Handle)args[0]); 
       }
       else
       // Method: void RemoteHome.undeploy()
       if (methodIndex == 14) {
           ((RemoteHome)_target).undeploy(); 
       }
       else
       // Method: boolean RemoteHome.usesBeanManagedTx()
       if (methodIndex == 15) {
           // The primitive result is boxed into a new Boolean because this method returns Object.
           rVal = new Boolean(((RemoteHome)_target).usesBeanManagedTx()); 
       }
       else
       {
           // Same out-of-range rule and message as the stream-based invoke.
           throw new UnmarshalException("Method identifier ["+methodIndex+"] out of range");
       }

       // Returns the target's result unchanged, or null for void methods.
       return rVal;
   }
}
