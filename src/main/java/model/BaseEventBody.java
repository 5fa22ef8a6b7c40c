/*
 * Builds a new JSONObject on each toJson call: name goes in first, then whatever the subclass's
 * putValues adds, which may overwrite name.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报事件的数据体
 */
public abstract class BaseEventBody {

    private final String name;

    protected BaseEventBody(String name) {
        this.name = name;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        putValues(json);
        return json;
    }

    protected abstract void putValues(JSONObject json) throws JSONException;
}
