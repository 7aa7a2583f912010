// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the endpoints
// that need their own rule. SMS codes (phoneShortMessage/get...ValidCode) are printed on stdout, as a
// gateway would send them, and only that code logs in or validates; a password set by
// user/setPassword or reset after a code check is the one that logs in by phoneNumberAndPassword
// (the account's initStatus turns from "0" to "1"), and changing it needs the old one; tokens name
// users; app numbers start with 9; user/getTokenInfo and userSetting/getUserInfo answer what is
// stored for the token's user; imUser and blackList number lookups answer from the same users (imUser/oneBySomeNumber
// refuses a number with no account, the blackList lookup answers id "" for it); a device's push alias
// (clientDevice/getClientAlias) is its user's id. A wrong code or password is refused with the failure
// envelope. An account is signed in on one device at a time: a login from another device (Device-Id
// header) ends the account's other tokens, and requests with such a token are refused with HTTP 401.
package standin.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.backend.BackendServer.Reply;

final class Accounts {

    private static final String[] PHONE = {"phoneNumber", "phone", "mobile", "username", "userName"};
    private static final String[] CODE = {"validCode", "code", "smsCode", "verifyCode"};
    private static final int CANDIDATES = 5;

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    /** Users by id: the fields the user beans read (GetUserInfo), as stored. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Per-user settings (GetSettingUserInfo, userSetting/open.../close...). */
    private final Map<String, Map<String, Object>> settings = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The device each token was issued to, and the tokens a login of their account on another device ended. */
    private final Map<String, String> devices = new HashMap<>();
    private final Set<String> replaced = new HashSet<>();
    /** The last code sent to each phone number, and the numbers whose code was checked. */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> checked = new HashSet<>();
    /**
     * Free numbers on offer, handed out like ids; a chosen one leaves the list. They start with 9: the
     * app tells an app number from a phone number (1...) by its first digit.
     */
    private final List<Object> candidates = new ArrayList<>();
    private long nextNumber = 90000001;
    /** The users' address books (imContact/...). */
    private final Contacts contacts;

    Accounts(BackendServer server) {
        this.server = server;
        this.contacts = new Contacts(server, this);
    }

    /** The stored user with that id, or null. */
    Map<String, Object> user(String id) {
        return users.get(id);
    }

    /** The id of the user the call's token names, or null. */
    String userId(Call call) {
        return call.token == null ? null : tokens.get(call.token);
    }

    /** Whether the call's token was ended by a later login of its account on another device (refused as expired). */
    boolean replaced(Call call) {
        return call.token != null && replaced.contains(call.token);
    }

    /** Answers the endpoints with their own rule; null for everything else (the generic families). */
    Reply answer(Call call) {
        String action = call.action;
        switch (call.kind) {
            case "phoneShortMessage":
                if (action.startsWith("get") && action.endsWith("ValidCode")) return sendCode(call);
                if (action.startsWith("valid")) return checkCode(call);
                return null;
            case "authentication":
                return login(call);
            case "user":
                return user(call);
            case "userSetting":
                return setting(call);
            case "user-candidate-jun-ban-number":
                return number(call);
            case "imUser":
                return imUser(call);
            case "imContact":
                return contacts.answer(call, userId(call));
            case "blackList":
                return call.action.startsWith("isIn") ? byNumber(call) : null;
            case "clientDevice":
                return alias(call);
            default:
                return null;
        }
    }

    private Reply sendCode(Call call) {
        String phone = call.param(PHONE);
        if (phone == null && userId(call) != null) phone = (String) users.get(userId(call)).get("phoneNumber");
        if (phone == null) return Reply.fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        checked.remove(phone);
        System.out.println("[backend stand-in] SMS to " + phone + ": your code is " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** Checks (and uses up) the code sent to the call's phone number, or to the token user's. */
    private boolean codeMatches(Call call, String phone) {
        String code = call.param(CODE);
        if (phone == null || code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private String phoneOf(Call call) {
        String phone = call.param(PHONE);
        if (phone == null && userId(call) != null) phone = (String) users.get(userId(call)).get("phoneNumber");
        return phone;
    }

    private Reply checkCode(Call call) {
        String phone = phoneOf(call);
        if (!codeMatches(call, phone)) return Reply.fail("验证码错误");
        checked.add(phone);
        return Reply.ok("验证成功", null);
    }

    private Reply login(Call call) {
        String id;
        switch (call.action) {
            case "phoneNumberAndValidCode": {
                String phone = call.param(PHONE);
                if (!codeMatches(call, phone)) return Reply.fail("验证码错误");
                id = byPhone(phone);
                if (id == null) id = register(phone);
                break;
            }
            case "phoneNumberAndPassword": {
                id = byPhone(call.param(PHONE));
                String password = call.param("password");
                if (id == null || password == null || !password.equals(passwords.get(id))) return Reply.fail("账号或密码错误");
                break;
            }
            case "fingerprintId": {
                String fingerprint = call.param("fingerprintId");
                id = null;
                for (Map.Entry<String, Map<String, Object>> e : settings.entrySet()) {
                    if (fingerprint != null && fingerprint.equals(e.getValue().get("fingerprintId"))) id = e.getKey();
                }
                if (id == null) return Reply.fail("指纹登录未开通");
                break;
            }
            default:
                // simCardCode and any other sign-in: the carrier's number check can't be had here.
                return Reply.fail("本机号码认证不可用，请用验证码或密码登录");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // one device per account: a login on another device ends the sessions of the others
        for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
            if (id.equals(e.getValue()) && !call.device.equals(devices.get(e.getKey()))) {
                tokens.remove(e.getKey());
                replaced.add(e.getKey());
            }
        }
        tokens.put(token, id);
        devices.put(token, call.device);
        return Reply.ok("登录成功", token);
    }

    private String byPhone(String phone) {
        if (phone == null) return null;
        for (Map<String, Object> u : users.values()) {
            if (phone.equals(u.get("phoneNumber"))) return (String) u.get("id");
        }
        return null;
    }

    /** A new user row with the columns the app reads, empty until the app sets them, and its settings row. */
    private String register(String phone) {
        String id = server.newId();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("imUserId", id);
        u.put("phoneNumber", phone);
        u.put("junBanNumber", "");
        u.put("nickName", "");
        u.put("sex", "");
        u.put("avatarPath", "");
        u.put("motto", "");
        u.put("regTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.put("familyElderlyCareNumber", "");
        u.put("personalElderlyCareNumber", "");
        users.put(id, u);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("userId", id);
        s.put("fingerprintId", "");
        s.put("aiVoiceAuthor", "");
        s.put("languageSelect", "");
        s.put("messageVibrationFlag", "1");
        s.put("messageVoiceFlag", "1");
        // "0" until a login password is set or reset ("1")
        s.put("initStatus", "0");
        settings.put(id, s);
        return id;
    }

    private Reply user(Call call) {
        String action = call.action;
        if (action.equals("validCodeResetPassword")) {
            String phone = call.param(PHONE);
            String id = byPhone(phone);
            if (id == null || !checked.remove(phone)) return Reply.fail("请先验证手机号");
            passwords.put(id, call.param("password"));
            settings.get(id).put("initStatus", "1");
            return Reply.ok("密码已重置", null);
        }
        if (!action.startsWith("update") && !Arrays.asList("getTokenInfo", "getUserInfo", "setPassword").contains(action)) {
            return null;
        }
        String id = userId(call);
        if (id == null) return Reply.fail("请先登录");
        Map<String, Object> u = users.get(id);
        switch (action) {
            case "getTokenInfo":
            case "getUserInfo":
                return Reply.ok(u);
            case "setPassword":
                if (call.param("password") == null) return Reply.fail("请输入密码");
                passwords.put(id, call.param("password"));
                settings.get(id).put("initStatus", "1");
                return Reply.ok("设置成功", null);
            case "updatePassword": {
                String old = passwords.get(id);
                if (old == null || !old.equals(call.param("oldPassword"))) return Reply.fail("原密码错误");
                passwords.put(id, call.param("newPassword"));
                return Reply.ok("修改成功", null);
            }
            case "updatePhone": {
                String phone = call.param(PHONE);
                if (!codeMatches(call, phone)) return Reply.fail("验证码错误");
                if (byPhone(phone) != null) return Reply.fail("该手机号已注册");
                u.put("phoneNumber", phone);
                return Reply.ok("修改成功", null);
            }
            default:
                // updateUserAvatar / updateUserSex / updateUserMotto / updateUserNickName: the sent fields
                for (Map.Entry<String, Object> e : call.params.entrySet()) {
                    if (!Arrays.asList("id", "token", "access_token").contains(e.getKey())) u.put(e.getKey(), e.getValue());
                }
                return Reply.ok("修改成功", u);
        }
    }

    private Reply setting(Call call) {
        String action = call.action;
        String id = userId(call);
        if (action.startsWith("query") || action.startsWith("is")) {
            // a flag of the user named by userId/phoneNumber, else of the caller
            String other = call.param("userId");
            if (other == null && call.param(PHONE) != null) other = byPhone(call.param(PHONE));
            Map<String, Object> s = settings.get(other != null ? other : id);
            String name = action.startsWith("query") ? action.substring(5) : action.substring(2);
            return Reply.ok("1".equals(s == null ? null : s.get(flagKey(s, name))));
        }
        if (id == null) return Reply.fail("请先登录");
        Map<String, Object> s = settings.get(id);
        switch (action) {
            case "getUserInfo":
                return Reply.ok(s);
            case "loginOut":
                tokens.remove(call.token);
                return Reply.ok("已退出", null);
            case "cancellationUser":
                users.remove(id);
                settings.remove(id);
                passwords.remove(id);
                tokens.values().removeIf(id::equals);
                return Reply.ok("已注销", null);
            case "openFingerprint": {
                s.put("fingerprintId", UUID.randomUUID().toString());
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("fingerprintId", s.get("fingerprintId"));
                return Reply.ok(d);
            }
            case "closeFingerprint":
                s.put("fingerprintId", "");
                return Reply.ok(null);
            default:
                if (action.startsWith("switch")) {
                    // switchCommutePush {commutePushFlag}: the sent flags, answered as done
                    Map<String, Object> sent = new LinkedHashMap<>(call.params);
                    sent.keySet().removeAll(Arrays.asList("token", "access_token"));
                    s.putAll(sent);
                    return Reply.ok(true);
                }
                if (action.startsWith("open") || action.startsWith("close")) {
                    String name = action.substring(action.startsWith("open") ? 4 : 5);
                    s.put(flagKey(s, name), action.startsWith("open") ? "1" : "0");
                    return Reply.ok(s);
                }
                Map<String, Object> sent = new LinkedHashMap<>(call.params);
                sent.keySet().removeAll(Arrays.asList("token", "access_token"));
                s.putAll(sent);
                return Reply.ok(s);
        }
    }

    /** The settings key of a flag word: "Voice" is messageVoiceFlag if stored so, else voiceFlag. */
    private static String flagKey(Map<String, Object> s, String name) {
        String word = name.endsWith("Flag") ? name.substring(0, name.length() - 4) : name;
        String key = Character.toLowerCase(word.charAt(0)) + word.substring(1) + "Flag";
        if (s != null) {
            for (String k : s.keySet()) {
                if (k.toLowerCase().endsWith(key.toLowerCase())) return k;
            }
        }
        return key;
    }

    /** clientDevice/getClientAlias: the push alias of the caller's devices, its user id. */
    private Reply alias(Call call) {
        String id = userId(call);
        if (id == null) return Reply.fail("请先登录");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("noticeAlias", id);
        return Reply.ok(d);
    }

    /**
     * Candidate numbers are handed out by this server, like ids: the same few free ones are offered
     * until one is taken. GenderActivity asks for them before the new user is signed in (isLogin is
     * still "false", so no token is sent); choosing one (by its id) needs the user's token.
     */
    private Reply number(Call call) {
        if (call.action.startsWith("query")) {
            while (candidates.size() < CANDIDATES) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", server.newId());
                c.put("junBanNumber", String.valueOf(nextNumber++));
                candidates.add(c);
            }
            return Reply.ok(new ArrayList<>(candidates));
        }
        String id = userId(call);
        if (id == null) return Reply.fail("请先登录");
        String chosen = call.param("junBanNumberId", "junBanNumber", "id");
        for (Object o : candidates) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (String.valueOf(c.get("id")).equals(chosen) || String.valueOf(c.get("junBanNumber")).equals(chosen)) {
                users.get(id).put("junBanNumber", c.get("junBanNumber"));
                candidates.remove(o);
                return Reply.ok("设置成功", null);
            }
        }
        return Reply.fail("号码不可用");
    }

    /** IM users are this server's users, seen with the IM bean's field names. */
    private Reply imUser(Call call) {
        switch (call.action) {
            case "oneBySomeNumber": {
                // most callers (dial pad, search, scanner) take any code but 1 as "no such user"
                Map<String, Object> u = byNumber(call.param("someNumber"));
                return u == null ? Reply.fail("无此用户") : Reply.ok(imView(u, call));
            }
            case "oneByImUserId":
                return Reply.ok(imView(byImUserId(call.param("imUserId")), call));
            case "listInId": {
                List<Object> out = new ArrayList<>();
                String ids = call.param("imUserIds");
                for (String one : ids == null ? new String[0] : ids.split(",")) {
                    Map<String, Object> u = byImUserId(one.trim());
                    if (u != null) out.add(imView(u, call));
                }
                return Reply.ok(out);
            }
            case "getImToken": {
                String id = userId(call);
                if (id == null) return Reply.fail("请先登录");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", users.get(id).get("imUserId"));
                d.put("token", call.token);
                return Reply.ok(d);
            }
            default:
                return null;
        }
    }

    /** The user a phone number or jun-ban number names, or null. */
    Map<String, Object> byNumber(String n) {
        for (Map<String, Object> u : users.values()) {
            if (n != null && (n.equals(u.get("phoneNumber")) || n.equals(u.get("junBanNumber")))) return u;
        }
        return null;
    }

    /** blackList/isInBlackListByJunBanNumber?username=: the account of that number (id "" when none), foeFlag "0". */
    private Reply byNumber(Call call) {
        Map<String, Object> v = imView(byNumber(call.param(PHONE)), call);
        v.put("foeFlag", "0");
        return Reply.ok(v);
    }

    /** The user id of an IM user id, or null. */
    String userIdOfIm(String imUserId) {
        Map<String, Object> u = byImUserId(imUserId);
        return u == null ? null : (String) u.get("id");
    }

    /** The IM user id of a user, or null. */
    String imUserIdOf(String userId) {
        Map<String, Object> u = userId == null ? null : users.get(userId);
        return u == null ? null : (String) u.get("imUserId");
    }

    Map<String, Object> byImUserId(String imUserId) {
        for (Map<String, Object> u : users.values()) {
            if (imUserId != null && imUserId.equals(u.get("imUserId"))) return u;
        }
        return null;
    }

    /** A user as the IM beans read it; no user gives the "no account" answer, every field "". */
    private Map<String, Object> imView(Map<String, Object> u, Call call) {
        if (u == null) u = new HashMap<>();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", u.getOrDefault("imUserId", ""));
        v.put("userId", u.getOrDefault("id", ""));
        v.put("nickname", u.getOrDefault("nickName", ""));
        v.put("avatarUrl", u.getOrDefault("avatarPath", ""));
        v.put("junbanNumber", u.getOrDefault("junBanNumber", ""));
        v.put("phone", u.getOrDefault("phoneNumber", ""));
        v.put("sex", u.getOrDefault("sex", ""));
        v.put("appNameCode", u.getOrDefault("appNameCode", ""));
        // the caller's own contact entry for this user; not one of them: every field empty
        Map<String, Object> contact = contacts.of(userId(call), u.get("imUserId"));
        if (contact == null) {
            contact = new LinkedHashMap<>();
            contact.put("id", "");
            contact.put("dummyName", "");
            contact.put("dummyPhone", "");
            contact.put("junbanNumber", "");
            contact.put("foeFlag", 0);
        }
        v.put("contact", contact);
        return v;
    }
}
