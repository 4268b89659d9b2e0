<%-- A property sheet's fields (the sheet JSP that the type specifications name): one input per property the
     selected sheet (request attribute selectedSheet) reads and writes itself, named as the property, since the
     page populates the sheet from the request parameters of the same names (StrutsUtils.populate). Properties of
     the sheet framework (BasePropertySheet and above) are not fields; its dirty flag, which decides whether the
     sheet's persistor runs on OK or Apply, is a hidden field that a change of any field sets. --%><%@ page import="com.garderen.as.ui.common.property.BasePropertySheet, java.beans.Introspector, java.beans.PropertyDescriptor, java.lang.reflect.Method, org.apache.struts.util.ResponseUtils" %><%
Object sheet = request.getAttribute("selectedSheet");
if (sheet != null) {
	PropertyDescriptor[] pds = Introspector.getBeanInfo(sheet.getClass(), BasePropertySheet.class).getPropertyDescriptors();
%><input type="hidden" name="dirty" value="<%= ((BasePropertySheet) sheet).isDirty() %>"/><table class="sheet"><%
	for (int i = 0; i < pds.length; i++) {
		Method r = pds[i].getReadMethod(), w = pds[i].getWriteMethod();
		Class t = pds[i].getPropertyType();
		if (r == null || w == null || !(t == String.class || t == boolean.class || t == int.class || t == long.class)) continue;
		Object v;
		try { v = r.invoke(sheet, new Object[0]); } catch (Exception e) { continue; }
		String n = ResponseUtils.filter(pds[i].getName());
%><tr><td><label for="<%= n %>"><%= n %></label></td><td><%
		if (t == boolean.class) { %><input type="checkbox" id="<%= n %>" name="<%= n %>" value="true"<%= Boolean.TRUE.equals(v) ? " checked=\"checked\"" : "" %> onchange="this.form.dirty.value='true'"/><%
		} else { %><input type="text" id="<%= n %>" name="<%= n %>" value="<%= v == null ? "" : ResponseUtils.filter(String.valueOf(v)) %>" onchange="this.form.dirty.value='true'"/><% } %></td></tr><%
	}
%></table><%
}
%>
