/*
 * The constructor fills media with seeded random bytes, so every instance serves the same content.
 * start binds a server on a free port; its handler looks up mpd, media and requests on every
 * request, so edits to them take effect on the next request. stop releases the port. A later start
 * binds a new port and so returns a different URL.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small on-demand DASH title made by the tests: an MPD with two video bitrates, one audio and one
 * caption track (each a single file), served from 127.0.0.1 by a local HTTP server that honours
 * byte ranges and records the paths asked for.
 */
public final class DashTitle {

    public static final String MPD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT1M30.5S\"\n"
            + "     minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
            + "  <BaseURL>media/</BaseURL>\n"
            + "  <Period id=\"p0\">\n"
            + "    <AdaptationSet contentType=\"video\" mimeType=\"video/mp4\" codecs=\"avc1.4d401f\">\n"
            + "      <Representation id=\"v1\" bandwidth=\"500000\" width=\"640\" height=\"360\"><BaseURL>video_500k.mp4</BaseURL></Representation>\n"
            + "      <Representation id=\"v2\" bandwidth=\"1000000\" width=\"1280\" height=\"720\"><BaseURL>video_1m.mp4</BaseURL></Representation>\n"
            + "    </AdaptationSet>\n"
            + "    <AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"en\">\n"
            + "      <Role schemeIdUri=\"urn:mpeg:dash:role:2011\" value=\"main\"/>\n"
            + "      <Representation id=\"a1\" bandwidth=\"64000\" audioSamplingRate=\"48000\">\n"
            + "        <AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"2\"/>\n"
            + "        <BaseURL>audio_en.mp4</BaseURL>\n"
            + "      </Representation>\n"
            + "    </AdaptationSet>\n"
            + "    <AdaptationSet contentType=\"text\" mimeType=\"text/vtt\" lang=\"fr\">\n"
            + "      <Representation id=\"t1\" bandwidth=\"1000\"><BaseURL>captions_fr.vtt</BaseURL></Representation>\n"
            + "    </AdaptationSet>\n"
            + "  </Period>\n"
            + "</MPD>\n";

    /** The manifest served; a test may change it before start. */
    public String mpd = MPD;
    /** The files under media/, by name. */
    public final Map<String, byte[]> media = new HashMap<>();
    /** The paths the server was asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Null before start and after stop.
     */
    private HttpServer server;

    public DashTitle() {
        // A fixed seed makes the random file contents repeat across runs. video_1m.mp4 is twice
        // the size of video_500k.mp4.
        Random random = new Random(16);
        media.put("video_500k.mp4", bytes(random, 30000));
        media.put("video_1m.mp4", bytes(random, 60000));
        media.put("audio_en.mp4", bytes(random, 7000));
        media.put("captions_fr.vtt", "WEBVTT\n\n00:00.000 --> 00:02.000\nBonjour\n".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] bytes(Random random, int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /** Starts serving title/manifest.mpd and title/media/*; returns the manifest's URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/title/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // The manifest path must match exactly, and media names are looked up after the
            // prefix. Any other path, or an unknown name, yields null and a 404.
            byte[] body = path.equals("/title/manifest.mpd") ? mpd.getBytes(StandardCharsets.UTF_8)
                    : path.startsWith("/title/media/") ? media.get(path.substring("/title/media/".length())) : null;
            if (body == null) {
                // A length of -1 sends headers with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            int status = 200;
            int from = 0;
            // to is the inclusive last byte; with no Range header the whole file is sent.
            int to = body.length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                // A limit of -1 keeps the trailing empty part, so "bytes=100-" splits into "100"
                // and "", an open end. For example, "bytes=100-199" on a 30000-byte file gives
                // 206, "bytes 100-199/30000" and 100 bytes.
                String[] parts = range.substring(6).split("-", -1);
                from = Integer.parseInt(parts[0]);
                if (!parts[1].isEmpty()) {
                    // An end past the file is clamped to its last byte.
                    to = Math.min(to, Integer.parseInt(parts[1]));
                }
                status = 206;
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            // The length is inclusive of both ends, to − from + 1, matching the bytes written
            // below.
            exchange.sendResponseHeaders(status, to - from + 1);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, to - from + 1);
            }
        });
        server.start();
        // The URL uses the port actually bound, which differs on every start.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/title/manifest.mpd";
    }

    public void stop() {
        // The null check makes repeated calls do nothing, and clearing the field lets start run
        // again.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
