// Part of the backend stand-in: the author part (authors, their articles, Q&A and audio, crowdfunding projects).
// Tables: author_authors {id, name, title, synopsis, autograph, headimg, bigheadimg},
// author_articles {id, authorId, title, synopsis, imgurl, publishdate, createdate, seenum},
// author_questions {id, authorId, userId, title, content, imgurl, iselite, seenum, createdate} (the "交流" posts),
// author_audios {id, authorId, title, voiceurl, createdate},
// author_crowds {id, authorId, name, synopsis, imgurl, amount, getamount, status "0" not started | "1" running |
//   "2" ended, supportnum, sharenum, enddate, likes [userId], returns [{id, name, price, synopsis, imgurl}]},
// author_orders {orderId, userId, crowdfundId, returnId, price, paytype, addressId, remarks, paystatus "0" | "1",
//   orderstatus "1" waiting | "0" shipped, couriername, couriercode, createdate},
// author_comments {id, kind article|question|crowd, targetId, userId, content, createdate, likes [userId]},
// author_replies {id, commentId, userId, replyId, content, createdate}.
// "crowdpaynotify" (data.orderIds) stands for the payment provider's notice that orders were paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

final class AuthorHandlers {
    private static final Random RANDOM = new Random();

    static {
        // authors
        Backend.register("0201", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : Store.table("author_authors")) {
                if (Store.str(a, "name").contains(req.str("params")) || Store.str(a, "title").contains(req.str("params"))) {
                    list.add(a);
                }
            }
            return rows(Store.pick(page(list, req), "id", "name", "title", "synopsis", "autograph", "headimg", "bigheadimg"), list.size());
        });
        // articles
        Backend.register("0216", req -> {
            List<JsonObject> list = newestFirst(Store.where("author_articles", "authorId", req.str("authorId")));
            JsonArray out = new JsonArray();
            for (JsonObject a : page(list, req)) {
                JsonObject row = Store.pick(a, "id", "title", "synopsis", "imgurl", "publishdate", "createdate", "seenum");
                row.addProperty("createdbyId", Store.str(a, "authorId"));
                row.addProperty("commentnum", String.valueOf(comments("article", Store.str(a, "id")).size()));
                out.add(row);
            }
            return rows(out, list.size());
        });
        Backend.register("0229", req -> seen("author_articles", req.str("articleId")));
        Backend.register("0219", req -> commentList(req, "article", req.str("articleId"), "createdate", "createdbyId"));
        Backend.register("0220", req -> addComment(req, "article", req.str("articleId")));
        Backend.register("0221", req -> deleteComment(req, "article"));
        Backend.register("0222", req -> like(req, "article"));
        Backend.register("0224", req -> replyList(req, "userId"));
        Backend.register("0225", req -> addReply(req, "article"));
        Backend.register("0226", req -> deleteReply(req, "article"));
        // questions to the author
        Backend.register("0203", req -> {
            List<JsonObject> list = newestFirst(Store.where("author_questions", "authorId", req.str("authorId")));
            JsonArray out = new JsonArray();
            for (JsonObject q : page(list, req)) {
                out.add(question(q));
            }
            return rows(out, list.size());
        });
        Backend.register("0204", AuthorHandlers::addQuestion);
        Backend.register("0228", req -> seen("author_questions", req.str("questId")));
        Backend.register("0208", req -> commentList(req, "question", req.str("questId"), "createdate", "createbyId"));
        Backend.register("0209", req -> addComment(req, "question", req.str("questId")));
        Backend.register("0210", req -> deleteComment(req, "question"));
        Backend.register("0211", req -> like(req, "question"));
        Backend.register("0213", req -> replyList(req, "createbyId"));
        Backend.register("0214", req -> addReply(req, "question"));
        Backend.register("0215", req -> deleteReply(req, "question"));
        // audio
        Backend.register("0227", req -> {
            List<JsonObject> list = newestFirst(Store.where("author_audios", "authorId", req.str("authorId")));
            return rows(Store.pick(page(list, req), "title", "voiceurl", "createdate"), list.size());
        });
        // crowdfunding
        Backend.register("0232", AuthorHandlers::crowds);
        Backend.register("0233", req -> {
            JsonObject crowd = crowd(req.str("crowdfundId"));
            JsonObject answer = Backend.ok();
            answer.add("rows", Store.pick(page(returns(crowd), req), "id", "name", "price", "synopsis", "imgurl"));
            return answer;
        });
        Backend.register("0236", req -> likeCrowd(req, true));
        Backend.register("0237", req -> likeCrowd(req, false));
        Backend.register("0235", AuthorHandlers::order);
        Backend.register("crowdpaynotify", req -> {
            for (String id : req.str("orderIds").split(",")) {
                JsonObject o = Store.find("author_orders", "orderId", id.trim());
                if (o != null && "0".equals(Store.str(o, "paystatus"))) {
                    o.addProperty("paystatus", "1");
                    JsonObject crowd = crowd(Store.str(o, "crowdfundId"));
                    crowd.addProperty("getamount", String.valueOf(number(crowd, "getamount") + number(o, "price")));
                    crowd.addProperty("supportnum", String.valueOf(number(crowd, "supportnum") + 1));
                }
            }
            return Backend.ok();
        });
        // the projects I backed
        Backend.register("0234", req -> {
            String userId = Store.str(req.user(), "userId");
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject o : newestFirst(Store.where("author_orders", "userId", userId))) {
                if ("1".equals(Store.str(o, "paystatus"))) {
                    paid.add(o);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : page(paid, req)) {
                JsonObject crowd = crowd(Store.str(o, "crowdfundId"));
                JsonObject row = Store.pick(crowd, "id", "name", "imgurl", "amount", "getamount", "status");
                row.addProperty("articleId", Store.str(crowd, "authorId"));
                row.addProperty("progress", progress(crowd));
                row.add("orderstatus", o.get("orderstatus"));
                row.addProperty("couriername", Store.str(o, "couriername"));
                row.addProperty("couriercode", Store.str(o, "couriercode"));
                out.add(row);
            }
            return rows(out, paid.size());
        });
        // comments on a project
        Backend.register("0239", req -> commentList(req, "crowd", req.str("crowdfundId"), "createDate", "createbyId"));
        Backend.register("0240", req -> addComment(req, "crowd", req.str("crowdfundId")));
        Backend.register("0241", req -> deleteComment(req, "crowd"));
        Backend.register("0242", req -> like(req, "crowd"));
        Backend.register("0244", req -> replyList(req, "createbyId"));
        Backend.register("0245", req -> addReply(req, "crowd"));
        Backend.register("0246", req -> deleteReply(req, "crowd"));
    }

    private AuthorHandlers() {
    }

    /** 提问: the question (with its picture, if one was sent) is listed first in the author's exchange tab. */
    private static JsonObject addQuestion(Request req) {
        JsonObject user = req.user();
        if (author(req.str("authorId")) == null) {
            throw new Backend.Fail("0", "作家不存在");
        }
        if (req.str("title").trim().isEmpty() || req.str("content").trim().isEmpty()) {
            throw new Backend.Fail("-2", "请填写标题和内容");
        }
        String id = Store.nextId();
        String imgurl = "";
        Request.Upload file = req.files.get("file");
        if (file != null && file.bytes.length > 0) {
            imgurl = Store.putUpload("question/" + id + "_" + file.filename, file.bytes);
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("authorId", req.str("authorId"));
        q.addProperty("userId", Store.str(user, "userId"));
        q.addProperty("title", req.str("title"));
        q.addProperty("content", req.str("content"));
        q.addProperty("imgurl", imgurl);
        q.addProperty("iselite", "0");
        q.addProperty("seenum", "0");
        q.addProperty("createdate", now());
        Store.table("author_questions").add(q);
        return Backend.ok();
    }

    private static JsonObject question(JsonObject q) {
        JsonObject asker = Store.user(Store.str(q, "userId"));
        JsonObject row = Store.pick(q, "id", "title", "content", "imgurl", "createdate", "iselite", "seenum");
        row.addProperty("createdbyId", Store.str(q, "userId"));
        row.addProperty("nickname", Store.str(asker, "nickname"));
        row.addProperty("imageurl", Store.str(asker, "imageurl"));
        row.addProperty("commentnum", String.valueOf(comments("question", Store.str(q, "id")).size()));
        return row;
    }

    /** 阅读数 of an article or a question goes up by one. */
    private static JsonObject seen(String table, String id) {
        JsonObject row = Store.find(table, "id", id);
        if (row == null) {
            throw new Backend.Fail("0", "内容不存在");
        }
        row.addProperty("seenum", String.valueOf(number(row, "seenum") + 1));
        return Backend.ok();
    }

    /** 众筹: one project (data.crowdfundId) or an author's projects, as the viewer (data.createby) sees them. */
    private static JsonObject crowds(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.table("author_crowds")) {
            if (req.str("crowdfundId").isEmpty() ? Store.str(c, "authorId").equals(req.str("authorId"))
                    : Store.str(c, "id").equals(req.str("crowdfundId"))) {
                list.add(c);
            }
        }
        if (list.isEmpty() && !req.str("crowdfundId").isEmpty()) {
            throw new Backend.Fail("0", "众筹项目不存在");
        }
        String viewer = req.userOrNull() != null ? Store.str(req.userOrNull(), "userId") : req.str("createby");
        JsonArray out = new JsonArray();
        for (JsonObject c : page(list, req)) {
            JsonObject row = Store.pick(c, "id", "name", "synopsis", "imgurl", "amount", "getamount", "status", "supportnum", "sharenum");
            row.addProperty("progress", progress(c));
            long left = TimeUnit.MILLISECONDS.toDays(parse(Store.str(c, "enddate")) - System.currentTimeMillis());
            row.addProperty("surplusday", String.valueOf(Math.max(0, left)));
            row.addProperty("commentnum", String.valueOf(comments("crowd", Store.str(c, "id")).size()));
            row.addProperty("likenum", String.valueOf(c.getAsJsonArray("likes").size()));
            row.addProperty("islike", c.getAsJsonArray("likes").contains(new JsonPrimitive(viewer)) ? "1" : "0");
            out.add(row);
        }
        return rows(out, list.size());
    }

    private static JsonObject likeCrowd(Request req, boolean like) {
        JsonPrimitive userId = new JsonPrimitive(Store.str(req.user(), "userId"));
        JsonObject crowd = crowd(req.str("crowdfundId"));
        JsonArray likes = crowd.getAsJsonArray("likes");
        if (like && !likes.contains(userId)) {
            likes.add(userId);
        } else if (!like) {
            likes.remove(userId);
        }
        return Backend.ok();
    }

    /** 支持众筹: an unpaid order for one reward; the answer is what the payment app needs (paytype "1" WeChat). */
    private static JsonObject order(Request req) {
        JsonObject user = req.user();
        JsonObject crowd = crowd(req.str("crowdfundId"));
        if ("0".equals(Store.str(crowd, "status"))) {
            throw new Backend.Fail("-2", "众筹尚未开始");
        }
        JsonObject reward = null;
        for (JsonObject r : returns(crowd)) {
            if (Store.str(r, "id").equals(req.str("returnId"))) {
                reward = r;
            }
        }
        if (reward == null) {
            throw new Backend.Fail("-2", "请选择回报");
        }
        String orderId = Store.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("userId", Store.str(user, "userId"));
        o.addProperty("crowdfundId", Store.str(crowd, "id"));
        o.addProperty("returnId", Store.str(reward, "id"));
        o.addProperty("price", Store.str(reward, "price"));
        o.addProperty("paytype", req.str("paytype"));
        o.addProperty("addressId", req.str("address"));
        o.addProperty("remarks", req.str("remarks"));
        o.addProperty("paystatus", "0");
        o.addProperty("orderstatus", "1");
        o.addProperty("createdate", now());
        Store.table("author_orders").add(o);
        JsonObject answer = Backend.ok();
        answer.addProperty("orderId", orderId);
        String nonce = Long.toHexString(RANDOM.nextLong());
        if ("1".equals(req.str("paytype"))) {
            JsonObject t = new JsonObject();
            t.addProperty("appid", "YOUR_WX_APP_ID");
            t.addProperty("partnerid", "dudao");
            t.addProperty("prepayid", "wx" + orderId + "_" + Store.str(reward, "price"));
            t.addProperty("package", "Sign=WXPay");
            t.addProperty("noncestr", nonce);
            t.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            t.addProperty("sign", nonce);
            answer.add("tradeno", t);
        } else {
            answer.addProperty("tradeno", "out_trade_no=" + orderId + "&total_amount=" + Store.str(reward, "price") + "&subject=dudao&nonce=" + nonce);
        }
        return answer;
    }

    // ---- comments and replies, the same for articles, questions and projects ----

    private static JsonObject commentList(Request req, String kind, String targetId, String dateField, String byField) {
        JsonObject viewer = req.userOrNull() != null ? req.userOrNull() : Store.user(req.str("createby"));
        JsonPrimitive viewerId = new JsonPrimitive(Store.str(viewer, "userId"));
        List<JsonObject> list = newestFirst(comments(kind, targetId));
        JsonArray out = new JsonArray();
        for (JsonObject c : page(list, req)) {
            JsonObject by = Store.user(Store.str(c, "userId"));
            JsonObject row = Store.pick(c, "id", "content");
            row.add(dateField, c.get("createdate"));
            row.addProperty(byField, Store.str(c, "userId"));
            row.addProperty("nickname", Store.str(by, "nickname"));
            row.addProperty("imageurl", Store.str(by, "imageurl"));
            row.addProperty("islike", c.getAsJsonArray("likes").contains(viewerId) ? "1" : "0");
            row.addProperty("likenum", String.valueOf(c.getAsJsonArray("likes").size()));
            row.addProperty("commentnum", String.valueOf(Store.where("author_replies", "commentId", Store.str(c, "id")).size()));
            out.add(row);
        }
        return rows(out, list.size());
    }

    private static JsonObject addComment(Request req, String kind, String targetId) {
        JsonObject user = req.user();
        if (req.str("content").trim().isEmpty()) {
            throw new Backend.Fail("-2", "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId());
        c.addProperty("kind", kind);
        c.addProperty("targetId", targetId);
        c.addProperty("userId", Store.str(user, "userId"));
        c.addProperty("content", req.str("content"));
        c.addProperty("createdate", now());
        c.add("likes", new JsonArray());
        Store.table("author_comments").add(c);
        return Backend.ok();
    }

    /** A comment goes with its replies; only its writer may delete it. */
    private static JsonObject deleteComment(Request req, String kind) {
        JsonObject c = own(req, comment(kind, req.str("id")));
        Store.table("author_comments").remove(c);
        Store.table("author_replies").removeAll(Store.where("author_replies", "commentId", Store.str(c, "id")));
        return Backend.ok();
    }

    /** 点赞 a comment (data.id or data.commentId); a second like takes it back. */
    private static JsonObject like(Request req, String kind) {
        JsonPrimitive userId = new JsonPrimitive(Store.str(req.user(), "userId"));
        JsonObject c = comment(kind, req.str("id").isEmpty() ? req.str("commentId") : req.str("id"));
        JsonArray likes = c.getAsJsonArray("likes");
        if (!likes.remove(userId)) {
            likes.add(userId);
        }
        return Backend.ok();
    }

    private static JsonObject replyList(Request req, String byField) {
        List<JsonObject> list = Store.where("author_replies", "commentId", req.str("commentId"));
        JsonArray out = new JsonArray();
        for (JsonObject r : page(list, req)) {
            JsonObject from = Store.user(Store.str(r, "userId"));
            JsonObject to = Store.find("author_replies", "id", Store.str(r, "replyId"));
            JsonObject row = Store.pick(r, "id", "content", "replyId");
            row.add("createDate", r.get("createdate"));
            row.addProperty(byField, Store.str(r, "userId"));
            row.addProperty("fromnickname", Store.str(from, "nickname"));
            row.addProperty("fromimageurl", Store.str(from, "imageurl"));
            row.addProperty("tonickname", Store.str(Store.user(Store.str(to, "userId")), "nickname"));
            out.add(row);
        }
        return rows(out, list.size());
    }

    /** A reply to a comment (data.commentId), or to one of its replies (data.replyId). */
    private static JsonObject addReply(Request req, String kind) {
        JsonObject user = req.user();
        JsonObject c = comment(kind, req.str("commentId"));
        if (req.str("content").trim().isEmpty()) {
            throw new Backend.Fail("-2", "回复内容不能为空");
        }
        if (!req.str("replyId").isEmpty() && Store.find("author_replies", "id", req.str("replyId")) == null) {
            throw new Backend.Fail("0", "回复不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", Store.nextId());
        r.addProperty("commentId", Store.str(c, "id"));
        r.addProperty("userId", Store.str(user, "userId"));
        r.addProperty("replyId", req.str("replyId"));
        r.addProperty("content", req.str("content"));
        r.addProperty("createdate", now());
        Store.table("author_replies").add(r);
        return Backend.ok();
    }

    private static JsonObject deleteReply(Request req, String kind) {
        JsonObject r = Store.find("author_replies", "id", req.str("id"));
        if (r == null) {
            throw new Backend.Fail("0", "回复不存在");
        }
        comment(kind, Store.str(r, "commentId"));
        Store.table("author_replies").remove(own(req, r));
        return Backend.ok();
    }

    private static JsonObject own(Request req, JsonObject row) {
        if (!Store.str(row, "userId").equals(Store.str(req.user(), "userId"))) {
            throw new Backend.Fail("-2", "只能删除自己的评论");
        }
        return row;
    }

    private static List<JsonObject> comments(String kind, String targetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.where("author_comments", "targetId", targetId)) {
            if (Store.str(c, "kind").equals(kind)) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject comment(String kind, String id) {
        JsonObject c = Store.find("author_comments", "id", id);
        if (c == null || !Store.str(c, "kind").equals(kind)) {
            throw new Backend.Fail("0", "评论不存在");
        }
        return c;
    }

    private static JsonObject author(String id) {
        return Store.find("author_authors", "id", id);
    }

    private static JsonObject crowd(String id) {
        JsonObject c = Store.find("author_crowds", "id", id);
        if (c == null) {
            throw new Backend.Fail("0", "众筹项目不存在");
        }
        return c;
    }

    private static List<JsonObject> returns(JsonObject crowd) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : crowd.getAsJsonArray("returns")) {
            out.add(r.getAsJsonObject());
        }
        return out;
    }

    private static String progress(JsonObject crowd) {
        int amount = number(crowd, "amount");
        return String.valueOf(amount <= 0 ? 0 : Math.min(100, number(crowd, "getamount") * 100 / amount));
    }

    private static <T> List<T> page(List<T> list, Request req) {
        return Store.page(list, req.num("page", 1), req.num("rows", 10));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Store.str(b, "createdate").compareTo(Store.str(a, "createdate")));
        return sorted;
    }

    private static JsonObject rows(Iterable<?> rows, int total) {
        JsonArray list = new JsonArray();
        for (Object o : rows) {
            list.add((JsonElement) o);
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", list);
        answer.addProperty("total", total);
        return answer;
    }

    private static int number(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(Store.str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
