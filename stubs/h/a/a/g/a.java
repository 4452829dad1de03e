// Stands in for RxJava's DisposableObserver: d(value) is onNext.
package h.a.a.g;

public abstract class a<T> {
    public abstract void d(T t);

    public abstract void onComplete();

    public abstract void onError(Throwable e);
}
