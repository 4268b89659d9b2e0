package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyBundleFlags;
import com.garderen.cms.client.common.TaxonomyId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.TaxonomyDb;
import com.garderen.cms.server.objdata.TaxonomySqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.ITaxonomyPersistor;
import com.garderen.cms.server.persist.TaxonomyPersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * This class implements the abstract methods defined in <code>CMSObjectTypeInfo</code>
 * for Taxonomy object.
 */
public class TaxonomyTypeInfo extends ProjectItemTypeInfo {

    /**
     * Famous BusinessObject method. Returns the java naming interface (JNDI) name for the persistance object.
     * This is useful for retrieving the persistance objects's home interface to manipulate entity beans.
     * 
     * @return String "vignette.ejb.cms.Taxonomy"
     * @see CMSObjectTypeInfo#getJNDIName
     */
    @Override
    public String getJNDIName() {
        // This exact string is the JNDI name used to look up the persistence object's home
        // interface. Changing it here alone makes that lookup fail.
        return "vignette.ejb.cms.Taxonomy";
    }

    /**
     * Gets the type of the CMS object
     * 
     * @return CMSConstantsBase.Taxonomy.TYPE
     * 
     * @see CMSObjectTypeInfo#getCMSObjectType()
     */
    @Override
    public CMSObjectType getCMSObjectType() {
        return CMSConstantsBase.Taxonomy.TYPE;
    }

    /**
     * Famous BusinessObject method. Creates/adds a persistance object/entity bean with the specified values.
     * In this method we have just called the <code> create </code> method with the following parameters: env,
     * bundle,false.
     * 
     * @param env A handle that encapsulates all the session data
     * @param objbndl Our object bundle from which we have taken the values to be added to the persistance object.
     * @return ICMSObjectPersistor Returns the created persistance object
     * @exception CMSException If there are any errors encountered
     * 
     * @see CMSObjectTypeInfo#create(Environ, CMSObjectBundle)
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle objbndl) throws CMSException {
        // Defaults to not suppressing workflow state transitions.
        return create(env, objbndl, false);
    }

    /**
     * Creates the object by calling the <code> create </code> method with the following parameters:
     * env, objbndl, null, suppressWf.
     * 
     * @param suppressWf A parameter to suppress the workflow state transitions
     * 
     * @see CMSObjectTypeInfo#create(Environ, CMSObjectBundle, boolean)
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle objbndl, boolean suppressWf)
            throws CMSException {
        // Null bundle flags stay null through the cast in the four-argument overload, because
        // casting null never throws.
        return create(env, objbndl, null, suppressWf);
    }

    /**
     * An important method. Calls the create of the <code> TaxonomyPersistor.java </code> to create the actual object
     * and returns a persistor for the created object.
     * 
     * @param objbndl Our object bundle from which we have taken the values to be added to the persistance object.
     * @param bundleFlags Tells how the object attributes are used by the system while persisting the object into
     *            the database.
     * @param suppressWf A parameter to suppress the workflow state transitions
     * @exception CMSException If there are any errors encountered
     * 
     * @see CMSObjectTypeInfo#create(Environ, CMSObjectBundle, CMSObjectBundleFlags, boolean)
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle objbndl,
            CMSObjectBundleFlags bundleFlags, boolean suppressWf) throws CMSException {

        TaxonomyId id;

        // objbndl must be a TaxonomyBundle and bundleFlags must be null or a TaxonomyBundleFlags.
        // Any other subtype throws ClassCastException before anything is created.
        id = TaxonomyPersistor.create(
                env,
                (TaxonomyBundle) objbndl,
                (TaxonomyBundleFlags) bundleFlags,
                suppressWf);

        // The persistor wraps the id returned by the create call, not any id carried in the
        // bundle.
        return new TaxonomyPersistor(env, id);
    }

    /**
     * Famous BusinessObject method. Finds the persistance object/entity bean which has the given primary key.
     * Here if the object exists corresponding to that primary key ,then we are creating a TaxnomyPersistor
     * object.
     * 
     * @param id Primary Key which uniquely identifies a record in the database.
     * @param env A handle that encapsulates all the session data
     * @return ICMSObjectPersistor returns the TaxnomyPersistor object.
     * @exception CMSException If there are any errors encountered
     * 
     * @see CMSObjectTypeInfo#findByPrimaryKey(Environ, ObjectId)
     */
    @Override
    public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId id)
            throws CMSException {
        ICMSObjectPersistor persistor = null;

        boolean booleanResult = false;

        try {
            // An error raised while checking existence is reported as NOT_FOUND, with the original
            // exception kept as the cause.
            booleanResult = TaxonomyPersistor.exists(env, id);
        } catch (CMSException cmserr) {

            CMSException one = CMSException.getOne(CMSErrorCode.NOT_FOUND, this, cmserr);
            throw one;
        }
        // A missing key also raises NOT_FOUND, so this method never returns null.
        if (booleanResult) {

            persistor = new TaxonomyPersistor(env, id);
        } else {

            // Message "5" is built with the id that was looked up.
            MsgObject mobj = SBmMsg.getMsgObject("5", id);
            CMSException one = CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mobj);
            throw one;
        }
        return persistor;
    }

    /**
     * Returns the full object project path in the CM system as an object Id.
     * 
     * @param env The session data
     * @param path the project path string to be resolved
     * @return The <code>ObjectId</code> of this project path
     * @throws CMSException If there is any errors encountered while getting the <code>ObjectId</code>.
     */
    @Override
    public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException {
        try {
            // SQL failures reach the caller only as CMSException.
            return TaxonomyDb.findIdByProjectPath(env, path);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Takes in the category id and returns the id of the Taxonomy associated with that category.
     * 
     * @param env The session data
     * @param catId The category Id for which we want to find the associated Taxonomy
     * @exception CMSException If there are any errors encountered
     * @return ObjectId<code>ObjectId</code>
     */
    public ObjectId findTaxonomyIdByCategory(Environ env, ObjectId catId) throws CMSException {
        try {
            // A null id from the lookup is passed through unchanged; findTaxonomyByCategory turns
            // that case into a null persistor.
            return TaxonomyDb.findIdByCategory(env, catId);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Takes in the category id and returns the Taxonomy persistant object associated with that category. Returns
     * null if no such entry is found in the database.
     * 
     * @param env The session data
     * @param catId The category Id for which we want to find the associated Taxonomy persistant object
     * @exception CMSException If there are any errors encountered
     * @return ITaxonomyPersistor<code>ITaxonomyPersistor</code>
     */
    public ITaxonomyPersistor findTaxonomyByCategory(Environ env, ObjectId catId)
            throws CMSException {
        try {
            ObjectId id = TaxonomyDb.findIdByCategory(env, catId);
            // Null means no taxonomy holds the category. A non-null id is wrapped without the
            // existence check that findByPrimaryKey makes.
            return id != null ? new TaxonomyPersistor(env, id) : null;
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Returns the CMS business object class return TaxonomyBm.
     * 
     * @return TaxonomyBm
     * @exception CMSException If there are any errors encountered
     * 
     * @see CMSObjectTypeInfo#getBusinessObject()
     */
    @Override
    public CMSObjectBm getBusinessObject() throws CMSException {
        // Each call builds a new business object; nothing is shared between callers.
        return new TaxonomyBm();
    }

    /**
     * Returns the CMS business object SQL query oject Class.
     * 
     * @return TaxonomySqlQuery
     * @exception CMSException If there are any errors encountered
     * 
     * @see CMSObjectTypeInfo#getSqlQueryObject()
     */
    @Override
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException {
        // Each call returns a fresh query object, so query state is never shared.
        return new TaxonomySqlQuery();
    }

    /**
     * Returns a boolean that determines whether or not the object is in fact a group.
     * 
     * @return boolean value
     * 
     * @see CMSObjectTypeInfo#isGroupItem()
     */
    @Override
    public boolean isGroupItem() {
        // Taxonomies are always reported as group items.
        return true;
    }

    /**
     * Returns a boolean that determines whether this type can be exported or not.
     * 
     * @return boolean value
     * 
     * @see CMSObjectTypeInfo#isExportable()
     */
    @Override
    public boolean isExportable() {
        return true;
    }

    /**
     * Returns an actual TaxonomyPersistor object as a ICMSObjectPersistor with the specified ID.
     * 
     * @param environ The session data
     * @param id Primary Key which uniquely identifies a record in the database.
     * @return The Persistor associated with this object
     * @exception CMSException If there are any errors encountered
     * 
     * @see CMSObjectTypeInfo#getPersistor(Environ, ObjectId)
     */
    @Override
    public ICMSObjectPersistor getPersistor(Environ environ, ObjectId id)
            throws CMSException {

        // No existence check is made, unlike findByPrimaryKey, so an unknown id still yields a
        // persistor.
        return new TaxonomyPersistor(environ, id);

    }
}
