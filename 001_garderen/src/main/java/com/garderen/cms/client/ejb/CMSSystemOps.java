package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * CMSSystemOps provides access to CMS system-wide operations.
 */

public interface CMSSystemOps extends EJBObject {
	/**
	 * The JNDI name of the deployed CMSSystemOps session.
	 */

	public static final String JNDI_NAME = "vignette.ejb.cms.CMSSystemOps";

	/**
	 * Mark the referenced file source for deletion. This removes the data from
	 * the database, but does not delete the physical file from the file system.
	 * This method also cannot be reversed (i.e., the data cannot be
	 * restored--only marked for deletion).
	 * <P>
	 * 
	 * @param fileSrcId
	 *            The object ID representing the file source to be marked for
	 *            deletion.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void markFileSourceForDelete(ObjectId fileSrcId)
			throws CMSException, RemoteException;

	/**
	 * Create a new CMSObjectType including the UI resource information.
	 * 
	 * @param typeCode
	 *            The typeCode for this type. Must be a valid, unused typecode.
	 * @param jndiName
	 *            The JNDI name of the main bean implementing this type.
	 * @param baseJndiName
	 *            The JNDI name of the base bean that this type extends.
	 * @param typeInfoName
	 *            The name of the class implementing this type's TypeInfo.
	 * 
	 * @return A fully configured and valid CMSObjectType.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public CMSObjectType createType(String typeCode, String jndiName,
			String baseJndiName, String typeInfoName) throws CMSException,
			RemoteException;

	/**
	 * Remove a CMSObjectType from the server.
	 * 
	 * @param cmsType
	 *            The type to remove.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public void removeType(CMSObjectType cmsType)
			throws CMSException, RemoteException;

	/**
	 * Get the DeploymentTypeInfo objects in the server for the specified
	 * CMSObjectType. A CustomDeployableTypeConfiguration expresses a custom
	 * type's <I>logical</I> deployment capabilities. A type may hold two types
	 * of data--a binary bound to a cmsbq and some XML.
	 * <P>
	 * An CustomDeployableTypeConfiguration bundle maps 1-1 with
	 * DeploymentTypeInfo objects returned by this routine, assuming that the
	 * configuration wasn't resized after being loaded into the server. I.e., if
	 * additional logical resources are incorporated into an existing logical
	 * resource bundle, and if the resource count increases, then the
	 * DeploymentInfo routine's resource set count will be larger than that of
	 * the configuration.
	 * <P>
	 * However, this procedure will handle redeployments seamlessly, provided
	 * that the same number of logical resource configurations are redeployed.
	 * Each physical binary resource is represented by a DeploymentTypeInfo with
	 * the requisite re-deployment flags set for that resource. These physical
	 * resources have the same domain value in CMS. These DeploymentTypeInfos
	 * have their <TT>deployableSD()</TT> flag set to false. Parent
	 * DeploymentTypeInfos are those that have
	 * {@link com.garderen.cms.client.common.DomainConst#ALL DomainConst.ALL}
	 * as their domain. These deployment types, unlike the types above, do not
	 * represent any physical resource like a jar or cmsbq; rather, they
	 * represent the entire logical function/deployment capability.
	 * <P>
	 * For example, the built-in types in the VDD file act as an example. A
	 * binary portal jar (portal30.jar) exists in conjunction with a
	 * corresponding portal30.xml file in the VDD file:
	 * 
	 * <PRE>
	 * &lt;TYPE NAME="Portal30Object" CLASS="com.garderen.portal.ejb.type.PortalObject"&gt;
	 * &lt;LOGIC&gt;
	 * &lt;AREA DOMAIN="DomainConst.CMS" LOGIC="true" DATA="true" /&gt;
	 * &lt;AREA DOMAIN="DomainConst.PORTAL" LOGIC="false" DATA="true" /&gt;
	 * &lt;/LOGIC&gt;
	 * &lt;ENVIRONMENT&gt;
	 * &lt;RESOURCE ID="PortalObject.jar" DOMAIN="DomainConst.CMS" TYPE="FILE" SOURCE="portal30.jar" DEPLOY="true" /&gt;
	 * &lt;RESOURCE ID="PortalObject.xml" DOMAIN="DomainConst.PORTAL" TYPE="XML" SOURCE="portal30.xml" DEPLOY="false" /&gt;
	 * &lt;/ENVIRONMENT&gt;
	 * &lt;/TYPE&gt;
	 * </PRE>
	 * 
	 * Here there are two logical components for the type. The first represents
	 * a binary (PortalObject.jar), and the second represents some XML
	 * ("PortalObject.xml")--the XML deploying into the "portal" system.
	 * <P>
	 * The algorithm for this routine is as follows:
	 * <OL>
	 * <LI>Get the map of resources to group ids in CMS in the type. All entries
	 * in that map with
	 * {@link com.garderen.cms.client.common.DomainConst#ALL DomainConst.ALL}
	 * are parent DeploymentTypeInfos.
	 * <LI>For each parent DeploymentTypeInfo, find its logical components (i.e.,
	 * those with a domain in CMS). For each component, create a new
	 * DeploymentTypeInfo and copy relevant attributes from the deployment type
	 * build info.
	 * </OL>
	 * 
	 * @param cmsType
	 *            The type.
	 * 
	 * @return The list of DeploymentTypeInfo. The list will have
	 *         <TT>cmsType.getGroupIds().size()</TT> elements. See the example
	 *         above for the difference between elements corresponding to
	 *         resources and those corresponding to parent deployment type info.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public DeploymentTypeInfo[] getDeploymentTypeInfo(
			CMSObjectType cmsType) throws CMSException,
			RemoteException;

	/**
	 * Get a DeploymentTypeInfo for a logical function of deployment. This
	 * returned type info may refer to a physical resource like a jar or cmsbq,
	 * or it may be a <I>parent</I> collection of deployment resources (i.e.,
	 * one whose domain value is {@link com.garderen.cms.client.common.DomainConst#ALL
	 * DomainConst.ALL}.
	 * <P>
	 * See {@link #getDeploymentTypeInfo(CMSObjectType)}
	 * 
	 * @param cmsType
	 *            The content type.
	 * @param depTypeName
	 *            The deployment domain type name.
	 * 
	 * @return The DeploymentTypeInfo matching that name.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public DeploymentTypeInfo getDeploymentTypeInfoByName(
			CMSObjectType cmsType, String depTypeName)
			throws CMSException, RemoteException;

	/**
	 * Does the specified deployment type exist in the server?
	 * 
	 * @param cmsType
	 *            The content type.
	 * @param info
	 *            The deployment type info to look for existence checks.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public boolean deploymentTypeExists(CMSObjectType cmsType,
			DeploymentTypeInfo info) throws CMSException,
			RemoteException;

	/**
	 * Purge the scheduling ops tables of all rows older than the specified
	 * interval.
	 * 
	 * @param interval
	 *            The interval to subtract from the current time, in
	 *            {@link com.garderen.cms.client.common.CMSDateTime CMSDateTime}
	 *            units.
	 * @param intervalType
	 *            The type of interval to use.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public void purgeSchedOp(int interval, int intervalType) throws CMSException,
			RemoteException;

	/**
	 * Get the contents of a CMS file source for use in redeployments.
	 * 
	 * @param contentFilesId
	 *            The id of the content files object (not the actual file
	 *            source). Cannot be null.
	 * 
	 * @return The file contents as a string for redeploying.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 * 
	 */

	public String getFileContents(ObjectId contentFilesId)
			throws CMSException, RemoteException;
}
