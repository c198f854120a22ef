// Part of the backend stand-in: the personal part (account, profile, "mine").
// Tables: users (shared; this part adds userident, webchat, type, coin, fragcoin, currentLine as it needs them),
// personal_codes {mobile, type, code} (the last SMS code per phone; tests read it here),
// personal_wechat {webchat, nickname, imgurl, mobile} (WeChat accounts that signed in without a phone, with the
// phone an SMS code verified for them; gone once bound),
// personal_redeem {code, coin, usedBy}, personal_service {shopId, customer, telephone, aboutpage},
// personal_messages {id, userId, type, content, createdate, read}, personal_publish {id, userId, type, title, ...},
// personal_coupons {id, userId, used, usedateend, ...}, personal_medals {id, kind coin|paces, need, ...},
// personal_help_types {ident, name}, personal_help {ident, rank, question, content},
// personal_collects {id, userId, type 1 goods|2 shop|3 video, ...}, personal_cards {userId, ...},
// personal_reads {id, userId, ebookId, listId, isopen, type, ...}, personal_feedback (written only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class PersonalHandlers {
    private static final Random RANDOM = new Random();

    static {
        Backend.register("9906", PersonalHandlers::sendCode);
        Backend.register("9902", req -> login(userByMobile(req), !req.str("password").equals(Store.str(userByMobile(req), "password"))));
        Backend.register("9904", req -> login(userByMobile(req), !codeOk(req.str("mobile"), req.str("validatecode"))));
        Backend.register("9915", PersonalHandlers::checkCode);
        Backend.register("9901", PersonalHandlers::register);
        Backend.register("9907", PersonalHandlers::resetPassword);
        Backend.register("9914", PersonalHandlers::bindNewPhone);
        Backend.register("9903", PersonalHandlers::weChatLogin);
        Backend.register("9908", PersonalHandlers::weChatVerifyPhone);
        // 微信提交绑定手机号: the WeChat id joins the phone's account, which signs in
        Backend.register("9909", req -> {
            JsonObject wx = weChatPending(req);
            JsonObject user = userByMobile(req);
            if (user == null || !Store.str(user, "webchat").isEmpty()) {
                return Backend.reply("-9", "手机号未注册或已绑定其他微信");
            }
            user.addProperty("webchat", Store.str(wx, "webchat"));
            Store.table("personal_wechat").remove(wx);
            return login(user, false);
        });
        // 同步资料 (merge "webchat": the WeChat nickname and avatar, "mobile": the phone account's): the phone's
        // account (a new one when the phone has none) takes the WeChat id and signs in; the profile is completed by 9911
        Backend.register("9910", req -> {
            JsonObject wx = weChatPending(req);
            JsonObject user = userByMobile(req);
            if (user == null) {
                user = newAccount(req.str("mobile"));
            } else if (!Store.str(user, "webchat").isEmpty()) {
                return Backend.reply("-9", "手机号已绑定其他微信");
            }
            user.addProperty("webchat", Store.str(wx, "webchat"));
            if ("webchat".equals(req.str("merge"))) {
                user.addProperty("nickname", Store.str(wx, "nickname"));
                user.addProperty("imageurl", Store.str(wx, "imgurl"));
            }
            return login(user, false);
        });
        // 微信登录完善资料 (multipart): a new account for the phone, or the profile of the account the WeChat id joined
        Backend.register("9911", req -> {
            JsonObject wx = weChatPending(req);
            JsonObject user = userByMobile(req);
            if (user == null) {
                user = newAccount(req.str("mobile"));
                user.addProperty("webchat", Store.str(wx, "webchat"));
            } else if (!Store.str(user, "webchat").equals(Store.str(wx, "webchat"))) {
                return Backend.reply("-6", "手机号已被注册");
            }
            return completeProfile(req, user, wx);
        });
        // 完善vip资料 (multipart): the phone's account that has no password yet gets its profile and the WeChat id
        Backend.register("9905", req -> {
            JsonObject wx = weChatPending(req);
            JsonObject user = userByMobile(req);
            if (user == null || !Store.str(user, "password").isEmpty()) {
                return Backend.reply("-6", "该手机号无需完善资料");
            }
            user.addProperty("webchat", Store.str(wx, "webchat"));
            return completeProfile(req, user, wx);
        });
        Backend.register("9913", req -> {
            JsonObject other = Store.find("users", "webchat", req.str("webchat"));
            if (other != null && other != req.user()) {
                return Backend.reply("-7", "该微信已绑定其他账号");
            }
            req.user().addProperty("webchat", req.str("webchat"));
            return Backend.ok();
        });
        Backend.register("9912", req -> {
            req.user().remove("webchat");
            return Backend.ok();
        });
        Backend.register("0601", req -> {
            JsonObject user = req.user();
            JsonObject row = Store.pick(user, "userId", "nickname", "sex", "synopsis");
            row.addProperty("userident", userident(user));
            row.addProperty("imgurl", Store.str(user, "imageurl"));
            JsonObject answer = Backend.ok();
            answer.add("rows", row);
            return answer;
        });
        Backend.register("0602", req -> {
            JsonObject user = req.user();
            Request.Upload file = req.files.get("file");
            if (file == null) {
                throw new Backend.Fail("-2", "请选择头像");
            }
            user.addProperty("imageurl", Store.putUpload("head/" + Store.nextId() + "-" + file.filename, file.bytes));
            return Backend.ok();
        });
        Backend.register("0603", req -> setField(req, "nickname"));
        Backend.register("0604", req -> setField(req, "sex"));
        Backend.register("0605", req -> setField(req, "synopsis"));
        Backend.register("0608", req -> {
            int unread = 0;
            for (JsonObject m : Store.where("personal_messages", "userId", userId(req))) {
                unread += "1".equals(Store.str(m, "read")) ? 0 : 1;
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("total", unread);
            return answer;
        });
        Backend.register("0609", req -> {
            for (JsonObject m : Store.where("personal_messages", "userId", userId(req))) {
                m.addProperty("read", "1");
            }
            return Backend.ok();
        });
        Backend.register("0610", req -> mine(req, "personal_messages", "type", req.str("type")));
        Backend.register("0611", req -> mine(req, "personal_publish", null, null));
        Backend.register("0625", req -> remove(req, "personal_publish", "ids", "id"));
        Backend.register("0612", PersonalHandlers::coupons);
        Backend.register("0613", PersonalHandlers::medals);
        // 好友勋章 (unsigned): every medal of 0613, lit for the user data.userId
        Backend.register("0627", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.table("personal_medals")) {
                list.add(medal(Store.user(req.str("userId")), m));
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("total", list.size());
            answer.add("rows", list);
            return answer;
        });
        Backend.register("0614", req -> rows(Store.table("personal_help_types")));
        Backend.register("0615", req -> {
            List<JsonObject> help = Store.where("personal_help", "ident", req.str("ident"));
            JsonObject answer = rows(Store.page(help, req.num("page", 1), req.num("rows", 10)));
            answer.addProperty("total", help.size());
            return answer;
        });
        Backend.register("0616", req -> mine(req, "personal_collects", "type", "3"));
        Backend.register("0617", req -> mine(req, "personal_collects", "type", "2"));
        Backend.register("0618", req -> mine(req, "personal_collects", "type", "1"));
        Backend.register("0619", req -> {
            JsonObject row = Store.find("personal_collects", "id", req.str("id"));
            if (row == null || !Store.str(row, "userId").equals(userId(req))) {
                throw new Backend.Fail("-2", "收藏不存在");
            }
            Store.table("personal_collects").remove(row);
            return Backend.ok();
        });
        Backend.register("0620", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.nextId());
            row.addProperty("userId", userId(req));
            row.addProperty("content", req.str("content"));
            row.addProperty("remarks", req.str("remarks"));
            Request.Upload file = req.files.get("file");
            if (file != null) {
                row.addProperty("imgurl", Store.putUpload("feedback/" + Store.nextId() + "-" + file.filename, file.bytes));
            }
            row.addProperty("createdate", now());
            Store.table("personal_feedback").add(row);
            return Backend.ok();
        });
        Backend.register("0621", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("customer", Store.str(service("0"), "customer"));
            return answer;
        });
        Backend.register("0622", req -> {
            JsonObject answer = Backend.ok();
            JsonObject shop = Store.find("shopping_shops", "id", req.str("shopId"));
            answer.addProperty("telephone", Store.str(shop != null ? shop : service(req.str("shopId")), "telephone"));
            return answer;
        });
        Backend.register("0624", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("linkurl", Store.str(service("0"), "aboutpage"));
            return answer;
        });
        Backend.register("0626", req -> rowsOrNone(Store.where("personal_cards", "userId", userId(req))));
        Backend.register("0629", req -> {
            JsonObject user = req.user();
            int found = number(user, "fragcoin");
            user.addProperty("coin", number(user, "coin") + found);
            user.addProperty("fragcoin", 0);
            JsonObject answer = Backend.ok();
            answer.addProperty("findcoin", found);
            return answer;
        });
        Backend.register("0630", req -> {
            JsonObject user = req.user();
            JsonObject code = Store.find("personal_redeem", "code", req.str("code"));
            if (code == null || !Store.str(code, "usedBy").isEmpty()) {
                throw new Backend.Fail("-2", "兑换码无效或已使用");
            }
            code.addProperty("usedBy", Store.str(user, "userId"));
            user.addProperty("coin", number(user, "coin") + number(code, "coin"));
            JsonObject answer = Backend.ok();
            answer.addProperty("coin", number(code, "coin"));
            return answer;
        });
        Backend.register("share", req -> {
            JsonObject user = req.user();
            user.addProperty("fragcoin", number(user, "fragcoin") + 1);
            return Backend.ok();
        });
        Backend.register("0844", PersonalHandlers::reads);
        Backend.register("0847", req -> remove(req, "personal_reads", "readIds", "readId"));
    }

    private PersonalHandlers() {
    }

    // ---- account ----

    private static JsonObject userByMobile(Request req) {
        return Store.find("users", "mobile", req.str("mobile"));
    }

    /** 获取验证码: a fresh six-digit code for the phone, kept in personal_codes (sent by SMS, not answered). */
    private static JsonObject sendCode(Request req) {
        String mobile = req.str("mobile");
        if (mobile.isEmpty()) {
            throw new Backend.Fail("-2", "手机号不能为空");
        }
        JsonObject row = Store.find("personal_codes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            Store.table("personal_codes").add(row);
        }
        row.addProperty("type", req.str("type"));
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.ok();
    }

    private static boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(Store.str(Store.find("personal_codes", "mobile", mobile), "code"));
    }

    /** Password (9902) and SMS-code (9904) login: "-6" unknown phone, "-7" wrong password/code. */
    private static JsonObject login(JsonObject user, boolean wrong) {
        if (user == null) {
            return Backend.reply("-6", "该手机号未注册");
        }
        if (wrong) {
            return Backend.reply("-7", "密码或验证码错误");
        }
        // the first login of an account brings an award of coins
        int award = Store.str(user, "pfkey").isEmpty() ? 10 : 0;
        user.addProperty("coin", number(user, "coin") + award);
        Store.newPfkey(user);
        JsonObject row = account(user);
        row.addProperty("awardcoin", award);
        JsonObject answer = Backend.reply("1", "登录成功！");
        answer.add("rows", row);
        return answer;
    }

    private static JsonObject account(JsonObject user) {
        JsonObject row = Store.pick(user, "userId", "mobile", "nickname", "webchat", "pfkey", "currentLine");
        row.addProperty("userident", userident(user));
        row.addProperty("imgurl", Store.str(user, "imageurl"));
        row.addProperty("type", Store.str(user, "type").isEmpty() ? "0" : Store.str(user, "type"));
        return row;
    }

    /** The chat password of the user (the user id when none was given). */
    private static String userident(JsonObject user) {
        String ident = Store.str(user, "userident");
        return ident.isEmpty() ? Store.str(user, "userId") : ident;
    }

    /** 校验验证码 (register step 1 type "1", change phone step 1 ...): "-12" phone taken, "-6" wrong code. */
    private static JsonObject checkCode(Request req) {
        String mobile = req.str("mobile");
        if ("1".equals(req.str("type")) && Store.find("users", "mobile", mobile) != null) {
            return Backend.reply("-12", "手机号码已被注册");
        }
        if (!codeOk(mobile, req.str("validatecode"))) {
            return Backend.reply("-6", "验证码错误");
        }
        return Backend.ok();
    }

    /** 注册 (multipart: input + avatar "file"): "-6" phone taken. */
    private static JsonObject register(Request req) {
        String mobile = req.str("mobile");
        if (mobile.isEmpty() || req.str("password").isEmpty()) {
            throw new Backend.Fail("-2", "手机号和密码不能为空");
        }
        if (Store.find("users", "mobile", mobile) != null) {
            return Backend.reply("-6", "手机号已被注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", Store.nextId());
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", req.str("password"));
        user.addProperty("nickname", req.str("nickname"));
        Request.Upload file = req.files.get("file");
        user.addProperty("imageurl", file == null ? "" : Store.putUpload("head/" + Store.nextId() + "-" + file.filename, file.bytes));
        user.addProperty("sex", "");
        user.addProperty("synopsis", "");
        user.addProperty("paces", "0");
        user.addProperty("pfkey", "");
        Store.table("users").add(user);
        JsonObject answer = Backend.reply("1", "注册成功");
        answer.add("rows", account(user));
        return answer;
    }

    /** 微信登录: a user holding the WeChat id signs in; else "-6" first time (the account is kept waiting for a
     *  phone), "-7" again without a phone. */
    private static JsonObject weChatLogin(Request req) {
        String webchat = req.str("webchat");
        if (webchat.isEmpty()) {
            throw new Backend.Fail("-2", "获取微信信息失败");
        }
        JsonObject user = Store.find("users", "webchat", webchat);
        if (user != null) {
            return login(user, false);
        }
        JsonObject wx = Store.find("personal_wechat", "webchat", webchat);
        boolean first = wx == null;
        if (first) {
            wx = new JsonObject();
            wx.addProperty("webchat", webchat);
            Store.table("personal_wechat").add(wx);
        }
        wx.addProperty("nickname", req.str("nickname"));
        wx.addProperty("imgurl", req.str("imgurl"));
        return first ? Backend.reply("-6", "用户首次登陆，请绑定手机号") : Backend.reply("-7", "用户未绑定手机，请绑定手机号");
    }

    /** 绑定手机号 (step 1, SMS code): "-7" wrong code; else validateresult "1" phone not registered, "2" registered
     *  without WeChat, "3" bound to another WeChat, "4" registered without a password (profile to complete). */
    private static JsonObject weChatVerifyPhone(Request req) {
        String mobile = req.str("mobile");
        if (!codeOk(mobile, req.str("validatecode"))) {
            return Backend.reply("-7", "验证码错误");
        }
        JsonObject wx = Store.find("personal_wechat", "webchat", req.str("webchat"));
        if (wx == null) {
            return Backend.reply("-9", "请重新使用微信登录");
        }
        wx.addProperty("mobile", mobile);
        JsonObject user = Store.find("users", "mobile", mobile);
        JsonObject answer = Backend.ok();
        answer.addProperty("validateresult", user == null ? "1" : !Store.str(user, "webchat").isEmpty() ? "3"
                : Store.str(user, "password").isEmpty() ? "4" : "2");
        return answer;
    }

    /** The waiting WeChat account data.webchat names (or, when it names none, the one of the phone) that 9908
     *  verified the phone data.mobile for: "-8" when there is none. */
    private static JsonObject weChatPending(Request req) {
        String mobile = req.str("mobile");
        String webchat = req.str("webchat");
        JsonObject wx = webchat.isEmpty() ? Store.find("personal_wechat", "mobile", mobile) : Store.find("personal_wechat", "webchat", webchat);
        if (mobile.isEmpty() || wx == null || !mobile.equals(Store.str(wx, "mobile"))) {
            throw new Backend.Fail("-8", "请先验证手机号");
        }
        return wx;
    }

    private static JsonObject newAccount(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", Store.nextId());
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("paces", "0");
        Store.table("users").add(user);
        return user;
    }

    /** Password, nickname and the avatar part "file" of a completing step; the WeChat account stops waiting. */
    private static JsonObject completeProfile(Request req, JsonObject user, JsonObject wx) {
        if (req.str("password").isEmpty() || req.str("nickname").isEmpty()) {
            throw new Backend.Fail("-2", "密码和昵称不能为空");
        }
        user.addProperty("password", req.str("password"));
        user.addProperty("nickname", req.str("nickname"));
        Request.Upload file = req.files.get("file");
        if (file != null) {
            user.addProperty("imageurl", Store.putUpload("head/" + Store.nextId() + "-" + file.filename, file.bytes));
        }
        Store.table("personal_wechat").remove(wx);
        if (!Store.str(user, "pfkey").isEmpty()) {   // signed in by 9910 already: that session stays
            JsonObject answer = Backend.ok();
            answer.add("rows", account(user));
            return answer;
        }
        return login(user, false);
    }

    /** 找回/修改密码: "-6" unknown phone, "-7" wrong code. */
    private static JsonObject resetPassword(Request req) {
        JsonObject user = userByMobile(req);
        if (user == null) {
            return Backend.reply("-6", "该手机号未注册");
        }
        if (!codeOk(req.str("mobile"), req.str("validatecode"))) {
            return Backend.reply("-7", "验证码错误");
        }
        if (req.str("newpassword").isEmpty()) {
            throw new Backend.Fail("-2", "新密码不能为空");
        }
        user.addProperty("password", req.str("newpassword"));
        Store.find("personal_codes", "mobile", req.str("mobile")).addProperty("code", "");
        return Backend.reply("1", "已成功修改密码");
    }

    /** 绑定新手机号: "-6" phone taken, "-7" wrong code. */
    private static JsonObject bindNewPhone(Request req) {
        JsonObject user = req.user();
        String mobile = req.str("newmobile");
        if (Store.find("users", "mobile", mobile) != null) {
            return Backend.reply("-6", "手机号码已注册");
        }
        if (!codeOk(mobile, req.str("validatecode"))) {
            return Backend.reply("-7", "验证码错误");
        }
        user.addProperty("mobile", mobile);
        user.addProperty("username", mobile);
        return Backend.ok();
    }

    private static JsonObject setField(Request req, String field) {
        String value = req.str(field);
        if (value.isEmpty() && !"synopsis".equals(field)) {
            throw new Backend.Fail("-2", "不能为空");
        }
        req.user().addProperty(field, value);
        return Backend.ok();
    }

    // ---- lists ----

    private static String userId(Request req) {
        return Store.str(req.user(), "userId");
    }

    private static JsonObject rows(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", array);
        return answer;
    }

    /** The rows, or status "0" (no data, which these screens show as their empty view) when there are none. */
    private static JsonObject rowsOrNone(List<JsonObject> list) {
        return list.isEmpty() ? Backend.reply("0", "暂无数据") : rows(list);
    }

    /** The signed-in user's rows of a table (optionally only those whose field has the value), newest first, paged. */
    private static JsonObject mine(Request req, String table, String field, String value) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : Store.where(table, "userId", userId(req))) {
            if (field == null || value.isEmpty() || value.equals(Store.str(row, field))) {
                mine.add(0, row);
            }
        }
        JsonObject answer = rows(Store.page(mine, req.num("page", 1), req.num("rows", 10)));
        answer.addProperty("total", mine.size());
        return answer;
    }

    /** Deletes the signed-in user's rows named in data.<list> (objects holding the id under key). */
    private static JsonObject remove(Request req, String table, String list, String key) {
        String userId = userId(req);
        JsonElement items = req.data().get(list);
        if (items == null || !items.isJsonArray()) {
            throw new Backend.Fail("-2", "请选择要删除的内容");
        }
        for (JsonElement item : items.getAsJsonArray()) {
            JsonObject row = Store.find(table, "id", Store.str(item.getAsJsonObject(), key));
            if (row != null && Store.str(row, "userId").equals(userId)) {
                Store.table(table).remove(row);
            }
        }
        return Backend.ok();
    }

    /** 我的优惠券: querystatus "0" unused, "1" used, "2" expired (end date passed, not used). */
    private static JsonObject coupons(Request req) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.where("personal_coupons", "userId", userId(req))) {
            String status = "1".equals(Store.str(c, "used")) ? "1" : Store.str(c, "usedateend").compareTo(today) < 0 ? "2" : "0";
            if (status.equals(req.str("querystatus"))) {
                list.add(c);
            }
        }
        return rowsOrNone(Store.page(list, req.num("page", 1), req.num("rows", 10)));
    }

    /** 我的勋章: coin medals lit by the user's coins, paces medals by the user's steps. */
    private static JsonObject medals(Request req) {
        JsonObject user = req.user();
        JsonObject row = new JsonObject();
        for (String kind : new String[]{"coin", "paces"}) {
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.where("personal_medals", "kind", kind)) {
                list.add(medal(user, m));
            }
            row.add(kind + "Medal", list);
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    /** A medal, isget "1" once the user's coins or steps (by its kind) reach its need. */
    private static JsonObject medal(JsonObject user, JsonObject m) {
        JsonObject medal = Store.pick(m, "id", "name", "headimg", "infohead", "getrule", "remarks");
        medal.addProperty("isget", number(user, Store.str(m, "kind")) >= number(m, "need") ? "1" : "0");
        return medal;
    }

    /** 我的朗读 (also the readings a chat picks from): filtered by whichever of ebookId/listId/isopen/type is given. */
    private static JsonObject reads(Request req) {
        JsonObject user = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Store.where("personal_reads", "userId", Store.str(user, "userId"))) {
            boolean match = true;
            for (String f : new String[]{"ebookId", "listId", "isopen", "type"}) {
                match &= req.str(f).isEmpty() || req.str(f).equals(Store.str(r, f));
            }
            if (match) {
                JsonObject row = r.deepCopy();
                row.addProperty("nickname", Store.str(user, "nickname"));
                row.addProperty("userimg", Store.str(user, "imageurl"));
                list.add(row);
            }
        }
        JsonObject answer = rows(Store.page(list, req.num("page", 1), req.num("rows", 10)));
        answer.addProperty("total", list.size());
        return answer;
    }

    // ---- helpers ----

    private static JsonObject service(String shopId) {
        JsonObject row = Store.find("personal_service", "shopId", shopId);
        return row != null ? row : Store.find("personal_service", "shopId", "0");
    }

    private static int number(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(Store.str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
