<%-- A taxonomy category's general sheet (TaxonomyCategoryEditSheet): its name and description, the fields that its
     persistor stores; the category's and its parent's ids and the initial values stay with the sheet, which sets them
     itself. The sheet's dirty flag, which decides whether the persistor runs on OK or Apply, is a hidden field that a
     change of a field sets. --%><%@ page import="com.garderen.as.ui.serviceprovider.taxonomy.struts.form.TaxonomyCategoryEditSheet, org.apache.struts.util.ResponseUtils" %><%
TaxonomyCategoryEditSheet sheet = (TaxonomyCategoryEditSheet) request.getAttribute("selectedSheet");
if (sheet != null) {
	String name = sheet.getCategoryName() == null ? "" : sheet.getCategoryName();
	String description = sheet.getDescription() == null ? "" : sheet.getDescription();
%><input type="hidden" name="dirty" value="<%= sheet.isDirty() %>"/><table class="sheet">
<tr><td><label for="categoryName">categoryName</label></td><td><input type="text" id="categoryName" name="categoryName" value="<%= ResponseUtils.filter(name) %>" onchange="this.form.dirty.value='true'"/></td></tr>
<tr><td><label for="description">description</label></td><td><input type="text" id="description" name="description" value="<%= ResponseUtils.filter(description) %>" onchange="this.form.dirty.value='true'"/></td></tr>
</table><%
}
%>
