/*
 * Makes the given reflective member accessible by calling setAccessible(true) on it.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class ReflectAccessor extends AccessibleBase {
    @Override
    public void grantAccess(AccessibleObject m) {
        m.setAccessible(true);
    }
}
