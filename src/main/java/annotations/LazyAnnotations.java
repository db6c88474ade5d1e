/*
 * Holds an annotation list behind a value built by a storage manager, and answers Annotations
 * queries from it. isEmpty and iterator read the list through getAnnotations. findAnnotation and
 * hasAnnotation instead hand this object to the interface's default implementations.
 */
package annotations;

import java.util.Iterator;
import java.util.List;

import D3.KProperty;
import N3.AnnotationDescriptor;
import N3.Annotations;
import i4.FqName;
import w3.Function0;
import w4.LazyValues;
import w4.NotNullLazyValue;
import w4.StorageManager;
import x3.Intrinsics;
import x3.MutablePropertyReference;
import x3.Reflections;

public class LazyAnnotations implements Annotations {
    /**
     * Property reference for "annotations", passed to LazyValues.getValue as the
     * delegated-property metadata in getAnnotations.
     */
    static final KProperty[] $$delegatedProperties = {Reflections.mutableProperty1(new MutablePropertyReference(Reflections.kotlinClassOf(LazyAnnotations.class), "annotations", "getAnnotations()Ljava/util/List;"))};
    private final NotNullLazyValue lazyAnnotations;

    public LazyAnnotations(StorageManager storageManager, Function0 compute) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(compute, "compute");
        // compute is not called in the constructor; it is handed to the storage manager, whose
        // value getAnnotations later reads.
        this.lazyAnnotations = storageManager.createLazyValue(compute);
    }

    private final List getAnnotations() {
        return (List) LazyValues.getValue(this.lazyAnnotations, this, $$delegatedProperties[0]);
    }

    @Override // N3.Annotations
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return Annotations.DefaultImpls.findAnnotation(this, fqName);
    }

    @Override // N3.Annotations
    public boolean hasAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override // N3.Annotations
    public boolean isEmpty() {
        return getAnnotations().isEmpty();
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return getAnnotations().iterator();
    }
}
