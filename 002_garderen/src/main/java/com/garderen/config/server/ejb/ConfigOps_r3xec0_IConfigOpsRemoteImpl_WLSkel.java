/*
 * Serves remote calls to a configuration-operations bean by mapping a numeric method index, 0 to
 * 28, to one of the bean's methods. The stream-based invoke reads each argument from the request's
 * MsgInput in parameter order and calls the target through ConfigOps_r3xec0_IConfigOpsRemoteIntf,
 * or through BusinessObject for index 0. It then calls associateResponseData and writes any return
 * value to the response's MsgOutput. The array-based invoke applies the same numbering to
 * arguments already held in an Object[] and returns the bean's result directly. Both methods share
 * the static Class fields, which start null, are filled through loadClass on first use and are
 * reused afterwards.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Holds no instance fields, only the static Class caches below, and inherits associateResponseData
 * from Skeleton. Both invoke methods take the bean as a plain Object and cast it per index, so a
 * target that does not implement the expected type fails with ClassCastException at the call.
 */
public final class ConfigOps_r3xec0_IConfigOpsRemoteImpl_WLSkel extends Skeleton {
   // Lazily resolved classes used for (un)marshalling
   private static Class configPropertyArrayClass;
   /**
    * Class of ConfigStatus, the return type at indices 20, 23, 27 and 28; null until the first of
    * those calls loads it.
    */
   private static Class configStatusClass;
   /**
    * Class of a single ComponentMgrBundle, written only by index 11; index 12 uses the array class
    * instead.
    */
   private static Class componentMgrBundleClass;
   /**
    * Class of the IConfigSpaceCS interface, used only to write the result of getConfigSpace at
    * index 14.
    */
   private static Class configSpaceCsClass;
   /**
    * Array class ComponentMgrBundle[], used only for the result of getComponentMgrBundles at index
    * 12.
    */
   private static Class componentMgrBundleArrayClass;
   /**
    * The most widely shared cache: it is used to read every String argument, and to write the
    * String results of indices 7 and 17.
    */
   private static Class stringClass;
   /**
    * Class of the IConfigWizardCS interface, used for the results of both getWizard overloads at
    * indices 18 and 19.
    */
   private static Class configWizardCsClass;
   /**
    * Class of VarDescType, read only as the second argument of getVariableDescription at index 17.
    */
   private static Class varDescTypeClass;
   /**
    * Class of ComponentBundle. It serves as the first argument type at indices 2, 3, 18 and 19,
    * and as the return type at indices 9, 13 and 16.
    */
   private static Class componentBundleClass;
   /**
    * Class of ConfigActionResult, the return type of every doAction and doBatchAction overload,
    * indices 2 to 6.
    */
   private static Class configActionResultClass;
   /**
    * Array class ComponentBundle[], used for the results of indices 8, 10 and 15.
    */
   private static Class componentBundleArrayClass;
   /**
    * Class of BusinessHandle, used only at index 0 to write the handle returned by
    * _WL_getBusinessObjectHandle.
    */
   private static Class businessHandleClass;

   // Reads the arguments for the given method index, calls the bean and writes the result to the response
   public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object objectRef) throws Exception {
      // Indices follow the alphabetical order of the bean's method names after index 0, and
      // overloads take consecutive numbers: doAction is 2 and 3, doBatchAction is 4 to 6, and
      // getWizard is 18 and 19. The caller must number methods the same way, because the index
      // alone decides which types are read from the stream.
      switch (methodIndex) {
         case 0: {
            // Index 0 is the only case that casts the target to BusinessObject rather than to the
            // remote interface. It has no arguments, so nothing is read from the request before
            // the call.
            BusinessHandle returnValue = ((BusinessObject)objectRef)._WL_getBusinessObjectHandle();
            // In every case associateResponseData runs after the bean returns and before the
            // result is written. If the bean throws, the exception leaves invoke before either
            // step, so this code writes nothing for a failed call.
            associateResponseData(request, response);

            try {
               // The ternary stores the loaded Class on first use and skips the lookup afterwards.
               // loadClass reports a missing class as NoClassDefFoundError, which is unchecked, so
               // the lookup can sit inline in the argument list without a try of its own.
               response.getMsgOutput().writeObject(returnValue, businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
               // The break sits inside the try, so it is reached only after a successful write; a
               // failed write leaves through the MarshalException instead.
               break;
            } catch (IOException e) {
               // Write failures are wrapped as MarshalException, while failures while reading
               // arguments become UnmarshalException, so the two directions stay distinguishable
               // to whoever catches them.
               throw new MarshalException("error marshalling return", e);
            }
         }
         // checkAdmin takes no arguments and returns nothing. Only associateResponseData follows
         // it, and any exception it throws propagates out of invoke unchanged.
         case 1:
            ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).checkAdmin();
            associateResponseData(request, response);
            break;
         case 2: {
            ComponentBundle arg1;
            String arg2;
            try {
               // Arguments come off the stream in the bean method's parameter order, here
               // ComponentBundle then String. Reading them in another order would hand the wrong
               // object to each cast.
               MsgInput in = request.getMsgInput();
               arg1 = (ComponentBundle)in.readObject(componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               // Both IOException and ClassNotFoundException from readObject are wrapped in
               // UnmarshalException with the same message, so a caller sees one exception type for
               // any argument-reading failure.
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This two-argument doAction differs from index 3 only in the count of String
            // arguments. The Java call binds to the overload that matches the declared types of
            // arg1 and arg2.
            ConfigActionResult returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).doAction(arg1, arg2);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configActionResultClass == null ? (configActionResultClass = loadClass("com.garderen.config.client.common.ConfigActionResult")) : configActionResultClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 3: {
            ComponentBundle arg1;
            String arg2;
            String arg3;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (ComponentBundle)in.readObject(componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // The second String read reuses stringClass, which the first read has already
               // filled, so no further class lookup happens.
               arg3 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This is the three-argument doAction overload, reached only through index 3. Its
            // result is written with the same ConfigActionResult class as index 2.
            ConfigActionResult returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).doAction(arg1, arg2, arg3);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configActionResultClass == null ? (configActionResultClass = loadClass("com.garderen.config.client.common.ConfigActionResult")) : configActionResultClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 4: {
            String arg1;
            String arg2;
            String arg3;
            ConfigProperty[] arg4;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg3 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // The array type is named in JVM descriptor form: "[L", then the element class
               // name, then ";". Class.forName accepts that form and returns the ConfigProperty[]
               // class, which is then cached and reused by indices 5, 6, 10 and 28.
               arg4 = (ConfigProperty[])in.readObject(configPropertyArrayClass == null ? (configPropertyArrayClass = loadClass("[Lcom.garderen.config.client.common.ConfigProperty;")) : configPropertyArrayClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This overload takes three Strings and a property array. Whatever array readObject
            // produced, including null or an empty array, reaches the bean unchecked.
            ConfigActionResult returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).doBatchAction(arg1, arg2, arg3, arg4);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configActionResultClass == null ? (configActionResultClass = loadClass("com.garderen.config.client.common.ConfigActionResult")) : configActionResultClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 5: {
            String arg1;
            String arg2;
            String arg3;
            ConfigProperty[] arg4;
            boolean arg5;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg3 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg4 = (ConfigProperty[])in.readObject(configPropertyArrayClass == null ? (configPropertyArrayClass = loadClass("[Lcom.garderen.config.client.common.ConfigProperty;")) : configPropertyArrayClass);
               // The trailing boolean is a primitive, so it is read with DataInput.readBoolean
               // rather than readObject, which requires the MsgInput to implement DataInput or the
               // cast throws ClassCastException. It is read last, after the array, matching the
               // parameter position.
               arg5 = ((DataInput)in).readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // Index 5 differs from index 4 only by this final boolean argument; the first four
            // values are read identically.
            ConfigActionResult returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).doBatchAction(arg1, arg2, arg3, arg4, arg5);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configActionResultClass == null ? (configActionResultClass = loadClass("com.garderen.config.client.common.ConfigActionResult")) : configActionResultClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 6: {
            String arg1;
            String arg2;
            ConfigProperty[] arg3;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // Here the property array is the third value read, after two Strings, whereas at
               // index 4 it follows three Strings. That is the shape that sets index 6 apart from
               // the other doBatchAction overloads.
               arg3 = (ConfigProperty[])in.readObject(configPropertyArrayClass == null ? (configPropertyArrayClass = loadClass("[Lcom.garderen.config.client.common.ConfigProperty;")) : configPropertyArrayClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This is the three-parameter doBatchAction overload.
            ConfigActionResult returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).doBatchAction(arg1, arg2, arg3);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configActionResultClass == null ? (configActionResultClass = loadClass("com.garderen.config.client.common.ConfigActionResult")) : configActionResultClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 7: {
            String arg1;
            String arg2;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // getActionPropertyTemplate returns a String, so the result is written with the same
            // stringClass used for reading arguments. A null result is handed to writeObject as it
            // is.
            String returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getActionPropertyTemplate(arg1, arg2);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 8: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The result is an array, so writeObject receives the ComponentBundle[] class rather
            // than the single-element ComponentBundle class.
            ComponentBundle[] returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getAssociatedComponentBundles(arg1);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentBundleArrayClass == null ? (componentBundleArrayClass = loadClass("[Lcom.garderen.config.client.common.ComponentBundle;")) : componentBundleArrayClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 9: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The same String argument shape as index 8, but this result is a single
            // ComponentBundle, written with componentBundleClass.
            ComponentBundle returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getComponentBundle(arg1);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 10: {
            String arg1;
            ConfigProperty[] arg2;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // Reads a String, then a ConfigProperty[], in that order. It reuses the cached
               // array class if an earlier call to index 4, 5, 6 or 28 has already loaded it.
               arg2 = (ConfigProperty[])in.readObject(configPropertyArrayClass == null ? (configPropertyArrayClass = loadClass("[Lcom.garderen.config.client.common.ConfigProperty;")) : configPropertyArrayClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // Returns an array, written with the same ComponentBundle[] class as indices 8 and 15.
            ComponentBundle[] returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getComponentBundlesByType(arg1, arg2);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentBundleArrayClass == null ? (componentBundleArrayClass = loadClass("[Lcom.garderen.config.client.common.ComponentBundle;")) : componentBundleArrayClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 11: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This is the single-bundle lookup by String. Index 12 returns the whole array and
            // takes no argument.
            ComponentMgrBundle returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getComponentMgrBundle(arg1);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentMgrBundleClass == null ? (componentMgrBundleClass = loadClass("com.garderen.config.client.common.ComponentMgrBundle")) : componentMgrBundleClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 12: {
            // No arguments, so nothing is read from the request; indices 0, 1, 13, 14, 16, 22, 24
            // and 27 share this shape.
            ComponentMgrBundle[] returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getComponentMgrBundles();
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentMgrBundleArrayClass == null ? (componentMgrBundleArrayClass = loadClass("[Lcom.garderen.config.client.common.ComponentMgrBundle;")) : componentMgrBundleArrayClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 13: {
            // Takes no argument and returns a single ComponentBundle, written with the same class
            // as indices 9 and 16.
            ComponentBundle returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getConfigServerBundle();
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 14: {
            IConfigSpaceCS returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getConfigSpace();
            associateResponseData(request, response);

            try {
               // The declared return type is the IConfigSpaceCS interface, so that interface's
               // Class, not the runtime class of the value, is passed to writeObject.
               response.getMsgOutput().writeObject(returnValue, configSpaceCsClass == null ? (configSpaceCsClass = loadClass("com.garderen.config.client.common.IConfigSpaceCS")) : configSpaceCsClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 15: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // Same shape as index 8, one String in and a ComponentBundle[] out, but calls
            // getIncludedComponentBundles.
            ComponentBundle[] returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getIncludedComponentBundles(arg1);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentBundleArrayClass == null ? (componentBundleArrayClass = loadClass("[Lcom.garderen.config.client.common.ComponentBundle;")) : componentBundleArrayClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 16: {
            // Takes no arguments and returns a single ComponentBundle, like index 13, differing
            // only in the bean method called.
            ComponentBundle returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getProductBundle();
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 17: {
            String arg1;
            VarDescType arg2;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // VarDescType is read after the String. It is the only use of varDescTypeClass, so
               // that class is loaded on the first call to this index.
               arg2 = (VarDescType)in.readObject(varDescTypeClass == null ? (varDescTypeClass = loadClass("com.garderen.config.client.common.VarDescType")) : varDescTypeClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // Returns a String, like index 7, written with stringClass.
            String returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getVariableDescription(arg1, arg2);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 18: {
            ComponentBundle arg1;
            String arg2;
            try {
               MsgInput in = request.getMsgInput();
               // getWizard with two arguments: a ComponentBundle, then a String.
               arg1 = (ComponentBundle)in.readObject(componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The result is declared as the IConfigWizardCS interface and written with that
            // interface's Class, the same as the three-argument overload at index 19.
            IConfigWizardCS returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getWizard(arg1, arg2);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configWizardCsClass == null ? (configWizardCsClass = loadClass("com.garderen.config.client.common.IConfigWizardCS")) : configWizardCsClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 19: {
            ComponentBundle arg1;
            String arg2;
            String arg3;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (ComponentBundle)in.readObject(componentBundleClass == null ? (componentBundleClass = loadClass("com.garderen.config.client.common.ComponentBundle")) : componentBundleClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // The third argument, a second String, is what sets this overload apart from index
               // 18.
               arg3 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            IConfigWizardCS returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).getWizard(arg1, arg2, arg3);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configWizardCsClass == null ? (configWizardCsClass = loadClass("com.garderen.config.client.common.IConfigWizardCS")) : configWizardCsClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 20: {
            boolean arg1;
            try {
               // The only argument is a primitive boolean, read with readBoolean, which cannot
               // raise ClassNotFoundException. That is why only IOException is caught here, unlike
               // the object-reading cases.
               arg1 = ((DataInput)request.getMsgInput()).readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // installTables returns a ConfigStatus, written with configStatusClass. Index 27,
            // uninstallTables, returns the same type but takes no argument.
            ConfigStatus returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).installTables(arg1);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configStatusClass == null ? (configStatusClass = loadClass("com.garderen.config.client.common.ConfigStatus")) : configStatusClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 21: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // isManagedProcessAlive returns a primitive boolean, kept unboxed in flag.
            boolean flag = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).isManagedProcessAlive(arg1);
            associateResponseData(request, response);

            // The primitive result is written with DataOutput.writeBoolean and no Class object.
            // The cast requires the MsgOutput to implement DataOutput.
            try {
               ((DataOutput)response.getMsgOutput()).writeBoolean(flag);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         // ping has no arguments and no result, so only associateResponseData runs after it.
         case 22:
            ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).ping();
            associateResponseData(request, response);
            break;
         case 23: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // Reads one String and returns a ConfigStatus, the same return type as indices 20, 27
            // and 28.
            ConfigStatus returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).pingConfigAgent(arg1);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configStatusClass == null ? (configStatusClass = loadClass("com.garderen.config.client.common.ConfigStatus")) : configStatusClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         // remove is called like any other bean method. Nothing in this case touches objectRef
         // afterwards, and only associateResponseData follows the call.
         case 24:
            ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).remove();
            associateResponseData(request, response);
            break;
         // startManagedProcess reads one String and writes nothing back. Index 26 has the
         // identical shape for stopManagedProcess.
         case 25: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).startManagedProcess(arg1);
            associateResponseData(request, response);
            break;
         }
         // Same layout as index 25: one String argument and no result, differing only in calling
         // stopManagedProcess.
         case 26: {
            String arg1;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).stopManagedProcess(arg1);
            associateResponseData(request, response);
            break;
         }
         case 27: {
            // No arguments are read; uninstallTables returns a ConfigStatus, written like the
            // result of installTables at index 20.
            ConfigStatus returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).uninstallTables();
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configStatusClass == null ? (configStatusClass = loadClass("com.garderen.config.client.common.ConfigStatus")) : configStatusClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 28: {
            String arg1;
            String arg2;
            ConfigProperty[] arg3;
            try {
               MsgInput in = request.getMsgInput();
               arg1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               arg2 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
               // As at index 6, two Strings are followed by the property array, but the result
               // here is a ConfigStatus, not a ConfigActionResult.
               arg3 = (ConfigProperty[])in.readObject(configPropertyArrayClass == null ? (configPropertyArrayClass = loadClass("[Lcom.garderen.config.client.common.ConfigProperty;")) : configPropertyArrayClass);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ConfigStatus returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf)objectRef).validateProperties(arg1, arg2, arg3);
            associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(returnValue, configStatusClass == null ? (configStatusClass = loadClass("com.garderen.config.client.common.ConfigStatus")) : configStatusClass);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         default:
            // Any index outside 0 to 28, negative ones included, is rejected before anything is
            // read. For example, index 29 produces "Method identifier [29] out of range".
            throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
      }

      // Returns the same response object the caller passed in, after any result has been written
      // to its output.
      return response;
   }

   /**
    * Resolves a class by name with Class.forName, which uses the class loader that defined this
    * class. A ClassNotFoundException is rethrown as NoClassDefFoundError with the original
    * message, so the ternaries in invoke need no checked-exception handling when they fill the
    * shared fields.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Local dispatch: calls the bean method for the given index with already unmarshalled arguments
   public Object invoke(int methodIndex, Object[] arguments, Object target) throws Exception {
      // returnValue stays null for the methods that return nothing, indices 1, 22, 24, 25 and 26,
      // so callers receive null for those calls.
      Object returnValue = null;
      switch(methodIndex) {
      // Index 0 casts the target to BusinessObject, as the stream invoke does; every other index
      // casts to the remote interface.
      case 0:
         returnValue = ((BusinessObject) target)._WL_getBusinessObjectHandle();
         break;
      case 1:
         ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).checkAdmin();
         break;
      case 2:
         // arguments[0] holds the first parameter, and each element is cast to its declared type
         // before the call. A wrong element type fails with ClassCastException, and a short array
         // fails with ArrayIndexOutOfBoundsException, before the bean runs.
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).doAction((ComponentBundle) arguments[0], (String) arguments[1]);
         break;
      case 3:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).doAction((ComponentBundle) arguments[0], (String) arguments[1], (String) arguments[2]);
         break;
      case 4:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).doBatchAction((String) arguments[0], (String) arguments[1],
              (String) arguments[2], (ConfigProperty[]) arguments[3]);
         break;
      // The boolean arrives boxed in arguments[4] and is unwrapped with booleanValue(); a null
      // element there throws NullPointerException before doBatchAction is called.
      case 5:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).doBatchAction((String) arguments[0], (String) arguments[1],
              (String) arguments[2],(ConfigProperty[]) arguments[3], ((Boolean) arguments[4]).booleanValue());
         break;
      // This is the three-parameter doBatchAction overload: two Strings, then the array at
      // arguments[2].
      case 6:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).doBatchAction((String) arguments[0], (String) arguments[1],
             (ConfigProperty[]) arguments[2]);
         break;
      case 7:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getActionPropertyTemplate((String) arguments[0], (String) arguments[1]);
         break;
      case 8:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getAssociatedComponentBundles((String) arguments[0]);
         break;
      case 9:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getComponentBundle((String) arguments[0]);
         break;
      case 10:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getComponentBundlesByType((String) arguments[0], (ConfigProperty[]) arguments[1]);
         break;
      case 11:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getComponentMgrBundle((String) arguments[0]);
         break;
      case 12:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getComponentMgrBundles();
         break;
      case 13:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getConfigServerBundle();
         break;
      case 14:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getConfigSpace();
         break;
      case 15:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getIncludedComponentBundles((String) arguments[0]);
         break;
      case 16:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getProductBundle();
         break;
      case 17:
         // The VarDescType is taken from arguments[1] with no check beyond the cast.
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getVariableDescription((String) arguments[0], (VarDescType)arguments[1]);
         break;
      case 18:
         // The two getWizard overloads are separated only by the index, 18 or 19, not by the
         // length of the arguments array.
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getWizard((ComponentBundle)arguments[0], (String)arguments[1]);
         break;
      case 19:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).getWizard((ComponentBundle)arguments[0], (String)arguments[1], (String)arguments[2]);
         break;
      case 20:
         // The Boolean element is cast and passed to installTables directly, unlike index 5, which
         // unwraps its Boolean with booleanValue().
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).installTables((Boolean) arguments[0]);
         break;
      case 21:
         // The primitive result is wrapped in a new Boolean so it fits the Object return type; for
         // example, a live process yields a Boolean holding true.
         Boolean flag = new Boolean(((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).isManagedProcessAlive((String) arguments[0]));
         returnValue = flag;
         break;
      case 22:
         ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).ping();
         break;
      case 23:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).pingConfigAgent((String) arguments[0]);
         break;
      // remove returns nothing, so returnValue stays null for this index.
      case 24:
         ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).remove();
         break;
      case 25:
         ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).startManagedProcess((String) arguments[0]);
         break;
      case 26:
         ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).stopManagedProcess((String) arguments[0]);
         break;
      case 27:
         // uninstallTables takes no arguments, so the arguments array is never read here.
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).uninstallTables();
         break;
      case 28:
         returnValue = ((ConfigOps_r3xec0_IConfigOpsRemoteIntf) target).validateProperties((String)arguments[0], (String)arguments[1], (ConfigProperty[])arguments[2]);
         break;
      // An unknown index is reported with the same UnmarshalException and message as the stream
      // invoke, even though nothing is unmarshalled on this path.
      default:
         throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
      }

      // The bean's result is returned as the bean produced it; this method writes nothing to any
      // stream and does not call associateResponseData.
      return returnValue;
   }
}
