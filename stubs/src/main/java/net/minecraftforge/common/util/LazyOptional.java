// Stand-in for Forge: a lazily resolved optional capability value.
package net.minecraftforge.common.util;

import java.util.Objects;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private NonNullSupplier<T> supplier;
    private T value;
    private boolean resolved;
    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    /**
     * Resolution here is unsynchronized, unlike Forge's LazyOptional, which locks, so two threads
     * may both call the supplier.
     */
    private T get() {
        if (!resolved && supplier != null) { value = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null"); resolved = true; }
        return value;
    }
    public boolean isPresent() { return supplier != null; }
    public void ifPresent(NonNullConsumer<? super T> consumer) { if (isPresent()) consumer.accept(get()); }
    public <U> LazyOptional<U> map(NonNullFunction<? super T, ? extends U> f) { return isPresent() ? of(() -> f.apply(get())) : empty(); }
    public T orElse(T other) { return isPresent() ? get() : other; }
}
