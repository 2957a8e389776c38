/*
 * One class implementing several callback interfaces, where the type field picks the behaviour and
 * evaluator holds the object that behaviour works on. openPictureList starts PictureListActivity
 * from a gallery item tapped in a CategoryActivity, CategoryFragment or HomeFragment, by type.
 * Type 6 and the default branch read two separate view registries when collecting visible root
 * views and building output-device JSON. Other entry points use evaluator as a no-arg Constructor,
 * a ja.g_2 object, a NavigationView or a callback argument, so each type must be paired with the
 * matching evaluator.
 */
package app.sharing;

import android.app.UiModeManager;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.alrotia.crossstitch.activity.CategoryActivity;
import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import com.alrotia.crossstitch.ui.home.HomeFragment;
import app.gallery.ui.GroupItemListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareActionHandler implements GroupItemListener, m.m_2, x9.o_2, ea.d_2, sa.b_2, bb.b_2 {
	public final int type;
	public Object evaluator;

	public ShareActionHandler(Object evaluator, int i) {
		this.type = i;
		this.evaluator = evaluator;
	}

	@Override
	public final JSONObject a(View view) {
		// deviceType starts at 2 and changes only when the UI mode manager exists and reports mode
		// type 4; a mapped switch value of 1 keeps noOutputDevice true and every other value sets
		// it false.
		int deviceType = 2;
		int type = this.type;
		boolean noOutputDevice = true;
		switch (type) {
			case 6: {
				JSONObject create = ua.b_2.a(0, 0, 0, 0);
				UiModeManager uiModeManager = lb.a_2.k;
				if (uiModeManager != null) {
					int currentModeType = uiModeManager.getCurrentModeType();
					if (currentModeType != 1 && currentModeType == 4) {
						deviceType = n5.d_2.c;
					}
				}
				switch (ua.a_2.a[w.h_2.c(deviceType)]) {
					case 1:
						break;
					default:
						noOutputDevice = false;
						break;
				}
				// A JSONException from put is logged and the object is still returned, just
				// without the flag.
				try {
					create.put("noOutputDevice", noOutputDevice);
				} catch (JSONException e) {
					k4.a_2.I("Error with setting output device status", e);
				}
				return create;
			}
			default: {
				JSONObject create = db.b_2.a(0, 0, 0, 0);
				UiModeManager uiModeManager = cg.a_2.a;
				if (uiModeManager != null) {
					int currentModeType = uiModeManager.getCurrentModeType();
					if (currentModeType != 1 && currentModeType == 4) {
						deviceType = com.facebook.appevents.g_2.a;
					}
				}
				switch (db.a_2.a[w.h_2.c(deviceType)]) {
					case 1:
						break;
					default:
						noOutputDevice = false;
						break;
				}
				try {
					create.put("noOutputDevice", noOutputDevice);
				} catch (JSONException e) {
					k4.a_2.J("Error with setting output device status", e);
				}
				return create;
			}
		}
	}

	@Override
	public final void b(m.o_2 menu) {
	}

	@Override
	public final Object c() {
		try {
			return ((Constructor) this.evaluator).newInstance(new Object[0]);
		} catch (InstantiationException e) {
			throw new RuntimeException("Failed to invoke constructor '" + aa.c_2.b((Constructor) this.evaluator) + "' with no args", e);
		} catch (InvocationTargetException e2) {
			throw new RuntimeException("Failed to invoke constructor '" + aa.c_2.b((Constructor) this.evaluator) + "' with no args", e2.getCause());
		} catch (IllegalAccessException e3) {
			o5.j_2 accessor = aa.c_2.a;
			throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
		}
	}

	@Override
	public final ga.b_2 d(String contents, int format, int width, int height, Map map) {
		// Only format 15 is accepted, which the error message calls UPC-A. The contents gain a
		// leading 0 and go to the ja.g_2 object in evaluator as format 8, so "12345678901" is
		// passed on as "012345678901". A null contents becomes "0null" through String.valueOf.
		if (format == 15) {
			return ((ja.g_2) this.evaluator).d("0".concat(String.valueOf(contents)), 8, width, height, map);
		}
		throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(com.mbridge.msdk.c.b.c_2.D(format)));
	}

	@Override
	public final void e(View view, JSONObject jsonObject, sa.a_2 callback, boolean force, boolean allowNonVisible) {
		// Visits each root view from collectRootViews, lowest Z first, and hands it to the
		// callback with evaluator and the JSON; with no registry or no visible views the callback
		// is never called.
		for (View rootView : (ArrayList<View>) collectRootViews()) {
			sa.b_2 shareActionParam = (sa.b_2) this.evaluator;
			((va.a_2) callback).b(rootView, shareActionParam, jsonObject, allowNonVisible);
		}
	}

	// Root views of the registered sessions whose views are shown and fully non-transparent, ordered by elevation.
	public final ArrayList collectRootViews() {
		// Type 6 reads the registry from ra.c_2 and the default branch from ab.c_2; if that
		// registry is null the returned list is empty.
		switch (this.type) {
			case 6: {
				ArrayList rootViews = new ArrayList();
				ra.c_2 viewRegistry = ra.c_2.c;
				if (viewRegistry != null) {
					Collection points = Collections.unmodifiableCollection(viewRegistry.b);
					// Root views are deduplicated by reference, so several registered views under
					// one window add that root only once.
					IdentityHashMap identityHashMap = new IdentityHashMap(points.size() * 2 + 3);
					loop0:
					for (oa.j_2 viewEntry : (Collection<oa.j_2>) points) {
						View view = (View) viewEntry.d.get();
						// Entries whose view is null, detached from a window or not shown are
						// skipped.
						if (view != null && view.isAttachedToWindow() && view.isShown()) {
							View current = view;
							while (current != null) {
								// Walks from the view up through its View parents; an alpha of
								// exactly 0 anywhere on that chain drops the view, while partial
								// transparency such as 0.5 keeps it.
								if (current.getAlpha() == 0.0f) {
									continue loop0;
								}
								ViewParent p = current.getParent();
								current = p instanceof View ? (View) p : null;
							}
							View rootView = view.getRootView();
							if (rootView != null && !identityHashMap.containsKey(rootView)) {
								identityHashMap.put(rootView, rootView);
								float z = rootView.getZ();
								int size;
								// Insertion keeps the list sorted by Z, lowest first, with ties
								// placed after existing items. With Zs [0, 2], a root at Z 1 stops
								// at size 1 and lands between them, and another root at Z 2 goes
								// last.
								for (size = rootViews.size(); size > 0 && ((View) rootViews.get(size - 1)).getZ() > z; size--) {
								}
								rootViews.add(size, rootView);
							}
						}
					}
				}
				return rootViews;
			}
			default: {
				ArrayList rootViews = new ArrayList();
				ab.c_2 viewRegistry = ab.c_2.c;
				if (viewRegistry != null) {
					Collection points = Collections.unmodifiableCollection(viewRegistry.b);
					IdentityHashMap identityHashMap = new IdentityHashMap(points.size() * 2 + 3);
					loop1:
					for (za.h_2 viewEntry : (Collection<za.h_2>) points) {
						View view = (View) viewEntry.d.get();
						if (view != null && view.isAttachedToWindow() && view.isShown()) {
							View current = view;
							while (current != null) {
								if (current.getAlpha() == 0.0f) {
									continue loop1;
								}
								ViewParent p = current.getParent();
								current = p instanceof View ? (View) p : null;
							}
							View rootView = view.getRootView();
							if (rootView != null && !identityHashMap.containsKey(rootView)) {
								identityHashMap.put(rootView, rootView);
								float z = rootView.getZ();
								int size;
								for (size = rootViews.size(); size > 0 && ((View) rootViews.get(size - 1)).getZ() > z; size--) {
								}
								rootViews.add(size, rootView);
							}
						}
					}
				}
				return rootViews;
			}
		}
	}

	public final void openPictureList(View view, View view2, Group group) {
		// evaluator must be a CategoryActivity for type 0, a CategoryFragment for type 1 and a
		// HomeFragment otherwise; it is used only to read the window size.
		int i = this.type;
		Object obj = this.evaluator;
		switch (i) {
			case 0: {
				ud.b_2.E(view, "view");
				ud.b_2.E(view2, "imageView");
				ud.b_2.E(group, "item");
				int[] iArr = new int[2];
				// getLocationInWindow fills [x, y], so index 1 is the top and index 0 the left; a
				// view drawn at (40, 300) sends left 40 and top 300.
				view.getLocationInWindow(iArr);
				int top = (int) iArr[1];
				int left = (int) iArr[0];
				int width = view2.getWidth();
				int height = view2.getHeight();
				Intent intent = new Intent(view.getContext(), PictureListActivity.class);
				intent.putExtra("id", group.getId());
				intent.putExtra("cover", group.coverPath());
				intent.putExtra("top", top);
				intent.putExtra("width", width);
				intent.putExtra("left", left);
				intent.putExtra("height", height);
				Point point = new Point();
				// From API 30 the size is the current window's bounds; earlier versions read the
				// default display's size into the same Point.
				if (Build.VERSION.SDK_INT >= 30) {
					point.x = ((CategoryActivity) obj).getWindowManager().getCurrentWindowMetrics().getBounds().width();
					point.y = ((CategoryActivity) obj).getWindowManager().getCurrentWindowMetrics().getBounds().height();
				} else {
					((CategoryActivity) obj).getWindowManager().getDefaultDisplay().getSize(point);
				}
				intent.putExtra("winWidth", point.x);
				intent.putExtra("winHeight", point.y);
				g0.i_2.startActivity(view.getContext(), intent, null);
				return;
			}
			case 1: {
				ud.b_2.E(view, "view");
				ud.b_2.E(view2, "imgView");
				ud.b_2.E(group, "item");
				int[] iArr = new int[2];
				view.getLocationInWindow(iArr);
				int top = (int) iArr[1];
				int left = (int) iArr[0];
				int width = view2.getWidth();
				int height = view2.getHeight();
				Intent intent = new Intent(view.getContext(), PictureListActivity.class);
				intent.putExtra("id", group.getId());
				intent.putExtra("cover", group.coverPath());
				intent.putExtra("top", top);
				intent.putExtra("width", width);
				intent.putExtra("left", left);
				intent.putExtra("height", height);
				Point point = new Point();
				if (Build.VERSION.SDK_INT >= 30) {
					point.x = ((CategoryFragment) obj).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width();
					point.y = ((CategoryFragment) obj).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().height();
				} else {
					((CategoryFragment) obj).requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
				}
				intent.putExtra("winWidth", point.x);
				intent.putExtra("winHeight", point.y);
				g0.i_2.startActivity(view.getContext(), intent, null);
				return;
			}
			default: {
				ud.b_2.E(view, "view");
				ud.b_2.E(view2, "imageView");
				ud.b_2.E(group, "item");
				int[] iArr = new int[2];
				view.getLocationInWindow(iArr);
				int top = (int) iArr[1];
				int left = (int) iArr[0];
				// In this branch the width and height come from the tapped view itself, not from
				// the image view passed alongside it.
				int width = view.getWidth();
				int height = view.getHeight();
				Intent intent = new Intent(view.getContext(), PictureListActivity.class);
				intent.putExtra("id", group.getId());
				intent.putExtra("cover", group.coverPath());
				intent.putExtra("top", top);
				intent.putExtra("width", width);
				intent.putExtra("left", left);
				intent.putExtra("height", height);
				Point point = new Point();
				if (Build.VERSION.SDK_INT >= 30) {
					point.x = ((HomeFragment) obj).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width();
					point.y = ((HomeFragment) obj).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().height();
				} else {
					((HomeFragment) obj).requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
				}
				intent.putExtra("winWidth", point.x);
				intent.putExtra("winHeight", point.y);
				g0.i_2.startActivity(view.getContext(), intent, null);
				return;
			}
		}
	}

	@Override
	public final boolean n(m.o_2 menu, MenuItem menuItem) {
		// Returns false when the NavigationView's l field is null, otherwise whatever l.c returns
		// for the selected item.
		Object navigationView = this.evaluator;
		return ((NavigationView) navigationView).l != null && ((NavigationView) navigationView).l.c(menuItem);
	}

	public ShareActionHandler() {
		// Type 5 pairs with a new ja.g_2(0) in evaluator, the object that d() delegates to.
		this.type = 5;
		this.evaluator = new ja.g_2(0);
	}

	public ShareActionHandler(SwipeDismissBehavior swipeDismissBehavior) {
		// Type 2 only configures the given behaviour: 0.1 and 0.6 already lie in [0, 1], so the
		// clamps leave them unchanged, and evaluator is left null.
		this.type = 2;
		swipeDismissBehavior.getClass();
		swipeDismissBehavior.i = Math.min(Math.max(0.0f, 0.1f), 1.0f);
		swipeDismissBehavior.j = Math.min(Math.max(0.0f, 0.6f), 1.0f);
		swipeDismissBehavior.g = 0;
	}

	@Override
	public final void a(View view, JSONObject payload, bb.a_2 callback, boolean force) {
		// Same walk as e, but each root view goes with evaluator and payload to the other callback
		// type; it shares collectRootViews, so type selects the same registry.
		for (View rootView : (ArrayList<View>) collectRootViews()) {
			bb.b_2 shareActionParam = (bb.b_2) this.evaluator;
			((eb.a_2) callback).a(rootView, shareActionParam, payload);
		}
	}
}
