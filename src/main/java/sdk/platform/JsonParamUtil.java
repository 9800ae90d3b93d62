package sdk.platform;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParamUtil {

    /** Returns the JSON object text of the given key/value pairs: create(key1, value1, key2, value2, ...). */
    public static String create(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }
}
