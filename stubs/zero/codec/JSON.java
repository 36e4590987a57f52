package zero.codec;

import org.json.JSONObject;

/**
 * Stand-in for the JSON helper the bridge uses (no registry serves it): reads one JSON object
 * through org.json.
 */
public class JSON {

    private JSONObject object;

    /** False for text that is not a JSON object. */
    public boolean decode(String text) {
        try {
            object = new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The value as text, "" where absent. */
    public String getString(String key) {
        return object.optString(key);
    }

    /** The value as a number, 0 where absent. */
    public int getInt(String key) {
        return object.optInt(key);
    }
}
