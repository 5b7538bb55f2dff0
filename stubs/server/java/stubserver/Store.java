// Stand-in for the app's backend, used by the tests and the README's start command (not the real server):
// the store behind StubServer. It holds the seed company from /seed.json plus everything the app posts, and
// the figures every reply is computed from (sales lines, ledger balances, a user's agents, Bikram Sambat dates).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hornet.dateconverter.DateConverter;
import com.hornet.dateconverter.Model;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    static final String[] MONTHS = {"Baishakh", "Jestha", "Ashadh", "Shrawan", "Bhadra", "Ashwin",
            "Kartik", "Mangsir", "Poush", "Magh", "Falgun", "Chaitra"};
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] STAMPS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            "dd-MM-yyyy HH:mm:ss", "yyyy/MM/dd HH:mm:ss"};

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int serial = 2000;

    Store() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            // a table is a list of objects, or {"cols": [names], "rows": [[values]]}
            JsonElement v = t.getValue();
            if (v.isJsonPrimitive()) continue;  // the file's own note
            JsonArray cols = v.isJsonObject() ? v.getAsJsonObject().getAsJsonArray("cols") : null;
            for (JsonElement r : v.isJsonObject() ? v.getAsJsonObject().getAsJsonArray("rows") : v.getAsJsonArray()) {
                JsonObject o = r.isJsonObject() ? r.getAsJsonObject() : new JsonObject();
                for (int i = 0; cols != null && i < cols.size(); i++) o.add(cols.get(i).getAsString(), r.getAsJsonArray().get(i));
                table(t.getKey()).add(resolve(o));
            }
        }
        for (JsonObject o : table("orders")) {
            JsonArray lines = new JsonArray();
            for (JsonElement l : o.remove("Lines").getAsJsonArray()) {
                JsonObject p = product(s(o, "Db"), l.getAsJsonArray().get(0).getAsString());
                double qty = l.getAsJsonArray().get(1).getAsDouble(), rate = d(p, "MRP"), gross = qty * rate;
                double disc = d(p, "DiscountRate") / 100 * gross, exc = d(p, "ExciseRate") / 100 * gross;
                double vat = d(p, "Vat") / 100 * (gross - disc + exc);
                lines.add(row("Sno", lines.size() + 1, "ItemCode", s(p, "PCode"), "Qty", qty, "Rate", rate,
                        "DiscountRate", d(p, "DiscountRate"), "DiscountAmount", money(disc), "ExciseRate", d(p, "ExciseRate"),
                        "ExciseAmount", money(exc), "VatRate", d(p, "Vat"), "VatAmount", money(vat),
                        "TotalAmt", money(gross - disc + exc + vat)));
            }
            o.add("Lines", lines);
        }
    }

    /** Relative seed dates become real ones: daysAgo (+ time) gives Date, dueInDays gives ChDate,
     *  monthsAgo gives NepaliMonth (counted back from today's Bikram Sambat month). */
    private static JsonObject resolve(JsonObject o) {
        LocalDate today = LocalDate.now();
        if (o.has("daysAgo")) o.addProperty("Date", ISO.format(today.minusDays(o.remove("daysAgo").getAsLong())
                .atTime(LocalTime.parse(o.has("time") ? o.remove("time").getAsString() : "10:30"))));
        if (o.has("dueInDays")) o.addProperty("ChDate", ISO.format(today.plusDays(o.remove("dueInDays").getAsLong()).atStartOfDay()));
        if (o.has("monthsAgo")) o.addProperty("NepaliMonth", MONTHS[(bs(today)[1] - 1 - o.remove("monthsAgo").getAsInt() + 12) % 12]);
        return o;
    }

    /** The rows of a table, for tests to read (copies). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : table(table)) copy.add(o.deepCopy());
        return copy;
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> of(String table, String db) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (s(o, "Db").equalsIgnoreCase(db)) out.add(o);
        return out;
    }

    JsonObject find(String table, String db, String key, String value) {
        for (JsonObject o : table(table))
            if ((db == null || s(o, "Db").equalsIgnoreCase(db)) && s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    String next(String prefix) {
        return prefix + (++serial);
    }

    JsonObject product(String db, String code) {
        return find("products", db, "PCode", code);
    }

    /** The product group of a product (through its sub-group). */
    JsonObject group(String db, String pcode) {
        JsonObject sub = find("subgroups", db, "SGrpCode", s(product(db, pcode), "SGrpCode"));
        return find("groups", db, "GrpCode", s(sub, "GrpCode"));
    }

    String agentName(String db, String agent) {
        return s(find("users", db, "AgentCode", agent), "UserName");
    }

    /** The agents whose rows a user sees: a salesman himself, any other user type also his agents. */
    Set<String> scope(String db, String agent) {
        Set<String> out = new HashSet<>();
        out.add(agent);
        JsonObject u = find("users", db, "AgentCode", agent);
        if (u != null && !s(u, "UserType").equalsIgnoreCase("Salesman"))
            for (JsonObject o : of("users", db)) if (s(o, "Manager").equals(agent)) out.add(s(o, "AgentCode"));
        return out;
    }

    /** Sales vouchers (seed and posted orders) of these agents (all when null), oldest first. */
    List<JsonObject> sales(String db, Set<String> agents) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : of("orders", db)) if (agents == null || agents.contains(s(o, "Agent"))) out.add(o);
        out.sort(Comparator.comparing(o -> s(o, "Date")));
        return out;
    }

    static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l : order.getAsJsonArray("Lines")) out.add(l.getAsJsonObject());
        return out;
    }

    static double gross(JsonObject line) {
        return d(line, "Qty") * d(line, "Rate");
    }

    static double net(JsonObject line) {
        return s(line, "TotalAmt").isEmpty() ? gross(line) : d(line, "TotalAmt");
    }

    static double net(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) sum += net(l);
        return sum;
    }

    /** An outlet's ledger: seed entries, sales (Dr) and cash receipts (Cr), in date order. */
    List<JsonObject> ledger(String db, String outlet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : of("ledger", db))
            if (s(o, "Outlet").equals(outlet)) out.add(row("Vno", s(o, "Vno"), "Date", s(o, "Date"), "Source", s(o, "Source"), "Dr", d(o, "Dr"), "Cr", d(o, "Cr")));
        for (JsonObject o : sales(db, null))
            if (s(o, "Outlet").equals(outlet)) out.add(row("Vno", s(o, "Vno"), "Date", s(o, "Date"), "Source", "Sales", "Dr", net(lines(o)), "Cr", 0));
        for (JsonObject o : of("receipts", db))
            if (s(o, "Outlet").equals(outlet)) out.add(row("Vno", s(o, "Vno"), "Date", s(o, "Date"), "Source", "Cash Receipt", "Dr", d(o, "Payment"), "Cr", d(o, "Receipt")));
        out.sort(Comparator.comparing(o -> s(o, "Date")));
        return out;
    }

    double balance(String db, String outlet) {
        double sum = 0;
        for (JsonObject o : ledger(db, outlet)) sum += d(o, "Dr") - d(o, "Cr");
        return sum;
    }

    /** Bikram Sambat {year, month 1-12, day} of a date, from the app's date converter. */
    static int[] bs(LocalDate date) {
        Model m = new DateConverter().getNepaliDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        return new int[]{m.getYear(), m.getMonth() + 1, m.getDay()};
    }

    static String miti(LocalDateTime t) {
        int[] b = bs(t.toLocalDate());
        return String.format("%d-%02d-%02d", b[0], b[1], b[2]);
    }

    /** The Bikram Sambat year of a month in the target year: the twelve months ending with this one. */
    static int targetYear(int month) {
        int[] now = bs(LocalDate.now());
        return month <= now[1] ? now[0] : now[0] - 1;
    }

    static LocalDateTime date(JsonObject o, String key) {
        return LocalDateTime.parse(s(o, key), ISO);
    }

    /** A posted time: epoch seconds (or milliseconds) or a date-time text; now when unreadable. */
    static LocalDateTime when(String t) {
        if (t.matches("\\d{1,11}")) return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(t)), ZoneId.systemDefault());
        if (t.matches("\\d{12,}")) return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(t)), ZoneId.systemDefault());
        for (String p : STAMPS) {
            try {
                return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        try {
            return LocalDate.parse(t).atStartOfDay();
        } catch (RuntimeException e) {
            return LocalDateTime.now().withNano(0);
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    static long whole(double v) {
        return Math.round(v);
    }

    /** A JSON object from key, value pairs (strings, numbers, booleans, JSON elements, null). */
    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }
}
