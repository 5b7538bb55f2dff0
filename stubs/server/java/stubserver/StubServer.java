// Stand-in for the app's backend, used by the tests and the README's start command (not the real server): a small
// HTTP server (JDK com.sun.net.httpserver, Gson) on 127.0.0.1 serving the endpoints the app calls. Every reply is
// computed from the Store: the seed data plus what the app has posted. Paths match case-insensitively on their last
// two segments, so "//api/", "/Api/", "/API/" and absolute-form targets (the fixed hosts reached through the JVM's
// http.proxyHost/http.proxyPort) all land here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static stubserver.Store.ISO;
import static stubserver.Store.MONTHS;
import static stubserver.Store.bs;
import static stubserver.Store.d;
import static stubserver.Store.date;
import static stubserver.Store.gross;
import static stubserver.Store.lines;
import static stubserver.Store.miti;
import static stubserver.Store.money;
import static stubserver.Store.net;
import static stubserver.Store.row;
import static stubserver.Store.s;
import static stubserver.Store.targetYear;
import static stubserver.Store.when;
import static stubserver.Store.whole;

public class StubServer {
    private static final String[][] TERMS = {{"DIS", "Discount", "DiscountAmount", "DiscountRate"},
            {"EXC", "Excise", "ExciseAmount", "ExciseRate"}, {"VAT", "VAT", "VatAmount", "VatRate"}};
    private final Store store = new Store();
    private HttpServer http;

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            URI uri = ex.getRequestURI();
            // "//api/x" parses as authority "api" + path "/x"; an absolute-form target has a scheme
            String path = (uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "") + uri.getPath();
            String[] seg = path.toLowerCase().split("/+");
            Map<String, String> q = new HashMap<>();
            params(q, uri.getRawQuery(), true);
            String body = read(ex.getRequestBody());
            JsonObject in = new JsonObject();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                Map<String, String> f = new LinkedHashMap<>();
                params(f, body, false);
                for (Map.Entry<String, String> e : f.entrySet()) in.addProperty(e.getKey(), e.getValue());
            } else if (!body.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) in = e.getAsJsonObject();
            }
            synchronized (store) {
                out = seg.length < 2 ? null : call(seg[seg.length - 2] + "/" + seg[seg.length - 1], q, in);
            }
            if (out == null) {
                code = 404;
                out = fail(404, "No such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = fail(500, "Server error: " + e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Query (names lower-cased: they match case-insensitively) or form fields; the first of a repeated name wins, values trimmed. */
    private static void params(Map<String, String> into, String raw, boolean lowerNames) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // a raw value that is not valid %-encoding stays as sent
            }
            into.putIfAbsent(lowerNames ? k.toLowerCase() : k, v.trim());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[65536];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String p(Map<String, String> q, String name) {
        String v = q.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    private static JsonObject reply(boolean ok, int code, String message, JsonElement data) {
        return row("status", ok, "status_code", String.valueOf(code), "STATUS_CODE", code,
                "message", message, "MESSAGE", message, "data", data);
    }

    private static JsonObject ok(JsonElement data) {
        return reply(true, 200, "OK", data);
    }

    private static JsonObject saved(String message) {
        return reply(true, 200, message, new JsonArray());
    }

    private static JsonObject fail(int code, String message) {
        return reply(false, code, message, new JsonArray());
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    private static List<JsonObject> list(JsonObject in, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (in.has(key) && in.get(key).isJsonArray())
            for (JsonElement e : in.getAsJsonArray(key)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** A posted row kept with the fields the reports read: Db, Agent, Route, Outlet, Date (and Kind for visits). */
    private JsonObject keep(String table, JsonObject r, String db, String agent, String route, String outlet, String time) {
        JsonObject o = r.deepCopy();
        o.addProperty("Db", db);
        o.addProperty("Agent", agent);
        o.addProperty("Route", route);
        o.addProperty("Outlet", outlet);
        o.addProperty("Date", ISO.format(when(time)));
        store.table(table).add(o);
        return o;
    }

    private JsonObject call(String key, Map<String, String> q, JsonObject in) {
        String db = p(q, "DbName"), agent = p(q, "AgentCode");
        switch (key) {
            case "user/login": return login(p(q, "username"), p(q, "Password"));
            case "user/updatedeviceid": return updateDeviceId(p(q, "username"), p(q, "deviceid"));
            case "user/updatelogin": {
                JsonObject u = store.find("users", null, "AgentCode", p(q, "agentcode"));
                store.table("attendance").add(row("Db", s(u, "Db"), "Agent", p(q, "agentcode"), "Lat", p(q, "latitude"),
                        "Lng", p(q, "longitude"), "DeviceId", p(q, "deviceid"), "Date", ISO.format(LocalDateTime.now())));
                return saved("Attendance saved");
            }
            case "user/changepassword": return changePassword(p(q, "LoginName"), p(q, "oldpassword"), p(q, "newpassword"));
            case "user/getcompanyinfo": {
                JsonObject c = store.find("companies", null, "Db", db);
                if (c == null) return fail(404, "Company not found");
                int units = store.of("units", db).size();
                return reply(true, 200, "OK", row("companyunit", units == 0 ? null : String.valueOf(units)));
            }
            case "user/getcompanyunits": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : store.of("units", db)) rows.add(row("UnitCode", s(u, "UnitCode"), "UnitDesc", s(u, "UnitDesc"), "UnitShortName", s(u, "UnitShortName")));
                return rows.isEmpty() ? fail(404, "No units for this company") : ok(arr(rows));
            }
            case "order/lastsevensaysoutletorder": return ok(lastSevenDays(db, agent));
            case "masterlist/listmobilereportcustomer": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : store.of("outlets", db))
                    rows.add(row("Catagory", s(o, "Catagory"), "Ledger", s(o, "outlet_desc"), "Amount", money(store.balance(db, s(o, "outlet_code"))),
                            "Code", s(o, "outlet_code"), "Address", s(o, "address"), "PanNo", s(o, "panno")));
                return ok(arr(rows));
            }
            case "area/listsalesmanassigntoroute": return ok(routes(db, agent));
            case "area/listbrandassigntosalesman": return ok(brands(db, agent));
            case "generalledger/salesmantargetmonthly": return ok(arr(monthTargets(db, agent)));
            case "generalledger/salesmantargetoverall": {
                double value = 0, achieved = 0;
                for (JsonObject r : monthTargets(db, agent)) {
                    value += d(r, "Value");
                    achieved += d(r, "Achieved");
                }
                return ok(arr(Collections.singletonList(target(value, achieved))));
            }
            case "masterlist/productivitytargetcoverage": return ok(arr(Collections.singletonList(todayCoverage(db, p(q, "SalesmanId")))));
            case "order/saveorder": return saveOrder(in);
            case "order/saveordernottaken":
                for (JsonObject r : list(in, "ONTDetails"))
                    keep("visits", r, s(r, "DbName"), s(r, "SalesmanId"), s(r, "RouteCode"), s(r, "OutletCode"), s(r, "Timestamp")).addProperty("Activity", s(r, "Reason"));
                return saved("Saved");
            case "generalledger/saveoutlet": return saveOutlets(list(in, "objLedgerDetails"));
            case "order/saveproductavailability":
                for (JsonObject r : list(in, "PAModels"))
                    keep("availability", r, s(in, "DbName"), s(in, "SalesmanId"), s(r, "RouteCode"), s(r, "OutletCode"), s(r, "Timestamp"));
                return saved("Saved");
            case "order/saveoutletstatus":
                for (JsonObject r : list(in, "OutletStatusDModels"))
                    keep("visits", r, s(r, "DbName"), s(r, "SalesmanId"), s(r, "RouteCode"), s(r, "OutletCode"), s(r, "Timestamp")).addProperty("Activity", s(r, "OutletStatus"));
                return saved("Saved");
            case "order/savecoverageproductivity":
                for (JsonObject r : list(in, "CoverageProductivityDModels"))
                    keep("visits", r, s(r, "DbName"), s(r, "AgentCode"), s(r, "AreaCode"), s(r, "GlCode"), s(r, "Timestamp"));
                return saved("Saved");
            case "order/savemobileactivity":
                for (JsonObject r : list(in, "MobileActivity"))
                    keep("activities", r, s(r, "DbName"), s(r, "SalesmanId"), "", "", s(r, "Timestamp"));
                return saved("Saved");
            case "user/saveuserloginhistory":
                for (JsonObject r : list(in, "objUserLoginHistory"))
                    keep("loginHistory", r, s(r, "DataBaseName"), s(r, "AgentCode"), "", "", s(r, "LoginDateTime") + s(r, "LogOutDateTime"));
                return saved("Saved");
            case "user/saveleaveentry": return saveLeave(list(in, "objLeaveEntry"));
            case "user/savemovement":
                for (JsonObject r : list(in, "objMovementDetails"))
                    keep("movements", r, s(r, "DbName"), s(r, "SalesmanId"), "", "", s(r, "Timestamp"));
                return saved("Saved");
            case "user/saveliveuser": {
                // JSON object from the sync, form fields from the tracking service; also a movement point
                store.table("live").removeIf(o -> s(o, "Agent").equals(s(in, "SalesmanId")) && s(o, "Db").equals(s(in, "DbName")));
                keep("live", in, s(in, "DbName"), s(in, "SalesmanId"), "", "", s(in, "Timestamp"));
                keep("movements", in, s(in, "DbName"), s(in, "SalesmanId"), "", "", s(in, "Timestamp"));
                return saved("Saved");
            }
            case "order/savepdc":
                for (JsonObject r : list(in, "OutletStatusDModels")) {
                    // the cheque travels in the outlet-status keys: bank in RouteCode, amount in Lat, number in Lng
                    JsonObject c = keep("cheques", row("BankName", s(r, "RouteCode"), "Amount", d(r, "Lat"), "ChequeNo", s(r, "Lng"),
                            "Remarks", s(r, "OutletStatus"), "Image", s(r, "OutletImage")), s(r, "DbName"), s(r, "SalesmanId"), "", s(r, "OutletCode"), "");
                    c.addProperty("ChDate", ISO.format(when(s(r, "Timestamp"))));
                }
                return saved("Cheque saved");
            case "order/savecashbankagentwise":
                for (JsonObject r : list(in, "CashBankDetails"))
                    keep("receipts", row("Vno", store.next("CR-"), "Receipt", d(r, "RecAmtount"), "Payment", d(r, "PayAmount"),
                            "Narration", "Cash collected by salesman", "Remarks", s(in, "Remarks")), s(in, "DbName"),
                            s(r, "AgentCode").isEmpty() ? s(in, "UserCode") : s(r, "AgentCode"), "", s(r, "GlCode"), s(in, "Timestamp"));
                return saved("Receipt saved");
            case "order/orderreport":
            case "order/orderreportmanager": return ok(orderReport(db, agent));
            case "generalledger/salesmanordermonthlysummary": return ok(monthlySummary(db, agent));
            case "masterlist/mobilesalesforcetotaldatesalesagentwise": return ok(dateTotals(db, agent, null));
            case "masterlist/mobilesalesforcetotaldatesales": return ok(dateTotals(db, agent, p(q, "Glcode")));
            case "masterlist/mobilesalesforcetotaldatevouchersalesagentwise": return ok(voucherLines(db, agent, p(q, "Cdate"), p(q, "Glcode")));
            case "masterlist/mobilesaleshistory": return ok(salesHistory(db, p(q, "Glcode")));
            case "masterlist/mobilereportledgerdetailsagentwise": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : store.ledger(db, p(q, "LedgerName")))
                    rows.add(row("Vno", s(r, "Vno"), "Date", s(r, "Date"), "Miti", miti(date(r, "Date")), "Source", s(r, "Source"),
                            "Dr", money(d(r, "Dr")), "Cr", money(d(r, "Cr"))));
                return ok(arr(rows));
            }
            case "masterlist/ageingreportagentwise": return ok(arr(Collections.singletonList(ageing(db, p(q, "Glcode")))));
            case "order/mobileappprovisionaloutstandingcash": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : store.of("receipts", db))
                    if (s(r, "Agent").equals(agent))
                        rows.add(row("Vno", s(r, "Vno"), "Vdate", s(r, "Date"), "VMiti", miti(date(r, "Date")),
                                "Customer", outletName(db, s(r, "Outlet")), "AgentDesc", store.agentName(db, agent), "Receipt", money(d(r, "Receipt")),
                                "Payment", money(d(r, "Payment")), "Narration", s(r, "Narration"), "Remarks", s(r, "Remarks")));
                rows.sort((a, b) -> s(b, "Vdate").compareTo(s(a, "Vdate")));
                return ok(arr(rows));
            }
            case "masterlist/duepdclist": return ok(arr(duePdc(db, agent)));
            case "masterlist/duepdccount": return ok(arr(Collections.singletonList(row("Column1", String.valueOf(duePdc(db, agent).size())))));
            case "order/pendingorderverifylist": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : store.sales(db, Collections.singleton(p(q, "SalesmanId"))))
                    if (s(o, "Status").equals("Pending"))
                        for (JsonObject l : lines(o))
                            rows.add(row("ItemName", s(store.product(db, s(l, "ItemCode")), "PDesc"), "Qty", money(d(l, "Qty")), "Rate", money(d(l, "Rate")),
                                    "NetAmt", money(net(l)), "BrandCode", s(store.group(db, s(l, "ItemCode")), "GrpCode"),
                                    "GlCode", s(o, "Outlet"), "GlDesc", outletName(db, s(o, "Outlet"))));
                return ok(arr(rows));
            }
            case "order/listcoverageproductivityreport": return ok(coverageReport(db, agent));
            case "masterlist/salesmantargetlist": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : store.of("customerTargets", db))
                    if (store.scope(db, agent).contains(s(t, "Agent"))) rows.add(customerTarget(db, t));
                return ok(arr(rows));
            }
            case "masterlist/customertargetlist": return ok(customerTargets(db, p(q, "OutletName")));
            case "masterlist/salesmanleavetypelist": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : store.of("leaveTypes", db)) {
                    long taken = taken(db, p(q, "SalesmanId"), s(t, "Leaveid"), null);
                    rows.add(row("Leaveid", whole(d(t, "Leaveid")), "LeaveDesc", s(t, "LeaveDesc"), "LeaveDay", s(t, "LeaveDay"),
                            "Takenleave", String.valueOf(taken), "BalanceLeave", String.valueOf(whole(d(t, "LeaveDay")) - taken)));
                }
                return ok(arr(rows));
            }
            case "masterlist/salesmanleavereportlist": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject l : store.of("leaves", db))
                    if (s(l, "Agent").equals(p(q, "SalesmanId"))) {
                        JsonObject t = store.find("leaveTypes", db, "Leaveid", s(l, "LeaveTypeId"));
                        LocalDateTime from = date(l, "Date").toLocalDate().atStartOfDay();
                        rows.add(row("LeaveDesc", s(t, "LeaveDesc"), "DateFrom", ISO.format(from), "DateTo", ISO.format(from.plusDays(whole(d(l, "Noofdays")))),
                                "LeaveDay", String.valueOf(whole(d(l, "Noofdays"))), "BalanceLeave", String.valueOf(whole(d(t, "LeaveDay")) - taken(db, s(l, "Agent"), s(l, "LeaveTypeId"), l)),
                                "Reason", s(l, "Reason"), "Memo", s(l, "Memo")));
                    }
                return ok(arr(rows));
            }
            case "user/listmovementreport": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : store.of("movements", db))
                    if (store.scope(db, agent).contains(s(m, "Agent")))
                        rows.add(row("AgentCode", s(m, "Agent"), "AgentDesc", store.agentName(db, s(m, "Agent")), "Date", s(m, "Date").substring(0, 10),
                                "Time", s(m, "Date").substring(11), "DateTime", s(m, "Date"), "Latitude", s(m, "Lat"), "Longitude", s(m, "Lng"), "Address", ""));
                rows.sort((a, b) -> s(a, "DateTime").compareTo(s(b, "DateTime")));
                return ok(arr(rows));
            }
            case "user/listsalesmanactivitygpsreport": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : store.of("activities", db))
                    if (store.scope(db, agent).contains(s(m, "Agent")))
                        rows.add(row("Activity", s(m, "Activity"), "Latitude", s(m, "Lat"), "Longitude", s(m, "Lng"), "Address", "",
                                "SalesManId", s(m, "Agent"), "AgentDesc", store.agentName(db, s(m, "Agent")), "Date", s(m, "Date"),
                                "Date1", s(m, "Date").substring(0, 10), "Time", s(m, "Date").substring(11)));
                rows.sort((a, b) -> s(a, "Date").compareTo(s(b, "Date")));
                return ok(arr(rows));
            }
            case "order/orderlistforverifyregionalmanager": {
                JsonObject rm = store.find("users", db, "LoginName", p(q, "RegionalManager"));
                if (rm == null) return fail(404, "Regional manager not found");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : store.sales(db, store.scope(db, s(rm, "AgentCode"))))
                    if (s(o, "Status").equals("Pending"))
                        rows.add(row("Vno", s(o, "Vno"), "VDate", s(o, "Date"), "VMiti", miti(date(o, "Date")), "GlDesc", outletName(db, s(o, "Outlet")),
                                "AgentDesc", store.agentName(db, s(o, "Agent")), "Amt", money(net(lines(o)))));
                return ok(arr(rows));
            }
            case "order/reconcileorderbyregionalmanager":
            case "order/updateorderbyregionalmanager": return authorise(key.endsWith("updateorderbyregionalmanager"), list(in, "AuthPost"));
            case "order/orderdetailslistforverifyregionalmanager": {
                JsonObject o = store.find("orders", db, "Vno", p(q, "Vno"));
                if (o == null) return fail(404, "Order not found");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject l : lines(o)) {
                    JsonObject pr = store.product(db, s(l, "ItemCode"));
                    rows.add(row("Sno", s(l, "Sno"), "Pcode", s(l, "ItemCode"), "PShortName", s(pr, "PShortName"), "PDesc", s(pr, "PDesc"),
                            "Qty", whole(d(l, "Qty")), "Rate", money(d(l, "Rate")), "Amount", money(net(l))));
                }
                return ok(arr(rows));
            }
            default: return null;
        }
    }

    private JsonObject login(String name, String password) {
        JsonObject u = store.find("users", null, "LoginName", name);
        if (u == null || !s(u, "Password").equals(password)) return fail(401, "Login failed. Wrong User Name or Password.");
        JsonObject c = store.find("companies", null, "Db", s(u, "Db"));
        boolean enabled = u.get("IsEnabled").getAsBoolean();
        JsonObject r = row("UserCode", s(u, "UserCode"), "LoginName", s(u, "LoginName"), "Password", s(u, "Password"), "UserName", s(u, "UserName"),
                "IsEnabled", enabled, "DatabaseName", s(u, "Db"), "CompanyName", s(c, "CompanyName"), "PanNo", s(c, "PanNo"),
                "DeviceId", s(u, "DeviceId"), "AgentCode", s(u, "AgentCode"), "UserType", s(u, "UserType"));
        return reply(true, 200, enabled ? "Login successful" : "User is disabled.", arr(Collections.singletonList(r)));
    }

    private JsonObject updateDeviceId(String name, String device) {
        JsonObject u = store.find("users", null, "LoginName", name);
        if (u == null) return fail(404, "User not found");
        if (!s(u, "DeviceId").isEmpty() && !s(u, "DeviceId").equals(device)) return fail(409, "User already registered on another device.");
        u.addProperty("DeviceId", device);
        return saved("Device registered");
    }

    private JsonObject changePassword(String name, String old, String neu) {
        JsonObject u = store.find("users", null, "LoginName", name);
        if (u == null || !s(u, "Password").equals(old)) return fail(400, "Old password does not match.");
        if (neu.isEmpty()) return fail(400, "New password is empty.");
        u.addProperty("Password", neu);
        return saved("Password changed successfully.");
    }

    private static boolean assigned(JsonObject o, String agent) {
        return o.getAsJsonArray("Agents").contains(new JsonPrimitive(agent));
    }

    private String outletName(String db, String code) {
        return s(store.find("outlets", db, "outlet_code", code), "outlet_desc");
    }

    private JsonArray lastSevenDays(String db, String agent) {
        Map<String, Map<String, Double>> byOutlet = new LinkedHashMap<>();
        for (JsonObject o : store.sales(db, Collections.singleton(agent)))
            if (!date(o, "Date").toLocalDate().isBefore(LocalDate.now().minusDays(6)))
                for (JsonObject l : lines(o))
                    byOutlet.computeIfAbsent(s(o, "Outlet"), k -> new LinkedHashMap<>())
                            .merge(s(store.product(db, s(l, "ItemCode")), "PDesc"), net(l), Double::sum);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Map<String, Double>> e : byOutlet.entrySet()) {
            JsonArray details = new JsonArray();
            double sum = 0;
            for (Map.Entry<String, Double> pd : e.getValue().entrySet()) {
                details.add(row("GLCode", e.getKey(), "PDesc", pd.getKey(), "SalesAmount", money(pd.getValue())));
                sum += pd.getValue();
            }
            rows.add(row("GLCode", e.getKey(), "GlDesc", outletName(db, e.getKey()), "SalesAmount", money(sum), "Details", details));
        }
        return rows;
    }

    private JsonArray routes(String db, String agent) {
        JsonArray areas = new JsonArray();
        for (JsonObject a : store.of("areas", db)) {
            JsonArray routes = new JsonArray();
            for (JsonObject r : store.of("routes", db)) {
                if (!s(r, "MAreaCode").equals(s(a, "MAreaCode")) || !assigned(r, agent)) continue;
                JsonArray outlets = new JsonArray();
                for (JsonObject o : store.of("outlets", db))
                    if (s(o, "Route").equals(s(r, "route_code"))) {
                        JsonObject c = o.deepCopy();
                        for (String k : new String[]{"Db", "Route", "Catagory", "GlShortName", "Agent"}) c.remove(k);
                        c.add("Balance", new JsonPrimitive(money(store.balance(db, s(o, "outlet_code")))));
                        outlets.add(c);
                    }
                routes.add(row("route_code", s(r, "route_code"), "route_desc", s(r, "route_desc"), "outlet_info", outlets));
            }
            if (routes.size() > 0) areas.add(row("MAreaCode", s(a, "MAreaCode"), "MAreaDesc", s(a, "MAreaDesc"), "RouteList", routes));
        }
        return areas;
    }

    private JsonArray brands(String db, String agent) {
        Map<String, Double> ordered = new HashMap<>();
        for (JsonObject o : store.sales(db, null)) for (JsonObject l : lines(o)) ordered.merge(s(l, "ItemCode"), d(l, "Qty"), Double::sum);
        JsonArray groups = new JsonArray();
        for (JsonObject g : store.of("groups", db)) {
            if (!assigned(g, agent)) continue;
            JsonArray subs = new JsonArray();
            for (JsonObject sg : store.of("subgroups", db)) {
                if (!s(sg, "GrpCode").equals(s(g, "GrpCode"))) continue;
                JsonArray products = new JsonArray();
                for (JsonObject p : store.of("products", db))
                    if (s(p, "SGrpCode").equals(s(sg, "SGrpCode")))
                        products.add(row("PCode", s(p, "PCode"), "PDesc", s(p, "PDesc"), "MaxStock", s(p, "MaxStock"), "MRP", s(p, "MRP"),
                                "Alias", s(p, "Alias"), "ExciseRate", s(p, "ExciseRate"), "DiscountRate", s(p, "DiscountRate"),
                                "StockBalance", String.valueOf(whole(d(p, "StockBalance") - ordered.getOrDefault(s(p, "PCode"), 0.0))), "Vat", s(p, "Vat")));
                subs.add(row("SGrpCode", s(sg, "SGrpCode"), "SGrpDesc", s(sg, "SGrpDesc"), "ProductList", products));
            }
            groups.add(row("GrpCode", s(g, "GrpCode"), "GrpDesc", s(g, "GrpDesc"), "ProductSubGroupList", subs));
        }
        return groups;
    }

    /** Net sales per Bikram Sambat year*100+month of the orders that pass the filter. */
    private Map<Integer, double[]> byMonth(String db, Set<String> agents, String outlet) {
        Map<Integer, double[]> out = new TreeMap<>();
        for (JsonObject o : store.sales(db, agents))
            if (outlet == null || s(o, "Outlet").equals(outlet)) {
                int[] b = bs(date(o, "Date").toLocalDate());
                double[] v = out.computeIfAbsent(b[0] * 100 + b[1], k -> new double[2]);
                for (JsonObject l : lines(o)) {
                    v[0] += d(l, "Qty");
                    v[1] += net(l);
                }
            }
        return out;
    }

    private static JsonObject target(double value, double achieved) {
        return row("Value", money(value), "Achieved", money(achieved), "Varience", money(value - achieved),
                "VariencePer", money(value == 0 ? 0 : (value - achieved) / value * 100));
    }

    private List<JsonObject> monthTargets(String db, String agent) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject t = store.find("monthTargets", db, "Agent", agent);
        if (t == null) return rows;
        Map<Integer, double[]> sales = byMonth(db, Collections.singleton(agent), null);
        for (int m = 1; m <= 12; m++) {
            JsonObject r = target(t.getAsJsonArray("Values").get(m - 1).getAsDouble(), sales.getOrDefault(targetYear(m) * 100 + m, new double[2])[1]);
            r.addProperty("EnglishMonth", MONTHS[m - 1]);
            rows.add(r);
        }
        return rows;
    }

    private JsonObject todayCoverage(String db, String agent) {
        Set<String> routes = new HashSet<>(), covered = new HashSet<>(), productive = new HashSet<>();
        for (JsonObject r : store.of("routes", db))
            if (assigned(r, agent)) routes.add(s(r, "route_code"));
        int target = 0;
        for (JsonObject o : store.of("outlets", db)) if (routes.contains(s(o, "Route"))) target++;
        String today = LocalDate.now().toString();
        for (JsonObject v : store.of("visits", db)) if (s(v, "Agent").equals(agent) && s(v, "Date").startsWith(today)) covered.add(s(v, "Outlet"));
        for (JsonObject o : store.sales(db, Collections.singleton(agent))) if (s(o, "Date").startsWith(today)) productive.add(s(o, "Outlet"));
        covered.addAll(productive);
        return row("Target", target, "Coverage", covered.size(), "Productivity", productive.size(), "Remaining", Math.max(0, target - covered.size()),
                "CoveragePercentage", money(target == 0 ? 0 : 100.0 * covered.size() / target),
                "ProductivityPercentage", money(target == 0 ? 0 : 100.0 * productive.size() / target));
    }

    private JsonObject saveOrder(JsonObject in) {
        List<JsonObject> orders = list(in, "OrderDetails");
        if (orders.isEmpty()) return saved("No orders to save");  // also Volley's retry, which arrives without a body
        String db = s(in, "DbName"), agent = s(in, "SalesmanId");
        if (db.isEmpty() || agent.isEmpty()) return fail(400, "SalesmanId and DbName are required.");
        for (JsonObject r : orders) {
            boolean known = false;
            for (JsonObject o : store.sales(db, Collections.singleton(agent))) known |= s(o, "OrderId").equals(s(r, "OrderId"));
            if (known) continue;
            JsonObject o = keep("orders", r, db, agent, s(r, "RouteCode"), s(r, "OutletCode"), s(r, "Timestamp"));
            o.remove("ItemDetails");
            JsonArray lines = new JsonArray();
            for (JsonObject l : list(r, "ItemDetails")) {
                JsonObject c = l.deepCopy();
                c.addProperty("Sno", lines.size() + 1);
                lines.add(c);
            }
            o.add("Lines", lines);
            o.addProperty("Vno", store.next("SO-"));
            o.addProperty("Status", "Pending");
        }
        return saved("Order saved successfully.");
    }

    /** The one failure text the app recognises from SaveOutlet (a duplicate name, an unknown outlet). */
    private static final String OUTLET_FAILED = "Something Worng.";

    private JsonObject saveOutlets(List<JsonObject> rows) {
        String[][] fields = {{"outlet_desc", "OutletName"}, {"Route", "Route"}, {"mobile_no", "MobileNo"}, {"phone_no", "PhoneNo"},
                {"email", "Email"}, {"address", "Address"}, {"outlet_person", "ContactPerson"}, {"panno", "PanNo"},
                {"Latitude", "Latitude"}, {"Longitude", "Longitude"}, {"price_tag", "PriceTag"}};
        for (JsonObject r : rows) {
            String db = s(r, "DbName");
            JsonObject o;
            if (s(r, "Tag").equalsIgnoreCase("New")) {
                if (store.find("outlets", db, "outlet_desc", s(r, "OutletName")) != null) return fail(409, OUTLET_FAILED);
                o = row("Db", db, "outlet_code", store.next("GL"), "Catagory", s(r, "PriceTag"), "GlShortName", s(r, "OutletName"), "Agent", s(r, "AgentCode"));
                for (String[] f : fields) o.addProperty(f[0], "");
                store.table("outlets").add(o);
            } else if ((o = store.find("outlets", db, "outlet_code", s(r, "OutletCode"))) == null) {
                return fail(404, OUTLET_FAILED);
            }
            for (String[] f : fields) if (r.has(f[1]) && !r.get(f[1]).isJsonNull()) o.addProperty(f[0], s(r, f[1]));
        }
        return saved("Outlet saved successfully.");
    }

    /** Leave days taken of a type, all of them or those up to and including one application. */
    private long taken(String db, String agent, String type, JsonObject upTo) {
        long sum = 0;
        for (JsonObject l : store.of("leaves", db))
            if (s(l, "Agent").equals(agent) && s(l, "LeaveTypeId").equals(type)) {
                sum += whole(d(l, "Noofdays"));
                if (l == upTo) break;
            }
        return sum;
    }

    private JsonObject saveLeave(List<JsonObject> rows) {
        List<JsonObject> added = new ArrayList<>();
        for (JsonObject r : rows) {
            String db = s(r, "DbName");
            JsonObject t = store.find("leaveTypes", db, "Leaveid", s(r, "LeaveTypeId"));
            if (t == null || taken(db, s(r, "AgentCode"), s(r, "LeaveTypeId"), null) + whole(d(r, "Noofdays")) > whole(d(t, "LeaveDay"))) {
                store.table("leaves").removeAll(added);
                return fail(400, t == null ? "Unknown leave type." : "Not enough " + s(t, "LeaveDesc") + " balance.");
            }
            added.add(keep("leaves", r, db, s(r, "AgentCode"), "", "", s(r, "DateFrom")));
        }
        return saved("Leave saved");
    }

    private JsonArray orderReport(String db, String agent) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : store.sales(db, store.scope(db, agent)))
            for (JsonObject l : lines(o)) {
                String pc = s(l, "ItemCode");
                JsonObject p = store.product(db, pc), g = store.group(db, pc);
                JsonArray terms = new JsonArray();
                for (String[] t : TERMS)
                    if (d(l, t[2]) != 0)
                        terms.add(row("VNo", s(o, "Vno"), "PCode", pc, "PDesc", s(p, "PDesc"), "PTCode", t[0], "PTDesc", t[1],
                                "Rate", whole(d(l, t[3])), "Amount", whole(d(l, t[2]))));
                rows.add(row("Vno", s(o, "Vno"), "VDate", date(o, "Date").toLocalDate().toString(), "AreaCode", s(o, "Route"),
                        "AreaDesc", s(store.find("routes", db, "route_code", s(o, "Route")), "route_desc"), "GLCode", s(o, "Outlet"),
                        "GlDesc", outletName(db, s(o, "Outlet")), "AgentDesc", store.agentName(db, s(o, "Agent")), "GrpCode", s(g, "GrpCode"),
                        "GrpDesc", s(g, "GrpDesc"), "PCode", pc, "PDesc", s(p, "PDesc"), "CurrRate", whole(d(l, "Rate")), "Qty", whole(d(l, "Qty")),
                        "NetAmt", whole(net(l)), "OrderStatus", s(o, "Status"), "TermDetails", terms));
            }
        return rows;
    }

    private JsonArray monthlySummary(String db, String agent) {
        JsonArray rows = new JsonArray();
        for (String a : new TreeSet<>(store.scope(db, agent)))
            for (Map.Entry<Integer, double[]> e : byMonth(db, Collections.singleton(a), null).entrySet())
                rows.add(row("AgentDesc", store.agentName(db, a), "Month_Name", MONTHS[e.getKey() % 100 - 1] + " " + e.getKey() / 100,
                        "AgentCode", a, "SalesAmount", money(e.getValue()[1])));
        return rows;
    }

    /** The agent's sales per date (to one outlet when given), newest first: quantity, gross, terms, net. */
    private JsonArray dateTotals(String db, String agent, String outlet) {
        Map<LocalDate, double[]> days = new TreeMap<>(Collections.reverseOrder());
        for (JsonObject o : store.sales(db, Collections.singleton(agent)))
            if (outlet == null || s(o, "Outlet").equals(outlet))
                for (JsonObject l : lines(o)) {
                    double[] v = days.computeIfAbsent(date(o, "Date").toLocalDate(), k -> new double[3]);
                    v[0] += d(l, "Qty");
                    v[1] += gross(l);
                    v[2] += net(l);
                }
        JsonArray rows = new JsonArray();
        for (Map.Entry<LocalDate, double[]> e : days.entrySet()) {
            double[] v = e.getValue();
            rows.add(row("Vdate", ISO.format(e.getKey().atStartOfDay()), "Vmiti", miti(e.getKey().atStartOfDay()), "Qty", whole(v[0]),
                    "Amt", money(v[1]), "TermAmt", money(v[2] - v[1]), "NetAmount", money(v[2])));
        }
        return rows;
    }

    private JsonArray voucherLines(String db, String agent, String miti, String outlet) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : store.sales(db, Collections.singleton(agent)))
            if (miti(date(o, "Date")).equals(miti) && (outlet.isEmpty() || outlet.equals("null") || s(o, "Outlet").equals(outlet)))
                for (JsonObject l : lines(o))
                    rows.add(row("Vno", s(o, "Vno"), "Vdate", s(o, "Date"), "Vmiti", miti, "PDesc", s(store.product(db, s(l, "ItemCode")), "PDesc"),
                            "Qty", whole(d(l, "Qty")), "Amt", money(gross(l)), "TermAmt", money(net(l) - gross(l)), "NetAmount", money(net(l))));
        return rows;
    }

    private JsonArray salesHistory(String db, String outlet) {
        Map<String, Double> qty = new LinkedHashMap<>();
        for (JsonObject o : store.sales(db, null))
            if (s(o, "Outlet").equals(outlet)) for (JsonObject l : lines(o)) qty.merge(s(l, "ItemCode"), d(l, "Qty"), Double::sum);
        JsonObject gl = store.find("outlets", db, "outlet_code", outlet);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Double> e : qty.entrySet()) {
            JsonObject p = store.product(db, e.getKey()), g = store.group(db, e.getKey());
            rows.add(row("Glcode", outlet, "GlShortName", s(gl, "GlShortName"), "GlDesc", s(gl, "outlet_desc"), "Pcode", e.getKey(),
                    "PDesc", s(p, "PDesc"), "GrpCode", s(g, "GrpCode"), "GrpShortName", s(g, "GrpShortName"), "GrpDesc", s(g, "GrpDesc"),
                    "Qty", whole(e.getValue())));
        }
        return rows;
    }

    /** The outlet's balance split by the age of its unpaid debits (receipts settle the oldest first). */
    private JsonObject ageing(String db, String outlet) {
        List<JsonObject> ledger = store.ledger(db, outlet);
        double credit = 0, netAmount = 0;
        for (JsonObject r : ledger) credit += d(r, "Cr");
        double[] b = new double[4];
        for (JsonObject r : ledger) {
            netAmount += d(r, "Dr") - d(r, "Cr");
            double paid = Math.min(credit, d(r, "Dr"));
            credit -= paid;
            long age = ChronoUnit.DAYS.between(date(r, "Date").toLocalDate(), LocalDate.now());
            b[age <= 30 ? 0 : age <= 60 ? 1 : age <= 90 ? 2 : 3] += d(r, "Dr") - paid;
        }
        JsonObject gl = store.find("outlets", db, "outlet_code", outlet);
        return row("Description", s(gl, "outlet_desc"), "Catagory", s(gl, "Catagory"), "NetAmount", money(netAmount),
                "30Days", money(b[0]), "60Days", money(b[1]), "90Days", money(b[2]), "Over90Days", money(b[3]));
    }

    private List<JsonObject> duePdc(String db, String agent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.of("cheques", db))
            if (s(c, "Agent").equals(agent) && !date(c, "ChDate").toLocalDate().isBefore(LocalDate.now()))
                rows.add(row("VDate", s(c, "Date"), "ChDate", s(c, "ChDate"), "BankName", s(c, "BankName"), "ChequeNo", s(c, "ChequeNo"),
                        "GlDesc", outletName(db, s(c, "Outlet")), "Amount", money(d(c, "Amount"))));
        rows.sort((a, b) -> s(a, "ChDate").compareTo(s(b, "ChDate")));
        return rows;
    }

    /** Per agent, date and route: the route's outlets, those visited or ordered from, and those ordered from. */
    private JsonArray coverageReport(String db, String agent) {
        Map<String, Set<String>> covered = new TreeMap<>(Collections.reverseOrder()), productive = new HashMap<>();
        for (JsonObject v : store.of("visits", db)) covered.computeIfAbsent(cell(v), k -> new HashSet<>()).add(s(v, "Outlet"));
        for (JsonObject o : store.of("orders", db)) {
            covered.computeIfAbsent(cell(o), k -> new HashSet<>()).add(s(o, "Outlet"));
            productive.computeIfAbsent(cell(o), k -> new HashSet<>()).add(s(o, "Outlet"));
        }
        JsonArray rows = new JsonArray();
        Set<String> agents = store.scope(db, agent);
        for (Map.Entry<String, Set<String>> e : covered.entrySet()) {
            String[] k = e.getKey().split("\\|");  // date|agent|route
            if (!agents.contains(k[1])) continue;
            int outlets = 0;
            for (JsonObject o : store.of("outlets", db)) if (s(o, "Route").equals(k[2])) outlets++;
            rows.add(row("AgentDesc", store.agentName(db, k[1]), "AreaDesc", s(store.find("routes", db, "route_code", k[2]), "route_desc"),
                    "Date", k[0], "TotalOutlet", outlets, "Coverage", e.getValue().size(),
                    "Productivity", productive.getOrDefault(e.getKey(), Collections.emptySet()).size()));
        }
        return rows;
    }

    private static String cell(JsonObject o) {
        return s(o, "Date").substring(0, 10) + "|" + s(o, "Agent") + "|" + s(o, "Route");
    }

    private JsonObject customerTarget(String db, JsonObject t) {
        int m = Arrays.asList(MONTHS).indexOf(s(t, "NepaliMonth")) + 1;
        double[] got = byMonth(db, Collections.singleton(s(t, "Agent")), s(t, "Outlet")).getOrDefault(targetYear(m) * 100 + m, new double[2]);
        return row("AgentCode", s(t, "Agent"), "SalesmanName", store.agentName(db, s(t, "Agent")), "CustomerCode", s(t, "Outlet"),
                "CustomerName", outletName(db, s(t, "Outlet")), "NepaliMonth", s(t, "NepaliMonth"), "TargetQty", money(d(t, "TargetQty")),
                "TargetAmount", money(d(t, "TargetAmount")), "AchieveQty", money(got[0]), "AchieveAmount", money(got[1]));
    }

    private JsonArray customerTargets(String db, String outletName) {
        JsonObject gl = store.find("outlets", db, "outlet_desc", outletName);
        JsonArray details = new JsonArray();
        double[] sum = new double[4];
        String[] keys = {"TargetQty", "TargetAmount", "AchieveQty", "AchieveAmount"};
        for (JsonObject t : store.of("customerTargets", db))
            if (gl != null && s(t, "Outlet").equals(s(gl, "outlet_code"))) {
                JsonObject r = customerTarget(db, t);
                for (String k : new String[]{"AgentCode", "SalesmanName", "CustomerCode"}) r.remove(k);
                for (int i = 0; i < 4; i++) sum[i] += d(r, keys[i]);
                details.add(r);
            }
        JsonArray rows = new JsonArray();
        if (details.size() > 0)
            rows.add(row("CustomerName", outletName, "TotalTargetQty", money(sum[0]), "TotalTargetAmount", money(sum[1]),
                    "TotalAchieveQty", money(sum[2]), "TotalAchieveAmount", money(sum[3]), "CustomerTargetDetails", details));
        return rows;
    }

    /** The regional manager approves a pending order, or changes the quantity of one of its lines. */
    private JsonObject authorise(boolean update, List<JsonObject> rows) {
        for (JsonObject r : rows) {
            JsonObject o = store.find("orders", s(r, "DbName"), "Vno", s(r, "Vno"));
            if (o == null || !s(o, "Status").equals("Pending")) return fail(404, "No pending order " + s(r, "Vno"));
            o.addProperty("RmComment", s(r, "Comment"));
            o.addProperty("RmUser", s(r, "UserCode"));
            if (!update) {
                o.addProperty("Status", "Approved");
                continue;
            }
            JsonObject line = null;
            for (JsonObject l : lines(o))
                if (s(l, "Sno").equals(s(r, "sno")) || line == null && s(l, "ItemCode").equals(s(r, "Pcode"))) line = l;
            if (line == null) return fail(404, "No line " + s(r, "sno") + " in order " + s(r, "Vno"));
            double qty = d(r, "Qty"), old = d(line, "Qty");
            // every amount of a line is proportional to its quantity
            for (String k : new String[]{"DiscountAmount", "ExciseAmount", "VatAmount", "TotalAmt"})
                line.add(k, new JsonPrimitive(money(old == 0 ? (k.equals("TotalAmt") ? qty * d(line, "Rate") : 0) : d(line, k) * qty / old)));
            line.addProperty("Qty", qty);
        }
        return saved(update ? "Quantity updated." : "Order approved.");
    }
}
