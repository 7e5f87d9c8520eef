/*
 * A screen shown by the host through show. show parks the page in a static map under a new id and
 * starts PageActivity with that id. PageActivity takes the page out of the map, calls attach to
 * build the title bar plus the page's content, and then forwards onCreate, onResume, onPause and
 * onDestroy to it. getContext and the resource lookups only work after attach has set activity.
 */
package com.mob.bbssdk.gui.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.mob.bbssdk.gui.views.TitleBar;

import java.util.HashMap;

/**
 * A screen of the SDK. The host shows it with {@link #show(Context)}; {@link PageActivity} then
 * builds the title bar and the page's content and forwards its lifecycle to the page.
 */
public abstract class BasePage {
	static final String EXTRA_PAGE = "page";
	/**
	 * An Intent cannot carry the page object, so the page waits here under its id until
	 * PageActivity takes it out.
	 */
	private static final HashMap<Integer, BasePage> WAITING = new HashMap<Integer, BasePage>();
	/**
	 * Pre-incremented before use, so the first id is 1. The default of 0 that PageActivity reads
	 * when no id is present therefore never matches a waiting page.
	 */
	private static int nextId;

	protected TitleBar titleBar;
	private Activity activity;

	public void show(Context context) {
		int id;
		synchronized (WAITING) {
			id = ++nextId;
			WAITING.put(id, this);
		}
		Intent intent = new Intent(context, PageActivity.class).putExtra(EXTRA_PAGE, id);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK on Android.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Removes the page as it returns it, so each id can be taken only once. A second take gives
	 * null.
	 */
	static BasePage take(int id) {
		synchronized (WAITING) {
			return WAITING.remove(id);
		}
	}

	/**
	 * Builds the title bar and the content in the activity, then lets the page find its views.
	 */
	View attach(Activity activity) {
		// Set first, because onCreateContentView may call the resource lookups, and those use
		// activity.
		this.activity = activity;
		titleBar = new TitleBar(activity);
		View content = onCreateContentView(activity);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar);
		// A height of 0 with weight 1 makes the content fill all the space below the title bar.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// Runs only after the content is inside root, so the page can find its views there.
		onViewCreated(content);
		return root;
	}

	public Context getContext() {
		return activity;
	}

	protected int getLayoutId(String name) {
		return getResId("layout", name);
	}

	protected int getDrawableId(String name) {
		return getResId("drawable", name);
	}

	protected int getIdRes(String name) {
		return getResId("id", name);
	}

	protected int getStringRes(String name) {
		return getResId("string", name);
	}

	/**
	 * Resources.getIdentifier returns 0 when no resource of that type and name exists in the
	 * host's package.
	 */
	private int getResId(String type, String name) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}

	protected abstract View onCreateContentView(Context context);

	protected void onViewCreated(View view) {
	}

	/**
	 * PageActivity calls this right after attach, so the views already exist by then.
	 */
	public void onCreate() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
