<%-- The default role-based home page: the system health for an administrator (SystemHealthTag, /secure/renderSystemHealth.jsp)
     and the home-page links of the current user's roles (VgnRoleBasedLinkTag). --%><%@ taglib uri="garderen-console" prefix="console" %><console:systemHealth/><console:roleBasedLink/>
