// Stand-in for the OMID SDK's Partner: the integration partner's name and version.
package adsession;

import android.text.TextUtils;
import android.util.Log;

public class Partner {

    private final String name;

    private Partner(String name) {
        this.name = name;
    }

    public static Partner createPartner(String name, String version) throws IllegalArgumentException {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Partner name is missing");
        }
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Partner version is missing");
        }
        Log.d("OMID", "createPartner name=" + name + " version=" + version);
        // The version is dropped here, unlike the OMID SDK, whose Partner keeps it and returns it
        // from getVersion.
        return new Partner(name);
    }

    public String getName() {
        return name;
    }
}
