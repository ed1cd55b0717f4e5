// Working replacement for Kotlin's char iterator base: each next char comes from b().
package kotlin.collections;

public abstract class q_2 extends CharIterator {
    public q_2(int i) {}
    public abstract boolean hasNext();
    public abstract char b();
    @Override public char nextChar() { return b(); }
}
