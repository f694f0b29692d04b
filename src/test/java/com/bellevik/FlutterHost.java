/*
 * Stands in for the Flutter embedding in Robolectric tests: one Activity built at construction,
 * one FlutterEngine on it and one ActivityPluginBinding shared by every registered plugin. call
 * sends a MethodCall through the DartExecutor, then runPending drains the main looper and the
 * activity's started-for-result intents. Those naming a component are built as real activities,
 * and their results are fed back through the binding; the rest are kept in opened. Reply records
 * the single answer, and get keeps running the host until it arrives.
 */
package com.bellevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Does the Flutter host's part for the plugins: one engine and one host activity; it registers
 * plugins, sends them method calls as Dart would, starts the activities they ask for and hands
 * the activities' results back to the plugins.
 */
public class FlutterHost {
	/**
	 * Field initialisers run in declaration order, so activity exists before engine and
	 * activityBinding use it.
	 */
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final FlutterEngine engine = new FlutterEngine(activity);
	/** What the activities opened outside the app (a store page, say). */
	public final List<Intent> opened = new ArrayList<>();
	private final ActivityPluginBinding activityBinding = new ActivityPluginBinding(activity);

	public void register(FlutterPlugin plugin) {
		plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(engine));
		// Only ActivityAware plugins get the activity binding, so only they receive the activity
		// results that runPending hands back.
		if (plugin instanceof ActivityAware) {
			((ActivityAware) plugin).onAttachedToActivity(activityBinding);
		}
	}

	/** Sends a call and runs what it starts at once; {@link Reply#get} waits for the answer. */
	public Reply call(String channel, String method, Map<String, ?> arguments) {
		Reply reply = new Reply();
		engine.getDartExecutor().send(channel, new MethodCall(method, arguments), reply);
		// Runs at once, so work the call posted and any activity it launched finish before
		// returning; an answer given later is picked up by Reply.get.
		runPending();
		return reply;
	}

	private void runPending() {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started;
		// Loops until no started-for-result intent is left, including ones started while a
		// previous result was being handled.
		while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			// An intent without an explicit component cannot be built as an activity here, so it
			// is only recorded.
			if (started.intent.getComponent() == null) {
				opened.add(started.intent);
				continue;
			}
			Activity launched;
			try {
				// setup takes the launched activity through create, start and resume; whatever
				// result it has set by then is what gets reported.
				launched = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
						.asSubclass(Activity.class), started.intent).setup().get();
			} catch (ClassNotFoundException e) {
				// An unknown activity class fails the test instead of leaving the plugin waiting
				// for a result.
				throw new AssertionError(e);
			}
			ShadowActivity shadow = shadowOf(launched);
			// The result goes back with the original request code, as it would reach the host
			// activity.
			activityBinding.onActivityResult(started.requestCode, shadow.getResultCode(), shadow.getResultIntent());
		}
	}

	/** One call's answer, as Dart receives it; a second answer is a fault. */
	public class Reply implements MethodChannel.Result {
		/**
		 * Volatile because a plugin may answer from another thread while get polls it.
		 */
		public volatile boolean answered;
		public Object value;
		public String errorCode;
		public String errorMessage;
		public boolean notImplemented;

		private void answer() {
			if (answered) {
				// A second answer to one call fails the test.
				throw new IllegalStateException("Reply already submitted");
			}
			answered = true;
		}

		@Override
		public void success(Object result) {
			answer();
			value = result;
		}

		@Override
		public void error(String code, String message, Object details) {
			answer();
			errorCode = code;
			errorMessage = message;
		}

		@Override
		public void notImplemented() {
			answer();
			notImplemented = true;
		}

		/** Runs the host until the call is answered (5 s at most). */
		public Reply get() throws InterruptedException {
			// Polls every 10 ms for up to 5000 ms, running the host each time so posted work and
			// launched activities can produce the answer.
			long end = System.currentTimeMillis() + 5000;
			while (!answered && System.currentTimeMillis() < end) {
				Thread.sleep(10);
				runPending();
			}
			// A timeout fails the test with "no answer" rather than returning an empty reply.
			assertTrue("no answer", answered);
			return this;
		}
	}
}
