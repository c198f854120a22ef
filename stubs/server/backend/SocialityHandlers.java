// Part of the backend stand-in: the sociality part (friends, discussion groups, communities and their
// posts, reports, gifted e-books).
// Tables: users, friends {userId, friendId, remark} (one row per direction), groups (shared with
// SharedHandlers; grouptype "0" community, "1" discussion group; members [{userId, usertype "0" owner |
// "2" member, jointype "0" owner | "1" paid | "2" followed}]; communities may have recommend "1"),
// sociality_requests {id, userId (asks), friendId (is asked), agree "0" waiting | "2" accepted, createdate},
// sociality_posts {id, groupId (a group's id), type "0" article | "1" note | "2" read-aloud, targetId, title,
// content, contentText, imgurl, createbyId, createdate, iselite, seenum, linecontent, notecontent, readfile, remarks},
// sociality_comments {id, dynamicId, createbyId, content, createdate},
// sociality_replies {id, commentId, createbyId, replyId (the comment or reply answered), content, createDate},
// sociality_likes {userId, targetId} (posts and comments), sociality_report_notices {title, content},
// sociality_reports {userId, targetId, kind, reason, content} (written only),
// sociality_ebooks {userId, ebookId, name, authorname, synopsis, imgurl, wordnum} (e-books a user owns and may give),
// sociality_gifts {id, userId (gives), friendId (gets), ebookId, giveident, receivestatus "0" waiting |
// "1" received | "3" returned, givedate}; personal_reads (read-aloud details of shared readings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class SocialityHandlers {
    static {
        // friends
        Backend.register("0408", SocialityHandlers::contacts);
        Backend.register("0448", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("total", req.userOrNull() == null ? 0 : pendingRequests(me(req)).size());
            return answer;
        });
        Backend.register("0409", SocialityHandlers::askFriends);
        Backend.register("0449", SocialityHandlers::phoneContacts);
        Backend.register("0451", SocialityHandlers::searchUsers);
        Backend.register("0447", SocialityHandlers::friendRequests);
        Backend.register("0424", SocialityHandlers::acceptRequest);
        Backend.register("0450", req -> {
            JsonObject friend = friendRow(me(req), req.str("friendId"));
            if (friend == null) {
                throw new Backend.Fail("-2", "对方不是你的好友");
            }
            friend.addProperty("remark", req.str("remark"));
            return Backend.ok();
        });
        Backend.register("0410", req -> {
            String me = me(req);
            for (String friendId : ids(req.data().get("friends"), "friendId")) {
                Store.table("friends").remove(friendRow(me, friendId));
                Store.table("friends").remove(friendRow(friendId, me));
            }
            return Backend.ok();
        });
        // discussion groups
        Backend.register("0401", req -> {
            me(req);
            JsonObject answer = Backend.ok();
            answer.addProperty("iscreate", "1");
            return answer;
        });
        Backend.register("0417", SocialityHandlers::saveGroup);
        Backend.register("0403", req -> groups(req, "1", true, false, req.str("params")));
        Backend.register("0404", req -> groups(req, "1", false, true, req.str("params")));
        Backend.register("0444", req -> groups(req, "1", true, true, ""));
        Backend.register("0405", req -> groups(req, "0", true, true, ""));
        Backend.register("0442", SocialityHandlers::friendsForGroup);
        Backend.register("0419", req -> {
            JsonObject group = ownGroup(req);
            for (String userId : ids(req.data().get("users"), "userId")) {
                if (member(group, userId) == null && Store.user(userId) != null) {
                    addMember(group, userId, "2", "1");
                }
            }
            return Backend.ok();
        });
        Backend.register("0420", req -> {
            // the owner removes members; a member may remove only himself (leaves)
            String me = me(req);
            JsonObject group = existingGroup(req.str("groupId"));
            boolean owner = me.equals(Store.str(group, "owneruserId"));
            for (String userId : ids(req.data().get("users"), "userId")) {
                if (!owner && !userId.equals(me)) {
                    throw new Backend.Fail("-2", "只有群主可以管理成员");
                }
                if (!userId.equals(Store.str(group, "owneruserId"))) {
                    members(group).remove(member(group, userId));
                }
            }
            return Backend.ok();
        });
        Backend.register("0418", req -> {
            String me = me(req);
            JsonObject group = existingGroup(req.str("groupId"));
            if (me.equals(Store.str(group, "owneruserId"))) {
                Store.table("groups").remove(group);
            } else {
                members(group).remove(member(group, me));
            }
            return Backend.ok();
        });
        // communities
        Backend.register("0402", req -> communities(req, true, ""));
        Backend.register("0406", req -> communities(req, false, req.str("params")));
        Backend.register("0423", req -> {
            String me = me(req);
            JsonObject group = existingGroup(req.str("groupId"));
            if (member(group, me) == null) {
                addMember(group, me, "2", req.str("jointype").isEmpty() ? "2" : req.str("jointype"));
            }
            return Backend.ok();
        });
        Backend.register("0443", SocialityHandlers::unfollow);
        // posts
        Backend.register("0428", req -> posts(req, post -> sameGroup(Store.str(post, "groupId"), req.str("groupId"))));
        Backend.register("0446", req -> posts(req, post -> Store.str(post, "id").equals(req.str("dynamicId"))));
        Backend.register("0429", SocialityHandlers::publish);
        Backend.register("0430", req -> {
            JsonObject post = Store.find("sociality_posts", "id", req.str("id"));
            if (post == null || !me(req).equals(Store.str(post, "createbyId"))) {
                throw new Backend.Fail("-2", "只能删除自己的动态");
            }
            Store.table("sociality_posts").remove(post);
            return Backend.ok();
        });
        Backend.register("0431", req -> like(me(req), req.str("dynamicId")));
        Backend.register("0436", req -> like(me(req), req.str("commentId")));
        Backend.register("0441", req -> {
            JsonObject post = existingPost(req.str("dynamicId"));
            post.addProperty("seenum", String.valueOf(Integer.parseInt("0" + Store.str(post, "seenum")) + 1));
            return Backend.ok();
        });
        Backend.register("0433", SocialityHandlers::comments);
        Backend.register("0434", req -> {
            existingPost(req.str("dynamicId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", Store.nextId());
            comment.addProperty("dynamicId", req.str("dynamicId"));
            comment.addProperty("createbyId", me(req));
            comment.addProperty("content", req.str("content"));
            comment.addProperty("createdate", now());
            Store.table("sociality_comments").add(comment);
            return Backend.ok();
        });
        Backend.register("0435", req -> {
            JsonObject comment = Store.find("sociality_comments", "id", req.str("id"));
            if (comment == null || !me(req).equals(Store.str(comment, "createbyId"))) {
                throw new Backend.Fail("-2", "只能删除自己的评论");
            }
            Store.table("sociality_comments").remove(comment);
            return Backend.ok();
        });
        Backend.register("0438", SocialityHandlers::replies);
        Backend.register("0439", req -> {
            if (Store.find("sociality_comments", "id", req.str("commentId")) == null) {
                throw new Backend.Fail("-2", "评论已删除");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", Store.nextId());
            reply.addProperty("commentId", req.str("commentId"));
            reply.addProperty("createbyId", me(req));
            reply.addProperty("replyId", req.str("replyId"));
            reply.addProperty("content", req.str("content"));
            reply.addProperty("createDate", now());
            Store.table("sociality_replies").add(reply);
            return Backend.ok();
        });
        Backend.register("0440", req -> {
            JsonObject reply = Store.find("sociality_replies", "id", req.str("id"));
            if (reply == null || !me(req).equals(Store.str(reply, "createbyId"))) {
                throw new Backend.Fail("-2", "只能删除自己的回复");
            }
            Store.table("sociality_replies").remove(reply);
            return Backend.ok();
        });
        Backend.register("0845", req -> {
            JsonObject read = Store.find("personal_reads", "id", req.str("readId"));
            if (read == null) {
                return Backend.reply("0", "朗读不存在");
            }
            JsonObject row = Store.pick(read, "id", "userId", "ebookId", "ebookname", "ebookauthor", "ebookimg", "listId",
                    "isopen", "fileurl", "createdate", "likenum", "commentnum", "islike");
            JsonObject reader = Store.user(Store.str(read, "userId"));
            row.addProperty("nickname", Store.str(reader, "nickname"));
            row.addProperty("userimg", Store.str(reader, "imageurl"));
            row.addProperty("readurl", Store.str(read, "fileurl"));
            JsonObject answer = Backend.ok();
            answer.add("rows", row);
            return answer;
        });
        Backend.register("0873", req -> {
            JsonObject answer = Backend.ok();
            answer.add("rows", Store.pick(Store.table("sociality_report_notices"), "title", "content"));
            return answer;
        });
        Backend.register("0452", req -> report(req, "post"));
        Backend.register("0874", req -> report(req, "read"));
        // gifted e-books
        Backend.register("0458", req -> {
            JsonObject answer = page(req, Store.where("sociality_ebooks", "userId", me(req)));
            for (JsonElement e : answer.getAsJsonArray("rows")) {
                e.getAsJsonObject().addProperty("id", Store.str(e.getAsJsonObject(), "ebookId"));
            }
            return answer;
        });
        Backend.register("0454", SocialityHandlers::giveBook);
        Backend.register("0457", req -> {
            JsonObject gift = gift(req);
            JsonObject row = Store.pick(gift, "ebookId", "receivestatus", "givedate", "giveident");
            JsonObject book = ownedBook(Store.str(gift, "userId"), Store.str(gift, "ebookId"));
            if (book == null) {
                book = ownedBook(Store.str(gift, "friendId"), Store.str(gift, "ebookId"));
            }
            row.addProperty("ebookname", Store.str(book, "name"));
            row.addProperty("ebookauthor", Store.str(book, "authorname"));
            row.addProperty("ebookimg", Store.str(book, "imgurl"));
            row.addProperty("givenum", String.valueOf(Store.where("sociality_gifts", "ebookId", Store.str(gift, "ebookId")).size()));
            JsonObject answer = Backend.ok();
            answer.add("rows", row);
            return answer;
        });
        Backend.register("0455", req -> {
            JsonObject gift = waitingGift(req);
            JsonObject book = ownedBook(Store.str(gift, "userId"), Store.str(gift, "ebookId"));
            if (ownedBook(me(req), Store.str(gift, "ebookId")) == null && book != null) {
                JsonObject copy = book.deepCopy();
                copy.addProperty("userId", me(req));
                Store.table("sociality_ebooks").add(copy);
            }
            gift.addProperty("receivestatus", "1");
            return Backend.ok();
        });
        Backend.register("0456", req -> {
            waitingGift(req).addProperty("receivestatus", "3");
            return Backend.ok();
        });
    }

    private SocialityHandlers() {
    }

    // ---- friends ----

    private static JsonObject contacts(Request req) {
        String keyword = req.str("params");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Store.where("friends", "userId", me(req))) {
            JsonObject user = Store.user(Store.str(f, "friendId"));
            if (user == null) {
                continue;
            }
            JsonObject row = Store.pick(user, "userId", "username", "nickname", "imageurl");
            row.addProperty("friendremark", Store.str(f, "remark"));
            if (keyword.isEmpty() || (Store.str(user, "nickname") + "|" + Store.str(f, "remark") + "|" + Store.str(user, "username")).contains(keyword)) {
                rows.add(row);
            }
        }
        return page(req, rows);
    }

    private static JsonObject friendRow(String userId, String friendId) {
        for (JsonObject f : Store.where("friends", "userId", userId)) {
            if (Store.str(f, "friendId").equals(friendId)) {
                return f;
            }
        }
        return null;
    }

    private static List<JsonObject> pendingRequests(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.where("sociality_requests", "friendId", userId)) {
            if ("0".equals(Store.str(r, "agree"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** A friend request from me to each of data.friends that is neither me, a friend, nor already asked. */
    private static JsonObject askFriends(Request req) {
        String me = me(req);
        for (String friendId : ids(req.data().get("friends"), "friendId")) {
            if (friendId.equals(me) || Store.user(friendId) == null || friendRow(me, friendId) != null) {
                continue;
            }
            boolean asked = false;
            for (JsonObject r : pendingRequests(friendId)) {
                asked |= Store.str(r, "userId").equals(me);
            }
            if (!asked) {
                JsonObject r = new JsonObject();
                r.addProperty("id", Store.nextId());
                r.addProperty("userId", me);
                r.addProperty("friendId", friendId);
                r.addProperty("agree", "0");
                r.addProperty("createdate", now());
                Store.table("sociality_requests").add(r);
            }
        }
        return Backend.ok();
    }

    /** data.friends [{phonename, phoneNo}]: which numbers belong to users ("1"), with their ids and pictures. */
    private static JsonObject phoneContacts(Request req) {
        me(req);
        List<JsonObject> rows = new ArrayList<>();
        JsonElement friends = req.data().get("friends");
        if (friends != null && friends.isJsonArray()) {
            for (JsonElement e : friends.getAsJsonArray()) {
                JsonObject contact = e.getAsJsonObject();
                JsonObject user = Store.find("users", "mobile", Store.str(contact, "phoneNo"));
                JsonObject row = Store.pick(contact, "phonename", "phoneNo");
                row.addProperty("isRegistered", user != null ? "1" : "0");
                row.addProperty("userId", Store.str(user, "userId"));
                row.addProperty("imageurl", Store.str(user, "imageurl"));
                rows.add(row);
            }
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", toArray(rows));
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** Users (not data.ownerId) whose id, phone or nickname contains data.params. */
    private static JsonObject searchUsers(Request req) {
        String keyword = req.str("params").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : Store.table("users")) {
            String userId = Store.str(user, "userId");
            if (!keyword.isEmpty() && !userId.equals(req.str("ownerId"))
                    && (userId + "|" + Store.str(user, "mobile") + "|" + Store.str(user, "nickname")).contains(keyword)) {
                rows.add(Store.pick(user, "userId", "nickname", "imageurl"));
            }
        }
        if (rows.isEmpty()) {
            return Backend.reply("0", "没有找到该用户");
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", toArray(rows));
        return answer;
    }

    /** Requests made to me, newest first. */
    private static JsonObject friendRequests(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Store.where("sociality_requests", "friendId", me(req))) {
            JsonObject row = Store.pick(Store.user(Store.str(r, "userId")), "userId", "nickname", "imageurl");
            row.addProperty("agree", Store.str(r, "agree"));
            rows.add(0, row);
        }
        return page(req, rows);
    }

    /** data.friendId asked me; agree "2" (accepted) makes us friends. */
    private static JsonObject acceptRequest(Request req) {
        String me = me(req);
        String friendId = req.str("friendId");
        boolean found = false;
        for (JsonObject r : Store.where("sociality_requests", "friendId", me)) {
            if (Store.str(r, "userId").equals(friendId) && "0".equals(Store.str(r, "agree"))) {
                r.addProperty("agree", req.str("agree").isEmpty() ? "2" : req.str("agree"));
                found = true;
            }
        }
        if (!found) {
            throw new Backend.Fail("-2", "没有该好友申请");
        }
        if (!"0".equals(req.str("agree"))) {
            for (String[] pair : new String[][]{{me, friendId}, {friendId, me}}) {
                if (friendRow(pair[0], pair[1]) == null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("userId", pair[0]);
                    f.addProperty("friendId", pair[1]);
                    f.addProperty("remark", "");
                    Store.table("friends").add(f);
                }
            }
        }
        return Backend.ok();
    }

    // ---- groups and communities ----

    /** A group by its id or its groupId, or null. */
    private static JsonObject group(String id) {
        JsonObject group = Store.find("groups", "id", id);
        return group != null || id.isEmpty() ? group : Store.find("groups", "groupId", id);
    }

    private static JsonObject existingGroup(String id) {
        JsonObject group = group(id);
        if (group == null) {
            throw new Backend.Fail("-2", "群组不存在");
        }
        return group;
    }

    private static boolean sameGroup(String a, String b) {
        JsonObject group = group(b);
        return group != null && group == group(a);
    }

    private static JsonArray members(JsonObject group) {
        if (!group.has("members")) {
            group.add("members", new JsonArray());
        }
        return group.getAsJsonArray("members");
    }

    private static JsonObject member(JsonObject group, String userId) {
        for (JsonElement e : members(group)) {
            if (Store.str(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void addMember(JsonObject group, String userId, String usertype, String jointype) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("usertype", usertype);
        m.addProperty("jointype", jointype);
        members(group).add(m);
    }

    /** The group data.groupId names, which I own. */
    private static JsonObject ownGroup(Request req) {
        JsonObject group = existingGroup(req.str("groupId"));
        if (!me(req).equals(Store.str(group, "owneruserId"))) {
            throw new Backend.Fail("-2", "只有群主可以管理成员");
        }
        return group;
    }

    /** Groups of a type that I own (owned) and/or belong to without owning (joined), whose name contains the keyword. */
    private static JsonObject groups(Request req, String grouptype, boolean owned, boolean joined, String keyword) {
        String me = me(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Store.table("groups")) {
            boolean owner = me.equals(Store.str(g, "owneruserId"));
            if (grouptype.equals(Store.str(g, "grouptype")) && (owned && owner || joined && !owner && member(g, me) != null)
                    && Store.str(g, "name").contains(keyword)) {
                JsonObject row = Store.pick(g, "id", "name", "imgurl", "grouptype");
                row.addProperty("isjoin", "1");
                row.addProperty("jointype", Store.str(member(g, me), "jointype"));
                rows.add(row);
            }
        }
        return page(req, rows);
    }

    /** 0417: a new discussion group (data.id empty; data.groupId its community) or a change of one (name,
     *  description, picture in the "file" part). */
    private static JsonObject saveGroup(Request req) {
        String me = me(req);
        JsonObject group;
        if (req.str("id").isEmpty()) {
            if (req.str("name").isEmpty()) {
                throw new Backend.Fail("-2", "请输入群名称");
            }
            String id = Store.nextId();
            group = new JsonObject();
            group.addProperty("id", id);
            group.addProperty("groupId", id);
            group.addProperty("grouptype", "1");
            group.addProperty("owneruserId", me);
            group.addProperty("parentId", req.str("groupId"));
            group.addProperty("imgurl", "");
            addMember(group, me, "0", "0");
            Store.table("groups").add(group);
        } else {
            group = existingGroup(req.str("id"));
            if (!me.equals(Store.str(group, "owneruserId"))) {
                throw new Backend.Fail("-2", "只有群主可以修改群信息");
            }
        }
        for (String field : new String[]{"name", "description"}) {
            if (!req.str(field).isEmpty()) {
                group.addProperty(field, req.str(field));
            }
        }
        Request.Upload file = req.files.get("file");
        if (file != null) {
            String url = Store.putUpload("groups/" + Store.nextId() + "-" + file.filename, file.bytes);
            group.addProperty("imgurl", url);
            group.addProperty("bigimgurl", url);
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("groupId", Store.str(group, "id"));
        return answer;
    }

    /** My friends to pick from for data.newgroupId (or data.groupId); usertype is set for those already in it. */
    private static JsonObject friendsForGroup(Request req) {
        String me = req.userOrNull() != null ? me(req) : req.str("ownerId");
        JsonObject group = group(req.str("newgroupId").isEmpty() ? req.str("groupId") : req.str("newgroupId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Store.where("friends", "userId", me)) {
            JsonObject row = Store.pick(Store.user(Store.str(f, "friendId")), "userId", "username", "nickname", "imageurl");
            row.addProperty("usertype", group == null ? "" : Store.str(member(group, Store.str(f, "friendId")), "usertype"));
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", toArray(rows));
        return answer;
    }

    /** Communities (all, or the recommended ones) whose name contains the keyword, seen by the signed-in user
     *  or data.ownerId. */
    private static JsonObject communities(Request req, boolean recommended, String keyword) {
        String viewer = req.userOrNull() != null ? me(req) : req.str("ownerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Store.table("groups")) {
            if ("0".equals(Store.str(g, "grouptype")) && (!recommended || "1".equals(Store.str(g, "recommend")))
                    && Store.str(g, "name").contains(keyword)) {
                JsonObject row = Store.pick(g, "id", "name", "imgurl", "grouptype");
                JsonObject m = member(g, viewer);
                row.addProperty("isjoin", m != null ? "1" : "0");
                row.addProperty("jointype", Store.str(m, "jointype"));
                int posts = 0;
                int comments = 0;
                for (JsonObject post : Store.table("sociality_posts")) {
                    if (sameGroup(Store.str(post, "groupId"), Store.str(g, "id"))) {
                        posts++;
                        comments += Store.where("sociality_comments", "dynamicId", Store.str(post, "id")).size();
                    }
                }
                row.addProperty("mainnum", String.valueOf(posts));
                row.addProperty("replynum", String.valueOf(comments));
                rows.add(row);
            }
        }
        return page(req, rows);
    }

    /** Leaves a community; a paid membership (jointype "1") and the owner stay. */
    private static JsonObject unfollow(Request req) {
        String me = me(req);
        JsonObject group = existingGroup(req.str("groupId"));
        JsonObject m = member(group, me);
        if (m != null && "1".equals(Store.str(m, "jointype"))) {
            throw new Backend.Fail("-2", "已是付费用户不能取消关注！");
        }
        if (me.equals(Store.str(group, "owneruserId"))) {
            throw new Backend.Fail("-2", "创建者不能取消关注");
        }
        members(group).remove(m);
        return Backend.ok();
    }

    // ---- posts, comments, replies ----

    private static JsonObject existingPost(String id) {
        JsonObject post = Store.find("sociality_posts", "id", id);
        if (post == null) {
            throw new Backend.Fail("-2", "动态已删除");
        }
        return post;
    }

    /** The posts passing the test, newest first, paged, as the signed-in user (if any) sees them. */
    private static JsonObject posts(Request req, Predicate<JsonObject> test) {
        String viewer = req.userOrNull() != null ? me(req) : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : Store.table("sociality_posts")) {
            if (test.test(post)) {
                JsonObject row = Store.pick(post, "id", "type", "targetId", "title", "content", "contentText", "createbyId",
                        "createdate", "imgurl", "iselite", "seenum", "linecontent", "notecontent", "readfile", "remarks");
                JsonObject author = Store.user(Store.str(post, "createbyId"));
                row.addProperty("nickname", Store.str(author, "nickname"));
                row.addProperty("imageurl", Store.str(author, "imageurl"));
                row.addProperty("islike", liked(viewer, Store.str(post, "id")) ? "1" : "0");
                row.addProperty("likenum", String.valueOf(Store.where("sociality_likes", "targetId", Store.str(post, "id")).size()));
                row.addProperty("commentnum", String.valueOf(Store.where("sociality_comments", "dynamicId", Store.str(post, "id")).size()));
                rows.add(0, row);
            }
        }
        return page(req, rows);
    }

    /** A post in data.groupId: an article (type "0"), or a share of my note ("1") or reading ("2") data.targetId. */
    private static JsonObject publish(Request req) {
        String me = me(req);
        JsonObject group = existingGroup(req.str("groupId"));
        if (member(group, me) == null) {
            throw new Backend.Fail("-2", "请先关注该社群");
        }
        String type = req.str("type").isEmpty() ? "0" : req.str("type");
        if ("0".equals(type) && req.str("title").isEmpty()) {
            throw new Backend.Fail("-2", "请输入标题");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", Store.nextId());
        post.addProperty("groupId", Store.str(group, "id"));
        post.addProperty("type", type);
        post.addProperty("targetId", req.str("targetId"));
        post.addProperty("title", req.str("title"));
        post.addProperty("content", req.str("contentHtml"));
        post.addProperty("contentText", req.str("contentText"));
        post.addProperty("imgurl", req.str("imgurl"));
        post.addProperty("createbyId", me);
        post.addProperty("createdate", now());
        post.addProperty("iselite", "0");
        post.addProperty("seenum", "0");
        if ("1".equals(type)) {
            post.addProperty("linecontent", req.str("title"));
        } else if ("2".equals(type)) {
            JsonObject read = Store.find("personal_reads", "id", req.str("targetId"));
            if (read == null) {
                throw new Backend.Fail("-2", "朗读不存在");
            }
            post.addProperty("readfile", Store.str(read, "fileurl"));
            post.addProperty("remarks", Store.str(read, "remarks"));
            post.addProperty("imgurl", Store.str(read, "ebookimg"));
        }
        Store.table("sociality_posts").add(post);
        return Backend.ok();
    }

    private static boolean liked(String userId, String targetId) {
        for (JsonObject like : Store.where("sociality_likes", "targetId", targetId)) {
            if (Store.str(like, "userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Likes a post or comment once. */
    private static JsonObject like(String me, String targetId) {
        if (Store.find("sociality_posts", "id", targetId) == null && Store.find("sociality_comments", "id", targetId) == null) {
            throw new Backend.Fail("-2", "内容已删除");
        }
        if (!liked(me, targetId)) {
            JsonObject like = new JsonObject();
            like.addProperty("userId", me);
            like.addProperty("targetId", targetId);
            Store.table("sociality_likes").add(like);
        }
        return Backend.ok();
    }

    /** Comments of data.dynamicId, newest first, as data.createby sees them. */
    private static JsonObject comments(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Store.where("sociality_comments", "dynamicId", req.str("dynamicId"))) {
            JsonObject row = Store.pick(c, "id", "createbyId", "content", "createdate");
            JsonObject author = Store.user(Store.str(c, "createbyId"));
            row.addProperty("nickname", Store.str(author, "nickname"));
            row.addProperty("imageurl", Store.str(author, "imageurl"));
            row.addProperty("islike", liked(req.str("createby"), Store.str(c, "id")) ? "1" : "0");
            row.addProperty("likenum", String.valueOf(Store.where("sociality_likes", "targetId", Store.str(c, "id")).size()));
            row.addProperty("commentnum", String.valueOf(Store.where("sociality_replies", "commentId", Store.str(c, "id")).size()));
            rows.add(0, row);
        }
        return page(req, rows);
    }

    /** Replies to data.commentId, oldest first; tonickname is the author of the comment or reply answered. */
    private static JsonObject replies(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Store.where("sociality_replies", "commentId", req.str("commentId"))) {
            JsonObject row = Store.pick(r, "id", "content", "createDate", "createbyId", "replyId");
            JsonObject from = Store.user(Store.str(r, "createbyId"));
            row.addProperty("fromnickname", Store.str(from, "nickname"));
            row.addProperty("fromimageurl", Store.str(from, "imageurl"));
            JsonObject answered = Store.find("sociality_replies", "id", Store.str(r, "replyId"));
            if (answered == null) {
                answered = Store.find("sociality_comments", "id", Store.str(r, "replyId"));
            }
            row.addProperty("tonickname", Store.str(Store.user(Store.str(answered, "createbyId")), "nickname"));
            rows.add(row);
        }
        return page(req, rows);
    }

    private static JsonObject report(Request req, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", me(req));
        row.addProperty("targetId", req.str("read".equals(kind) ? "readId" : "dynamicId"));
        row.addProperty("kind", kind);
        row.addProperty("reason", req.str("reason"));
        row.addProperty("content", req.str("content"));
        Store.table("sociality_reports").add(row);
        return Backend.reply("1", "举报成功");
    }

    // ---- gifted e-books ----

    private static JsonObject ownedBook(String userId, String ebookId) {
        for (JsonObject book : Store.where("sociality_ebooks", "userId", userId)) {
            if (Store.str(book, "ebookId").equals(ebookId)) {
                return book;
            }
        }
        return null;
    }

    /** I give my e-book data.bookId to my friend data.friendId; data.userId is the giver's device mark. */
    private static JsonObject giveBook(Request req) {
        String me = me(req);
        if (ownedBook(me, req.str("bookId")) == null) {
            throw new Backend.Fail("-2", "没有这本书");
        }
        if (friendRow(me, req.str("friendId")) == null) {
            throw new Backend.Fail("-2", "只能赠送给好友");
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("id", Store.nextId());
        gift.addProperty("userId", me);
        gift.addProperty("friendId", req.str("friendId"));
        gift.addProperty("ebookId", req.str("bookId"));
        gift.addProperty("giveident", req.str("userId"));
        gift.addProperty("receivestatus", "0");
        gift.addProperty("givedate", now());
        Store.table("sociality_gifts").add(gift);
        return Backend.ok();
    }

    /** The newest gift of e-book data.bookId from data.userId (with mark data.giveident) to me. */
    private static JsonObject gift(Request req) {
        String me = me(req);
        JsonObject found = null;
        for (JsonObject g : Store.where("sociality_gifts", "ebookId", req.str("bookId"))) {
            if (Store.str(g, "friendId").equals(me) && Store.str(g, "userId").equals(req.str("userId"))
                    && Store.str(g, "giveident").equals(req.str("giveident"))) {
                found = g;
            }
        }
        if (found == null) {
            throw new Backend.Fail("0", "赠书不存在");
        }
        return found;
    }

    private static JsonObject waitingGift(Request req) {
        JsonObject gift = gift(req);
        if (!"0".equals(Store.str(gift, "receivestatus"))) {
            throw new Backend.Fail("-2", "该赠书已处理");
        }
        return gift;
    }

    // ---- helpers ----

    private static String me(Request req) {
        return Store.str(req.user(), "userId");
    }

    /** The ids in a JSON array of strings or of objects holding them under key. */
    private static List<String> ids(JsonElement list, String key) {
        List<String> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.isJsonObject() ? Store.str(e.getAsJsonObject(), key) : e.getAsString());
            }
        }
        return out;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** Page data.page of data.rows rows, with the total. */
    private static JsonObject page(Request req, List<JsonObject> rows) {
        JsonObject answer = Backend.ok();
        answer.add("rows", toArray(Store.page(rows, req.num("page", 1), req.num("rows", 10))));
        answer.addProperty("total", rows.size());
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
