/*
 * Connects the device billing helper to the game server over the socket. Attaching registers this
 * as the billing callback and subscribes it to server messages, socket state changes and purchase
 * updates on the event bus. When the socket connects, the configured product ids go to the billing
 * helper and purchases are queried. Purchase updates are logged, and a stored set of consumed
 * order ids is pruned to match. A new purchase result is sent to the server unless it matches a
 * subscription that is still active by Heartbeat's server time.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import payment.BillingCallback;
import payment.BillingHelper;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.AppsFlyerCore;
import com.appsflyer.events.SDKUtils;
import com.appsflyer.plugin.LoggerProxy;
import com.appsflyer.socket.SocketManager;
import com.appsflyer.socket.WebSocketClient;

import events.EventBus;
import events.EventListener;
import events.EventType;

import app.config.ConfigStore;
import app.config.TrackingState;
import app.util.DeviceAppUtils;

import json.GenericType;

import requests.ConsumePurchaseRequest;
import requests.ConsumeResultRequest;
import requests.PurchaseReportRequest;

import responses.BillingConfig;
import responses.PurchaseList;

import protocol.ServerMessage;

import text.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements BillingCallback, EventListener {

	/**
	 * Does nothing; all setup happens in attach.
	 */
	public void init() {

	}
	/**
	 * Created lazily by getInstance on its first call and then reused.
	 */
	private static BillingManager instance;

	/**
	 * Log tag passed to every LogTools call in this class.
	 */
	private static String TAG = StringDecoder.decode(new byte[]{}, "");
	public static BillingManager getInstance() {
		if (instance == null) {
			instance = new BillingManager();
		}

		return instance;
	}

	/**
	 * Subscriptions that were unexpired when last checked. trackSubscription removes and re-adds
	 * an item, so the list holds one copy per equal item, moved to the end.
	 * checkSubscriptionExpiry drops the expired ones.
	 */
	private final List<PurchaseList.PurchaseItem> subscriptions = new LinkedList<>();

	/**
	 * Sends at most one consume request per order id. The id is stored only when sendEvent returns
	 * true, so a failed send is retried on the next call. Repeat calls after a successful send are
	 * ignored until reportSubscriptions prunes the id.
	 */
	public void consumeBillingIapPurchase(final String orderId) {
		final HashSet<String> consumedOrders = loadConsumedOrders();
		if (!consumedOrders.contains(orderId)) {
			ConsumePurchaseRequest request = new ConsumePurchaseRequest();
			((ConsumePurchaseRequest.Data) request.data).orderId = orderId;
			boolean isSent = WebSocketClient.getInstance().sendEvent(request);
			if (isSent) {
				consumedOrders.add(orderId);
				saveConsumedOrders(consumedOrders);
			}
		}
	}

	/**
	 * Reads the stored id set from a device file. Any exception (such as a missing file or bad
	 * JSON) or a null result gives an empty set, so callers never get null.
	 */
	private HashSet<String> loadConsumedOrders() {
		try {
			String data = DeviceAppUtils.readFromFile(AppsFlyerCore.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
			HashSet<String> dataDecoded = GameSdk.getGson().fromJson(data, new GenericType<Set<String>>() {
			}.getType());
			return dataDecoded == null ? new HashSet<>() : dataDecoded;
		} catch (Exception e) {
			return new HashSet<>();
		}
	}

	/**
	 * Overwrites the whole file with the given set and returns false on any exception. Callers in
	 * this class ignore the result.
	 */
	private boolean saveConsumedOrders(HashSet<String> consumedOrders) {
		try {
			DeviceAppUtils.saveToFile(AppsFlyerCore.getContext(), StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(consumedOrders), true);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Must run before billing results or bus events can reach this object. The bus ignores a
	 * listener already subscribed, so calling it again adds no second bus subscription.
	 */
	public void attach(Activity activity) {
		BillingHelper.attach(activity, this);
		EventBus.getInstance().subscribe(this, EventType.SERVER_MESSAGE);
		EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE_CHANGED);
		EventBus.getInstance().subscribe(this, EventType.PURCHASES_UPDATED);
	}

	/**
	 * A subscription counts as active while expireTime * 1000 is at least the server time. For
	 * example, expireTime 100 gives 100000 ms: with server time 99000 the item is tracked, and
	 * with 101000 it is only logged.
	 */
	private void trackSubscription(PurchaseList.PurchaseItem item) {
		// expireTime is in seconds, the server time in milliseconds
		if (item.expireTime * 1000L >= Heartbeat.getInstance().getServerTime()) {
			subscriptions.remove(item);
			subscriptions.add(item);
			LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.id);
		} else {
			LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.id);
		}
	}

	/**
	 * Parses the result JSON. A missing product id key makes getString throw, and the exception is
	 * caught, so nothing is reported. The purchase is reported when the purchase list is null or
	 * empty, when no listed item has this id, or when the match has expired. Only an unexpired
	 * match is tracked instead of reported.
	 */
	@Override
	public void handleIapResult(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			String productId = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
			List<PurchaseList.PurchaseItem> subList = TrackingState.getInstance().purchaseList.items;
			if (subList != null && subList.size() != 0) {
				PurchaseList.PurchaseItem subscription = findSubscriptionById(productId);
				if (subscription == null) {
					reportPurchase(jsonObject);
				} else if (subscription.expireTime * 1000L < Heartbeat.getInstance().getServerTime()) {
					reportPurchase(jsonObject);
				} else {
					trackSubscription(subscription);
				}
			} else {
				reportPurchase(jsonObject);
			}
			// Logs whether the purchase list was null or empty at this call.
			LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + (subList == null || subList.size() == 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the order and product ids to the server. The send result is not checked.
	 */
	@Override
	public void sendConsumeRequest(String orderId, String productId) {
		ConsumeResultRequest request = new ConsumeResultRequest();
		((ConsumeResultRequest.Data) request.data).orderId = orderId;
		((ConsumeResultRequest.Data) request.data).productId = productId;
		WebSocketClient.getInstance().sendEvent(request);
	}

	public boolean isBillingInitSuccess() {
		return BillingHelper.isBillingInitSuccess();
	}

	/**
	 * Product config captured by syncProducts on the last socket connect. It stays null until
	 * then, so reportProductDetails logs nothing before a connection.
	 */
	public BillingConfig.Products pendingProducts;

	/**
	 * Builds one details list per product kind, with current and original prices taken from the
	 * billing helper. Each list is logged separately. A null product list is skipped, while an
	 * empty one logs an empty list.
	 */
	@Override
	public void reportProductDetails() {
		if (pendingProducts != null) {
			if (pendingProducts.subscriptionProducts != null) {
				List<BillingItemDetails> itemList = new LinkedList<>();
				for (BillingConfig.Product product : pendingProducts.subscriptionProducts) {
					BillingItemDetails item = new BillingItemDetails();
					item.id = product.productId;
					item.price = BillingHelper.getPrice(product.productId);
					item.originalPrice = BillingHelper.getOriginalPrice(product.productId);
					item.type = StringDecoder.decode(new byte[]{}, "");
					itemList.add(item);
				}
				LoggerProxy.getInstance().logSubscriptionProducts(itemList);
			}
			if (pendingProducts.inAppProducts != null) {
				List<BillingItemDetails> itemList = new LinkedList<>();
				for (BillingConfig.Product product : pendingProducts.inAppProducts) {
					BillingItemDetails item = new BillingItemDetails();
					item.id = product.productId;
					item.price = BillingHelper.getPrice(product.productId);
					item.originalPrice = BillingHelper.getOriginalPrice(product.productId);
					item.type = StringDecoder.decode(new byte[]{}, "");
					itemList.add(item);
				}
				LoggerProxy.getInstance().logInAppProducts(itemList);
			}
		}
	}

	/**
	 * Only CONNECTED triggers a sync, so each reconnect resends product ids and queries purchases
	 * again.
	 */
	private void onSocketStatus(SocketManager.State status) {
		switch (status) {
			case CONNECTED:
				syncProducts();
				break;
			default:
				break;
		}
	}

	/**
	 * Copies product ids into arrays in config order, passing null for a kind whose list is null.
	 * The user id is set before the product ids. queryPurchases runs even when no products are
	 * configured.
	 */
	private void syncProducts() {
		BillingConfig.Products products = ConfigStore.getInstance().getConfig().billingConfig.products;
		pendingProducts = products;
		if (products != null) {
			String[] inAppProductIdList = null, subProductIdList = null;

			if (products.inAppProducts != null) {
				inAppProductIdList = new String[products.inAppProducts.size()];
				for (int i = 0; i < products.inAppProducts.size(); i++) {
					inAppProductIdList[i] = products.inAppProducts.get(i).productId;
				}
			}
			if (products.subscriptionProducts != null) {
				subProductIdList = new String[products.subscriptionProducts.size()];
				for (int i = 0; i < products.subscriptionProducts.size(); i++) {
					subProductIdList[i] = products.subscriptionProducts.get(i).productId;
				}
			}

			BillingHelper.setUserId(SDKUtils.getUid());
			BillingHelper.setProductIds(subProductIdList, inAppProductIdList);
		}
		BillingHelper.queryPurchases();
	}

	/**
	 * Uses optString with an empty default, so a missing key sends an empty string instead of
	 * failing.
	 */
	private void reportPurchase(JSONObject data) {
		PurchaseReportRequest purchaseEvent = new PurchaseReportRequest();
		((PurchaseReportRequest.Data)purchaseEvent.data).orderId = data.optString(StringDecoder.decode(new byte[]{}, ""), "");
		((PurchaseReportRequest.Data)purchaseEvent.data).packageName = data.optString(StringDecoder.decode(new byte[]{}, ""), "");
		((PurchaseReportRequest.Data)purchaseEvent.data).productId = data.optString(StringDecoder.decode(new byte[]{}, ""), "");
		((PurchaseReportRequest.Data)purchaseEvent.data).purchaseToken = data.optString(StringDecoder.decode(new byte[]{}, ""), "");
		WebSocketClient.getInstance().sendEvent(purchaseEvent);
	}

	/**
	 * Linear scan that returns the first item with a matching id. TextUtils.equals treats two
	 * nulls as equal.
	 */
	PurchaseList.PurchaseItem findSubscriptionById(String productId) {
		List<PurchaseList.PurchaseItem> listSub = TrackingState.getInstance().purchaseList.items;
		if (listSub == null || listSub.size() == 0) {
			return null;
		}
		for (PurchaseList.PurchaseItem sub : listSub) {
			if (TextUtils.equals(sub.id, productId)) {
				return sub;
			}
		}
		return null;
	}

	/**
	 * Casts param according to the event type, so a payload of the wrong type throws
	 * ClassCastException.
	 */
	@Override
	public void onEvent(EventType eventId, Object param) {
		switch (eventId) {
			case SERVER_MESSAGE:
				dispatchEvent((ServerMessage) param);
				break;
			case SOCKET_STATE_CHANGED:
				onSocketStatus((SocketManager.State) param);
				break;
			case PURCHASES_UPDATED:
				reportSubscriptions();
				break;
			default:
				break;
		}
	}

	/**
	 * The local list here is the server purchase list and shadows the tracked-subscriptions field.
	 * Subscriptions are logged and passed to trackSubscription; every other item is logged as
	 * unconsumed, and its order id is kept as still pending.
	 */
	private void reportSubscriptions() {
		List<PurchaseList.PurchaseItem> subscriptions = TrackingState.getInstance().purchaseList.items;
		if (subscriptions != null) {
			List<BillingSubscriptionItem> subItems = new LinkedList<>();
			List<BillingIapUnconsumedItem> unconsumedItems = new LinkedList<>();
			Set<String> ordersInUse = new HashSet<>();

			for (PurchaseList.PurchaseItem subscription : subscriptions) {
				if (subscription.isSubscription()) {
					BillingSubscriptionItem item = new BillingSubscriptionItem();
					item.id = subscription.id;
					item.expireTime = subscription.expireTime;
					subItems.add(item);
					trackSubscription(subscription);
				} else {
					BillingIapUnconsumedItem item = new BillingIapUnconsumedItem();
					item.id = subscription.id;
					item.count = subscription.count;
					item.orderId = subscription.orderId;
					unconsumedItems.add(item);
					ordersInUse.add(subscription.orderId);
				}
			}
			// Forget consumed orders that are no longer pending on the server
			HashSet<String> consumedOrders = loadConsumedOrders();
			// Example: stored {A, B} with pending {B, C} leaves {B}. C is not added here, because
			// only consumeBillingIapPurchase adds ids.
			Iterator<String> iterator = consumedOrders.iterator();
			while (iterator.hasNext()) {
				if (!ordersInUse.contains(iterator.next())) {
					iterator.remove();
				}
			}
			saveConsumedOrders(consumedOrders);

			LoggerProxy.getInstance().logUnconsumedItems(unconsumedItems);
			LoggerProxy.getInstance().logSubscriptions(subItems);
		}
	}

	/**
	 * Matches on the hash first, then confirms with equals so a hash collision cannot pick the
	 * wrong branch. 65535 means no match. Index 1 has no case, so that type falls to default like
	 * an unmatched one. -2143118239 is the same hash Heartbeat checks for its time message.
	 */
	private void dispatchEvent(ServerMessage ev) {
		String type = ev.type;
		char typeIndex = 65535;
		int hashCode = type.hashCode();
		if (hashCode != -2143118239) {
			if (hashCode != -181021032) {
				if (hashCode != 1055950126) {
					if (hashCode == 2058727989 && type.equals(StringDecoder.decode(new byte[]{}, ""))) {
						typeIndex = 3;
					}
				} else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
					typeIndex = 1;
				}
			} else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
				typeIndex = 0;
			}
		} else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
			typeIndex = 2;
		}
		switch (typeIndex) {
			case 0:
				handleRestoreEvent(ev);
				return;
			case 2:
				checkSubscriptionExpiry(ev.payload);
				return;
			case 3:
				handleSubscriptionEvent(ev);
				return;
			default:
		}
	}

	private void handleRestoreEvent(ServerMessage ev) {
		try {
			if (new JSONObject(ev.payload).has(StringDecoder.decode(new byte[]{}, ""))) {
				return;
			}
		} catch (JSONException e) {
		}
	}

	private void handleSubscriptionEvent(ServerMessage ev) {
		try {
			if (new JSONObject(ev.payload).has(StringDecoder.decode(new byte[]{}, ""))) {
				return;
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Returns early if the payload has a certain key. Malformed JSON is ignored and the check
	 * still runs. Each tracked subscription is compared with the current server time; for example,
	 * expireTime 50 (50000 ms) is removed at server time 60000.
	 */
	private void checkSubscriptionExpiry(String ev) {
		try {
			if (new JSONObject(ev).has(StringDecoder.decode(new byte[]{}, ""))) {
				return;
			}
		} catch (JSONException e) {
		}
		// The flag makes queryPurchases run at most once per check, even when several items
		// expire.
		boolean expiredItemRemoved = false;
		Iterator<PurchaseList.PurchaseItem> iterator = subscriptions.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().expireTime * 1000L < Heartbeat.getInstance().getServerTime()) {
				expiredItemRemoved = true;
				iterator.remove();
			}
		}
		if (expiredItemRemoved) {
			BillingHelper.queryPurchases();
		}
	}
}
