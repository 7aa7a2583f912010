// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the address
// book kept by the IM service (imContact/...). Every user has their own contacts; a contact names a
// phone number and, when that number or the IM user added belongs to an account, that user (imUserId,
// junbanNumber, avatar, sex, nickname). friendFlag "1" marks a contact, foeFlag "1" a blacklisted one;
// blocking a user who is no contact keeps them as a foe only, and an entry that is neither is dropped.
// contactByImUserId answers how two users relate from both address books.
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Reply;

final class Contacts {

    private final BackendServer server;
    private final Accounts accounts;
    private final List<Map<String, Object>> contacts = new ArrayList<>();

    Contacts(BackendServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    Reply answer(Call call, String owner) {
        if (owner == null) return Reply.fail("请先登录");
        switch (call.action) {
            case "addFriendByPhone": {
                String phone = call.param("dummyPhone");
                if (phone == null) return Reply.fail("请输入手机号");
                return Reply.ok("添加成功", byPhone(owner, phone, call.param("dummyName")));
            }
            case "batchSync": {
                // the phone's address book, [{name, phone}]: each kept as a contact added by phone; the
                // numbers that belong to an account are listed back
                List<Object> sent = call.bodyList == null ? new ArrayList<>() : call.bodyList;
                List<Map<String, Object>> exist = new ArrayList<>();
                for (Object o : sent) {
                    Map<?, ?> e = (Map<?, ?>) o;
                    Map<String, Object> c = byPhone(owner, String.valueOf(e.get("phone")), (String) e.get("name"));
                    if (!"".equals(c.get("imUserId"))) {
                        Map<String, Object> u = new LinkedHashMap<>();
                        u.put("id", c.get("id"));
                        u.put("name", c.get("dummyName"));
                        u.put("phoneNumber", c.get("dummyPhone"));
                        u.put("avatarPath", c.get("avatarUrl"));
                        exist.add(u);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userIdExistList", exist);
                d.put("successCount", String.valueOf(sent.size()));
                return Reply.ok("同步成功", d);
            }
            case "addFriendByImUser": {
                Map<String, Object> user = accounts.byImUserId(call.param("imUserId"));
                if (user == null) return Reply.fail("无此用户");
                Map<String, Object> c = find(owner, "imUserId", user.get("imUserId"));
                if (c == null) c = create(owner, user, "2".equals(call.param("addType")) ? (String) user.get("phoneNumber") : "");
                c.put("friendFlag", "1");
                c.put("addType", call.param("addType") != null ? call.param("addType") : "1");
                if (call.param("appNameCode") != null) c.put("appNameCode", call.param("appNameCode"));
                return Reply.ok("添加成功", c);
            }
            case "addFoeByImUser": {
                Map<String, Object> user = accounts.byImUserId(call.param("imUserId"));
                if (user == null) return Reply.fail("无此用户");
                Map<String, Object> c = find(owner, "imUserId", user.get("imUserId"));
                if (c == null) {
                    c = create(owner, user, "");
                    c.put("friendFlag", "0");
                }
                c.put("foeFlag", "1");
                c.put("foeCrAt", Records.now());
                return Reply.ok("已加入黑名单", null);
            }
            case "batchDeleteFoe":
            case "batchDeleteFriend": {
                String flag = call.action.equals("batchDeleteFoe") ? "foeFlag" : "friendFlag";
                for (Map<String, Object> c : named(owner, call.params.get("contactIdList"))) c.put(flag, "0");
                contacts.removeIf(c -> "0".equals(c.get("friendFlag")) && "0".equals(c.get("foeFlag")));
                return Reply.ok(flag.equals("foeFlag") ? "已移出黑名单" : "删除成功", null);
            }
            case "updateDummy": {
                Map<String, Object> c = find(owner, "id", call.param("imContactId", "id"));
                if (c == null) return Reply.fail("联系人不存在");
                if (call.param("dummyName") != null) c.put("dummyName", call.param("dummyName"));
                if (call.params.containsKey("dummyPhone")) c.put("dummyPhone", String.valueOf(call.params.get("dummyPhone")));
                return Reply.ok("修改成功", c);
            }
            case "contactByImUserId": {
                // how the user relates to the IM user imUserId: ownContact is the user's entry for them,
                // targetContact theirs for the user; relationType 2 both have the other as contact,
                // 1 only the user, 3 only the target, 4 neither
                String target = call.param("imUserId");
                Map<String, Object> own = find(owner, "imUserId", target);
                Map<String, Object> theirs = target == null ? null : find(target, "imUserId", owner);
                boolean mine = own != null && "1".equals(own.get("friendFlag"));
                boolean their = theirs != null && "1".equals(theirs.get("friendFlag"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("relationType", mine && their ? 2 : mine ? 1 : their ? 3 : 4);
                d.put("ownContact", own);
                d.put("targetContact", theirs);
                return Reply.ok(d);
            }
            case "imUserByContactId": {
                // one contact, by its id or by its phone number (a number that is no contact: foeFlag "0")
                if (call.param("contactId") != null) return Reply.ok(find(owner, "id", call.param("contactId")));
                Map<String, Object> c = find(owner, "dummyPhone", call.param("phone"));
                return Reply.ok(c != null ? c : Map.of("foeFlag", "0"));
            }
            case "list": {
                Map<String, Object> sent = Records.sent(call);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> c : contacts) {
                    if (owner.equals(c.get("ownImUserId"))) mine.add(c);
                }
                // a plain list is the address book; foeFlag=1 asks for the blacklist
                if (!sent.containsKey("foeFlag")) sent.put("friendFlag", "1");
                return Reply.ok(Records.filter(mine, sent));
            }
            default:
                return null;
        }
    }

    /** The owner's contact entry for an IM user, or null. */
    Map<String, Object> of(String owner, Object imUserId) {
        return owner == null ? null : find(owner, "imUserId", imUserId);
    }

    private Map<String, Object> find(String owner, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> c : contacts) {
            if (owner.equals(c.get("ownImUserId")) && Records.same(c.get(field), value)) return c;
        }
        return null;
    }

    /** The owner's contact for the number (made when there is none), named name (or the number), as added by phone. */
    private Map<String, Object> byPhone(String owner, String phone, String name) {
        Map<String, Object> c = find(owner, "dummyPhone", phone);
        if (c == null) c = create(owner, accounts.byNumber(phone), phone);
        c.put("dummyName", name != null ? name : phone);
        c.put("friendFlag", "1");
        c.put("addType", "2");
        return c;
    }

    /** The owner's contacts a list of contact ids (or a single one) names. */
    private List<Map<String, Object>> named(String owner, Object ids) {
        List<?> list = ids instanceof List ? (List<?>) ids : ids == null ? new ArrayList<>()
                : Arrays.asList(String.valueOf(ids).split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list) {
            Map<String, Object> c = find(owner, "id", id);
            if (c != null) out.add(c);
        }
        return out;
    }

    /** A new contact of the owner: the number, and the user behind it when it has an account. */
    private Map<String, Object> create(String owner, Map<String, Object> user, String phone) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", server.newId());
        c.put("ownImUserId", owner);
        c.put("imUserId", user == null ? "" : user.get("imUserId"));
        c.put("dummyName", user == null ? phone : nickOrPhone(user));
        c.put("dummyPhone", phone == null ? "" : phone);
        c.put("name", user == null ? "" : user.getOrDefault("nickName", ""));
        c.put("junbanNumber", user == null ? "" : user.getOrDefault("junBanNumber", ""));
        c.put("avatarUrl", user == null ? "" : user.getOrDefault("avatarPath", ""));
        c.put("sex", user == null ? "" : user.getOrDefault("sex", ""));
        c.put("appNameCode", user == null ? "" : user.getOrDefault("appNameCode", "junban"));
        c.put("foeFlag", "0");
        c.put("friendFlag", "1");
        c.put("relationType", "");
        c.put("companyName", "");
        c.put("employeeId", "");
        c.put("friendCrAt", Records.now());
        contacts.add(c);
        return c;
    }

    static String nickOrPhone(Map<String, Object> user) {
        Object nick = user.get("nickName");
        return nick == null || String.valueOf(nick).isEmpty() ? String.valueOf(user.get("phoneNumber")) : String.valueOf(nick);
    }
}
