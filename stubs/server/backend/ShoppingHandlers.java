// Part of the backend stand-in: the shopping part (shops, goods, paper books, cart, checkout, orders,
// payment, reviews, after-sale, addresses).
// Tables: shopping_shops {id, name, headimg, shoptemplate, shoptype, freefreight, telephone, address, servedate,
// longitude, latitude, gift, giftcouponId, returnaddress}, shopping_sorts {id, shopId, name, parentId, parentIds}
// (shop categories), shopping_systypes {id, parentIds} (platform categories), shopping_goods {id, shopId, ...,
// specs [{id, spec, unit, agoprice, nowprice, freight, stock}]}, shopping_books {id, shopId, ..., nowprice, stock}
// (paper books: the book id is its spec id), shopping_banners, shopping_coupons (coupon kinds; a claimed coupon is a
// row of personal_coupons), shopping_areas {id, parentId, name}, shopping_addresses, shopping_carts {userId, specId,
// type, num}, shopping_orders (one order per shop, goods snapshot with item statuses), shopping_services (after-sale),
// shopping_comments {id, goodsId, userId, content, imgurl, likes}, shopping_fans {shopId, userId} (ever collected).
// Collections go to personal_collects (type 1 goods, 2 shop); coins are the users' "coin".
// Order status: 0 unpaid, 1 paid (to send / to pick up), 2 sent, 3 received, 4 reviewed, 5/6 after-sale, 7 after-sale
// done, 8 after-sale revoked, -1 closed. Item status: 0, 4 reviewed, 5/6 after-sale, 7 done, 8 revoked.
// Payment: the payment apps answer nothing here; "paynotify" {data: {orderIds}} is their server's notice of payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ShoppingHandlers {
    private static final BigDecimal ZERO = BigDecimal.ZERO;
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final Random RANDOM = new Random();

    static {
        Backend.register("0103", ShoppingHandlers::search);
        Backend.register("0104", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : Store.table("shopping_shops")) {
                if (Store.str(s, "name").contains(req.str("params"))) {
                    found.add(s);
                }
            }
            return page(found, req, shop -> Store.pick(shop, "id", "name", "headimg"));
        });
        Backend.register("0105", req -> {
            JsonObject shop = need(Store.find("shopping_shops", "id", req.str("shopId")), "店铺不存在");
            JsonObject row = Store.pick(shop, "name", "shoptemplate");
            row.addProperty("iscollect", flag(collect("2", "shopId", req.str("shopId"), req.str("userId")) != null));
            return answer(row);
        });
        Backend.register("0106", req -> list(Store.where("shopping_banners", "shopId", req.str("shopId"))));
        Backend.register("0107", ShoppingHandlers::shopGoods);
        Backend.register("0108", req -> {
            JsonObject shop = need(Store.find("shopping_shops", "id", req.str("shopId")), "店铺不存在");
            String userId = userId(req);
            JsonObject answer = Backend.ok();
            answer.addProperty("agocollect", flag(fan(shop, userId) != null || collect("2", "shopId", Store.str(shop, "id"), userId) != null));
            answer.addProperty("isgift", "1".equals(Store.str(shop, "gift")) ? "1" : "0");
            answer.addProperty("iscollect", flag(collect("2", "shopId", Store.str(shop, "id"), userId) != null));
            return answer;
        });
        Backend.register("0109", ShoppingHandlers::collectShop);
        Backend.register("0110", req -> uncollect(req, "2", "shopId", req.str("shopId")));
        Backend.register("0111", req -> page(Store.where("shopping_coupons", "shopId", req.str("shopId")), req, c -> {
            JsonObject row = couponRow(c);
            row.addProperty("isget", "0");
            for (JsonObject mine : Store.where("personal_coupons", "userId", req.str("userId"))) {
                if (Store.str(mine, "couponId").equals(Store.str(c, "id"))) {
                    row.addProperty("isget", "1");
                }
            }
            return row;
        }));
        Backend.register("0112", req -> {
            claim(userId(req), need(Store.find("shopping_coupons", "id", req.str("couponId")), "优惠券不存在"));
            return Backend.ok();
        });
        Backend.register("0113", req -> {
            JsonObject target = Store.find("1".equals(req.str("type")) ? "shopping_goods" : "shopping_books", "id", req.str("goodsId"));
            if (target != null) {
                target.addProperty("browsenum", String.valueOf(num(target, "browsenum") + 1));
            }
            return Backend.ok();
        });
        Backend.register("0114", ShoppingHandlers::sorts);
        Backend.register("0115", ShoppingHandlers::goodsDetail);
        Backend.register("0116", ShoppingHandlers::bookDetail);
        Backend.register("0117", ShoppingHandlers::collectGoods);
        Backend.register("0118", req -> uncollect(req, "1", "goodsId", req.str("goodsId")));
        Backend.register("0120", ShoppingHandlers::cart);
        Backend.register("0121", req -> {
            Item item = item(req.str("type"), req.str("specId"));
            JsonObject answer = Backend.ok();
            int stock = item == null ? 0 : item.stock();
            answer.addProperty("resultcode", stock <= 0 ? "1" : stock < req.num("num", 1) ? "2" : "0");
            answer.addProperty("specId", item == null ? "" : Store.str(item.view, "specId"));
            return answer;
        });
        Backend.register("0122", req -> {
            int count = 0;
            for (JsonObject line : Store.where("shopping_carts", "userId", userId(req))) {
                count += num(line, "num");
            }
            JsonObject answer = Backend.ok();
            answer.addProperty("cartnum", String.valueOf(count));
            return answer;
        });
        Backend.register("0123", ShoppingHandlers::addCart);
        Backend.register("0124", req -> {
            String userId = userId(req);
            for (JsonElement e : req.data().getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                Store.table("shopping_carts").remove(cartLine(userId, Store.str(g, "specId"), Store.str(g, "type")));
            }
            return Backend.ok();
        });
        Backend.register("0125", ShoppingHandlers::addresses);
        Backend.register("0126", ShoppingHandlers::saveAddress);
        Backend.register("0127", req -> {
            Store.table("shopping_addresses").remove(address(req, req.str("addressId")));
            return Backend.ok();
        });
        Backend.register("0128", req -> {
            setDefault(address(req, req.str("addressId")));
            return Backend.ok();
        });
        Backend.register("0129", req -> {
            for (JsonObject a : Store.where("shopping_addresses", "userId", userId(req))) {
                if ("1".equals(Store.str(a, "isdefault"))) {
                    JsonObject row = Store.pick(a, "id", "collect", "mobile", "address");
                    row.addProperty("areaname", areaName(Store.str(a, "areaId")));
                    row.addProperty("streetname", areaName(Store.str(a, "streetId")));
                    return answer(row);
                }
            }
            return Backend.reply("0", "没有默认地址");
        });
        Backend.register("0130", req -> {
            List<JsonObject> areas = Store.where("shopping_areas", "parentId", req.str("parentId"));
            JsonObject answer = list(areas);
            answer.addProperty("total", areas.size());
            return areas.isEmpty() ? Backend.reply("0", "没有下级地区") : answer;
        });
        Backend.register("0131", ShoppingHandlers::orderMenu);
        Backend.register("0133", ShoppingHandlers::myCoupons);
        Backend.register("0135", ShoppingHandlers::createOrders);
        Backend.register("0136", req -> {
            List<JsonObject> orders = new ArrayList<>();
            for (String id : req.str("orderIds").split(",")) {
                JsonObject o = Store.find("shopping_orders", "orderId", id.trim());
                if (o != null && Store.str(o, "userId").equals(userId(req)) && "0".equals(Store.str(o, "status"))) {
                    orders.add(o);
                }
            }
            return orders.isEmpty() ? Backend.reply("-7", "支付订单获取失败") : payAnswer(orders, req.str("paytype"));
        });
        Backend.register("0137", req -> {
            JsonObject o = order(req, req.str("orderId"));
            if (!in("-1 -2 -3 -4 -5 3 4 7 8", Store.str(o, "status"))) {
                throw new Backend.Fail("-2", "当前订单不能删除");
            }
            Store.table("shopping_orders").remove(o);
            return Backend.ok();
        });
        Backend.register("0138", ShoppingHandlers::changeStatus);
        Backend.register("0139", ShoppingHandlers::orderList);
        Backend.register("0140", req -> {
            JsonObject o = order(req, req.str("orderId"));
            JsonObject row = orderRow(o);
            for (String f : new String[]{"getinfo", "logistics"}) {
                if (o.has(f)) {
                    row.add(f, o.get(f).deepCopy());
                }
            }
            if (o.has("logistics")) {
                JsonArray messages = o.getAsJsonObject("logistics").getAsJsonArray("messages");
                row.getAsJsonObject("logistics").add("messages", messages.size() > 0 ? messages.get(0) : null);
            }
            JsonArray address = new JsonArray();
            if (o.has("address")) {
                address.add(o.get("address"));
            }
            row.add("address", address);
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject answer = Backend.ok();
            answer.add("rows", rows);
            return answer;
        });
        Backend.register("0141", req -> {
            JsonObject o = order(req, req.str("orderId"));
            if (!o.has("logistics")) {
                return Backend.reply("0", "暂无物流信息");
            }
            JsonObject row = o.getAsJsonObject("logistics").deepCopy();
            row.addProperty("logisticsno", Store.str(o, "logisticsno"));
            return answer(row);
        });
        Backend.register("0142", ShoppingHandlers::pickupCode);
        Backend.register("0143", ShoppingHandlers::comments);
        Backend.register("0144", ShoppingHandlers::newComment);
        Backend.register("0145", req -> {
            JsonObject c = need(Store.find("shopping_comments", "id", req.str("id")), "评论不存在");
            if (!Store.str(c, "userId").equals(userId(req))) {
                throw new Backend.Fail("-2", "只能删除自己的评论");
            }
            Store.table("shopping_comments").remove(c);
            return Backend.ok();
        });
        Backend.register("0146", req -> {
            JsonObject c = need(Store.find("shopping_comments", "id", req.str("commentId")), "评论不存在");
            if (!has(c.getAsJsonArray("likes"), userId(req))) {
                c.getAsJsonArray("likes").add(userId(req));
            }
            return Backend.ok();
        });
        Backend.register("0151", ShoppingHandlers::applyService);
        Backend.register("0152", req -> {
            JsonObject s = null;
            for (JsonObject one : Store.where("shopping_services", "orderInfoId", req.str("orderInfoId"))) {
                if (Store.str(one, "userId").equals(userId(req))) {
                    s = one;
                }
            }
            if (s == null) {
                return Backend.reply("0", "没有售后记录");
            }
            JsonObject row = Store.pick(s, "serviceId", "currentstatus");
            row.addProperty("currentcontent", serviceText(Store.str(s, "currentstatus")));
            JsonArray logs = new JsonArray();
            JsonArray stored = s.getAsJsonArray("logs");
            for (int i = stored.size() - 1; i >= 0; i--) {
                logs.add(stored.get(i));
            }
            row.add("logs", logs);
            return answer(row);
        });
        Backend.register("0153", req -> serviceStep(req, "0 1 2 3 -2", "-1", "8"));
        Backend.register("0154", req -> {
            JsonObject s = service(req);
            return answer(Store.find("shopping_shops", "id", Store.str(s, "shopId")).getAsJsonObject("returnaddress").deepCopy());
        });
        Backend.register("0155", req -> {
            JsonObject answer = serviceStep(req, "2 3", "4", null);
            JsonObject s = service(req);
            s.addProperty("logisticsname", req.str("logisticsname"));
            s.addProperty("logisticsno", req.str("logisticsno"));
            return answer;
        });
        Backend.register("0156", req -> serviceStep(req, "11 12", "14", "7"));
        Backend.register("0158", req -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : Store.table("shopping_systypes")) {
                if (req.str("typeId").isEmpty() || Store.str(t, "id").equals(req.str("typeId"))
                        || Store.str(t, "parentIds").contains(req.str("typeId") + ",")) {
                    types.add(Store.pick(t, "id", "parentIds"));
                }
            }
            return list(types);
        });
        Backend.register("paynotify", req -> {
            for (String id : req.str("orderIds").split(",")) {
                JsonObject o = Store.find("shopping_orders", "orderId", id.trim());
                if (o != null && "0".equals(Store.str(o, "status"))) {
                    paid(o);
                }
            }
            return Backend.ok();
        });
    }

    private ShoppingHandlers() {
    }

    // ---- shops, goods, books ----

    /** 商品搜索: goods and paper books whose name holds data.params, sorted by data.sortident/sortmode. */
    private static JsonObject search(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : listed(null, "")) {
            if (Store.str(g, "name").contains(req.str("params")) || Store.str(g, "subname").contains(req.str("params"))) {
                found.add(g);
            }
        }
        sort(found, req.str("sortident"), req.str("sortmode"));
        return page(found, req, g -> g);
    }

    /** 店铺商品: data.shopId's goods and books, by keyword (params), category (typeId) and tagmode. */
    private static JsonObject shopGoods(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : listed(req.str("shopId"), req.str("typeId"))) {
            if (Store.str(g, "name").contains(req.str("params"))) {
                found.add(g);
            }
        }
        sort(found, req.str("tagmode"), "desc");
        return page(found, req, g -> g);
    }

    /** The shown goods and books as ShopSearchResult rows (with createdate for sorting), of a shop and category. */
    private static List<JsonObject> listed(String shopId, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : new String[]{"shopping_goods", "shopping_books"}) {
            for (JsonObject g : Store.table(table)) {
                JsonObject sort = Store.find("shopping_sorts", "id", Store.str(g, "typeId"));
                boolean inType = typeId.isEmpty() || Store.str(g, "typeId").equals(typeId)
                        || Store.str(sort, "parentIds").contains(typeId + ",");
                if (!"1".equals(Store.str(g, "showhide")) || shopId != null && !shopId.equals(Store.str(g, "shopId")) || !inType) {
                    continue;
                }
                boolean book = table.equals("shopping_books");
                JsonObject row = Store.pick(g, "id", "shopId", "name", "browsenum", "createdate");
                row.addProperty("shopname", Store.str(Store.find("shopping_shops", "id", Store.str(g, "shopId")), "name"));
                row.addProperty("subname", Store.str(g, book ? "authorname" : "synopsis"));
                row.addProperty("goodsimg", Store.str(g, book ? "picture" : "logourl"));
                row.addProperty("goodstype", book ? "0" : "1");
                row.addProperty("ismember", "0");
                JsonObject price = book ? g : g.getAsJsonArray("specs").get(0).getAsJsonObject();
                row.addProperty("nowprice", Store.str(price, "nowprice"));
                row.addProperty("agoprice", Store.str(price, "agoprice"));
                out.add(row);
            }
        }
        return out;
    }

    /** hot: most viewed first; new: newest first; price: by price (mode asc/desc); otherwise as stored. */
    private static void sort(List<JsonObject> rows, String ident, String mode) {
        if ("hot".equals(ident)) {
            rows.sort(Comparator.comparingInt((JsonObject r) -> num(r, "browsenum")).reversed());
        } else if ("new".equals(ident)) {
            rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createdate")).reversed());
        } else if ("price".equals(ident)) {
            Comparator<JsonObject> byPrice = Comparator.comparing(r -> dec(r, "nowprice"));
            rows.sort("desc".equals(mode) ? byPrice.reversed() : byPrice);
        }
    }

    /** 店铺分类: data.shopId's categories under data.parentId (all of them when it is empty). */
    private static JsonObject sorts(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : Store.where("shopping_sorts", "shopId", req.str("shopId"))) {
            if (req.str("parentId").isEmpty() || Store.str(s, "parentId").equals(req.str("parentId"))) {
                found.add(s);
            }
        }
        return page(found, req, s -> Store.pick(s, "id", "name", "parentIds"));
    }

    private static JsonObject goodsDetail(Request req) {
        JsonObject g = Store.find("shopping_goods", "id", req.str("goodsId"));
        if (g == null) {
            return Backend.reply("0", "商品不存在");
        }
        JsonObject row = g.deepCopy();
        row.remove("specs");
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            if ("1".equals(Store.str(e.getAsJsonObject(), "showhide"))) {
                specs.add(e.getAsJsonObject().deepCopy());
            }
        }
        row.add("specs", specs);
        row.addProperty("typeName", Store.str(Store.find("shopping_sorts", "id", Store.str(g, "typeId")), "name"));
        return answer(detail(row, req, "goodsId"));
    }

    private static JsonObject bookDetail(Request req) {
        JsonObject b = Store.find("shopping_books", "id", req.str("bookId"));
        if (b == null) {
            return Backend.reply("0", "图书不存在");
        }
        JsonObject row = b.deepCopy();
        // The app opens a paper book's e-book by the paper book's own id.
        row.addProperty("isbook", Store.find("reading_books", "id", Store.str(b, "id")) != null ? "1" : "0");
        return answer(detail(row, req, "bookId"));
    }

    private static JsonObject detail(JsonObject row, Request req, String idField) {
        row.addProperty("shopName", Store.str(Store.find("shopping_shops", "id", Store.str(row, "shopId")), "name"));
        row.addProperty("iscollect", flag(collect("1", "goodsId", req.str(idField), req.str("userId")) != null));
        return row;
    }

    // ---- collections (personal_collects) and coupons ----

    private static JsonObject collect(String type, String field, String id, String userId) {
        for (JsonObject c : Store.where("personal_collects", "userId", userId)) {
            if (type.equals(Store.str(c, "type")) && id.equals(Store.str(c, field))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject uncollect(Request req, String type, String field, String id) {
        Store.table("personal_collects").remove(collect(type, field, id, userId(req)));
        return Backend.ok();
    }

    /** 收藏店铺: the first collection of a shop with a gift brings its gift coupon (shopping_fans: ever collected). */
    private static JsonObject collectShop(Request req) {
        String userId = userId(req);
        JsonObject shop = need(Store.find("shopping_shops", "id", req.str("shopId")), "店铺不存在");
        boolean first = fan(shop, userId) == null && collect("2", "shopId", Store.str(shop, "id"), userId) == null;
        if (collect("2", "shopId", Store.str(shop, "id"), userId) == null) {
            JsonObject c = Store.pick(shop, "name", "synopsis");
            c.addProperty("id", Store.nextId());
            c.addProperty("userId", userId);
            c.addProperty("type", "2");
            c.addProperty("shopId", Store.str(shop, "id"));
            c.addProperty("imgurl", Store.str(shop, "headimg"));
            Store.table("personal_collects").add(c);
        }
        if (first) {
            JsonObject fan = new JsonObject();
            fan.addProperty("shopId", Store.str(shop, "id"));
            fan.addProperty("userId", userId);
            Store.table("shopping_fans").add(fan);
            JsonObject gift = Store.find("shopping_coupons", "id", Store.str(shop, "giftcouponId"));
            if ("1".equals(Store.str(shop, "gift")) && gift != null) {
                claim(userId, gift);
            }
        }
        return Backend.ok();
    }

    private static JsonObject fan(JsonObject shop, String userId) {
        for (JsonObject f : Store.where("shopping_fans", "shopId", Store.str(shop, "id"))) {
            if (Store.str(f, "userId").equals(userId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject collectGoods(Request req) {
        String userId = userId(req);
        boolean book = "0".equals(req.str("type"));
        JsonObject g = need(Store.find(book ? "shopping_books" : "shopping_goods", "id", req.str("goodsId")), "商品不存在");
        if (collect("1", "goodsId", req.str("goodsId"), userId) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.nextId());
            c.addProperty("userId", userId);
            c.addProperty("type", "1");
            c.addProperty("goodsId", req.str("goodsId"));
            c.addProperty("goodstype", book ? "0" : "1");
            c.addProperty("name", Store.str(g, "name"));
            c.addProperty("imgurl", Store.str(g, book ? "picture" : "logourl"));
            c.addProperty("price", Store.str(book ? g : g.getAsJsonArray("specs").get(0).getAsJsonObject(), "nowprice"));
            Store.table("personal_collects").add(c);
        }
        return Backend.ok();
    }

    private static JsonObject couponRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        row.addProperty("shopName", Store.str(Store.find("shopping_shops", "id", Store.str(c, "shopId")), "name"));
        return row;
    }

    /** 领取优惠券: one of each kind per user, while some are left; the user's coupon is a personal_coupons row. */
    private static void claim(String userId, JsonObject coupon) {
        for (JsonObject mine : Store.where("personal_coupons", "userId", userId)) {
            if (Store.str(mine, "couponId").equals(Store.str(coupon, "id"))) {
                throw new Backend.Fail("-2", "已经领取过了");
            }
        }
        if (num(coupon, "surplusnum") <= 0) {
            throw new Backend.Fail("-2", "优惠券已领完");
        }
        coupon.addProperty("surplusnum", String.valueOf(num(coupon, "surplusnum") - 1));
        JsonObject mine = couponRow(coupon);
        mine.addProperty("couponId", Store.str(coupon, "id"));
        mine.addProperty("id", Store.nextId());
        mine.addProperty("userId", userId);
        mine.addProperty("used", "0");
        mine.addProperty("shopname", Store.str(mine, "shopName"));
        Store.table("personal_coupons").add(mine);
    }

    /** A usable coupon of the user: not used, not expired, and of the shop (empty shop: a platform coupon). */
    private static boolean usable(JsonObject c, String shopId) {
        String shop = Store.str(c, "shopId");
        if (shop.isEmpty() && !Store.str(c, "shopname").isEmpty()) {
            shop = Store.str(Store.find("shopping_shops", "name", Store.str(c, "shopname")), "id");
        }
        return "0".equals(Store.str(c, "used")) && shop.equals(shopId) && Store.str(c, "usedateend").compareTo(now()) >= 0;
    }

    /** 订单可用卡券: type 1 the user's platform coupons, type 2 those of data.shopId. */
    private static JsonObject myCoupons(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Store.where("personal_coupons", "userId", userId(req))) {
            if (usable(c, "1".equals(req.str("type")) ? "" : req.str("shopId"))) {
                JsonObject row = c.deepCopy();
                for (String f : new String[]{"name", "ranges", "uselimit", "quota", "type", "targetshoptype", "goodsId", "typeId"}) {
                    if (!row.has(f)) {
                        row.addProperty(f, "");
                    }
                }
                row.addProperty("shopId", "1".equals(req.str("type")) ? "" : req.str("shopId"));
                row.addProperty("shopName", Store.str(c, "shopname"));
                found.add(row);
            }
        }
        JsonObject answer = list(found);
        answer.addProperty("total", found.size());
        return answer;
    }

    // ---- cart ----

    /** A thing one can buy: a paper book (type 0, id = book id), a goods spec (type 1) or a goods' first spec (type 2). */
    private static final class Item {
        final JsonObject stockHolder;
        final JsonObject view;

        Item(JsonObject stockHolder, JsonObject view) {
            this.stockHolder = stockHolder;
            this.view = view;
        }

        int stock() {
            return num(stockHolder, "stock");
        }
    }

    private static Item item(String type, String id) {
        if ("0".equals(type)) {
            JsonObject b = Store.find("shopping_books", "id", id);
            if (b == null) {
                return null;
            }
            JsonObject v = Store.pick(b, "shopId", "getmode", "showhide", "agoprice", "nowprice", "freight", "coinratio", "typeId", "systypeId");
            put(v, "goodsId", id, "specId", id, "goodsname", Store.str(b, "name"), "goodslogo", Store.str(b, "picture"),
                    "specname", Store.str(b, "name"), "specunit", "本", "speclabel", "", "spantype", "0", "spannum", "0", "goodstype", "0");
            return new Item(b, v);
        }
        for (JsonObject g : Store.table("shopping_goods")) {
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject spec = e.getAsJsonObject();
                if ("2".equals(type) ? Store.str(g, "id").equals(id) : Store.str(spec, "id").equals(id)) {
                    JsonObject v = Store.pick(g, "shopId", "getmode", "showhide", "coinratio", "typeId", "systypeId", "speclabel", "spantype", "spannum");
                    put(v, "goodsId", Store.str(g, "id"), "specId", Store.str(spec, "id"), "goodsname", Store.str(g, "name"),
                            "goodslogo", Store.str(g, "logourl"), "specname", Store.str(spec, "spec"), "specunit", Store.str(spec, "unit"),
                            "agoprice", Store.str(spec, "agoprice"), "nowprice", Store.str(spec, "nowprice"), "freight", Store.str(spec, "freight"),
                            "goodstype", "1");
                    if (!"1".equals(Store.str(spec, "showhide"))) {
                        v.addProperty("showhide", "0");
                    }
                    return new Item(spec, v);
                }
            }
        }
        return null;
    }

    private static JsonObject cartLine(String userId, String specId, String type) {
        for (JsonObject line : Store.where("shopping_carts", "userId", userId)) {
            if (Store.str(line, "specId").equals(specId) && Store.str(line, "type").equals(type)) {
                return line;
            }
        }
        return null;
    }

    /** 加入购物车: data.num (may be -1 from the cart's stepper) is added to the line; a line at 0 goes. */
    private static JsonObject addCart(Request req) {
        String userId = userId(req);
        Item item = need(item(req.str("type"), req.str("specId")), "商品不存在");
        String specId = Store.str(item.view, "specId"), type = Store.str(item.view, "goodstype");
        JsonObject line = cartLine(userId, specId, type);
        if (line == null) {
            line = new JsonObject();
            put(line, "userId", userId, "specId", specId, "type", type);
            line.addProperty("num", 0);
            Store.table("shopping_carts").add(line);
        }
        line.addProperty("num", num(line, "num") + req.num("num", 1));
        if (num(line, "num") <= 0) {
            Store.table("shopping_carts").remove(line);
        }
        return Backend.ok();
    }

    /** 购物车: the user's lines grouped by shop. */
    private static JsonObject cart(Request req) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject line : Store.where("shopping_carts", "userId", userId(req))) {
            Item item = item(Store.str(line, "type"), Store.str(line, "specId"));
            if (item == null) {
                continue;
            }
            JsonObject shop = Store.find("shopping_shops", "id", Store.str(item.view, "shopId"));
            JsonObject row = shops.get(Store.str(shop, "id"));
            if (row == null) {
                row = Store.pick(shop, "freefreight", "shoptype");
                put(row, "shopId", Store.str(shop, "id"), "shopname", Store.str(shop, "name"), "shoplogo", Store.str(shop, "headimg"));
                row.add("goods", new JsonArray());
                shops.put(Store.str(shop, "id"), row);
            }
            JsonObject goods = Store.pick(item.view, "goodsId", "goodsname", "goodslogo", "speclabel", "specunit", "specname", "specId",
                    "nowprice", "getmode", "goodstype");
            goods.addProperty("agopice", Store.str(item.view, "agoprice"));
            goods.addProperty("num", num(line, "num"));
            goods.addProperty("stock", item.stock());
            goods.addProperty("stockstatus", item.stock() > 0 && "1".equals(Store.str(item.view, "showhide")) ? "1" : "0");
            row.getAsJsonArray("goods").add(goods);
        }
        return list(new ArrayList<>(shops.values()));
    }

    // ---- checkout ----

    /** One ordered line: the item, the number, and what is left to pay for it after coins and coupons. */
    private static final class Line {
        final Item item;
        final int num;
        final JsonObject shop;
        BigDecimal rest;
        int coin;
        BigDecimal coupon = ZERO;

        Line(Item item, int num, JsonObject shop) {
            this.item = item;
            this.num = num;
            this.shop = shop;
            this.rest = amount();
        }

        BigDecimal amount() {
            return dec(item.view, "nowprice").multiply(new BigDecimal(num));
        }

        String get(String field) {
            return Store.str(item.view, field);
        }
    }

    /** The lines of data.shops by shop; a line out of stock answers "-6" with its spec. */
    private static Map<String, List<Line>> lines(Request req) {
        Map<String, List<Line>> byShop = new LinkedHashMap<>();
        for (JsonElement s : req.data().getAsJsonArray("shops")) {
            for (JsonElement g : s.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject want = g.getAsJsonObject();
                Item item = item(Store.str(want, "type"), Store.str(want, "specId"));
                if (item == null || !"1".equals(Store.str(item.view, "showhide"))) {
                    throw new Backend.Fail("-2", "商品已下架");
                }
                int n = num(want, "num");
                if (n <= 0 || item.stock() < n) {
                    throw new StockShort(Store.str(item.view, "specId"));
                }
                JsonObject shop = Store.find("shopping_shops", "id", Store.str(item.view, "shopId"));
                byShop.computeIfAbsent(Store.str(shop, "id"), k -> new ArrayList<>()).add(new Line(item, n, shop));
            }
        }
        if (byShop.isEmpty()) {
            throw new Backend.Fail("-2", "请选择商品");
        }
        return byShop;
    }

    private static final class StockShort extends RuntimeException {
        final String specId;

        StockShort(String specId) {
            super("商品库存不足");
            this.specId = specId;
        }
    }

    /** Freight of one shop's lines: goods lines per goods the largest of (freight, or freight x num unless spannum is 1),
     *  summed, but only the largest of those with spantype 1; books add their largest freight. */
    private static BigDecimal freight(List<Line> lines) {
        Map<String, BigDecimal> perGoods = new LinkedHashMap<>();
        Map<String, String> spantype = new LinkedHashMap<>();
        BigDecimal books = ZERO, span = ZERO, sum = ZERO;
        for (Line l : lines) {
            BigDecimal f = dec(l.item.view, "freight");
            if ("0".equals(l.get("goodstype"))) {
                books = books.max(f);
            } else {
                perGoods.merge(l.get("goodsId"), "1".equals(l.get("spannum")) ? f : f.multiply(new BigDecimal(l.num)), BigDecimal::max);
                spantype.put(l.get("goodsId"), l.get("spantype"));
            }
        }
        for (Map.Entry<String, BigDecimal> e : perGoods.entrySet()) {
            if ("1".equals(spantype.get(e.getKey()))) {
                span = span.max(e.getValue());
            } else {
                sum = sum.add(e.getValue());
            }
        }
        return sum.add(span).add(books);
    }

    private static BigDecimal freight(List<Line> lines, String ordermode, BigDecimal goodsPrice) {
        BigDecimal free = dec(lines.get(0).shop, "freefreight");
        if (!"2".equals(ordermode) || free.signum() > 0 && goodsPrice.compareTo(free) >= 0) {
            return ZERO;
        }
        return freight(lines);
    }

    /** 订单确认: prices, freight and the user's coins for the chosen goods; a fresh orderident names this checkout. */
    private static JsonObject orderMenu(Request req) {
        JsonObject user = req.user();
        Map<String, List<Line>> byShop;
        try {
            byShop = lines(req);
        } catch (StockShort e) {
            return stockShort(e);
        }
        JsonArray infos = new JsonArray();
        BigDecimal goodsTotal = ZERO, freightTotal = ZERO;
        int numTotal = 0;
        for (List<Line> lines : byShop.values()) {
            JsonObject shop = lines.get(0).shop;
            JsonObject info = Store.pick(shop, "freefreight", "shoptype");
            put(info, "shopId", Store.str(shop, "id"), "shopname", Store.str(shop, "name"), "shoplogo", Store.str(shop, "headimg"),
                    "ismember", "0", "ismembercard", "0", "cardsurplus", "0", "isinvoice", "0", "coinratio", "0");
            JsonArray goods = new JsonArray();
            BigDecimal price = ZERO;
            int n = 0;
            for (Line l : lines) {
                JsonObject g = Store.pick(l.item.view, "goodsId", "specname", "spantype", "spannum", "speclabel", "goodslogo", "goodsname",
                        "specunit", "specId", "goodstype", "getmode", "agoprice", "nowprice", "freight", "coinratio", "typeId", "systypeId");
                g.addProperty("num", String.valueOf(l.num));
                g.addProperty("stock", l.item.stock());
                goods.add(g);
                price = price.add(l.amount());
                n += l.num;
            }
            BigDecimal freight = freight(lines, req.str("ordermode"), price);
            info.add("goods", goods);
            info.addProperty("numtotal", n);
            info.addProperty("pricegoods", money(price));
            info.addProperty("pricetotal", money(price.add(freight)));
            info.addProperty("freighttotal", freight.doubleValue());
            infos.add(info);
            goodsTotal = goodsTotal.add(price);
            freightTotal = freightTotal.add(freight);
            numTotal += n;
        }
        JsonObject rows = new JsonObject();
        rows.addProperty("numtotal", numTotal);
        rows.addProperty("coinsurplus", String.valueOf(num(user, "coin")));
        rows.addProperty("pricegoods", goodsTotal.doubleValue());
        rows.addProperty("pricetotal", goodsTotal.add(freightTotal).doubleValue());
        rows.addProperty("freighttotal", freightTotal.doubleValue());
        rows.addProperty("deductible", 0);
        rows.addProperty("orderident", "OI" + Store.nextId());
        rows.add("orderinfos", infos);
        return answer(rows);
    }

    private static JsonObject stockShort(StockShort e) {
        JsonObject answer = Backend.reply("-6", e.getMessage());
        JsonObject rows = new JsonObject();
        rows.addProperty("specId", e.specId);
        answer.add("rows", rows);
        return answer;
    }

    /** Whether a coupon covers a line: ranges 3 one goods, 2 a platform category, 4 a shop type, otherwise all. */
    private static boolean covers(JsonObject coupon, Line l) {
        switch (Store.str(coupon, "ranges")) {
            case "3":
                return Store.str(coupon, "goodsId").equals(l.get("goodsId"));
            case "2":
                JsonObject type = Store.find("shopping_systypes", "id", l.get("systypeId"));
                return Store.str(coupon, "typeId").equals(l.get("systypeId")) || Store.str(type, "parentIds").contains(Store.str(coupon, "typeId") + ",");
            case "4":
                return Store.str(coupon, "targetshoptype").equals(Store.str(l.shop, "shoptype"));
            default:
                return true;
        }
    }

    /** Takes the coupon off what is left of the lines it covers (shared out by amount); false when below its threshold.
     *  Type 2 is a rate (quota 0.9 = 10% off), types 1 and 3 take quota off. */
    private static boolean applyCoupon(JsonObject coupon, List<Line> lines) {
        List<Line> covered = new ArrayList<>();
        BigDecimal eligible = ZERO;
        for (Line l : lines) {
            if (covers(coupon, l)) {
                covered.add(l);
                eligible = eligible.add(l.rest);
            }
        }
        if (eligible.signum() <= 0 || eligible.compareTo(dec(coupon, "uselimit")) < 0) {
            return false;
        }
        BigDecimal quota = dec(coupon, "quota");
        BigDecimal off = ("2".equals(Store.str(coupon, "type")) ? eligible.subtract(eligible.multiply(quota)) : quota)
                .min(eligible).setScale(2, RoundingMode.HALF_UP);
        BigDecimal left = off;
        for (int i = 0; i < covered.size(); i++) {
            Line l = covered.get(i);
            BigDecimal part = i == covered.size() - 1 ? left
                    : off.multiply(l.rest).divide(eligible, 2, RoundingMode.DOWN);
            l.rest = l.rest.subtract(part);
            l.coupon = l.coupon.add(part);
            left = left.subtract(part);
        }
        return true;
    }

    private static JsonObject userCoupon(String userId, String id, String shopId) {
        if (id.isEmpty()) {
            return null;
        }
        JsonObject c = Store.find("personal_coupons", "id", id);
        if (c == null || !Store.str(c, "userId").equals(userId) || !usable(c, shopId)) {
            throw new Backend.Fail("-2", "优惠券不可用");
        }
        return c;
    }

    /** 提交订单并支付 (0135): one order per shop, priced from the stored prices; coins first, then the shop's
     *  coupon, then the platform coupon; freight for mail orders. Stock, coins and coupons are taken at once. */
    private static JsonObject createOrders(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        String mode = "1".equals(req.str("ordermode")) ? "1" : "2";
        JsonObject address = null;
        if ("2".equals(mode)) {
            address = address(req, req.str("addressId"));
        } else if (req.str("getname").isEmpty() || req.str("getmobile").isEmpty()) {
            throw new Backend.Fail("-2", "请输入提货人信息");
        }
        Map<String, List<Line>> byShop;
        try {
            byShop = lines(req);
        } catch (StockShort e) {
            return Backend.reply("-6", e.getMessage());
        }
        List<Line> all = new ArrayList<>();
        byShop.values().forEach(all::addAll);
        if ("1".equals(req.str("usecoin"))) {
            int want = 0;
            for (Line l : all) {
                l.coin = dec(l.item.view, "coinratio").multiply(l.amount()).multiply(HUNDRED).intValue();
                want += l.coin;
            }
            int have = num(user, "coin");
            if (have < want) {
                // too few coins: each line takes its part of what all would take (two decimals) of the coins, in whole
                // coins; what is left is shared again the same way while a round still gives some
                BigDecimal[] rate = new BigDecimal[all.size()];
                for (int i = 0; i < all.size(); i++) {
                    rate[i] = new BigDecimal(all.get(i).coin).divide(new BigDecimal(want), 2, RoundingMode.HALF_UP);
                    all.get(i).coin = 0;
                }
                for (int left = have, given = 1; left > 0 && given > 0; left -= given) {
                    given = 0;
                    for (int i = 0; i < all.size(); i++) {
                        int part = rate[i].multiply(new BigDecimal(left)).intValue();
                        all.get(i).coin += part;
                        given += part;
                    }
                }
            }
            for (Line l : all) {
                l.rest = l.rest.subtract(new BigDecimal(l.coin).divide(HUNDRED, 2, RoundingMode.HALF_UP)).max(ZERO);
            }
        }
        Map<String, JsonObject> shopCoupons = new LinkedHashMap<>();
        for (JsonElement s : req.data().getAsJsonArray("shops")) {
            String shopId = Store.str(s.getAsJsonObject(), "shopId");
            JsonObject c = userCoupon(userId, Store.str(s.getAsJsonObject(), "usecoupon"), shopId);
            if (c != null && byShop.containsKey(shopId) && applyCoupon(c, byShop.get(shopId))) {
                shopCoupons.put(shopId, c);
            }
        }
        JsonObject platform = userCoupon(userId, req.str("usecoupon"), "");
        if (platform != null && !applyCoupon(platform, all)) {
            platform = null;
        }
        List<JsonObject> orders = new ArrayList<>();
        int coins = 0;
        for (List<Line> lines : byShop.values()) {
            JsonObject shop = lines.get(0).shop;
            BigDecimal price = ZERO, rest = ZERO, coupon = ZERO;
            int coin = 0, n = 0;
            JsonArray goods = new JsonArray();
            for (Line l : lines) {
                price = price.add(l.amount());
                rest = rest.add(l.rest);
                coupon = coupon.add(l.coupon);
                coin += l.coin;
                n += l.num;
                JsonObject g = Store.pick(l.item.view, "goodsId", "goodsname", "goodslogo", "specId", "speclabel", "specname", "specunit",
                        "agoprice", "nowprice", "goodstype", "freight");
                put(g, "orderInfoId", Store.nextId(), "num", String.valueOf(l.num), "pricereal", money(l.rest),
                        "deductible", money(l.amount().subtract(l.rest)), "status", "0");
                goods.add(g);
                l.item.stockHolder.addProperty("stock", String.valueOf(l.item.stock() - l.num));
            }
            BigDecimal freight = freight(lines, mode, rest);
            JsonObject o = new JsonObject();
            put(o, "orderId", Store.nextId(), "userId", userId, "shopId", Store.str(shop, "id"), "ordermode", mode, "status", "0",
                    "createdate", String.valueOf(System.currentTimeMillis()), "paydate", "", "paytype", req.str("paytype"),
                    "pricetotal", money(price), "freight", money(freight), "pricereal", money(rest.add(freight)),
                    "deductiblecoin", String.valueOf(coin), "deductibleconpon", money(coupon), "deductiblecard", "0",
                    "numtotal", String.valueOf(n), "orderident", req.str("orderident"), "logisticsno", "");
            o.addProperty("orderno", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + Store.str(o, "orderId"));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : new JsonObject[]{shopCoupons.get(Store.str(shop, "id")), platform}) {
                if (c != null) {
                    coupons.add(Store.str(c, "id"));
                    c.addProperty("used", "1");
                }
            }
            o.add("coupons", coupons);
            o.add("goods", goods);
            if (address != null) {
                JsonObject a = Store.pick(address, "id", "address", "mobile", "collect");
                a.addProperty("area", areaName(Store.str(address, "areaId")));
                o.add("address", a);
            } else {
                JsonObject getinfo = new JsonObject();
                put(getinfo, "getname", req.str("getname"), "getmobile", req.str("getmobile"), "getdate", req.str("getdate"));
                o.add("getinfo", getinfo);
                o.addProperty("getcode", String.valueOf(100000 + RANDOM.nextInt(900000)));
                o.addProperty("getstatus", "0");
            }
            coins += coin;
            orders.add(o);
            Store.table("shopping_orders").add(o);
        }
        user.addProperty("coin", num(user, "coin") - coins);
        if ("1".equals(req.str("fromcart"))) {
            for (Line l : all) {
                Store.table("shopping_carts").remove(cartLine(userId, l.get("specId"), l.get("goodstype")));
            }
        }
        BigDecimal due = ZERO;
        for (JsonObject o : orders) {
            due = due.add(dec(o, "pricereal"));
        }
        if (due.signum() == 0) {
            orders.forEach(ShoppingHandlers::paid);
            JsonObject answer = Backend.reply("2", "支付成功");
            answer.addProperty("orderIds", ids(orders));
            return answer;
        }
        return payAnswer(orders, req.str("paytype"));
    }

    private static String ids(List<JsonObject> orders) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject o : orders) {
            sb.append(sb.length() > 0 ? "," : "").append(Store.str(o, "orderId"));
        }
        return sb.toString();
    }

    /** What the payment app needs for the unpaid orders: an Alipay order string, or the WeChat PayReq fields (paytype 1). */
    private static JsonObject payAnswer(List<JsonObject> orders, String paytype) {
        BigDecimal due = ZERO;
        for (JsonObject o : orders) {
            due = due.add(dec(o, "pricereal"));
        }
        String ids = ids(orders);
        JsonObject answer = Backend.ok();
        answer.addProperty("orderIds", ids);
        answer.addProperty("orderId", ids);
        String nonce = Long.toHexString(RANDOM.nextLong());
        if ("1".equals(paytype)) {
            JsonObject t = new JsonObject();
            // The appid is a fixed placeholder, the prepayid is made up from the order ids and the
            // sign is just the nonce. WeChat Pay works differently: the app's PayReq needs the
            // merchant's registered app id, a prepay id issued by WeChat's own order API, and a
            // signature computed over these fields with the merchant key. The WeChat app would
            // therefore not start a payment from these fields.
            put(t, "appid", "YOUR_WX_APP_ID", "partnerid", "dudao", "prepayid", "wx" + ids.replace(",", "_") + "_" + money(due),
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce);
            answer.add("tradeno", t);
        } else {
            // This order string carries no app_id, method or sign. An Alipay app payment string
            // must be signed with the merchant's private key before the Alipay SDK accepts it, so
            // no real payment can start from it.
            answer.addProperty("tradeno", "out_trade_no=" + ids + "&total_amount=" + money(due) + "&subject=dudao&nonce=" + nonce);
        }
        return answer;
    }

    private static void paid(JsonObject o) {
        o.addProperty("status", "1");
        o.addProperty("paydate", String.valueOf(System.currentTimeMillis()));
    }

    // ---- orders ----

    private static JsonObject order(Request req, String orderId) {
        JsonObject o = Store.find("shopping_orders", "orderId", orderId);
        if (o == null || !Store.str(o, "userId").equals(userId(req))) {
            throw new Backend.Fail("-2", "订单不存在");
        }
        return o;
    }

    private static JsonObject orderRow(JsonObject o) {
        JsonObject row = Store.pick(o, "orderId", "orderno", "createdate", "paydate", "status", "ordermode", "shopId", "pricetotal", "freight",
                "pricereal", "deductiblecoin", "deductibleconpon", "deductiblecard", "numtotal", "logisticsno");
        JsonObject shop = Store.find("shopping_shops", "id", Store.str(o, "shopId"));
        put(row, "shopname", Store.str(shop, "name"), "shoplogo", Store.str(shop, "headimg"), "shoptype", Store.str(shop, "shoptype"),
                "freefreight", Store.str(shop, "freefreight"));
        row.add("goods", o.get("goods").deepCopy());
        return row;
    }

    /** 订单列表: querytype 0 all, 1 unpaid, 2 mail orders to receive, 4 pickup orders, 3 after-sale; newest first. */
    private static JsonObject orderList(Request req) {
        String type = req.str("querytype");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : Store.where("shopping_orders", "userId", userId(req))) {
            String status = Store.str(o, "status"), mode = Store.str(o, "ordermode");
            if ("1".equals(type) ? "0".equals(status)
                    : "2".equals(type) ? "2".equals(mode) && ("1".equals(status) || "2".equals(status))
                    : "4".equals(type) ? "1".equals(mode)
                    : !"3".equals(type) || in("5 6 7 8 -2 -3 -4", status)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(Store.str(o, "createdate"))).reversed());
        return page(found, req, ShoppingHandlers::orderRow);
    }

    /** 修改订单状态: -1 cancels an unpaid order (stock, coins and coupons come back), 3 confirms receipt. */
    private static JsonObject changeStatus(Request req) {
        JsonObject o = order(req, req.str("orderId"));
        String status = Store.str(o, "status");
        if ("-1".equals(req.str("status")) && "0".equals(status)) {
            o.addProperty("status", "-1");
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                Item item = item(Store.str(g, "goodstype"), Store.str(g, "specId"));
                if (item != null) {
                    item.stockHolder.addProperty("stock", String.valueOf(item.stock() + num(g, "num")));
                }
            }
            JsonObject user = req.user();
            user.addProperty("coin", num(user, "coin") + num(o, "deductiblecoin"));
            for (JsonElement id : o.getAsJsonArray("coupons")) {
                JsonObject c = Store.find("personal_coupons", "id", id.getAsString());
                if (c != null && !couponInUse(id.getAsString())) {
                    c.addProperty("used", "0");
                }
            }
        } else if ("3".equals(req.str("status")) && ("1".equals(status) || "2".equals(status))) {
            o.addProperty("status", "3");
            if (o.has("getstatus")) {
                o.addProperty("getstatus", "1");
            }
        } else {
            throw new Backend.Fail("-2", "订单状态已改变");
        }
        return Backend.ok();
    }

    private static boolean couponInUse(String couponId) {
        for (JsonObject o : Store.table("shopping_orders")) {
            if (!"-1".equals(Store.str(o, "status")) && has(o.getAsJsonArray("coupons"), couponId)) {
                return true;
            }
        }
        return false;
    }

    /** 自提码 of a pickup order. */
    private static JsonObject pickupCode(Request req) {
        JsonObject o = order(req, req.str("orderId"));
        if (!"1".equals(Store.str(o, "ordermode"))) {
            return Backend.reply("0", "不是自提订单");
        }
        JsonObject shop = Store.find("shopping_shops", "id", Store.str(o, "shopId"));
        StringBuilder info = new StringBuilder();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            info.append(info.length() > 0 ? "；" : "").append(Store.str(g, "goodsname")).append(" x").append(Store.str(g, "num"));
        }
        String status = "-1".equals(Store.str(o, "status")) ? "-1" : Store.str(o, "getstatus");
        JsonObject row = new JsonObject();
        put(row, "status", status, "getcode", Store.str(o, "getcode"), "address", Store.str(shop, "address"),
                "telphone", Store.str(shop, "telephone"), "servedate", Store.str(shop, "servedate"),
                "getdate", Store.str(o.getAsJsonObject("getinfo"), "getdate"), "goodsinfo", info.toString(), "realprice", Store.str(o, "pricereal"));
        return answer(row);
    }

    private static JsonObject orderItem(JsonObject order, String orderInfoId) {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            if (Store.str(e.getAsJsonObject(), "orderInfoId").equals(orderInfoId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Fail("-2", "订单商品不存在");
    }

    private static JsonObject orderOfItem(Request req, String orderInfoId) {
        for (JsonObject o : Store.where("shopping_orders", "userId", userId(req))) {
            for (JsonElement e : o.getAsJsonArray("goods")) {
                if (Store.str(e.getAsJsonObject(), "orderInfoId").equals(orderInfoId)) {
                    return o;
                }
            }
        }
        throw new Backend.Fail("-2", "订单商品不存在");
    }

    // ---- reviews ----

    private static JsonObject comments(Request req) {
        List<JsonObject> found = Store.where("shopping_comments", "goodsId", req.str("goodsId"));
        found.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createdate")).reversed());
        return page(found, req, c -> {
            JsonObject row = Store.pick(c, "id", "userId", "content", "createdate", "imgurl");
            JsonObject u = Store.user(Store.str(c, "userId"));
            put(row, "nickname", Store.str(u, "nickname"), "userimg", Store.str(u, "imageurl"),
                    "islike", flag(has(c.getAsJsonArray("likes"), req.str("userId"))),
                    "likenum", String.valueOf(c.getAsJsonArray("likes").size()));
            return row;
        });
    }

    /** 发表评价 (multipart: input + files0..): reviews a received order item; the order is reviewed when all are. */
    private static JsonObject newComment(Request req) {
        JsonObject o = orderOfItem(req, req.str("orderinfoId"));
        JsonObject item = orderItem(o, req.str("orderinfoId"));
        if (!"0".equals(Store.str(item, "status")) || !"3".equals(Store.str(o, "status"))) {
            throw new Backend.Fail("-2", "该商品不能评价");
        }
        JsonObject c = new JsonObject();
        put(c, "id", Store.nextId(), "goodsId", req.str("goodsId"), "userId", userId(req), "content", req.str("content"),
                "createdate", now(), "imgurl", uploads(req, "comment"));
        c.add("likes", new JsonArray());
        Store.table("shopping_comments").add(c);
        item.addProperty("status", "4");
        boolean allReviewed = true;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            allReviewed &= "4".equals(Store.str(e.getAsJsonObject(), "status"));
        }
        if (allReviewed) {
            o.addProperty("status", "4");
        }
        return Backend.ok();
    }

    /** The request's uploads (files0, files1, ...) kept under images/, as a "|"-joined path list. */
    private static String uploads(Request req, String kind) {
        StringBuilder paths = new StringBuilder();
        for (int i = 0; req.files.containsKey("files" + i); i++) {
            Request.Upload f = req.files.get("files" + i);
            paths.append('|').append(Store.putUpload("images/" + kind + Store.nextId() + "-" + f.filename, f.bytes));
        }
        return paths.toString();
    }

    // ---- after-sale ----

    /** 申请售后 (multipart): type 0 return, 1 exchange, for an item of a received order. */
    private static JsonObject applyService(Request req) {
        JsonObject o = order(req, req.str("orderId"));
        JsonObject item = orderItem(o, req.str("orderInfoId"));
        if (!in("3 4 5 6 7 8", Store.str(o, "status")) || !in("0 4 8", Store.str(item, "status"))) {
            throw new Backend.Fail("-2", "该商品不能申请售后");
        }
        String step = "1".equals(req.str("type")) ? "6" : "5";
        item.addProperty("status", step);
        o.addProperty("status", step);
        JsonObject s = new JsonObject();
        put(s, "serviceId", Store.nextId(), "userId", userId(req), "orderId", Store.str(o, "orderId"), "orderInfoId", req.str("orderInfoId"),
                "shopId", Store.str(o, "shopId"), "num", req.str("num"), "type", req.str("type"), "reason", req.str("reason"),
                "describes", req.str("describes"), "imgurl", uploads(req, "service"), "currentstatus", "0", "logisticsname", "", "logisticsno", "");
        s.add("logs", new JsonArray());
        log(s, "提交售后申请：" + req.str("reason"));
        Store.table("shopping_services").add(s);
        return Backend.ok();
    }

    private static JsonObject service(Request req) {
        JsonObject s = Store.find("shopping_services", "serviceId", req.str("serviceId"));
        if (s == null || !Store.str(s, "userId").equals(userId(req))) {
            throw new Backend.Fail("-2", "售后记录不存在");
        }
        return s;
    }

    /** Moves an after-sale from one of `from` to `to`; with itemStatus, the item (and the order, when no other
     *  item is still in after-sale) gets that status. */
    private static JsonObject serviceStep(Request req, String from, String to, String itemStatus) {
        JsonObject s = service(req);
        if (!in(from, Store.str(s, "currentstatus"))) {
            throw new Backend.Fail("-2", "售后状态已改变");
        }
        s.addProperty("currentstatus", to);
        log(s, serviceText(to));
        if (itemStatus != null) {
            JsonObject o = Store.find("shopping_orders", "orderId", Store.str(s, "orderId"));
            orderItem(o, Store.str(s, "orderInfoId")).addProperty("status", itemStatus);
            boolean busy = false;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                busy |= in("5 6", Store.str(e.getAsJsonObject(), "status"));
            }
            if (!busy) {
                o.addProperty("status", itemStatus);
            }
        }
        return Backend.ok();
    }

    private static void log(JsonObject service, String content) {
        JsonObject log = new JsonObject();
        put(log, "content", content, "remarks", now());
        service.getAsJsonArray("logs").add(log);
    }

    private static String serviceText(String status) {
        switch (status) {
            case "0": return "售后申请已提交，等待商家审核";
            case "1": return "等待商家审核";
            case "2": return "审核通过，请寄回商品并填写物流单号";
            case "3": return "等待买家退货";
            case "4": return "买家已退货，等待商家收货";
            case "11": case "12": return "商家已重新寄出，等待买家收货";
            case "14": return "售后完成";
            case "-1": return "售后申请已撤销";
            default: return "售后处理中";
        }
    }

    // ---- addresses ----

    private static String areaName(String areaId) {
        JsonObject area = Store.find("shopping_areas", "id", areaId);
        return area == null ? "" : areaName(Store.str(area, "parentId")) + Store.str(area, "name");
    }

    private static JsonObject address(Request req, String id) {
        JsonObject a = Store.find("shopping_addresses", "id", id);
        if (a == null || !Store.str(a, "userId").equals(userId(req))) {
            throw new Backend.Fail("-2", "请填写收货地址");
        }
        return a;
    }

    private static void setDefault(JsonObject address) {
        for (JsonObject a : Store.where("shopping_addresses", "userId", Store.str(address, "userId"))) {
            a.addProperty("isdefault", a == address ? "1" : "0");
        }
    }

    /** 地址列表 (or the one data.addressId names). */
    private static JsonObject addresses(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : Store.where("shopping_addresses", "userId", userId(req))) {
            if (req.str("addressId").isEmpty() || Store.str(a, "id").equals(req.str("addressId"))) {
                found.add(a);
            }
        }
        return page(found, req, a -> {
            JsonObject row = Store.pick(a, "id", "collect", "mobile", "areaId", "streetId", "address", "isdefault");
            row.addProperty("areaname", areaName(Store.str(a, "areaId")) + areaName(Store.str(a, "streetId")));
            return row;
        });
    }

    /** 新增或修改地址: an empty data.id adds one; isdefault 1 makes it the default. */
    private static JsonObject saveAddress(Request req) {
        JsonObject a = req.str("id").isEmpty() ? null : address(req, req.str("id"));
        if (a == null) {
            a = new JsonObject();
            put(a, "id", Store.nextId(), "userId", userId(req), "isdefault", "0");
            Store.table("shopping_addresses").add(a);
        }
        for (String f : new String[]{"collect", "mobile", "areaId", "streetId", "address"}) {
            a.addProperty(f, req.str(f));
        }
        if ("1".equals(req.str("isdefault"))) {
            setDefault(a);
        }
        return Backend.ok();
    }

    // ---- small helpers ----

    private static String userId(Request req) {
        return Store.str(req.user(), "userId");
    }

    private static <T> T need(T found, String message) {
        if (found == null) {
            throw new Backend.Fail("-2", message);
        }
        return found;
    }

    private static JsonObject answer(JsonObject rows) {
        JsonObject answer = Backend.ok();
        answer.add("rows", rows);
        return answer;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        JsonObject answer = Backend.ok();
        answer.add("rows", array);
        return answer;
    }

    /** Page data.page (of data.rows) of the rows, each shaped by `row`, with the total. */
    private static JsonObject page(List<JsonObject> all, Request req, java.util.function.Function<JsonObject, JsonObject> row) {
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject o : Store.page(all, req.num("page", 1), req.num("rows", 10))) {
            shaped.add(row.apply(o));
        }
        JsonObject answer = list(shaped);
        answer.addProperty("total", all.size());
        return answer;
    }

    private static void put(JsonObject o, String... fieldsAndValues) {
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            o.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Whether value is one of the space-separated values. */
    private static boolean in(String values, String value) {
        return (" " + values + " ").contains(" " + value + " ");
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static int num(JsonObject o, String field) {
        return (int) parse(Store.str(o, field));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal dec(JsonObject o, String field) {
        return BigDecimal.valueOf(parse(Store.str(o, field)));
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
