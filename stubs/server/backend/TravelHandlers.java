// Part of the backend stand-in: the travel part (walking routes "行万里路", steps, stations, quizzes, awards,
// ranking, gifted steps, wallet).
// Tables: travel_lines {id, name, contents, headimg ("|/..." as the list reads it), mapimg, stickimg, awardcoin,
//   stations [{id, name, type, paces (steps from the start), headimg, backimg, linktype, synopsis, locationx,
//   locationy, awardcoin, shops [shopId of shopping_shops]}], questions [{id, paces, content, imgurl,
//   answers [{id, answer "1" right, explain, awardcoin, awardpaces}]}]},
// userlines (shared, counted by the profile pages) {userId, lineId, pacestotal, reached (index of the farthest
//   station reached), status "0" walking | "2" finished, current "1", startdate, answered [questionId], draw},
// travel_paces {userId, lineId, paces, content, bookcoin, createDate} (committed steps),
// travel_gifts {id, fromId, targetId, lineId, paces, createDate, received},
// travel_coin_log {userId, bookcoin, content, createdate} (coins of this part; guide_coin_log rows show too),
// travel_help {rank, question, content} (wallet help), travel_ticket_help {rank, title, content} (coupon help);
// users.coin is the balance, users.paces the steps ever committed,
// users.currentLine the line a login hands back; personal_medals {kind coin|paces, need, name, headimg}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class TravelHandlers {
    /** The most steps one user may commit in a day. */
    static final int DAILY_MAX = 20000;
    /** A draw after a commit gives one coin per this many committed steps. */
    static final int STEPS_PER_LUCKCOIN = 500;

    static {
        // users.currentLine follows the seeded current lines, so a login hands the line back
        for (JsonObject ul : Store.table("userlines")) {
            if ("1".equals(Store.str(ul, "current"))) {
                JsonObject user = Store.user(Store.str(ul, "userId"));
                if (user != null) {
                    user.addProperty("currentLine", Store.str(ul, "lineId"));
                }
            }
        }
        // routes
        Backend.register("0301", TravelHandlers::lines);
        Backend.register("0304", TravelHandlers::startLine);
        Backend.register("0305", TravelHandlers::startLine);
        // walking
        Backend.register("0303", req -> {
            JsonObject user = req.user();
            JsonObject ul = userLine(user, req.str("lineId"));
            if (ul == null) {
                throw new Backend.Fail("0", "尚未开启该线路");
            }
            return mapAnswer(user, ul);
        });
        Backend.register("0312", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("paces", String.valueOf(todayPaces(Store.str(req.user(), "userId"))));
            answer.addProperty("maxpaces", String.valueOf(DAILY_MAX));
            return answer;
        });
        Backend.register("0306", TravelHandlers::commitPaces);
        Backend.register("0311", TravelHandlers::answer);
        Backend.register("0321", TravelHandlers::award);
        Backend.register("0314", req -> {
            List<JsonObject> list = newestFirst(Store.where("travel_paces", "userId", Store.str(req.user(), "userId")), "createDate");
            return rows(Store.pick(Store.page(list, req.num("page", 1), req.num("rows", 10)), "paces", "content", "bookcoin", "createDate"), list.size());
        });
        Backend.register("0319", TravelHandlers::receiveGifts);
        // stations
        Backend.register("0316", TravelHandlers::passedStations);
        Backend.register("0322", req -> {
            JsonArray shops = new JsonArray();
            JsonObject station = station(req.str("stationId"));
            if (station != null && station.has("shops")) {
                for (JsonElement id : station.getAsJsonArray("shops")) {
                    JsonObject shop = Store.find("shopping_shops", "id", id.getAsString());
                    if (shop != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("shopId", Store.str(shop, "id"));
                        row.addProperty("shopname", Store.str(shop, "name"));
                        row.addProperty("shoplogo", Store.str(shop, "headimg"));
                        row.addProperty("shophead", Store.str(shop, "headimg"));
                        shops.add(row);
                    }
                }
            }
            return rows(shops, shops.size());
        });
        // ranking and gifted steps
        Backend.register("0308", TravelHandlers::ranking);
        Backend.register("0315", req -> {
            JsonObject user = req.user();
            String friendId = req.str("userId");
            if (!isFriend(Store.str(user, "userId"), friendId)) {
                throw new Backend.Fail("-2", "只能给好友赠送步数");
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("paces", canReceive(friendId));
            return answer;
        });
        Backend.register("0307", TravelHandlers::giftSteps);
        // wallet
        Backend.register("0323", req -> {
            JsonObject answer = Backend.ok();
            answer.addProperty("coins", String.valueOf(number(req.user(), "coin")));
            return answer;
        });
        Backend.register("0313", TravelHandlers::coinDetail);
        Backend.register("0320", req -> {
            List<JsonObject> list = new ArrayList<>(Store.table("travel_help"));
            list.sort((a, b) -> number(a, "rank") - number(b, "rank"));
            return rows(Store.pick(Store.page(list, req.num("page", 1), req.num("rows", 10)), "rank", "question", "content"), list.size());
        });
        Backend.register("0134", req -> {
            List<JsonObject> list = new ArrayList<>(Store.table("travel_ticket_help"));
            list.sort((a, b) -> number(a, "rank") - number(b, "rank"));
            return rows(Store.pick(list, "rank", "title", "content"), list.size());
        });
    }

    private TravelHandlers() {
    }

    /** 线路列表: linestatus "0" the line walked now, "2" a line walked before, "1" one never started. */
    private static JsonObject lines(Request req) {
        JsonObject user = req.user();
        List<JsonObject> all = Store.table("travel_lines");
        JsonArray list = new JsonArray();
        for (JsonObject line : Store.page(all, req.num("page", 1), req.num("rows", 10))) {
            JsonArray stations = line.getAsJsonArray("stations");
            JsonObject ul = userLine(user, Store.str(line, "id"));
            JsonObject row = Store.pick(line, "id", "name", "contents", "headimg");
            row.addProperty("linestatus", ul == null ? "1" : "1".equals(Store.str(ul, "current")) ? "0" : "2");
            row.addProperty("pacesnum", String.valueOf(number(stations.get(stations.size() - 1).getAsJsonObject(), "paces")));
            row.addProperty("stationnum", String.valueOf(stations.size()));
            list.add(row);
        }
        return rows(list, all.size());
    }

    /** 开启线路 (0304) / 切换线路 (0305): the line becomes current; a finished line starts over. */
    private static JsonObject startLine(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        JsonObject line = line(req.str("lineId"));
        if (line == null) {
            throw new Backend.Fail("0", "线路不存在");
        }
        for (JsonObject other : Store.where("userlines", "userId", userId)) {
            other.addProperty("current", "0");
        }
        JsonObject ul = userLine(user, Store.str(line, "id"));
        if (ul == null) {
            ul = new JsonObject();
            ul.addProperty("userId", userId);
            ul.addProperty("lineId", Store.str(line, "id"));
            Store.table("userlines").add(ul);
        }
        if (!ul.has("status") || "2".equals(Store.str(ul, "status"))) {
            ul.addProperty("pacestotal", 0);
            ul.addProperty("reached", 0);
            ul.addProperty("status", "0");
            ul.addProperty("startdate", now());
            ul.add("answered", new JsonArray());
            ul.addProperty("draw", 0);
        }
        ul.addProperty("current", "1");
        user.addProperty("currentLine", Store.str(line, "id"));
        return mapAnswer(user, ul);
    }

    /** 提交步数: today's limit, the line's progress, stations, line end, medals. */
    private static JsonObject commitPaces(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        JsonObject ul = walkingLine(user, req.str("lineId"));
        int paces = req.num("paces", 0);
        if (paces <= 0) {
            throw new Backend.Fail("-2", "提交的步数不正确");
        }
        if (todayPaces(userId) + paces > DAILY_MAX) {
            throw new Backend.Fail("-2", "今日提交步数已达" + DAILY_MAX + "步上限");
        }
        int coinBefore = number(user, "coin");
        int pacesBefore = number(user, "paces");
        JsonObject result = new JsonObject();
        int applied = advance(user, ul, paces, result);
        user.addProperty("paces", pacesBefore + applied);
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("lineId", Store.str(ul, "lineId"));
        log.addProperty("paces", String.valueOf(applied));
        log.addProperty("content", "在" + Store.str(line(Store.str(ul, "lineId")), "name") + "提交步数");
        log.addProperty("bookcoin", String.valueOf(number(user, "coin") - coinBefore));
        log.addProperty("createDate", now());
        Store.table("travel_paces").add(log);
        if (!"1".equals(Store.str(result, "isnewstation")) && !"1".equals(Store.str(result, "isend"))) {
            // a commit that reaches no station earns a draw, and may bring the next question of the line
            ul.addProperty("draw", applied);
            JsonObject question = nextQuestion(ul);
            if (question != null) {
                result.addProperty("isquestion", "1");
                result.add("question", question);
            }
        }
        medals(user, pacesBefore, coinBefore, result);
        return commitAnswer(user, ul, result, coinBefore);
    }

    /** 提交答案: the right answer gives its coins and steps; a question is answered once. */
    private static JsonObject answer(Request req) {
        JsonObject user = req.user();
        JsonObject ul = walkingLine(user, req.str("lineId"));
        JsonObject question = null;
        for (JsonElement q : line(Store.str(ul, "lineId")).getAsJsonArray("questions")) {
            if (Store.str(q.getAsJsonObject(), "id").equals(req.str("questionId"))) {
                question = q.getAsJsonObject();
            }
        }
        if (question == null) {
            throw new Backend.Fail("0", "题目不存在");
        }
        JsonArray answered = ul.getAsJsonArray("answered");
        if (answered.contains(question.get("id"))) {
            throw new Backend.Fail("-2", "这道题已经回答过了");
        }
        JsonObject chosen = null;
        for (JsonElement a : question.getAsJsonArray("answers")) {
            if (Store.str(a.getAsJsonObject(), "id").equals(req.str("answerId"))) {
                chosen = a.getAsJsonObject();
            }
        }
        if (chosen == null) {
            throw new Backend.Fail("0", "答案不存在");
        }
        answered.add(question.get("id"));
        int coinBefore = number(user, "coin");
        int pacesBefore = number(user, "paces");
        JsonObject result = new JsonObject();
        if ("1".equals(Store.str(chosen, "answer"))) {
            addCoins(user, number(chosen, "awardcoin"), "答对题目奖励图书币");
            if (number(chosen, "awardpaces") > 0) {
                advance(user, ul, number(chosen, "awardpaces"), result);
            }
        }
        medals(user, pacesBefore, coinBefore, result);
        return commitAnswer(user, ul, result, coinBefore);
    }

    /** 抽奖: the draw the last commit earned, one coin per STEPS_PER_LUCKCOIN steps; used once. */
    private static JsonObject award(Request req) {
        JsonObject user = req.user();
        JsonObject ul = walkingLine(user, req.str("lineId"));
        int coinBefore = number(user, "coin");
        int luckcoin = number(ul, "draw") / STEPS_PER_LUCKCOIN;
        ul.addProperty("draw", 0);
        addCoins(user, luckcoin, "抽奖获得图书币");
        JsonObject row = new JsonObject();
        row.addProperty("luckcoin", String.valueOf(luckcoin));
        medals(user, number(user, "paces"), coinBefore, row);
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    /** 好友赠送的步数: the gifts not yet received, which this call hands over. */
    private static JsonObject receiveGifts(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonArray list = new JsonArray();
        for (JsonObject gift : Store.where("travel_gifts", "targetId", userId)) {
            if (!"1".equals(Store.str(gift, "received"))) {
                gift.addProperty("received", "1");
                list.add(Store.pick(gift, "paces", "createDate"));
            }
        }
        return rows(list, list.size());
    }

    /** 已经过的站点 of the user's line. */
    private static JsonObject passedStations(Request req) {
        JsonObject ul = userLine(req.user(), req.str("lineId"));
        if (ul == null) {
            throw new Backend.Fail("0", "尚未开启该线路");
        }
        JsonArray stations = line(Store.str(ul, "lineId")).getAsJsonArray("stations");
        JsonArray list = new JsonArray();
        for (int i = 0; i <= number(ul, "reached") && i < stations.size(); i++) {
            list.add(Store.pick(stations.get(i).getAsJsonObject(), "id", "name", "type", "headimg", "backimg", "linktype", "synopsis", "paces"));
        }
        return rows(list, list.size());
    }

    /** 线路排行: the walkers of the line by steps on it; rows.rank and rows.paces are the caller's. */
    private static JsonObject ranking(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        List<JsonObject> walkers = Store.where("userlines", "lineId", req.str("lineId"));
        walkers.sort((a, b) -> number(b, "pacestotal") - number(a, "pacestotal"));
        JsonObject row = new JsonObject();
        JsonArray users = new JsonArray();
        for (int i = 0; i < walkers.size(); i++) {
            JsonObject ul = walkers.get(i);
            if (Store.str(ul, "userId").equals(userId)) {
                row.addProperty("rank", i + 1);
                row.addProperty("paces", number(ul, "pacestotal"));
            }
        }
        int from = (req.num("page", 1) - 1) * req.num("rows", 10);
        for (JsonObject ul : Store.page(walkers, req.num("page", 1), req.num("rows", 10))) {
            JsonObject walker = Store.user(Store.str(ul, "userId"));
            JsonObject u = new JsonObject();
            u.addProperty("user_id", Store.str(walker, "userId"));
            u.addProperty("nickname", Store.str(walker, "nickname"));
            u.addProperty("imageurl", Store.str(walker, "imageurl"));
            u.addProperty("isfriend", isFriend(userId, Store.str(walker, "userId")) ? "1" : "0");
            u.addProperty("userpaces", String.valueOf(number(ul, "pacestotal")));
            u.addProperty("userrank", ++from);
            users.add(u);
        }
        row.add("users", users);
        JsonObject answer = Backend.ok();
        answer.add("rows", row);
        return answer;
    }

    /** 赠送步数: the steps leave the giver's line and wait for the friend as a gift. */
    private static JsonObject giftSteps(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        String targetId = req.str("targetId");
        JsonObject ul = walkingLine(user, req.str("lineId"));
        int paces = req.num("paces", 0);
        if (!isFriend(userId, targetId)) {
            throw new Backend.Fail("-2", "只能给好友赠送步数");
        }
        if (paces <= 0 || paces % 100 != 0 || paces > number(ul, "pacestotal")) {
            throw new Backend.Fail("-2", "赠送的步数不正确");
        }
        if (paces > canReceive(targetId)) {
            throw new Backend.Fail("-2", "赠送的步数已超过好友限制");
        }
        ul.addProperty("pacestotal", number(ul, "pacestotal") - paces);
        JsonObject gift = new JsonObject();
        gift.addProperty("id", Store.nextId());
        gift.addProperty("fromId", userId);
        gift.addProperty("targetId", targetId);
        gift.addProperty("lineId", Store.str(ul, "lineId"));
        gift.addProperty("paces", String.valueOf(paces));
        gift.addProperty("createDate", now());
        gift.addProperty("received", "0");
        Store.table("travel_gifts").add(gift);
        return mapAnswer(user, ul);
    }

    /** 图书币明细: this part's coin log and the daily coins, newest first. */
    private static JsonObject coinDetail(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : Store.where("travel_coin_log", "userId", userId)) {
            list.add(Store.pick(log, "bookcoin", "content", "createdate"));
        }
        for (JsonObject log : Store.where("guide_coin_log", "userId", userId)) {
            JsonObject row = new JsonObject();
            row.addProperty("bookcoin", number(log, "coin"));
            row.addProperty("content", "每日领取图书币");
            row.addProperty("createdate", Store.str(log, "createdate"));
            list.add(row);
        }
        list = newestFirst(list, "createdate");
        return rows(Store.page(list, req.num("page", 1), req.num("rows", 10)), list.size());
    }

    /**
     * Moves the user on by paces (at most to the line's end); fills isnewstation / isend and pays the coins of
     * the stations newly reached and of the line's end. Returns the steps applied.
     */
    private static int advance(JsonObject user, JsonObject ul, int paces, JsonObject result) {
        JsonObject line = line(Store.str(ul, "lineId"));
        JsonArray stations = line.getAsJsonArray("stations");
        int total = number(stations.get(stations.size() - 1).getAsJsonObject(), "paces");
        int before = number(ul, "pacestotal");
        int after = Math.min(before + paces, total);
        ul.addProperty("pacestotal", after);
        for (int i = number(ul, "reached") + 1; i < stations.size(); i++) {
            JsonObject station = stations.get(i).getAsJsonObject();
            if (number(station, "paces") <= after) {
                ul.addProperty("reached", i);
                result.addProperty("isnewstation", "1");
                addCoins(user, number(station, "awardcoin"), "到达" + Store.str(station, "name"));
            }
        }
        if (after >= total && !"2".equals(Store.str(ul, "status"))) {
            ul.addProperty("status", "2");
            result.addProperty("isend", "1");
            addCoins(user, number(line, "awardcoin"), "完成" + Store.str(line, "name"));
        }
        return after - before;
    }

    /** The first question of the line, reached by the steps, that the user has not answered. */
    private static JsonObject nextQuestion(JsonObject ul) {
        JsonArray answered = ul.getAsJsonArray("answered");
        for (JsonElement e : line(Store.str(ul, "lineId")).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (number(q, "paces") <= number(ul, "pacestotal") && !answered.contains(q.get("id"))) {
                return q;
            }
        }
        return null;
    }

    /** isgetmedal / medals: the medals the user's steps or coins reached by this call. */
    private static void medals(JsonObject user, int pacesBefore, int coinBefore, JsonObject result) {
        JsonArray got = new JsonArray();
        for (JsonObject m : Store.table("personal_medals")) {
            int before = "paces".equals(Store.str(m, "kind")) ? pacesBefore : coinBefore;
            int now = number(user, "paces".equals(Store.str(m, "kind")) ? "paces" : "coin");
            if (before < number(m, "need") && now >= number(m, "need")) {
                got.add(Store.pick(m, "name", "headimg"));
            }
        }
        result.addProperty("isgetmedal", got.size() > 0 ? "1" : "0");
        result.add("medals", got);
    }

    private static void addCoins(JsonObject user, int coins, String content) {
        if (coins <= 0) {
            return;
        }
        user.addProperty("coin", number(user, "coin") + coins);
        JsonObject log = new JsonObject();
        log.addProperty("userId", Store.str(user, "userId"));
        log.addProperty("bookcoin", coins);
        log.addProperty("content", content);
        log.addProperty("createdate", now());
        Store.table("travel_coin_log").add(log);
    }

    /** CommitStepBean: rows.mapinfo and rows.result (gainbookcoin = the coins this call gave). */
    private static JsonObject commitAnswer(JsonObject user, JsonObject ul, JsonObject result, int coinBefore) {
        for (String flag : new String[]{"isend", "isquestion", "isnewstation"}) {
            if (!result.has(flag)) {
                result.addProperty(flag, "0");
            }
        }
        result.addProperty("gainbookcoin", number(user, "coin") - coinBefore);
        JsonObject rows = new JsonObject();
        rows.add("mapinfo", mapInfo(user, ul));
        rows.add("result", result);
        JsonObject answer = Backend.ok();
        answer.add("rows", rows);
        return answer;
    }

    private static JsonObject mapAnswer(JsonObject user, JsonObject ul) {
        JsonObject answer = Backend.ok();
        answer.add("rows", mapInfo(user, ul));
        return answer;
    }

    /** CommonMapInfo of the user's line: progress, stations, the place on the map, the other walkers. */
    private static JsonObject mapInfo(JsonObject user, JsonObject ul) {
        JsonObject line = line(Store.str(ul, "lineId"));
        JsonArray stations = line.getAsJsonArray("stations");
        int paces = number(ul, "pacestotal");
        int reached = number(ul, "reached");
        JsonObject info = Store.pick(line, "id", "mapimg", "stickimg", "awardcoin");
        info.addProperty("remarks", Store.str(line, "name"));
        info.addProperty("headimg", Store.str(line, "headimg").replaceFirst("^\\|", ""));
        info.addProperty("linestatus", "2".equals(Store.str(ul, "status")) ? "2" : "0");
        long days = TimeUnit.MILLISECONDS.toDays(parse(now().substring(0, 10)) - parse(Store.str(ul, "startdate").substring(0, 10)));
        info.addProperty("days", String.valueOf(days + 1));
        info.addProperty("bookcoin", String.valueOf(number(user, "coin")));
        info.addProperty("pacestotal", String.valueOf(paces));
        info.addProperty("stationnum", String.valueOf(stations.size()));
        info.addProperty("currentStation", Store.str(stations.get(reached).getAsJsonObject(), "id"));
        float[] at = place(stations, paces);
        info.addProperty("locationx", at[0]);
        info.addProperty("locationy", at[1]);
        info.addProperty("stationpaces", String.valueOf((int) at[2]));
        info.addProperty("percent", String.valueOf((int) at[3]));
        JsonArray list = new JsonArray();
        for (int i = 0; i < stations.size(); i++) {
            JsonObject s = Store.pick(stations.get(i).getAsJsonObject(), "id", "name", "type", "backimg", "linktype", "synopsis", "locationx", "locationy");
            s.addProperty("status", i <= reached ? "1" : "0");
            list.add(s);
        }
        info.add("stations", list);
        JsonArray users = new JsonArray();
        for (JsonObject other : Store.where("userlines", "lineId", Store.str(line, "id"))) {
            if (!Store.str(other, "userId").equals(Store.str(user, "userId"))) {
                float[] p = place(stations, number(other, "pacestotal"));
                JsonObject u = new JsonObject();
                u.addProperty("userId", Store.str(other, "userId"));
                u.addProperty("imageurl", Store.str(Store.user(Store.str(other, "userId")), "imageurl"));
                u.addProperty("locationx", String.valueOf(p[0]));
                u.addProperty("locationy", String.valueOf(p[1]));
                users.add(u);
            }
        }
        info.add("users", users);
        return info;
    }

    /** {x, y, steps to the next station, percent of the way to it} for the steps walked on the line. */
    private static float[] place(JsonArray stations, int paces) {
        for (int i = 1; i < stations.size(); i++) {
            JsonObject prev = stations.get(i - 1).getAsJsonObject();
            JsonObject next = stations.get(i).getAsJsonObject();
            if (paces < number(next, "paces")) {
                float f = (paces - number(prev, "paces")) * 1f / (number(next, "paces") - number(prev, "paces"));
                return new float[]{
                        number(prev, "locationx") + f * (number(next, "locationx") - number(prev, "locationx")),
                        number(prev, "locationy") + f * (number(next, "locationy") - number(prev, "locationy")),
                        number(next, "paces") - paces, f * 100};
            }
        }
        JsonObject last = stations.get(stations.size() - 1).getAsJsonObject();
        return new float[]{number(last, "locationx"), number(last, "locationy"), 0, 100};
    }

    /** What a user may still be given today: the daily limit less the day's commits and waiting gifts. */
    private static int canReceive(String userId) {
        int waiting = 0;
        for (JsonObject gift : Store.where("travel_gifts", "targetId", userId)) {
            if (!"1".equals(Store.str(gift, "received"))) {
                waiting += number(gift, "paces");
            }
        }
        return Math.max(0, DAILY_MAX - todayPaces(userId) - waiting);
    }

    private static int todayPaces(String userId) {
        String today = now().substring(0, 10);
        int sum = 0;
        for (JsonObject log : Store.where("travel_paces", "userId", userId)) {
            if (Store.str(log, "createDate").startsWith(today)) {
                sum += number(log, "paces");
            }
        }
        return sum;
    }

    private static boolean isFriend(String userId, String friendId) {
        for (JsonObject f : Store.where("friends", "userId", userId)) {
            if (Store.str(f, "friendId").equals(friendId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject line(String lineId) {
        return Store.find("travel_lines", "id", lineId);
    }

    private static JsonObject station(String stationId) {
        for (JsonObject line : Store.table("travel_lines")) {
            for (JsonElement s : line.getAsJsonArray("stations")) {
                if (Store.str(s.getAsJsonObject(), "id").equals(stationId)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject userLine(JsonObject user, String lineId) {
        for (JsonObject ul : Store.where("userlines", "userId", Store.str(user, "userId"))) {
            if (Store.str(ul, "lineId").equals(lineId)) {
                return ul;
            }
        }
        return null;
    }

    /** The user's line, which must be the one being walked (not finished). */
    private static JsonObject walkingLine(JsonObject user, String lineId) {
        JsonObject ul = userLine(user, lineId);
        if (ul == null) {
            throw new Backend.Fail("0", "尚未开启该线路");
        }
        if ("2".equals(Store.str(ul, "status"))) {
            throw new Backend.Fail("-2", "线路已完成");
        }
        return ul;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Store.str(b, field).compareTo(Store.str(a, field)));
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

    private static long parse(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
