package sdk.contentdirect.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import sdk.contentdirect.standin.StoreStandInServer;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.json.StackedJsonClientDelegate;
import sdk.contentdirect.webservice.message.CalculateOrderQuote;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.Login;
import sdk.contentdirect.webservice.message.RegisterDevice;
import sdk.contentdirect.webservice.message.RetrieveDevices;
import sdk.contentdirect.webservice.message.RetrieveProductMetadata;
import sdk.contentdirect.webservice.message.SearchCatalog;
import sdk.contentdirect.webservice.message.SearchProductsByCoupon;
import sdk.contentdirect.webservice.message.StackedRequestBase;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.SubmitOrder;
import sdk.contentdirect.webservice.message.UnregisterDevice;
import sdk.contentdirect.webservice.message.ValidateEntitlements;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.models.Entitlement;
import sdk.contentdirect.webservice.models.PhysicalDevice;
import sdk.contentdirect.webservice.models.ShoppingCart;
import sdk.contentdirect.webservice.models.ShoppingCartItem;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * The web-service client's jobs, run through CDWebServiceClient against the store's stand-in
 * server on a free local port, the app's part done as StoreClientExample shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CDWebServiceClientTest {

	private static final String LOGIN = "ann@example.com";
	private static final String PASSWORD = "s3cret";

	private StoreStandInServer server;
	private Context context;
	private CDWebServiceClient client;

	/** Records the one callback a call ends in. */
	private static class Result<S extends WebServicesResponseBase> extends JsonClientDelegate<S> {
		S response;
		WebServiceException error;
		volatile boolean done;

		Result(Context context) {
			super(context);
		}

		@Override
		public void OnRequestSuccessful(S response) {
			this.response = response;
			done = true;
		}

		@Override
		public void OnRequestError(WebServiceException error) {
			this.error = error;
			done = true;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = StoreStandInServer.start(0);
		server.addSubscriber(LOGIN, PASSWORD, "Ann", "Lee");
		server.addProduct(7, "Night Train", "A thriller on rails", 70, "Buy", 9.99f, "http://127.0.0.1/media/7.mpd");
		server.addProduct(8, "Day Boat", "A calm river film", 80, "Rent", 2.99f, "http://127.0.0.1/media/8.mpd");

		context = RuntimeEnvironment.getApplication();
		// The SDK's singletons outlive Robolectric's application between tests.
		CDClientBaseRequest.getInstance(context).clean();
		CDWebServiceClient.mInstance = null;

		StoreClientExample.init(context, server.getAddress(), server.getMetadataAddress());
		client = CDWebServiceClient.getInstance(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private <S extends WebServicesResponseBase> Result<S> call(Consumer<Result<S>> call) throws InterruptedException {
		Result<S> result = new Result<>(context);
		call.accept(result);
		long end = System.currentTimeMillis() + 20000;
		while (!result.done && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		assertTrue("no callback", result.done);
		return result;
	}

	private <S extends WebServicesResponseBase> S ok(Consumer<Result<S>> call) throws InterruptedException {
		Result<S> result = call(call);
		if (result.error != null)
			throw new AssertionError(result.error.getMessage(), result.error);
		return result.response;
	}

	private CDClientBaseRequest base() {
		return CDClientBaseRequest.getInstance(context);
	}

	private void logIn() throws InterruptedException {
		CreateSession.Response session = ok(d -> StoreClientExample.logIn(context, LOGIN, PASSWORD, d));
		assertEquals(Integer.valueOf(5), session.AuthenticationType);
	}

	private static ShoppingCart cart(int productId, int pricingPlanId) {
		ShoppingCartItem item = new ShoppingCartItem();
		item.ProductId = productId;
		item.PricingPlanId = pricingPlanId;
		item.Quantity = 1;
		ShoppingCart cart = new ShoppingCart();
		cart.Items = new ArrayList<>();
		cart.Items.add(item);
		return cart;
	}

	private ValidateEntitlements.Response validate() throws InterruptedException {
		ValidateEntitlements.Request request = new ValidateEntitlements().new RequestBuilder()
				.AddEntitlement(7, 70).AddEntitlement(8, 80).Build();
		return ok(d -> client.ValidateEntitlements(request, d));
	}

	@Test
	public void createsSessionAndLogsIn() throws Exception {
		CreateSession.Response session = ok(d -> client.CreateSession(CreateSession.createEmptyRequest(), d));
		assertEquals(Integer.valueOf(2), session.AuthenticationType);
		assertEquals(session.SessionId, base().getSessionId());

		Login.Request login = Login.createEmptyRequest();
		login.Login_2 = LOGIN;
		login.Password = PASSWORD;
		Login.Response response = ok(d -> client.genericCoreCall(login, d));

		assertEquals(session.SessionId, response.SessionId);
		assertEquals("Ann", response.SubscriberLoginSummary.FirstName);
		assertEquals(LOGIN, base().getLogin());
		// The session is now the subscriber's, also as stored (read as after a restart).
		assertEquals(Integer.valueOf(5), base().getAuthenticationType());
		assertEquals(Integer.valueOf(5), new CDClientBaseRequest("CDClientBaseRequest", context).getAuthenticationType());
	}

	@Test
	public void registersListsAndUnregistersDevice() throws Exception {
		logIn();
		RegisterDevice.Request register = RegisterDevice.createEmptyRequest();
		register.Nickname = "Living room tablet";
		register.PhysicalDevice = new PhysicalDevice();
		register.PhysicalDevice.SerialNumber = "SN-1";
		RegisterDevice.Response registered = ok(d -> client.RegisterDevice(register, d));
		assertNotNull(registered.PhysicalDevice.AuthenticationKey);
		// The device's session replaces the login session.
		assertEquals(registered.SessionId, base().getSessionId());
		assertEquals(Integer.valueOf(4), base().getAuthenticationType());

		RetrieveDevices.Response devices = ok(d -> client.RetrieveDevices(RetrieveDevices.createEmptyRequest(), d));
		assertEquals(1, devices.Devices.size());
		assertEquals("Living room tablet", devices.Devices.get(0).Nickname);
		assertEquals(registered.PhysicalDevice.DeviceId, devices.Devices.get(0).DeviceId);

		// The stored device id is the one unregistered.
		this.<UnregisterDevice.Response>ok(d -> client.UnregisterDevice(UnregisterDevice.createEmptyRequest(), d));
		devices = ok(d -> client.RetrieveDevices(RetrieveDevices.createEmptyRequest(), d));
		assertTrue(devices.Devices.isEmpty());
		assertEquals(Integer.valueOf(5), devices.RemainingDeviceAssociations);

		// A device registered next is the one an expired session is recreated with.
		RegisterDevice.Request next = RegisterDevice.createEmptyRequest();
		next.Nickname = "Phone";
		RegisterDevice.Response phone = ok(d -> client.RegisterDevice(next, d));
		server.expireSessions();
		devices = ok(d -> client.RetrieveDevices(RetrieveDevices.createEmptyRequest(), d));
		assertEquals(phone.PhysicalDevice.DeviceId, devices.Devices.get(0).DeviceId);
	}

	@Test
	public void retrievesProductAndSearchesCatalog() throws Exception {
		this.<CreateSession.Response>ok(d -> client.CreateSession(CreateSession.createEmptyRequest(), d));
		RetrieveProductMetadata.Request product = RetrieveProductMetadata.createEmptyRequest();
		product.Id = 8;
		RetrieveProductMetadata.Response metadata = ok(d -> client.RetrieveProductMetadata(product, d));
		assertEquals("Day Boat", metadata.Product.Name);
		assertEquals(80, metadata.Product.PricingPlans.get(0).Id.intValue());
		assertEquals(2.99f, metadata.Product.PricingPlans.get(0).ChargeAmount, 0.001f);

		SearchCatalog.Request search = SearchCatalog.createEmptyRequest();
		search.SearchString = "night";
		SearchCatalog.Response found = ok(d -> client.SearchCatalog(search, d));
		assertEquals(Integer.valueOf(1), found.RecordCount);
		assertEquals("Night Train", found.getProductSearchResultMap().get(7).Name);
	}

	@Test
	public void quotesOrderAndDeclinesPaymentByDefault() throws Exception {
		logIn();
		CalculateOrderQuote.Request quote = CalculateOrderQuote.createEmptyRequest();
		quote.ShoppingCart = cart(7, 70);
		CalculateOrderQuote.Response quoted = ok(d -> client.CalculateOrderQuote(quote, d));
		assertEquals(9.99f, quoted.Quote.Totals.TotalAmount, 0.001f);

		SubmitOrder.Request order = SubmitOrder.createEmptyRequest();
		order.ShoppingCart = cart(7, 70);
		Result<SubmitOrder.Response> submitted = call(d -> client.SubmitOrder(order, d));
		assertNull(submitted.response);
		assertEquals(Fault.ErrorTypeEnum.TransactionFailure, submitted.error.errorType);
		// Nothing was added to the locker.
		assertTrue(validate().ValidEntitlements.isEmpty());
	}

	@Test
	public void validatesEntitlementsAndViewsContentOfAnOrder() throws Exception {
		logIn();
		server.setPaymentAccepted(true);
		SubmitOrder.Request order = SubmitOrder.createEmptyRequest();
		order.ShoppingCart = cart(7, 70);
		SubmitOrder.Response submitted = ok(d -> client.SubmitOrder(order, d));
		assertEquals("Night Train", submitted.Order.Items.get(0).Product.Name);

		ValidateEntitlements.Response entitlements = validate();
		assertEquals(1, entitlements.ValidEntitlements.size());
		assertEquals(Integer.valueOf(7), entitlements.ValidEntitlements.get(0).ProductId);
		Entitlement invalid = entitlements.InvalidEntitlements.get(0);
		assertEquals(Integer.valueOf(8), invalid.ProductId);

		ViewContent.Request view = ViewContent.createEmptyRequest();
		view.ProductId = 7;
		view.PricingPlanId = 70;
		ViewContent.Response content = ok(d -> client.ViewContent(view, d));
		assertNotNull(content.ViewContentReference);
		assertEquals("http://127.0.0.1/media/7.mpd", content.ViewableMedia.get(0).ContentUrl);
	}

	@Test
	public void expiredSessionIsRecreatedWithTheDeviceCredentials() throws Exception {
		logIn();
		RegisterDevice.Request register = RegisterDevice.createEmptyRequest();
		register.Nickname = "Phone";
		this.<RegisterDevice.Response>ok(d -> client.RegisterDevice(register, d));
		String expired = base().getSessionId();
		server.expireSessions();

		RetrieveDevices.Response devices = ok(d -> client.RetrieveDevices(RetrieveDevices.createEmptyRequest(), d));

		assertEquals("Phone", devices.Devices.get(0).Nickname);
		assertNotNull(base().getSessionId());
		assertNotEquals(expired, base().getSessionId());
	}

	@Test
	public void faultReplyReachesOnRequestErrorAsWebServiceException() throws Exception {
		logIn();
		ViewContent.Request view = ViewContent.createEmptyRequest();
		view.ProductId = 8;
		view.PricingPlanId = 80;
		Result<ViewContent.Response> result = call(d -> client.ViewContent(view, d));

		assertNull(result.response);
		WebServiceException error = result.error;
		assertEquals(Integer.valueOf(1004), error.faultCode);
		assertEquals(Fault.ErrorTypeEnum.ContentNotAvailable, error.errorType);
		assertEquals(Fault.SubCodeTypeEnum.ContentNotAvailableNotEntitled, error.subcodeType);
	}

	@Test
	public void stackedCallsWithOneFaultEndInOnePartialSuccess() throws Exception {
		logIn();
		SearchCatalog.Request search = SearchCatalog.createEmptyRequest();
		search.SearchString = "night";
		ViewContent.Request view = ViewContent.createEmptyRequest();
		view.ProductId = 8;
		view.PricingPlanId = 80;
		StackedRequestBase<StackedResponseBase> stack = new StackedRequestBase<>();
		stack.bundledRequests.put("search", search);
		stack.bundledRequests.put("view", view);
		List<String> outcomes = new CopyOnWriteArrayList<>();

		client.RunStackedCalls(stack, new StackedJsonClientDelegate(context) {
			@Override
			public void OnPartialSuccess(StackedResponseBase results) {
				outcomes.add("partial " + results.bundledFaults.keySet() + " " + results.bundledResponses.keySet());
			}

			@Override
			public void OnTotalFailure(Map<String, WebServiceException> list) {
				outcomes.add("total " + list.keySet());
			}
		});
		long end = System.currentTimeMillis() + 20000;
		while (!outcomes.toString().contains("partial") && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}

		assertEquals(List.of("partial [view] [search]"), outcomes);
	}

	@Test
	public void notFoundRepliesDoNotHoldConnectionsFromLaterCalls() throws Exception {
		this.<CreateSession.Response>ok(d -> client.CreateSession(CreateSession.createEmptyRequest(), d));
		// The stand-in serves no coupon search and answers 404; more of them than the pool has
		// connections per host.
		for (int i = 0; i < 3; i++) {
			try {
				client.SearchProductsByCouponSync(SearchProductsByCoupon.createEmptyRequest());
				fail("no 404");
			} catch (WebServiceException e) {
				assertEquals(WebServiceException.CDWebServiceExceptionType.ResourceNotFound, e.exceptionType);
			}
		}
		SearchCatalog.Request search = SearchCatalog.createEmptyRequest();
		search.SearchString = "night";
		assertEquals(Integer.valueOf(1), client.SearchCatalogSync(search).RecordCount);
	}
}
