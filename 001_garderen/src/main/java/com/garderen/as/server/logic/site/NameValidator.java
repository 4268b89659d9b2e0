/*
 * Validates a site's name and its per-locale names, but only when the site marks them changed.
 * Each name runs through the same order of checks: at most 75 characters, none of '/', '\' or '?',
 * no leading or trailing whitespace, then a database lookup for uniqueness. The first failing
 * check throws a ValidationException and stops the rest. One AS environment is opened for the
 * lookups, shared by both uniqueness checks, and its connection is closed in the finally block
 * whether validation passes or throws.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.SiteLocalizationInfoDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Common validation for site name.
 */
public class NameValidator
{
	
	
    public NameValidator()
    {
	}
	
	public void validate(Site site) throws ValidationException,
			ApplicationException
	{
		/**
		 * We do following checkings and will follow-up with format names on
		 * site-channel-sync: 1. Name does not contain '/', '\' or '?' 2. Leading and
		 * trailing spaces check. 3. Total length is less than equal to 75. 4.
		 * Uniqueness of site name.
		 */

		Environ env = null;
		if (site.hasChanges(SiteTrackedProp.NAME)
				|| site.hasChanges(SiteTrackedProp.LOCALIZED_DATA_NAME))
		{
			try
			{
				// The environment is created only inside the changed-name branch, so an unchanged
				// site opens no connection at all.
				env = DaoUtil.createASEnviron();
				SiteData siteData = site.getData();
				String name = siteData.getName();
				if (site.hasChanges(SiteTrackedProp.NAME))
				{
					checkLength(name, false);
					checkSlash(name, false);
					checkLeadAndTrailSpace(name, false);
					checkUniquenessOfName(env, site);
				}

				if (site.hasChanges(SiteTrackedProp.LOCALIZED_DATA_NAME))
				{
					SiteLocalizedData[] checkLocalizedData = site.getData()
							.getLocalizedData();
					// Every localized entry is checked, not only the changed ones, since the
					// tracked property covers the whole localized set.
					for (SiteLocalizedData localizedData : checkLocalizedData)
					{
						name = localizedData.getName();
						// Only null names are skipped here; an empty name passes the length,
						// character and whitespace checks and is then ignored by the localized
						// uniqueness check.
						if (name != null)
						{
							checkLength(name, true);
							checkSlash(name, true);
							checkLeadAndTrailSpace(name, true);
							checkUniquenessOfLocalizedName(env, site,
									localizedData.getLocale(), name);
						}
					}
				}
			}
			// SQLException suggests problem with DAO
			catch (SQLException sqe)
			{
				// Any SQLException from either uniqueness lookup is turned into an
				// ApplicationException with DB_ERROR, keeping the original as its cause.
				MsgObject msg = ServerLogicCommonMsg
						.getMsgObject(
								"31",
								sqe.getMessage());
				throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
						NameValidator.class, msg, sqe);
			}

			finally
			{
				try
				{
					if (env != null)
					{
						env.getConnection().close();
					}
				}
				catch (Exception e)
				{
					// A failure to close is ignored, so it cannot replace an exception already
					// thrown from the try block.
					;
				}
			}
		}

	}

	private void checkUniquenessOfName(EnvironBase env, Site site)
			throws ApplicationException, ValidationException, SQLException
	{
		SiteData siteData = site.getData();
		String name = siteData.getName();
		// A new site has no stored id yet, so null is passed to the lookup; otherwise the id comes
		// through a SiteRef built from the site.
		ObjectId siteId = site.isNew() ? null : new ObjectId(
				new SiteRef(site).getId());
		if (AsSiteDao.exists(env, siteId, name))
		{
			MsgObject mo = ServerLogicSiteMsg.getMsgObject(
					ServerLogicSiteMsg.ERR_DUPLICATE_SITE_FIND, name);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
					this, mo);
		}

	}

	private void checkUniquenessOfLocalizedName(EnvironBase env, Site site,
			AsLocaleRef locale, String name) throws ApplicationException,
			ValidationException, SQLException
	{
		if (StringUtil.isEmpty(name))
		{
			return;
		}

		// Unlike the site-level check, the id here is taken straight from the site, and the lookup
		// is also scoped by locale.
		AppObjectId siteId = site.isNew() ? null : site.getId();
		if (SiteLocalizationInfoDao.exists(env, siteId, locale, name, false))
		{
			MsgObject mo = ServerLogicSiteMsg.getMsgObject(
					ServerLogicSiteMsg.ERR_DUPLICATE_LOCALIZED_NAME_FOUND, name);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
					this, mo);
		}
	}

	private void checkLength(String name, boolean isLocalizedName)
			throws ValidationException
	{
		ArgumentValidator.checkNotNull(name, "name");
		// The limit is inclusive: a 75-character name passes, a 76-character one fails. Only the
		// localized message gets the limit as an argument.
		if (name != null && name.length() > 75)
		{
			MsgObject mo;
			if (isLocalizedName)
			{
				mo = ServerLogicSiteMsg.getMsgObject(
						ServerLogicSiteMsg.ERR_LOCALIZED_NAME_LENGTH, name, 75);
			}
			else
			{
				mo = ServerLogicSiteMsg.getMsgObject(
						ServerLogicSiteMsg.ERR_SITE_NAME_LENGTH, name);

			}
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
					this, mo);
		}

	}

	/** Disallowed site name characters */
	private static final String[] DISALLOWED_SITE_NAME_CHARACTERS = new String[]
	{ "/", "\\", "?" };

	private void checkSlash(String name, boolean isLocalizedName)
			throws ValidationException
	{
		int i;

		// The loop stops at the first restricted character found; "a/b?c" fails on '/' and is
		// reported once.
		for (i = 0; i < DISALLOWED_SITE_NAME_CHARACTERS.length; i++)
		{
			if (name.indexOf(DISALLOWED_SITE_NAME_CHARACTERS[i]) > -1)
			{

				MsgObject msg;
				if (isLocalizedName)
				{
					msg = ServerLogicSiteMsg
							.getMsgObject(ServerLogicSiteMsg.ERR_LOCALIZED_NAME_HAS_RESTRICTED_CHARACTERS);

				}
				else
				{
					msg = ServerLogicSiteMsg
							.getMsgObject(ServerLogicSiteMsg.ERR_SITE_NAME_HAS_RESTRICTED_CHARACTERS);
				}

				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
						this, msg);

			}

		}
	}

	private void checkLeadAndTrailSpace(String name, boolean isLocalizedName)
			throws ValidationException
	{
		// trim() strips every character at or below U+0020, so a tab or newline at either end
		// fails too; " Home" has length 5 but trims to 4 and is rejected.
		if (name.length() != name.trim().length())
		{
			MsgObject msg;
			if (isLocalizedName)
			{
				msg = ServerLogicSiteMsg
						.getMsgObject(ServerLogicSiteMsg.ERR_LOCALIZED_NAME_HAS_WHITESPACE);
			}
			else
			{
				msg = ServerLogicSiteMsg
						.getMsgObject(ServerLogicSiteMsg.ERR_SITE_NAME_HAS_WHITESPACE);

			}
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
					this, msg);

		}

	}

}
