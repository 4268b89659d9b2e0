/*
 * Writes a JSON reply chosen by the model's action value. "store" echoes the model's status as
 * {"items":{"status":...}}. "retrieve" turns the model's set of applied segment maps into
 * {"items":{"appliedSegments":[...]}}. Any other or missing action writes nothing.
 */
package com.garderen.ext.templating.mvc.views;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.web.servlet.View;

public class ManualSettingsStatusView implements View {
    
    private static final String CONTENT_TYPE = "text/plain; charset=UTF-8";
    private static final String ATTR_ITEMS = "items";
    public String getContentType() {
        return CONTENT_TYPE;
    }

    /**
     * Render the view
     *
     * @param model    - map
     * @param request  - servlet request
     * @param response - servlet response
     * @throws Exception - error rendering
     */
    @SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        PrintWriter writer = response.getWriter();
        String action = (String) model.get("action");
        Set<Map<String, String>> segmentList = null;
        if ("store".equals(action)) {
            
            String status = (String) model.get("status");
            JSONObject statusJSON = new JSONObject();
            JSONObject result = new JSONObject();
            statusJSON.put("status", status);
            result.put(ATTR_ITEMS, statusJSON);
            writer.write(result.toString());
        } else if ("retrieve".equals(action)) {
            segmentList = (Set<Map<String,String>>) model.get("appliedSegments");
            JSONObject appliedSegmentsJSON = buildJSONFormat(segmentList);
            writer.write(appliedSegmentsJSON.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private JSONObject buildJSONFormat(Set<Map<String,String>> segmentDetailsList) throws Exception {
        JSONObject result = new JSONObject();
        JSONObject json = new JSONObject();
        JSONObject segmentDetailsJSON = new JSONObject();
        JSONArray segmentArray = new JSONArray();
        // A null set is treated as empty, so retrieve still returns an empty appliedSegments
        // array.
        if ( segmentDetailsList == null ) {
            segmentDetailsList = new HashSet<Map<String,String>>();
        }
        // Each segment map becomes one JSON object of its string entries, in the set's iteration
        // order. For example, a set holding one map {id=7} yields [{"id":"7"}].
        for(Map<String,String> segmentDetails : segmentDetailsList){
            segmentDetailsJSON = new JSONObject();
            for (Map.Entry<String, String> entry : segmentDetails.entrySet()) {
                segmentDetailsJSON.put(entry.getKey(), entry.getValue());
            }
            segmentArray.put(segmentDetailsJSON);
        }
        json.put("appliedSegments", segmentArray);
        result.put(ATTR_ITEMS, json);
        return result;
    }
}
