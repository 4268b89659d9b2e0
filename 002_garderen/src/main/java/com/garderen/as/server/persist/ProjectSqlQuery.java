/*
 * Specializes the inherited VCM object SQL query for projects. It chooses what each result row
 * becomes: a property map in mapped-data mode, otherwise a Project bean. It also registers a
 * project table alias the first time one is needed, and adds a join from that alias to the
 * CMSObject table for scalar joins. getInstanceFromResults creates the empty target and passes it
 * to setInstanceFromResults. The typed setters further down each cast their target to Project.
 * Most of them write into the project data, and the creator, modification and lock setters write
 * into that data's bundle.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.AccessControlList;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ProjectSqlQuery extends VCMObjectSqlQuery
{
    //// Query Scoped Constants ////
    private static final String mProjectTableAlias = "projectTableAlias";

    //// Query Lifetime Constants ////
    private boolean mProjectTableAliasAdded = false;

    protected ProjectSqlQuery( Query query, AsObjectRequestParameters params )
    {
        super( query, params );
    }

    /**
     * Must agree with getInstanceFromResults, which builds a map under the same
     * isMappedDataReturnMode test and a Project otherwise.
     */
    @Override
    protected Class getResultObjectClass()
    {
        // If this is an attribute query, then the attributes are not
        // bound to a Java object, so we use a HashMap instead.
        if (isMappedDataReturnMode())
            return HashMap.class;
        else
            return Project.class;
    }

    /**
     * Adds the alias to the query on first use, so callers like setJoins can use it without
     * checking whether it exists yet. Later calls return the same name without adding it a second
     * time.
     */
    protected String getProjectTableAlias()
    {
        if ( !mProjectTableAliasAdded )
        {
            addTableAlias( getProjectTable(), mProjectTableAlias );
            mProjectTableAliasAdded = true;
        }

        return mProjectTableAlias;
    }

    //// Column Join Construction ////

    protected void setJoins( HashSet allAttrs, boolean scalarJoin, boolean initialized )
        throws ApplicationException
    {
        // The inherited joins are always kept. The join to the project alias is only added on top
        // of them when scalarJoin is true, and this class passes allAttrs and initialized through
        // unchanged.
        super.setJoins( allAttrs, scalarJoin, initialized );

        if ( scalarJoin )
        {
            // If we need a scalar join, then join to the CMSObject table.
            addJoin( "id", getCMSObjectTable(),
                     "id", getProjectTableAlias() );
        }
    }

    //// Result Retrieval ////

    protected Object getInstanceFromResults( HashMap results )
        throws ApplicationException, ValidationException
    {
        Object returnVal = null;

        // Map mode starts from the property map that AsObjectMappingConstants returns for the
        // PROJECT type. The row values are then set into it.
        if (isMappedDataReturnMode())
        {
            Map<String, Object> projectProperties =
                AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.PROJECT);
            setInstanceFromResults( projectProperties, results );
            returnVal = projectProperties;
        }
        else
        {
            // Bean mode fills a new Project, which is the only kind of target the cast in the
            // setters below accepts.
            Project project = new Project();
            setInstanceFromResults( project, results );
            returnVal = project;
        }

        return returnVal;
    }

    //// Result Instance Set Methods ////

    protected void setContentManagementId( Object vcmObject, ManagedObjectVCMRef id )
    {
        // Only the object id of the ref is stored, not the ref itself. A null ref throws
        // NullPointerException on the getObjectId call.
        Project project = (Project)vcmObject;
        project.getProjectData().setId( id.getObjectId() );
    }

    protected void setVCMObjectName( Object vcmObject, String name )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().setName( name );
    }

    protected void setAcl( Object vcmObject, AccessControlList acl )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().setAcl( acl );
    }

    protected void setCreator( Object vcmObject, String creator )
    {
        Project project = (Project)vcmObject;
        // Creator, modification times, modifier and lock fields go into the bundle held by the
        // project data, not into the project data directly.
        project.getProjectData().getBundle().setCreator( creator );
    }

    protected void setCreationTime( Object vcmObject, Date creationTime )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().getBundle().setCreationTime( creationTime );
    }

    protected void setLastModifier( Object vcmObject, String lastModifier )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().getBundle().setLastModifier( lastModifier );
    }

    protected void setLastModTime( Object vcmObject, Date lastModTime )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().getBundle().setLastModTime( lastModTime );
    }

    protected void setLastModComment( Object vcmObject, String lastModComment )
    {
        Project project = (Project)vcmObject;
        // The last-modification comment is stored as the project's description.
        project.getProjectData().setDescription( lastModComment );
    }

    protected void setLockCount( Object vcmObject, int lockCount )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().getBundle().setLockCount( lockCount );
    }

    protected void setLockOwner( Object vcmObject, String lockOwner )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().getBundle().setLockOwner( lockOwner );
    }

    protected void setLockTime( Object vcmObject, Date lockTime )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().getBundle().setLockTime( lockTime );
    }

    protected void setProjectPath( Object vcmObject, String projectPath )
    {
        Project project = (Project)vcmObject;
        project.getProjectData().setProjectPath( projectPath );
    }

    protected void setParentProjectId( Object vcmObject, ManagedObjectVCMRef parentProjectId )
    {
        Project project = (Project)vcmObject;
        // As with the content id, only the object id is kept, and a null parent ref throws
        // NullPointerException.
        project.getProjectData().setParentProjectId( parentProjectId.getObjectId() );
    }
}
