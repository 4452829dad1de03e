// Stands in for RxHttp's CacheMode.
package k.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
