/*
 * Stand-in for the app's REST API server and for Cloudinary's image upload endpoint, which cannot
 * be reached here. It keeps its data in memory and listens on loopback, on the port that the
 * system property stub.port gives (8089 by default). The app reaches it through the settings
 * cardpro.api.url (http://127.0.0.1:PORT/api/) and cardpro.cloudinary.upload_prefix
 * (http://127.0.0.1:PORT). Written from the app's callers: every endpoint of ApiService, answering
 * {code, msg, data}.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiStubServer {

    /** The card fields a client may write, as card/store, card/update and auth/update send them. */
    private static final String[] CARD_FIELDS = {"card_name", "company_name", "email", "job_title",
            "company_address", "phone_number", "work_number", "direct_line", "department", "website",
            "front_image", "back_image", "race", "fax_number", "remarks", "facebook", "twitter", "wechat",
            "whatsapp", "geo_lat", "geo_long", "empty_field_1", "empty_field_2", "empty_field_3",
            "empty_field_4", "response", "status", "dob", "martial", "notes", "capture_date", "birthday",
            "profile_url", "primary_card", "sex", "card_type", "group_id"};

    private static ApiStubServer sRunning;

    private final Gson mGson = new Gson();
    private final Random mRandom = new Random();
    private final Map<Integer, User> mUsers = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> mCards = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> mGroups = new LinkedHashMap<>();
    private final Map<String, Integer> mTokens = new LinkedHashMap<>();
    private final Map<String, List<Integer>> mShares = new LinkedHashMap<>();
    private final Map<String, byte[]> mImages = new LinkedHashMap<>();
    private final List<Map<String, Object>> mNotifications = new ArrayList<>();
    private int mNextId = 1;
    private HttpServer mServer;
    private String mBaseUrl;

    static class User {
        int id;
        String name, username, password, email, phoneCode, phoneNumber, snsId, avatar, deviceId;
        boolean active;
        String activationCode;
        int logins;
        int cardId;
        final Set<Integer> followed = new LinkedHashSet<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
    }

    /** Runs the server until the process ends: java stubserver.ApiStubServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089));
    }

    /**
     * Starts the server on loopback once per class loader; a port already taken by a running
     * stand-in is left to it.
     */
    public static synchronized ApiStubServer start(int port) throws IOException {
        if (sRunning == null) {
            ApiStubServer server = new ApiStubServer();
            try {
                server.listen(port);
            } catch (BindException e) {
                log("port " + port + " already in use: the stand-in running there serves it");
            }
            sRunning = server;
        }
        return sRunning;
    }

    private void listen(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mBaseUrl = "http://127.0.0.1:" + port;
        mServer.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, reply(500, e.toString(), null));
            }
        });
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
        log("listening on " + mBaseUrl);
    }

    /** The activation code last issued to a user, as the server's log shows it. */
    public synchronized String activationCode(String username) {
        User user = findUser(username);
        return user == null ? null : user.activationCode;
    }

    /** The device id the user last registered or logged in with. */
    public synchronized String deviceId(String username) {
        User user = findUser(username);
        return user == null ? null : user.deviceId;
    }

    private static void log(String line) {
        System.out.println("[api-stub] " + line);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (method.equals("GET") && path.startsWith("/images/")) {
            byte[] image = mImages.get(path.substring("/images/".length()));
            if (image == null) {
                send(ex, 404, reply(404, "not found", null));
            } else {
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(200, image.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(image);
                }
            }
            return;
        }
        // Any cloud name and both the image and auto upload types are accepted here. No api key,
        // signature or upload preset is checked, whereas Cloudinary rejects an upload that is
        // neither signed nor made with an unsigned upload preset.
        if (method.equals("POST") && path.matches("/v1_1/[^/]+/(image|auto)/upload")) {
            send(ex, 200, upload(ex, body));
            return;
        }
        if (!path.startsWith("/api/")) {
            send(ex, 404, reply(404, "not found", null));
            return;
        }
        String route = path.substring("/api/".length());
        Map<String, List<String>> form = parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        log(method + " " + route);
        Object[] result = route(method, route, form, ex.getRequestHeaders().getFirst("Authorization"));
        send(ex, (Integer) result[0], (Map<String, Object>) result[1]);
    }

    /** Answers {status, body} for one API call. */
    private Object[] route(String method, String route, Map<String, List<String>> form, String auth) {
        switch (method + " " + route) {
            case "POST user":
                return register(form);
            case "POST get-activation":
                return resendActivation(form);
            case "POST user/activate":
                return activate(form);
            case "POST auth/login":
                return login(form);
            default:
                break;
        }
        User user = auth != null && auth.startsWith("Bearer ") ? byId(mTokens.get(auth.substring(7))) : null;
        if (user == null) {
            return error(401, 401, "Unauthorized");
        }
        String[] parts = route.split("/");
        String id = parts[parts.length - 1];
        switch (method + " " + route.replaceAll("/\\d+$", "/{id}")) {
            case "POST auth/logout":
                mTokens.values().removeIf(v -> v == user.id);
                return ok(null);
            case "GET auth/user":
                return ok(userData(user, null));
            case "PUT auth/update":
                return updateUser(user, form);
            case "GET auth/statistic": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cards", cardsOf(user).size());
                data.put("favorites", user.favourites.size());
                return ok(data);
            }
            case "GET card/list":
                return ok(cardList(user, cardsOf(user)));
            case "GET card/favorites":
                return ok(cardList(user, new ArrayList<>(user.favourites)));
            case "POST card/store":
                return storeCard(user, form);
            case "PUT card/update/{id}":
                return updateCard(user, Integer.parseInt(id), form);
            case "DELETE card/delete/{id}": {
                Map<String, Object> card = mCards.get(Integer.parseInt(id));
                if (card == null || !card.get("user_id").equals(user.id)) {
                    return error(404, 404, "Card not found");
                }
                mCards.remove(Integer.parseInt(id));
                user.favourites.remove(Integer.parseInt(id));
                return ok(null);
            }
            case "POST card/favorite/{id}":
            case "POST card/un-favorite/{id}": {
                int cardId = Integer.parseInt(id);
                if (!cardsOf(user).contains(cardId)) {
                    return error(404, 404, "Card not found");
                }
                if (route.startsWith("card/favorite")) {
                    user.favourites.add(cardId);
                } else {
                    user.favourites.remove(cardId);
                }
                return ok(null);
            }
            case "POST card/group/assign": {
                int cardId = Integer.parseInt(first(form, "card_id"));
                if (!cardsOf(user).contains(cardId)) {
                    return error(404, 404, "Card not found");
                }
                for (Map<String, Object> group : groupsOf(user)) {
                    ((List<Integer>) group.get("card_ids")).remove((Integer) cardId);
                }
                for (String groupId : all(form, "group_ids[]")) {
                    Map<String, Object> group = mGroups.get(Integer.parseInt(groupId));
                    if (group != null && group.get("user_id").equals(user.id)) {
                        ((List<Integer>) group.get("card_ids")).add(cardId);
                    }
                }
                return ok(null);
            }
            case "GET group/list": {
                List<Object> groups = new ArrayList<>();
                for (Map<String, Object> group : groupsOf(user)) {
                    groups.add(groupData(group));
                }
                return ok(groups);
            }
            case "POST group/store": {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", mNextId++);
                group.put("user_id", user.id);
                group.put("name", first(form, "name"));
                group.put("card_ids", new ArrayList<Integer>());
                mGroups.put((Integer) group.get("id"), group);
                return ok(groupData(group));
            }
            case "PUT group/update/{id}":
            case "GET group/show/{id}": {
                Map<String, Object> group = mGroups.get(Integer.parseInt(id));
                if (group == null || !group.get("user_id").equals(user.id)) {
                    return error(404, 404, "Group not found");
                }
                if (method.equals("PUT")) {
                    group.put("name", first(form, "name"));
                    return ok(groupData(group));
                }
                return ok(cardList(user, (List<Integer>) group.get("card_ids")));
            }
            case "POST share/generate/link": {
                List<Integer> ids = new ArrayList<>();
                for (String cardId : all(form, "card_ids[]")) {
                    ids.add(Integer.parseInt(cardId));
                }
                String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                mShares.put(code, ids);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("link", mBaseUrl + "/share?share_code=" + code);
                return ok(data);
            }
            case "POST share/import": {
                List<Integer> ids = mShares.get(first(form, "share_code"));
                if (ids == null) {
                    return error(404, 404, "Share link not found");
                }
                follow(user, ids);
                return ok(cardList(user, ids));
            }
            case "POST follow": {
                List<Integer> ids = new ArrayList<>();
                for (String cardId : all(form, "card_ids[]")) {
                    ids.add(Integer.parseInt(cardId));
                }
                follow(user, ids);
                return ok(null);
            }
            case "DELETE follow/{id}":
                if (!user.followed.remove(Integer.parseInt(id))) {
                    return error(404, 404, "Card not followed");
                }
                user.favourites.remove(Integer.parseInt(id));
                return ok(null);
            case "POST contact/exist": {
                Map<String, Object> data = new LinkedHashMap<>();
                for (String phone : all(form, "phones[]")) {
                    for (User other : mUsers.values()) {
                        if (other.id != user.id && samePhone(phone, other)) {
                            Map<String, Object> found = new LinkedHashMap<>();
                            found.put("id", other.cardId);
                            found.put("is_follow", user.followed.contains(other.cardId));
                            found.put("is_follow_user", other.followed.contains(user.cardId));
                            data.put(phone, found);
                        }
                    }
                }
                return ok(data);
            }
            case "GET notifications": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> n : mNotifications) {
                    if (n.get("user_id").equals(user.id)) {
                        list.add(n);
                    }
                }
                Collections.reverse(list);
                return ok(list);
            }
            default:
                return error(404, 404, "Unknown endpoint " + method + " " + route);
        }
    }

    private Object[] register(Map<String, List<String>> form) {
        String username = first(form, "username");
        String snsId = first(form, "sns_id");
        boolean social = !isEmpty(snsId) && !snsId.equals("0");
        if (!social && (isEmpty(username) || isEmpty(first(form, "password")))) {
            return error(422, 422, "Username and password are required");
        }
        if (!isEmpty(username) && findUser(username) != null) {
            return error(422, 422, "The username has already been taken");
        }
        User user = new User();
        user.id = mNextId++;
        user.name = first(form, "name");
        user.username = isEmpty(username) ? "sns" + snsId : username;
        user.password = first(form, "password");
        user.email = first(form, "email");
        user.phoneCode = first(form, "phone_code");
        user.phoneNumber = first(form, "phone_number");
        user.snsId = social ? snsId : null;
        user.avatar = first(form, "avatar");
        user.deviceId = first(form, "device_id");
        user.active = social;
        if (!social) {
            issueCode(user);
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", mNextId++);
        card.put("user_id", user.id);
        card.put("card_type", 1);
        card.put("card_name", user.name);
        card.put("email", user.email);
        card.put("phone_number", join(user.phoneCode, user.phoneNumber));
        card.put("front_image", "");
        mCards.put((Integer) card.get("id"), card);
        user.cardId = (Integer) card.get("id");
        mUsers.put(user.id, user);
        return ok(userData(user, null));
    }

    private Object[] resendActivation(Map<String, List<String>> form) {
        User user = findUser(first(form, "username"));
        if (user == null || !user.password.equals(first(form, "password"))) {
            return error(404, 1001, "Wrong username or password");
        }
        issueCode(user);
        log("activation code for " + user.username + " sent by " + all(form, "sending_types[]"));
        return ok(null);
    }

    private Object[] activate(Map<String, List<String>> form) {
        User user = findUser(first(form, "username"));
        if (user == null || user.password == null || !user.password.equals(first(form, "password"))) {
            return error(404, 1001, "Wrong username or password");
        }
        if (user.activationCode == null || !user.activationCode.equals(first(form, "code"))) {
            return error(422, 422, "The activation code is not correct");
        }
        user.active = true;
        user.activationCode = null;
        // activating hands out a token but is no login: the first auth/login still answers used_to_login 0
        Object[] reply = loginOk(user, null);
        user.logins--;
        return reply;
    }

    private Object[] login(Map<String, List<String>> form) {
        String snsId = first(form, "sns_id");
        User user;
        if (!isEmpty(snsId)) {
            user = null;
            for (User u : mUsers.values()) {
                if (snsId.equals(u.snsId)) {
                    user = u;
                }
            }
            if (user == null) {
                return error(404, 1000, "User not found");
            }
        } else {
            user = findUser(first(form, "username"));
            if (user == null) {
                return error(404, 1002, "User does not exist");
            }
            if (user.password == null || !user.password.equals(first(form, "password"))) {
                return error(401, 1001, "Wrong username or password");
            }
            if (!user.active) {
                return error(403, 1003, "Your account is not active");
            }
        }
        return loginOk(user, first(form, "device_id"));
    }

    private Object[] loginOk(User user, String deviceId) {
        if (!isEmpty(deviceId)) {
            user.deviceId = deviceId;
        }
        String token = UUID.randomUUID().toString();
        mTokens.put(token, user.id);
        Map<String, Object> data = userData(user, token);
        user.logins++;
        return ok(data);
    }

    private Object[] updateUser(User user, Map<String, List<String>> form) {
        if (form.containsKey("avatar")) {
            user.avatar = first(form, "avatar");
        }
        if (form.containsKey("name")) {
            user.name = first(form, "name");
        }
        if (form.containsKey("email")) {
            user.email = first(form, "email");
        }
        Map<String, Object> card = mCards.get(user.cardId);
        writeCard(card, form);
        if (form.containsKey("name")) {
            card.put("card_name", user.name);
        }
        return ok(userData(user, null));
    }

    private Object[] storeCard(User user, Map<String, List<String>> form) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", mNextId++);
        card.put("user_id", user.id);
        writeCard(card, form);
        mCards.put((Integer) card.get("id"), card);
        for (String groupId : all(form, "group_ids[]")) {
            Map<String, Object> group = mGroups.get(Integer.parseInt(groupId));
            if (group != null && group.get("user_id").equals(user.id)) {
                ((List<Integer>) group.get("card_ids")).add((Integer) card.get("id"));
            }
        }
        return ok(cardData(user, card));
    }

    private Object[] updateCard(User user, int id, Map<String, List<String>> form) {
        Map<String, Object> card = mCards.get(id);
        if (card == null || !card.get("user_id").equals(user.id)) {
            return error(404, 404, "Card not found");
        }
        writeCard(card, form);
        return ok(cardData(user, card));
    }

    private void follow(User user, List<Integer> ids) {
        for (Integer cardId : ids) {
            Map<String, Object> card = mCards.get(cardId);
            if (card == null || card.get("user_id").equals(user.id) || !user.followed.add(cardId)) {
                continue;
            }
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("message", user.name + " followed your card");
            Map<String, Object> notification = new LinkedHashMap<>();
            notification.put("id", mNextId++);
            notification.put("user_id", card.get("user_id"));
            notification.put("type", 2);
            notification.put("data", message);
            notification.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            mNotifications.add(notification);
        }
    }

    private void writeCard(Map<String, Object> card, Map<String, List<String>> form) {
        for (String field : CARD_FIELDS) {
            String value = first(form, field);
            if (value != null) {
                card.put(field, field.equals("sex") || field.equals("card_type") || field.equals("group_id")
                        ? (Object) Integer.valueOf(value.isEmpty() ? "0" : value) : value);
            }
        }
    }

    private void issueCode(User user) {
        user.activationCode = String.format("%06d", mRandom.nextInt(1000000));
        log("activation code for " + user.username + ": " + user.activationCode);
    }

    /** The user's own cards and the cards the user follows, by id. */
    private List<Integer> cardsOf(User user) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> card : mCards.values()) {
            if (card.get("user_id").equals(user.id) && !card.get("id").equals(user.cardId)) {
                ids.add((Integer) card.get("id"));
            }
        }
        for (Integer cardId : user.followed) {
            if (mCards.containsKey(cardId)) {
                ids.add(cardId);
            }
        }
        return ids;
    }

    private List<Map<String, Object>> groupsOf(User user) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> group : mGroups.values()) {
            if (group.get("user_id").equals(user.id)) {
                groups.add(group);
            }
        }
        return groups;
    }

    private List<Object> cardList(User user, List<Integer> ids) {
        List<Object> cards = new ArrayList<>();
        for (Integer cardId : ids) {
            if (mCards.containsKey(cardId)) {
                cards.add(cardData(user, mCards.get(cardId)));
            }
        }
        return cards;
    }

    private Map<String, Object> cardData(User user, Map<String, Object> card) {
        Map<String, Object> data = new LinkedHashMap<>(card);
        int cardId = (Integer) card.get("id");
        data.put("is_follow", user.followed.contains(cardId));
        data.put("is_favorite", user.favourites.contains(cardId));
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : groupsOf(user)) {
            if (((List<Integer>) group.get("card_ids")).contains(cardId)) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", group.get("id"));
                g.put("name", group.get("name"));
                groups.add(g);
            }
        }
        data.put("group", groups);
        return data;
    }

    private Map<String, Object> groupData(Map<String, Object> group) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", group.get("id"));
        data.put("name", group.get("name"));
        data.put("cards", ((List<?>) group.get("card_ids")).size());
        return data;
    }

    private Map<String, Object> userData(User user, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        if (token != null) {
            data.put("token", token);
        }
        data.put("name", user.name);
        data.put("username", user.username);
        data.put("email", user.email);
        data.put("phone_code", user.phoneCode);
        data.put("phone_number", user.phoneNumber);
        data.put("avatar", user.avatar);
        data.put("used_to_login", user.logins > 0 ? 1 : 0);
        data.put("card_link", cardData(user, mCards.get(user.cardId)));
        return data;
    }

    /** Keeps an uploaded image (multipart field "file") and answers where it is served from. */
    private Map<String, Object> upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // Only a multipart part named file is read. A request without one still gets an empty
        // image stored and a 200 answer, where Cloudinary answers with an error for a missing
        // file. A file sent as a remote URL or data URI string is stored as those characters
        // rather than fetched or decoded as Cloudinary would.
        byte[] file = multipartFile(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        String publicId = UUID.randomUUID().toString().replace("-", "");
        // Every upload is kept in memory and later served as jpg with an image/jpeg type, whatever
        // its real format. Cloudinary instead keeps the uploaded format and reports it in the
        // format field.
        mImages.put(publicId + ".jpg", file);
        // The answer holds only public_id, format, bytes, url and secure_url. Cloudinary's upload
        // response also carries fields such as width, height, version and resource_type, which
        // callers reading them get as missing here.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("public_id", publicId);
        result.put("format", "jpg");
        result.put("bytes", file.length);
        result.put("url", mBaseUrl + "/images/" + publicId + ".jpg");
        // The secure_url repeats the plain http loopback address, where Cloudinary gives an https
        // delivery address.
        result.put("secure_url", result.get("url"));
        return result;
    }

    private static byte[] multipartFile(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file\"")) {
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }

    private User findUser(String username) {
        for (User user : mUsers.values()) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    private User byId(Integer id) {
        return id == null ? null : mUsers.get(id);
    }

    private static boolean samePhone(String phone, User user) {
        String digits = phone.replaceAll("\\D", "");
        String own = (user.phoneNumber == null ? "" : user.phoneNumber).replaceAll("\\D", "");
        String full = join(user.phoneCode, user.phoneNumber).replaceAll("\\D", "");
        return !own.isEmpty() && (digits.equals(own) || digits.equals(full) || digits.equals("0" + own));
    }

    private static String join(String code, String number) {
        return (code == null ? "" : code) + (number == null ? "" : number);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static List<String> all(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null ? Collections.emptyList() : values;
    }

    private static Map<String, List<String>> parseForm(String encoded) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static Object[] ok(Object data) {
        return new Object[] {200, reply(200, "success", data)};
    }

    private static Object[] error(int status, int code, String msg) {
        return new Object[] {status, reply(code, msg, null)};
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    private void send(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        byte[] bytes = mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
