/*
 * Event body that adds one string under the value key; a null value leaves the key out.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStatusBody extends BaseEventBody {

    private final String value;

    public UserStatusBody(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    protected void putValues(JSONObject json) throws JSONException {
        json.put("value", value);
    }
}
