// Stand-in for the app's backend API, which can't be had here. It keeps all state in memory,
// seeded from the class-path resource /localapi/seed.json, and serves the routes of ApiRoutes
// under /api/ on 127.0.0.1, for tests and local runs. Not a copy of the real server: every answer
// is computed from the seeded state and the request.
package localapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request goes through handle, which splits the raw path into decoded segments, decodes the
 * query string and reads the body, then calls route while holding this server's lock, so routes
 * and the synchronized test accessors never run at the same time. Any RuntimeException raised
 * while parsing or routing turns into a 400 reply. Only archivos, auth/login and
 * auth/reset-password can be reached without a login. Every other route needs an Authorization
 * header of the form "Bearer " plus a token that login issued; the server keeps these tokens in
 * memory and maps each one to the account's user id. Replies are JSON envelopes with status,
 * message and data fields, except archivos, which returns raw file bytes. A new id is one more
 * than the largest id already stored, and timestamps are written in UTC to the second.
 */
public final class LocalApiServer {

  /** ISO 8601 with a numeric offset, e.g. 2026-12-01T10:15:00+00:00 (Joda's DateTime parses it). */
  public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final SecureRandom RANDOM = new SecureRandom();

  private final HttpServer http;
  private final ExecutorService pool;
  private final JsonObject state;
  private final Map<String, Integer> tokens = new HashMap<>();   // access token -> user id
  private final Map<Integer, byte[]> fileBytes = new HashMap<>(); // file id -> content

  private LocalApiServer(int port) throws IOException {
    state = loadSeed();
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    pool = Executors.newCachedThreadPool();
    http.setExecutor(pool);
    http.createContext("/api/", this::handle);
  }

  /** Binds 127.0.0.1 on the port (0 = any free port) and starts serving. */
  public static LocalApiServer start(int port) {
    try {
      LocalApiServer server = new LocalApiServer(port);
      server.http.start();
      return server;
    } catch (IOException e) {
      throw new IllegalStateException("cannot start the local API server", e);
    }
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  public static void main(String[] args) {
    LocalApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println(server.baseUrl());
  }

  // ---------------------------------------------------------------- accessors for tests

  /**
   * The live state (account, users, files, variables, records, conversations, devices, videocalls),
   * laid out as in seed.json. Synchronize on this server while reading or changing it.
   */
  public synchronized JsonObject state() {
    return state;
  }

  public synchronized String accountEmail() {
    return str(account(), "email");
  }

  public synchronized String password() {
    return str(account(), "password");
  }

  /** Copies of the linked devices: id, uuid, user_id, info (the posted map), push_token, platform. */
  public synchronized JsonArray devices() {
    return copy(arr("devices"));
  }

  /** Device id -> push token, for devices that sent one. */
  public synchronized Map<String, String> pushTokens() {
    Map<String, String> result = new LinkedHashMap<>();
    for (JsonElement e : arr("devices")) {
      JsonObject d = e.getAsJsonObject();
      if (d.has("push_token")) {
        result.put(str(d, "id"), str(d, "push_token"));
      }
    }
    return result;
  }

  /** Copies of the stored records of a person (with variable_id), in storage order. */
  public synchronized JsonArray records(int personId) {
    return copy(byPerson("records", personId));
  }

  /** Copies of a person's conversations as stored (messages with remitente user ids, file ids). */
  public synchronized JsonArray conversations(int personId) {
    return copy(byPerson("conversations", personId));
  }

  /** The created video calls, rendered as the API answers them. */
  public synchronized JsonArray videocalls() {
    JsonArray out = new JsonArray();
    for (JsonElement c : arr("videocalls")) {
      out.add(renderCall(c.getAsJsonObject()));
    }
    return out;
  }

  /** Marks a cared-for person (by person id) active or inactive. */
  public synchronized void setPersonActive(int personId, boolean active) {
    JsonObject p = findPerson(String.valueOf(personId));
    if (p == null) {
      throw new IllegalArgumentException("no person " + personId);
    }
    p.addProperty("activo", active);
  }

  /** Marks the caregiver account active or inactive. */
  public synchronized void setAccountActive(boolean active) {
    account().addProperty("activo", active);
  }

  /** Creates a video call between two known users (either side may be the caregiver). */
  public synchronized JsonObject createCall(int callerUserId, int calleeUserId) {
    if (findUser(callerUserId) == null || findUser(calleeUserId) == null) {
      throw new IllegalArgumentException("unknown user");
    }
    JsonObject call = new JsonObject();
    call.addProperty("id", nextId("videocalls"));
    call.addProperty("session_id", "session-" + randomHex(12));
    call.addProperty("caller_user_id", callerUserId);
    call.addProperty("callee_user_id", calleeUserId);
    call.addProperty("token_for_caller", "T1==" + randomHex(24));
    call.addProperty("token_for_callee", "T1==" + randomHex(24));
    call.addProperty("created_at", now());
    call.addProperty("updated_at", now());
    arr("videocalls").add(call);
    return renderCall(call);
  }

  /** Moves a call's created_at (e.g. into the past, to make it a missed call). */
  public synchronized void setCallCreatedAt(int callId, OffsetDateTime createdAt) {
    JsonObject call = findById(arr("videocalls"), String.valueOf(callId));
    if (call == null) {
      throw new IllegalArgumentException("no call " + callId);
    }
    call.addProperty("created_at", createdAt.format(DATE));
  }

  /** Adds a message from another user to a conversation and marks the conversation unread. */
  public synchronized JsonObject addMessage(int personId, int conversationId, int senderUserId,
                                            String text) {
    JsonObject c = findConversation(String.valueOf(personId), String.valueOf(conversationId));
    if (c == null || findUser(senderUserId) == null) {
      throw new IllegalArgumentException("no such conversation or sender");
    }
    JsonObject m = newMessage(senderUserId, text, new JsonArray());
    c.getAsJsonArray("mensajes").add(m);
    c.addProperty("sin_leer", true);
    return renderMessage(m);
  }

  // ---------------------------------------------------------------- HTTP plumbing

  private static final class Req {
    String method;
    String[] seg;
    Map<String, String> query = new HashMap<>();
    byte[] body;
    String contentType;
    String auth;
    int userId;

    JsonObject json() {
      String text = new String(body, StandardCharsets.UTF_8).trim();
      JsonObject o = text.isEmpty() ? null : GSON.fromJson(text, JsonObject.class);
      return o == null ? new JsonObject() : o;
    }
  }

  private static final class Resp {
    final int code;
    final byte[] bytes;
    final String type;

    Resp(int code, JsonElement json) {
      this(code, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    Resp(int code, byte[] bytes, String type) {
      this.code = code;
      this.bytes = bytes;
      this.type = type;
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    Resp resp;
    try {
      Req q = new Req();
      q.method = ex.getRequestMethod().toUpperCase();
      String path = ex.getRequestURI().getRawPath().substring("/api/".length());
      List<String> segs = new ArrayList<>();
      for (String s : path.split("/")) {
        if (!s.isEmpty()) {
          segs.add(URLDecoder.decode(s, "UTF-8"));
        }
      }
      q.seg = segs.toArray(new String[0]);
      String rawQuery = ex.getRequestURI().getRawQuery();
      if (rawQuery != null) {
        for (String kv : rawQuery.split("&")) {
          int eq = kv.indexOf('=');
          String k = eq < 0 ? kv : kv.substring(0, eq);
          String v = eq < 0 ? "" : kv.substring(eq + 1);
          q.query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
      }
      q.body = readAll(ex.getRequestBody());
      q.contentType = ex.getRequestHeaders().getFirst("Content-Type");
      q.auth = ex.getRequestHeaders().getFirst("Authorization");
      synchronized (this) {
        resp = route(q);
      }
    } catch (RuntimeException e) {
      resp = new Resp(400, fail("failure", "bad request: " + e));
    }
    ex.getResponseHeaders().set("Content-Type", resp.type);
    ex.sendResponseHeaders(resp.code, resp.bytes.length == 0 ? -1 : resp.bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(resp.bytes);
    }
  }

  private Resp route(Req q) {
    String[] s = q.seg;
    int n = s.length;
    String p0 = n > 0 ? s[0] : "";
    // Open routes: files (message images and avatars), login, password reset.
    if (n == 2 && p0.equals("archivos")) {
      return serveFile(s[1]);
    }
    if (n == 2 && p0.equals("auth") && s[1].equals("login")) {
      return login(q);
    }
    if (n == 2 && p0.equals("auth") && s[1].equals("reset-password")) {
      return resetPassword(q);
    }
    Integer user = q.auth != null && q.auth.startsWith("Bearer ")
        ? tokens.get(q.auth.substring("Bearer ".length()).trim()) : null;
    if (user == null) {
      return new Resp(401, fail("failure", "Unauthorized"));
    }
    q.userId = user;
    if (n == 2 && p0.equals("user")) {
      switch (s[1]) {
        case "profile":
          return ok(renderPerson(caregiver()));
        case "vincular":
          return linkDevice(q);
        case "push-token":
          return pushToken(q);
        case "change-password":
          return changePassword(q);
        default:
          return notFound();
      }
    }
    if (n == 1 && p0.equals("personas")) {
      return ok(activePersons());
    }
    if (n == 3 && p0.equals("persons") && s[2].equals("healthrecords")) {
      return addRecord(q, s[1]);
    }
    if (n >= 3 && p0.equals("personas")) {
      JsonObject person = findPerson(s[1]);
      if (person == null) {
        return notFound();
      }
      String pid = s[1];
      if (s[2].equals("salud") && (n == 3 || n == 4)) {
        if (!bool(person, "activo") || !bool(account(), "activo")) {
          return new Resp(200, fail("inactive", "The person or the user is inactive"));
        }
        return n == 3 ? ok(renderVariables(pid)) : variableRecords(pid, s[3]);
      }
      if (s[2].equals("conversaciones")) {
        if (n == 3) {
          return q.method.equals("GET") ? ok(renderConversations(pid)) : newConversation(q, pid);
        }
        if (n == 4 && s[3].equals("create")) {
          return participants(person, pid);
        }
        if (n == 4) {
          return readConversation(pid, s[3]);
        }
        if (n == 5 && s[4].equals("mensajes")) {
          return reply(q, pid, s[3]);
        }
      }
      return notFound();
    }
    if (p0.equals("videollamada")) {
      if (n == 2 && s[1].equals("call")) {
        return newCall(q);
      }
      if (n == 3 && s[1].equals("info_by_videocall_id")) {
        return callInfo(q, s[2]);
      }
    }
    return notFound();
  }

  // ---------------------------------------------------------------- auth and user

  private Resp login(Req q) {
    JsonObject form = q.json();
    JsonObject acc = account();
    if (!str(acc, "email").equalsIgnoreCase(trim(str(form, "email")))
        || !str(acc, "password").equals(str(form, "password"))) {
      return new Resp(401, fail("failure", "Invalid credentials"));
    }
    String token = randomHex(32);
    tokens.put(token, num(acc, "user_id"));
    JsonObject data = new JsonObject();
    data.addProperty("access_token", token);
    return ok(data);
  }

  private Resp resetPassword(Req q) {
    if (!str(account(), "email").equalsIgnoreCase(trim(str(q.json(), "email")))) {
      return new Resp(200, fail("failure", "Unknown email"));
    }
    return new Resp(200, envelope("success", "Password reset email sent", null));
  }

  private Resp changePassword(Req q) {
    JsonObject form = q.json();
    JsonObject acc = account();
    if (!str(acc, "password").equals(str(form, "old_password"))) {
      return new Resp(200, fail("failure", "The current password is wrong"));
    }
    acc.addProperty("password", str(form, "password"));
    return new Resp(200, envelope("success", "Password changed", null));
  }

  private Resp linkDevice(Req q) {
    JsonObject info = q.json();
    JsonObject device = new JsonObject();
    device.addProperty("id", nextId("devices"));
    device.addProperty("uuid", str(info, "id_dispositivo"));
    device.addProperty("user_id", q.userId);
    device.add("info", info);
    arr("devices").add(device);
    JsonObject data = new JsonObject();
    data.addProperty("id", num(device, "id"));
    data.addProperty("uuid", str(device, "uuid"));
    return ok(data);
  }

  private Resp pushToken(Req q) {
    JsonObject form = q.json();
    JsonObject device = findById(arr("devices"), str(form, "dispositivo_id"));
    String token = str(form, "token");
    if (device == null || token == null || token.isEmpty()) {
      return new Resp(200, fail("failure", "Unknown device or empty token"));
    }
    device.addProperty("push_token", token);
    device.addProperty("platform", str(form, "platform"));
    return ok(null);
  }

  // ---------------------------------------------------------------- health

  private JsonArray renderVariables(String pid) {
    JsonArray out = new JsonArray();
    for (JsonElement e : byPerson("variables", Integer.parseInt(pid))) {
      out.add(renderVariable(e.getAsJsonObject()));
    }
    return out;
  }

  private JsonObject renderVariable(JsonObject v) {
    JsonObject out = copy(v).getAsJsonObject();
    out.remove("persona_id");
    return out;
  }

  private Resp variableRecords(String pid, String variableId) {
    JsonObject v = findById(byPerson("variables", Integer.parseInt(pid)), variableId);
    if (v == null) {
      return notFound();
    }
    List<JsonObject> recs = new ArrayList<>();
    for (JsonElement e : byPerson("records", Integer.parseInt(pid))) {
      if (str(e.getAsJsonObject(), "variable_id").equals(str(v, "id"))) {
        recs.add(e.getAsJsonObject());
      }
    }
    recs.sort(Comparator.comparing((JsonObject r) -> OffsetDateTime.parse(str(r, "fecha")).toInstant())
        .thenComparing(r -> num(r, "id")).reversed());
    JsonArray registros = new JsonArray();
    for (JsonObject r : recs) {
      registros.add(renderRecord(r));
    }
    JsonObject data = new JsonObject();
    data.add("variable", renderVariable(v));
    data.add("ultimo_registro", registros.size() > 0 ? registros.get(0) : null);
    data.add("penultimo_registro", registros.size() > 1 ? registros.get(1) : null);
    data.add("registros", registros);
    return ok(data);
  }

  private static JsonObject renderRecord(JsonObject r) {
    JsonObject out = new JsonObject();
    out.addProperty("id", num(r, "id"));
    out.addProperty("variable_id", num(r, "variable_id"));
    out.addProperty("valor", str(r, "valor"));
    out.addProperty("fecha", str(r, "fecha"));
    out.addProperty("observaciones", r.has("observaciones") ? str(r, "observaciones") : "");
    return out;
  }

  private Resp addRecord(Req q, String pid) {
    JsonObject person = findPerson(pid);
    if (person == null) {
      return notFound();
    }
    if (!bool(person, "activo") || !bool(account(), "activo")) {
      return new Resp(200, fail("inactive", "The person or the user is inactive"));
    }
    JsonObject form = q.json();
    JsonObject v = findById(byPerson("variables", Integer.parseInt(pid)), str(form, "variable_id"));
    if (v == null) {
      return new Resp(200, fail("failure", "Unknown health variable for this person"));
    }
    JsonObject r = new JsonObject();
    r.addProperty("id", nextId("records"));
    r.addProperty("persona_id", Integer.parseInt(pid));
    r.addProperty("variable_id", num(v, "id"));
    r.addProperty("valor", trim(str(form, "valor")));
    r.addProperty("fecha", now());
    r.addProperty("observaciones", form.has("observaciones") ? str(form, "observaciones") : "");
    r.addProperty("origen", q.query.get("origin"));
    arr("records").add(r);
    return ok(renderRecord(r));
  }

  // ---------------------------------------------------------------- conversations

  private JsonArray renderConversations(String pid) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : byPerson("conversations", Integer.parseInt(pid))) {
      list.add(renderConversation(e.getAsJsonObject()));
    }
    list.sort(Comparator.comparing((JsonObject c) -> OffsetDateTime.parse(str(c, "fecha")).toInstant())
        .reversed());
    JsonArray out = new JsonArray();
    for (JsonObject c : list) {
      out.add(c);
    }
    return out;
  }

  private JsonObject renderConversation(JsonObject c) {
    JsonArray messages = c.getAsJsonArray("mensajes");
    JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
    // The sender shown is the other party: the latest sender who is not the caregiver.
    JsonObject sender = findUser(num(last, "remitente"));
    for (JsonElement m : messages) {
      int from = num(m.getAsJsonObject(), "remitente");
      if (from != num(account(), "user_id")) {
        sender = findUser(from);
      }
    }
    JsonObject out = new JsonObject();
    out.addProperty("id", num(c, "id"));
    out.addProperty("asunto", str(c, "asunto"));
    out.addProperty("de", str(sender, "nombre_completo"));
    out.add("remitente", renderPerson(sender));
    out.addProperty("fecha", str(last, "fecha"));
    out.addProperty("ultimo_mensaje", str(last, "cuerpo"));
    out.addProperty("sin_leer", bool(c, "sin_leer"));
    JsonArray rendered = new JsonArray();
    for (JsonElement m : messages) {
      rendered.add(renderMessage(m.getAsJsonObject()));
    }
    out.add("mensajes", rendered);
    JsonArray contacts = new JsonArray();
    for (JsonElement u : c.getAsJsonArray("contactos")) {
      contacts.add(renderPerson(findUser(u.getAsInt())));
    }
    out.add("contactos", contacts);
    JsonArray techs = new JsonArray();
    for (JsonElement t : c.getAsJsonArray("tecnicos")) {
      techs.add(renderPerson(findRole("profesional", t.getAsString())));
    }
    out.add("tecnicos", techs);
    return out;
  }

  private JsonObject renderMessage(JsonObject m) {
    JsonObject sender = findUser(num(m, "remitente"));
    JsonObject out = new JsonObject();
    out.addProperty("id", num(m, "id"));
    out.addProperty("de", str(sender, "nombre_completo"));
    out.add("remitente", renderPerson(sender));
    out.addProperty("fecha", str(m, "fecha"));
    out.addProperty("cuerpo", str(m, "cuerpo"));
    JsonArray files = new JsonArray();
    for (JsonElement f : m.getAsJsonArray("archivos")) {
      JsonObject file = findById(arr("files"), f.getAsString());
      JsonObject apiFile = new JsonObject();
      apiFile.addProperty("id", num(file, "id"));
      apiFile.addProperty("url", baseUrl() + "archivos/" + str(file, "id"));
      apiFile.addProperty("nombre", str(file, "nombre"));
      files.add(apiFile);
    }
    out.add("archivos", files);
    return out;
  }

  private Resp readConversation(String pid, String cid) {
    JsonObject c = findConversation(pid, cid);
    if (c == null) {
      return notFound();
    }
    c.addProperty("sin_leer", false);
    return ok(renderConversation(c));
  }

  private Resp participants(JsonObject person, String pid) {
    JsonObject data = new JsonObject();
    data.add("persona", renderPerson(person));
    data.add("contactos", usersOf("contacto", pid));
    data.add("profesionales", usersOf("profesional", pid));
    return ok(data);
  }

  private JsonArray usersOf(String role, String pid) {
    JsonArray out = new JsonArray();
    for (JsonElement e : arr("users")) {
      JsonObject u = e.getAsJsonObject();
      if (role.equals(str(u, "rol")) && inCare(u, pid)) {
        out.add(renderPerson(u));
      }
    }
    return out;
  }

  private Resp newConversation(Req q, String pid) {
    List<Multipart.Part> parts = Multipart.parse(q.body, q.contentType);
    String subject = trim(field(parts, "asunto"));
    String text = trim(field(parts, "cuerpo"));
    JsonArray contacts = new JsonArray();
    JsonArray techs = new JsonArray();
    for (Multipart.Part p : parts) {
      if (p.filename != null || p.name == null) {
        continue;
      }
      if (p.name.startsWith("caregiver_id")) {
        contacts.add(Integer.parseInt(p.text().trim()));
      } else if (p.name.startsWith("professional_id")) {
        techs.add(Integer.parseInt(p.text().trim()));
      }
    }
    JsonObject c = new JsonObject();
    c.addProperty("id", nextId("conversations"));
    c.addProperty("persona_id", Integer.parseInt(pid));
    c.addProperty("asunto", subject);
    c.add("contactos", contacts);
    c.add("tecnicos", techs);
    c.addProperty("sin_leer", false);
    JsonArray messages = new JsonArray();
    messages.add(newMessage(q.userId, text, storeFiles(parts)));
    c.add("mensajes", messages);
    arr("conversations").add(c);
    return ok(renderConversation(c));
  }

  private Resp reply(Req q, String pid, String cid) {
    JsonObject c = findConversation(pid, cid);
    if (c == null) {
      return notFound();
    }
    List<Multipart.Part> parts = Multipart.parse(q.body, q.contentType);
    c.getAsJsonArray("mensajes").add(newMessage(q.userId, trim(field(parts, "cuerpo")), storeFiles(parts)));
    return ok(renderConversation(c));
  }

  private JsonObject newMessage(int senderUserId, String text, JsonArray fileIds) {
    int id = 0;
    for (JsonElement c : arr("conversations")) {
      for (JsonElement m : c.getAsJsonObject().getAsJsonArray("mensajes")) {
        id = Math.max(id, num(m.getAsJsonObject(), "id"));
      }
    }
    JsonObject m = new JsonObject();
    m.addProperty("id", id + 1);
    m.addProperty("remitente", senderUserId);
    m.addProperty("fecha", now());
    m.addProperty("cuerpo", text);
    m.add("archivos", fileIds);
    return m;
  }

  private JsonArray storeFiles(List<Multipart.Part> parts) {
    JsonArray ids = new JsonArray();
    for (Multipart.Part p : parts) {
      if (p.filename == null) {
        continue;
      }
      int id = nextId("files");
      JsonObject f = new JsonObject();
      f.addProperty("id", id);
      f.addProperty("nombre", p.filename);
      arr("files").add(f);
      fileBytes.put(id, p.data);
      ids.add(id);
    }
    return ids;
  }

  private Resp serveFile(String id) {
    JsonObject f = findById(arr("files"), id);
    if (f == null) {
      return notFound();
    }
    return new Resp(200, fileBytes.get(num(f, "id")), "application/octet-stream");
  }

  // ---------------------------------------------------------------- video calls

  private Resp newCall(Req q) {
    String callee = trim(str(q.json(), "callee_id"));
    JsonObject u = callee != null && callee.matches("\\d+") ? findUser(Integer.parseInt(callee)) : null;
    if (u == null || num(u, "user_id") == q.userId) {
      return new Resp(200, fail("failure", "Unknown callee " + callee));
    }
    return ok(createCall(q.userId, num(u, "user_id")));
  }

  private Resp callInfo(Req q, String id) {
    JsonObject call = findById(arr("videocalls"), id);
    if (call == null || (num(call, "caller_user_id") != q.userId && num(call, "callee_user_id") != q.userId)) {
      return notFound();
    }
    return ok(renderCall(call));
  }

  private JsonObject renderCall(JsonObject call) {
    JsonObject out = copy(call).getAsJsonObject();
    out.add("user_caller", renderUser(findUser(num(call, "caller_user_id"))));
    out.add("user_callee", renderUser(findUser(num(call, "callee_user_id"))));
    return out;
  }

  // ---------------------------------------------------------------- rendering people

  /**
   * ApiPerson (ApiContact adds es_llamable): id, user_id, nombre, nombre_completo, avatar, es_entidad.
   */
  private JsonObject renderPerson(JsonObject u) {
    JsonObject out = new JsonObject();
    out.addProperty("id", num(u, "id"));
    out.addProperty("user_id", num(u, "user_id"));
    out.addProperty("nombre", str(u, "nombre"));
    out.addProperty("nombre_completo", str(u, "nombre_completo"));
    out.addProperty("avatar", avatar(u));
    out.addProperty("es_entidad", "entidad".equals(str(u, "rol")));
    if (u.has("es_llamable")) {
      out.addProperty("es_llamable", bool(u, "es_llamable"));
    }
    return out;
  }

  /** ApiUser: nombre, the one key the app reads. */
  private JsonObject renderUser(JsonObject u) {
    JsonObject out = new JsonObject();
    out.addProperty("nombre", str(u, "nombre"));
    return out;
  }

  private String avatar(JsonObject u) {
    String a = str(u, "avatar");
    return a == null || a.startsWith("http") ? a : baseUrl() + a;
  }

  private JsonArray activePersons() {
    JsonArray out = new JsonArray();
    for (JsonElement e : arr("users")) {
      JsonObject u = e.getAsJsonObject();
      if ("persona".equals(str(u, "rol")) && bool(u, "activo")) {
        out.add(renderPerson(u));
      }
    }
    return out;
  }

  // ---------------------------------------------------------------- state helpers

  private JsonObject account() {
    return state.getAsJsonObject("account");
  }

  private JsonObject caregiver() {
    return findUser(num(account(), "user_id"));
  }

  private JsonArray arr(String key) {
    return state.getAsJsonArray(key);
  }

  private JsonObject findUser(int userId) {
    return findRole(null, null, String.valueOf(userId));
  }

  private JsonObject findPerson(String id) {
    return findRole("persona", id);
  }

  private JsonObject findRole(String role, String id) {
    return findRole(role, id, null);
  }

  private JsonObject findRole(String role, String id, String userId) {
    for (JsonElement e : arr("users")) {
      JsonObject u = e.getAsJsonObject();
      if ((role == null || role.equals(str(u, "rol"))) && (id == null || id.equals(str(u, "id")))
          && (userId == null || userId.equals(str(u, "user_id")))) {
        return u;
      }
    }
    return null;
  }

  private static boolean inCare(JsonObject u, String pid) {
    if (u.has("personas")) {
      for (JsonElement e : u.getAsJsonArray("personas")) {
        if (e.getAsString().equals(pid)) {
          return true;
        }
      }
    }
    return false;
  }

  private JsonObject findConversation(String pid, String cid) {
    return pid.matches("\\d+") ? findById(byPerson("conversations", Integer.parseInt(pid)), cid) : null;
  }

  private JsonArray byPerson(String key, int personId) {
    JsonArray out = new JsonArray();
    for (JsonElement e : arr(key)) {
      if (num(e.getAsJsonObject(), "persona_id") == personId) {
        out.add(e);
      }
    }
    return out;
  }

  private static JsonObject findById(JsonArray array, String id) {
    for (JsonElement e : array) {
      if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private int nextId(String key) {
    int max = 0;
    for (JsonElement e : arr(key)) {
      max = Math.max(max, num(e.getAsJsonObject(), "id"));
    }
    return max + 1;
  }

  private static String field(List<Multipart.Part> parts, String name) {
    for (Multipart.Part p : parts) {
      if (name.equals(p.name) && p.filename == null) {
        return p.text();
      }
    }
    return null;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static int num(JsonObject o, String key) {
    String s = str(o, key);
    return s == null ? 0 : Integer.parseInt(s);
  }

  private static boolean bool(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  private static String trim(String s) {
    return s == null ? null : s.trim();
  }

  private static JsonElement copy(JsonElement e) {
    return GSON.fromJson(GSON.toJson(e), JsonElement.class);
  }

  private static JsonArray copy(JsonArray a) {
    return GSON.fromJson(GSON.toJson(a), JsonArray.class);
  }

  private static String now() {
    return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(DATE);
  }

  private static String randomHex(int bytes) {
    byte[] b = new byte[bytes];
    RANDOM.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) {
      sb.append(String.format("%02x", x));
    }
    return sb.toString();
  }

  private static JsonObject envelope(String status, String message, JsonElement data) {
    JsonObject o = new JsonObject();
    o.addProperty("status", status);
    o.addProperty("message", message);
    o.add("data", data);
    return o;
  }

  private static JsonObject fail(String status, String message) {
    return envelope(status, message, null);
  }

  private static Resp ok(JsonElement data) {
    return new Resp(200, envelope("success", "OK", data));
  }

  private static Resp notFound() {
    return new Resp(404, fail("failure", "Not found"));
  }

  private JsonObject loadSeed() throws IOException {
    InputStream in = LocalApiServer.class.getResourceAsStream("/localapi/seed.json");
    if (in == null) {
      throw new IOException("class-path resource /localapi/seed.json not found");
    }
    JsonObject seed;
    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      seed = GSON.fromJson(r, JsonObject.class);
    }
    for (JsonElement e : seed.getAsJsonArray("files")) {
      JsonObject f = e.getAsJsonObject();
      String res = "/localapi/files/" + str(f, "recurso");
      InputStream fin = LocalApiServer.class.getResourceAsStream(res);
      if (fin == null) {
        throw new IOException("class-path resource " + res + " not found");
      }
      fileBytes.put(num(f, "id"), readAll(fin));
      f.remove("recurso");
    }
    return seed;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    try (InputStream is = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = is.read(buf)) > 0; ) {
        out.write(buf, 0, n);
      }
      return out.toByteArray();
    }
  }
}
