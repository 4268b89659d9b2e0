/*
 * Runs a caller-named method on a fresh instance of a caller-named class, found by reflection, and
 * returns data from the IPagingList that method produces. It can return one page (invokeSubList),
 * the whole list (invokeAsList) or the element count (invokeSize). Each public method pushes a
 * logging context, logs its arguments when debug is on, and delegates the lookup and call to
 * getReflectedPagingList. It pops the context in a finally block, so the context stack stays
 * balanced when an ApplicationException escapes. The bean keeps no state between calls, because
 * every call builds a new target object and list.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOps;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOpsLocal;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Transactions use SUPPORTS, so a call joins the caller's transaction when there is one and runs
 * without one otherwise. Only callers in the VignetteUser role may invoke the bean. The EJB and
 * resource references are declared for the bean's environment; no field here receives them.
 */
@javax.ejb.Stateless(name = "RemotablePagingListDispatcherOps", description = "The RemotablePagingListDispatcherOps bean", mappedName = "RemotablePagingListDispatcherOps")
@javax.ejb.Remote(IRemotablePagingListDispatcherOpsRemote.class)
@javax.ejb.Local(IRemotablePagingListDispatcherOpsLocal.class)
@javax.ejb.EJBs(value = { 
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
@javax.ejb.EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")
})
@javax.annotation.Resources(value = { 
@javax.annotation.Resource(name = "jdbc/VgnTxDataSource", type = javax.sql.DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
@javax.annotation.Resource(name = "jms/VgnXATopicConnectionFactory", type = javax.jms.TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
@javax.annotation.Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = javax.jms.Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")
})
@javax.ejb.TransactionAttribute(javax.ejb.TransactionAttributeType.SUPPORTS)
@javax.annotation.security.RolesAllowed(value = "VignetteUser")
@weblogic.javaee.CallByReference()
public class RemotablePagingListDispatcherOpsLogic extends OpsLogic implements IRemotablePagingListDispatcherOps, IRemotablePagingListDispatcherOpsLocal, IRemotablePagingListDispatcherOpsRemote
{
    // One static logger is shared by all pooled instances; it is used only for the debug parameter
    // dumps.
    private static final ContextLogger log = LoggingManager.getContextLogger(RemotablePagingListDispatcherOpsLogic.class);

    // Names the context that each public method pushes on entry and pops on exit.
    @Override
    protected String getLoggingContext()
    {
        return "vcm.query";
    }

    // requestParameters is used twice: it is passed to the reflective lookup, and it is then given
    // to IPagingList.subList, which uses it to pick the page that is returned.
    public List invokeSubList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes, RequestParameters requestParameters) throws ApplicationException
    {
        // The matching popContext is in the finally block below, so the push and the pop stay
        // paired on every return or throw inside the try.
        ContextLogger.pushContext(getLoggingContext());

        // The guard skips building and formatting the five parameter dumps when debug is off.
        if (log.isDebugEnabled())
        {
            log.debug("invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");
            DebugUtil.logParam(log, "invokeSubList", "objectName", objectName);
            DebugUtil.logParam(log, "invokeSubList", "methodName", methodName);
            DebugUtil.logParam(log, "invokeSubList", "methodParameters", methodParameters);
            DebugUtil.logParam(log, "invokeSubList", "methodParameterTypes", methodParameterTypes);
            DebugUtil.logParam(log, "invokeSubList", "requestParameters", requestParameters);
        }

        try
        {
            IPagingList pagingList = getReflectedPagingList(objectName, methodName, methodParameters, methodParameterTypes,
                    requestParameters);

            // The list is discarded after the page is taken; the next call runs the target method
            // again.
            return pagingList.subList(requestParameters);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    // Unlike invokeSubList, this passes null request parameters to the lookup and returns every
    // element through asList.
    public List invokeAsList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes) throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isDebugEnabled())
        {
            log.debug("invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
            DebugUtil.logParam(log, "invokeAsList", "objectName", objectName);
            DebugUtil.logParam(log, "invokeAsList", "methodName", methodName);
            DebugUtil.logParam(log, "invokeAsList", "methodParameters", methodParameters);
            DebugUtil.logParam(log, "invokeAsList", "methodParameterTypes", methodParameterTypes);
        }

        try
        {
            IPagingList pagingList = getReflectedPagingList(objectName, methodName, methodParameters, methodParameterTypes, null);

            return pagingList.asList();
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    // Runs the same lookup and invocation as invokeAsList but returns only IPagingList.size(), so
    // a caller can get a count without the elements crossing the bean boundary.
    public int invokeSize(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes) throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isDebugEnabled())
        {
            log.debug("invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
            DebugUtil.logParam(log, "invokeSize", "objectName", objectName);
            DebugUtil.logParam(log, "invokeSize", "methodName", methodName);
            DebugUtil.logParam(log, "invokeSize", "methodParameters", methodParameters);
            DebugUtil.logParam(log, "invokeSize", "methodParameterTypes", methodParameterTypes);
        }

        try
        {
            IPagingList pagingList = getReflectedPagingList(objectName, methodName, methodParameters, methodParameterTypes, null);

            return pagingList.size();
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    // Resolves the class and method from their names and checks the declared return type before
    // invoking. Any failure on the way is converted into one ApplicationException.
    private IPagingList getReflectedPagingList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes, RequestParameters requestParameters) throws ApplicationException
    {
        try
        {
            // Null arrays are treated as empty. For example, if methodParameters and
            // methodParameterTypes are both null, the lookup is getMethod(methodName) with no
            // parameter types, and the method is invoked with no arguments.
            if (methodParameters == null)
            {
                methodParameters = new Object[0];
            }

            if (methodParameterTypes == null)
            {
                methodParameterTypes = new String[0];
            }

            // Names are resolved through this bean's own class loader, so the target class and its
            // parameter classes must be visible from it. Passing false to Class.forName loads a
            // class without running its static initializer yet.
            ClassLoader loader = RemotablePagingListDispatcherOpsLogic.class.getClassLoader();

            Class[] paramTypes = new Class[methodParameterTypes.length];

            // Each type name must be a fully qualified class name that Class.forName accepts.
            // Primitive names such as "int" do not resolve this way, so a method with primitive
            // parameters cannot be matched.
            for (int c = 0; c < methodParameters.length; c += 1)
            {
                paramTypes[c] = Class.forName(methodParameterTypes[c], false, loader);
            }

            Class clazz = Class.forName(objectName, false, loader);

            // getMethod finds public methods only, including inherited ones, and needs an exact
            // match of the parameter types.
            Method methodz = clazz.getMethod(methodName, paramTypes);

            // The check uses the declared return type. A method declared to return Object is
            // rejected even if it would return a paging list at run time.
            if (!IPagingList.class.isAssignableFrom(methodz.getReturnType()))
            {
                throw new IllegalArgumentException(objectName + "." + methodName + " does not return " + IPagingList.class.getName());
            }

            // newInstance needs an accessible no-argument constructor. A new target object is
            // created on every call, and for a static method the instance is ignored.
            IPagingList pagingList = (IPagingList) (IPagingList) methodz.invoke(clazz.newInstance(), methodParameters);

            return pagingList;
        }
        catch (Exception ex)
        {
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("8");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, RemotablePagingListDispatcherOpsLogic.class, mo, ex);
        }
    }
}
