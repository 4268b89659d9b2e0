/*
 * Dispatches remote calls to the productivity-feature bean by method index. For each call it reads
 * that method's arguments from the inbound message in the order the caller wrote them, casts the
 * target to the remote interface and calls the matching method. It then attaches response data and
 * writes any return value. The second invoke dispatches the same indices for callers that already
 * hold the arguments in an array. Both methods use the same numbering: 0 for the business handle,
 * then 1 to 11 for the interface methods in alphabetical order. The cached Class fields are filled
 * lazily through loadClass.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.authz.client.AuthzAgent;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.List;
import java.util.Set;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Final subclass of the RMI Skeleton; every successful case calls the inherited
 * associateResponseData after the target method returns.
 */
public final class ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel extends Skeleton
{
    /**
     * Cached Class objects, one per marshalled type. Each starts null and is assigned by the first
     * case that needs it, through the conditional assignment inside that case's readObject or
     * writeObject argument.
     */
    private static Class businessHandleClass;
    private static Class listClass;
    private static Class asObjectRequestParametersClass;
    private static Class productivityFeatureClass;
    private static Class authzAgentClass;
    private static Class objectTypeRefClass;
    private static Class queryClass;
    private static Class setClass;
    /**
     * stringClass is shared by cases 4, 5 and 10. In case 4 the first of two String reads loads
     * and caches it, and the second read finds it already set.
     */
    private static Class stringClass;

    // Dispatches a remote call by method index: reads the arguments from the request and writes the result to the response.
    public OutboundResponse invoke(int method, InboundRequest request, OutboundResponse response, Object target) throws Exception {
        // Void methods only attach response data and write nothing. Methods with a result write
        // exactly one object, after associateResponseData.
        switch (method) {
        case 0: {
            BusinessObject theBean = (BusinessObject)target;
            // Index 0 is not one of the remote interface methods: the target is cast to
            // BusinessObject and its handle is returned instead.
            BusinessHandle result = (BusinessHandle)theBean._WL_getBusinessObjectHandle();
            // Runs only after the target call has succeeded and before anything is written. An
            // exception from the target skips both steps and propagates out of invoke.
            associateResponseData(request, response);
            try {
                // The type given to writeObject is the declared return type, resolved once by name
                // and kept in businessHandleClass.
                response.getMsgOutput().writeObject(result, businessHandleClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle") : businessHandleClass);
                // The break sits inside the try, so control reaches the final return only after a
                // successful write. An IOException becomes a MarshalException instead.
                break;
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 1: {
            ProductivityFeature a = null;
            AuthzAgent b = null;
            try {
                // Both arguments come from the same MsgInput and must be read in the caller's
                // write order: the feature first, then the agent.
                MsgInput msgInput = request.getMsgInput();
                a = (ProductivityFeature)msgInput.readObject(productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
                b = (AuthzAgent)msgInput.readObject(authzAgentClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.authzAgentClass = loadClass("com.garderen.authz.client.AuthzAgent") : authzAgentClass);
            }
            catch (IOException e) {
                // IOException and ClassNotFoundException are both wrapped as UnmarshalException.
                // Either way the method throws before the target is called, so the target never
                // sees a partly read argument list.
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).addAgent(a, b);
            // addAgent returns nothing, so only response data is attached and no body is written.
            associateResponseData(request, response);
            break;
        }
        case 2: {
            ProductivityFeature a = null;
            try {
                // Cases with a single argument read directly from request.getMsgInput() without
                // keeping the MsgInput in a local.
                a = (ProductivityFeature)request.getMsgInput().readObject(productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).commit(a);
            associateResponseData(request, response);
            break;
        }
        // delete takes the same single-feature argument shape as commit; only the target method
        // differs.
        case 3: {
            ProductivityFeature a = null;
            try {
                a = (ProductivityFeature)request.getMsgInput().readObject(productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).delete(a);
            associateResponseData(request, response);
            break;
        }
        case 4: {
            String a = null;
            String b = null;
            try {
                MsgInput msgInput = request.getMsgInput();
                // These are two String reads in a row. The first value becomes find's first
                // parameter and the second its second, by position only, whatever names the
                // interfaces give them.
                a = (String)msgInput.readObject(stringClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.stringClass = loadClass("java.lang.String") : stringClass);
                b = (String)msgInput.readObject(stringClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.stringClass = loadClass("java.lang.String") : stringClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The result is passed unchanged to writeObject, with the ProductivityFeature class as
            // its declared type.
            ProductivityFeature result = (ProductivityFeature)((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).find(a, b);
            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(result, productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
                break;
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 5: {
            String a = null;
            AuthzAgent b = null;
            try {
                MsgInput msgInput = request.getMsgInput();
                // The type string is read before the agent; swapping this order would hand each
                // value to the wrong cast.
                a = (String)msgInput.readObject(stringClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.stringClass = loadClass("java.lang.String") : stringClass);
                b = (AuthzAgent)msgInput.readObject(authzAgentClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.authzAgentClass = loadClass("com.garderen.authz.client.AuthzAgent") : authzAgentClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The remote interface declares a raw Set here, so the result is written with
            // java.util.Set as its type and no element type.
            Set result = ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).findByTypeAndAgent(a, b);
            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(result, setClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.setClass = loadClass("java.util.Set") : setClass);
                break;
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        // gc takes no arguments, so nothing is read from the message before the call.
        case 6: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).gc();
            associateResponseData(request, response);
            break;
        case 7: {
            ProductivityFeature a = null;
            try {
                a = (ProductivityFeature)request.getMsgInput().readObject(productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // The agents of the given feature come back as a Set, written with the shared
            // setClass.
            Set result = ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).getAgents(a);
            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(result, setClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.setClass = loadClass("java.util.Set") : setClass);
                break;
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 8: {
            Query a = null;
            AsObjectRequestParameters b = null;
            ObjectTypeRef c = null;
            try {
                // Three arguments are read in this order: the query, the request parameters, then
                // the object type reference. The caller must write them in the same order.
                MsgInput msgInput = request.getMsgInput();
                a = (Query)msgInput.readObject(queryClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.queryClass = loadClass("com.garderen.as.client.common.Query") : queryClass);
                b = (AsObjectRequestParameters)msgInput.readObject(asObjectRequestParametersClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.asObjectRequestParametersClass = loadClass("com.garderen.as.client.common.AsObjectRequestParameters") : asObjectRequestParametersClass);
                c = (ObjectTypeRef)msgInput.readObject(objectTypeRefClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef") : objectTypeRefClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // queryShortcutContent is declared to return a raw List, which is written with
            // java.util.List as its type.
            List result = ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).queryShortcutContent(a, b, c);
            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(result, listClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.listClass = loadClass("java.util.List") : listClass);
                break;
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 9: {
            ProductivityFeature a = null;
            AuthzAgent b = null;
            try {
                MsgInput msgInput = request.getMsgInput();
                a = (ProductivityFeature)msgInput.readObject(productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
                b = (AuthzAgent)msgInput.readObject(authzAgentClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.authzAgentClass = loadClass("com.garderen.authz.client.AuthzAgent") : authzAgentClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).removeAgent(a, b);
            // removeAgent mirrors addAgent: it reads the same two arguments and writes no result.
            associateResponseData(request, response);
            break;
        }
        case 10: {
            String a = null;
            Set b = null;
            try {
                MsgInput msgInput = request.getMsgInput();
                a = (String)msgInput.readObject(stringClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.stringClass = loadClass("java.lang.String") : stringClass);
                // The Set is cast only as a whole. Generic element types are erased at runtime, so
                // the element type declared in the interfaces is not checked at this step.
                b = (Set)msgInput.readObject(setClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.setClass = loadClass("java.util.Set") : setClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // select returns a Set, written with the same cached setClass that was used to read
            // its argument.
            Set result = ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).select(a, b);
            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(result, setClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.setClass = loadClass("java.util.Set") : setClass);
                break;
            }
            catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        case 11: {
            ProductivityFeature a = null;
            Set b = null;
            try {
                MsgInput msgInput = request.getMsgInput();
                a = (ProductivityFeature)msgInput.readObject(productivityFeatureClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.productivityFeatureClass = loadClass("com.garderen.as.client.common.feature.ProductivityFeature") : productivityFeatureClass);
                // setAgents receives the whole agent set in one call, unlike addAgent and
                // removeAgent, which take a single agent.
                b = (Set)msgInput.readObject(setClass == null ? ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_WLSkel.setClass = loadClass("java.util.Set") : setClass);
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).setAgents(a, b);
            associateResponseData(request, response);
            break;
        }
        default: 
            // Any index outside 0 to 11 becomes an UnmarshalException that names the index; for
            // example, 12 gives "Method identifier [12] out of range".
            throw new UnmarshalException("Method identifier [" + method + "] out of range");
        }

        // Reached only through a break: after a successful call and, for methods with a result, a
        // successful write.
        return response;
    }

    /**
     * Resolves a class by name with Class.forName. It rethrows the checked ClassNotFoundException
     * as NoClassDefFoundError, so the conditional expressions that fill the Class fields need no
     * catch of their own.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Local dispatch by method index with already unmarshalled arguments.
    public Object invoke(int method, Object[] args, Object target) throws Exception {
        // Uses the same indices as the message-based invoke. Arguments are taken from args by
        // position and cast, and void methods return null.
        switch (method) {
        case 0: {
            // Index 0 again returns the bean's business handle rather than calling an interface
            // method.
            BusinessObject theBean = (BusinessObject)target;
            BusinessHandle result = (BusinessHandle)theBean._WL_getBusinessObjectHandle();
            return result;
        }
        case 1: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).addAgent((ProductivityFeature)args[0], (AuthzAgent)args[1]);
            return null;
        case 2: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).commit((ProductivityFeature)args[0]);
            return null;
        case 3: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).delete((ProductivityFeature)args[0]);
            return null;
        case 4: {
            ProductivityFeature result = (ProductivityFeature)((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).find((String)args[0], (String)args[1]);
            return result;
        }
        case 5: {
            Set result = (Set)((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).findByTypeAndAgent((String)args[0], (AuthzAgent)args[1]);
            return result;
        }
        case 6: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).gc();
            return null;
        case 7: {
            Set result = (Set)((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).getAgents((ProductivityFeature)args[0]);
            return result;
        }
        case 8: {
            // args must hold as many entries as the method takes. A shorter array raises
            // ArrayIndexOutOfBoundsException before the target is called, and an entry of the
            // wrong type raises ClassCastException.
            List result = (List)((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).queryShortcutContent((Query)args[0], (AsObjectRequestParameters)args[1], (ObjectTypeRef)args[2]);
            return result;
        }
        case 9: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).removeAgent((ProductivityFeature)args[0], (AuthzAgent)args[1]);
            return null;
        case 10: {
            Set result = (Set)((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).select((String)args[0], (Set)args[1]);
            return result;
        }
        case 11: 
            ((ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf)target).setAgents((ProductivityFeature)args[0], (Set)args[1]);
            return null;
        default: 
            // Out-of-range indices are reported exactly as in the message-based invoke, although
            // nothing is being unmarshalled here.
            throw new UnmarshalException("Method identifier [" + method + "] out of range");
        }
    }
}
