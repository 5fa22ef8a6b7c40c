/*
 * Ad event body that adds platform, unit id, placement, event and eCPM to the base JSON.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventBody extends BaseEventBody {

    private final String platform;
    private final String unitId;
    private final String placement;
    private final String event;
    private final double ecpm;

    public AdEventBody(String platform, String name, String unitId, String placement, String event, float ecpm) {
        // The float is widened but keeps float rounding, so 0.1f becomes 0.10000000149011612.
        this(platform, name, unitId, placement, event, (double) ecpm);
    }

    public AdEventBody(String platform, String name, String unitId, String placement, String event, double ecpm) {
        super(name);
        this.platform = platform;
        this.unitId = unitId;
        this.placement = placement;
        this.event = event;
        this.ecpm = ecpm;
    }

    @Override
    protected void putValues(JSONObject json) throws JSONException {
        json.put("platform", platform);
        // The key is the lower-case unitid. A null string value makes put drop its key, and a NaN
        // or infinite ecpm throws JSONException.
        json.put("unitid", unitId);
        json.put("placement", placement);
        json.put("event", event);
        json.put("ecpm", ecpm);
    }
}
