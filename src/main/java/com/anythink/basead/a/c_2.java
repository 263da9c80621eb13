/*
 * Static helpers for an ad module. They decide whether an offer's event should download, hand
 * clicks to an optional external handler, dispatch tracking events off the main thread, and check
 * whether an offer's app is installed. The event path chooses processors by offer type: q offers
 * use local processors, with an extra one for event type 8, while every other offer goes to k_2.
 */
package com.anythink.basead.a;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.b.m_2;
import com.anythink.core.common.e.q;
import com.anythink.core.common.e.x;
import com.anythink.core.common.e.y;

public final class c_2 {



	/**
	 * True for g_2 offers only when the setting is a y with N() of 1, and true for q offers when
	 * J() is 1; false in every other case.
	 */
	private static boolean a(com.anythink.core.common.e.i_2 offer, com.anythink.core.common.e.k_2 setting)
	{
		boolean result = false;
		if(offer instanceof com.anythink.core.common.e.g_2) {
			result = setting instanceof y && ((y)setting).N()==1;
		}
		else if (offer instanceof q && ((q)offer).J()==1 )
		{
			result = true;
		}
		return result;
	}

	/**
	 * Types 1 to 5 and 8 read c(), type 9 reads d(), and any other type gives false; for example
	 * type 6 is always false.
	 */
	public static boolean a(int type, com.anythink.core.common.e.k_2 offer) {
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 4
				|| type == 5
				|| type == 8) {
			return (offer.c() == 1);
		} else {
			return (type == 9) && (offer.d() == 1);
		}
	}

	/**
	 * True only when an external handler exists and the call throws nothing; without a handler
	 * nothing is done and false is returned.
	 */
	public static boolean a(final Context context, final com.anythink.core.common.e.j_2 unit, final com.anythink.core.common.e.i_2 offer, final com.anythink.basead.c.d clickInfo, final String name, com.anythink.core.common.f.b_2 apk){
		boolean result = false;
		try
		{
			final IExHandler exHandler = m_2.a().b();
			String url="";
			// The url stays empty unless clickInfo carries a non-empty c.
			if(clickInfo != null&& !TextUtils.isEmpty(clickInfo.c)) {
				url = clickInfo.c;
			}
			if (exHandler != null) {
				final Context appContext = context.getApplicationContext();
				// Given to the handler as deferred work; it runs only if the handler invokes it,
				// and then only for x offers.
				Runnable apkTask = new Runnable() {
					@Override
					public void run() {
						if (offer instanceof x) {
							i_2.a(appContext).a();
							i_2.a(appContext).a(offer.j(), offer);
						}
					}
				};
				exHandler.handleOfferClick(appContext, unit, offer, name, url, apkTask, apk);
				result = true;

			}
		} catch (Throwable th) {
		}
		return result;
	}

	public static void a(final int eventType, final com.anythink.core.common.e.i_2 offer, @NonNull final com.anythink.basead.c.i_2 viewParam) {

		Runnable apkTask = new Runnable() {
			@Override
			public void run() {
				if (offer instanceof q) {
					q qOffer = (q)offer;
					boolean shouldDownload = false;
					if (offer.f() != null) {
						// With no setting from f(), shouldDownload stays false.
						shouldDownload = a(eventType, offer.f());
					}
					if (eventType == 8) {
						// Event type 8 also sends through this extra processor, passing the
						// download decision computed above.
						new com.anythink.basead.g.c_2(qOffer.K(),
								viewParam.a,
								shouldDownload).a(0, (com.anythink.core.common.g.h_2) null);
					}
					com.anythink.basead.g.b_2 offerEventProcessor = new com.anythink.basead.g.b_2(eventType, qOffer, viewParam.a);
					offerEventProcessor.b(viewParam.b);
					offerEventProcessor.a(0, (com.anythink.core.common.g.h_2) null);
				} else {
					// Any offer that is not a q is cast to x here.
					k_2.a(eventType, (x)offer, viewParam);
				}
			}
		};
		// 切换到子线程
		if (Looper.getMainLooper() != Looper.myLooper()) {
			// Callers already off the main thread run the task inline; calls from the main thread
			// hand it to the executor below, so either way it never runs on the main thread.
			apkTask.run();
		} else {
			com.anythink.core.common.j.b.a_2.a().a(apkTask);
		}
	}


	public static final int a =1;
	public static final int b =2;
	public static final int c =3;
	public static final int d_3 =4;
	public static final int e =5;
	public static final int f =6;
	public static final int g =7;
	public static final int h =8;
	public static final int i =9;
	public static final int j =10;
	public static final int k =11;
	public static final int l =12;
	public static final int m =13;
	public static final int n =14;
	public static final int o =15;
	public static final int p =16;
	public static final int q =17;
	public static final int r =18;
	public static final int s =19;
	public static final int t =20;
	public static final int u =21;
	public static final int v =22;
	public static final int w =23;
	public static final int x =24;
	public static final int y =25;
	public static final int z =26;
	public static final int A =27;
	public static final int B =28;
	public static final int C =29;
	public static final int D =30;
	public static final int E =31;
	public static final int F =32;
	public static final int G =33;
	public static final int H =34;

	/**
	 * 判断包名对应的app是否安装
	 */
	public static boolean a(Context context, String pkgName) {
		// A null context or an empty package name gives false without querying the package
		// manager.
		if (context == null || TextUtils.isEmpty(pkgName)) {
			return false;
		}
		try {
			context.getPackageManager().getApplicationInfo(pkgName, 8192);
			return true;
		} catch (Throwable th) {
			// Any lookup failure, including a package that is not found, gives false.
			return false;
		}
	}

	public static boolean a(Context context, com.anythink.core.common.e.i_2 offer) {
		// Checks t() first; only when t() is empty does v() get checked, and if both are empty the
		// result is false.
		if (!TextUtils.isEmpty(offer.t()) && com.anythink.core.basead.a.a_2.a(context, offer.t(), false)) {
			return true;
		} else if (!TextUtils.isEmpty(offer.v())) {
			return d.a(context, offer.v());
		}
		return false;
	}

}
