/*
 * 公司服务器的替身（stand-in for the company server, which can't be had here）。
 * HTTP 接口 http://127.0.0.1:<port>/V5/Info/... 与 /V3/ 登录，应答 {code,msg,data}；
 * 推送 socket（JSON 行协议，见 socket/SocketService）；录音配置 XML。
 * 账号来自本目录下的 accounts.json；新增/修改/删除的数据真实保存在内存中，列表/数量/详情据此应答。
 * 启动：java -cp <classes+gson> server.CompanyServer [httpPort] [socketPort]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyServer {

    /** 应答码：0 成功；1 失败（账号/密码/验证码错误等）；20005 在别处登录（verify 失效） */
    public static final int OK = 0, FAIL = 1, OFF_SITE = 20005;

    private static final Pattern VERSIONED = Pattern.compile("^/V\\d+/(.*)$");
    /** 路径名开头的动词；其余部分为数据类别 */
    private static final Pattern OPERATION = Pattern.compile("^(insert|add|set|updata|update|upload|up|modify|delete|dele|del|withdrawn|get|query|search|send|submit|save|do)_?(.*)$", Pattern.CASE_INSENSITIVE);

    private final File dataDir;
    /** 上传的文件与“已发送”短信的记录（sent-sms.log）放在这里，不写入数据目录 */
    private final File workDir = new File(System.getProperty("java.io.tmpdir"), "company-server-standin");
    private final JsonArray accounts;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    /** 账号 -> 当前有效的 verify（每次登录换新，旧的即“在别处登录”） */
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
    /** 手机号 -> 最后“发送”的短信验证码 */
    private final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<String, String>());
    /** 企业 -> 实体类别 -> 记录 */
    private final Map<String, Map<String, List<JsonObject>>> store = new HashMap<>();
    /** 推送 socket 收到的每一行 JSON */
    public final List<JsonObject> socketReceived = new CopyOnWriteArrayList<>();
    /** 推送连接 -> 其 check 包中的账号 */
    private final Map<OutputStream, String> socketClients = new java.util.concurrent.ConcurrentHashMap<>();
    private long nextId = 1000;
    private int pushId = 100;

    private HttpServer http;
    private ServerSocket push;

    public CompanyServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        String text = new String(Files.readAllBytes(new File(dataDir, "accounts.json").toPath()), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        accounts = root.getAsJsonArray("accounts");
        // 数据文件中预置的数据（如启动页）按企业和类别放入存储
        if (root.has("data")) {
            for (Map.Entry<String, JsonElement> company : root.getAsJsonObject("data").entrySet()) {
                for (Map.Entry<String, JsonElement> kind : company.getValue().getAsJsonObject().entrySet()) {
                    for (JsonElement e : kind.getValue().getAsJsonArray()) {
                        table(company.getKey(), kind.getKey()).add(e.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** 本目录：从仓库根目录或其子模块目录运行均可找到 */
    public static File defaultDataDir() {
        File dir = new File("stubs/server");
        return new File(dir, "accounts.json").exists() ? dir : new File("../stubs/server");
    }

    public void start(int httpPort, int socketPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        push = new ServerSocket(socketPort, 50, loopback);
        Thread acceptor = new Thread(this::acceptLoop, "stand-in-push");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (push != null) push.close();
        } catch (IOException ignored) {
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return push.getLocalPort();
    }

    /** 应用设置 IpAddress/company_ip/personal_ip 应填的值 */
    public String getAddress() {
        return "127.0.0.1:" + getHttpPort();
    }

    /** 最后一次“发送”给该手机号的验证码，没有则为 null */
    public String getSentSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** 某企业某类别当前保存的记录 */
    /** CRM 是付费模块：替身的账号默认未开通，只有测试自己的调用可以开通（到期时间为秒） */
    public synchronized void openCrm(String accountId, long endTime) {
        accountById(accountId).addProperty("cansetcrm", 1);
        accountById(accountId).addProperty("crmendtime", endTime);
    }

    /** 管理员为该账号开启隐号（登录时随 canhiddennumber 下发） */
    public synchronized void hideNumbers(String accountId) {
        accountById(accountId).addProperty("canhiddennumber", 1);
    }

    /** 管理员允许该账号调整考勤设置（登录时随 cansetattend 下发） */
    public synchronized void allowAttendSetting(String accountId) {
        accountById(accountId).addProperty("cansetattend", 1);
    }

    public synchronized List<JsonObject> records(String company, String kind) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : table(company, normalize(kind))) copies.add(o.deepCopy());
        return copies;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("recordconfig.xml")) {
                reply(exchange, 200, "text/xml; charset=utf-8", Files.readAllBytes(new File(dataDir, "recordconfig.xml").toPath()));
                return;
            }
            if (path.startsWith("/Upload/")) {
                File file = new File(new File(workDir, "uploads"), path.substring("/Upload/".length()));
                if (!file.isFile()) file = new File(dataDir, path.substring(1)); // 数据文件带来的图片等
                if (file.isFile()) {
                    reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    reply(exchange, 404, "text/plain", new byte[0]);
                }
                return;
            }
            Matcher m = VERSIONED.matcher(path);
            String endpoint = m.matches() ? m.group(1) : path.substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject params;
            if (type != null && type.startsWith("multipart/")) {
                params = parseMultipart(raw, type);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded") && raw.length > 0 && raw[0] != '{') {
                // 旧版接口（logic/request/http）以表单提交；标成表单而内容是 JSON 的请求仍按 JSON 读
                params = new JsonObject();
                for (Map.Entry<String, String> field : parseQuery(new String(raw, StandardCharsets.UTF_8)).entrySet()) {
                    params.addProperty(field.getKey(), field.getValue());
                }
            } else {
                String body = new String(raw, StandardCharsets.UTF_8);
                // 签名：?url= 为请求体 md5 的第 2 到第 9 位
                if (query.containsKey("url") && !body.isEmpty() && !md5(body).substring(1, 9).equals(query.get("url"))) {
                    answer(exchange, FAIL, "签名错误", JsonNull.INSTANCE);
                    return;
                }
                params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            }
            for (Map.Entry<String, String> q : query.entrySet()) {
                if (!params.has(q.getKey()) && !"url".equals(q.getKey())) params.addProperty(q.getKey(), q.getValue());
            }
            dispatch(exchange, endpoint, params);
        } catch (Exception e) {
            answer(exchange, FAIL, "服务器异常: " + e, JsonNull.INSTANCE);
        }
    }

    private void dispatch(HttpExchange exchange, String endpoint, JsonObject params) throws Exception {
        String name = endpoint.contains("/") ? endpoint.substring(endpoint.lastIndexOf('/') + 1) : endpoint;
        if (name.equals("get_cti_data")) {
            login(exchange, params);
            return;
        }
        if (name.equals("dynamicSignIn")) {
            String mobile = firstString(params, "mobile", "phone", "data", "account");
            if (findAccount(mobile) == null) {
                answer(exchange, FAIL, "该账号不存在", JsonNull.INSTANCE);
                return;
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            smsCodes.put(mobile, code);
            workDir.mkdirs();
            Files.write(new File(workDir, "sent-sms.log").toPath(),
                    (mobile + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            answer(exchange, OK, "验证码已发送", JsonNull.INSTANCE);
            return;
        }
        JsonObject account = null;
        if (params.has("id") && params.has("verify")) {
            account = accountById(params.get("id").getAsString());
            String token = account == null ? null : tokens.get(account.get("mobile").getAsString());
            if (token == null || !token.equals(params.get("verify").getAsString())) {
                answer(exchange, OFF_SITE, "账号已在别处登录", JsonNull.INSTANCE);
                return;
            }
        }
        String company = account == null ? "" : account.get("eid").getAsString();
        if (name.equals("update_password_data") && account != null) {
            changePassword(exchange, account, params);
            return;
        }
        if (name.equals("get_personal_data") && account != null) {
            JsonObject data = account.deepCopy();
            data.remove("password");
            data.add("mobilePhone", account.get("mobile"));
            answer(exchange, OK, "", data);
            return;
        }
        if (name.equals("update_personal_data") && account != null) {
            updateProfile(exchange, account, params);
            return;
        }
        if (account != null && profile(exchange, account, name, params)) return;
        if (name.equals("checkIdAndVerfiy") && account != null) {
            // 主界面启动时的账号校验：应答登录时的资料（verify 不变）
            JsonObject data = account.deepCopy();
            data.remove("password");
            JsonObject server = new JsonObject();
            server.addProperty("server_ip", getAddress());
            server.addProperty("socket_ip", "127.0.0.1");
            server.addProperty("sc_port", String.valueOf(getSocketPort()));
            data.add("company", server);
            data.add("personal", server.deepCopy());
            answer(exchange, OK, "", data);
            return;
        }
        if (name.equals("getUniversalAppsSet") && account != null) {
            // 用户通用应用设置：企业保存的常规应用，加上为该账号启用的内置功能（数据文件中账号的 apps，native_num 为功能编号）
            JsonArray list = new JsonArray();
            for (JsonObject o : records(company, "UniversalAppsSet")) list.add(o);
            if (account.has("apps")) list.addAll(account.getAsJsonArray("apps"));
            answer(exchange, OK, "", list);
            return;
        }
        if ((name.equals("get_EnterpriseArchitecture") || name.equals("get_company_member")) && account != null) {
            // 宿主同步企业通讯录：部门与人员，与 organization/lists 同一份数据
            JsonArray list = new JsonArray();
            if (name.equals("get_EnterpriseArchitecture")) {
                for (JsonObject d : records(company, "department")) {
                    JsonObject o = new JsonObject();
                    o.add("id", d.get("id"));
                    o.add("pid", d.get("pid"));
                    o.add("groupname", d.get("departmentname"));
                    list.add(o);
                }
            } else {
                for (JsonElement e : accounts) {
                    JsonObject a = e.getAsJsonObject();
                    if (!company.equals(a.get("eid").getAsString())) continue;
                    JsonObject u = new JsonObject();
                    u.add("id", a.get("userId"));
                    u.add("pid", a.get("userId"));
                    u.add("username", a.get("username"));
                    u.add("mobilePhone", a.get("mobile"));
                    for (String empty : new String[]{"telephone", "email", "address", "position", "avatar"}) u.addProperty(empty, "");
                    u.addProperty("departmentid", a.has("department") ? a.get("department").getAsString() : "0");
                    list.add(u);
                }
            }
            answer(exchange, OK, "", list);
            return;
        }
        if (name.equals("get_CustomerAddressBook_New") && account != null) {
            // 推送服务同步客户通讯录：登录者的客户（没有 userId 或属于本人）与共享给他的客户（pshare 含其 id），空的字段为空串，末尾一项为页码（一页给全）
            List<JsonObject> clients = new ArrayList<>();
            for (JsonObject c : records(company, "customer")) {
                boolean shared = ids(c.get("pshare")).contains(account.get("id").getAsString());
                if (!shared && c.has("userId") && !c.get("userId").equals(account.get("userId")) && !c.get("userId").equals(account.get("id"))) continue;
                clients.add(c);
            }
            answer(exchange, OK, "", addressBookRows(clients));
            return;
        }
        if (endpoint.equals("organization/lists") && account != null) {
            // 企业的组织：部门来自数据文件，人员为同一企业的账号
            JsonObject data = new JsonObject();
            JsonArray departments = new JsonArray();
            for (JsonObject o : records(company, "department")) departments.add(o);
            JsonArray users = new JsonArray();
            for (JsonElement e : accounts) {
                JsonObject a = e.getAsJsonObject();
                if (!company.equals(a.get("eid").getAsString())) continue;
                JsonObject u = new JsonObject();
                u.add("id", a.get("id"));
                u.add("username", a.get("username"));
                u.addProperty("department", a.has("department") ? a.get("department").getAsString() : "0");
                users.add(u);
            }
            data.add("department", departments);
            data.add("user", users);
            answer(exchange, OK, "", data);
            return;
        }
        if (name.equals("getAppStartPage")) {
            JsonArray list = new JsonArray();
            for (JsonObject o : records(company, "AppStartPage")) {
                JsonObject p = o.deepCopy();
                if (p.get("pic").getAsString().startsWith("/Upload/")) p.addProperty("pic", "http://" + getAddress() + p.get("pic").getAsString());
                list.add(p);
            }
            answer(exchange, OK, "", list);
            return;
        }
        if (name.equals("uploadClientsXls")) {
            answer(exchange, OK, "", readClientSheet(params.getAsJsonObject("file")));
            return;
        }
        if (name.equals("secondSubmit") && account != null) {
            importClients(exchange, company, account, params);
            return;
        }
        if (name.equals("get_company_customer_groups")) name = "getCustomerGroup"; // 客户标签：与 addCustomerGroup / updateCustomerGroup 同一张表
        if (clientJobs(exchange, company, name, params)) return;
        if (account != null && infoJobs(exchange, company, account, name, params)) return;
        if (account != null && calendarJobs(exchange, company, account, name, params)) return;
        if (account != null && approvalJobs(exchange, company, account, name, params)) return;
        if (account != null && settingJobs(exchange, company, name, params)) return;
        if (name.equals("getClientFind")) {
            JsonObject client = find(records(company, "customer"), firstString(params, "clientid"));
            answer(exchange, client == null ? FAIL : OK, client == null ? "客户不存在" : "", client == null ? JsonNull.INSTANCE : client);
            return;
        }
        if (endpoint.equalsIgnoreCase("clients/range")) {
            JsonArray seas = new JsonArray();
            for (JsonObject o : records(company, "range")) seas.add(o);
            answer(exchange, OK, "", seas);
            return;
        }
        if (name.equals("getCustomerList") || name.equals("batchMyDelete") || name.equals("batchAbandon")
                || name.equals("seas") || name.equals("receive") || name.equals("batchReceive")) {
            customers(exchange, company, name, params);
            return;
        }
        if (endpoint.startsWith("YouYouSms/") || endpoint.matches("onlineTask/(getTaskDetails|clientsTransition|clientsTransitionCheck)")) {
            callModule(exchange, company, name, params);
            return;
        }
        if (endpoint.startsWith("AiTape/")) {
            aiTape(exchange, company, account, name, params);
            return;
        }
        if (endpoint.startsWith("onlineTask/")) {
            onlineTask(exchange, company, name, params);
            return;
        }
        if (params.has("file") && params.get("file").isJsonObject()) {
            answer(exchange, OK, "", params.get("file"));
            return;
        }
        generic(exchange, company, name, params);
    }

    /** 通用存储：路径名 = 操作 + 类别，例如 insert_calendar_data / update_calendar_data / getCalendarData */
    private synchronized void generic(HttpExchange exchange, String company, String name, JsonObject params) throws IOException {
        Matcher m = OPERATION.matcher(name);
        String op = m.matches() ? m.group(1).toLowerCase() : "";
        String kind = normalize(m.matches() && !m.group(2).isEmpty() ? m.group(2) : name);
        List<JsonObject> table = table(company, kind);
        List<JsonObject> items = new ArrayList<>();
        JsonElement info = params.has("info") ? params.get("info") : record(params);
        if (info.isJsonPrimitive() && info.getAsJsonPrimitive().isString()) {
            try {
                info = JsonParser.parseString(info.getAsString());
            } catch (Exception e) {
                // 非 JSON 文本按单条记录的内容保存
                JsonObject o = new JsonObject();
                o.add("content", info);
                info = o;
            }
        }
        if (info.isJsonArray()) {
            for (JsonElement e : info.getAsJsonArray()) if (e.isJsonObject()) items.add(e.getAsJsonObject());
        } else if (info.isJsonObject()) {
            items.add(info.getAsJsonObject());
        }
        boolean written = false;
        for (JsonObject item : items) written |= item.size() > 0;
        // 读：get/query/search 开头，或没有动词且没有带来任何数据的请求（如 stageInfo、clockTime 的查询）
        if (op.equals("get") || op.equals("query") || op.equals("search") || (op.isEmpty() && !written)) {
            if (params.has("data_id")) {
                JsonObject held = find(table, params.get("data_id").getAsString());
                answer(exchange, held == null ? FAIL : OK, held == null ? "记录不存在" : "", held == null ? JsonNull.INSTANCE : held);
                return;
            }
            String lower = name.toLowerCase();
            if (lower.contains("count") || lower.contains("size") || lower.contains("sum")) {
                JsonObject count = new JsonObject();
                count.addProperty("count", table.size());
                answer(exchange, OK, "", count);
                return;
            }
            if (lower.contains("config") || lower.contains("setting")) {
                // 配置类接口应答单个对象：最后保存的一份，没有则为空对象
                answer(exchange, OK, "", table.isEmpty() ? new JsonObject() : table.get(table.size() - 1));
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : table) list.add(o);
            answer(exchange, OK, "", list);
            return;
        }
        JsonArray results = new JsonArray();
        for (JsonObject item : items) {
            JsonObject result = new JsonObject();
            if (item.has("sysId")) result.add("sysId", item.get("sysId"));
            String id = item.has("id") && !item.get("id").isJsonNull() ? item.get("id").getAsString() : "";
            JsonObject held = find(table, id);
            if (op.startsWith("d") || op.equals("withdrawn")) {
                if (held != null) table.remove(held);
            } else if (held != null && !op.equals("insert") && !op.equals("add")) {
                for (Map.Entry<String, JsonElement> e : item.entrySet()) held.add(e.getKey(), e.getValue());
            } else {
                JsonObject copy = item.deepCopy();
                id = String.valueOf(nextId++);
                copy.addProperty("id", id);
                table.add(copy);
            }
            result.addProperty("id", id);
            result.addProperty("success_id", id);
            result.addProperty("error", 0);
            results.add(result);
        }
        answer(exchange, OK, "", results);
    }

    /** 我的客户与公海：按号码/姓名/公司/模糊搜索并分页；批量删除（记下原因）、放弃（移入公海）、领取（移回我的客户） */
    private synchronized void customers(HttpExchange exchange, String company, String name, JsonObject params) throws IOException {
        boolean sea = name.equals("seas") || name.contains("eceive");
        List<JsonObject> clients = table(company, sea ? "sea" : "customer");
        if (name.contains("eceive")) {
            String ids = firstString(params, "client_ids");
            for (String id : (ids != null ? ids : firstString(params, "client_id")).split(",")) {
                JsonObject client = find(clients, id.trim());
                if (client == null) continue;
                clients.remove(client);
                table(company, "customer").add(client);
            }
            answer(exchange, OK, "", JsonNull.INSTANCE);
            return;
        }
        if (!name.equals("getCustomerList") && !sea) {
            for (String id : firstString(params, "client_ids").split(",")) {
                JsonObject client = find(clients, id.trim());
                if (client == null) continue;
                clients.remove(client);
                if (name.equals("batchAbandon")) {
                    table(company, "sea").add(client);
                } else {
                    client.add("reason", params.get("reason"));
                    table(company, "deletedcustomer").add(client);
                }
            }
            answer(exchange, OK, "", JsonNull.INSTANCE);
            return;
        }
        String[][] searches = {{"mobilePhone", "mobilePhone"}, {"name", "name"}, {"telePhone", "telephone"}, {"telephone", "telephone"}, {"company", "company"}};
        // 员工：请求指定的 userid（团队客户），否则为登录者本人（账号 id 或 userId）
        String uid = firstString(params, "id");
        JsonObject me = uid == null ? null : accountById(uid);
        List<String> owners = params.has("userid") ? ids(params.get("userid")) : new ArrayList<String>();
        if (!params.has("userid") && me != null) owners.addAll(java.util.Arrays.asList(uid, me.get("userId").getAsString()));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : clients) {
            boolean match = true;
            for (String[] key : searches) {
                String wanted = firstString(params, key[0]);
                if (wanted != null && !(c.has(key[1]) && c.get(key[1]).getAsString().contains(wanted))) match = false;
            }
            String vague = firstString(params, "vague");
            if (vague != null && !c.toString().contains(vague)) match = false;
            // 归属：有 userId 的客户只在其所属员工的列表中；cid：任一标签相符，-1 为未分类
            if (!sea && c.has("userId") && !owners.contains(c.get("userId").getAsString())) match = false;
            String cid = firstString(params, "cid");
            if (cid != null && !cid.isEmpty()) {
                List<String> own = ids(c.get("cid"));
                boolean any = false;
                for (String id : cid.split(",")) any |= id.equals("-1") ? own.isEmpty() : own.contains(id);
                if (!any) match = false;
            }
            if (match) hits.add(c);
        }
        int page = params.has("page") ? params.get("page").getAsInt() : 1;
        int limit = params.has("limit") ? params.get("limit").getAsInt() : 20;
        JsonObject list = new JsonObject();
        list.add("data", slice(hits, page, limit));
        list.addProperty("total", String.valueOf(hits.size()));
        answer(exchange, OK, "", list);
    }

    /** 客户标签批量设置、公海分配、转移客户、分享给我的客户 */
    private synchronized boolean clientJobs(HttpExchange exchange, String company, String name, JsonObject params) throws IOException {
        String me = firstString(params, "id");
        if (name.equals("batchSaveClientTags")) {
            // type：1 替换全部，2 添加，3 删除，4 以 cids 替换 old_cids
            int type = params.get("type").getAsInt();
            List<String> cids = ids(params.get("cids"));
            for (String id : ids(params.get("client_ids"))) {
                JsonObject client = find(table(company, "customer"), id);
                if (client == null) continue;
                List<String> own = type == 1 ? new ArrayList<String>() : ids(client.get("cid"));
                if (type == 3 || type == 4) own.removeAll(type == 3 ? cids : ids(params.get("old_cids")));
                if (type != 3) for (String c : cids) if (!own.contains(c)) own.add(c);
                client.addProperty("cid", String.join(",", own));
            }
            answer(exchange, OK, "", JsonNull.INSTANCE);
            return true;
        }
        if (name.equals("allot")) {
            for (String id : ids(params.get("client_ids"))) {
                JsonObject client = find(table(company, "sea"), id);
                if (client == null) continue;
                table(company, "sea").remove(client);
                client.add("userId", params.get("userid"));
                table(company, "customer").add(client);
            }
            answer(exchange, OK, "", JsonNull.INSTANCE);
            return true;
        }
        if (name.equals("doTransfer")) {
            // model 为客户 id，isSelf 为接手员工的 id
            JsonObject client = find(table(company, "customer"), firstString(params, "model"));
            if (client != null) client.add("userId", params.get("isSelf"));
            answer(exchange, client == null ? FAIL : OK, client == null ? "客户不存在" : "转移成功", JsonNull.INSTANCE);
            return true;
        }
        if (name.equals("shareToMe")) {
            // 宿主的“共享给我”：pshare 含登录者 id 的客户，行与客户通讯录同形（空的字段为空串），末尾一项为页码（一页给全）
            List<JsonObject> clients = new ArrayList<>();
            for (JsonObject c : table(company, "customer")) {
                if (ids(c.get("pshare")).contains(me)) clients.add(c);
            }
            answer(exchange, OK, "", addressBookRows(clients));
            return true;
        }
        if (!name.equals("getShareList")) return false;
        String[][] searches = {{"mobilePhone", "mobilePhone"}, {"name", "name"}, {"telePhone", "telephone"}, {"company", "company"}};
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : table(company, "customer")) {
            boolean match = ids(c.get("pshare")).contains(me);
            for (String[] key : searches) {
                String wanted = firstString(params, key[0]);
                if (wanted != null && !(c.has(key[1]) && c.get(key[1]).getAsString().contains(wanted))) match = false;
            }
            if (match) hits.add(c);
        }
        hits.sort((a, b) -> Long.compare(a.has("sharetime") ? a.get("sharetime").getAsLong() : 0, b.has("sharetime") ? b.get("sharetime").getAsLong() : 0));
        if (!"asc".equals(firstString(params, "order"))) Collections.reverse(hits);
        int page = params.has("page") ? params.get("page").getAsInt() : 1;
        int limit = params.has("limit") ? params.get("limit").getAsInt() : 20;
        JsonObject list = new JsonObject();
        list.add("data", slice(hits, page, limit));
        list.addProperty("total", String.valueOf(hits.size()));
        answer(exchange, OK, "", list);
        return true;
    }

    /**
     * 个人资料（get_personal）、考勤（当前打卡情况、考勤地址、上下班打卡）、客户详情与客户公司列表。
     * 不属于这些接口时返回 false。
     */
    private synchronized boolean infoJobs(HttpExchange exchange, String company, JsonObject account, String name, JsonObject params) throws IOException {
        String me = account.get("id").getAsString();
        switch (name) {
            case "get_personal": {
                // 资料的各字段都有值（没填的为空文本）；部门名取自企业的部门
                JsonObject data = new JsonObject();
                for (String k : new String[]{"departmentname", "position", "industry", "internet", "telephone", "fax", "email", "address", "com_address", "qq", "weixin", "vcard"}) data.addProperty(k, "");
                JsonObject department = find(table(company, "department"), firstString(account, "department"));
                if (department != null) data.add("departmentname", department.get("departmentname"));
                for (Map.Entry<String, JsonElement> e : account.entrySet()) data.add(e.getKey(), e.getValue());
                data.remove("password");
                data.add("mobilePhone", account.get("mobile"));
                answer(exchange, OK, "", data);
                return true;
            }
            case "getClockAddress": {
                JsonArray list = new JsonArray();
                for (JsonObject o : table(company, "clockaddress")) list.add(o);
                answer(exchange, OK, "", list);
                return true;
            }
            case "getUserNowClock":
                answer(exchange, OK, "", clockState(company, me));
                return true;
            case "clockTime":
                clock(exchange, company, me, params);
                return true;
            case "getClientDetails": {
                String id = firstString(params, "clientId");
                JsonObject client = find(table(company, "customer"), id);
                if (client == null) client = find(table(company, "sea"), id);
                if (client == null) {
                    answer(exchange, FAIL, "客户不存在", JsonNull.INSTANCE);
                    return true;
                }
                // 客户资料的每一项都有值（没填的为空文本），公司名即客户的公司
                JsonObject details = new JsonObject();
                for (String k : "cid,mobilePhone,telephone,email,pshare,add_time,userId,eid,name,sex,stageid,remark,pid,sign,internet,fax,address,company,department,job,industry,coid,wcbid,wxid,contact_time,outlng,outlat,ctime".split(",")) details.addProperty(k, "");
                for (int i = 1; i <= 50; i++) details.addProperty("field_" + i, "");
                for (Map.Entry<String, JsonElement> e : client.entrySet()) details.add(e.getKey(), e.getValue());
                details.add("company_name", details.get("company"));
                answer(exchange, OK, "", details);
                return true;
            }
            case "getCompanyList": {
                // 客户公司：按名称关键字筛选，num 为该公司名下的客户数；sort 为 asc 时按添加时间正序；start/count 分段
                String keyword = firstString(params, "keyword");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject c : table(company, "clientcompany")) {
                    if (keyword != null && !keyword.isEmpty() && !c.get("company_name").getAsString().contains(keyword)) continue;
                    int num = 0;
                    for (JsonObject client : table(company, "customer")) {
                        if (c.get("company_name").getAsString().equals(firstString(client, "company"))) num++;
                    }
                    c.addProperty("num", num);
                    hits.add(c);
                }
                hits.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
                if ("asc".equals(firstString(params, "sort"))) Collections.reverse(hits);
                int start = params.has("start") ? params.get("start").getAsInt() : 0;
                int count = params.has("count") ? params.get("count").getAsInt() : 15;
                JsonArray list = new JsonArray();
                for (int i = start; i < Math.min(hits.size(), start + count); i++) list.add(hits.get(i));
                JsonObject data = new JsonObject();
                data.add("list", list);
                answer(exchange, OK, "", data);
                return true;
            }
            case "getCompanyCard": {
                // 名片上的企业名：该员工（data_id 为其 userId 或账号 id）保存的名片，没有则为账号的企业名
                String user = firstString(params, "data_id");
                JsonObject owner = null;
                for (JsonElement e : accounts) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("id").getAsString().equals(user) || a.get("userId").getAsString().equals(user)) owner = a;
                }
                JsonObject card = null;
                for (JsonObject c : table(company, "companycard")) if (owner != null && c.get("userId").getAsString().equals(owner.get("userId").getAsString())) card = c;
                if (card == null && owner == null) {
                    answer(exchange, FAIL, "用户不存在", JsonNull.INSTANCE);
                    return true;
                }
                JsonObject data = card == null ? new JsonObject() : card.deepCopy();
                if (!data.has("company_name")) data.add("company_name", owner.get("company_name"));
                data.add("eid", account.get("eid"));
                answer(exchange, OK, "", data);
                return true;
            }
            case "getLoreGroups":
            case "getLore": {
                // 知识库与其分组的增量同步：ctime 晚于客户端已有的时间的记录，按页（sort_id）给出，末尾一项为页码（nowpage/totalpage）
                boolean groups = name.equals("getLoreGroups");
                long since = params.has(groups ? "berfore_group_id" : "group_id") ? params.get(groups ? "berfore_group_id" : "group_id").getAsLong() : 0;
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject o : table(company, groups ? "loregroup" : "lore")) if (o.get("ctime").getAsLong() > since) hits.add(o);
                int page = params.has("sort_id") ? Math.max(1, params.get("sort_id").getAsInt()) : 1;
                JsonArray list = slice(hits, page, 20);
                JsonObject paging = new JsonObject();
                paging.addProperty("nowpage", page);
                paging.addProperty("totalpage", Math.max(1, (hits.size() + 19) / 20));
                list.add(paging);
                answer(exchange, OK, "", list);
                return true;
            }
            case "stageInfo": {
                // 销售漏斗：各客户阶段的流入数（已到达该阶段或之后阶段的客户数）与目标数；business_id/key_id 为起止日期，筛选客户的添加日期
                String begin = firstString(params, "business_id"), end = firstString(params, "key_id");
                List<JsonObject> stages = table(company, "clientstage");
                int[] flow = new int[stages.size()];
                for (JsonObject client : table(company, "customer")) {
                    String added = client.has("add_time") ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(client.get("add_time").getAsLong() * 1000)) : null;
                    if (added != null && ((begin != null && !begin.isEmpty() && added.compareTo(begin) < 0) || (end != null && !end.isEmpty() && added.compareTo(end) > 0))) continue;
                    for (int i = 0; i < stages.size(); i++) {
                        if (stages.get(i).get("id").getAsString().equals(firstString(client, "stageid"))) for (int j = 0; j <= i; j++) flow[j]++;
                    }
                }
                JsonArray list = new JsonArray();
                JsonArray targets = new JsonArray();
                for (int i = 0; i < stages.size(); i++) {
                    JsonObject stage = new JsonObject();
                    stage.add("title", stages.get(i).get("title"));
                    stage.addProperty("flownum", flow[i]);
                    list.add(stage);
                    targets.add(stages.get(i).get("target"));
                }
                JsonObject target = new JsonObject();
                target.add("stage", targets);
                JsonObject data = new JsonObject();
                data.add("list", list);
                data.add("target", target);
                answer(exchange, OK, "", data);
                return true;
            }
            case "checkNumber": {
                // 拨号前的号码检测：替身不接检测平台，号码记为未检测；企业的检测设置（checknumberset，默认不检测）随之应答
                JsonObject data = new JsonObject();
                JsonArray list = new JsonArray();
                for (String number : firstString(params, "value").split(",")) {
                    JsonObject checked = new JsonObject();
                    checked.addProperty("mobile", number);
                    checked.addProperty("status", -1);
                    list.add(checked);
                }
                List<JsonObject> sets = table(company, "checknumberset");
                data.add("list", list);
                data.add("company", sets.isEmpty() ? new JsonObject() : sets.get(sets.size() - 1));
                answer(exchange, OK, "", data);
                return true;
            }
            case "getPowerList": {
                // 工单设置：优先级、类型、流程、特殊设置、状态，均来自数据文件
                JsonObject data = new JsonObject();
                for (String kind : new String[]{"priorityset", "typeset", "processset", "specialset", "stateset"}) {
                    JsonArray list = new JsonArray();
                    for (JsonObject o : table(company, "worksheet" + kind)) list.add(o);
                    data.add(kind, list);
                }
                answer(exchange, OK, "", data);
                return true;
            }
            case "workAdd": {
                // 新工单：创建人为当前用户，状态 1（待确认）；修改时按 id 覆盖
                JsonElement info = params.get("info");
                JsonObject sheet = (info.isJsonObject() ? info : JsonParser.parseString(info.getAsString())).getAsJsonObject();
                if (firstString(sheet, "title") == null || sheet.get("title").getAsString().trim().isEmpty()) {
                    answer(exchange, FAIL, "请输入工单标题", JsonNull.INSTANCE);
                    return true;
                }
                JsonObject held = find(table(company, "worksheet"), firstString(sheet, "id"));
                if (held == null) {
                    held = new JsonObject();
                    long now = System.currentTimeMillis() / 1000;
                    held.addProperty("id", String.valueOf(nextId++));
                    held.addProperty("userId", me);
                    held.add("userName", account.get("name"));
                    held.addProperty("addtime", String.valueOf(now));
                    held.addProperty("ctime", String.valueOf(now));
                    held.addProperty("status", "1");
                    held.addProperty("statusname", "待确认");
                    table(company, "worksheet").add(held);
                }
                for (Map.Entry<String, JsonElement> e : sheet.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) held.add(e.getKey(), e.getValue());
                }
                // 起止日期（app 发 yyyy-M-d）存为当天 0 点的秒数：列表与编辑页按时间戳读
                for (String t : new String[]{"begintime", "endtime"})
                    if (firstString(held, t) != null && held.get(t).getAsString().contains("-")) held.addProperty(t, String.valueOf(daySeconds(held.get(t).getAsString())));
                answer(exchange, OK, "提交成功", held);
                return true;
            }
            case "getWorkListCount":
            case "getWorkList": {
                // 各类工单：index 与我相关的全部，tobeconfirm 待我确认，icreated 我创建的，iresponsible 我负责的，ihelp 我协助的，
                // icare 我关注的，overtime 已超时未完成，unassigned 未分配负责人，abnormal 异常（状态 5）
                String[] kinds = {"index", "tobeconfirm", "icreated", "iresponsible", "ihelp", "icare", "overtime", "unassigned", "abnormal"};
                Map<String, List<JsonObject>> sorted = new HashMap<>();
                for (String k : kinds) sorted.put(k, new ArrayList<JsonObject>());
                long today = daySeconds(today());
                for (int i = table(company, "worksheet").size() - 1; i >= 0; i--) {
                    JsonObject w = table(company, "worksheet").get(i);
                    String status = firstString(w, "status"), endtime = firstString(w, "endtime");
                    boolean mine = me.equals(firstString(w, "userId")), responsible = me.equals(firstString(w, "acceptId"));
                    boolean helps = ids(w.get("assistId")).contains(me), cares = ids(w.get("followId")).contains(me);
                    if (mine || responsible || helps || cares) sorted.get("index").add(w);
                    if (responsible && "1".equals(status)) sorted.get("tobeconfirm").add(w);
                    if (mine) sorted.get("icreated").add(w);
                    if (responsible) sorted.get("iresponsible").add(w);
                    if (helps) sorted.get("ihelp").add(w);
                    if (cares) sorted.get("icare").add(w);
                    if (endtime != null && !endtime.isEmpty() && Long.parseLong(endtime) < today && !"8".equals(status)) sorted.get("overtime").add(w);
                    if (firstString(w, "acceptId") == null || w.get("acceptId").getAsString().isEmpty()) sorted.get("unassigned").add(w);
                    if ("5".equals(status)) sorted.get("abnormal").add(w);
                }
                if (name.equals("getWorkListCount")) {
                    JsonObject counts = new JsonObject();
                    for (String k : kinds) counts.addProperty(k, String.valueOf(sorted.get(k).size()));
                    answer(exchange, OK, "", counts);
                    return true;
                }
                // 列表：keyword 为类别，deal_status 为页码（从 1 起），末尾一项（没有 ctime）为页码
                List<JsonObject> hits = sorted.containsKey(firstString(params, "keyword")) ? sorted.get(firstString(params, "keyword")) : sorted.get("index");
                int page = params.has("deal_status") ? Math.max(1, params.get("deal_status").getAsInt()) : 1;
                JsonArray list = slice(hits, page, 10);
                JsonObject paging = new JsonObject();
                paging.addProperty("nowpage", page);
                paging.addProperty("totalpage", Math.max(1, (hits.size() + 9) / 10));
                list.add(paging);
                answer(exchange, OK, "", list);
                return true;
            }
            case "workReport_news": {
                // 发出工作汇报：保存 info，发送人为登录者，接收人 options 均未读
                JsonElement info = params.get("info");
                JsonObject report = (info.isJsonObject() ? info : JsonParser.parseString(info.getAsString())).getAsJsonObject().deepCopy();
                report.addProperty("id", String.valueOf(nextId++));
                report.add("userId", account.get("userId"));
                report.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                StringBuilder read = new StringBuilder("{");
                for (String u : ids(report.get("options"))) read.append(read.length() > 1 ? "," : "").append('"').append(u).append("\":0");
                report.addProperty("optionsjson", read.append('}').toString());
                table(company, "workreport").add(report);
                answer(exchange, OK, "提交成功", JsonNull.INSTANCE);
                return true;
            }
            case "getWorkReport": {
                // 同步工作汇报：登录者发出或收到的汇报，带点赞名单与评论（replyMode 1），末尾一项 {nowpage,totalpage}
                String uid = account.get("userId").getAsString();
                JsonArray list = new JsonArray();
                for (JsonObject r : table(company, "workreport")) {
                    if (r.get("userId").getAsString().equals(uid) || ids(r.get("options")).contains(uid)) list.add(workReport(company, r));
                }
                JsonObject page = new JsonObject();
                page.addProperty("nowpage", 1);
                page.addProperty("totalpage", 1);
                list.add(page);
                answer(exchange, OK, "", list);
                return true;
            }
            case "getWorkReportById": {
                // 一份工作汇报（model 为其 id），登录者发出或收到的，形同 getWorkReport 的一项
                String uid = account.get("userId").getAsString();
                JsonObject r = find(table(company, "workreport"), firstString(params, "model"));
                if (r == null || !r.get("userId").getAsString().equals(uid) && !ids(r.get("options")).contains(uid)) answer(exchange, FAIL, "汇报不存在", JsonNull.INSTANCE);
                else answer(exchange, OK, "", workReport(company, r));
                return true;
            }
            case "workHaveRead": {
                // 接收人读过汇报：info 为 [{id 汇报 id, time}]，登录者（userId）在各份的已读名单 optionsjson 中记为 1
                String uid = account.get("userId").getAsString();
                for (JsonElement e : params.getAsJsonArray("info")) {
                    JsonObject r = find(table(company, "workreport"), e.getAsJsonObject().get("id").getAsString());
                    if (r == null || !ids(r.get("options")).contains(uid)) continue;
                    JsonObject read = JsonParser.parseString(r.get("optionsjson").getAsString()).getAsJsonObject();
                    read.addProperty(uid, 1);
                    r.addProperty("optionsjson", read.toString());
                }
                answer(exchange, OK, "", JsonNull.INSTANCE);
                return true;
            }
            case "getPraise": {
                // 点赞（type 1）或差评：当前用户（userId）在该条目（conmment_id 为类别，is_conmment_id 为条目）的名单中加入或移除，应答名单（逗号分隔的 id）
                String key = firstString(params, "conmment_id") + ":" + firstString(params, "is_conmment_id") + ":" + firstString(params, "type");
                JsonObject praise = null;
                for (JsonObject o : table(company, "praise")) if (o.get("key").getAsString().equals(key)) praise = o;
                if (praise == null) {
                    praise = new JsonObject();
                    praise.addProperty("key", key);
                    praise.addProperty("users", "");
                    table(company, "praise").add(praise);
                }
                List<String> users = ids(praise.get("users"));
                String uid = account.get("userId").getAsString();
                if (!users.remove(uid)) users.add(uid);
                praise.addProperty("users", String.join(",", users));
                answer(exchange, OK, "", praise.get("users"));
                return true;
            }
            case "workReply":
            case "addComment": {
                // 评论：工作汇报/工作圈（workReply，目标在 id）或知识（addComment，目标在 wid）；应答保存的评论
                JsonElement info = params.get("info");
                JsonObject reply = (info.isJsonObject() ? info : JsonParser.parseString(info.getAsString())).getAsJsonObject();
                if (firstString(reply, "content") == null || reply.get("content").getAsString().trim().isEmpty()) {
                    answer(exchange, FAIL, "请输入评论内容", JsonNull.INSTANCE);
                    return true;
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("id", nextId++);
                saved.addProperty("wid", name.equals("workReply") ? reply.get("id").getAsInt() : reply.get("wid").getAsInt());
                saved.add("content", reply.get("content"));
                saved.addProperty("type", firstString(reply, "type") == null ? "5" : reply.get("type").getAsString());
                saved.add("userId", account.get("userId"));
                saved.add("eid", account.get("eid"));
                saved.addProperty("ctime", System.currentTimeMillis() / 1000);
                saved.addProperty("comment_id", firstString(reply, "comment_id"));
                saved.addProperty("comment_userId", firstString(reply, "comment_userId"));
                table(company, "workreply").add(saved);
                answer(exchange, OK, "回复成功", saved);
                return true;
            }
            case "getCommentData": {
                JsonArray list = new JsonArray();
                for (JsonObject r : table(company, "workreply")) {
                    if ("5".equals(firstString(r, "type")) && r.get("wid").getAsString().equals(firstString(params, "group_id"))) list.add(r);
                }
                answer(exchange, OK, "", list);
                return true;
            }
            case "getAiProjects": {
                // 模板列表不带字段，选中模板后由 getAiExcel 取
                JsonArray list = new JsonArray();
                for (JsonObject o : table(company, "aiproject")) {
                    JsonObject project = o.deepCopy();
                    project.remove("project_field");
                    list.add(project);
                }
                answer(exchange, OK, "", list);
                return true;
            }
            case "getAiExcel": {
                // 模板的字段名
                JsonObject project = null;
                for (JsonObject o : table(company, "aiproject")) if (o.get("sn").getAsString().equals(firstString(params, "data_id"))) project = o;
                answer(exchange, project == null ? FAIL : OK, project == null ? "模板不存在" : "", project == null ? JsonNull.INSTANCE : project.get("project_field"));
                return true;
            }
            case "addAiExcel":
                addAiExcel(exchange, company, me, params);
                return true;
            case "outClockTime": {
                // 外出打卡：model 为新的外出记录（记下打卡人、日期与时间），带 id 时为修改该记录（如备注）
                JsonElement model = params.get("model");
                JsonObject out = (model.isJsonObject() ? model : JsonParser.parseString(model.getAsString())).getAsJsonObject();
                JsonObject held = find(table(company, "outattend"), firstString(out, "id"));
                if (held == null) {
                    java.util.Date now = new java.util.Date();
                    held = new JsonObject();
                    held.addProperty("id", String.valueOf(nextId++));
                    held.addProperty("userId", me);
                    held.add("name", account.get("name"));
                    held.addProperty("daytime", new java.text.SimpleDateFormat("yyyyMMdd").format(now));
                    held.addProperty("outclocktime", String.valueOf(now.getTime() / 1000));
                    held.addProperty("ctime", String.valueOf(now.getTime() / 1000));
                    table(company, "outattend").add(held);
                }
                for (Map.Entry<String, JsonElement> e : out.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) held.add(e.getKey(), e.getValue());
                }
                answer(exchange, OK, "", held);
                return true;
            }
            case "getOutAttendInfo": {
                // 足迹：smtpHost 为日期（yyyyMMdd），smtpSsl 为人员（账号 id 或 userId，逗号分隔；空为本人）；没有记录应答 30004
                String day = firstString(params, "smtpHost");
                List<String> users = ids(params.get("smtpSsl"));
                if (users.isEmpty()) users.add(me);
                JsonArray list = new JsonArray();
                for (JsonObject o : table(company, "outattend")) {
                    JsonObject owner = accountById(o.get("userId").getAsString());
                    boolean wanted = users.contains(o.get("userId").getAsString()) || (owner != null && users.contains(owner.get("userId").getAsString()));
                    if (wanted && (day == null || day.isEmpty() || day.equals(o.get("daytime").getAsString()))) list.add(o);
                }
                answer(exchange, list.size() == 0 ? 30004 : OK, list.size() == 0 ? "暂无考勤记录" : "", list.size() == 0 ? JsonNull.INSTANCE : list);
                return true;
            }
            case "getDouYinPoster":
            case "getDouYinH5": {
                // 抖音分享：海报（type poster）一次给全；H5（type h5）按页（每页 10 条），还有下一页时 page 为下一页
                boolean h5 = name.equals("getDouYinH5");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject o : table(company, "poster")) {
                    if (!o.get("type").getAsString().equals(h5 ? "h5" : "poster")) continue;
                    JsonObject p = o.deepCopy();
                    for (String k : new String[]{"url", "img", "thumb"}) {
                        String v = firstString(p, k);
                        if (v != null && v.startsWith("/Upload/")) p.addProperty(k, "http://" + getAddress() + v);
                    }
                    hits.add(p);
                }
                if (!h5) {
                    JsonArray list = new JsonArray();
                    for (JsonObject o : hits) list.add(o);
                    answer(exchange, OK, "", list);
                    return true;
                }
                int page = params.has("page") ? Math.max(1, params.get("page").getAsInt()) : 1;
                JsonObject data = new JsonObject();
                data.addProperty("page", hits.size() > page * 10 ? page + 1 : page);
                data.add("list", slice(hits, page, 10));
                answer(exchange, OK, "", data);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * 本机号码绑定（getLocationCallPhone 发给一个待拨打的验证号码并记下；getLocationCallPhoneVerify 核对号码、验证号码与 IMSI
     * 是否与记下的一致，一致则绑定；simBindPhone 手动绑定）、代理商的企业续费列表（getAgentClientsList：按企业名/ID/手机号、
     * CRM 状态筛选并分页，企业的到期日等照数据文件原样下发，应用里不能改）。不属于这些接口时返回 false。
     */
    private synchronized boolean settingJobs(HttpExchange exchange, String company, String name, JsonObject params) throws IOException {
        List<JsonObject> binds = table(company, "simbind");
        switch (name) {
            case "getLocationCallPhone": {
                JsonObject bind = new JsonObject();
                bind.add("imsi", params.get("imsi"));
                bind.add("phone", params.get("phone"));
                bind.addProperty("xnumber", "0571" + (10000000 + random.nextInt(90000000)));
                bind.addProperty("status", 0);
                binds.add(bind);
                answer(exchange, OK, "", bind.get("xnumber"));
                return true;
            }
            case "getLocationCallPhoneVerify": {
                for (JsonObject bind : binds) {
                    boolean same = true;
                    for (String k : new String[]{"imsi", "phone", "xnumber"}) same &= String.valueOf(firstString(bind, k)).equals(firstString(params, k));
                    if (!same) continue;
                    bind.addProperty("status", 1);
                    answer(exchange, OK, "", new com.google.gson.JsonPrimitive(bind.get("phone").getAsString()));
                    return true;
                }
                answer(exchange, FAIL, "未收到该号码的验证来电", JsonNull.INSTANCE);
                return true;
            }
            case "simBindPhone": {
                JsonObject bind = record(params);
                bind.addProperty("status", 1);
                binds.add(bind);
                answer(exchange, OK, "", bind.get("phone"));
                return true;
            }
            case "getAgentClientsList": {
                String[] keys = {"company_name", "eid", "mobilePhone"};
                int type = params.get("enterpriseType").getAsInt();
                String keyword = firstString(params, type == 0 ? "enterpriseName" : type == 1 ? "enterpriseId" : "enterprisePhone");
                int crm = params.get("crmType").getAsInt();
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject c : table(company, "agentclients")) {
                    if (keyword != null && !keyword.isEmpty() && !firstString(c, keys[type]).contains(keyword)) continue;
                    if (crm != 0 && !String.valueOf(crm).equals(firstString(c, "crm_type"))) continue;
                    hits.add(c);
                }
                int page = params.get("page").getAsInt(), limit = params.get("limit").getAsInt();
                JsonObject list = new JsonObject();
                list.addProperty("page", page);
                list.addProperty("limit", limit);
                list.addProperty("total", hits.size());
                list.add("list", slice(hits, page, limit));
                answer(exchange, OK, "", list);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * 审批：提交申请（submitApply，info 为申请的 JSON 文本）存为审批中；getApply 应答登录者发起、待其审批或抄送给他的申请，
     * 末尾一项 {nowpage,totalpage}；approverApply 记下当前一级的意见（appstatus 2 通过，其他为驳回）；withdrawnApply 撤回。
     * 状态：1 审批中，2 通过，3 驳回，4 撤回。不属于这些接口时返回 false。
     */
    private synchronized boolean approvalJobs(HttpExchange exchange, String company, JsonObject account, String name, JsonObject params) throws IOException {
        String me = account.get("userId").getAsString();
        List<JsonObject> applies = table(company, "apply");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        switch (name) {
            case "submitApply": {
                JsonElement info = params.get("info");
                JsonObject apply = (info.isJsonPrimitive() ? JsonParser.parseString(info.getAsString()) : info).getAsJsonObject();
                for (String k : new String[]{"title", "content", "starttime", "endtime", "num", "options1", "options2", "options3", "optionstitle", "mold", "tid", "tellid", "tellname", "msg", "type", "sendsms"}) {
                    if (!apply.has(k) || apply.get(k).isJsonNull()) apply.addProperty(k, "");
                }
                apply.addProperty("id", String.valueOf(nextId++));
                apply.addProperty("userId", me);
                apply.addProperty("eid", company);
                apply.addProperty("status", "1");
                apply.addProperty("addtime", now);
                apply.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
                for (int level = 1; level <= 3; level++) {
                    String ids = apply.get("options" + level).getAsString();
                    apply.addProperty("appid" + level, ids);
                    apply.addProperty("appstatus" + level, ids.isEmpty() ? "0" : "1");
                    apply.addProperty("approver" + level, "");
                    apply.addProperty("apptime" + level, "0000-00-00 00:00:00");
                    apply.addProperty("files" + level, "");
                }
                if (params.has("file") && params.get("file").isJsonObject()) apply.add("files1", params.getAsJsonObject("file").get("url"));
                applies.add(apply);
                answer(exchange, OK, "提交成功", JsonNull.INSTANCE);
                return true;
            }
            case "getApply": {
                JsonArray list = new JsonArray();
                for (JsonObject a : applies) {
                    boolean mine = a.get("userId").getAsString().equals(me) || ids(a.get("tellid")).contains(me);
                    for (int level = 1; level <= 3; level++) mine |= ids(a.get("options" + level)).contains(me);
                    if (mine) list.add(a);
                }
                JsonObject page = new JsonObject();
                page.addProperty("nowpage", 1);
                page.addProperty("totalpage", 1);
                list.add(page);
                answer(exchange, OK, "", list);
                return true;
            }
            case "approverApply": {
                JsonObject info = params.getAsJsonObject("info");
                JsonObject apply = find(applies, info.get("id").getAsString());
                int level = 1;
                while (apply != null && level <= 3 && !apply.get("appstatus" + level).getAsString().equals("1")) level++;
                if (apply == null || level > 3 || !apply.get("status").getAsString().equals("1") || !ids(apply.get("options" + level)).contains(me)) {
                    answer(exchange, FAIL, "无权审批", JsonNull.INSTANCE);
                    return true;
                }
                boolean pass = info.get("appstatus").getAsInt() == 2;
                apply.addProperty("appstatus" + level, pass ? "2" : "3");
                apply.add("approver" + level, info.get("approver"));
                apply.addProperty("apptime" + level, now);
                boolean last = level == 3 || apply.get("options" + (level + 1)).getAsString().isEmpty();
                if (!pass || last) apply.addProperty("status", pass ? "2" : "3");
                apply.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
                answer(exchange, OK, pass ? "已通过" : "已驳回", JsonNull.INSTANCE);
                return true;
            }
            case "withdrawnApply": {
                JsonObject apply = find(applies, params.getAsJsonObject("info").get("id").getAsString());
                if (apply == null || !apply.get("userId").getAsString().equals(me) || !apply.get("status").getAsString().equals("1")) {
                    answer(exchange, FAIL, "不能撤销", JsonNull.INSTANCE);
                    return true;
                }
                apply.addProperty("status", "4");
                apply.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
                answer(exchange, OK, "撤销成功", JsonNull.INSTANCE);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * 日程查询（getCalendarData 带 data_id：按日期段、关键字、类别、客户筛选并分页；getCalendarDaily：某天的日程）、
     * 意见反馈（insertFeedBack 保存、getAllFeedBack 分页下发本人的反馈）、短信模板（getSmsTpls 分页下发）、
     * 跟踪设置（get_course_data 最后保存的一份，没有时 50001；insert_course_data 替换）。
     * 同步接口的分页应答末尾有一项 {nowpage,totalpage}。不属于这些接口时返回 false。
     */
    private synchronized boolean calendarJobs(HttpExchange exchange, String company, JsonObject account, String name, JsonObject params) throws IOException {
        switch (name) {
            case "getCalendarData":
            case "getCalendarDaily": {
                if (name.equals("getCalendarData") && !params.has("data_id")) return false;
                long from, to;
                if (name.equals("getCalendarDaily")) {
                    from = daySeconds(firstString(params, "model"));
                    to = from + 24 * 3600;
                } else {
                    String start = firstString(params, "startTime"), end = firstString(params, "endTime");
                    from = start == null || start.isEmpty() ? 0 : daySeconds(start);
                    to = end == null || end.isEmpty() ? Long.MAX_VALUE : daySeconds(end) + 24 * 3600;
                }
                String text = firstString(params, "sub_group_id"), client = firstString(params, "keyword"), kinds = firstString(params, "group_id"), only = firstString(params, "date");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject c : table(company, "calendar")) {
                    long begin = c.has("begin_time") ? c.get("begin_time").getAsLong() : 0;
                    long stop = c.has("stop_time") && c.get("stop_time").getAsLong() > begin ? c.get("stop_time").getAsLong() : begin;
                    if (stop < from || begin >= to) continue;
                    JsonObject item = c.deepCopy();
                    // 上传的日程带 userType，应答字段为 usertype
                    if (!item.has("usertype")) item.addProperty("usertype", c.has("userType") ? c.get("userType").getAsString() : "1");
                    if (text != null && !text.isEmpty() && !(firstString(c, "title") + firstString(c, "content")).contains(text)) continue;
                    if (client != null && !client.isEmpty() && !ids(c.get("clients_id")).contains(client)) continue;
                    if (kinds != null && !kinds.isEmpty() && !kinds.equals("0") && !ids(new com.google.gson.JsonPrimitive(kinds)).contains(item.get("usertype").getAsString())) continue;
                    if (only != null && !only.isEmpty() && !only.equals(firstString(c, "id"))) continue;
                    hits.add(item);
                }
                if (name.equals("getCalendarDaily")) {
                    JsonArray day = new JsonArray();
                    for (JsonObject o : hits) day.add(o);
                    answer(exchange, OK, "", day);
                } else {
                    // 搜索：functionID 为页码，sort_id 为每页条数；同步：末尾一项 {nowpage,totalpage}（搜索读到它即停）
                    String size = firstString(params, "sort_id");
                    params.add("sort_id", params.get("functionID"));
                    answer(exchange, OK, "", syncPage(hits, params, size == null || size.isEmpty() ? 20 : Integer.parseInt(size)));
                }
                return true;
            }
            case "insertFeedBack": {
                JsonObject item = params.get("info").getAsJsonObject().deepCopy();
                item.addProperty("id", String.valueOf(nextId++));
                item.addProperty("ctime", System.currentTimeMillis() / 1000);
                item.addProperty("status", "0");
                item.addProperty("backcontent", "");
                table(company, "feedback").add(item);
                answer(exchange, OK, "", item);
                return true;
            }
            case "getAliYunFaceToken": {
                // 实名认证：记下姓名与身份证号，发给认证 id 与外部订单号，结果待上报
                JsonObject item = new JsonObject();
                item.addProperty("name", firstString(params, "name"));
                item.addProperty("idcard", firstString(params, "idcard"));
                item.addProperty("certify_id", "certify" + nextId++);
                item.addProperty("outer_order_no", "order" + nextId++);
                item.addProperty("result", 0);
                item.add("userId", account.get("id"));
                table(company, "realname").add(item);
                answer(exchange, OK, "", item);
                return true;
            }
            case "setAliYunFaceResult": {
                for (JsonObject r : table(company, "realname")) {
                    if (r.get("outer_order_no").getAsString().equals(firstString(params, "outer_order_no"))) r.add("result", params.get("result"));
                }
                answer(exchange, OK, "", JsonNull.INSTANCE);
                return true;
            }
            case "getAllFeedBack": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject f : table(company, "feedback")) {
                    if (account.get("id").getAsString().equals(firstString(f, "pid"))) mine.add(f);
                }
                answer(exchange, OK, "", syncPage(mine, params, 20));
                return true;
            }
            case "getSmsTpls": {
                answer(exchange, OK, "", syncPage(table(company, "smstpl"), params, 20));
                return true;
            }
            case "get_course_data": {
                List<JsonObject> rules = table(company, "course");
                answer(exchange, rules.isEmpty() ? 50001 : OK, rules.isEmpty() ? "暂无跟踪设置" : "", rules.isEmpty() ? JsonNull.INSTANCE : rules.get(rules.size() - 1));
                return true;
            }
            case "insert_course_data": {
                JsonObject rule = params.get("info").getAsJsonObject().deepCopy();
                rule.addProperty("eid", company);
                table(company, "course").clear();
                table(company, "course").add(rule);
                answer(exchange, OK, "", JsonNull.INSTANCE);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * AI 外呼任务：上传的表格（表头须为模板的字段）逐行导入，号码列（含“电话”或“手机”的列）为空或与已导入的重复的计为失败；
     * 任务与其号码存入 aitask，应答总数、成功数、失败数。
     */
    private void addAiExcel(HttpExchange exchange, String company, String me, JsonObject params) throws IOException {
        if (!params.has("file") || !params.get("file").isJsonObject()) {
            answer(exchange, FAIL, "请上传表格", JsonNull.INSTANCE);
            return;
        }
        JsonObject task = JsonParser.parseString(params.get("info").getAsString()).getAsJsonObject();
        List<List<String>> rows;
        try {
            rows = readRows(new File(new File(workDir, "uploads"), params.getAsJsonObject("file").get("filename").getAsString()));
        } catch (Exception e) {
            answer(exchange, FAIL, "表格无法读取", JsonNull.INSTANCE);
            return;
        }
        int phone = -1;
        for (int c = 0; !rows.isEmpty() && c < rows.get(0).size(); c++) {
            if (phone < 0 && (rows.get(0).get(c).contains("电话") || rows.get(0).get(c).contains("手机"))) phone = c;
        }
        List<String> numbers = new ArrayList<>();
        int fail = 0, repeat = 0;
        for (int r = 1; r < rows.size(); r++) {
            String number = phone >= 0 && phone < rows.get(r).size() ? rows.get(r).get(phone) : "";
            if (number.isEmpty()) fail++;
            else if (numbers.contains(number)) repeat++;
            else numbers.add(number);
        }
        String sn = "AI" + (nextId++);
        task.addProperty("dial_task_main_sn", sn);
        task.addProperty("userId", me);
        JsonArray list = new JsonArray();
        for (String n : numbers) list.add(n);
        task.add("numbers", list);
        table(company, "aitask").add(task);
        JsonObject result = new JsonObject();
        result.addProperty("dial_task_main_sn", sn);
        result.addProperty("total", rows.size() - 1);
        result.addProperty("success", numbers.size());
        result.addProperty("fail", fail + repeat);
        result.addProperty("out_repeat", repeat);
        result.addProperty("blacklist_count", 0);
        answer(exchange, OK, "", result);
    }

    /** 今天的日期（yyyy-MM-dd） */
    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** 某人今天的打卡记录，没有则新建（上下班状态 0 为未打卡） */
    private JsonObject clockRecord(String company, String user) {
        for (JsonObject r : table(company, "clock")) {
            if (r.get("userId").getAsString().equals(user) && r.get("day").getAsString().equals(today())) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("userId", user);
        r.addProperty("day", today());
        r.addProperty("upstatus", 0);
        r.addProperty("downstatus", 0);
        table(company, "clock").add(r);
        return r;
    }

    /** 考勤设置（上下班时间、考勤范围/米）：最后保存的一份 */
    private JsonObject clockSetting(String company) {
        List<JsonObject> settings = table(company, "clocksetting");
        return settings.isEmpty() ? new JsonObject() : settings.get(settings.size() - 1);
    }

    /** 当前打卡情况：考勤设置加今天的打卡记录 */
    private JsonObject clockState(String company, String user) {
        JsonObject setting = clockSetting(company);
        JsonObject state = clockRecord(company, user).deepCopy();
        for (String k : new String[]{"worktime", "quittime", "range"}) if (setting.has(k)) state.add(k, setting.get(k));
        return state;
    }

    /**
     * 上班（l_position 1）或下班（2）打卡：位置取自 info 的 uplat/uplng（下班为 downlat/downlng），与最近的考勤地址比距离，
     * 超出考勤范围的记为外勤（outrange）；上班晚于上班时间为迟到（2），下班早于下班时间为早退（2）。
     * 没有位置的打卡被拒绝；与当前状态不符（已打上班卡又打上班卡等）应答 60007，客户端据此刷新状态。
     */
    private void clock(HttpExchange exchange, String company, String user, JsonObject params) throws IOException {
        int position = params.get("l_position").getAsInt();
        JsonElement infoElement = params.get("info");
        JsonObject info = infoElement.isJsonObject() ? infoElement.getAsJsonObject() : JsonParser.parseString(infoElement.getAsString()).getAsJsonObject();
        String side = position == 2 ? "down" : "up";
        double lat = info.has(side + "lat") ? info.get(side + "lat").getAsDouble() : 0, lng = info.has(side + "lng") ? info.get(side + "lng").getAsDouble() : 0;
        if (lat == 0 && lng == 0) {
            answer(exchange, FAIL, "未获取到您的位置，请开启定位后重试", JsonNull.INSTANCE);
            return;
        }
        JsonObject record = clockRecord(company, user);
        if ((position == 1) != (record.get("upstatus").getAsInt() == 0)) {
            answer(exchange, 60007, "打卡状态已变化", JsonNull.INSTANCE);
            return;
        }
        JsonObject nearest = null;
        double distance = Double.MAX_VALUE;
        for (JsonObject a : table(company, "clockaddress")) {
            double d = metres(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble());
            if (d < distance) {
                distance = d;
                nearest = a;
            }
        }
        JsonObject setting = clockSetting(company);
        int range = setting.has("range") ? setting.get("range").getAsInt() : 500;
        java.util.Date now = new java.util.Date();
        String time = new java.text.SimpleDateFormat("HH:mm:ss").format(now);
        String limit = firstString(setting, position == 2 ? "quittime" : "worktime");
        boolean normal = limit == null || (position == 2 ? time.compareTo(limit) >= 0 : time.compareTo(limit) <= 0);
        record.addProperty(side + "status", normal ? 1 : 2);
        record.addProperty(side + "clocktime", String.valueOf(now.getTime() / 1000));
        record.add(side + "clockaddress", info.get(side + "clockaddress"));
        record.addProperty(side + "setaddress", nearest == null ? "" : nearest.get("address").getAsString());
        record.addProperty(side + "distance", nearest == null ? -1 : (int) distance);
        record.addProperty(side + "outrange", nearest == null || distance > range ? 1 : 0);
        answer(exchange, OK, distance > range ? "打卡成功（不在考勤范围内，记为外勤）" : "打卡成功", clockState(company, user));
    }

    /** 两点间的球面距离（米） */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** 同步接口的一页（sort_id 为页码，每页 limit 条），末尾一项为 {nowpage, totalpage} */
    private static JsonArray syncPage(List<JsonObject> items, JsonObject params, int limit) {
        String sort = firstString(params, "sort_id");
        int page = sort == null || sort.isEmpty() ? 1 : Math.max(1, Integer.parseInt(sort));
        JsonArray data = slice(items, page, limit);
        JsonObject pages = new JsonObject();
        pages.addProperty("nowpage", page);
        pages.addProperty("totalpage", Math.max(1, (items.size() + limit - 1) / limit));
        data.add(pages);
        return data;
    }

    /** "2024-5-3" 当天 0 点（本地时区）的秒数 */
    private static long daySeconds(String day) {
        String[] f = day.trim().split("-");
        return java.time.LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]))
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** 第 page 页（从 1 起）的 limit 条 */
    private static JsonArray slice(List<JsonObject> hits, int page, int limit) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) data.add(hits.get(i));
        return data;
    }

    /** 在线任务接口的分页应答：data、limit、page、total */
    private static JsonObject taskPage(List<JsonObject> hits, int page, int limit) {
        JsonObject list = new JsonObject();
        list.add("data", slice(hits, page, limit));
        list.addProperty("limit", limit);
        list.addProperty("page", page);
        list.addProperty("total", hits.size());
        return list;
    }

    /** 逗号分隔的 id 文本或 id 数组 */
    private static List<String> ids(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e == null || e.isJsonNull()) return list;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) list.add(i.getAsString());
        } else {
            for (String i : e.getAsString().split(",")) if (!i.trim().isEmpty()) list.add(i.trim());
        }
        return list;
    }

    /** 在线直呼任务：任务列表（按状态/来源/时间筛选并分页）、增删改任务、拨号间隔 */
    private synchronized void onlineTask(HttpExchange exchange, String company, String name, JsonObject params) throws IOException {
        List<JsonObject> tasks = table(company, "onlinetask");
        String taskId = firstString(params, "task_id");
        JsonObject task = taskId == null ? null : find(tasks, taskId);
        switch (name) {
            case "getTaskList": {
                int status = params.has("status") ? params.get("status").getAsInt() : 0;
                String source = firstString(params, "source");
                String start = firstString(params, "start_time"), end = firstString(params, "end_time");
                List<JsonObject> hits = new ArrayList<>();
                for (int i = tasks.size() - 1; i >= 0; i--) {
                    JsonObject t = tasks.get(i);
                    boolean done = t.get("called_count").getAsInt() >= t.get("count").getAsInt() && t.get("count").getAsInt() > 0;
                    String day = t.get("addtime").getAsString().substring(0, 10);
                    if ((status == 1 && !done) || (status == 2 && done)) continue;
                    if (source != null && !source.equals(t.get("source").getAsString())) continue;
                    if ((start != null && day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0)
                            || (end != null && day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0)) continue;
                    hits.add(t);
                }
                int page = params.has("page") ? params.get("page").getAsInt() : 1;
                int limit = params.has("limit") ? params.get("limit").getAsInt() : 10;
                answer(exchange, OK, "", taskPage(hits, page, limit));
                return;
            }
            case "addTask": {
                JsonObject t = new JsonObject();
                t.addProperty("id", String.valueOf(nextId++));
                t.add("title", params.get("title"));
                t.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                t.addProperty("count", 0);
                t.addProperty("called_count", 0);
                t.addProperty("source", "0"); // 0 我创建，1 管理员分配
                tasks.add(t);
                answer(exchange, OK, "", t);
                return;
            }
            case "editTask":
            case "delTask":
                if (task == null) {
                    answer(exchange, FAIL, "任务不存在", JsonNull.INSTANCE);
                    return;
                }
                if (name.equals("delTask")) tasks.remove(task);
                else task.add("title", params.get("title"));
                answer(exchange, OK, "", JsonNull.INSTANCE);
                return;
            case "getDialInterval":
            case "setDialInterval": {
                List<JsonObject> config = table(company, "dialinterval");
                if (name.equals("setDialInterval")) {
                    config.clear();
                    JsonObject c = new JsonObject();
                    c.add("seconds", params.get("seconds"));
                    config.add(c);
                    answer(exchange, OK, "", JsonNull.INSTANCE);
                    return;
                }
                JsonObject interval = new JsonObject();
                interval.addProperty("is_edit", 1);
                interval.addProperty("seconds", config.isEmpty() ? "10" : config.get(0).get("seconds").getAsString());
                interval.addProperty("text", "");
                answer(exchange, OK, "", interval);
                return;
            }
            default:
                generic(exchange, company, name, params);
        }
    }

    /**
     * 外呼模块：任务的号码（getTaskDetails，按拨打状态筛选并分页；clientsTransitionCheck/clientsTransition 转为客户）；批量短信（getSmsList 把待发的短信分给本机号码，
     * 分出的不再下发）
     */
    private synchronized void callModule(HttpExchange exchange, String company, String name, JsonObject params) throws IOException {
        int page = params.has("page") ? params.get("page").getAsInt() : 1;
        int limit = params.has("limit") ? params.get("limit").getAsInt() : 20;
        List<JsonObject> hits = new ArrayList<>();
        if (name.equals("getTaskDetails")) {
            // 状态：0 全部，50 未拨，40 已拨，10/20/30 去电已接/去电未接/外呼拦截
            int status = params.has("status") ? params.get("status").getAsInt() : 0;
            for (JsonObject n : table(company, "onlinetaskdetail")) {
                int s = n.get("status").getAsInt();
                if (!n.get("task_id").getAsString().equals(firstString(params, "task_id"))) continue;
                if ((status == 50 && s != 0) || (status == 40 && s == 0) || (status > 0 && status < 40 && s != status)) continue;
                hits.add(n);
            }
            answer(exchange, OK, "", taskPage(hits, page, limit));
            return;
        }
        if (name.startsWith("clientsTransition")) {
            // 任务号码转为客户：校验号码尚未转过；转换后号码记下新客户
            JsonObject number = find(table(company, "onlinetaskdetail"), firstString(params, "details_id"));
            if (number == null || !"0".equals(number.get("client_id").getAsString())) {
                answer(exchange, FAIL, number == null ? "号码不存在" : "该号码已转为客户", JsonNull.INSTANCE);
                return;
            }
            if (name.equals("clientsTransition")) {
                number.add("client_id", params.get("client_id"));
                number.addProperty("user_type", "1");
            }
            answer(exchange, OK, "", JsonNull.INSTANCE);
            return;
        }
        if (name.equals("getSmsList")) {
            // 请求中的 id 是登录账号（登录参数同名），不作筛选
            JsonArray data = new JsonArray();
            for (JsonObject sms : table(company, "batchsms")) {
                if (data.size() >= limit || !"0".equals(sms.get("status").getAsString())) continue;
                sms.addProperty("status", "1");
                sms.addProperty("caller", firstString(params, "caller"));
                data.add(sms);
            }
            answer(exchange, OK, "", data);
            return;
        }
        generic(exchange, company, name, params);
    }

    /**
     * AI 录音分析（AiTape/）：分析记录 aitape（_id + _source，来自数据文件）按人员/意向类型/通话时间/时长/关键字筛选并分页（页码从 0 起）；
     * 各类数量（admin 为 "1" 时另给全企业的）；按 _id 改汇总；分析设置 aiconfig（开关、人员、各项开关）。
     * 录音地址为 /Upload/ 下的路径：录音文件从数据目录放到上传目录，应答中给出完整地址。
     */
    private synchronized void aiTape(HttpExchange exchange, String company, JsonObject account, String name, JsonObject params) throws IOException {
        List<JsonObject> records = table(company, "aitape");
        switch (name) {
            case "getAIList": {
                String users = firstString(params, "userId");
                int type = params.has("type") ? params.get("type").getAsInt() : 0;
                String keyword = firstString(params, "keyword");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject r : records) {
                    JsonObject s = r.getAsJsonObject("_source");
                    long begin = s.get("begintime").getAsLong(), duration = s.get("duration").getAsLong();
                    if (users != null && !users.isEmpty() && !java.util.Arrays.asList(users.split(",")).contains(s.get("userId").getAsString())) continue;
                    if (type > 0 && s.get("type").getAsInt() != type) continue;
                    if (params.has("begin_start_time") && (begin < params.get("begin_start_time").getAsLong() || begin > params.get("begin_end_time").getAsLong())) continue;
                    if (params.has("duration_start_time") && (duration < params.get("duration_start_time").getAsLong() || duration > params.get("duration_end_time").getAsLong())) continue;
                    if (keyword != null && !keyword.isEmpty() && !(firstString(s, "phone") + firstString(s, "name") + firstString(s, "callSummary")).contains(keyword)) continue;
                    hits.add(r);
                }
                hits.sort((a, b) -> Long.compare(b.getAsJsonObject("_source").get("begintime").getAsLong(), a.getAsJsonObject("_source").get("begintime").getAsLong()));
                int page = params.has("page") ? params.get("page").getAsInt() : 0;
                int limit = params.has("limit") ? params.get("limit").getAsInt() : 10;
                JsonArray list = new JsonArray();
                for (int i = page * limit; i < Math.min(hits.size(), (page + 1) * limit); i++) {
                    JsonObject r = hits.get(i).deepCopy();
                    JsonObject s = r.getAsJsonObject("_source");
                    String address = firstString(s, "address");
                    if (address != null && address.startsWith("/Upload/")) {
                        File recording = new File(new File(workDir, "uploads"), address.substring("/Upload/".length()));
                        File source = new File(dataDir, address.substring(1));
                        if (!recording.isFile() && source.isFile()) {
                            recording.getParentFile().mkdirs();
                            Files.copy(source.toPath(), recording.toPath());
                        }
                        s.addProperty("address", "http://" + getAddress() + address);
                    }
                    list.add(r);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                data.addProperty("total", hits.size());
                answer(exchange, OK, "", data);
                return;
            }
            case "getAiCount": {
                // 分析总数、有意向(1)、疑似违规(3)、待处理(4)
                String self = account == null ? "" : account.get("userId").getAsString();
                int[] all = new int[4], user = new int[4];
                for (JsonObject r : records) {
                    JsonObject s = r.getAsJsonObject("_source");
                    int type = s.get("type").getAsInt();
                    for (int[] c : self.equals(s.get("userId").getAsString()) ? new int[][]{all, user} : new int[][]{all}) {
                        c[0]++;
                        if (type == 1) c[1]++;
                        if (type == 3) c[2]++;
                        if (type == 4) c[3]++;
                    }
                }
                JsonObject data = new JsonObject();
                for (int[] c : "1".equals(firstString(params, "admin")) ? new int[][]{all, user} : new int[][]{user}) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ai_count", c[0]);
                    item.addProperty("intentional_count", c[1]);
                    item.addProperty("violation_count", c[2]);
                    item.addProperty("no_handle_count", c[3]);
                    data.add(c == all ? "all" : "user", item);
                }
                answer(exchange, OK, "", data);
                return;
            }
            case "updateAiInfoToId": {
                String id = firstString(params, "_id");
                for (JsonObject r : records) {
                    if (r.get("_id").getAsString().equals(id)) {
                        r.getAsJsonObject("_source").add("callSummary", params.get("callSummary"));
                        answer(exchange, OK, "修改成功", JsonNull.INSTANCE);
                        return;
                    }
                }
                answer(exchange, FAIL, "记录不存在", JsonNull.INSTANCE);
                return;
            }
            case "getAiConfig":
            case "saveAiConfig": {
                List<JsonObject> configs = table(company, "aiconfig");
                if (configs.isEmpty()) {
                    answer(exchange, FAIL, "未开通 AI 录音分析", JsonNull.INSTANCE);
                    return;
                }
                JsonObject config = configs.get(0);
                if (name.equals("saveAiConfig")) {
                    config.add("is_config", params.get("is_config"));
                    if (params.has("user_id_str")) config.add("user_id_str", params.get("user_id_str"));
                    JsonObject setting = JsonParser.parseString(params.get("setting").getAsString()).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : setting.entrySet()) config.getAsJsonObject("setting").add(e.getKey(), e.getValue());
                    answer(exchange, OK, "保存成功", JsonNull.INSTANCE);
                } else {
                    answer(exchange, OK, "", config);
                }
                return;
            }
            default:
                answer(exchange, FAIL, "接口不存在", JsonNull.INSTANCE);
        }
    }

    private void login(HttpExchange exchange, JsonObject params) throws IOException {
        String mobile = firstString(params, "mobile", "account", "username");
        String passwd = firstString(params, "passwd", "password");
        JsonObject account = findAccount(mobile);
        if (account == null) {
            answer(exchange, FAIL, "该账号不存在", JsonNull.INSTANCE);
            return;
        }
        // type：true 为密码登录（发送密码的 md5），false 为短信验证码登录
        boolean bySms = params.has("type") && !params.get("type").getAsBoolean();
        if (bySms) {
            String sms = smsCodes.get(mobile);
            if (sms == null || !sms.equals(passwd)) {
                answer(exchange, FAIL, "验证码错误", JsonNull.INSTANCE);
                return;
            }
            smsCodes.remove(mobile);
        } else if (!md5(account.get("password").getAsString()).equals(passwd)) {
            answer(exchange, FAIL, "账号或密码错误", JsonNull.INSTANCE);
            return;
        }
        String verify = UUID.randomUUID().toString().replace("-", "");
        tokens.put(mobile, verify);
        JsonObject data = account.deepCopy();
        data.remove("password");
        data.add("mobilePhone", account.get("mobile"));
        data.addProperty("verify", verify);
        data.add("mobilePhone", account.get("mobile"));
        data.addProperty("check_time", 0);
        JsonObject server = new JsonObject();
        server.addProperty("server_ip", getAddress());
        server.addProperty("socket_ip", "127.0.0.1");
        server.addProperty("sc_port", String.valueOf(getSocketPort()));
        data.add("company", server);
        data.add("personal", server.deepCopy());
        answer(exchange, OK, "登录成功", data);
    }

    /** 修改密码：旧密码（明文或 md5）须相符；成功后旧的 verify 失效，并向该账号在线的推送连接发 3019 */
    private void changePassword(HttpExchange exchange, JsonObject account, JsonObject params) throws IOException {
        JsonElement info = params.has("info") ? params.get("info") : params;
        if (info.isJsonPrimitive()) info = JsonParser.parseString(info.getAsString());
        JsonObject o = info.getAsJsonObject();
        String current = account.get("password").getAsString();
        String old = firstString(o, "oldPass", "oldpass", "old");
        String now = firstString(o, "newPass", "newpass", "new");
        if (now == null || now.isEmpty() || !(current.equals(old) || md5(current).equals(old))) {
            answer(exchange, FAIL, "原密码错误", JsonNull.INSTANCE);
            return;
        }
        String mobile = account.get("mobile").getAsString();
        account.addProperty("password", now);
        tokens.remove(mobile);
        answer(exchange, OK, "密码已修改", JsonNull.INSTANCE);
        pushCode(mobile, 3019);
    }

    /** 客户导入可匹配的系统字段：name 为客户记录的键，value 为显示的表头 */
    private static final String[][] CLIENT_FIELDS = {
            {"name", "姓名"}, {"mobilePhone", "手机号码"}, {"telephone", "固定电话"}, {"company", "公司名称"}, {"sex", "性别"}};

    /** 读取上传的客户表格（.xls 用 jxl，其余按 CSV）：第一行为表头，其余为数据行 */
    private List<List<String>> readRows(File file) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        if (file.getName().toLowerCase().endsWith(".xls")) {
            jxl.Workbook book = jxl.Workbook.getWorkbook(file);
            try {
                jxl.Sheet sheet = book.getSheet(0);
                for (int r = 0; r < sheet.getRows(); r++) {
                    List<String> row = new ArrayList<>();
                    for (jxl.Cell cell : sheet.getRow(r)) row.add(cell.getContents().trim());
                    rows.add(row);
                }
            } finally {
                book.close();
            }
        } else {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                List<String> row = new ArrayList<>();
                for (String cell : line.split(",", -1)) row.add(cell.trim());
                rows.add(row);
            }
        }
        return rows;
    }

    /** 客户表格上传：文件已存入 uploads/，应答其文件名、URL、表头、数据行数与系统字段 */
    private JsonObject readClientSheet(JsonObject file) throws Exception {
        List<List<String>> rows = readRows(new File(new File(workDir, "uploads"), file.get("filename").getAsString()));
        JsonObject o = file.deepCopy();
        JsonArray header = new JsonArray();
        if (!rows.isEmpty()) for (String h : rows.get(0)) header.add(h);
        o.add("xlsfield", header);
        o.addProperty("xlsnum", Math.max(0, rows.size() - 1));
        JsonArray fields = new JsonArray();
        for (String[] f : CLIENT_FIELDS) {
            JsonObject field = new JsonObject();
            field.addProperty("name", f[0]);
            field.addProperty("value", f[1]);
            fields.add(field);
        }
        o.add("systemfield", fields);
        return o;
    }

    /**
     * 客户导入提交：arr 按表头顺序给出各列对应的系统字段（“请选择”为不导入），按 mark 去重
     * （preg 手机号码+公司，preg1 手机号码，all 不去重），无号码的行计为缺失；导入的客户存入“customer”。
     * staff 3 存入 options 所指的公海，staff 2 在 options 的同事间依次分配，其余归当前用户。
     */
    private synchronized void importClients(HttpExchange exchange, String company, JsonObject account, JsonObject params) throws Exception {
        File file = new File(new File(workDir, "uploads"), new File(params.get("filename").getAsString()).getName());
        if (!file.isFile()) {
            answer(exchange, FAIL, "文件不存在", JsonNull.INSTANCE);
            return;
        }
        List<List<String>> rows = readRows(file);
        String[] columns = params.get("arr").getAsString().split(",", -1);
        String mark = params.has("mark") ? params.get("mark").getAsString() : "preg";
        int staff = params.has("staff") ? params.get("staff").getAsInt() : 0;
        String[] options = params.has("options") ? params.get("options").getAsString().split(",") : new String[0];
        List<JsonObject> table = table(company, "customer");
        List<String> seen = new ArrayList<>();
        for (JsonObject o : table) seen.add(dedupeKey(o, mark));
        int success = 0, miss = 0, repeat = 0;
        for (int r = 1; r < rows.size(); r++) {
            JsonObject client = new JsonObject();
            for (int c = 0; c < columns.length && c < rows.get(r).size(); c++) {
                String value = rows.get(r).get(c);
                if (!columns[c].isEmpty() && !columns[c].equals("请选择") && !value.isEmpty()) client.addProperty(columns[c], value);
            }
            if (!client.has("mobilePhone") && !client.has("telephone")) {
                miss++;
                continue;
            }
            String key = dedupeKey(client, mark);
            if (key != null && seen.contains(key)) {
                repeat++;
                continue;
            }
            seen.add(key);
            client.addProperty("id", String.valueOf(nextId++));
            if (params.has("cid")) client.add("cid", params.get("cid"));
            if (staff == 3 && options.length > 0) {
                client.addProperty("userId", "0");
                client.addProperty("sea", options[0]);
            } else if (staff == 2 && options.length > 0) {
                client.addProperty("userId", options[success % options.length]);
            } else {
                client.addProperty("userId", account.get("userId").getAsString());
            }
            long now = System.currentTimeMillis() / 1000;
            client.addProperty("add_time", now);
            client.addProperty("ctime", now);
            table.add(client);
            success++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", rows.size() - 1);
        result.addProperty("success_num", success);
        result.addProperty("miss_num", miss);
        result.addProperty("repeat_num", repeat);
        result.addProperty("uuid", miss + repeat > 0 ? UUID.randomUUID().toString() : "");
        answer(exchange, OK, "", result);
    }

    /** 去重依据；all（不去重）为 null */
    private static String dedupeKey(JsonObject client, String mark) {
        if (mark.equals("all")) return null;
        String phone = firstString(client, "mobilePhone", "telephone");
        return mark.equals("preg1") ? phone : phone + "|" + firstString(client, "company");
    }

    /** 修改个人资料：info 中的字段写入账号；vcard 中的 FN 为姓名 */
    private void updateProfile(HttpExchange exchange, JsonObject account, JsonObject params) throws IOException {
        JsonElement info = params.has("info") ? params.get("info") : record(params);
        if (info.isJsonPrimitive()) info = JsonParser.parseString(info.getAsString());
        // vcard 的各行写入资料的同名字段（FN 姓名、TITLE 职位、ROLE 行业、URL 网址、EMAIL 邮箱）；邮箱格式不对应答 30005
        String vcard = firstString(info.getAsJsonObject(), "vcard");
        Map<String, String> fields = new HashMap<>();
        String[][] keys = {{"FN", "name"}, {"TITLE", "position"}, {"ROLE", "industry"}, {"URL", "internet"}, {"EMAIL", "email"}};
        for (String[] k : keys) {
            Matcher line = Pattern.compile("(?m)^" + k[0] + "[^:\\r\\n]*:(.*?)\\r?$").matcher(vcard == null ? "" : vcard);
            if (line.find()) fields.put(k[1], line.group(1).trim());
        }
        String email = fields.get("email");
        if (email != null && !email.isEmpty() && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            answer(exchange, 30005, "资料格式有误", JsonNull.INSTANCE);
            return;
        }
        for (Map.Entry<String, JsonElement> e : info.getAsJsonObject().entrySet()) {
            if (e.getKey().equals("password") || e.getKey().equals("id")) continue;
            account.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> f : fields.entrySet()) account.addProperty(f.getKey(), f.getValue());
        answer(exchange, OK, "修改成功", JsonNull.INSTANCE);
    }

    /**
     * 我的资料：头像/QQ/微信图片上传（文件移入 uploads/avatar|qq|weixin/ 并记入账号）；
     * 换绑手机：原号码（须为本账号号码）与新号码（未被使用）的短信验证码，两者都相符才改号。
     * 不属于这些接口时返回 false。
     */
    private boolean profile(HttpExchange exchange, JsonObject account, String name, JsonObject params) throws IOException {
        String mobile = account.get("mobile").getAsString();
        switch (name) {
            case "avatarUpdate":
            case "uploadQqCode":
            case "uploadWeixin": {
                String field = name.equals("avatarUpdate") ? "avatar" : name.equals("uploadQqCode") ? "qq" : "weixin";
                if (!params.has("file") || !params.get("file").isJsonObject()) {
                    answer(exchange, FAIL, "请选择图片", JsonNull.INSTANCE);
                    return true;
                }
                String stored = params.getAsJsonObject("file").get("filename").getAsString();
                File uploads = new File(workDir, "uploads"), dir = new File(uploads, field);
                dir.mkdirs();
                Files.move(new File(uploads, stored).toPath(), new File(dir, stored).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                account.addProperty(field, stored);
                // 头像应答文件名（客户端接在 /Upload/avatar/ 后），QQ、微信应答服务器上的路径
                JsonObject data = new JsonObject();
                data.addProperty(field, field.equals("avatar") ? stored : "/Upload/" + field + "/" + stored);
                answer(exchange, OK, "上传成功", data);
                return true;
            }
            case "SendVerifyOld":
            case "SendVerifyNew": {
                String phone = firstString(params, "message");
                boolean old = name.equals("SendVerifyOld");
                if (phone == null || (old ? !phone.equals(mobile) : findAccount(phone) != null)) {
                    answer(exchange, FAIL, old ? "手机号与当前账号不符" : "该手机号已被使用", JsonNull.INSTANCE);
                    return true;
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(phone, code);
                workDir.mkdirs();
                Files.write(new File(workDir, "sent-sms.log").toPath(), (phone + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
                answer(exchange, OK, "验证码已发送", JsonNull.INSTANCE);
                return true;
            }
            case "updateMobileOk": {
                String oldMobile = firstString(params, "oldmobile"), newMobile = firstString(params, "newmobile");
                String oldCode = firstString(params, "oldmobilecode"), newCode = firstString(params, "newmobilecode");
                if (!mobile.equals(oldMobile) || newMobile == null || findAccount(newMobile) != null
                        || oldCode == null || !oldCode.equals(smsCodes.get(oldMobile))
                        || newCode == null || !newCode.equals(smsCodes.get(newMobile))) {
                    answer(exchange, FAIL, "验证码错误", JsonNull.INSTANCE);
                    return true;
                }
                smsCodes.remove(oldMobile);
                smsCodes.remove(newMobile);
                account.addProperty("mobile", newMobile);
                // 登录状态跟着号码走
                String verify = tokens.remove(mobile);
                if (verify != null) tokens.put(newMobile, verify);
                answer(exchange, OK, "修改成功", JsonNull.INSTANCE);
                return true;
            }
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ 推送 socket

    private void acceptLoop() {
        while (!push.isClosed()) {
            try {
                Socket client = push.accept();
                Thread reader = new Thread(() -> serve(client), "stand-in-push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        OutputStream out = null;
        try {
            out = client.getOutputStream();
            socketClients.put(out, "");
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                JsonObject packet = JsonParser.parseString(line).getAsJsonObject();
                socketReceived.add(packet);
                String method = packet.has("method") ? packet.get("method").getAsString() : "";
                JsonObject answer = new JsonObject();
                answer.addProperty("method", method);
                answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
                if (method.equals("check")) {
                    String user = packet.has("user") ? packet.get("user").getAsString() : "";
                    String power = packet.has("power") ? packet.get("power").getAsString() : "";
                    answer.addProperty("retcode", power.equals(tokens.get(user)) ? "0" : "1");
                    socketClients.put(out, user);
                } else if (method.equals("callback")) {
                    answer.add("callee", packet.get("callee"));
                    answer.addProperty("retcode", "0");
                } else if (!method.equals("heartbeat")) {
                    continue; // Reply / loginout 只需记录
                }
                write(out, answer);
            }
        } catch (Exception ignored) {
        } finally {
            if (out != null) socketClients.remove(out);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 向某账号（null 为所有）在线的客户端推送一个代码（例如 3002 日程变化、3019 密码已修改） */
    public void pushCode(String user, int code) {
        JsonObject packet = new JsonObject();
        packet.addProperty("version", "1219");
        packet.addProperty("id", ++pushId);
        packet.addProperty("code", code);
        packet.addProperty("timestamp", System.currentTimeMillis() / 1000);
        for (Map.Entry<OutputStream, String> client : socketClients.entrySet()) {
            if (user != null && !user.equals(client.getValue())) continue;
            OutputStream out = client.getKey();
            try {
                write(out, packet);
            } catch (IOException e) {
                socketClients.remove(out);
            }
        }
    }

    private static synchronized void write(OutputStream out, JsonObject packet) throws IOException {
        out.write((packet + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    // ------------------------------------------------------------------ 工具

    private JsonObject findAccount(String mobile) {
        if (mobile == null) return null;
        for (JsonElement e : accounts) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject accountById(String id) {
        for (JsonElement e : accounts) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** 存的汇报加点赞名单（good_praise/bad_praise）与评论（reply） */
    private JsonObject workReport(String company, JsonObject r) {
        JsonObject o = r.deepCopy();
        for (int type = 1; type <= 2; type++) {
            String users = "";
            for (JsonObject p : table(company, "praise")) if (p.get("key").getAsString().equals("1:" + r.get("id").getAsString() + ":" + type)) users = p.get("users").getAsString();
            o.addProperty(type == 1 ? "good_praise" : "bad_praise", users);
        }
        JsonArray replies = new JsonArray();
        for (JsonObject c : table(company, "workreply")) if ("1".equals(firstString(c, "type")) && c.get("wid").getAsString().equals(r.get("id").getAsString())) replies.add(c);
        o.add("reply", replies);
        return o;
    }

    /** 客户通讯录的行：空的字段为空串，末尾一项为页码（一页给全） */
    private static JsonArray addressBookRows(List<JsonObject> clients) {
        JsonArray list = new JsonArray();
        for (JsonObject c : clients) {
            JsonObject o = c.deepCopy();
            for (String empty : new String[]{"company", "telephone", "address"}) if (!o.has(empty)) o.addProperty(empty, "");
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.addProperty("nowpage", 1);
        page.addProperty("totalpage", 1);
        list.add(page);
        return list;
    }

    private List<JsonObject> table(String company, String kind) {
        return store.computeIfAbsent(company, k -> new HashMap<>()).computeIfAbsent(normalize(kind), k -> new ArrayList<>());
    }

    /** 没有 info 时，请求本身的字段（除去登录用户的 id/verify/check_time 与来源信息）即记录，data_id 为记录的 id */
    private static JsonObject record(JsonObject params) {
        JsonObject o = params.deepCopy();
        for (String k : new String[]{"id", "verify", "check_time", "from", "oem", "version"}) o.remove(k);
        if (o.has("data_id")) o.add("id", o.remove("data_id"));
        return o;
    }

    private static JsonObject find(List<JsonObject> table, String id) {
        for (JsonObject o : table) {
            if (o.has("id") && o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /** 类别名：小写、去掉下划线与 data/list/datas/info 之类的后缀 */
    static String normalize(String kind) {
        String k = kind.toLowerCase().replace("_", "");
        boolean stripped = true;
        while (stripped) {
            stripped = false;
            for (String suffix : new String[]{"byid", "datas", "data", "list", "info", "count", "new", "add"}) {
                if (k.endsWith(suffix) && k.length() > suffix.length()) {
                    k = k.substring(0, k.length() - suffix.length());
                    stripped = true;
                }
            }
        }
        return k;
    }

    private static String firstString(JsonObject params, String... names) {
        for (String n : names) {
            if (params.has(n) && params.get(n).isJsonPrimitive()) return params.get(n).getAsString();
        }
        return null;
    }

    private void answer(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** 上传：各部分中的文件存入 uploads/，以其 URL 应答；其他部分作为参数 */
    private JsonObject parseMultipart(byte[] raw, String type) throws IOException {
        JsonObject params = new JsonObject();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String key = name.find() ? name.group(1) : "part";
            if (file.find()) {
                File dir = new File(workDir, "uploads");
                dir.mkdirs();
                String stored = (nextId++) + "_" + new File(file.group(1)).getName();
                Files.write(new File(dir, stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                JsonObject f = new JsonObject();
                f.addProperty("url", "http://" + getAddress() + "/Upload/" + stored);
                f.addProperty("filename", stored);
                params.add("file", f);
            } else {
                params.addProperty(key, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        CompanyServer server = new CompanyServer(defaultDataDir());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8888);
        System.out.println("公司服务器替身: http://" + server.getAddress() + "/V5/  推送 socket 127.0.0.1:" + server.getSocketPort());
    }
}
