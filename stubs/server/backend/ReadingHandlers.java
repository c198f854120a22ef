// Part of the backend stand-in: the codes of the reading part (book city, book detail, the reader, notes,
// underlines, buying, bookshelf, history, read-alouds).
// Tables: reading_books {id, name, authorname, authorId, synopsis, imgurl, wordnum, typeId, typeName, stype,
// tags ("1" hot, "2" popular, "3" recommended), rankidents, nowprice, isend, readnum, isactivity, updatedate},
// reading_types, reading_rankings {ident, name, imgurl}, reading_authors, reading_chapters {id, ebookId, sortno,
// title, isfree, nowprice (coins), createdate, content}, reading_purchases {userId, ebookId, listId, type ("1"
// bought, "2" gift), fromId}, reading_orders, reading_shelf {id, userId, ebookId, isupdate}, reading_history,
// reading_progress, reading_bookmarks, reading_lines, reading_notes, reading_comments / reading_replies
// {kind: book | note | voice}, reading_likes {userId, kind, targetId}, reading_music; read-alouds are the
// personal_reads rows. Coins are users.coin.
// Payment: "readingpaynotify" {data: {orderId}} is the payment app's server telling an order was paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class ReadingHandlers {
    static {
        // ---- book city ----
        Backend.register("0801", ReadingHandlers::novels);
        Backend.register("0802", req -> {
            JsonObject answer = Backend.ok();
            answer.add("rows", Store.pick(Store.table("reading_rankings"), "ident", "name", "imgurl"));
            return answer;
        });
        Backend.register("0803", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : Store.table("reading_books")) {
                if (("," + Store.str(b, "rankidents") + ",").contains("," + req.str("rankident") + ",")) {
                    list.add(b);
                }
            }
            return bookList(req, list);
        });
        Backend.register("0804", ReadingHandlers::types);
        Backend.register("0805", ReadingHandlers::types);
        Backend.register("0806", req -> {
            String newedit = "0";
            for (JsonObject s : Store.where("reading_shelf", "userId", uid(req.user()))) {
                if ("1".equals(Store.str(s, "isupdate"))) {
                    newedit = "1";
                }
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("newedit", newedit);
            return answer;
        });
        Backend.register("0816", ReadingHandlers::bookDetail);
        Backend.register("0828", req -> {
            JsonObject author = Store.find("reading_authors", "id", req.str("authorId"));
            if (author == null) {
                return Backend.reply("0", "作者不存在");
            }
            JsonObject row = Store.pick(author, "id", "name", "synopsis");
            row.add("ebooks", Store.pick(Store.where("reading_books", "authorId", Store.str(author, "id")),
                    "id", "name", "authorname", "synopsis", "imgurl"));
            JsonObject answer = Backend.ok();
            answer.add("rows", row);
            return answer;
        });
        Backend.register("0817", req -> {
            JsonObject book = book(req.str("ebookId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : Store.where("shopping_books", "name", Store.str(book, "name"))) {
                JsonObject row = Store.pick(g, "id", "name", "authorname", "press", "picture", "nowprice");
                JsonObject shop = Store.find("shopping_shops", "id", Store.str(g, "shopId"));
                row.addProperty("shopname", Store.str(shop, "name"));
                row.addProperty("shoplogo", Store.str(shop, "headimg"));
                list.add(row);
            }
            return rows(req, list);
        });

        // ---- bookshelf and history ----
        Backend.register("0807", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : Store.where("reading_shelf", "userId", uid(req.user()))) {
                JsonObject row = bookRow(book(Store.str(s, "ebookId")));
                String word = req.str("params").trim();
                if (!word.isEmpty() && !Store.str(row, "name").contains(word) && !Store.str(row, "authorname").contains(word)) {
                    continue;
                }
                row.addProperty("id", Store.str(s, "id"));
                row.addProperty("newedit", Store.str(s, "isupdate"));
                list.add(row);
            }
            return rows(req, list);
        });
        Backend.register("0808", req -> {
            String userId = uid(req.user());
            book(req.str("ebookId"));
            if (shelf(userId, req.str("ebookId")) == null) {
                JsonObject s = new JsonObject();
                s.addProperty("id", Store.nextId());
                s.addProperty("userId", userId);
                s.addProperty("ebookId", req.str("ebookId"));
                s.addProperty("isupdate", "0");
                s.addProperty("createdate", now());
                Store.table("reading_shelf").add(s);
            }
            return Backend.ok();
        });
        Backend.register("0809", req -> {
            String userId = uid(req.user());
            List<JsonObject> gone = new ArrayList<>();
            gone.add(shelf(userId, req.str("ebookId")));
            for (String shelfId : ids(req, "shelfIds", "shelfId")) {
                JsonObject s = Store.find("reading_shelf", "id", shelfId);
                if (s != null && userId.equals(Store.str(s, "userId"))) {
                    gone.add(s);
                }
            }
            Store.table("reading_shelf").removeAll(gone);
            return Backend.ok();
        });
        Backend.register("0815", req -> {
            for (JsonObject s : Store.where("reading_shelf", "userId", uid(req.user()))) {
                s.addProperty("isupdate", "0");
            }
            return Backend.ok();
        });
        Backend.register("0810", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : newestFirst(Store.where("reading_history", "userId", uid(req.user())))) {
                JsonObject row = bookRow(book(Store.str(h, "ebookId")));
                row.addProperty("id", Store.str(h, "id"));
                list.add(row);
            }
            return rows(req, list);
        });
        Backend.register("0811", req -> {
            String userId = uid(req.user());
            book(req.str("ebookId"));
            for (JsonObject h : Store.where("reading_history", "userId", userId)) {
                if (req.str("ebookId").equals(Store.str(h, "ebookId"))) {
                    Store.table("reading_history").remove(h);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", Store.nextId());
            h.addProperty("userId", userId);
            h.addProperty("ebookId", req.str("ebookId"));
            h.addProperty("createdate", now());
            Store.table("reading_history").add(h);
            return Backend.ok();
        });
        Backend.register("0812", req -> {
            JsonObject h = Store.find("reading_history", "id", req.str("logId"));
            if (h != null && uid(req.user()).equals(Store.str(h, "userId"))) {
                Store.table("reading_history").remove(h);
            }
            return Backend.ok();
        });
        Backend.register("0813", req -> {
            Store.table("reading_history").removeAll(Store.where("reading_history", "userId", uid(req.user())));
            return Backend.ok();
        });
        Backend.register("0814", req -> {
            String userId = uid(req.user());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : newestFirst(new ArrayList<>(Store.table("reading_purchases")))) {
                boolean mine = userId.equals(Store.str(p, "userId"));
                boolean given = userId.equals(Store.str(p, "fromId"));
                if (!mine && !given) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("type", mine ? Store.str(p, "type") : "3");
                row.addProperty("name", Store.str(book(Store.str(p, "ebookId")), "name"));
                row.addProperty("listnum", Store.str(chapter(Store.str(p, "listId")), "sortno"));
                row.addProperty("fromnickname", Store.str(Store.user(Store.str(p, "fromId")), "nickname"));
                row.addProperty("tonickname", Store.str(Store.user(Store.str(p, "userId")), "nickname"));
                row.addProperty("createdate", Store.str(p, "createdate"));
                list.add(row);
            }
            return rows(req, list);
        });

        // ---- catalogue and text ----
        Backend.register("0826", req -> {
            JsonObject user = viewer(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : chapters(req.str("ebookId"))) {
                list.add(chapterRow(c, user, false));
            }
            if ("desc".equals(req.str("sortmode"))) {
                Collections.reverse(list);
            }
            return rows(req, list);
        });
        Backend.register("0827", req -> {
            JsonObject c = chapter(req.str("listId"));
            if (c == null) {
                return Backend.reply("0", "章节不存在");
            }
            JsonArray list = new JsonArray();
            list.add(chapterRow(c, viewer(req), true));
            JsonObject answer = Backend.ok();
            answer.add("rows", list);
            return answer;
        });
        Backend.register("0832", req -> {
            JsonObject p = mineFor("reading_progress", req.user(), "ebookId", req.str("ebookId"));
            if (p == null) {
                return Backend.reply("0", "暂无阅读进度");
            }
            JsonObject answer = Backend.ok();
            answer.add("rows", Store.pick(p, "listId", "firstindex"));
            return answer;
        });
        Backend.register("0833", req -> {
            JsonObject user = req.user();
            JsonObject p = mineFor("reading_progress", user, "ebookId", req.str("ebookId"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", uid(user));
                p.addProperty("ebookId", req.str("ebookId"));
                Store.table("reading_progress").add(p);
            }
            p.addProperty("listId", req.str("listId"));
            p.addProperty("firstindex", Math.max(0, req.num("firstindex", 0)));
            p.addProperty("firstcontent", req.str("firstcontent"));
            return Backend.ok();
        });

        // ---- bookmarks ----
        Backend.register("0829", req -> {
            String userId = uid(req.user());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : Store.where("reading_bookmarks", "userId", userId)) {
                if (matches(req, m, "ebookId") && matches(req, m, "listId")) {
                    JsonObject row = Store.pick(m, "id", "listId", "firstindex", "firstcontent", "createdate");
                    JsonObject c = chapter(Store.str(m, "listId"));
                    row.addProperty("sortno", Store.str(c, "sortno"));
                    row.addProperty("title", Store.str(c, "title"));
                    list.add(row);
                }
            }
            return rows(req, list);
        });
        Backend.register("0830", req -> {
            JsonObject c = chapter(req.str("listId"));
            if (c == null) {
                throw new Backend.Fail("-2", "章节不存在");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", Store.nextId());
            m.addProperty("userId", uid(req.user()));
            m.addProperty("ebookId", Store.str(c, "ebookId"));
            m.addProperty("listId", Store.str(c, "id"));
            m.addProperty("firstindex", req.str("firstindex"));
            m.addProperty("firstcontent", req.str("firstcontent"));
            m.addProperty("createdate", now());
            Store.table("reading_bookmarks").add(m);
            return Backend.ok();
        });
        Backend.register("0831", req -> removeMine(req, "reading_bookmarks", req.str("markId")));

        // ---- underlines ----
        Backend.register("0835", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : Store.where("reading_lines", "userId", uid(req.user()))) {
                if (req.str("listId").equals(Store.str(l, "listId"))) {
                    list.add(Store.pick(l, "id", "content", "startindex", "endindex", "color", "style"));
                }
            }
            return rows(req, list);
        });
        Backend.register("0836", req -> {
            JsonObject user = req.user();
            JsonObject c = chapter(req.str("listId"));
            if (c == null) {
                throw new Backend.Fail("-2", "章节不存在");
            }
            JsonObject l = req.str("id").isEmpty() ? null : Store.find("reading_lines", "id", req.str("id"));
            if (l != null && !uid(user).equals(Store.str(l, "userId"))) {
                throw new Backend.Fail("-2", "只能修改自己的划线");
            }
            if (l == null) {
                l = new JsonObject();
                l.addProperty("id", req.str("id").isEmpty() ? Store.nextId() : req.str("id"));
                l.addProperty("userId", uid(user));
                Store.table("reading_lines").add(l);
            }
            for (String f : new String[]{"ebookId", "listId", "content", "color", "style"}) {
                l.addProperty(f, req.str(f));
            }
            l.addProperty("startindex", req.num("startindex", 0));
            l.addProperty("endindex", req.num("endindex", 0));
            JsonObject answer = Backend.ok();
            answer.addProperty("ownerId", Store.str(l, "id"));
            return answer;
        });
        Backend.register("0837", req -> {
            String userId = uid(req.user());
            for (String id : ids(req, "lines", "lineId")) {
                JsonObject l = Store.find("reading_lines", "id", id);
                if (l != null && userId.equals(Store.str(l, "userId"))) {
                    Store.table("reading_lines").remove(l);
                }
            }
            return Backend.ok();
        });

        // ---- notes ----
        Backend.register("0838", req -> myNotes(req, "listId"));
        Backend.register("0839", req -> myNotes(req, "ebookId"));
        Backend.register("0841", req -> {
            JsonObject user = req.user();
            JsonObject c = chapter(req.str("listId"));
            if (c == null || req.str("notecontent").trim().isEmpty()) {
                throw new Backend.Fail("-2", "笔记内容不能为空");
            }
            JsonObject n = req.str("id").isEmpty() ? null : Store.find("reading_notes", "id", req.str("id"));
            if (n == null) {
                n = new JsonObject();
                n.addProperty("id", Store.nextId());
                n.addProperty("userId", uid(user));
                n.addProperty("createdate", now());
                Store.table("reading_notes").add(n);
            } else if (!uid(user).equals(Store.str(n, "userId"))) {
                throw new Backend.Fail("-2", "只能修改自己的笔记");
            }
            n.addProperty("ebookId", Store.str(c, "ebookId"));
            for (String f : new String[]{"listId", "startindex", "endindex", "linecontent", "notecontent", "color", "style", "isopen"}) {
                n.addProperty(f, req.str(f));
            }
            return Backend.ok();
        });
        Backend.register("0842", req -> removeMine(req, "reading_notes", req.str("noteId")));
        Backend.register("0848", ReadingHandlers::passageNotes);
        Backend.register("0849", req -> like(req, "note", req.str("noteId")));

        // ---- comments and replies: book (0818..0825), note (0851..0858), read-aloud (0861..0868) ----
        Backend.register("0818", req -> comments(req, "book", req.str("ebookId")));
        Backend.register("0819", req -> addComment(req, "book", book(req.str("ebookId")) != null ? req.str("ebookId") : ""));
        Backend.register("0820", req -> removeComment(req, "reading_comments"));
        Backend.register("0821", req -> like(req, "comment", req.str("commentId")));
        Backend.register("0823", ReadingHandlers::replies);
        Backend.register("0824", ReadingHandlers::addReply);
        Backend.register("0825", req -> removeComment(req, "reading_replies"));
        Backend.register("0851", req -> comments(req, "note", req.str("noteId")));
        Backend.register("0852", req -> addComment(req, "note",
                Store.find("reading_notes", "id", req.str("noteId")) != null ? req.str("noteId") : ""));
        Backend.register("0853", req -> removeComment(req, "reading_comments"));
        Backend.register("0854", req -> like(req, "comment", req.str("commentId")));
        Backend.register("0856", ReadingHandlers::replies);
        Backend.register("0857", ReadingHandlers::addReply);
        Backend.register("0858", req -> removeComment(req, "reading_replies"));
        Backend.register("0861", req -> comments(req, "voice", req.str("readId")));
        Backend.register("0862", req -> {
            JsonObject read = Store.find("personal_reads", "id", req.str("readId"));
            JsonObject answer = addComment(req, "voice", read != null ? req.str("readId") : "");
            read.addProperty("commentnum", String.valueOf(Store.where("reading_comments", "targetId", req.str("readId")).size()));
            return answer;
        });
        Backend.register("0863", req -> removeComment(req, "reading_comments"));
        Backend.register("0864", req -> like(req, "comment", req.str("commentId")));
        Backend.register("0866", ReadingHandlers::replies);
        Backend.register("0867", ReadingHandlers::addReply);
        Backend.register("0868", req -> removeComment(req, "reading_replies"));

        // ---- read-alouds ----
        Backend.register("0843", req -> {
            JsonObject viewer = viewer(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : newestFirst(Store.where("personal_reads", "listId", req.str("listId")))) {
                boolean own = viewer != null && uid(viewer).equals(Store.str(r, "userId"));
                if (!"1".equals(Store.str(r, "isopen")) && !own) {
                    continue;
                }
                JsonObject row = r.deepCopy();
                JsonObject reader = Store.user(Store.str(r, "userId"));
                row.addProperty("nickname", Store.str(reader, "nickname"));
                row.addProperty("userimg", Store.str(reader, "imageurl"));
                row.addProperty("islike", liked(viewer, "read", Store.str(r, "id")) ? "1" : "0");
                list.add(row);
            }
            return rows(req, list);
        });
        Backend.register("0846", req -> {
            JsonObject user = req.user();
            Request.Upload file = req.files.get("file");
            JsonObject c = chapter(req.str("listId"));
            if (file == null || c == null) {
                throw new Backend.Fail("-2", "请先录音");
            }
            JsonObject b = book(Store.str(c, "ebookId"));
            String id = Store.nextId();
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("userId", uid(user));
            r.addProperty("ebookId", Store.str(b, "id"));
            r.addProperty("listId", Store.str(c, "id"));
            r.addProperty("isopen", req.str("isopen"));
            r.addProperty("type", req.str("type"));
            r.addProperty("ebookname", Store.str(b, "name"));
            r.addProperty("ebookauthor", Store.str(b, "authorname"));
            r.addProperty("ebookimg", Store.str(b, "imgurl"));
            r.addProperty("listsort", Store.str(c, "sortno"));
            r.addProperty("listtitle", Store.str(c, "title"));
            r.addProperty("startindex", req.str("startindex"));
            r.addProperty("endindex", req.str("endindex"));
            r.addProperty("linecontent", req.str("linecontent"));
            String name = file.filename == null || file.filename.isEmpty() ? id + ".mp3" : file.filename;
            r.addProperty("fileurl", Store.putUpload("audio/" + id + "_" + name, file.bytes));
            r.addProperty("remarks", req.str("remarks"));
            r.addProperty("createdate", now());
            r.addProperty("palynum", "0");
            r.addProperty("commentnum", "0");
            r.addProperty("likenum", "0");
            Store.table("personal_reads").add(r);
            return Backend.ok();
        });
        Backend.register("0859", req -> like(req, "read", req.str("readId")));
        Backend.register("0872", req -> {
            JsonObject answer = rows(req, Store.table("reading_music"));
            return answer;
        });

        // ---- buying ----
        Backend.register("0606", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("coin", String.valueOf(num(req.user(), "coin")));
            return answer;
        });
        Backend.register("0870", req -> {
            JsonObject user = req.user();
            List<JsonObject> toBuy = toBuy(req, user);
            int total = price(toBuy);
            int coin = num(user, "coin");
            if (coin >= total) {
                user.addProperty("coin", String.valueOf(coin - total));
                grant(user, toBuy);
                return Backend.reply("2", "购买成功");
            }
            JsonObject answer = Backend.reply("-6", "阅读币不足");
            answer.addProperty("coin", String.valueOf(coin));
            answer.addProperty("deductible", String.valueOf(coin));
            answer.addProperty("totalprice", String.valueOf(total));
            answer.addProperty("realprice", String.valueOf(total - coin));
            return answer;
        });
        Backend.register("0871", req -> {
            JsonObject user = req.user();
            List<JsonObject> toBuy = toBuy(req, user);
            int total = price(toBuy);
            int coin = "1".equals(req.str("iscoin")) ? Math.min(num(user, "coin"), total) : 0;
            if (coin == total) {
                user.addProperty("coin", String.valueOf(num(user, "coin") - coin));
                grant(user, toBuy);
                return Backend.reply("2", "购买成功");
            }
            JsonObject order = new JsonObject();
            String orderId = Store.nextId();
            order.addProperty("orderId", orderId);
            order.addProperty("userId", uid(user));
            order.addProperty("coin", coin);
            order.addProperty("price", total - coin);
            order.addProperty("paid", "0");
            JsonArray chapterIds = new JsonArray();
            for (JsonObject c : toBuy) {
                chapterIds.add(Store.str(c, "id"));
            }
            order.add("chapters", chapterIds);
            Store.table("reading_orders").add(order);
            JsonObject answer = Backend.ok();
            answer.addProperty("orderId", orderId);
            if ("1".equals(req.str("paytype"))) {
                JsonObject tradeno = new JsonObject();
                tradeno.addProperty("prepayid", "wx" + orderId);
                tradeno.addProperty("noncestr", orderId);
                tradeno.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                answer.add("tradeno", tradeno);
            } else {
                answer.addProperty("tradeno", "out_trade_no=" + orderId + "&total_amount=" + (total - coin));
            }
            return answer;
        });
        Backend.register("readingpaynotify", req -> {
            JsonObject order = Store.find("reading_orders", "orderId", req.str("orderId"));
            if (order != null && "0".equals(Store.str(order, "paid"))) {
                order.addProperty("paid", "1");
                JsonObject user = Store.user(Store.str(order, "userId"));
                user.addProperty("coin", String.valueOf(num(user, "coin") - num(order, "coin")));
                List<JsonObject> bought = new ArrayList<>();
                for (JsonElement e : order.getAsJsonArray("chapters")) {
                    bought.add(chapter(e.getAsString()));
                }
                grant(user, bought);
            }
            return Backend.ok();
        });
        Backend.register("0875", req -> {
            JsonObject order = Store.find("reading_orders", "orderId", req.str("orderId"));
            JsonObject user = viewer(req);
            if (order == null || user == null || !uid(user).equals(Store.str(order, "userId")) || !"1".equals(Store.str(order, "paid"))) {
                throw new Backend.Fail("-2", "订单未支付");
            }
            return Backend.ok();
        });
    }

    private ReadingHandlers() {
    }

    // ---- book city ----

    /** 书城列表 / 搜索: tag picks hot ("1"), popular ("2") or recommended ("3"); typeId a category; params a keyword. */
    private static JsonObject novels(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Store.table("reading_books")) {
            boolean match = req.str("tag").isEmpty() || ("," + Store.str(b, "tags") + ",").contains("," + req.str("tag") + ",");
            match &= req.str("typeId").isEmpty() || req.str("typeId").equals(Store.str(b, "typeId"));
            String word = req.str("params").trim();
            match &= word.isEmpty() || Store.str(b, "name").contains(word) || Store.str(b, "authorname").contains(word);
            if (match) {
                list.add(b);
            }
        }
        return bookList(req, list);
    }

    private static JsonObject bookList(Request req, List<JsonObject> books) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : books) {
            list.add(bookRow(b));
        }
        return rows(req, list);
    }

    private static JsonObject bookRow(JsonObject b) {
        JsonObject row = Store.pick(b, "id", "name", "authorname", "synopsis", "imgurl", "wordnum");
        row.addProperty("ebookId", Store.str(b, "id"));
        List<JsonObject> chapters = chapters(Store.str(b, "id"));
        row.addProperty("newedit", chapters.isEmpty() ? "" : Store.str(chapters.get(chapters.size() - 1), "title"));
        return row;
    }

    private static JsonObject types(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Store.table("reading_types")) {
            JsonObject row = Store.pick(t, "id", "name", "imgurl");
            row.addProperty("ebooknum", String.valueOf(Store.where("reading_books", "typeId", Store.str(t, "id")).size()));
            list.add(row);
        }
        return rows(req, list);
    }

    private static JsonObject bookDetail(Request req) {
        JsonObject b = book(req.str("ebookId"));
        if (b == null) {
            return Backend.reply("0", "书籍不存在");
        }
        JsonObject user = viewer(req);
        JsonObject row = Store.pick(b, "id", "name", "imgurl", "synopsis", "authorId", "typeName", "stype", "wordnum",
                "readnum", "isend", "isactivity");
        row.addProperty("authorName", Store.str(b, "authorname"));
        List<JsonObject> chapters = chapters(Store.str(b, "id"));
        List<JsonObject> unbought = new ArrayList<>();
        boolean free = true;
        for (JsonObject c : chapters) {
            free &= "1".equals(Store.str(c, "isfree"));
            if (!canRead(user, c)) {
                unbought.add(c);
            }
        }
        row.addProperty("nowprice", String.valueOf(price(unbought)));
        row.addProperty("listnum", String.valueOf(chapters.size()));
        row.addProperty("isfree", free ? "1" : "0");
        row.addProperty("isbuy", !free && unbought.isEmpty() ? "1" : "0");
        row.addProperty("isjoinshelf", user != null && shelf(uid(user), Store.str(b, "id")) != null ? "1" : "0");
        row.addProperty("isrealbook", Store.find("shopping_books", "name", Store.str(b, "name")) != null ? "1" : "0");
        if (!chapters.isEmpty()) {
            row.add("list", Store.pick(chapters.get(chapters.size() - 1), "sortno", "title"));
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    // ---- chapters and buying ----

    private static List<JsonObject> chapters(String ebookId) {
        List<JsonObject> list = Store.where("reading_chapters", "ebookId", ebookId);
        list.sort(Comparator.comparingInt(c -> num(c, "sortno")));
        return list;
    }

    private static JsonObject chapter(String id) {
        return Store.find("reading_chapters", "id", id);
    }

    private static boolean bought(JsonObject user, JsonObject c) {
        if (user == null) {
            return false;
        }
        for (JsonObject p : Store.where("reading_purchases", "userId", uid(user))) {
            if (Store.str(c, "id").equals(Store.str(p, "listId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean canRead(JsonObject user, JsonObject c) {
        return "1".equals(Store.str(c, "isfree")) || bought(user, c);
    }

    /** A chapter as the catalogue lists it; with text, the whole text only when the reader may read it. */
    private static JsonObject chapterRow(JsonObject c, JsonObject user, boolean withText) {
        JsonObject row = Store.pick(c, "id", "title", "sortno", "createdate", "isfree", "nowprice");
        row.addProperty("isbuy", bought(user, c) ? "1" : "0");
        if (withText) {
            String content = Store.str(c, "content");
            row.addProperty("content", canRead(user, c) ? content : content.substring(0, Math.min(60, content.length())));
        }
        return row;
    }

    /** The chapters an order covers, not yet readable: buyway "3" the whole book, else the lists' listIds. */
    private static List<JsonObject> toBuy(Request req, JsonObject user) {
        List<JsonObject> candidates = new ArrayList<>();
        if ("3".equals(req.str("buyway"))) {
            candidates.addAll(chapters(req.str("ebookId")));
        } else {
            for (String id : ids(req, "lists", "listId")) {
                JsonObject c = chapter(id);
                if (c != null && Store.str(c, "ebookId").equals(req.str("ebookId"))) {
                    candidates.add(c);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : candidates) {
            if (!canRead(user, c) && !out.contains(c)) {
                out.add(c);
            }
        }
        if (out.isEmpty()) {
            throw new Backend.Fail("-2", "没有需要购买的章节");
        }
        return out;
    }

    private static int price(List<JsonObject> chapters) {
        int total = 0;
        for (JsonObject c : chapters) {
            total += num(c, "nowprice");
        }
        return total;
    }

    private static void grant(JsonObject user, List<JsonObject> chapters) {
        for (JsonObject c : chapters) {
            if (bought(user, c)) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", Store.nextId());
            p.addProperty("userId", uid(user));
            p.addProperty("ebookId", Store.str(c, "ebookId"));
            p.addProperty("listId", Store.str(c, "id"));
            p.addProperty("type", "1");
            p.addProperty("fromId", "");
            p.addProperty("createdate", now());
            Store.table("reading_purchases").add(p);
        }
    }

    // ---- notes ----

    private static JsonObject noteRow(JsonObject n) {
        JsonObject row = Store.pick(n, "id", "ebookId", "listId", "linecontent", "notecontent", "createdate");
        row.addProperty("startindex", num(n, "startindex"));
        row.addProperty("endindex", num(n, "endindex"));
        JsonObject c = chapter(Store.str(n, "listId"));
        row.addProperty("listsort", Store.str(c, "sortno"));
        row.addProperty("listtitle", Store.str(c, "title"));
        return row;
    }

    private static JsonObject myNotes(Request req, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newestFirst(Store.where("reading_notes", "userId", uid(req.user())))) {
            if (req.str(field).isEmpty() || req.str(field).equals(Store.str(n, field))) {
                list.add(noteRow(n));
            }
        }
        return rows(req, list);
    }

    /** Everyone's open notes ("0") and read-alouds ("1") on the passage of a chapter that overlaps startindex..endindex. */
    private static JsonObject passageNotes(Request req) {
        JsonObject viewer = viewer(req);
        int start = req.num("startindex", 0);
        int end = req.num("endindex", Integer.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> found = new ArrayList<>(Store.where("reading_notes", "listId", req.str("listId")));
        found.addAll(Store.where("personal_reads", "listId", req.str("listId")));
        for (JsonObject n : newestFirst(found)) {
            boolean voice = n.has("fileurl");
            boolean own = viewer != null && uid(viewer).equals(Store.str(n, "userId"));
            if (!own && !"1".equals(Store.str(n, "isopen"))
                    || Store.str(n, "startindex").isEmpty() || num(n, "endindex") < start || num(n, "startindex") > end) {
                continue;
            }
            JsonObject result = Store.pick(n, "id", "userId", "ebookId", "listId", "linecontent", "notecontent",
                    "startindex", "endindex", "isopen", "fileurl", "createdate", "likenum", "commentnum");
            JsonObject writer = Store.user(Store.str(n, "userId"));
            JsonObject b = book(Store.str(n, "ebookId"));
            result.addProperty("nickname", Store.str(writer, "nickname"));
            result.addProperty("userimg", Store.str(writer, "imageurl"));
            result.addProperty("ebookname", Store.str(b, "name"));
            result.addProperty("ebookauthor", Store.str(b, "authorname"));
            result.addProperty("ebookimg", Store.str(b, "imgurl"));
            result.addProperty("readurl", Store.str(n, "fileurl"));
            String kind = voice ? "read" : "note";
            result.addProperty("islike", liked(viewer, kind, Store.str(n, "id")) ? "1" : "0");
            result.addProperty("likenum", String.valueOf(likes(kind, Store.str(n, "id"))));
            if (!voice) {
                result.addProperty("commentnum", String.valueOf(Store.where("reading_comments", "targetId", Store.str(n, "id")).size()));
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(n, "id"));
            row.addProperty("type", voice ? "1" : "0");
            row.addProperty("createdate", Store.str(n, "createdate"));
            row.add("result", result);
            list.add(row);
        }
        return rows(req, list);
    }

    // ---- likes, comments, replies ----

    private static boolean liked(JsonObject user, String kind, String targetId) {
        if (user == null) {
            return false;
        }
        for (JsonObject l : Store.where("reading_likes", "targetId", targetId)) {
            if (kind.equals(Store.str(l, "kind")) && uid(user).equals(Store.str(l, "userId"))) {
                return true;
            }
        }
        return false;
    }

    private static int likes(String kind, String targetId) {
        int count = 0;
        for (JsonObject l : Store.where("reading_likes", "targetId", targetId)) {
            if (kind.equals(Store.str(l, "kind"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject like(Request req, String kind, String targetId) {
        JsonObject user = req.user();
        if (targetId.isEmpty()) {
            throw new Backend.Fail("-2", "点赞对象不存在");
        }
        if (liked(user, kind, targetId)) {
            throw new Backend.Fail("-2", "已经点过赞了");
        }
        JsonObject l = new JsonObject();
        l.addProperty("userId", uid(user));
        l.addProperty("kind", kind);
        l.addProperty("targetId", targetId);
        Store.table("reading_likes").add(l);
        if ("read".equals(kind)) {
            JsonObject read = Store.find("personal_reads", "id", targetId);
            if (read != null) {
                read.addProperty("likenum", String.valueOf(num(read, "likenum") + 1));
            }
        }
        return Backend.ok();
    }

    private static JsonObject comments(Request req, String kind, String targetId) {
        JsonObject viewer = viewer(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(Store.where("reading_comments", "targetId", targetId))) {
            if (!kind.equals(Store.str(c, "kind"))) {
                continue;
            }
            JsonObject row = Store.pick(c, "id", "content", "createdate", "createbyId");
            JsonObject writer = Store.user(Store.str(c, "createbyId"));
            row.addProperty("nickname", Store.str(writer, "nickname"));
            row.addProperty("imageurl", Store.str(writer, "imageurl"));
            row.addProperty("userimg", Store.str(writer, "imageurl"));
            row.addProperty("islike", liked(viewer, "comment", Store.str(c, "id")) ? "1" : "0");
            row.addProperty("likenum", String.valueOf(likes("comment", Store.str(c, "id"))));
            row.addProperty("commentnum", String.valueOf(Store.where("reading_replies", "commentId", Store.str(c, "id")).size()));
            list.add(row);
        }
        return rows(req, list);
    }

    private static JsonObject addComment(Request req, String kind, String targetId) {
        JsonObject user = req.user();
        if (targetId.isEmpty()) {
            throw new Backend.Fail("-2", "评论对象不存在");
        }
        if (req.str("content").trim().isEmpty()) {
            throw new Backend.Fail("-2", "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId());
        c.addProperty("kind", kind);
        c.addProperty("targetId", targetId);
        c.addProperty("content", req.str("content"));
        c.addProperty("createbyId", uid(user));
        c.addProperty("createdate", now());
        Store.table("reading_comments").add(c);
        return Backend.ok();
    }

    private static JsonObject removeComment(Request req, String table) {
        JsonObject c = Store.find(table, "id", req.str("id"));
        if (c == null || !uid(req.user()).equals(Store.str(c, "createbyId"))) {
            throw new Backend.Fail("-2", "只能删除自己的评论");
        }
        Store.table(table).remove(c);
        if ("reading_comments".equals(table)) {
            Store.table("reading_replies").removeAll(Store.where("reading_replies", "commentId", req.str("id")));
        }
        return Backend.ok();
    }

    private static JsonObject replies(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Store.where("reading_replies", "commentId", req.str("commentId"))) {
            JsonObject row = Store.pick(r, "id", "content", "createdate", "createbyId", "replyId");
            JsonObject from = Store.user(Store.str(r, "createbyId"));
            row.addProperty("fromnickname", Store.str(from, "nickname"));
            row.addProperty("fromimageurl", Store.str(from, "imageurl"));
            row.addProperty("fromuserimg", Store.str(from, "imageurl"));
            row.addProperty("tonickname", Store.str(Store.user(Store.str(r, "toId")), "nickname"));
            list.add(row);
        }
        return rows(req, list);
    }

    /** A reply to a comment, or (replyId) to another reply of it. */
    private static JsonObject addReply(Request req) {
        JsonObject user = req.user();
        JsonObject comment = Store.find("reading_comments", "id", req.str("commentId"));
        if (comment == null || req.str("content").trim().isEmpty()) {
            throw new Backend.Fail("-2", "回复内容不能为空");
        }
        JsonObject to = req.str("replyId").isEmpty() ? comment : Store.find("reading_replies", "id", req.str("replyId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", Store.nextId());
        r.addProperty("commentId", req.str("commentId"));
        r.addProperty("replyId", req.str("replyId"));
        r.addProperty("toId", Store.str(to, "createbyId"));
        r.addProperty("content", req.str("content"));
        r.addProperty("createbyId", uid(user));
        r.addProperty("createdate", now());
        Store.table("reading_replies").add(r);
        return Backend.ok();
    }

    // ---- helpers ----

    private static JsonObject book(String id) {
        return Store.find("reading_books", "id", id);
    }

    private static JsonObject shelf(String userId, String ebookId) {
        for (JsonObject s : Store.where("reading_shelf", "userId", userId)) {
            if (ebookId.equals(Store.str(s, "ebookId"))) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject mineFor(String table, JsonObject user, String field, String value) {
        for (JsonObject row : Store.where(table, "userId", uid(user))) {
            if (value.equals(Store.str(row, field))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject removeMine(Request req, String table, String id) {
        JsonObject row = Store.find(table, "id", id);
        if (row == null || !uid(req.user()).equals(Store.str(row, "userId"))) {
            throw new Backend.Fail("-2", "删除失败");
        }
        Store.table(table).remove(row);
        return Backend.ok();
    }

    private static boolean matches(Request req, JsonObject row, String field) {
        return req.str(field).isEmpty() || req.str(field).equals(Store.str(row, field));
    }

    /** The ids in data.<list> (an array of {field: id}). */
    private static List<String> ids(Request req, String list, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = req.data().get(list);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(Store.str(item.getAsJsonObject(), field));
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Store.str(b, "createdate").compareTo(Store.str(a, "createdate")));
        return rows;
    }

    /** {rows: page of list, total: list size}; status "0" (no data) when the list is empty. */
    private static JsonObject rows(Request req, List<JsonObject> list) {
        if (list.isEmpty()) {
            return Backend.reply("0", "暂无数据");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : Store.page(list, req.num("page", 1), req.num("rows", 10))) {
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("rows", rows);
        answer.addProperty("total", list.size());
        return answer;
    }

    /** The signed-in user, else the one the unsigned requests name in data.userId (or null). */
    private static JsonObject viewer(Request req) {
        return req.userOrNull() != null ? req.userOrNull() : Store.user(req.str("userId"));
    }

    private static String uid(JsonObject user) {
        return Store.str(user, "userId");
    }

    private static int num(JsonObject o, String field) {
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
