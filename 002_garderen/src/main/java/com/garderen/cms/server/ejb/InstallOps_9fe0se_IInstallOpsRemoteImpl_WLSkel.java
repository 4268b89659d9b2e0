/*
 * Server-side dispatcher that turns an incoming call, identified by a method index, into a call on
 * the target object and sends back any result. The stream form of invoke reads each argument from
 * the request's MsgInput in declaration order, calls the method, runs associateResponseData, and
 * then writes a return value if there is one. The array form does the same dispatch with arguments
 * already unpacked and returns the result as an Object. Both forms use indices 0 to 8 in the same
 * order and reject any other index with UnmarshalException. Exceptions thrown by the target method
 * are not caught here and leave invoke unchanged.
 */
package com.garderen.cms.server.ejb;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class InstallOps_9fe0se_IInstallOpsRemoteImpl_WLSkel
   extends weblogic.rmi.internal.Skeleton
   {    
    /**
     * Class objects looked up on first use through classForName and cached for the typed
     * readObject and writeObject calls.
     */
    private static Class businessHandleClass;    
    private static Class stringClass;    
    private static Class objectIdClass;
   
    /**
     * obj must implement the install operations interface, and for index 0 it must also be a
     * BusinessObject; otherwise the cast throws ClassCastException.
     */
    public OutboundResponse invoke(int methodIndex, InboundRequest request,OutboundResponse response, Object obj) throws Exception {
        MsgInput in;
        
        switch (methodIndex)  {
            case 0:
            {
                BusinessHandle method_return;
                // The call runs before any response data is attached, so an exception here
                // propagates without touching the response.
                method_return = ((weblogic.ejb.spi.BusinessObject) obj)._WL_getBusinessObjectHandle();
                // Called in every case after the target method returns and before any return value
                // is written.
                associateResponseData(request, response);
                try {
                    // A write failure becomes MarshalException, with the IOException kept as its
                    // cause.
                    response.getMsgOutput().writeObject(method_return, businessHandleClass==null?(businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return",ioe);
                }
                break;
            }
            case 1:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).importWf();
                associateResponseData(request, response);
                break;
            }
            case 2:
            {
                java.lang.String arg0=null;
                try {
                    // A read failure, including an unknown class in the stream, becomes
                    // UnmarshalException, and the target method is not called.
                    arg0 = (java.lang.String)((MsgInput)request.getMsgInput()).readObject(stringClass==null?(stringClass = classForName("java.lang.String")) : stringClass);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments",ioe);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);                
                }

                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).init(arg0);
                associateResponseData(request, response);
                break;
            }
            case 3:
            {
                java.lang.String arg0=null;
                try {
                    arg0 = (java.lang.String)((MsgInput)request.getMsgInput()).readObject(stringClass==null?(stringClass = classForName("java.lang.String")) : stringClass);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments",ioe);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);                
                }

                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).install(arg0);
                associateResponseData(request, response);
                break;
            }
            case 4:
            {
                boolean method_return;
                method_return = ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).isInstalled();
                associateResponseData(request, response);
                // The primitive result is written raw through DataOutput rather than with
                // writeObject.
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(method_return);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return",ioe);
                }
                break;
            }
            case 5:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).recover();
                associateResponseData(request, response);
                break;
            }
            case 6:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).uninstall();
                associateResponseData(request, response);
                break;
            }
            case 7:
            {
                boolean arg0=false;
                try {
                    // The flag is read as a raw boolean. No class lookup is involved, so only
                    // IOException can occur and there is no ClassNotFoundException branch.
                    arg0 = ((DataInput)request.getMsgInput()).readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments",ioe);
                }

                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).uninstall(arg0);
                associateResponseData(request, response);
                break;
            }
            case 8:
            {
                com.garderen.cms.client.common.ObjectId arg0=null;
                java.lang.String arg1=null;
                try {
                    in = request.getMsgInput();
                    // Both arguments come from the same MsgInput in the order the caller wrote
                    // them, ObjectId then String; swapping the reads would misread the stream.
                    arg0 = (com.garderen.cms.client.common.ObjectId)in.readObject(objectIdClass==null?(objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                    arg1 = (java.lang.String)in.readObject(stringClass==null?(stringClass = classForName("java.lang.String")) : stringClass);
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments",ioe);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);                
                }

                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).updateRecordSourceSchema(arg0,arg1);
                associateResponseData(request, response);
                break;
            }
            default:
                 // For example, index 9 fails here with a message naming 9, before any method is
                 // called.
                 throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
        }
    
        return response;
    }

    /**
     * Same conversion as in the stub: ClassNotFoundException becomes NoClassDefFoundError,
     * carrying only the message.
     */
    static Class classForName(String name)  {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }    
         
    /**
     * Used when the arguments are already objects; each slot is cast to its parameter type. A slot
     * of the wrong type fails with ClassCastException, and a null slot at index 7 fails with
     * NullPointerException on booleanValue.
     */
    public Object invoke(int methodIndex, Object[] args, Object obj) throws Exception {      
        switch (methodIndex) {
            case 0:
            {
                return ((weblogic.ejb.spi.BusinessObject) obj)._WL_getBusinessObjectHandle();
            }
            case 1:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).importWf();
                return null;
            }
            case 2:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).init((java.lang.String) args[0]);
                return null;
            }
            case 3:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).install((java.lang.String) args[0]);
                return null;
            }
            case 4:
            {
                // The boolean result is boxed because this form returns Object; void methods
                // return null instead.
                return new Boolean(((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).isInstalled());
            }
            case 5:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).recover();
                return null;
            }
            case 6:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).uninstall();
                return null;
            }
            case 7:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).uninstall(((Boolean)args[0]).booleanValue());
                return null;
            }
            case 8:
            {
                ((com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf)obj).updateRecordSourceSchema((com.garderen.cms.client.common.ObjectId) args[0],(java.lang.String) args[1]);
                return null;
            }
            default:
                 throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
        }
    }
}
