/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): the accounts, kept in
 * memory. A user is the JSON object the app reads as CompleteInfoBean; passwords and tokens are
 * kept apart from it. The route classes of each area keep their own data.
 */
package localserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** The positions reported through discover/location, by member id: [longitude, latitude]. */
    final Map<Integer, double[]> positions = new LinkedHashMap<>();
    private int nextId = 10001;

    /** A fresh id for any record (users, groups, moments ...). */
    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized JsonObject byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public JsonObject byPhone(String telephone) {
        for (JsonObject u : users.values()) {
            if (telephone.equals(u.get("telephone").getAsString())) return u;
        }
        return null;
    }

    public JsonObject user(int memberId) {
        JsonObject u = users.get(memberId);
        if (u == null) throw new ApiServer.ApiError("no such user");
        return u;
    }

    /** telephone: area code and number, as the app sends it. */
    public JsonObject newUser(String areaCode, String telephone, String passwd, String nickName) {
        if (byPhone(telephone) != null) throw new ApiServer.ApiError("this phone number is registered already");
        int id = nextId();
        JsonObject u = new JsonObject();
        u.addProperty("memberId", id);
        u.addProperty("accountId", String.valueOf(id));
        u.addProperty("userId", String.valueOf(id));
        u.addProperty("nickName", nickName);
        u.addProperty("areaCode", areaCode);
        u.addProperty("telephone", telephone);
        u.addProperty("mobile", telephone);
        u.addProperty("sex", 0);
        u.addProperty("vipLevel", Accounts.NO_VIP);
        u.add("memberSetting", new JsonObject());
        users.put(id, u);
        passwords.put(id, passwd);
        return u;
    }

    public boolean passwordMatches(JsonObject user, String passwd) {
        return passwd != null && passwd.equals(passwords.get(user.get("memberId").getAsInt()));
    }

    public void setPassword(JsonObject user, String passwd) {
        passwords.put(user.get("memberId").getAsInt(), passwd);
    }

    /** Logs the user in: a new token, which the answer carries in "token". */
    public JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("memberId").getAsInt());
        user.addProperty("token", token);
        return user;
    }
}
