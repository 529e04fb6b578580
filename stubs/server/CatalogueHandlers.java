// Part of the replacement for the library's server: the catalogue (result tabs, searches with
// filters, sorting and facets, the real-time and OPAC crawls, auto-suggest, item details,
// Research+ connectors).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves the catalogue endpoints over the server's document list. matches() keeps the visible
 * documents that the request's origin and term select, then narrows them by content items, year
 * range and connector ids. Each endpoint then picks out the documents of one tab and may filter,
 * sort and page them. searchAvlTabs hands out a random searchId cookie, and performSearch refuses
 * any search without a cookie it issued. The refresh endpoints count polls per crawlKey in
 * crawlPolls, and each poll reveals a larger share of the crawl batch until CRAWL_POLLS is
 * reached.
 */
final class CatalogueHandlers {
    // Tab names and request keys the app uses through util.AppConstant.
    static final String ECATALOG = "eCatalog", MULTIMEDIA = "Multimedia", SECTION = "section", REALTIME = "realtime",
            OPAC = "opac", KEY_SORT_BY = "sortBy", KEY_FILTER = "filter";
    static final List<String> FACETS = List.of("access_type", "sub_category_name", "publisher_source",
            "publication_year", "source_type_code", "author", "publication_name", "listname");
    static final List<String> MULTIMEDIA_TYPES = List.of("13", "18");  // News, Video
    static final int CRAWL_POLLS = 3, CRAWL_BATCH = 50;

    private final ReplacementServer s;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> crawlPolls = new HashMap<>();  // search cookie + query -> polls so far
    private final Set<String> searchIds = new HashSet<>();            // search cookies handed out by searchAvlTabs

    CatalogueHandlers(ReplacementServer s) {
        this.s = s;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("searchAvlTabs", this::tabs);
        m.put("performSearch", r -> search(r, false));
        m.put("performOpacSearch", r -> search(r, true));
        m.put("refreshForSearchOrAdvSearch", r -> refresh(r, REALTIME));
        m.put("refreshForOpacSearchOrAdvSearch", r -> refresh(r, OPAC));
        m.put("getAutoSuggestSearch", this::suggest);
        m.put("viewItemDetails", this::details);
        m.put("getConnectorsForAdvancedSearch", this::connectors);
    }

    // ---- which documents a request asks for ----

    private static String tabOf(JsonObject doc) {
        // The order of the checks matters: a document with a connector_id is real-time even if its
        // access_type is 5.
        if (doc.has("connector_id")) return REALTIME;
        if ("5".equals(Api.first(doc, "access_type"))) return OPAC;
        if (MULTIMEDIA_TYPES.contains(Api.first(doc, "source_type_code"))) return MULTIMEDIA;
        return ECATALOG;
    }

    private static boolean inTab(JsonObject doc, String tab) {
        return SECTION.equals(tab) ? !Api.values(doc, "listname").isEmpty() && !REALTIME.equals(tabOf(doc)) : tabOf(doc).equals(tab);
    }

    private static String text(JsonObject doc, String field) {
        List<String> v = new ArrayList<>();
        switch (field) {
            case "content":
                for (String k : doc.keySet()) v.addAll(Api.values(doc, k));
                break;
            case "doc_title":
                v.addAll(Api.values(doc, "doc_title"));
                v.addAll(Api.values(doc, "publication_name"));
                break;
            case "abstract":
                v.addAll(Api.values(doc, "abstract"));
                v.addAll(Api.values(doc, "snippet"));
                break;
            case "publication_main_identifier":
                v.addAll(Api.values(doc, "issn_print"));
                v.addAll(Api.values(doc, "eissn"));
                break;
            default:
                v.addAll(Api.values(doc, field));
        }
        return String.join(" ", v).toLowerCase(Locale.ROOT);
    }

    /** op: "all" (every word), "any" (one word) or "phrase" (the whole text). */
    private static boolean textMatch(JsonObject doc, String field, String query, String op) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return true;
        String t = text(doc, field.isEmpty() ? "content" : field);
        if ("phrase".equals(op)) return t.contains(q);
        List<String> words = Arrays.asList(q.split("\\s+"));
        // Words match as substrings, so the query "cat" matches a document containing "catalogue".
        return "any".equals(op) ? words.stream().anyMatch(t::contains) : words.stream().allMatch(t::contains);
    }

    private static boolean sameValue(JsonObject doc, String key, String value) {
        return Api.values(doc, key).stream().anyMatch(v -> v.equalsIgnoreCase(value.trim()));
    }

    /** The documents the search criteria select, whatever the tab (paid sections not bought are left out). */
    private List<JsonObject> visible(String loginId) {
        List<String> locked = s.lockedSections(loginId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("documents"))
            if (Api.values(e.getAsJsonObject(), "listname").stream().noneMatch(locked::contains)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> matches(Api.Req r) {
        String from = r.s("searchedFrom"), term = r.s("searchTermFilter");
        JsonObject items = r.e("contentItems") != null && r.e("contentItems").isJsonObject() ? r.e("contentItems").getAsJsonObject() : null;
        List<String> connectorIds = new ArrayList<>();
        if (r.e("connectorIds") != null && r.e("connectorIds").isJsonArray())
            for (JsonElement e : r.e("connectorIds").getAsJsonArray()) connectorIds.add(e.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : visible(s.loginId(r))) {
            if (r.has("sectionId") && !Api.values(d, "listname").contains(r.s("sectionId"))) continue;
            boolean ok;
            switch (from.toLowerCase(Locale.ROOT)) { // the app's KEY_SUBJECT, KEY_SOURCE, KEY_SECTION_TAB, "Content Type"
                case "home":
                    ok = "subscribed".equals(term) ? Api.values(d, "org_id").contains(Api.str(s.org, "orgId"))
                            : "open".equals(term) ? "2".equals(Api.first(d, "access_type")) : textMatch(d, "content", term, "all");
                    break;
                case "subject":
                    ok = sameValue(d, "sub_category_name", term);
                    break;
                case "source":
                    ok = sameValue(d, "publisher_source", term);
                    break;
                case "section":
                    ok = r.has("sectionId") || textMatch(d, "content", term, "all");
                    break;
                case "content type":
                    String code = "";
                    for (Map.Entry<String, JsonElement> t : s.org.getAsJsonObject("contentTypes").entrySet())
                        if (t.getKey().equalsIgnoreCase(term.trim())) code = t.getValue().getAsString();
                    ok = !code.isEmpty() && code.equals(Api.first(d, "source_type_code"));
                    break;
                default: // searchBar, advancedSearch
                    ok = textMatch(d, r.s("searchField"), term, "all");
            }
            if (ok && items != null)
                for (int i = 1; i <= 3 && ok; i++)
                    ok = textMatch(d, Api.str(items, "f" + i), Api.str(items, "st" + i), Api.str(items, "o" + i));
            if (ok && (r.has("from") || r.has("to"))) {
                int year = num(Api.first(d, "publication_year"), -1);
                // A document with no numeric year gets -1 and fails the final check, so any year
                // bound excludes it.
                ok = year >= num(r.s("from"), Integer.MIN_VALUE) && year <= num(r.s("to"), Integer.MAX_VALUE) && year >= 0;
            }
            if (ok && !connectorIds.isEmpty() && d.has("connector_id"))
                ok = connectorIds.contains(Api.first(d, "connector_id"));
            if (ok) out.add(d);
        }
        return out;
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The app's filter strings: {"key":{"type":"string","filter":{"key":{"operations":{"\u200b=":
     * {"values":[..],"joinOpr":"OR"}}}}}} (the operator may carry a zero-width space).
     */
    private static boolean passesFilters(JsonObject doc, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        for (JsonElement f : filters.getAsJsonArray()) {
            JsonObject fo = f.isJsonPrimitive() ? JsonParser.parseString(f.getAsString()).getAsJsonObject() : f.getAsJsonObject();
            for (String key : fo.keySet()) {
                JsonObject ops = fo.getAsJsonObject(key).getAsJsonObject("filter").getAsJsonObject(key).getAsJsonObject("operations");
                for (String op : ops.keySet()) {
                    if (!op.replace("\u200b", "").trim().equals("=")) continue;
                    JsonObject spec = ops.getAsJsonObject(op);
                    List<String> have = Api.values(doc, key), want = new ArrayList<>();
                    for (JsonElement v : spec.getAsJsonArray("values")) want.add(v.getAsString());
                    boolean and = "AND".equalsIgnoreCase(Api.str(spec, "joinOpr"));
                    // With AND, the document must have every wanted value; otherwise one shared
                    // value is enough.
                    if (and ? !have.containsAll(want) : want.stream().noneMatch(have::contains)) return false;
                }
            }
        }
        return true;
    }

    /** The docAttrs field a sort key names (the app's sort field names come from AppConstant). */
    private static String sortField(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.contains("year")) return "publication_year";
        if (k.contains("title") || k.contains("alpha")) return "doc_title";
        if (k.contains("sjr")) return "sjrrank";
        if (k.contains("seq")) return "sequence";
        if (k.contains("source") || k.contains("publisher")) return "publisher_source";
        return key;
    }

    private static void sort(List<JsonObject> docs, JsonElement sortBy) {
        if (sortBy == null || !sortBy.isJsonArray()) return;
        Comparator<JsonObject> cmp = null;
        for (JsonElement e : sortBy.getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String field = sortField(f.getKey());
                boolean desc = f.getValue().getAsString().toLowerCase(Locale.ROOT).startsWith("desc");
                Comparator<JsonObject> c = (a, b) -> compare(Api.first(a, field), Api.first(b, field));
                if (desc) c = c.reversed();
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
        }
        if (cmp != null) docs.sort(cmp);
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    private static JsonObject facets(List<JsonObject> docs) {
        JsonObject map = new JsonObject();
        for (String key : FACETS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject d : docs) for (String v : Api.values(d, key)) counts.merge(v, 1, Integer::sum);
            if (counts.isEmpty()) continue;
            JsonArray list = new JsonArray();
            // Values are sorted by count, highest first; the sort is stable, so values with equal
            // counts keep the order in which they were first seen.
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(c -> {
                JsonObject o = new JsonObject();
                o.addProperty("value", c.getKey());
                o.addProperty("count", c.getValue());
                list.add(o);
            });
            map.add(key, list);
        }
        return map;
    }

    JsonObject withFavourite(JsonObject doc, String loginId) {
        JsonObject d = doc.deepCopy();
        d.addProperty("favourite", s.savedItems.getOrDefault(loginId, Map.of()).containsKey(Api.first(doc, "unique_id")));
        JsonObject wrap = new JsonObject();
        wrap.add("docAttrs", d);
        return wrap;
    }

    // ---- endpoints ----

    /** The tabs that have results; answers a search cookie the app sends back on the searches of this query. */
    private Object tabs(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        List<JsonObject> docs = matches(r);
        boolean query = List.of("searchBar", "advancedSearch").contains(r.s("searchedFrom"));
        List<String> tabs = new ArrayList<>();
        for (String tab : List.of(ECATALOG, MULTIMEDIA, SECTION, OPAC, REALTIME)) {
            if ((tab.equals(OPAC) || tab.equals(REALTIME)) && !query) continue;
            if (tab.equals(REALTIME) && !Api.bool(s.org, "isFederatedSearchEnabled")) continue;
            if (r.has("sectionId") && !tab.equals(SECTION)) continue;  // a section's documents are its tab
            if (REALTIME.equals(r.s("resultType")) && !tab.equals(REALTIME)) continue;  // Research+ asks for real-time results only
            if (docs.stream().anyMatch(d -> inTab(d, tab))) tabs.add(tab);
        }
        byte[] id = new byte[8];
        random.nextBytes(id);
        // Eight random bytes give 16 hex digits; the fixed width keeps leading zeros.
        String searchId = String.format("%016x", new java.math.BigInteger(1, id));
        searchIds.add(searchId);
        r.setCookies.add("searchId=" + searchId + "; Path=/rest/mobile; HttpOnly");
        JsonObject o = Api.ok(tabs.isEmpty() ? "No results found." : "Success");
        o.add("data", Api.arr(tabs));
        return o;
    }

    private static String resultTab(Api.Req r, boolean opacEndpoint) {
        if (opacEndpoint) return OPAC;
        String t = r.s("resultType");
        return List.of(MULTIMEDIA, SECTION, OPAC, REALTIME).contains(t) ? t : ECATALOG;
    }

    /** One crawl per search cookie, tab, crawl offset and query. */
    private String crawlKey(Api.Req r, String tab) {
        String cookie = r.cookie("searchId");
        return (cookie != null ? cookie : s.loginId(r) + "/" + r.device()) + "|" + tab + "|"
                + r.s(OPAC.equals(tab) ? "OPAC_RTSEARCH_OFFSET" : "RTSEARCH_OFFSET") + "|" + r.s("searchedFrom") + "|"
                + r.s("searchTermFilter") + "|" + r.s("searchField") + "|" + r.s("contentItems") + "|"
                + r.s("connectorIds") + "|" + r.s("from") + "|" + r.s("to");
    }

    /** The real-time / OPAC batch: up to 50 results from the crawl offset. */
    private List<JsonObject> crawlBatch(Api.Req r, List<JsonObject> docs, String tab) {
        int from = Math.max(0, r.i(OPAC.equals(tab) ? "OPAC_RTSEARCH_OFFSET" : "RTSEARCH_OFFSET", 0));
        return from >= docs.size() ? new ArrayList<>() : new ArrayList<>(docs.subList(from, Math.min(docs.size(), from + CRAWL_BATCH)));
    }

    private static int foundSoFar(int total, int polls) {
        // With 50 results, one poll gives ceil(50/3) = 17, two polls give 34, and three or more
        // give all 50.
        return polls >= CRAWL_POLLS ? total : (int) Math.ceil(total * polls / (double) CRAWL_POLLS);
    }

    private Object search(Api.Req r, boolean opacEndpoint) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        // A search runs in the session searchAvlTabs opened: the app sends its cookie back.
        if (!opacEndpoint && !searchIds.contains(String.valueOf(r.cookie("searchId"))))
            return Api.env(101, "Your search has expired. Please search again.");
        String tab = resultTab(r, opacEndpoint), loginId = s.loginId(r);
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject d : matches(r)) if (inTab(d, tab) && passesFilters(d, r.e(KEY_FILTER))) docs.add(d);
        sort(docs, r.e(KEY_SORT_BY));
        JsonObject data = new JsonObject();
        if (tab.equals(REALTIME) || tab.equals(OPAC)) {
            List<JsonObject> batch = crawlBatch(r, docs, tab);
            int polls = crawlPolls.getOrDefault(crawlKey(r, tab), 0);
            // The search shows only as many results as the polls so far have found;
            // totalSearchResults is added only once the crawl is complete.
            docs = batch.subList(0, foundSoFar(batch.size(), polls));
            if (polls >= CRAWL_POLLS) data.addProperty("totalSearchResults", batch.size());
        }
        List<JsonElement> wrapped = new ArrayList<>();
        for (JsonObject d : docs) wrapped.add(withFavourite(d, loginId));
        JsonObject list = new JsonObject();
        list.add("doclist", Api.page(wrapped, r.i("offset", 0), r.i("limit", 0)));
        list.addProperty("totalHits", docs.size());
        data.add("documentList", list);
        data.add("facetMap", facets(docs));
        JsonObject o = Api.ok("Success");
        o.add("data", data);
        return o;
    }

    /** Each poll advances the crawl: the number of documents found so far, then "true" when it is done. */
    private Object refresh(Api.Req r, String tab) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject d : matches(r)) if (inTab(d, tab)) docs.add(d);
        int total = crawlBatch(r, docs, tab).size();
        // The count goes up before it is read, so the first poll counts as 1 and the third poll
        // answers "true".
        int polls = crawlPolls.merge(crawlKey(r, tab), 1, Integer::sum);
        JsonObject o = Api.ok("Success");
        o.addProperty("data", polls >= CRAWL_POLLS ? "true" : String.valueOf(foundSoFar(total, polls)));
        return o;
    }

    private Object suggest(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String q = r.s("queryString").trim().toLowerCase(Locale.ROOT);
        if (q.length() < 2) return Api.env(101, "Type at least two characters.");
        List<String> out = new ArrayList<>();
        for (JsonObject d : visible(s.loginId(r)))
            for (String v : Api.values(d, "doc_title"))
                if (v.toLowerCase(Locale.ROOT).contains(q) && !out.contains(v) && out.size() < 10) out.add(v);
        if (out.isEmpty()) return Api.env(116, "No suggestions found.");
        JsonObject o = Api.ok("Success");
        o.add("data", Api.arr(out));
        return o;
    }

    private Object details(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonObject doc = s.byId("documents", "unique_id", r.s("unique_id"));
        if (doc == null || !visible(s.loginId(r)).contains(doc)) return Api.env(109, "No data found.");
        JsonArray list = new JsonArray();
        list.add(withFavourite(doc, s.loginId(r)));
        JsonObject docs = new JsonObject();
        docs.add("doclist", list);
        docs.addProperty("totalHits", 1);
        JsonObject data = new JsonObject();
        data.add("documentList", docs);
        JsonObject o = Api.ok("Success");
        o.add("data", data);
        return o;
    }

    /** selConnectors: the library's default choice; avlConnectors: the others it may add. */
    private Object connectors(Api.Req r) {
        boolean known = Api.str(s.org, "libraryId").equals(r.s("libraryId"));
        JsonArray sel = new JsonArray(), avl = new JsonArray();
        if (known)
            for (JsonElement e : s.list("researchConnectors")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                boolean selected = Api.bool(c, "selected");
                c.remove("selected");
                (selected ? sel : avl).add(c);
            }
        JsonObject o = known ? Api.ok("Success") : Api.env(101, "Unknown library.");
        o.add("selConnectors", sel);
        o.add("avlConnectors", avl);
        return o;
    }
}
