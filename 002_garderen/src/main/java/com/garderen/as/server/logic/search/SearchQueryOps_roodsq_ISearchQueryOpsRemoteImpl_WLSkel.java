/*
 * Dispatches incoming WebLogic RMI calls to a search-operations target object. Each request
 * carries a method index from 0 to 17, and the matching case reads that method's arguments from
 * the request stream in a fixed order, calls the target, and writes the result to the response
 * stream. A second invoke overload uses the same index numbering but takes its arguments already
 * unpacked into an array and returns the result directly. The Class objects handed to readObject
 * and writeObject are looked up by name on first use and kept in static fields shared by every
 * call, with _class$ doing the lookup. Overloaded target methods get separate indices, so the
 * index alone decides which overload runs.
 */
package com.garderen.as.server.logic.search;

/**
 * Declares no instance fields, so every call depends only on its own arguments and on the static
 * Class fields further down.
 */
public final class SearchQueryOps_roodsq_ISearchQueryOpsRemoteImpl_WLSkel
    extends weblogic.rmi.internal.Skeleton
{

    /**
     * Reads the arguments for methodIndex from request, calls targetObject, writes any return
     * value into response and returns that same response object. For indices 1 to 17 targetObject
     * must implement SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf, and for index 0 it must
     * implement weblogic.ejb.spi.BusinessObject; otherwise the cast throws ClassCastException.
     * Exceptions thrown by the target method itself are not caught here. They leave through the
     * throws clause, so no result is written for them.
     */
    public weblogic.rmi.spi.OutboundResponse invoke(
        int methodIndex,
        weblogic.rmi.spi.InboundRequest request,
        weblogic.rmi.spi.OutboundResponse response,
        Object targetObject
    ) 
        throws java.lang.Exception
    {
        // Each index has exactly one case and every case ends in break or throw, so control never
        // falls into another method's block. Indices 0 through 17 all have a case, and any other
        // value reaches default. The order of the cases has no effect.
        switch(methodIndex) {
        // Index 16 is the two-argument trackAndExecute. Index 17 further down is the overload that
        // also takes RequestParameters between the query and the client info.
        case 16 : 
            // The arguments stay typed as Object until the call. A failed read therefore throws
            // before the target is touched, and the casts happen only after every read has
            // succeeded.
            Object trackAndExecuteQuery = null;
            Object trackAndExecuteInfo = null;
            com.garderen.as.client.javabean.IPagingList trackAndExecuteRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                // The query must be read before the client info because that is the order in which
                // the arguments sit on the stream; swapping the two reads would give each value to
                // the wrong parameter and fail its cast. The ternary returns the cached Class and
                // calls _class$ only while the static field is still null.
                trackAndExecuteQuery = inputStream.readObject($class$com$vignette$as$client$javabean$SearchQuery == null ? ($class$com$vignette$as$client$javabean$SearchQuery = _class$("com.garderen.as.client.javabean.SearchQuery")) : $class$com$vignette$as$client$javabean$SearchQuery);
                trackAndExecuteInfo = inputStream.readObject($class$com$vignette$as$client$common$ClientInfo == null ? ($class$com$vignette$as$client$common$ClientInfo = _class$("com.garderen.as.client.common.ClientInfo")) : $class$com$vignette$as$client$common$ClientInfo);
            }
            catch (java.io.IOException ex)
            {
                // A stream failure during reading becomes java.rmi.UnmarshalException with the
                // IOException kept as its cause.
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                // ClassNotFoundException means the stream names a class that cannot be loaded
                // here. It is wrapped the same way as a stream failure, with the same message.
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // A null argument passes the cast unchanged and reaches trackAndExecute as null. A
            // non-null object of another type throws ClassCastException here, after the whole
            // request has been read.
            trackAndExecuteRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).trackAndExecute((com.garderen.as.client.javabean.SearchQuery)trackAndExecuteQuery ,(com.garderen.as.client.common.ClientInfo)trackAndExecuteInfo);
            // associateResponseData, inherited from the Skeleton base, runs only after the target
            // has returned normally and before the result is written. If the target throws, this
            // line is skipped.
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                // The declared return type IPagingList is passed as the type argument, not the
                // runtime class of the returned object.
                outputStream.writeObject(trackAndExecuteRetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                // Only write failures map to MarshalException. The target method has already run
                // at this point, so its side effects stay in place even though the caller gets an
                // exception instead of the result.
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 12 takes a ContentType, while index 13 calls the method of the same name with an
        // ObjectType. The index therefore fixes both the type read from the stream and the
        // overload called.
        case 12 : 
            Object getUserSearchableAttributeDefinitionHashtableType = null;
            java.util.Hashtable getUserSearchableAttributeDefinitionHashtableRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                // This reads a single argument, so the stream position after it does not matter to
                // any later read in this case.
                getUserSearchableAttributeDefinitionHashtableType = inputStream.readObject($class$com$vignette$as$client$javabean$ContentType == null ? ($class$com$vignette$as$client$javabean$ContentType = _class$("com.garderen.as.client.javabean.ContentType")) : $class$com$vignette$as$client$javabean$ContentType);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // The Hashtable returned by the target is kept as is and handed on unchanged to the
            // output stream below.
            getUserSearchableAttributeDefinitionHashtableRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).getUserSearchableAttributeDefinitionHashtable((com.garderen.as.client.javabean.ContentType)getUserSearchableAttributeDefinitionHashtableType);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                // The declared type java.util.Hashtable is passed alongside the value, the same
                // type argument that case 13 uses for its result.
                outputStream.writeObject(getUserSearchableAttributeDefinitionHashtableRetVal, $class$com$vignette$as$java$util$Hashtable == null ? ($class$com$vignette$as$java$util$Hashtable = _class$("java.util.Hashtable")) : $class$com$vignette$as$java$util$Hashtable);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 11 takes an ObjectType and returns an array of FQAttributeDefinitionData. It has
        // no ContentType counterpart in this switch.
        case 11 : 
            Object getAllUserAttributeDefinitionsType = null;
            com.garderen.as.client.common.FQAttributeDefinitionData[] getAllUserAttributeDefinitionsRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                getAllUserAttributeDefinitionsType = inputStream.readObject($class$com$vignette$as$client$javabean$ObjectType == null ? ($class$com$vignette$as$client$javabean$ObjectType = _class$("com.garderen.as.client.javabean.ObjectType")) : $class$com$vignette$as$client$javabean$ObjectType);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            getAllUserAttributeDefinitionsRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).getAllUserAttributeDefinitions((com.garderen.as.client.javabean.ObjectType)getAllUserAttributeDefinitionsType);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                // The array class is looked up with the binary-name form "[Lname;", because
                // Class.forName does not accept the source form "Name[]". The same cached field
                // serves cases 11, 14 and 15.
                outputStream.writeObject(getAllUserAttributeDefinitionsRetVal, $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array == null ? ($class$com$vignette$as$client$common$FQAttributeDefinitionData$Array = _class$("[Lcom.garderen.as.client.common.FQAttributeDefinitionData;")) : $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 6 is the three-argument findById, which adds RequestParameters after the id. Index
        // 5 is the two-argument form without it.
        case 6 : 
            Object findById3Class = null;
            Object findById3Id = null;
            Object findById3Parameters = null;
            com.garderen.as.client.javabean.UnmanagedObject findById3RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                // The first argument is itself a java.lang.Class object, read with java.lang.Class
                // as its declared type. The Class, the AppObjectId and the RequestParameters must
                // be read in that order.
                findById3Class = inputStream.readObject($class$com$vignette$as$java$lang$Class == null ? ($class$com$vignette$as$java$lang$Class = _class$("java.lang.Class")) : $class$com$vignette$as$java$lang$Class);
                findById3Id = inputStream.readObject($class$com$vignette$as$client$common$AppObjectId == null ? ($class$com$vignette$as$client$common$AppObjectId = _class$("com.garderen.as.client.common.AppObjectId")) : $class$com$vignette$as$client$common$AppObjectId);
                findById3Parameters = inputStream.readObject($class$com$vignette$as$client$common$RequestParameters == null ? ($class$com$vignette$as$client$common$RequestParameters = _class$("com.garderen.as.client.common.RequestParameters")) : $class$com$vignette$as$client$common$RequestParameters);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // The Class argument and the AppObjectId are passed in the same positions in which
            // they were read; both overloads return an UnmanagedObject.
            findById3RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).findById((java.lang.Class)findById3Class ,(com.garderen.as.client.common.AppObjectId)findById3Id ,(com.garderen.as.client.common.RequestParameters)findById3Parameters);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(findById3RetVal, $class$com$vignette$as$client$javabean$UnmanagedObject == null ? ($class$com$vignette$as$client$javabean$UnmanagedObject = _class$("com.garderen.as.client.javabean.UnmanagedObject")) : $class$com$vignette$as$client$javabean$UnmanagedObject);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 13 is the ObjectType overload of the hashtable lookup in case 12. Apart from the
        // argument type and the method chosen, its reading and writing steps are the same.
        case 13 : 
            Object getUserSearchableAttributeDefinitionHashtable2Type = null;
            java.util.Hashtable getUserSearchableAttributeDefinitionHashtable2RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                getUserSearchableAttributeDefinitionHashtable2Type = inputStream.readObject($class$com$vignette$as$client$javabean$ObjectType == null ? ($class$com$vignette$as$client$javabean$ObjectType = _class$("com.garderen.as.client.javabean.ObjectType")) : $class$com$vignette$as$client$javabean$ObjectType);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // The cast to ObjectType here, against ContentType in case 12, is what selects this
            // overload at compile time.
            getUserSearchableAttributeDefinitionHashtable2RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).getUserSearchableAttributeDefinitionHashtable((com.garderen.as.client.javabean.ObjectType)getUserSearchableAttributeDefinitionHashtable2Type);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(getUserSearchableAttributeDefinitionHashtable2RetVal, $class$com$vignette$as$java$util$Hashtable == null ? ($class$com$vignette$as$java$util$Hashtable = _class$("java.util.Hashtable")) : $class$com$vignette$as$java$util$Hashtable);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 5 reads only the Class and the AppObjectId. A caller that writes RequestParameters
        // as well must use index 6, or the extra object stays unread on the stream.
        case 5 : 
            Object findById2Class = null;
            Object findById2Id = null;
            com.garderen.as.client.javabean.UnmanagedObject findById2RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                findById2Class = inputStream.readObject($class$com$vignette$as$java$lang$Class == null ? ($class$com$vignette$as$java$lang$Class = _class$("java.lang.Class")) : $class$com$vignette$as$java$lang$Class);
                findById2Id = inputStream.readObject($class$com$vignette$as$client$common$AppObjectId == null ? ($class$com$vignette$as$client$common$AppObjectId = _class$("com.garderen.as.client.common.AppObjectId")) : $class$com$vignette$as$client$common$AppObjectId);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // This two-argument call binds statically to the findById overload without
            // RequestParameters.
            findById2RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).findById((java.lang.Class)findById2Class ,(com.garderen.as.client.common.AppObjectId)findById2Id);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(findById2RetVal, $class$com$vignette$as$client$javabean$UnmanagedObject == null ? ($class$com$vignette$as$client$javabean$UnmanagedObject = _class$("com.garderen.as.client.javabean.UnmanagedObject")) : $class$com$vignette$as$client$javabean$UnmanagedObject);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 1 reads an UnmanagedObject, passes it to commit and writes back the
        // UnmanagedObject that commit returns. The same cached Class is used both for the read and
        // for the write.
        case 1 : 
            Object commitObject = null;
            com.garderen.as.client.javabean.UnmanagedObject commitRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                commitObject = inputStream.readObject($class$com$vignette$as$client$javabean$UnmanagedObject == null ? ($class$com$vignette$as$client$javabean$UnmanagedObject = _class$("com.garderen.as.client.javabean.UnmanagedObject")) : $class$com$vignette$as$client$javabean$UnmanagedObject);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            commitRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).commit((com.garderen.as.client.javabean.UnmanagedObject)commitObject);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                // The object written is commit's return value, not the argument read earlier; the
                // two may differ.
                outputStream.writeObject(commitRetVal, $class$com$vignette$as$client$javabean$UnmanagedObject == null ? ($class$com$vignette$as$client$javabean$UnmanagedObject = _class$("com.garderen.as.client.javabean.UnmanagedObject")) : $class$com$vignette$as$client$javabean$UnmanagedObject);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 15 takes an ObjectType, and index 14 is the ContentType overload of the same
        // method. Both write an FQAttributeDefinitionData array.
        case 15 : 
            Object getUserSearchableAttributeDefinitionsType = null;
            com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitionsRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                getUserSearchableAttributeDefinitionsType = inputStream.readObject($class$com$vignette$as$client$javabean$ObjectType == null ? ($class$com$vignette$as$client$javabean$ObjectType = _class$("com.garderen.as.client.javabean.ObjectType")) : $class$com$vignette$as$client$javabean$ObjectType);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            getUserSearchableAttributeDefinitionsRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).getUserSearchableAttributeDefinitions((com.garderen.as.client.javabean.ObjectType)getUserSearchableAttributeDefinitionsType);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(getUserSearchableAttributeDefinitionsRetVal, $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array == null ? ($class$com$vignette$as$client$common$FQAttributeDefinitionData$Array = _class$("[Lcom.garderen.as.client.common.FQAttributeDefinitionData;")) : $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 0 reads no arguments and never opens the request input. The target is cast to
        // weblogic.ejb.spi.BusinessObject instead of the search interface, so the object must
        // implement both types for the whole switch to work.
        case 0 : 
            weblogic.ejb.spi.BusinessHandle getBusinessHandleRetVal = null;
            // The handle returned here is written with weblogic.ejb.spi.BusinessHandle as its
            // declared type. That cached field is used by no other case.
            getBusinessHandleRetVal = ((weblogic.ejb.spi.BusinessObject)targetObject)._WL_getBusinessObjectHandle();
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(getBusinessHandleRetVal, $class$weblogic$ejb$spi$BusinessHandle == null ? ($class$weblogic$ejb$spi$BusinessHandle = _class$("weblogic.ejb.spi.BusinessHandle")) : $class$weblogic$ejb$spi$BusinessHandle);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 17 reads three arguments in a fixed order: query, request parameters, client info.
        // The parameters sit in the middle, unlike index 16, which has no parameters at all.
        case 17 : 
            Object trackAndExecute2Query = null;
            Object trackAndExecute2Parameters = null;
            Object trackAndExecute2Info = null;
            com.garderen.as.client.javabean.IPagingList trackAndExecute2RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                trackAndExecute2Query = inputStream.readObject($class$com$vignette$as$client$javabean$SearchQuery == null ? ($class$com$vignette$as$client$javabean$SearchQuery = _class$("com.garderen.as.client.javabean.SearchQuery")) : $class$com$vignette$as$client$javabean$SearchQuery);
                trackAndExecute2Parameters = inputStream.readObject($class$com$vignette$as$client$common$RequestParameters == null ? ($class$com$vignette$as$client$common$RequestParameters = _class$("com.garderen.as.client.common.RequestParameters")) : $class$com$vignette$as$client$common$RequestParameters);
                trackAndExecute2Info = inputStream.readObject($class$com$vignette$as$client$common$ClientInfo == null ? ($class$com$vignette$as$client$common$ClientInfo = _class$("com.garderen.as.client.common.ClientInfo")) : $class$com$vignette$as$client$common$ClientInfo);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // The casts follow the order of the reads above. A caller that writes client info
            // before the parameters would hit ClassCastException here, unless both values are
            // null.
            trackAndExecute2RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).trackAndExecute((com.garderen.as.client.javabean.SearchQuery)trackAndExecute2Query ,(com.garderen.as.client.common.RequestParameters)trackAndExecute2Parameters ,(com.garderen.as.client.common.ClientInfo)trackAndExecute2Info);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(trackAndExecute2RetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 4 is execute with RequestParameters, and index 3 is execute with the query alone.
        // Both return an IPagingList.
        case 4 : 
            Object execute2Query = null;
            Object execute2Parameters = null;
            com.garderen.as.client.javabean.IPagingList execute2RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                execute2Query = inputStream.readObject($class$com$vignette$as$client$javabean$SearchQuery == null ? ($class$com$vignette$as$client$javabean$SearchQuery = _class$("com.garderen.as.client.javabean.SearchQuery")) : $class$com$vignette$as$client$javabean$SearchQuery);
                execute2Parameters = inputStream.readObject($class$com$vignette$as$client$common$RequestParameters == null ? ($class$com$vignette$as$client$common$RequestParameters = _class$("com.garderen.as.client.common.RequestParameters")) : $class$com$vignette$as$client$common$RequestParameters);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // This two-argument call binds to the execute overload that takes RequestParameters.
            execute2RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).execute((com.garderen.as.client.javabean.SearchQuery)execute2Query ,(com.garderen.as.client.common.RequestParameters)execute2Parameters);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(execute2RetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 3 reads only the SearchQuery and calls the one-argument execute.
        case 3 : 
            Object executeQuery = null;
            com.garderen.as.client.javabean.IPagingList executeRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                executeQuery = inputStream.readObject($class$com$vignette$as$client$javabean$SearchQuery == null ? ($class$com$vignette$as$client$javabean$SearchQuery = _class$("com.garderen.as.client.javabean.SearchQuery")) : $class$com$vignette$as$client$javabean$SearchQuery);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // A null query read from the stream is passed through; this case performs no null
            // check.
            executeRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).execute((com.garderen.as.client.javabean.SearchQuery)executeQuery);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(executeRetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 2 calls delete, which has no return value. After associateResponseData nothing is
        // written, and the output stream is never fetched, so the response goes back without a
        // return value.
        case 2 : 
            Object deleteObject = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                deleteObject = inputStream.readObject($class$com$vignette$as$client$javabean$UnmanagedObject == null ? ($class$com$vignette$as$client$javabean$UnmanagedObject = _class$("com.garderen.as.client.javabean.UnmanagedObject")) : $class$com$vignette$as$client$javabean$UnmanagedObject);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).delete((com.garderen.as.client.javabean.UnmanagedObject)deleteObject);
            // The call still runs here for a void method, so the ordering of target call first and
            // response association second is the same as in the cases that return a value.
            associateResponseData(request, response);
            break;
        // Index 10 is the four-argument findByQuery: Class, query string, Object array of
        // arguments, and RequestParameters. Index 9 is the same call without the
        // RequestParameters.
        case 10 : 
            Object findByQuery3Class = null;
            Object findByQuery3Query = null;
            Object findByQuery3Args = null;
            Object findByQuery3Parameters = null;
            com.garderen.as.client.javabean.IPagingList findByQuery3RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                findByQuery3Class = inputStream.readObject($class$com$vignette$as$java$lang$Class == null ? ($class$com$vignette$as$java$lang$Class = _class$("java.lang.Class")) : $class$com$vignette$as$java$lang$Class);
                findByQuery3Query = inputStream.readObject($class$com$vignette$as$java$lang$String == null ? ($class$com$vignette$as$java$lang$String = _class$("java.lang.String")) : $class$com$vignette$as$java$lang$String);
                // The argument values travel as one Object array, looked up with the binary name
                // "[Ljava.lang.Object;". The element types inside it are not checked by this
                // switch.
                findByQuery3Args = inputStream.readObject($class$com$vignette$as$java$lang$Object$Array == null ? ($class$com$vignette$as$java$lang$Object$Array = _class$("[Ljava.lang.Object;")) : $class$com$vignette$as$java$lang$Object$Array);
                findByQuery3Parameters = inputStream.readObject($class$com$vignette$as$client$common$RequestParameters == null ? ($class$com$vignette$as$client$common$RequestParameters = _class$("com.garderen.as.client.common.RequestParameters")) : $class$com$vignette$as$client$common$RequestParameters);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // The String and Object[] casts accept null, so a caller may send no query arguments
            // by writing null for the array.
            findByQuery3RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).findByQuery((java.lang.Class)findByQuery3Class ,(java.lang.String)findByQuery3Query ,(java.lang.Object[])findByQuery3Args ,(com.garderen.as.client.common.RequestParameters)findByQuery3Parameters);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(findByQuery3RetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 8 reads a Class, an array of AppObjectId and RequestParameters. Index 7 is the
        // same lookup without the parameters.
        case 8 : 
            Object findByIds3Class = null;
            Object findByIds3Ids = null;
            Object findByIds3Parameters = null;
            com.garderen.as.client.javabean.IPagingList findByIds3RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                findByIds3Class = inputStream.readObject($class$com$vignette$as$java$lang$Class == null ? ($class$com$vignette$as$java$lang$Class = _class$("java.lang.Class")) : $class$com$vignette$as$java$lang$Class);
                // The id array is read as a single object with the array class
                // "[L...AppObjectId;", not element by element, so its length never appears in this
                // code.
                findByIds3Ids = inputStream.readObject($class$com$vignette$as$client$common$AppObjectId$Array == null ? ($class$com$vignette$as$client$common$AppObjectId$Array = _class$("[Lcom.garderen.as.client.common.AppObjectId;")) : $class$com$vignette$as$client$common$AppObjectId$Array);
                findByIds3Parameters = inputStream.readObject($class$com$vignette$as$client$common$RequestParameters == null ? ($class$com$vignette$as$client$common$RequestParameters = _class$("com.garderen.as.client.common.RequestParameters")) : $class$com$vignette$as$client$common$RequestParameters);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // Both findByIds overloads return an IPagingList, written below with the same cached
            // Class as the query-based cases.
            findByIds3RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).findByIds((java.lang.Class)findByIds3Class ,(com.garderen.as.client.common.AppObjectId[])findByIds3Ids ,(com.garderen.as.client.common.RequestParameters)findByIds3Parameters);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(findByIds3RetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 7 is the two-argument findByIds. Its reads are the first two reads of index 8, in
        // the same order.
        case 7 : 
            Object findByIdsClass = null;
            Object findByIdsIds = null;
            com.garderen.as.client.javabean.IPagingList findByIdsRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                findByIdsClass = inputStream.readObject($class$com$vignette$as$java$lang$Class == null ? ($class$com$vignette$as$java$lang$Class = _class$("java.lang.Class")) : $class$com$vignette$as$java$lang$Class);
                findByIdsIds = inputStream.readObject($class$com$vignette$as$client$common$AppObjectId$Array == null ? ($class$com$vignette$as$client$common$AppObjectId$Array = _class$("[Lcom.garderen.as.client.common.AppObjectId;")) : $class$com$vignette$as$client$common$AppObjectId$Array);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            findByIdsRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).findByIds((java.lang.Class)findByIdsClass ,(com.garderen.as.client.common.AppObjectId[])findByIdsIds);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(findByIdsRetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 9 reads Class, String and Object array, which are the first three reads of index
        // 10.
        case 9 : 
            Object findByQueryClass = null;
            Object findByQueryQuery = null;
            Object findByQueryArgs = null;
            com.garderen.as.client.javabean.IPagingList findByQueryRetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                findByQueryClass = inputStream.readObject($class$com$vignette$as$java$lang$Class == null ? ($class$com$vignette$as$java$lang$Class = _class$("java.lang.Class")) : $class$com$vignette$as$java$lang$Class);
                findByQueryQuery = inputStream.readObject($class$com$vignette$as$java$lang$String == null ? ($class$com$vignette$as$java$lang$String = _class$("java.lang.String")) : $class$com$vignette$as$java$lang$String);
                findByQueryArgs = inputStream.readObject($class$com$vignette$as$java$lang$Object$Array == null ? ($class$com$vignette$as$java$lang$Object$Array = _class$("[Ljava.lang.Object;")) : $class$com$vignette$as$java$lang$Object$Array);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // This three-argument call binds to the findByQuery overload without
            // RequestParameters.
            findByQueryRetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).findByQuery((java.lang.Class)findByQueryClass ,(java.lang.String)findByQueryQuery ,(java.lang.Object[])findByQueryArgs);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(findByQueryRetVal, $class$com$vignette$as$client$javabean$IPagingList == null ? ($class$com$vignette$as$client$javabean$IPagingList = _class$("com.garderen.as.client.javabean.IPagingList")) : $class$com$vignette$as$client$javabean$IPagingList);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // Index 14 is the ContentType overload of getUserSearchableAttributeDefinitions, and index
        // 15 is the ObjectType overload. Both return FQAttributeDefinitionData arrays.
        case 14 : 
            Object getUserSearchableAttributeDefinitions2Type = null;
            com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions2RetVal = null;
            try
            {
                weblogic.rmi.spi.MsgInput inputStream = request.getMsgInput();
                getUserSearchableAttributeDefinitions2Type = inputStream.readObject($class$com$vignette$as$client$javabean$ContentType == null ? ($class$com$vignette$as$client$javabean$ContentType = _class$("com.garderen.as.client.javabean.ContentType")) : $class$com$vignette$as$client$javabean$ContentType);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            catch (java.lang.ClassNotFoundException ex)
            {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            }
            
            // The cast to ContentType, against ObjectType in case 15, picks this overload.
            getUserSearchableAttributeDefinitions2RetVal = ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf)targetObject).getUserSearchableAttributeDefinitions((com.garderen.as.client.javabean.ContentType)getUserSearchableAttributeDefinitions2Type);
            associateResponseData(request, response);
            try
            {
                weblogic.rmi.spi.MsgOutput outputStream = response.getMsgOutput();

                outputStream.writeObject(getUserSearchableAttributeDefinitions2RetVal, $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array == null ? ($class$com$vignette$as$client$common$FQAttributeDefinitionData$Array = _class$("[Lcom.garderen.as.client.common.FQAttributeDefinitionData;")) : $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array);
            }
            catch (java.io.IOException ex)
            {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            
            break;
        // An index outside 0 to 17 throws before either stream is touched. For example,
        // methodIndex 18 gives the message "Method identifier [18] out of range", and -1 gives
        // "Method identifier [-1] out of range".
        default : 
            throw new java.rmi.UnmarshalException(new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range").toString());
        }
    
        // Reached only when a case breaks normally. Every case that returns a value has already
        // written it into this same response object.
        return response;
    
    }
    
    
    /**
     * These static fields cache one Class object per type name used above. Each starts as null and
     * is set by the first case that needs it; later requests reuse the stored Class without a name
     * lookup.
     */
    private static java.lang.Class $class$com$vignette$as$client$javabean$UnmanagedObject;
    private static java.lang.Class $class$com$vignette$as$java$util$Hashtable;
    private static java.lang.Class $class$com$vignette$as$client$javabean$SearchQuery;
    private static java.lang.Class $class$com$vignette$as$client$common$ClientInfo;
    private static java.lang.Class $class$com$vignette$as$client$javabean$ObjectType;
    private static java.lang.Class $class$com$vignette$as$java$lang$Object$Array;
    private static java.lang.Class $class$com$vignette$as$client$common$RequestParameters;
    private static java.lang.Class $class$com$vignette$as$client$common$AppObjectId$Array;
    private static java.lang.Class $class$com$vignette$as$java$lang$String;
    private static java.lang.Class $class$com$vignette$as$client$javabean$ContentType;
    private static java.lang.Class $class$com$vignette$as$client$common$FQAttributeDefinitionData$Array;
    private static java.lang.Class $class$com$vignette$as$client$common$AppObjectId;
    private static java.lang.Class $class$com$vignette$as$client$javabean$IPagingList;
    /**
     * Used only by index 0, in the stream-based invoke, to type the handle that is written back.
     */
    private static java.lang.Class $class$weblogic$ejb$spi$BusinessHandle;
    private static java.lang.Class $class$com$vignette$as$java$lang$Class;
    
    /**
     * Loads a class by its binary name through Class.forName(String), which uses the class loader
     * that defined this class and initializes the loaded class. A missing class becomes
     * NoClassDefFoundError, an Error rather than an exception, so the catch clauses in invoke do
     * not turn it into UnmarshalException.
     */
    static java.lang.Class _class$(java.lang.String s)
    {
        try
        {
            return java.lang.Class.forName(s);
        }
        catch (java.lang.ClassNotFoundException ex)
        {
            // The ClassNotFoundException's message becomes the Error's message. The exception
            // itself is not attached as the Error's cause.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
    
    
    /**
     * Dispatches using the same index numbering as the stream-based invoke, but the arguments
     * arrive in params in declaration order and the result is returned instead of written. No
     * stream is used and associateResponseData is not called. An element of the wrong type throws
     * ClassCastException, and a params array shorter than the method's argument count throws
     * ArrayIndexOutOfBoundsException.
     */
    public java.lang.Object invoke(int methodIndex, java.lang.Object[] params, java.lang.Object targetObject) 
        throws java.lang.Exception
    {
        switch(methodIndex) {
        case 16 :
            // params[0] must be the SearchQuery and params[1] the ClientInfo, the same order as
            // the stream reads in the other invoke.
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).trackAndExecute( (com.garderen.as.client.javabean.SearchQuery)params[0], (com.garderen.as.client.common.ClientInfo)params[1]);
        case 12 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).getUserSearchableAttributeDefinitionHashtable( (com.garderen.as.client.javabean.ContentType)params[0]);
        case 11 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).getAllUserAttributeDefinitions( (com.garderen.as.client.javabean.ObjectType)params[0]);
        case 6 :
            // For findById, params[0] is a Class object, params[1] the AppObjectId and params[2]
            // the RequestParameters. Index 5 below uses only the first two.
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).findById( (java.lang.Class)params[0], (com.garderen.as.client.common.AppObjectId)params[1], (com.garderen.as.client.common.RequestParameters)params[2]);
        case 13 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).getUserSearchableAttributeDefinitionHashtable( (com.garderen.as.client.javabean.ObjectType)params[0]);
        case 5 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).findById( (java.lang.Class)params[0], (com.garderen.as.client.common.AppObjectId)params[1]);
        case 1 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).commit( (com.garderen.as.client.javabean.UnmanagedObject)params[0]);
        case 15 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).getUserSearchableAttributeDefinitions( (com.garderen.as.client.javabean.ObjectType)params[0]);
        case 0 :
            // Index 0 never reads params, so it works even when params is null or empty. Every
            // other index dereferences the array and throws NullPointerException if params is
            // null.
            return ((weblogic.ejb.spi.BusinessObject) targetObject)._WL_getBusinessObjectHandle();
        case 17 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).trackAndExecute( (com.garderen.as.client.javabean.SearchQuery)params[0], (com.garderen.as.client.common.RequestParameters)params[1], (com.garderen.as.client.common.ClientInfo)params[2]);
        case 4 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).execute( (com.garderen.as.client.javabean.SearchQuery)params[0], (com.garderen.as.client.common.RequestParameters)params[1]);
        case 3 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).execute( (com.garderen.as.client.javabean.SearchQuery)params[0]);
        case 2 :
            ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).delete( (com.garderen.as.client.javabean.UnmanagedObject)params[0]);
            // delete has no result, so null is returned in its place. A caller cannot tell this
            // null from a null result of another method except by the index it passed.
            return null;
        case 10 :
            // Four elements are read: Class, String, Object array and RequestParameters, matching
            // the stream order of case 10 in the other invoke.
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).findByQuery( (java.lang.Class)params[0], (java.lang.String)params[1], (java.lang.Object[])params[2], (com.garderen.as.client.common.RequestParameters)params[3]);
        case 8 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).findByIds( (java.lang.Class)params[0], (com.garderen.as.client.common.AppObjectId[])params[1], (com.garderen.as.client.common.RequestParameters)params[2]);
        case 7 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).findByIds( (java.lang.Class)params[0], (com.garderen.as.client.common.AppObjectId[])params[1]);
        case 9 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).findByQuery( (java.lang.Class)params[0], (java.lang.String)params[1], (java.lang.Object[])params[2]);
        case 14 :
            return ((com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf) targetObject).getUserSearchableAttributeDefinitions( (com.garderen.as.client.javabean.ContentType)params[0]);
        default :
            // The message matches the stream-based invoke; for example, index 20 gives "Method
            // identifier [20] out of range".
            throw new java.rmi.UnmarshalException(new StringBuffer().append("Method identifier [").append(methodIndex).append("] out of range").toString());
        }
    }    
}
