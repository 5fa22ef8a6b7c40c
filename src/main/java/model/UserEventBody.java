/*
 * Event body that adds one integer under the value key, next to name.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEventBody extends BaseEventBody {

    private final int value;

    public UserEventBody(String name, int value) {
        super(name);
        this.value = value;
    }

    @Override
    protected void putValues(JSONObject json) throws JSONException {
        json.put("value", value);
    }
}
