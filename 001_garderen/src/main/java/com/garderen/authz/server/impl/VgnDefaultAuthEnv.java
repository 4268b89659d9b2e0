package com.garderen.authz.server.impl;

import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.catalina.realm.JNDIRealm;

/**
 * The default authorization environment: the users and groups of the LDAP directory that the
 * container's directory realm authenticates against, read with the realm's own settings
 * (connectionURL, connectionName, connectionPassword, userBase, userSearch, userSubtree,
 * groupBase, groupSearch, groupName, groupSubtree). A user is the entry userSearch finds for the
 * name; the groups of an entry are those groupSearch finds for its DN ({0}) or name ({1}); the
 * members of a group are the values of the attribute groupSearch compares.
 */
public class VgnDefaultAuthEnv extends AuthEnv
{
	/** Attribute holding a user's e-mail addresses (inetOrgPerson). */
	public static final String EMAIL_ATTRIBUTE = "mail";
	/** Attribute holding a user's first name (inetOrgPerson). */
	public static final String FIRST_NAME_ATTRIBUTE = "givenName";
	/** Attribute holding a user's last name (person). */
	public static final String LAST_NAME_ATTRIBUTE = "sn";
	/** Attribute holding a group's description. */
	public static final String DESCRIPTION_ATTRIBUTE = "description";

	/** The attribute a search pattern compares with its first or second argument. */
	private static final Pattern COMPARED_ATTRIBUTE = Pattern.compile("\\(\\s*([^()=~<>\\s]+)\\s*=\\s*\\{([01])\\}\\s*\\)");

	/** An entry found in the directory: its DN and the name the program knows it by. */
	private static final class Entry
	{
		final String mDn;
		final String mName;

		Entry(String dn, String name)
		{
			mDn = dn;
			mName = name;
		}
	}

	private JNDIRealm getRealm() throws AuthzException
	{
		JNDIRealm realm = RealmUtil.getDirectoryRealm();
		if (realm == null || realm.getConnectionURL() == null || realm.getUserSearch() == null)
			throw AuthzException.getOne(AuthzErrorCode.CONFIG, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.NO_REALM));
		return realm;
	}

	private DirContext open(JNDIRealm realm) throws NamingException
	{
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, realm.getConnectionURL());
		if (realm.getConnectionName() != null)
		{
			env.put(Context.SECURITY_PRINCIPAL, realm.getConnectionName());
			if (realm.getConnectionPassword() != null)
				env.put(Context.SECURITY_CREDENTIALS, realm.getConnectionPassword());
		}
		return new InitialDirContext(env);
	}

	/** A directory operation on an open context, with the realm's settings. */
	private interface Operation<T>
	{
		T run(DirContext ctx, JNDIRealm realm) throws NamingException, AuthzException;
	}

	/**
	 * Runs the operation on a context opened with the realm's settings, closed afterwards; a
	 * directory error becomes NAMING_ERROR.
	 */
	private <T> T inDirectory(Operation<T> operation) throws AuthzException
	{
		JNDIRealm realm = getRealm();
		DirContext ctx = null;
		try
		{
			ctx = open(realm);
			return operation.run(ctx, realm);
		}
		catch (NamingException e)
		{
			throw error(e);
		}
		finally
		{
			close(ctx);
		}
	}

	private AuthzException error(NamingException e)
	{
		return AuthzException.getOne(AuthzErrorCode.NAMING_ERROR, this,
			AuthzServerMsg.getMsgObject(AuthzServerMsg.DIRECTORY_ERROR, e.toString()), e);
	}

	private static void close(DirContext ctx)
	{
		if (ctx != null)
			try
			{
				ctx.close();
			}
			catch (NamingException e)
			{
			}
	}

	/**
	 * Escapes a value for a search filter (RFC 4515).
	 */
	static String escape(String value)
	{
		StringBuilder sb = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
			case '\\': sb.append("\\5c"); break;
			case '*': sb.append("\\2a"); break;
			case '(': sb.append("\\28"); break;
			case ')': sb.append("\\29"); break;
			case '\0': sb.append("\\00"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the attribute that the search pattern compares with argument {0} or {1}, and which
	 * argument, or null when the pattern compares none.
	 */
	static String[] comparedAttribute(String pattern)
	{
		Matcher m = COMPARED_ATTRIBUTE.matcher(pattern);
		return m.find() ? new String[] { m.group(1), m.group(2) } : null;
	}

	private String userAttribute(JNDIRealm realm) throws AuthzException
	{
		String[] attr = comparedAttribute(realm.getUserSearch());
		if (attr == null)
			throw AuthzException.getOne(AuthzErrorCode.CONFIG, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.NO_REALM));
		return attr[0];
	}

	/**
	 * A filter matching every entry the pattern can match: each argument becomes a wildcard.
	 */
	private static String anyFilter(String pattern)
	{
		return pattern.replace("{0}", "*").replace("{1}", "*");
	}

	private static SearchControls controls(boolean subtree, String[] attrs, long limit)
	{
		SearchControls sc = new SearchControls();
		sc.setSearchScope(subtree ? SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE);
		sc.setReturningAttributes(attrs);
		sc.setCountLimit(limit);
		return sc;
	}

	private static String value(Attributes attrs, String id) throws NamingException
	{
		Attribute attr = attrs.get(id);
		Object value = (attr != null) ? attr.get() : null;
		return (value != null) ? value.toString() : null;
	}

	private static List<Entry> entries(NamingEnumeration<SearchResult> results, String nameAttribute) throws NamingException
	{
		return entries(results, nameAttribute, -1);
	}

	/**
	 * The entries of the results; limit is the search's count limit (0: none), or -1 when a
	 * truncated answer is acceptable.
	 */
	private static List<Entry> entries(NamingEnumeration<SearchResult> results, String nameAttribute, long limit) throws NamingException
	{
		List<Entry> list = new ArrayList<Entry>();
		try
		{
			while (results.hasMore())
			{
				SearchResult result = results.next();
				String name = value(result.getAttributes(), nameAttribute);
				if (name != null)
					list.add(new Entry(result.getNameInNamespace(), name));
			}
		}
		catch (SizeLimitExceededException e)
		{
			// when the caller's limit was reached, the entries read so far are the answer; a limit
			// of the server's own is passed on
			if (limit == 0 || list.size() < limit)
				throw e;
		}
		finally
		{
			results.close();
		}
		return list;
	}

	private Entry findUser(DirContext ctx, JNDIRealm realm, String userName) throws NamingException, AuthzException
	{
		String attr = userAttribute(realm);
		List<Entry> list = entries(ctx.search(realm.getUserBase(), realm.getUserSearch(), new Object[] { userName },
			controls(realm.getUserSubtree(), new String[] { attr }, 2)), attr);
		return list.size() == 1 ? list.get(0) : null;
	}

	private Entry findGroup(DirContext ctx, JNDIRealm realm, String groupName) throws NamingException
	{
		String filter = "(&(" + realm.getRoleName() + "=" + escape(groupName) + ")" + anyFilter(realm.getRoleSearch()) + ")";
		List<Entry> list = entries(ctx.search(realm.getRoleBase(), filter,
			controls(realm.getRoleSubtree(), new String[] { realm.getRoleName() }, 2)), realm.getRoleName());
		return list.size() == 1 ? list.get(0) : null;
	}

	/**
	 * The groups the entry is a direct member of.
	 */
	private List<Entry> directGroups(DirContext ctx, JNDIRealm realm, Entry entry) throws NamingException
	{
		return entries(ctx.search(realm.getRoleBase(), realm.getRoleSearch(), new Object[] { entry.mDn, entry.mName },
			controls(realm.getRoleSubtree(), new String[] { realm.getRoleName() }, 0)), realm.getRoleName());
	}

	/**
	 * The groups the entry belongs to directly, or also through other groups when all is true.
	 */
	private String[] groupNames(DirContext ctx, JNDIRealm realm, Entry entry, boolean all) throws NamingException
	{
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		LinkedHashSet<String> seen = new LinkedHashSet<String>();
		List<Entry> pending = directGroups(ctx, realm, entry);
		while (!pending.isEmpty())
		{
			Entry group = pending.remove(0);
			names.add(group.mName);
			if (all && seen.add(group.mDn))
				pending.addAll(directGroups(ctx, realm, group));
		}
		return names.toArray(new String[names.size()]);
	}

	public boolean isUserValid(String userName) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			return findUser(ctx, realm, userName) != null;
		});
	}

	public boolean isGroupValid(String groupName) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			return findGroup(ctx, realm, groupName) != null;
		});
	}

	/**
	 * The names of the users whose names begin with the prefix (all users for null), at most
	 * limit of them (0: no limit).
	 */
	public String[] getUserNames(String prefix, long limit) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			String attr = userAttribute(realm);
			String filter = realm.getUserSearch().replace("{0}", (prefix == null ? "" : escape(prefix)) + "*");
			return names(entries(ctx.search(realm.getUserBase(), filter,
				controls(realm.getUserSubtree(), new String[] { attr }, limit)), attr, limit));
		});
	}

	/**
	 * The names of the users holding every given attribute value (values are String or
	 * String[]), at most limit of them (0: no limit).
	 */
	public String[] getUserNamesWithAttributes(Map attributes, long limit) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			String attr = userAttribute(realm);
			StringBuilder filter = new StringBuilder("(&").append(anyFilter(realm.getUserSearch()));
			for (Object o : attributes.entrySet())
			{
				Map.Entry e = (Map.Entry)o;
				Object v = e.getValue();
				String[] values = (v instanceof String[]) ? (String[])v : new String[] { String.valueOf(v) };
				for (String value : values)
					filter.append('(').append(e.getKey()).append('=').append(escape(value)).append(')');
			}
			filter.append(')');
			return names(entries(ctx.search(realm.getUserBase(), filter.toString(),
				controls(realm.getUserSubtree(), new String[] { attr }, limit)), attr, limit));
		});
	}

	/**
	 * The names of the groups whose names begin with the prefix (all groups for null).
	 */
	public String[] getGroupNames(String prefix) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			String filter = "(&(" + realm.getRoleName() + "=" + (prefix == null ? "" : escape(prefix)) + "*)"
				+ anyFilter(realm.getRoleSearch()) + ")";
			return names(entries(ctx.search(realm.getRoleBase(), filter,
				controls(realm.getRoleSubtree(), new String[] { realm.getRoleName() }, 0)), realm.getRoleName(), 0));
		});
	}

	/**
	 * The groups of the user, directly or also through other groups (all); null when the
	 * directory holds no such user.
	 */
	public String[] getGroupNamesForUser(String userName, boolean all) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			Entry user = findUser(ctx, realm, userName);
			return (user == null) ? null : groupNames(ctx, realm, user, all);
		});
	}

	/**
	 * The groups the group belongs to, directly or through other groups; null when the directory
	 * holds no such group.
	 */
	public String[] getGroupNamesForGroup(String groupName) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			Entry group = findGroup(ctx, realm, groupName);
			return (group == null) ? null : groupNames(ctx, realm, group, true);
		});
	}

	/**
	 * The direct members of the group: user names when users is true, else group names; null
	 * when the directory holds no such group.
	 */
	public String[] getMemberNames(String groupName, boolean users) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			Entry group = findGroup(ctx, realm, groupName);
			if (group == null)
				return null;
			String[] compared = comparedAttribute(realm.getRoleSearch());
			LinkedHashSet<String> names = new LinkedHashSet<String>();
			if (compared == null)
				return new String[0];
			Attribute members = ctx.getAttributes(group.mDn, new String[] { compared[0] }).get(compared[0]);
			for (int i = 0; members != null && i < members.size(); i++)
			{
				String member = String.valueOf(members.get(i));
				if ("1".equals(compared[1]))
				{
					// the group lists user names
					if (users)
						names.add(member);
					continue;
				}
				String name = memberName(ctx, realm, member, users);
				if (name != null)
					names.add(name);
			}
			return names.toArray(new String[names.size()]);
		});
	}

	/**
	 * The name of the member DN when it is a user (users true) or a group (users false), else
	 * null.
	 */
	private String memberName(DirContext ctx, JNDIRealm realm, String dn, boolean users) throws NamingException, AuthzException
	{
		String attr = users ? userAttribute(realm) : realm.getRoleName();
		String filter = users ? anyFilter(realm.getUserSearch()) : "(" + attr + "=*)";
		SearchControls sc = new SearchControls();
		sc.setSearchScope(SearchControls.OBJECT_SCOPE);
		sc.setReturningAttributes(new String[] { attr });
		try
		{
			List<Entry> list = entries(ctx.search(dn, filter, sc), attr);
			if (list.isEmpty())
				return null;
			if (!users && findUserByDn(ctx, realm, dn))
				return null;
			return list.get(0).mName;
		}
		catch (NameNotFoundException e)
		{
			return null;
		}
	}

	private boolean findUserByDn(DirContext ctx, JNDIRealm realm, String dn) throws NamingException
	{
		SearchControls sc = new SearchControls();
		sc.setSearchScope(SearchControls.OBJECT_SCOPE);
		sc.setReturningAttributes(new String[0]);
		NamingEnumeration<SearchResult> results = ctx.search(dn, anyFilter(realm.getUserSearch()), sc);
		try
		{
			return results.hasMore();
		}
		finally
		{
			results.close();
		}
	}

	private String dn(DirContext ctx, JNDIRealm realm, boolean user, String name) throws NamingException, AuthzException
	{
		Entry entry = user ? findUser(ctx, realm, name) : findGroup(ctx, realm, name);
		if (entry == null)
			throw AuthzException.getOne(AuthzErrorCode.NOT_FOUND, this, AuthzServerMsg.getMsgObject(
				user ? AuthzServerMsg.USER_NOT_FOUND : AuthzServerMsg.GROUP_NOT_FOUND, name));
		return entry.mDn;
	}

	/**
	 * The names of the attributes the user's (user true) or group's entry holds.
	 */
	public String[] getAttributeNames(boolean user, String name) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			ArrayList<String> ids = new ArrayList<String>();
			NamingEnumeration<String> e = ctx.getAttributes(dn(ctx, realm, user, name)).getIDs();
			while (e.hasMore())
				ids.add(e.next());
			return ids.toArray(new String[ids.size()]);
		});
	}

	/**
	 * The values of the named attributes of the user's (user true) or group's entry, each as a
	 * String[]; attributes the entry lacks are left out.
	 */
	public Hashtable getAttributes(boolean user, String name, String[] attrNames) throws AuthzException
	{
		return inDirectory((ctx, realm) -> {
			Attributes attrs = ctx.getAttributes(dn(ctx, realm, user, name), attrNames);
			Hashtable<String, String[]> result = new Hashtable<String, String[]>();
			NamingEnumeration<? extends Attribute> e = attrs.getAll();
			while (e.hasMore())
			{
				Attribute attr = e.next();
				String[] values = new String[attr.size()];
				for (int i = 0; i < values.length; i++)
					values[i] = String.valueOf(attr.get(i));
				result.put(attr.getID(), values);
			}
			return result;
		});
	}

	/**
	 * Replaces the named attributes of the user's (user true) or group's entry; each value is a
	 * String or String[].
	 */
	public void setAttributes(boolean user, String name, Map attributes) throws AuthzException
	{
		inDirectory((ctx, realm) -> {
			ModificationItem[] mods = new ModificationItem[attributes.size()];
			int i = 0;
			for (Object o : attributes.entrySet())
			{
				Map.Entry e = (Map.Entry)o;
				BasicAttribute attr = new BasicAttribute(String.valueOf(e.getKey()));
				Object v = e.getValue();
				String[] values = (v instanceof String[]) ? (String[])v : new String[] { String.valueOf(v) };
				for (String value : values)
					attr.add(value);
				mods[i++] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
			}
			ctx.modifyAttributes(dn(ctx, realm, user, name), mods);
			return null;
		});
	}

	private static String[] names(List<Entry> entries)
	{
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (Entry e : entries)
			names.add(e.mName);
		return names.toArray(new String[names.size()]);
	}
}
