// Part of the backend stand-in: the guide part (start, home, videos, daily coins, reading notes, achievements).
// Tables: guide_settings {coinratio, code, name, content, fileurl, isforce} (one row: coin ratio and newest version),
// guide_banners {type, target, title, imgurl, shopId, goodsId, bookId, ebookId, couponId},
// guide_notices {id, title, content, imgurl, type}, guide_notice_seen {noticeId, reader} (written only),
// guide_hotshops {id, title, createdate, seenum, shopId, shopname, shoplogo, goodsId, goodsname, goodsimg, goodsprice},
// shopping_shops and shopping_coupons (shared with shopping: the home lists its shops; a banner coupon claim takes
// one of surplusnum and adds a row to personal_coupons),
// guide_videos {id, title, imgurl, videourl, createdate, seenum}, guide_video_likes {userId, videoId},
// personal_collects (shared with personal: type "3" rows are collected videos),
// guide_video_comments {id, videoId, userId, content, createdate, likes [userId]},
// guide_video_replies {id, commentId, userId, replyId, touserId, content, createdate},
// guide_coin_log {userId, coin, createdate} (daily coins; users.coin is the balance),
// guide_library {id, name, authorname, press, picture} (paper books to take notes on),
// guide_notebooks {id, userId, bookname, authorname, pressname, imgurl, type "0" custom | "1" library, createdate},
// guide_book_notes {id, userId, bookId, pagenum, contentHtml, contentText, imgurl, createdate};
// read: reading_notes / reading_books / reading_likes / reading_comments (e-book notes, written by the reader).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class GuideHandlers {
    /** Coins given by the daily claim. */
    private static final int DAILY_COIN = 10;

    static {
        // start
        Backend.register("0623", req -> {
            JsonObject answer = Backend.ok();
            answer.add("rows", Store.pick(settings(), "code", "name", "content", "fileurl", "isforce"));
            return answer;
        });
        // home
        Backend.register("coinratio", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("coinratio", Store.str(settings(), "coinratio"));
            return answer;
        });
        Backend.register("0901", req -> rows(Store.table("guide_banners"), -1));
        Backend.register("0902", req -> rows(Store.table("guide_hotshops"), -1));
        Backend.register("0903", GuideHandlers::notices);
        Backend.register("0904", req -> {
            JsonObject hot = Store.find("guide_hotshops", "id", req.str("headId"));
            if (hot == null) {
                throw new Backend.Fail("-2", "推荐不存在");
            }
            hot.addProperty("seenum", String.valueOf(number(hot, "seenum") + 1));
            return Backend.ok();
        });
        Backend.register("0101", GuideHandlers::nearbyShop);
        Backend.register("0102", req -> {
            List<JsonObject> shops = Store.table("shopping_shops");
            return rows(Store.pick(Store.page(shops, req.num("page", 1), req.num("rows", 10)), "id", "name", "headimg"), shops.size());
        });
        // coupon
        Backend.register("0905", GuideHandlers::claimCoupon);
        // videos
        Backend.register("0701", req -> {
            List<JsonObject> videos = newestFirst(Store.table("guide_videos"));
            JsonArray list = new JsonArray();
            for (JsonObject v : Store.page(videos, req.num("page", 1), req.num("rows", 10))) {
                list.add(video(v, req.str("createby")));
            }
            return rows(list, videos.size());
        });
        Backend.register("0715", req -> {
            JsonArray list = new JsonArray();
            list.add(video(videoOf(req), req.str("createby")));
            return rows(list, 1);
        });
        Backend.register("0710", req -> {
            JsonObject v = videoOf(req);
            v.addProperty("seenum", String.valueOf(number(v, "seenum") + 1));
            return Backend.ok();
        });
        Backend.register("0711", req -> {
            String userId = Store.str(req.user(), "userId");
            String videoId = Store.str(videoOf(req), "id");
            if (liked(userId, videoId)) {
                throw new Backend.Fail("-2", "已经点过赞了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", userId);
            like.addProperty("videoId", videoId);
            Store.table("guide_video_likes").add(like);
            return Backend.ok();
        });
        Backend.register("0713", req -> {
            String userId = Store.str(req.user(), "userId");
            JsonObject v = videoOf(req);
            if (collect(userId, Store.str(v, "id")) == null) {
                JsonObject row = Store.pick(v, "title", "imgurl");
                row.addProperty("id", Store.nextId());
                row.addProperty("userId", userId);
                row.addProperty("type", "3");
                row.addProperty("videoId", Store.str(v, "id"));
                Store.table("personal_collects").add(row);
            }
            return Backend.ok();
        });
        Backend.register("0714", req -> {
            Store.table("personal_collects").remove(collect(Store.str(req.user(), "userId"), req.str("videoId")));
            return Backend.ok();
        });
        // video comments
        Backend.register("0702", GuideHandlers::comments);
        Backend.register("0703", req -> {
            JsonObject user = req.user();
            String videoId = Store.str(videoOf(req), "id");
            if (req.str("content").trim().isEmpty()) {
                throw new Backend.Fail("-2", "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.nextId());
            c.addProperty("videoId", videoId);
            c.addProperty("userId", Store.str(user, "userId"));
            c.addProperty("content", req.str("content"));
            c.addProperty("createdate", now());
            c.add("likes", new JsonArray());
            Store.table("guide_video_comments").add(c);
            return Backend.ok();
        });
        Backend.register("0704", req -> {
            JsonObject c = own(req, "guide_video_comments", req.str("id"));
            Store.table("guide_video_comments").remove(c);
            Store.table("guide_video_replies").removeAll(Store.where("guide_video_replies", "commentId", Store.str(c, "id")));
            return Backend.ok();
        });
        Backend.register("0705", req -> {
            String userId = Store.str(req.user(), "userId");
            JsonObject c = Store.find("guide_video_comments", "id", req.str("commentId"));
            if (c == null) {
                throw new Backend.Fail("-2", "评论不存在");
            }
            JsonArray likes = c.getAsJsonArray("likes");
            for (JsonElement e : likes) {
                if (e.getAsString().equals(userId)) {
                    throw new Backend.Fail("-2", "已经点过赞了");
                }
            }
            likes.add(userId);
            return Backend.ok();
        });
        Backend.register("0707", GuideHandlers::replies);
        Backend.register("0708", req -> {
            JsonObject user = req.user();
            if (Store.find("guide_video_comments", "id", req.str("commentId")) == null) {
                throw new Backend.Fail("-2", "评论不存在");
            }
            if (req.str("content").trim().isEmpty()) {
                throw new Backend.Fail("-2", "回复内容不能为空");
            }
            JsonObject to = Store.find("guide_video_replies", "id", req.str("replyId"));
            JsonObject r = new JsonObject();
            r.addProperty("id", Store.nextId());
            r.addProperty("commentId", req.str("commentId"));
            r.addProperty("userId", Store.str(user, "userId"));
            r.addProperty("replyId", req.str("replyId"));
            r.addProperty("touserId", Store.str(to, "userId"));
            r.addProperty("content", req.str("content"));
            r.addProperty("createdate", now());
            Store.table("guide_video_replies").add(r);
            return Backend.ok();
        });
        Backend.register("0709", req -> {
            Store.table("guide_video_replies").remove(own(req, "guide_video_replies", req.str("id")));
            return Backend.ok();
        });
        // daily coins
        Backend.register("0502", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("isget", receivedToday(Store.str(req.user(), "userId")) ? "1" : "0");
            return answer;
        });
        Backend.register("0504", req -> {
            JsonObject user = req.user();
            String userId = Store.str(user, "userId");
            if (receivedToday(userId)) {
                throw new Backend.Fail("-2", "今天已经领过了");
            }
            JsonObject log = new JsonObject();
            log.addProperty("userId", userId);
            log.addProperty("coin", String.valueOf(DAILY_COIN));
            log.addProperty("createdate", now());
            Store.table("guide_coin_log").add(log);
            user.addProperty("coin", number(user, "coin") + DAILY_COIN);
            JsonObject answer = Backend.ok();
            answer.addProperty("coin", String.valueOf(DAILY_COIN));
            return answer;
        });
        Backend.register("0503", req -> mine(req, "guide_coin_log", "coin", "createdate"));
        // paper-book notes
        Backend.register("0505", GuideHandlers::notebooks);
        Backend.register("0508", req -> {
            String userId = Store.str(req.user(), "userId");
            for (JsonElement e : list(req, "books")) {
                String bookId = Store.str(e.getAsJsonObject(), "bookId");
                Store.table("guide_notebooks").remove(notebook(userId, bookId));
                for (JsonObject n : Store.where("guide_book_notes", "bookId", bookId)) {
                    if (Store.str(n, "userId").equals(userId)) {
                        Store.table("guide_book_notes").remove(n);
                    }
                }
            }
            return Backend.ok();
        });
        Backend.register("0512", req -> {
            String key = req.str("params").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : Store.table("guide_library")) {
                if (Store.str(b, "name").contains(key) || Store.str(b, "authorname").contains(key)) {
                    found.add(b);
                }
            }
            return rows(Store.pick(Store.page(found, req.num("page", 1), req.num("rows", 10)), "id", "name", "authorname", "press", "picture"), found.size());
        });
        Backend.register("0507", req -> {
            String userId = Store.str(req.user(), "userId");
            JsonObject b = Store.find("guide_library", "id", req.str("bookId"));
            if (b == null) {
                throw new Backend.Fail("-2", "书籍不存在");
            }
            if (notebook(userId, Store.str(b, "id")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(b, "id"));
                row.addProperty("userId", userId);
                row.addProperty("bookname", Store.str(b, "name"));
                row.addProperty("authorname", Store.str(b, "authorname"));
                row.addProperty("pressname", Store.str(b, "press"));
                row.addProperty("imgurl", Store.str(b, "picture"));
                row.addProperty("type", "1");
                row.addProperty("createdate", now());
                Store.table("guide_notebooks").add(row);
            }
            return Backend.ok();
        });
        Backend.register("0506", GuideHandlers::customBook);
        Backend.register("0509", req -> {
            String userId = Store.str(req.user(), "userId");
            List<JsonObject> notes = new ArrayList<>();
            for (JsonObject n : Store.where("guide_book_notes", "bookId", req.str("bookId"))) {
                if (Store.str(n, "userId").equals(userId)) {
                    notes.add(n);
                }
            }
            notes = newestFirst(notes);
            if (notes.isEmpty()) {
                return Backend.reply("0", "暂无数据");
            }
            return rows(Store.pick(Store.page(notes, req.num("page", 1), req.num("rows", 10)),
                    "id", "pagenum", "contentHtml", "contentText", "imgurl", "createdate"), notes.size());
        });
        Backend.register("0511", req -> {
            for (JsonElement e : list(req, "notes")) {
                JsonObject n = own(req, "guide_book_notes", Store.str(e.getAsJsonObject(), "noteId"));
                Store.table("guide_book_notes").remove(n);
            }
            return Backend.ok();
        });
        Backend.register("0510", req -> {
            String userId = Store.str(req.user(), "userId");
            JsonObject n;
            if (req.str("id").isEmpty()) {
                if (notebook(userId, req.str("bookId")) == null) {
                    throw new Backend.Fail("-2", "书籍不存在");
                }
                n = new JsonObject();
                n.addProperty("id", Store.nextId());
                n.addProperty("userId", userId);
                n.addProperty("bookId", req.str("bookId"));
                Store.table("guide_book_notes").add(n);
            } else {
                n = own(req, "guide_book_notes", req.str("id"));
            }
            for (String f : new String[]{"pagenum", "contentHtml", "contentText", "imgurl"}) {
                n.addProperty(f, req.str(f));
            }
            n.addProperty("createdate", now());
            return Backend.ok();
        });
        Backend.register("0513", req -> {
            req.user();
            Request.Upload file = req.files.get("file");
            if (file == null) {
                throw new Backend.Fail("-2", "请选择图片");
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("url", Store.putUpload("notes/" + Store.nextId() + "-" + file.filename, file.bytes));
            return answer;
        });
        // e-book notes (the lists, changes and deletes are the reading part's)
        Backend.register("0840", GuideHandlers::ebookNote);
        // achievements
        Backend.register("0501", GuideHandlers::achievements);
    }

    private GuideHandlers() {
    }

    /** 了解获取图书: my paper and custom note books, then the e-books I wrote notes on in the reader (type "2"). */
    private static JsonObject notebooks(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : newestFirst(Store.where("guide_notebooks", "userId", userId))) {
            books.add(Store.pick(b, "id", "bookname", "imgurl", "type", "authorname", "pressname"));
        }
        List<String> ebooks = new ArrayList<>();
        for (JsonObject n : newestFirst(Store.where("reading_notes", "userId", userId))) {
            String ebookId = Store.str(n, "ebookId");
            if (!ebooks.contains(ebookId)) {
                ebooks.add(ebookId);
                JsonObject e = Store.find("reading_books", "id", ebookId);
                JsonObject row = new JsonObject();
                row.addProperty("id", ebookId);
                row.addProperty("bookname", Store.str(e, "name"));
                row.addProperty("imgurl", Store.str(e, "imgurl"));
                row.addProperty("type", "2");
                row.addProperty("authorname", Store.str(e, "authorname"));
                books.add(row);
            }
        }
        if (books.isEmpty()) {
            return Backend.reply("0", "暂无数据");
        }
        return rows(Store.page(books, req.num("page", 1), req.num("rows", 10)), books.size());
    }

    /** 笔记详情: one e-book note with its book, writer and like / comment counts. */
    private static JsonObject ebookNote(Request req) {
        JsonObject n = Store.find("reading_notes", "id", req.str("noteId"));
        if (n == null) {
            throw new Backend.Fail("-2", "笔记不存在");
        }
        String id = Store.str(n, "id");
        JsonObject row = Store.pick(n, "id", "userId", "ebookId", "listId", "linecontent", "notecontent", "startindex",
                "endindex", "isopen", "createdate");
        JsonObject writer = Store.user(Store.str(n, "userId"));
        row.addProperty("nickname", Store.str(writer, "nickname"));
        row.addProperty("userimg", Store.str(writer, "imageurl"));
        JsonObject e = Store.find("reading_books", "id", Store.str(n, "ebookId"));
        row.addProperty("ebookname", Store.str(e, "name"));
        row.addProperty("ebookauthor", Store.str(e, "authorname"));
        row.addProperty("ebookimg", Store.str(e, "imgurl"));
        int likes = 0;
        boolean islike = false;
        for (JsonObject l : Store.where("reading_likes", "targetId", id)) {
            if ("note".equals(Store.str(l, "kind"))) {
                likes++;
                islike |= Store.str(l, "userId").equals(req.str("userId"));
            }
        }
        int comments = 0;
        for (JsonObject c : Store.where("reading_comments", "targetId", id)) {
            if ("note".equals(Store.str(c, "kind"))) {
                comments++;
            }
        }
        row.addProperty("islike", islike ? "1" : "0");
        row.addProperty("likenum", String.valueOf(likes));
        row.addProperty("commentnum", String.valueOf(comments));
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    /** 首页公告: the notices this user (or device, when signed out) has not been shown yet; shown ones are marked. */
    private static JsonObject notices(Request req) {
        String reader = req.str("userId").isEmpty() ? "imei:" + req.str("imei") : req.str("userId");
        List<JsonObject> unseen = new ArrayList<>();
        for (JsonObject n : Store.table("guide_notices")) {
            boolean seen = false;
            for (JsonObject s : Store.where("guide_notice_seen", "noticeId", Store.str(n, "id"))) {
                seen |= Store.str(s, "reader").equals(reader);
            }
            if (!seen) {
                unseen.add(n);
                JsonObject s = new JsonObject();
                s.addProperty("noticeId", Store.str(n, "id"));
                s.addProperty("reader", reader);
                Store.table("guide_notice_seen").add(s);
            }
        }
        if (unseen.isEmpty()) {
            return Backend.reply("0", "暂无公告");
        }
        return rows(Store.pick(unseen, "title", "content", "imgurl", "type"), -1);
    }

    /** 附近店铺: the shop nearest to the given longitude/latitude. */
    private static JsonObject nearbyShop(Request req) {
        double lng = Double.parseDouble(req.str("longitude"));
        double lat = Double.parseDouble(req.str("latitude"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject s : Store.table("shopping_shops")) {
            double dx = Double.parseDouble(Store.str(s, "longitude")) - lng;
            double dy = Double.parseDouble(Store.str(s, "latitude")) - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = s;
            }
        }
        if (nearest == null) {
            return Backend.reply("0", "附近没有店铺");
        }
        JsonArray list = new JsonArray();
        list.add(Store.pick(nearest, "id", "name", "headimg"));
        return rows(list, 1);
    }

    /** 领取优惠券: result "1" claimed, "2" already claimed, "3" none left. */
    private static JsonObject claimCoupon(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonObject coupon = Store.find("shopping_coupons", "id", req.str("couponId"));
        if (coupon == null) {
            throw new Backend.Fail("-2", "优惠券不存在");
        }
        String result = "1";
        for (JsonObject c : Store.where("personal_coupons", "couponId", Store.str(coupon, "id"))) {
            if (Store.str(c, "userId").equals(userId)) {
                result = "2";
            }
        }
        if ("1".equals(result) && number(coupon, "surplusnum") <= 0) {
            result = "3";
        }
        if ("1".equals(result)) {
            coupon.addProperty("surplusnum", String.valueOf(number(coupon, "surplusnum") - 1));
            JsonObject mine = Store.pick(coupon, "shopId", "name", "type", "ranges", "uselimit", "quota", "usedatestart", "usedateend");
            mine.addProperty("shopname", Store.str(Store.find("shopping_shops", "id", Store.str(coupon, "shopId")), "name"));
            mine.addProperty("id", Store.nextId());
            mine.addProperty("userId", userId);
            mine.addProperty("couponId", Store.str(coupon, "id"));
            mine.addProperty("used", "0");
            Store.table("personal_coupons").add(mine);
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("result", result);
        return answer;
    }

    private static JsonObject videoOf(Request req) {
        JsonObject v = Store.find("guide_videos", "id", req.str("videoId"));
        if (v == null) {
            throw new Backend.Fail("-2", "视频不存在");
        }
        return v;
    }

    /** A video row as the viewer sees it (like and collect flags of viewerId, counts). */
    private static JsonObject video(JsonObject v, String viewerId) {
        String id = Store.str(v, "id");
        JsonObject row = Store.pick(v, "id", "title", "imgurl", "videourl");
        row.addProperty("commentnum", String.valueOf(Store.where("guide_video_comments", "videoId", id).size()));
        row.addProperty("likenum", String.valueOf(Store.where("guide_video_likes", "videoId", id).size()));
        row.addProperty("islike", liked(viewerId, id) ? "1" : "0");
        row.addProperty("iscollect", collect(viewerId, id) != null ? "1" : "0");
        return row;
    }

    private static boolean liked(String userId, String videoId) {
        for (JsonObject l : Store.where("guide_video_likes", "videoId", videoId)) {
            if (Store.str(l, "userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject collect(String userId, String videoId) {
        for (JsonObject c : Store.where("personal_collects", "videoId", videoId)) {
            if (Store.str(c, "userId").equals(userId) && "3".equals(Store.str(c, "type"))) {
                return c;
            }
        }
        return null;
    }

    /** 视频评论: newest first, with the viewer's (createby) like flag and the reply count. */
    private static JsonObject comments(Request req) {
        String viewer = req.str("createby");
        List<JsonObject> list = newestFirst(Store.where("guide_video_comments", "videoId", req.str("videoId")));
        if (list.isEmpty()) {
            return Backend.reply("0", "暂无评论");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : Store.page(list, req.num("page", 1), req.num("rows", 10))) {
            JsonObject user = Store.user(Store.str(c, "userId"));
            JsonObject row = Store.pick(c, "id", "content", "createdate");
            row.addProperty("createbyId", Store.str(c, "userId"));
            row.addProperty("nickname", Store.str(user, "nickname"));
            row.addProperty("imageurl", Store.str(user, "imageurl"));
            row.addProperty("userimg", Store.str(user, "imageurl"));
            JsonArray likes = c.getAsJsonArray("likes");
            boolean islike = false;
            for (JsonElement e : likes) {
                islike |= e.getAsString().equals(viewer);
            }
            row.addProperty("islike", islike ? "1" : "0");
            row.addProperty("likenum", String.valueOf(likes.size()));
            row.addProperty("commentnum", String.valueOf(Store.where("guide_video_replies", "commentId", Store.str(c, "id")).size()));
            rows.add(row);
        }
        return rows(rows, list.size());
    }

    /** 评论的回复: oldest first. */
    private static JsonObject replies(Request req) {
        List<JsonObject> list = Store.where("guide_video_replies", "commentId", req.str("commentId"));
        JsonArray rows = new JsonArray();
        for (JsonObject r : Store.page(list, req.num("page", 1), req.num("rows", 10))) {
            JsonObject from = Store.user(Store.str(r, "userId"));
            JsonObject row = Store.pick(r, "id", "content", "createdate", "replyId");
            row.addProperty("createbyId", Store.str(r, "userId"));
            row.addProperty("fromnickname", Store.str(from, "nickname"));
            row.addProperty("fromimageurl", Store.str(from, "imageurl"));
            row.addProperty("fromuserimg", Store.str(from, "imageurl"));
            row.addProperty("tonickname", Store.str(Store.user(Store.str(r, "touserId")), "nickname"));
            rows.add(row);
        }
        return rows(rows, list.size());
    }

    /** 添加/修改自定义书籍 (multipart: input + optional cover "file"); an id names the book to change. */
    private static JsonObject customBook(Request req) {
        String userId = Store.str(req.user(), "userId");
        if (req.str("bookname").trim().isEmpty()) {
            throw new Backend.Fail("-2", "请输入书名");
        }
        JsonObject book;
        if (req.str("id").isEmpty()) {
            book = new JsonObject();
            book.addProperty("id", Store.nextId());
            book.addProperty("userId", userId);
            book.addProperty("type", "0");
            book.addProperty("imgurl", "");
            book.addProperty("createdate", now());
            Store.table("guide_notebooks").add(book);
        } else {
            book = notebook(userId, req.str("id"));
            if (book == null || !"0".equals(Store.str(book, "type"))) {
                throw new Backend.Fail("-2", "书籍不存在");
            }
        }
        book.addProperty("bookname", req.str("bookname"));
        book.addProperty("authorname", req.str("authorname"));
        book.addProperty("pressname", req.str("pressname"));
        Request.Upload file = req.files.get("file");
        if (file != null) {
            book.addProperty("imgurl", Store.putUpload("notes/" + Store.nextId() + "-" + file.filename, file.bytes));
        }
        return Backend.ok();
    }

    /** 我的成就: counts from the user, friends, groups, lines and the medals the coins and steps reach. */
    private static JsonObject achievements(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        int groups = 0;
        for (JsonObject g : Store.table("groups")) {
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (Store.str(m.getAsJsonObject(), "userId").equals(userId)) {
                    groups++;
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("friendnum", String.valueOf(Store.where("friends", "userId", userId).size()));
        row.addProperty("groupnum", String.valueOf(groups));
        row.addProperty("linenum", String.valueOf(Store.where("userlines", "userId", userId).size()));
        row.addProperty("pacesnum", String.valueOf(number(user, "paces")));
        row.addProperty("bookcoinnum", String.valueOf(number(user, "coin")));
        row.addProperty("moneynum", String.valueOf(number(user, "money")));
        row.addProperty("bookcoinmedal", String.valueOf(medals(user, "coin")));
        row.addProperty("pacesmedal", String.valueOf(medals(user, "paces")));
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    private static int medals(JsonObject user, String kind) {
        int n = 0;
        for (JsonObject m : Store.where("personal_medals", "kind", kind)) {
            if (number(user, kind) >= number(m, "need")) {
                n++;
            }
        }
        return n;
    }

    private static boolean receivedToday(String userId) {
        String today = now().substring(0, 10);
        for (JsonObject log : Store.where("guide_coin_log", "userId", userId)) {
            if (Store.str(log, "createdate").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject notebook(String userId, String bookId) {
        for (JsonObject b : Store.where("guide_notebooks", "id", bookId)) {
            if (Store.str(b, "userId").equals(userId)) {
                return b;
            }
        }
        return null;
    }

    /** The row of table with this id when it belongs to the signed-in user. */
    private static JsonObject own(Request req, String table, String id) {
        JsonObject row = Store.find(table, "id", id);
        if (row == null || !Store.str(row, "userId").equals(Store.str(req.user(), "userId"))) {
            throw new Backend.Fail("-2", "只能删除自己的内容");
        }
        return row;
    }

    /** The signed-in user's rows of table, newest first, paged; "0" when there are none. */
    private static JsonObject mine(Request req, String table, String... fields) {
        List<JsonObject> list = newestFirst(Store.where(table, "userId", Store.str(req.user(), "userId")));
        if (list.isEmpty()) {
            return Backend.reply("0", "暂无数据");
        }
        return rows(Store.pick(Store.page(list, req.num("page", 1), req.num("rows", 10)), fields), list.size());
    }

    private static JsonArray list(Request req, String name) {
        JsonElement e = req.data().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Store.str(b, "createdate").compareTo(Store.str(a, "createdate")));
        return sorted;
    }

    /** An answer with the rows as a list and, unless total < 0, the total. */
    private static JsonObject rows(Iterable<?> rows, int total) {
        JsonArray list = new JsonArray();
        for (Object o : rows) {
            list.add((JsonElement) o);
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", list);
        if (total >= 0) {
            answer.addProperty("total", total);
        }
        return answer;
    }

    private static JsonObject settings() {
        List<JsonObject> s = Store.table("guide_settings");
        return s.isEmpty() ? new JsonObject() : s.get(0);
    }

    private static int number(JsonObject o, String field) {
        try {
            return Integer.parseInt(Store.str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
