// Stands in for RxHttp's GET request type (the generated RxHttpNoBodyParam).
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String path) {
        super(path);
    }
}
