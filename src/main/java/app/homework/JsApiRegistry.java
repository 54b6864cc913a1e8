/*
 * Finds a generated "<class>_JSGenerator" class by name for the host's class or a superclass and
 * has it register JS handlers on a PageController.
 */
package app.homework;

import app.jsapi.JSGenerator;
import app.share.jsapi.PageController;
import app.web.JsEnvironment;

/**
 * Adds the JS handlers a host class declares through its generated "<class>_JSGenerator" to a
 * page's PageController. The nearest class in the host's hierarchy with a generator is used.
 */
public final class JsApiRegistry {

    public final PageController pageController;

    public JsApiRegistry(PageController pageController) {
        this.pageController = pageController;
    }

    public void inject(Object host) {
        inject(host, pageController);
    }

    public static void register(JsEnvironment host) {
        inject(host, host.getPageController());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean inject(Object host, PageController pc) {
        if (host == null || pc == null) {
            return false;
        }
        // Walks from the concrete class up to, but not including, Object, so a subclass generator
        // wins over a superclass one.
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> generator;
            try {
                // Loads the generator through the host class's own loader and runs its static
                // initializer.
                generator = Class.forName(c.getName() + "_JSGenerator", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((JSGenerator) generator.getDeclaredConstructor().newInstance()).addJSHandlers(host, pc);
                // Stops at the first generator found, so superclass generators are not run as
                // well.
                return true;
            } catch (ReflectiveOperationException e) {
                // A generator that exists but cannot be instantiated is an error, not a fallback
                // to the superclass.
                throw new IllegalStateException("cannot create " + generator.getName(), e);
            }
        }
        return false;
    }
}
