package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the after-sales staff's side. Installations ("installations") and
 * repairs (the "records" DeviceApi keeps, "staff" holding the phone of the staff account that handled
 * one) are made by the account of the form's token. Answers: 1 done, -1 not logged in, -2 no such
 * device.
 */
final class StaffApi {
    private StaffApi() {
    }

    static void register(final BackendServer s) {
        s.on("getStaffProfile", form -> {
            Map<String, Object> user = s.user(form);
            return user == null ? BackendServer.reply(-1)
                    : BackendServer.reply(1, "name", user.get("realName"), "area", user.get("area"), "dept", user.get("dept"));
        });

        s.on("submitInstallationInfo", form -> {
            Map<String, Object> user = s.user(form);
            Map<String, Object> d = s.find("devices", "id", form.get("deviceId"));
            if (user == null || d == null) {
                return BackendServer.reply(user == null ? -1 : -2);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("deviceId", d.get("id"));
            row.put("staff", user.get("phone"));
            row.put("staffName", user.get("realName"));
            for (String key : new String[] {"name", "tel", "province", "city", "district", "street", "memo"}) {
                row.put(key, form.get(key));
            }
            row.put("installationTime", System.currentTimeMillis());
            s.table("installations").add(row);
            return BackendServer.reply(1);
        });

        // The device's latest installation; res 1 without a deviceId when it has none.
        s.on("getInstallationInfo", form -> {
            Map<String, Object> d = s.find("devices", "id", form.get("deviceId"));
            if (s.user(form) == null || d == null) {
                return BackendServer.reply(s.user(form) == null ? -1 : -2);
            }
            Map<String, Object> in = installation(s, d.get("id"));
            if (in == null) {
                return BackendServer.reply(1);
            }
            return BackendServer.reply(1, "deviceId", d.get("id"), "deviceModel", d.get("model"),
                    "productionTime", d.get("productionTime"), "installationTime", in.get("installationTime"),
                    "staffName", in.get("staffName"), "customer", DeviceApi.pick(in, "name"),
                    "addr", DeviceApi.pick(in, "name", "tel", "province", "city", "district", "street"));
        });

        // Every result is filed as the staff account's own repair record, state 1; it also closes the
        // device's request (reparingId, or else its oldest open one) as state 2 with the same result.
        s.on("submitInfo", form -> {
            Map<String, Object> user = s.user(form);
            Map<String, Object> d = s.find("devices", "id", form.get("deviceId"));
            if (user == null || d == null) {
                return BackendServer.reply(user == null ? -1 : -2);
            }
            Map<String, Object> asked = null;
            for (Map<String, Object> row : s.table("records")) {
                boolean open = form.get("reparingId") == null || form.get("reparingId").isEmpty()
                        ? DeviceApi.num(row.get("state")) == 0 : form.get("reparingId").equals(row.get("id"));
                if (asked == null && d.get("id").equals(row.get("deviceId")) && open) {
                    asked = row;
                }
            }
            Map<String, Object> r = DeviceApi.newRecord(s, d, 1);
            r.put("result", form.get("result"));
            r.put("repairAt", System.currentTimeMillis());
            r.put("staff", user.get("phone"));
            Map<String, Object> owner = s.find("users", "phone", d.get("owner"));
            Map<String, Object> in = installation(s, d.get("id"));
            if (asked != null) {
                r.putAll(DeviceApi.pick(asked, "contact", "tel", "fault"));
                asked.putAll(DeviceApi.pick(r, "result", "repairAt", "staff"));
                asked.put("state", 2L);
            } else if (owner != null) {
                r.put("contact", owner.get("realName"));
                r.put("tel", owner.get("phone"));
            } else if (in != null) {
                r.put("contact", in.get("name"));
                r.put("tel", in.get("tel"));
            }
            return BackendServer.reply(1);
        });

        // The staff account's repairs of one state, newest first, by pages of 10 (all without pageIndex).
        s.on("getStaffRepairingHistory", form -> {
            Map<String, Object> user = s.user(form);
            return user == null ? BackendServer.reply(-1)
                    : BackendServer.reply(1, "record", DeviceApi.records(s, "staff", user.get("phone"), form));
        });

        // The staff account's installations, newest first, by pages of 10, as SHWXBean reads them.
        s.on("getStaffInstallationHistory", form -> {
            Map<String, Object> user = s.user(form);
            if (user == null) {
                return BackendServer.reply(-1);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> in : s.table("installations")) {
                if (user.get("phone").equals(in.get("staff"))) {
                    rows.add(0, in);
                }
            }
            List<Object> record = new ArrayList<>();
            for (Map<String, Object> in : DeviceApi.page(rows, form.get("pageIndex"))) {
                Map<String, Object> d = s.find("devices", "id", in.get("deviceId"));
                record.add(DeviceApi.map("deviceId", in.get("deviceId"), "model", d == null ? null : d.get("model"),
                        "contact", in.get("name"), "tel", in.get("tel"), "result", in.get("memo"),
                        "createdAt", in.get("installationTime")));
            }
            return BackendServer.reply(1, "record", record);
        });

        // All repair records of the device, newest first.
        s.on("getDeviceReparingRecordByDeviceId", form -> {
            Map<String, Object> d = s.find("devices", "id", form.get("deviceId"));
            if (s.user(form) == null || d == null) {
                return BackendServer.reply(s.user(form) == null ? -1 : -2);
            }
            return BackendServer.reply(1, "record", DeviceApi.records(s, "deviceId", d.get("id"), form));
        });
    }

    /** The device's latest installation, or null. */
    private static Map<String, Object> installation(BackendServer s, Object deviceId) {
        Map<String, Object> last = null;
        for (Map<String, Object> in : s.table("installations")) {
            if (deviceId.equals(in.get("deviceId"))) {
                last = in;
            }
        }
        return last;
    }
}
