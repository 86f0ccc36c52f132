// Stand-in for the mediation library's servers, on the stub server of this machine (see
// StubServer): the instantiation service (/mediation/instantiation/v1/initialization and
// /v1/configuration, protobuf in and out, answered from the small config below) and the tracking
// service (/mediation/tracking/api/v1/..., which keeps every event it receives). The system
// properties mediation.instantiation.url and mediation.tracking.url (pom.xml) point the library at it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationServices {
    /** A tracking event as received: the path it was posted to and its protobuf body. */
    public static final class Event {
        public final String path;
        public final byte[] body;

        Event(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }
    }

    public static final List<Event> trackingEvents = new CopyOnWriteArrayList<>();
    /** The HTTP status the tracking service answers with. */
    public static volatile int trackingStatus = 200;
    /** The token fetch timeout the initialization response sets. */
    public static volatile long tokenTimeoutMillis = 1000;

    private MediationServices() {
    }

    static void register(HttpServer server) {
        server.createContext("/mediation/instantiation/v1/initialization", exchange -> {
            Sdk.InitializationResponse response = initialization(Sdk.InitializationRequest.parseFrom(exchange.getRequestBody().readAllBytes()).getSdkId());
            send(exchange, response == null ? 404 : 200, response == null ? new byte[0] : response.toByteArray());
        });
        server.createContext("/mediation/instantiation/v1/configuration", exchange -> {
            Sdk.ConfigurationResponse response = configuration(Sdk.ConfigurationRequest.parseFrom(exchange.getRequestBody().readAllBytes()).getAdUnitId());
            send(exchange, response == null ? 404 : 200, response == null ? new byte[0] : response.toByteArray());
        });
        server.createContext("/mediation/tracking/", exchange -> {
            trackingEvents.add(new Event(exchange.getRequestURI().getPath(), exchange.getRequestBody().readAllBytes()));
            send(exchange, trackingStatus, new byte[0]);
        });
    }

    private static Sdk.InitializationResponse.AdapterClass adapter(String sdkId, Enums.AdNetworkName network, Enums.UsageType usage) {
        return Sdk.InitializationResponse.AdapterClass.newBuilder().setAdnetworkName(network).setUsageType(usage)
                .putInitParameters("app_id", sdkId + "-" + network.name().toLowerCase()).build();
    }

    /**
     * For the SDK ids sdk-1 and example-sdk: Unity, which the app has adapters for (a header bidder),
     * and Facebook, which it has not, each with the SDK's own app id. Any other SDK id is unknown (404).
     */
    static Sdk.InitializationResponse initialization(String sdkId) {
        if (!sdkId.equals("sdk-1") && !sdkId.equals("example-sdk")) {
            return null;
        }
        return Sdk.InitializationResponse.newBuilder()
                .setHostNames(Sdk.HostNames.newBuilder().setS2SHostname("s2s.mediation.example"))
                .setSdkConfiguration(Sdk.InitializationResponse.SdkConfiguration.newBuilder()
                        .setHttpMaxNumRetries(2).setHeaderBiddingTokenFetchTimeoutInMilliseconds(tokenTimeoutMillis).setDiagnosticsEnabled(true))
                .addAdapterClass(adapter(sdkId, Enums.AdNetworkName.UNITY, Enums.UsageType.HEADER_BIDDER))
                .addAdapterClass(adapter(sdkId, Enums.AdNetworkName.FACEBOOK, Enums.UsageType.TRADITIONAL))
                .build();
    }

    private static Sdk.ConfigurationResponse.LineItem lineItem(String id, Enums.AdNetworkName network, long micros, Map<String, String> parameters) {
        return Sdk.ConfigurationResponse.LineItem.newBuilder().setLineItemId(id).setLineItemName(id + " name").setAdNetwork(network)
                .setPubRevPerImpressionInMicros(micros).setPubRevCurrency("USD").setPubRevAccuracy(Enums.RevenueAccuracy.ESTIMATED)
                .setLineItemPriorityType(Enums.LineItemPriorityType.STANDARD).setLineItemUsageType(Enums.UsageType.TRADITIONAL)
                .putAllItemParameters(parameters).build();
    }

    /**
     * interstitial-1: Unity without fill, AdMob (no adapter in the app), then Unity with fill;
     * rewarded-1: Unity; empty-1: Unity without fill, then AdMob. Any other ad unit is unknown (404).
     */
    static Sdk.ConfigurationResponse configuration(String adUnitId) {
        Sdk.ConfigurationResponse.Waterfall.Builder waterfall = Sdk.ConfigurationResponse.Waterfall.newBuilder().setWaterfallId("waterfall-" + adUnitId);
        Enums.AdUnitFormat format;
        if (adUnitId.equals("interstitial-1")) {
            format = Enums.AdUnitFormat.INTERSTITIAL;
            waterfall.addLineItems(lineItem("line-unity-nofill", Enums.AdNetworkName.UNITY, 3000, Map.of("fill", "false")));
            waterfall.addLineItems(lineItem("line-admob", Enums.AdNetworkName.ADMOB, 2800, Map.of()));
            waterfall.addLineItems(lineItem("line-unity", Enums.AdNetworkName.UNITY, 2500, Map.of()));
        } else if (adUnitId.equals("rewarded-1")) {
            format = Enums.AdUnitFormat.REWARDED;
            waterfall.addLineItems(lineItem("line-unity", Enums.AdNetworkName.UNITY, 4000, Map.of()));
        } else if (adUnitId.equals("empty-1")) {
            format = Enums.AdUnitFormat.INTERSTITIAL;
            waterfall.addLineItems(lineItem("line-unity-nofill", Enums.AdNetworkName.UNITY, 3000, Map.of("fill", "false")));
            waterfall.addLineItems(lineItem("line-admob", Enums.AdNetworkName.ADMOB, 2800, Map.of()));
        } else {
            return null;
        }
        return Sdk.ConfigurationResponse.newBuilder().setResponseId("response-" + adUnitId).setInstanceId("instance-1")
                .setConfigVersion("1").setAbVariantId("a").setIsoCountryCode("IN").setEnableImpressionReporting(true)
                .setAdUnit(Sdk.ConfigurationResponse.AdUnit.newBuilder().setAdUnitId(adUnitId).setAdUnitName(adUnitId + " name")
                        .setAdUnitFormat(format).setWaterfall(waterfall))
                .build();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/protobuf");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
