package com.eldero.android.product.component;

import android.os.Bundle;

import com.eldero.android.product.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A presenter's view for tests: records each call (method name and arguments), in order.
 */
public final class ViewRecorder {

    public final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            if (method.getDeclaringClass() == Object.class) {
                return "equals".equals(method.getName()) ? proxy == arguments[0]
                        : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : "ViewRecorder";
            }
            calls.add(method.getName());
            args.add(arguments == null ? new Object[0] : arguments);
            return null;
        });
    }

    public void clear() {
        calls.clear();
        args.clear();
    }

    /** A started screen whose lifecycle the presenter binds its requests to. */
    public static RxAppCompatActivity lifecycle() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    public static class Host extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /** Until a call of that name arrives. */
    public BooleanSupplier called(String name) {
        return () -> calls.contains(name);
    }

    /** The first argument of the last call of that name. */
    @SuppressWarnings("unchecked")
    public <T> T last(String name) {
        return (T) args.get(calls.lastIndexOf(name))[0];
    }
}
