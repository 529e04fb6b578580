// Part of the replacement for the library's server: "My Library" (saved items, saved searches,
// web links) and reading (reader cookies, LTI launches, and the files, pages and images the
// reader opens).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LibraryHandlers {
    private final ReplacementServer s;
    private int nextSearchId = 1;

    LibraryHandlers(ReplacementServer s) {
        this.s = s;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("getDocsFromLc", this::docsFromLc);
        m.put("saveIndividualItem", this::saveItem);
        m.put("saveSearch", this::saveSearch);
        m.put("deleteDataFromLc", this::delete);
        m.put("setCookieOnApp", this::readerCookies);
        m.put("ltiLauncher", this::ltiProduct);
        m.put("ltiLauncherCustom", this::ltiCustom);
        m.put("ltiLauncherGeneric", this::ltiTool);
        m.put("launchCustomLtiExternalContent", this::externalContent);
    }

    // ---- My Library ----

    private Object docsFromLc(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String id = s.loginId(r);
        List<JsonElement> docs = new ArrayList<>();
        switch (r.s("type")) {
            case "SAVED_ITEM":
                for (JsonObject d : s.savedItems.getOrDefault(id, Map.of()).values()) {
                    JsonObject attrs = d.deepCopy();
                    attrs.addProperty("favourite", true);
                    docs.add(wrap(attrs));
                }
                break;
            case "SAVED_SEARCH":
                s.savedSearches.getOrDefault(id, Map.of()).forEach((sid, keyword) -> {
                    JsonObject attrs = new JsonObject();
                    attrs.add("unique_id", Api.arr(List.of(sid)));
                    attrs.add("saved_search_keyword", Api.arr(List.of(keyword)));
                    docs.add(wrap(attrs));
                });
                break;
            case "WEB_LINK":
                for (JsonElement e : s.list("webLinks")) docs.add(wrap(e.getAsJsonObject().deepCopy()));
                break;
            default:
                return Api.env(101, "Unknown type.");
        }
        JsonObject data = new JsonObject();
        data.add("doclist", Api.page(docs, r.i("offset", 0), r.i("limit", 0)));
        data.addProperty("totalHits", docs.size());
        JsonObject o = Api.ok("Success");
        o.add("data", data);
        return o;
    }

    private static JsonObject wrap(JsonObject attrs) {
        JsonObject o = new JsonObject();
        o.add("docAttrs", attrs);
        return o;
    }

    /** docAttrs arrives as an object (item details) or as a JSON string (result lists). */
    private Object saveItem(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonElement e = r.e("docAttrs");
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e == null || !e.isJsonObject()) return Api.env(101, "Invalid input.");
        JsonObject attrs = e.getAsJsonObject().deepCopy();
        attrs.remove("favourite");
        String key = Api.first(attrs, "unique_id").isEmpty() ? Api.first(attrs, "publication_url") : Api.first(attrs, "unique_id");
        if (key.isEmpty()) return Api.env(101, "Invalid input.");
        Map<String, JsonObject> saved = s.savedItems.computeIfAbsent(s.loginId(r), k -> new LinkedHashMap<>());
        if (saved.containsKey(key)) return Api.env(110, "The item is already in your favourites.");
        saved.put(key, attrs);
        return Api.ok("Item added to favourites.");
    }

    private Object saveSearch(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String keyword = r.s("searchKeyword").trim();
        if (keyword.isEmpty()) return Api.env(101, "Invalid input.");
        Map<String, String> saved = s.savedSearches.computeIfAbsent(s.loginId(r), k -> new LinkedHashMap<>());
        if (saved.values().stream().anyMatch(keyword::equalsIgnoreCase)) return Api.env(110, "You have already saved this search.");
        saved.put("SS-" + nextSearchId++, keyword);
        return Api.ok("Search has been saved successfully.");
    }

    /** SAVED_ITEM by itemId (unique_id) or itemUrl; SAVED_SEARCH by itemId or its keyword (itemData). */
    private Object delete(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String id = s.loginId(r), itemId = r.s("itemId");
        boolean removed;
        if ("SAVED_ITEM".equals(r.s("itemType"))) {
            Map<String, JsonObject> saved = s.savedItems.getOrDefault(id, new LinkedHashMap<>());
            removed = saved.remove(itemId) != null
                    || saved.values().removeIf(d -> !r.s("itemUrl").isEmpty() && Api.first(d, "publication_url").equals(r.s("itemUrl")));
        } else if ("SAVED_SEARCH".equals(r.s("itemType"))) {
            Map<String, String> saved = s.savedSearches.getOrDefault(id, new LinkedHashMap<>());
            removed = saved.remove(itemId) != null || saved.values().removeIf(k -> k.equalsIgnoreCase(r.s("itemData")));
        } else return Api.env(101, "Invalid input.");
        return removed ? Api.ok("Removed successfully.") : Api.env(109, "No such item.");
    }

    // ---- reading ----

    /** Cookies the app copies into its web view (by their Domain) before it opens a reader page. */
    private Object readerCookies(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String id = s.loginId(r), attrs = "; Domain=127.0.0.1; Path=/";
        r.setCookies.add("userId=" + URLEncoder.encode(id, StandardCharsets.UTF_8) + attrs);
        r.setCookies.add("orgId=" + Api.str(s.org, "orgId") + attrs);
        r.setCookies.add("readerToken=" + hmac("HmacSHA256", Api.str(s.org, "readerSecret"), id + "|" + r.device(), false) + attrs);
        return Api.ok("Cookies set.");
    }

    /** The LTI GETs answer no envelope; a member without a live session gets nothing. */
    private JsonObject liveMember(Api.Req r) {
        JsonObject m = s.member(r.s("loginId"));
        return m != null && s.sessions.containsKey(Api.str(m, "loginId")) ? m : null;
    }

    /** launchUrl is sent unencoded, so it runs up to "&viewType=" (its own '&' may be sent as %26). */
    private static String launchUrl(Api.Req r) {
        String q = r.rawQuery;
        int i = q.indexOf("launchUrl=");
        if (i < 0) return "";
        int end = q.indexOf("&viewType=", i);
        return Api.decode(q.substring(i + 10, end < 0 ? q.length() : end));
    }

    private Object ltiProduct(Api.Req r) {
        JsonObject m = liveMember(r), p = s.byId("ltiProducts", "productId", r.s("productId"));
        if (m == null || p == null) return new JsonArray();
        return ltiForm(m, Api.str(p, "launchUrl"), "product-" + Api.str(p, "productId"), Api.str(p, "consumerKey"), Api.str(p, "consumerSecret"));
    }

    private Object ltiTool(Api.Req r) {
        return toolLaunch(r, false);
    }

    /** The custom launcher's form is posted to the launch URL itself, so it is signed for that URL. */
    private Object ltiCustom(Api.Req r) {
        return toolLaunch(r, true);
    }

    private Object toolLaunch(Api.Req r, boolean toLaunchUrl) {
        JsonObject m = liveMember(r);
        String url = launchUrl(r);
        for (JsonElement e : s.list("ltiTools")) {
            JsonObject t = e.getAsJsonObject();
            if (m != null && Api.bool(t, "isEnabled") && !url.isEmpty() && url.contains(Api.str(t, "domainPattern")))
                return ltiForm(m, toLaunchUrl ? url : Api.str(t, "ltiEndpoint"), url, Api.str(t, "consumerKey"), Api.str(t, "consumerSecret"));
        }
        return new JsonArray();
    }

    /** The LTI 1.0 launch form, signed with OAuth 1.0 HMAC-SHA1, as single-key objects. */
    private JsonArray ltiForm(JsonObject m, String action, String resource, String key, String secret) {
        Map<String, String> f = new TreeMap<>();
        f.put("lti_message_type", "basic-lti-launch-request");
        f.put("lti_version", "LTI-1p0");
        f.put("resource_link_id", resource);
        f.put("user_id", Api.str(m, "loginId"));
        f.put("roles", "Learner");
        f.put("lis_person_name_full", Api.str(m.getAsJsonObject("profile"), "userName"));
        f.put("lis_person_contact_email_primary", Api.str(m, "email"));
        f.put("context_id", Api.str(s.org, "orgId"));
        f.put("tool_consumer_instance_url", action);
        f.put("oauth_consumer_key", key);
        f.put("oauth_nonce", Long.toHexString(System.nanoTime()));
        f.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        f.put("oauth_signature_method", "HMAC-SHA1");
        f.put("oauth_version", "1.0");
        StringBuilder params = new StringBuilder();
        f.forEach((k, v) -> params.append(params.length() == 0 ? "" : "&").append(enc(k)).append('=').append(enc(v)));
        f.put("oauth_signature", hmac("HmacSHA1", enc(secret) + "&", "POST&" + enc(action) + "&" + enc(params.toString()), true));
        JsonArray out = new JsonArray();
        f.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty(k, v);
            out.add(o);
        });
        return out;
    }

    private Object externalContent(Api.Req r) {
        JsonObject m = liveMember(r), o = new JsonObject();
        String url = launchUrl(r);
        if (m == null || url.isEmpty()) {
            o.addProperty("error", "Not signed in or no launch URL.");
            return o;
        }
        String id = Api.str(m, "loginId");
        o.addProperty("externalUrlToHit", url + (url.contains("?") ? "&" : "?") + "user=" + enc(id)
                + "&token=" + hmac("HmacSHA256", Api.str(s.org, "readerSecret"), id + "|" + url, false));
        return o;
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    static String hmac(String alg, String key, String text, boolean base64) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), alg));
            byte[] h = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            if (base64) return Base64.getEncoder().encodeToString(h);
            StringBuilder hex = new StringBuilder();
            for (byte b : h) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files: /docs/<id>.pdf, /read/<id>, /images/<kind>/<name>, /files/<name>, /uploads/<id>, LTI tool pages ----

    Object file(Api.Req r) throws Exception {
        String[] p = r.path.substring(1).split("/");
        String last = p[p.length - 1];
        switch (p[0]) {
            case "docs": {
                JsonObject d = s.byId("documents", "unique_id", last.replaceAll("\\.pdf$", ""));
                if (d == null || !Api.first(d, "publication_url").endsWith(r.path)) return Api.Raw.notFound();
                if ("1".equals(Api.first(d, "access_type")) && !signedInReader(r))
                    return new Api.Raw(401, "text/plain; charset=utf-8", "Sign in to the library to read this document.".getBytes(StandardCharsets.UTF_8));
                return new Api.Raw(200, "application/pdf", pdf(Api.first(d, "doc_title"), String.join(", ", Api.values(d, "author")), Api.first(d, "snippet")));
            }
            case "read": {
                String[] page = readable(last);
                return page == null ? Api.Raw.notFound() : Api.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + esc(page[0]) + "</title></head><body><h1>" + esc(page[0]) + "</h1><p>" + esc(page[1]) + "</p></body></html>");
            }
            case "images":
                return p.length == 3 ? png(p[1] + ".png") : Api.Raw.notFound();
            case "files":
                return p.length == 2 ? png(last) : Api.Raw.notFound();
            case "uploads": {
                Api.Part f = s.uploads.get(last);
                if (f == null) return Api.Raw.notFound();
                boolean isPng = f.data.length > 1 && (f.data[0] & 0xff) == 0x89;
                return new Api.Raw(200, isPng ? "image/png" : "image/jpeg", f.data);
            }
            case "lti-tool":
            case "magicbox":
                return Api.Raw.html("<!DOCTYPE html><html><body><h1>Interactive content</h1><p>Launch "
                        + (r.has("oauth_signature") ? "received for " + esc(r.s("user_id")) : "needs a signed LTI form") + ".</p></body></html>");
            default:
                return Api.Raw.notFound();
        }
    }

    /** A premium file goes only to a member with a live session, named by the reader's userId and orgId cookies. */
    private boolean signedInReader(Api.Req r) {
        JsonObject m = s.member(r.cookie("userId") == null ? null : Api.decode(r.cookie("userId")));
        return m != null && s.sessions.containsKey(Api.str(m, "loginId")) && Api.str(s.org, "orgId").equals(r.cookie("orgId"));
    }

    /** Title and text of a page the reader opens: a document, web link, course or remote resource. */
    private String[] readable(String id) {
        JsonObject o;
        if ((o = s.byId("documents", "unique_id", id)) != null || (o = s.byId("webLinks", "unique_id", id)) != null)
            return new String[]{Api.first(o, "doc_title"), Api.first(o, "snippet")};
        if ((o = s.byId("courses", "courseId", id)) != null) return new String[]{Api.str(o, "courseName"), Api.str(o, "courseDesc")};
        if ((o = s.byId("remoteResources", "connectorId", id)) != null)
            return new String[]{Api.str(o, "displayName"), "Remote access to " + Api.str(o, "displayName") + "."};
        return null;
    }

    private Object png(String name) throws Exception {
        Path f = s.filesDir.resolve(name);
        if (!name.matches("[A-Za-z0-9_.-]+\\.png") || !Files.isRegularFile(f)) return Api.Raw.notFound();
        return new Api.Raw(200, "image/png", Files.readAllBytes(f));
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A one-page PDF with the title, the authors and the summary. */
    static byte[] pdf(String title, String authors, String summary) {
        String text = "BT /F1 18 Tf 72 770 Td (" + pdfText(title) + ") Tj /F1 12 Tf 0 -28 Td (" + pdfText(authors)
                + ") Tj 0 -22 Td (" + pdfText(summary) + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String v) {
        return v.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
