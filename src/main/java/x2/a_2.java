package x2;

import j2.j_2;

import app.disposable.b_2;

import m2.g_2;

/**
 * Subclasses implement a, which accepts a g_2 of b_2 or of any supertype of b_2.
 */
public abstract class a_2<T> extends j_2<T> {
    public abstract void a(g_2<? super b_2> p0);
}
