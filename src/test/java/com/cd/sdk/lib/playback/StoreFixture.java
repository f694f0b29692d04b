package com.cd.sdk.lib.playback;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import sdk.contentdirect.standin.StoreStandInServer;
import sdk.contentdirect.webservice.CDClientBaseRequest;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.StoreClientExample;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.SubmitOrder;
import sdk.contentdirect.webservice.models.ShoppingCart;
import sdk.contentdirect.webservice.models.ShoppingCartItem;

/**
 * The store stand-in with a subscriber logged in, two titles (7 bought, in HLS and DASH; 8 not)
 * and a file server for side-loaded captions; the SDK's client pointed at it.
 */
final class StoreFixture {
	static final String CAPTION = "<tt><body><p>Hello</p></body></tt>";
	static final String SDH_CAPTION = "<tt><body><p>[Door creaks] Hello</p></body></tt>";

	final StoreStandInServer store;
	final HttpServer files;
	final int subscriberId;

	StoreFixture(Context context) throws Exception {
		store = StoreStandInServer.start(0);
		subscriberId = store.addSubscriber("ann@example.com", "s3cret", "Ann", "Lee");
		store.addProduct(7, "Night Train", "A thriller on rails", 70, "Buy", 9.99f, "http://127.0.0.1/media/7.m3u8");
		store.addMedia(7, "http://127.0.0.1/media/7.mpd");
		store.addProduct(8, "Day Boat", "A calm river film", 80, "Rent", 2.99f, "http://127.0.0.1/media/8.mpd");
		files = serveFiles();
		store.addCaption(7, "en", fileUrl("/cc/en.dfxp"));

		// The SDK's singletons outlive Robolectric's application between tests.
		CDClientBaseRequest.getInstance(context).clean();
		java.lang.reflect.Field instance = CDWebServiceClient.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		StoreClientExample.init(context, store.getAddress(), store.getMetadataAddress());
		CreateSession.Request login = CreateSession.createEmptyRequest();
		login.Login = "ann@example.com";
		login.Password = "s3cret";
		CDWebServiceClient client = CDWebServiceClient.getInstance(context);
		client.CreateSessionSync(login);

		store.setPaymentAccepted(true);
		ShoppingCartItem item = new ShoppingCartItem();
		item.ProductId = 7;
		item.PricingPlanId = 70;
		item.Quantity = 1;
		SubmitOrder.Request order = SubmitOrder.createEmptyRequest();
		order.ShoppingCart = new ShoppingCart();
		order.ShoppingCart.Items = new ArrayList<>();
		order.ShoppingCart.Items.add(item);
		client.SubmitOrderSync(order);
	}

	/** Serves CAPTION at /cc/en.dfxp and SDH_CAPTION at /cc/en-sdh.dfxp; any other path is not found. */
	static HttpServer serveFiles() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.equals("/cc/en-sdh.dfxp") ? SDH_CAPTION : CAPTION).getBytes(StandardCharsets.UTF_8);
			boolean found = path.equals("/cc/en.dfxp") || path.equals("/cc/en-sdh.dfxp");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	String fileUrl(String path) {
		return "http://127.0.0.1:" + files.getAddress().getPort() + path;
	}

	void stop() {
		store.stop();
		files.stop(0);
	}
}
