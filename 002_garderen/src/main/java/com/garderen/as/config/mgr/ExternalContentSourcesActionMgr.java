/*
 * Provides shared helpers for configuration action managers that manage a staged generic resource
 * named by RESOURCE_NAME and a set of projects. Resource lookups go from the config component,
 * cast to AppSvcsComponent, through its CDS component to the stage component. A removal is sent as
 * a batch action on a config ops bean, and the bean is released afterwards. Projects are created
 * or deleted by path, and directory trees are copied or deleted recursively. The base returns no
 * step manager, no properties and an OK validation, plus one component update with code 3 for its
 * own config id.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.ProjectData;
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
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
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

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class ExternalContentSourcesActionMgr extends ActionMgrBase
{
	public static final String RESOURCE_NAME = "VgnExtExternalContentSources";
    /**
     * Project paths with each parent listed before its children, for example "/SocialContent"
     * ahead of "/SocialContent/Blogs".
     */
    public static String[] projects = {
		"/SocialContent",
		"/SocialContent/Blogs",
		"/SocialContent/Photos",
		"/SocialContent/Videos",
		"/SocialContent/Wikis",
		"/ContentServer",
		"/ContentServer/Documents",
		"/MediaManagement",
		"/MediaManagement/Documents"
	};

	@Override
	public ActionStepMgr getActionStepMgr()
    {
        return null;
    }
    
	@Override
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
        return updates;
    }

	@Override
	public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

	@Override
	public ConfigProperty[] getProperties()
    {
        return new ConfigProperty[0];
    }

    protected AppSvcsComponent getAppSvcsComponent()
    {
        // Fails with ClassCastException if the config component is not an AppSvcsComponent, and
        // every resource and project helper here depends on this cast.
        return (AppSvcsComponent)getConfigComponent();
    }

    protected CSAgentComponent getAgentComponent()
        throws ConfigException
    {
        return getAppSvcsComponent().getConfigAgent();
    }
    
    public CSComponent getCSComponent()
    {
        return CSComponent.getCSComponent(getIConfigSpace());
    }
    
	protected boolean isExternalContentSourcesConfigured()
		throws ConfigException
    {
		CDSComponent cdsComponent = getAppSvcsComponent().getCDSComponent();
		StageComponent stageComponent = cdsComponent.getStageComponent();
    	// The resource is looked up by generic resource node name and RESOURCE_NAME, so a null
    	// result means it is not configured on this stage.
    	GenericResourceComponent comp = (GenericResourceComponent)
			stageComponent.getResource(GenericResourceComponent.NODE_NAME,
			   RESOURCE_NAME);
        return comp != null;
    }

	protected void copyFolders(File source, File target)
		throws IOException
    {
        // Directories are handled before files. The target folder is created before its children
        // are copied into it, so each nested mkdir has an existing parent.
        if (source.isDirectory())
        {
        	if (!target.exists())
        	{
        		target.mkdir();
        	}

            String[] children = source.list();
            for (int i=0; i<children.length; i++)
            {
            	copyFolders(new File(source, children[i]), new File(target, children[i]));
            }
        }
        else
        {
            InputStream in = new FileInputStream(source);
            try
            {
    			// The output is opened inside the input's try block, so the input stream is still
    			// closed if the target file cannot be opened.
    			OutputStream out = new FileOutputStream(target);
    			try
    			{
    				byte[] buf = new byte[1024];
    				int len;
    				// Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the
    				// loop, and an existing target file is overwritten.
    				while ((len = in.read(buf)) > 0)
    				{
    					out.write(buf, 0, len);
    				}
    			}
    			finally
    			{
    				out.close();
    			}
            }
            finally
            {
            	in.close();
            }
        }
    }

	/**
	 * Deletes depth-first, because a directory can only be deleted once it is empty. A null or
	 * missing path counts as success and returns true.
	 */
	protected boolean removeFolders(File path)
    {
		if (path != null && path.exists())
		{
			File[] files = path.listFiles();
			for (int i=0; i<files.length; i++)
			{
				if (files[i].isDirectory())
				{
					removeFolders(files[i]);
				}
				else
				{
					files[i].delete();
				}
			}
			// The result reflects only the top-level delete, and that delete fails if any child
			// delete earlier left something behind.
			return path.delete();
		}
		return true;
    }

    /**
     * Returns the injected local ops bean if it is present, and otherwise looks up the remote
     * interface through JNDI.
     */
    private static class ConfigOpsBeanHelper
    {
        @EJB
        private IConfigOpsLocal _opsLocal;

        public IConfigOps getBean() throws NamingException
        {
            if (_opsLocal != null)
            {
                return _opsLocal;
            }
            return (IConfigOpsRemote) new InitialContext().lookup(IConfigOpsRemote.JNDI);
        }
    }
    
	protected ConfigStatus removeExternalContentSourcesNode()
    {
		IConfigOps ops = null;
		ConfigStatus status = ConfigStatus.getOK();
        try
        {
        	// The bean is obtained first so that the finally block can release it whatever happens
        	// later.
        	ops = new ConfigOpsBeanHelper().getBean();
        	CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
        	StageComponent stage = cdsComp.getStageComponent();
        	ConfigComponent ecsComponent = stage.getResource(
    			GenericResourceComponent.NODE_NAME,	RESOURCE_NAME);
        	ConfigProperty[] configProps = new ConfigProperty[0];
        	// Sends REMOVE_RESOURCE with no properties against the resource's parent id. If the
        	// resource is missing, ecsComponent is null, and the resulting exception is turned
        	// into an error status.
        	status = ops.doBatchAction(ecsComponent.getParentId(),
        		"REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
        }
        catch (Exception cex)
        {
        	return ConfigStatus.createError(cex);
        }
        finally
        {
        	if (ops != null)
        	{
        		// Failures while releasing the bean are ignored, so they cannot replace the status
        		// being returned. The release runs even on the early return from the catch block.
        		try { ops.remove(); } catch (Exception ignore) {}
        	}
        }
        return status;
    }

	protected ConfigStatus createProject(String projectPath,
		String projectDescription)
	{
		// An empty path is a no-op that reports OK.
		if (StringUtil.isEmpty(projectPath))
		{
			return ConfigStatus.getOK();
		}
		try
		{
			Project project = Project.findProjectByPath(projectPath);
			// An existing project also counts as success, so calling this again with the same path
			// does nothing.
			if (project != null)
			{
				return ConfigStatus.getOK();
			}
			project = new Project();
			ProjectData projectData = project.getProjectData();
			projectData.setProjectPath(projectPath);
			projectData.setDescription(projectDescription);
			// The new project is committed with INHERIT_NONE. Any failure while finding or
			// committing it is returned as an error status rather than thrown.
			project.commit(InheritanceLevelType.INHERIT_NONE);
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
		return ConfigStatus.getOK();
	}

	protected ConfigStatus removeProject(String projectPath)
	{
		// Mirrors createProject: an empty path, or a path with no project behind it, returns OK
		// without doing anything.
		if (StringUtil.isEmpty(projectPath))
		{
			return ConfigStatus.getOK();
		}
		try
		{
			Project project = Project.findProjectByPath(projectPath);
			if (project == null)
			{
				return ConfigStatus.getOK();
			}
			project.delete();
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
		return ConfigStatus.getOK();
	}
}
