package app.grade;

import android.view.MenuItem;

import java.util.ArrayList;

import app.js.Actions.Action;

/**
 * Plain data holder: a titled list of items, each a subclass of Item.
 */
public class Section {

    public ArrayList<Item> items = new ArrayList<>();
    public String          title;

    public Section() {
        super();
    }

    /**
     * Detail entry with contact, postal and tag fields; every field is public and starts as null,
     * false or 0.
     */
    public static class DetailItem extends Item {

        public String  title;
        public String  subtitle;
        public String  icon;
        public boolean selected;
        public Action  action;
        public String  website;
        public String  phone;
        public String  line1;
        public String  line2;
        public String  state;
        public String  country;
        public String  note;
        public String  email;
        public String  zipCode;
        public int     sortOrder;

        public ArrayList<Integer> tagIds;

        public DetailItem() {
            super();
        }

    }

    public static class TextItem extends Item {

        public CharSequence title;
        public String       subtitle;
        public String       url;

        public TextItem() {
            super();
        }

    }

    public static class ActionItem extends Item {

        public CharSequence title;
        public String       subtitle;
        public String       url;
        public Action       action;

        public ActionItem() {
            super();
        }

    }

    public static class IntItem extends Item {

        public int    count;
        public String label;

        public IntItem() {
            super();
        }
    }

    /**
     * Wraps a platform menu item and the listener to run when it is clicked.
     */
    public static class MenuEntry extends Item {

        public MenuItem                          menuItem;
        public MenuItem.OnMenuItemClickListener  listener;

        public MenuEntry() {
            super();
        }

    }

    /**
     * Base type for every entry in items; id defaults to 0.
     */
    public static class Item {

        public int id;

        public Item() {
            super();
        }
    }

}
