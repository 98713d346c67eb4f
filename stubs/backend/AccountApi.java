package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the backend stand-in: accounts (login, SMS codes, register, passwords, logout), feedback,
 * the service phone, the latest version and the HTML contents. An account is a "users" record keyed
 * by "phone". SMS codes live in the in-memory table "captchas" and are printed on the console, the
 * stand-in for the SMS gateway.
 */
final class AccountApi {
    /** Owners' user type; staff accounts carry any other type. */
    static final String OWNER = "普通用户";
    /** A phone may ask for a new code once a minute (the app's countdown). */
    static final long CODE_WAIT = 60 * 1000L;
    /** The tables of this part and of DeviceApi/StaffApi. */
    static final String[] TABLES = {"users", "devices", "weather", "records", "installations", "contents", "service"};

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(final BackendServer s) {
        for (String table : TABLES) {
            for (Map<String, Object> row : s.table(table)) {
                whole(row);
            }
        }

        s.on("login", form -> {
            Map<String, Object> user = s.find("users", "phone", form.get("phone"));
            if (user == null || !String.valueOf(user.get("password")).equals(form.get("password"))) {
                return BackendServer.reply(-1);
            }
            String phone = (String) user.get("phone");
            return BackendServer.reply(1, "token", s.newToken(phone), "type", user.get("type"),
                    "realName", user.get("realName"), "jpush", user.get("jpush"));
        });

        // 1 sent, -2 phone already registered, -1 asked again within a minute.
        s.on("getPhoneCode", form -> {
            String phone = form.get("phone");
            if (s.find("users", "phone", phone) != null) {
                return BackendServer.reply(-2);
            }
            return BackendServer.reply(sendCode(s, phone));
        });

        // 1 made, -3 phone already registered, -2 no code asked, -1 wrong code.
        s.on("register", form -> {
            String phone = form.get("phone");
            if (s.find("users", "phone", phone) != null) {
                return BackendServer.reply(-3);
            }
            int check = useCode(s, phone, form.get("captcha"));
            if (check != 1) {
                return BackendServer.reply(check);
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("phone", phone);
            user.put("password", form.get("password"));
            user.put("type", OWNER);
            user.put("realName", form.get("realName"));
            user.put("jpush", phone);
            for (String key : new String[] {"gender", "birthday", "tel", "email", "province", "city", "district", "address"}) {
                user.put(key, form.get(key));
            }
            s.table("users").add(user);
            return BackendServer.reply(1);
        });

        // 1 sent, -3 unknown phone, -1 asked again within a minute.
        s.on("getResetPasswordCaptcha", form -> {
            String phone = form.get("phone");
            if (s.find("users", "phone", phone) == null) {
                return BackendServer.reply(-3);
            }
            return BackendServer.reply(sendCode(s, phone));
        });

        // 1 reset, -1 wrong code, -2 no code asked, -3 unknown phone.
        s.on("resetPassword", form -> {
            Map<String, Object> user = s.find("users", "phone", form.get("phone"));
            if (user == null) {
                return BackendServer.reply(-3);
            }
            int check = useCode(s, form.get("phone"), form.get("captcha"));
            if (check == 1) {
                user.put("password", form.get("password"));
            }
            return BackendServer.reply(check);
        });

        // 1 changed, -1 not logged in, -2 wrong old password.
        s.on("setPassword", form -> {
            Map<String, Object> user = s.user(form);
            if (user == null) {
                return BackendServer.reply(-1);
            }
            if (!String.valueOf(user.get("password")).equals(form.get("password"))) {
                return BackendServer.reply(-2);
            }
            user.put("password", form.get("newPassword"));
            return BackendServer.reply(1);
        });

        s.on("feedback", form -> {
            Map<String, Object> user = s.user(form);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phone", user == null ? null : user.get("phone"));
            row.put("content", form.get("content"));
            row.put("time", System.currentTimeMillis());
            s.table("feedback").add(row);
            return BackendServer.reply(1);
        });

        // Ends the session of the token; a token already unknown has no session left to end.
        s.on("logout", form -> {
            s.tokens.remove(form.get("token"));
            return BackendServer.reply(1);
        });

        s.on("getServiceCall", form -> {
            List<Map<String, Object>> service = s.table("service");
            return service.isEmpty() ? BackendServer.reply(-1) : BackendServer.reply(1, "phone", service.get(0).get("phone"));
        });

        s.on("getLatestVersion", form -> {
            List<Map<String, Object>> service = s.table("service");
            if (service.isEmpty()) {
                return BackendServer.reply(-1);
            }
            Map<String, Object> row = service.get(0);
            return BackendServer.reply(1, "version", row.get("version"), "url", s.base() + row.get("apk"));
        });

        // "about" (关于我们), "error" (故障说明) and the promotions' ids.
        s.on("getHTMLContent", form -> {
            Map<String, Object> content = s.find("contents", "id", form.get("contentId"));
            return content == null ? BackendServer.reply(-1)
                    : BackendServer.reply(1, "content", content.get("content"));
        });
    }

    /** Makes and "sends" a 6-digit code for the phone: 1, or -1 when the last one is under a minute old. */
    private static int sendCode(BackendServer s, String phone) {
        long now = System.currentTimeMillis();
        Map<String, Object> row = s.find("captchas", "phone", phone);
        if (row != null && now - (Long) row.get("time") < CODE_WAIT) {
            return -1;
        }
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("phone", phone);
            s.table("captchas").add(row);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        row.put("code", code);
        row.put("time", now);
        System.out.println("SMS code for " + phone + ": " + code);
        return 1;
    }

    /** Checks the phone's code and uses it up when right: 1, -1 wrong code, -2 none asked. */
    private static int useCode(BackendServer s, String phone, String code) {
        Map<String, Object> row = s.find("captchas", "phone", phone);
        if (row == null) {
            return -2;
        }
        if (!row.get("code").equals(code)) {
            return -1;
        }
        s.table("captchas").remove(row);
        return 1;
    }

    /** Seed numbers load as Double: whole ones become Long, so replies carry 2, not 2.0. */
    private static void whole(Map<String, Object> row) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getValue() instanceof Double && (Double) e.getValue() == Math.floor((Double) e.getValue())) {
                e.setValue(((Double) e.getValue()).longValue());
            }
        }
    }
}
