/*
 * Looks up LDAP entries over the connection inherited from MyLDAPConnection to confirm that a
 * user, a group, or a user's membership in a group exists, and writes attributes onto an entry.
 * Each public search method first stores the one attribute it asks for in mAttr. It then turns the
 * scope word into an LDAPConnection scope constant, escapes the filter, runs mLdap.search and
 * stops at the first matching entry. On a match it abandons the remaining results and reconnects
 * if still connected before returning. getUserDNIfUserExists also binds as the found user to check
 * the password, then binds back as the configured principal.
 */
package com.garderen.config.util;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.LDAPUtil;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPReferralException;
import netscape.ldap.LDAPSearchResults;

public class CfgLDAP_Verify extends MyLDAPConnection {

    static final int VERSION = 2;

    /**
     * Scope words accepted by the search methods; matching uses equals, so any other string,
     * including "Base" or "One-Level" in a different case, is treated as subtree.
     */
    public static final String LDAP_SCOPE_SUBTREE = "subtree";
    public static final String LDAP_SCOPE_ONELEVEL = "one-level";
    public static final String LDAP_SCOPE_BASE = "base";

    /**
     * Single-element array naming the attribute both requested from the search and read from each
     * result. It is shared by all methods on this instance and replaced by every public search
     * method before it searches, so verify() relies on it being set first.
     */
    private String [] mAttr;
    static ContextLogger logger = LoggingManager.getContextLogger(CfgLDAP_Verify.class.getName());

    /**
     * This class is used for verifying LDAP user name.
     *
     * The constructor.
     * @throws LDAPException
     *
     * @param host hostname
     * @param port port number
     * @param principal    ldap administrator's distinguish name
     * @param credential    ldap administrator's password
     * @param ssl    if this is SSL connection
     */
    public CfgLDAP_Verify(String host, String port, String principal,
            String credential, boolean ssl) throws LDAPException {
        super(host, port, principal, credential, ssl);
    }

    /**
     * This class is used for verifying LDAP user name.
     *
     * The constructor.
     *
     * @param host hostname
     * @param port port number
     * @param principal    ldap administrator's distinguish name
     * @param credential    ldap administrator's password
     * @param sslConfig SSL configuration
     */
    public CfgLDAP_Verify(String host, String port, String principal,
            String credential, SSLConfigInfo sslConfig) throws LDAPException {
        super(host, port, principal, credential, sslConfig);
    }

    /**
     * This class is used for verifying LDAP user name.
     *
     * The constructor.
     *
     * @param host hostname
     * @param port port number
     * @param principal    ldap administrator's distinguish name
     * @param credential    ldap administrator's password
     */
    public CfgLDAP_Verify(String host, String port, String principal,
            String credential) throws LDAPException {
        super(host, port, principal, credential);
    }

    /**
     * Returns the first value of mAttr[0] from the first entry that carries that attribute, or
     * null when no entry does. mAttr must already be set, as verifyUser and verifyGroup do, and a
     * null scope throws NullPointerException at equals.
     */
    final String verify(String base, String scope, String filter) throws LDAPException {
        int s;
        // For example "one-level" gives SCOPE_ONE, while "subtree", "" or "xyz" all fall through
        // to SCOPE_SUB.
        if(scope.equals(LDAP_SCOPE_BASE)) {
            s = LDAPConnection.SCOPE_BASE;
        } else if(scope.equals(LDAP_SCOPE_ONELEVEL)) {
            s = LDAPConnection.SCOPE_ONE;
        } else {
            s = LDAPConnection.SCOPE_SUB;
        }
        // The search below uses f.mFilter, after escaping, rather than the raw filter argument.
        Filter f = new Filter(filter);

        getConnection();
        String filterStr = escapeFilter(f.mFilter);

        logDebug("Doing search. BaseDN: " + base + " Scope:" + s + " Filter:" + filterStr + " Attr:" + mAttr[0]);

        // The final false asks for attribute values as well as names; only the attribute in mAttr
        // is requested.
        LDAPSearchResults res = mLdap.search(base, s, filterStr, mAttr, false);
        String returnVal = null;
        while(res.hasMoreElements()) {
            try {
              LDAPEntry le = res.next();
              // A null entry is skipped rather than ending the loop.
              if(le == null) {
                  continue;
              }
              LDAPAttribute attr = le.getAttribute(mAttr[0]);

              if(attr == null) {
                  logDebug("Attr " + mAttr[0] + " not found");
                  continue;
              } else {
                  logDebug("Attr " + mAttr[0] + " found");
              }

              // For a multi-valued attribute only val[0] is returned, so the result depends on the
              // order in which the server sends the values.
              String[] val = attr.getStringValueArray();
              //Use first one.
              returnVal = val[0];

              // Don't wait for remaining asynchronous searches to complete.
              try {
                  mLdap.abandon(res);
              }
              catch ( LDAPException ex ) {
                  logDebug("abandon() in CfgLDAP_Verify.verify() had an exception. Ignoring exception: " + ex.toString());
              }

              // Reconnect is attempted only while isConnected() is true; a connection already
              // closed is left as it is.
              if (mLdap.isConnected()) mLdap.reconnect();
              return returnVal;
            } catch(LDAPReferralException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Puts the user name attribute into mAttr and returns verify()'s result: the first value of
     * that attribute in the first matching entry, or null.
     */
    public String verifyUser(String base, String scope, String filter, String userNameAttr)
        throws LDAPException, Exception {
        mAttr = new String [1];
        mAttr[0] = userNameAttr;

        return verify(base,scope,filter);
    }

    /**
     * Same as verifyUser but with the group name attribute; the two differ only in which attribute
     * lands in mAttr.
     */
    public String verifyGroup(String base, String scope, String filter, String groupNameAttr)
        throws LDAPException, Exception {
          mAttr = new String [1];
          mAttr[0] = groupNameAttr;
          return verify(base,scope,filter);
    }

    /**
     * True exactly when getUserDNIfUserExists returns a DN. Because that method throws on an empty
     * or rejected password, false means only that no entry matched the user.
     */
    public boolean verifyIfUserExists(String userNameAttr, String base, String scope, String filter, String user, String pass)
        throws LDAPException, Exception {
          String userDN = getUserDNIfUserExists(userNameAttr, base, scope, filter, user, pass);
          if(userDN != null) {
              return true;
          }
          return false;
    }

    /**
     * Searches for an entry whose userNameAttr equals user, combined with the caller's filter,
     * then proves the password by binding as that entry. It returns the entry's DN on success and
     * null when no value matches user exactly, case included. It throws LDAPException when the
     * password is null, empty or rejected.
     */
    public String getUserDNIfUserExists(String userNameAttr, String base, String scope, String filter, String user, String pass)
            throws LDAPException, Exception {
        mAttr = new String [1];
        mAttr[0] = userNameAttr;
        int s;
        if(scope.equals(LDAP_SCOPE_BASE)) {
            s = LDAPConnection.SCOPE_BASE;
        } else if(scope.equals(LDAP_SCOPE_ONELEVEL)) {
            s = LDAPConnection.SCOPE_ONE;
        } else {
            s = LDAPConnection.SCOPE_SUB;
        }
        Filter f = new Filter(filter);

        String open1 = "";
        String close1 = "";
        String open2 = "";
        String close2 = "";
        // Worked examples for uid and jdoe: filter "(objectclass=person)" gives
        // "(&(uid=jdoe)(objectclass=person))", "objectclass=person" gives
        // "&(uid=jdoe)(objectclass=person)", and an empty filter leaves every wrapper empty and
        // gives "uid=jdoe".
        if(f.mFilter.length() != 0) {
            if(f.mFilter.charAt(0) == '(') {
                open1 = "(&(";
            } else {
                open1 = "&(";
                open2 = "(";
            }
            close1 = ")";
            close2 = ")";
        }
        StringBuffer buf = new StringBuffer();
        buf.append(open1);
        buf.append(mAttr[0]);
        buf.append("=");
        buf.append(user);
        buf.append(close1);
        buf.append(open2);
        buf.append(f.mFilter);
        buf.append(close2);

        String newFilter = buf.toString();

        getConnection();
        // The user value was inserted before this call, so it is escaped together with the rest of
        // the filter string.
        newFilter = escapeFilter(newFilter);

        logDebug("Doing search. BaseDN: " + base + " Scope:" + s + " Filter:" + newFilter + " Attr:" + mAttr[0]);

        LDAPSearchResults res = mLdap.search(base, s, newFilter, mAttr, false);
        while(res.hasMoreElements()) {
            try{
                LDAPEntry le = res.next();
                if(le == null) {
                    continue;
                }

                LDAPAttribute attr = le.getAttribute(mAttr[0]);

                if(attr == null) {
                    logDebug("Attr " + mAttr[0] + " not found");
                    continue;
                } else {
                    logDebug("Attr " + mAttr[0] + " found");
                }

                String[] val = attr.getStringValueArray();

                // compareTo is case-sensitive, so an entry returned by the server whose value
                // differs from user only in case does not count as a match.
                for(int i = 0; i < val.length; i++) {
                    logDebug("Attr value: " + val[i]);
                    if(user.compareTo(val[i]) == 0) {
                        String dn = le.getDN();
                        //Assure we can authenticate to this user.
                        if(pass == null || pass.length() == 0) {
                            // Thrown inside the try, so it reaches the LDAPException handler
                            // below, which logs "Invalid password." and rethrows it; no bind is
                            // attempted with an empty password.
                            throw new LDAPException("Invalid password.", LDAPException.INVALID_CREDENTIALS);
                        }
                        // A rejected password makes this bind throw LDAPException, which the
                        // handler below logs and rethrows.
                        mLdap.authenticate(dn, pass);

                        //Re-authenticate as the original principal
                        mLdap.authenticate(getPrincipal(), getCredential());
                        try {
                            mLdap.abandon(res);
                        }
                        catch ( LDAPException ex ) {
                            logDebug("abandon() in CfgLDAP_Verify.getUserDNIfUserExists()  had an exception. Ignoring exception: " + ex.toString());
                        }
                        if (mLdap.isConnected()) mLdap.reconnect();
                        return dn;
                    }
                }
            } catch(LDAPReferralException lre) {
                //Continue checking everything
            } catch(LDAPException e) {
                // The referral handler above takes LDAPReferralException first. Only
                // INVALID_CREDENTIALS and NO_SUCH_OBJECT get a debug message, and every other
                // LDAPException is rethrown, ending the search.
                switch(e.getLDAPResultCode()) {
                    case LDAPException.INVALID_CREDENTIALS:
                        logDebug("Invalid password.");
                    break;
                    case LDAPException.NO_SUCH_OBJECT:
                        logDebug("The specified user does not exist.");
                    break;
                }
                throw e;
            }
        }
        return null;
    }

    /**
     * Returns true when the search finds an entry with objectclass groupObjectClass,
     * memberNameAttr equal to userDN, and a groupNameAttr value equal to groupName exactly;
     * otherwise it returns false. Exceptions from next(), referrals included, are not caught here
     * and reach the caller.
     */
    public boolean verifyIfMemberExistsInGroup(String base, String scope, String userDN, String groupName, String groupNameAttr,  String groupObjectClass, String memberNameAttr)
        throws LDAPException, Exception {

        //We'll really be searching for a group with name groupName and a member of the group of user userDN

        mAttr = new String [1];
        mAttr[0] = groupNameAttr;

        int s;
        if(scope.equals(LDAP_SCOPE_BASE)) {
            s = LDAPConnection.SCOPE_BASE;
        } else if(scope.equals(LDAP_SCOPE_ONELEVEL)) {
            s = LDAPConnection.SCOPE_ONE;
        } else {
            s = LDAPConnection.SCOPE_SUB;
        }

        // For cn, admins, member, uid=jdoe,o=x and groupOfNames this gives
        // "(&(cn=admins)(member=uid=jdoe,o=x)(objectclass=groupOfNames))". The values are inserted
        // as given and escaped with the rest of the string; wildcards and parentheses in the user DN
        // are escaped after that, so their escapes are not escaped again.
        String filterStart = new StringBuilder().append("(&(").append(groupNameAttr).append("=").append(groupName).append(")(").append(memberNameAttr).append("=").toString();
        String filterEnd = new StringBuilder().append(")(").append("objectclass=").append(groupObjectClass).append("))").toString();

        getConnection();
        logDebug("Searching if user: " + userDN + " exists in group " + groupName);
        String filter = escapeFilter(filterStart) + escapeFilterValue(escapeFilter(userDN)) + escapeFilter(filterEnd);
        logDebug("BaseDN:" + base + " Scope:" + s + " Filter:" + filter + " Attr:" + mAttr[0]);

        LDAPSearchResults res = mLdap.search(base, s, filter, mAttr, false);
        while(res.hasMoreElements()) {
            LDAPEntry le = res.next();
            if(le == null) {
                continue;
            }

            LDAPAttribute attr = le.getAttribute(mAttr[0]);

            if(attr == null) {
                logDebug("Attr " + mAttr[0] + " not found");
                continue;
            } else {
                logDebug("Attr " + mAttr[0] + " found");
            }

            String[] val = attr.getStringValueArray();
            for(int i = 0; i < val.length; i++) {
                logDebug("Attr value: " + val[i] + " Looking for:" + groupName);
                // The case-sensitive comparison means a group the server returns with a
                // differently cased name does not count, which is why the log below mentions case
                // sensitivity.
                if(groupName.compareTo(val[i]) == 0) {
                    try{
                        mLdap.abandon(res);
                    }
                    catch ( LDAPException ex ) {
                        logDebug("abandon() in CfgLDAP_Verify.verifyIfMemberExistsInGroup()  had an exception. Ignoring exception: " + ex.toString());
                    }
                    if (mLdap.isConnected()) mLdap.reconnect();
                    return true;
                }
            }
        }
        logDebug("The user " + userDN + " does not exist in the " + groupName + " group. Check the spelling and case sensitivity.");
        return false;
    }

    /**
     * Writes each non-empty name/value pair onto the entry at userDN, pairing attrName[i] with
     * attrValue[i]. attrValue must be at least as long as attrName, or the loop throws
     * ArrayIndexOutOfBoundsException. Unlike the search methods, it does not call getConnection()
     * and uses mLdap as it stands.
     */
    public void setAttribute(String userDN, String [] attrName, String [] attrValue)
            throws LDAPException, Exception {

        logDebug("Setting attribute...");
        String name = null;
        String value = null;
        for(int numAttr = 0; numAttr < attrName.length; numAttr++) {
            name = attrName[numAttr];
            value = attrValue[numAttr];

            // Pairs with a null or empty name or value are skipped without notice, so this method
            // cannot clear an attribute.
            if(name == null || name.length() == 0 || value == null || value.length() == 0) {
                continue;
            }
            try {
                logDebug("Attempting to set attribute name: " + name + " to value: " + value);

                LDAPAttribute attr = new LDAPAttribute(name);
                attr.addValue(value);

                //Check if it exists
                String searchAttrName[] = {name};
                LDAPEntry entry = mLdap.read(userDN, searchAttrName);
                LDAPModification mod = null;
                // ADD when the entry or the attribute is absent, REPLACE otherwise; either way the
                // attribute ends up holding just this one value.
                if(entry == null || entry.getAttribute(name) == null) {
                  //It doesn't exist
                  mod = new LDAPModification(LDAPModification.ADD, attr);
                } else {
                  //Attribute already exist
                  mod = new LDAPModification(LDAPModification.REPLACE, attr);
                }
                mLdap.modify(userDN, mod);
            } catch(Exception e) {
                // A failure on any pair, in the read or the modify, is wrapped as CREATE_ERROR
                // naming that attribute and stops the loop, while pairs already written stay
                // written.
                throw ConfigException.getOne(ConfigErrorCode.CREATE_ERROR, CfgLDAP_Verify.class, ConfigUtilMsg.getMsgObject("3", name), e);
            }
        }
    }

    /**
     * Null passes through unchanged; any other string goes to LDAPUtil.escapeSearchFilter, with
     * the before and after forms logged at debug level.
     */
    private static String escapeFilter(String filter)
    {
        if (filter == null)
        {
            return filter;
        }

        logDebug("Filter string to be escaped:" + filter);
        String escapedFilter = LDAPUtil.escapeSearchFilter(filter);
        logDebug("Escaped filter string:" + escapedFilter);

        return escapedFilter;
    }

    /**
     * Replaces each '*', '(' and ')' with its backslash hex escape from the LDAP filter syntax and
     * keeps every other character; for example "cn=a(b)*" becomes "cn=a\28b\29\2a".
     */
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The isDebugEnabled check skips the debug call, though callers still build the message
     * string.
     */
    private static void logDebug(String msg) {
        if (logger.isDebugEnabled()) {
            logger.debug(msg);
        }
    }
}
