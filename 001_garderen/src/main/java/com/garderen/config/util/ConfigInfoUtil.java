/*
 * Copies settings from a ConfigInfo read by getConfigInfo into an InstallParameters object for an
 * upgrade. loadConfigInfo runs the VCM-server, authenticator and data-source loaders on the same
 * InstallParameters, each writing through its getVcmInfo, getLdap or getDbServer section, and
 * mostly leaving a value untouched when the source field is empty. Helpers classify the database
 * by URL, rewrite driver settings, and map authenticator type strings to install constants.
 * loadNodeInfo compares the configured servers with the local host's names to tell the primary
 * server from this node's own instance.
 */
package com.garderen.config.util;

import com.garderen.as.common.util.StringUtil;
import com.garderen.install.api.InstallConstants;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.current.SearchCriteria;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.security.EncryptedFileSecretKeyLocatorService;
import com.garderen.util.OSInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class ConfigInfoUtil {
    static ContextLogger cat = LoggingManager.getContextLogger(ConfigInfoUtil.class.getName());
    /**
     * Mutates and returns the same upgradeParams instance it was given; the three loaders write
     * separate sections (VCM info, LDAP, database server), so their order does not change the
     * result.
     */
    public static com.garderen.install.api.InstallParameters loadConfigInfo(
            ConfigInfo configInfo, InstallParameters upgradeParams){
         loadVCMInfo(configInfo, upgradeParams);
         loadAuthenticatorInfo(configInfo, upgradeParams);
         loadDefaultDataSources(configInfo, upgradeParams);
         return upgradeParams;
    }

    private static void loadVCMInfo(ConfigInfo configInfo, InstallParameters upgradeParams) {
        // Every server whose name equals "VgnVCMServer" ignoring case is applied, so if several
        // match, the last one in the list wins; servers with other names are ignored.
        for(ConfigInfo.Server server : configInfo.servers ){
             if("VgnVCMServer".equalsIgnoreCase(server.name)){
                 upgradeParams.getVcmInfo().setVcmHost(server.host);
                 upgradeParams.getVcmInfo().setVcmPort(server.port);
                 upgradeParams.getVcmInfo().setManagedServerName(server.name);
                 upgradeParams.getVcmInfo().setWorkingDirectory(configInfo.workingDir);
                 upgradeParams.getVcmInfo().setVcmSSLPort(server.sslPort);

                 // The user account and its password are copied only on Windows and only when an
                 // account is set; the password is copied even if it is null, as long as the
                 // account is not.
                 if (OSInfo.getOSInfo().isWin() && configInfo.userAccount != null){
                     upgradeParams.getVcmInfo().setUserAccount(configInfo.userAccount);
                     upgradeParams.getVcmInfo().setUserAccountPassword(configInfo.userAccountPassword);
                 }

             }
         }
    }

    public static void loadAuthenticatorInfo(ConfigInfo configInfo,
            InstallParameters upgradeParams) {
        // A non-empty LDAP list takes precedence and only its first entry is used; the OTDS entry
        // is read only when that list is null or empty, and with neither present nothing is
        // written. configInfo.authenticators itself must be non-null, since both branches
        // dereference it.
        if(configInfo.authenticators.ldaps != null && !configInfo.authenticators.ldaps.isEmpty()){
            ConfigInfo.LDAP ldapinfo = configInfo.authenticators.ldaps.get(0);
            loadLDAPInfo(ldapinfo, upgradeParams);
        }else if(configInfo.authenticators.otds != null){
            ConfigInfo.OTDS otdsInfo = configInfo.authenticators.otds;
            loadOTDSInfo(otdsInfo,upgradeParams);

        }
    }

    private static void loadLDAPInfo(
            ConfigInfo.LDAP ldapinfo,
            InstallParameters upgradeParams) {

        // The raw type may carry a prefix before a colon, which getLdapType strips before mapping;
        // the mapped value is also passed to the default-filter builders below.
        String ldapType = getLdapType(ldapinfo.type);
        upgradeParams.getLdap().setType(ldapType);

        //set the bind user and password
        if(!StringUtil.isEmpty(ldapinfo.bindUser)){
            upgradeParams.getLdap().setServerPrincipal(ldapinfo.bindUser);
        }

        if(!StringUtil.isEmpty(ldapinfo.bindPassword)) {
            upgradeParams.getLdap().setServerCredential(ldapinfo.bindPassword);
        }

        if(!StringUtil.isEmpty(ldapinfo.groupName)){
            upgradeParams.getLdap().setGroupNameAttribute(ldapinfo.groupName);
        }

        if(!StringUtil.isEmpty(ldapinfo.groupFilter)) {
            upgradeParams.getLdap().setAllGroupsFilter(ldapinfo.groupFilter);
        }else{
            // With no explicit group filter, a default is built from the group name attribute,
            // group object class and mapped type, and the same rule is applied again to the first
            // group search criteria below.
            upgradeParams.getLdap().setAllGroupsFilter(upgradeParams.getDefaultGroupFilter(ldapinfo.groupName, ldapinfo.groupObjectClass, ldapType));
        }
        List<SearchCriteria> groupCriteriaList = upgradeParams.getLdap().getGroupCriteria();

        // Only the first existing group criteria entry is updated; if the list is empty, the base,
        // filter and scope from the config are not applied, and no new entry is added.
        if(groupCriteriaList.size() > 0) {
            SearchCriteria groupCriteria = groupCriteriaList.get(0);
            if(!StringUtil.isEmpty(ldapinfo.groupBase)) {
                groupCriteria.setDn(ldapinfo.groupBase);
            }

            if(!StringUtil.isEmpty(ldapinfo.groupFilter)) {
                groupCriteria.setSearchFilter(ldapinfo.groupFilter);
            }else{
                groupCriteria.setSearchFilter(upgradeParams.getDefaultGroupFilter(ldapinfo.groupName, ldapinfo.groupObjectClass, ldapType));
            }

            if(!StringUtil.isEmpty(ldapinfo.groupSubtree)) {
                groupCriteria.setScope(ldapinfo.groupSubtree);
            }
        }

        if(!StringUtil.isEmpty(ldapinfo.host)) {
            upgradeParams.getLdap().setServerHost(ldapinfo.host);
        }

        //read ldap port
        if(ldapinfo.port > 0) {
            // Reached only for a positive port; zero or a negative value keeps the port already
            // held in upgradeParams.
            upgradeParams.getLdap().setServerPort(ldapinfo.port);
        }

        // sslEnabled is copied unconditionally, unlike the other fields, so a false value in the
        // config replaces an earlier true one.
        upgradeParams.getLdap().setEnableSSL(ldapinfo.sslEnabled);

        List<SearchCriteria> userCriteriaList = upgradeParams.getLdap().getUserCriteria();

        // Same first-entry-only rule as for the group criteria; with an empty user criteria list,
        // the user base, filter and scope are not applied.
        if(userCriteriaList.size() > 0) {
            SearchCriteria userCriteria = userCriteriaList.get(0);
            if(!StringUtil.isEmpty(ldapinfo.userBase)) {
                userCriteria.setDn(ldapinfo.userBase);

            }

            if(!StringUtil.isEmpty(ldapinfo.userFilter)) {
                userCriteria.setSearchFilter(ldapinfo.userFilter);
            }else{
                // The default user filter comes from the user name attribute and user object
                // class, plus the mapped type.
                userCriteria.setSearchFilter(upgradeParams.getDefaultUserFilter(ldapinfo.userName, ldapinfo.userObjectClass, ldapType));
            }

            if(!StringUtil.isEmpty(ldapinfo.userSubtree)) {
                userCriteria.setScope(ldapinfo.userSubtree);
            }
        }

        if(!StringUtil.isEmpty(ldapinfo.membershipFilter)) {
            upgradeParams.getLdap().setMembershipFilter(ldapinfo.membershipFilter);
        }else{
            // The default membership filter is built from the member DN attribute and the group
            // object class, so it pairs with the group settings above.
            upgradeParams.getLdap().setMembershipFilter(upgradeParams.getDefaultMembershipFilter(ldapinfo.memberDNAttribute, ldapinfo.groupObjectClass, ldapType));
        }


    }

    private static void loadOTDSInfo(ConfigInfo.OTDS otdsInfo,
            InstallParameters upgradeParams) {

        // The type is set to OTDS unconditionally, whatever type the ldap section already held.
        upgradeParams.getLdap().setType(InstallConstants.LDAP_TYPE_VAL_OTDS);

        if(!StringUtil.isEmpty(otdsInfo.host)) {
            upgradeParams.getLdap().setServerHost(otdsInfo.host);
        }

        if(otdsInfo.sslPort > 0) {
            upgradeParams.getLdap().setOtdsSSLPort(otdsInfo.sslPort);
        }

        // A given domain replaces the current one; with no domain given, an existing value is
        // kept, and only a null one is replaced by an empty string so later readers never see
        // null.
        if(!StringUtil.isEmpty(otdsInfo.domain)) {
            upgradeParams.getLdap().setOtdsDomain(otdsInfo.domain);
        }else if(upgradeParams.getLdap().getOtdsDomain() == null ){
            upgradeParams.getLdap().setOtdsDomain( "");
        }

        if(!StringUtil.isEmpty(otdsInfo.resourceId)) {
            upgradeParams.getLdap().setOtdsResourceID(otdsInfo.resourceId);
        }

        if(!StringUtil.isEmpty(otdsInfo.secretKey)) {
            // The secret key is stored only in the form ConfigUtil.encrypt returns, not as the
            // text read from the config.
            upgradeParams.getLdap().setOtdsSecretKeyEncrypted(ConfigUtil.encrypt(otdsInfo.secretKey));
        }

        if(!StringUtil.isEmpty(otdsInfo.partitionName)) {
            upgradeParams.getLdap().setOtdsPartitionName(otdsInfo.partitionName);
        }

    }

    private static void loadDefaultDataSources(ConfigInfo configInfo, InstallParameters upgradeParams) {

        // Only two data source names are recognised, compared ignoring case: the Tx one supplies
        // the XA driver, URL, credentials, properties, host, port and database name, while the
        // NonTx one supplies just the plain driver class; any other entry is skipped.
        for(ConfigInfo.DataSource dataSource : configInfo.datasources){

            if(dataSource.name.equalsIgnoreCase("vignette.jdbc.VgnTxDataSource")){
                // upgradeDBProperties rewrites the driver, URL or properties in place for the
                // recognised database types before anything is copied, so the values copied below
                // are the converted ones.
                dataSource = upgradeDBProperties(dataSource);

                upgradeParams.getDbServer().setDriverClassXA(dataSource.driver);
                upgradeParams.getDbServer().setUrlThin(dataSource.url);
                upgradeParams.getDbServer().setUsername(dataSource.user);
                upgradeParams.getDbServer().setPassword(dataSource.password);
                // The whole property set is stored as its Hashtable toString text, braces around
                // comma-separated key=value pairs in the table's iteration order.
                upgradeParams.getDbServer().setDataSourceProps(dataSource.properties.toString());
                upgradeParams.getDbServer().setHost(dataSource.properties.getProperty("servername"));
                // The portnumber property must be present and numeric, because Integer.parseInt
                // throws NumberFormatException on null or non-digit text, and that exception
                // propagates out of loadConfigInfo.
                upgradeParams.getDbServer().setPort(Integer.parseInt(dataSource.properties.getProperty("portnumber")));
                upgradeParams.getDbServer().setName(dataSource.properties.getProperty("databasename"));


            }else if(dataSource.name.equalsIgnoreCase("vignette.jdbc.VgnNonTxDataSource")){
                upgradeParams.getDbServer().setDriverClass(dataSource.driver);
            }
        }
    }



    /**
     * Oracle has multiple jdbc urls formats. Only the thin driver is
     * supported, but there are a couple of ways to declare a thin driver.
     *
     * The following are the two versions that are recognized :
     * jdbc:oracle:thin:@host:port:sid
     * jdbc:oracle:thin:@//host:port/service_name
     */
    public static Map<String, String> getOracleDBDetails(String jdbcURL){

        Map<String, String> dbCoords = new HashMap<String, String>();
        // Example: jdbc:oracle:thin:@db1:1521:ORCL gives host db1, port 1521, dbname ORCL; with
        // the optional // and the slash form, jdbc:oracle:thin:@//db1:1521/sales gives host db1,
        // port 1521, dbname sales. Host and port cannot contain a colon, while the last group
        // takes the rest of the string.
        Pattern pattern = Pattern.compile("jdbc:oracle:thin:@(//)?(?<host>[^:]*):(?<port>[^:]*)(:|/)(?<sid>.*)");
        Matcher matcher = pattern.matcher(jdbcURL);
        // matches() must cover the whole URL; any other form leaves the map empty, which
        // upgradeDBProperties checks before using it.
        if(matcher.matches()) {

            dbCoords.put("host",matcher.group("host"));
            dbCoords.put("port",matcher.group("port"));
            dbCoords.put("dbname",matcher.group("sid"));
        }

        return dbCoords;
    }

    public static void loadAdminServerInfo(ConfigInfo configInfo, InstallParameters upgradeParams) {
        // Reads the single adminServer entry, which must be non-null, and stores the server's name
        // as the admin name, where loadNodeInfo stores the admin user name instead.
        ConfigInfo.Server adminServer = configInfo.adminServer;
        upgradeParams.getVcmInfo().setAdminHost(adminServer.host);
        upgradeParams.getVcmInfo().setAdminServerPort(adminServer.port);
        upgradeParams.getVcmInfo().setAdminName(adminServer.name);

    }

    /**
     * Check the DB type
     *
     */
    public static String getDBType(String DBUrl){
        String DBType = "";
        // The checks run in a fixed order on the upper-cased URL, so the first keyword found wins;
        // a URL with none of them yields an empty string, which upgradeDBProperties treats as
        // nothing to change.
        if (DBUrl.toUpperCase().contains("DB2")){
            DBType="DB2";
        }else if (DBUrl.toUpperCase().contains("ORACLE")){
            DBType= "ORACLE";
        }else if (DBUrl.toUpperCase().contains("POSTGRESQL")){
            DBType = "POSTGRESQL";
        }else if (DBUrl.toUpperCase().contains("SQLSERVER")){
            DBType = "SQLSERVER";
        }
        return DBType;
    }

    /**
     * Convert the DB2 driver class and url to the IBM JCC driver format
     *
     * @param db2Props
     * @return the updated datasource
     */

    public static ConfigInfo.DataSource getDb2DriverProps(ConfigInfo.DataSource db2Props) {
        // Change Driver name
        if (db2Props.driver.equalsIgnoreCase("com.garderen.jdbc.db2.DB2Driver")){
            // Only these two driver class names are mapped; any other driver is kept as it is,
            // although the URL below is rebuilt in every case.
            db2Props.driver="com.ibm.db2.jcc.DB2Driver";
        }else if (db2Props.driver.equalsIgnoreCase("com.garderen.jdbcx.db2.DB2DataSource")){
            db2Props.driver="com.ibm.db2.jcc.DB2XADataSource";
        }
        // Change URL format
        db2Props.url="jdbc:db2://"+db2Props.properties.getProperty("servername")+":"+db2Props.properties.getProperty("portnumber")+"/"+db2Props.properties.getProperty("databasename")
        +":"+"dynamicsections=5000;"
        +"allowNextOnExhaustedResultSet=1;";
        return db2Props;
    }

    /**
     * Get System datasource
     */

    public static ConfigInfo.DataSource getSystemDataSource(List<ConfigInfo.DataSource> datasources) {
        // When no entry has exactly the NonTx name (compared case-sensitively here, unlike in
        // loadDefaultDataSources), a new empty DataSource is returned rather than null; otherwise
        // the first match wins.
        ConfigInfo.DataSource dataSource = new ConfigInfo.DataSource();
        for (ConfigInfo.DataSource ds : datasources){
            if ("vignette.jdbc.VgnNonTxDataSource".equals(ds.name)){
                dataSource=ds;
                break;
            }
         }
        return dataSource;
    }

    /**
     * Get the ldap type strings
     * @param configLdapType
     * @return the install ldap type
     */
    public static String getLdapType(String configLdapType) {

        // Only the part after the first colon is kept, so "x:otds-authenticatorType" becomes
        // "otds-authenticatorType"; a value without a colon is used whole.
        if(!StringUtil.isEmpty(configLdapType) && configLdapType
                .contains(":")){

            configLdapType = configLdapType.substring(configLdapType
                    .indexOf(":") + 1);
        }

        // configLdapType must not be null here, since a switch on a null String throws
        // NullPointerException; unknown strings map to the embedded constant, as the default and
        // oracle-internet-directory types do.
        switch(configLdapType){
            case "iplanet-authenticatorType":

                return InstallConstants.LDAP_TYPE_VAL_SUNONE;
            case "default-authenticatorType":

                return InstallConstants.LDAP_TYPE_VAL_EMBEDDED;

            case "oracle-internet-directory-authenticatorType":

                    return InstallConstants.LDAP_TYPE_VAL_EMBEDDED;
            case "active-directory-authenticatorType":

                    return InstallConstants.LDAP_TYPE_VAL_ACTIVEDIR;
            case "otds-authenticatorType":

                    return InstallConstants.LDAP_TYPE_VAL_OTDS;
            case "novell-authenticatorType":

                    return InstallConstants.LDAP_TYPE_VAL_NDS;
            case "open-ldap-authenticatorType":

                return InstallConstants.LDAP_TYPE_VAL_OPENLDAP;
            default:
                    return InstallConstants.LDAP_TYPE_VAL_EMBEDDED;
        }



    }
    /**
     * Get local node details like host/ip from the configinfo
     * @param configInfo
     * @param upgradeParams
     */
    public static void loadNodeInfo(ConfigInfo configInfo, InstallParameters upgradeParams) {
        // These stay null if the local host lookup fails; equalsIgnoreCase returns false for null,
        // so no server is then matched as this node, although the primary server is still applied.
        String hostname = null;
        String ipAddress = null;
        String simpleHostname = null;

        try
        {
            //Getting node details
           InetAddress ip = InetAddress.getLocalHost();
           hostname = ip.getCanonicalHostName();
           ipAddress = ip.getHostAddress();
           if (cat.isDebugEnabled()){
               cat.debug("Current hostname is :: " + hostname);
               cat.debug("Current ipaddress is :: " + ipAddress);
           }
           // The short name is the text before the first dot, so a.b.c gives a; a name without a
           // dot leaves simpleHostname null, so only the full name and the IP address can match.
           if (hostname.indexOf('.') != -1){
               simpleHostname = hostname.substring(0, hostname.indexOf('.'));
               cat.debug("Simple hostname without DNS is :: " + simpleHostname);
           }
        }catch(UnknownHostException e){
            e.printStackTrace();
        }


        // The VgnVCMServer entry always supplies the admin host, port and admin credentials, even
        // if it also runs on this host; every other server whose host equals the canonical name,
        // IP address or short name, ignoring case, is taken as this node's instance, with the last
        // match winning.
        for (ConfigInfo.Server server : configInfo.servers){
            //Setting up Admin Host from config info
            if("VgnVCMServer".equalsIgnoreCase(server.name)){
                upgradeParams.getVcmInfo().setAdminHost(server.host);
                upgradeParams.getVcmInfo().setAdminServerPort(server.port);
                upgradeParams.getVcmInfo().setAdminName(configInfo.adminUserName);
                upgradeParams.getVcmInfo().setAdminPassword(configInfo.adminUserPassword);
                if (cat.isDebugEnabled()){
                    cat.debug("Primary Server Details, Host = " + server.host + " Port = " + server.port + " User = " + configInfo.adminUserName);
                }
                //Node Host/IP
            }else if(server.host.equalsIgnoreCase(hostname) || server.host.equalsIgnoreCase(ipAddress) || server.host.equalsIgnoreCase(simpleHostname)){
                upgradeParams.getVcmInfo().setVcmHost(server.host);
                upgradeParams.getVcmInfo().setVcmPort(server.port);
                upgradeParams.getVcmInfo().setManagedServerName(server.name);
                upgradeParams.getVcmInfo().setVcmSSLPort(server.sslPort);
                if (cat.isDebugEnabled()){
                    cat.debug("Node Instance is configured with Host = " + server.host + " Port = " + server.port + " ServerName = " + server.name );
                }
            }
        }
    }

    /**
     * Check the DB type and adjust the driver class and properties:
     * DB2 gets the JCC driver and url, Oracle gets host, port and
     * database name taken from the url.
     * @param dataSource
     * @return the updated datasource
     */
    public static ConfigInfo.DataSource upgradeDBProperties(ConfigInfo.DataSource dataSource) {
        String DBType = getDBType(dataSource.url);
        //Check if it is DB2
        switch (DBType){
        // getDb2DriverProps changes the driver and URL on this same object.
        case "DB2" :
            dataSource = getDb2DriverProps(dataSource);
            break;
        case "ORACLE" :
            Map<String, String> dbDetails = getOracleDBDetails(dataSource.url);
            // An empty map means the URL matched neither recognised thin format, so the existing
            // properties are left as they are.
            if (!dbDetails.isEmpty()) {
                dataSource.properties.setProperty("servername",dbDetails.get("host"));
                dataSource.properties.setProperty("portnumber",dbDetails.get("port"));
                dataSource.properties.setProperty("databasename",dbDetails.get("dbname"));
            }
            break;
        }
        // Types without a case here, including the empty string from an unrecognised URL, return
        // the object unchanged.
        return dataSource;


    }

    /**
     * Get sharedsecret from the identity asserter of the config info
     * @param configInfo
     * @param upgradeParams
     */
    private static void loadSharedSecret(ConfigInfo configInfo,
            InstallParameters upgradeParams) {
        // Without an identity asserter, the shared secret in upgradeParams is left as it was.
        if (configInfo.identityAsserter != null){
            upgradeParams.setSSOTokenSharedSecret(configInfo.identityAsserter.sharedSecret);
        }

    }

    public static ConfigInfo getConfigInfo(String workingDir) throws JAXBException, GeneralSecurityException {
        //Initialize encryption properties
        Properties prop = new Properties();

        // The locator settings start from a copy of all system properties, with only the key path
        // pointed at the working directory's conf folder.
        prop.putAll(System.getProperties());
        prop.setProperty(
                "com.garderen.security.EncryptedFileSecretKeyLocatorService.path",
                workingDir + File.separator  + "conf");

        EncryptedFileSecretKeyLocatorService encryptedFileSecretKeyLocatorService =
            new EncryptedFileSecretKeyLocatorService();

        // If isConfigured already reports true, configure is skipped and the path built here is
        // not applied.
        if (EncryptedFileSecretKeyLocatorService.isConfigured() == false) {
            encryptedFileSecretKeyLocatorService.
                configure(prop);
        }

        // The file read is ConfigInfo.FILE_NAME in workingDir's conf folder, the same folder given
        // as the key path; unmarshalling failures surface as JAXBException.
        JAXBContext jc = JAXBContext.newInstance(ConfigInfo.class);
        Unmarshaller jaxbUnmarshaller = jc.createUnmarshaller();
        ConfigInfo configInfoRoundTrip = (ConfigInfo)jaxbUnmarshaller.unmarshal(
                new File( workingDir  + File.separator + "conf"
                        + File.separator + ConfigInfo.FILE_NAME));

        return configInfoRoundTrip;
    }

    public static boolean isOTDS(ConfigInfo configInfo) {
        // Only the OTDS entry's presence is checked, so this can be true while
        // loadAuthenticatorInfo still uses an LDAP entry, because that method prefers a non-empty
        // LDAP list.
        return configInfo.authenticators.otds != null;
    }
}
