/*
 * Extends Future and adds one method whose parameters are a Runnable and an Executor.
 */
package f8;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface b_2 extends Future {
    void j(Runnable runnable, Executor executor);

}
