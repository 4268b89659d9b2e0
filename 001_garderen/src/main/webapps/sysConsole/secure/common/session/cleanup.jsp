<%-- Included in every context a session key has touched when the key ends (ContextUtils.cleanAndUpdate). --%><%@ taglib uri="garderen-common" prefix="common" %><common:cleanup/>
