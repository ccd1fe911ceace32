/*
 * Part of the stand-in for the app's HTTP API server (see ApiServer): the file storage of chat
 * media. Uploads (the object storage that v1/server/upload/param/v2 names, and the chat core's
 * big-file servlet under MyApplication.HTTP_SERVER_ROOT_URL) are kept in memory and served back;
 * the current avatars also at the addresses the app reads them (AvatarHelper).
 */
package localserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Files {
    /** Stored files by their key ("type3/..." for objects, "bigfile/" + MD5 for big files). */
    public static final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /**
     * The addresses the app reads the current avatars at ("avatar/" + memberId + ".jpg",
     * "group-avatar/" + groupId + ".jpg"), each to the stored key of that avatar.
     */
    static final Map<String, String> avatars = new ConcurrentHashMap<>();

    static void register(ApiServer server) {
        // Where to upload: the storage's address, the folder of the upload type, a fresh name.
        server.route("v1/server/upload/param/v2", call -> {
            int type = call.intParam("type", 0);
            String name = UUID.randomUUID() + ".jpg";
            // The avatar change (Accounts) takes the last head picture.
            if (type == 1) call.me().addProperty("uploadedHead", "type1/" + name);
            JsonObject p = new JsonObject();
            p.addProperty("endpoint", server.url() + "files");
            p.addProperty("fileDir", "type" + type + "/");
            p.addProperty("fileName", name);
            return p;
        });
        // The storage itself: a PUT with a body stores the object, a GET reads it, at
        // files/<key>, or at <key> for a config whose download address is this server's root.
        ApiServer.Handler storage = call -> {
            String key = call.path.replaceFirst("^files/", "");
            if (call.body.length > 0) {
                stored.put(key, call.body);
                return null;
            }
            return file(key);
        };
        server.route("files/", storage);
        for (int type = 0; type <= 5; type++) server.route("type" + type + "/", storage);
        ApiServer.Handler avatar = call -> file(avatars.getOrDefault(call.path, call.path));
        server.route("avatar/", avatar);
        server.route("group-avatar/", avatar);
        // Big files (file messages): stored by their MD5, which must be the content's.
        server.route("rainbowchat_pro/BigFileUploader", call -> {
            call.need("user_uid");
            String md5 = call.need("file_md5");
            if (!md5.equalsIgnoreCase(md5(call.body))) throw new ApiServer.ApiError("file_md5 does not match the file");
            stored.put("bigfile/" + md5.toLowerCase(), call.body);
            return null;
        });
        server.route("rainbowchat_pro/BigFileDownloader", call -> {
            call.need("user_uid");
            byte[] all = file("bigfile/" + call.need("file_md5").toLowerCase());
            int skip = call.intParam("skip_length", 0);
            return Arrays.copyOfRange(all, Math.min(Math.max(skip, 0), all.length), all.length);
        });
    }

    private static byte[] file(String key) {
        byte[] b = stored.get(key);
        if (b == null) throw new ApiServer.ApiError(404, "no such file: " + key);
        return b;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
