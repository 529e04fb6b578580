// Part of the replacement for the library's server: the shared helpers (reply envelope, reading
// the JSON body, the query string and multipart forms, docAttrs values).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared request and reply plumbing for the handlers. Req parses one exchange in a fixed order:
 * first the query string, then a multipart body, then, only when there are no parts, a JSON or
 * form-encoded body. s() then looks a key up in the body, a text part and the query, in that
 * order, so a body value hides a query value with the same key. Handlers return a JsonObject,
 * usually built by env or ok, or a Raw reply.
 */
final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        /** Returns a JsonElement (sent as JSON) or a Raw reply. */
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON: a file, a page, or a 404. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw notFound() {
            return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: JSON body (or form fields), query string, headers, and the Set-Cookie values to answer. */
    static final class Req {
        final String method;
        final String path;
        final String rawQuery;
        final Map<String, String> query;
        final JsonObject body;
        final Headers headers;
        final byte[] raw;
        final Map<String, Part> parts;
        final boolean badJson;
        final List<String> setCookies = new ArrayList<>();

        Req(String method, String path, String rawQuery, Headers headers, byte[] raw) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery == null ? "" : rawQuery;
            this.query = parseQuery(this.rawQuery);
            this.headers = headers;
            this.raw = raw;
            String type = headers.getFirst("Content-Type");
            this.parts = type != null && type.startsWith("multipart/form-data") ? multipart(raw, type) : Map.of();
            this.body = parts.isEmpty() ? parseBody(raw) : new JsonObject();
            // Flags a JSON content type whose non-empty body is not a JSON object; the body itself
            // has already fallen back to form parsing.
            this.badJson = type != null && type.startsWith("application/json") && raw.length > 0 && !isJsonObject(raw);
        }

        /** A value from the body, a multipart text field or the query string; "" when missing or null. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            Part p = parts.get(key);
            if (p != null && p.fileName == null) return new String(p.data, StandardCharsets.UTF_8);
            String q = query.get(key);
            return q == null ? "" : q;
        }

        boolean has(String key) {
            return !s(key).isEmpty();
        }

        int i(String key, int def) {
            try {
                // Parsing through double accepts "3.7" and gives 3; text that is not a number
                // gives def.
                return has(key) ? (int) Double.parseDouble(s(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String key) {
            return "true".equalsIgnoreCase(s(key));
        }

        JsonElement e(String key) {
            return body.get(key);
        }

        /** The app's deviceId may be missing (ANDROID_ID null under a test host): treated as "". */
        String device() {
            return s("deviceId");
        }

        String cookie(String name) {
            List<String> all = headers.get("Cookie");
            if (all == null) return null;
            for (String line : all)
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
                }
            return null;
        }
    }

    static final class Part {
        final String fileName;
        final String type;
        final byte[] data;

        Part(String fileName, String type, byte[] data) {
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    /** {"response": {"responseCode": code, "responseMessage": msg}} */
    static JsonObject env(int code, String msg) {
        JsonObject resp = new JsonObject();
        resp.addProperty("responseCode", code);
        resp.addProperty("responseMessage", msg);
        JsonObject o = new JsonObject();
        o.add("response", resp);
        return o;
    }

    static JsonObject ok(String msg) {
        return env(100, msg);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    /** URL-decodes, keeping a literal '+' (the app sends some query values unencoded). */
    static String decode(String s) {
        try {
            // "a+b" becomes "a%2Bb" and decodes back to "a+b", so a plus never becomes a space; a
            // malformed escape such as "%zz" returns the input unchanged.
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static boolean isJsonObject(byte[] raw) {
        try {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    static JsonObject parseBody(byte[] raw) {
        if (raw == null || raw.length == 0) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: form-encoded fields (genErrorLog.do) are read below
        }
        JsonObject o = new JsonObject();
        parseQuery(new String(raw, StandardCharsets.UTF_8).trim()).forEach(o::addProperty);
        return o;
    }

    /** Splits a multipart/form-data body into its parts by name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int bi = contentType.indexOf("boundary=");
        if (bi < 0 || body == null) return parts;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // The part's data ends two bytes before the next delimiter, which drops the CRLF that
            // precedes it; Math.max keeps the range from going negative on an empty part.
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename"), type = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (name != null) parts.put(name, new Part(file, type, data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        // i points at "; key=\"", which is the key's length plus 4 characters, so s is the first
        // character of the quoted value.
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** All values of a docAttrs field, which is an array (or, for a few fields, a plain string). */
    static List<String> values(JsonObject doc, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = doc.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static String first(JsonObject doc, String key) {
        List<String> v = values(doc, key);
        return v.isEmpty() ? "" : v.get(0);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray arr(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonArray page(List<? extends JsonElement> all, int offset, int limit) {
        JsonArray a = new JsonArray();
        // With 12 items, offset 10 and limit 5 give items 10 and 11; a limit of 0 or less returns
        // everything from the offset.
        int from = Math.max(0, offset), to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        for (int i = from; i < to; i++) a.add(all.get(i));
        return a;
    }

    private Api() {
    }
}
