/*
 * Static lookups for taxonomy objects: existence checks, loading a TaxonomyData, resolving a
 * taxonomy id from a project path or from a category, resolving a category id from its path, and
 * finding the taxonomy EJB through the home factory. A lookup that finds nothing throws a
 * CMSException with NOT_FOUND instead of returning null, and malformed input throws
 * INVALID_PARAMETER.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.TaxonomyCategoryDao;
import com.garderen.cms.server.dao.TaxonomyDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

import javax.naming.NamingException;

public class TaxonomyDb
{
	/**
     * Taxonomy home objects
     */
	private static TaxonomyHome mTaxonomyHome = null;

	public static final String FIELD_SAM = "tax-sam";

	private static String CLASS_NAME = "TaxonomyDb";

	public static TaxonomyData newDataObject()
	{
		return (new TaxonomyData());
	}

	public static boolean exists(Environ env, ObjectId id) throws SQLException
	{
		return (TaxonomyDao.existsByPrimaryKey(env, id));
	}

	/**
	 * Builds an empty data object and lets its load method fill it from the database for the given
	 * id.
	 */
	public static TaxonomyData findById(Environ env, ObjectId id) throws CMSException, SQLException
	{
		TaxonomyData result = newDataObject();

		result.load(env, id);

		return (result);
	}

	/**
	 * The path is normalized before the lookup. A null result or a null-valued id becomes
	 * NOT_FOUND.
	 */
	public static ObjectId findIdByProjectPath(Environ env, String path) throws CMSException, SQLException
	{
		ObjectId result = CMSObjectDao.findIdByProjectPath(env, CMSConstants.Taxonomy.TYPE, Path.normalize(path));

		if ((result == null) || (result.isNull()))
		{
			MsgObject mo = SObjDMsg.getMsgObject("228", path);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}

		return (result);
	}

	/**
	 * Returns the taxonomy that owns the category. A null or null-valued category id is rejected
	 * before any database access.
	 */
	public static ObjectId findIdByCategory(Environ env, ObjectId catId) throws CMSException, SQLException
	{
		if ((catId == null) || (catId.isNull()))
		{
			MsgObject mo = SObjDMsg.getMsgObject("251", catId);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		ObjectId result = TaxonomyCategoryDao.getTaxonomyId(env, catId);

		if ((result == null) || (result.isNull()))
		{
			MsgObject mo = SObjDMsg.getMsgObject("237", catId);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}
		return (result);
	}

	/**
	 * Only absolute paths are looked up. "/a/b" is searched within taxId, while "a/b", "" or null
	 * throw INVALID_PARAMETER.
	 */
	public static ObjectId getCategoryIdFromPath(Environ env, String path, ObjectId taxId) throws CMSException, SQLException
	{
		ObjectId catId = null;
		if ((path == null) || (path.length() == 0) || !path.startsWith("/"))
		{
			MsgObject mo = SObjDMsg.getMsgObject("42", path, taxId.toString());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, TaxonomyDb.class, mo);
		}
		catId = TaxonomyCategoryDao.findIdByCategoryPath(env, path, taxId);
		if ((catId == null) || (catId.isNull()))
		{
			MsgObject mo = SObjDMsg.getMsgObject("41", path, taxId.toString());
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, TaxonomyDb.class, mo);
		}

		return catId;
	}

	/**
	 * Any exception from obtaining the home or from findByPrimaryKey is reported as NOT_FOUND for
	 * recId, including a CMSException thrown by getTaxonomyHome.
	 */
	public static Taxonomy findTaxonomyEJB(Environ env, ObjectId recId) throws CMSException
	{
		Taxonomy rec = null;
		try
		{
			rec = getTaxonomyHome(env).findByPrimaryKey(recId);
		}
		catch (Exception ex)
		{
			MsgObject mo = SObjDMsg.getMsgObject("229", recId);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}
		return rec;
	}

	/**
	 * Asks the factory for the home on every call, and rethrows a naming failure as a
	 * CMSException.
	 */
	public static synchronized TaxonomyHome getTaxonomyHome(Environ env) throws CMSException
	{
		IHomeFactory factory = CMSServerHomeFactory.getInstance();
		TaxonomyHome home = null;
		try
		{
			home = (TaxonomyHome) factory.getHome("vignette.ejb.cms.Taxonomy", TaxonomyHome.class);
		}
		catch (NamingException e)
		{
			throw CMSException.getOne("vignette.ejb.cms.Taxonomy", e);
		}
		return home;
	}

}
