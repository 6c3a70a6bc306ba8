/*
 * Guards for session calls: null arguments, no activation, unstarted or finished sessions throw.
 */
package r0;

import ad.session.AdSessionImpl;

/**
 * Stand-in for the OM SDK internals (not served): the checks that the session calls make.
 */
public final class c_2 {
    public static void g(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void f(AdSessionImpl session) {
        if (!session.started) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    public static void j(AdSessionImpl session) {
        if (!p.c_2.f.b()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void q(AdSessionImpl session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
