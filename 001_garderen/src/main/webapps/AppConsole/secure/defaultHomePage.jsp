<%-- The default role-based home page: the home-page links of the current user's roles (VgnRoleBasedLinkTag). --%><%@ taglib uri="garderen-console" prefix="console" %><console:roleBasedLink/>
