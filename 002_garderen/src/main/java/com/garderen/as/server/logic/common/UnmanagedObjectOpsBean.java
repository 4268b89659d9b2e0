/*
 * Exposes the unmanaged-object operations of UnmanagedObjectOpsLogic as a stateless session bean
 * with both a local and a remote business interface. The class body is empty, so every operation,
 * including its logging and rollback handling, is inherited. The annotations supply the container
 * setup: the bean's name, its references to other beans and resources, its default transaction
 * behavior, the role a caller must hold and WebLogic's argument passing mode.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.ejb.IUnmanagedObjectOps;
import com.garderen.as.client.ejb.IUnmanagedObjectOpsLocal;
import com.garderen.as.client.ejb.IUnmanagedObjectOpsRemote;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import weblogic.javaee.CallByReference;

@Stateless(name="UnmanagedObjectOps", description="The UnmanagedObjectOps bean", mappedName="UnmanagedObjectOps")
@Remote({ com.garderen.as.client.ejb.IUnmanagedObjectOpsRemote.class }) 
@Local({ com.garderen.as.client.ejb.IUnmanagedObjectOpsLocal.class }) 
@EJBs({@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=com.garderen.cms.client.ejb.CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), @EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=com.garderen.cms.client.ejb.FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), @EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=com.garderen.cms.client.ejb.ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), @EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=com.garderen.cms.client.ejb.ProjectHome.class, mappedName="vignette.ejb.cms.Project"), @EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=com.garderen.cms.client.ejb.RecordHome.class, mappedName="vignette.ejb.cms.Record"), @EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=com.garderen.cms.client.ejb.RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), @EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=com.garderen.cms.client.ejb.StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), @EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=com.garderen.cms.client.ejb.TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), @EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=com.garderen.cms.client.ejb.WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), @EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=com.garderen.cms.client.ejb.WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), @EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=com.garderen.cms.client.ejb.WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), @EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=com.garderen.cms.client.ejb.WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), @EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=com.garderen.cms.client.ejb.WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), @EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=com.garderen.cms.client.ejb.WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=com.garderen.cms.client.ejb.WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), @EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=com.garderen.cms.client.ejb.WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), @EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=com.garderen.cms.client.ejb.WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), @EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=com.garderen.cms.client.ejb.WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")}) 
@Resources({@Resource(name="jdbc/VgnTxDataSource", type=javax.sql.DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), @Resource(name="jms/VgnXATopicConnectionFactory", type=javax.jms.TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=javax.jms.Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")}) 
@TransactionAttribute(TransactionAttributeType.SUPPORTS) 
@RolesAllowed("VignetteUser") 
@CallByReference
public class UnmanagedObjectOpsBean
  extends UnmanagedObjectOpsLogic
  implements IUnmanagedObjectOps, IUnmanagedObjectOpsLocal, IUnmanagedObjectOpsRemote
{}
