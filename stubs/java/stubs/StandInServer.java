// Stand-in for the dealer's SAP gateway, the device-registration (PIN/fingerprint) sign-in service and the
// SMS gateway: one local HTTP server seeded from stubs/data/*.json, used by the tests and the README start.
package stubs;

import app.core.security.crypto.CryptoHelper;

import com.al.serviceappqa.utils.RequestTypes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Gateway reads are always answered in JSON and creations always with an Atom entry, whatever
 * $format or the Accept header asks, whereas an OData service picks its reply format from these.
 */
public class StandInServer {
    private static final String SIGN_IN = "/Digiauth/rest/Digiservices/";
    private static final String SAP = "/sap/opu/odata/sap/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final JsonArray users;
    private final JsonObject sets;
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    // POST set name -> turns the posted body into the reply row (and stores what it needs)
    private final Map<String, Function<JsonObject, JsonObject>> postHooks = new HashMap<>();
    // device id -> {user, pin, dealer_code}
    private final Map<String, JsonObject> registrations = new HashMap<>();
    // request_key -> {access_key, device id}
    private final Map<String, String[]> keys = new HashMap<>();
    private final Map<String, Integer> wrongPins = new HashMap<>();

    private StandInServer(int port, JsonObject data) throws IOException {
        users = data.getAsJsonArray("users");
        sets = data.getAsJsonObject("sets");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // post hooks of the screens (set name -> reply row)
        // quote validation: a quote needs its order, a job type and at least one item line
        postHooks.put("TVbakSet", in -> {
            JsonObject d = in.getAsJsonObject("d");
            JsonObject reply = new JsonObject();
            JsonArray jobs = d.getAsJsonArray("TJobSet");
            boolean jobType = jobs != null && jobs.size() > 0 && !text(jobs.get(0).getAsJsonObject(), "JobType").isEmpty();
            String error = text(d, "Vbeln").isEmpty() ? "Order number missing" : !jobType ? "Job type missing"
                    : d.getAsJsonArray("TVbapSet") == null || d.getAsJsonArray("TVbapSet").size() == 0 ? "No items in the quote" : "";
            reply.addProperty("Type", error.isEmpty() ? "S" : "E");
            reply.addProperty("Message", error.isEmpty() ? "Validation successful" : error);
            return reply;
        });
        // quote creation: the quote joins the job quote list and its lines become the order's quote items
        postHooks.put("TQuoteSet", in -> {
            JsonObject d = in.getAsJsonObject("d");
            JsonArray quotes = sets.getAsJsonArray("ZjobquoteheaderSet");
            String number = text(d, "Qutno");
            // a saved quote's header (of its number, else of its order) is updated in place; a new quote's header joins the list
            String key = number.isEmpty() ? "Dbmno" : "Qutno";
            JsonObject header = null;
            for (JsonElement row : quotes) {
                header = text(row.getAsJsonObject(), key).equals(text(d, key)) ? row.getAsJsonObject() : header;
            }
            if (header == null) {
                header = new JsonObject();
                quotes.add(header);
            }
            number = !number.isEmpty() ? number : !text(header, "Qutno").isEmpty() ? text(header, "Qutno") : "Q" + (4000 + quotes.size());
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    header.add(e.getKey(), e.getValue());
                }
            }
            header.addProperty("Qutno", number);
            header.addProperty("Stats", "Open");
            header.addProperty("Gstno", text(d, "GSTno"));
            JsonArray items = sets.getAsJsonArray("ZQuoteitemSet");
            for (int i = items.size() - 1; i >= 0; i--) {
                if (text(items.get(i).getAsJsonObject(), "IVbeln").equals(text(d, "Vbeln"))) {
                    items.remove(i);
                }
            }
            JsonObject status = new JsonObject();
            status.addProperty("Type", "S");
            status.addProperty("Message", "");
            items.add(status);
            String[][] fields = {{"Plannedcompitiondt", "Fertig_dat"}, {"Plancomplitiontime", "Fertig_time"}, {"Failuredate", "Zzfailure_dt"},
                    {"Service_ad", "Service_ad"}, {"Tech_ad", "Tech_ad"}, {"Supervisor", "Supervisor"}, {"GSTno", "GSTno"}};
            // the people's names as the gateway keeps them: from its advisor and supervisor sets
            String[][] people = {{"Service_nm", "ZCustadvisorSet", "Service_ad"}, {"Tech_nm", "ZTech_advisorSet", "Tech_ad"},
                    {"Supervisor_nm", "ZFloorSurvisorSet", "Supervisor"}};
            // labour, lube and parts sums of the lines, and their taxes
            BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            String[] lineTaxes = {"Indlabtax", "Indlubetax", "Indparttax"};
            JsonObject firstLine = null;
            for (JsonElement line : d.getAsJsonArray("TVbapSet")) {
                JsonObject posted = line.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String[] field : fields) {
                    item.addProperty(field[0], text(d, field[1]));
                }
                for (String[] person : people) {
                    String name = text(first(person[1], "Pernr", text(d, person[2])), "Ename");
                    item.addProperty(person[0], name.isEmpty() ? text(d, person[0]) : name);
                }
                String[][] lineFields = {{"CustomerVoiceName", "Zzccv"}, {"Itemcat", "Itcat"}, {"Jobnumber", "Jobs"}, {"Quantity", "Zmeng"},
                        {"Labourvalue", "Labval"}, {"Partno", "Matnr18"}, {"Description", "Descr1"}, {"ItemNo", "Posnr"}};
                for (String[] field : lineFields) {
                    item.addProperty(field[0], text(posted, field[1]));
                }
                JsonArray jobs = d.getAsJsonArray("TJobSet");
                item.addProperty("Jobtype", jobs != null && jobs.size() > 0 ? text(jobs.get(0).getAsJsonObject(), "JobType") : "");
                item.addProperty("Type", "S");
                // a line posted without a rate is priced from its ZPartsSet row, else its ZLabourSet row
                JsonObject part = first("ZPartsSet", "Part1", text(posted, "Matnr18"));
                JsonObject labour = first("ZLabourSet", "Matnr", text(posted, "Matnr18"));
                String price = !part.entrySet().isEmpty() ? text(part, "Rate") : text(labour, "Currency");
                item.addProperty("Amount", text(posted, "Rate").isEmpty() ? price : text(posted, "Rate"));
                item.addProperty("Materialgrp", !part.entrySet().isEmpty() ? text(part, "Matkl") : text(labour, "Materialgrroup"));
                int kind = text(posted, "Itcat").equalsIgnoreCase("P001") ? 0 : text(item, "Materialgrp").equals("05") ? 1 : 2;
                BigDecimal amount = new BigDecimal(text(item, "Amount").isEmpty() ? "0" : text(item, "Amount"));
                totals[kind] = totals[kind].add(amount);
                for (int k = 0; k < lineTaxes.length; k++) {
                    item.addProperty(lineTaxes[k], k == kind ? tax(amount) : "0");
                }
                items.add(item);
                firstLine = firstLine == null ? item : firstLine;
            }
            String[][] totalFields = {{"Labortotal", "Labortax"}, {"Lubetotal", "Lubetax"}, {"Parttotal", "Parttax"}};
            BigDecimal cost = BigDecimal.ZERO;
            for (int k = 0; k < totals.length; k++) {
                status.addProperty(totalFields[k][0], totals[k].setScale(2, RoundingMode.HALF_UP).toPlainString());
                status.addProperty(totalFields[k][1], tax(totals[k]));
                cost = cost.add(totals[k]).add(new BigDecimal(tax(totals[k])));
            }
            // the first line carries the quote's total cost
            if (firstLine != null) {
                firstLine.addProperty("Totalcost", cost.setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            for (int i = items.size() - 1; i >= 0 && !items.get(i).getAsJsonObject().has("IVbeln"); i--) {
                items.get(i).getAsJsonObject().addProperty("IKunnr", text(d, "Kunnr"));
                items.get(i).getAsJsonObject().addProperty("IVhreg", text(d, "Vhreg"));
                items.get(i).getAsJsonObject().addProperty("IVbeln", text(d, "Vbeln"));
            }
            // the quote's remarks become the vehicle's remark lines
            JsonArray texts = sets.getAsJsonArray("ZtextSet");
            for (int i = texts.size() - 1; i >= 0; i--) {
                if (text(texts.get(i).getAsJsonObject(), "IChass").equals(text(d, "Chsno"))) {
                    texts.remove(i);
                }
            }
            for (JsonElement job : d.has("TJobSet") ? d.getAsJsonArray("TJobSet") : new JsonArray()) {
                JsonObject line = new JsonObject();
                line.addProperty("IChass", text(d, "Chsno"));
                line.addProperty("Tdline", text(job.getAsJsonObject(), "Tdline"));
                texts.add(line);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("Type", "S");
            reply.addProperty("Message", "Job Quote " + number + " created successfully");
            return reply;
        });
        // inward save: the vehicle joins the inwarded-vehicle list as an open inward
        postHooks.put("ZVhl_in_cnSet", in -> {
            JsonObject row = in.deepCopy();
            String[] date = text(in, "Repdt").split("-");
            row.addProperty("Repdt", date.length == 3 ? date[2] + date[1] + date[0] : text(in, "Repdt"));
            row.addProperty("Stats", "Open");
            row.addProperty("Qstat", "Open");
            row.addProperty("Warranty", "");
            row.addProperty("Wrnty", "");
            // the order the gateway opens for it: a new order number dated the inward day, no quote yet,
            // the vehicle type of its vehicle row and the GSTN state code of its customer row
            JsonArray inwards = sets.getAsJsonArray("ZVhl_inward_f4Set");
            row.addProperty("Dbmno", "DBM" + (2001 + inwards.size()));
            row.addProperty("Documentdate", text(row, "Repdt"));
            row.addProperty("Qutno", "");
            row.addProperty("Awtyp", text(first("ZCusdetailsSet", "IChass", text(in, "Chsno")), "Awtyp"));
            row.addProperty("Sapgstn", text(first("ZCustlovSet", "Kunnr", text(in, "Kunnr")), "Sapgstn"));
            inwards.add(row);
            JsonObject reply = new JsonObject();
            reply.addProperty("Message", "Vehicle inward created for " + text(in, "Vhreg"));
            return reply;
        });
        // EVIR save: the order's saved report is replaced by the posted rows, which ZevirgetSet then returns
        postHooks.put("TevirsaveSet", in -> {
            JsonArray saved = sets.getAsJsonArray("ZevirgetSet");
            String order = text(in, "Vbeln");
            for (int i = saved.size() - 1; i >= 0; i--) {
                if (text(saved.get(i).getAsJsonObject(), "IVbeln").equals(order)) {
                    saved.remove(i);
                }
            }
            for (JsonElement row : in.getAsJsonArray("TevirSet")) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                copy.addProperty("IVbeln", order);
                copy.addProperty("Type", "S");
                saved.add(copy);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("Message", "Vehicle inspection report saved for order " + order);
            return reply;
        });
    }

    public static StandInServer start(int port) throws IOException {
        JsonObject data = new JsonObject();
        data.add("users", new JsonArray());
        data.add("sets", new JsonObject());
        // stubs/data/*.json: each file's users and sets are merged
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/data"), "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonObject part = JsonParser.parseReader(reader).getAsJsonObject();
                    if (part.has("users")) {
                        data.getAsJsonArray("users").addAll(part.getAsJsonArray("users"));
                    }
                    if (part.has("sets")) {
                        part.getAsJsonObject("sets").entrySet().forEach(e -> {
                            // a set named in several files gets the rows of each
                            JsonElement have = data.getAsJsonObject("sets").get(e.getKey());
                            if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                                have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                            } else {
                                data.getAsJsonObject("sets").add(e.getKey(), e.getValue());
                            }
                        });
                    }
                }
            }
        }
        shiftDates(data.getAsJsonObject("sets"));
        StandInServer stand = new StandInServer(port, data);
        stand.server.start();
        return stand;
    }

    // The seeded inward and quote dates are served near today: each moves by the days from the seed's
    // latest inward date to today, in its own format (yyyyMMdd or dd-MM-yyyy).
    private static void shiftDates(JsonObject sets) {
        DateTimeFormatter[] formats = {DateTimeFormatter.ofPattern("yyyyMMdd"), DateTimeFormatter.ofPattern("dd-MM-yyyy")};
        LocalDate latest = null;
        for (JsonElement row : sets.getAsJsonArray("ZVhl_inward_f4Set")) {
            LocalDate inward = LocalDate.parse(text(row.getAsJsonObject(), "Repdt"), formats[0]);
            latest = latest == null || inward.isAfter(latest) ? inward : latest;
        }
        long days = latest == null ? 0 : ChronoUnit.DAYS.between(latest, LocalDate.now());
        String[] shifted = {"ZOpenbooking_searchSet", "ZVhl_inward_f4Set", "ZjobquoteheaderSet", "ZQuoteitemSet", "ZRenravexSet"};
        String[] fields = {"Repdt", "Appdt", "Chdate", "Documentdate", "ReportingDate", "Plannedcompitiondt", "Failuredate"};
        for (String set : shifted) {
            for (JsonElement element : sets.getAsJsonArray(set)) {
                JsonObject row = element.getAsJsonObject();
                for (String field : fields) {
                    for (DateTimeFormatter format : formats) {
                        try {
                            row.addProperty(field, LocalDate.parse(text(row, field), format).plusDays(days).format(format));
                            break;
                        } catch (DateTimeParseException e) {
                            // not a date of this format
                        }
                    }
                }
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JsonObject> received(String name) {
        List<JsonObject> list = received.get(name);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Registers a device as the app's registration would (for tests that start past it). */
    public synchronized void register(String deviceId, String user, String pin) {
        JsonObject registration = new JsonObject();
        registration.addProperty("user", user);
        registration.addProperty("pin", pin);
        registrations.put(deviceId, registration);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = read(ex.getRequestBody());
            int signIn = path.indexOf(SIGN_IN);
            int sap = path.toLowerCase().indexOf(SAP);
            if (signIn >= 0) {
                signIn(ex, path.substring(signIn + SIGN_IN.length()), body);
            } else if (sap >= 0) {
                String rest = path.substring(sap + SAP.length());
                // The service segment after the gateway path is dropped, so every service name
                // reaches the same sets. Requests for $metadata, the service document or $batch
                // are looked up as sets and refused, whereas an OData service serves its own sets
                // and answers these requests as well.
                sap(ex, rest.substring(rest.indexOf('/') + 1), body);
            } else if (path.startsWith("/sms")) {
                JsonObject sms = new JsonObject();
                query(ex).forEach(sms::addProperty);
                if (!body.isEmpty()) {
                    sms.addProperty("body", body);
                }
                record("sms", sms);
                // the reply names the number the SMS went to; without a number it is refused
                String to = text(sms, "to");
                send(ex, 200, "text/plain", to.isEmpty() ? "SMS not sent: no mobile number" : "SMS sent to " + to);
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    // ---- sign-in service ----

    private void signIn(HttpExchange ex, String name, String body) throws IOException {
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        record(name, in);
        JsonObject out = new JsonObject();
        int code = 200;
        String device;
        String[] key;
        switch (name) {
            case "initial":
            case "get_access":
                boolean initial = name.equals("initial");
                device = decrypt(text(in, initial ? "imei" : "imeino"), RequestTypes.imeiKey, RequestTypes.cipherIv);
                boolean registered = device != null && registrations.containsKey(device);
                out.addProperty("status", initial || registered ? "S" : "E");
                out.addProperty("message", registered ? "Device registered" : "Device not registered");
                out.addProperty(initial ? "isRegistered" : "isregistered", registered);
                if (device != null) {
                    String requestKey = randomKey();
                    keys.put(requestKey, new String[]{randomKey(), device});
                    out.addProperty("access_key", keys.get(requestKey)[0]);
                    out.addProperty("request_key", requestKey);
                }
                break;
            case "verifing_access":
                key = keys.get(text(in, "requestkey"));
                if (key != null && registrations.containsKey(key[1])
                        && key[1].equals(decrypt(text(in, "accesstoken"), key[0], RequestTypes.cipherIv))
                        && "yes".equals(decrypt(text(in, "authtoken"), key[0], RequestTypes.cipherIv))) {
                    out.addProperty("status", "S");
                    out.addProperty("message", "Logged in successfully");
                } else {
                    code = 401;
                    out.addProperty("Message", "Fingerprint access denied");
                }
                break;
            case "pinauthenticate":
                key = keys.get(text(in, "request_key"));
                if (key == null || !registrations.containsKey(key[1])
                        || !key[1].equals(decrypt(text(in, "access_token"), key[0], RequestTypes.cipherIv))) {
                    code = 401;
                    out.addProperty("Message", "Invalid access token");
                    break;
                }
                int wrong = wrongPins.getOrDefault(key[1], 0);
                if (wrong < 3 && text(registrations.get(key[1]), "pin").equals(text(in, "pin"))) {
                    wrongPins.remove(key[1]);
                    out.addProperty("status", encrypt("S", key[0], RequestTypes.cipherIv));
                    out.addProperty("message", "Logged in successfully");
                } else if (wrong < 2) {
                    wrongPins.put(key[1], wrong + 1);
                    out.addProperty("status", encrypt("E", key[0], RequestTypes.cipherIv));
                    out.addProperty("message", "Invalid PIN");
                } else {
                    wrongPins.put(key[1], 3);
                    code = 306;
                    out.addProperty("Message", "PIN locked, please reset");
                }
                break;
            case "newforgotpin":
                device = decrypt(text(in, "imei"), RequestTypes.imeiKey, RequestTypes.cipherIv);
                if (device != null && registrations.containsKey(device)) {
                    out.addProperty("status", "S");
                    out.addProperty("message", "Your PIN has been sent to your registered mobile number");
                } else {
                    out.addProperty("status", "E");
                    out.addProperty("message", "Device not registered");
                }
                break;
            case "resetPassword":
                key = keys.get(text(in, "requestKey"));
                if (key != null && key[1].equals(decrypt(text(in, "accessToken"), key[0], RequestTypes.cipherIv))) {
                    registrations.remove(key[1]);
                    wrongPins.remove(key[1]);
                    out.addProperty("status", encrypt("S", key[0], RequestTypes.cipherIv));
                    out.addProperty("message", "PIN reset, please register again");
                } else {
                    code = 401;
                    out.addProperty("Message", "Invalid access token");
                }
                break;
            case "newregister":
                String imei = text(in, "imei");
                device = imei.isEmpty() ? "" : decrypt(imei, RequestTypes.ENCRYPTION_KEY, RequestTypes.ENCRYPTION_IV);
                String user = checkUser(decrypt(text(in, "userName"), RequestTypes.ENCRYPTION_KEY, RequestTypes.ENCRYPTION_IV),
                        decrypt(text(in, "password"), RequestTypes.ENCRYPTION_KEY, RequestTypes.ENCRYPTION_IV));
                if (device != null && user != null) {
                    JsonObject registration = new JsonObject();
                    registration.addProperty("user", user);
                    registration.addProperty("pin", text(in, "pin"));
                    registration.addProperty("dealer_code", text(in, "dealer_code"));
                    registrations.put(device, registration);
                    wrongPins.remove(device);
                    out.addProperty("status", "S");
                    out.addProperty("message", "Registered successfully");
                } else {
                    out.addProperty("status", "E");
                    out.addProperty("message", "Invalid user ID or password");
                }
                break;
            default:
                code = 404;
                out.addProperty("Message", "Unknown service " + name);
        }
        send(ex, code, "application/json", GSON.toJson(out));
    }

    // ---- SAP gateway ----

    private void sap(HttpExchange ex, String resource, String body) throws IOException {
        String user = basicUser(ex);
        if (user == null) {
            send(ex, 401, "text/plain", "Unauthorized");
            return;
        }
        String name = resource;
        Map<String, String> entityKeys = null;
        int paren = resource.indexOf('(');
        if (paren >= 0 && resource.endsWith(")")) {
            name = resource.substring(0, paren);
            entityKeys = clauses(resource.substring(paren + 1, resource.length() - 1), "=");
        }
        if (name.equals("ZDashboardSet") && entityKeys != null && ex.getRequestMethod().equals("GET")) {
            record(name, asked(ex, entityKeys));
            // the dashboard counts are the numbers of the asked advisor's rows in the sets the screens list
            String[][] counted = {{"Openbookings", "ZOpenbooking_searchSet", "Srpid"}, {"Inwarded", "ZVhl_inward_f4Set", "ISrpid"},
                    {"Jobquotes", "ZjobquoteheaderSet", "ISrpid"}, {"Estimates", "ZEstimateSet", "ISrpid"}};
            JsonObject counts = new JsonObject();
            for (String[] count : counted) {
                Map<String, String> advisor = new HashMap<>();
                advisor.put(count[2], entityKeys.getOrDefault("ISrpid", ""));
                int rows = 0;
                for (JsonElement row : sets.getAsJsonArray(count[1])) {
                    rows += matches(row.getAsJsonObject(), advisor, false) ? 1 : 0;
                }
                counts.addProperty(count[0], String.valueOf(rows));
            }
            JsonObject reply = new JsonObject();
            reply.add("d", counts);
            send(ex, 200, "application/json", GSON.toJson(reply));
            return;
        }
        if (name.equals("ZgatepassSet") && ex.getRequestMethod().equals("GET")) {
            // gate-pass exit: the order's vehicle, pending for delivery with no balance to pay, leaves (its job status changes)
            JsonObject asked = asked(ex, null);
            record(name, asked);
            JsonObject answer = new JsonObject();
            answer.addProperty("Type", "E");
            answer.addProperty("Message", "Order " + text(asked, "Dbmno") + " is not pending for delivery");
            for (JsonElement row : sets.getAsJsonArray("ZJob_statusSet")) {
                JsonObject job = row.getAsJsonObject();
                if (text(job, "Dbmno").equals(text(asked, "Dbmno")) && text(job, "Orderstsdesc").equalsIgnoreCase("Pending for Delivery")) {
                    if (!text(job, "Balance").isEmpty()) {
                        answer.addProperty("Message", "Order " + text(asked, "Dbmno") + " has a balance of " + text(job, "Balance") + " to pay");
                        continue;
                    }
                    job.addProperty("Orderstsdesc", "Delivered");
                    answer.addProperty("Type", "S");
                    answer.addProperty("Message", "Gate pass exit done for order " + text(asked, "Dbmno"));
                }
            }
            JsonObject d = new JsonObject();
            d.add("results", new JsonArray());
            d.getAsJsonArray("results").add(answer);
            JsonObject reply = new JsonObject();
            reply.add("d", d);
            send(ex, 200, "application/json", GSON.toJson(reply));
            return;
        }
        JsonElement set = sets.get(name);
        if (set == null) {
            // An unknown set, like a key that finds no row, gets a plain-text 404 here, while an
            // OData service reports such errors in an OData error document.
            send(ex, 404, "text/plain", "Unknown set " + name);
            return;
        }
        // Any method other than POST falls through to the read paths below, so a PUT, MERGE or
        // DELETE is answered as a read and changes no row; OData defines these methods as updates
        // and deletes.
        if (ex.getRequestMethod().equals("POST")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            record(name, in);
            Function<JsonObject, JsonObject> hook = postHooks.get(name);
            JsonObject row = in;
            if (hook != null) {
                row = hook.apply(in);
            } else if (set.isJsonArray()) {
                set.getAsJsonArray().add(in);
            }
            send(ex, 201, "application/atom+xml;type=entry", entry(row));
            return;
        }
        if (name.equals("ZEmailsentSet")) {
            // an e-mail request (a GET): kept, and answered with the address it went to (refused without one)
            JsonObject mail = asked(ex, null);
            record(name, mail);
            String email = text(mail, "IEmail");
            JsonObject mailRow = new JsonObject();
            mailRow.addProperty("Type", email.isEmpty() ? "E" : "S");
            mailRow.addProperty("Message", email.isEmpty() ? "Estimate not sent: no e-mail address" : "Estimate sent to " + email);
            JsonObject sent = new JsonObject();
            sent.add("results", new JsonArray());
            sent.getAsJsonArray("results").add(mailRow);
            JsonObject mailReply = new JsonObject();
            mailReply.add("d", sent);
            send(ex, 200, "application/json", GSON.toJson(mailReply));
            return;
        }
        record(name, asked(ex, entityKeys));
        if (name.equals("ZVinlovSet")) {
            // chassis search: the vehicles whose chassis ends with the digits asked; a miss is one row with an empty IVhvin
            String asked = clauses(String.valueOf(query(ex).get("$filter")), " eq ").getOrDefault("IVhvin", "");
            JsonArray found = new JsonArray();
            for (JsonElement row : set.getAsJsonArray()) {
                String chassis = text(row.getAsJsonObject(), "Vhvin");
                if (!asked.isEmpty() && chassis.toUpperCase().endsWith(asked.toUpperCase())) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("IVhvin", asked);
                    hit.addProperty("Vhvin", chassis);
                    found.add(hit);
                }
            }
            if (found.size() == 0) {
                JsonObject miss = new JsonObject();
                miss.addProperty("IVhvin", "");
                miss.addProperty("Vhvin", "");
                found.add(miss);
            }
            JsonObject vins = new JsonObject();
            vins.add("results", found);
            JsonObject vinReply = new JsonObject();
            vinReply.add("d", vins);
            send(ex, 200, "application/json", GSON.toJson(vinReply));
            return;
        }
        JsonObject reply = new JsonObject();
        if (set.isJsonObject()) {
            reply.add("d", set);
        } else if (entityKeys != null) {
            String login = entityKeys.get("ILoginId");
            if (login != null && !login.equalsIgnoreCase(user)) {
                send(ex, 401, "text/plain", "Unauthorized");
                return;
            }
            for (JsonElement row : set.getAsJsonArray()) {
                if (matches(row.getAsJsonObject(), entityKeys, true)) {
                    reply.add("d", row);
                    break;
                }
            }
            if (reply.size() == 0) {
                send(ex, 404, "text/plain", "Not found");
                return;
            }
        } else {
            // Only $filter is read; $top, $skip, $orderby, $select and $expand are ignored, so
            // every matching row comes back in seed order with all its fields, where OData would
            // page, sort, trim or expand the result.
            String filter = query(ex).get("$filter");
            Map<String, String> clauses = filter == null ? new HashMap<>() : clauses(filter, " eq ");
            JsonArray results = new JsonArray();
            for (JsonElement row : set.getAsJsonArray()) {
                if (matches(row.getAsJsonObject(), clauses, false)) {
                    results.add(row);
                }
            }
            if (results.size() == 0 && name.equals("ZPartsSet")) {
                // an unknown part number: one row of type "E", as the add-parts dialog reads a miss
                JsonObject miss = new JsonObject();
                miss.addProperty("IPart1", clauses.get("IPart1"));
                miss.addProperty("Type", "E");
                miss.addProperty("Message", "Part " + clauses.get("IPart1") + " not found");
                results.add(miss);
            }
            JsonObject d = new JsonObject();
            d.add("results", results);
            reply.add("d", d);
        }
        send(ex, 200, "application/json", GSON.toJson(reply));
    }

    /**
     * The entry carries only the properties inside m:properties; an Atom entry as OData writes it
     * also holds id, title, updated and link elements, so a client that reads those finds none
     * here.
     */
    private static String entry(JsonObject row) {
        StringBuilder props = new StringBuilder();
        props.append("<d:Type>").append(xml(row.has("Type") ? text(row, "Type") : "S")).append("</d:Type>");
        props.append("<d:Message>").append(xml(row.has("Message") ? text(row, "Message") : "Saved successfully"))
                .append("</d:Message>");
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            String name = field.getKey();
            if (!name.equals("Type") && !name.equals("Message") && field.getValue().isJsonPrimitive()) {
                props.append("<d:").append(name).append('>').append(xml(field.getValue().getAsString()))
                        .append("</d:").append(name).append('>');
            }
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><entry xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\""
                + " xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">"
                + "<content type=\"application/xml\"><m:properties>" + props + "</m:properties></content></entry>";
    }

    // Keys: a clause whose field the row lacks is ignored. Filters: such a row does not match, '' matches all.
    private static boolean matches(JsonObject row, Map<String, String> clauses, boolean keys) {
        for (Map.Entry<String, String> clause : clauses.entrySet()) {
            JsonElement value = row.get(clause.getKey());
            if (value == null || !value.isJsonPrimitive()) {
                if (keys || clause.getValue().isEmpty()) {
                    continue;
                }
                return false;
            }
            // In OData, eq '' compares with the empty string and keeps only rows whose field is
            // empty, while here it keeps every row, even one that lacks the field.
            if (!keys && clause.getValue().isEmpty()) {
                continue;
            }
            if (!value.getAsString().equalsIgnoreCase(clause.getValue())) {
                return false;
            }
        }
        return true;
    }

    // Parses "F1 op 'v1' and F2 op v2" (filters) or "F1='v1',F2='v2'" (keys); '' inside quotes is one quote.
    private static Map<String, String> clauses(String text, String op) {
        Map<String, String> out = new LinkedHashMap<>();
        String lower = text.toLowerCase();
        int i = 0;
        int n = text.length();
        while (true) {
            int opIndex = lower.indexOf(op, i);
            if (opIndex < 0) {
                return out;
            }
            String field = text.substring(i, opIndex).replace("(", "").trim();
            i = opIndex + op.length();
            while (i < n && text.charAt(i) == ' ') {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && text.charAt(i) == '\'') {
                for (i++; i < n; i++) {
                    char c = text.charAt(i);
                    if (c == '\'') {
                        if (i + 1 < n && text.charAt(i + 1) == '\'') {
                            i++;
                        } else {
                            i++;
                            break;
                        }
                    }
                    value.append(c);
                }
            } else {
                for (; i < n && " ,)".indexOf(text.charAt(i)) < 0; i++) {
                    value.append(text.charAt(i));
                }
            }
            out.put(field, value.toString());
            while (i < n && " ,)".indexOf(text.charAt(i)) >= 0) {
                i++;
            }
            if (lower.startsWith("and", i)) {
                i += 3;
            }
        }
    }

    // The user name from stubs/data when the Basic credentials match one of its users, else null.
    private String basicUser(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return colon < 0 ? null : checkUser(pair.substring(0, colon), pair.substring(colon + 1));
    }

    private String checkUser(String user, String password) {
        for (JsonElement element : users) {
            JsonObject known = element.getAsJsonObject();
            if (text(known, "user").equalsIgnoreCase(user) && text(known, "password").equals(password)) {
                return text(known, "user");
            }
        }
        return null;
    }

    // ---- helpers ----

    private void record(String name, JsonObject body) {
        received.computeIfAbsent(name, k -> new ArrayList<>()).add(body);
    }

    // What a GET asks: its entity keys, else its filter's values.
    private static JsonObject asked(HttpExchange ex, Map<String, String> entityKeys) throws IOException {
        String filter = query(ex).get("$filter");
        JsonObject asked = new JsonObject();
        (entityKeys != null ? entityKeys : filter == null ? new HashMap<String, String>() : clauses(filter, " eq ")).forEach(asked::addProperty);
        return asked;
    }

    // the set's first row whose field holds the value, or an empty row
    private JsonObject first(String set, String field, String value) {
        for (JsonElement row : sets.getAsJsonArray(set)) {
            if (!value.isEmpty() && text(row.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                return row.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    // GST at 18%, the rate of the seeded estimates
    private static String tax(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.18")).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return key.toString();
    }

    private static String encrypt(String plain, String key, String iv) {
        try {
            return new CryptoHelper().encrypt(plain, key, iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // null when the text is not a cipher of that key
    private static String decrypt(String cipher, String key, String iv) {
        try {
            return cipher.isEmpty() ? null : new CryptoHelper().decrypt(cipher, key, iv);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
