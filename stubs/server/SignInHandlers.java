// Part of the replacement for the library's server: finding the organisation, signing in
// (password, two-factor code), sessions, sign-out, access requests and logging.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

/**
 * Answers the app's sign-in calls from the organisation data, the member data and the session,
 * code and attempt maps held on the shared ReplacementServer, and prints mails, codes, requests
 * and logs to the console rather than sending them anywhere.
 */
final class SignInHandlers {
    private final ReplacementServer s;
    private final SecureRandom random = new SecureRandom();

    SignInHandlers(ReplacementServer s) {
        this.s = s;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("validatePreLogin", this::validatePreLogin);
        m.put("getOrgAssetsDetails", this::orgAssets);
        m.put("validateUserDetail", this::validateUserDetail);
        m.put("sendEmailOTP", this::sendOtp);
        m.put("resendEmailOTP", this::sendOtp);
        m.put("login", this::login);
        m.put("forgetPassword", this::forgetPassword);
        m.put("addMobileAccessRequest", this::accessRequest);
        // The request is ignored and no identity provider is contacted, so every call gets the
        // same success reply.
        m.put("externalIDPLogout", r -> Api.ok("Signed out from the identity provider."));
        m.put("logout", this::logout);
        m.put("addLogging", this::addLogging);
        m.put("loginStatus", this::loginStatus);
        // The error report goes only to the console and is not stored, and the reply is always
        // success.
        m.put("genErrorLog.do", r -> {
            System.out.println("[error log] " + r.body);
            return Api.ok("Logged.");
        });
    }

    private String orgId() {
        return Api.str(s.org, "orgId");
    }

    /**
     * 168: no organisation uses the e-mail's domain; 117: the organisation does, but has no such member.
     * Single sign-on: the organisation enables Google, Microsoft and Zitadel; a member whose data
     * names one of them ("sso") is told to sign in there (with that provider's login page, if any),
     * every other member with the password.
     */
    private Object validatePreLogin(Api.Req r) {
        String user = r.s("userName").trim();
        JsonObject m = s.member(user);
        String domain = user.contains("@") ? user.substring(user.indexOf('@') + 1).toLowerCase() : "";
        boolean orgDomain = false;
        for (JsonElement d : s.org.getAsJsonArray("emailDomains")) orgDomain |= d.getAsString().equalsIgnoreCase(domain);
        if (m == null && !orgDomain) return Api.env(168, "No organisation is registered for this e-mail address.");
        if (m == null) return Api.env(117, "This e-mail address is not registered with " + Api.str(s.org, "orgName") + ".");
        JsonObject o = Api.ok("Organisation found.");
        o.addProperty("orgId", orgId());
        o.addProperty("orgRemoteAccess", Api.bool(s.org, "orgRemoteAccess"));
        String sso = Api.str(m, "sso");
        o.addProperty("gcEnabled", Api.bool(s.org, "gcEnabled") && sso.equals("google"));
        o.addProperty("msEnabled", Api.bool(s.org, "msEnabled") && sso.equals("microsoft"));
        o.addProperty("zdEnabled", Api.bool(s.org, "zdEnabled") && sso.equals("zitadel"));
        o.addProperty("is2FAEnabled", Api.bool(m, "twoFactor"));
        JsonArray servers = new JsonArray();
        for (JsonElement e : s.org.getAsJsonArray("integrationServers"))
            if (Api.str(e.getAsJsonObject(), "authType").equals(sso)) servers.add(e);
        o.add("integrationServers", servers);
        return o;
    }

    private Object orgAssets(Api.Req r) {
        if (!orgId().equals(r.s("orgId"))) return Api.env(101, "Unknown organisation.");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"orgName", "libraryId", "logo", "largeLogo", "colorTheme", "lightColorTheme"})
            d.addProperty(k, Api.str(s.org, k));
        d.addProperty("libUrl", s.base);
        d.addProperty("libExpiryDate", s.org.get("libExpiryDate").getAsLong());
        JsonObject o = Api.ok("Success");
        o.add("data", d);
        return o;
    }

    private int maxLogins() {
        return s.org.get("maxLoginAttempts").getAsInt();
    }

    /** Checks the password; null when right, else the 104 reply (with remainingAttempt, accountlocked). */
    private JsonObject checkPassword(JsonObject m, String password) {
        String id = Api.str(m, "loginId");
        int failed = s.failedLogins.getOrDefault(id, 0);
        if (failed < maxLogins() && m.has("password") && Api.str(m, "password").equals(password)) {
            s.failedLogins.remove(id);
            return null;
        }
        if (failed < maxLogins()) failed++;
        s.failedLogins.put(id, failed);
        int left = maxLogins() - failed;
        JsonObject o = Api.env(104, left > 0 ? "Incorrect email address or password." : "Account locked. Please contact your librarian.");
        o.addProperty("remainingAttempt", left);
        o.addProperty("accountlocked", left > 0 ? "false" : "true");
        o.addProperty("failed_count", 0);
        return o;
    }

    private Object validateUserDetail(Api.Req r) {
        JsonObject m = s.member(r.s("email"));
        if (m == null || !s.orgMatches(r.s("orgId"))) return withCounts(Api.env(104, "Incorrect email address or password."), 0);
        JsonObject bad = checkPassword(m, r.s("password"));
        if (bad != null) return bad;
        if (!Api.bool(m, "mobileAccess")) return Api.env(124, "Mobile access is disabled for your account.");
        JsonObject d = new JsonObject();
        JsonObject p = m.getAsJsonObject("profile");
        d.addProperty("loginId", Api.str(m, "loginId"));
        d.addProperty("role", Api.str(m, "role"));
        d.addProperty("libraryId", Api.str(s.org, "libraryId"));
        d.addProperty("orgId", orgId());
        d.addProperty("userName", Api.str(p, "userName"));
        d.addProperty("email", Api.str(m, "email"));
        JsonObject o = Api.ok("User details are valid.");
        o.add("userDetail", d);
        o.addProperty("remainingAttempt", maxLogins());
        o.addProperty("accountlocked", "false");
        return o;
    }

    /** Makes a six-digit code; no mail can be sent, so it is printed on the console. */
    private Object sendOtp(Api.Req r) {
        JsonObject m = s.member(r.s("email"));
        if (m == null || !s.orgMatches(r.s("org_id"))) return Api.env(101, "Invalid e-mail address.");
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.otps.put(Api.str(m, "loginId"), code);
        s.failedOtps.remove(Api.str(m, "loginId"));
        System.out.println("[otp] one-time code for " + Api.str(m, "email") + ": " + code);
        return Api.ok("A one-time password has been sent to " + Api.str(m, "email") + ".");
    }

    private static JsonObject withCounts(JsonObject o, int failedOtp) {
        if (!o.has("remainingAttempt")) o.addProperty("remainingAttempt", 0);
        o.addProperty("failed_count", failedOtp);
        return o;
    }

    /**
     * Signs in with the password, or (loginType google, microsoft or zitadel) with the token pair
     * the identity provider gave the app. This server cannot reach the providers, so it does not
     * check the tokens: it takes a single sign-on for the member whose data names that provider,
     * when the app sends both tokens.
     */
    private Object login(Api.Req r) {
        JsonObject m = s.member(r.s("userName"));
        if (m == null || !s.orgMatches(r.s("orgId")))
            return withCounts(Api.env(104, "Incorrect email address or password."), 0);
        String id = Api.str(m, "loginId");
        boolean sso = r.has("loginType") && !"default".equals(r.s("loginType"));
        if (sso && (!r.s("loginType").equals(Api.str(m, "sso")) || !r.has("accessToken") || !r.has("refreshToken")))
            return withCounts(Api.env(101, "Single sign-on with " + r.s("loginType") + " is not set up for this member."), 0);
        JsonObject bad = sso ? null : checkPassword(m, r.s("password"));
        if (bad != null) return bad;
        if (!Api.bool(m, "mobileAccess"))
            return withCounts(Api.env(124, "Mobile access is disabled for your account."), 0);
        if (Api.bool(m, "twoFactor")) {
            String code = s.otps.get(id);
            if (code == null || !code.equals(r.s("2faotp"))) {
                int failed = s.failedOtps.merge(id, 1, Integer::sum);
                if (failed >= s.org.get("maxOtpAttempts").getAsInt()) s.otps.remove(id);
                return withCounts(Api.env(185, "The one-time password is incorrect."), failed);
            }
        }
        String device = r.device();
        String live = s.sessions.get(id);
        if (live != null && !live.equals(device) && !r.b("clearMobileSession"))
            return withCounts(Api.env(108, "You are logged in on another device."), 0);
        s.otps.remove(id);
        s.failedOtps.remove(id);
        s.sessions.put(id, device);
        s.fcmTokens.put(id, r.s("fcmToken"));
        JsonObject p = m.getAsJsonObject("profile");
        JsonObject d = new JsonObject();
        d.addProperty("libraryId", Api.str(s.org, "libraryId"));
        d.addProperty("orgId", orgId());
        d.addProperty("profilePic", Api.str(p, "profilePic"));
        d.addProperty("orgName", Api.str(s.org, "orgName"));
        d.addProperty("userName", Api.str(p, "userName"));
        d.addProperty("email", Api.str(m, "email"));
        d.addProperty("contactNos", Api.str(p, "contactNos"));
        d.addProperty("loginId", id);
        d.addProperty("isPwdResetOnFirstLogin", Api.bool(m, "isPwdResetOnFirstLogin"));
        if (m.has("pwdResetDate")) d.add("pwdResetDate", m.get("pwdResetDate"));
        d.add("consortiumIds", s.org.get("consortiumIds"));
        JsonObject o = withCounts(Api.ok("Login successful."), 0);
        o.addProperty("remainingAttempt", maxLogins());
        o.add("data", d);
        return o;
    }

    private Object forgetPassword(Api.Req r) {
        JsonObject m = s.member(r.s("email"));
        if (m == null || !s.orgMatches(r.s("orgId"))) return Api.env(101, "This e-mail address is not registered.");
        // Nothing about the member changes here, so the password stays as it was and no reset link
        // exists.
        System.out.println("[mail] password reset requested for " + Api.str(m, "email") + " (no mail is sent)");
        return Api.ok("A link to reset your password has been sent to your e-mail address.");
    }

    /** 128: the member has asked already. */
    private Object accessRequest(Api.Req r) {
        JsonObject m = s.member(r.s("email"));
        if (m == null || !s.orgMatches(r.s("orgId"))) return Api.env(101, "Invalid e-mail address.");
        if (s.accessRequests.contains(Api.str(m, "loginId"))) return Api.env(128, "Request is already submitted.");
        // The request exists only in this in-memory set and on the console, although the reply
        // says it went to the librarian.
        s.accessRequests.add(Api.str(m, "loginId"));
        System.out.println("[access request] " + Api.str(m, "email") + " mobile=" + r.s("isMobileRequest") + " remote=" + r.s("isRaRequest"));
        return Api.ok("Request Submitted to Librarian.");
    }

    /**
     * Ends the member's session held on this device (the app's "email" field carries the loginId);
     * 107 or 108 when this device holds none.
     */
    private Object logout(Api.Req r) {
        JsonObject err = s.sessionError(r, "email");
        if (err != null) return err;
        s.sessions.remove(Api.str(s.member(r.s("email")), "loginId"));
        return Api.ok("Logged out successfully.");
    }

    private Object addLogging(Api.Req r) {
        if (s.member(r.s("loginId")) == null) return Api.env(101, "Invalid input.");
        if ("Read".equals(r.s("action")))
            s.reads.computeIfAbsent(s.loginId(r), k -> new ArrayList<>()).add(r.s("actionValue"));
        System.out.println("[log] " + r.s("loginId") + " " + r.s("action") + ": " + r.s("actionValue")
                + " background=" + r.s("backgroundMode"));
        return Api.ok("Logged.");
    }

    /**
     * A live session answers the member's data and the organisation's settings (the "email" field is
     * the loginId), and keeps the push token sent.
     */
    private Object loginStatus(Api.Req r) {
        JsonObject err = s.sessionError(r, "email");
        if (err != null) return err;
        JsonObject m = s.member(r.s("email"));
        if (r.has("fcmToken")) s.fcmTokens.put(Api.str(m, "loginId"), r.s("fcmToken"));
        JsonObject p = m.getAsJsonObject("profile");
        JsonObject d = new JsonObject();
        d.addProperty("loginId", Api.str(m, "loginId"));
        d.addProperty("libraryId", Api.str(s.org, "libraryId"));
        d.addProperty("orgId", orgId());
        d.add("consortiumIds", s.org.get("consortiumIds"));
        d.addProperty("email", Api.str(m, "email"));
        for (String k : new String[]{"userName", "contactNos", "designation", "nationality", "profilePic", "department", "staffId"})
            d.addProperty(k, Api.str(p, k));
        d.addProperty("orgName", Api.str(s.org, "orgName"));
        d.addProperty("fcmToken", r.s("fcmToken"));
        d.addProperty("loginType", "default");
        d.addProperty("libraryUrl", s.base);
        if (m.has("pwdResetDate")) d.add("pwdResetDate", m.get("pwdResetDate"));
        d.addProperty("isPwdResetOnFirstLogin", Api.bool(m, "isPwdResetOnFirstLogin"));
        d.addProperty("eLibCustomFields", s.org.get("eLibCustomFields").toString());
        d.addProperty("eLibCustomLabelFields", s.org.get("eLibCustomLabelFields").toString());
        if (p.has("modifiedDate")) d.add("modifiedDate", p.get("modifiedDate"));
        d.addProperty("isFederatedSearchEnabled", Api.bool(s.org, "isFederatedSearchEnabled"));
        d.add("sectionFilters", s.org.get("sectionFilters"));
        d.add("productIds", s.org.get("productIds"));
        JsonObject o = Api.ok("User is logged in.");
        o.addProperty("userRaEnabled", Api.bool(m, "raEnabled"));
        o.add("data", d);
        return o;
    }
}
