/*
 * Dispatches incoming remote calls to a bean that implements
 * WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf, choosing the operation by an integer method index.
 * The first invoke reads each argument from the request stream, calls the bean, then writes the
 * return value into the response. The second invoke takes arguments already unpacked into an array
 * and returns the result directly. Both use the same mapping of indices 0 through 5 to operations,
 * so the two switches must stay aligned with each other and with whatever supplies the index. The
 * four static Class fields are lazily filled caches shared by every call and every instance.
 */
package com.garderen.cms.server.ejb;

/**
 * Final, so the dispatch table cannot be changed by subclassing; associateResponseData is not
 * defined here and comes from the Skeleton hierarchy.
 */
public final class WfPWSHelper_nmaknk_IWfPWSHelperRemoteImpl_WLSkel
    extends  weblogic.rmi.internal.Skeleton
{

    /**
     * Cached Class for the return type of index 0; null until first use, then filled by loadClass
     * and reused on later calls.
     */
    private static java.lang.Class businessHandleClass;
    /**
     * Cached array Class used for every ObjectId[] argument, in indices 1, 2 and 3.
     */
    private static java.lang.Class objectIdArrayClass;
    /**
     * One cache shared by every String argument and by the String return of index 4, so the first
     * String read or written anywhere fills it for all later calls.
     */
    private static java.lang.Class stringClass;
    /**
     * Cached Class for ObjectId, used both for ObjectId arguments and for the ObjectId results of
     * indices 1, 2, 3 and 5.
     */
    private static java.lang.Class objectIdClass;

    public WfPWSHelper_nmaknk_IWfPWSHelperRemoteImpl_WLSkel()
    {
        super();
    }

    /**
    * Invoke the specified remote method on the specified object, reading the arguments
    * from the InboundRequest and writing the return value to the OutboundResponse.
    *
    * @param methodIndex The internal index of the method to invoke
    * @param request InboundRequest object used to retrieve the method parameters.
    * @param response OutboundResponse object used to marshall the return value.
    * @param obj The target object for the method
    *
    * @throws java.lang.Exception Any Exception thrown by the invoked method is passed up.
    */
    public weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest request, weblogic.rmi.spi.OutboundResponse response, java.lang.Object obj)
        throws java.lang.Exception
    {
        // Each case reads its arguments, calls the bean, associates response data and writes the
        // result, then breaks so the same response object passed in is returned.
        switch(methodIndex) {
        case 0 :// weblogic.ejb.spi.BusinessObject._WL_getBusinessObjectHandle()
            {
                weblogic.ejb.spi.BusinessHandle handle;

                // Index 0 takes no arguments, so nothing is read from the request before the bean
                // is called.
                handle = ((weblogic.ejb.spi.BusinessObject)obj)._WL_getBusinessObjectHandle();

                // Reached only if the bean returns normally; if the bean throws, the exception
                // leaves invoke before any response data is associated or written.
                associateResponseData( request, response );

                try {
                    // Lazy lookup. While businessHandleClass is null, the ternary yields the name
                    // string itself, so equals is true and loadClass's result is stored in the
                    // field. Once the field is set it holds a Class, which never equals a String,
                    // so the cached value is passed straight through.
                    response.getMsgOutput().writeObject( handle, "weblogic.ejb.spi.BusinessHandle".equals( businessHandleClass == null ? "weblogic.ejb.spi.BusinessHandle" :
                    businessHandleClass ) ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle") ) : businessHandleClass );
                } catch(java.io.IOException ioe ) {
                    // Only IOException is wrapped here; a NoClassDefFoundError raised by loadClass
                    // is an Error and passes this catch untouched.
                    throw new java.rmi.MarshalException("error marshalling return", ioe);
                }
                break;
            }

        // Index 1 is the five-argument overload with a single ObjectId before the array; index 2
        // is the four-argument form without it.
        case 1 :// com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf.createAndImportProgram (java.lang.String,java.lang.String,java.lang.String,com.garderen.cms.client.common.ObjectId,com.garderen.cms.client.common.ObjectId[])
            {
                com.garderen.cms.client.common.ObjectId returnVal;

                java.lang.String param0;
                java.lang.String param1;
                java.lang.String param2;
                com.garderen.cms.client.common.ObjectId param3;
                com.garderen.cms.client.common.ObjectId[] param4;

                // Arguments are read in parameter order from one sequential stream, so reading
                // them out of order would give values to the wrong parameters or fail the cast.
                try {
                    weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                    param0 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param1 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param2 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param3 = (com.garderen.cms.client.common.ObjectId) input.readObject("com.garderen.cms.client.common.ObjectId".equals( objectIdClass == null ? "com.garderen.cms.client.common.ObjectId" :
                    objectIdClass ) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") ) : objectIdClass );
                    // Array types are looked up by their binary name, the form Class.forName
                    // expects for arrays of objects.
                    param4 = (com.garderen.cms.client.common.ObjectId[]) input.readObject("[Lcom.garderen.cms.client.common.ObjectId;".equals( objectIdArrayClass == null ? "[Lcom.garderen.cms.client.common.ObjectId;" :
                    objectIdArrayClass ) ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;") ) : objectIdArrayClass );
                } catch(java.io.IOException ioe ) {
                    // Stream failures and class-resolution failures on the argument side both
                    // become UnmarshalException with the cause attached, and the bean is never
                    // called.
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
                }


                // The cast throws ClassCastException if obj does not implement the remote
                // interface. Any exception from the bean itself propagates unchanged through
                // throws Exception.
                returnVal = ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).createAndImportProgram( param0,  param1,  param2,  param3,  param4);

                associateResponseData( request, response );

                try {
                    response.getMsgOutput().writeObject( returnVal, "com.garderen.cms.client.common.ObjectId".equals( objectIdClass == null ? "com.garderen.cms.client.common.ObjectId" :
                    objectIdClass ) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") ) : objectIdClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.MarshalException("error marshalling return", ioe);
                }
                break;
            }

        case 2 :// com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf.createAndImportProgram (java.lang.String,java.lang.String,java.lang.String,com.garderen.cms.client.common.ObjectId[])
            {
                com.garderen.cms.client.common.ObjectId returnVal;

                java.lang.String param0;
                java.lang.String param1;
                java.lang.String param2;
                com.garderen.cms.client.common.ObjectId[] param3;

                try {
                    weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                    param0 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param1 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param2 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param3 = (com.garderen.cms.client.common.ObjectId[]) input.readObject("[Lcom.garderen.cms.client.common.ObjectId;".equals( objectIdArrayClass == null ? "[Lcom.garderen.cms.client.common.ObjectId;" :
                    objectIdArrayClass ) ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;") ) : objectIdArrayClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
                }


                returnVal = ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).createAndImportProgram( param0,  param1,  param2,  param3);

                associateResponseData( request, response );

                try {
                    response.getMsgOutput().writeObject( returnVal, "com.garderen.cms.client.common.ObjectId".equals( objectIdClass == null ? "com.garderen.cms.client.common.ObjectId" :
                    objectIdClass ) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") ) : objectIdClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.MarshalException("error marshalling return", ioe);
                }
                break;
            }

        // Index 3 reads two Strings and then the array, with no single ObjectId argument; like
        // indices 1, 2 and 5, it returns an ObjectId.
        case 3 :// com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf.createProgramObject (java.lang.String,java.lang.String,com.garderen.cms.client.common.ObjectId[])
            {
                com.garderen.cms.client.common.ObjectId returnVal;

                java.lang.String param0;
                java.lang.String param1;
                com.garderen.cms.client.common.ObjectId[] param2;

                try {
                    weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                    param0 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param1 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                    param2 = (com.garderen.cms.client.common.ObjectId[]) input.readObject("[Lcom.garderen.cms.client.common.ObjectId;".equals( objectIdArrayClass == null ? "[Lcom.garderen.cms.client.common.ObjectId;" :
                    objectIdArrayClass ) ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;") ) : objectIdArrayClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
                }


                returnVal = ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).createProgramObject( param0,  param1,  param2);

                associateResponseData( request, response );

                try {
                    response.getMsgOutput().writeObject( returnVal, "com.garderen.cms.client.common.ObjectId".equals( objectIdClass == null ? "com.garderen.cms.client.common.ObjectId" :
                    objectIdClass ) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") ) : objectIdClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.MarshalException("error marshalling return", ioe);
                }
                break;
            }

        case 4 :// com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf.getPWSRecordSrcName ()
            {
                java.lang.String returnVal;




                // Index 4 has no parameters, so the request input is never touched; only the
                // String result is marshalled, through the same stringClass cache the arguments
                // use.
                returnVal = ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).getPWSRecordSrcName();

                associateResponseData( request, response );

                try {
                    response.getMsgOutput().writeObject( returnVal, "java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.MarshalException("error marshalling return", ioe);
                }
                break;
            }

        case 5 :// com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf.importProgram (com.garderen.cms.client.common.ObjectId,java.lang.String)
            {
                com.garderen.cms.client.common.ObjectId returnVal;

                com.garderen.cms.client.common.ObjectId param0;
                java.lang.String param1;

                try {
                    weblogic.rmi.spi.MsgInput input = request.getMsgInput();
                    // Index 5 reverses the usual order, reading the ObjectId first and then the
                    // String.
                    param0 = (com.garderen.cms.client.common.ObjectId) input.readObject("com.garderen.cms.client.common.ObjectId".equals( objectIdClass == null ? "com.garderen.cms.client.common.ObjectId" :
                    objectIdClass ) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") ) : objectIdClass );
                    param1 = (java.lang.String) input.readObject("java.lang.String".equals( stringClass == null ? "java.lang.String" :
                    stringClass ) ? (stringClass = loadClass("java.lang.String") ) : stringClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
                }


                returnVal = ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).importProgram( param0,  param1);

                associateResponseData( request, response );

                try {
                    response.getMsgOutput().writeObject( returnVal, "com.garderen.cms.client.common.ObjectId".equals( objectIdClass == null ? "com.garderen.cms.client.common.ObjectId" :
                    objectIdClass ) ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId") ) : objectIdClass );
                } catch(java.io.IOException ioe ) {
                    throw new java.rmi.MarshalException("error marshalling return", ioe);
                }
                break;
            }

        default:
            // Any index outside 0..5 fails before the bean is touched; for example, 6 yields
            // UnmarshalException "Method identifier [6] out of range".
            throw new java.rmi.UnmarshalException("Method identifier [" + methodIndex + "] out of range");
        }
        // The response returned is the one passed in, now carrying the marshalled result.
        return response;
    }

    /**
    * Utility method for loading classes.
    *
    * Loads a class based on <code>className</code>; a missing class is
    * reported as a NoClassDefFoundError.
    */
    static Class loadClass(String className)
    {
        try {
            // The one-argument Class.forName resolves through the class loader that defined this
            // class and initializes the class it loads.
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            // Turning the exception into an Error means the checked catch blocks around readObject
            // never see it; only the message survives, not the original exception as cause.
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }

    // Invokes the remote method with arguments that are already unmarshalled
    public java.lang.Object invoke(int methodIndex, java.lang.Object[] args, java.lang.Object obj)
        throws java.lang.Exception
    {
        // Same index mapping as the stream-based invoke. Arguments are cast by position, so a
        // short array raises ArrayIndexOutOfBoundsException and a mistyped element raises
        // ClassCastException, both before the bean method runs.
        switch(methodIndex) {
        case 0 :
            // No response handling on this path; the bean's result goes back to the caller as a
            // plain Object.
            return ((weblogic.ejb.spi.BusinessObject)obj)._WL_getBusinessObjectHandle();
        case 1 :
            return ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).createAndImportProgram( ((java.lang.String)args[0]),  ((java.lang.String)args[1]),  ((java.lang.String)args[2]),  ((com.garderen.cms.client.common.ObjectId)args[3]),  ((com.garderen.cms.client.common.ObjectId[])args[4]));
        case 2 :
            return ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).createAndImportProgram( ((java.lang.String)args[0]),  ((java.lang.String)args[1]),  ((java.lang.String)args[2]),  ((com.garderen.cms.client.common.ObjectId[])args[3]));
        case 3 :
            return ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).createProgramObject( ((java.lang.String)args[0]),  ((java.lang.String)args[1]),  ((com.garderen.cms.client.common.ObjectId[])args[2]));
        case 4 :
            return ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).getPWSRecordSrcName();
        case 5 :
            return ((com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf)obj).importProgram( ((com.garderen.cms.client.common.ObjectId)args[0]),  ((java.lang.String)args[1]));
        default:
            // Out-of-range indices fail exactly as on the stream path.
            throw new java.rmi.UnmarshalException("Method identifier [" + methodIndex + "] out of range");
        }
    }

}
