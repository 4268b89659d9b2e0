/*
 * Caches Class objects by name so that repeated lookups skip Class.forName. When ClassForName is
 * first initialized, its static block loads a fixed list of EJB home interfaces. Each one is kept
 * both in its own static field and in the shared classes table. getClass then serves any name from
 * that table, and loads and adds unknown names on demand. Entries are only ever added or
 * overwritten, never removed. If any listed home cannot be found, initialization throws
 * NoClassDefFoundError and the JVM refuses every later use of the class.
 */
package com.garderen.as.client.javabean;

import java.util.Hashtable;

/**
* <p>Internal class wrapping java.lang.Class.forName
* to provide caching.
*/
public class ClassForName
{

    /**
    * <p>Cache of loaded classes, keyed by class name.
    */
    private static Hashtable classes = new Hashtable();


    /**
    * <p>The Class for AlarmOpsHome
    */
    static Class alarmOpsHomeClass;
    /**
    * <p>The Class for AuthorizationOpsHome
    */
    static Class authorizationOpsHomeClass;
    /**
    * <p>The Class for AutoPublishItemOpsHome
    */
    static Class autoPublishItemOpsHomeClass;
    /**
    * <p>The Class for AutoPublisherOpsHome
    */
    static Class autoPublisherOpsHomeClass;
    /**
    * <p>The Class for ChannelOpsHome
    */
    static Class channelOpsHomeClass;
    /**
    * <p>The Class for ContentInstanceOpsHome
    */
    static Class contentInstanceOpsHomeClass;
    /**
    * <p>The Class for ContentTypeOpsHome
    */
    static Class contentTypeOpsHomeClass;
    /**
    * <p>The Class for ObjectTypeOpsHome
    */
    static Class objectTypeOpsHomeClass;
    /**
    * <p>The Class for StaticFileOpsHome
    */
    static Class staticFileOpsHomeClass;
    /**
    * <p>The Class for ContentManagementOpsHome
    */
    static Class contentManagementOpsHomeClass;
    /**
    * <p>The Class for ProjectOpsHome
    */
    static Class projectOpsHomeClass;
    /**
    * <p>The Class for StreamOpsHome
    */
    static Class streamOpsHomeClass;
    /**
    * <p>The Class for ExtensibleApplicationObjectOpsHome
    */
    static Class extensibleApplicationObjectOpsHomeClass;
    /**
    * <p>The Class for ExtensibleObjectOpsHome
    */
    static Class extensibleObjectOpsHomeClass;
    /**
    * <p>The Class for ManagedObjectOpsHome
    */
    static Class managedObjectOpsHomeClass;
    /**
    * <p>The Class for OpsHome
    */
    static Class opsHomeClass;
    /**
    * <p>The Class for RemotablePagingListDispatcherOpsHome
    */
    static Class remotablePagingListDispatcherOpsHomeClass;
    /**
    * <p>The Class for UnmanagedObjectOpsHome
    */
    static Class unmanagedObjectOpsHomeClass;
    /**
    * <p>The Class for EventOpsHome
    */
    static Class eventOpsHomeClass;
    /**
    * <p>The Class for EventRecorderOpsHome
    */
    static Class eventRecorderOpsHomeClass;
    /**
    * <p>The Class for ImportExportOpsHome
    */
    static Class importExportOpsHomeClass;
    /**
    * <p>The Class for DeploymentOpsHome
    */
    static Class deploymentOpsHomeClass;
    /**
    * <p>The Class for ProgramTaskMgmtOpsHome
    */
    static Class programTaskMgmtOpsHomeClass;
    /**
    * <p>The Class for QueryManagerOpsHome
    */
    static Class queryManagerOpsHomeClass;
    /**
    * <p>The Class for ExtendedRoleOpsHome
    */
    static Class extendedRoleOpsHomeClass;
    /**
    * <p>The Class for AutonomyContentOpsHome
    */
    static Class autonomyContentOpsHomeClass;
    /**
    * <p>The Class for AutonomyContentTypeMapOpsHome
    */
    static Class autonomyContentTypeMapOpsHomeClass;
    /**
    * <p>The Class for SearchQueryOpsHome
    */
    static Class searchQueryOpsHomeClass;
    /**
    * <p>The Class for SiteBusinessOpsHome
    */
    static Class siteBusinessOpsHomeClass;
    /**
    * <p>The Class for SiteContentTypeOpsHome
    */
    static Class siteContentTypeOpsHomeClass;
    /**
    * <p>The Class for SiteOpsHome
    */
    static Class siteOpsHomeClass;
    /**
    * <p>The Class for WfGatewayOpsHome
    */
    static Class wfGatewayOpsHomeClass;
    /**
    * <p>The Class for WorkflowMgmtOpsHome
    */
    static Class workflowMgmtOpsHomeClass;


    /**
     * Runs once at class initialization, after the classes field initializer above. That textual
     * order matters: moving this block above the field declaration would make the first put hit a
     * null table and throw NullPointerException. Every entry has the same shape, so adding a home
     * means adding one static field plus one more put of this form.
     */
    static
    {
        // The field is still null on this first pass, so loadClass runs. The assignment stores the
        // Class in alarmOpsHomeClass, and the value of that assignment becomes the table entry. A
        // later getClass("com.garderen.as.client.ejb.AlarmOpsHome") returns it without calling
        // Class.forName.
        classes.put("com.garderen.as.client.ejb.AlarmOpsHome",
               alarmOpsHomeClass==null
             ? alarmOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.AlarmOpsHome")
             : alarmOpsHomeClass
            );
        // Entries load in order. If a class is missing here, the block is aborted at this point,
        // the names after it are never cached, and the whole class fails to initialize.
        classes.put("com.garderen.as.client.ejb.AuthorizationOpsHome",
               authorizationOpsHomeClass==null
             ? authorizationOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.AuthorizationOpsHome")
             : authorizationOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.AutoPublishItemOpsHome",
               autoPublishItemOpsHomeClass==null
             ? autoPublishItemOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.AutoPublishItemOpsHome")
             : autoPublishItemOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.AutoPublisherOpsHome",
               autoPublisherOpsHomeClass==null
             ? autoPublisherOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.AutoPublisherOpsHome")
             : autoPublisherOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ChannelOpsHome",
               channelOpsHomeClass==null
             ? channelOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ChannelOpsHome")
             : channelOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ContentInstanceOpsHome",
               contentInstanceOpsHomeClass==null
             ? contentInstanceOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ContentInstanceOpsHome")
             : contentInstanceOpsHomeClass
            );
        // These fields are package-private, so other classes in this package can read a cached
        // Class such as contentTypeOpsHomeClass directly, without a table lookup.
        classes.put("com.garderen.as.client.ejb.ContentTypeOpsHome",
               contentTypeOpsHomeClass==null
             ? contentTypeOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ContentTypeOpsHome")
             : contentTypeOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ObjectTypeOpsHome",
               objectTypeOpsHomeClass==null
             ? objectTypeOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ObjectTypeOpsHome")
             : objectTypeOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.StaticFileOpsHome",
               staticFileOpsHomeClass==null
             ? staticFileOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.StaticFileOpsHome")
             : staticFileOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ContentManagementOpsHome",
               contentManagementOpsHomeClass==null
             ? contentManagementOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ContentManagementOpsHome")
             : contentManagementOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ProjectOpsHome",
               projectOpsHomeClass==null
             ? projectOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ProjectOpsHome")
             : projectOpsHomeClass
            );
        // Preloads the StreamOpsHome interface, whose create() returns the StreamOps remote
        // interface.
        classes.put("com.garderen.as.client.ejb.StreamOpsHome",
               streamOpsHomeClass==null
             ? streamOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.StreamOpsHome")
             : streamOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ExtensibleApplicationObjectOpsHome",
               extensibleApplicationObjectOpsHomeClass==null
             ? extensibleApplicationObjectOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ExtensibleApplicationObjectOpsHome")
             : extensibleApplicationObjectOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ExtensibleObjectOpsHome",
               extensibleObjectOpsHomeClass==null
             ? extensibleObjectOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ExtensibleObjectOpsHome")
             : extensibleObjectOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ManagedObjectOpsHome",
               managedObjectOpsHomeClass==null
             ? managedObjectOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ManagedObjectOpsHome")
             : managedObjectOpsHomeClass
            );
        // The key is the literal string, not the loaded Class's getName(). It must be spelled
        // exactly as callers pass it to getClass, or the lookup misses and falls back to
        // Class.forName.
        classes.put("com.garderen.as.client.ejb.OpsHome",
               opsHomeClass==null
             ? opsHomeClass =
                    loadClass("com.garderen.as.client.ejb.OpsHome")
             : opsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.RemotablePagingListDispatcherOpsHome",
               remotablePagingListDispatcherOpsHomeClass==null
             ? remotablePagingListDispatcherOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.RemotablePagingListDispatcherOpsHome")
             : remotablePagingListDispatcherOpsHomeClass
            );
        // Preloads UnmanagedObjectOpsHome, the home whose create() yields UnmanagedObjectOps.
        classes.put("com.garderen.as.client.ejb.UnmanagedObjectOpsHome",
               unmanagedObjectOpsHomeClass==null
             ? unmanagedObjectOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.UnmanagedObjectOpsHome")
             : unmanagedObjectOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.EventOpsHome",
               eventOpsHomeClass==null
             ? eventOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.EventOpsHome")
             : eventOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.EventRecorderOpsHome",
               eventRecorderOpsHomeClass==null
             ? eventRecorderOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.EventRecorderOpsHome")
             : eventRecorderOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ImportExportOpsHome",
               importExportOpsHomeClass==null
             ? importExportOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ImportExportOpsHome")
             : importExportOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.DeploymentOpsHome",
               deploymentOpsHomeClass==null
             ? deploymentOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.DeploymentOpsHome")
             : deploymentOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ProgramTaskMgmtOpsHome",
               programTaskMgmtOpsHomeClass==null
             ? programTaskMgmtOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ProgramTaskMgmtOpsHome")
             : programTaskMgmtOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.QueryManagerOpsHome",
               queryManagerOpsHomeClass==null
             ? queryManagerOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.QueryManagerOpsHome")
             : queryManagerOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.ExtendedRoleOpsHome",
               extendedRoleOpsHomeClass==null
             ? extendedRoleOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.ExtendedRoleOpsHome")
             : extendedRoleOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.AutonomyContentOpsHome",
               autonomyContentOpsHomeClass==null
             ? autonomyContentOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.AutonomyContentOpsHome")
             : autonomyContentOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.AutonomyContentTypeMapOpsHome",
               autonomyContentTypeMapOpsHomeClass==null
             ? autonomyContentTypeMapOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.AutonomyContentTypeMapOpsHome")
             : autonomyContentTypeMapOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.SearchQueryOpsHome",
               searchQueryOpsHomeClass==null
             ? searchQueryOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.SearchQueryOpsHome")
             : searchQueryOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.SiteBusinessOpsHome",
               siteBusinessOpsHomeClass==null
             ? siteBusinessOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.SiteBusinessOpsHome")
             : siteBusinessOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.SiteContentTypeOpsHome",
               siteContentTypeOpsHomeClass==null
             ? siteContentTypeOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.SiteContentTypeOpsHome")
             : siteContentTypeOpsHomeClass
            );
        classes.put("com.garderen.as.client.ejb.SiteOpsHome",
               siteOpsHomeClass==null
             ? siteOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.SiteOpsHome")
             : siteOpsHomeClass
            );
        // Preloads WfGatewayOpsHome. Its name matches the AS_OPS_EJB_HOME pattern that ops
        // interfaces such as IAlarmOps use, so a lookup by that string hits the cache.
        classes.put("com.garderen.as.client.ejb.WfGatewayOpsHome",
               wfGatewayOpsHomeClass==null
             ? wfGatewayOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.WfGatewayOpsHome")
             : wfGatewayOpsHomeClass
            );
        // Last preloaded entry. At this point the table holds 33 entries, one per static field
        // above, and getClass may add more at run time.
        classes.put("com.garderen.as.client.ejb.WorkflowMgmtOpsHome",
               workflowMgmtOpsHomeClass==null
             ? workflowMgmtOpsHomeClass =
                    loadClass("com.garderen.as.client.ejb.WorkflowMgmtOpsHome")
             : workflowMgmtOpsHomeClass
            );
    }

    /**
     * <p>Returns the class for the given name, loading and caching it
     * if it is not already in the cache.
     *
     * @param   classpath       <code>String</code> name of the class.
     * @return  <code>Class</code>
     */
    public static Class getClass(String classpath)
        throws Exception
    {
        // Hashtable returns null for an absent key, and that null is the miss signal. A null
        // classpath makes Hashtable throw NullPointerException here, before any loading.
        Class clazz = (Class)classes.get(classpath);
        // On a miss, Class.forName is called directly rather than through loadClass.
        // ClassNotFoundException therefore reaches the caller as a checked exception, nothing is
        // cached, and a later call retries the load.
        if (clazz == null)
        {
            // Class.forName(name) resolves the name through the class loader that loaded
            // ClassForName and initializes the class. The argument must be a binary name such as
            // com.garderen.as.client.ejb.StreamOpsHome.
            clazz = Class.forName(classpath);
            // Hashtable locks each get and put separately but not the pair. Two threads that miss
            // at the same moment both load the class, and the later put replaces the earlier entry
            // under the same key.
            classes.put(classpath,clazz);
        }

        // Never null: the result is either a cached entry or a freshly loaded Class, because
        // forName throws rather than returning null.
        return clazz;
    }

    /**
    * <p>helper method for using ClassForName in the static constructor.
    */
    static Class loadClass(String classpath)
    {
        // The static block calls this method because a static initializer cannot let a checked
        // exception such as ClassNotFoundException escape.
        try
        {
            return Class.forName(classpath);
        }
        catch(ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so it leaves the static block unwrapped and
            // carries the ClassNotFoundException's message. Initialization of ClassForName then
            // fails.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
