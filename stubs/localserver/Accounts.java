/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): registering, logging in
 * and the account's own calls (Api paths v1/server/login, register, member ...).
 */
package localserver;

import com.google.gson.JsonObject;

class Accounts {

    static void register(ApiServer server) {
        Store store = server.store;
        // Register: the account, logged in at once (the answer is the CompleteInfoBean).
        server.route("v1/server/register/info", call -> {
            String phone = call.need("telephone");
            String nick = call.param("nickName");
            JsonObject u = store.newUser(call.param("areaCode"), phone, call.need("passwd"),
                    nick == null || nick.isEmpty() ? phone : nick);
            return store.login(u);
        });
        // Password login.
        server.route("v1/server/login/passwd", call -> {
            JsonObject u = store.byPhone(call.need("telephone"));
            if (u == null || !store.passwordMatches(u, call.param("passwd"))) {
                throw new ApiServer.ApiError("wrong phone number or password");
            }
            return store.login(u);
        });
    }
}
