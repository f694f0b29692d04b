package sdk.contentdirect.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Converts objects to json and back again one at a time.
 */
public class JsonConverter<S> {

    /**
     * A new Gson is built on every call, so the default configuration is always used.
     */
    public String toJson(S goodMorning) {
        Gson gson = new GsonBuilder().create();

        return gson.toJson(goodMorning);
    }

    /**
     * Returns Object, so callers must cast to S.
     */
    public Object fromJson(String jsonItem, Class<S> class1) {
        Gson gson = new GsonBuilder().create();
        Object item = gson.fromJson(jsonItem, class1);
        return item;
    }

}
