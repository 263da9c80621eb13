/*
 * Stand-in for the app's own backend: the remote configs, the app update and the downloads (see
 * BackendServer). Its data file, configs.json, is kept in the state's data under "configs", where a
 * test may change it before the app asks.
 */
package example.backend;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class ConfigRoutes {

    static void register(BackendServer server) {
        BackendState state = server.state;
        try {
            state.data.put("configs", BackendState.load("configs.json"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // appupdate: the data's release when it is newer than the version the app sends (_av), else no model.
        server.on("v1/appupdate", call -> {
            JSONObject update = configs(state).getJSONObject("appUpdate");
            boolean newer = compareVersions(update.getString("version"), call.param("_av")) > 0;
            return BackendServer.ok(newer ? new JSONObject(update.toString()) : null).put("ext", AccountRoutes.ext(state.user(call)));
        });
        server.on("v2/Home/GetAppJsonConfig", call -> BackendServer.ok(configs(state).getJSONObject("appJsonConfig")));
        server.on("v2/Home/PullUpAppConfigConfig2", call -> BackendServer.ok(configs(state).getJSONObject("pullUpAppConfig")));
        // AbTest (testid): that test's config, none for a test the data doesn't hold.
        server.on("v2/Home/AbTest", call -> BackendServer.ok(configs(state).getJSONObject("abTests").optJSONObject(call.param("testid"))));
        // The common SDK config (configType=sdk): its values as a JSON string in data.value.
        server.on("base/commonConfig", call -> {
            if (!"sdk".equals(call.param("configType"))) return new JSONObject().put("code", 1).put("msg", "unknown configType");
            return new JSONObject().put("code", 0).put("data", new JSONObject().put("value", configs(state).getJSONObject("commonConfig").toString()));
        });
        // An APK download: a zip holding a manifest entry that names the file asked for.
        server.on("apk/*", call -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest file=\"" + call.path + "\"/>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        });
        // An image download: a PNG of one colour made from the name asked for, w x h (default 64).
        server.on("img/*", call -> {
            BufferedImage image = new BufferedImage(call.intParam("w", 64), call.intParam("h", 64), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(call.path.hashCode() & 0xffffff));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        });
    }

    static JSONObject configs(BackendState state) throws org.json.JSONException {
        return state.data.getJSONObject("configs");
    }

    /** Dotted versions compared number by number; a missing or unreadable part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
