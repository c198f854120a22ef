// Part of the backend stand-in: one parsed request ({"data": {...}, "sign", "random", ...} plus uploads).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Request {
    public final String code;
    /** The whole `input` JSON. */
    public final JsonObject input;
    /** Every plain form / multipart field (incl. `input`). */
    public final Map<String, String> fields;
    /** Uploaded files by part name. */
    public final Map<String, Upload> files;
    /** The user the sign names, once checked (null when unsigned or unknown). */
    JsonObject user;

    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Request(String code, JsonObject input, Map<String, String> fields, Map<String, Upload> files) {
        this.code = code;
        this.input = input;
        this.fields = fields;
        this.files = files;
    }

    /** The `data` object (empty when absent). */
    public JsonObject data() {
        JsonElement d = input.get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    /** A field of `data` as text ("" when absent or null). */
    public String str(String name) {
        return Store.str(data(), name);
    }

    /** A number field of `data`, or the fallback when absent or not a number. */
    public int num(String name, int fallback) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A field of the envelope (sign, random, pfkey, ...), looked up beside `data` and then in it. */
    public String envelope(String name) {
        String v = Store.str(input, name);
        return v.isEmpty() ? str(name) : v;
    }

    /** The signed-in user, or a "-4" answer when the request names none that is known. */
    public JsonObject user() {
        if (user == null) {
            throw new Backend.Fail("-4", "请先登录");
        }
        return user;
    }

    /** The signed-in user or null. */
    public JsonObject userOrNull() {
        return user;
    }
}
