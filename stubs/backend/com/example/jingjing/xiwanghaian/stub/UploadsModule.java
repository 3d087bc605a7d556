/*
 * Part of the backend stand-in (see StubBackend): uploads. api/image/upload stores the Base64 image the
 * app sends and answers its filePath and the imageUrl this server then serves; the seed's pictures
 * (static/…) are drawn as plain colour squares.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class UploadsModule extends Module {
    /** The host the served files are named under (UrlConstance.APP_URL's). */
    static final String HOST = "https://www.api-host.example/";

    private final Map<String, byte[]> files = new HashMap<>();

    UploadsModule(State s) {
        super(s);
        on("api/image/upload", this::upload);
    }

    private Object upload(Req q) {
        String path = store(q.str("data"));
        return path == null ? fail(11001, "图片为空") : ok(map("filePath", path, "imageUrl", url(path)));
    }

    /** Stores a Base64 image (an optional "data:…;base64," prefix allowed); its filePath, or null when empty or not Base64. */
    String store(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String path = "uploads/" + s.id() + (bytes[0] == (byte) 0xFF ? ".jpg" : ".png");
        files.put(path, bytes);
        return path;
    }

    /** The URL of a stored filePath (a full URL stays as it is). */
    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? str(path) : HOST + path;
    }

    /** The URLs of stored filePaths. */
    static List<String> urls(List<String> paths) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            urls.add(url(path));
        }
        return urls;
    }

    /** The bytes this server serves at a path: an upload, a seed picture, or null. */
    byte[] file(String path) {
        if (!path.startsWith("static/")) {
            return files.get(path);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = new Color(0x808080 | path.hashCode() & 0x7F7F7F);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
