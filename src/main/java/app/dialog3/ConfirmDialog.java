/*
 * Turns JSON message bodies and choice-menu bodies into plain holder objects and shows them as
 * dialogs. parseMessage and parseChoiceMenu check the body's "id" and hand it to the matching Json
 * parser, which fills a Params or a ChoiceMenu. showMessageDialog and showChoiceMenu then check
 * the holder with isValidMessage or isValidChoiceMenu and build the dialog through DialogFactory
 * or an action sheet. Parse failures are printed, not thrown, so callers can get a partly or
 * wholly empty holder and rely on the validity checks to skip showing it. Every dialog uses the
 * context given to the constructor.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import app.res2.StyleResources;
import app.dialog2.BaseDialog;
import app.dialog2.CompatActionSheetBuilder;
import app.dialog2.DialogSetup;
import app.dialog.content.DialogBase;
import app.dialog.content.FooterDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDialog {
    public Context context;

    /**
     * One menu entry: content is the label shown, and callback is the string handed to
     * ChoiceListener when the entry is tapped.
     */
    public class Choice {
        public String content;
        public String callback;
    }

    /**
     * Title and cancel may be empty when the menu is shown, but choices must be non-empty or the
     * menu is not shown at all.
     */
    public class ChoiceMenu {
        public String title;
        public String cancel;
        public ArrayList<Choice> choices;
    }

    /**
     * Receives the callback string of the tapped entry, not its label or its index.
     */
    public interface ChoiceListener {
        void onChoiceSelected(String selected);
    }

    /**
     * A color of 0 means the dialog's default is kept, and closable has an effect only when a
     * title is present.
     */
    public class Params {
        public String title;
        public String description;
        public String positiveText;
        public String negativeText;
        public int positiveColor;
        public int negativeColor;
        public boolean closable;
    }

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns null without showing anything when params fails isValidMessage; otherwise it returns
     * the dialog after show() has been called. Example: a title plus negativeText selects the
     * titled confirm dialog with two buttons, while an empty title and empty negativeText select
     * the plain message dialog.
     */
    public Dialog showMessageDialog(Params params, int theme, DialogInterface.OnClickListener iAlertDialogListener) {
        if (!isValidMessage(params)) {
            return null;
        }

        // Newlines become <br /> because Html.fromHtml treats raw newlines as whitespace, which
        // would otherwise collapse a multi-line description into one line.
        if (!TextUtils.isEmpty(params.description)) {
            params.description = params.description.replace("\n",
                    "<br />");
        }

        BaseDialog dialog = null;

        // The untitled factories take no closable flag, so closable is ignored when the title is
        // empty.
        if (TextUtils.isEmpty(params.title)) {
            if (!TextUtils.isEmpty(params.negativeText)) {
                // positiveText goes to the factory's neutral button and negativeText to its
                // positive button; both buttons share one listener, which has to tell them apart
                // from the arguments it receives.
                dialog = DialogFactory.createConfirmDialog(context, theme,
                        Html.fromHtml(params.description), params.positiveText,
                        iAlertDialogListener, params.negativeText, iAlertDialogListener);
            } else {
                dialog = DialogFactory.createMessageDialog(context, theme,
                        Html.fromHtml(params.description), params.positiveText, iAlertDialogListener);
            }
        } else {
            if (!TextUtils.isEmpty(params.negativeText)) {
                dialog = DialogFactory.createTitledConfirmDialog(context, theme, params.title,
                        Html.fromHtml(params.description), params.positiveText,
                        iAlertDialogListener, params.negativeText, iAlertDialogListener, params.closable);
            } else {
                dialog = DialogFactory.createTitledMessageDialog(context, theme, params.title,
                        Html.fromHtml(params.description), params.positiveText,
                        iAlertDialogListener, params.closable);
            }
        }

        // This step expects the CONSOLE section to be a FooterDialog, since it is cast without a
        // check.
        if (dialog instanceof DialogSetup) {
            DialogSetup alertDialog = (DialogSetup) dialog;
            FooterDialog section = (FooterDialog) alertDialog.getSection(DialogBase.Section.CONSOLE);
            // Zero is the unset marker written by parseMessageJson, so a color whose value is
            // exactly 0 is never applied.
            if (params.positiveColor != 0) {
                section.setButtonTextColor(DialogInterface.BUTTON_POSITIVE, params.positiveColor);
            }
            if (params.negativeColor != 0) {
                section.setButtonTextColor(DialogInterface.BUTTON_NEGATIVE, params.negativeColor);
            }
        }
        dialog.show();
        return dialog;
    }

    public Dialog showMessageDialogWithDefaultTheme(Params params,
                                                    DialogInterface.OnClickListener iAlertDialogListener) {
        Dialog dialog = showMessageDialog(params, StyleResources.CompDialogTheme, iAlertDialogListener);
        return dialog;
    }

    /**
     * Returns a ChoiceMenu with null fields when the body has a non-zero id or is not valid JSON;
     * such a menu then fails isValidChoiceMenu.
     */
    public ChoiceMenu parseChoiceMenu(String body) {
        ChoiceMenu choiceMenu = new ChoiceMenu();

        try {
            JSONObject jsonObject = new JSONObject(body);
            int id = jsonObject.optInt("id", 0);
            if (id == 0) { // only a body without an id is parsed
                choiceMenu = parseChoiceMenuJson(body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return choiceMenu;
    }

    /**
     * The body is parsed a second time here. A missing "choices" array or a non-object entry
     * throws inside the try, which leaves title and cancel set but choices null, so one bad entry
     * drops the whole list.
     */
    public final ChoiceMenu parseChoiceMenuJson(String body) {
        ChoiceMenu choiceMenu = new ChoiceMenu();

        try {
            JSONObject jsonObject = new JSONObject(body);
            choiceMenu.title = jsonObject.optString("title");
            choiceMenu.cancel = jsonObject.optString("cancel");

            JSONArray choices = jsonObject.optJSONArray("choices");
            ArrayList<Choice> choiceList = new ArrayList<Choice>();
            for (int i = 0; i < choices.length(); i++) {
                jsonObject = choices.optJSONObject(i);

                Choice choice = new Choice();
                choice.content = jsonObject.optString("content");
                choice.callback = jsonObject.optString("callback");

                choiceList.add(choice);
            }
            choiceMenu.choices = choiceList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return choiceMenu;
    }

    /**
     * Uses the same id gate as parseChoiceMenu: a non-zero id or a malformed body yields Params
     * with every field at its default, which isValidMessage rejects because description is null.
     */
    public Params parseMessage(String body) {
        Params params = new Params();

        try {
            JSONObject jsonObject = new JSONObject(body);
            int id = jsonObject.optInt("id", 0);
            if (id == 0) { // only a body without an id is parsed
                params = parseMessageJson(body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    public Params parseMessageJson(String body) {
        Params params = new Params();

        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString gives an empty string for a missing key, so once this line runs,
            // description is non-null and passes isValidMessage even when the JSON lacks it.
            params.title = jsonObject.optString("title");
            params.description = jsonObject.optString("description");
            params.closable = jsonObject.optBoolean("closable", false);

            JSONArray buttonArray = jsonObject.optJSONArray("button");

            String posText = "";
            String negText = "";
            int posColor = 0;
            int negColor = 0;

            // buttonArray is null when "button" is missing; the exception is caught below
            int length = buttonArray.length();
            for (int i = 0; i < length; i++) {
                jsonObject = buttonArray.optJSONObject(i);

                // Only the types "cancel" and "success" are used, and a later entry of the same
                // type overwrites an earlier one. Example:
                // [{type:"success",text:"OK"},{type:"cancel",text:"No",color:"#FF0000"}] gives
                // positiveText "OK", positiveColor 0, negativeText "No" and negativeColor the
                // parsed red.
                String type = jsonObject.optString("type", "");

                String text = jsonObject.optString("text");
                String color = jsonObject.optString("color");
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, and the catch below then leaves all four button fields unset.
                int colorInt = !TextUtils.isEmpty(color) ?
                        Color.parseColor(color) : 0;

                if (type.equals("cancel")) {
                    negText = text;
                    negColor = colorInt;
                } else if (type.equals("success")) {
                    posText = text;
                    posColor = colorInt;
                }
            }

            // These fields are assigned only after the loop finishes, so any earlier exception
            // leaves the texts null and the colors 0, while title, description and closable keep
            // what was read.
            params.positiveText = posText;
            params.negativeText = negText;
            params.positiveColor = posColor;
            params.negativeColor = negColor;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public final boolean isValidChoiceMenu(ChoiceMenu choiceMenu) {
        if (choiceMenu == null) {
            return false;
        }

        if (choiceMenu.choices != null && choiceMenu.choices.size() > 0) {
            return true;
        }

        return false;
    }

    public final boolean isValidMessage(Params params) {
        if (params == null) {
            return false;
        }

        // Only null fails this check; an empty description is accepted.
        if (params.description != null) {
            return true;
        }

        return false;
    }

    public void showChoiceMenu(ChoiceMenu choiceMenu, final ChoiceListener choiceListener) {
        if (!isValidChoiceMenu(choiceMenu)) {
            return;
        }

        CompatActionSheetBuilder builder = new CompatActionSheetBuilder(context);

        if (!TextUtils.isEmpty(choiceMenu.title)) {
            builder.setTitle(choiceMenu.title);
        }

        // The cancel label goes on the sheet's positive button with no listener, so tapping it
        // never calls ChoiceListener.
        if (!TextUtils.isEmpty(choiceMenu.cancel)) {
            builder.setPositiveButton(choiceMenu.cancel, null);
        }

        // contents and callbacks are parallel arrays: the item at position i shows contents[i] and
        // reports callbacks[i].
        final String[] callbacks = new String[choiceMenu.choices.size()];
        String[] contents = new String[choiceMenu.choices.size()];
        for (int choiceIndex = 0; choiceIndex < choiceMenu.choices.size(); choiceIndex++) {
            Choice choice = choiceMenu.choices.get(choiceIndex);

            contents[choiceIndex] = choice.content;
            callbacks[choiceIndex] = choice.callback;
        }
        builder.setItems(contents);

        builder.setItemClickListener(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int position) {
                // Positions outside the callback array are ignored, but the sheet is dismissed on
                // every click either way.
                if (position >= 0 && position < callbacks.length) {
                    if (choiceListener != null) {
                        choiceListener.onChoiceSelected(callbacks[position]);
                    }
                }
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
