package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a field, method or constructor reachable by reflection.
 */
public abstract class AccessibleBase {
    /**
     * The member may be any field, method or constructor.
     */
    public abstract void grantAccess(AccessibleObject member);
}
