/*
 * Exposes the inherited ManagedObjectOpsLogic operations as a stateless session bean, reachable
 * through one remote and one local business interface. The class body is empty, so every business
 * method comes from the superclass. The annotations declare the environment entries that code
 * running in this bean can look up: a set of EJB home interfaces, a JDBC data source, a JMS topic
 * connection factory and a topic.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.ejb.IManagedObjectOpsLocal;
import com.garderen.as.client.ejb.IManagedObjectOpsRemote;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Because the bean is stateless, the container may route any call to any pooled instance, so no
 * per-client state may be kept in fields between calls. SUPPORTS makes each method join the
 * caller's transaction when there is one and run without a transaction otherwise. RolesAllowed
 * restricts every method to callers in the single listed role. CallByReference is a WebLogic
 * annotation that lets calls through the remote interface from the same server pass arguments by
 * reference instead of copying them, so caller and bean may then share mutable argument objects.
 */
@Stateless(name = "ManagedObjectOps", description = "The ManagedObjectOps bean", mappedName = "ManagedObjectOps")
@Remote( { IManagedObjectOpsRemote.class })
@Local( { IManagedObjectOpsLocal.class })
@EJBs( {
   // Each entry binds a name under java:comp/env to the home interface given by mappedName, and
   // any lookup of that name in this bean resolves through this binding. The trailing comma after
   // the last entry is legal in a Java annotation array initializer.
   @EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = com.garderen.cms.client.ejb.CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
   @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = com.garderen.cms.client.ejb.FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
   @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = com.garderen.cms.client.ejb.ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
   @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = com.garderen.cms.client.ejb.ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
   @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = com.garderen.cms.client.ejb.RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
   @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = com.garderen.cms.client.ejb.RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
   @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = com.garderen.cms.client.ejb.StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
   @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = com.garderen.cms.client.ejb.TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
   @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = com.garderen.cms.client.ejb.WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
   @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = com.garderen.cms.client.ejb.WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
   @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = com.garderen.cms.client.ejb.WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
   @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = com.garderen.cms.client.ejb.WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
   @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = com.garderen.cms.client.ejb.WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
   @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = com.garderen.cms.client.ejb.WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
   @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = com.garderen.cms.client.ejb.WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
   @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = com.garderen.cms.client.ejb.WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
   @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = com.garderen.cms.client.ejb.WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
   @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = com.garderen.cms.client.ejb.WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser"),
   
})
@Resources( {
   // With the SUPPORTS attribute, work done through the data source and the topic connection
   // factory joins the caller's transaction only when the call arrives inside one.
   @Resource( name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
   @Resource( name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
   @Resource( name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")
})
@TransactionAttribute(value = javax.ejb.TransactionAttributeType.SUPPORTS)
@RolesAllowed( { "VignetteUser" })
@CallByReference
public class ManagedObjectOpsBean extends ManagedObjectOpsLogic implements
      IManagedObjectOps, IManagedObjectOpsLocal, IManagedObjectOpsRemote {

}
