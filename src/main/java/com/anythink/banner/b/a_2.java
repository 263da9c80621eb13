/*
 * Drives periodic auto-refresh for a banner view that it holds weakly. After a placement id is
 * set, b() looks up that placement's config and, if the config turns auto-refresh on, starts a
 * Timer that repeatedly asks the banner to refresh. When the banner has been collected, the timer
 * task stops the timer through d(), which callers can also invoke directly.
 */
package com.anythink.banner.b;

import android.text.TextUtils;

import com.anythink.banner.a.d;
import com.anythink.core.c.e_2;
import com.anythink.core.common.b.m_2;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class a_2 {
	public Timer c;


	/**
	 * Weak so the timer does not keep the banner alive; a cleared reference stops refreshing.
	 */
	public WeakReference<d> b;
	/**
	 * Set once auto-refresh starts and never reset here; a() reports it.
	 */
	private boolean d = false;
	public String a;

	public a_2(d bannerView) {
		this.b = new WeakReference<d>(bannerView);
	}

	public final void a(String placementId) {
		this.a = placementId;
	}

	public final synchronized void b() {
		// Without a placement id nothing is scheduled, and any running timer is left as is.
		if (TextUtils.isEmpty(this.a)) {
			return;
		}

		com.anythink.core.c.d config = e_2.a(m_2.a().e()).a(this.a);

		if (this.c != null) {
			// Cancelling first keeps repeated calls from stacking timers.
			this.c.cancel();
		}

		if (config != null && config.P() == 1) {
			d = true;
			this.c = new Timer();
			// refresh interval is at least 5000 ms
			long refreshTime = config.Q() > 5000 ? config.Q() : 5000;
			this.c.schedule(this.e(), refreshTime, refreshTime);
		}
	}

	private TimerTask e() {
		return new TimerTask() {
			@Override
			public void run() {
				f();
			}
		};
	}

	public final boolean c() {
		return this.c == null;
	}

	public final synchronized void d() {
		Timer timer = this.c;
		if (timer != null) {
			timer.cancel();
		}
		this.c = null;
	}

	private void f() {
		d bannerView = this.b.get();
		if (bannerView != null) {
			bannerView.timeUpRefreshView();
		} else {
			// Runs on the timer thread; the timer stops itself once the banner is gone.
			this.d();
		}
	}

	public final boolean a() {
		return d;
	}
}
