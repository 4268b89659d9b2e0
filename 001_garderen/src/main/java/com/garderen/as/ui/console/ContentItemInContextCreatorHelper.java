/*
 * Resolves request-supplied references to content types, channels, taxonomy categories and
 * projects into stored ids, accepting either an id-length value or a name or path. The plural
 * channel and taxonomy methods split a caret-separated string with
 * parseCaretSeparatedStringToList, resolve each token through the matching singular method, drop
 * unresolved tokens and duplicates, and rejoin the rest with generateCaretSeparatedString. Every
 * method is static and no state is shared; addToPath appends resolved values to a URL query
 * string.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ChannelUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.util.CustomerMsg;
import com.garderen.util.VgnException;
import com.garderen.util.VgnURLEncoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class ContentItemInContextCreatorHelper implements Serializable
{

	/**
	 * Returns a content type's content management id, or null for null, empty or unmatched input.
	 * A 40-character value is first looked up as an id and returned unchanged if found; otherwise,
	 * or for any other length, it is looked up as a type name. Any exception from either lookup is
	 * rethrown as a fatal SPFException.
	 */
	public static String normalizeCTD(String spfOT) throws SPFException
	{
		String ret = null;
		try
		{
			if(spfOT != null && spfOT.length() > 0)
			{
				if(spfOT.length() == 40)
				{
					ContentType ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(spfOT), new RequestParameters(true));
					if(ct != null)
					{
						ret = spfOT;
					}
				}

				if(ret == null)
				{
					ContentType ct = ContentType.findByName(spfOT);
					if(ct != null)
					{
						ret = ct.getContentManagementId().getId();
					}
				}
			}
		}
		catch(Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, ContentItemInContextCreatorHelper.class, CustomerMsg.getMsgObject(e.getMessage()), e);
		}

		return ret;
	}

	/**
	 * Resolves each caret-separated token with normalizeChannel against ct and rejoins the
	 * distinct results in first-seen order, e.g. tokens a, b, a that all resolve give "a^b". Null,
	 * empty or token-less input such as "^" yields "", but when tokens exist and none resolve, the
	 * join returns null.
	 */
	public static String normalizeChannels(String spfChannelId, ContentType ct) throws ValidationException, ApplicationException
	{
		String ret = "";

		if(spfChannelId != null && spfChannelId.length() > 0)
		{
			ArrayList channelList = new ArrayList();
			ArrayList retList = new ArrayList();

			if(parseCaretSeparatedStringToList(channelList, spfChannelId) > 0)
			{
				String currChannelId;
				String tempChannelId;
				Iterator iter = channelList.iterator();
				while(iter.hasNext())
				{
					currChannelId = (String)iter.next();
					tempChannelId = normalizeChannel(currChannelId, ct);
					// Unresolved tokens are dropped, and a channel named twice, say once by id and
					// once by path, is kept once.
					if(tempChannelId != null && !retList.contains(tempChannelId))
					{
						retList.add(tempChannelId);
					}
				}

				ret = generateCaretSeparatedString(retList);
			}
		}

		return ret;
	}

	/**
	 * Returns a channel id for either a 40-character channel id or a "/site/..." path, else null.
	 * An id is accepted as is when ct is null and otherwise only if the channel is valid for ct; a
	 * path is not checked against ct.
	 */
	public static String normalizeChannel(String channelId, ContentType ct) throws ApplicationException, ValidationException
	{
		String ret = null;

		if(channelId != null)
		{
			if(channelId.length() == 40 && ChannelUtil.isChannelId(channelId))
			{
				if(ct == null)
				{
					ret = channelId;
				}
				else if(ChannelUtil.isChannelValidForContentType(channelId, ct))
				{
					ret = channelId;
				}
			}
			else if(channelId.startsWith("/"))
			{
				StringTokenizer st = new StringTokenizer(channelId, "/", false);
				if(st.hasMoreTokens())
				{
					String siteName = st.nextToken();
					Site site = Site.findByName(siteName);
					if(site != null)
					{
						// Strips the leading slash and site name, so "/s/home/x" gives "/home/x"
						// and "/s" gives "".
						String path = channelId.substring(siteName.length() + 1);
						if(path != null)
						{
							try
							{
								RequestParameters reqParams = new RequestParameters(true);
								// Each special channel's name, prefixed with a slash, is matched
								// against the start of the remaining path.
								String homeChannelPath = "/" + site.getHomeChannel(reqParams).getData().getName();
								String archChannelPath = "/" + site.getArchivedContentChannel(reqParams).getData().getName();
								String unasChannelPath = "/" + site.getUnassignedContentChannel(reqParams).getData().getName();
								String applChannelPath = "/" + site.getApplicationAssetsChannel(reqParams).getData().getName();
								Channel rootChannel = null;

								// An empty path selects the unassigned content channel itself. The
								// prefixes are tried in this order and the first match wins, which
								// matters when one channel name begins another; a path matching
								// none leaves rootChannel null and the result null.
								if(path.equals(""))
								{
									rootChannel = site.getUnassignedContentChannel();
								}
								else if(path.startsWith(unasChannelPath))
								{
									rootChannel = site.getUnassignedContentChannel();
									path = path.substring(unasChannelPath.length());
								}
								else if(path.startsWith(archChannelPath))
								{
									rootChannel = site.getArchivedContentChannel();
									path = path.substring(archChannelPath.length());
								}
								else if(path.startsWith(applChannelPath))
								{
									rootChannel = site.getApplicationAssetsChannel();
									path = path.substring(applChannelPath.length());
								}
								else if(path.startsWith(homeChannelPath))
								{
									rootChannel = site.getHomeChannel();
									path = path.substring(homeChannelPath.length());
								}

								if(rootChannel != null)
								{
									// The remainder after the matched prefix, e.g. "/x", is
									// resolved below the chosen root channel.
									Channel channel = ChannelUtil.getChannelByPath(rootChannel, path);
									if(channel != null)
									{
										ret = channel.getContentManagementId().getId();
									}
								}
							}
							catch(Exception e)
							{
								throw ApplicationException.getOne(ContentItemInContextCreatorHelper.class, CustomerMsg.getMsgObject(e.getMessage()), e);
							}
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Same split, resolve, de-duplicate and rejoin flow as normalizeChannels, with one
	 * TaxonomyOpsLogic instance shared by all tokens; returns "" for empty input and null when no
	 * token resolves.
	 */
	public static String normalizeTaxonomies(String spfTaxId) throws ApplicationException, ValidationException, AuthorizationException
	{
		String ret = "";

		if(spfTaxId != null && spfTaxId.length() > 0)
		{
			ArrayList taxList = new ArrayList();
			ArrayList retList = new ArrayList();

			if(parseCaretSeparatedStringToList(taxList, spfTaxId) > 0)
			{
				String currTaxId;
				String tempTaxId;
				Iterator iter = taxList.iterator();
				TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
				while(iter.hasNext())
				{
					currTaxId = (String)iter.next();
					tempTaxId = normalizeTaxonomy(ops, currTaxId);
					if(tempTaxId != null && !retList.contains(tempTaxId))
					{
						retList.add(tempTaxId);
					}
				}

				ret = generateCaretSeparatedString(retList);
			}
		}

		return ret;
	}

	/**
	 * A value the category operations report as existing is replaced by its category's id;
	 * otherwise only a 40-character value is tried as an object id and returned unchanged if a
	 * category is found. A ValidationException from that lookup counts as not found and gives
	 * null.
	 */
	public static String normalizeTaxonomy(TaxonomyOpsLogic ops, String taxId) throws ApplicationException, ValidationException, AuthorizationException
	{
		String ret = null;

		if(taxId != null)
		{
			if(ops.categoryExists(taxId))
			{
				TaxonomyCategory tc = ops.getTaxonomyCategory(taxId);
				ret = tc.getId().getId();
			}
			else if(taxId.length() == 40)
			{
				ObjectId objId = new ObjectId(taxId);
				try
				{
					if(ops.getTaxonomyCategory(objId) != null)
					{
						ret = taxId;
					}
				}
				catch(ValidationException e)
				{
					// do nothing
				}
			}
		}

		return ret;
	}

	/**
	 * Returns a project id for a path or id, or null. The literal "useCTPath" is first replaced by
	 * the content type's default logical path when ct and that path both exist.
	 */
	public static String normalizePath(String path, ContentType ct) throws ApplicationException, ValidationException
	{
		String ret = null;
		if(path != null)
		{
			if(path.equals("useCTPath") && ct != null)
			{
				String ctPath = ct.getData().getDefaultLogicalPath();
				if(ctPath != null)
				{
					path = ctPath;
				}
			}

			// A 40-character value ending in "PROJ" made only of letters and digits is taken as a
			// project id as is; any other character sends it to the path lookup below.
			if(path.length() == 40 && path.endsWith("PROJ"))
			{
				ret = path;

				char[] chars = path.toCharArray();
				for(int i = 0; i < chars.length; i++)
				{
					if(!Character.isLetterOrDigit(chars[i]))
					{
						ret = null;
						break;
					}
				}
			}

			if(ret == null)
			{
				Project p = Project.findProjectByPath(path);
				if(p != null && p.getProjectData() != null)
				{
					ret = p.getProjectData().getId().getId();
				}
			}
		}

		return ret;
	}

	/**
	 * Appends each caret-separated token to theList, which is not cleared first, and returns how
	 * many were added. Empty tokens are skipped, so "a^^b" adds two and "^" adds none; null adds
	 * nothing and returns 0.
	 */
	public static int parseCaretSeparatedStringToList(ArrayList theList, String tokenString)
	{
		int ret = 0;

		if(tokenString != null)
		{
			StringTokenizer st = new StringTokenizer(tokenString, "^", false);
			ret = st.countTokens();
			while(st.hasMoreTokens())
			{
				theList.add(st.nextToken());
			}
		}

		return ret;
	}

	/**
	 * Joins the list's strings with carets, e.g. a, b gives "a^b"; a null or empty list gives null
	 * rather than "".
	 */
	public static String generateCaretSeparatedString(ArrayList theList)
	{
		String ret = null;

		if(theList != null && theList.size() > 0)
		{
			Iterator iter = theList.iterator();

			ret = (String)iter.next();
			for(int i = 1; i < theList.size(); i++)
			{
				ret += "^" + (String)iter.next();
			}
		}

		return ret;
	}

	/**
	 * Returns the first caret-separated token that normalizeChannel resolves with no content type,
	 * so ids are not checked against any type; null if none resolves. A VgnException during
	 * resolution is rethrown as a fatal SPFException.
	 */
	public static String getFirstValidChannelIdFromCaretSeparatedString(String spfChannelId) throws SPFException
	{
		String ret = null;

		try
		{
			if(spfChannelId != null)
			{
				StringTokenizer st = new StringTokenizer(spfChannelId, "^", false);

				String channelId;
				while(st.hasMoreTokens())
				{
					channelId = st.nextToken();
					channelId = normalizeChannel(channelId, null);
					if(channelId != null)
					{
						ret = channelId;
						break;
					}
				}
			}
		}
		catch(VgnException e)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, ContentItemInContextCreatorHelper.class, CustomerMsg.getMsgObject(e.getMessage()), e);
		}

		return ret;
	}

	/**
	 * Appends "&param=value" only for a non-empty value, e.g. "ct", "x" gives "&ct=x". The value
	 * is URL-encoded, so "a&b" gives "&ct=a%26b".
	 */
	public static void addToPath(StringBuffer sb, String value, String param)
	{
		if(value != null && value.length() > 0)
		{
			sb.append("&").append(param).append("=").append(VgnURLEncoder.encode(value));
		}

	}
}
