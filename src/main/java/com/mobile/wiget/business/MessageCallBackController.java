/*
 * Delivers an asynchronous reply to the single listener on the main thread. A call made on the
 * main thread reaches the listener at once; a call from any other thread is posted through a
 * main-looper Handler, so replies posted from one thread arrive in the order they were posted.
 */
package com.mobile.wiget.business;

import android.os.Handler;
import android.os.Looper;

/**
 * 异步任务的回复由BusinessController交到这里，再在主线程交给监听者。
 */
public class MessageCallBackController {

	public interface MessageCallBackControllerListener {
		void MessageNotify(int fd, String buf, int len, int user);
	}

	private MessageCallBackControllerListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public MessageCallBackController(MessageCallBackControllerListener listener) {
		this.listener = listener;
	}

	/**
	 * 可在任意线程调用，回复在主线程送达（在主线程调用时立即送达）。
	 */
	public void MessageNotify(final int fd, final String buf, final int len, final int user) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (listener != null) {
				listener.MessageNotify(fd, buf, len, user);
			}
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A null listener drops the reply in both paths.
				if (listener != null) {
					listener.MessageNotify(fd, buf, len, user);
				}
			}
		});
	}
}
