/*
 * Base for content item clone actions; it picks the target logical path from per-content-type copy
 * options. defineParamTypes declares the params that getLogicalPath reads, and subclasses call
 * both. The option's path string selects one of four strategies, and the source's own path is kept
 * whenever no option exists, the option is not recognized, or the chosen strategy yields nothing
 * usable.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.be.util.ILogicalPathAssigner;
import com.garderen.as.client.common.be.util.LogicalPathAssigner;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

public abstract class CACloneContentItem extends ConcreteCloneAction implements SiteCloneConstants
{
	private static final long serialVersionUID = 6464213002334400396L;

	public CACloneContentItem(String sourceObjectId) {
		super(sourceObjectId);
	}

	/**
	 * defaultProjectPath is the only one of these params declared with false.
	 */
	public void defineParamTypes() {
		defineParamType("copyOptionsMap", Map.class, true);
		defineParamType("defaultProjectPath", String.class, false);
		defineParamType("siteRegistry", Map.class, true);
		defineParamType("prjInitClass", String.class, true);
		defineParamType("sourceSiteId", String.class, true);   }

	/**
	 * Calculate the logical path for the given ContentItem. If a ContentTypeCopyOption exists, use
	 * the appropriate logical path, otherwise just copy the source logical path.
	 * @param source ContentItem
	 * @param params Map
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @return String
	 */
	protected String getLogicalPath(ContentItem source, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException
	{
		ObjectType objectType = source.getObjectType();
		String targetLogicalPath = source.getLogicalPath();

		// Copy options are keyed by the object type's content management id string; a type with no
		// entry keeps the source path.
		Map copyOptionsMap = (Map) params.get("copyOptionsMap");
		ContentTypeCopyOption contentTypeCopyOption =
			(ContentTypeCopyOption) copyOptionsMap.get(objectType.getContentManagementId().getId());
		if (contentTypeCopyOption != null)
		{
			String defaultProjectPath = (String) params.get("defaultProjectPath");


			// "explicit" uses the project path of the project whose id is pathId; an id that is
			// null, not 40 characters long, or not found leaves the source path.
			if ("explicit".equals(contentTypeCopyOption.getPathOption()))
			{
				String projectId = contentTypeCopyOption.getPathId();
		        if (projectId != null && projectId.length() == 40)
		        {
		            Project p = Project.findById(new ObjectId(projectId));
		            if (p != null)
		            {
		                targetLogicalPath = p.getProjectData().getProjectPath();
		            }
				    
		        }
			}
			else if ("ct".equals(contentTypeCopyOption.getPathOption()))
			{
	            // "ct" uses the type's default logical path when it is non-empty.
	            String selectedPath = objectType.getData().getDefaultLogicalPath();
	            if (selectedPath != null && selectedPath.length() > 0)
	            {
	                targetLogicalPath = selectedPath;
	            }
			}
			else if ("custom".equals(contentTypeCopyOption.getPathOption())) {
				// "custom" looks up the target site in siteRegistry and passes it, possibly null
				// if unregistered, to the assigner loaded by the class name in prjInitClass.
				Map<ManagedObjectVCMRef, ManagedObjectVCMRef> siteRegistry = 
					(Map) params.get("siteRegistry");
				
	            String prjClassName = (String) params.get("prjInitClass");
				String sourceSiteId = (String) params.get("sourceSiteId");
				ManagedObjectVCMRef sourceSiteVCMRef = new ManagedObjectVCMRef(sourceSiteId);

				ManagedObjectVCMRef targetSiteVCMRef = siteRegistry.get(sourceSiteVCMRef);

				ILogicalPathAssigner lpa = LogicalPathAssigner.getInstance(prjClassName);
				String selectedPath = lpa.getLogicalPath(
						defaultProjectPath, sourceSiteVCMRef, targetSiteVCMRef, source);
	            // A null or empty path from the assigner keeps the source path.
	            if (selectedPath != null && selectedPath.length() > 0)
	            {
	                targetLogicalPath = selectedPath;
	            }
			}
			else if ("default".equals(contentTypeCopyOption.getPathOption()))
			{
	            // "default" uses defaultProjectPath when non-empty; for example, "" or null keeps
	            // the source path.
	            if (defaultProjectPath != null && defaultProjectPath.length() > 0) {
	                targetLogicalPath = defaultProjectPath;
	            }
			}

		}
		// Any option string other than the four handled here returns the source path unchanged.
		return targetLogicalPath;
	}
}
