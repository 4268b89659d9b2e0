/*
 * Gives action managers for external content sources default answers (no step manager, no
 * properties, OK validation, one component update) and helpers for their install and removal. The
 * helpers check whether the stage holds the sources' generic resource, remove that resource
 * through a batch action, copy or delete directory trees recursively, and create or delete content
 * projects by path. The project and resource helpers turn failures into ConfigStatus errors; the
 * file helpers throw IOException or return a boolean.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ExternalContentSourcesActionMgr extends ActionMgrBase {
	public static final String RESOURCE_NAME = "VgnExtExternalContentSources";

	/**
	 * Each parent path comes before its children in this list, so walking it in order meets a
	 * parent before its child projects.
	 */
	public static String[] projects = { "/SocialContent", "/SocialContent/Blogs", "/SocialContent/Photos", "/SocialContent/Videos", "/SocialContent/Wikis", "/ContentServer", "/ContentServer/Documents",
			"/MediaManagement", "/MediaManagement/Documents" };

	@Override
	public ActionStepMgr getActionStepMgr() {
		// Returns no step manager.
		return null;
	}

	@Override
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = new ComponentUpdate[1];
		// One update for this manager's own config component, with the value 3 passed through
		// unchanged.
		updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
		return updates;
	}

	@Override
	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	@Override
	public ConfigProperty[] getProperties() {
		return new ConfigProperty[] {};
	}

	protected AppSvcsComponent getAppSvcsComponent() {
		return (AppSvcsComponent) getConfigComponent();
	}

	protected CSAgentComponent getAgentComponent() throws ConfigException {
		return getAppSvcsComponent().getConfigAgent();
	}

	public CSComponent getCSComponent() {
		return CSComponent.getCSComponent(getIConfigSpace());
	}

	/**
	 * True only when the stage has a generic resource named RESOURCE_NAME; the lookup goes through
	 * the stage component.
	 */
	protected boolean isExternalContentSourcesConfigured() throws ConfigException {

		CDSComponent cdsComponent = getAppSvcsComponent().getCDSComponent();
		StageComponent stageComponent = cdsComponent.getStageComponent();
		GenericResourceComponent comp = (GenericResourceComponent) stageComponent.getResource(GenericResourceComponent.NODE_NAME,
				ExternalContentSourcesActionMgr.RESOURCE_NAME);
		if (comp != null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * For a directory, creates the target with a single mkdir, which works during recursion
	 * because each parent is created before its children, then recurses on each child name. For a
	 * file, streams the bytes across and overwrites any existing target. The nested finally blocks
	 * close the input even if opening the output fails.
	 */
	protected void copyFolders(File source, File target) throws IOException {
		if (source.isDirectory()) {
			if (!target.exists()) {
				target.mkdir();
			}
			String[] children = source.list();
			for (int i = 0; i < children.length; i++) {
				copyFolders(new File(source, children[i]), new File(target, children[i]));
			}
		} else {
			InputStream in = new FileInputStream(source);
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					// Copy the bits from input stream to output stream
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at end of stream, which ends the loop; each pass writes only
					// the len bytes actually read.
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Deletes depth-first. Results of individual file deletes are ignored, so the returned value
	 * reflects only the final delete of path, which fails if any child remained. A null or missing
	 * path counts as success.
	 */
	protected boolean removeFolders(File path) {
		if ((path != null) && (path.exists())) {
			File[] files = path.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					removeFolders(files[i]);
				} else {
					files[i].delete();
				}
			}
			return path.delete();
		}
		return true;
	}

	/**
	 * Looks the resource up on the stage and removes it through its parent node; the batch
	 * action's status is returned. Exceptions become an error status, and the ops handle is
	 * released in finally.
	 */
	protected ConfigStatus removeExternalContentSourcesNode() {
		IConfigOps ops = null;
		ConfigStatus status = ConfigStatus.getOK();
		ConfigProperty[] configProps;
		try {
			ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
			CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
			StageComponent stage = cdsComp.getStageComponent();
			ConfigComponent ecsComponent = stage.getResource(GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
			configProps = new ConfigProperty[] {};
			status = ops.doBatchAction(ecsComponent.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
		} catch (Exception cex) {
			return ConfigStatus.createError(cex);
		} finally {
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
				}
			}
		}
		return status;
	}

	/**
	 * An empty path or an existing project at that path returns OK without changes; otherwise a
	 * new project with the given path and description is committed with INHERIT_NONE.
	 */
	protected ConfigStatus createProject(String projectPath, String projectDescription) {
		if (StringUtil.isEmpty(projectPath)) {
			return ConfigStatus.getOK();
		}

		try {
			Project project = Project.findProjectByPath(projectPath);
			if (project != null) {
				return ConfigStatus.getOK();
			}
			project = new Project();
			ProjectData projectData = project.getProjectData();
			projectData.setProjectPath(projectPath);
			projectData.setDescription(projectDescription);
			project.commit(InheritanceLevelType.INHERIT_NONE);
		} catch (Exception e) {
			return ConfigStatus.createError(e);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * An empty path or a path with no project returns OK, so repeated removal is harmless; a
	 * failed lookup or delete becomes an error status.
	 */
	protected ConfigStatus removeProject(String projectPath) {
		if (StringUtil.isEmpty(projectPath)) {
			return ConfigStatus.getOK();
		}
		try {
			Project project = Project.findProjectByPath(projectPath);
			if (project == null) {
				return ConfigStatus.getOK();
			}
			project.delete();
		} catch (Exception e) {
			return ConfigStatus.createError(e);
		}
		return ConfigStatus.getOK();
	}
}
