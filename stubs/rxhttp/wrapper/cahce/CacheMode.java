// Stands in for RxHttp's CacheMode.
package rxhttp.wrapper.cahce;

/**
 * Only one of RxHttp's cache modes exists in this stub.
 */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
