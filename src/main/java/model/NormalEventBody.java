/*
 * Event body that nests its params map under the params key as a JSON object.
 */
package model;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalEventBody extends BaseEventBody {

    private final Map<String, Object> params;

    public NormalEventBody(String name, Map<String, Object> params) {
        super(name);
        this.params = params;
    }

    @Override
    protected void putValues(JSONObject json) throws JSONException {
        // Null params still yield an empty object, so the params key is always present.
        json.put("params", params == null ? new JSONObject() : new JSONObject(params));
    }
}
