// Part of the backend stand-in: the codes the shared code calls (utils/GetUserInfoUitls).
// Tables: users, friends {userId, friendId, remark}, groups {id, groupId, name, description, imgurl,
// bigimgurl, grouptype ("1" discussion group), owneruserId, members [{userId, usertype ("0" owner), jointype}]};
// counted: dynamics and userlines rows by userId.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SharedHandlers {
    static {
        Backend.register("0414", SharedHandlers::userDetail);
        Backend.register("0415", req -> groupDetail(req, req.user(), true));
        Backend.register("0416", req -> groupDetail(req, req.userOrNull(), false));
    }

    private SharedHandlers() {
    }

    /** 获取用户详情: data.userId is looked at by data.ownerId. */
    private static JsonObject userDetail(Request req) {
        JsonObject user = Store.user(req.str("userId"));
        if (user == null) {
            return Backend.reply("0", "用户不存在");
        }
        String userId = Store.str(user, "userId");
        JsonObject row = Store.pick(user, "userId", "username", "nickname", "imageurl", "address", "synopsis", "paces");
        JsonObject friend = null;
        for (JsonObject f : Store.where("friends", "userId", req.str("ownerId"))) {
            if (Store.str(f, "friendId").equals(userId)) {
                friend = f;
            }
        }
        row.addProperty("isfriend", friend != null ? "1" : "0");
        row.addProperty("remark", Store.str(friend, "remark"));
        row.addProperty("dynamicnum", String.valueOf(Store.where("dynamics", "userId", userId).size()));
        row.addProperty("linenum", String.valueOf(Store.where("userlines", "userId", userId).size()));
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    /** 讨论组详情 (0415, signed) / 圈子详情 (0416): the group data.groupId names, its members paged. */
    private static JsonObject groupDetail(Request req, JsonObject viewer, boolean discussion) {
        String groupId = req.str("groupId");
        JsonObject group = Store.find("groups", "groupId", groupId);
        if (group == null) {
            group = Store.find("groups", "id", groupId);
        }
        if (group == null || discussion && !"1".equals(Store.str(group, "grouptype"))) {
            return Backend.reply("0", "群组不存在");
        }
        String viewerId = viewer != null ? Store.str(viewer, "userId") : req.str("ownerId");
        List<JsonObject> members = new ArrayList<>();
        String isjoin = "0";
        for (JsonElement e : group.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = Store.user(Store.str(m, "userId"));
            JsonObject member = Store.pick(u, "userId", "username", "nickname", "imageurl");
            member.addProperty("usertype", Store.str(m, "usertype"));
            member.addProperty("jointype", Store.str(m, "jointype"));
            members.add(member);
            if (Store.str(m, "userId").equals(viewerId)) {
                isjoin = "1";
            }
        }
        JsonObject owner = Store.user(Store.str(group, "owneruserId"));
        JsonObject row = Store.pick(group, "id", "groupId", "name", "description", "imgurl", "bigimgurl", "grouptype",
                "owneruserId");
        row.addProperty("affiliationscount", String.valueOf(members.size()));
        if (discussion) {
            row.addProperty("groupName", Store.str(group, "name"));
            row.addProperty("iscreate", Store.str(group, "owneruserId").equals(viewerId) ? "1" : "0");
        } else {
            row.addProperty("isjoin", isjoin);
            row.addProperty("ownerusername", Store.str(owner, "username"));
            row.addProperty("ownernickname", Store.str(owner, "nickname"));
            row.addProperty("ownerimageurl", Store.str(owner, "imageurl"));
        }
        JsonArray users = new JsonArray();
        for (JsonObject m : Store.page(members, req.num("page", 1), req.num("rows", 10))) {
            users.add(m);
        }
        row.add("users", users);
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }
}
