// Stand-in for the app's servers, one small HTTP server on this machine (127.0.0.1, port from the
// system property stub.port, default 18089): the content API (video list, report categories,
// report submit, the thumbnails and videos it lists), the ad settings JSON and the app-config
// endpoint. The build points the app at it with the system properties content.url, ads.url and
// config.url (see pom.xml); the app's own URLs stay the defaults. MediationServices adds the
// mediation library's servers.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    public static final int PORT = Integer.getInteger("stub.port", 18089);
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** The video list's mode: Prank, Live, Fail, Cache, or a download link. */
    public static volatile String videoCall = "Prank";
    /** The network the ad settings name: Admob, Facebook or Unity. */
    public static volatile String adNetwork = "Admob";
    public static volatile boolean showAds = true;
    /** What the app-config reply sets as block_ad. */
    public static volatile boolean blockAd = true;
    /** The report bodies received, in order. */
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/app-data/videos", exchange -> send(exchange, "application/json", videoList()));
        server.createContext("/app-data/report-categories", exchange -> send(exchange, "application/json",
                "{\"Status\":true,\"HttpStatus\":200,\"Message\":\"\",\"Data\":["
                        + "{\"Id\":\"1\",\"ReportCategory\":\"Spam\"},{\"Id\":\"2\",\"ReportCategory\":\"Abuse\"}]}"));
        server.createContext("/app-data/report", exchange -> {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(exchange, "application/json", "{\"Status\":true,\"Message\":\"Report received\"}");
        });
        server.createContext("/app-data/media/", exchange -> send(exchange, "audio/wav", media()));
        server.createContext("/app-data/thumbs/", exchange -> send(exchange, "image/png", ""));
        server.createContext("/Ads/", exchange -> send(exchange, "application/json", adSettings()));
        server.createContext("/api/app_config", exchange -> {
            exchange.getRequestBody().readAllBytes();
            send(exchange, "application/json", "{\"block_ad\":" + blockAd + "}");
        });
        MediationServices.register(server);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static String videoList() {
        StringBuilder users = new StringBuilder();
        String[] names = {"\"Asha\"", "null", "\"Meera\""};
        for (int id = 1; id <= names.length; id++) {
            users.append(id == 1 ? "" : ",").append("{\"FirstName\":").append(names[id - 1])
                    .append(",\"LastName\":null,\"ThumbnailUrl\":\"").append(id == 2 ? "" : BASE + "/app-data/thumbs/" + id + ".png")
                    .append("\",\"VideoId\":").append(id)
                    .append(",\"VideoUrl\":\"").append(BASE).append("/app-data/media/").append(id).append(".mp4\"}");
        }
        return "{\"Data\":[" + users + "],\"Message\":\"No videos\",\"Settings\":{\"VideoCall\":\"" + videoCall + "\"}}";
    }

    static String adSettings() {
        return "{\"Status\":true,\"HttpStatus\":200,\"Message\":\"\",\"Data\":{\"ShowAds\":" + showAds
                + ",\"Ads\":[{\"Id\":1,\"MonetizerName\":\"" + adNetwork + "\",\"AdAppKey\":\"app-1\","
                + "\"BannerAdKey\":\"banner-1\",\"InterstitialAdKey\":\"inter-1\",\"InterAd\":true}]}}";
    }

    /** The media every listed video points at: a tenth of a second of silence (WAV, 8 kHz, 16-bit mono). */
    static byte[] media() {
        int samples = 800;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return wav.array();
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        send(exchange, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on " + BASE);
    }
}
