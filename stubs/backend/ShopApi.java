package backend;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the shop (catalogue, shipping models, freight), orders and delivery
 * addresses. Orders and addresses belong to the account of the form's token ("owner" holds its phone).
 * Product pictures are the files in stubs/backend/img, served at /img/NAME.
 */
@SuppressWarnings("unchecked")
final class ShopApi {
    /** Products a category shows on the shop's first page, and products in one page of a category. */
    static final int OVERVIEW_SIZE = 4, PAGE_SIZE = 5, ORDER_PAGE_SIZE = 10;
    /** Order state after cancelling: the app has no such state, so no list shows it. */
    static final String CANCELLED = "5";

    private ShopApi() {
    }

    static void register(final BackendServer s) {
        s.serve("/img/", exchange -> {
            File file = new File("stubs/backend/img", new File(exchange.getRequestURI().getPath()).getName());
            byte[] out = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? out.length : -1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });

        s.on("getShopOverview", form -> {
            List<Object> categories = new ArrayList<>();
            for (Map<String, Object> c : s.table("categories")) {
                List<Map<String, Object>> products = products(s, c.get("id"));
                Map<String, Object> category = category(c, summaries(s, products.subList(0, Math.min(OVERVIEW_SIZE, products.size()))));
                categories.add(category);
            }
            return BackendServer.reply(1, "category", categories);
        });

        s.on("getProductListByCategory", form -> {
            Map<String, Object> c = s.find("categories", "id", form.get("categoryId"));
            if (c == null) {
                return BackendServer.reply(0, "message", "分类不存在");
            }
            List<Map<String, Object>> page = page(products(s, c.get("id")), form.get("pageIndex"), PAGE_SIZE);
            Map<String, Object> reply = BackendServer.reply(1);
            reply.putAll(category(c, summaries(s, page)));
            return reply;
        });

        // JsonUtil reads exactly these keys.
        s.on("getProductDetail", form -> {
            Map<String, Object> p = s.find("products", "id", form.get("productId"));
            if (p == null) {
                return BackendServer.reply(0, "message", "商品不存在");
            }
            List<String> pics = new ArrayList<>();
            for (Object pic : (List<?>) p.get("pics")) {
                pics.add(s.base() + pic);
            }
            return BackendServer.reply(1, "id", number(p.get("id")), "description", p.get("description"),
                    "pics", pics, "specification", clean(p.get("specification")), "info", clean(p.get("info")),
                    "onsitePrice", p.get("onsitePrice"));
        });

        s.on("getshippingModel", form -> {
            List<Object> shipping = new ArrayList<>();
            for (Map<String, Object> m : s.table("shippings")) {
                // The price shown for a model is its lowest first-kilogram price.
                Double lowest = null;
                for (Map<String, Object> f : s.table("freights")) {
                    if (BackendServer.text(m.get("modelid")).equals(BackendServer.text(f.get("modelid")))) {
                        double first = Double.parseDouble(BackendServer.text(f.get("first")));
                        lowest = lowest == null ? first : Math.min(lowest, first);
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("modelid", number(m.get("modelid")));
                row.put("name", m.get("name"));
                row.put("price", money(lowest == null ? 0 : lowest));
                shipping.add(row);
            }
            return BackendServer.reply(1, "shipping", shipping);
        });

        // OrderShippingBean.getRes() is a String, so res goes out as "1"/"0".
        s.on("getOrderShippingPrice", form -> {
            Double freight = freight(s, Double.parseDouble(form.get("weight")), form.get("modelid"), form.get("province"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("res", freight == null ? "0" : "1");
            if (freight != null) {
                reply.put("totalprice", money(freight));
            }
            return reply;
        });

        s.on("submitOrder", form -> {
            Map<String, Object> user = s.user(form);
            Map<String, Object> p = s.find("products", "id", form.get("productId"));
            Map<String, Object> spec = p == null ? null : spec(p, form.get("specificationId"));
            if (user == null || spec == null) {
                return BackendServer.reply(0, "message", user == null ? "请重新登录" : "商品不存在");
            }
            int quantity = Integer.parseInt(form.get("quantity"));
            double weight = quantity * Double.parseDouble(BackendServer.text(spec.get("weight")));
            Double freight = freight(s, weight, form.get("shippingmodelid"), form.get("province"));
            if (quantity < 1 || freight == null) {
                return BackendServer.reply(0, "message", "订单信息有误");
            }
            List<Map<String, Object>> orders = s.table("orders");
            long now = System.currentTimeMillis();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", orders.size() + 1));
            order.put("owner", user.get("phone"));
            order.put("state", "1");
            order.put("productId", BackendServer.text(p.get("id")));
            order.put("productName", p.get("name"));
            order.put("specificationId", BackendServer.text(spec.get("id")));
            order.put("specificationName", spec.get("name"));
            order.put("pic", ((List<?>) p.get("pics")).get(0));
            order.put("price", spec.get("price"));
            order.put("quantity", String.valueOf(quantity));
            order.put("shippingCost", money(freight));
            order.put("shippingmodelid", form.get("shippingmodelid"));
            order.put("shippingmodelname", form.get("shippingmodelname"));
            boolean onsite = Boolean.parseBoolean(form.get("needOnsite"));
            order.put("needOnsite", onsite);
            order.put("onsitePrice", onsite ? p.get("onsitePrice") : "0.00");
            order.put("isInvoice", form.get("isInvoice"));
            order.put("invoiceTitle", form.get("invoiceTitle"));
            order.put("createdAt", now);
            Map<String, Object> addr = new LinkedHashMap<>();
            for (String key : new String[]{"name", "tel", "province", "city", "district", "street"}) {
                addr.put(key, form.get(key));
            }
            List<Object> addrs = new ArrayList<>();
            addrs.add(addr);
            order.put("addr", addrs);
            orders.add(order);
            return BackendServer.reply(1, "orderId", order.get("id"));
        });

        s.on("getOrderList", form -> {
            Map<String, Object> user = s.user(form);
            if (user == null) {
                return BackendServer.reply(0, "message", "请重新登录");
            }
            String state = form.get("state") == null ? "0" : form.get("state");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders")) {
                String st = BackendServer.text(o.get("state"));
                if (owns(user, o) && !CANCELLED.equals(st) && ("0".equals(state) || state.equals(st))) {
                    mine.add(o);
                }
            }
            // Newest first; orders made in the same millisecond keep the later one first.
            List<Map<String, Object>> sorted = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                sorted.add(mine.get(i));
            }
            sorted.sort((a, b) -> Long.compare(time(b), time(a)));
            List<Object> order = new ArrayList<>();
            for (Map<String, Object> o : page(sorted, form.get("pageIndex"), ORDER_PAGE_SIZE)) {
                Map<String, Object> row = clean(o);
                row.remove("owner");
                row.put("pic", s.base() + o.get("pic"));
                order.add(row);
            }
            return BackendServer.reply(1, "order", order);
        });

        // Only an unpaid order can be cancelled (订单取消成功! / 订单无法取消!).
        s.on("cancelOrder", form -> {
            Map<String, Object> user = s.user(form);
            Map<String, Object> o = s.find("orders", "id", form.get("orderId"));
            if (user == null || o == null || !owns(user, o) || !"1".equals(BackendServer.text(o.get("state")))) {
                return BackendServer.reply(0, "message", "订单无法取消");
            }
            o.put("state", CANCELLED);
            return BackendServer.reply(1);
        });

        s.on("getAddrList", form -> {
            Map<String, Object> user = s.user(form);
            if (user == null) {
                return BackendServer.reply(0, "message", "请重新登录");
            }
            List<Object> addr = new ArrayList<>();
            for (Map<String, Object> a : s.table("addresses")) {
                if (owns(user, a)) {
                    Map<String, Object> row = clean(a);
                    row.remove("owner");
                    addr.add(row);
                }
            }
            return BackendServer.reply(1, "addr", addr);
        });

        // Without an id a new address is added; with one, that address of the account is changed.
        s.on("saveAddr", form -> {
            Map<String, Object> user = s.user(form);
            if (user == null) {
                return BackendServer.reply(0, "message", "请重新登录");
            }
            Map<String, Object> a;
            if (form.get("id") == null || form.get("id").isEmpty()) {
                long id = 0;
                for (Map<String, Object> row : s.table("addresses")) {
                    id = Math.max(id, Long.parseLong(BackendServer.text(row.get("id"))));
                }
                a = new LinkedHashMap<>();
                a.put("id", id + 1);
                a.put("owner", user.get("phone"));
                s.table("addresses").add(a);
            } else {
                a = s.find("addresses", "id", form.get("id"));
                if (a == null || !owns(user, a)) {
                    return BackendServer.reply(0, "message", "地址不存在");
                }
            }
            for (String key : new String[]{"name", "tel", "province", "city", "district", "street"}) {
                a.put(key, form.get(key));
            }
            return BackendServer.reply(1, "id", number(a.get("id")));
        });

        s.on("removeAddr", form -> {
            Map<String, Object> user = s.user(form);
            Map<String, Object> a = s.find("addresses", "id", form.get("addrId"));
            if (user == null || a == null || !owns(user, a)) {
                return BackendServer.reply(0, "message", "地址不存在");
            }
            s.table("addresses").remove(a);
            return BackendServer.reply(1);
        });
    }

    /** The products of a category, in catalogue order. */
    private static List<Map<String, Object>> products(BackendServer s, Object categoryId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : s.table("products")) {
            if (BackendServer.text(categoryId).equals(BackendServer.text(p.get("categoryId")))) {
                list.add(p);
            }
        }
        return list;
    }

    private static Map<String, Object> category(Map<String, Object> c, List<Object> products) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", number(c.get("id")));
        category.put("name", c.get("name"));
        category.put("product", products);
        return category;
    }

    /** A product as lists show it: its first picture and its first specification's price. */
    private static List<Object> summaries(BackendServer s, List<Map<String, Object>> products) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : products) {
            Map<String, Object> first = (Map<String, Object>) ((List<?>) p.get("specification")).get(0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", number(p.get("id")));
            row.put("name", p.get("name"));
            row.put("pic", s.base() + ((List<?>) p.get("pics")).get(0));
            row.put("price", first.get("price"));
            list.add(row);
        }
        return list;
    }

    private static Map<String, Object> spec(Map<String, Object> product, String id) {
        for (Object o : (List<?>) product.get("specification")) {
            Map<String, Object> spec = (Map<String, Object>) o;
            if (BackendServer.text(spec.get("id")).equals(id)) {
                return spec;
            }
        }
        return null;
    }

    /**
     * Freight of a parcel: the model's row for the province (a row without provinces covers all
     * others) gives the first kilogram's price and the price of each further started kilogram.
     * Null when the model has no row for it.
     */
    private static Double freight(BackendServer s, double weight, String modelid, String province) {
        Map<String, Object> rest = null, match = null;
        for (Map<String, Object> f : s.table("freights")) {
            if (!BackendServer.text(f.get("modelid")).equals(modelid)) {
                continue;
            }
            List<?> provinces = (List<?>) f.get("provinces");
            if (provinces == null || provinces.isEmpty()) {
                rest = f;
            }
            for (Object p : provinces == null ? new ArrayList<>() : provinces) {
                if (province != null && !province.isEmpty() && (province.startsWith(p.toString()) || p.toString().startsWith(province))) {
                    match = f;
                }
            }
        }
        Map<String, Object> f = match != null ? match : rest;
        if (f == null) {
            return null;
        }
        // Rounded first, so 5 × 0.6 kg (3.0000000000000004 as a double) counts as 3 kg.
        double extraKg = Math.max(0, Math.ceil(Math.round(weight * 1000) / 1000.0) - 1);
        return Double.parseDouble(BackendServer.text(f.get("first"))) + extraKg * Double.parseDouble(BackendServer.text(f.get("extra")));
    }

    /** Page pageIndex (1-based) of the list. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String pageIndex, int size) {
        int index = pageIndex == null || pageIndex.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageIndex));
        int from = Math.min(list.size(), (index - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static boolean owns(Map<String, Object> user, Map<String, Object> row) {
        return BackendServer.text(user.get("phone")).equals(BackendServer.text(row.get("owner")));
    }

    private static long time(Map<String, Object> order) {
        return Long.parseLong(BackendServer.text(order.get("createdAt")));
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A whole number read from the seed (a Double) as a Long, so it goes out as 1, not 1.0. */
    private static Object number(Object value) {
        return value instanceof Double && (Double) value == Math.floor((Double) value) ? ((Double) value).longValue() : value;
    }

    /** A copy of seed data with its whole numbers as Longs. */
    @SuppressWarnings("unchecked")
    private static <T> T clean(T value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), clean(e.getValue()));
            }
            return (T) copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<?>) value) {
                copy.add(clean(o));
            }
            return (T) copy;
        }
        return (T) number(value);
    }
}
