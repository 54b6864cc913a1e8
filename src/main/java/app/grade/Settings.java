/*
 * Every setter ignores its argument and keeps no state; withScale returns this unchanged, allowing
 * chained calls.
 */
package app.grade;

public class Settings {

    public Settings() {
        super();
    }

    public Settings withScale(double scale) {
        return this;
    }

    public void setTitle(String title) {
    }

    public void setSubtitle(String subtitle) {
    }

    public void setHint(String hint) {
    }

}
