/*
 * Thin wrapper whose instances all share one static Gson. configure builds a replacement, which
 * every later call on every instance then uses.
 */
package json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson的封装，所有实例共用一个按configure配置的Gson
 */
public class JsonHelper {

    private static Gson gson = new Gson();

    public static void configure(String datePattern, boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        // A null or empty pattern keeps Gson's default date format; without serializeNulls, null
        // fields are left out of the output.
        if (!TextUtils.isEmpty(datePattern)) {
            builder.setDateFormat(datePattern);
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        gson = builder.create();
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
