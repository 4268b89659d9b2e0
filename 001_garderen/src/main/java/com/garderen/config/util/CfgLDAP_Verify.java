/*
 * Checks an LDAP directory for configuration code: it looks up an attribute value, confirms a user
 * by name and password, confirms group membership, and writes attributes on an entry, all through
 * the mLdap connection inherited from MyLDAPConnection. Each search method first stores the one
 * attribute it wants in mAttr, maps the scope string to an LDAPv3 scope, builds a filter, escapes
 * it with LDAPUtil and searches. On a match the search is abandoned and, if still connected, the
 * connection is reconnected before returning. For the OTDS directory type, passwords are checked
 * by OTDSAuthenticator instead of an LDAP bind.
 */
package com.garderen.config.util;

import com.opentext.wem.otds.OTDSAuthenticator;
import com.opentext.wem.otds.OTDSSSLConfigInfo;
import com.opentext.wem.otds.OTDSSSLSocketFactoryUtil;
import com.opentext.wem.otds.WEMOtdsRestApiPersistenceImpl;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.install.api.InstallConstants;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.LDAPUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLContext;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPReferralException;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPv3;

public class CfgLDAP_Verify extends MyLDAPConnection
{
    static final int VERSION = 2;

    /**
     * Scope strings are compared with equals, so they are case-sensitive; any other value, such as
     * "Subtree", falls through to a subtree search, and a null scope throws NullPointerException.
     */
    public static final String LDAP_SCOPE_SUBTREE   = "subtree";
    public static final String LDAP_SCOPE_ONELEVEL  = "one-level";
    public static final String LDAP_SCOPE_BASE      = "base";

    /**
     * One-element array naming the single attribute requested and read back. Each public search
     * method replaces it before searching; verify only reads it, so it must already be set when
     * verify runs.
     */
    private String[] mAttr;

    static ContextLogger logger = LoggingManager.getContextLogger(CfgLDAP_Verify.class.getName());

    public CfgLDAP_Verify(String host, String port,
    String principal, String credential, boolean ssl)
        throws LDAPException
    {
        super(host, port, principal, credential, ssl);
    }

    public CfgLDAP_Verify(String host, String port, String principal,
            String credential, SSLConfigInfo sslConfig)
    throws LDAPException
    {
        super(host, port, principal, credential, sslConfig);
    }


    public CfgLDAP_Verify(String host, String port,
    String principal, String credential)
        throws LDAPException
    {
        super(host, port, principal, credential);
    }




    /**
     * Returns the first value of the mAttr attribute from the first entry that carries it, or null
     * when no entry has it or a referral is met.
     */
    final String verify(String base, String scope, String filter)
    throws LDAPException
    {
        int s;
        if (scope.equals(LDAP_SCOPE_BASE))
            s = LDAPv3.SCOPE_BASE;
        else if (scope.equals(LDAP_SCOPE_ONELEVEL))
            s = LDAPv3.SCOPE_ONE;
        else
            s = LDAPv3.SCOPE_SUB;

        Filter f = new Filter(filter);

        // The inherited mLdap connection must be ready before the search below.
        getConnection();

        String filterStr = escapeFilter(f.mFilter);

        logDebug("Doing search. BaseDN: " + base + " Scope:" + s + " Filter:" + filterStr + " Attr:" + mAttr[0]);
        // The last argument false asks for attribute values, not just attribute names.
        LDAPSearchResults res = mLdap.search(base, s, filterStr, mAttr, false);

        String returnVal = null;

        while ( res.hasMoreElements() )
        {
            try
            {
                LDAPEntry le = res.next();
                if (le == null)
                    continue;

                LDAPAttribute attr = le.getAttribute( mAttr[0] );
                if (attr == null)
                {
                    logDebug("Attr " + mAttr[0] + " not found");
                    continue;
                }

                logDebug("Attr " + mAttr[0] + " found");

                String[] val = attr.getStringValueArray();
                // Only the first value is returned, e.g. values ["a", "b"] give "a".
                returnVal = val[0];

                try
                {
                    // Stops the server sending further entries; a failure here is only logged
                    // since the value is already in hand.
                    mLdap.abandon(res);
                }
                catch(LDAPException e)
                {
                    // Made it to the equals, it's okay if abandon fails
                    logDebug("abandon() in CfgLDAP_Verify.verify() had an exception. Ignoring exception: " + e.toString());
                }

                // The connection is renewed only when it still reports connected, so the next call
                // starts from a fresh connection state.
                if (mLdap.isConnected())
                    mLdap.reconnect();

                return returnVal;
            }
            catch(LDAPReferralException e)
            {
                // A referral ends the lookup with null instead of being followed.
                return null;
            }
        }

        return null;
    }


    public String verifyUser(String base, String scope, String filter,
            String userNameAttr)
    throws LDAPException, Exception
    {
        // Sets the attribute for verify to read back, so callers never call verify with a stale
        // attribute.
        mAttr = new String[1];
        mAttr[0] = userNameAttr;

        return verify(base, scope, filter);
    }

    public String verifyGroup(String base, String scope, String filter,
            String groupNameAttr)
    throws LDAPException, Exception
    {
        mAttr = new String[1];
        mAttr[0] = groupNameAttr;

        return verify(base, scope, filter);
    }

    public boolean verifyIfUserExists(String userNameAttr, String base,
            String scope, String filter, String user, String pass, Properties props)
    throws LDAPException, Exception
            {
        // Returns false only when no matching entry is found; a wrong or empty password surfaces
        // as an LDAPException, not as false.
        String userDN = getUserDNIfUserExists(userNameAttr, base, scope, filter, user, pass, props);
        if(userDN != null)
            return true;
        else
            return false;
            }

    public String getUserDNIfUserExists(String userNameAttr, String base,
            String scope, String filter, String user, String pass, Properties ldapProps)
    throws LDAPException, Exception
            {
        // ldapProps must not be null; its LDAPType decides between OTDS authentication and a plain
        // LDAP bind further down.
        String ldapType = ldapProps.getProperty("LDAPType");
        mAttr = new String[1];
        mAttr[0] = userNameAttr;

        int s;
        if (scope.equals(LDAP_SCOPE_BASE))
            s = LDAPv3.SCOPE_BASE;
        else if (scope.equals(LDAP_SCOPE_ONELEVEL))
            s = LDAPv3.SCOPE_ONE;
        else
            s = LDAPv3.SCOPE_SUB;

        Filter f = new Filter(filter);

        // If supplied filter is "(pattern1)", then make filter "(&(${mAttr}=${user})(<pattern1>))"
        // If supplied filter is "pattern1", then make filter "&(${mAttr}=${user})(<pattern1>)"

        String open1 = "";
        String close1 = "";
        String open2 = "";
        String close2 = "";
        // Example with attribute "uid" and user "jdoe": "(objectclass=person)" becomes
        // "(&(uid=jdoe)(objectclass=person))", "objectclass=person" becomes
        // "&(uid=jdoe)(objectclass=person)", and an empty filter leaves just "uid=jdoe".
        if (f.mFilter.length() != 0)
        {
            if (f.mFilter.charAt(0) == '(')
                open1 = "(&(";
            else
            {
                open1 = "&(";
                open2 = "(";
            }

            close1 = ")";
            close2 = ")";
        }

        StringBuilder buf = new StringBuilder();
        buf.append(open1);
        buf.append(mAttr[0]);
        buf.append("=");

        String usernameWithDomain = user;
        String otdsDomain = ldapProps.getProperty("otdsDomain");
        String partition = ldapProps.getProperty("otdsPartitionName");
        
        // For OTDS, a name without '@' gets a domain for authentication: otdsDomain is preferred,
        // then the partition name, e.g. "jdoe" with otdsDomain "corp" becomes "jdoe@corp". If both
        // are blank the name is left as is.
        if(InstallConstants.LDAP_TYPE_VAL_OTDS.equals(ldapType) && 
                (usernameWithDomain.indexOf('@') == -1))
        {
            if (otdsDomain != null && !otdsDomain.trim().isEmpty()) {
                usernameWithDomain = user + "@" + otdsDomain;
            } else if (partition != null && !partition.trim().isEmpty()) {
                usernameWithDomain = user + "@" + partition;
            }
        }

        // The search filter uses the name exactly as given; the domain-qualified form is used only
        // for the OTDS check.
        buf.append(user);
        buf.append(close1);
        buf.append(open2);
        buf.append(f.mFilter);
        buf.append(close2);

        String newFilter = buf.toString();
        getConnection();

        newFilter = escapeFilter(newFilter);

        logDebug("Doing search. BaseDN: " + base + " Scope:" + s + " Filter:" + newFilter + " Attr:" + mAttr[0]);
        LDAPSearchResults res = mLdap.search(base, s, newFilter, mAttr, false);

        while ( res.hasMoreElements() )
        {
            try
            {
                LDAPEntry le = res.next();
                if (le == null)
                    continue;

                LDAPAttribute attr = le.getAttribute( mAttr[0] );
                if (attr == null)
                {
                    logDebug("Attr " + mAttr[0] + " not found");
                    continue;
                }

                logDebug("Attr " + mAttr[0] + " found");

                String[] val = attr.getStringValueArray();

                for (int i=0; i < val.length; i++)
                {
                    logDebug("Attr value: " + val[i]);
                    // compareTo gives an exact, case-sensitive match, so an entry whose value
                    // differs only in letter case is skipped.
                    if ( user.compareTo(val[i]) == 0 )
                    {
                        String dn = le.getDN();

                        // Try authenticating using this complete
                        // DN and password.
                        if(InstallConstants.LDAP_TYPE_VAL_OTDS.equals(ldapType))
                        {
                            String otdsServerHost = ldapProps.getProperty("LDAPServerHost");
                            String otdsSSLPort = ldapProps.getProperty("otdsSSLPort");                            
                            String otdsResourceID = ldapProps.getProperty("otdsResourceID");
                            String otdsSecretKeyEnc = ldapProps.getProperty("otdsSecretKeyEncrypted");
                            
                            // Copy the properties so the input properties are not modified
                            Properties otdsProps = new Properties();
                            otdsProps.putAll(ldapProps);
                            
                            // The secret key is read from otdsSecretKeyEncrypted, passed through
                            // ConfigUtil.decrypt and stored as otdsSecretKey in the copy only.
                            otdsProps.setProperty("otdsSecretKey", ConfigUtil.decrypt(otdsSecretKeyEnc));
                                                        
                            // OTDS authentication needs the SSL settings held by the parent's
                            // mSSLConfig; without them the method stops with
                            // IllegalArgumentException.
                            if (null == mSSLConfig) {
                                throw new IllegalArgumentException("sslConfig cannot be null");
                            }
                            
                            // Key store and trust store file and password are copied into OTDS's
                            // own config type so OTDSSSLSocketFactoryUtil can build the SSLContext
                            // for the authenticator.
                            OTDSSSLConfigInfo configInfo = new OTDSSSLConfigInfo();
                            configInfo.setKeyStoreFile(mSSLConfig.getKeyStoreFile());
                            configInfo.setKeyStorePassword(mSSLConfig.getKeyStorePassword());
                            configInfo.setTrustStoreFile(mSSLConfig.getTrustStoreFile());
                            configInfo.setTrustStorePassword(mSSLConfig.getTrustStorePassword());

                            SSLContext sslContext = OTDSSSLSocketFactoryUtil.getSSLContext(configInfo);
                            OTDSAuthenticator authenticator = new OTDSAuthenticator(sslContext, otdsServerHost, 
                                            otdsSSLPort, otdsResourceID, new WEMOtdsRestApiPersistenceImpl(otdsProps));
                            
                            Map<String, Object> resultMap = new HashMap<String, Object>();
                            // resultMap is filled by the authenticator but not read here. A
                            // rejected user becomes an LDAPException with INVALID_CREDENTIALS,
                            // which the catch below logs and rethrows.
                            boolean isValidUser = authenticator.isAuthorizedUser(usernameWithDomain, pass, false, resultMap);
                            if (!isValidUser) {
                                throw new LDAPException("Invalid credentials", LDAPException.INVALID_CREDENTIALS);
                            }
                        } else {
                            // An empty password would make an LDAP simple bind unauthenticated
                            // rather than a real check, so it is rejected before binding.
                            if (pass == null || pass.length() == 0) {
                                throw new LDAPException("Invalid credentials", LDAPException.INVALID_CREDENTIALS);
                            }
                            // Binding as the found DN checks the password; a wrong one throws
                            // LDAPException into the catch below.
                            mLdap.authenticate(dn, pass);
                        }

                        // Turn back on binding as admin
                        mLdap.authenticate(getPrincipal(), getCredential());

                        // By this point the connection has been bound back to the configured
                        // principal, so the abandon and later calls run with those rights rather
                        // than the user's.
                        try
                        {
                            // Abandon the search
                            mLdap.abandon(res);
                        }
                        catch(LDAPException e)
                        {
                            // Made it to the equals, it's okay if abandon fails
                            logDebug("abandon() in CfgLDAP_Verify.getUserDNIfUserExists()  had an exception. Ignoring exception: " + e.toString());
                        }

                        if (mLdap.isConnected())
                            mLdap.reconnect();

                        // The user exists and the user name
                        // matches exactly and the password
                        // matches exactly.
                        return dn;
                    }
                }
            }
            catch(LDAPReferralException lre)
            {
                // Unlike verify, a referral here is logged and rethrown rather than turned into
                // null.
                logger.error("Exception",lre);
                throw lre;
            }
            catch(LDAPException e)
            {
                // Covers search, bind and the credential exceptions thrown above; the result code
                // only picks a debug message and the exception is always rethrown.
                logger.error("Exception",e);
                switch(e.getLDAPResultCode())
                {
                case LDAPException.NO_SUCH_OBJECT:
                    logDebug("The specified user does not exist.");
                    break;
                case LDAPException.INVALID_CREDENTIALS:
                    logDebug("Invalid password.");
                    break;
                default:
                    break;
                }
                throw e;
            }
        }

        // User does not exist.
        return null;
            }

    public boolean verifyIfMemberExistsInGroup(String base,
            String scope, String userDN, String groupName,
            String groupNameAttr, String groupObjectClass,
            String memberNameAttr)
    throws LDAPException, Exception
    {
        mAttr = new String[1];
        mAttr[0] = groupNameAttr;

        int s;
        if (scope.equals(LDAP_SCOPE_BASE))
            s = LDAPv3.SCOPE_BASE;
        else if (scope.equals(LDAP_SCOPE_ONELEVEL))
            s = LDAPv3.SCOPE_ONE;
        else
            s = LDAPv3.SCOPE_SUB;

        // Example: groupNameAttr "cn", groupName "admins", memberNameAttr "member", userDN
        // "uid=jdoe,ou=people" and class "groupOfNames" give
        // "(&(cn=admins)(member=uid=jdoe,ou=people)(objectclass=groupOfNames))".
        String filter = "(&(" + groupNameAttr + "=" + groupName + ")(" +
            memberNameAttr + "=" + userDN + ")(" + "objectclass=" +
            groupObjectClass + "))";

        getConnection();

        logDebug("Searching if user: " + userDN + " exists in group " +
                groupName);

        filter = escapeFilter(filter);

        logDebug("BaseDN:" + base + " Scope:" + s + " Filter:" + filter +
                " Attr:" + mAttr[0]);

        LDAPSearchResults res = mLdap.search(base, s, filter, mAttr, false);

        // No catch here, so a referral or other LDAPException from reading results goes straight
        // to the caller.
        while ( res.hasMoreElements() )
        {
            LDAPEntry le = res.next();
            if (le == null)
                continue;

            LDAPAttribute attr = le.getAttribute( mAttr[0] );
            if (attr == null)
            {
                logDebug("Attr " + mAttr[0] + " not found");
                continue;
            }

            logDebug("Attr " + mAttr[0] + " found");

            String[] val = attr.getStringValueArray();

            for (int i=0; i < val.length; i++)
            {
                logDebug("Attr value: " + val[i] + " Looking for:" + groupName);

                // The filter already matched the group, but the returned value must still equal
                // groupName exactly, case included.
                if ( groupName.compareTo(val[i]) == 0 )
                {
                    try
                    {
                        // Abandon the search
                        mLdap.abandon(res);
                    }
                    catch(LDAPException e)
                    {
                        // Made it to the equals, it's okay if abandon fails
                        logDebug("abandon() in CfgLDAP_Verify.verifyIfMemberExistsInGroup()  had an exception. Ignoring exception: " + e.toString());
                    }

                    if (mLdap.isConnected())
                        mLdap.reconnect();

                    // The user exists and is a member of the group
                    // and the group name matches exactly.
                    return true;
                }
            }
        }

        logDebug("The user " + userDN + " does not exist in the " + groupName +
        " group. Check the spelling and case sensitivity.");

        return false;
    }


    /**
     * attrName and attrValue are parallel arrays; an attrValue shorter than attrName throws
     * ArrayIndexOutOfBoundsException outside the try.
     */
    public void setAttribute(String userDN, String[] attrName,
            String[] attrValue)
    throws LDAPException, Exception
    {
        logDebug("Setting attribute...");

        String name = null;
        String value = null;

        for(int numAttr = 0; numAttr < attrName.length; numAttr++)
        {
            name = attrName[numAttr];
            value = attrValue[numAttr];

            // Skip attributes without a name or value.
            if(name == null || name.length() == 0 || 
                    value == null || value.length() == 0)
                continue;

            try
            {
                logDebug("Attempting to set attribute name: " + name + " to value: " + value);
                LDAPAttribute attr = new LDAPAttribute(name);
                attr.addValue(value);

                // LDAP has two different modify type codes, one for
                // "add a new value" and another for "replace an existing
                // value."  Both will create a value which is not there.
                // Therefore we first check to see if any value is found:
                String[] searchAttrName = {name};
                // Each call writes one value, and REPLACE drops any values the attribute already
                // had, leaving only the new one.
                LDAPEntry entry = mLdap.read(userDN, searchAttrName);
                LDAPModification mod = null;
                if(entry == null || entry.getAttribute(name) == null)
                    mod = new LDAPModification(LDAPModification.ADD, attr);
                else
                    mod = new LDAPModification(LDAPModification.REPLACE, attr);
                mLdap.modify( userDN, mod );
            }
            catch(Exception e)
            {
                // The first failure stops the loop, so attributes set earlier in the arrays stay
                // changed; the error is wrapped as CREATE_ERROR with the attribute name.
                throw ConfigException.getOne(ConfigErrorCode.CREATE_ERROR,
                        CfgLDAP_Verify.class, ConfigUtilMsg
                        .getMsgObject("3", name), e);
            }
        }
    }

    private static String escapeFilter(String filter)
    {
        // A null filter is returned unchanged without logging.
        if(null == filter) {
            return filter;
        }
        logDebug("Filter string to be escaped:" + filter);

        String escapedFilter = LDAPUtil.escapeSearchFilter(filter);

        logDebug("Escaped filter string:" + escapedFilter);

        return escapedFilter;
    }

    private static void logDebug(String msg)
    {
        // Checks the level first so the message strings are only built into a log call when debug
        // is on.
        if ( logger.isDebugEnabled() )
            logger.debug(msg);
    }
}
