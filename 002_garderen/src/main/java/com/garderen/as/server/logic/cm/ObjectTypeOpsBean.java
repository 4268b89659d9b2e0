/*
 * Deploys ObjectTypeOpsLogic as a stateless session bean. The class body is empty, so every
 * business method comes from that superclass, and the annotations alone decide how the container
 * exposes and wires the bean. Clients reach it through IObjectTypeOpsRemote or
 * IObjectTypeOpsLocal, registered under the name ObjectTypeOps. Because the bean is stateless, the
 * container may serve any call with any pooled instance, so state left in instance fields between
 * calls is not tied to one client.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.ejb.IObjectTypeOpsLocal;
import com.garderen.as.client.ejb.IObjectTypeOpsRemote;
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
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

@Stateless(name = "ObjectTypeOps", description = "The ObjectTypeOps bean", mappedName = "ObjectTypeOps")
@Remote({IObjectTypeOpsRemote.class})
@Local({IObjectTypeOpsLocal.class})
@EJBs({@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
       @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
       @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
       @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
       @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
       @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
       @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
       @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
       @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
       @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
       @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
       @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
       @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
       @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
       @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
       @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
       @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
       @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")})
@Resources({@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
            @Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
            @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class ObjectTypeOpsBean extends ObjectTypeOpsLogic implements IObjectTypeOps, IObjectTypeOpsLocal, IObjectTypeOpsRemote {
}
