// Stands in for RxHttp's GET request type (RxHttpNoBodyParam): b(Class) reads its answer as that class.
package k.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

public class r extends p {
    r(String path) {
        super(path);
    }

    public <T> Parser<T> b(Class<T> type) {
        return new Parser<>(this, type);
    }

    /** The answer to come; g(scope) ties its delivery to a lifecycle. */
    public static final class Parser<T> {
        private final r request;
        private final Class<T> type;

        Parser(r request, Class<T> type) {
            this.request = request;
            this.type = type;
        }

        public f_2<T> g(h_2 scope) {
            return new f_2<>(observer -> request.execute(type, observer), scope);
        }
    }
}
