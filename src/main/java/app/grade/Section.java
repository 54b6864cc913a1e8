/*
 * Groups a title with an ordered list of Items. The nested Item subclasses are plain holders of
 * public fields for different entry kinds: detail, text, action, count, and menu entries. All of
 * them inherit an int id from Item.
 */
package app.grade;

import android.view.MenuItem;

import java.util.ArrayList;

import app.js.Actions.Action;

public class Section {

    /**
     * Created empty, so items can be added without a null check; title stays null until assigned.
     */
    public ArrayList<Item> items = new ArrayList<>();
    public String          title;

    public Section() {
        super();
    }

    /**
     * Entry with many optional text fields, actions and lists; every field stays at its Java
     * default until a caller sets it.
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

        /**
         * Null until assigned, like types below.
         */
        public ArrayList<Integer> tagIds;

        // The share a web page set for its top-right share item (ShareMenuController).
        public String  pageId;
        public String  chnId;
        public String  chId;
        public String  content;
        public String  link;
        public String  showViewTitle;
        public String  showViewSubTitle;
        public String  menuText;
        public String  fontColor;
        public int     popoverLayoutType;
        public boolean ignoreShowTitle;
        public String  extraData;
        public ArrayList<Integer> types;
        public Action  callback;

        public DetailItem() {
            super();
        }

    }

    /**
     * Text entry whose title is a CharSequence.
     */
    public static class TextItem extends Item {

        public CharSequence title;
        public String       subtitle;
        public String       url;
        /** The page's right text link: its text and colour. */
        public String       text;
        public String       fontColor;

        public TextItem() {
            super();
        }

    }

    /**
     * Entry that pairs display text with an Action.
     */
    public static class ActionItem extends Item {

        public CharSequence title;
        public String       subtitle;
        public String       url;
        public Action       action;
        /** A page's button: its name, colour and icon url. */
        public String       name;
        public String       fontColor;
        public String       icon;

        public ActionItem() {
            super();
        }

    }

    /**
     * Entry holding a count and label; count and iconRes default to 0.
     */
    public static class IntItem extends Item {

        public int    count;
        public String label;
        /** A page's custom right item: its icon and the page's JSON for it. */
        public int    iconRes;
        public String param;

        public IntItem() {
            super();
        }
    }

    /**
     * Wraps an Android MenuItem together with the listener to run when it is clicked.
     */
    public static class MenuEntry extends Item {

        public MenuItem                          menuItem;
        public MenuItem.OnMenuItemClickListener  listener;

        public MenuEntry() {
            super();
        }

    }

    /**
     * Base of every entry type; id defaults to 0 until set.
     */
    public static class Item {

        public int id;

        public Item() {
            super();
        }
    }

}
