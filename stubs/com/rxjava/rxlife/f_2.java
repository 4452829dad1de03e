// Stands in for RxLife's ObservableLife: delivers on the main thread, nothing once the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.function.Consumer;

import h.a.a.g.a;

public class f_2<T> {
    private final Consumer<a<T>> source;
    private final LifecycleOwner owner;

    public f_2(Consumer<a<T>> source, h_2 scope) {
        this.source = source;
        this.owner = scope.owner;
    }

    public void a(final a<T> observer) {
        final Handler main = new Handler(Looper.getMainLooper());
        source.accept(new a<T>() {
            @Override
            public void d(T t) {
                post(() -> observer.d(t));
            }

            @Override
            public void onComplete() {
                post(observer::onComplete);
            }

            @Override
            public void onError(Throwable e) {
                post(() -> observer.onError(e));
            }

            private void post(Runnable event) {
                main.post(() -> {
                    if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                        event.run();
                    }
                });
            }
        });
    }
}
