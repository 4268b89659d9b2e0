/*
 * Dispatches calls aimed at the static-file EJB home by integer method number, on the server side
 * of WebLogic RMI. For each number, the code reads that call's arguments from the request stream
 * in a fixed order, calls the matching method on the target and writes any return value into the
 * response. Both invoke overloads use the same numbering, 0 to 16; the second one takes an
 * argument array that has already been unmarshalled instead of streams. The Class objects used as
 * type hints for reading and writing are resolved on first use through classForName and kept in
 * static fields that both paths share. Any number outside that range raises UnmarshalException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.ejb.StaticFile;
import com.garderen.cms.client.ejb.StaticFileHome;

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

/**
 * Extends the WebLogic Skeleton, whose inherited associateResponseData is called by every
 * stream-based case once the target method has returned.
 */
public final class StaticFile_42mbh8_HomeImpl_WLSkel extends Skeleton {
    /**
     * Each static Class field below starts out null and is filled the first time a case needs that
     * type as a read or write hint. Later calls reuse the stored value, so each name is normally
     * looked up only once.
     */
    private static Class objectClass;
    private static Class homeHandleClass;
    private static Class preparedQueryClass;
    private static Class handleClass;
    private static Class wlQueryPropertiesClass;
    private static Class ejbObjectClass;
    private static Class mapClass;
    private static Class staticFileClass;
    private static Class ejbMetaDataClass;
    private static Class staticFileBundleClass;
    private static Class stringClass;
    private static Class objectIdClass;

    // Loads a class by name; the callers cache the result in the static fields above.
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can
        // sit inside the inline cache expressions with no throws clause. Only the message is
        // carried over, not the cause.
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Because this is an Error, a failed lookup is not caught by the
            // ClassNotFoundException handlers around the argument reads. It propagates as is
            // instead of becoming an UnmarshalException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Dispatches a remote call by method number: reads the arguments, calls the home and writes the result.
    public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
        throws Exception
    {
        // The target must implement a different interface for each group of numbers, or the cast
        // throws ClassCastException. RemoteHome covers 0, 1, 12, 15 and 16; EJBHome covers 10, 11,
        // 13 and 14; StaticFileHome covers 2, 3, 7, 8 and 9; QueryHandler covers 4, 5 and 6.
        switch (methodId)
        {
        // Returns a primitive, so the value is written through DataOutput rather than writeObject,
        // and no class hint is needed.
        case 16:
            boolean usesBeanManagedTx = ((RemoteHome)target).usesBeanManagedTx();
            // Runs only after the target call has returned normally. If that call throws, the
            // exception leaves invoke before any response data is associated or written.
            associateResponseData(request, response);
            // A failure while writing the result becomes a MarshalException, while failures while
            // reading arguments become UnmarshalException. This tells the caller which direction
            // of the exchange broke.
            try { ((DataOutput)response.getMsgOutput()).writeBoolean(usesBeanManagedTx); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 12:
            String isIdenticalKey = ((RemoteHome)target).getIsIdenticalKey();
            associateResponseData(request, response);
            // Writes the string result with java.lang.String as the declared type, resolving and
            // caching stringClass on first use.
            try { response.getMsgOutput().writeObject(isIdenticalKey, ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        // No arguments and no return value, so nothing is read or written around the call.
        case 15:
            ((RemoteHome)target).undeploy();
            associateResponseData(request, response);
            break;
        case 0:
            EJBObject allocatedObject = ((RemoteHome)target).allocateEJBObject();
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(allocatedObject, ((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 1:
            // The key is read with java.lang.Object as the hint, so any serializable key type is
            // accepted here, and the target decides whether it is valid.
            Object allocateKey;
            // Both IOException and ClassNotFoundException from the read are wrapped as
            // UnmarshalException with the same message. The target method is never reached if the
            // argument cannot be read.
            try { allocateKey = (Object)request.getMsgInput().readObject(((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            EJBObject allocatedWithKey = ((RemoteHome)target).allocateEJBObject(allocateKey);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(allocatedWithKey, ((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 13:
            Object removeKey;
            // Case 13 removes by key and case 14 removes by handle. Both are EJBHome.remove
            // overloads, told apart only by method number and by the type hint used for the read.
            try { removeKey = (Object)request.getMsgInput().readObject(((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            ((EJBHome)target).remove(removeKey);
            // The remove call returns nothing, so after it the response carries no payload.
            associateResponseData(request, response);
            break;
        case 10:
            EJBMetaData metaData = ((EJBHome)target).getEJBMetaData();
            associateResponseData(request, response);
            // The metadata is written with the EJBMetaData interface as its declared type.
            try { response.getMsgOutput().writeObject(metaData, ((ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 14:
            Handle handle;
            try { handle = (Handle)request.getMsgInput().readObject(((handleClass != null) ? handleClass : (handleClass = classForName("javax.ejb.Handle")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            ((EJBHome)target).remove(handle);
            associateResponseData(request, response);
            break;
        // A single-argument create reads only the bundle. Case 3 is the overload that also reads a
        // trailing boolean.
        case 2:
            StaticFileBundle bundle;
            try { bundle = (StaticFileBundle)request.getMsgInput().readObject(((staticFileBundleClass != null) ? staticFileBundleClass : (staticFileBundleClass = classForName("com.garderen.cms.client.common.StaticFileBundle")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            StaticFile created = ((StaticFileHome)target).create(bundle);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(created, ((staticFileClass != null) ? staticFileClass : (staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 3:
            StaticFileBundle createBundle;
            boolean createFlag;
            // The arguments must be read in the exact order the caller wrote them: first the
            // bundle object, then the boolean as a raw DataInput value from the same stream.
            try { MsgInput input = request.getMsgInput();
                createBundle = (StaticFileBundle)input.readObject(((staticFileBundleClass != null) ? staticFileBundleClass : (staticFileBundleClass = classForName("com.garderen.cms.client.common.StaticFileBundle")))); createFlag = ((DataInput)input).readBoolean(); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            StaticFile createdWithFlag = ((StaticFileHome)target).create(createBundle, createFlag);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(createdWithFlag, ((staticFileClass != null) ? staticFileClass : (staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        // Reads five arguments in order: a query name, a PreparedQuery, two Maps and a boolean.
        case 4:
            String preparedName;
            PreparedQuery preparedQuery;
            Map preparedMap1;
            Map preparedMap2;
            boolean preparedFlag;
            try { MsgInput input = request.getMsgInput();
                // The cached mapClass serves as the hint for both Map reads. After the first one
                // resolves it, the second finds it already set.
                preparedName = (String)input.readObject(((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))); preparedQuery = (PreparedQuery)input.readObject(((preparedQueryClass != null) ? preparedQueryClass : (preparedQueryClass = classForName("weblogic.ejb.PreparedQuery")))); preparedMap1 = (Map)input.readObject(((mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")))); preparedMap2 = (Map)input.readObject(((mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")))); preparedFlag = ((DataInput)input).readBoolean(); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            // The result can be any object, so it is written with java.lang.Object as the hint.
            Object preparedResult = ((QueryHandler)target).executePreparedQuery(preparedName, preparedQuery, preparedMap1, preparedMap2, preparedFlag);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(preparedResult, ((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        // Cases 5 and 6 call two executeQuery overloads that differ only in how many booleans
        // follow the name and properties: one for case 5, two for case 6.
        case 5:
            String queryName;
            WLQueryProperties queryProperties;
            boolean queryFlag;
            try { MsgInput input = request.getMsgInput();
                queryName = (String)input.readObject(((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))); queryProperties = (WLQueryProperties)input.readObject(((wlQueryPropertiesClass != null) ? wlQueryPropertiesClass : (wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties")))); queryFlag = ((DataInput)input).readBoolean(); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            Object queryResult = ((QueryHandler)target).executeQuery(queryName, queryProperties, queryFlag);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(queryResult, ((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 6:
            String queryName2;
            WLQueryProperties queryProperties2;
            boolean queryFlag1;
            boolean queryFlag2;
            try { MsgInput input = request.getMsgInput();
                // The two booleans are read one after the other, so queryFlag1 is whichever the
                // caller wrote first.
                queryName2 = (String)input.readObject(((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))); queryProperties2 = (WLQueryProperties)input.readObject(((wlQueryPropertiesClass != null) ? wlQueryPropertiesClass : (wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties")))); queryFlag1 = ((DataInput)input).readBoolean(); queryFlag2 = ((DataInput)input).readBoolean(); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            Object queryResult2 = ((QueryHandler)target).executeQuery(queryName2, queryProperties2, queryFlag1, queryFlag2);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(queryResult2, ((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        // Cases 7, 8 and 9 are finders, each reading one key and returning a StaticFile written
        // with that interface as its type hint. Placement path and project path arrive as strings,
        // and the primary key arrives as an ObjectId.
        case 7:
            String placementPath;
            try { placementPath = (String)request.getMsgInput().readObject(((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            StaticFile byPlacementPath = ((StaticFileHome)target).findByPlacementPath(placementPath);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(byPlacementPath, ((staticFileClass != null) ? staticFileClass : (staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 8:
            ObjectId objectId;
            try { objectId = (ObjectId)request.getMsgInput().readObject(((objectIdClass != null) ? objectIdClass : (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            StaticFile byPrimaryKey = ((StaticFileHome)target).findByPrimaryKey(objectId);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(byPrimaryKey, ((staticFileClass != null) ? staticFileClass : (staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 9:
            String projectPath;
            try { projectPath = (String)request.getMsgInput().readObject(((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))); } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
            StaticFile byProjectPath = ((StaticFileHome)target).findByProjectPath(projectPath);
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(byProjectPath, ((staticFileClass != null) ? staticFileClass : (staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        case 11:
            // Like case 10, this takes no arguments. Its return value is written with the
            // HomeHandle interface as the hint.
            HomeHandle homeHandle = ((EJBHome)target).getHomeHandle();
            associateResponseData(request, response);
            try { response.getMsgOutput().writeObject(homeHandle, ((homeHandleClass != null) ? homeHandleClass : (homeHandleClass = classForName("javax.ejb.HomeHandle")))); } catch (IOException e) { throw new MarshalException("error marshalling return", e); } break;
        default:
            // Any number not handled above fails here. For example, methodId 17 produces the
            // message "Method identifier [17] out of range".
            throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
        }
        // Returns the same response object it was given, with the result, if any, already written
        // into its message output.
        return response;
    }

    // Local dispatch: the same method numbers, with the arguments already unmarshalled.
    public Object invoke(int methodId, Object[] args, Object target)
        throws Exception
    {
        // The numbering matches the stream-based invoke, but the arguments arrive already
        // unmarshalled in args, in the same positions as the stream order. Nothing here reads or
        // writes streams or calls associateResponseData.
        switch (methodId)
        {
        case 12:
            return ((RemoteHome)target).getIsIdenticalKey();
        case 15:
            ((RemoteHome)target).undeploy();
            // Void target methods return null, so the caller gets a value from every case.
            return null;
        case 0:
            return ((RemoteHome)target).allocateEJBObject();
        case 1:
            // args[0] is passed on without a cast, just as the stream path reads the key as a
            // plain Object.
            return ((RemoteHome)target).allocateEJBObject(args[0]);
        case 13:
            ((EJBHome)target).remove(args[0]);
            return null;
        case 10:
            return ((EJBHome)target).getEJBMetaData();
        case 14:
            ((EJBHome)target).remove((Handle)args[0]);
            return null;
        case 2:
            return ((StaticFileHome)target).create((StaticFileBundle)args[0]);
        case 3:
            // The flag is expected as a Boolean in args[1]. A null or a non-Boolean value there
            // fails at the unboxing or the cast before create is called.
            return ((StaticFileHome)target).create((StaticFileBundle)args[0], ((Boolean)args[1]).booleanValue());
        case 4:
            return ((QueryHandler)target).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], (Boolean)args[4]);
        case 5:
            // The boolean arguments arrive boxed and are unwrapped with booleanValue, mirroring
            // the raw readBoolean calls in the stream path.
            return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
        case 6:
            return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
        case 7:
            return ((StaticFileHome)target).findByPlacementPath((String)args[0]);
        case 8:
            return ((StaticFileHome)target).findByPrimaryKey((ObjectId)args[0]);
        case 9:
            return ((StaticFileHome)target).findByProjectPath((String)args[0]);
        case 11:
            return ((EJBHome)target).getHomeHandle();
        case 16:
            // The primitive result is boxed because this overload returns Object.
            return new Boolean(((RemoteHome)target).usesBeanManagedTx());
        }
        // Reached only when no case matched, since every case returns. An unknown number fails
        // here with the same message as in the stream path.
        throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
}
