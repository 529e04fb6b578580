// Part of the replacement for the library's server: the home screen and drawer (menu, content
// types, courses, sections, subjects, sources, remote-access resources, "More" pages,
// notifications, IP details, LTI settings).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeHandlers {
    // JSON keys the app reads through util.AppConstant.
    static final String KEY_ORG_CONTENT_TYPES = "orgContentTypes", KEY_ORG_IP_ADDRESS_DATA = "orgIpAddressData",
            KEY_ORG_PUBLIC_IP_DATA = "orgPublicIpData", KEY_IP_ADDRESS = "ipAddress",
            KEY_IP_ALLOCATION_DATE = "ipAllocationDate", KEY_PROXY_PORT = "proxyPort",
            KEY_FROM_IP = "fromIP", KEY_TO_IP = "toIP";

    private final ReplacementServer s;

    HomeHandlers(ReplacementServer s) {
        this.s = s;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("listBqlVisibilityData", r -> orgOnly(r, "data", s.org.get("menu")));
        m.put("getContentTypes", this::contentTypes);
        m.put("getCourses", this::courses);
        m.put("getDetailsForStandAloneRA", this::standAloneRa);
        m.put("getStaticPageInfo", r -> orgOnly(r, "data", s.list("staticPages")));
        m.put("getAllOrgLtiInfoEnabled", this::ltiInfo);
        m.put("getUserRemoteResources", this::remoteResources);
        m.put("getAllSection", this::sections);
        m.put("getSubjects", this::subjects);
        m.put("getSources", this::sources);
        m.put("listNotifications", this::notifications);
        m.put("readNotification", this::readNotification);
        m.put("getOrgIpDetails", this::ipDetails);
    }

    /** GET ?orgId= endpoints: 101 for another organisation. */
    private JsonObject orgOnly(Api.Req r, String key, JsonElement value) {
        if (!Api.str(s.org, "orgId").equals(r.s("orgId"))) return Api.env(101, "Unknown organisation.");
        JsonObject o = Api.ok("Success");
        o.add(key, value.deepCopy());
        return o;
    }

    private Object contentTypes(Api.Req r) {
        JsonObject types = s.org.getAsJsonObject("contentTypes");
        JsonObject o = orgOnly(r, "data", types);
        if (o.has("data")) o.add(KEY_ORG_CONTENT_TYPES, Api.arr(types.keySet()));
        return o;
    }

    private Object courses(Api.Req r) {
        JsonObject byCourses = new JsonObject();
        byCourses.add("ByCourses", s.list("courses"));
        return orgOnly(r, "orgCourses", byCourses);
    }

    private Object standAloneRa(Api.Req r) {
        JsonObject o = orgOnly(r, "BROWSE_MENU_ITEMS_EMPTY", s.org.get("browseMenuItemsEmpty"));
        if (o.has("BROWSE_MENU_ITEMS_EMPTY")) o.add("BROWSE_MENU_ITEMS_VISIBLE", s.org.get("browseMenuItemsVisible"));
        return o;
    }

    /** The app keeps the list whatever the code, so it is always present. */
    private Object ltiInfo(Api.Req r) {
        JsonObject err = s.sessionError(r);
        JsonObject o = err != null ? err : Api.ok("Success");
        JsonArray list = new JsonArray();
        if (err == null)
            for (JsonElement e : s.list("ltiTools"))
                if (Api.bool(e.getAsJsonObject(), "isEnabled")) list.add(e);
        o.add("orgLtiInfoDTOList", list);
        return o;
    }

    private Object remoteResources(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonObject o = Api.ok("Success");
        o.add("connectors", Api.bool(s.member(r.s("loginId")), "raEnabled") ? s.list("remoteResources") : new JsonArray());
        o.addProperty("defaultRAImagePath", s.base + "/images/ra/default.png");
        o.addProperty("cdnConnectorImagePath", s.base + "/images/ra/");
        return o;
    }

    private Object sections(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        List<JsonElement> all = new ArrayList<>();
        List<String> locked = s.lockedSections(s.loginId(r));
        for (JsonElement e : s.list("sections")) {
            JsonObject sec = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement d : s.list("documents"))
                if (Api.values(d.getAsJsonObject(), "listname").contains(Api.str(sec, "sectionId"))) count++;
            sec.addProperty("orgId", Api.str(s.org, "orgId"));
            sec.addProperty("docCount", count);
            all.add(sec);
        }
        all.sort((a, b) -> a.getAsJsonObject().get("sequence").getAsInt() - b.getAsJsonObject().get("sequence").getAsInt());
        JsonObject o = Api.ok("Success");
        o.addProperty("sectionDefaultLogo", "images/section/default.png");
        // The paid sections not bought are listed (their names are shown on the premium screen)
        // but the app hides them, so the count is of the sections the member can open.
        o.addProperty("totalCount", all.stream().filter(e -> !locked.contains(Api.str(e.getAsJsonObject(), "sectionId"))).count());
        o.add("data", Api.page(all, r.i("offset", 0), r.i("limit", 0)));
        return o;
    }

    private void imagePaths(JsonObject o, String kind) {
        o.addProperty("squarePath", s.base + "/images/" + kind + "/");
        o.addProperty("cdnRectanglePath", s.base + "/images/" + kind + "/");
        o.addProperty("imgExtension", "png");
    }

    /** "show":"bql" asks for the subjects the library features; without it, all of them. */
    private Object subjects(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : s.list("subjects"))
            if (!"bql".equals(r.s("show")) || Api.bool(e.getAsJsonObject(), "bql")) all.add(e);
        if (all.isEmpty()) return Api.env(109, "No data found.");
        JsonObject o = Api.ok("Success");
        o.add("data", Api.page(all, r.i("offset", 0), r.i("limit", 0)));
        o.addProperty("totalCount", all.size());
        imagePaths(o, "subject");
        return o;
    }

    private Object sources(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        List<JsonElement> subscribed = new ArrayList<>(), open = new ArrayList<>();
        for (JsonElement e : s.list("publishers")) {
            JsonObject p = e.getAsJsonObject();
            if ("bql".equals(r.s("show")) && !Api.bool(p, "bql")) continue;
            ("open".equals(Api.str(p, "type")) ? open : subscribed).add(p);
        }
        if (subscribed.isEmpty() && open.isEmpty()) return Api.env(109, "No data found.");
        int offset = r.i("offset", 0), limit = r.i("limit", 0);
        JsonObject o = Api.ok("Success");
        o.add("subscribedData", Api.page(subscribed, offset, limit));
        o.add("openData", Api.page(open, offset, limit));
        o.addProperty("subscribedTotalCount", subscribed.size());
        o.addProperty("openTotalCount", open.size());
        // Both lists are paged with one offset; the app pages until the subscribed list is whole.
        o.addProperty("totalCount", subscribed.size());
        imagePaths(o, "publisher");
        return o;
    }

    /** "isRead": false lists the unread ones only (the app's badge count), true the read ones. */
    private Object notifications(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        List<Integer> read = s.readNotifications.getOrDefault(s.loginId(r), List.of());
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : s.list("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            boolean isRead = read.contains(n.get("id").getAsInt());
            if (r.has("isRead") && r.b("isRead") != isRead) continue;
            n.addProperty("isRead", isRead);
            all.add(n);
        }
        JsonObject o = Api.ok("Success");
        o.addProperty("totalCount", all.size());
        o.add("data", Api.page(all, r.i("offset", 0), r.i("limit", 0)));
        return o;
    }

    private Object readNotification(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        int id = r.i("notificationId", -1);
        if (s.byId("notifications", "id", String.valueOf(id)) == null) return Api.env(101, "Unknown notification.");
        List<Integer> read = s.readNotifications.computeIfAbsent(s.loginId(r), k -> new ArrayList<>());
        if (!read.contains(id)) read.add(id);
        return Api.ok("Notification marked as read.");
    }

    private Object ipDetails(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonObject ip = s.org.getAsJsonObject("ipDetails");
        JsonArray ranges = new JsonArray();
        for (JsonElement e : ip.getAsJsonArray("ranges")) {
            JsonObject range = new JsonObject();
            range.add(KEY_FROM_IP, e.getAsJsonObject().get("from"));
            range.add(KEY_TO_IP, e.getAsJsonObject().get("to"));
            ranges.add(range);
        }
        JsonObject pub = new JsonObject();
        pub.add(KEY_IP_ADDRESS, ip.get("publicIp"));
        pub.add(KEY_IP_ALLOCATION_DATE, ip.get("allocationDate"));
        JsonObject o = Api.ok("Success");
        o.add(KEY_ORG_IP_ADDRESS_DATA, ranges);
        o.add(KEY_ORG_PUBLIC_IP_DATA, pub);
        o.add(KEY_PROXY_PORT, ip.get("proxyPort"));
        return o;
    }
}
