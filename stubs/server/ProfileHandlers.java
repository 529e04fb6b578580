// Part of the replacement for the library's server: the member's profile (details, edits,
// pictures, password) and premium content (paid sections, user groups, orders, payments).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileHandlers {
    /** Profile fields an edit may not change. */
    private static final Set<String> FIXED = Set.of("loginId", "email", "orgId", "libraryId", "password", "role",
            "consortiumId", "createdBy", "createdDate", "oldLoginId", "pwdResetDate", "raExpiryDate");

    private final ReplacementServer s;
    private final SecureRandom random = new SecureRandom();

    ProfileHandlers(ReplacementServer s) {
        this.s = s;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("getUserExperienceDetails", this::profile);
        m.put("updateUserExperienceDetail", this::update);
        m.put("uploadImage", r -> upload(r, "imgPath"));
        m.put("imageUpload", r -> upload(r, "fileUrl"));
        m.put("resetUserPassword", this::resetPassword);
        m.put("getPaidSections", this::paidSections);
        m.put("getUserGroups", this::userGroups);
        m.put("getPaidUserGroupsByOrgId", this::paidGroups);
        m.put("placeOrder", this::placeOrder);
        m.put("verifyPayment", this::verifyPayment);
    }

    // ---- profile ----

    private JsonObject profileReply(JsonObject m, String msg) {
        JsonObject p = m.getAsJsonObject("profile").deepCopy();
        p.addProperty("loginId", Api.str(m, "loginId"));
        p.addProperty("email", Api.str(m, "email"));
        p.addProperty("role", Api.str(m, "role"));
        p.addProperty("orgId", Api.str(s.org, "orgId"));
        p.addProperty("libraryId", Api.str(s.org, "libraryId"));
        if (m.has("pwdResetDate")) p.add("pwdResetDate", m.get("pwdResetDate"));
        JsonObject lib = s.org.getAsJsonObject("elibraryInfo").deepCopy();
        lib.addProperty("libraryId", Api.str(s.org, "libraryId"));
        lib.addProperty("orgId", Api.str(s.org, "orgId"));
        lib.addProperty("orgName", Api.str(s.org, "orgName"));
        lib.addProperty("eLibUrl", s.base);
        lib.addProperty("eLibCustomFields", s.org.get("eLibCustomFields").toString());
        JsonObject orgDto = s.org.getAsJsonObject("organizationDTO").deepCopy();
        orgDto.addProperty("orgId", Api.str(s.org, "orgId"));
        orgDto.addProperty("libraryId", Api.str(s.org, "libraryId"));
        orgDto.addProperty("orgName", Api.str(s.org, "orgName"));
        orgDto.addProperty("orgUrl", s.base);
        orgDto.add("isFederatedSearchEnabled", s.org.get("isFederatedSearchEnabled"));
        JsonObject dto = new JsonObject();
        dto.add("userProfileDTO", p);
        dto.add("organizationDTO", orgDto);
        dto.add("elibraryInfoDTO", lib);
        JsonObject o = Api.ok(msg);
        o.add("userExperienceDetailDTO", dto);
        return o;
    }

    private Object profile(Api.Req r) {
        JsonObject err = s.sessionError(r);
        return err != null ? err : profileReply(s.member(r.s("loginId")), "Success");
    }

    /** Merges the fields given (the app sends partial profiles) into the stored one. */
    private Object update(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonElement exp = r.e("userExperience");
        if (exp == null || !exp.isJsonObject() || !exp.getAsJsonObject().has("userProfileDTO")) return Api.env(101, "Invalid input.");
        JsonObject m = s.member(r.s("loginId")), p = m.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> f : exp.getAsJsonObject().getAsJsonObject("userProfileDTO").entrySet())
            if (!FIXED.contains(f.getKey()) && !f.getValue().isJsonNull()) p.add(f.getKey(), f.getValue());
        p.addProperty("modifiedDate", System.currentTimeMillis());
        return profileReply(m, "Profile updated successfully.");
    }

    /** Keeps the uploaded file for the run; imgPath is relative to the site, fileUrl absolute. */
    private Object upload(Api.Req r, String key) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        Api.Part file = r.parts.get("file");
        if (file == null || file.data.length == 0) return Api.env(101, "No file received.");
        String id = Api.str(s.member(r.s("loginId")), "loginId").replaceAll("[^A-Za-z0-9]", "_") + "-"
                + (r.has("subType") ? r.s("subType") + "-" : "") + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        s.uploads.put(id, file);
        JsonObject o = Api.ok("File uploaded.");
        o.addProperty(key, key.equals("imgPath") ? "uploads/" + id : s.base + "/uploads/" + id);
        return o;
    }

    private Object resetPassword(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String password = r.s("password");
        if (password.length() < 6) return Api.env(101, "The password must have at least six characters.");
        JsonObject m = s.member(r.s("loginId"));
        m.addProperty("password", password);
        m.addProperty("isPwdResetOnFirstLogin", false);
        m.addProperty("pwdResetDate", System.currentTimeMillis());
        return Api.ok("Password changed successfully.");
    }

    // ---- premium content ----

    private List<JsonObject> groups() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("paidGroups")) out.add(e.getAsJsonObject());
        return out;
    }

    private static int gid(JsonObject g) {
        return g.get("groupId").getAsInt();
    }

    /** A group without a "members" list may be bought by every member. */
    private static boolean mayBuy(JsonObject g, String loginId) {
        return !g.has("members") || Api.values(g, "members").stream().anyMatch(loginId::equalsIgnoreCase);
    }

    private Object paidSections(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonObject o = Api.ok("Success");
        o.add("paidSectionIds", Api.arr(s.lockedSections(s.loginId(r))));
        return o;
    }

    private Object userGroups(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String id = s.loginId(r);
        List<Integer> bought = s.purchases.getOrDefault(id, List.of());
        JsonArray purchased = new JsonArray(), paid = new JsonArray(), purchasedSections = new JsonArray();
        JsonObject sections = new JsonObject();
        for (JsonObject g : groups()) {
            sections.add(String.valueOf(gid(g)), g.get("sectionIds"));
            if (mayBuy(g, id)) paid.add(gid(g));
            if (bought.contains(gid(g))) {
                purchased.add(gid(g));
                purchasedSections.addAll(g.getAsJsonArray("sectionIds"));
            }
        }
        JsonObject o = Api.ok("Success");
        o.add("purchasedUserGroupIds", purchased);
        o.add("userGroupSectionsData", sections);
        o.add("purchasedSectionIds", purchasedSections);
        o.add("paidUserGroupIds", paid);
        return o;
    }

    private Object paidGroups(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        JsonArray list = new JsonArray();
        for (JsonObject g : groups()) {
            JsonObject out = new JsonObject();
            out.add("groupId", g.get("groupId"));
            out.add("groupName", g.get("groupName"));
            out.add("description", g.get("description"));
            out.add("amount", g.get("amount"));
            out.add("createdDate", g.get("createdDate"));
            out.add("modifiedDate", g.get("modifiedDate"));
            out.addProperty("orgId", Api.str(s.org, "orgId"));
            out.addProperty("sectionCount", g.getAsJsonArray("sectionIds").size());
            int buyers = (int) s.purchases.values().stream().filter(b -> b.contains(gid(g))).count();
            out.addProperty("userCount", g.get("userCount").getAsInt() + buyers);
            list.add(out);
        }
        JsonObject o = Api.ok("Success");
        o.add("paidUserGroupsByOrgId", list);
        return o;
    }

    /** An order for the group's price, in paise as the checkout expects. */
    private Object placeOrder(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return err;
        String id = s.loginId(r);
        JsonObject g = s.byId("paidGroups", "groupId", r.s("groupId").replaceAll("\\.0$", ""));
        if (g == null || !mayBuy(g, id)) return Api.env(101, "This content cannot be bought.");
        if (s.purchases.getOrDefault(id, List.of()).contains(gid(g))) return Api.env(101, "You have already bought this content.");
        String orderId = "order_" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
        int amount = (int) Math.round(g.get("amount").getAsDouble() * 100);
        JsonObject order = new JsonObject();
        order.addProperty("loginId", id);
        order.addProperty("groupId", gid(g));
        order.addProperty("amount", amount);
        order.addProperty("secret", Api.str(s.org, "razorPaySecret"));
        order.addProperty("paid", false);
        s.orders.put(orderId, order);
        JsonObject o = Api.ok("Order placed.");
        o.addProperty("orderAmount", amount);
        o.addProperty("razorPayKey", Api.str(s.org, "razorPayKey"));
        o.addProperty("razorPayOrderId", orderId);
        return o;
    }

    /** Pays the order only for this member's unpaid order with signature = HMAC-SHA256(order_id|payment_id). */
    private Object verifyPayment(Api.Req r) {
        JsonObject err = s.sessionError(r);
        if (err != null) return withMessage(err);
        String orderId = r.s("razorpay_order_id"), paymentId = r.s("razorpay_payment_id"), sig = r.s("razorpay_signature");
        JsonObject order = s.orders.get(orderId);
        String id = s.loginId(r);
        if (order == null || !Api.str(order, "loginId").equals(id) || Api.bool(order, "paid") || paymentId.isEmpty() || sig.isEmpty()
                || !LibraryHandlers.hmac("HmacSHA256", Api.str(order, "secret"), orderId + "|" + paymentId, false).equalsIgnoreCase(sig))
            return withMessage(Api.env(101, "Payment Verification Failed"));
        order.addProperty("paid", true);
        order.addProperty("paymentId", paymentId);
        s.purchases.computeIfAbsent(id, k -> new ArrayList<>()).add(order.get("groupId").getAsInt());
        return withMessage(Api.ok("Success"));
    }

    private static JsonObject withMessage(JsonObject o) {
        o.add("responseMessage", o.getAsJsonObject("response").get("responseMessage"));
        return o;
    }
}
