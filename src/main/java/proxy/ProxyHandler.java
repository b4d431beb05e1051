/*
 * Every call on the proxy is routed by method name: the three Object methods answer from reference
 * identity, so equals and hashCode agree, and any other name throws, naming the method.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handler for a proxy of a method-less interface: answers equals, hashCode and toString by the
 * proxy's identity.
 */
public final class ProxyHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // args[0] is the single argument equals receives; only the proxy itself compares
                // equal.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
