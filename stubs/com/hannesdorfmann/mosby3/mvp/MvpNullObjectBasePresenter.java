// Stand-in for Mosby 3 mvp-nullobject-presenter (com.hannesdorfmann.mosby3:mvp-nullobject-presenter, not served):
// the members lib.common's BaseP uses. Written from its callers.
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * A presenter whose getView() never returns null: while no view is attached it returns a proxy of
 * the view type whose methods do nothing (and return 0, false or null).
 */
public class MvpNullObjectBasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private WeakReference<V> viewRef;
    private V nullView;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            return view;
        }
        // This stub builds the no-op view lazily, on the first getView() with no view attached;
        // Mosby builds it in the presenter's constructor.
        if (nullView == null) {
            nullView = createNullView();
        }
        return nullView;
    }

    @SuppressWarnings("unchecked")
    private V createNullView() {
        // When no MvpView sub-interface is found among the generic arguments, this stub falls back
        // to a proxy of MvpView alone, whereas Mosby throws an IllegalArgumentException.
        Class<?> viewClass = MvpView.class;
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ((Class<?>) arg).isInterface() && MvpView.class.isAssignableFrom((Class<?>) arg)) {
                        viewClass = (Class<?>) arg;
                        break;
                    }
                }
            }
            if (viewClass != MvpView.class) {
                break;
            }
        }
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        return 0;
    }

    @Override
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void destroy() {
        detachView();
    }
}
