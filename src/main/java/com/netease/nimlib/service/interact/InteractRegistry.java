/*
 * Process-wide registry that maps an interface class to one instance of its implementation, built
 * by reflection when the pair is registered. Callers register a pair first and later look the
 * instance up by the interface class; both methods lock the registry.
 */
package com.netease.nimlib.service.interact;

import com.netease.nimlib.log.NimLogger;

import java.util.HashMap;
import java.util.Map;

public final class InteractRegistry {

    private Map<Class<? extends InteractService>, InteractService> interacts = new HashMap<>(2);

    // static inner
    private final static class Holder {
        private final static InteractRegistry INSTANCE = new InteractRegistry();
    }

    public final static InteractRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * An unregistered class gives null; otherwise the instance is cast unchecked to the caller's
     * T, so a wrong T fails at the caller.
     */
    public final synchronized <T> T getInteract(Class<? extends InteractService> clazz) {
        InteractService interact = interacts.get(clazz);
        if (interact == null) {
            return null;
        }
        return (T) interact;
    }

    /**
     * impl needs an accessible no-argument constructor. On failure the error is logged and any
     * earlier instance for clazz stays, while a later success replaces it.
     */
    public final synchronized void registerInteract(Class<? extends InteractService> clazz,
                                                    Class<? extends InteractService> impl) {
        try {
            InteractService service = impl.newInstance();
            interacts.put(clazz, service);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            NimLogger.w("can't new instance ChatRoomInteract, e=" + throwable.getMessage());
        }
    }

}
