// Stand-in for Fetch2's callback type, which no registry here serves.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
