/*
 * Answers the SDK's store calls from maps held in this object. Each request is routed by path to a
 * handler that runs under the object's lock and reads or changes subscribers, sessions, devices,
 * the locker and progress, then builds the reply JSON. A session ties each call to a subscriber.
 * SubmitOrder fills the locker that ValidateEntitlements and ViewContent consult, and ViewContent
 * issues the references that UpdateDownloads accepts. One counter, mNextId, numbers subscribers,
 * devices, added media, order items, orders and references, so counter-issued ids never repeat
 * while a server lives.
 */
package sdk.contentdirect.standin;

import com.cd.sdk.lib.models.enums.Enums;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import sdk.contentdirect.common.utilities.MediaHelper;

/**
 * Stand-in for the store's web services, which can't be had here: one small HTTP server on
 * 127.0.0.1 answering the two services the SDK's web-service client calls:
 * <ul>
 * <li>POST v5.5/SubscriberServiceJson.svc/&lt;RequestName&gt; (CoreClient; JSON body): CreateSession,
 * Login, RegisterDevice, RetrieveDevices, UnregisterDevice, SearchCatalog, CalculateOrderQuote,
 * SubmitOrder, ValidateEntitlements, ViewContent, UpdateContentProgress, UpdateDownloads, CreateInteraction;</li>
 * <li>GET metadata/Product/.../Id/&lt;id&gt;/ (MetadataClient): a product and its pricing plans.</li>
 * </ul>
 * Answers are the service's JSON, worked out from the data it keeps: subscribers, sessions,
 * devices, products (with their side-loaded captions), a locker of entitlements and the viewing
 * progress per subscriber, the view content references it issued with the download actions
 * reported on them, and the subscribers' interactions. A fault is answered as the
 * reply's "Fault" object. Billing declines every order unless a test calls
 * {@link #setPaymentAccepted(boolean)}; {@link #expireSessions()} lets a test expire the sessions.
 * <p>
 * Point the SDK at it by giving CDClientBaseRequest.init {@link #getAddress()} as ServicesDomain
 * and {@link #getMetadataAddress()} as MetadataServicesUrl.
 */
public class StoreStandInServer {

	private static final String CORE_PATH = "/v5.5/SubscriberServiceJson.svc/";
	private static final String METADATA_PATH = "/metadata/";
	private static final int MAX_DEVICES = 5;

	private final HttpServer mServer;
	private final Gson mGson = new Gson();

	private final Map<Integer, JsonObject> mSubscribers = new LinkedHashMap<>();
	private final Map<String, Session> mSessions = new HashMap<>();
	private final Map<String, JsonObject> mDevices = new LinkedHashMap<>();
	private final Map<Integer, Product> mProducts = new LinkedHashMap<>();
	private final Map<Integer, Set<String>> mLocker = new HashMap<>();
	private final Map<String, Integer> mProgress = new HashMap<>();
	private final Map<String, Integer> mViewContent = new HashMap<>();
	private final Map<String, List<Integer>> mDownloadActions = new HashMap<>();
	private final List<String> mInteractions = new ArrayList<>();
	private boolean mPaymentAccepted;
	private int mNextId = 100;

	private static class Session {
		Integer subscriberId;
		int authenticationType;
		boolean expired;
	}

	private static class Product {
		int id;
		String name;
		String description;
		int planId;
		String planName;
		float price;
		String contentUrl;
		final Map<String, String> captions = new LinkedHashMap<>();
		final Map<Integer, String> otherMedia = new LinkedHashMap<>();
	}

	private StoreStandInServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	/**
	 * Starts a server on 127.0.0.1 at the port (0 picks a free one).
	 */
	public static StoreStandInServer start(int port) throws IOException {
		return new StoreStandInServer(port);
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The services domain, e.g. http://127.0.0.1:40123 */
	public String getAddress() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	/** The metadata services URL. */
	public String getMetadataAddress() {
		return getAddress() + METADATA_PATH.substring(0, METADATA_PATH.length() - 1);
	}

	/** Adds a subscriber who can log in; returns the subscriber id. */
	public synchronized int addSubscriber(String login, String password, String firstName, String lastName) {
		JsonObject subscriber = new JsonObject();
		int id = mNextId++;
		subscriber.addProperty("Id", id);
		subscriber.addProperty("Login", login);
		subscriber.addProperty("Password", password);
		subscriber.addProperty("FirstName", firstName);
		subscriber.addProperty("LastName", lastName);
		mSubscribers.put(id, subscriber);
		return id;
	}

	/** Adds a product to the catalogue with one pricing plan. */
	public synchronized void addProduct(int id, String name, String description, int planId, String planName,
			float price, String contentUrl) {
		Product product = new Product();
		product.id = id;
		product.name = name;
		product.description = description;
		product.planId = planId;
		product.planName = planName;
		product.price = price;
		product.contentUrl = contentUrl;
		mProducts.put(id, product);
	}

	/** Adds another media item (e.g. another format) to a product, after its content URL's. */
	public synchronized void addMedia(int productId, String contentUrl) {
		// The product must be added first: an unknown id gives a NullPointerException here and in
		// addCaption.
		mProducts.get(productId).otherMedia.put(mNextId++, contentUrl);
	}

	/** Adds a side-loaded caption file (by language) to a product's media. */
	public synchronized void addCaption(int productId, String language, String url) {
		mProducts.get(productId).captions.put(language, url);
	}

	/** The progress last reported for the subscriber's viewing of the product, or null. */
	public synchronized Integer getProgressSeconds(int subscriberId, int productId) {
		return mProgress.get(subscriberId + "/" + productId);
	}

	/** Billing answers declined unless a test sets it to accept. */
	public synchronized void setPaymentAccepted(boolean accepted) {
		mPaymentAccepted = accepted;
	}

	/** Every open session is expired; the next call made with one gets a SessionExpired fault. */
	public synchronized void expireSessions() {
		for (Session session : mSessions.values())
			session.expired = true;
	}

	/**
	 * The download actions (0 complete, 1 remove, 2 first access) reported through UpdateDownloads
	 * on a view content reference, in the order they came.
	 */
	public synchronized List<Integer> getDownloadActions(String viewContentReference) {
		return new ArrayList<>(mDownloadActions.getOrDefault(viewContentReference, new ArrayList<>()));
	}

	/** The interactions created, each as "type:description". */
	public synchronized List<String> getInteractions() {
		return new ArrayList<>(mInteractions);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		JsonObject reply;
		try {
			synchronized (this) {
				if (path.startsWith(CORE_PATH) && "POST".equals(exchange.getRequestMethod())) {
					JsonObject body = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
					reply = core(path.substring(CORE_PATH.length()), body);
				} else if (path.startsWith(METADATA_PATH) && "GET".equals(exchange.getRequestMethod())) {
					reply = metadata(path.substring(METADATA_PATH.length()).split("/"));
				} else {
					reply = null;
				}
			}
		} catch (RuntimeException e) {
			reply = fault(27, 0, "Invalid request: " + e.getMessage());
		}
		// An unmatched path or method gets 404 with length -1, which makes HttpServer send no
		// body. A matched request gets 200 even when its reply is a fault, including the code-27
		// fault that any runtime failure above produces.
		byte[] bytes = reply == null ? new byte[0] : mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JsonObject core(String method, JsonObject body) {
		if ("CreateSession".equals(method))
			return createSession(body);

		String sessionId = string(body, "SessionId");
		// The checks run in a fixed order: a missing session gives 27, an unknown one 114, and an
		// expired one 109. CreateSession is the only call that needs no session.
		if (sessionId == null || sessionId.isEmpty())
			return fault(27, 0, "The requested API requires a session.");
		Session session = mSessions.get(sessionId);
		if (session == null)
			return fault(114, 0, "Session not found.");
		if (session.expired)
			return fault(109, 0, "Session expired.");

		switch (method) {
		case "Login":
			return login(sessionId, session, body);
		case "SearchCatalog":
			return searchCatalog(body);
		case "CalculateOrderQuote":
			return quote(body);
		case "RegisterDevice":
		case "RetrieveDevices":
		case "UnregisterDevice":
		case "SubmitOrder":
		case "ValidateEntitlements":
		case "ViewContent":
		case "UpdateContentProgress":
		case "UpdateDownloads":
		case "CreateInteraction":
			if (session.subscriberId == null)
				return fault(117, 11710, "The session has no subscriber.");
			return subscriberCall(method, session.subscriberId, body);
		default:
			// A method name nobody handles gives null, which handle answers with 404.
			return null;
		}
	}

	private JsonObject createSession(JsonObject body) {
		Session session = new Session();
		session.authenticationType = 2;
		// Login credentials are tried before DeviceCredentials. A device key that does not match,
		// or no credentials when FaultIfSubscriberNotFound is not set, still opens an anonymous
		// session of type 2 with an empty summary.
		JsonObject subscriber = find(string(body, "Login"), string(body, "Password"));
		JsonObject credentials = body.has("DeviceCredentials") ? body.getAsJsonObject("DeviceCredentials") : null;
		if (subscriber != null) {
			session.authenticationType = 5;
		} else if (credentials != null) {
			JsonObject device = mDevices.get(string(credentials, "DeviceId"));
			if (device != null && string(device, "AuthenticationKey").equals(string(credentials, "AuthenticationKey"))) {
				subscriber = mSubscribers.get(device.get("SubscriberId").getAsInt());
				session.authenticationType = 4;
			}
		} else if (body.has("FaultIfSubscriberNotFound") && body.get("FaultIfSubscriberNotFound").getAsBoolean()) {
			return fault(117, 11701, "Login is not valid.");
		}
		if (subscriber != null)
			session.subscriberId = subscriber.get("Id").getAsInt();

		String sessionId = newSession(session);
		JsonObject reply = new JsonObject();
		reply.addProperty("SessionId", sessionId);
		reply.addProperty("AuthenticationType", session.authenticationType);
		reply.addProperty("Country", "US");
		reply.add("SessionSummary", summary(subscriber));
		return reply;
	}

	private JsonObject login(String sessionId, Session session, JsonObject body) {
		JsonObject subscriber = find(string(body, "Login"), string(body, "Password"));
		if (subscriber == null)
			return fault(117, 11701, "Login or password is not valid.");
		session.subscriberId = subscriber.get("Id").getAsInt();
		session.authenticationType = 5;

		JsonObject loginSummary = summary(subscriber);
		loginSummary.addProperty("Id", session.subscriberId);
		loginSummary.addProperty("LastSuccessfulLoginDate", date(new Date()));
		JsonObject reply = new JsonObject();
		reply.addProperty("SessionId", sessionId);
		reply.addProperty("SessionCountry", "US");
		reply.addProperty("SessionAuthenticationType", String.valueOf(session.authenticationType));
		reply.add("SubscriberLoginSummary", loginSummary);
		return reply;
	}

	private JsonObject subscriberCall(String method, int subscriberId, JsonObject body) {
		switch (method) {
		case "RegisterDevice":
			return registerDevice(subscriberId, body);
		case "RetrieveDevices":
			return retrieveDevices(subscriberId);
		case "UnregisterDevice":
			JsonObject device = mDevices.get(string(body, "DeviceId"));
			if (device == null || device.get("SubscriberId").getAsInt() != subscriberId)
				return fault(806, 0, "Device not found.");
			mDevices.remove(string(body, "DeviceId"));
			return new JsonObject();
		case "SubmitOrder":
			return submitOrder(subscriberId, body);
		case "ValidateEntitlements":
			return validateEntitlements(subscriberId, body);
		case "UpdateContentProgress":
			return updateContentProgress(subscriberId, body);
		case "UpdateDownloads":
			return updateDownloads(subscriberId, body);
		case "CreateInteraction":
			JsonObject interaction = body.getAsJsonObject("Interaction");
			mInteractions.add(string(interaction, "Type") + ":" + string(interaction, "Description"));
			return new JsonObject();
		default:
			return viewContent(subscriberId, body);
		}
	}

	private JsonObject registerDevice(int subscriberId, JsonObject body) {
		List<JsonObject> own = devicesOf(subscriberId);
		if (own.size() >= MAX_DEVICES)
			return fault(804, 0, "The maximum number of devices is registered.");
		String nickname = string(body, "Nickname");
		for (JsonObject other : own)
			if (nickname != null && nickname.equals(string(other, "Nickname")))
				return fault(812, 0, "Duplicate device nickname.");

		JsonObject physical = body.has("PhysicalDevice") ? body.getAsJsonObject("PhysicalDevice") : new JsonObject();
		JsonObject device = new JsonObject();
		int id = mNextId++;
		device.addProperty("Id", id);
		device.addProperty("DeviceId", "DEV-" + id);
		device.addProperty("AuthenticationKey", UUID.randomUUID().toString());
		device.addProperty("SerialNumber", string(physical, "SerialNumber"));
		device.add("DeviceTypeCode", physical.get("DeviceTypeCode"));
		device.addProperty("AddDate", date(new Date()));
		device.addProperty("Nickname", nickname);
		device.addProperty("SubscriberId", subscriberId);
		mDevices.put("DEV-" + id, device);

		JsonObject reply = new JsonObject();
		JsonObject replyDevice = device.deepCopy();
		replyDevice.remove("Nickname");
		replyDevice.remove("SubscriberId");
		reply.add("PhysicalDevice", replyDevice);
		// This count includes the device just added: with 2 already registered, 5 - 2 - 1 = 2
		// remain.
		reply.addProperty("RemainingDeviceAssociations", MAX_DEVICES - own.size() - 1);
		if (!body.has("CreateSession") || body.get("CreateSession").getAsBoolean()) {
			Session session = new Session();
			session.subscriberId = subscriberId;
			session.authenticationType = 4;
			reply.addProperty("SessionId", newSession(session));
			reply.add("SessionSummary", summary(mSubscribers.get(subscriberId)));
		}
		return reply;
	}

	private JsonObject retrieveDevices(int subscriberId) {
		JsonArray devices = new JsonArray();
		List<JsonObject> own = devicesOf(subscriberId);
		for (JsonObject device : own) {
			JsonObject entry = new JsonObject();
			entry.add("Id", device.get("Id"));
			entry.add("DeviceId", device.get("DeviceId"));
			entry.add("Nickname", device.get("Nickname"));
			entry.add("SerialNumber", device.get("SerialNumber"));
			entry.add("DeviceType", device.get("DeviceTypeCode"));
			entry.add("Start", device.get("AddDate"));
			entry.addProperty("Active", true);
			devices.add(entry);
		}
		JsonObject reply = new JsonObject();
		reply.add("Devices", devices);
		reply.addProperty("RemainingDeviceAssociations", MAX_DEVICES - own.size());
		return reply;
	}

	private JsonObject searchCatalog(JsonObject body) {
		String text = string(body, "SearchString");
		text = text == null ? "" : text.toLowerCase(Locale.ROOT);
		List<Product> found = new ArrayList<>();
		for (Product product : mProducts.values())
			if (product.name.toLowerCase(Locale.ROOT).contains(text)
					|| (product.description != null && product.description.toLowerCase(Locale.ROOT).contains(text)))
				found.add(product);

		int size = body.has("PageSize") ? body.get("PageSize").getAsInt() : 20;
		int page = body.has("PageNumber") ? body.get("PageNumber").getAsInt() : 1;
		JsonArray products = new JsonArray();
		// Page p of size s covers indexes (p-1)*s up to p*s. For example, with 45 matches and size
		// 20, page 3 gives 40..44 and PageCount is (45+19)/20 = 3. A PageSize of 0 divides by
		// zero, which comes back as a code-27 fault.
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			JsonObject result = new JsonObject();
			result.addProperty("Key", found.get(i).id);
			result.add("Value", thumbnail(found.get(i)));
			products.add(result);
		}
		JsonObject reply = new JsonObject();
		reply.add("Products", products);
		reply.addProperty("RecordCount", found.size());
		reply.addProperty("PageCount", (found.size() + size - 1) / size);
		return reply;
	}

	/**
	 * The cart's products with their amounts, or a fault when an item names no product or plan
	 * the catalogue holds.
	 */
	private Object cart(JsonObject body) {
		List<Product> items = new ArrayList<>();
		JsonObject cart = body.has("ShoppingCart") ? body.getAsJsonObject("ShoppingCart") : null;
		if (cart == null || !cart.has("Items") || cart.getAsJsonArray("Items").size() == 0)
			return fault(27, 0, "The shopping cart is empty.");
		for (JsonElement element : cart.getAsJsonArray("Items")) {
			JsonObject item = element.getAsJsonObject();
			Product product = item.has("ProductId") ? mProducts.get(item.get("ProductId").getAsInt()) : null;
			if (product == null)
				return fault(920, 0, "Product not found.");
			if (!item.has("PricingPlanId") || item.get("PricingPlanId").getAsInt() != product.planId)
				return fault(916, 0, "Pricing plan not found.");
			items.add(product);
		}
		return items;
	}

	private JsonObject quote(JsonObject body) {
		Object cart = cart(body);
		if (cart instanceof JsonObject)
			return (JsonObject) cart;
		float total = 0;
		for (Product product : (List<Product>) cart)
			total += product.price;
		JsonObject totals = new JsonObject();
		totals.addProperty("SubTotalAmount", total);
		totals.addProperty("TaxAmount", 0f);
		totals.addProperty("TotalAmount", total);
		JsonObject quote = new JsonObject();
		quote.addProperty("Currency", "USD");
		quote.add("Totals", totals);
		JsonObject reply = new JsonObject();
		reply.add("Quote", quote);
		return reply;
	}

	private JsonObject submitOrder(int subscriberId, JsonObject body) {
		Object cart = cart(body);
		if (cart instanceof JsonObject)
			return (JsonObject) cart;
		if (!mPaymentAccepted)
			return fault(617, 0, "The payment was declined.");

		JsonArray items = new JsonArray();
		float total = 0;
		for (Product product : (List<Product>) cart) {
			JsonObject plan = new JsonObject();
			plan.addProperty("Id", product.planId);
			plan.addProperty("Name", product.planName);
			plan.addProperty("ChargeAmount", product.price);
			JsonObject item = new JsonObject();
			item.addProperty("Id", mNextId++);
			item.add("Product", thumbnail(product));
			item.add("PricingPlan", plan);
			item.addProperty("Amount", product.price);
			items.add(item);
			total += product.price;
			// Entitlements are kept as "productId/planId" strings, the same key that
			// ValidateEntitlements and ViewContent build.
			mLocker.computeIfAbsent(subscriberId, k -> new HashSet<>()).add(product.id + "/" + product.planId);
		}
		JsonObject totals = new JsonObject();
		totals.addProperty("totalAmount", total);
		JsonObject order = new JsonObject();
		int id = mNextId++;
		order.addProperty("Id", id);
		order.addProperty("OrderNumber", id);
		order.addProperty("OrderStatusName", "Completed");
		order.addProperty("Ordered", date(new Date()));
		order.addProperty("Currency", "USD");
		order.add("Totals", totals);
		order.add("Items", items);
		JsonObject reply = new JsonObject();
		reply.add("Order", order);
		return reply;
	}

	private JsonObject validateEntitlements(int subscriberId, JsonObject body) {
		Set<String> locker = mLocker.getOrDefault(subscriberId, new HashSet<>());
		JsonArray valid = new JsonArray();
		JsonArray invalid = new JsonArray();
		if (body.has("Entitlements")) {
			for (JsonElement element : body.getAsJsonArray("Entitlements")) {
				JsonObject entitlement = element.getAsJsonObject().deepCopy();
				// If either field is missing, the key contains "null" and matches nothing, so that
				// entitlement is listed as invalid.
				String key = string(entitlement, "ProductId") + "/" + string(entitlement, "PricingPlanId");
				if (locker.contains(key)) {
					if (body.has("RetrieveLicenseToken") && body.get("RetrieveLicenseToken").getAsBoolean())
						entitlement.addProperty("LicenseRequestToken", UUID.randomUUID().toString());
					valid.add(entitlement);
				} else {
					entitlement.addProperty("InvalidMessage", "The subscriber is not entitled to this product.");
					invalid.add(entitlement);
				}
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("ValidEntitlements", valid);
		reply.add("InvalidEntitlements", invalid);
		return reply;
	}

	private JsonObject viewContent(int subscriberId, JsonObject body) {
		Product product = body.has("ProductId") ? mProducts.get(body.get("ProductId").getAsInt()) : null;
		if (product == null)
			return fault(1004, 100401, "Content not available: product not found.");
		if (!mLocker.getOrDefault(subscriberId, new HashSet<>()).contains(product.id + "/" + product.planId))
			return fault(1004, 100404, "Content not available: the subscriber is not entitled.");

		Map<Integer, String> media = new LinkedHashMap<>();
		media.put(product.id, product.contentUrl);
		media.putAll(product.otherMedia);
		JsonArray formats = body.has("SupportedFormats") ? body.getAsJsonArray("SupportedFormats") : null;
		JsonArray viewable = new JsonArray();
		JsonArray available = new JsonArray();
		for (Map.Entry<Integer, String> item : media.entrySet()) {
			// Only the media in a format the request supports (the format read from its URL).
			Enums.MediaFormatType format = MediaHelper.getFormatType(item.getValue());
			// With no SupportedFormats, every media item is offered. With a list, a URL whose
			// format MediaHelper cannot tell is left out.
			if (formats != null && (format == null || !formats.contains(new JsonPrimitive(format.getValue()))))
				continue;
			JsonObject playable = new JsonObject();
			playable.addProperty("MediaId", item.getKey());
			playable.addProperty("ContentUrl", item.getValue());
			viewable.add(playable);
			// The media's details: its name and the side-loaded captions it has.
			JsonObject thumbnail = new JsonObject();
			thumbnail.addProperty("Id", item.getKey());
			thumbnail.addProperty("Name", product.name);
			if (!product.captions.isEmpty()) {
				JsonArray settings = new JsonArray();
				for (Map.Entry<String, String> caption : product.captions.entrySet()) {
					JsonObject setting = new JsonObject();
					setting.addProperty("Language", caption.getKey());
					setting.addProperty("Url", caption.getValue());
					settings.add(setting);
				}
				JsonObject captions = new JsonObject();
				captions.add("ClosedCaptionSettings", settings);
				thumbnail.add("ClosedCaptions", captions);
			}
			available.add(thumbnail);
		}
		// A reference is issued even when no media matched. It is tied to the subscriber, so
		// UpdateDownloads accepts it only from that subscriber.
		String reference = "VCR-" + (mNextId++);
		mViewContent.put(reference, subscriberId);
		JsonObject reply = new JsonObject();
		reply.addProperty("ViewContentReference", reference);
		reply.addProperty("MediaName", product.name);
		reply.add("ViewableMedia", viewable);
		reply.add("AvailableMedia", available);
		Integer progress = mProgress.get(subscriberId + "/" + product.id);
		if (progress != null)
			reply.addProperty("ProgressSeconds", progress);
		return reply;
	}

	/** Records each action on a reference the subscriber was given; others fail one by one. */
	private JsonObject updateDownloads(int subscriberId, JsonObject body) {
		JsonArray results = new JsonArray();
		for (JsonElement element : body.getAsJsonArray("Actions")) {
			JsonObject action = element.getAsJsonObject();
			String reference = string(action, "ViewContentReference");
			// Integer.equals keeps an unknown reference from unboxing null. Its action is answered
			// with Success false and is not recorded.
			boolean known = Integer.valueOf(subscriberId).equals(mViewContent.get(reference));
			if (known)
				mDownloadActions.computeIfAbsent(reference, r -> new ArrayList<>()).add(action.get("Action").getAsInt());
			JsonObject result = new JsonObject();
			result.addProperty("ViewContentReference", reference);
			result.add("Action", action.get("Action"));
			result.addProperty("Success", known);
			if (!known)
				result.addProperty("Message", "View content reference not found.");
			results.add(result);
		}
		JsonObject reply = new JsonObject();
		reply.add("Results", results);
		return reply;
	}

	/** Keeps the reported position; a finished viewing clears it. */
	private JsonObject updateContentProgress(int subscriberId, JsonObject body) {
		Product product = body.has("ProductId") ? mProducts.get(body.get("ProductId").getAsInt()) : null;
		if (product == null)
			return fault(1004, 100401, "Content not available: product not found.");
		String key = subscriberId + "/" + product.id;
		// ViewingComplete takes precedence over ProgressSeconds. A missing or null ProgressSeconds
		// leaves the stored value as it was.
		if (body.has("ViewingComplete") && body.get("ViewingComplete").getAsBoolean())
			mProgress.remove(key);
		else if (body.has("ProgressSeconds") && !body.get("ProgressSeconds").isJsonNull())
			mProgress.put(key, body.get("ProgressSeconds").getAsInt());
		return new JsonObject();
	}

	private JsonObject metadata(String[] segments) {
		if (segments.length == 0 || !"Product".equals(segments[0]))
			return null;
		Product product = null;
		// Segments after "Product" are read as name/value pairs, and the last Id pair wins. For
		// example, Product/Id/42 finds product 42, while a non-numeric id throws and comes back as
		// a code-27 fault.
		for (int i = 1; i + 1 < segments.length; i += 2)
			if ("Id".equals(segments[i]))
				product = mProducts.get(Integer.parseInt(segments[i + 1]));
		if (product == null)
			return fault(920, 0, "Product not found.");

		JsonObject plan = new JsonObject();
		plan.addProperty("Id", product.planId);
		plan.addProperty("Name", product.planName);
		plan.addProperty("ProductId", product.id);
		plan.addProperty("ListAmount", product.price);
		plan.addProperty("ChargeAmount", product.price);
		plan.addProperty("Currency", "USD");
		JsonArray plans = new JsonArray();
		plans.add(plan);
		JsonObject metadata = thumbnail(product);
		metadata.add("PricingPlans", plans);
		JsonObject reply = new JsonObject();
		reply.add("Product", metadata);
		return reply;
	}

	private String newSession(Session session) {
		String id = UUID.randomUUID().toString();
		mSessions.put(id, session);
		return id;
	}

	private JsonObject find(String login, String password) {
		for (JsonObject subscriber : mSubscribers.values())
			if (login != null && login.equalsIgnoreCase(string(subscriber, "Login"))
					&& string(subscriber, "Password").equals(password))
				return subscriber;
		return null;
	}

	private List<JsonObject> devicesOf(int subscriberId) {
		List<JsonObject> own = new ArrayList<>();
		for (JsonObject device : mDevices.values())
			if (device.get("SubscriberId").getAsInt() == subscriberId)
				own.add(device);
		return own;
	}

	private static JsonObject summary(JsonObject subscriber) {
		JsonObject summary = new JsonObject();
		if (subscriber != null) {
			summary.add("SubscriberId", subscriber.get("Id"));
			summary.add("Login", subscriber.get("Login"));
			summary.add("FirstName", subscriber.get("FirstName"));
			summary.add("LastName", subscriber.get("LastName"));
		}
		return summary;
	}

	private static JsonObject thumbnail(Product product) {
		JsonObject thumbnail = new JsonObject();
		thumbnail.addProperty("Id", product.id);
		thumbnail.addProperty("Name", product.name);
		thumbnail.addProperty("ShortDescription", product.description);
		return thumbnail;
	}

	private static JsonObject fault(int code, int subcode, String message) {
		JsonObject fault = new JsonObject();
		fault.addProperty("Code", code);
		fault.addProperty("Subcode", subcode);
		fault.addProperty("Message", message);
		fault.addProperty("Severity", 2);
		fault.addProperty("Type", "Business");
		JsonObject reply = new JsonObject();
		reply.add("Fault", fault);
		return reply;
	}

	private static String string(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static String date(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	private static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}
}
